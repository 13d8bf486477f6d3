/*
 * Holds string keys plus mutable static state shared across screens: a single PaymentInfoEntity
 * instance and two order-type flags that start as false.
 */
package com.galmelio.utils;

import com.galmelio.client.PaymentInfoEntity;

public class HConstantUtil {
	public static final String PaymentInfoEntity_Key = "PaymentInfoEntity_Key";
	public static PaymentInfoEntity paymentInfoEntity = new PaymentInfoEntity();
	// 是否是短信购买产品
	public static boolean isSMSOrder = false;
	// 是否是领售单独的订单处理
	public static boolean isLingshouOrder = false;

	/**
	 * 门头专区路径
	 */
	public static final String MENTOU_IMAGE_PATH = "MENTOU_IMAGE_PATH";

}
