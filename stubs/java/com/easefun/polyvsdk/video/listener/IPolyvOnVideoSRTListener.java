// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): player listener.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import java.util.List;

public interface IPolyvOnVideoSRTListener {
    default void onVideoSRT(List<PolyvSRTItemVO> subTitleItems) { }
}
