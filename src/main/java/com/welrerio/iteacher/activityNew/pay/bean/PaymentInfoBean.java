/*
 * Holds a payment screen's data: a list of price items, a list of pay methods and a total payMoney
 * string. Both item kinds carry an isSelect string with a setter, so selection can change on the
 * loaded objects, and price items also let their text change. Amounts such as value, priceItem,
 * discount and payMoney stay strings and are never parsed here.
 */
package com.welrerio.iteacher.activityNew.pay.bean;

import java.util.List;

public class PaymentInfoBean {

    public static class DataBean {

        private List<MoneyItemsListBean> moneyItemsList;
        private List<PayWayListBean> payWayList;
        private String payMoney;

        public List<MoneyItemsListBean> getMoneyItemsList() {
            return moneyItemsList;
        }

        public List<PayWayListBean> getPayWayList() {
            return payWayList;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public static class MoneyItemsListBean {

            /**
             * isSelect is a string, not a boolean, and nothing in this class limits how many items
             * are marked.
             */
            private String isSelect;
            private String value;
            private String priceItem;
            private String type;
            private String text;
            /**
             * discount is kept as text exactly as loaded; any use as a number needs parsing first.
             */
            private String discount;

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public String getValue() {
                return value;
            }

            public String getPriceItem() {
                return priceItem;
            }

            public String getType() {
                return type;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getDiscount() {
                return discount;
            }
        }

        public static class PayWayListBean {

            /**
             * Selection on pay methods works as on price items, and nothing here keeps just one
             * method selected.
             */
            private String isSelect;
            private String payWay;
            private String payName;
            private String imageUrl;

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getPayName() {
                return payName;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
