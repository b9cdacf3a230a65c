/*
 * One configured server as a row of TB_SERVER: an id, a title, an ip and port, and a default flag,
 * all strings.
 */
package com.priredor.entity;

/** One row of TB_SERVER. */
public class ServerEntity {
	private String id;
	private String title;
	private String ip;
	private String port;
	/**
	 * The default flag is a string as stored in the table.
	 */
	private String isDefault;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
