/*
 * Holds a list of reward amount options, each with a money string, a type string and a checked
 * flag. money and checked can change after loading, while type is read-only.
 */
package com.welrerio.iteacher.activityNew.pay.bean;

import java.util.List;

public class PayRewardBean {

    public static class DataBean {

        private List<AmountListBean> amountList;

        public List<AmountListBean> getAmountList() {
            return amountList;
        }

        public static class AmountListBean {

            private String money;
            private String type;
            /**
             * A plain boolean that stays false unless set; nothing here keeps only one option
             * checked.
             */
            private boolean checked;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getType() {
                return type;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
