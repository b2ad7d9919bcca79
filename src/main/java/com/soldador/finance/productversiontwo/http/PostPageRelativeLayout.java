/*
 * A RelativeLayout that lays a loading, retry or empty view over a page and swaps among them as
 * the request state changes. The constructor adds the loading view. Callers pass "fail",
 * "success", "empty" or "again" to setState, which posts a message so that onRefresh changes the
 * child views on the thread that built the layout. A click on the retry button is handed to the
 * registered PostPageListener.
 */
package com.soldador.finance.productversiontwo.http;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.soldador.finance.R;

/**
 * loading页面自定义控件
 */

public class PostPageRelativeLayout extends RelativeLayout implements View.OnClickListener {

    private View loadingView;
    private View failView;
    private View emptyView;
    private Context ct;
    private PostPageListener postPageListener;
    /**
     * Last status passed to setState; onRefresh reads it when the posted message is handled.
     */
    private String state;
    private Handler handler;


    public PostPageRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ct = context;
        init(context);
        // A Handler created without a Looper binds to the constructing thread's Looper, so
        // onRefresh runs there whichever thread calls setState.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The message carries nothing and the field is read at handling time, so two quick
                // calls with "fail" then "empty" apply "empty" twice.
                onRefresh(state);
            }
        };
    }

    private void init(Context context) {
        initLoading();
    }

    /**
     * 初始化加载中页面
     */
    private void initLoading() {
        // Inflated with attachToRoot false and then added explicitly; the constructor calls this,
        // so the loading view shows first.
        loadingView = LayoutInflater.from(ct).inflate(R.layout.base_loading, this, false);
        setGravity(Gravity.CENTER);
        addView(loadingView);
    }

    /**
     * 初始化失败页面
     */
    private void initFail() {
        // Each call inflates and adds a new retry view and points failView at it.
        failView = LayoutInflater.from(ct).inflate(R.layout.base_retry, this, false);
        Button reTryBtn = (Button) failView.findViewById(R.id.id_btn_retry);
        reTryBtn.setOnClickListener(this);
        setGravity(Gravity.CENTER);
        addView(failView);
    }

    private void initEmpty() {
        emptyView = LayoutInflater.from(ct).inflate(R.layout.base_empty, this, false);
        setGravity(Gravity.CENTER);
        addView(emptyView);
    }

    private void removeLoading(){
        // The null check makes a second removal a no-op, because the field is cleared after the
        // view is detached.
        if (loadingView != null) {
            ViewGroup p = (ViewGroup) loadingView.getParent();
            p.removeView(loadingView);
            loadingView = null;
        }
    }

    private void removeFail(){
        if (failView != null) {
            ViewGroup p = (ViewGroup) failView.getParent();
            p.removeView(failView);
            failView = null;
        }
    }

    private void removeEmpty(){
        if (emptyView != null) {
            ViewGroup p = (ViewGroup) emptyView.getParent();
            p.removeView(emptyView);
            emptyView = null;
        }
    }

    private void success(){
        // Hides the whole layout but keeps its children; the other branches swap children without
        // changing this visibility.
        setVisibility(GONE);
    }

    /**
     * 状态响应
     * @param status
     */
    private void onRefresh(String status){
        state = status;
        // 加载失败状态
        if ("fail".equals(status)){
            // The retry view is added before the loading and empty views are removed. The checks
            // are separate ifs, so an unknown status changes nothing.
            initFail();
            removeLoading();
            removeEmpty();
        }
        // 成功状态
        if ("success".equals(status)){
            success();
        }
        // 数据为空状态
        if ("empty".equals(status)){
            removeLoading();
            removeFail();
            initEmpty();
        }
        // 加载中状态
        if ("again".equals(status)){
            removeFail();
            removeEmpty();
            initLoading();
        }
    }

    private AnimationDrawable animationDrawable = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the retry button has this listener; a click with no PostPageListener set is
            // ignored.
            case R.id.id_btn_retry:
                if (postPageListener != null) {
                    postPageListener.tryAgainListener();
                }
                break;
        }
    }

    public String getState() {
        return state;
    }

    /**
     * 给状态赋值
     * 响应
     * @param state
     */
    public void setState(String state) {
        this.state = state;
        // Posting instead of calling onRefresh directly lets callers on other threads change the
        // state while the view work stays on the handler's thread.
        handler.sendEmptyMessage(0);
    }

    public interface PostPageListener{
        void tryAgainListener();
    }

    /**
     * 刷新监听
     * @param listener
     */
    public void setPostPageListener(PostPageListener listener){
        postPageListener = listener;
    }
}
