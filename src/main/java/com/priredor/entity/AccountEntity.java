/*
 * Holds one day's figures: a day label, its total kept as text and the DayEntity records for that
 * day.
 */
package com.priredor.entity;

import java.util.List;

public class AccountEntity {
	   private String day;
	   private String everyDayTotal;
	   /**
	    * Protected, so subclasses and classes in the package can reach it directly. The setter
	    * keeps the caller's list.
	    */
	   protected	List<DayEntity> everyDayEtdlList;
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getEveryDayTotal() {
		return everyDayTotal;
	}
	public void setEveryDayTotal(String everyDayTotal) {
		this.everyDayTotal = everyDayTotal;
	}
	public List<DayEntity> getEveryDayEtdlList() {
		return everyDayEtdlList;
	}
	public void setEveryDayEtdlList(List<DayEntity> everyDayEtdlList) {
		this.everyDayEtdlList = everyDayEtdlList;
	}
}
