/*
 * Opens a downloaded video in the full-screen player activity, but only after checking that the
 * downloaded file exists. If the file is absent, a short toast asks the user to delete and
 * re-download the course, and nothing is started. Both overloads pass videoId and lessonName as
 * extras; one starts the activity plainly, the other for a result.
 */
package com.cyrevo.kaoyan.utils.logic;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrevo.kaoyan.constants.Constant;
import com.cyrevo.player.ccsdk.activity.CCFullScreenActivity;

import java.io.File;

/**
 * desc   :播放器相关逻辑
 */
public class KaoYanFullPlayerLogic {

    /**
     * 开启CC本地播放
     */
    public static void startCCLocalPlayer(Context context, String videoId, String lessonName) {
        // For videoId "abc" this gives DOWNLOAD_PATH + "/abc.pcm". The player receives only the id
        // as an extra, not this path.
        String path = Constant.DOWNLOAD_PATH + File.separator + videoId + ".pcm";
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, "cc播放异常信息:无法找到下载路径,请删除该课程后,重新下载", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, CCFullScreenActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("lessonName", lessonName);
            context.startActivity(intent);
        }
    }

    /**
     * Takes an AppCompatActivity because startActivityForResult is used, so the caller gets
     * requestCode back when the player finishes.
     */
    public static void startCCLocalPlayer(AppCompatActivity context, String videoId,
                                          String lessonName, int requestCode) {
        String path = Constant.DOWNLOAD_PATH + File.separator + videoId + ".pcm";
        File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(context, "cc播放异常信息:无法找到下载路径,请删除该课程后,重新下载", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, CCFullScreenActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("lessonName", lessonName);
            context.startActivityForResult(intent, requestCode);
        }
    }
}
