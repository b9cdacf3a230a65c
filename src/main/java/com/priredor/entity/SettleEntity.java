package com.priredor.entity;

/** One settled schedule of the master (wsGetSettleDetail): a schedule with its fee. */
public class SettleEntity extends TaskEntity {
	private String fee;

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}
}
