/*
 * RecyclerView adapter that shows a list of products bound through data binding, followed by an
 * optional footer row that reports the load-more state. Row count is the list size plus one while
 * hasFooter is true, and the row at index size is the footer. Callers append pages with addMore,
 * update the footer text with changeMoreStatus and drop the footer with removeFooter. The list
 * passed to the constructor is kept by reference and grown in place. Clicking a product row opens
 * WalletProductActivity with that product's id.
 */
package com.soldador.finance.productversiontwo.model;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldador.finance.BR;
import com.soldador.finance.R;
import com.soldador.finance.databinding.ProductItemFooterBinding;
import com.soldador.finance.wallet.product.WalletProductActivity;

import java.util.List;

/**
 * Product recycleView Adapter
 * 使用DataBinding
 *
 */
public class ProductAdapter extends RecyclerView.Adapter<BindViewHolder> {

    private static final int ITEM_VIEW_TYPE_POP = 1;
    private static final int ITEM_VIEW_TYPE_CASHED = 2;
    private static final int ITEM_VIEW_TYPE_OVER = 3;
    private static final int ITEM_VIEW_TYPE_PRE = 4;
    private static final int ITEM_VIEW_TYPE_FOOTER = 5;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_MORE_DATA = 3;
    /**
     * The footer shows its text only when the list holds at least this many products.
     */
    private static final int PAGE_SIZE = 5;
    private Activity activity;
    private int load_more_status = PULLUP_LOAD_MORE;

    private OnItemClickListener onItemClickListener;
    ViewDataBinding binding;
    private List<Product> products;
    /**
     * Starts true; only removeFooter changes it, and nothing sets it back.
     */
    private boolean hasFooter = true;
    private final LayoutInflater inflater;


    public ProductAdapter(Activity ctx, List<Product> products) {
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = ctx;
        this.products = products;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type gets the footer layout; every other type gets product_item.
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            binding = DataBindingUtil.inflate(inflater, R.layout.product_item_footer, parent, false);
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.product_item, parent, false);
        }
        return new BindViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final BindViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. With 5 products and a footer, position 5
                // is the footer, and clicking it does nothing.
                if (!hasFooter || position < products.size()) {
                    Product product = products.get(position);
                    startProDetailActivity(product, holder);
                }
            }
        });
        // Skips the last row, which is the footer while hasFooter is true; every other row binds
        // its product and flushes the binding at once.
        if (position < getItemCount() - 1) {
            final Product product = products.get(position);
            holder.getmBinding().setVariable(BR.product, product);
            holder.getmBinding().executePendingBindings();
        }
        // The footer is detected by its binding class, not by the view type.
        if (holder.getmBinding() instanceof ProductItemFooterBinding) {
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    final TextView itemTv = ((ProductItemFooterBinding) (holder.getmBinding())).footViewItemTv;
                    // With 3 products the text is hidden. With 5 or more it prompts for a pull-up.
                    if (products.size() >= PAGE_SIZE) {
                        itemTv.setText("上拉加载更多...");
                    } else {
                        itemTv.setVisibility(View.GONE);
                    }
                    ((ProductItemFooterBinding) (holder.getmBinding())).progressBar.setVisibility(View.GONE);
                    break;
                case LOADING_MORE:
                    if (products.size() >= PAGE_SIZE) {
                        ((ProductItemFooterBinding) (holder.getmBinding())).footViewItemTv.setText("正在加载更多数据...");
                        ((ProductItemFooterBinding) (holder.getmBinding())).progressBar.setVisibility(View.VISIBLE);
                    } else {
                        // With fewer than PAGE_SIZE products the whole footer root is hidden while
                        // loading.
                        holder.getmBinding().getRoot().setVisibility(View.GONE);
                    }
                    break;
                case NO_MORE_DATA:
                    ((ProductItemFooterBinding) (holder.getmBinding())).footViewItemTv.setText("没有更多数据了");
                    ((ProductItemFooterBinding) (holder.getmBinding())).progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void startProDetailActivity(final Product product, final BindViewHolder holder) {
        // A null product is ignored.
        if (product != null) {
            Intent intent = new Intent(activity, WalletProductActivity.class);
            intent.putExtra("id", product.getId());
            // 启动WalletProductActivity，以条目根view作为共享元素"sharedView"做转场动画
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptions options = ActivityOptions
                        .makeSceneTransitionAnimation(activity, holder.getmBinding().getRoot(), "sharedView");
                activity.startActivity(intent, options.toBundle());
            } else {
                activity.startActivity(intent);
            }
        }
    }

    // 根据位置得到viewType，进而得到layoutId
    @Override
    public int getItemViewType(int position) {
        // With 5 products and a footer, position 5 is the footer type and positions 0 to 4 take
        // getItemViewTypes.
        return products.size() >= 0 && hasFooter && position == products.size() ? ITEM_VIEW_TYPE_FOOTER : getItemViewTypes(position);
    }

    public int getItemViewTypes(int position) {
        // Every product row shares view type 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        int datasize = products.size();
        int footer = hasFooter ? 1 : 0;
        return datasize + footer;
    }

    /**
     * 传递点击接口给业务层
     */
    public interface OnItemClickListener {
        void onItemClickListener(Product product);
    }

    public void addMore(List<Product> newDatas) {
        int positionStart = products.size();
        products.addAll(newDatas);
        int afterSize = products.size();
        int itemCount = afterSize - positionStart;
        // When the list started empty, the whole adapter is refreshed instead of notifying a
        // range.
        if (positionStart == 0) {
            notifyDataSetChanged();
        } else {
            // The range starts at the old size, where the footer stood. For example, 5 old and 5
            // new products report 5 items inserted from position 5.
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public void changeMoreStatus(int status) {
        load_more_status = status;
        // A full rebind reruns the footer switch in onBindViewHolder with the new status.
        notifyDataSetChanged();
    }

    public void removeFooter() {
        // hasFooter is cleared first so that getItemCount already excludes the footer. Its old
        // index equals products.size().
        hasFooter = false;
        notifyItemRemoved(products.size());
    }
}
