package com.albelio.education.ui.activity;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lifecycle-aware base: requests run on the io scheduler, answer on the main thread and end with
 * the activity.
 */
public abstract class BaseAPPActivity extends RxAppCompatActivity {

    public <T> ObservableTransformer<T, T> compose(LifecycleTransformer<T> lifecycle) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle);
    }
}
