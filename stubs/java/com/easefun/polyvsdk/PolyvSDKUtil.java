// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): stack-trace text and video info (built locally,
// the vendor's video JSON is not fetched).
package com.easefun.polyvsdk;

import android.util.Log;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import org.json.JSONException;

public class PolyvSDKUtil {
    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        String[] lines = Log.getStackTraceString(e).split("\n");
        int n = maxLines < 0 ? lines.length : Math.min(maxLines, lines.length);
        return String.join("\n", java.util.Arrays.copyOf(lines, n));
    }

    public static PolyvVideoVO loadVideoJSON2Video(String vid) throws JSONException {
        if (vid == null || vid.isEmpty()) throw new JSONException("vid is empty");
        return new PolyvVideoVO(vid);
    }
}
