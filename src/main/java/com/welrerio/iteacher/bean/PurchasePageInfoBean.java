/*
 * Holds purchase page data: the current amount both raw and as a display string, two image URLs, a
 * company summary, and two option lists, one of bid types with amounts and one of payment ways.
 * Every field is read-only except a payment way's isSelect, which has a setter; bid type items
 * expose isSelect but cannot change it here. Amounts are strings, so any sum or comparison needs
 * parsing first.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class PurchasePageInfoBean {

    public static class DataBean {

        /**
         * currentAmountStr and currentAmount are separate fields; nothing here derives one from
         * the other, so they can disagree.
         */
        private String currentAmountStr;
        private CompanyInfoBean companyInfo;
        private String purchaseThumbImageUrl;
        private List<PayWayListBean> payWayList;
        private List<BidTypeListBean> bidTypeList;
        private String purchaseImageUrl;
        private String currentAmount;

        public String getCurrentAmountStr() {
            return currentAmountStr;
        }

        public CompanyInfoBean getCompanyInfo() {
            return companyInfo;
        }

        public String getPurchaseThumbImageUrl() {
            return purchaseThumbImageUrl;
        }

        public List<PayWayListBean> getPayWayList() {
            return payWayList;
        }

        public List<BidTypeListBean> getBidTypeList() {
            return bidTypeList;
        }

        public String getPurchaseImageUrl() {
            return purchaseImageUrl;
        }

        public String getCurrentAmount() {
            return currentAmount;
        }

        /**
         * Each bid type carries its own amount text and a fixed isSelect; with no setter, the
         * preselected entry comes only from how the object was filled.
         */
        public static class BidTypeListBean {

            private String isSelect;
            private String id;
            private String name;
            private String amount;

            public String getIsSelect() {
                return isSelect;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }
        }

        public static class PayWayListBean {

            private String isSelect;
            private String payWay;
            private String imageUrl;
            private String payName;

            public String getIsSelect() {
                return isSelect;
            }

            /**
             * This is the only setter in the file, so a payment way is the one choice that can be
             * changed in place; clearing the other entries is left to the caller.
             */
            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPayName() {
                return payName;
            }
        }

        public static class CompanyInfoBean {

            private String companyLogo;
            private String companyName;
            private String bidTypeName;
            private String endTime;
            private String integralStr;

            public String getCompanyLogo() {
                return companyLogo;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getBidTypeName() {
                return bidTypeName;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getIntegralStr() {
                return integralStr;
            }
        }
    }
}
