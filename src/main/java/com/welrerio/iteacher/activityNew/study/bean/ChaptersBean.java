/*
 * Holds one page of chapters: DataBean gives the next page index and rows of id and name. Each row
 * also carries a checked flag that a caller can toggle.
 */
package com.welrerio.iteacher.activityNew.study.bean;

import java.util.List;

public class ChaptersBean {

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

            private String id;
            private String name;
            /**
             * checked is a primitive, so it starts false rather than null. setChecked is its only
             * writer here, so selection state lives on each row object and is lost if the rows are
             * replaced.
             */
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
