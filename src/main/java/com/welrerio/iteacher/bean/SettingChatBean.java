/*
 * Holds one option with display text, a value and an isSelected string; only isSelected has a
 * setter, so selection is the one thing that can change.
 */
package com.welrerio.iteacher.bean;

public class SettingChatBean {

    public static class DataBean {

        private String text;
        private String value;
        private String isSelected;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }
    }
}
