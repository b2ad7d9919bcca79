/*
 * Second login step for a phone number received as the username extra: it shows the number, keeps
 * the login button enabled only while the trimmed password passes checkPassword, and asks the
 * server whether an image captcha is required. That check runs on entry and again after every
 * rejected attempt. Login posts the number, password and captcha text through LoginService. On
 * success the user is stored on the application and skip picks the next screen from the launching
 * intent. The isCanSubmit flag written by checkPassword gates login, and the telephone field feeds
 * the login call, the failed-count check, the captcha image request and the forgot-password
 * screen.
 */
package com.soldador.finance.loginversiontwo;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldador.finance.R;
import com.soldador.finance.base.ActivityManagerApplication;
import com.soldador.finance.base.CustomApplication;
import com.soldador.finance.databinding.LoginPasswdActivityBinding;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.entity.User;
import com.soldador.finance.wallet.pay.WalletPayDetailActivity;
import com.soldador.finance.productversiontwo.http.ProgressSubscriber;
import com.soldador.finance.productversiontwo.http.SuberiberOnNextListener;
import com.soldador.finance.register.ForgetPasswordActivityNew;
import com.soldador.finance.request.RequestUtil;
import com.soldador.finance.ui.HeadMenuActivity;
import com.soldador.finance.ui.MainTabActivity;
import com.soldador.finance.utils.RegexUtil;
import com.google.gson.Gson;

import java.util.Map;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPasswordActivity extends HeadMenuActivity implements View.OnClickListener{

    private static final String TITLE = "输入密码";
    CustomApplication app;
    private TextView forgetPasswd;
    EditText passwodET;
    RelativeLayout imgCodeRl;
    ImageView codeImageView;
    private ImageView delPasswodIv;
    private String source;
    Button loginBtn;
    private EditText mImgCodeEt;
    private String baseUrl = "https://api.app.example/api/";
    private String getImgCodeUrl = "https://api.app.example/api/captcha/getImage";
    private Gson gson = new Gson();
    /**
     * Mirrors the login button's enabled state; it is set only by checkPassword and read by login
     * before anything is sent.
     */
    private Boolean isCanSubmit = false;
    SuberiberOnNextListener onNextListener;
    SuberiberOnNextListener checkCountListener;
    Context context;
    String telephone;
    String password;

    private String codeNum;
    private boolean isNeedCode;

    private static final String TAG = LoginPasswordActivity.class.getSimpleName();

    LoginPasswdActivityBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(

                this, R.layout.login_passwd_activity);

        app = (CustomApplication) getApplication();

        context = this;
        initView();

        // The number is read only after initView has run, so the listeners built there see it
        // through this field when they fire, and the phone text is set again here.
        telephone = getIntent().getStringExtra("username");
        mBinding.phone.setText(telephone);

        // Asked once on entry, so the captcha row appears before the first attempt if the server
        // already counts failures for this number.
        checkBadCount(telephone);
    }

    @Override
    protected void initView()
    {
        super.initView();

        setHeadTitleName(TITLE);
        // Read here but compared only in skip, after a successful login.
        source = this.getIntent().getStringExtra("source");

        mBinding.phone.setText(telephone);

        loginBtn = mBinding.loginBtn;
        passwodET = mBinding.password;
        imgCodeRl = mBinding.imgCodeRl;
        codeImageView = mBinding.codeImg;
        mImgCodeEt = mBinding.imgCodeViewEt;

        forgetPasswd = mBinding.forgetPasswdTv;
        delPasswodIv = mBinding.deleteMm;

        delPasswodIv.setOnClickListener(this);
        codeImageView.setOnClickListener(this);
        forgetPasswd.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        // Starts disabled; only checkPassword enables it, once the text passes the length pattern.
        loginBtn.setEnabled(false);
        passwodET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }
            }
        });
        passwodET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Re-validates the whole trimmed text on every change, so typing, deleting and
                // clearing through the delete icon all update the button.
                checkPassword(passwodET.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Handles the login reply: on success the nested user is stored and skip navigates. On
        // rejection the failed count is queried again, so the captcha can appear after this
        // failure, and the server's message is shown. Transport errors are only logged.
        onNextListener = new SuberiberOnNextListener<ResultData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "登录失败 " + e.getMessage());
            }

            @Override
            public void onNext(ResultData data) {

                if (data.isSucc())
                {
                    // The data arrives as a generic map, so the user entry is written back to JSON
                    // and read again as a User to get a typed object.
                    Object userMap = ((Map) data.getData()).get("user");
                    User user = gson.fromJson(gson.toJson(userMap), User.class);
                    app.setUser(user);

                    skip();
                }
                else
                {
                    checkBadCount(telephone);
                    Toast.makeText(LoginPasswordActivity.this, data.getErrMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        };

        // Handles the failed-count reply: the captcha row is shown with a fresh image only when
        // both check and isexist are true, and is hidden otherwise. An error or an unsuccessful
        // reply leaves the row as it was.
        checkCountListener = new SuberiberOnNextListener<ResultData>() {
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
            public void onNext(ResultData data) {
                if (data.isSucc())
                {
                    Map<String, Object> rs = (Map<String, Object>) data.getData();
                    // Both flags are unboxed directly, so the reply must carry them as booleans.
                    boolean check = (boolean) rs.get("check");
                    Log.w("CHECK", String.valueOf(check));
                    boolean isexist = (boolean) rs.get("isexist");
                    Log.w("ISEXIST", String.valueOf(isexist));

                    if (check && isexist)
                    {
                        isNeedCode = true;
                        imgCodeRl.setVisibility(View.VISIBLE);
                        showCodeImg();
                    }
                    else
                    {
                        imgCodeRl.setVisibility(View.GONE);
                    }
                }

            }
        };
    }

    private void login(String username, String password) {

        // Same gate as the button's enabled state; a call while the flag is false sends nothing.
        if (isCanSubmit) {
            Retrofit retrofit = RequestUtil.initRetrofit(baseUrl);
            LoginService loginService = retrofit.create(LoginService.class);
            // The captcha text is read and sent on every attempt, including while its row is
            // hidden.
            codeNum = mImgCodeEt.getText().toString();
            // The request runs on the IO scheduler and results are delivered on the main thread,
            // where the listener updates views and shows toasts.
            loginService.login(username, password, codeNum)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber(onNextListener, context, false));
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.loginBtn:
                // The password is captured at click time and kept in the field.
                password = passwodET.getText().toString().trim();
                login(telephone, password);
                break;
            case R.id.code_img:
                // Tapping the image fetches a new captcha.
                showCodeImg();
                break;
            case R.id.forget_passwd_tv:
                startForgetPasswordAct();
                break;
            case R.id.delete_mm:
                // Clearing the text fires the watcher, which disables the login button.
                passwodET.setText("");
                break;

        }
    }

    // 查询登录失败情况,决定是否显示图形验证码
    private void checkBadCount(String  userName)
    {
        // Like login, this builds a fresh Retrofit and service for each call; the reply reaches
        // checkCountListener on the main thread.
        Retrofit retrofit = RequestUtil.initRetrofit(baseUrl);
        LoginService loginService = retrofit.create(LoginService.class);
        loginService.checkBadCount(userName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(checkCountListener, context, false));

    }

    private void showCodeImg() {

        // The captcha is fetched as an image URL keyed by the phone number, not through
        // LoginService. Disk and memory caches are both skipped so each load shows a new image
        // instead of a cached one, and the placeholder doubles as the error image.
        Glide.with(context).load(getImgCodeUrl + "?key=" + telephone)
                .placeholder(R.drawable.yanzhengma_background)
                .error(R.drawable.yanzhengma_background)
                .diskCacheStrategy(DiskCacheStrategy.NONE )
                .skipMemoryCache(true)
                .into(codeImageView);

    }

    private void skip() {
        // There are three exits. A source of mdofyPwd opens the main tab screen with the mainTab
        // extra and leaves this activity open. A product-detail launch opens the pay screen.
        // Otherwise LoginActivity and this activity are both finished.
        if ("mdofyPwd".equals(source)) {
            Intent intent = new Intent(this, MainTabActivity.class);
            intent.putExtra("mainTab","首页");
            startActivity(intent);
        } else if (getIntent().getBooleanExtra("fromProductDetail", false)){
            /* 如果是从产品详情过来的,则跳转到购买页面 */
            Intent intent = new Intent(this, WalletPayDetailActivity.class);
            // The product id is forwarded, defaulting to -1 when the launching intent lacks it.
            intent.putExtra("productId", getIntent().getIntExtra("productId", -1));
            startActivity(intent);
            finish();
        } else {
            ((ActivityManagerApplication) getApplication()).finishActivity(LoginActivity.class);
            finish();
        }
    }

    private void checkPassword(String passwd)
    {
        // A password shorter than six characters, such as abc12, cannot match the pattern and
        // leaves the button disabled with the inactive background.
        if (RegexUtil.match(passwd, "(.){6,16}"))
        {
            loginBtn.setBackgroundResource(R.drawable.green_background);
            loginBtn.setTextColor(getResources().getColor(R.color.whites));
            loginBtn.setEnabled(true);
            isCanSubmit = true;
        }
        else
        {
            loginBtn.setBackgroundResource(R.drawable.greenblue_background);
            loginBtn.setEnabled(false);
            isCanSubmit = false;
        }
    }

    private void startForgetPasswordAct() {
        Intent intent = new Intent(this, ForgetPasswordActivityNew.class);
        // The forgot-password screen receives the number under the telephone key.
        intent.putExtra("telephone", telephone);
        startActivity(intent);
    }

    /**
     * On a press, hides the soft keyboard when a focused EditText is touched outside its bounds,
     * then dispatches normally. Other actions go to the window first and fall back to onTouchEvent
     * when nothing there consumes them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        boolean dis = false;
        if(ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if(isShouldHideInput(v,ev))
            {
                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(inputMethodManager != null)
                {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
                }
            }
            dis = super.dispatchTouchEvent(ev);
        }
        else
        {
            if (getWindow().superDispatchTouchEvent(ev))
            {
                return true;
            }
            dis = onTouchEvent(ev);
        }

        return dis;
    }

    /**
     * Compares the touch point with the view's window-relative rectangle, and edges count as
     * outside because the comparisons are strict. For a field at left 40, top 300, width 600 and
     * height 120, a tap at (700, 350) lies past the right edge of 640, so it returns true.
     */
    public boolean isShouldHideInput(View v,MotionEvent event)
    {
        if(v != null && (v instanceof EditText))
        {
            int[] l = {0,0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)
            {
                // 点击EditText的事件，忽略它。
                return false;
            }
            else
            {
                // Dropping focusability clears the field's focus, and re-enabling focus in touch
                // mode lets the next tap on it take focus again.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }
}
