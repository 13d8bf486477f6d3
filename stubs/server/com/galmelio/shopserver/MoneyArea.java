package com.galmelio.shopserver;

/**
 * Web service stand-in (see ShopServer), money: account, ledger, withdrawals, Zhima transfers, statistics, real name.
 */
public class MoneyArea {
}
