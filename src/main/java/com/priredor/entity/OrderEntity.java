/*
 * One delivery order within a dispatch schedule, holding the customer's name, address, phone and
 * location, the order's status, and the ids linking it to its task and schedule.
 */
package com.priredor.entity;

/** One delivery order of a dispatch schedule. */
public class OrderEntity {
	/**
	 * orderid and orderNo are separate fields: the first is an id, the second the order number.
	 */
	private String orderid;
	private String name;
	private String orderNo;
	private String address;
	private String tel;
	/**
	 * The coordinates are strings, so any map use has to parse them.
	 */
	private String lat;
	private String lng;
	/**
	 * status and dispStatus are two separate state fields, and each has its own getter.
	 */
	private String status;
	/**
	 * These fields tie the order to its task and to its schedule, by id and by schedule code.
	 */
	private String taskID;
	private String scheduleID;
	private String scheduleCode;
	private String dispStatus;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public String getScheduleID() {
		return scheduleID;
	}

	public void setScheduleID(String scheduleID) {
		this.scheduleID = scheduleID;
	}

	public void setScheduleCode(String scheduleCode) {
		this.scheduleCode = scheduleCode;
	}

	public String getDispStatus() {
		return dispStatus;
	}

	public void setDispStatus(String dispStatus) {
		this.dispStatus = dispStatus;
	}
}
