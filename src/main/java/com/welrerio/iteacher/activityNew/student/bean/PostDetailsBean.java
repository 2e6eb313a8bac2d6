/*
 * Describes one job post's detail data: the position, pay and requirements, the company, the
 * poster, the viewer's relation to the post, and share info. Values are strings, string lists or
 * nested beans. Most are read-only, but the follow, collect and résumé-delivery fields have
 * setters so a caller can reflect a user action on the same object without reloading.
 * ShareInfoBean is the only nested type that implements Serializable. Any field not assigned from
 * outside reads null.
 */
package com.welrerio.iteacher.activityNew.student.bean;

import java.io.Serializable;
import java.util.List;

public class PostDetailsBean {

    public static class DataBean {

        private String id;
        private String userId;
        /**
         * Company nature comes as a list of one-field objects, while skillsRequired and welfare
         * are plain string lists.
         */
        private List<CompanyNatureBean> companyNature;
        private List<String> skillsRequired;
        private List<String> welfare;
        private String positionName;
        /**
         * Salary, workYear, totalGrade and jobCount are display text here. Any comparison or
         * arithmetic needs parsing first.
         */
        private String salary;
        private String address;
        private String workYear;
        private String education;
        private String companyLogoPicture;
        private String companyName;
        private String totalGrade;
        private String introduction;
        private String userAvatar;
        private String diyName;
        /**
         * Dates such as createTime and endDate are unparsed strings, so their format is whatever
         * the source supplied.
         */
        private String createTime;
        private String isMyself;
        /**
         * isMyself, isAttention and isCollection are string flags, and their setters store
         * whatever text is passed without checking it against allowed values.
         */
        private String isAttention;
        private String isCollection;
        private String jobCount;
        private String endDate;
        /**
         * There are two status pairs. resumeDeliverStatus and resumeDeliverText have setters, but
         * deliverStatus and deliverStatusText are read-only, so only the first pair can change on
         * the held object.
         */
        private String resumeDeliverStatus;
        private String resumeDeliverText;
        private String deliverStatus;
        private String deliverStatusText;
        private String chatUserId;
        private String chatName;
        private ShareInfoBean shareInfo;
        private String analysisUrl;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public List<CompanyNatureBean> getCompanyNature() {
            return companyNature;
        }

        public List<String> getSkillsRequired() {
            return skillsRequired;
        }

        public List<String> getWelfare() {
            return welfare;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getSalary() {
            return salary;
        }

        public String getAddress() {
            return address;
        }

        public String getWorkYear() {
            return workYear;
        }

        public String getEducation() {
            return education;
        }

        public String getCompanyLogoPicture() {
            return companyLogoPicture;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getTotalGrade() {
            return totalGrade;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsMyself() {
            return isMyself;
        }

        public String getIsAttention() {
            return isAttention;
        }

        /**
         * Changes only this object's flag, and no count field is adjusted alongside it.
         */
        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getJobCount() {
            return jobCount;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getResumeDeliverStatus() {
            return resumeDeliverStatus;
        }

        /**
         * Status and text are stored separately, and neither setter touches the other field.
         * Keeping them matched is therefore up to the caller, which does so by calling
         * setResumeDeliverText too.
         */
        public void setResumeDeliverStatus(String resumeDeliverStatus) {
            this.resumeDeliverStatus = resumeDeliverStatus;
        }

        public String getResumeDeliverText() {
            return resumeDeliverText;
        }

        public void setResumeDeliverText(String resumeDeliverText) {
            this.resumeDeliverText = resumeDeliverText;
        }

        public String getDeliverStatus() {
            return deliverStatus;
        }

        public String getDeliverStatusText() {
            return deliverStatusText;
        }

        public String getChatUserId() {
            return chatUserId;
        }

        public String getChatName() {
            return chatName;
        }

        /**
         * This is null when unset, so share actions need a null check before reading title or url.
         */
        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public String getAnalysisUrl() {
            return analysisUrl;
        }

        public static class CompanyNatureBean {

            private String text;

            public String getText() {
                return text;
            }
        }

        /**
         * Serializable, so this share payload can go through Java serialization on its own, for
         * example as an Intent extra. The enclosing DataBean does not implement Serializable.
         */
        public static class ShareInfoBean implements Serializable {

            private String title;
            private String contents;
            private String imgUrl;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getContents() {
                return contents;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
