/*
 * Wraps an inflated product_list_frg page and exposes its SwipeRefreshLayout, RecyclerView and
 * PostPageRelativeLayout, all found by id while the tree is walked. Every inflate and bind
 * overload reaches the constructor. The constructor fills a four-slot array (the RelativeLayout
 * root plus three views), clears the root's layout tag, attaches itself to the root and marks
 * itself pending. The dirty flag is the only mutable state and is shared under the instance lock
 * by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.soldador.finance.databinding;

import android.view.View;

import com.soldador.finance.R;

/**
 * Binding for the product_list_frg layout, one product list page: the pull-to-refresh list and its loading overlay. It declares no variables and observes no fields,
 * so it exposes views but never writes to them.
 */
public class ProductListFrgBinding extends  android.databinding.ViewDataBinding  {

    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 because slot 0 holds the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.recycle_view, 2);
        // swipe_refresh, recycle_view and post_page get slots 1, 2 and 3, which the constructor
        // reads back by the same numbers. Any renumbering here must be matched there.
        sViewsWithIds.put(R.id.post_page, 3);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recycleView;
    @android.support.annotation.NonNull
    public final com.soldador.finance.productversiontwo.http.PostPageRelativeLayout postPage;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout container;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductListFrgBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus three views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.recycleView = (android.support.v7.widget.RecyclerView) bindings[2];
        // The post_page view must be this class, or the cast throws ClassCastException.
        this.postPage = (com.soldador.finance.productversiontwo.http.PostPageRelativeLayout) bindings[3];
        setRootTag(root);
        // Starts pending, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 replaces the all-ones start. Non-zero means a pass is due, and requestRebind
            // schedules one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers, so the answer reflects the latest set or clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the switch is empty and no change causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock ends the pending state begun by invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @android.support.annotation.NonNull
    public static ProductListFrgBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ProductListFrgBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot,  @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component; attachToRoot decides whether
        // root receives the page.
        return (ProductListFrgBinding)android.databinding.DataBindingUtil.<ProductListFrgBinding>inflate(inflater, com.soldador.finance.R.layout.product_list_frg, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ProductListFrgBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ProductListFrgBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the view through the tag check in bind.
        return bind(inflater.inflate(com.soldador.finance.R.layout.product_list_frg, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ProductListFrgBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ProductListFrgBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Example: passing the RecyclerView instead of the page root fails because its tag is not
        // layout/product_list_frg_0. A page root that is already bound fails too, because its tag
        // is now null.
        if (!"layout/product_list_frg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductListFrgBinding(bindingComponent, view);
    }
}
