/*
 * Models a paged message list. DataBean holds a next-page token and a list of RowsBean rows. Each
 * row carries a title, date, status text, interview details, a note, a summary and a jump value.
 * Rows implement MultiItemEntity, so a multi-type adapter can choose each row's layout from
 * itemType.
 */
package com.welrerio.iteacher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyMessageListBean {

    public static class DataBean {

        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements MultiItemEntity {

            /**
             * The jump value is kept as text; what it leads to is decided by the code that reads
             * it.
             */
            private String jumpValue;
            private String dateStr;
            private String title;
            private String diyName;
            private String statusStr;
            private String interviewUser;
            private String jobpositionName;
            /**
             * The interview date is preformatted text and separate from dateStr, which holds the
             * message's own date.
             */
            private String interViewDateStr;
            private String interviewAddress;
            private String note;
            private String summary;
            /**
             * The post feed parses a string on every call, but this view type is stored as an int,
             * so reading it cannot throw. A row that never receives one keeps Java's default of 0,
             * which is not among the listed kinds.
             */
            private int itemType;

            public String getJumpValue() {
                return jumpValue;
            }

            public String getDateStr() {
                return dateStr;
            }

            public String getTitle() {
                return title;
            }

            public String getDiyName() {
                return diyName;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public String getInterviewUser() {
                return interviewUser;
            }

            public String getJobpositionName() {
                return jobpositionName;
            }

            public String getInterViewDateStr() {
                return interViewDateStr;
            }

            public String getInterviewAddress() {
                return interviewAddress;
            }

            public String getNote() {
                return note;
            }

            public String getSummary() {
                return summary;
            }

            /**
             * The message kind: 3 interview invite, 4 phone request, 12 résumé status, 13 to 16 notices.
             */
            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
