/*
 * Wraps an inflated base_loading view tree for the data binding runtime, keeping only its root
 * LinearLayout. Some inflate overloads go through DataBindingUtil, while others inflate without a
 * parent and call bind. Both paths reach the constructor, which maps the views, clears the root's
 * layout tag, attaches itself to the root and marks itself pending. The dirty flag, guarded by the
 * instance lock, is the only state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.soldador.finance.databinding;

import android.view.View;

import com.soldador.finance.R;

/**
 * Binding for the base_loading layout, the loading overlay. It declares no variables and observes no fields,
 * so it exposes views but never writes to them.
 */
public class BaseLoadingBinding extends  android.databinding.ViewDataBinding  {

    /**
     * Both are null because the layout has no includes and no views with ids, leaving the root
     * alone in slot 0.
     */
    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout container;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaseLoadingBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observed fields are passed up, and mapBindings gets a size of 1 for the root slot.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // After this the view no longer carries layout/base_loading_0, so calling bind on it again
        // throws.
        this.container.setTag(null);
        setRootTag(root);
        // The constructor ends pending, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the writers, so a caller sees either the set flag or the cleared
        // one.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so any id and value are accepted and dropped, and the
     * result is true.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing mDirtyFlags here ends the pending state that invalidateAll started.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @android.support.annotation.NonNull
    public static BaseLoadingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component. With attachToRoot false, root only supplies layout params
        // and the view comes back unattached.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static BaseLoadingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot,  @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BaseLoadingBinding)android.databinding.DataBindingUtil.<BaseLoadingBinding>inflate(inflater, com.soldador.finance.R.layout.base_loading, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static BaseLoadingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static BaseLoadingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.soldador.finance.R.layout.base_loading, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static BaseLoadingBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static BaseLoadingBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag names its layout, so a view from another layout, or one already bound,
        // fails here. The RuntimeException names the tag that was found.
        if (!"layout/base_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaseLoadingBinding(bindingComponent, view);
    }
}
