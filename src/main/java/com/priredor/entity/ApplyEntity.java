package com.priredor.entity;

/** A fee adjustment type that may be applied for: its code, name and price, and whether it is picked. */
public class ApplyEntity {
	private String code;
	private String feeAdjustName;
	private String price;
	private boolean select;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFeeAdjustName() {
		return feeAdjustName;
	}

	public void setFeeAdjustName(String feeAdjustName) {
		this.feeAdjustName = feeAdjustName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
