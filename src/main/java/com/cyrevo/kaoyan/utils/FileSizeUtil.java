package com.cyrevo.kaoyan.utils;

import java.text.DecimalFormat;

public class FileSizeUtil {
    /**
     * 文件大小
     * @param fileByteSize
     * @return
     */
    public static String FormatFileSize(long fileByteSize) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString;
        // Divides by 1000 * 1000, e.g. 1536000 bytes gives "1.54M".
        double temp = fileByteSize / (1000.0 * 1000.0);
        fileSizeString = df.format(temp)+"M";
        return fileSizeString;
    }
}
