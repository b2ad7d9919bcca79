/*
 * Wraps any adapter set on it in WrapAdapter, which adds a header row in front and, while loading
 * more is enabled, a footer row at the end. Each of these rows holds one ProgressBar, hidden with
 * GONE so it takes no space. Touches pass through a PullDetector in dispatchTouchEvent to start a
 * refresh. An idle scroll that shows the last item starts a load. The isRefreshing and
 * isLoadingData flags block repeats until the owner calls refreshComplete or loadMoreComplete.
 */
package com.soldador.finance.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView with a refresh header row at position 0 and a load-more footer row after the
 * items. The header is always there (positions seen by the rows' own click listeners are one
 * past the item index); it shows a spinner while refreshing. Pulling down at the top calls
 * onRefresh when pull refresh is enabled; reaching the last row when scrolling stops calls
 * onLoadMore when loading more is enabled.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Negative view types reserved for the two extra rows; the wrapped adapter must not use these
     * values.
     */
    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onRefresh is called and cleared by refreshComplete; it also blocks loading more
     * during a refresh.
     */
    private boolean isRefreshing;
    /**
     * Set when onLoadMore is called and cleared by loadMoreComplete; it blocks further loads
     * meanwhile.
     */
    private boolean isLoadingData;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private final PullDetector pull;

    /**
     * One view each, reused by whichever holder exists; holderRoot moves them between parents.
     */
    private ProgressBar refreshHeader;
    private ProgressBar loadingFooter;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pull = new PullDetector(this);
        refreshHeader = new ProgressBar(context);
        refreshHeader.setVisibility(View.GONE);
        loadingFooter = new ProgressBar(context);
        loadingFooter.setVisibility(View.GONE);
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLaodingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Hides any footer spinner left showing; getItemCount drops the footer row from then on.
        if (!enabled) {
            loadingFooter.setVisibility(View.GONE);
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void refreshComplete() {
        isRefreshing = false;
        // GONE gives the header row no height again.
        refreshHeader.setVisibility(View.GONE);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        loadingFooter.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Null detaches the list as in RecyclerView; any other adapter is wrapped, so the
        // positions RecyclerView reports are one past the inner index.
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a stop of scrolling can trigger a load. It never happens while a load or refresh
        // runs, or without a listener.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled
                || isLoadingData || isRefreshing || mWrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // findLastVisibleItemPosition needs a LinearLayoutManager, and GridLayoutManager is one;
        // other managers never load more.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        // For example, 10 items give 12 rows: header 0, items 1 to 10, footer 11. A last visible
        // position of 10 starts a load, and more than 2 rows means at least one item exists.
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // the last row is shown: the footer after it has no height while hidden
        if (last >= mWrapAdapter.getItemCount() - 2 && mWrapAdapter.getItemCount() > 2) {
            // The flag is set before the callback, so a listener that calls loadMoreComplete at
            // once leaves it cleared.
            isLoadingData = true;
            loadingFooter.setVisibility(View.VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * At the top when the first row is: the hidden header before it has no height, so the layout
     * manager would count it as scrolled past.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // Applies only when the header is hidden; a shown header has height, so the default check
        // works.
        if (direction < 0 && getChildCount() > 0 && refreshHeader.getVisibility() == View.GONE) {
            View first = getChildAt(0);
            // Position 0 is the header and position 1 the first item; either one at the top
            // padding means nothing above can be scrolled to.
            if (getChildAdapterPosition(first) <= 1 && first.getTop() >= getPaddingTop()) {
                return false;
            }
        }
        return super.canScrollVertically(direction);
    }

    /** Watches the pull here, as a row that takes the touch keeps it from onTouchEvent. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // isPull runs first on every event, even when refresh is off, so its down position stays
        // current.
        if (pull.isPull(e) && pullRefreshEnabled && mLoadingListener != null && !isRefreshing) {
            // The header is shown before onRefresh, so the spinner is visible while the listener
            // works; refreshComplete hides it.
            isRefreshing = true;
            refreshHeader.setVisibility(View.VISIBLE);
            mLoadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(e);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Puts the header row before the wrapped adapter's rows and the footer row after them. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Forwards the inner adapter's changes with positions shifted by one for the header;
            // for example, an insert at inner 0 becomes an insert at row 1.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 1, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is refreshed as a whole rather than shifted.
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isFooter(int position) {
            // With loading more off there is no footer, so no position is the footer.
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // The inner count plus the header, plus the footer while loading more is enabled; an
            // empty inner adapter gives 2 or 1.
            return adapter.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            // Inner types are looked up with the header offset removed.
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new SimpleViewHolder(holderRoot(refreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(holderRoot(loadingFooter));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        private View holderRoot(View child) {
            // A view can have only one parent, so a new holder takes the spinner out of the
            // previous holder's layout.
            if (child.getParent() instanceof LinearLayout) {
                ((LinearLayout) child.getParent()).removeView(child);
            }
            LinearLayout root = new LinearLayout(getContext());
            // Full width with centred content, so the spinner sits in the middle of the row.
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            root.setGravity(android.view.Gravity.CENTER);
            root.addView(child);
            return root;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The extra rows have nothing to bind.
            if (position == 0 || isFooter(position)) {
                return;
            }
            // Row n binds inner item n-1.
            adapter.onBindViewHolder(holder, position - 1);
        }
    }
}
