/*
 * Robolectric test of the message list, an XRecyclerView with a header row and a footer row, and
 * of the message detail screen. It adds 200 messages to the stub backend's list so that the seed
 * messages fall onto a second page, then checks the first page, opening a message, a
 * pull-to-refresh that shows a newly added message on top, and the loading of the next page once
 * the end of the list is in view. The rows are measured and laid out by hand because view holders
 * exist only after layout.
 */
package com.soldador.finance.records;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soldador.finance.AppTestRunner;
import com.soldador.finance.R;
import com.soldador.finance.TestApp;
import com.soldador.finance.message.MessageActivity;
import com.soldador.finance.message.MessageDetailActivity;
import com.soldador.finance.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 4: the messages page by page, and a message's detail.
 */
@RunWith(AppTestRunner.class)
public class MessageTest {

    @Test
    public void messagesPageAndOpenTheirDetail() throws Exception {
        Records.login(1);
        // One page is 200 messages: these make a second page of three.
        List<Map<String, Object>> messages = Backend.start().list("messages");
        // Each added message has a distinct id from 100 and a createDate one millisecond later
        // than the one before, so none of them collides with the seed ids used later.
        for (int i = 0; i < 200; i++) {
            Map<String, Object> message = new LinkedHashMap<String, Object>();
            message.put("userId", 1);
            message.put("msgId", 100 + i);
            message.put("title", "通知" + i);
            message.put("content", "");
            message.put("createDate", 1790000000000L + i);
            messages.add(message);
        }
        MessageActivity activity = Records.open(MessageActivity.class);
        final XRecyclerView list = (XRecyclerView) activity.findViewById(R.id.listView);
        // The adapter count includes XRecyclerView's header and footer rows, so a full page of 200
        // messages gives 202.
        waitForItems(list, 200 + 2);
        // Laying out the list creates the view holders; position 1 is the first message, because
        // position 0 is the header.
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        final Activity detail = TestApp.next(activity);
        assertEquals(MessageDetailActivity.class, detail.getClass());
        TestApp.waitUntil("the message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "兑付到账".equals(((TextView) detail.findViewById(R.id.messageTitle)).getText().toString());
            }
        });
        assertEquals("季季红3号已兑付1001.92元。",
                ((TextView) detail.findViewById(R.id.messageContent)).getText().toString());

        // A message that arrived since (the second page now has four) shows on top after a drag
        // down from the top of the list.
        Map<String, Object> newest = new LinkedHashMap<String, Object>(messages.get(0));
        newest.put("msgId", 999);
        newest.put("title", "新消息");
        // 1800000000000 is later than every added createDate, the last being 1790000000199, so the
        // new message is the newest.
        newest.put("createDate", 1800000000000L);
        messages.add(newest);
        TestApp.dragDown(activity, list);
        TestApp.waitUntil("the new message", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View first = list.findViewHolderForAdapterPosition(1).itemView;
                return "新消息".equals(((TextView) first.findViewById(R.id.messageTitle)).getText().toString());
            }
        });
        // Once the reload has finished, the refresh indicator is off.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.srl_product_refresh)).isRefreshing());

        // A list tall enough to show its end: XRecyclerView's empty footer row counts as seen only
        // inside the list's bounds.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        // Reporting an idle scroll state makes the list check whether its footer is in view and
        // ask for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 204 rows are 200 from the first page plus the four now on the second, with the header
        // and footer adding 2.
        waitForItems(list, 204 + 2);
    }

    /** Waits until the list shows that many rows, its header and footer included. */
    static void waitForItems(final RecyclerView list, final int rows) throws Exception {
        // The count must match exactly, so a wait for the first page still fails if a second page
        // has already been appended.
        TestApp.waitUntil(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /**
     * Gives the list a fixed 480 by 800 pixel size, which is small enough that the footer is not
     * in view and no next page is asked for.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
