package com.albelio.education.http;

import android.content.Context;

import org.apache.commons.lang3.math.NumberUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Splits the server's envelope: resultCode "0" hands on data, another code (-1 when it is not a
 * number) its resultMsg, and a failed request its error.
 */
public abstract class BaseObserver<T> implements Observer<BaseEntry<T>> {

    protected final Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    protected abstract void onHandleSuccess(T t);

    protected abstract void onHandleFailed(int code, String message);

    protected abstract void onHandleError(Throwable throwable);

    @Override
    public void onSubscribe(Disposable d) {
        // the lifecycle binding disposes of the request
    }

    @Override
    public void onNext(BaseEntry<T> entry) {
        if ("0".equals(entry.resultCode)) {
            onHandleSuccess(entry.data);
        } else {
            onHandleFailed(NumberUtils.toInt(entry.resultCode, -1), entry.resultMsg);
        }
    }

    @Override
    public void onError(Throwable e) {
        onHandleError(e);
    }

    @Override
    public void onComplete() {
        // one envelope a request: nothing follows it
    }
}
