/*
 * One message of the master's message list, holding its id, title, time, body and read flag.
 */
package com.priredor.entity;

/** One message of the master's message list (jsGetMessage). */
public class MessageEntity {
	private String id;
	private String title;
	private String time;
	private String contents;
	/**
	 * The read flag is a string as received, not a boolean.
	 */
	private String isRead;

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
}
