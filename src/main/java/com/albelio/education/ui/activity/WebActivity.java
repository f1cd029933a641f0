/*
 * Hosts the app's web page and exposes a JavaScript bridge through which the page asks for native
 * features. Those features are a floating video window, QR scanning, face liveness detection, and
 * opening an update link in a browser. Each request runs as a chain of runtime permission prompts
 * and activity results, routed by request code through onRequestPermissionsResult and
 * onActivityResult. The pending face request is kept in the faceEntry field so the chain can
 * resume after each prompt. Results go back to the page through quickCallJs. A version check runs
 * one second after creation and may open the update dialog.
 */
package com.albelio.education.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.vector.update_app.UpdateAppManager;
import com.albelio.education.AndroidInterface;
import com.albelio.education.OnPageFinishListener;
import com.albelio.education.R;
import com.albelio.education.entry.FaceEntry;
import com.albelio.education.http.BaseObserver;
import com.albelio.education.http.RetrofitFactory;
import com.albelio.education.http.RetrofitService;
import com.albelio.education.http.UpdateAppHttpUtil;
import com.albelio.education.http.UpdateEntry;
import com.albelio.education.service.FloatingVideoService;
import com.albelio.education.utils.AppUtils;

import java.util.concurrent.TimeUnit;

public class WebActivity extends BaseWebActivity implements OnPageFinishListener, DetectCallback, PreCallback {
    /**
     * These request codes identify which flow a permission result belongs to;
     * onRequestPermissionsResult switches on them, so each must stay distinct.
     */
    private static final int EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE = 102;
    private static final int CAMERA_PERMISSION_FACE_CODE = 101;
    private static final int CAMERA_PERMISSION_FLOAT_CODE = 100;
    private static final int REQUEST_PERMISSION=103;
    /**
     * Created once in onCreate and reused for both starting and stopping, so "close" stops the
     * same service that "open" started.
     */
    Intent floatingIntent;
    /**
     * Holds the face request across the asynchronous permission prompts, then carries the
     * detection outcome back to the page as JSON.
     */
    FaceEntry faceEntry;

    /**
     * Registered under the name "android" in onCreate; WebView calls these JavascriptInterface
     * methods on a background thread, not the UI thread.
     */
    AndroidInterface androidInterface = new AndroidInterface(mAgentWeb, this) {
        @Override
        @JavascriptInterface
        public void callAndroid(String msg) {

            // Message dispatch: "open" and "close" control the floating window, "sendToAppData" is
            // ignored, and any other text is parsed as a face detection request.
            if ("open".equals(msg)) {
                //检查权限
                if (ActivityCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The grant or denial arrives in onRequestPermissionsResult under
                    // CAMERA_PERMISSION_FLOAT_CODE, which continues with the overlay check, so
                    // this path returns here.
                    ActivityCompat.requestPermissions(
                            WebActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_PERMISSION_FLOAT_CODE);
                    return;
                } else {
                    // Camera is already granted, so only the overlay permission remains before the
                    // service can start.
                    requestSystemAlertWindow();
                }
            } else if ("close".equals(msg)) {
                stopService(floatingIntent);
            }else if("sendToAppData".equals(msg)){
                //该消息不做处理
            } else {
                // Echoes the raw message to the page's showLog function so the page can display
                // what native received.
                Log.d(WebActivity.this.TAG, "callAndroid: \n" + msg);
                WebActivity.this.mAgentWeb.getJsAccessEntrace().quickCallJs("showLog", "callAndroid", msg);
                // This local shadows the field; requestCameraPerm copies it into the field. Gson
                // returns null for empty input, and in that case no detection starts.
                FaceEntry faceEntry = WebActivity.this.gson.fromJson(msg, FaceEntry.class);
                if (faceEntry != null)
                    requestCameraPerm(faceEntry);
            }

        }
        @Override
        @JavascriptInterface
        public void updateApp(String url) {
            // Builds a VIEW intent for the link and first targets the stock browser component
            // explicitly.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            try {
                WebActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no stock browser: any app that views the link
                WebActivity.this.startActivity(intent.setComponent(null));
            }

        }

        /**
         * 安卓掉起原生扫码
         */
        @Override
        @JavascriptInterface
        public void callAndroidScanCode() {
            // Without camera permission this only prompts, on API 23 and later; the
            // REQUEST_PERMISSION result then opens the scanner. Request code 10000 is matched in
            // onActivityResult.
            if (ContextCompat.checkSelfPermission(WebActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                }
            } else {
                Intent intent = new Intent(WebActivity.this, ScanActivity.class);
                startActivityForResult(intent, 10000);
            }
        }
        // Same behaviour as callAndroidScanCode; both deliver the scan to the page's
        // callWapScanCode function.
        @Override
        @JavascriptInterface
        public void callWapScanCode(){
            if (ContextCompat.checkSelfPermission(WebActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                }
            } else {
                Intent intent = new Intent(WebActivity.this, ScanActivity.class);
                startActivityForResult(intent, 10000);
            }
        }
    };
    private MegLiveManager megLiveManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The liveness manager is configured with the package name here, before any preDetect call
        // can reach it from the bridge.
        megLiveManager = MegLiveManager.getInstance();
        megLiveManager.getVersion();
        megLiveManager.setManifestPack(this, "com.albelio.education");
        floatingIntent = new Intent(this, FloatingVideoService.class);

        // When the page finishes loading, onPageFinish forwards the launching intent's extras to
        // JavaScript.
        setOnPageFinishListener(this::onPageFinish);

        // Exposes the bridge as window.android. It also replaces the whole user agent with
        // "native_android", which lets the page tell it is running inside the app.
        if (mAgentWeb != null) {
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);
            mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("native_android");
        }

        // Defers the version check by one second on the shared executor rather than running it
        // during creation.
        executorService.schedule(()->getUpdate(), 1, TimeUnit.SECONDS);

    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Face flow step one: the field is stored first so the permission callbacks can resume. The
     * chain is camera, then storage, then preDetect.
     */
    private void requestCameraPerm(FaceEntry faceEntry) {
        this.faceEntry = faceEntry;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            if (checkSelfPermission(android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA},
                        CAMERA_PERMISSION_FACE_CODE);
            } else {
                requestWriteExternalPerm(faceEntry);
            }
        } else {
            // Below API 23 permissions are granted at install, so pre-detection starts
            // immediately.
            Log.d(TAG, "bit_token: \n" + faceEntry.getBiz_token());
            mAgentWeb.getJsAccessEntrace().quickCallJs("showLog", "bit_token", faceEntry.getBiz_token());
            megLiveManager.preDetect(this, faceEntry.getBiz_token(), "zh", "https://api.megvii.com",this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_FLOAT_CODE:
                // An empty grantResults array means the request was interrupted, so it is treated
                // like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //跳转到请求权限界面
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Repeats requestSystemAlertWindow's logic; request code 2 sends the
                        // overlay settings result to onActivityResult.
                        if (!Settings.canDrawOverlays(this)) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 2);
                        } else {
                            //启动Service
                            startService(floatingIntent);
                        }
                    } else {
                        startService(floatingIntent);
                    }
                } else {
                    showToast("");
                }
                break;
            // Camera granted for scanning: the scanner opens without the page calling again.
            case REQUEST_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent  secondIntent=new Intent(this, ScanActivity.class);
                    startActivityForResult(secondIntent, 10000);
                }
                break;
            // A granted camera moves the face flow on to the storage step; a denial ends the flow
            // here without telling the page.
            case CAMERA_PERMISSION_FACE_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    requestWriteExternalPerm(faceEntry);
                break;
            // Continues to pre-detection without inspecting grantResults, as long as a face
            // request is pending.
            case EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE:
                if(faceEntry!=null){
                    mAgentWeb.getJsAccessEntrace().quickCallJs("showLog", "bit_token", faceEntry.getBiz_token());
                    megLiveManager.preDetect(this, faceEntry.getBiz_token(), "zh", "https://api.megvii.com",this);
                }
                break;

            default:
                break;

        }
    }

    /**
     * From API 23 on, drawing over other apps needs a separate setting. The user is sent to that
     * settings screen, and the outcome is rechecked when it returns with code 2.
     */
    private void requestSystemAlertWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 2);
            } else {
                //启动Service
                startService(floatingIntent);
            }
        } else {
            startService(floatingIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen returns no useful result, so the permission is queried again. Code 2
        // is only launched on API 23 and later, where canDrawOverlays exists.
        if (requestCode == 2) {
            //检查悬浮窗权限
            if (!Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                startService(floatingIntent);

            }
        }else if(requestCode==10000){
            if(data!=null){
                // The "scanresult" extra is passed as the single argument to the page's
                // callWapScanCode. Null data, as on a back press, is reported as a cancelled scan.
                String value=data.getStringExtra("scanresult");
                mAgentWeb.getJsAccessEntrace().quickCallJs("callWapScanCode" ,value);
            }else{
                showToast("已取消扫码");
            }

        }
    }

    /**
     * Face flow step two: storage permission. A denied prompt still reaches preDetect through the
     * EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE case.
     */
    private void requestWriteExternalPerm(FaceEntry faceEntry) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE);
            } else {
                // Only this branch shows a toast for a missing request; the pre-API 23 branch
                // below does nothing in that case.
                if (faceEntry != null) {
                    mAgentWeb.getJsAccessEntrace().quickCallJs("showLog", "bit_token", faceEntry.getBiz_token());
                    megLiveManager.preDetect(this, faceEntry.getBiz_token(), "zh", "https://api.megvii.com",this);
                } else
                    showToast("服务器返回错误");
            }
        } else {
            if (faceEntry != null) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("showLog", "bit_token", faceEntry.getBiz_token());
                megLiveManager.preDetect(this, faceEntry.getBiz_token(), "zh", "https://api.megvii.com",this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPageFinish() {
        // The launching intent's "key" extra names a JavaScript function and "value" is its
        // argument, so callers can make the page run one call after loading.
        quickCallJs(getIntent().getStringExtra("key"), getIntent().getStringExtra("value"));
    }

    @Override
    public void onDetectFinish(String type, int errorCode, String errorMessage, String megliveData) {
        String msg = "";
        if (errorCode == 1000) {
            if (faceEntry != null) {
                faceEntry.setErrorType("1000");
                faceEntry.setErrorMessage("");
                faceEntry.setMegLiveData(megliveData);
                mAgentWeb.getJsAccessEntrace().quickCallJs("callWap",new Gson().toJson(faceEntry));
            } else
                showToast("未能获取活体数据");
        } else  {
            // Known error strings map to a user message; an unrecognised string leaves msg empty.
            // For example, "USER_CANCEL" shows "用户取消。", and errorType becomes the error code
            // written as a decimal string.
            if ("LIVENESS_FAILURE".equals(errorMessage)) {
                msg = "活体失败";
            } else if ("GO_TO_BACKGROUND".equals(errorMessage)) {
                msg = "应用退到后台，活体检测失败。";
            } else if ("NO_WRITE_EXTERNAL_STORAGE_PERMISSION".equals(errorMessage)) {
                msg = "无法读取写SD卡的权限，请开启权限后重试。";
            } else if ("FACE_INIT_FAIL".equals(errorMessage)) {
                msg = "无法启动人脸识别，请稍后重试。";
            } else if ("DEVICE_NOT_SUPPORT".equals(errorMessage)) {
                msg = "无法启动相机，请确认摄像头功能完好。";
            } else if ("NO_CAMERA_PERMISSION".equals(errorMessage)) {
                msg = "没有打开相机的权限，请开启权限后重试。";
            } else if ("USER_CANCEL".equals(errorMessage)) {
                msg = "用户取消。";
            } else if ("NETWORK_ERROR".equals(errorMessage)) {
                msg = "连不上互联网，请连接上互联网后重试。";
            } else if ("INVALID_BUNDLE_ID".equals(errorMessage)) {
                msg = "信息验证失败，请重启程序或设备后重试。";
            } else if ("MOBILE_PHONE_NOT_SUPPORT".equals(errorMessage)) {
                msg = "手机在不支持列表里。";
            } else if ("AUTHENTICATION_FAIL".equals(errorMessage)) {
                msg = "鉴权失败。";
            } else if ("ILLEGAL_PARAMETER".equals(errorMessage)) {
                msg = "传入参数不合法。";
            } else if ("BIZ_TOKEN_DENIED".equals(errorMessage)) {
                msg = "传入的 biz_token 不符合要求。";
            } else if ("LIVENESS_TIME_OUT".equals(errorMessage)) {
                msg = "操作超时，由于用户在长时间没有进行操作。";
            }
            showToast(msg);
            faceEntry.setErrorType(String.valueOf(errorCode));
            faceEntry.setErrorMessage(msg);
            // The page receives the same JSON shape on success and on failure, told apart by
            // errorType and errorMessage.
            mAgentWeb.getJsAccessEntrace().quickCallJs("callWap",new Gson().toJson(faceEntry));
        }
    }

    /**
     * 获取软件更新
     */
    private void getUpdate() {

        // The loading indicator shows before the request, and every outcome below dismisses it,
        // whether success, failure or error.
        showLoading("请稍后...");

        // The lifecycle-bound compose ties the subscription to this activity's lifecycle.
        RetrofitFactory.getInstance(RetrofitService.class)
                .GET_UPDATE()
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UpdateEntry>(this) {

                    @Override
                    protected void onHandleSuccess(UpdateEntry entry) {
                        dismissLoading();

                        int versionCode = entry.getVersionCode();
                        String versionUrl = entry.getVersionFileUrl();
                        int currVerCode = AppUtils.getAppInfo(mApp).getVersionCode();
                        // Compares integer version codes. With current 5 and server 6 the update
                        // dialog opens; with 6 and 6 the "already latest" toast shows.
                        if (currVerCode < versionCode) {
                            new UpdateAppManager.Builder()
                                    //当前Activity
                                    .setActivity(WebActivity.this)
                                    //更新地址
                                    .setUpdateUrl(versionUrl)
                                    .handleException(e -> e.printStackTrace())
                                    .setTopPic(R.drawable.top4)
                                    .setThemeColor(R.color.update_color)
                                    //实现httpManager接口的对象
                                    .setHttpManager(new UpdateAppHttpUtil())
                                    .build()
                                    .update();
                        } else showToast("当前版本已经是最新版本");

                    }

                    @Override
                    protected void onHandleFailed(int statusCode, String message) {
                        dismissLoading();
                        showToast(message);
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        dismissLoading();
                        showToast(getString(R.string.net_error));
                    }
                });
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs the new orientation; the superclass still handles the change.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d(TAG, "onConfigurationChanged: ORIENTATION_LANDSCAPE");
        } else {
            Log.d(TAG, "onConfigurationChanged: ORIENTATION_PORTRAIT");
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPreStart() {

    }

    @Override
    public void onPreFinish(String token, int errorCode, String errorMessage) {
        // Pre-detection must succeed, with code 1000, before the liveness camera starts. On any
        // other code the flow stops without a callback to the page.
        if(errorCode==1000){
            //预检测成功后开始活体检测
            megLiveManager.setVerticalDetectionType(0);
            megLiveManager.startDetect(this);
        }
    }
}
