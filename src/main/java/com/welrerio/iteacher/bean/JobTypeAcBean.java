/*
 * Carries the job nature and job status choices, with the current pick for each as an int. Each
 * choice has text, an int value and a settable flag. A caller can therefore mark the entry whose
 * value equals myJobNature or myJobStatus.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class JobTypeAcBean {

    private List<JobNatureBean> jobNature;
    private List<JobStatusBean> jobStatus;
    /**
     * An int field defaults to 0 when nothing sets it. A missing pick therefore reads as 0 and
     * cannot be told apart from a real choice whose value is 0.
     */
    private int myJobNature;
    private int myJobStatus;

    public List<JobNatureBean> getJobNature() {
        return jobNature;
    }

    public List<JobStatusBean> getJobStatus() {
        return jobStatus;
    }

    public int getMyJobNature() {
        return myJobNature;
    }

    public int getMyJobStatus() {
        return myJobStatus;
    }

    public static class JobNatureBean {

        private String text;
        private boolean flag;
        private int value;

        public String getText() {
            return text;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public int getValue() {
            return value;
        }
    }

    public static class JobStatusBean {

        private String text;
        private boolean flag;
        private int value;

        public String getText() {
            return text;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public int getValue() {
            return value;
        }
    }
}
