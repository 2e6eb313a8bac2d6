/*
 * Lists content types in DataBean, each with an id, a name and a checked flag. checked is a
 * primitive boolean that starts false and has the only setter, so selection state lives on the
 * entries themselves. Apart from checked, it has the same fields as TabBean's ContentsTypeBean.
 */
package com.welrerio.iteacher.activityNew.study.postedclass.bean;

import java.util.List;

public class ContentTypeBean {

    public static class DataBean {

        private List<ContentsTypeBean> contentsType;

        public List<ContentsTypeBean> getContentsType() {
            return contentsType;
        }

        public static class ContentsTypeBean {

            private String id;
            private String name;
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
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
