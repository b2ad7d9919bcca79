/*
 * Collects a phone number, formats it while it is typed, asks the server whether it is registered,
 * and opens either the password screen or the registration screen. The text watcher inserts spaces
 * after the third and seventh digits and enables the next button only at 13 trimmed characters. A
 * click strips the spaces, stores the number in username and calls checkUserName. The Retrofit
 * request runs on an io thread and hands its ResultData to onNextListener on the main thread,
 * which branches on isExist. A touch that starts outside the focused EditText hides the soft
 * keyboard.
 */
package com.soldador.finance.loginversiontwo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.soldador.finance.R;
import com.soldador.finance.databinding.UserNameBinding;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.productversiontwo.http.ProgressSubscriber;
import com.soldador.finance.productversiontwo.http.SuberiberOnNextListener;
import com.soldador.finance.register.RegisterActivtity;
import com.soldador.finance.request.RequestUtil;
import com.soldador.finance.ui.HeadMenuActivity;

import java.util.Map;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class	LoginActivity extends HeadMenuActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TILTE = "输入手机号码";
    private Context	context;
    private EditText usernameEditText;
    private UserNameBinding mBinding;
    private Button nextStepBtn;
    private ImageView deleteIV;
    private String username;
    private String validateTelUrl = "https://api.app.example/api/";
    private Bundle usernameBundle;
    private boolean	isAdd;
    private InputMethodManager imm;
    /**
     * Built in initView, so initView must run before any click can start a request.
     */
    private SuberiberOnNextListener onNextListener;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initView, because initView reads every view from
        // mBinding.
        mBinding= DataBindingUtil.setContentView(this,R.layout.user_name);

        context = this;
        initView();

    }
    @Override
    protected void initView()
    {
        super.initView();
        setHeadTitleName(TILTE);
        usernameEditText = mBinding.usernameEt;

        nextStepBtn = mBinding.nextStepBtn;
        // The button stays disabled until the text watcher sees a complete number.
        nextStepBtn.setEnabled(false);
        nextStepBtn.setOnClickListener(this);
        deleteIV = mBinding.delete;
        usernameEditText.setFocusable(true);
        usernameEditText.setFocusableInTouchMode(true);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        usernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The keyboard is forced visible each time the field gains focus.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        deleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (usernameEditText!=null) {
                    usernameEditText.setText("");
                }
            }
        });

usernameEditText.addTextChangedListener(new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        String usernameStr = charSequence.toString();

        // 如果长度为3或8并且最后一个字符不是空格并且在输入模式中
        if( (usernameStr.length() == 3 || usernameStr.length() == 8 ) &&
                usernameStr.charAt(usernameStr.length() - 1)!= ' ' &&
                before<count){
            // 在末尾加上空格
            usernameStr+=" ";
            usernameEditText.setText(usernameStr);
            //设置下光标
            usernameEditText.setSelection(usernameStr.length());

            // 从点击字符中删除，移动的时候也会进这个方法
        }else if((usernameStr.length() == 3 || usernameStr.length() == 8 )
                && usernameStr.charAt(usernameStr.length()-1) != ' ' && before > count){
            usernameStr = usernameStr.substring(0,usernameStr.length()-1);
            usernameEditText.setText(usernameStr);
            usernameEditText.setSelection(usernameStr.length());
        }else if (13==usernameStr.trim().length()) {
            usernameStr.trim().replaceAll(" ","");
            nextStepBtn.setBackgroundResource(R.drawable.green_background);
            nextStepBtn.setEnabled(true);
        } else {
            nextStepBtn.setEnabled(false);
            nextStepBtn.setBackgroundResource(R.drawable.greenblue_background);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
});
/**
 *访问网络回调的接口
 * */
        onNextListener = new SuberiberOnNextListener<ResultData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(ResultData resultData) {
                if (resultData!=null&&resultData.isSucc()) {
                    Map map = (Map) resultData.getData();
                    Boolean isExist = (Boolean) map.get("isExist");
                    //跳转到登录输入密码页
                    if (isExist == null || isExist) {
                        Intent intent = new Intent(LoginActivity.this, LoginPasswordActivity.class);
                        //将输入的用户名传到下一个Activity
                        intent.putExtra("username", username);
                        intent.putExtra("fromProductDetail", getIntent().getBooleanExtra("fromProductDetail", false));
                        intent.putExtra("productId", getIntent().getIntExtra("productId", -1));
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(LoginActivity.this, RegisterActivtity.class);
                        //将输入的用户名传到注册页面
                        intent.putExtra("username", username);
                        intent.putExtra("fromProductDetail", getIntent().getBooleanExtra("fromProductDetail", false));
                        intent.putExtra("productId", getIntent().getIntExtra("productId", -1));
                        startActivity(intent);
                    }
                }else if (resultData!=null) {
                    showErrMsg(resultData.getErrMsg());
                }
            }
        };
}

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The spaces are stripped, so "138 1234 5678" is stored as "13812345678".
            case R.id.next_step_btn:
                //校验手机号码是否可用

                username = usernameEditText.getText().toString().replace(" ", "");
                usernameBundle = new Bundle();
                usernameBundle.putString("username",username);

                checkUserName(username);
                break;
            default:
                break;
        }
    }

    /*
    *访问网络，看用户是否已存在
    * */
    private void checkUserName(String userName) {
        // An empty number sends no request.
        if (!TextUtils.isEmpty(userName)) {
            Retrofit retrofit = RequestUtil.initRetrofit(validateTelUrl);
            LoginService loginService = retrofit.create(LoginService.class);
            // The request sends the username field, which onClick sets to the same value as the
            // argument. Results are observed on the main thread because the listener starts
            // activities and shows messages.
            loginService.getTelIsRegister(username)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber(onNextListener,context,false));
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean superDispatchTouchEvent;
        // Only a new touch can hide the keyboard, and only it goes through the normal Activity
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            superDispatchTouchEvent = super.dispatchTouchEvent(ev);
        } else {
            // For any other event this repeats Activity's default dispatch: the window gets the
            // event first, and onTouchEvent runs only if no view consumed it.
            superDispatchTouchEvent = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return superDispatchTouchEvent;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. Touches on the exact edge count as outside. A null or non-EditText focus returns
     * false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isOutsideEditText = false;
        if (!(v == null || !(v instanceof EditText))) {
            int[] leftTop = new int[]{0, 0};
            // Window coordinates match the event's x and y during Activity dispatch. For a field
            // at (40,200) sized 600x120, the keyboard stays up only for 40 < x < 640 and 200 < y <
            // 320.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                isOutsideEditText = false;
            } else {
                isOutsideEditText = true;
                // Making the view unfocusable clears its focus, and re-enabling touch-mode
                // focusability lets a later tap focus it again.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
            }
        }
        return isOutsideEditText;
    }

}
