/*
 * Callback interface whose single method receives a number as a String.
 */
package com.welrerio.iteacher.activityNew.pay.pops;

public interface SecurityEditCompileListener {

    void onNumCompleted(String num);
}
