/*
 * A XuankeEntity built from lesson fields given in a different parameter order.
 */
package com.lordero.xuanke.entity;

/**
 * A lesson of a search or list reply; the fields are those of XuankeEntity, without isWarn and isStart.
 */
public class NewDataEntity extends XuankeEntity {

	public NewDataEntity(String lessonId, String lessonTitle, String day, String timeStart, String timeEnd,
			String feeType, String lessonFee, String timesNum, String company, String teacherName) {
		// The parameters are rearranged into the superclass's order. The two nulls take the places
		// of the fields this class omits.
		super(lessonId, lessonTitle, day, timeStart, timeEnd, company, teacherName, null, null, lessonFee,
				timesNum, feeType);
	}

	/**
	 * Calls the superclass's no-argument constructor and sets nothing itself.
	 */
	public NewDataEntity() {
	}
}
