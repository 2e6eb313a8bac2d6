/*
 * Receives WeChat callbacks through the Umeng WXCallbackActivity base class unchanged.
 */
package com.welrerio.iteacher.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
