/*
 * Generic RecyclerView adapter: the subclass turns a ResultData into items via transferData,
 * supplies the row layout and holder, and handles clicks in itemClickEvent. render is the entry
 * point for a response; it either logs the user out or swaps in new items, sets the adapter and
 * hides the empty-state view, posting view work to a Handler.
 */
package com.soldador.finance.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldador.finance.R;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.ui.MainTabActivity;
import com.soldador.finance.utils.DateSerializerUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> items;
    /**
     * Bound to the Looper of the thread that builds the adapter; all posted view work runs there.
     */
    protected Handler handler = new Handler();
    protected RecyclerView recyclerView;
    protected Context context;

    protected Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateSerializerUtil())
            .setDateFormat(DateFormat.LONG)
            .setPrettyPrinting()
            .create();


    public CommonRecyclerViewAdapter(
            ResultData resultData, RecyclerView recyclerView, Context context) {
        this.items = transferData(resultData);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public abstract List<T> transferData(ResultData resultData);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return getViewHolder(view);
    }

    public abstract BaseViewHolder getViewHolder(View view);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T obj = items.get(position);
        holder.setData(obj);
        // A fresh listener is set on every bind; the position passed on comes from the holder at
        // click time, not from this bind.
        holder.setClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                itemClickEvent(view, position);
            }
        });
    }

    public abstract void itemClickEvent(View view, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract int getLayoutId();

    /**
     * 绑定数据并显示
     */
    public void attach(ResultData jsonObj) {
        // Items change at once on the calling thread, while setAdapter is posted so the
        // RecyclerView is touched through the handler.
        items = transferData(jsonObj);
        final CommonRecyclerViewAdapter adapter = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * 显示
     */
    public void render(ResultData resultData) {
        try {
            final Object dt = resultData.getData();
            // Error code -2 skips rendering and runs loginout instead.
            if ("-2".equals(resultData.getErrCode())) {
                loginout();
            } else {
                // Null data keeps the old items, but the empty-state check below still runs.
                if (dt != null) {
                    attach(resultData);
                }
                // Queued behind the setAdapter post from attach, so it sees the new items.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (items != null && !items.isEmpty()) {
                            hideNotData(context);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Failures are only logged; steps already done, such as replacing items, stay in
            // effect.
            Log.d("transfer err", "", e);
        }
    }

    public void insert(List<T> newItems) {
        // Only appends; no notify call is made here.
        items.addAll(newItems);
    }

    public void insert(ResultData<T> newItems) {
        insert(transferData(newItems));
    }

    private void hideNotData(Context context) {
        // Requires context to be an Activity; a layout without notdata is tolerated by the null
        // check.
        final View notData = ((Activity) context).findViewById(R.id.notdata);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (notData != null)
                    notData.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 退出
     */
    private void loginout() {
        // Context must be an Activity whose Application is a CustomApplication; the stored user is
        // removed before the personal-center tab opens.
        Activity activity = ((Activity) context);
        CustomApplication app = ((CustomApplication) activity.getApplication());
        app.removeUser();
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("mainTab", "个人中心");
        activity.startActivity(intent);
    }

    public List<T> getItems() {
        return items;
    }
}
