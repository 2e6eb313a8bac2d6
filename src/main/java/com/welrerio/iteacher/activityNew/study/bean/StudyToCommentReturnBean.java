package com.welrerio.iteacher.activityNew.study.bean;

import com.welrerio.iteacher.bean.SendCommentBean;

/**
 * A course comment's reply has the community comment's shape: DataBean is SendCommentBean's.
 */
public class StudyToCommentReturnBean extends SendCommentBean {
}
