/*
 * Counts commit attempts in one shared instance and sets a verification flag when a fourth attempt
 * comes within a minute of the first counted one. Callers run multiCommitLogic before each commit,
 * check isVerify, and use showVerifyDialog to ask for a code; a correct code clears the flag and
 * the count.
 */
package com.cyrevo.module.evaluate.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.module.evaluate.dialog.CodeDialog;

public class CommitLimitUtils {
    private static CommitLimitUtils commitLimitUtils;
    private long firstTime;
    private int commit_time_limit=1*60*1000;
    private int commit_num=0;
    private boolean isVerify;
    private static Activity mContext;
    /**
     * The instance is created once, but each call replaces the static Activity, so the dialog
     * opens on the most recent caller.
     */
    public static CommitLimitUtils getInstance(Activity context){
        if(commitLimitUtils==null){
            commitLimitUtils=new CommitLimitUtils();
        }
        mContext=context;
        return commitLimitUtils;
    }
    public void multiCommitLogic(){
            Log.e("hhh", "commit_num:" + commit_num);

            // While verification is pending, calls neither count nor move the window.
            if (isVerify) {
                return;
            }
            // The 60000 ms window starts at the first counted commit and is reset after
            // verification succeeds or once the window has elapsed.
            if (commit_num == 0 || System.currentTimeMillis() - firstTime >= commit_time_limit) {
                firstTime = System.currentTimeMillis();
                commit_num = 0;
            }

            // More than three commits within the time limit require verification
            if (System.currentTimeMillis() - firstTime < commit_time_limit && commit_num>2) {
                Log.e("hhh","true");
                isVerify = true;
            } else {
                Log.e("hhh","false");
                isVerify = false;
                commit_num++;
            }
    }

    public void showVerifyDialog(){
        CodeDialog mCodeDialog = new CodeDialog(mContext);
        mCodeDialog.show();
        mCodeDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCodeDialog.getInput() == null || mCodeDialog.getInput().isEmpty()) {
                    KYUtils.showToast("请输入验证码");
                    return;
                }
                if (!mCodeDialog.getInput().equals(mCodeDialog.getCode())) {
                    KYUtils.showToast("输入有误");
                    return;
                }
                // Only input that exactly matches the dialog's code gets here; resetting
                // commit_num makes the next call start a fresh window.
                mCodeDialog.dismiss();
                isVerify=false;
                commit_num=0;
            }
        });
    }
    public boolean isVerify() {
        return isVerify;
    }

    public void setVerify(boolean verify) {
        isVerify = verify;
    }


}
