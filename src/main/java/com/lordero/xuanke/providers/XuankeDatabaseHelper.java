/*
 * Creates and upgrades the SQLite file xuanke.db with three tables: history, Browse and lession. A
 * fresh install gets all three from onCreate at version 3, with every column. A version-2 file
 * instead goes through onUpgrade, which adds B_uploadtime and L_userid in one transaction.
 * getInstance hands out a single helper per process, which the content provider uses.
 * deleteDatabase removes the whole file through the Context.
 */
package com.lordero.xuanke.providers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class XuankeDatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = XuankeDatabaseHelper.class.getSimpleName();
	public static final String DATABASE_NAME = "xuanke.db";
	private static final int DATABASE_VERSION = 3;
	private static final boolean DEBUG = false;
	/**
	 * Set lazily by getInstance. Because getInstance is synchronized, racing callers still end up
	 * with one helper.
	 */
	private static XuankeDatabaseHelper mInstance = null;

	/**
	 * Only the context of the first call is passed to the constructor; later contexts are ignored.
	 */
	static synchronized XuankeDatabaseHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new XuankeDatabaseHelper(context);
		}
		return mInstance;
	}

	/**
	 * SQLiteOpenHelper runs onCreate or onUpgrade on the first getReadableDatabase or
	 * getWritableDatabase, not here.
	 */
	public XuankeDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS on each statement makes these calls harmless on tables that already exist.
		createHistoryTables(db);
		createBrowseTables(db);
		createCollLessonTables(db);
	}

	/**
	 * 浏览历史表
	 * @param db
	 */
	private void createHistoryTables(SQLiteDatabase db){
		String browse = "Create table IF NOT EXISTS history"
				+ "(_id integer primary key autoincrement," + "title text not null);";
		db.execSQL(browse);
	}
	
	/**
	 * 浏览讲座
	 * @param db
	 */
	private void createBrowseTables(SQLiteDatabase db) {
		String browse = "Create table IF NOT EXISTS Browse"
				+ "(_id integer primary key autoincrement," 
				+ "B_title blob not null,"
				+ "B_lessid text not null,"
				+ "B_starttime text not null,"
				+ "B_endtime text not null,"
				+ "B_company text not null,"
				+ "B_feetype text not null,"
				+ "B_lessonFee text not null,"
				+ "B_teacher text not null,"
				+ "B_uploadtime text not null,"
				+ "B_timesNum text not null);";
		db.execSQL(browse);
	}
	/**
	 * 收藏讲座
	 * @param db
	 */
	private void createCollLessonTables(SQLiteDatabase db) {
		String less = "Create table IF NOT EXISTS lession"
				+ "(_id integer primary key autoincrement," 
				+ "l_title blob not null,"
				+ "L_lessid text not null,"
				+ "L_starttime text not null,"
				+ "L_day text not null,"
				+ "L_endtime text not null,"
				+ "L_company text not null,"
				+ "L_feetype text not null,"
				+ "L_lessonFee text not null,"
				+ "L_teacher text not null,"
				+ "L_timesNum text not null,"
				+ "L_ing text not null,"
				+ "L_iswall text not null,"
				+ "L_userid text not null);";
		db.execSQL(less);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
		switch (oldVersion) {
		// DATABASE_VERSION - 1 is 2, so only a file at version 2 reaches the ALTER statements;
		// other old versions fall through the switch unchanged.
		case DATABASE_VERSION - 1:
			if (currentVersion > DATABASE_VERSION - 1) {
				// Both ALTER statements commit together or not at all. An exception is logged and
				// rethrown, so the version stays 2 and the upgrade runs again at the next open.
				db.beginTransaction();
				try {
					upgradeDatabaseToVersion3(db);
					db.setTransactionSuccessful();
				} catch (Throwable ex) {
					Log.e(TAG, ex.getMessage(), ex);
					throw ex;
				} finally {
					db.endTransaction();
				}
			}
			break;
		}
	}

	private void upgradeDatabaseToVersion3(SQLiteDatabase db) {
		// SQLite adds a NOT NULL column to a table with rows only with a default.
		db.execSQL("ALTER TABLE Browse ADD COLUMN B_uploadtime text not null default ''");
		db.execSQL("ALTER TABLE lession ADD COLUMN L_userid text not null default ''");
	}

	/**
	 * Removes xuanke.db and its companion files, returning false if nothing was deleted.
	 */
	public static boolean deleteDatabase(Context context) {
		return context.deleteDatabase(DATABASE_NAME);
	}

}
