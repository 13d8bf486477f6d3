/*
 * Connects to the IM service with a user token and, on success, installs the app's listeners and
 * user-info lookup. ConnectRL records the outcome in MyConstant.isVerificaty: 1 on success, 2 when
 * the token is rejected and 0 on any other error. setUserInfo clears MyConstant.ry_userList and
 * calls CommontUtils.getUserList2Sp, then saves the signed-in user with setUserList2Sp. It then
 * registers a provider that answers name and avatar lookups by scanning that list.
 */
package com.galmelio.rongyun;

import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.RL_UserInfo;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongYunUtils {
	/**
	 * 连接融云服务器
	 * @param token 就是用户身份唯一标示
	 */
	public static void ConnectRL(final BaseActivity activity,final String token) {
		RongIM.connect(token,new RongIMClient.ConnectCallback() {
			/**
			 * Token 错误，清空本地保存的 token
			 */
			@Override
			public void onTokenIncorrect() {
				Toast.makeText(activity, "Token过时！", Toast.LENGTH_SHORT).show();
				activity.putStringToPreference("token", "");
				MyConstant.isVerificaty = 2;//token失效
				
			}

			/**
			 * 连接融云成功
			 * 
			 * @param userid
			 *            当前 token 对应的用户 id
			 */
			@Override
			public void onSuccess(String userid) {  
				MyConstant.isVerificaty = 1;
				// 设置发送消息的监听器，发送时附带当前店铺的用户信息
				RongIM.getInstance().setSendMessageListener(
						new MySendMessageListener());
				setUserInfo(); 
				activity.setUnreadCount();
				RongIM.getInstance()
						.getRongIMClient();
				// 连接状态的监听
				RongIMClientWrapper.setConnectionStatusListener(new MtStateChange(activity));
			}

			/**
			 * 连接融云失败
			 * 
			 * @param errorCode
			 *            错误码
			 */
			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				// Any connection error, not only a rejected token, empties the stored token, so it
				// is not reused.
				activity.putStringToPreference("token", "");
				MyConstant.isVerificaty = 0;
			}
		});
	}

	public static void setUserInfo() {
		MyConstant.ry_userList.clear();
		SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
		CommontUtils.getUserList2Sp(sp);
		RL_UserInfo myRong = BaseApplication.getInstance().GetUserInfo();
		CommontUtils.setUserList2Sp(sp, myRong);
		RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
			@Override
			public UserInfo getUserInfo(String userId) {
				// Linear scan where the first entry whose id equals userId wins; an unknown id, or
				// an empty list, yields null.
				if(CommontUtils.checkList(MyConstant.ry_userList)){
					for (RL_UserInfo rl_UserInfo : MyConstant.ry_userList) {
						if(rl_UserInfo.getId().equals(userId)){
							
							Uri uri = null;
							if(rl_UserInfo!=null&&CommontUtils.checkString(rl_UserInfo.getImgURL())){
								// If parsing fails, uri stays null and the user is still returned
								// with a name but no avatar.
								try {
									uri = Uri.parse(rl_UserInfo.getImgURL());
								} catch (Exception e) {
								}
								
							}
							return new UserInfo(userId, rl_UserInfo.getName(), uri);
						}
					}
				}
				return null;
			}
		}, true);
		// The current user's avatar is null when CommontUtils.checkString rejects its ImgURL.
		RongIM.getInstance().setCurrentUserInfo(new UserInfo(myRong.getId(), myRong.getName(), CommontUtils.checkString(myRong.getImgURL()) ? Uri.parse(myRong.getImgURL()) : null));
		//开启消息中带有用户的信息这样在私聊里可以获取到用户的头像和名字。
		RongIM.getInstance().setMessageAttachedUserInfo(true);
	}
}
