/*
 * Acts as the entry screen: it opens WebActivity at once and, a second later, asks the server for
 * the newest version, offering an update when that version is newer than the installed one. Both
 * steps are scheduled on the base class's single worker thread, so they run in that order and off
 * the UI thread.
 */
package com.albelio.education.ui.activity;

import android.os.Bundle;

import com.vector.update_app.UpdateAppManager;
import com.albelio.education.R;
import com.albelio.education.http.BaseObserver;
import com.albelio.education.http.RetrofitFactory;
import com.albelio.education.http.RetrofitService;
import com.albelio.education.http.UpdateAppHttpUtil;
import com.albelio.education.http.UpdateEntry;
import com.albelio.education.utils.AppUtils;

import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Even with a delay of 0, the redirect runs on the worker thread rather than inline in
        // onCreate.
        executorService.schedule(()->{
            redirect(WebActivity.class);
        },0, TimeUnit.MILLISECONDS);
        executorService.schedule(()->getUpdate(),1,TimeUnit.SECONDS);
    }

    /**
     * The request is bound to this activity through compose(bindToLifecycle()). Each outcome,
     * success, failure or error, dismisses the loading dialog before anything else.
     */
    private void getUpdate(){
        showLoading("请稍后...");
        RetrofitFactory.getInstance(RetrofitService.class)
                .GET_UPDATE()
                .compose(compose(bindToLifecycle()))
                .subscribe(new BaseObserver<UpdateEntry>(this) {
                    @Override
                    protected void onHandleSuccess(UpdateEntry entry) {
                        dismissLoading();
                        int versionCode = entry.getVersionCode();
                        String url = entry.getVersionFileUrl();
                        // Compares version codes: installed 12 against server 13 starts
                        // UpdateAppManager with the server's file url, while 13 against 13 shows
                        // the already-latest toast.
                        if(AppUtils.getAppInfo(mApp).getVersionCode()<versionCode){

                            new UpdateAppManager
                                    .Builder()
                                    .setActivity(MainActivity.this)
                                    .setUpdateUrl(url)
                                    .handleException(e->e.printStackTrace())
                                    .setTopPic(R.drawable.top4)
                                    .setThemeColor(R.color.update_color)
                                    .setHttpManager(new UpdateAppHttpUtil())
                                    .build()
                                    .update();
                        }else{
                            showToast("当前版本已经是最新版本");
                        }
                    }

                    @Override
                    protected void onHandleFailed(int errcode, String errmsg) {
                        dismissLoading();
                        // Failures reported by the server show its own message; transport errors
                        // below fall back to the generic network-error string.
                        showToast(errmsg);
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        dismissLoading();
                        showToast(getString(R.string.net_error));
                    }
                });
    }

    @Override
    public void ReloadData() {

    }
}
