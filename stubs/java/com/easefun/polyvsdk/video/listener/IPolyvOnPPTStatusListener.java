// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): player listener.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.po.ppt.PolyvPptInfo;

public interface IPolyvOnPPTStatusListener {
    void callback(String vid, boolean hasPPT, PolyvPptInfo pptInfo);
}
