/*
 * Gives every screen a shared base: window setup and permission requests in onCreate, navigation
 * helpers, toasts, an Ion JSON request helper and a queue of dialogs. Loading and custom dialogs
 * are not shown directly. showLoading and showCustomDialog push a DialogDataEntry onto the static
 * dialogQueue, and startDialog shows its head. Each real dialog's dismiss listener then pops the
 * head and calls startDialog again, so entries appear one at a time. execute shows a loading entry
 * before its request and dismisses it in the callback, which in turn advances the queue. The
 * full-screen and status-bar flags take effect only if set before onCreate reads them, and
 * showLoading works only between onResume and onPause.
 */
package com.albelio.education.ui.activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.tencent.mmkv.MMKV;
import com.albelio.education.App;
import com.albelio.education.Constants;
import com.albelio.education.OnClickListener;
import com.albelio.education.OnMessageEvent;
import com.albelio.education.R;
import com.albelio.education.entry.DialogDataEntry;
import com.albelio.education.http.ResponseCallback;
import com.albelio.education.manager.BaseManager;
import com.albelio.education.manager.ManagerFactory;
import com.albelio.education.utils.DensityUtil;
import com.albelio.education.widget.IOSStyleProgressDialog;
import com.albelio.education.widget.ViewDialog;

import java.util.LinkedList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public abstract class BaseActivity extends BaseAPPActivity {

    /**
     * A single toast reused by showToast, so a new message replaces the text of the toast already
     * on screen instead of stacking another one.
     */
    Toast mToast;

    /**
     * Shared by the queued alert path (showRealAlertDialog) and by showDialog; whichever one
     * created it, while it is open neither path shows another alert.
     */
    private AlertDialog  mAlertDialog;

    /**
     * Set true in onResume and false in onPause; showLoading returns without queueing anything
     * while it is false.
     */
    protected boolean isResumed = false;

    /**
     * Created lazily by the first showLoading call and reused afterwards; loadingRealDialog shows
     * nothing while this is still null.
     */
    protected IOSStyleProgressDialog loadingDialog = null;

    private String dialogShowTime;

    private String currentLoadingStr = "";

    public App mApp;

    private int cancelLogin = 100;

    /**
     * Holds the text of the latest showLoading call; it is cleared once the entry is queued and
     * again by dismissLoading.
     */
    protected String loadingStr;

    /**
     * Static, so every BaseActivity instance shares one queue of DialogDataEntry objects. The head
     * is the entry on screen or the next one to show; loading entries are added at the front and
     * custom entries at the back.
     */
    protected static LinkedList dialogQueue = null;



    private ViewDialog mViewDialog;


    public Gson gson = new Gson();

    /**
     * Time in milliseconds of the last click fastClick accepted; it starts at 0, so the first
     * click is always accepted.
     */
    long lastClick;

    /**
     * Uses the runtime class name, so log lines name the concrete subclass rather than
     * BaseActivity.
     */
    public final String TAG  = this.getClass().getName();

    /**
     * Default MMKV store; execute reads the request token from the key "token" and writes the
     * server's Authorization header back under the same key.
     */
    MMKV mmkv = MMKV.defaultMMKV();

    /**
     * One daemon worker thread per activity instance, built in the initializer below; scheduled
     * tasks run on that worker, not on the UI thread.
     */
    ScheduledExecutorService executorService ;

    AccountManager accountManager;
    {

     executorService = new ScheduledThreadPoolExecutor(1,
                new BasicThreadFactory.Builder().namingPattern("activity-schedule-pool-%d").daemon(true).build());
    }

    OnMessageEvent eventBusListener;

    public void setOnClickListener(OnClickListener listener){
        clickListener = listener;
    }

    public void setResponseCallback(ResponseCallback callback){
        responseCallback = callback;
    }

    public void setEventBusListener(OnMessageEvent eventBusListener) {
        this.eventBusListener = eventBusListener;
    }


    /**
     * Receives showDialog's button taps and must be set before one of those buttons is tapped.
     */
    OnClickListener clickListener;

    /**
     * Receives execute results only when resultCode is "0"; while it is null, successful responses
     * go nowhere.
     */
    ResponseCallback responseCallback;

    /**
     * Codes passed to clickListener: 0 for the cancel button and 1 for the confirm button.
     */
    int onCancel = 0;
    int onConfirm = 1;

    protected void setTitle(TextView tv, String s) {
        tv.setText(s);
    }

    public void setLeftTitle(TextView tv, String s){
        tv.setText(s);
    }

    /**
     * Puts the icon in the left drawable slot with 8 dp of padding, converted to pixels for this
     * screen.
     */
    public void setLeftTitle(TextView tv, String s , int icon){
        setLeftTitle(tv, s);
        tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon),null,null,null);
        tv.setCompoundDrawablePadding(DensityUtil.dp2px(this,8));
    }

    public void setTitleRight(TextView tv, String s ) {
        tv.setText(s);

    }

    /**
     * Like setLeftTitle, this places the icon in the left drawable slot of the TextView.
     */
    public void setTitleRight(TextView tv, String s , int icon) {
        setTitleRight(tv,s);
        tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon),null,null,null);
        tv.setCompoundDrawablePadding(DensityUtil.dp2px(this,8));
    }

    /**
     * Read only in onCreate, so a subclass must call setSteepStatusBar or setAllowFullScreen
     * before super.onCreate for either to apply.
     */
    private boolean isSetStatusBar = false;

    private boolean mAllowFullScreen = false;


    public int netWorkState=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = App.getInstance();
        // requestWindowFeature must run before any content view is set, so it has to happen here,
        // before the subclass calls setContentView.
        if (mAllowFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (isSetStatusBar) {
            steepStatusBar();
        }

        Log.d(TAG, "onCreate: ");

        // Only the first activity created allocates the static queue; every later activity reuses
        // it.
        if(dialogQueue==null){
            dialogQueue = new LinkedList();
        }
        getNetWorkState();


        // If any one of the seven permissions is missing, all seven are requested together,
        // including those already granted.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || (
                ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
                this, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) || (
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED))) {
            // Runtime permission requests exist only from API 23; below that nothing is requested
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[] {
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,

                }, REQUEST_PERMISSION);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * Returns "0" for null or empty input; any other string, even one of only spaces, comes back
     * unchanged.
     */
    public String empty2zero(String str){
        return TextUtils.isEmpty(str) ? "0" :str;
    }

    public void setAllowFullScreen(boolean mAllowFullScreen) {
        this.mAllowFullScreen = mAllowFullScreen;
    }

    /**
     * Makes both the status bar and the navigation bar translucent, so the layout draws behind
     * them; the work is guarded to API 19 and later.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void steepStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void setSteepStatusBar(boolean isSetStatusBar) {
        this.isSetStatusBar = isSetStatusBar;
    }


    // Extras are passed as alternating key/value pairs.
    public void redirect(Class<? extends BaseActivity> clazz, Object... bundle) {
        Intent myIntent = new Intent(this, clazz);
        if (bundle != null) {
            for (int i = 0, len = bundle.length; i < len; i += 2) {
                // Values must be either String or Parcelable and must come in pairs: any other
                // type fails the Parcelable cast, and an odd count reads past the end of the
                // array.
                if (bundle[i + 1] instanceof String) {
                    myIntent.putExtra((String) bundle[i], (String) bundle[i + 1]);
                } else {
                    myIntent.putExtra((String) bundle[i], (Parcelable) bundle[i + 1]);
                }
            }
        }
        startActivity(myIntent);
    }

    public void openInWebActivity(String url, String... param) {
        Intent intent = new Intent(this, WebActivity.class);
        // Four entries are put as keys at 0 and 2, values at 1 and 3. Fewer put none; entries
        // after index 3 are ignored.
        if (param != null && param.length >= 4) {
            intent.putExtra(param[0], param[1]);
            intent.putExtra(param[2], param[3]);
        }
        // The url travels as the intent's data URI, not as an extra.
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    public void showLoading() {
        showLoading("请稍候");
    }

    /**
     * Queues a loading entry at the front of dialogQueue. Empty text is ignored, and so is any
     * call made while the activity is not resumed. cancelable is applied to the shared
     * loadingDialog on every call, so the most recent caller's value wins.
     */
    public void showLoading(String loadingStr,boolean cancelable) {
        if (TextUtils.isEmpty(loadingStr)) {
            return;
        } else {
            this.loadingStr = loadingStr;
        }
        try {
            if (!isResumed) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new IOSStyleProgressDialog(this);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.setCancelable(cancelable);
            DialogDataEntry data = DialogDataEntry.buildLoad(loadingStr);
            // With an empty queue, the new entry becomes the head and is shown at once.
            if(dialogQueue.isEmpty()){
                dialogQueue.addFirst(data);
                startDialog();
            }else{
                // An identical loading entry is never queued twice. makeSureFirstDialogShow then
                // checks whether the head's dialog is really on screen and, if it is not, drops
                // that head and shows the next entry.
                if(!checkQueueOldData(data)){
                    dialogQueue.addFirst(data);
                }
                makeSureFirstDialogShow();
            }
            this.loadingStr = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismissal is posted to the UI thread, so this can be called from any thread. Dismissing
     * fires the listener set in loadingRealDialog, which pops the queue head and shows the next
     * entry.
     */
    public void dismissLoading() {
        class DismissRunnable implements Runnable {
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        runOnUiThread(new DismissRunnable());

        loadingStr = null;
    }

    /**
     * Returns true if some queued entry has the same kind and content as intoData. Loading entries
     * compare text; alerts compare view, title, both button labels and text; custom entries
     * compare only the view. compare treats two nulls as equal, and null entries never match.
     */
    public boolean checkQueueOldData(DialogDataEntry intoData){
        for (int i = 0; i <dialogQueue.size() ; i++) {
            DialogDataEntry data = (DialogDataEntry) dialogQueue.get(i);
            if (data == null || intoData == null || data.kind != intoData.kind) {
                continue;
            }
            switch (data.kind) {
                case LOADING:
                    if (compare(data.text, intoData.text)) {
                        return true;
                    }
                    break;
                case ALTER:
                    if (compare(data.view, intoData.view) &&
                            compare(data.title,intoData.title) &&
                            compare(data.sureBtn,intoData.sureBtn) &&
                            compare(data.cancelBtn,intoData.cancelBtn) &&
                            compare(data.text,intoData.text)) {
                        return true;
                    }
                    break;
                case CASTOM:
                    if(compare(data.view,intoData.view)){
                        return true;
                    }
                    break;
            }
        }

        return false;
    }

    /**
     * Handles a head entry whose dialog is not on screen: that head is removed without being shown
     * and startDialog moves on to the next one. A null head counts as not showing. Example: with
     * queue [custom A, showing], showCustomDialog(B) appends B, the head A is showing, and nothing
     * changes.
     */
    private void makeSureFirstDialogShow(){

        if(dialogQueue.isEmpty()){
            return;
        }

        boolean isFirstShowing = false;
        DialogDataEntry firstData = (DialogDataEntry) dialogQueue.getFirst();

        if(firstData!=null){
            switch (firstData.kind) {
                case LOADING:
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        isFirstShowing = true;
                    }
                    break;
                case ALTER:
                    if (null != mAlertDialog && mAlertDialog.isShowing()) {
                        isFirstShowing = true;
                    }
                    break;
                case CASTOM:
                    if (null != mViewDialog && mViewDialog.isShowing()) {
                        isFirstShowing = true;
                    }
                    break;
            }
        }

        if(!isFirstShowing){
            dialogQueue.removeFirst();
            startDialog();
        }
    }

    /**
     * A null-safe equals: true when both values are null or one.equals(two), and false when only
     * one of them is null.
     */
    private boolean compare(Object one,Object two){
        if (one != null && two != null) {
            if(one.equals(two)){
                return  true;
            }
        } else if (one == null && two == null) {
            return  true;
        }
        return false;
    }



    public void showLoading(String loadingStr) {
        showLoading(loadingStr,false);
    }

    /**
     * Shows the text only when loadingDialog exists and is hidden; otherwise nothing happens and
     * the entry stays at the head. The dismiss listener pops the head and starts the next queued
     * dialog, and currentLoadingStr records the text now on screen.
     */
    private void loadingRealDialog(String loadingStr){
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.setMessage(loadingStr);
            loadingDialog.show();
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    removeCurrentDialog();
                    startDialog();
                }
            });
            currentLoadingStr = loadingStr;
        }
    }


    /**
     * Pops the head entry that startDialog showed; an empty or null queue is left unchanged.
     */
    private void removeCurrentDialog(){
        if(dialogQueue == null || dialogQueue.isEmpty()){
            return;
        }
        dialogQueue.removeFirst();

    }


    public void showCustomDialog(View v) {
        showCustomDialog(v,false);
    }

    /**
     * Custom entries go to the back of the queue, while loading entries go to the front.
     * mViewDialog is built only once, so cancelable chooses its style on the first call only and
     * is ignored afterwards.
     */
    public void showCustomDialog(View view, boolean cancelable) {
        if (mViewDialog == null) {
            if (cancelable) {
                mViewDialog = new ViewDialog(this, R.style.AlterCustomDialog);
            } else {
                mViewDialog = new ViewDialog(this);
            }
        }
        DialogDataEntry data = DialogDataEntry.buildCastom(view);
        if(dialogQueue.isEmpty()){
            dialogQueue.addLast(data);
            startDialog();
        }else{
            if(!checkQueueOldData(data)){
                dialogQueue.addLast(data);
            }

            makeSureFirstDialogShow();

        }
    }

    /**
     * Dismissing fires the listener from showRealCustomDialog, which advances the queue.
     * mViewDialog has to exist, so showCustomDialog must have run first.
     */
    public void dismissCustomDialog() {
        if(mViewDialog.isShowing()){
            mViewDialog.dismiss();
        }

    }


    /**
     * Reuses the single mViewDialog and swaps in the entry's view each time; its dismiss listener
     * pops the head and shows the next entry.
     */
    private void showRealCustomDialog(View view){
        mViewDialog.setContentView(view);
        mViewDialog.show();
        mViewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                removeCurrentDialog();
                startDialog();
            }
        });
    }

    /**
     * Builds a fresh AlertDialog for a queued alert entry and returns early, leaving the entry
     * queued, if mAlertDialog is already open. A button appears only when its label is non-empty.
     * listener[0] handles the positive button and listener[1] the negative one, and each receives
     * the entry's view.
     */
    private void showRealAlertDialog(String title, final String textView, int gravity, String sureBtn, String cancelBtn, final View view, boolean cancelable,
                                     final View.OnClickListener[] listener) {

       if (mAlertDialog != null && mAlertDialog.isShowing()) {
           return;
       }


        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DefDialog);
        builder.setTitle(title);
        if (view != null) {
            builder.setView(view);

        }

        builder.setMessage(textView);
        builder.setCancelable(cancelable);

        if (!TextUtils.isEmpty(sureBtn)) {
            builder.setPositiveButton(sureBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener[0] != null) {
                        listener[0].onClick(view);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(cancelBtn)) {
            builder.setNegativeButton(cancelBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    if (listener[1] != null) {
                        listener[1].onClick(view);
                    }

                }
            });
        }

        mAlertDialog = builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);

        // A show that throws is caught and printed, and the dismiss listener is still attached
        // below.
        try{
            if(!mAlertDialog.isShowing()){
                mAlertDialog.show();

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                removeCurrentDialog();
                startDialog();
            }
        });
    }

    /**
     * Shows the head of the queue, which stays there until its dialog is dismissed. Does nothing
     * on an empty queue. It creates and shows dialogs, so it belongs on the UI thread.
     */
    public void startDialog(){

        if(dialogQueue.isEmpty()){
            return;
        }

        DialogDataEntry data = (DialogDataEntry) dialogQueue.getFirst();

        switch (data.kind){
            case LOADING:
                loadingRealDialog(data.text);
                break;
            case ALTER:
                showRealAlertDialog(data.title,data.text,data.gravity,data.sureBtn,data.cancelBtn,data.view,data.cancelable,data.listener);
                break;
            case CASTOM:
                showRealCustomDialog(data.view);
                break;
        }

    }
    /**
     * Returns a bare Ion builder without the headers or token handling that execute adds.
     */
    public Builders.Any.B getRequestBuilder(String url) {
        return Ion.with(this)
                .load(url);
    }
    /**
     * Sends the request with the client type, a JSON content type and the stored token, and
     * attaches bodyParam as a JSON body when it is not null. The loading dialog shown first is
     * dismissed at the start of the callback, whether the request succeeded or failed.
     */
    public void execute(Object bodyParam,String url) {
        showLoading();

         Builders.Any.B loadBuilder = Ion.with(this)
                 .load(url);
         loadBuilder.addHeader(Constants.CLIENTTYPE, Constants.PLATFORM_TYPE);
        loadBuilder.addHeader("Content-Type","application/json");
        loadBuilder.addHeader(Constants.TOKEN, mmkv.decodeString("token"));
         loadBuilder.onHeaders(
                 response -> {
                     Log.d(TAG, "onHeaders: ");
                     // Keep the latest auth token returned by the server.
                     if(!TextUtils.isEmpty(response.getHeaders().get("Authorization"))) {
                         mmkv.encode("token",
                                 response.getHeaders().get("Authorization"));
                     }
                 });
                   if(bodyParam!=null) loadBuilder.setJsonPojoBody(bodyParam);
        loadBuilder.asJsonObject()
                .setCallback(
                        (e, result) -> {
                            dismissLoading();
                            Log.d(TAG, "onCompleted: ");
                            // Network or parsing failures show a generic toast and return without
                            // reading result.
                            if (e != null) {
                                e.printStackTrace();
                                showToast("网络错误");
                                Log.d(TAG, "Exception: "+e.getMessage());
                                return;
                            }
                            // resultCode "0" goes to responseCallback if one is set. "10009"
                            // closes this activity. Anything else, including a missing code, shows
                            // resultMsg when there is one.
                            if (result.get("resultCode")!=null &&"0".equals(result.get("resultCode").getAsString())) {
                                if (responseCallback!=null){
                                    responseCallback.onCompleted(url,result);
                                    Log.d(TAG, "onCompleted: "+result.toString());

                                }
                            } else if(result.get("resultCode")!=null &&"10009".equals(result.get("resultCode").getAsString())){
                                finish();
                            }else if(result.get("resultMsg")!=null){
                                showToast(result.get("resultMsg").getAsString());
                            }
                        });
    }


    /**
     * A plain confirm/cancel dialog kept outside the queue. If mAlertDialog already exists,
     * possibly one built by the queue's alert path, it is shown again unchanged, so this call's
     * title, message and labels are ignored; if it is open, nothing happens. Taps are reported to
     * clickListener as onCancel or onConfirm.
     */
    public void showDialog( String title,  String message,   String confirmText,   String cancelText ) {

        if(mAlertDialog != null){
            if(mAlertDialog.isShowing()){
                return;
            }
            mAlertDialog.show();

        }else{
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(cancelText, (dialog, which) -> {
                        // Cancel dismisses first and then reports onCancel; confirm, below,
                        // reports onConfirm before dismissing.
                        if (mAlertDialog != null) {
                            mAlertDialog.dismiss();
                            clickListener.onClick(dialog,onCancel);
                        }
                    })
                    .setPositiveButton(confirmText, (dialog, which) -> {
                        clickListener.onClick(dialog,onConfirm);
                        if (mAlertDialog != null) {
                            mAlertDialog.dismiss();
                        }

                    })
                    .create();

            mAlertDialog.show();

        }


    }


    /**
     * Request code that links onCreate's permission request to the result handled below.
     */
    private static final int REQUEST_PERMISSION = 200;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Only the first entry, which is ACCESS_COARSE_LOCATION in the order onCreate
                // uses, decides which line is logged.
                if (grantResults.length>0&&grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("BusApp", " permission granted ");
                } else {
                    Log.d("BusApp", " permission denied ");
                }
                break;


            default:
                break;
        }
    }


    /**
     * Delegates to ManagerFactory with this activity; the cast to T is unchecked, so a wrong
     * target type fails only where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseManager> T getManager(Class<? extends BaseManager> clazz) {
        return (T)ManagerFactory.getInstance().getManager(this, clazz);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }



    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        Log.d(TAG, "onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");

    }

    /**
     * Can be called from any thread because the work is posted to the main looper. The shared
     * Toast is made with the application context rather than this activity.
     */
    public void showToast(final String message) {
        Handler mHandler = new Handler(mApp.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = Toast.makeText(mApp, message, Toast.LENGTH_SHORT);
                }
                mToast.setText(message);
                mToast.show();
            }
        });
    }

    /**
     * With no focused view, getCurrentFocus returns null; the exception that follows is caught and
     * printed, so the call simply does nothing.
     */
    public void hideSoftInput() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every concrete subclass must implement this.
     */
    public abstract void ReloadData();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void getNetWorkState(){


    }


    /**
     * EventBus delivers events here on the main thread; the body is empty, so a subclass overrides
     * it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object obj) {

    }


    /**
     * Returns true for a click within 1000 ms of the last accepted one, and only accepted clicks
     * move lastClick. Example: accepted at 5000, a click at 5800 gives 800 and is rejected,
     * leaving lastClick at 5000; a click at 6001 gives 1001 and is accepted, setting lastClick to
     * 6001.
     */
    private boolean fastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long timeD = currentTimeMillis - lastClick;
        if (timeD <= 1000) {
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }

    /**
     * img and str are resource ids; the image goes into iv's left drawable slot with 8 dp of
     * padding.
     */
    public void setImageAndTitle(TextView iv, int img, TextView tv, int str){
        tv.setText(str);
        iv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(img),null,null,null);
        iv.setCompoundDrawablePadding(DensityUtil.dp2px(this,8));
    }

}
