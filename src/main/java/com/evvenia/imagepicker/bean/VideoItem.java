package com.evvenia.imagepicker.bean;

import java.io.Serializable;

/**
 * A picked video; Serializable like ImageItem, so the picked list travels in an Intent.
 */
public class VideoItem implements Serializable {
	public String name;             //视频的名字
	public String path;             //视频的路径
	public long size;               //视频的大小
	public int width;               //视频的宽度
	public int height;              //视频的高度
	public String mimeType;         //视频的类型
	public long timeLong;           //视频的时长(毫秒)
	public long addTime;

	/**
	 * Items match on path, ignoring case, plus addTime, as ImageItem does.
	 */
	@Override
	public boolean equals(Object o) {
		try {
			VideoItem other = (VideoItem) o;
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
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
			}
		}
		return 31 * h + (int) (addTime ^ (addTime >>> 32));
	}
}
