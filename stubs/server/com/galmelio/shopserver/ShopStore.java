package com.galmelio.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
  * Web service stand-in (see ShopServer), its memory: reference data read from data.json beside this class (areas,
  * shop classes, banks, the
 * home menu, the seeded shops), the shops, per-shop record lists, sent SMS codes, uploaded images and paid orders.
 * Handlers run one at a time (the dispatcher locks the store).
 */
public class ShopStore {

	public final String url;
	public final JSONObject data;
	public final List<JSONObject> shops = new ArrayList<JSONObject>();
	public final List<String> smsLog = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, JSONArray> lists = new HashMap<String, JSONArray>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final Set<String> paid = new HashSet<String>();
	private final Set<String> verified = new HashSet<String>();
	private final Random random = new Random();
	private int lastId = 1000;

	ShopStore(String url) throws IOException {
		this.url = url;
		data = JSON.parseObject(new String(ShopServer.readAll(dataFile()), "UTF-8"), Feature.OrderedField);
		for (Object seed : data.getJSONArray("shops")) {
			JSONObject s = (JSONObject) seed;
			addShop(s.getString("MophileNo"), s.getString("Password")).putAll(s);
		}
		images.put("start.png", java.util.Base64.getDecoder().decode(data.getString("startImagePng")));
	}

	/** data.json from the class path, else from the source folder (the test class path does not copy it). */
	private static InputStream dataFile() throws IOException {
		InputStream in = ShopStore.class.getResourceAsStream("data.json");
		return in != null ? in : new FileInputStream(new File("stubs/server/com/galmelio/shopserver/data.json"));
	}

	public synchronized int newId() {
		return ++lastId;
	}

	/** The shop whose field key equals value; null for an empty value or no match. */
	public JSONObject shopBy(String key, String value) {
		if (value == null || value.trim().isEmpty())
			return null;
		for (JSONObject s : shops) {
			if (value.trim().equals(s.getString(key)))
				return s;
		}
		return null;
	}

	/** A shop logs in with its shop number, supplier id or mobile. */
	public JSONObject shopByLogin(String name) {
		JSONObject s = shopBy("ShopNo", name);
		if (s == null)
			s = shopBy("SupplyUserId", name);
		return s != null ? s : shopBy("MophileNo", name);
	}

	/** A new shop from data.json's shopDefaults, with its own number, id and login keys. */
	public JSONObject addShop(String mobile, String password) {
		JSONObject s = new JSONObject(true);
		s.putAll(data.getJSONObject("shopDefaults"));
		int id = newId();
		s.put("AppShopId", String.valueOf(id));
		s.put("ShopNo", "26" + id);
		s.put("AreaShopId", String.valueOf(id));
		s.put("MophileNo", mobile);
		s.put("Password", password);
		s.put("PublicKey", randomText(8));
		s.put("APIKey", randomText(16));
		s.put("APISecret", randomText(16));
		shops.add(s);
		return s;
	}

	private String randomText(int n) {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++)
			b.append(chars.charAt(random.nextInt(chars.length())));
		return b.toString();
	}

	/** "Sends" a 6-digit code by SMS: it goes to the log and stays readable through lastCode. */
	public String sendCode(String mobile) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(mobile, code);
		String text = mobile + ": 您的2688手机验证码是" + code + "，请勿泄露。";
		smsLog.add(text);
		ShopServer.log("SMS " + text);
		return code;
	}

	public String lastCode(String mobile) {
		return codes.get(mobile);
	}

	/** True for the code last sent to the mobile, which then counts as verified. */
	public boolean checkCode(String mobile, String code) {
		if (code == null || code.isEmpty() || !code.equals(codes.get(mobile)))
			return false;
		verified.add(mobile);
		return true;
	}

	/** A mobile may register or reset a password once a code sent to it was checked. */
	public boolean isVerified(String mobile) {
		return verified.contains(mobile);
	}

	/** A shop's records of one kind (e.g. "Notices"), created empty on first use. */
	public JSONArray list(JSONObject shop, String name) {
		String key = shop.getString("AppShopId") + "/" + name;
		JSONArray l = lists.get(key);
		if (l == null) {
			l = new JSONArray();
			lists.put(key, l);
		}
		return l;
	}

	/** The record of a list whose field key equals value, or null. */
	public static JSONObject find(JSONArray list, String key, String value) {
		for (int i = 0; i < list.size(); i++) {
			JSONObject o = list.getJSONObject(i);
			if (String.valueOf(o.get(key)).equals(value))
				return o;
		}
		return null;
	}

	/** Page pageNo (from 1) of a list, pageSize rows. */
	public static JSONArray page(JSONArray list, int pageNo, int pageSize) {
		JSONArray p = new JSONArray();
		for (int i = Math.max(pageNo - 1, 0) * pageSize; i < list.size() && p.size() < pageSize; i++)
			p.add(list.get(i));
		return p;
	}

	public static int pageCount(int rows, int pageSize) {
		return Math.max(1, (rows + pageSize - 1) / pageSize);
	}

	/** Stores an uploaded picture (field "upup") and answers what the app's upload callers read. */
	String upload(Map<String, Object> fields) {
		JSONObject r = new JSONObject(true);
		Object file = fields.get("upup");
		if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
			r.put("Result", false);
			r.put("Msg", "没有收到图片");
			r.put("ImgUrl", "");
			return r.toJSONString();
		}
		String name = newId() + ".jpg";
		images.put(name, (byte[]) file);
		r.put("Result", true);
		r.put("Msg", "");
		r.put("ImgUrl", url + "/img/" + name);
		return r.toJSONString();
	}

	byte[] image(String name) {
		return images.get(name);
	}

	/**
	 * An order or receipt counts as paid: paid from the shop's balance (OrderArea.AccountNetPay), or marked by a test
	 * for an outside payment (WeChat, a customer's online payment), which answers unpaid otherwise.
	 */
	public void setPaid(String orderId) {
		paid.add(orderId);
	}

	public boolean isPaid(String orderId) {
		return paid.contains(orderId);
	}
}
