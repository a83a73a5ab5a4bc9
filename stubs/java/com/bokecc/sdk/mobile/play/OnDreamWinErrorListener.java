// Stand-in for the BokeCC SDK (com.bokecc.sdk.mobile): playback error listener.
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.DreamwinException;

public interface OnDreamWinErrorListener {
    void onPlayError(DreamwinException e);
}
