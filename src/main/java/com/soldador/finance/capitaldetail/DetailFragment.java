/*
 * Shows a user's deal records of one category in an expandable list, fetched in one request each
 * time the view is created. setArguments stores the category key before the view exists.
 * onCreateView then inflates the root view or reuses the cached one, looks up the list and the
 * empty-state view, and calls loadData. loadData shows a progress dialog and sends userId, the
 * mapped category label and a page size. On success it parses the details array into DealDetail
 * objects, hides the empty-state view and binds a fresh adapter with its first group expanded.
 */
package com.soldador.finance.capitaldetail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.soldador.finance.R;
import com.soldador.finance.base.CommonFragment;
import com.soldador.finance.details.DealDetailAdapter;
import com.soldador.finance.entity.Deal;
import com.soldador.finance.entity.DealDetail;
import com.soldador.finance.entity.ResultData;
import com.soldador.finance.ui.CustomProgress;
import com.soldador.finance.utils.DateSerializerUtil;
import com.soldador.finance.utils.GsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailFragment extends CommonFragment {
    /**
     * Sent as pageSize, so one request asks for up to this many records; no further page is ever
     * requested here.
     */
    private static final int PAGE_SIZE = 99999999;
    protected View rootView;
    protected DealDetailAdapter adapter;
    private List<Deal> deals;
    private String type;
    protected ExpandableListView contentListview;
    private List<String> groupList;
    private View notdataView;
    protected int currentPage;
    /**
     * Used in loadData to turn the response's generic map data back into typed objects; Date
     * fields go through DateSerializerUtil.
     */
    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateSerializerUtil())
            .setDateFormat(DateFormat.LONG).setPrettyPrinting().create();
    private static List<String> types = Arrays.asList("corpus", "profit", "gift");
    /**
     * Maps the category key from the arguments to the label sent as the type parameter; a key that
     * is not one of these four gives null.
     */
    private static Map<String, String> typeMap = new HashMap<>();

    static {
        typeMap.put("recharge", "充值");
        typeMap.put("invest", "本金");
        typeMap.put("repay", "兑付");
        typeMap.put("withdraw", "提现");
    }

    private String typeListUrl = "https://api.wealth-platform.example/api/deal/alltypelist";
    protected GsonRequest request;

    public DetailFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept across view re-creation, so inflation happens only on the
        // first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.deal_detail_list, container, false);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // The lists and view lookups are redone on every call, and loadData runs each time, so
        // coming back to the fragment fetches the records again.
        deals = new ArrayList<Deal>();
        groupList = new ArrayList<String>();
        contentListview = (ExpandableListView) rootView.findViewById(R.id.dealDetaillist);
        notdataView = rootView.findViewById(R.id.notdata);
        loadData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void hideNotdata() {
        if (null != notdataView) {
            notdataView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected String getFragmentReqTag() {
        // Appends the category so that instances for different categories get different tags, e.g.
        // the class name followed by invest.
        return this.getClass().getCanonicalName() + type;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Read when the arguments are set, so it is in place before onCreateView calls loadData; a
        // bundle without the key leaves type null.
        type = bundle.getString("type");
    }

    public void loadData() {
        // A new adapter for each load; it is bound to the list only when data arrives.
        final DealDetailAdapter adapter = new DealDetailAdapter(getActivity(), contentListview, type);
        final CustomProgress cp = CustomProgress.show(getActivity());
        final GsonRequest request = new GsonRequest(typeListUrl,
                new Response.Listener<ResultData>() {
                    @Override
                    public void onResponse(ResultData response) {
                        // The dialog is closed before either branch runs, so it goes away both on
                        // success and on a server-reported failure.
                        cp.dismiss();
                        //判断请求是否成功
                        if (response.isSucc()) {
                            // The data arrives as a generic map, so details is serialized back to
                            // JSON and parsed again with the TypeToken to get typed DealDetail
                            // objects.
                            Map<String, Object> data = (Map<String, Object>) response.getData();
                            Object obj = data.get("details");
                            if (obj != null) {
                                List<DealDetail> dealDetails = gson.fromJson(gson.toJson(obj), new TypeToken<List<DealDetail>>() {
                                }.getType());
                                // A missing, null or empty details list leaves the empty-state
                                // view visible and the list without an adapter.
                                if (dealDetails != null && !dealDetails.isEmpty()) {
                                    hideNotdata();
                                    adapter.attachData(dealDetails);
                                    contentListview.setAdapter(adapter);
                                    // expandGroup is called after setAdapter, which it depends on
                                    // to reach the groups.
                                    contentListview.expandGroup(0);
                                }
                            }
                        } else {
                            // Any exception from building or showing the toast is ignored, so a
                            // failed message never breaks the callback.
                            try {
                                Toast toast = Toast.makeText(getActivity(), response.getErrMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                            } catch (Exception e) {

                            }

                        }
                    }
                });
        request.withRequestParams("userId", app.getLoginUserId().toString());
        request.withRequestParams("type", typeMap.get(type));
        request.withRequestParams("pageSize", String.valueOf(PAGE_SIZE));
        // Hands the request to the inherited addRequest; the listener above runs later, after
        // onCreateView has returned.
        this.addRequest(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        contentListview = null;
        System.gc();
    }
}
