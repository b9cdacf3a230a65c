/*
 * A dispatch schedule with its id, schedule code, schedule date, send date and order count.
 * SettleEntity extends it to add a fee.
 */
package com.priredor.entity;

/** A dispatch schedule: its code, dates and number of delivery orders. */
public class TaskEntity {
	private String id;
	private String scheduleCode;
	private String scheduleDate;
	private String sendDate;
	/**
	 * The number of delivery orders is kept as a string.
	 */
	private String count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getScheduleCode() {
		return scheduleCode;
	}

	public void setScheduleCode(String scheduleCode) {
		this.scheduleCode = scheduleCode;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
