package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.MyFunc;

/**
  * Web service stand-in (see ShopServer), accounts: log in, SMS codes, register, login and payment passwords, the
  * owner's Zhima member binding, the app's published versions. Passwords
 * the app DES-encrypts (utils.MyFunc with BaseApplication.mykey) are decrypted with the same function; the login
 * reply's keys are encrypted the way utils.AutoLogIn decrypts them.
 */
public class AccountArea {

	/** The login fields of AutoLogIn/ShopLogIn, sent as WebShopLog. */
	static final String[] LOGIN_FIELDS = { "ShopNo", "SupplyUserId", "AreaCode", "AreaShopId", "AppShopId", "AppShopName",
			"ImgLogoUrl", "Latitude", "Longitude", "CanNationwideSale", "AppShopType", "ShopName", "KeyWord", "Province",
			"Country", "Town", "Address", "MophileNo", "Royalty", "Name", "NameAuth", "ShopFlag" };

	static String encrypt(String plain, String key) {
		try {
			return MyFunc.encryptNew(plain, key);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** null when the text is not a cipher of this key. */
	static String decrypt(String cipher, String key) {
		try {
			return MyFunc.decryptNew(cipher, key);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * utils.AutoLogIn: Psd is encrypted with mykey; PubLicKey with the shop number padded by "8"s, the API keys with
	 * the public key.
	 */
	public Object CheckLog(Call c) {
		JSONObject shop = c.store.shopByLogin(c.p("ShopNo"));
		if (shop == null)
			return Call.fail("账号不存在");
		String pwd = decrypt(c.p("Psd"), BaseApplication.mykey);
		if (pwd == null || !pwd.equals(shop.getString("Password")))
			return Call.fail("密码错误");
		String shopNo = shop.getString("ShopNo");
		String publicKey = shop.getString("PublicKey");
		JSONObject r = Call.ok();
		r.put("PubLicKey", encrypt(publicKey, shopNo + "88888888".substring(0, 8 - shopNo.length())));
		r.put("APIKey", encrypt(shop.getString("APIKey"), publicKey));
		r.put("APISecret", encrypt(shop.getString("APISecret"), publicKey));
		JSONObject log = new JSONObject(true);
		for (String k : LOGIN_FIELDS)
			log.put(k, shop.get(k));
		r.put("WebShopLog", log);
		shop.put("DeviceNo", c.p("DeviceNo"));
		return r;
	}

	/** RegistActivity / GetVerificationActivity: a code for a new account's mobile. */
	public Object GetAuthCodeForRegister(Call c) {
		String mobile = c.p("MobileNo");
		if (!mobile.matches("1\\d{10}"))
			return Call.fail("请输入正确的手机号");
		if (c.store.shopBy("MophileNo", mobile) != null)
			return Call.fail("该手机号已注册，请直接登录");
		c.store.sendCode(mobile);
		return Call.ok("验证码已发送");
	}

	/** Forgotten password, bound-phone check: a code for any mobile. */
	public Object GetAuthCode(Call c) {
		String mobile = c.p("MobileNo");
		if (!mobile.matches("1\\d{10}"))
			return Call.fail("请输入正确的手机号");
		c.store.sendCode(mobile);
		return Call.ok("验证码已发送");
	}

	public Object CheckAuthCodeForRegister(Call c) {
		if (!c.store.checkCode(c.p("mobileNo"), c.p("authCode")))
			return Call.fail("验证码错误");
		return Call.ok();
	}

	/** Answers the shop number of the mobile ("" when no shop has it: SetPassActivity then registers). */
	public Object CheckAuthCode(Call c) {
		if (!c.store.checkCode(c.p("mobileNo"), c.p("authCode")))
			return Call.fail("验证码错误");
		JSONObject shop = c.store.shopBy("MophileNo", c.p("mobileNo"));
		JSONObject r = Call.ok();
		r.put("ShopNo", shop == null ? "" : shop.getString("ShopNo"));
		return r;
	}

	/** SetPassActivity: registers a shop with the verified mobile and the typed password. */
	public Object AddAppShopByMobile(Call c) {
		return register(c, c.p("Mobile"), c.p("PassWord"), null);
	}

	/** Registration with the shop's name and address (strjson = entity.AddAppShopByAddressEntity). */
	public Object AddAppShopByAddress(Call c) {
		JSONObject in = c.pj("strjson");
		return register(c, in.getString("Mobile"), in.getString("Password"), in);
	}

	private Object register(Call c, String mobile, String password, JSONObject in) {
		if (mobile == null || !c.store.isVerified(mobile))
			return Call.fail("请先验证手机号");
		if (c.store.shopBy("MophileNo", mobile) != null)
			return Call.fail("该手机号已注册，请直接登录");
		if (password == null || password.isEmpty())
			return Call.fail("请输入密码");
		JSONObject shop = c.store.addShop(mobile, password);
		if (in != null) {
			shop.put("AppShopName", in.getString("ShopName"));
			shop.put("ShopName", in.getString("ShopName"));
			shop.put("Province", in.getString("Province"));
			shop.put("Country", in.getString("City"));
			shop.put("Town", in.getString("Town"));
			shop.put("AreaCode", in.getString("Areacode"));
			shop.put("Address", in.getString("Address"));
			shop.put("ShopAddress", in.getString("Address"));
			shop.put("ImgLogoUrl", in.getString("LogUrl"));
		}
		JSONObject r = Call.okWith(shop, "ShopNo", "AppShopId");
		r.put("Msg", "注册成功，您的店铺号是" + shop.getString("ShopNo"));
		return r;
	}

	/** SetPassActivity (forgotten password): shopNo and the new password as typed. */
	public Object UpdatePassWord(Call c) {
		JSONObject shop = c.store.shopBy("ShopNo", c.p("shopNo"));
		if (shop == null)
			return Call.fail("店铺不存在");
		if (!c.store.isVerified(shop.getString("MophileNo")))
			return Call.fail("请先验证手机号");
		shop.put("Password", c.p("newPassword"));
		return Call.ok("密码设置成功");
	}

	/** ModifiPassWordActivity3 (logged in): the new password, encrypted. */
	public Object UpdatePassWord2(Call c, JSONObject shop) {
		if (!c.store.isVerified(shop.getString("MophileNo")))
			return Call.fail("请先验证手机号");
		String pwd = decrypt(c.p("Password"), BaseApplication.mykey);
		if (pwd == null || pwd.isEmpty())
			return Call.fail("密码格式错误");
		shop.put("Password", pwd);
		return Call.ok("密码修改成功");
	}

	public Object IsBindMobilePhone(Call c, JSONObject shop) {
		JSONObject r = Call.ok();
		r.put("MobilePhone", shop.getString("MophileNo"));
		return r;
	}

	/** PayPassWordActivity's menu: set, or change and forgotten once a payment password exists. */
	public Object GetPayPasswordMenuList(Call c, JSONObject shop) {
		JSONArray menu = new JSONArray();
		if (shop.getString("PayPassword").isEmpty()) {
			menu.add(menuItem("设置支付密码"));
		} else {
			menu.add(menuItem("修改支付密码"));
			menu.add(menuItem("忘记支付密码"));
		}
		return Call.okList("MenuList", menu);
	}

	private static JSONObject menuItem(String name) {
		JSONObject o = new JSONObject(true);
		o.put("ItemName", name);
		o.put("ItemDisplayName", name);
		o.put("ItemVaule", "");
		o.put("ItemColor", "333333");
		o.put("ItemIcon", "");
		o.put("ItemUrl", "");
		return o;
	}

	public Object AddPayPassword(Call c, JSONObject shop) {
		if (!shop.getString("PayPassword").isEmpty())
			return Call.fail("支付密码已设置");
		if (!c.store.isVerified(shop.getString("MophileNo")))
			return Call.fail("请先验证手机号");
		return setPayPassword(c, shop, "支付密码设置成功");
	}

	/** After the SMS check of the bound phone (forgotten) or of the current payment password (change). */
	public Object UpdatePayPassword(Call c, JSONObject shop) {
		if (!c.store.isVerified(shop.getString("MophileNo")) && shop.remove("PayPasswordChecked") == null)
			return Call.fail("请先验证手机号或原支付密码");
		return setPayPassword(c, shop, "支付密码修改成功");
	}

	private Object setPayPassword(Call c, JSONObject shop, String msg) {
		String pwd = decrypt(c.p("Password"), BaseApplication.mykey);
		if (pwd == null || pwd.isEmpty())
			return Call.fail("密码格式错误");
		shop.put("PayPassword", pwd);
		return Call.ok(msg);
	}

	/** ModifiPayPassActivity2: the current payment password, encrypted. */
	public Object VerifyPaymentPassword(Call c, JSONObject shop) {
		String pwd = decrypt(c.p("Password"), BaseApplication.mykey);
		if (shop.getString("PayPassword").isEmpty())
			return Call.fail("尚未设置支付密码");
		if (pwd == null || !pwd.equals(shop.getString("PayPassword")))
			return Call.fail("支付密码错误");
		shop.put("PayPasswordChecked", true);
		return Call.ok("验证成功");
	}

	/** BangdingZhimaActivity: the Zhima member bound to the shop ("" when none). */
	public Object GetMemberInfoByMemberidAppShop(Call c, JSONObject shop) {
		JSONObject member = ShopStore.find(c.store.data.getJSONArray("zhimaMembers"), "Memberid", shop.getString("Memberid"));
		JSONObject r = Call.ok();
		r.put("Memberid", member == null ? "" : member.getString("Memberid"));
		r.put("Name", member == null ? "" : member.getString("Name"));
		r.put("MophileNo", member == null ? "" : member.getString("MophileNo"));
		return r;
	}

	/** BangdingZhimaActivity: member login name and password (encrypted with the screen's own key). */
	public Object UpDateAppShopMemberidByAppShopId(Call c, JSONObject shop) {
		JSONObject member = ShopStore.find(c.store.data.getJSONArray("zhimaMembers"), "LoginName", c.p("memberid"));
		String pwd = decrypt(c.p("pwd"), "YOUR_ENCRYPTION_KEY");
		if (member == null || pwd == null || !pwd.equals(member.getString("Password")))
			return Call.fail("芝麻账号或密码错误");
		shop.put("Memberid", member.getString("Memberid"));
		return Call.ok("绑定成功");
	}

	/**
	 * The maker publishes a version of a client ("android2688webshop"); GetPublishVersion then offers it. Its
	 * download address is an outside file that this stand-in does not serve.
	 */
	public static void publish(ShopStore store, String clientName, int version, boolean mustUp, String content) {
		synchronized (store) {
			JSONArray releases = store.data.getJSONArray("releases");
			if (releases == null) {
				releases = new JSONArray();
				store.data.put("releases", releases);
			}
			JSONObject v = new JSONObject(true);
			v.put("ClientName", clientName);
			v.put("Version", version);
			v.put("IsMustup", mustUp ? 1 : 0);
			v.put("VersionContent", content);
			v.put("AppUrl", store.url + "/download/" + clientName + "-" + version + ".apk");
			releases.add(v);
		}
	}

	/**
	 * AutoUpgrade: the newest version published above the caller's (a must-update when any of those is), else the
	 * caller's own, which offers no update.
	 */
	public Object GetPublishVersion(Call c) {
		JSONObject v = new JSONObject(true);
		v.put("Version", c.pi("clientVersion"));
		v.put("IsMustup", 0);
		v.put("VersionContent", "");
		v.put("AppUrl", "");
		JSONArray releases = c.store.data.getJSONArray("releases");
		for (int i = 0; releases != null && i < releases.size(); i++) {
			JSONObject r = releases.getJSONObject(i);
			if (!r.getString("ClientName").equals(c.p("ClientName")) || r.getIntValue("Version") <= c.pi("clientVersion"))
				continue;
			int mustUp = Math.max(v.getIntValue("IsMustup"), r.getIntValue("IsMustup"));
			if (r.getIntValue("Version") > v.getIntValue("Version"))
				v.putAll(r);
			v.put("IsMustup", mustUp);
		}
		v.remove("ClientName");
		JSONObject r = Call.ok();
		r.put("Version", v);
		return r;
	}

	/** AutoUpgrade / UpdateVersionService, when the version has no AppUrl. */
	public Object GetSoftDownUri(Call c) {
		JSONObject r = Call.ok();
		r.put("ClientUri", c.store.url + "/download/" + c.p("ClientName") + ".apk");
		return r;
	}
}
