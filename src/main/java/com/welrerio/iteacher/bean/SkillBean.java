/*
 * Groups two requirement lists, whose SkillRequireBean and HonorRequireBean entries each pair a
 * name with an isSelect string, and a plain string list mySkillHonor; every getter returns the
 * held list itself, so changes a caller makes show up in the bean.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class SkillBean {

    private List<SkillRequireBean> skillRequire;
    private List<HonorRequireBean> honorRequire;
    private List<String> mySkillHonor;

    public List<SkillRequireBean> getSkillRequire() {
        return skillRequire;
    }

    public List<HonorRequireBean> getHonorRequire() {
        return honorRequire;
    }

    public List<String> getMySkillHonor() {
        return mySkillHonor;
    }

    public static class SkillRequireBean {

        private String name;
        /**
         * isSelect is text, not a boolean.
         */
        private String isSelect;

        public String getName() {
            return name;
        }

        public String getIsSelect() {
            return isSelect;
        }
    }

    public static class HonorRequireBean {

        private String name;
        private String isSelect;

        public String getName() {
            return name;
        }

        public String getIsSelect() {
            return isSelect;
        }
    }
}
