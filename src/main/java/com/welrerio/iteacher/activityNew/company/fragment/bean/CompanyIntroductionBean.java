/*
 * Nested read-only holders for a company's introduction: name, logo, address, a list of property
 * strings, and an ordered list of introduction entries. Each entry has a type, a value and an
 * extra block with a picture id, a height and a width. Each nested class implements Serializable,
 * so the whole DataBean tree can be serialized as one object; the outer class holds no fields.
 */
package com.welrerio.iteacher.activityNew.company.fragment.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyIntroductionBean {

    /**
     * Serialization works only while every field type is serializable, so any new nested type
     * added under DataBean must also implement Serializable.
     */
    public static class DataBean implements Serializable {

        private List<IntroductionBean> introduction;
        private String companyLogo;
        private String companyName;
        private String address;
        private List<String> companyProperties;

        public List<IntroductionBean> getIntroduction() {
            return introduction;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getCompanyProperties() {
            return companyProperties;
        }

        public static class IntroductionBean implements Serializable {

            private String type;
            private String value;
            private ExtBean ext;

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public ExtBean getExt() {
                return ext;
            }

            public static class ExtBean implements Serializable {

                private String pictureId;
                /**
                 * Height and width are kept as strings, so callers have to parse them before using
                 * them as sizes.
                 */
                private String height;
                private String width;

                public String getPictureId() {
                    return pictureId;
                }

                public String getHeight() {
                    return height;
                }

                public String getWidth() {
                    return width;
                }
            }
        }
    }
}
