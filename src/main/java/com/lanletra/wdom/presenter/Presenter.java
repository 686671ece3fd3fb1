package com.lanletra.wdom.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.lanletra.wdom.bean.BaseInfo;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs requests off the main thread and hands their outcome back on it.
 */
public class Presenter {

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    // The context may be null (fragments pass getActivity() from field initialisers; they call
    // unSubscribe when their view goes). An activity's requests are dropped when it is destroyed.
    public Presenter(Context context) {
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        unSubscribe();
                    }
                }
            });
        }
    }

    public <T> Subscription callServerApi(final PresenterListener<T> listener) {
        return listener.apiServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        listener.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e, errorMessage(e));
                    }

                    @Override
                    public void onNext(T t) {
                        listener.onNext(t);
                    }
                });
    }

    public void addSubscription(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /**
     * Drops the requests still running, so none answers a screen that is gone. Later requests can
     * still be added.
     */
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    private static String errorMessage(Throwable e) {
        if (e instanceof HttpException) {
            try {
                BaseInfo info = new Gson().fromJson(((HttpException) e).response().errorBody().string(), BaseInfo.class);
                if (info != null && !TextUtils.isEmpty(info.msg)) {
                    return info.msg;
                }
            } catch (Exception ignored) {
            }
            return "服务器错误（" + ((HttpException) e).code() + "）";
        }
        return "网络连接失败，请稍后重试";
    }
}
