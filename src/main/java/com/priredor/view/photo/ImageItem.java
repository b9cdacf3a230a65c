/*
 * Serializable record for one album picture: id, thumbnail path, full path and a selection flag.
 */
package com.priredor.view.photo;

import java.io.Serializable;

/**
 * 注释：相册图片实体
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
