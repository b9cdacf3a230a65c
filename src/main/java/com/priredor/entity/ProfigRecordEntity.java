package com.priredor.entity;

/** The profit of one completed work order, as the server sends it. */
public class ProfigRecordEntity {
	private String completeDate;
	private String order_no;
	private String profit;

	public String getCompleteDate() {
		return completeDate;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getProfit() {
		return profit;
	}
}
