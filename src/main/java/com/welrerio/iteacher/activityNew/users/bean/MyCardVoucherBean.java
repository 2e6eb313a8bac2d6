/*
 * Holds a paged list of vouchers. DataBean pairs the nextPageIndex text with rows. Each row gives
 * name, description, amountStr, endTimeStr, noteStr and status, all as read-only Strings, so any
 * amount arithmetic or date comparison happens outside this class after parsing.
 */
package com.welrerio.iteacher.activityNew.users.bean;

import java.util.List;

public class MyCardVoucherBean {

    public static class DataBean {

        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String name;
            private String description;
            private String amountStr;
            private String endTimeStr;
            private String noteStr;
            /**
             * status is plain text; this class defines no set of allowed values for it.
             */
            private String status;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getAmountStr() {
                return amountStr;
            }

            public String getEndTimeStr() {
                return endTimeStr;
            }

            public String getNoteStr() {
                return noteStr;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
