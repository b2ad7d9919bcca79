/*
 * An RxJava Subscriber that passes each lifecycle event to a SuberiberOnNextListener. When
 * needProgress is true, it posts a show message to a ProgressDialogHandler on start and a dismiss
 * message on completion or error. The handler receives this subscriber as its
 * ProgressCancelListener, and cancelProgress ends the subscription.
 */
package com.soldador.finance.productversiontwo.http;

import android.content.Context;
import android.util.Log;

import rx.Subscriber;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog
 * 在Http请求结束时，自动关闭ProgressDialog
 * 调用者自己对请求数据进行处理
 */

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private static final String TAG = ProgressSubscriber.class.getSimpleName();
    private SuberiberOnNextListener suberiberOnNextListener;
    private Context context;
    private ProgressDialogHandler progressDialogHandler;
    private boolean needProgress = true;

    public ProgressSubscriber(SuberiberOnNextListener suberiberOnNextListener, Context context, boolean needProgress) {
        this.suberiberOnNextListener = suberiberOnNextListener;
        this.context = context;
        this.needProgress = needProgress;
        // The handler is built even when needProgress is false, and it is given the same flag.
        progressDialogHandler = new ProgressDialogHandler(context, this, needProgress);
    }

    private void showProgressDialog() {
        if (progressDialogHandler != null) {
            // Showing and dismissing are both posted to the handler, not handled inline.
            progressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialogHandler != null) {
            progressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
        }
    }

    @Override
    public void onStart() {
        // onStart runs on the subscribing thread before any item arrives, so the dialog message is
        // posted first.
        if (needProgress) showProgressDialog();
        suberiberOnNextListener.onStart();
    }

    @Override
    public void cancelProgress() {
        // The isUnsubscribed check makes repeated cancels a no-op.
        if (!this.isUnsubscribed()) this.unsubscribe();
    }

    @Override
    public void onCompleted() {
        Log.d(TAG, "request complete");
        if (needProgress) dismissProgressDialog();
        suberiberOnNextListener.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        if (needProgress) dismissProgressDialog();
        suberiberOnNextListener.onError(e);
        // String.valueOf turns a null exception message into the text "null" for the log call.
        Log.e(TAG, String.valueOf(e.getMessage()));
    }

    @Override
    public void onNext(T t) {
        // Items go straight to the listener; the dialog is only touched at start, completion and
        // error.
        suberiberOnNextListener.onNext(t);
    }
}
