/*
 * Public fields pair a bucketName with an imageList; count starts at 0 and is set separately from
 * the list.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 这个类用来存储一个文件夹里面的所有图片
 */
public class ImageBucket implements Serializable {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
