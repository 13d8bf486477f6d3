package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Web service stand-in (see ShopServer), notes, articles, web pages, messages, chat and push: the shop's articles
 * ("Articles": title, brand and main type, blocks of text/picture/divider/product) and the recommended articles of
 * every shop by main type; the Zhima-circle notes ("Notes") with their tags, comments and likes; the notifications
 * ("Notices"); the server time.
 */
public class NoteArea {

	// ---- reference data ----

	/** The help text each article list shows once (KnowPopWindow). */
	static JSONObject know(String id, String title, String content) {
		JSONObject k = new JSONObject(true);
		k.put("KnowId", id);
		k.put("KnowTitle", title);
		k.put("KnowContent", content);
		return k;
	}

	static String text(JSONObject o, String key) {
		Object v = o.get(key);
		return v == null ? "" : String.valueOf(v).trim();
	}

	// ---- articles ----

	/** The blocks of an articleJson (DivType, DivContent); a Msg when the article can't be stored. */
	static String articleFrom(JSONObject in, JSONObject article) {
		if (text(in, "ArticleTitle").isEmpty())
			return "标题不能为空";
		JSONArray blocks = new JSONArray();
		JSONArray src = in.getJSONArray("ArticleDetailData");
		for (int i = 0; src != null && i < src.size(); i++) {
			JSONObject b = src.getJSONObject(i);
			JSONObject o = new JSONObject(true);
			o.put("DivType", b.getIntValue("DivType"));
			o.put("DivContent", text(b, "DivContent"));
			blocks.add(o);
		}
		article.put("ArticleTitle", text(in, "ArticleTitle"));
		article.put("BrandId", in.getIntValue("BrandId"));
		article.put("BrandName", text(in, "BrandName"));
		article.put("MainType", text(in, "MainType"));
		article.put("MainTypeName", text(in, "MainTypeName"));
		article.put("ArticleDetailData", blocks);
		return null;
	}

	public Object PublishArticle(Call c, JSONObject shop) {
		JSONObject a = new JSONObject(true);
		String msg = articleFrom(c.pj("articleJson"), a);
		if (msg != null)
			return Call.fail(msg);
		a.put("WmId", c.store.newId());
		a.put("AppShopId", shop.getString("AppShopId"));
		a.put("CreateDate", ClientArea.now());
		a.put("ViewNum", 0);
		a.put("LikeNum", 0);
		c.store.list(shop, "Articles").add(0, a);
		return Call.ok("发布成功");
	}

	public Object EditArticle(Call c, JSONObject shop) {
		JSONObject a = ShopStore.find(c.store.list(shop, "Articles"), "WmId", c.p("WmId"));
		if (a == null)
			return Call.fail("文章不存在或已删除");
		String msg = articleFrom(c.pj("articleJson"), a);
		return msg != null ? Call.fail(msg) : Call.ok("保存成功");
	}

	public Object DeleteArticle(Call c, JSONObject shop) {
		JSONArray list = c.store.list(shop, "Articles");
		JSONObject a = ShopStore.find(list, "WmId", c.p("WmId"));
		if (a == null)
			return Call.fail("文章不存在或已删除");
		list.remove(a);
		return Call.ok("删除成功");
	}

	/** The editor's copy: the blocks, product blocks with the product as it is now (none once it is gone). */
	public Object GetEditArticle(Call c, JSONObject shop) {
		JSONObject a = ShopStore.find(c.store.list(shop, "Articles"), "WmId", c.p("WmId"));
		if (a == null)
			return Call.fail("文章不存在或已删除");
		JSONObject r = Call.okWith(a, "ArticleTitle", "BrandId", "BrandName", "MainType", "MainTypeName");
		JSONArray blocks = new JSONArray();
		for (Object o : a.getJSONArray("ArticleDetailData")) {
			JSONObject b = (JSONObject) ((JSONObject) o).clone();
			if (b.getIntValue("DivType") == 3) {
				JSONObject p = ShopStore.find(c.store.list(shop, "Products"), "ProductId", text(b, "DivContent"));
				if (p != null) {
					JSONObject m = new JSONObject(true);
					m.put("ProductId", text(p, "ProductId"));
					m.put("ProductName", text(p, "ProductName"));
					m.put("WholeSalePrice", text(p, "WholeSalePrice"));
					m.put("PicLink", picOf(p));
					b.put("ProductModel", m);
				}
			}
			blocks.add(b);
		}
		r.put("ArticleDetailData", blocks);
		return r;
	}

	static String picOf(JSONObject product) {
		JSONArray imgs = product.getJSONArray("ImgList");
		return imgs == null || imgs.isEmpty() ? text(product, "PicAddress") : text(imgs.getJSONObject(0), "imgurl");
	}

	/** The list row of an article: its model (share texts from its title, first text and first picture). */
	static JSONObject articleRow(ShopStore store, JSONObject a) {
		String words = "", pic = "";
		for (Object o : a.getJSONArray("ArticleDetailData")) {
			JSONObject b = (JSONObject) o;
			if (words.isEmpty() && b.getIntValue("DivType") == 0)
				words = text(b, "DivContent");
			if (pic.isEmpty() && b.getIntValue("DivType") == 1)
				pic = text(b, "DivContent");
		}
		String url = store.url + "/article/" + a.getString("WmId");
		JSONObject m = new JSONObject(true);
		m.put("WmId", a.get("WmId"));
		m.put("AppShopId", a.getString("AppShopId"));
		m.put("ArticleTitle", a.getString("ArticleTitle"));
		m.put("ShareWords", words);
		m.put("ShareTitle", a.getString("ArticleTitle"));
		m.put("SharePicUrl", pic);
		m.put("LikeNum", a.getIntValue("LikeNum"));
		m.put("ViewNum", a.getIntValue("ViewNum"));
		m.put("PreviewUrl", url);
		m.put("ShareUrl", url);
		m.put("ShareUrlWx", url + "?from=wx");
		m.put("CreateDate", a.getString("CreateDate"));
		JSONObject share = new JSONObject(true);
		share.put("ActId", String.valueOf(a.get("WmId")));
		share.put("ActlType", 3);
		share.put("ProductId", "");
		share.put("ProductName", a.getString("ArticleTitle"));
		share.put("PicAddress", pic);
		share.put("AppShopId", a.getString("AppShopId"));
		JSONObject row = new JSONObject(true);
		row.put("ArticleModel", m);
		row.put("ArticleDetailData", a.getJSONArray("ArticleDetailData"));
		row.put("ShareInfoCallBack", share);
		return row;
	}

	static JSONObject articlePage(Call c, JSONArray rows) {
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 15;
		JSONObject r = Call.okList("Data", ShopStore.page(rows, c.pi("PageIndex"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		r.put("RecordCount", rows.size());
		return r;
	}

	public Object GetMyArticleList(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "Articles"))
			rows.add(articleRow(c.store, (JSONObject) o));
		JSONObject r = articlePage(c, rows);
		r.put("Know", know("article-my", "我的笔记", "写好的文章可以预览、复制链接和分享；长按一篇文章可以删除。"));
		return r;
	}

	/**
	 * Every shop's articles, newest first; the tabs are "全部" and the main types of every shop's products and articles;
	 * ArticleType is the tab's Val.
	 */
	public Object GetRecommentArticleList(Call c, JSONObject shop) {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject s : c.store.shops)
			for (Object o : c.store.list(s, "Articles"))
				all.add((JSONObject) o);
		java.util.Collections.sort(all, new java.util.Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.getIntValue("WmId") - a.getIntValue("WmId");
			}
		});
		JSONArray groups = new JSONArray();
		JSONObject first = new JSONObject(true);
		first.put("Name", "全部");
		first.put("Val", "");
		groups.add(first);
		List<JSONObject> typed = new ArrayList<JSONObject>();
		for (JSONObject s : c.store.shops)
			for (Object o : c.store.list(s, "Products"))
				typed.add((JSONObject) o);
		typed.addAll(all);
		for (JSONObject t : typed) {
			String type = text(t, "MainType");
			if (!type.isEmpty() && ShopStore.find(groups, "Val", type) == null) {
				JSONObject g = new JSONObject(true);
				g.put("Name", text(t, "MainTypeName"));
				g.put("Val", type);
				groups.add(g);
			}
		}
		JSONArray rows = new JSONArray();
		for (JSONObject a : all) {
			if (c.p("ArticleType").isEmpty() || c.p("ArticleType").equals(text(a, "MainType")))
				rows.add(articleRow(c.store, a));
		}
		JSONObject r = articlePage(c, rows);
		r.put("GroupList", groups);
		r.put("Know", know("article-recommend", "推荐文章", "这里是各家门店写的文章，按分类查看，可以预览和分享。"));
		return r;
	}

	/** AddProductActivity: the shop's products on sale to put in an article, by keyword, sorted, 20 a page. */
	public Object GetAppShopProductListForArticle(Call c, JSONObject shop) {
		List<JSONObject> hits = new ArrayList<JSONObject>();
		for (Object o : c.store.list(shop, "Products")) {
			JSONObject p = (JSONObject) o;
			if (!text(p, "ProductState").isEmpty() && !"1".equals(text(p, "ProductState")))
				continue;
			if (!c.p("KeyWord").isEmpty() && !text(p, "ProductName").contains(c.p("KeyWord")))
				continue;
			hits.add(p);
		}
		final String key = c.p("fsort");
		final int dir = c.pi("direct") == 128 ? 1 : -1;
		java.util.Collections.sort(hits, new java.util.Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				if ("PublishDate".equals(key))
					return dir * text(a, key).compareTo(text(b, key));
				return dir * Double.compare(number(text(a, key)), number(text(b, key)));
			}
		});
		JSONArray rows = new JSONArray();
		for (JSONObject p : hits) {
			JSONObject r = new JSONObject(true);
			r.put("ProductId", text(p, "ProductId"));
			r.put("ProductName", text(p, "ProductName"));
			r.put("OutPrice", text(p, "OutPrice"));
			r.put("WholeSalePrice", text(p, "WholeSalePrice"));
			r.put("MainImageUrl", picOf(p));
			r.put("AppShopId", shop.getString("AppShopId"));
			rows.add(r);
		}
		int size = c.pi("pageSize") > 0 ? c.pi("pageSize") : 20;
		JSONObject r = Call.okList("ProductList", ShopStore.page(rows, c.pi("currPage"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		r.put("TipMsg", "");
		return r;
	}

	// ---- Zhima-circle notes ----

	/** A note of any shop by NId, or null; owner gets the shop that wrote it. */
	static JSONObject note(ShopStore store, String nid, JSONObject[] owner) {
		for (JSONObject s : store.shops) {
			JSONObject n = ShopStore.find(store.list(s, "Notes"), "NId", nid);
			if (n != null) {
				if (owner != null)
					owner[0] = s;
				return n;
			}
		}
		return null;
	}

	/** Every tag of every note, with its use count: the hot tags first; a plain tag keeps one Lbid by name. */
	static List<JSONObject> labels(ShopStore store) {
		List<JSONObject> hot = new ArrayList<JSONObject>();
		for (JSONObject s : store.shops)
			for (Object n : store.list(s, "Notes"))
				for (Object o : ((JSONObject) n).getJSONArray("UserAlbumNotesLabelInfoSList")) {
					JSONObject l = (JSONObject) o;
					if (l.getIntValue("LabelType") != 0)
						continue;
					JSONObject h = null;
					for (JSONObject x : hot)
						if (x.getString("LabelName").equals(l.getString("LabelName")))
							h = x;
					if (h == null) {
						h = new JSONObject(true);
						h.put("Lbid", l.getIntValue("Lbid"));
						h.put("LabelName", l.getString("LabelName"));
						h.put("Uses", 0);
						hot.add(h);
					}
					h.put("Uses", h.getIntValue("Uses") + 1);
				}
		java.util.Collections.sort(hot, new java.util.Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return b.getIntValue("Uses") - a.getIntValue("Uses");
			}
		});
		return hot;
	}

	public Object GetUserAlbumNotesHotLabelInfoList(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (JSONObject h : labels(c.store)) {
			JSONObject o = new JSONObject(true);
			o.put("Lbid", h.getIntValue("Lbid"));
			o.put("LabelName", h.getString("LabelName"));
			list.add(o);
		}
		return Call.okList("UserAlbumNotesHotLabelInfoSList", list);
	}

	/** BijiTagLinkActivity (and the exchange goods picker): the shop's products, by state and keyword, paged. */
	public Object GetAppShopProductListV2(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "Products")) {
			JSONObject p = (JSONObject) o;
			if (!c.p("ProductState").isEmpty() && !text(p, "ProductState").isEmpty()
					&& !c.p("ProductState").equals(text(p, "ProductState")))
				continue;
			if (!c.p("KeyWord").isEmpty() && !text(p, "ProductName").contains(c.p("KeyWord"))
					&& !text(p, "ProductId").equals(c.p("KeyWord")))
				continue;
			if (!c.p("UserProductType").isEmpty() && !c.p("UserProductType").equals(text(p, "UserProductType")))
				continue;
			JSONObject r = new JSONObject(true);
			r.put("ProductId", text(p, "ProductId"));
			r.put("ProductName", text(p, "ProductName"));
			r.put("MainType", text(p, "MainType"));
			r.put("Inprice", number(text(p, "InPrice")));
			r.put("OutPrice", number(text(p, "OutPrice")));
			r.put("WholeSalePrice", number(text(p, "WholeSalePrice")));
			r.put("Remain", p.getIntValue("Remain"));
			r.put("ProductState", p.getIntValue("ProductState"));
			r.put("ChangeDate", text(p, "PublishDate"));
			r.put("PublishDate", text(p, "PublishDate"));
			r.put("PicAddress", picOf(p));
			rows.add(r);
		}
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("ProductList", ShopStore.page(rows, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		return r;
	}

	/** A new note: photos with up to three tags (NoteType 0), or a shared link (NoteType 1). */
	public Object AddUserAlbumNotesInfo(Call c, JSONObject shop) {
		JSONObject in = c.pj("strJsonInput");
		int type = in.getIntValue("NoteType");
		JSONArray imgs = in.getJSONArray("ImgList") == null ? new JSONArray() : in.getJSONArray("ImgList");
		if (text(in, "NoteContent").isEmpty())
			return Call.fail("请填写内容");
		if (type == 0 && imgs.isEmpty())
			return Call.fail("请至少添加一张照片");
		if (type != 0 && text(in, "ForwardUrl").isEmpty())
			return Call.fail("分享的链接为空");
		JSONArray tags = in.getJSONArray("UserAlbumNotesLabelInfoSList") == null ? new JSONArray()
				: in.getJSONArray("UserAlbumNotesLabelInfoSList");
		if (tags.size() > 3)
			return Call.fail("最多能添加3个标签");
		List<JSONObject> known = labels(c.store);
		for (Object o : tags) {
			JSONObject l = (JSONObject) o;
			if (l.getIntValue("LabelType") != 0 || l.getIntValue("Lbid") != 0)
				continue;
			int id = 0;
			for (JSONObject h : known)
				if (h.getString("LabelName").equals(l.getString("LabelName")))
					id = h.getIntValue("Lbid");
			l.put("Lbid", id != 0 ? id : c.store.newId());
		}
		JSONObject n = new JSONObject(true);
		n.put("NId", c.store.newId());
		n.put("UserId", shop.getString("AppShopId"));
		n.put("UserType", 0);
		n.put("NoteContent", text(in, "NoteContent"));
		n.put("NoteType", type);
		n.put("ForwardUrl", text(in, "ForwardUrl"));
		n.put("ForwardTitle", text(in, "ForwardTitle"));
		n.put("ImgList", imgs);
		n.put("UserAlbumNotesLabelInfoSList", tags);
		n.put("Province", text(in, "Province"));
		n.put("City", text(in, "City"));
		n.put("District", text(in, "District"));
		n.put("AreaCode", text(in, "AreaCode"));
		n.put("CreateDate", ClientArea.now());
		n.put("ViewNum", 0);
		n.put("Comments", new JSONArray());
		n.put("Likes", new JSONArray());
		c.store.list(shop, "Notes").add(0, n);
		return Call.ok("发表成功");
	}

	static JSONObject noteRow(JSONObject n) {
		JSONObject r = new JSONObject(true);
		for (String k : new String[] { "NId", "UserId", "UserType", "NoteContent", "NoteType", "ForwardUrl",
				"ForwardTitle", "ImgList", "ViewNum", "CreateDate" })
			r.put(k, n.get(k));
		r.put("CommentNum", n.getJSONArray("Comments").size());
		r.put("LikeNum", n.getJSONArray("Likes").size());
		r.put("IsLike", 0);
		r.put("TimeDip", n.getString("CreateDate"));
		String place = text(n, "Province") + (text(n, "Province").equals(text(n, "City")) ? "" : text(n, "City"))
				+ text(n, "District");
		r.put("SematicDip", place);
		return r;
	}

	public Object GetUserAlbumNotesInfoList(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "Notes"))
			rows.add(noteRow((JSONObject) o));
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("UserAlbumNotesInfoSList", ShopStore.page(rows, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		r.put("RecordCount", rows.size());
		r.put("Know", know("notes", "芝麻圈", "拍照或从相册选图，加上标签和位置，发一条芝麻圈；向左滑动一条可以删除。"));
		return r;
	}

	public Object GetUserAlbumNotesInfo(Call c, JSONObject shop) {
		JSONObject[] owner = new JSONObject[1];
		JSONObject n = note(c.store, c.p("NId"), owner);
		if (n == null)
			return Call.fail("笔记不存在或已删除");
		n.put("ViewNum", n.getIntValue("ViewNum") + 1);
		JSONObject d = noteRow(n);
		JSONObject s = new JSONObject(true);
		s.put("AppShopId", owner[0].getString("AppShopId"));
		s.put("AppShopName", owner[0].getString("AppShopName"));
		s.put("ImgLogoUrl", owner[0].getString("ImgLogoUrl"));
		d.put("AppShopS", s);
		JSONArray tags = new JSONArray();
		for (Object o : n.getJSONArray("UserAlbumNotesLabelInfoSList")) {
			JSONObject t = (JSONObject) ((JSONObject) o).clone();
			t.put("AppShopId", owner[0].getString("AppShopId"));
			tags.add(t);
		}
		d.put("UserAlbumNotesLabelInfoSList", tags);
		d.put("UserAlbumNotesCommentInfoSList", n.getJSONArray("Comments"));
		d.put("UserAlbumNotesLikeInfoSList", n.getJSONArray("Likes"));
		JSONObject r = Call.ok();
		r.put("UserAlbumNotesInfoS", d);
		return r;
	}

	/** A comment on a note, or a reply to one of its comments (ReplyNickName set). */
	public Object AddUserAlbumNotesCommentInfo(Call c, JSONObject shop) {
		JSONObject in = c.pj("strJsonInput");
		JSONObject n = note(c.store, text(in, "NId"), null);
		if (n == null)
			return Call.fail("笔记不存在或已删除");
		if (text(in, "CommentContent").isEmpty())
			return Call.fail("请输入评论内容");
		JSONObject m = new JSONObject(true);
		m.put("NId", n.getIntValue("NId"));
		m.put("UserId", shop.getString("AppShopId"));
		m.put("UserType", 0);
		m.put("NickName", shop.getString("AppShopName"));
		m.put("ReplyUserId", text(in, "ReplyUserId"));
		m.put("ReplyUserType", in.getIntValue("ReplyUserType"));
		m.put("ReplyNickName", text(in, "ReplyNickName"));
		m.put("CommentContent", text(in, "CommentContent"));
		m.put("CreateDate", ClientArea.now());
		m.put("ImgHeadUrl", shop.getString("ImgLogoUrl"));
		n.getJSONArray("Comments").add(m);
		return Call.ok("评论成功");
	}

	public Object DelUserAlbumNotes(Call c, JSONObject shop) {
		JSONArray list = c.store.list(shop, "Notes");
		JSONObject n = ShopStore.find(list, "NId", c.p("NId"));
		if (n == null)
			return Call.fail("笔记不存在或已删除");
		list.remove(n);
		return Call.ok("删除成功");
	}

	/** A share the shop made (article, product ...) on a channel, kept in its Shares. */
	public Object AddAppShopShareInfo(Call c, JSONObject shop) {
		JSONObject in = c.pj("strJsonInput");
		if (text(in, "ShareChannel").isEmpty())
			return Call.fail("分享平台为空");
		JSONObject r = new JSONObject(true);
		r.putAll(in);
		r.put("CreateDate", ClientArea.now());
		c.store.list(shop, "Shares").add(r);
		return Call.ok();
	}

	// ---- notifications ----

	/**
	 * MessageListActivity: the notifications to the shop ("Notices", which the platform sends: Title, Sendtxt,
	 * Senddate, T the screen a tap opens (-1 none) and A, S, P its shop, subject or product), newest first; a page
	 * shown counts as read (NewContentTip's badge).
	 */
	public Object GetNoticeSmsInfoList(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "Notices");
		JSONArray newest = new JSONArray();
		for (int i = all.size() - 1; i >= 0; i--)
			newest.add(all.get(i));
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONArray rows = new JSONArray();
		for (Object o : ShopStore.page(newest, c.pi("PageNo"), size)) {
			JSONObject n = (JSONObject) o;
			n.put("IsRead", 1);
			JSONObject row = new JSONObject(true);
			for (String k : new String[] { "Title", "Sendtxt", "Senddate", "A", "P" })
				row.put(k, text(n, k));
			row.put("T", n.containsKey("T") ? n.getIntValue("T") : -1);
			row.put("S", n.getIntValue("S"));
			row.put("G", n.getIntValue("G"));
			rows.add(row);
		}
		JSONObject r = Call.okList("NoticeSmsInfoList", rows);
		r.put("PageCount", ShopStore.pageCount(all.size(), size));
		return r;
	}

	static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
