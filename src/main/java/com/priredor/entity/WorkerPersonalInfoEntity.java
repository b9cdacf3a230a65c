/*
 * Holds a worker's profile as plain text values: each field is a String with a setter that stores
 * the given value unchanged, null included, and no method checks, parses or derives anything.
 * Values are filled in one setter at a time, and only address, age, certificationStatus and
 * workTypeDisplay can be read back through getters.
 */
package com.priredor.entity;

/** A worker's personal profile (jsWorkerPersonalInfo). */
public class WorkerPersonalInfoEntity {
	private String address;
	/**
	 * Age is kept as text, not a number, so comparing or sorting ages needs parsing first; as
	 * Strings "9" sorts after "10".
	 */
	private String age;
	private String auditTime;
	private String auditUserId;
	/**
	 * The four bank fields are set separately, so a partly filled set of bank details can exist;
	 * no method checks them together.
	 */
	private String bankAccount;
	private String bankName;
	private String bankNumber;
	private String bankBranchName;
	private String certificationStatus;
	private String chat;
	private String cityName;
	/**
	 * createTime and updateTime are strings in whatever format the caller gives; nothing here
	 * fills them in or keeps updateTime at or after createTime.
	 */
	private String createTime;
	private String districtName;
	/**
	 * The have... and is... flags are Strings rather than booleans, so test them with equals,
	 * since == on Strings compares references.
	 */
	private String haveInsurance;
	private String haveCar;
	private String haveTools;
	private String identityCard;
	private String isDelete;
	private String isLocking;
	private String leaderId;
	private String linkPhone;
	private String relationship;
	private String name;
	private String phone;
	private String provinceName;
	private String remark;
	private String sex;
	private String sosLinkMan;
	private String updateTime;
	private String userStatus;
	private String workType;
	/**
	 * workTypeDisplay is set on its own; setting workType does not update it, so the two can
	 * disagree.
	 */
	private String workTypeDisplay;
	private String workerId;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}

	public void setAuditUserId(String auditUserId) {
		this.auditUserId = auditUserId;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getCertificationStatus() {
		return certificationStatus;
	}

	public void setCertificationStatus(String certificationStatus) {
		this.certificationStatus = certificationStatus;
	}

	public void setChat(String chat) {
		this.chat = chat;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setHaveInsurance(String haveInsurance) {
		this.haveInsurance = haveInsurance;
	}

	public void setHaveCar(String haveCar) {
		this.haveCar = haveCar;
	}

	public void setHaveTools(String haveTools) {
		this.haveTools = haveTools;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public void setIsLocking(String isLocking) {
		this.isLocking = isLocking;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSosLinkMan(String sosLinkMan) {
		this.sosLinkMan = sosLinkMan;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getWorkTypeDisplay() {
		return workTypeDisplay;
	}

	public void setWorkTypeDisplay(String workTypeDisplay) {
		this.workTypeDisplay = workTypeDisplay;
	}

	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
}
