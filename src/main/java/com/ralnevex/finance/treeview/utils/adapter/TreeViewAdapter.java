/*
 * Shows a list of records as an expandable tree in a ListView. The constructor turns the records
 * into sorted nodes with TreeNodeHelper, keeps every node in allNodes and the rows currently shown
 * in visibleNodes, and takes over the ListView's item clicks. A click on a non-leaf row flips that
 * node's expand flag, rebuilds visibleNodes from allNodes and refreshes the list, and then tells
 * the optional OnNodeClickListener. Subclasses only build each row in createNodeView, and getView
 * indents that row by the node's level.
 */
package com.ralnevex.finance.treeview.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralnevex.finance.treeview.utils.TreeNode;
import com.ralnevex.finance.treeview.utils.TreeNodeHelper;

import java.util.List;

/**
 * 说明：
 * 1、所有数据：由传入的数据转换得到所有节点
 * 2、显示数据：从所有节点中筛选出需要显示的节点
 * 3、点击节点：非叶子节点切换展开状态，再从所有节点中重新筛选显示数据并刷新
 */
public abstract class TreeViewAdapter<T> extends BaseAdapter {

    //设置点击接口
    public void setItemClickListener(OnNodeClickListener itemClickListener) {
        // The click handler reads this field on every click, so it can be set at any time, and
        // null just means no callback.
        this.itemClickListener = itemClickListener;
    }

    //树中所有节点
    protected List<TreeNode> allNodes;
    //树中需要显示的节点
    protected List<TreeNode> visibleNodes;
    //上下文
    protected Context context;
    //动态布局映射
    protected LayoutInflater inflater;
    /**
     * Kept so the constructor can attach the click handler; the adapter never calls setAdapter on
     * it.
     */
    protected ListView listView;
    private OnNodeClickListener itemClickListener;

    /**
     * 构造方法
     *
     * @param context   上下文
     * @param list      所有数据
     * @param pid
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public TreeViewAdapter(final ListView listView, Context context, List<T> list, int pid) throws IllegalArgumentException,
            IllegalAccessException {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // allNodes is built once, and expand flags are changed on these same node objects, so
        // visibleNodes must always be derived from it.
        allNodes = TreeNodeHelper.getSortedNodes(list, pid);
        visibleNodes = TreeNodeHelper.filterVisibleNodes(allNodes);
        this.listView = listView;
        // The adapter installs itself as this ListView's item-click handler; setting another
        // OnItemClickListener on the ListView later stops expand and collapse.
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling runs first, so the callback is given visibleNodes as it stands after
                // the refilter.
                toggleNode(position);//展开合并list
                if (itemClickListener != null)
                    itemClickListener.onNodeClick(visibleNodes.get(position), position);
            }
        });
    }

    /**
     * 点击展开或合并树的节点
     *
     * @param position
     */
    private void toggleNode(int position) {
        TreeNode n = visibleNodes.get(position);
        // Null entries and leaf rows leave the list untouched, so no refresh happens for them.
        if (n != null && !n.isLeaf()) {
            n.setExpand(!n.isExpand());
            visibleNodes = TreeNodeHelper.filterVisibleNodes(allNodes);
            notifyDataSetChanged();
        }
    }

    /**
     * 要显示的节点个数
     */
    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    /**
     * 要显示的节点
     */
    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    /**
     * 节点id
     */
    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids shift whenever nodes above a row are expanded or
        // collapsed.
        return position;
    }

    /**
     * 节点的自定义item布局
     * position 节点位置
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNode n = visibleNodes.get(position);
        // After the subclass builds the row, all four of its paddings are overwritten: a node at
        // level 2 gets 60 px on the left and 3 px on the other sides.
        View view = createNodeView(n, position, convertView, parent);
        //设置每层item的内边距
        view.setPadding(n.getLevel() * 30, 3, 3, 3);
        return view;
    }

    /**
     * Must return a non-null view, because getView calls setPadding on the result straight away.
     */
    public abstract View createNodeView(TreeNode node, int position, View convertView, ViewGroup parent);

    public interface OnNodeClickListener {
        void onNodeClick(TreeNode node, int pos);
    }

}
