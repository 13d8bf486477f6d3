package com.galmelio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galmelio.entity.ProductAlarm;
import com.galmelio.utils.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Reminders set on time-limited products. Times are stored as "yyyy-MM-dd HH:mm:ss", so text order
 * is time order. RemindFlag is 0 until the reminder has been shown, then 1.
 */
public class ProductAlarmTable {
	private static final String DB_NAME = "productalarm.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "ProductAlarm";
	/** An alarm whose activity began more than five minutes ago is out of date. */
	private static final long OUT_TIME = 5 * 60 * 1000;

	private static class DBHelper extends SQLiteOpenHelper {
		DBHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (ActId INTEGER, ProductId TEXT, AlarmTime TEXT, RemindFlag INTEGER DEFAULT 0,"
					+ " NoteText TEXT, SetTime TEXT, BeginTime TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private static SQLiteDatabase getDb(Context context) {
		return new DBHelper(context.getApplicationContext()).getWritableDatabase();
	}

	/** Server time minus five minutes, in the stored format. */
	private static String outTimeLimit() {
		long now = BaseApplication.getInstance().GetServiceTime();
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now - OUT_TIME));
	}

	private static ArrayList<ProductAlarm> query(Context context, String selection, String[] args) {
		ArrayList<ProductAlarm> list = new ArrayList<ProductAlarm>();
		SQLiteDatabase db = getDb(context);
		Cursor c = db.query(TABLE, null, selection, args, null, null, "AlarmTime");
		try {
			while (c.moveToNext()) {
				ProductAlarm alarm = new ProductAlarm();
				alarm.setActId(c.getInt(c.getColumnIndex("ActId")));
				alarm.setProductId(c.getString(c.getColumnIndex("ProductId")));
				alarm.setAlarmTime(c.getString(c.getColumnIndex("AlarmTime")));
				alarm.setRemindFlag(c.getInt(c.getColumnIndex("RemindFlag")));
				alarm.setNoteText(c.getString(c.getColumnIndex("NoteText")));
				alarm.setSetTime(c.getString(c.getColumnIndex("SetTime")));
				alarm.setBeginTime(c.getString(c.getColumnIndex("BeginTime")));
				list.add(alarm);
			}
		} finally {
			c.close();
			db.close();
		}
		return list;
	}

	/** Every alarm, earliest alarm time first. */
	public static ArrayList<ProductAlarm> GetAllAlarm(Context context) {
		return query(context, null, null);
	}

	/** Alarms not yet reminded, earliest alarm time first. */
	public static ArrayList<ProductAlarm> GetNoAlarmList(Context context) {
		return query(context, "RemindFlag = ?", new String[] { "0" });
	}

	/** Alarms whose activity began more than five minutes ago. */
	public static ArrayList<ProductAlarm> GetFiveMinAlarm(Context context) {
		return query(context, "BeginTime < ?", new String[] { outTimeLimit() });
	}

	/** Deletes the alarms that GetFiveMinAlarm returns. */
	public static void DelBeginAlarmItem(Context context) {
		SQLiteDatabase db = getDb(context);
		db.delete(TABLE, "BeginTime < ?", new String[] { outTimeLimit() });
		db.close();
	}

	public static void DelProductAlarmByActId(int ActId, Context context) {
		SQLiteDatabase db = getDb(context);
		db.delete(TABLE, "ActId = ?", new String[] { String.valueOf(ActId) });
		db.close();
	}

	/** Marks the alarm of the activity as reminded. */
	public static void UpRemind(Context context, int ActId) {
		ContentValues values = new ContentValues();
		values.put("RemindFlag", 1);
		SQLiteDatabase db = getDb(context);
		db.update(TABLE, values, "ActId = ?", new String[] { String.valueOf(ActId) });
		db.close();
	}
}
