/*
 * One row per message category: a value, a title, a summary line, a date, a message count, button
 * text, an icon and a jump value, all as read-only strings. The outer class only wraps DataBean.
 */
package com.welrerio.iteacher.bean;

public class MessageTypeListBean {

    public static class DataBean {

        private String value;
        private String text;
        private String str;
        private String dateStr;
        /**
         * The count is text, so treating it as a number, for example testing whether it is above
         * 0, requires parsing it first.
         */
        private String messageCount;
        private String button;
        private String icon;
        private String jumpvalue;

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }

        public String getStr() {
            return str;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public String getButton() {
            return button;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpvalue() {
            return jumpvalue;
        }
    }
}
