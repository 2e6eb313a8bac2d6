/*
 * Holds one page of answer rows plus the next page index. Each row carries its author, text,
 * dates, flags and a list of pictures whose size sits in a nested ext object. Every value is a
 * String, counts and flags included, so callers compare or parse text. Only the praise count and
 * the praise flag have setters: those two can change on a row in place, while every other field
 * keeps what it was filled with.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import java.util.List;

public class ListAnswerbean {

    public static class DataBean {

        /**
         * Kept as received text; nothing here parses it.
         */
        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String id;
            private String userId;
            private String diyName;
            private String userImgUrl;
            private String sex;
            private String formatTime;
            private String contents;
            /**
             * Counts and flags are Strings, so a caller changing the praise count must write the
             * new number back as text, for example "3" becoming "4".
             */
            private String praiseCount;
            private String isPraise;
            private String isAccept;
            private String isMyself;
            private String questionTitle;
            private String day;
            private String month;
            private List<PictureArrayBean> pictureArray;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getDiyName() {
                return diyName;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }

            public String getSex() {
                return sex;
            }

            public String getFormatTime() {
                return formatTime;
            }

            public String getContents() {
                return contents;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            /**
             * Changes the row object itself, so every list holding this row sees the new value
             * without a copy.
             */
            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }

            public String getIsAccept() {
                return isAccept;
            }

            public String getIsMyself() {
                return isMyself;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public String getDay() {
                return day;
            }

            public String getMonth() {
                return month;
            }

            public List<PictureArrayBean> getPictureArray() {
                return pictureArray;
            }

            /**
             * Has the same value, original value and type as PhotoCoBean, but the width and height
             * sit one level down in ext.
             */
            public static class PictureArrayBean {

                private String value;
                private String originalValue;
                private String type;
                private ExtBean ext;

                public String getValue() {
                    return value;
                }

                public String getOriginalValue() {
                    return originalValue;
                }

                public String getType() {
                    return type;
                }

                /**
                 * Returns null when no ext was filled, so code reaching width or height has to
                 * check it first.
                 */
                public ExtBean getExt() {
                    return ext;
                }

                /**
                 * Width and height are Strings, not numbers, so sizing a view from them means
                 * parsing both and allowing for null.
                 */
                public static class ExtBean {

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
        }
    }
}
