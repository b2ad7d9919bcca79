/*
 * Binds the change-bank layout to typed view fields, with no data variables or expressions. Every
 * creation path ends in the constructor. The inflate overloads either let DataBindingUtil inflate
 * and bind, or inflate a detached view and pass it to bind, which checks the root tag first. The
 * constructor fills the fields from the slot array built by mapBindings and then marks everything
 * dirty. The dirty flags are the only mutable state: invalidateAll sets them and requests a
 * rebind, executeBindings clears them, and hasPendingBindings reads them, all under the instance
 * lock.
 */
package com.soldador.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldador.finance.R;

public class ActivityChangeBankBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is kept for the
     * root, so the nine entries use slots 1 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Pending-rebind bits; any nonzero value makes hasPendingBindings report true, and they are
     * only touched inside synchronized blocks.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final EditText etBank;
    @NonNull
    public final ImageView ivBankIcon;
    @NonNull
    public final LinearLayout llBank;
    @NonNull
    public final LinearLayout llChooseRegion;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvBankName;
    @NonNull
    public final TextView tvCardNum;
    @NonNull
    public final TextView tvLimit;
    @NonNull
    public final TextView tvRegion;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bank, 1);
        sViewsWithIds.put(R.id.iv_bank_icon, 2);
        sViewsWithIds.put(R.id.tv_bank_name, 3);
        sViewsWithIds.put(R.id.tv_card_num, 4);
        sViewsWithIds.put(R.id.tv_limit, 5);
        sViewsWithIds.put(R.id.et_bank, 6);
        sViewsWithIds.put(R.id.ll_choose_region, 7);
        sViewsWithIds.put(R.id.tv_region, 8);
        sViewsWithIds.put(R.id.btn_sure, 9);
    }

    public ActivityChangeBankBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Ten slots: the root at index 0 plus the nine ids registered above, so each cast below
        // must match the view type at that index in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnSure = (Button)bindings[9];
        this.etBank = (EditText)bindings[6];
        this.ivBankIcon = (ImageView)bindings[2];
        this.llBank = (LinearLayout)bindings[1];
        this.llChooseRegion = (LinearLayout)bindings[7];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag(null);
        this.tvBankName = (TextView)bindings[3];
        this.tvCardNum = (TextView)bindings[4];
        this.tvLimit = (TextView)bindings[5];
        this.tvRegion = (TextView)bindings[8];
        this.setRootTag(root);
        // Marks the binding dirty and schedules a first binding pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit of value 1 is enough because the layout declares no variables.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and stores nothing, as there are no variables to hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and zeroed under the lock; with no expressions to evaluate
            // nothing else runs, and hasPendingBindings then returns false.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityChangeBankBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeBankBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChangeBankBinding>inflate(inflater, R.layout.activity_change_bank, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChangeBankBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeBankBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates and binds the detached
        // view.
        return bind(inflater.inflate(R.layout.activity_change_bank, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChangeBankBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChangeBankBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException naming the tag found, before any
        // field is assigned.
        if (!"layout/activity_change_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChangeBankBinding(bindingComponent, view);
    }
}
