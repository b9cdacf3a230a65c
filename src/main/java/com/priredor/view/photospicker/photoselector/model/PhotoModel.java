package com.priredor.view.photospicker.photoselector.model;

import java.io.Serializable;

/** A picked photo: the path of the picture, or its address when it comes from the server. */
public class PhotoModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String originalPath;
	private boolean fromNet;

	public PhotoModel(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public boolean isFromNet() {
		return fromNet;
	}
}
