/*
 * Reads and writes app data through a ContentResolver against the XuankeProvider history, browse
 * and lesson URIs. Every insert first calls isExist on a key column, so an existing key blocks a
 * second row. Reads map cursor rows to entities, lesson rows via getLessionFromCursor, and close
 * the cursor in a finally block. Most list reads return null when nothing matches;
 * readColLessonByType returns an empty list instead. updateColLessonAlertStatus writes the flag,
 * then re-reads the lesson to set or cancel its reminder through PollingManager.
 */
package com.lordero.xuanke.dao.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lordero.xuanke.dao.XuankeDao;
import com.lordero.xuanke.entity.DetailsEntity;
import com.lordero.xuanke.entity.NewDataEntity;
import com.lordero.xuanke.entity.XuankeEntity;
import com.lordero.xuanke.providers.XuankeProvider;
import com.lordero.xuanke.utils.PollingManager;
import com.lordero.xuanke.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class XuankeDaoImpl extends ContextWrapper implements XuankeDao {
	/**
	 * Two placeholders, bound in order: start time first, then user id.
	 */
	public static final String SELECTION_LESSION_L_STARTTIME = "L_starttime = ? AND L_userid = ?";
	private static XuankeDaoImpl instance;
	private static final String TAG = XuankeDaoImpl.class.getSimpleName();
	private static final boolean DEBUG = false;
	
	private ContentResolver cr;

	/**
	 * Lazily creates the single instance with the first context passed. Later calls return that
	 * instance and ignore their argument.
	 */
	public static XuankeDao getInstance(Context context) {
		if (instance == null)
			instance = new XuankeDaoImpl(context);
		return instance;

	}

	public XuankeDaoImpl(Context base) {
		super(base);
		// The resolver comes from the context given at construction, and every query in this class
		// goes through it.
		cr = base.getContentResolver();
	}

	@Override
	public void addHistory(String keywords) {
		Uri uri = Uri.parse(XuankeProvider.HISTORY_URI);
		// A keyword already stored is neither added again nor moved up. Because reads sort by _id,
		// a re-searched word keeps its original position.
		if (!isExist(uri, "title", keywords)) {
			ContentValues cv = new ContentValues();
			cv.put("title", keywords);
			cr.insert(uri, cv);
		}
	}

	@Override
	public List<String> readHistory() {
		Uri uri = Uri.parse(XuankeProvider.HISTORY_URI);

		// Stays null when the cursor is null or empty, so callers must check for null.
		List<String> historys = null;
		// 因为只需要查出一列的数据，所以指定一下列名就好了，提高效率
		Cursor cursor = null;
		String[] projection = { "title" };

		try {
			// 查询数据
			String sortOrder = "_id DESC LIMIT 3";
			cursor = cr.query(uri, projection, null, null, sortOrder);

			if (cursor != null && cursor.getCount() > 0) {
				historys = new ArrayList<String>();
				while (cursor.moveToNext()) {
					String title = cursor.getString(cursor
							.getColumnIndexOrThrow("title"));
					historys.add(title);
				}
			}
		} finally {
			closeCursor(cursor);
		}

		return historys;
	}

	@Override
	public void addVisited(DetailsEntity detailsEntity) {
		Uri uri = Uri.parse(XuankeProvider.BROWSE_URI);
		// Deduplicated by lesson id, so a repeat visit keeps the first row and its original
		// B_uploadtime.
		if (!isExist(uri, "B_lessid", detailsEntity.getLessonId())) {
			ContentValues cv = new ContentValues();
			
			cv.put("B_lessid", detailsEntity.getLessonId());
			cv.put("B_title", detailsEntity.getLessonTitle());
			cv.put("B_starttime", detailsEntity.getTimeStart());
			cv.put("B_endtime", detailsEntity.getTimeEnd());
			cv.put("B_company", detailsEntity.getCompanyName());
			cv.put("B_feetype", detailsEntity.getFeeType());
			cv.put("B_lessonFee", detailsEntity.getLessonFee());
			cv.put("B_teacher", detailsEntity.getTeacherName());
			cv.put("B_timesNum", detailsEntity.getTimesNum());
			// Records the time the visit was stored, taken from Utils.getNowTime.
			cv.put("B_uploadtime", Utils.getNowTime());
			
			cr.insert(uri, cv);
		}
	}
	
	/**
	 * 返回最近浏览的数据
	 */
	@Override
	public List<NewDataEntity> readVisiteds() {
		Uri uri = Uri.parse(XuankeProvider.BROWSE_URI);

		List<NewDataEntity> visiteds = null;
		Cursor cursor = null;
		try {
			// With no projection, selection or sort order, every row and column comes back in the
			// provider's default order.
			cursor = cr.query(uri, null, null, null, null);

			if (cursor != null && cursor.getCount() > 0) {
				visiteds = new ArrayList<NewDataEntity>();
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor
							.getColumnIndexOrThrow("B_lessid"));
					String title = cursor.getString(cursor
							.getColumnIndexOrThrow("B_title"));
					String look_time = cursor.getString(cursor
							.getColumnIndexOrThrow("B_starttime"));
					String end_time = cursor.getString(cursor
							.getColumnIndexOrThrow("B_endtime"));
					String fee_type = cursor.getString(cursor
							.getColumnIndexOrThrow("B_feetype"));
					String course_fee = cursor.getString(cursor
							.getColumnIndexOrThrow("B_lessonFee"));
					String course_times = cursor.getString(cursor
							.getColumnIndexOrThrow("B_timesNum"));
					String sponsor = cursor.getString(cursor
							.getColumnIndexOrThrow("B_company"));
					String teacherName = cursor.getString(cursor
							.getColumnIndexOrThrow("B_teacher"));
					String uploadtime = cursor.getString(cursor
							.getColumnIndexOrThrow("B_uploadtime"));
					
					// Argument order differs from the read order: uploadtime is third and
					// B_starttime follows as the look time. This must match the NewDataEntity
					// constructor.
					NewDataEntity data = new NewDataEntity(id, title,uploadtime,look_time, end_time, fee_type, course_fee, course_times, sponsor, teacherName);
					visiteds.add(data);
				}
			}
		} finally {
			closeCursor(cursor);
		}

		return visiteds;
	}

	
	/**
	 * 选课插入
	 */
	@Override
	public int addColLesson(XuankeEntity lession) {
		Uri uri = Uri.parse(XuankeProvider.LESSION_URI);
		int count = 0;
		// The check matches only L_lessid, not L_userid. A lesson stored under any user id is
		// therefore not added again, and 0 is returned.
		if (!isExist(uri, "L_lessid", lession.getLessonId())) {
			ContentValues cv = new ContentValues();
			// The lower-case "l_title" spelling is the same one read back in getLessionFromCursor.
			cv.put("l_title", lession.getLessonTitle());
			cv.put("L_lessid", lession.getLessonId());
			cv.put("L_day", lession.getDay());
			cv.put("L_starttime", lession.getTimeStart());
			cv.put("L_endtime", lession.getTimeEnd());
			cv.put("L_endtime", lession.getTimeEnd());
			cv.put("L_company", lession.getCompany());
			cv.put("L_feetype", lession.getFeeType());
			cv.put("L_lessonFee", lession.getLessonFee());
			cv.put("L_teacher", lession.getTeacherName());
			cv.put("L_timesNum", lession.getTimesNum());
			// A single new lesson starts with its reminder flag at "0" (off) and L_ing at "1".
			cv.put("L_iswall", "0");
			cv.put("L_ing", "1");
		
			// The current user id is stored so that reads filtered by L_userid find this row.
			cv.put("L_userid", Utils.readUserid(this));
			cr.insert(uri, cv);
			count = 1;
		}
		return count;
	}
	
	/**
	 * 加入多个收藏课堂,参数类型 false 为老数据 type = 0 true  为新数据 type =1
	 */
	@Override
	public int addColLessons(List<XuankeEntity> list, int type) {
		Uri uri = Uri.parse(XuankeProvider.LESSION_URI);
		int count = 0;
		if (list !=null && list.size()>0) {
			
			
			List<ContentValues> cvl = new ArrayList<ContentValues>();
			for (int i = 0; i < list.size(); i++) {
				// Each item is checked against stored rows before the bulk insert. Two items in
				// the same list with one new id are therefore both inserted.
				if (!isExist(uri, "L_lessid", list.get(i).getLessonId())) {
					ContentValues cv = new ContentValues();
					cv.put("l_title", list.get(i).getLessonTitle());
					cv.put("L_lessid", list.get(i).getLessonId());
					cv.put("L_day", list.get(i).getDay());
					cv.put("L_starttime", list.get(i).getTimeStart());
					cv.put("L_endtime", list.get(i).getTimeEnd());
					cv.put("L_endtime", list.get(i).getTimeEnd());
					cv.put("L_company", list.get(i).getCompany());
					cv.put("L_feetype", list.get(i).getFeeType());
					cv.put("L_lessonFee", list.get(i).getLessonFee());
					cv.put("L_teacher", list.get(i).getTeacherName());
					cv.put("L_timesNum", list.get(i).getTimesNum());
					// Unlike addColLesson, the reminder flag is copied from the entity.
					cv.put("L_iswall", list.get(i).getIsWarn());
				
					cv.put("L_userid",
							 Utils.readUserid(this));
					// Type 1 stores L_ing "1" and type 0 stores "0". Any other type leaves L_ing
					// unset in the row.
					if (type ==1) {
						cv.put("L_ing", "1");
					} else if (type == 0 ){
						cv.put("L_ing", "0");
					}

					cvl.add(cv);
				}
			}
			if (cvl.size() > 0) {
				ContentValues[] cvs = new ContentValues[cvl.size()];
				 cvl.toArray(cvs);
				 // count stays 0 when the list is null or empty, or when every lesson was already
				 // stored.
				 count = cr.bulkInsert(uri, cvs);
				
			}
		}

		
		return count;
	}

	@Override
	public List<XuankeEntity> readColLessonByDay(String time) {
		Uri uri = Uri.parse(XuankeProvider.LESSION_URI);
		String userid = Utils.readUserid(getApplicationContext());
		
		List<XuankeEntity> collesson = null;
		Cursor cursor = null;
		try {
			
			// Substring match: time "05" matches any L_day containing "05".
			String selection = "L_day like ?";
			// Selection and arguments are built under the same condition, so the number of
			// placeholders always equals the number of arguments.
			if (!TextUtils.isEmpty(userid)) {
				selection += " AND L_userid = ?";
			}
			
			String[] selectionArgs;
			if (!TextUtils.isEmpty(userid)) {
				selectionArgs = new String[] { "%" + time + "%", userid };
			} else {
				selectionArgs = new String[] { "%" + time + "%" };
			}
			
			cursor = cr.query(uri, null, selection, selectionArgs, null);

			if (cursor != null && cursor.getCount() > 0) {
				collesson = new ArrayList<XuankeEntity>();
				while (cursor.moveToNext()) {
					collesson.add(getLessionFromCursor(cursor));

				}
			}
		} finally {

			closeCursor(cursor);
		}

		return collesson;
	}
	
	/** 查询当前需要提醒的课程信息 **/
	@Override
	public List<XuankeEntity> readCurNeedRemindColLesson() {
		Uri uri = Uri.parse(XuankeProvider.LESSION_URI);
		String userid = Utils.readUserid(getApplicationContext());
		
		// Compared to L_starttime with SQL >=, so both must share a format whose ordering follows
		// time.
		String nowTime = Utils.getCurrentTime2();
		List<XuankeEntity> collesson = null;
		Cursor cursor = null;
		try {
			
			// Flag "1" is the value updateColLessonAlertStatus writes when a reminder is switched
			// on. Ascending order puts the soonest upcoming lesson first.
			String selection = "L_iswall = ? AND "
					+ "L_starttime >= ?";
			if (!TextUtils.isEmpty(userid)) {
				selection += " AND L_userid = ?";
			}
			
			String[] selectionArgs;
			if (!TextUtils.isEmpty(userid)) {
				selectionArgs = new String[] { "1", nowTime, userid };
			} else {
				selectionArgs = new String[] { "1", nowTime};
			}
			String  orderBy = "L_starttime asc";
			cursor = cr.query(uri, null, selection, selectionArgs, orderBy);

			if (cursor != null && cursor.getCount() > 0) {
				collesson = new ArrayList<XuankeEntity>();
				while (cursor.moveToNext()) {
					collesson.add(getLessionFromCursor(cursor));

				}
			}
		} finally {

			closeCursor(cursor);
		}

		return collesson;
	}
	

	/**
	 * 按开课时间查询,不限类型,不限内容,已收藏
	 * @param time     开课时间
	 * @return
	 */
    @Override
	public List<XuankeEntity> readColLessonByStarttime(String time) {
    	Uri uri = Uri.parse(XuankeProvider.LESSION_URI);
		String userid = Utils.readUserid(getApplicationContext());
		
		List<XuankeEntity> collesson = null;
		Cursor cursor = null;
		try {
			
			// Substring match on the start time, filtered to the current user when one is stored.
			String selection = "L_starttime like ?";
			if (!TextUtils.isEmpty(userid)) {
				selection += " AND L_userid = ?";
			}
			
			String[] selectionArgs;
			if (!TextUtils.isEmpty(userid)) {
				selectionArgs = new String[] { "%" + time + "%", userid };
			} else {
				selectionArgs = new String[] { "%" + time + "%" };
			}
			
			cursor = cr.query(uri, null, selection, selectionArgs, null);

			if (cursor != null && cursor.getCount() > 0) {
				collesson = new ArrayList<XuankeEntity>();
				while (cursor.moveToNext()) {
					collesson.add(getLessionFromCursor(cursor));

				}
			}
		} finally {

			closeCursor(cursor);
		}

		return collesson;
	}
    
    /**
	 * 某个收藏数据--按课程ID
	 */
	@Override
	public XuankeEntity readColLessonById(String id) {
		Uri uri = Uri.parse(XuankeProvider.LESSION_URI);
		String userid = Utils.readUserid(getApplicationContext());
		
		XuankeEntity collesson = null;
		Cursor cursor = null;
		try {
			String selection =  "L_lessid = ?";
			if (!TextUtils.isEmpty(userid)) {
				selection += " AND L_userid = ?";
			}
			
			String[] selectionArgs;
			if (!TextUtils.isEmpty(userid)) {
				selectionArgs = new String[] { id, userid };
			} else {
				selectionArgs = new String[] { id };
			}
			
			cursor = cr.query(uri, null, selection, selectionArgs, null);

			if (cursor != null && cursor.getCount() > 0) {
				// When several rows match, only the first is used.
				cursor.moveToNext();
				collesson = getLessionFromCursor(cursor);

			}
		} finally {

			closeCursor(cursor);
		}

		return collesson;
	}
	
	/**
	 * 按传入查询条件进行查询
	 * @param selection     相当于SQL里面的WHERE
	 * @return
	 */
    @Override
    public List<XuankeEntity> readColLessonBycolumns(String selection,String[] selectionArgs,String sortOrder) {
		Uri uri = Uri.parse(XuankeProvider.LESSION_URI);
		
		List<XuankeEntity> collesson = null;
		Cursor cursor = null;
		try {		
	
			
			// The caller's selection and arguments go through unchanged; no user id filter is
			// added.
			cursor = cr.query(uri, null, selection, selectionArgs, sortOrder);

			if (cursor != null && cursor.getCount() > 0) {
				collesson = new ArrayList<XuankeEntity>();
				while (cursor.moveToNext()) {
					collesson.add(getLessionFromCursor(cursor));

				}
			}
		} finally {

			closeCursor(cursor);
		}

		return collesson;
	}
    
    
    /**
	 * 按开始时间查询,所有课程(已选,未选)
	 */
    @Override
	public boolean isExistColLessonByStartTime(String time) {
		Uri uri = Uri.parse(XuankeProvider.LESSION_URI);
		Cursor cursor = null;
		boolean isExist = false;
		try {
			// This read has no user id filter, so lessons of every user count.
			String selection = "L_starttime like ?";
			String[] selectionArgs = new String[] { "%" + time + "%" };
			
			cursor = cr.query(uri, null, selection, selectionArgs, null);

			if (cursor != null && cursor.getCount() > 0) {
				isExist = true;

			}
		} finally {

			closeCursor(cursor);
		}

		return isExist;
	}
    
    /**
	 * 根据数据库返回结果创建相应课程Bean
	 * 
	 * @param cursor
	 *            游标
	 * @return 课程Bean
	 */
	private XuankeEntity getLessionFromCursor(Cursor cursor) {
		
		// Column names must match those written in addColLesson and addColLessons.
		String timeStart= cursor.getString(cursor
				.getColumnIndexOrThrow("L_starttime"));
		String lessonTitle = cursor.getString(cursor
				.getColumnIndexOrThrow("l_title"));
		String lessonId = cursor.getString(cursor
				.getColumnIndexOrThrow("L_lessid"));
		
		String timeEnd = cursor.getString(cursor
				.getColumnIndexOrThrow("L_endtime"));
		String lessonFee = cursor.getString(cursor
				.getColumnIndexOrThrow("L_lessonFee"));
		String timesNum = cursor.getString(cursor
				.getColumnIndexOrThrow("L_timesNum"));
		String company = cursor.getString(cursor
				.getColumnIndexOrThrow("L_company"));
		String teacherName = cursor.getString(cursor
				.getColumnIndexOrThrow("L_teacher"));
		String feetype= cursor.getString(cursor
				.getColumnIndexOrThrow("L_feetype"));
		String iswall= cursor.getString(cursor
				.getColumnIndexOrThrow("L_iswall"));
		String day= cursor.getString(cursor
				.getColumnIndexOrThrow("L_day"));
		
		// Argument order: id, title, day, start, end, company, teacher, reminder flag, fee, times,
		// fee type. It must match the XuankeEntity constructor.
		XuankeEntity data = new XuankeEntity(lessonId, lessonTitle, day,timeStart, timeEnd,company,teacherName,iswall,lessonFee,timesNum,feetype);
		return data;
	}
	
	
	/**
	 * 分类型查询课程,为新课.老课
	 * @param type = 0 旧 =1 新
	 * @return
	 */
	
    @Override
	public List<XuankeEntity> readColLessonByType(int type) {
		Uri uri = Uri.parse(XuankeProvider.LESSION_URI);

		List<XuankeEntity> collesson;
		Cursor cursor = null;
		String selection;
		String order;
		String  selectionArgs[];
		String now = Utils.getCurrentTime2();
		try {

			// Type 0 selects past lessons, newest first. Type 1 and any other value, for example
			// 5, select upcoming lessons, soonest first.
			switch (type) {
			case 0:
				selection  = "L_starttime < ?";
				order = " desc";
				
			     break;
			case 1:
				selection  = "L_starttime >= ?";
				order = " asc";
				
				break;
			default:
				selection  = "L_starttime >= ?";
				order = " asc";
				break;
			}
			
			
			selectionArgs = new String[] { now };
		
			 // Produces "L_starttime desc" or "L_starttime asc". This read has no user id filter.
			 order = 	"L_starttime" + order;
			

			cursor = cr.query(uri, null, selection, selectionArgs, order);

			// Always a non-null list, even when the cursor is null.
			collesson = new ArrayList<XuankeEntity>();
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					collesson.add(getLessionFromCursor(cursor));

				}
			}
		} finally {

			closeCursor(cursor);
		}
		return collesson;
	}
	
	/**
	 * 更新课程提醒状态
	 */
  @Override
	public int updateColLessonAlertStatus(String id, boolean isOpen) {
	  Uri uri = Uri.parse(XuankeProvider.LESSION_URI);

		ContentValues cv = new ContentValues();

		// Writes "1" or "0", the values readCurNeedRemindColLesson looks for.
		if (isOpen) {
			cv.put("L_iswall", "1");
			
		} else {
			cv.put("L_iswall", "0");
		}

		// The update matches the lesson id for every user.
		String where = "L_lessid= ?";
		String[] selectionArgs = { id };

		int count = this.cr.update(uri, cv, where, selectionArgs);
		
		
		// The lesson is re-read after the update so the reminder uses the stored row. That read
		// filters by user id, so a row stored under another user is updated but gets no reminder
		// change.
		XuankeEntity entity = readColLessonById(id);
		if (entity != null) {
			// 按是否开启本地提醒设置或取消提醒
			if (isOpen) {
				PollingManager.getInstance(this).setLessonRemind(entity);
			} else {
				PollingManager.getInstance(this).cancelLessonRemind(entity);
			}
		}
		
		return count;
	}
  
  
  /**
	 * 删除某个收藏课程状态按课程ID
	 */
  @Override
	public int delColLessonById(String id) {

		// Deletes the rows with this lesson id for every user.
		return delByColumnValue(Uri.parse(XuankeProvider.LESSION_URI), "L_lessid", id);
	}
	
	/**
     * 检测是否存在,共用方法
     * @param uri
     * @param columns
     * @param values
     */
	@Override
	public boolean isExist(Uri uri, String[] columns, String[] values) {
		// For example, columns {"title"} give "title = ?". Values must have the same length and
		// order as columns.
		String selections = joinColumns(columns);
		
        String[] selectionArgs = values;
        
        Cursor cursor = null;
        try{
     
        	cursor = cr.query(uri, null, selections, selectionArgs, null);
        	if (cursor != null && cursor.getCount() > 0 ){
        		// The return inside try still runs the finally block, so the cursor is closed.
        		return true;
        	} else {
        		return false;
        	}
        	
        } finally{
        	closeCursor(cursor);
        }
      
	}
	
	/**
     * 检测是否存在,共用方法
     * @param uri
     * @param column
     * @param value
     */
	@Override
	public boolean isExist(Uri uri, String column, String value) {
		return this.isExist(uri, new String[]{column}, new String[]{value});
	}
	
	//传入Columns数据组装升级Selection
	private String joinColumns(String[] columns){
		StringBuilder columnList = new StringBuilder();
		boolean firstTime = true;
		// Joins "col = ?" terms with AND; an empty array yields an empty string.
		for (int i=0; i<columns.length; i++){
			
			if (firstTime){
				firstTime = false;
			} else {
				columnList.append(" AND ");
			}
			
			columnList.append(columns[i] + " = ?");
		}
		
		return columnList.toString();
	}
	
	
	/**
	 * 按不同column来删除,共用方法
	 */
	@Override
	public int delByColumnValue(Uri uri,String column, String value){
		// The column name is concatenated into the SQL and only the value is bound, so column must
		// be a real column name.
		String where = column + " = ?";
		String[] selectionArgs = {value};
		
		return this.cr.delete(uri, where, selectionArgs);
	}
	
	/**
	 * 按该表名进行删除整个表,共用方法
	 * @param uri
	 * @return
	 */
  @Override
	public int clearTable(Uri uri) {
	  // A null where clause deletes every row under that URI and returns the count.
	  return cr.delete(uri, null, null);
	}
	
	/**
	 * 删除数据库,共用方法
	 */
  @Override
	public void deleteDatabase() {
		// Sends an unfiltered delete to the provider's base CONTENT_URI; XuankeProvider decides
		// what is removed.
		cr.delete(XuankeProvider.CONTENT_URI, null, null);
	}

	
	
    /**
     * Used by every read's finally block, so a failed query that left cursor null does not throw
     * here.
     */
    private void closeCursor(Cursor cursor) {
		if (cursor != null) {
    		cursor.close();
    	}
	}
}
