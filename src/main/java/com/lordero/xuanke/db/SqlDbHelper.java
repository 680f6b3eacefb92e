/*
 * Manages the SQLite database for this app. SQLiteOpenHelper calls onCreate when the database has
 * no schema yet and onUpgrade when the stored version is below DATABASE_Version. onCreate builds
 * three tables: history with a title, Browse, and lession. Browse and lession hold course fields
 * such as id, times, company, fee and teacher. All table and column names come from the nested
 * SqlColumns, so queries elsewhere should use those constants rather than literals.
 */
package com.lordero.xuanke.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.lordero.xuanke.utils.FileUtils;

public class SqlDbHelper extends SQLiteOpenHelper{
	/**
	 * Built from FileUtils.PATH, so the file lives wherever that path points; deleteDatabase uses
	 * the same name.
	 */
	public static final String DATABASE_NAME=FileUtils.PATH+"xuanke.db";
	/**
	 * Raising this number makes the helper run onUpgrade on an existing file with a lower version,
	 * which drops and recreates every table.
	 */
	private static final int DATABASE_Version=2;
	private Context mContext;
	public SqlDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_Version);
		mContext=context;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is not null, so an insert that leaves any field out fails. The two title
		// columns are blob, and the times and fees are stored as text.
		String sql="Create table "+SqlColumns.TABNAME+"("
				+"_id integer primary key autoincrement,"
				+SqlColumns.TITLE+" text "+"not null);";
		String sql2="Create table "+SqlColumns.BTABNAME+"("
				+"_id integer primary key autoincrement,"
				+SqlColumns.B_TITLE+" blob "+"not null,"
				+SqlColumns.B_LESSID+" text "+"not null,"
				+SqlColumns.B_STARTTIME+" text "+"not null,"
				+SqlColumns.B_ENDTIME+" text "+"not null,"
				+SqlColumns.B_COMPANY+" text "+"not null,"
				+SqlColumns.B_FEETYPE+" text "+"not null,"
				+SqlColumns.B_LESSFEE+" text "+"not null,"
				+SqlColumns.B_TEACHER+" text "+"not null,"
				+SqlColumns.B_TIMESNUM+" text "+"not null);";
		
		String sql3="Create table "+SqlColumns.LESSTABLENAME+"("
				+"_id integer primary key autoincrement,"
				+SqlColumns.L_TItle+" blob "+"not null,"
				+SqlColumns.L_LESSID+" text "+"not null,"
				+SqlColumns.L_STARTTIME+" text "+"not null,"
				+SqlColumns.L_DAY+" text "+"not null,"
				+SqlColumns.L_ENDTIME+" text "+"not null,"
				+SqlColumns.L_COMPANY+" text "+"not null,"
				+SqlColumns.L_FEETYPE+" text "+"not null,"
				+SqlColumns.L_LESSFEE+" text "+"not null,"
				+SqlColumns.L_TEACHER+" text "+"not null,"
				+SqlColumns.L_TIMESNUM+" text "+"not null,"
				+SqlColumns.L_ING+" text "+"not null,"
				+SqlColumns.L_ISWALL+" text "+"not null);";
		db.execSQL(sql);
		db.execSQL(sql2);
		db.execSQL(sql3);
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops history by its literal name, which equals SqlColumns.TABNAME.
		String sql=" DROP TABLE IF EXISTS history";
		db.execSQL(sql);
		// onCreate recreates every table, so all of them have to be dropped first
		db.execSQL(" DROP TABLE IF EXISTS "+SqlColumns.BTABNAME);
		db.execSQL(" DROP TABLE IF EXISTS "+SqlColumns.LESSTABLENAME);
		// Rebuilds the empty tables, so every stored row is lost whatever oldVersion was.
		onCreate(db);
	}
	public static boolean deleteDatabase(Context context) {
		// Returns whatever Context.deleteDatabase returns for this name, which is true when the
		// file was deleted.
		return context.deleteDatabase(DATABASE_NAME);
	}
	/**
	 * BaseColumns supplies _ID as "_id", which matches the primary key column declared in each
	 * table here.
	 */
	public static class SqlColumns implements BaseColumns{
		public static final String TABNAME="history";
		public static final String TITLE="title";
		public static final String BTABNAME="Browse";
		public static final String B_TITLE="B_title";
		public static final String B_LESSID="B_lessid";
		public static final String B_STARTTIME="B_starttime";
		public static final String B_ENDTIME="B_endtime";
		public static final String B_COMPANY="B_company";
		public static final String B_FEETYPE="B_feetype";
		public static final String B_LESSFEE="B_lessonFee";
		public static final String B_TEACHER="B_teacher";
		public static final String B_TIMESNUM="B_timesNum";
		
		public static final String LESSTABLENAME="lession";
		public static final String L_TItle="l_title";
		public static final String L_LESSID="L_lessid";
		public static final String L_STARTTIME="L_starttime";
		public static final String L_DAY="L_day";
		public static final String L_ENDTIME="L_endtime";
		public static final String L_COMPANY="L_company";
		public static final String L_FEETYPE="L_feetype";
		public static final String L_LESSFEE="L_lessonFee";
		public static final String L_TEACHER="L_teacher";
		public static final String L_TIMESNUM="L_timesNum";
		public static final String L_ISWALL="L_iswall";
		public static final String L_ING="L_ing";
		public static final String SearchTabName="search";
		
	}
}
