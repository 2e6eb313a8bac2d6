/*
 * A two-level list of position types: each PositionTypeBean has id, name, iconUrl, an isSelect
 * flag and a list of ChildrenBean, each with its own id and isSelect.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class UserPositionTyperBean {

    private List<PositionTypeBean> positionType;

    public List<PositionTypeBean> getPositionType() {
        return positionType;
    }

    public static class PositionTypeBean {

        /**
         * isSelect is a String with a setter at both levels; setting a parent's flag leaves its
         * children's flags untouched, and the reverse.
         */
        private String isSelect;
        private List<ChildrenBean> children;
        private String id;
        private String name;
        private String iconUrl;

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        /**
         * Returns the children list itself, or null if never filled in.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public static class ChildrenBean {

            private String isSelect;
            private String id;

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }

            public String getId() {
                return id;
            }
        }
    }
}
