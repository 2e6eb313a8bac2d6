/*
 * Models one recruiter's detail page as nested data. DataBean joins a work-history list, a user
 * profile with its own picture list, an interview-invite result, and the chat target's id and
 * name. Every value is a string, a list or a nested bean, and each is reached only through
 * getters, with one exception: the invite status has a setter. That setter lets a caller change
 * the status on the object it already holds. Every other field reads null unless filled by
 * reflection, since nothing here assigns it.
 */
package com.welrerio.iteacher.activityNew.school.bean;

import java.util.List;

public class RecruitersDetailsBean {

    public static class DataBean {

        private List<WorkListBean> workList;
        private UserInfoBean userInfo;
        private InterviewInviteResultBean interviewInviteResult;
        private String chatUserId;
        private String chatName;

        /**
         * Returns the stored list itself, so a caller that edits it edits this bean; it is null
         * when unset.
         */
        public List<WorkListBean> getWorkList() {
            return workList;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public InterviewInviteResultBean getInterviewInviteResult() {
            return interviewInviteResult;
        }

        public String getChatUserId() {
            return chatUserId;
        }

        public String getChatName() {
            return chatName;
        }

        /**
         * Pairs a status string with a message string, and neither is parsed or checked here.
         */
        public static class InterviewInviteResultBean {

            private String msg;
            private String status;

            public String getMsg() {
                return msg;
            }

            public String getStatus() {
                return status;
            }

            /**
             * This is the only setter in the file. It replaces the status in place, so later
             * getStatus calls on the same object return the new text without a new fetch, while
             * msg keeps its old value.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Profile strings such as age and salaryStr stay as unparsed text, and video and
         * videoPicture are separate strings that the bean does not link.
         */
        public static class UserInfoBean {

            private String video;
            private String videoPicture;
            private String userImgUrl;
            private String diyName;
            private String cityName;
            private String age;
            private String education;
            private String positionType;
            private String positionName;
            private String salaryStr;
            /**
             * isMyself is a string rather than a boolean, so callers compare its text instead of
             * testing it directly.
             */
            private String isMyself;
            private String userId;
            private List<PicturesBean> pictures;

            public String getVideo() {
                return video;
            }

            public String getVideoPicture() {
                return videoPicture;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }

            public String getDiyName() {
                return diyName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAge() {
                return age;
            }

            public String getEducation() {
                return education;
            }

            public String getPositionType() {
                return positionType;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getSalaryStr() {
                return salaryStr;
            }

            public String getIsMyself() {
                return isMyself;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * Returns the list itself, or null. Each entry holds a thumbnail URL and a full image
             * URL as two independent strings.
             */
            public List<PicturesBean> getPictures() {
                return pictures;
            }

            public static class PicturesBean {

                private String thumbImgUrl;
                private String imgUrl;

                public String getThumbImgUrl() {
                    return thumbImgUrl;
                }

                public String getImgUrl() {
                    return imgUrl;
                }
            }
        }

        /**
         * Each entry of work history keeps workDate and the grade text as raw strings, with no
         * date parsing.
         */
        public static class WorkListBean {

            private String workDate;
            private String companyName;
            private String positionName;
            private String positionDescription;
            private String gradeDescription;
            private List<String> gradeDescriptionLabel;

            public String getWorkDate() {
                return workDate;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getPositionDescription() {
                return positionDescription;
            }

            public String getGradeDescription() {
                return gradeDescription;
            }

            /**
             * This is a list of label strings held apart from the single gradeDescription string.
             * The getter returns that list itself, or null.
             */
            public List<String> getGradeDescriptionLabel() {
                return gradeDescriptionLabel;
            }
        }
    }
}
