/*
 * Holds the single question id inside its DataBean, read only.
 */
package com.welrerio.iteacher.activityNew.question.bean;

public class PostedAnswerBean {

    public static class DataBean {

        private String questionId;

        public String getQuestionId() {
            return questionId;
        }
    }
}
