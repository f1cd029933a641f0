/*
 * Runs a QR-code scanning screen around a ZXingView: onCreate binds the view and title bar,
 * onStart starts the camera and recognition, onStop stops the camera, and onDestroy releases the
 * view. A non-empty decoded result is broadcast on the default EventBus and returned to the caller
 * under the "scanresult" extra before the screen closes. Brightness callbacks switch the
 * flashlight on or off.
 */
package com.albelio.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.albelio.education.MessageEvent;
import com.albelio.education.R;

import org.greenrobot.eventbus.EventBus;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final String TAG = "ScanActivity";
    private ZXingView mZXingView;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    TextView titleLeft,titleCenter,titleRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scan);

        mZXingView = findViewById(R.id.zxingview);
        // Registering this activity as the delegate routes the decode, brightness and camera-error
        // callbacks here; without it no scan result reaches the activity.
        mZXingView.setDelegate(this);
        titleLeft=findViewById(R.id.titleleft);
        titleCenter=findViewById(R.id.titleCenter);
        titleRight=findViewById(R.id.title_right);
        setLeftTitle(titleLeft,"", R.mipmap.icon_arrlow_left);
        titleLeft.setOnClickListener(v -> {
            finish();
        });
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: ");
            }
        });

        setTitle(titleCenter,"扫一扫" );

    }


    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    public void ReloadData() {

    }

    @Override
    protected void onStop() {
        // Pairs with the start in onStart, so each return to the foreground reopens the camera.
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 1000 ms as feedback for a successful scan.
        vibrator.vibrate(1000);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null or empty result is ignored, so scanning continues until real text arrives.
        if (!TextUtils.isEmpty(result)){
            vibrate();
            // Stops recognition first so no further result is delivered while the activity
            // finishes.
            mZXingView.stopSpot();
            EventBus.getDefault().post(new MessageEvent(result));
            setResult(RESULT_OK, new Intent().putExtra("scanresult", result));
            finish();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // Opens the flashlight only when the dark hint is not already in the tip text.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.openFlashlight();
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Keeps only the text before the hint, so a tip of "Scan" followed by the hint
                // becomes "Scan".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
            mZXingView.closeFlashlight();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts recognition when a launched activity returns a result.
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    public void onClick(View v) {
    }
}
