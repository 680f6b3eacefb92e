/*
 * Creates and upgrades the app's SQLite database, the file named by FileUtils.PATH followed by
 * xuanke.db. The database holds four tables: a one-column history table, a Browse table, a lession
 * table and a push table. SqlColumns supplies every table and column name, so each statement built
 * here uses one shared spelling. SQLiteOpenHelper calls onCreate when the file is new and
 * onUpgrade when its stored version is below DATABASE_VERSION. onUpgrade drops only the history
 * table and then reruns onCreate, whose IF NOT EXISTS clauses leave existing tables and their rows
 * untouched.
 */
package com.lordero.xuanke.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.lordero.xuanke.utils.FileUtils;

public class XuankeDatabaseHelper extends SQLiteOpenHelper{

	private static final boolean DEBUG = false;
	private static final String TAG = XuankeDatabaseHelper.class.getSimpleName();
	/**
	 * Stored inside the database file; raising it makes SQLiteOpenHelper call onUpgrade the next
	 * time an older file is opened.
	 */
	private static final int DATABASE_VERSION = 3;
	/**
	 * A path prefix plus the file name; deleteDatabase passes this same string, so it removes the
	 * file this helper opens.
	 */
	public static  final String DATABASE_NAME = FileUtils.PATH + "xuanke.db";
	private Context mContext;

	public XuankeDatabaseHelper(Context context) {  
		// A null CursorFactory selects the default cursor, and the database is not opened until a
		// readable or writable database is first requested.
		super(context,DATABASE_NAME, null, DATABASE_VERSION);  
		mContext = context;
	}  
	@Override  
	public void onCreate(SQLiteDatabase db) {  
		// Every table uses BaseColumns._ID (the column _id) as an autoincrement key, so SQLite
		// does not hand out the id of a deleted row again.
		String createtable = "Create table IF NOT EXISTS " +
				SqlColumns.TABNAME +
				"(" +
				SqlColumns._ID +" integer primary key autoincrement," +
				SqlColumns.TITLE +
				" text not null);";
		// Browse keeps the title as a blob and every other field except B_uploadtime as not null
		// text, so an insert missing any of those columns is rejected.
		String Browsetable = "Create table IF NOT EXISTS " +
				SqlColumns.BTABNAME +
				"(" +
				SqlColumns._ID +" integer primary key autoincrement," +
				SqlColumns.B_TITLE +
				" blob not null," +
				SqlColumns.B_LESSID+
				" text not null," +
				SqlColumns.B_STARTTIME+
				" text not null," +
				SqlColumns.B_ENDTIME +
				" text not null," +
				SqlColumns.B_COMPANY+
				" text not null," +
				SqlColumns.B_FEETYPE +
				" text not null," +
				SqlColumns.B_LESSFEE +
				" text not null," +
				SqlColumns.B_TEACHER+
				" text not null," +
				SqlColumns.B_UPLOADTIME +
				" text," +
				SqlColumns.B_TIMESNUM +
				" text not null" +
				");";
		// Same shape as Browse without the upload time, plus L_day, L_ing and L_iswall; all twelve
		// value columns are not null.
		String Lesstable = "Create table IF NOT EXISTS " +
				SqlColumns.LESSTABLENAME +
				"(" +
				SqlColumns._ID +" integer primary key autoincrement," +
				SqlColumns.L_TItle +
				" blob not null," +
				SqlColumns.L_LESSID+
				" text not null," +
				SqlColumns.L_STARTTIME+
				" text not null," +
				SqlColumns.L_DAY +
				" text not null," +
				SqlColumns.L_ENDTIME +
				" text not null," +
				SqlColumns.L_COMPANY+
				" text not null," +
				SqlColumns.L_FEETYPE +
				" text not null," +
				SqlColumns.L_LESSFEE +
				" text not null," +
				SqlColumns.L_TEACHER+
				" text not null," +
				SqlColumns.L_TIMESNUM +
				" text not null," +
				SqlColumns.L_ING +
				" text not null,"+
				SqlColumns.L_ISWALL +
				" text not null"+
				");";

		String pushTable = "Create table IF NOT EXISTS " +
				SqlColumns.PUSHNAME +
				"(" +
				SqlColumns._ID +" integer primary key autoincrement," +
				SqlColumns.PUSH_ID + 
				" text not null," +
				SqlColumns.PUSH_ISWALL +
				" text not null,"+
				SqlColumns.PUSH_DAY+
				" text not null"+
				");";
		// Order does not matter here: no table references another, and each statement is skipped
		// when its table already exists.
		db.execSQL(pushTable);
		db.execSQL(createtable);
		db.execSQL(Browsetable);
		db.execSQL(Lesstable);
	}  

	/**
	 * The old and new version numbers are not read, so every upgrade runs the same steps; rows in
	 * Browse, lession and push survive because only history is dropped.
	 */
	@Override 
	public void onUpgrade(SQLiteDatabase db, int old, int newVersion) {
		String sql = " DROP TABLE IF EXISTS " +
				SqlColumns.TABNAME;
		db.execSQL(sql);

		// With IF NOT EXISTS this adds push to a file that lacks it and does nothing otherwise, so
		// onCreate's own create for push is then skipped.
		String pushTable = "Create table IF NOT EXISTS " +
				SqlColumns.PUSHNAME +
				"(" +
				SqlColumns._ID +" integer primary key autoincrement," +
				SqlColumns.PUSH_ID + 
				" text not null," +
				SqlColumns.PUSH_ISWALL +
				" text not null,"+
				SqlColumns.PUSH_DAY+
				" text not null"+
				");";
		db.execSQL(pushTable);
		// The history table dropped above, and any table an older version lacked, are made anew.
		onCreate(db);
	}
	
	/**
	 * Returns what Context.deleteDatabase reports: true only when the file was actually deleted.
	 */
	public static boolean deleteDatabase(Context context) {
		return context.deleteDatabase(DATABASE_NAME);
	}

	/**
	 * Inherits _ID from BaseColumns; the B_, L_ and PUSH_ prefixes mark the columns of the Browse,
	 * lession and push tables, while TITLE belongs to history.
	 */
	public static class SqlColumns implements BaseColumns {
		public static final String TABNAME = "history";
		public static final String B_TITLE = "B_title";
		public static final String PUSHNAME = "push";
		public static final String TITLE = "title";
		public static final String B_LESSID = "B_lessid";
		public static final String BTABNAME = "Browse";
		public static final String LESSTABLENAME = "lession";
		public static final String B_STARTTIME = "B_starttime";
		public static final String B_ENDTIME = "B_endtime";
		public static final String B_COMPANY = "B_company";
		public static final String B_FEETYPE = "B_feetype";
		public static final String B_LESSFEE = "B_lessonFee";
		public static final String B_TEACHER = "B_teacher";
		public static final String B_TIMESNUM = "B_timesNum";
		public static final String B_UPLOADTIME = "B_uploadtime";
		public static final String L_TItle = "l_title";
		public static final String L_LESSID = "L_lessid";
		public static final String L_STARTTIME = "L_starttime";
		public static final String L_DAY = "L_day";
		public static final String L_ENDTIME = "L_endtime";
		public static final String L_COMPANY = "L_company";
		public static final String L_FEETYPE = "L_feetype";
		public static final String L_LESSFEE = "L_lessonFee";
		public static final String L_TEACHER = "L_teacher";
		public static final String L_TIMESNUM = "L_timesNum";
		public static final String L_ING = "L_ing";
		public static final String SearchTabName = "search";
		public static final String L_ISWALL = "L_iswall";
		public static final String PUSH_ID = "push_id";
		public static final String PUSH_ISWALL = "push_iswall";
		public static final String PUSH_DAY = "push_day";
	}

}
