/*
 * Gives typed access to five views of the user_name layout, each found by id, plus the layout's
 * root container. No variables or observed fields exist, so the dirty flag is only set and
 * cleared, and executeBindings never writes to a view. Callers create the binding through inflate
 * or bind and then use the public view fields directly.
 */
package com.soldador.finance.databinding;

import android.view.View;

import com.soldador.finance.R;

public class UserNameBinding extends  android.databinding.ViewDataBinding  {

    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is taken by the root container,
     * so the ids use 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.user_ll, 2);
        sViewsWithIds.put(R.id.username_et, 3);
        sViewsWithIds.put(R.id.delete, 4);
        sViewsWithIds.put(R.id.next_step_btn, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button nextStepBtn;
    @android.support.annotation.NonNull
    public final android.widget.ImageView delete;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout userLl;
    @android.support.annotation.NonNull
    public final android.widget.EditText usernameEt;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout container;
    @android.support.annotation.Nullable
    public final android.view.View titleLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserNameBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 means no local fields are observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Collects 6 entries: the root at index 0 and the five id-mapped views at 1 to 5. Only the
        // root's tag is cleared, because the other views are found by their ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.delete = (android.widget.ImageView) bindings[4];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.nextStepBtn = (android.widget.Button) bindings[5];
        // titleLayout is typed as a plain View and marked Nullable, so code using it should allow
        // for null.
        this.titleLayout = (android.view.View) bindings[1];
        this.userLl = (android.widget.LinearLayout) bindings[2];
        this.usernameEt = (android.widget.EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses; it only keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing, because the class has no variable fields to
        // set.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is ever registered, so every call returns false and never causes a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pass only consumes the flags; there are no bound values to compute or apply to
            // the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static UserNameBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static UserNameBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot,  @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (UserNameBinding)android.databinding.DataBindingUtil.<UserNameBinding>inflate(inflater, com.soldador.finance.R.layout.user_name, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static UserNameBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static UserNameBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.user_name, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static UserNameBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static UserNameBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view without the tag layout/user_name_0 with a RuntimeException before the
        // constructor casts the mapped views.
        if (!"layout/user_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserNameBinding(bindingComponent, view);
    }
}
