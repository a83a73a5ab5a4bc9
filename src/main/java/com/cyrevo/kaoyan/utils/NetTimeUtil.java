/*
 * Keeps a login timestamp in UserSPF as a millisecond string and treats a login as expired once
 * more than 604800000 ms, seven days, have passed, clearing the login state and routing to the
 * main or login screen. getLoginTime stamps the current time; the judge methods read it back and,
 * when they start another screen, finish the calling activity. getNetTime reads the server clock
 * from an HTTP Date header.
 */
package com.cyrevo.kaoyan.utils;

import android.app.Activity;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;

import java.net.URL;
import java.net.URLConnection;

public class NetTimeUtil {
    public static void getLoginTime(){
        String LoginTime=String.valueOf(System.currentTimeMillis());
        UserSPF.getInstance().setLoginTime(LoginTime);
    }
    public static void judgeTime_LoginAcUI(final Activity context){
        String loginTime = UserSPF.getInstance().getloginTime();
        if(System.currentTimeMillis()-Long.parseLong(loginTime)>604800000){
            context.startActivity(new Intent(context, MainActivity.class));
            UserSPF.getInstance().setLogin(false);
            UserSPF.getInstance().setLoginTime("");
            context.finish();
        }else {
            startActivityMode(context);
        }
    }


    public static void judgeTime_BaseAcUI(final Activity context){
        String loginTime = UserSPF.getInstance().getloginTime();
        long currentTimeMillis = System.currentTimeMillis();
        // An empty stored time means no login was recorded, so nothing is checked.
        if(loginTime.isEmpty()){
            return;
        }
        if(currentTimeMillis-Long.parseLong(loginTime)>604800000){
            UserSPF.getInstance().setLogin(false);
            UserSPF.getInstance().setLoginTime("");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
    }
    private static void startActivityMode(Activity context){
        if(UserSPF.getInstance().isLogin()){
            context.startActivity(new Intent(context, MainActivity.class));
        }else{
            UserSPF.getInstance().setLogin(false);
            UserSPF.getInstance().setLoginTime("");
            context.startActivity(new Intent(context, MainActivity.class));
            // Login is started after Main so it sits on top and Main stays beneath it in the back
            // stack.
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        context.finish();
    }
    public static String getNetTime() {
        String date="";
        try {
            URL url = new URL("https://www.baidu.com");
            URLConnection uc =(URLConnection)NBSInstrumentation.openConnection( url.openConnection());
            uc.connect();
            // getDate gives the Date header in epoch milliseconds, 0 when the header is absent;
            // any exception leaves the result "".
            long ld = uc.getDate();
            date = ld+"";
        }catch(Exception e){
            e.printStackTrace();
        }
        return date;
    }
}
