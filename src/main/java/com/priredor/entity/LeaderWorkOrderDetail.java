package com.priredor.entity;

/** One work order as the leader sees it (jsLeaderWorkOrderDetail; Gson: the keys are the field names). */
public class LeaderWorkOrderDetail {
	private String id;
	private String workNo;
	private String sendTime;
	private String amount;
	private String itemNum;
	private String cusName;
	private String cusPhone;
	private String cusAddress;
	private String statusDisplay;
	private String workerName;
	private String workerPhone;

	public String getId() {
		return id;
	}

	public String getWorkNo() {
		return workNo;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getAmount() {
		return amount;
	}

	public String getItemNum() {
		return itemNum;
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

	public String getStatusDisplay() {
		return statusDisplay;
	}

	/** Empty while the order is not dispatched to a worker. */
	public String getWorkerName() {
		return workerName;
	}

	public String getWorkerPhone() {
		return workerPhone;
	}
}
