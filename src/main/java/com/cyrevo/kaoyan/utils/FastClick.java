/*
 * Throttles clicks with one static timestamp shared by both checks, so an accepted click in either
 * method starts the window for the other.
 */
package com.cyrevo.kaoyan.utils;

public class FastClick {

    private static long lastClickTime;

    /**
     * 是否是快速点击,防止多次重复触发
     * 时间小于3秒，返回true
     * @return
     */
    public static boolean isFastDoubleClick(){
        long time=System.currentTimeMillis();
        long timer=time-lastClickTime;
        if(timer<3000){
            return true;
        }
        // Only accepted clicks move the timestamp, e.g. accepted at 0 ms, rejected at 2500,
        // accepted at 3200 by the 3-second check.
        lastClickTime=time;
        return false;
    }

    /**
     * 间隔1秒
     * @return
     */
    public static boolean isFastDoubleClickTwo(){
        long time=System.currentTimeMillis();
        long timer=time-lastClickTime;
        if(timer<1000){
            return true;
        }
        lastClickTime=time;
        return false;
    }
}
