/*
 * The path is computed once, when the class is first loaded.
 */
package com.cyrevo.kaoyan.utils;

import com.blankj.utilcode.util.PathUtils;

/** Where live-lesson replays are downloaded to (and unzipped beside). */
public class DownloadConfig {
    public static final String DOWNLOAD_DIR = PathUtils.getExternalAppFilesPath() + "/CCDownload";
}
