// Stand-in for UMeng share's platform list (com.umeng.socialize.bean), part of a share and sign-in host that cannot be had here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
