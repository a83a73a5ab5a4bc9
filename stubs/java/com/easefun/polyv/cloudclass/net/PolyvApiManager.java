// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.cloudclass): live status API answered from a
// plain bean (no vendor server): the channel is live and of the three-screen ("ppt") type.
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import io.reactivex.Observable;

public class PolyvApiManager {
    public interface PolyvLiveStatusApi {
        Observable<PolyvLiveStatusVO<Object>> geLiveStatusJson(String channelId);
    }

    public static PolyvLiveStatusApi getPolyvLiveStatusApi() {
        return channelId -> Observable.fromCallable(() -> new PolyvLiveStatusVO<>("live,ppt"));
    }
}
