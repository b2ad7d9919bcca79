/*
 * Shows the paying_dialog layout, set when the dialog is first shown. show builds a dialog that
 * Back cannot dismiss, so the caller must keep the returned dialog and dismiss it when the payment
 * answer arrives.
 */
package com.soldador.finance.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.soldador.finance.R;

/**
 * The dialog shown while a payment is being settled; it cannot be cancelled by the user.
 */
public class PayingDialog extends Dialog {

    public PayingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paying_dialog);
    }

    public static PayingDialog show(Context context) {
        PayingDialog dialog = new PayingDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
