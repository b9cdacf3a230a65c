/*
 * Plain holder for one album: its name, image count and images.
 */
package com.priredor.view.photo;

import java.util.List;

/**
 * 注释：相册实体
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
