// Stand-in for UMeng's SHARE_MEDIA: the platforms the app offers to share to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    QZONE,
    WEIXIN_CIRCLE
}
