/*
 * One work order from the order list, with its number, dates, amount, item count, customer and
 * status, all filled through setters as strings.
 */
package com.priredor.entity;

/** A work order as the order list of TaskOrderListHandler gives it (camelCase keys). */
public class OrderBean {
	private String id;
	private String workNo;
	/**
	 * The send date and complete date are kept as raw strings.
	 */
	private String sendDate;
	private String amount;
	private String itemCount;
	private String cusName;
	private String cusPhone;
	private String cusAddress;
	private String completeDate;
	/**
	 * The status text is the shown label, not a code.
	 */
	private String statusDisplay;
	private String viewTime;
	/**
	 * The accept station and view time are stored as sent.
	 */
	private String acceptStation;

	public void setId(String id) {
		this.id = id;
	}

	public void setWorkNo(String workNo) {
		this.workNo = workNo;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public void setCusPhone(String cusPhone) {
		this.cusPhone = cusPhone;
	}

	public void setCusAddress(String cusAddress) {
		this.cusAddress = cusAddress;
	}

	public void setCompleteDate(String completeDate) {
		this.completeDate = completeDate;
	}

	public void setStatusDisplay(String statusDisplay) {
		this.statusDisplay = statusDisplay;
	}

	public void setViewTime(String viewTime) {
		this.viewTime = viewTime;
	}

	public void setAcceptStation(String acceptStation) {
		this.acceptStation = acceptStation;
	}
}
