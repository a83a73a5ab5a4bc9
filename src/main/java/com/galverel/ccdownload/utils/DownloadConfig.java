/*
 * Fixed download folder: a "ccreplay" subfolder of the app's DOWNLOAD_PATH.
 */
package com.galverel.ccdownload.utils;

import com.cyrevo.kaoyan.constants.Constant;

import java.io.File;

/**
 * CC 直播回放离线包的下载目录
 */
public class DownloadConfig {
    public static final String DOWNLOAD_DIR = Constant.DOWNLOAD_PATH + File.separator + "ccreplay";
}
