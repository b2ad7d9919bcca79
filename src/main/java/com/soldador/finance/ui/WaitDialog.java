/*
 * Holds the message until the dialog is first shown; onCreate then sets the wait_dialog layout and
 * writes the message into wait_msg. show builds a dialog that Back cannot dismiss, so the caller
 * dismisses it.
 */
package com.soldador.finance.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.soldador.finance.R;

/**
 * A waiting dialog with a message, shown while a request runs.
 */
public class WaitDialog extends Dialog {
    /**
     * Kept because the text view exists only after onCreate has set the layout.
     */
    private final String msg;

    public WaitDialog(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_dialog);
        ((TextView) findViewById(R.id.wait_msg)).setText(msg);
    }

    public static WaitDialog show(Context context, String msg) {
        WaitDialog dialog = new WaitDialog(context, msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
