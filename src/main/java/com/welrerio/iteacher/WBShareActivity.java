/*
 * Empty subclass that takes all share-callback handling from its library base.
 */
package com.welrerio.iteacher;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity  {
}
