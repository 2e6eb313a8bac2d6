/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.welrerio.iteacher.activityNew.question;

public class HomeActivity {
}
