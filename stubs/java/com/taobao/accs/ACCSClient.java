// Stand-in for Taobao ACCS/Agoo (Umeng push channel, not served here): stores the configuration only.
package com.taobao.accs;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class ACCSClient {
    private static final Map<String, AccsClientConfig> configs = new HashMap<>();

    public static synchronized void init(Context context, AccsClientConfig config) { configs.put(config.getTag(), config); }
}
