// Stand-in for Taobao ACCS/Agoo (Umeng push channel, not served here): stores the configuration only.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    static String accsConfigTag;

    public static void setAccsConfigTag(Context context, String tag) { accsConfigTag = tag; }
}
