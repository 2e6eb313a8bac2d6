/*
 * Plain data holders: DataBean groups a slide list and five sections, each a small nested class.
 * Every value is a String, counts and prices included, so any numeric use needs parsing first.
 * DataBean and most nested classes have only getters. The two row classes also have setters for
 * every field except objType. Nothing in these classes fills the getter-only fields, so until
 * filled from outside, every field and list reads null.
 */
package com.welrerio.iteacher.activityNew.college.bean;

import java.util.List;

/**
 * Declares no fields of its own; it only scopes the nested DataBean.
 */
public class CollegeSubjectBean {

    /**
     * A section getter returns null when that section was never filled; getSlideList hands back
     * the held list itself, so changes to it show through.
     */
    public static class DataBean {

        private List<SlideListBean> slideList;
        private GardenerLifeBean gardenerLife;
        private SubscriptionBean subscription;
        private LectureRoomBean lectureRoom;
        private InterviewSkillBean interviewSkill;
        private JobTrainBean jobTrain;

        public List<SlideListBean> getSlideList() {
            return slideList;
        }

        public GardenerLifeBean getGardenerLife() {
            return gardenerLife;
        }

        public SubscriptionBean getSubscription() {
            return subscription;
        }

        public LectureRoomBean getLectureRoom() {
            return lectureRoom;
        }

        public InterviewSkillBean getInterviewSkill() {
            return interviewSkill;
        }

        public JobTrainBean getJobTrain() {
            return jobTrain;
        }

        /**
         * Three text values per slide; type is a String, so any check against it compares text.
         */
        public static class SlideListBean {

            private String imgUrl;
            private String type;
            private String url;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Carries id and type strings plus a name, and a course list whose entries hold only a
         * name.
         */
        public static class GardenerLifeBean {

            private String id;
            private String collegeType;
            private String objType;
            private String name;
            /**
             * Stays null when absent, so code that iterates it needs a null check.
             */
            private List<CourseListBean> courseList;

            public String getId() {
                return id;
            }

            public String getCollegeType() {
                return collegeType;
            }

            public String getObjType() {
                return objType;
            }

            public String getName() {
                return name;
            }

            public List<CourseListBean> getCourseList() {
                return courseList;
            }

            public static class CourseListBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * One page of rows; the next page index is text as well, not a number.
         */
        public static class SubscriptionBean {

            private String nextPageIndex;
            private String collegeType;
            private List<RowsBeanX> rows;

            public String getNextPageIndex() {
                return nextPageIndex;
            }

            public String getCollegeType() {
                return collegeType;
            }

            public List<RowsBeanX> getRows() {
                return rows;
            }

            /**
             * Every field except objType has a setter, so objType can only be read.
             */
            public static class RowsBeanX {

                private String coverPicture;
                private String name;
                private String teacher;
                private String time;
                /**
                 * A count held as text; arithmetic on it needs parsing first.
                 */
                private String hasCount;
                private String lastName;
                /**
                 * Held as text and shown as given, with no number format applied here.
                 */
                private String price;
                private String id;
                private String objType;

                public String getCoverPicture() {
                    return coverPicture;
                }

                public void setCoverPicture(String coverPicture) {
                    this.coverPicture = coverPicture;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTeacher() {
                    return teacher;
                }

                public void setTeacher(String teacher) {
                    this.teacher = teacher;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getHasCount() {
                    return hasCount;
                }

                public void setHasCount(String hasCount) {
                    this.hasCount = hasCount;
                }

                public String getLastName() {
                    return lastName;
                }

                public void setLastName(String lastName) {
                    this.lastName = lastName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getObjType() {
                    return objType;
                }
            }
        }

        /**
         * Only collegeType is held as a field of this class.
         */
        public static class LectureRoomBean {

            private String collegeType;

            public String getCollegeType() {
                return collegeType;
            }

            /**
             * Same shape as RowsBeanX, without name and with audioTotalCount in place of hasCount;
             * objType again has no setter.
             */
            public static class RowsBean {

                private String coverPicture;
                private String teacher;
                private String time;
                /**
                 * A count held as text, like hasCount in RowsBeanX.
                 */
                private String audioTotalCount;
                private String lastName;
                private String price;
                private String id;
                private String objType;

                public String getCoverPicture() {
                    return coverPicture;
                }

                public void setCoverPicture(String coverPicture) {
                    this.coverPicture = coverPicture;
                }

                public String getTeacher() {
                    return teacher;
                }

                public void setTeacher(String teacher) {
                    this.teacher = teacher;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getAudioTotalCount() {
                    return audioTotalCount;
                }

                public void setAudioTotalCount(String audioTotalCount) {
                    this.audioTotalCount = audioTotalCount;
                }

                public String getLastName() {
                    return lastName;
                }

                public void setLastName(String lastName) {
                    this.lastName = lastName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getObjType() {
                    return objType;
                }
            }
        }

        /**
         * Carries a single url string and nothing else.
         */
        public static class InterviewSkillBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * The same single-url shape as InterviewSkillBean.
         */
        public static class JobTrainBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
