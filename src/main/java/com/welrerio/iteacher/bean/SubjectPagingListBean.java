/*
 * One page of a list: DataBean holds nextPageIndex and rows, and each RowsBean is one item with
 * cover picture, name, teacher, time, hasCount, lastName, price and id, all read-only Strings.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class SubjectPagingListBean {

    public static class DataBean {

        /**
         * nextPageIndex is handed back unchanged; nothing here computes it or checks it against
         * rows.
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

            private String coverPicture;
            private String name;
            private String teacher;
            private String time;
            private String hasCount;
            private String lastName;
            /**
             * price is text, not a number, so any math or formatting is left to the caller.
             */
            private String price;
            private String id;

            public String getCoverPicture() {
                return coverPicture;
            }

            public String getName() {
                return name;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getTime() {
                return time;
            }

            public String getHasCount() {
                return hasCount;
            }

            public String getLastName() {
                return lastName;
            }

            public String getPrice() {
                return price;
            }

            public String getId() {
                return id;
            }
        }
    }
}
