// Stand-in for the Umeng SDK (not served here): records settings, does no network work.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS, EMAIL, EVERNOTE, FLICKR, FOURSQUARE, GOOGLEPLUS, INSTAGRAM, MORE, PINTEREST, POCKET, TUMBLR, YNOTE
}
