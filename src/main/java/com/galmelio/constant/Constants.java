package com.galmelio.constant;

/**
 * The order being paid through WeChat, kept while the payment screen is away.
 */
public class Constants {
	public static String OrderId;
	public static String PayMoney;
	public static String WebSite;
}
