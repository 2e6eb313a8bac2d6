/*
 * A read-only pair of strings, a salary and its salary type, neither of which is parsed here.
 */
package com.welrerio.iteacher.bean;

public class SalaryBean {

    private String salary;
    private String salaryType;

    public String getSalary() {
        return salary;
    }

    public String getSalaryType() {
        return salaryType;
    }
}
