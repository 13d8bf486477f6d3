package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Web service stand-in (see ShopServer), app start and home shell: start image, session, server time,
 * online state, location, badges, menu, brief report.
 */
public class StartArea {

	/** StartActivity's advert image (client header, prop AreaCode). */
	public Object GetStartImageAppList(Call c) {
		JSONObject r = Call.ok();
		r.put("ImgUrl", c.store.url + "/img/start.png");
		return r;
	}

	/** runnable.SessionLoad: the reply is the bare session id, not JSON. */
	public Object GetSessionID(Call c) {
		return "SID" + c.store.newId() + Long.toHexString(System.nanoTime());
	}

	/** runnable.ServiceDataUtils: the bare "yyyy-MM-dd HH:mm:ss" text. */
	public Object GetServerDate(Call c) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public Object CollectErrorAndroid(Call c) {
		ShopServer.log("app error report: " + c.p("ErrorInfo"));
		return Call.ok();
	}

	/** runnable.OnlineState (client header): UserId is the shop number; IsOnline 0 marks the shop offline. */
	public Object UpdateUserAppInfoOnlineState(Call c) {
		JSONObject shop = c.store.shopByLogin(c.p("UserId"));
		if (shop == null)
			return Call.fail("店铺不存在");
		shop.put("IsOnline", c.pi("IsOnline"));
		shop.put("DeviceUUID", c.p("DeviceUUID"));
		return Call.ok();
	}

	/** HomePageActivity: the located point; answers the shop's area code, found from the district when it has none. */
	public Object UpdateAppShopLocation(Call c, JSONObject shop) {
		JSONObject in = c.pj("strJsonInput");
		shop.put("Latitude", in.getString("Latitude"));
		shop.put("Longitude", in.getString("Longitude"));
		if (shop.getString("AreaCode").isEmpty()) {
			String code = ShopArea.areaCodeOf(c.store, in.getString("District"));
			if (code != null) {
				shop.put("AreaCode", code);
				shop.put("Province", in.getString("Province"));
				shop.put("Country", in.getString("City"));
				shop.put("Town", in.getString("District"));
			}
		}
		JSONObject r = Call.ok();
		r.put("AreaCode", shop.getString("AreaCode"));
		return r;
	}

	/**
	 * The map service's reverse geocoder (GET /geocoder/v2/?...&location=lat,lng): the district of data.json's
	 * "geo" points nearest to the location, as the JSONP reply HomePageActivity.loadData reads.
	 */
	static String reverseGeocode(ShopStore store, String query) {
		String[] at = query.replaceAll(".*location=([^&]*).*", "$1").split(",");
		double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
		JSONObject nearest = null;
		double best = Double.MAX_VALUE;
		for (Object o : store.data.getJSONArray("geo")) {
			JSONObject g = (JSONObject) o;
			double d = Math.pow(g.getDoubleValue("lat") - lat, 2) + Math.pow(g.getDoubleValue("lng") - lng, 2);
			if (d < best) {
				best = d;
				nearest = g;
			}
		}
		String code = nearest.getString("Areacode");
		JSONObject part = new JSONObject(true);
		part.put("province", areaName(store, code.substring(0, 2) + "0000"));
		part.put("city", areaName(store, code.substring(0, 4) + "00"));
		part.put("district", areaName(store, code));
		JSONObject result = new JSONObject(true);
		result.put("formatted_address", part.getString("province") + part.getString("city") + part.getString("district"));
		result.put("sematic_description", part.getString("district") + "附近");
		result.put("addressComponent", part);
		JSONObject r = new JSONObject(true);
		r.put("status", 0);
		r.put("result", result);
		return "renderReverse&&renderReverse(" + r.toJSONString() + ")";
	}

	private static String areaName(ShopStore store, String code) {
		JSONObject areas = store.data.getJSONObject("areas");
		for (String parent : areas.keySet()) {
			JSONObject a = ShopStore.find(areas.getJSONArray(parent), "Areacode", code);
			if (a != null)
				return a.getString("Areaname");
		}
		return "";
	}

	/** Home badges and the shop's QR/share texts. */
	public Object NewContentTip(Call c, JSONObject shop) {
		int unread = 0;
		JSONArray notices = c.store.list(shop, "Notices");
		for (int i = 0; i < notices.size(); i++) {
			if (notices.getJSONObject(i).getIntValue("IsRead") == 0)
				unread++;
		}
		String shopUrl = c.store.url + "/shop/" + shop.getString("AppShopId");
		JSONObject r = Call.ok();
		r.put("NoticeSmsNum", unread);
		r.put("CommentReplyNum", 0);
		r.put("UserAlbumNotesNum", 0);
		r.put("RedPacketsNum", 0);
		r.put("QRCodeUrl", shopUrl);
		r.put("QRCodeTipMsg", "扫一扫上面的二维码，进入我的门店");
		r.put("ShareUrl", shopUrl);
		r.put("ShareTitle", shop.getString("AppShopName"));
		r.put("ShareWords", "欢迎光临" + shop.getString("AppShopName"));
		r.put("SharePicUrl", shop.getString("ImgLogoUrl"));
		return r;
	}

	/** The chat token that BaseActivity.ConnectRongYun asks for: {code, token, userId}. */
	public Object GetToken(Call c, JSONObject shop) {
		JSONObject r = new JSONObject(true);
		r.put("code", 200);
		r.put("token", "T" + shop.getString("APIKey") + c.p("userId"));
		r.put("userId", c.p("userId"));
		return r;
	}

	/** ShopManageFragment's function grid, from data.json. */
	public Object GetMenuAPIList(Call c, JSONObject shop) {
		return Call.okList("APIListInfo", c.store.data.getJSONArray("menu"));
	}

	/** ShopManageFragment's brief report: one group of three figures. */
	public Object GetAppShopReportSimpleT2(Call c, JSONObject shop) {
		JSONObject r = Call.ok();
		r.put("ReportName", "今日简报");
		r.put("GroupReportSimpleV", groups(item("订单", c.store.list(shop, "Orders").size()),
				item("收款", c.store.list(shop, "Receipts").size()), item("客户", c.store.list(shop, "Members").size())));
		return r;
	}

	/** TongjiActivity's statistics: groups of up to three figures. */
	public Object GetAppShopReportSimpleT3(Call c, JSONObject shop) {
		JSONObject r = Call.ok();
		r.put("ReportName", "统计");
		r.put("GroupReportSimpleV", groups(item("订单", c.store.list(shop, "Orders").size()),
				item("收款", c.store.list(shop, "Receipts").size()), item("客户", c.store.list(shop, "Members").size())));
		r.getJSONArray("GroupReportSimpleV").addAll(groups(item("商品", c.store.list(shop, "Products").size()),
				item("笔记", c.store.list(shop, "Notes").size()), item("广告", c.store.list(shop, "Adverts").size())));
		return r;
	}

	private static JSONObject item(String name, int value) {
		JSONObject o = new JSONObject(true);
		o.put("ItemName", name);
		o.put("ItemVaule", String.valueOf(value));
		o.put("ItemColor", "333333");
		return o;
	}

	private static JSONArray groups(JSONObject... items) {
		JSONObject g = new JSONObject();
		JSONArray h = new JSONArray();
		for (JSONObject i : items)
			h.add(i);
		g.put("GroupReportSimpleH", h);
		JSONArray v = new JSONArray();
		v.add(g);
		return v;
	}
}
