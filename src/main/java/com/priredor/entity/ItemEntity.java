/*
 * An id and name pair that pickers show and return; WorkerActivity puts the name into a view's
 * text and the id into its tag.
 */
package com.priredor.entity;

/** A picked item: an id and the name shown. */
public class ItemEntity {
	private String id;
	private String name;
	/**
	 * False unless set; isSelect reads it.
	 */
	private boolean select;

	public ItemEntity() {
	}

	public ItemEntity(String id, String name, String code) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelect() {
		return select;
	}
}
