package com.priredor.entity;

/** The master's profit of one week, as the server sends it. */
public class ProfitAmountEntity {
	private String weekBegin;
	private String weekEnd;
	private double profit;

	public String getWeekBegin() {
		return weekBegin;
	}

	public String getWeekEnd() {
		return weekEnd;
	}

	public double getProfit() {
		return profit;
	}
}
