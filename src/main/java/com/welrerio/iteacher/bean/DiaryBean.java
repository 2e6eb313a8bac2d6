/*
 * Holds only a praise-list entry, nested two levels deep, with one read-only user thumbnail link.
 */
package com.welrerio.iteacher.bean;

public class DiaryBean {

    public static class RowsBean {

        public static class PraiseListBean {

            private String thumbUserImgUrl;

            public String getThumbUserImgUrl() {
                return thumbUserImgUrl;
            }
        }
    }
}
