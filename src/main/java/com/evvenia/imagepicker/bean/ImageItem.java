/*
 * Serializable record of one image's file details, where two items match when their paths are
 * equal ignoring case and their add times are equal. equals and hashCode follow the same rule, so
 * items work as keys in hash-based collections.
 */
package com.evvenia.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable{
	public String name;             //图片的名字
	public String path;      //图片的路径
	public long size;               //图片的大小
	public int width;               //图片的宽度
	public int height;              //图片的高度
	public String mimeType;         //图片的类型
	public long addTime;
	public String contents;

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	@Override
	public boolean equals(Object o) {
		try {
			ImageItem other = (ImageItem) o;
			return this.path.equalsIgnoreCase(other.path) && this.addTime == other.addTime;
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		int h = 0;
		if (path != null) {
			for (int i = 0; i < path.length(); i++) {
				// Passing each char through upper then lower case makes paths that
				// equalsIgnoreCase accepts hash alike; the last step folds both halves of addTime
				// into the hash.
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
			}
		}
		return 31 * h + (int) (addTime ^ (addTime >>> 32));
	}
}
