/*
 * Holds a course's detail in DataBean: id, objType, time, totalCount, isBuy, a top picture, name,
 * teacher, buyButton, share text and a list of audio items, each with file URL, name, length, size
 * and a checked flag.
 */
package com.welrerio.iteacher.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectCourseDetailBean {

    /**
     * DataBean and both nested types implement Serializable, so the whole graph can go through
     * Java serialization as long as the List object held in audioCourseList is itself
     * serializable.
     */
    public static class DataBean implements Serializable {

        private String id;
        private List<AudioCourseListBean> audioCourseList;
        private String objType;
        private String time;
        /**
         * Counts and flags such as totalCount and isBuy are kept as Strings and are never parsed
         * or checked here.
         */
        private String totalCount;
        private String isBuy;
        private String topPictureImageUrl;
        private String name;
        private String teacher;
        private String buyButton;
        private ShareInfoBean shareInfo;

        public String getId() {
            return id;
        }

        /**
         * Returns the held list itself; null when no list was filled in.
         */
        public List<AudioCourseListBean> getAudioCourseList() {
            return audioCourseList;
        }

        public String getObjType() {
            return objType;
        }

        public String getTime() {
            return time;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public String getTopPictureImageUrl() {
            return topPictureImageUrl;
        }

        public String getName() {
            return name;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getBuyButton() {
            return buyButton;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public static class AudioCourseListBean implements Serializable {

            private String fileUrl;
            private String name;
            private String timeLength;
            private String size;
            /**
             * checked is the only writable field in this file; it starts false and changes only
             * through setChecked.
             */
            private boolean checked;

            public String getFileUrl() {
                return fileUrl;
            }

            public String getName() {
                return name;
            }

            public String getTimeLength() {
                return timeLength;
            }

            public String getSize() {
                return size;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * ShareInfoBean carries read-only title, contents, image URL and URL strings.
         */
        public static class ShareInfoBean implements Serializable {

            private String title;
            private String contents;
            private String imgUrl;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getContents() {
                return contents;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
