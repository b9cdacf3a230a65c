package com.priredor.entity;

/** One goods line: its number, name, unit and count. */
public class GoodsEntity {
	private String number;
	private String name;
	private String unit;
	private String count;

	public String getNumber() {
		return number;
	}

	public String getName() {
		return name;
	}

	public String getUnit() {
		return unit;
	}

	public String getCount() {
		return count;
	}
}
