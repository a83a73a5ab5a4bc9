// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): checks for downloaded videos and a local PPT.
package com.easefun.polyvsdk.video;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.po.ppt.PolyvPptInfo;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class PolyvVideoUtil {
    public static class LocalVideoResult {
        private final List<File> files;

        LocalVideoResult(List<File> files) { this.files = files; }

        public boolean hasLocalVideo() { return !files.isEmpty(); }
        public List<File> getHasLocalVideoVOList() { return files; }
    }

    public static class PptResult {
        private final int result;
        private final PolyvPptInfo pptInfo;

        PptResult(int result, PolyvPptInfo pptInfo) {
            this.result = result;
            this.pptInfo = pptInfo;
        }

        public int getResult() { return result; }
        public PolyvPptInfo getPptInfo() { return pptInfo; }
    }

    public static File localVideo(String vid, int bitrate) {
        File f = PolyvDownloader.videoFile(vid, bitrate);
        return f != null && f.isFile() && f.length() >= PolyvDownloader.TOTAL_BYTES ? f : null;
    }

    public static LocalVideoResult validateLocalVideo(String vid, int bitrate) {
        List<File> files = new ArrayList<>();
        File f = localVideo(vid, bitrate);
        if (f != null) files.add(f);
        return new LocalVideoResult(files);
    }

    public static LocalVideoResult validateLocalVideo(String vid) {
        List<File> files = new ArrayList<>();
        for (PolyvBitRate b : PolyvBitRate.values()) {
            File f = localVideo(vid, b.getNum());
            if (f != null) files.add(f);
        }
        return new LocalVideoResult(files);
    }

    public static PptResult validatePpt(String vid) {
        File json = PolyvDownloadDirUtil.getFileFromExtraResourceDir(vid, "ppt.json");
        if (json == null) return new PptResult(0, null);
        try {
            return new PptResult(1, PolyvPptInfo.format2PptInfo(vid, new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)));
        } catch (java.io.IOException e) {
            return new PptResult(0, null);
        }
    }
}
