// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.businesssdk): login check without the vendor's
// server: complete credentials pass and get a plain chat-domain bean, missing ones fail.
package com.easefun.polyv.businesssdk.service;

import android.text.TextUtils;
import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class PolyvLoginManager {
    public static Disposable checkLoginToken(String userId, String appSecret, String appId, String channelId, String vid,
                                             PolyvrResponseCallback<PolyvChatDomain> callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(appId)
                || (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(vid))) {
            return PolyvResponseExcutor.excuteUndefinData(
                    Observable.just(new PolyvResponseBean<PolyvChatDomain>(400, "登录校验失败：参数不完整", null)), callback);
        }
        return PolyvResponseExcutor.excuteUndefinData(Observable.fromCallable(PolyvChatDomain::new), callback);
    }
}
