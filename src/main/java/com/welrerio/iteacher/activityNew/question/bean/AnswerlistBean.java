/*
 * Declares an empty bean class with no fields or methods.
 */
package com.welrerio.iteacher.activityNew.question.bean;

public class AnswerlistBean {
}
