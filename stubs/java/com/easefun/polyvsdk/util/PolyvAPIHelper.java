// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): background tasks and the PPT JSON, read from the
// video's extra resource folder (the vendor's server is not called).
package com.easefun.polyvsdk.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PolyvAPIHelper {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static class Result {
        private final boolean success;
        private final String data;
        private final int responseCode;

        Result(boolean success, String data, int responseCode) {
            this.success = success;
            this.data = data;
            this.responseCode = responseCode;
        }

        public boolean isSuccess() { return success; }
        public String getData() { return data; }
        public int getResponseCode() { return responseCode; }
    }

    public static Future<?> submitTask(Runnable task) { return EXECUTOR.submit(task); }

    public static Result getPPTJson(String vid) {
        File json = PolyvDownloadDirUtil.getFileFromExtraResourceDir(vid, "ppt.json");
        if (json == null) return new Result(false, "该视频没有PPT", 404);
        try {
            return new Result(true, new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8), 200);
        } catch (IOException e) {
            return new Result(false, String.valueOf(e.getMessage()), 500);
        }
    }
}
