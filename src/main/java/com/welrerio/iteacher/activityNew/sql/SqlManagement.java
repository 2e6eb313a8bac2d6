/*
 * Holds one shared string constant whose value is "multipleChoice".
 */
package com.welrerio.iteacher.activityNew.sql;

public class SqlManagement {
    public final static String MULTIPLE_CHOICE = "multipleChoice";
}
