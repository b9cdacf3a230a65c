/*
 * One worker of the leader's team. The same class carries three different replies: the worker
 * detail, the result of a lock request and the result of a delete. WorkerActivity shows the name,
 * phone, sex, ID, organisation, service area, bank and emergency contact in its detail text. It
 * reads locking for the lock button, and it reads tag after a delete. Each field is a string
 * except tag.
 */
package com.priredor.entity;

/** A worker of the leader's team: the detail, the lock state or the result of a delete. */
public class WorkerListEntity {
	private String fid;
	private String name;
	private String phone;
	private String sex;
	private String chat;
	/**
	 * The identity card number, which WorkerActivity shows in the detail.
	 */
	private String ID;
	private String city;
	private String workType;
	/**
	 * The service area's province, city and district as shown names, joined with spaces in the
	 * detail text.
	 */
	private String serviceProvinceDisplay;
	private String serviceCityDisplay;
	private String serviceDistrictDisplay;
	private String bankAccount;
	private String bankName;
	private String bankNumber;
	private String branch;
	/**
	 * The emergency contact's name; linkPhone holds that contact's phone.
	 */
	private String sosLinkMan;
	private String linkPhone;
	/**
	 * "1" means the worker is locked. WorkerActivity compares it with "1".equals, so null or any
	 * other value counts as unlocked.
	 */
	private String locking;
	/**
	 * The worker's organisation, shown in the detail.
	 */
	private String masterFrom;
	/**
	 * An int that defaults to 0. WorkerActivity treats a tag of 1 in a delete reply as a
	 * successful deletion.
	 */
	private int tag;

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setChat(String chat) {
		this.chat = chat;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getServiceProvinceDisplay() {
		return serviceProvinceDisplay;
	}

	public void setServiceProvinceDisplay(String serviceProvinceDisplay) {
		this.serviceProvinceDisplay = serviceProvinceDisplay;
	}

	public String getServiceCityDisplay() {
		return serviceCityDisplay;
	}

	public void setServiceCityDisplay(String serviceCityDisplay) {
		this.serviceCityDisplay = serviceCityDisplay;
	}

	public String getServiceDistrictDisplay() {
		return serviceDistrictDisplay;
	}

	public void setServiceDistrictDisplay(String serviceDistrictDisplay) {
		this.serviceDistrictDisplay = serviceDistrictDisplay;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getSosLinkMan() {
		return sosLinkMan;
	}

	public void setSosLinkMan(String sosLinkMan) {
		this.sosLinkMan = sosLinkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getLocking() {
		return locking;
	}

	public void setLocking(String locking) {
		this.locking = locking;
	}

	public String getMasterFrom() {
		return masterFrom;
	}

	public void setMasterFrom(String masterFrom) {
		this.masterFrom = masterFrom;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}
}
