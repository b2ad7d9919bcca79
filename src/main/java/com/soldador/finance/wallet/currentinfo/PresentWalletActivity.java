/*
 * Reads isSucc and msg from the launching Intent and picks the success or failure layout, showing
 * msg only on failure. The present button returns to CurrentWalletActivity, the present_success
 * button, when the layout has one, leads to CapitalActivity, and Back is redirected to the main
 * tabs.
 */
package com.soldador.finance.wallet.currentinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soldador.finance.R;
import com.soldador.finance.capital.CapitalActivity;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.ui.MainTabActivity;

/**
 * 结果页，按 isSucc 显示成功或失败
 */
public class PresentWalletActivity extends HeadMenuActivity {
    private TextView mPresent;
    private TextView mPresentsuccess;

    private TextView mPrompterror;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing isSucc extra defaults to false, so the failure layout is shown.
        Boolean isSucc = intent.getBooleanExtra("isSucc",false);
        String msg = intent.getStringExtra("msg");
        if (isSucc){
            setContentView(R.layout.present_success);

        }else {
            setContentView(R.layout.present_failure);
            mPrompterror = (TextView) findViewById(R.id.prompt_error);
            // A missing msg extra leaves the prompt empty, since TextView shows null as empty
            // text.
            mPrompterror.setText(msg);

        }
        // present is looked up after either layout is set, so both layouts need it; a null result
        // would throw at setOnClickListener.
        mPresent = (TextView) findViewById(R.id.present);
        mPresentsuccess = (TextView) findViewById(R.id.present_success);
        mPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PresentWalletActivity.this,CurrentWalletActivity.class);
                // The mainTab extra holds the same text that CurrentWalletActivity sets as its
                // header title.
                intent.putExtra("mainTab","初见钱包");
                startActivity(intent);
            }
        });
        if (mPresentsuccess != null){
            mPresentsuccess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PresentWalletActivity.this, CapitalActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the main tabs on the product tab instead of closing this screen. Other keys
        // keep their default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this,MainTabActivity.class);
            intent.putExtra("mainTab","理财产品");
            // finish is not called, so this result screen stays on the back stack below the main
            // tabs.
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
