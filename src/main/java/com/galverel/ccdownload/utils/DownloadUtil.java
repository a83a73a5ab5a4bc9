/*
 * Drops the last extension and keeps the folder beside the zip: "/d/a.zip" gives "/d/a", while
 * "/d/.zip" or a name with no dot gets "_unzip" appended.
 */
package com.galverel.ccdownload.utils;

import java.io.File;

/**
 * 回放离线包的解压目录：与压缩包同名（去掉扩展名）的目录
 */
public class DownloadUtil {
    public static String getUnzipDir(File zipFile) {
        String name = zipFile.getName();
        int dot = name.lastIndexOf('.');
        return new File(zipFile.getParentFile(), dot > 0 ? name.substring(0, dot) : name + "_unzip").getAbsolutePath();
    }
}
