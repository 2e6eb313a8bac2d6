/*
 * Callback reporting x and y rotation values and a rotation angle.
 */
package com.welrerio.iteacher.activityNew.question.view.photo;

interface OnRotateListener {
    void onRotate(float rotateX, float rotateY, float rotation);
}
