package com.galmelio.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Web service stand-in (see ShopServer): one SOAP call as a handler sees it: method, properties, header fields,
 * and the reply helpers.
 */
public class Call {

	public final ShopStore store;
	public final String method;
	public final Map<String, String> props;
	public final Map<String, String> header;
	/** ShopAuthenticationDy (shop header) or UserAuthentication (client header). */
	public final String headerName;

	Call(ShopStore store, String method, Map<String, String> props, Map<String, String> header, String headerName) {
		this.store = store;
		this.method = method;
		this.props = props;
		this.header = header;
		this.headerName = headerName;
	}

	/** Property text, "" when absent. */
	public String p(String name) {
		String v = props.get(name);
		return v == null ? "" : v.trim();
	}

	public int pi(String name) {
		try {
			return Integer.parseInt(p(name));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A property that carries a JSON object. The app builds these with fastjson, which writes a getter's property
	 * with a lower-case first letter ("latitude" for getLatitude) and a public field as spelled; the keys are read
	 * here with an upper-case first letter either way ("Latitude").
	 */
	public JSONObject pj(String name) {
		JSONObject o = JSON.parseObject(p(name));
		return o == null ? new JSONObject() : (JSONObject) capitalized(o);
	}

	private static Object capitalized(Object v) {
		if (v instanceof JSONObject) {
			JSONObject o = new JSONObject(true);
			for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
				String k = e.getKey();
				o.put(k.isEmpty() ? k : Character.toUpperCase(k.charAt(0)) + k.substring(1), capitalized(e.getValue()));
			}
			return o;
		}
		if (v instanceof JSONArray) {
			JSONArray a = new JSONArray();
			for (Object i : (JSONArray) v)
				a.add(capitalized(i));
			return a;
		}
		return v;
	}

	public String h(String name) {
		String v = header.get(name);
		return v == null ? "" : v.trim();
	}

	/** The calling shop: by the header's AppShopId, else by its UserId (the APIKey given at login); null if none. */
	public JSONObject shop() {
		JSONObject s = store.shopBy("AppShopId", h("AppShopId"));
		return s != null ? s : store.shopBy("APIKey", h("UserId"));
	}

	public static JSONObject ok() {
		JSONObject o = new JSONObject(true);
		o.put("Result", true);
		o.put("Msg", "");
		return o;
	}

	public static JSONObject ok(String msg) {
		JSONObject o = ok();
		o.put("Msg", msg);
		return o;
	}

	public static JSONObject fail(String msg) {
		JSONObject o = new JSONObject(true);
		o.put("Result", false);
		o.put("Msg", msg);
		return o;
	}

	/** ok() plus the named fields of a stored record ("" for the absent ones). */
	public static JSONObject okWith(JSONObject from, String... keys) {
		JSONObject o = ok();
		for (String k : keys)
			o.put(k, from.containsKey(k) ? from.get(k) : "");
		return o;
	}

	/** ok() with a list under the given key. */
	public static JSONObject okList(String key, JSONArray list) {
		JSONObject o = ok();
		o.put(key, list);
		return o;
	}
}
