/*
 * Gives the folder for downloaded materials: a "data" folder inside Constant.DOWNLOAD_PATH.
 */
package com.cyrevo.kaoyan.dataDownload;

import com.cyrevo.kaoyan.constants.Constant;

import java.io.File;

/**
 * 资料下载的保存目录
 */
public class DataDownloaderManager {
    public static final String FILE_PATH = Constant.DOWNLOAD_PATH + File.separator + "data";
}
