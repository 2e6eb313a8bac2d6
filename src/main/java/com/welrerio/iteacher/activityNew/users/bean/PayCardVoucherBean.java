/*
 * Holds one voucher in DataBean with the same read-only String fields as MyCardVoucherBean's row,
 * plus an id.
 */
package com.welrerio.iteacher.activityNew.users.bean;

public class PayCardVoucherBean {

    public static class DataBean {

        private String id;
        private String name;
        private String description;
        private String amountStr;
        private String endTimeStr;
        private String noteStr;
        private String status;

        public String getId() {
            return id;
        }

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
