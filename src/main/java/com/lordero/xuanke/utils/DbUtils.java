/*
 * Reads and writes the app's SQLite tables: lessons in lession, browsed lessons in Browse, search
 * titles in history and reminder flags in push. Every method opens a writable database through its
 * own XuankeDatabaseHelper, runs one query, insert, update or delete, and releases the helper,
 * database and any cursor through closeIO in a finally block or inline. Instance methods, and
 * static methods that take no Context, use the static context field that only the constructor
 * sets, so a DbUtils must be constructed before they run. Insert methods first look for an
 * existing row with isexite or isexitekech, each opening its own connection, and skip duplicates.
 * Most failures are swallowed or only printed, so callers get an empty list, false or 0 instead of
 * an exception.
 */
package com.lordero.xuanke.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lordero.xuanke.db.XuankeDatabaseHelper;
import com.lordero.xuanke.entity.NewDataEntity;
import com.lordero.xuanke.entity.XuankeEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DbUtils {
    /**
     * Static, so it is shared by every instance and by the static methods; each construction
     * replaces it, and the last Context passed to any constructor is the one all context-less
     * methods use.
     */
    private static Context context;

    public DbUtils(Context context) {
        super();
        // Assigns through this, but because the field is static the new value is seen everywhere,
        // not only by this instance.
        this.context = context;
    }

    public static void delAllData() {
        // Declared outside the try and set to null so the finally block can close whatever was
        // opened before a failure.
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();
            // Runs on the shared static context. SQLite has no DROP DATABASE, so the file itself
            // is deleted; any failure is printed and the connection is still closed.
            XuankeDatabaseHelper.deleteDatabase(context);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd);
        }
    }

    // 保存历史数据
    public static void intohisData(Context context, String str) {
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // isexite compares only the text before the first ';' of each stored title, so a
            // stored 'math;x' makes str 'math' count as present and skips the insert, while a new
            // str 'a;b' never equals the stored prefix 'a' and is inserted again.
            if (isexite(context, "history", "title", str)) {
                Log.e("info", "存在");
            } else {
                ContentValues cv = new ContentValues();
                cv.put("title", str);
                sd.insert("history", null, cv);
            }
        } catch (Exception e) {
        } finally {
            closeIO(pd, sd);
        }
    }

    // 删除指定字段数据
    public static void delbystr(Context context, String DBname, String tabcol, String str) {
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor cursor = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // Fetches only tabcol for every row and compares in Java, so the whole table is
            // scanned whatever its size.
            cursor = sd.query(DBname, new String[] { tabcol }, null, null, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
            } else {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(tabcol));
                    // A NULL value in tabcol makes title null, so equals throws; the empty catch
                    // swallows it and the scan stops at that row.
                    if (title.equals(str)) {
                        // Table and column names are joined into the SQL and only the value is
                        // bound, so DBname and tabcol must be real identifiers. One DELETE removes
                        // every row equal to str, so later matches in the loop run the same
                        // statement on rows already gone.
                        sd.execSQL("DELETE FROM " + DBname + " where " + tabcol + "=?", new Object[] { str });
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            closeIO(pd, sd, cursor);
        }
    }

    // 清空所有数据
    public static void delall(Context context, String tabcol) {
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor cursor = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            cursor = sd.query(tabcol, null, null, null, null, null, null);
            // Here the parameter named tabcol is a table name; the DELETE has no where clause, so
            // it empties the table but keeps its schema.
            sd.execSQL("DELETE FROM " + tabcol);
        } catch (Exception e) {
        } finally {
            closeIO(pd, sd, cursor);
        }
    }

    // 单表数据清空方法
    public static void delData(Context context, String str) {
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();
            // str is the table name, spliced into the SQL unbound; every row is removed and any
            // error is swallowed without notice.
            sd.execSQL("DELETE FROM " + str);
        } catch (Exception e) {
        } finally {
            closeIO(pd, sd);
        }
    }

    // 判断某个字段数据是否存在
    public static boolean isexite(Context context, String DBname, String tabcol, String str) {

        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor cursor = null;
        boolean isex = false;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // No selection is passed, so every row's tabcol value is loaded and tested in Java.
            cursor = sd.query(DBname, new String[] { tabcol }, null, null, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
               
            } else {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(tabcol));
                    // Only the part before the first ';' counts: stored 'A01;x' matches str 'A01',
                    // and a value with no ';' is compared whole. A stored value of just ';' splits
                    // to an empty array, so title2[0] throws and the method returns whatever isex
                    // held at that point.
                    String[] title2 = title.split(";");
                    if (title2[0].equals(str)) {
                        // The loop keeps scanning after a match; isex only ever moves from false
                        // to true.
                        isex = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd, cursor);
        }
        return isex;
    }

    // 判断当天课堂是否存在
    public static boolean isexiteDay(Context context, String time) {

        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor cursor = null;
        Boolean isex = false;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // Matches any row whose L_starttime contains time as a substring; a '%' or '_' inside
            // time acts as a LIKE wildcard, and SQLite's LIKE ignores ASCII case.
            cursor = sd.query("lession", null, "L_starttime like ?", new String[] { "%" + time + "%" }, null, null,
                    null);

            if (cursor == null || cursor.getCount() == 0) {
            } else {
                // Any returned row makes the result true; the loop only walks the cursor.
                while (cursor.moveToNext()) {
                    isex = true;
                }
            }
        } catch (Exception e) {
        } finally {
            closeIO(pd, sd, cursor);
        }
        return isex;
    }

    // 读取本地历史btn按钮
    public static List<String> ReadHistory(Context context) {
        // Created before the try, so on a failure the caller gets the titles read so far or an
        // empty list, never null.
        List<String> list = new ArrayList<String>();
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor c = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // No ORDER BY, so titles come back in SQLite's unspecified order and exactly as
            // stored, including any ';' suffix.
            c = sd.query("history", null, null, null, null, null, null);

            if (c == null || c.getCount() == 0) {

            } else {
                while (c.moveToNext()) {
                    String title = c.getString(c.getColumnIndexOrThrow("title"));
                    list.add(title);
                }
            }
        } catch (Exception e) {
        } finally {
            closeIO(pd, sd, c);
        }
        return list;
    }

    // 浏览课程保存
    public static void intoLiuLan(Context context, String title, String lessid, String starttime, String endtime,
                                  String company, String feetype, String lessfee, String teacher, String timenub) {
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // The duplicate check on B_lessid uses isexite's before-';' rule and opens a second
            // connection while sd is still open.
            if (isexite(context, "Browse", "B_lessid", lessid)) {
                Log.e("info", "存在");
            } else {
                ContentValues cv = new ContentValues();
                cv.put("B_title", title);
                cv.put("B_lessid", lessid);
                cv.put("B_starttime", starttime);
                cv.put("B_endtime", endtime);
                cv.put("B_company", company);
                cv.put("B_feetype", feetype);
                cv.put("B_lessonFee", lessfee);
                cv.put("B_teacher", teacher);
                cv.put("B_timesNum", timenub);
                // B_uploadtime is not set by this insert, though ReadBrowse reads it, so its value
                // comes from the table definition.
                sd.insert("Browse", null, cv);
            }
        } catch (Exception e) {
        } finally {
            closeIO(pd, sd);
        }
    }

    /**
     * Maps each Browse row to a NewDataEntity and returns an empty list when the table is empty or
     * a read fails.
     */
    public static List<NewDataEntity> ReadBrowse(Context context) {
        List<NewDataEntity> entity = new ArrayList<NewDataEntity>();
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor c = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            c = sd.query("Browse", null, null, null, null, null, null);

            if (c == null || c.getCount() == 0) {
            } else {
                while (c.moveToNext()) {
                    String lessonId = c.getString(c.getColumnIndexOrThrow("B_lessid"));
                    String lessonTitle = c.getString(c.getColumnIndexOrThrow("B_title"));
                    String timeStart = c.getString(c.getColumnIndexOrThrow("B_starttime"));
                    String timeEnd = c.getString(c.getColumnIndexOrThrow("B_endtime"));
                    String feeType = c.getString(c.getColumnIndexOrThrow("B_feetype"));
                    String lessonFee = c.getString(c.getColumnIndexOrThrow("B_lessonFee"));
                    String timesNum = c.getString(c.getColumnIndexOrThrow("B_timesNum"));
                    String company = c.getString(c.getColumnIndexOrThrow("B_company"));
                    String teacherName = c.getString(c.getColumnIndexOrThrow("B_teacher"));
                    String uploadTime = c.getString(c.getColumnIndexOrThrow("B_uploadtime"));
                    // The constructor takes id, title, upload time, start, end, fee type, fee,
                    // times, company, teacher, an order that differs from the reads above, so any
                    // edit must keep the arguments aligned.
                    NewDataEntity data = new NewDataEntity(lessonId, lessonTitle, uploadTime, timeStart, timeEnd,
                            feeType, lessonFee, timesNum, company, teacherName);
                    entity.add(data);
                }
            }
        } catch (Exception e) {
        } finally {
            closeIO(pd, sd, c);
        }
        return entity;
    }

    // 保存多条课程数据
    public static List<XuankeEntity> intoLess(Context context, List<XuankeEntity> list) {
        // Nothing is added to this list, so the value returned is an empty list whatever the
        // input; the inserts are the method's only effect.
        List<XuankeEntity> entity = new ArrayList<XuankeEntity>();
        SQLiteDatabase sd;
        XuankeDatabaseHelper pd;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();
            // Each insert runs on its own with no surrounding transaction, so rows inserted before
            // an exception remain in the table.
            for (int i = 0; i < list.size(); i++) {
                String lessid = list.get(i).getLessonId();
                String title = list.get(i).getLessonTitle();
                String starttime = list.get(i).getTimeStart();
                String endtime = list.get(i).getTimeEnd();
                String day = list.get(i).getDay();
                String company = list.get(i).getCompany();
                String feetype = list.get(i).getFeeType();
                String lessfee = list.get(i).getLessonFee();
                String teacher = list.get(i).getTeacherName();
                String timenub = list.get(i).getTimesNum();
                String iswall = list.get(i).getIsWarn();

                // Each item costs a separate isexite call that opens another connection and scans
                // the whole lession table.
                boolean isex = isexite(context, "lession", "L_lessid", lessid);

                if (isex) {
                    Log.e("info", "存在");
                } else {
                    ContentValues cv = new ContentValues();
                    // SQLite matches column names without regard to case, so l_title here and the
                    // L_ prefixed names elsewhere resolve the same way.
                    cv.put("l_title", title);
                    cv.put("L_lessid", lessid);
                    cv.put("L_day", day);
                    cv.put("L_starttime", starttime);
                    cv.put("L_endtime", endtime);
                    cv.put("L_endtime", endtime);
                    cv.put("L_company", company);
                    cv.put("L_feetype", feetype);
                    cv.put("L_lessonFee", lessfee);
                    cv.put("L_teacher", teacher);
                    cv.put("L_timesNum", timenub);
                    cv.put("L_iswall", iswall);
                    sd.insert("lession", null, cv);
                }
            }
            // These closes run only when the loop finishes; on an exception the catch prints it
            // and returns.
            sd.close();
            pd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Sets L_iswall to the text '1' or '0' on rows whose L_lessid equals the lesson's id, and
     * returns the number of rows changed, which is 0 when no row matches or an exception is
     * thrown.
     */
    public int updateOneLession(XuankeEntity lession,boolean isOpen){
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        int count = 0;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            ContentValues cv = new ContentValues();
            if(isOpen){
                cv.put("L_iswall", "1");
            }else{
                cv.put("L_iswall", "0");
            }
            String whereSql = "L_lessid=?";
            count = sd.update("lession",cv,whereSql,new String[] { lession.getLessonId() });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd);
        }
        return count;
    }

    //删除一条课程
    public int removeOneLession(XuankeEntity lession){
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        int isdel = 0;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            //条件
            String  jibie = "= ?";
            //删除
            isdel = sd.delete("lession","L_lessid"+ jibie, new String[] { lession.getLessonId() });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd);
        }
        return isdel;
    }

    //保存一条数据
    public int intoOneLession(XuankeEntity lession) {
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        int count = 0;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();
            String lessid = lession.getLessonId();
            String title = lession.getLessonTitle();
            String starttime = lession.getTimeStart();
            String endtime = lession.getTimeEnd();
            String day = lession.getDay();
            String company = lession.getCompany();
            String feetype = lession.getFeeType();
            String lessfee = lession.getLessonFee();
            String teacher = lession.getTeacherName();
            String timenub = lession.getTimesNum();
            String iswall = lession.getIsWarn();

            // isexitekech first lets SQLite keep only ids containing lessid, then applies the same
            // before-';' equality test as isexite.
            boolean isex = isexitekech(context, "lession", "L_lessid", lessid);

            if (!isex) {
                ContentValues cv = new ContentValues();
                cv.put("l_title", title);
                cv.put("L_lessid", lessid);
                cv.put("L_day", day);
                cv.put("L_starttime", starttime);
                cv.put("L_endtime", endtime);
                cv.put("L_endtime", endtime);
                cv.put("L_company", company);
                cv.put("L_feetype", feetype);
                cv.put("L_lessonFee", lessfee);
                cv.put("L_teacher", teacher);
                cv.put("L_timesNum", timenub);
                cv.put("L_iswall", "0");//提示状态,默认不提示
                cv.put("L_ing", "1");//预约成功状态
                // insert yields the new row id or -1, mapped here to 1 or 0; an id that already
                // exists also leaves count at 0, so 0 does not tell a duplicate from a failed
                // insert.
                count = sd.insert("lession", null, cv) == -1 ? 0 : 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd);
        }
        // 1 when the lesson was inserted, else 0.
        return count;
    }

    /**
     * Like isexite, but the LIKE filter is always on L_lessid whatever tabcol is. For str 'A1' the
     * query returns ids such as 'A1', 'A12' or 'xA1', and only a tabcol value equal to 'A1' before
     * its first ';' sets the result true.
     */
    public static boolean isexitekech(Context context, String DBname, String tabcol, String str) {

        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor cursor = null;
        boolean isex = false;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            cursor = sd.query(DBname, null, "L_lessid like ?", new String[] { "%" + str + "%" }, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
            } else {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(tabcol));
                    String[] title2 = title.split(";");
                    if (title2[0].equals(str)) {
                        isex = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd, cursor);
        }
        return isex;
    }

    // 每日课程保存数据
    public List<XuankeEntity> intoLess(List<XuankeEntity> list, int type) {

        List<XuankeEntity> entity = new ArrayList<XuankeEntity>();
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();
            for (int i = 0; i < list.size(); i++) {
                String lessid = list.get(i).getLessonId();
                String title = list.get(i).getLessonTitle();
                String starttime = list.get(i).getTimeStart();
                String endtime = list.get(i).getTimeEnd();
                String day = list.get(i).getDay();
                String company = list.get(i).getCompany();
                String feetype = list.get(i).getFeeType();
                String lessfee = list.get(i).getLessonFee();
                String teacher = list.get(i).getTeacherName();
                String timenub = list.get(i).getTimesNum();
                String iswall = list.get(i).getIsWarn();

                // Unlike the static overload, resources are closed in finally, so they are
                // released even when an insert throws.
                boolean isex = isexite(context, "lession", "L_lessid", lessid);

                if (isex) {
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("l_title", title);
                    cv.put("L_lessid", lessid);
                    cv.put("L_day", day);
                    cv.put("L_starttime", starttime);
                    cv.put("L_endtime", endtime);
                    cv.put("L_endtime", endtime);
                    cv.put("L_company", company);
                    cv.put("L_feetype", feetype);
                    cv.put("L_lessonFee", lessfee);
                    cv.put("L_teacher", teacher);
                    cv.put("L_timesNum", timenub);
                    cv.put("L_iswall", iswall);
                    // type 1 stores L_ing as '1' and type 0 as '0'; any other type leaves L_ing
                    // out of the insert, so the column gets whatever the table defines for it.
                    if (type == 1) {
                        cv.put("L_ing", "1");
                    } else if (type == 0) {
                        cv.put("L_ing", "0");
                    }
                    sd.insert("lession", null, cv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd);
        }
        return entity;
    }

    // 读取本地每日课程数据
    public static List<XuankeEntity> ReadLess(Context context, String time) {
        List<XuankeEntity> entity = new ArrayList<XuankeEntity>();
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor c = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // Same substring match as isexiteDay, so passing a day string returns every lesson
            // whose start time contains it.
            c = sd.query("lession", null, "L_starttime  like ?", new String[] { "%" + time + "%" }, null, null, null);
            if (c == null || c.getCount() == 0) {

            } else {
                while (c.moveToNext()) {
                    String timeStart = c.getString(c.getColumnIndexOrThrow("L_starttime"));
                    String lessonTitle = c.getString(c.getColumnIndexOrThrow("l_title"));
                    String lessonId = c.getString(c.getColumnIndexOrThrow("L_lessid"));
                    String timeEnd = c.getString(c.getColumnIndexOrThrow("L_endtime"));
                    String lessonFee = c.getString(c.getColumnIndexOrThrow("L_lessonFee"));
                    String timesNum = c.getString(c.getColumnIndexOrThrow("L_timesNum"));
                    String company = c.getString(c.getColumnIndexOrThrow("L_company"));
                    String teacherName = c.getString(c.getColumnIndexOrThrow("L_teacher"));
                    String feetype = c.getString(c.getColumnIndexOrThrow("L_feetype"));
                    String iswall = c.getString(c.getColumnIndexOrThrow("L_iswall"));
                    String day = c.getString(c.getColumnIndexOrThrow("L_day"));
                    Log.e("info",lessonTitle);
                    // The XuankeEntity argument order is id, title, day, start, end, company,
                    // teacher, warn flag, fee, times, fee type; every lession reader in this class
                    // uses it.
                    XuankeEntity data = new XuankeEntity(lessonId, lessonTitle, day, timeStart, timeEnd, company,
                            teacherName, iswall, lessonFee, timesNum, feetype);
                    entity.add(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd, c);
        }
        return entity;
    }

    // 保存学生预约情况
    public static void pushsave(Context context, String id, String time, String iswall) {

        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // Skips the insert when some push_id equals id before its first ';', so this method
            // saves each id at most once, and a later call with a new time or iswall does not
            // change the stored row.
            boolean isex = isexite(context, "push", "push_id", id);

            if (isex) {

            } else {
                ContentValues cv = new ContentValues();
                cv.put("push_id", id);
                cv.put("push_day", time);
                cv.put("push_iswall", iswall);
                sd.insert("push", null, cv);
                Log.e("info", "保存成功=" + id + " " + time + " " + iswall);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd);
        }
    }

    // 关闭推送提醒
    public static void uppushData(String lessid) {
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // Uses the static context; binds lessid and sets push_iswall to 0 on every matching
            // row, returning nothing, so an unknown id passes silently.
            String sql = "update push set push_iswall = 0  where push_id = ?";
            sd.execSQL(sql, new Object[] { lessid });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd);
        }
    };

    // 关闭课程提醒
    public static void upData(String lessid) {
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // Same effect as updateOneLession with isOpen false, but by raw id, through the static
            // context and with no row count returned.
            String sql = "update lession set L_iswall = 0  where L_lessid = ?";
            sd.execSQL(sql, new Object[] { lessid });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd);
        }
    };

    // 判断学生某个数据
    public static boolean isexitedata(String DBname, String tabcol, String str) {

        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor cursor = null;
        boolean isex = false;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // Scans every row of DBname and needs a push_iswall column whichever table is named;
            // unlike isexite, tabcol is compared whole, with no ';' split.
            cursor = sd.query(DBname, null, null, null, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
            } else {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(tabcol));
                    String iswall = cursor.getString(cursor.getColumnIndexOrThrow("push_iswall"));
                    // True only when tabcol equals str exactly and push_iswall is the text '1'; a
                    // NULL in either column throws, so the catch returns false unless an earlier
                    // row already matched.
                    if (title.equals(str) && iswall.equals("1")) {
                        isex = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd, cursor);
        }
        return isex;
    }

    // 获取全部课程
    public List<XuankeEntity> getAllLession() {
        List<XuankeEntity> entity = new ArrayList<XuankeEntity>();
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor c = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // No selection or ORDER BY, so every lesson is returned in SQLite's unspecified order.
            c = sd.query("lession",  null, null, null, null, null, null);
            if (c == null || c.getCount() == 0) {
               
            } else {
                while (c.moveToNext()) {
                    String timeStart = c.getString(c.getColumnIndexOrThrow("L_starttime"));
                    String lessonTitle = c.getString(c.getColumnIndexOrThrow("l_title"));
                    String lessonId = c.getString(c.getColumnIndexOrThrow("L_lessid"));
                    String timeEnd = c.getString(c.getColumnIndexOrThrow("L_endtime"));
                    String lessonFee = c.getString(c.getColumnIndexOrThrow("L_lessonFee"));
                    String timesNum = c.getString(c.getColumnIndexOrThrow("L_timesNum"));
                    String company = c.getString(c.getColumnIndexOrThrow("L_company"));
                    String teacherName = c.getString(c.getColumnIndexOrThrow("L_teacher"));
                    String feetype = c.getString(c.getColumnIndexOrThrow("L_feetype"));
                    String iswarn = c.getString(c.getColumnIndexOrThrow("L_iswall"));
                    String day = c.getString(c.getColumnIndexOrThrow("L_day"));
                    XuankeEntity data = new XuankeEntity(lessonId, lessonTitle, day, timeStart, timeEnd, company,
                            teacherName, iswarn, lessonFee, timesNum, feetype);
                    entity.add(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd, c);
        }
        return entity;
    }
    // 查询没开始的课程
    public List<XuankeEntity> getNoStartLession() {
        List<XuankeEntity> entity = new ArrayList<XuankeEntity>();
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor c = null;
        try {
            // now is a zero-padded year-month-day text; L_day >= now compares strings, which
            // matches date order only when L_day uses the same format.
            String now = getNowTime();
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // now is spliced into the selection rather than bound; it comes from getNowTime, so it
            // holds only digits and dashes. With >= a lesson dated today counts as not started,
            // and rows sort by L_starttime as text, earliest first.
            c = sd.query("lession", null, "L_day >= '"+now+"'",null, null, null, "L_starttime asc");
            if (c == null || c.getCount() == 0) {

            } else {
                while (c.moveToNext()) {
                    String timeStart = c.getString(c.getColumnIndexOrThrow("L_starttime"));
                    String lessonTitle = c.getString(c.getColumnIndexOrThrow("l_title"));
                    String lessonId = c.getString(c.getColumnIndexOrThrow("L_lessid"));
                    String timeEnd = c.getString(c.getColumnIndexOrThrow("L_endtime"));
                    String lessonFee = c.getString(c.getColumnIndexOrThrow("L_lessonFee"));
                    String timesNum = c.getString(c.getColumnIndexOrThrow("L_timesNum"));
                    String company = c.getString(c.getColumnIndexOrThrow("L_company"));
                    String teacherName = c.getString(c.getColumnIndexOrThrow("L_teacher"));
                    String feetype = c.getString(c.getColumnIndexOrThrow("L_feetype"));
                    String iswarn = c.getString(c.getColumnIndexOrThrow("L_iswall"));
                    String day = c.getString(c.getColumnIndexOrThrow("L_day"));
                    XuankeEntity data = new XuankeEntity(lessonId, lessonTitle, day, timeStart, timeEnd, company,
                            teacherName, iswarn, lessonFee, timesNum, feetype);
                    entity.add(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd, c);
        }
        return entity;
    }
    // 查询已经开始的课程
    public List<XuankeEntity> getStartLession() {
        List<XuankeEntity> entity = new ArrayList<XuankeEntity>();
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor c = null;
        try {
            String now = getNowTime();
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // The complement of getNoStartLession: days strictly before today, latest start first.
            // A NULL L_day satisfies neither comparison, so such rows appear in neither list.
            c = sd.query("lession", null, "L_day < '"+now+"'",null, null, null, "L_starttime desc");
            if (c == null || c.getCount() == 0) {
                
            } else {
                while (c.moveToNext()) {
                    String timeStart = c.getString(c.getColumnIndexOrThrow("L_starttime"));
                    String lessonTitle = c.getString(c.getColumnIndexOrThrow("l_title"));
                    String lessonId = c.getString(c.getColumnIndexOrThrow("L_lessid"));
                    String timeEnd = c.getString(c.getColumnIndexOrThrow("L_endtime"));
                    String lessonFee = c.getString(c.getColumnIndexOrThrow("L_lessonFee"));
                    String timesNum = c.getString(c.getColumnIndexOrThrow("L_timesNum"));
                    String company = c.getString(c.getColumnIndexOrThrow("L_company"));
                    String teacherName = c.getString(c.getColumnIndexOrThrow("L_teacher"));
                    String feetype = c.getString(c.getColumnIndexOrThrow("L_feetype"));
                    String iswarn = c.getString(c.getColumnIndexOrThrow("L_iswall"));
                    String day = c.getString(c.getColumnIndexOrThrow("L_day"));
                    XuankeEntity data = new XuankeEntity(lessonId, lessonTitle, day, timeStart, timeEnd, company,
                            teacherName, iswarn, lessonFee, timesNum, feetype);
                    entity.add(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd, c);
        }
        return entity;
    }

    // 读取本地数据
    public List<XuankeEntity> getDayLession(String time) {
        List<XuankeEntity> entity = new ArrayList<XuankeEntity>();
        SQLiteDatabase sd = null;
        XuankeDatabaseHelper pd = null;
        Cursor c = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            sd = pd.getWritableDatabase();

            // Same query and mapping as ReadLess, but through the static context instead of a
            // passed one.
            c = sd.query("lession", null, "L_starttime  like ?", new String[] { "%" + time + "%" }, null, null, null);
            if (c == null || c.getCount() == 0) {
                
            } else {
                while (c.moveToNext()) {
                    String timeStart = c.getString(c.getColumnIndexOrThrow("L_starttime"));
                    String lessonTitle = c.getString(c.getColumnIndexOrThrow("l_title"));
                    String lessonId = c.getString(c.getColumnIndexOrThrow("L_lessid"));
                    String timeEnd = c.getString(c.getColumnIndexOrThrow("L_endtime"));
                    String lessonFee = c.getString(c.getColumnIndexOrThrow("L_lessonFee"));
                    String timesNum = c.getString(c.getColumnIndexOrThrow("L_timesNum"));
                    String company = c.getString(c.getColumnIndexOrThrow("L_company"));
                    String teacherName = c.getString(c.getColumnIndexOrThrow("L_teacher"));
                    String feetype = c.getString(c.getColumnIndexOrThrow("L_feetype"));
                    String iswall = c.getString(c.getColumnIndexOrThrow("L_iswall"));
                    String day = c.getString(c.getColumnIndexOrThrow("L_day"));
                    XuankeEntity data = new XuankeEntity(lessonId, lessonTitle, day, timeStart, timeEnd, company,
                            teacherName, iswall, lessonFee, timesNum, feetype);
                    entity.add(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIO(pd, sd, c);
        }
        return entity;
    }

    /**
     * Deletes the database file through XuankeDatabaseHelper.deleteDatabase with the given
     * Context; unlike delAllData, no connection is opened first.
     */
    public static void deleteDatabase(Context context) {
        XuankeDatabaseHelper pd = null;
        try {
            pd = new XuankeDatabaseHelper(context);
            XuankeDatabaseHelper.deleteDatabase(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Closes the helper, then the database, then the cursor, skipping any that are null so callers
     * can pass whatever they had opened before a failure. An exception from one close stops the
     * remaining closes and is only printed.
     */
    private static void closeIO(XuankeDatabaseHelper dbHelper, SQLiteDatabase db,Cursor c) {
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
            if (db != null) {
                db.close();
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Form for methods without a cursor, with the same order and null handling.
     */
    private static void closeIO(XuankeDatabaseHelper dbHelper, SQLiteDatabase db) {
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the current moment as zero-padded year-month-day joined by dashes in the default
     * time zone; a new SimpleDateFormat per call avoids sharing that non-thread-safe class between
     * threads.
     */
    public static String getNowTime() {
        Date date = new Date();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        String s = simpledateformat.format(date);
        return s;
    }
}
