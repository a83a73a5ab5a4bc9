/*
 * Opens a camera preview that decodes QR codes only. onCreate inflates the layout and hands off to
 * initUI. initUI builds a DefaultCameraScan over the PreviewView, turns on vibration, beep and
 * auto zoom, attaches a MultiFormatAnalyzer limited to QR hints, and starts the camera. Decoded
 * results go to onScanResultCallback, and the scanner is released in onDestroy.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.ViewfinderView;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.cyrevo.kaoyan.R;

public class CustomScanActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {
    private PreviewView previewView;
    private CameraScan mCameraScan;
    private ViewfinderView viewfinderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scan);
        initUI();
    }


    private void initUI() {
        previewView = findViewById(R.id.previewView);
        viewfinderView = findViewById(R.id.viewfinderView);
        // 初始化解码配置
        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS);//只识别二维码

        // The PreviewView has to be looked up first, since the scanner is built over it.
        mCameraScan = new DefaultCameraScan(this, previewView);
        mCameraScan.setOnScanResultCallback(this)
                .setVibrate(true)
                .setPlayBeep(true)
                .setNeedAutoZoom(true)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig))
                .startCamera();  //设置启用多格式识别，并指定配置
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // The decoded Result is not read here; the method only returns false to the scanner.
        return false;
    }


    @Override
    protected void onDestroy() {
        // Frees the camera started in initUI; initUI runs in every onCreate, so mCameraScan is set
        // whenever this runs.
        mCameraScan.release();
        super.onDestroy();
    }
}
