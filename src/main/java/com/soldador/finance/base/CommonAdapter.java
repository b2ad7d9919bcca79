/*
 * Serves as both the Volley listener and the ListView adapter. onResponse dismisses the optional
 * loading dialog and passes non-null data to attach, which asks transferData for rows and swaps
 * them in on the handler's thread. Subclasses supply transferData and getItemView, and the Holder
 * given to the constructor only acts as a factory, building one holder per inflated row.
 */
package com.soldador.finance.base;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.utils.DateSerializerUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A list adapter that is also the listener of its request: the answer is attached, turned into
 * rows by transferData and shown in the list, each row built by the holder.
 */
public class CommonAdapter<T> extends BaseAdapter implements Response.Listener<ResultData> {
    protected Context context;
    protected Holder<T> holder;
    protected ListView listView;
    /**
     * Bound to the thread that constructs the adapter; rows are swapped in there unless
     * withHandler replaces it.
     */
    protected Handler handler = new Handler();
    protected CustomProgress pd;
    protected List<T> items = new ArrayList<T>();
    protected Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateSerializerUtil())
            .setDateFormat(DateFormat.LONG)
            .create();

    public CommonAdapter(Context context, Holder<T> holder, ListView listView) {
        this(context, holder, listView, false);
    }

    public CommonAdapter(Context context, Holder<T> holder, ListView listView, Boolean isShowLoading) {
        this.context = context;
        this.holder = holder;
        this.listView = listView;
        // Unboxed, so a null Boolean throws here.
        if (isShowLoading) {
            pd = CustomProgress.show(context);
        }
    }

    public CommonAdapter<T> withHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    @Override
    public void onResponse(ResultData response) {
        if (pd != null) {
            pd.dismiss();
        }
        // A null data field leaves the rows as they are, and on a first answer the adapter is
        // never set on the list.
        if (response.getData() != null) {
            attach(response);
        }
    }

    /**
     * Takes the rows from the answer and shows them.
     */
    public void attach(ResultData data) {
        // Parsed on the calling thread; only the swap and refresh are posted, so items change only
        // on the handler's thread.
        final List<T> rows = transferData(data);
        final CommonAdapter<T> adapter = this;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null from transferData shows as an empty list, which is what the base
                // transferData always gives.
                items = rows == null ? new ArrayList<T>() : rows;
                // The adapter is set on the list only when it is not already set, so later answers
                // just refresh.
                if (listView != null && listView.getAdapter() != adapter) {
                    listView.setAdapter(adapter);
                }
                notifyDataSetChanged();
            }
        });
    }

    protected List<T> transferData(ResultData data) {
        return null;
    }

    /**
     * Layout id of a row; subclasses must return a real layout, since getView inflates it.
     */
    protected int getItemView() {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder<T> rowHolder;
        if (convertView == null) {
            convertView = View.inflate(context, getItemView(), null);
            // The prototype holder builds a fresh one bound to this row's views, kept in the tag
            // for reuse when the row is recycled.
            rowHolder = holder.build(convertView);
            convertView.setTag(rowHolder);
        } else {
            rowHolder = (Holder<T>) convertView.getTag();
        }
        rowHolder.setData(getItem(position));
        return convertView;
    }
}
