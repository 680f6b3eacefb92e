/*
 * Publishes the history, Browse and lession tables to other components as a ContentProvider.
 * sURLMatcher turns a URI path into a code, and query, insert, update, delete and bulkInsert pick
 * their table from that code. They then run against the database of the shared
 * XuankeDatabaseHelper. Each successful write calls notifyChange so that cursors returned by query
 * can refresh. The bare authority URI is accepted only by delete, which removes the whole database
 * file. bulkInsert builds a parameterised INSERT for each row and runs all of them in one
 * transaction.
 */
package com.lordero.xuanke.providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class XuankeProvider extends ContentProvider {
    /**
     * Read by the static initialisers when the class loads, so reassigning this non-final field
     * later changes neither the matcher nor the URI constants.
     */
    public static String AUTHORITIES = "com.lordero.xuanke.dbprovider";
    /**
     *  浏览记录 URI 定义表
     */
    public static final String HISTORY_LIST_PATH = "history";
    /**
     *  浏览讲座 URI 定义表
     */
    public static final String BROWSE_LIST_PATH = "Browse";
    /**
     *  收藏讲座 URI 定义表
     */
    public static final String LESSION_LIST_PATH = "lession";
    
    public static String SCHEME = "content://";
    /**
     * The trailing slash leaves no path segments, so this URI matches DEL_ALL_DATA; passing it to
     * delete removes the whole database file.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITIES + "/");
    
    public static final String HISTORY_URI = SCHEME + AUTHORITIES + "/" + HISTORY_LIST_PATH;
    public static final String BROWSE_URI = SCHEME + AUTHORITIES + "/" + BROWSE_LIST_PATH;
    public static final String LESSION_URI = SCHEME + AUTHORITIES + "/" + LESSION_LIST_PATH;

    static final String TABLE_BROWSE = "Browse";
    static final String TABLE_HISTORY = "history";
    static final String TABLE_COLL_LESSION = "lession";
    
    /**
     * The match codes are 0, 16, 32 and 48; only their being distinct matters.
     */
    private static final int DEL_ALL_DATA = 0x0000;
    
    private static final int HISTORY_ALL = 0x0010;
    private static final int BROWSE_ALL = 0x0020;
    private static final int COLL_LESSION_ALL = 0x0030;
    
    /**
     * MIME types returned by getType: the dir types for a table URI, the item types for a table
     * URI followed by a numeric id.
     */
    private static final String VND_ANDROID_DIR_HISTORY = "vnd.android.cursor.dir/" + HISTORY_LIST_PATH;
    private static final String VND_ANDROID_DIR_BROWSE = "vnd.android.cursor.dir/" + BROWSE_LIST_PATH;
    private static final String VND_ANDROID_DIR_COLL_LESSION = "vnd.android.cursor.dir/" + LESSION_LIST_PATH;
    
    private static final String VND_ANDROID_HISTORY = "vnd.android.cursor.item/" + HISTORY_LIST_PATH;
    private static final String VND_ANDROID_BROWSE = "vnd.android.cursor.item/" + BROWSE_LIST_PATH;
    private static final String VND_ANDROID_COLL_LESSION = "vnd.android.cursor.item/" + LESSION_LIST_PATH;
    
    /**
     * No "#" pattern is registered, so a row URI such as history/5 yields NO_MATCH and is rejected
     * by every method except getType.
     */
    private static final UriMatcher sURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final boolean DEBUG = false;

    static {
    	// A null path registers the authority with no path at all.
    	sURLMatcher.addURI(AUTHORITIES, null, DEL_ALL_DATA);
    	sURLMatcher.addURI(AUTHORITIES, HISTORY_LIST_PATH, HISTORY_ALL);
    	sURLMatcher.addURI(AUTHORITIES, BROWSE_LIST_PATH, BROWSE_ALL);
    	sURLMatcher.addURI(AUTHORITIES, LESSION_LIST_PATH, COLL_LESSION_ALL);
    }
    
	/**
	 * Log lines from this provider appear under the helper's class name.
	 */
	private static final String TAG = XuankeDatabaseHelper.class.getSimpleName();
    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is obtained here; the database file is opened on the first query or
        // write.
        mOpenHelper = XuankeDatabaseHelper.getInstance(getContext());
        return true;
    }
    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unmatched URI makes query return this null after logging, whereas delete and update
        // throw instead.
        Cursor ret = null;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        int match = sURLMatcher.match(uri);
        switch (match) {
        case HISTORY_ALL:
            qb.setTables(TABLE_HISTORY);
            break;
        case BROWSE_ALL:
            qb.setTables(TABLE_BROWSE);
            break;
        case COLL_LESSION_ALL:
            qb.setTables(TABLE_COLL_LESSION);
            break;
            
        default:
            Log.e(TAG, "query: invalid request: " + uri);
            return ret;
        }
        // An empty order for Browse or lession becomes null, which adds no ORDER BY clause;
        // history keeps whatever was passed.
        String finalSortOrder = sortOrder;
        if (TextUtils.isEmpty(sortOrder)) {
            if (qb.getTables().equals(TABLE_BROWSE)) {
            	finalSortOrder = null;
            } else if (qb.getTables().equals(TABLE_COLL_LESSION)) {
                finalSortOrder = null;
            }
        }

        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        ret = qb.query(db, projection, selection, selectionArgs, null, null, finalSortOrder);

        // A cursor watches its URI and its descendants, so insert's notification on a row URI such
        // as Browse/12 also reaches a cursor opened on Browse.
        ret.setNotificationUri(getContext().getContentResolver(), uri);

        return ret;
    }

    @Override
    public String getType(Uri uri) {
        // Works from raw path segments rather than sURLMatcher. For example, lession/7 gives the
        // item type and lession/abc the dir type. Zero segments, more than two, or an unknown
        // first segment give null.
        String s = null;
        List<String> segments = uri.getPathSegments();
        switch (segments.size()) {
        case 0:
            break;
        case 1:
            if (segments.get(0).equals(HISTORY_LIST_PATH)) {
                s = VND_ANDROID_DIR_HISTORY;
            } else if (segments.get(0).equals(BROWSE_LIST_PATH)) {
                s = VND_ANDROID_DIR_BROWSE;
            } else if (segments.get(0).equals(LESSION_LIST_PATH)) {
                s = VND_ANDROID_DIR_COLL_LESSION;
            }
            break;
        case 2:
            try {
                // a numeric second segment addresses a single row
                Integer.parseInt(segments.get(1));
                
                if (segments.get(0).equals(HISTORY_LIST_PATH)) {
                    s = VND_ANDROID_HISTORY;
                } else if (segments.get(0).equals(BROWSE_LIST_PATH)) {
                    s = VND_ANDROID_BROWSE;
                } else if (segments.get(0).equals(LESSION_LIST_PATH)) {
                    s = VND_ANDROID_COLL_LESSION;
                }
            } catch (NumberFormatException ignore) {
                if (segments.get(0).equals(HISTORY_LIST_PATH)) {
                    s = VND_ANDROID_DIR_HISTORY;
                } else if (segments.get(0).equals(BROWSE_LIST_PATH)) {
                    s = VND_ANDROID_DIR_BROWSE;
                } else if (segments.get(0).equals(LESSION_LIST_PATH)) {
                    s = VND_ANDROID_DIR_COLL_LESSION;
                }
            }
 
            break;
        }
        return s;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Stays null for an unmatched URI or a failed insert.
        Uri url = null;
        String table;
        switch (sURLMatcher.match(uri)) {
        case HISTORY_ALL:
            table = TABLE_HISTORY;
            break;
        case BROWSE_ALL:
            table = TABLE_BROWSE;
            break;
        case COLL_LESSION_ALL:
            table = TABLE_COLL_LESSION;
            break;

        default:
            Log.e(TAG, "insert: invalid request: " + uri);
            return url;
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        ContentValues values;
        if (initialValues == null) {
            values = new ContentValues(1);
        } else {
            values = initialValues;
        }
        // SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a NOT NULL
        // column. Here that failure is only logged, and the caller sees null.
        long rowID = db.insert(table, null, values);
        // Autoincrement ids start at 1, so a successful insert always gives a positive id.
        if (rowID > 0) {
            url = ContentUris.withAppendedId(uri, rowID);
            notifyChange(url);
        } else {
            Log.e(TAG, "insert: failed! " + values.toString());
        }
        return url;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int match = sURLMatcher.match(uri);
        int count;
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        switch (match) {
        case DEL_ALL_DATA:
            // Removes the entire file, not rows; count becomes 1 or 0 as a success flag rather
            // than a row count.
            boolean isSuccess = getContext().deleteDatabase(XuankeDatabaseHelper.DATABASE_NAME);
            count = isSuccess ? 1 : 0;
            break;
        case HISTORY_ALL:
            // A null where clause removes every row of the table.
            count = db.delete(TABLE_HISTORY, where, whereArgs);
            break;
        case BROWSE_ALL:
            count = db.delete(TABLE_BROWSE, where, whereArgs);
            break;
        case COLL_LESSION_ALL:
            count = db.delete(TABLE_COLL_LESSION, where, whereArgs);
            break;
            
        default:
            // Row URIs land here too, since only whole-table paths are registered.
            throw new IllegalArgumentException("Unknown URL");
        }
        if (count > 0) {
            // Only a deleted file closes the shared connection, so the next call opens a new one;
            // other threads may be using it for the tables.
            if (match == DEL_ALL_DATA) {
                db.close();
            }
            notifyChange(uri);
        }
        
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String where,
                      String[] whereArgs) {
        int match = sURLMatcher.match(uri);
        // The database is opened before the URI is checked, so even an unsupported URI opens it.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        String table;
        switch (match) {
        case HISTORY_ALL:
            table = TABLE_HISTORY ;
            break;
        case BROWSE_ALL:
            table = TABLE_BROWSE;
            break;
        case COLL_LESSION_ALL:
            table = TABLE_COLL_LESSION;
            break;
        default:
            throw new UnsupportedOperationException("URI " + uri + " not supported");
        }

        // A null where clause updates every row of the table.
        int count = db.update(table, contentValues, where, whereArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Every row is inserted in one transaction. If any row throws, all rows roll back, the
        // error is logged rather than rethrown, and the method returns 0.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.beginTransaction();
        int numValues = values.length;
        try {
            for (int i = 0; i < numValues; i++) {
                insertByExecSQL(db, uri, values[i]);
            }
            db.setTransactionSuccessful();
        } catch (Throwable ex) {
            Log.e(TAG, ex.getMessage(), ex);
            // On success the return value is the number of ContentValues given, including any that
            // were skipped as empty.
            numValues = 0;
        } finally {
            db.endTransaction();
        }

        if (numValues > 0) {
            // A single notification on the table URI covers the whole batch.
            notifyChange(uri);
        }
        return numValues;
    }

    private void insertByExecSQL(SQLiteDatabase db, Uri uri, ContentValues value) {
        String table;

        switch (sURLMatcher.match(uri)) {
        case HISTORY_ALL:
            table = TABLE_HISTORY;
            break;
        case BROWSE_ALL:
            table = TABLE_BROWSE;
            break;
        case COLL_LESSION_ALL:
            table = TABLE_COLL_LESSION;
            break;
            
        default:
            // An unmatched URI is logged but not rejected; its rows go into the lession table.
            table = TABLE_COLL_LESSION;
            Log.e(TAG, "bulk insert: invalid request: " + uri);
            break;
        }
        // An empty ContentValues produces an empty statement, so that row is skipped without
        // error.
        String sql = constructInsertSQL(table, value);
        if (!TextUtils.isEmpty(sql)) {
            // The column list and the bound arguments come from separate iterations over the same
            // ContentValues, and each value lines up with its column only because both iterate the
            // entries in the same order.
            db.execSQL(sql, entrySetValues(value.valueSet()));
        }
    }

    private String constructInsertSQL(String table, ContentValues values) {
        String sql = "";
        StringBuilder valuelist = new StringBuilder();
        if (!values.valueSet().isEmpty()) {
            String columnList = "";
            // ContentValues.keySet exists only from API level 11, so older devices build the
            // column list from valueSet instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                columnList = TextUtils.join(",", values.keySet());
            } else {
                columnList = joinEntrySetKey(",", values.valueSet());
            }
            // one bind placeholder per value
            for (int i = 0; i < values.size(); i++) {
                if (i > 0)
                    valuelist.append(",");
                valuelist.append("?");
            }
            // For example, Browse with values for B_title and B_lessid gives INSERT INTO
            // Browse(B_title,B_lessid)VALUES(?,?), with columns in the map's iteration order.
            sql = "INSERT INTO " + table + "(" + columnList + ")VALUES(" + valuelist.toString() + ")";
        }

        return sql;
    }
    
    /**
     * Joins the keys with the delimiter between them and none before the first; an empty set gives
     * an empty string.
     */
    private static String joinEntrySetKey(CharSequence delimiter, Set<Map.Entry<String, Object>> entrySet) {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (Map.Entry<String, Object> entry : entrySet) {
            if (firstTime)
                firstTime = false;
            else
                sb.append(delimiter);

            sb.append(entry.getKey());
        }
        return sb.toString();
    }

    /**
     * Values come out in the set's iteration order, the same order used for the column list.
     */
    private static Object[] entrySetValues(Set<Map.Entry<String, Object>> entrySet) {
        Object[] args = new Object[entrySet.size()];
        int i = 0;
        for (Map.Entry<String, Object> entry : entrySet) {
            // Each value is bound as it is: null as SQL NULL, a byte array as a blob.
            args[i++] = entry.getValue();
        }
        return args;
    }

    private void notifyChange(Uri uri) {
        // Passing a null observer means no observer is left out of the notification.
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
