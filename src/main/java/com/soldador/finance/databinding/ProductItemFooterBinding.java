/*
 * Wraps an inflated product_item_footer row and exposes its ProgressBar and TextView, both found
 * by id while the tree is walked. The inflate overloads reach the constructor either through
 * DataBindingUtil or through bind. The constructor fills a three-slot array, clears the root's
 * layout tag, attaches itself to the root and starts pending. The dirty flag is the only mutable
 * state, and invalidateAll, hasPendingBindings and executeBindings touch it only while holding the
 * instance lock.
 */
package com.soldador.finance.databinding;

import android.view.View;

import com.soldador.finance.R;

/**
 * Binding for the product_item_footer layout, the load-more footer row of the product list. It declares no variables and observes no fields,
 * so it exposes views but never writes to them.
 */
public class ProductItemFooterBinding extends  android.databinding.ViewDataBinding  {

    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its array slot, starting at 1 since slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        // progress_bar is slot 1 and foot_view_item_tv is slot 2, matching the indexes read in the
        // constructor.
        sViewsWithIds.put(R.id.foot_view_item_tv, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @android.support.annotation.NonNull
    public final android.widget.TextView footViewItemTv;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout container;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductItemFooterBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root plus the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Without the layout tag the row cannot pass bind again, so each row view is wrapped once.
        this.container.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        // The casts assume the layout's views match these types; a mismatch throws
        // ClassCastException here.
        this.footViewItemTv = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The initial all-ones value becomes 0x1, and requestRebind schedules a pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock, so the answer agrees with the writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this layout, so the call ignores its arguments and reports
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no case matches and no change asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags here is what turns hasPendingBindings false after a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @android.support.annotation.NonNull
    public static ProductItemFooterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ProductItemFooterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot,  @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component. With attachToRoot false, the
        // parent only lends layout params.
        return (ProductItemFooterBinding)android.databinding.DataBindingUtil.<ProductItemFooterBinding>inflate(inflater, com.soldador.finance.R.layout.product_item_footer, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ProductItemFooterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ProductItemFooterBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and wraps the view in bind.
        return bind(inflater.inflate(com.soldador.finance.R.layout.product_item_footer, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ProductItemFooterBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ProductItemFooterBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Example: the same row passed to bind a second time has a null tag after its first wrap
        // and throws here, as does a view from a different layout.
        if (!"layout/product_item_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductItemFooterBinding(bindingComponent, view);
    }
}
