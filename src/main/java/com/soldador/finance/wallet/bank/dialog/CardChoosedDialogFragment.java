/*
 * Confirmation dialog for a bank card picked from a list. The card arrives as the serializable
 * "card" argument, and onCreateDialog inflates the layout, shows the card name and last digits,
 * and wires two buttons. Cancel only dismisses. Confirm dismisses, removes the parent fragment
 * through the parent's own fragment manager, puts the card id into the hosting activity's intent
 * and calls that activity's resume(). The dialog must be shown as a child of a fragment hosted by
 * WalletPayDetailActivity, because confirm uses getParentFragment() and casts getActivity().
 */
package com.soldador.finance.wallet.bank.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.entity.Card;
import com.soldador.finance.entity.WalletBankCard;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;

public class CardChoosedDialogFragment extends DialogFragment {
    private Activity context;
    private View rootView;
    private TextView mCardInfo;
    private TextView mCancel;
    private TextView mConfirm;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private WalletBankCard card;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // initView calls getActivity(), so the dialog can only be created once the fragment is
        // attached.
        initView();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(rootView);
        return builder.create();
    }

    private void initView() {
        context = getActivity();
        rootView = context.getLayoutInflater().inflate(R.layout.hint_bankcard, null);
        mCardInfo = (TextView) rootView.findViewById(R.id.card_info);
        mCancel = (TextView) rootView.findViewById(R.id.cancel);
        mConfirm = (TextView) rootView.findViewById(R.id.confirm);

        card = getCard();
        mCardInfo.setText(card.getName() + "尾号" + card.getCardLast());

        initListeners();
        mCancel.setOnClickListener(cancelListener);
        mConfirm.setOnClickListener(confirmListener);
    }

    private WalletBankCard getCard() {
        // Arguments holding "card" must be set before show. Without them getArguments() is null
        // and this throws.
        card = (WalletBankCard) getArguments().getSerializable("card");
        return card;
    }

    private void initListeners() {
        cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardChoosedDialogFragment.this.dismiss();
            }
        };
        confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardChoosedDialogFragment.this.dismiss();
                // getParentFragment() is null unless the dialog was shown through a fragment's
                // child manager, and then this line throws.
                FragmentManager fragmentManager = getParentFragment().getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment cardListFragment = getParentFragment();
                // Removing the parent takes the card list off screen as part of confirming.
                fragmentTransaction.remove(cardListFragment);
                fragmentTransaction.commit();

                WalletPayDetailActivity activity = (WalletPayDetailActivity) getActivity();
                Card chosenCard = new Card();
                chosenCard.setBankName(card.getName());
                chosenCard.setCardLast(card.getCardLast());
                chosenCard.setDayLimitAmt(card.getDayLimitAmt());
                chosenCard.setMothLimitAmt(card.getMothLimitAmt());
                chosenCard.setOneLimitAmt(card.getOneLimitAmt());
                // The id goes into the activity's existing intent rather than a new one, so any
                // later getIntent() on that activity sees "cardId".
                Intent intent = activity.getIntent();
                intent.putExtra("cardId", card.getId());
                activity.resume();
            }
        };
    }
}
