/*
 * Logs a user in on a background thread and stores the server's reply locally. The result is
 * reported to the caller's Handler as a message. Login first encrypts the password, then sends the
 * login request with device and version details and parses the reply. On success it calls
 * LocalLogInfo. LocalLogInfo decrypts the returned keys and writes the shop's details to shared
 * preferences. It then updates the push alias and tags when they have changed.
 */
package com.galmelio.utils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galmelio.entity.ShopLogIn;
import com.galmelio.parseentity.ShopLogInParseEntity;
import com.galmelio.task.LoginParseTask;
import com.galmelio.webservice.IGetServiceData;
import com.galmelio.webservice.LoginData;

public class AutoLogIn {

	/**
	 * 异步登录
	 * 
	 * @param a_mylogname 用户登录名
	 * @param a_mypsd 用户密码明文
	 * @param a_handler 回调
	 */
	public AutoLogIn(String a_mylogname, String a_mypsd, Handler a_handler) {
		this.logName = a_mylogname;
		this.passWord = a_mypsd;
		this.sHandler = a_handler;
	}

	String logName;
	String passWord;
	Handler sHandler;

	String despsd;

	public void Login() {

		try {
			// Encryption runs on the calling thread before the worker starts. If it throws, the
			// trace is printed and the login still goes ahead with whatever despsd holds, which is
			// null on a first call.
			despsd = MyFunc.encryptNew(passWord, BaseApplication.mykey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 登录
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The request, the parsing and the local write all happen on this background
				// thread. Results reach the caller only as messages on sHandler.
				DeviceCheck DC = new DeviceCheck(BaseApplication.getInstance().getApplicationContext());

				String a_deviceNum = DC.GetDeviceNum();
				// 请求数据
				IGetServiceData iGSLog = new LoginData(logName, despsd, a_deviceNum, "android手机", CommonUtil
						.getLocalSystemVersion(), CommonUtil.getVersionName(BaseApplication.getInstance()
						.getApplicationContext()), CommonUtil.getLocalNumber(BaseApplication.getInstance()
						.getApplicationContext()));
				String jsonData = iGSLog.GetJsonData();
				LoginParseTask dLogPbTask = new LoginParseTask(BaseApplication.getInstance().getApplicationContext(),
						iGSLog, sHandler);
				ShopLogInParseEntity logEntity = dLogPbTask.getBaseParseentity(jsonData);
				// One Message is used for both outcomes. Its what is 1 on success, or 2 on failure
				// with the text under "Msg". With a null handler, nothing is sent.
				Message logMsg = new Message();

				if (logEntity.isResult())// 登录成功
				{
					try {
						// 写入
						LocalLogInfo(logEntity);

						if (sHandler != null) {
							logMsg.what = 1;
							sHandler.sendMessage(logMsg);
						}

					} catch (Exception e1) {
						// If writing the login data locally throws, the handler receives a failed
						// login with a fixed message.
						e1.printStackTrace();

						if (sHandler != null) {
							logMsg.what = 2;
							Bundle wsBundle = new Bundle();
							wsBundle.putString("Msg", "登陆失败，请重试");
							logMsg.setData(wsBundle);
							sHandler.sendMessage(logMsg);
						}
					}

				} else {
					if (sHandler != null) {
						logMsg.what = 2;
						Bundle wsBundle = new Bundle();
						wsBundle.putString("Msg", logEntity.getMsg());
						logMsg.setData(wsBundle);
						sHandler.sendMessage(logMsg);
					}
				}

			}
		}).start();
	}

	/**
	 * 将服务器返回的结果写入到本地
	 * 
	 * @param logEntity
	 * @throws Exception
	 */
	public void LocalLogInfo(ShopLogInParseEntity logEntity) throws Exception {
		String desPublicKey = logEntity.getPubLicKey();// 加密后的PublicKey
		String mylognameString = logEntity.getWebShopLog().getShopNo().trim();// 用户名
		String a_mykey = "88888888";
		// The key is the trimmed shop number padded with '8' characters up to eight characters.
		// For example, shop number "12345" takes substring(0, 3), which is "888", giving
		// "12345888". A shop number longer than eight characters makes substring throw, and Login
		// reports that as a failed login.
		String mykey = mylognameString + a_mykey.substring(0, 8 - mylognameString.length());// 密匙
		BaseApplication.getInstance();
		BaseApplication.PublicKey = MyFunc.decryptNew(desPublicKey, mykey);

		String apiKey = logEntity.getAPIKey();// 加密后的APIKey
		BaseApplication.getInstance();
		// The API key and secret are decrypted with the public key stored just above, so that
		// decryption has to come first.
		String APIKey = MyFunc.decryptNew(apiKey, BaseApplication.PublicKey);
		String apiSecret = logEntity.getAPISecret();// 加密后的APISecret
		BaseApplication.getInstance();
		String APISecret = MyFunc.decryptNew(apiSecret, BaseApplication.PublicKey);
		ShopLogIn shopLog = logEntity.getWebShopLog();

		// 把当前用户的信息保存到本地存储中
		SharedPreferences defaltPreference = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
		// 将登录的信息写到本地存储
		defaltPreference.edit().putString("APIKey", APIKey).commit();
		defaltPreference.edit().putString("APISecret", APISecret).commit();
		defaltPreference.edit().putString("ShopNo", shopLog.getShopNo()).commit();
		defaltPreference.edit().putString("SupplyUserId", shopLog.getSupplyUserId()).commit();
		defaltPreference.edit().putString("AreaCode", shopLog.getAreaCode()).commit();
		defaltPreference.edit().putString("AreaShopId", shopLog.getAreaShopId()).commit();
		defaltPreference.edit().putString("AppShopId", shopLog.getAppShopId()).commit();
		defaltPreference.edit().putString("passWord", passWord).commit();
		defaltPreference.edit().putString("AppShopName", shopLog.getAppShopName()).commit();
		defaltPreference.edit().putString("ImgLogoUrl", shopLog.getImgLogoUrl()).commit();
		defaltPreference.edit().putString("Latitude", shopLog.getLatitude()).commit();
		defaltPreference.edit().putString("Longitude", shopLog.getLongitude()).commit();
		defaltPreference.edit().putString("CanNationwideSale", shopLog.getCanNationwideSale()).commit();
		defaltPreference.edit().putString("AppShopType", shopLog.getAppShopType()).commit();
		defaltPreference.edit().putString("ShopName", shopLog.getShopName()).commit();
		defaltPreference.edit().putString("keyWord", shopLog.getKeyWord()).commit();
		defaltPreference.edit().putString("Province", shopLog.getProvince()).commit();
		defaltPreference.edit().putString("Country", shopLog.getCountry()).commit();
		defaltPreference.edit().putString("Town", shopLog.getTown()).commit();
		defaltPreference.edit().putString("Address", shopLog.getAddress()).commit();
		defaltPreference.edit().putString("MophileNo", shopLog.getMophileNo()).commit();
		defaltPreference.edit().putString("royalty", shopLog.getRoyalty() + "").commit();
		defaltPreference.edit().putString("Name", shopLog.getName()).commit();
		defaltPreference.edit().putInt("NameAuth", shopLog.getNameAuth()).commit();
		defaltPreference.edit().putString("ShopFlag", shopLog.getShopFlag()).commit();
		// RegFlag is always written as 2 here.
		defaltPreference.edit().putInt("RegFlag", 2).commit();

		// 注册推送别名和标签
		String Alias = shopLog.getAppShopId();// 用户登录成功之后要绑定
		String Tags = "";

		// A six-character area code yields three prefix tags of two, four and six characters. For
		// example, "123456" becomes "12,1234,123456".
		if (shopLog.getAreaCode() != null && shopLog.getAreaCode() != "" && shopLog.getAreaCode().length() == 6) {

			Tags = Tags + shopLog.getAreaCode().substring(0, 2) + ",";
			Tags = Tags + shopLog.getAreaCode().substring(0, 4) + ",";
			Tags = Tags + shopLog.getAreaCode().substring(0, 6);

		}
		String oldAlias = defaltPreference.getString("Alias", "");
		String oldTags = defaltPreference.getString("Tags", "");
		// A non-empty shop number adds one more tag after a comma.
		if (shopLog.getShopNo() != null && !"".equals(shopLog.getShopNo())) {
			Tags = Tags + ",动力店";
		}

		// The alias and tags are pushed only when either one differs from the trimmed values
		// stored under "Alias" and "Tags".
		if (!oldAlias.trim().equals(Alias) || !oldTags.trim().equals(Tags)) {
			BaseApplication.getInstance().setAliasAndTags(Alias, Tags);
		}

	}

}
