/*
 * Holds two avatar lists, under first and second, whose entries each have an id, an image url and
 * a checked flag. The two entry classes have the same fields but are separate types. Each list
 * therefore needs its own adapter: SelectiveSexAdapterGril takes the FirstBean avatars and
 * SelectiveSexAdapterBoy takes the SecondBean ones.
 */
package com.welrerio.iteacher.activityNew.register.bean;

import java.util.List;

public class SelectiveSexBean {

    public static class DataBean {

        private FirstBean first;
        private SecondBean second;

        public FirstBean getFirst() {
            return first;
        }

        public SecondBean getSecond() {
            return second;
        }

        public static class FirstBean {

            private List<AvatarBean> avatar;

            public List<AvatarBean> getAvatar() {
                return avatar;
            }

            public static class AvatarBean {

                private String id;
                private String imgUrl;
                /**
                 * Starts false, because boolean fields default to false, and only setChecked
                 * changes it; nothing here stops two entries from both being checked.
                 */
                private boolean checked;

                public String getId() {
                    return id;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }

        public static class SecondBean {

            private List<AvatarBeanX> avatar;

            public List<AvatarBeanX> getAvatar() {
                return avatar;
            }

            /**
             * Has the same fields as AvatarBean, yet an AvatarBean and an AvatarBeanX cannot share
             * one typed list.
             */
            public static class AvatarBeanX {

                private String id;
                private String imgUrl;
                private boolean checked;

                public String getId() {
                    return id;
                }

                public String getImgUrl() {
                    return imgUrl;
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
}
