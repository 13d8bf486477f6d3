/*
 * Stores push notifications in a local SQLite table. insertMsg copies the fields of one
 * NotifyDataBase item into a new row. getDb opens the database through DBHelper, which creates the
 * table the first time the file is opened. insertMsg closes the database again after its single
 * insert.
 */
package com.galmelio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galmelio.entity.NotifyDataBase;

/**
 * Notifications received by push, one row per notification and shop.
 */
public class NotifiListTable {
	private static final String DB_NAME = "notifilist.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "NotifiList";

	private static class DBHelper extends SQLiteOpenHelper {
		DBHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLite assigns ListId through AUTOINCREMENT, so inserted rows need not carry an id.
			// NotifiID is a plain column, so inserting the same notification twice gives two rows.
			db.execSQL("CREATE TABLE " + TABLE + " (ListId INTEGER PRIMARY KEY AUTOINCREMENT, NotifiID INTEGER, ShopNo TEXT,"
					+ " NotifiTitle TEXT, NotifiText TEXT, BeginTime TEXT, EndTime TEXT, ImgUrl TEXT, TagName TEXT, Status INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * Builds the helper on the application context, so the helper keeps no reference to a passed
	 * activity. Each call opens a fresh connection that the caller must close.
	 */
	private static SQLiteDatabase getDb(Context context) {
		return new DBHelper(context.getApplicationContext()).getWritableDatabase();
	}

	public static void insertMsg(Context context, NotifyDataBase item) {
		ContentValues values = new ContentValues();
		values.put("NotifiID", item.getNotifiID());
		values.put("ShopNo", item.getShopNo());
		values.put("NotifiTitle", item.getNotifiTitle());
		values.put("NotifiText", item.getNotifiText());
		values.put("BeginTime", item.getBeginTime());
		values.put("EndTime", item.getEndTime());
		values.put("ImgUrl", item.getImgUrl());
		values.put("TagName", item.getTagName());
		values.put("Status", item.getStatus());
		SQLiteDatabase db = getDb(context);
		db.insert(TABLE, null, values);
		db.close();
	}
}
