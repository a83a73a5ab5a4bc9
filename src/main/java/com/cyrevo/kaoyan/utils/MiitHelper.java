/*
 * Requests the device's OAID, VAID and AAID through MdidSdkHelper.InitSdk, registering itself as
 * the IIdentifierListener, then passes the results on to an AppIdsUpdater. getDeviceIds starts the
 * request; OnSupport receives the supplier and delivers both a readable text block and a key-value
 * map.
 */
package com.cyrevo.kaoyan.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.HashMap;

/**
 * 可以在此处进行SDK的接入
 */
public class MiitHelper implements IIdentifierListener {
    
    private AppIdsUpdater _listener;
    
    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }
    
    /**
     * 获取oaid实现主方法
     * @param cxt
     */
    public void getDeviceIds(Context cxt){
        long timeStart = System.currentTimeMillis();

        // The ids arrive later through OnSupport; the return code is only logged
        int errCode = CallFromReflect(cxt);

        long timeGap = System.currentTimeMillis() - timeStart;

        Log.d(this.getClass().getSimpleName(), "return value: " + String.valueOf(errCode));

    }

    //调用MdidSdkHelper.InitSdk()
    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier returns early and the updater hears nothing for this call.
        if ( _supplier == null ){
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        String log = "support: " + (isSupport ? "true" : "false") + "\n" +
                "OAID: " + oaid + "\n" +
                "VAID: " + vaid + "\n" +
                "AAID: " + aaid + "\n" ;
        // Map keys are "OAID", "AAID" and "VAID"; isSupport appears only in the text form.
        HashMap<String,String> mapass = new HashMap<String, String>();
        mapass.put("OAID",oaid);
        mapass.put("AAID",aaid);
        mapass.put("VAID",vaid);
        if(_listener != null) {
            // The text overload is called before the map overload, both carrying the same ids.
            _listener.OnIdsAvalid(log);
            _listener.OnIdsAvalid(mapass);
        }
        
        
    }
    
    //接口回调
    public interface AppIdsUpdater {
        public void OnIdsAvalid(String ids);
        public void OnIdsAvalid(HashMap result);
    }
}
