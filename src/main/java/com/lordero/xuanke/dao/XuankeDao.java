/*
 * Local storage contract for search history, viewed lessons and collected lessons. Collected
 * lessons can be read by day, start time, type, id, a caller-supplied filter, or as reminders
 * currently due. Generic helpers take a content Uri to test for existing rows, delete by column,
 * clear a table or drop the database.
 */
package com.lordero.xuanke.dao;

import android.net.Uri;

import com.lordero.xuanke.entity.DetailsEntity;
import com.lordero.xuanke.entity.NewDataEntity;
import com.lordero.xuanke.entity.XuankeEntity;

import java.util.List;

public interface XuankeDao {

	void addHistory(String keywords);

	List<String> readHistory();

	void addVisited(DetailsEntity detailsEntity);

	/**
	 * Returns how many lessons were added; the implementation returns 0 when the lesson id is
	 * already stored.
	 */
	int addColLesson(XuankeEntity lession);

	List<XuankeEntity> readColLessonByDay(String time);

	List<XuankeEntity> readCurNeedRemindColLesson();

	List<XuankeEntity> readColLessonByStarttime(String time);

	/**
	 * 按Type查询课程信息
	 * @param type
	 * @return
	 */
	List<XuankeEntity> readColLessonByType(int type);


	/**
	 * 查询某个课程信息
	 * 
	 */
	XuankeEntity readColLessonById(String lessid);

	/**
	 * 更新某个收藏课程状态
	 * 
	 */
	int updateColLessonAlertStatus(String lessid, boolean isOpen);

	/**
	 * 删除某个收藏课程状态 ,参数为课程ID
	 * 
	 */
	int delColLessonById(String id);

	/**
	 * 检测是否存在,共用方法
	 * 
	 */
	boolean isExist(Uri uri, String[] column, String[] value);

	/**
	 * 检测是否存在,共用方法
	 * 
	 */
	boolean isExist(Uri uri, String column, String value);

	/**
	 * 按不同column来删除,共用方法
	 * 
	 */
	int delByColumnValue(Uri uri, String column, String value);

	/**
	 * 按该表名进行删除整个表,共用方法
	 * 
	 */
	int clearTable(Uri uri);

	/**
	 * 删除数据库,共用方法
	 * 
	 */
	void deleteDatabase();

	/**
	 * 按传入查询条件进行查询
	 * 
	 */
	List<XuankeEntity> readColLessonBycolumns(String selection, String[] selectionArgs, String sortOrder);

	/**
	 * 加入多个收藏课堂,参数类型
	 * 
	 */
	int addColLessons(List<XuankeEntity> list, int type);

	/**
	 * Viewed lessons come back as NewDataEntity objects rather than lesson entities.
	 */
	List<NewDataEntity> readVisiteds();

	/**
	 * 检测是否存在,共用方法
	 * 
	 */
	boolean isExistColLessonByStartTime(String nowTime);

}
