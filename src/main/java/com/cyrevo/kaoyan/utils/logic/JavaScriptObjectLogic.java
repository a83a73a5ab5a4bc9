package com.cyrevo.kaoyan.utils.logic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.cyrevo.commonlibrary.util.Tools;

public class JavaScriptObjectLogic {

    private Context mContext;

    public JavaScriptObjectLogic(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Callable from page script. If package com.cyrevo.kyxz is installed, its splash activity is
     * opened with a VIEW action. Otherwise the user is sent to its market page.
     */
    @JavascriptInterface
    public void startXiZong() {
        if(!Tools.isAppInstalled(mContext, "com.cyrevo.kyxz")){
            Tools.goToMarket(mContext,"com.cyrevo.kyxz");
        }else {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.cyrevo.kyxz", "com.cyrevo.kyxz.activity.login.SplashLoadingAc");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
            mContext.startActivity(intent);
        }

    }
}
