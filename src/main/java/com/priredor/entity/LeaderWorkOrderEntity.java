package com.priredor.entity;

/** One of the leader's work orders as jsLeaderWorkOrders lists it (Gson: the keys are the field names). */
public class LeaderWorkOrderEntity {
	private String id;
	private String workNo;
	private String itemNum;
	private String sendTime;
	private String cusName;
	private String cusPhone;
	private String cusAddress;
	private String workerName;
	private String workerPhone;

	public String getId() {
		return id;
	}

	public String getWorkNo() {
		return workNo;
	}

	public String getItemNum() {
		return itemNum;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getCusName() {
		return cusName;
	}

	public String getCusPhone() {
		return cusPhone;
	}

	public String getCusAddress() {
		return cusAddress;
	}

	/** Empty while the order is not dispatched to a worker. */
	public String getWorkerName() {
		return workerName;
	}

	public String getWorkerPhone() {
		return workerPhone;
	}
}
