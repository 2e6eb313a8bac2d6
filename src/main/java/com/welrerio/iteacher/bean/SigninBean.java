/*
 * Two-string holder for integral and prompt, each null until its setter runs; no parsing or checks
 * happen here.
 */
package com.welrerio.iteacher.bean;

public class SigninBean {

    private String integral;
    private String prompt;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
