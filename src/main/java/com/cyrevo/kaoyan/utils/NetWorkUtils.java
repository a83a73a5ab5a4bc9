/*
 * Maps the utility library's network type to a short label, with UNKNOWN for any type not listed,
 * and checks the connection through the same library.
 */
package com.cyrevo.kaoyan.utils;

import com.blankj.utilcode.util.NetworkUtils;

public class NetWorkUtils {
    public static String getStringNetworkType() {
        // The current type is queried again on every call.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_WIFI: return "WIFI";
            case NETWORK_5G: return "5G";
            case NETWORK_4G: return "4G";
            case NETWORK_3G: return "3G";
            case NETWORK_2G: return "2G";
            case NETWORK_ETHERNET: return "ETHERNET";
            case NETWORK_NO: return "NONE";
            default: return "UNKNOWN";
        }
    }

    /** Whether a network is connected and validated (no ICMP ping, which needs no fixed host). */
    public static boolean isAvailableByPing() {
        return NetworkUtils.isConnected();
    }
}
