// Stand-in for the BokeCC SDK (com.bokecc.sdk.mobile): CC video player on the ijk stand-in (no decoding).
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.exception.ErrorCode;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWIjkMediaPlayer extends IjkMediaPlayer {
    private OnDreamWinErrorListener errorListener;
    private String videoId, userId, offlinePath;

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        offlinePath = null;
        // The video id itself becomes the data source, and apiKey and verificationCode are
        // ignored, where the SDK resolves the id to a play address.
        setDataSource(videoId);
    }

    public void setOfflineVideoPath(String path, Context context) {
        offlinePath = path;
        setDataSource(path);
    }

    public void setDRMServerPort(int port) { }
    public void setDefaultDefinition(Integer definition) { }
    public void setOnDreamWinErrorListener(OnDreamWinErrorListener l) { errorListener = l; }

    public Map<String, Integer> getDefinitions() {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("清晰", 10);
        map.put("高清", 20);
        return map;
    }

    @Override
    public void prepareAsync() {
        String error = null;
        if (offlinePath != null && !new File(offlinePath).isFile()) error = "file not found: " + offlinePath;
        else if (offlinePath == null && (videoId == null || videoId.isEmpty() || userId == null || userId.isEmpty())) error = "missing play info";
        if (error == null) {
            super.prepareAsync();
            return;
        }
        DreamwinException e = new DreamwinException(ErrorCode.INVALID_REQUEST, error);
        mHandler.post(() -> { if (errorListener != null) errorListener.onPlayError(e); });
    }

    @Override
    public void reset() {
        super.reset();
        videoId = offlinePath = null;
    }
}
