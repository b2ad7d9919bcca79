/*
 * Gives fragments the application object once attached, and a request helper that tags each
 * request with getFragmentReqTag; onDestroy cancels every queued request with an equal tag.
 */
package com.soldador.finance.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.soldador.finance.ui.HeadMenuActivity;

/**
 * The base of the app's fragments: the application and the fragment's requests, tagged so that
 * they are cancelled with it.
 */
public class CommonFragment extends Fragment implements AddRequestQueueInterface {
    protected View rootView;
    protected CustomApplication app;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the application object to be a CustomApplication; app is null before
        // onAttach.
        app = (CustomApplication) context.getApplicationContext();
    }

    /**
     * Subclasses extend the tag so that several instances of one class cancel only their own
     * requests.
     */
    protected String getFragmentReqTag() {
        return getClass().getCanonicalName();
    }

    @Override
    public void addRequest(Request request) {
        // The tag must be set before queuing for onDestroy to find the request.
        request.setTag(getFragmentReqTag());
        CustomApplication.mQueue.add(request);
    }

    /**
     * Sets the title of the hosting screen's header.
     */
    public void setHeadTitleName(String name) {
        // Does nothing when detached or when the host is another kind of activity.
        if (getActivity() instanceof HeadMenuActivity) {
            ((HeadMenuActivity) getActivity()).setHeadTitleName(name);
        }
    }

    @Override
    public void onDestroy() {
        // a tag made anew on each call is another object, so the requests are found by equal tags
        final String tag = getFragmentReqTag();
        CustomApplication.mQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return tag.equals(request.getTag());
            }
        });
        super.onDestroy();
    }
}
