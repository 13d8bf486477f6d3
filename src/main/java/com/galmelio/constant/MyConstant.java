package com.galmelio.constant;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.entity.Product;
import com.galmelio.entity.PushMsgEntity;
import com.galmelio.entity.RL_UserInfo;
import com.galmelio.entity.ShopProductInfoEntity;
import com.galmelio.entity.WebCartOrderItemsPfConvert;

import java.util.ArrayList;

/**
 * State shared by the screens of one process: search keywords and results, the chat and push
 * state, and the shopping-cart mode.
 */
public class MyConstant {
	/** Appended to the signed parameters before the MD5 of a payment request. */
	public static String MD5_STR = "&key=CHANGEME";

	/** RongIM connection: 0 not connected, 1 connected, 2 token rejected. */
	public static int isVerificaty = 0;
	/** True once the unread-count listener is registered with RongIM. */
	public static boolean issetUnreadCount = false;
	public static boolean isLogOut = false;
	public static boolean isFromRLMessage = false;
	public static boolean isFromPublish = false;

	public static ArrayList<RL_UserInfo> ry_userList = new ArrayList<RL_UserInfo>();
	public static ArrayList<PushMsgEntity> push_msg_list = new ArrayList<PushMsgEntity>();

	public static String search_keywords;
	public static ArrayList<String> search_history = new ArrayList<String>();
	public static ArrayList<String> historyTag = new ArrayList<String>();

	/** Results of the current goods search, shared with the result fragments. */
	public static ArrayList<Product> list = new ArrayList<Product>();
	/** Shop goods search results by sort: sales, rating, time, price (two directions). */
	public static ArrayList<ShopProductInfoEntity> list1 = new ArrayList<ShopProductInfoEntity>();
	public static ArrayList<ShopProductInfoEntity> list2 = new ArrayList<ShopProductInfoEntity>();
	public static ArrayList<ShopProductInfoEntity> list3 = new ArrayList<ShopProductInfoEntity>();
	public static ArrayList<ShopProductInfoEntity> list4 = new ArrayList<ShopProductInfoEntity>();
	public static ArrayList<ShopProductInfoEntity> list5 = new ArrayList<ShopProductInfoEntity>();

	public static int sort_list_tag = 0;
	public static int dingdan_popwindow_tag = -1;
	/** 0 wholesale orders, 1 retail orders. */
	public static int wholesal_retail = 0;
	public static ArrayList<TextView> top_list1 = new ArrayList<TextView>();
	public static ArrayList<TextView> top_list2 = new ArrayList<TextView>();
	public static ArrayList<LinearLayout> top_list3 = new ArrayList<LinearLayout>();

	/** "normal", "delete_red" or "deleteAll". */
	public static String shopping_model = "normal";
	public static ArrayList<WebCartOrderItemsPfConvert> delete_list = new ArrayList<WebCartOrderItemsPfConvert>();
}
