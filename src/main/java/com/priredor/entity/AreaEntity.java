/*
 * Holds one residential area, with its name, address, location and state, all stored as strings
 * and filled through setters.
 */
package com.priredor.entity;

/** A residential area (AreaHandler): its name, place and state. */
public class AreaEntity {
	private String id;
	private String name;
	private String address;
	private String province;
	private String area;
	private String city;
	/**
	 * The latitude and longitude are kept as strings, exactly as received.
	 */
	private String lat;
	private String lng;
	/**
	 * Ids of the residence and building this area refers to.
	 */
	private String residenceID;
	private String buildingID;
	/**
	 * The state and the date added are kept as raw strings.
	 */
	private String status;
	private String addDate;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setResidenceID(String residenceID) {
		this.residenceID = residenceID;
	}

	public void setBuildingID(String buildingID) {
		this.buildingID = buildingID;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}
}
