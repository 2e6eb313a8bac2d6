/*
 * Describes one position in a list: its name, nature, creation time, résumé count, and status as
 * both a code and a text. It also holds two booleans that callers can set; only those booleans
 * have setters.
 */
package com.welrerio.iteacher.bean;

public class JObListBean {

    private String positionId;
    private boolean checked;
    private String positionName;
    private boolean flag;
    private String positionNature;
    private String createTime;
    private String resumeCount;
    /**
     * jobStatusText is the display form and jobStatus the raw code; they are separate fields, and
     * nothing here keeps them in step.
     */
    private String jobStatusText;
    private String jobStatus;

    public String getPositionId() {
        return positionId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPositionName() {
        return positionName;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getPositionNature() {
        return positionNature;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getResumeCount() {
        return resumeCount;
    }

    public String getJobStatusText() {
        return jobStatusText;
    }

    public String getJobStatus() {
        return jobStatus;
    }
}
