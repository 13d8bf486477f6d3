package com.galmelio.advert;

import com.galmelio.ui.OrderCommitActivity;

/**
 * 广告佣金、红包支付：与订单支付相同的支付页（OrderId、PayMoney，红包另带 WebSite）。
 */
public class AdvertPayActivity extends OrderCommitActivity {
}
