/*
 * Models a paged list of posts as nested beans that are mostly read-only, since almost no field
 * has a setter. DataBean carries one page: a next-page token and a list of RowsBean posts. Each
 * post holds author details, counters, media and share details, with images in PicturesBean and
 * share text in ShareInfoBean. RowsBean plugs into a multi-type list adapter by turning its type
 * text into a view type. Only the collection flag, praise flag and praise count can change once a
 * row is built.
 */
package com.welrerio.iteacher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The outer class has no fields or methods of its own; all data lives in the nested DataBean and
 * its members.
 */
public class DiaryCollectionBeanV5 {

    public static class DataBean {

        /**
         * Kept as text, like every counter and flag in this file, so a caller that needs a number
         * must parse it first.
         */
        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * MultiItemEntity comes from the BaseRecyclerViewAdapterHelper library, whose multi-type
         * adapters call getItemType to pick the layout for each row.
         */
        public static class RowsBean implements MultiItemEntity {

            private String userId;
            private String isRealname;
            /**
             * Held as text and converted again on every getItemType call, so it must be a plain
             * integer string.
             */
            private String type;
            private List<PicturesBean> pictures;
            private String id;
            private ShareInfoBean shareInfo;
            /**
             * Together with isPraise and praiseCount, this is one of only three fields with a
             * setter, so these are the only values a row already in a list can change in place.
             */
            private String isCollection;
            private String isPraise;
            private String praiseCount;
            private String diyName;
            private String formatTime;
            private String viewCount;
            private String commentCount;
            private String sex;
            private String userImgUrl;
            private String videoUrl;
            private String coverImgUrl;
            private String videoHeight;
            private String videoWidth;
            private String topicName;
            private String title;
            private String contents;

            public String getUserId() {
                return userId;
            }

            public String getIsRealname() {
                return isRealname;
            }

            public String getType() {
                return type;
            }

            public List<PicturesBean> getPictures() {
                return pictures;
            }

            public String getId() {
                return id;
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

            public String getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            /**
             * The count is text, so changing it means parsing, adjusting and writing back a
             * string: "12" is parsed to 12, becomes 13, and is stored as "13".
             */
            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getDiyName() {
                return diyName;
            }

            public String getFormatTime() {
                return formatTime;
            }

            public String getViewCount() {
                return viewCount;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public String getSex() {
                return sex;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getCoverImgUrl() {
                return coverImgUrl;
            }

            public String getVideoHeight() {
                return videoHeight;
            }

            public String getVideoWidth() {
                return videoWidth;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getTitle() {
                return title;
            }

            public String getContents() {
                return contents;
            }

            /**
             * The layout follows the post type: 0 image and text, 1 video, 2 slides, 3 text.
             */
            @Override
            public int getItemType() {
                // Integer.parseInt turns "1" into 1. A null, empty or non-integer type such as
                // "1.0" throws NumberFormatException to whoever asked for the view type.
                return Integer.parseInt(type);
            }

            /**
             * Width and height arrive as strings, so sizing a view from them needs parsing first.
             */
            public static class PicturesBean {

                private String imgUrl;
                private String height;
                private String width;
                private String description;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getHeight() {
                    return height;
                }

                public String getWidth() {
                    return width;
                }

                public String getDescription() {
                    return description;
                }
            }

            /**
             * Groups the title, text, image and link used for sharing a post; it has only getters,
             * so it is read-only once filled.
             */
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
}
