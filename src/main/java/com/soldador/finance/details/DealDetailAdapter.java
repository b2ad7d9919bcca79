/*
 * Feeds an ExpandableListView with the deal lines of one type, grouped into one Deal per calendar
 * day. attachData turns a flat list into groups and notifies the list, and the getters then read
 * group and child rows from that list by position. Group and child views reuse their rows through
 * holders kept in the view tag. Each child's amount gets a sign chosen from the type given at
 * construction.
 */
package com.soldador.finance.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.soldador.finance.R;
import com.soldador.finance.entity.Deal;
import com.soldador.finance.entity.DealDetail;
import com.soldador.finance.utils.DateFormatUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The deal lines of one type, grouped by day: a group row per day, a child row per line.
 */
public class DealDetailAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ExpandableListView listView;
    private String type;
    /**
     * Starts empty, so the list shows no groups until attachData runs.
     */
    private List<Deal> deals = new ArrayList<Deal>();

    public DealDetailAdapter(Context context, ExpandableListView listView, String type) {
        this.context = context;
        this.listView = listView;
        this.type = type;
    }

    /**
     * Groups the lines by their day, keeping the order they come in.
     */
    public void attachData(List<DealDetail> dealDetails) {
        // LinkedHashMap keeps days in the order they first appear. Example: lines on days A, B, A,
        // in that order, yield two groups: A holds the first and third lines, and B holds the
        // second.
        Map<String, List<DealDetail>> days = new LinkedHashMap<String, List<DealDetail>>();
        for (DealDetail dealDetail : dealDetails) {
            // Formatting to yyyy-MM-dd drops the time, so lines at any hour of the same day share
            // a key.
            String day = DateFormatUtil.date2String(dealDetail.getDate(), "yyyy-MM-dd");
            List<DealDetail> lines = days.get(day);
            if (lines == null) {
                lines = new ArrayList<DealDetail>();
                days.put(day, lines);
            }
            lines.add(dealDetail);
        }
        // The list is replaced rather than extended, so each call shows only the lines passed in.
        // An empty input leaves no groups.
        deals = new ArrayList<Deal>();
        for (List<DealDetail> lines : days.values()) {
            deals.add(new Deal(lines));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return deals.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return deals.get(groupPosition).getChildItemList().size();
    }

    @Override
    public Deal getGroup(int groupPosition) {
        return deals.get(groupPosition);
    }

    @Override
    public DealDetail getChild(int groupPosition, int childPosition) {
        return deals.get(groupPosition).getChildItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions and hasStableIds is false, since a new attachData call can put a
        // different day at the same position.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DealDetailParentViewHolder holder;
        // Inflates only when no row is handed back for reuse; a reused row already carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deal_detail_group, parent, false);
            holder = new DealDetailParentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DealDetailParentViewHolder) convertView.getTag();
        }
        holder.detailGroupText.setText(getGroup(groupPosition).getTitle());
        // Touches the holder only when the expanded state has changed.
        if (holder.isExpanded() != isExpanded) {
            holder.setExpanded(isExpanded);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DealDetailChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deal_detail_child, parent, false);
            holder = new DealDetailChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DealDetailChildViewHolder) convertView.getTag();
        }
        DealDetail dealDetail = getChild(groupPosition, childPosition);
        // Top-ups and repayments come in; purchases and withdrawals go out.
        String sign = "recharge".equals(type) || "repay".equals(type) ? "+" : "-";
        // Example: type repay with an amount of 12.5 shows "+12.50", and invest with 100 shows
        // "-100.00"; any other type, null included, gets "-". The 0.00 pattern always prints two
        // decimals and at least one whole digit, so 0.5 shows "0.50".
        holder.payInfo.setText(sign + new DecimalFormat("0.00").format(dealDetail.getAmt()));
        // The child row shows the line's title and only its hour and minute.
        holder.detailItemText.setText(dealDetail.getTitle() + "  "
                + DateFormatUtil.date2String(dealDetail.getDate(), "HH:mm"));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
