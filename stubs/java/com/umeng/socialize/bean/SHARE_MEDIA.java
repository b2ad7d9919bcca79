package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's share SDK (com.umeng.socialize, served by no registry): the platforms a
 * share can go to, those the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
