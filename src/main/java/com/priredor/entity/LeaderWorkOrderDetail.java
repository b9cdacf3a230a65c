package com.priredor.entity;

/** One work order as the leader sees it (jsLeaderWorkOrderDetail): a listed order with its amount and status. */
public class LeaderWorkOrderDetail extends LeaderWorkOrderEntity {
	private String amount;
	private String statusDisplay;

	public String getAmount() {
		return amount;
	}

	public String getStatusDisplay() {
		return statusDisplay;
	}
}
