package com.cyrevo.kaoyan.video;

/**
 * 课时视频解密器（MyVideoDec 持有其引用，解密在 MyVideoDec 中完成）
 */
public class DesSecurity {
}
