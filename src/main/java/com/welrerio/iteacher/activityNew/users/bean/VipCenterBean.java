/*
 * DataBean holds status, statusText and roleList, a list of question and answer pairs. All of them
 * are read-only, and the list is returned as stored, null if never filled.
 */
package com.welrerio.iteacher.activityNew.users.bean;

import java.util.List;

public class VipCenterBean {

    public static class DataBean {

        private String status;
        private String statusText;
        private List<RoleListBean> roleList;

        public String getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public List<RoleListBean> getRoleList() {
            return roleList;
        }

        public static class RoleListBean {

            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
