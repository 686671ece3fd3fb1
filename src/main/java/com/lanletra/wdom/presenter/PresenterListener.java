package com.lanletra.wdom.presenter;

import rx.Observable;

/**
 * One request: apiServer builds it, the rest receive its outcome on the main thread.
 */
public interface PresenterListener<T> {

    Observable<T> apiServer();

    void onNext(T result);

    void onError(Throwable e, String message);

    void onCompleted();
}
