package com.soldador.finance.productversiontwo.http;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.soldador.finance.ui.CustomProgress;

/**
 * Shows (message 1) and dismisses (message 2) the progress dialog of a request on the main thread;
 * cancelling the dialog cancels the request through its ProgressCancelListener.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private CustomProgress progress;
    private Context context;
    private boolean cancelable;
    private ProgressCancelListener progressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener progressCancelListener, boolean cancelable) {
        super(Looper.getMainLooper());
        this.context = context;
        this.progressCancelListener = progressCancelListener;
        this.cancelable = cancelable;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                if (progress == null) {
                    progress = new CustomProgress(context);
                    progress.setCancelable(cancelable);
                    progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            progressCancelListener.cancelProgress();
                        }
                    });
                }
                if (!progress.isShowing()) {
                    progress.show();
                }
                break;
            case DISMISS_PROGRESS_DIALOG:
                if (progress != null) {
                    progress.dismiss();
                    progress = null;
                }
                break;
        }
    }
}
