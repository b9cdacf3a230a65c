/*
 * One master's entry in the medal ranking: the rank plus the counts of gold, silver and copper
 * medals.
 */
package com.priredor.entity;

/** One master's place in the medal ranking. */
public class MedalInfo {
	private String masterId;
	private String masterName;
	/**
	 * The rank is an int, while the three medal counts are strings.
	 */
	private int orderNum;
	private String goldMedalNum;
	private String silverMedalNum;
	private String cooperMedalNum;

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public String getGoldMedalNum() {
		return goldMedalNum;
	}

	public void setGoldMedalNum(String goldMedalNum) {
		this.goldMedalNum = goldMedalNum;
	}

	public String getSilverMedalNum() {
		return silverMedalNum;
	}

	public void setSilverMedalNum(String silverMedalNum) {
		this.silverMedalNum = silverMedalNum;
	}

	public String getCooperMedalNum() {
		return cooperMedalNum;
	}

	public void setCooperMedalNum(String cooperMedalNum) {
		this.cooperMedalNum = cooperMedalNum;
	}
}
