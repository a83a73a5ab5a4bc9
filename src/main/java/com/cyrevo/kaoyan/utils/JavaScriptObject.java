/*
 * Lets page JavaScript call back() on a WebView bridge, which finishes the activity given to the
 * constructor.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JavaScriptObject {
    private Activity mActivity;
    public JavaScriptObject(Activity context){
        mActivity = context;
    }

    @JavascriptInterface
    public void back(){
        mActivity.finish();
    }

}
