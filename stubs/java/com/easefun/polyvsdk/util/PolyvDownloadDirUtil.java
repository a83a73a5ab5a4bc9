// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): extra resources of a video, in <download dir>/<vid>/.
package com.easefun.polyvsdk.util;

import com.easefun.polyvsdk.PolyvSDKClient;
import java.io.File;

public class PolyvDownloadDirUtil {
    public static File getFileFromExtraResourceDir(String vid, String fileName) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null || vid == null || fileName == null) return null;
        File f = new File(new File(dir, vid), fileName);
        return f.isFile() ? f : null;
    }
}
