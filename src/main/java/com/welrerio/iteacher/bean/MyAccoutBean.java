/*
 * Models an account statement three levels deep. DataBean holds a status and a BalanceListBean,
 * which holds one page of RowsBean entries plus a next-page token. Each entry lists its amount,
 * type status, object type, status and creation time as read-only strings.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class MyAccoutBean {

    public static class DataBean {

        private String status;
        private BalanceListBean balanceList;

        public String getStatus() {
            return status;
        }

        public BalanceListBean getBalanceList() {
            return balanceList;
        }

        public static class BalanceListBean {

            /**
             * A page token kept as text, the same paging shape as the post and message lists.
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

                /**
                 * The amount is a string, so totals across rows need parsing; for example, "5" and
                 * "2.5" sum to 7.5.
                 */
                private String amount;
                private String typeStatus;
                private String objType;
                private String status;
                private String createTime;

                public String getAmount() {
                    return amount;
                }

                public String getTypeStatus() {
                    return typeStatus;
                }

                public String getObjType() {
                    return objType;
                }

                public String getStatus() {
                    return status;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
