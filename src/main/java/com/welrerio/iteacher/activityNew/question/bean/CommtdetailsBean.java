/*
 * Model of one page of replies read from JSON: nextPageIndex, and rows, each a reply with its
 * author, target user, parent and text. Rows implement MultiItemEntity for the com.chad multi-type
 * adapter.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CommtdetailsBean {

    public static class DataBean {

        /**
         * A string, as in CommenlistBean, and null when the key is absent.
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
         * Like CommenlistBean's ReplyListBean but with a toUserId, and read-only: no field has a
         * setter.
         */
        public static class RowsBean implements MultiItemEntity {

            /**
             * Set only from the JSON, so without an itemType key it is 0 and every row gets the
             * same view type.
             */
            private int itemType;
            private String id;
            private String parentId;
            private String userId;
            private String toUserId;
            private String userDiyName;
            private String toUserDiyName;
            private String tocommentId;
            private String contents;
            private String userImgUrl;
            private String sex;

            public String getId() {
                return id;
            }

            public String getParentId() {
                return parentId;
            }

            public String getUserId() {
                return userId;
            }

            public String getToUserId() {
                return toUserId;
            }

            public String getUserDiyName() {
                return userDiyName;
            }

            public String getToUserDiyName() {
                return toUserDiyName;
            }

            public String getTocommentId() {
                return tocommentId;
            }

            public String getContents() {
                return contents;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }

            public String getSex() {
                return sex;
            }

            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
