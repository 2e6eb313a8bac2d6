/*
 * Serializable model for one block of edited content. It holds a type string compared against the
 * constants below and a value whose meaning depends on that type; the adapter shows it as text for
 * TEXT and loads it as an image source for IMAGE. It also holds an optional ExtBean of ids and an
 * optional originalValue. Instances are built through one of the constructors or filled later
 * through the setters.
 */
package com.welrerio.iteacher.activityNew.company.bean;

import java.io.Serializable;

public class CompanyTextEditingBean implements Serializable {
    public static final String TEXT = "text";//	<type为"text">
    public static final String IMAGE = "image";//	<type为" image ">
    public static final String VIDEO = "video";//	<type为"video">

    public static final String GIF = "gif";//	<type为"gif">
    public static final String LONG = "long";//	<type为"long">

    private String type;
    private String value;
    private ExtBean ext;
    /**
     * Set only by the four-argument constructor or its setter; the no-argument and three-argument
     * constructors leave it null.
     */
    private String originalValue;

    public CompanyTextEditingBean() {

    }

    public CompanyTextEditingBean(String type, String value, String originalValue, ExtBean ext) {
        this.type = type;
        this.value = value;
        this.originalValue = originalValue;
        this.ext = ext;
    }

    /**
     * Same as the four-argument constructor but leaves originalValue null.
     */
    public CompanyTextEditingBean(String type, String value, ExtBean ext) {
        this.type = type;
        this.value = value;
        this.ext = ext;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    /**
     * Ids tied to the block; the no-argument constructor leaves both ids null, and the
     * one-argument constructor sets only pictureId, leaving videoId null.
     */
    public static class ExtBean implements Serializable {
        private String pictureId;//        <type为" image "时，图片id >
        private String videoId;//        <type为"video"时，视频id >

        public ExtBean() {

        }

        public ExtBean(String pictureId) {
            this.pictureId = pictureId;
        }

        public ExtBean(String pictureId, String videoId) {
            this.pictureId = pictureId;
            this.videoId = videoId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getPictureId() {
            return pictureId;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
        }
    }
}
