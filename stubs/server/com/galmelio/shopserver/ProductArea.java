package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Web service stand-in (see ShopServer), products: publish, edit, list, sell, categories. A shop's products are its
 * "Products" list (ProductState "1" on sale, "2" off sale); the add screen's draft is its "PublishDraft" list (one
 * record at most); its own categories are its "ProductTypes" list. Brands, their main types (with the commission
 * split and settlement rates) and the sub-classes of each main type are the reference data below.
 */
public class ProductArea {

	/** BrandId, BrandName, MainType, MainTypeName, AvgRate2688ls, AvgRateSubls, settlement rates BrandRate:BrandCheckRate. */
	static final String[][] BRAND_TYPES = { { "11", "示例乳业", "101", "乳制品", "60", "40", "70:5,80:3" },
			{ "11", "示例乳业", "102", "饮料", "50", "50", "70:5" }, { "12", "示例服饰", "201", "女装", "70", "30", "" },
			{ "12", "示例服饰", "202", "童装", "65", "35", "" } };

	/** MainType, ProductType, ProductTypeName. */
	static final String[][] SUB_TYPES = { { "101", "10101", "纯牛奶" }, { "101", "10102", "酸奶" },
			{ "102", "10201", "果汁" }, { "201", "20101", "连衣裙" }, { "201", "20102", "衬衫" }, { "202", "20201", "童鞋" } };

	static String[] brandType(String mainType) {
		for (String[] b : BRAND_TYPES) {
			if (b[2].equals(mainType))
				return b;
		}
		return null;
	}

	static String subTypeName(String productType) {
		for (String[] s : SUB_TYPES) {
			if (s[1].equals(productType))
				return s[2];
		}
		return "";
	}

	static String text(JSONObject o, String key) {
		String v = o.getString(key);
		return v == null ? "" : v.trim();
	}

	static boolean positive(String v) {
		try {
			return new BigDecimal(v).signum() > 0;
		} catch (Exception e) {
			return false;
		}
	}

	/** A whole number of items, 0 or more. */
	static boolean count(String v) {
		try {
			return Integer.parseInt(v) >= 0;
		} catch (Exception e) {
			return false;
		}
	}

	// ---- reference: brands, main types, sub-classes ----

	/** PublishProductMainTypeBrandActivity: every brand with its main types. */
	public Object PublishProductMainTypeBrand(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (String[] b : BRAND_TYPES) {
			JSONObject o = new JSONObject(true);
			o.put("BrandId", b[0]);
			o.put("BrandName", b[1]);
			o.put("MainType", b[2]);
			o.put("MainTypeName", b[3]);
			o.put("AvgRate2688ls", b[4]);
			o.put("AvgRateSubls", b[5]);
			list.add(o);
		}
		return Call.okList("List", list);
	}

	/** AddGoods_SelectSubClassActivity: the sub-classes of a main type. */
	public Object PublishProductGetProductTypeLevel1(Call c, JSONObject shop) {
		if (brandType(c.p("MainType")) == null)
			return Call.fail("没有这个商品分类");
		JSONArray list = new JSONArray();
		for (String[] s : SUB_TYPES) {
			if (!s[0].equals(c.p("MainType")))
				continue;
			JSONObject o = new JSONObject(true);
			o.put("MainType", s[0]);
			o.put("ProductType", s[1]);
			o.put("ProductTypeName", s[2]);
			list.add(o);
		}
		return Call.okList("List", list);
	}

	/** The settlement rates a brand offers (the add and edit screens' spinner). */
	public Object GetBrandForShopRateSetList(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (String[] b : BRAND_TYPES) {
			if (!b[0].equals(c.p("BrandId")) || b[6].isEmpty())
				continue;
			for (String rate : b[6].split(",")) {
				JSONObject o = new JSONObject(true);
				o.put("BrandRate", rate.split(":")[0]);
				o.put("BrandCheckRate", rate.split(":")[1]);
				list.add(o);
			}
			break;
		}
		return Call.okList("List", list);
	}

	/** MyWeiShopFenLeiFragment2: the brands among the shop's products. */
	public Object GetBrandData(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		List<String> seen = new ArrayList<String>();
		for (Object o : c.store.list(shop, "Products")) {
			JSONObject p = (JSONObject) o;
			String id = text(p, "BrandId");
			if (id.isEmpty() || seen.contains(id))
				continue;
			seen.add(id);
			JSONObject b = new JSONObject(true);
			b.put("BrandId", Integer.parseInt(id));
			b.put("BrandName", text(p, "BrandName"));
			list.add(b);
		}
		return Call.okList("BrandData", list);
	}

	/** MyWeiShopFenLeiFragment2: the main types of the shop's products of one brand. */
	public Object GetMainTypeData(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		List<String> seen = new ArrayList<String>();
		for (Object o : c.store.list(shop, "Products")) {
			JSONObject p = (JSONObject) o;
			if (!text(p, "BrandId").equals(c.p("BrandId")) || seen.contains(text(p, "MainType")))
				continue;
			seen.add(text(p, "MainType"));
			JSONObject t = new JSONObject(true);
			t.put("MainType", text(p, "MainType"));
			t.put("MainTypeName", text(p, "MainTypeName"));
			list.add(t);
		}
		if (list.isEmpty())
			return Call.fail("该品牌下没有商品");
		return Call.okList("MainTypeData", list);
	}

	// ---- the shop's own categories ----

	static JSONObject shopOf(Call c) {
		return c.store.shopBy("AppShopId", c.p("AppShopId"));
	}

	/**
	 * The categories of a shop (AppShopId): as names (AppShopProductTypeList, the own shop's screens) and as rows
	 * (ProductTypeList, ShopGoodsCategoryActivity: each category with the main type and sub-class of its first
	 * product); a supplier shop's from OrderArea.
	 */
	public Object GetAppShopProductTypeV2(Call c) {
		JSONObject shop = shopOf(c);
		if (shop == null && OrderArea.supplier(c.p("AppShopId")) != null)
			return OrderArea.supplierTypes(c);
		if (shop == null) {
			JSONObject r = Call.fail("没有这个店铺");
			r.put("ShopNo", "");
			return r;
		}
		JSONArray names = new JSONArray();
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "ProductTypes")) {
			String name = (String) o;
			names.add(name);
			JSONObject row = new JSONObject(true);
			row.put("ProductTypeName", name);
			row.put("UserProductType", name);
			JSONObject p = ShopStore.find(c.store.list(shop, "Products"), "UserProductType", name);
			row.put("MainType", p == null ? "" : text(p, "MainType"));
			row.put("ProductType", p == null ? "" : text(p, "Type1"));
			rows.add(row);
		}
		JSONObject r = Call.ok();
		r.put("ShopNo", shop.getString("ShopNo"));
		r.put("AppShopId", shop.getString("AppShopId"));
		r.put("AppShopProductTypeList", names);
		r.put("ProductTypeList", rows);
		return r;
	}

	public Object AddAppShopProductTypeV2(Call c, JSONObject caller) {
		JSONObject shop = shopOf(c);
		if (shop != caller)
			return Call.fail("只能修改自己店铺的分类");
		String name = c.p("userProductType");
		if (name.isEmpty())
			return Call.fail("请输入新分类");
		JSONArray types = c.store.list(shop, "ProductTypes");
		if (types.contains(name))
			return Call.fail("分类“" + name + "”已存在");
		types.add(name);
		return Call.ok("添加成功");
	}

	public Object DelAppShopProductTypeV2(Call c, JSONObject caller) {
		JSONObject shop = shopOf(c);
		if (shop != caller)
			return Call.fail("只能修改自己店铺的分类");
		if (!c.store.list(shop, "ProductTypes").remove(c.p("userProductType")))
			return Call.fail("没有这个分类");
		return Call.ok("删除成功");
	}

	/** Renames a category, and the products filed under it. */
	public Object UpdateAppShopProductTypeV2(Call c, JSONObject caller) {
		JSONObject shop = shopOf(c);
		if (shop != caller)
			return Call.fail("只能修改自己店铺的分类");
		String old = c.p("oldUserProductType"), now = c.p("newUserProductType");
		JSONArray types = c.store.list(shop, "ProductTypes");
		int i = types.indexOf(old);
		if (i < 0)
			return Call.fail("没有这个分类");
		if (now.isEmpty())
			return Call.fail("请输入新分类");
		if (!now.equals(old) && types.contains(now))
			return Call.fail("分类“" + now + "”已存在");
		types.set(i, now);
		for (Object o : c.store.list(shop, "Products")) {
			if (old.equals(((JSONObject) o).getString("UserProductType")))
				((JSONObject) o).put("UserProductType", now);
		}
		return Call.ok("修改成功");
	}

	// ---- publish ----

	static final String[] DRAFT_FIELDS = { "ProductName", "UserProductType", "RateSubPF", "VIPrate", "Rate2688Ls",
			"RateSubLs", "RateAll", "BrandId", "BrandName", "MainType", "MainTypeName", "Type1", "ProductTypeName",
			"OutPrice", "WholeSalePrice", "RetailPrice", "InPrice", "Remain", "CanNationwideSale" };

	/** MyWeiShopAddActivityNew on open: the draft saved last ("保存"), else an empty one. */
	public Object GetPublishProductList(Call c, JSONObject shop) {
		JSONArray drafts = c.store.list(shop, "PublishDraft");
		JSONObject d = drafts.isEmpty() ? new JSONObject() : drafts.getJSONObject(0);
		JSONObject r = Call.ok();
		for (String k : DRAFT_FIELDS)
			r.put(k, text(d, k));
		if (r.getString("CanNationwideSale").isEmpty())
			r.put("CanNationwideSale", text(shop, "CanNationwideSale").isEmpty() ? "0" : text(shop, "CanNationwideSale"));
		r.put("IMGList", d.containsKey("IMGList") ? d.get("IMGList") : new JSONArray());
		r.put("List", d.containsKey("List") ? d.get("List") : new JSONArray());
		return r;
	}

	/** Saves the add screen's product (myJson) as the shop's draft; only uploaded pictures are kept. */
	public Object AddPublishProduct(Call c, JSONObject shop) {
		JSONObject in = c.pj("myJson");
		JSONObject d = new JSONObject(true);
		for (String k : DRAFT_FIELDS)
			d.put(k, text(in, k));
		String[] bt = brandType(text(in, "MainType"));
		d.put("MainTypeName", bt == null ? "" : bt[3]);
		if (!text(in, "Type1").isEmpty() && text(in, "ProductTypeName").isEmpty())
			d.put("ProductTypeName", subTypeName(text(in, "Type1")));
		JSONArray imgs = new JSONArray();
		if (in.getJSONArray("IMGList") != null) {
			for (Object o : in.getJSONArray("IMGList")) {
				JSONObject img = (JSONObject) o;
				if (!text(img, "PicAddress").startsWith("http://"))
					return Call.fail("图片" + (imgs.size() + 1) + "还没有上传");
				JSONObject i = new JSONObject(true);
				i.put("PicAddress", text(img, "PicAddress"));
				i.put("PicRemark", text(img, "PicRemark"));
				i.put("Width", text(img, "Width"));
				i.put("Height", text(img, "Height"));
				imgs.add(i);
			}
		}
		d.put("IMGList", imgs);
		JSONArray colours = new JSONArray();
		if (in.getJSONArray("List") != null) {
			for (Object o : in.getJSONArray("List")) {
				JSONObject col = (JSONObject) o;
				JSONObject k = new JSONObject(true);
				k.put("ColorValue", text(col, "ColorValue"));
				k.put("ColorName", text(col, "ColorName"));
				k.put("PicAddress", text(col, "PicAddress"));
				k.put("Width", text(col, "Width"));
				k.put("Height", text(col, "Height"));
				k.put("Remain", text(col, "Remain"));
				JSONArray sizes = new JSONArray();
				if (col.getJSONArray("SizeList") != null) {
					for (Object s : col.getJSONArray("SizeList")) {
						JSONObject size = new JSONObject(true);
						size.put("SizeValue", text((JSONObject) s, "SizeValue"));
						size.put("SizeName", text((JSONObject) s, "SizeName"));
						size.put("Remain", text((JSONObject) s, "Remain"));
						sizes.add(size);
					}
				}
				k.put("SizeList", sizes);
				colours.add(k);
			}
		}
		d.put("List", colours);
		JSONArray drafts = c.store.list(shop, "PublishDraft");
		drafts.clear();
		drafts.add(d);
		return Call.ok("保存成功");
	}

	/** Publishes the draft: it becomes a product on sale, and the draft is emptied. */
	public Object PublishProduct(Call c, JSONObject shop) {
		JSONArray drafts = c.store.list(shop, "PublishDraft");
		if (drafts.isEmpty())
			return Call.fail("请先保存商品");
		JSONObject d = drafts.getJSONObject(0);
		if (d.getJSONArray("IMGList").isEmpty())
			return Call.fail("请上传商品图片!");
		if (text(d, "ProductName").isEmpty())
			return Call.fail("请输入商品名称!");
		if (!positive(text(d, "OutPrice")))
			return Call.fail("请输入商品2688价!");
		if (!count(text(d, "Remain")))
			return Call.fail("请输入商品库存!");
		if (!text(d, "UserProductType").isEmpty() && !c.store.list(shop, "ProductTypes").contains(text(d, "UserProductType")))
			return Call.fail("没有这个商品分类");
		int remain = Integer.parseInt(text(d, "Remain"));
		for (Object o : d.getJSONArray("List")) {
			JSONObject col = (JSONObject) o;
			if (col.getJSONArray("SizeList").isEmpty()) {
				if (!count(text(col, "Remain")))
					return Call.fail("花色“" + text(col, "ColorValue") + "”的库存不对");
			} else {
				for (Object s : col.getJSONArray("SizeList")) {
					if (!count(text((JSONObject) s, "Remain")))
						return Call.fail("尺码“" + text((JSONObject) s, "SizeValue") + "”的库存不对");
				}
			}
		}
		JSONObject p = new JSONObject(true);
		p.putAll(d);
		p.put("ProductId", String.valueOf(c.store.newId()));
		p.put("ProductState", "1");
		p.put("Remain", remain);
		p.put("PublishDate", ClientArea.now());
		p.put("ShopNo", shop.getString("ShopNo"));
		p.put("SupplyUserId", text(shop, "SupplyUserId"));
		p.put("WholeSaleNum", 1);
		boolean nationwide = "1".equals(text(d, "CanNationwideSale"));
		p.put("AreaCode", nationwide ? "00" : text(shop, "AreaCode"));
		JSONArray imgs = new JSONArray();
		int n = 0;
		for (Object o : d.getJSONArray("IMGList")) {
			JSONObject src = (JSONObject) o;
			JSONObject i = new JSONObject(true);
			i.put("imgid", String.valueOf(c.store.newId()));
			i.put("imgsortnum", ++n);
			i.put("imgurl", text(src, "PicAddress"));
			i.put("imgdisp", text(src, "PicRemark"));
			i.put("width", src.getIntValue("Width"));
			i.put("height", src.getIntValue("Height"));
			imgs.add(i);
		}
		p.remove("IMGList");
		p.put("ImgList", imgs);
		c.store.list(shop, "Products").add(0, p);
		drafts.clear();
		return Call.ok("发布成功");
	}

	// ---- lists ----

	/** The product lists and the search: filtered by state, keyword, own category, main type and brand; paged. */
	public Object GetAppShopProductListV3(Call c, JSONObject shop) {
		JSONArray hits = new JSONArray();
		for (Object o : c.store.list(shop, "Products")) {
			JSONObject p = (JSONObject) o;
			if (!c.p("ProductState").isEmpty() && !c.p("ProductState").equals(text(p, "ProductState")))
				continue;
			if (!c.p("KeyWord").isEmpty() && !text(p, "ProductName").contains(c.p("KeyWord"))
					&& !text(p, "ProductId").equals(c.p("KeyWord")))
				continue;
			if (!c.p("UserProductType").isEmpty() && !c.p("UserProductType").equals(text(p, "UserProductType")))
				continue;
			if (!c.p("MainType").isEmpty() && !c.p("MainType").equals(text(p, "MainType")))
				continue;
			if (!c.p("BrandId").isEmpty() && !c.p("BrandId").equals(text(p, "BrandId")))
				continue;
			hits.add(row(shop, p, c.store));
		}
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("ProductList", ShopStore.page(hits, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(hits.size(), size));
		return r;
	}

	static JSONObject row(JSONObject shop, JSONObject p, ShopStore store) {
		JSONObject r = new JSONObject(true);
		r.put("ProductId", text(p, "ProductId"));
		r.put("ProductName", text(p, "ProductName"));
		r.put("MainType", text(p, "MainType"));
		r.put("BrandId", text(p, "BrandId").isEmpty() ? 0 : Integer.parseInt(text(p, "BrandId")));
		r.put("ShopNo", shop.getString("ShopNo"));
		r.put("AreaCode", text(p, "AreaCode"));
		r.put("AreaCodeName", areaName(store, text(p, "AreaCode")));
		r.put("Inprice", number(text(p, "InPrice")));
		r.put("OutPrice", number(text(p, "OutPrice")));
		r.put("RetailPrice", number(text(p, "RetailPrice")));
		r.put("WholeSalePrice", number(text(p, "WholeSalePrice")));
		r.put("WholeSaleNum", p.getIntValue("WholeSaleNum"));
		r.put("ProductState", p.getIntValue("ProductState"));
		r.put("Remain", p.getIntValue("Remain"));
		r.put("UserProductType", text(p, "UserProductType"));
		JSONArray imgs = p.getJSONArray("ImgList");
		r.put("PicAddress", imgs.isEmpty() ? "" : imgs.getJSONObject(0).getString("imgurl"));
		r.put("PublishDate", text(p, "PublishDate"));
		return r;
	}

	static BigDecimal number(String v) {
		try {
			return new BigDecimal(v);
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	static String areaName(ShopStore store, String code) {
		if ("00".equals(code))
			return "全国";
		JSONObject areas = store.data.getJSONObject("areas");
		for (String parent : areas.keySet()) {
			JSONObject a = ShopStore.find(areas.getJSONArray(parent), "Areacode", code);
			if (a != null)
				return a.getString("Areaname");
		}
		return "";
	}

	// ---- one product ----

	static JSONObject product(Call c, JSONObject shop, String id) {
		return ShopStore.find(c.store.list(shop, "Products"), "ProductId", id);
	}

	/** MyWeiShopAddActivityNew1 (the editor of the lists): the product's fields. */
	public Object getProductInfoV1(Call c, JSONObject shop) {
		JSONObject p = product(c, shop, c.p("productId"));
		if (p == null)
			return Call.fail("没有这个商品");
		JSONObject r = Call.ok();
		for (String k : new String[] { "ProductId", "ProductName", "ProductState", "UserProductType", "VIPrate",
				"RateSubPF", "WholeSaleNum", "AreaCode", "CanNationwideSale", "OutPrice", "RetailPrice", "WholeSalePrice",
				"Remain", "MainType", "MainTypeName", "Type1", "ProductTypeName", "BrandId", "BrandName" })
			r.put(k, text(p, k));
		r.put("Inrice", text(p, "InPrice"));
		r.put("RateSubLS", text(p, "RateSubLs"));
		r.put("Rate2688LS", text(p, "Rate2688Ls"));
		r.put("ProductDisp", text(p, "ProductDisp"));
		r.put("ImgList", p.getJSONArray("ImgList"));
		return r;
	}

	/** MyWeiShopAddActivityNew1 saves (newProductInfo = the edited GetProductInfoEntity3). */
	public Object UpdateProductV1(Call c, JSONObject shop) {
		JSONObject in = c.pj("newProductInfo");
		JSONObject p = product(c, shop, text(in, "ProductId"));
		if (p == null)
			return Call.fail("没有这个商品");
		if (text(in, "ProductName").isEmpty())
			return Call.fail("请输入商品名称！");
		if (!positive(text(in, "OutPrice")))
			return Call.fail("请输入商品2688价！");
		if (!count(text(in, "Remain")))
			return Call.fail("请输入商品库存！");
		JSONObject imgs = images(in.getJSONArray("ImgList"));
		if (imgs.containsKey("Msg"))
			return imgs;
		for (String k : new String[] { "ProductName", "UserProductType", "VIPrate", "RateSubPF", "CanNationwideSale",
				"OutPrice", "RetailPrice", "WholeSalePrice", "Type1", "ProductTypeName" })
			p.put(k, text(in, k));
		p.put("Remain", Integer.parseInt(text(in, "Remain")));
		p.put("RateSubLs", text(in, "RateSubLS"));
		p.put("Rate2688Ls", text(in, "Rate2688LS"));
		p.put("AreaCode", "1".equals(text(in, "CanNationwideSale")) ? "00" : text(shop, "AreaCode"));
		p.put("ImgList", imgs.getJSONArray("List"));
		return Call.ok("修改成功");
	}

	/** The pictures an editor sends ({imgurl, imgdisp, ...}), numbered anew; a Msg when one is not uploaded. */
	static JSONObject images(JSONArray in) {
		JSONObject r = new JSONObject();
		JSONArray list = new JSONArray();
		if (in == null || in.isEmpty())
			return Call.fail("请至少添加一张商品图片");
		for (Object o : in) {
			JSONObject src = (JSONObject) o;
			if (!text(src, "Imgurl").startsWith("http://"))
				return Call.fail("图片" + (list.size() + 1) + "还没有上传");
			JSONObject i = new JSONObject(true);
			i.put("imgid", text(src, "Imgid"));
			i.put("imgsortnum", list.size() + 1);
			i.put("imgurl", text(src, "Imgurl"));
			i.put("imgdisp", text(src, "Imgdisp"));
			i.put("width", src.getIntValue("Width"));
			i.put("height", src.getIntValue("Height"));
			list.add(i);
		}
		r.put("List", list);
		return r;
	}

	/** MyWeiShopEditActivity (the editor of the search): the product as ProductInfo. */
	public Object getProductInfo(Call c, JSONObject shop) {
		JSONObject p = product(c, shop, c.p("productId"));
		if (p == null)
			return Call.fail("没有这个商品");
		JSONObject g = new JSONObject(true);
		g.put("ProductId", text(p, "ProductId"));
		g.put("ProductName", text(p, "ProductName"));
		g.put("Price", number(text(p, "OutPrice")));
		g.put("OutPrice", text(p, "OutPrice"));
		g.put("Remain", p.getIntValue("Remain"));
		g.put("RateSubLS", text(p, "RateSubLs"));
		g.put("ProductState", p.getIntValue("ProductState"));
		g.put("UserProductType", text(p, "UserProductType"));
		g.put("CanNationwideSale", text(p, "CanNationwideSale"));
		g.put("AreaCode", text(p, "AreaCode"));
		g.put("ShopNo", shop.getString("ShopNo"));
		g.put("SupplyUserId", text(shop, "SupplyUserId"));
		g.put("ProductDisp", text(p, "ProductDisp"));
		g.put("ImgList", p.getJSONArray("ImgList"));
		JSONObject r = Call.ok();
		r.put("ProductInfo", g);
		return r;
	}

	/** MyWeiShopEditActivity saves (publishInfo = MyWeiShopEditGoods). */
	public Object ShopUpdateProductV2(Call c, JSONObject shop) {
		JSONObject in = c.pj("publishInfo");
		JSONObject p = product(c, shop, text(in, "ProductId"));
		if (p == null)
			return Call.fail("没有这个商品");
		if (text(in, "ProductName").isEmpty())
			return Call.fail("请填写商品名称");
		if (!positive(text(in, "Price")))
			return Call.fail("请填写商品价格");
		if (in.getIntValue("Remain") < 0)
			return Call.fail("请填写商品库存");
		String type = text(in, "UserProductType");
		if (!c.store.list(shop, "ProductTypes").contains(type))
			return Call.fail("没有这个商品分类：" + type);
		JSONObject imgs = images(in.getJSONArray("ImgList"));
		if (imgs.containsKey("Msg"))
			return imgs;
		p.put("ProductName", text(in, "ProductName"));
		p.put("ProductDisp", text(in, "ProductDisp"));
		p.put("OutPrice", number(text(in, "Price")).toPlainString());
		p.put("Remain", in.getIntValue("Remain"));
		p.put("RateSubLs", text(in, "RateSubLS"));
		p.put("UserProductType", type);
		p.put("CanNationwideSale", text(in, "CanNationwideSale"));
		p.put("AreaCode", "00".equals(text(in, "AreaCode")) ? "00" : text(shop, "AreaCode"));
		p.put("ImgList", imgs.getJSONArray("List"));
		return Call.ok("编辑成功");
	}

	// ---- on/off sale, delete ----

	public Object SetProductOffLine(Call c, JSONObject shop) {
		return setState(c, shop, "2", "商品已经下架");
	}

	public Object SetProductOnLine(Call c, JSONObject shop) {
		return setState(c, shop, "1", "商品已经在售");
	}

	private static Object setState(Call c, JSONObject shop, String state, String already) {
		JSONObject p = product(c, shop, c.p("productId"));
		if (p == null)
			return Call.fail("没有这个商品");
		if (state.equals(text(p, "ProductState")))
			return Call.fail(already);
		p.put("ProductState", state);
		return Call.ok();
	}

	public Object DelShopProduct(Call c, JSONObject shop) {
		JSONObject p = product(c, shop, c.p("productId"));
		if (p == null)
			return Call.fail("没有这个商品");
		c.store.list(shop, "Products").remove(p);
		return Call.ok("删除成功");
	}

}
