/*
 * Models one community post. DataBean holds the author, title, share info, follow, praise and
 * collection state, and an ordered list of content blocks. Each block carries a type, a value, an
 * original value and optional size data. The follow, praise, collection and comment-count fields
 * can be changed in place.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class CommunityTuWenBean {

    public static class DataBean {

        /**
         * Follow state is kept as text, and setIsAttention lets it change in place.
         */
        private String isAttention;
        private String userId;
        /**
         * Blocks keep their list order. There is no setter, so the list reference cannot be
         * replaced through this class.
         */
        private List<ContentsArrayBean> contentsArray;
        private String isMyself;
        private String diyName;
        private String formatTime;
        private String title;
        private String userImgUrl;
        private String sex;
        /**
         * Praise flag and count are separate settable texts, and neither setter touches the other,
         * so a caller must update both together.
         */
        private String isPraise;
        private String praiseCount;
        private ShareInfoBean shareInfo;
        private String isCollection;
        private String id;
        /**
         * Can be set in place but is not tied to any list held in this class.
         */
        private String commentCount;

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getUserId() {
            return userId;
        }

        public List<ContentsArrayBean> getContentsArray() {
            return contentsArray;
        }

        public String getIsMyself() {
            return isMyself;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public String getTitle() {
            return title;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getSex() {
            return sex;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getId() {
            return id;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * One block of the post body, with a type text and a value text. originalValue is kept
         * next to value, and ext holds height and width as text.
         */
        public static class ContentsArrayBean {

            private String type;
            private String value;
            /**
             * The only int field of a block and the only one with a setter. It stays 0 until
             * setTagPosition stores a caller's position.
             */
            private int tagPosition;
            /**
             * Has no initializer, so it is null when a block carries no size; check it before
             * reading height or width.
             */
            private ExtBean ext;
            private String originalValue;

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public void setTagPosition(int tagPosition) {
                this.tagPosition = tagPosition;
            }

            public ExtBean getExt() {
                return ext;
            }

            public String getOriginalValue() {
                return originalValue;
            }

            public static class ExtBean {

                /**
                 * Height and width are text, so computing an aspect ratio means parsing both; for
                 * example, width "300" and height "600" give 0.5.
                 */
                private String height;
                private String width;

                public String getHeight() {
                    return height;
                }

                public String getWidth() {
                    return width;
                }
            }
        }

        public static class ShareInfoBean {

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
