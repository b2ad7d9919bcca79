/*
 * Binds the password-login layout to typed view fields and holds two nullable String variables,
 * password and username. Inflate either goes through DataBindingUtil or inflates a detached view
 * and calls bind, which checks the root tag before the constructor maps the ten slots. The
 * variable setters, reached directly or through setVariable, only store the value; they neither
 * mark dirty bits nor request a rebind, and executeBindings reads neither field. The dirty flags
 * are guarded by the instance lock: invalidateAll sets them, executeBindings clears them, and
 * hasPendingBindings tests them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldador.finance.R;

public class LoginPasswdActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot index for each of the nine view ids; index 0 is the root in the array from mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Pending-rebind bits, guarded by synchronized(this); hasPendingBindings is true while any bit
     * is set.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView codeImg;
    @NonNull
    public final ImageView deleteMm;
    @NonNull
    public final TextView forgetPasswdTv;
    @NonNull
    public final RelativeLayout imgCodeRl;
    @NonNull
    public final EditText imgCodeViewEt;
    @NonNull
    public final Button loginBtn;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Stored by setPassword and returned by getPassword; null until a value is set.
     */
    @Nullable
    private String mPassword;
    @Nullable
    private String mUsername;
    @NonNull
    public final EditText password;
    @NonNull
    public final TextView phone;
    /**
     * Held as a plain View, so no widget cast is made for slot 1, and annotated as possibly null,
     * unlike the other view fields.
     */
    @Nullable
    public final View titleLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.password, 3);
        sViewsWithIds.put(R.id.delete_mm, 4);
        sViewsWithIds.put(R.id.img_code_rl, 5);
        sViewsWithIds.put(R.id.imgCodeViewEt, 6);
        sViewsWithIds.put(R.id.code_img, 7);
        sViewsWithIds.put(R.id.loginBtn, 8);
        sViewsWithIds.put(R.id.forget_passwd_tv, 9);
    }

    public LoginPasswdActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Ten slots: the root at 0 and the nine ids above at 1 to 9; each cast below assumes the
        // layout's view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.codeImg = (ImageView)bindings[7];
        this.deleteMm = (ImageView)bindings[4];
        this.forgetPasswdTv = (TextView)bindings[9];
        this.imgCodeRl = (RelativeLayout)bindings[5];
        this.imgCodeViewEt = (EditText)bindings[6];
        this.loginBtn = (Button)bindings[8];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag(null);
        this.password = (EditText)bindings[3];
        this.phone = (TextView)bindings[2];
        this.titleLayout = (View)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only the bit of value 4; hasPendingBindings reports true until executeBindings
            // zeroes the flags.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // BR.password routes to the password setter and BR.username to the username setter. Any
        // other id leaves both untouched and returns false. A value that is not a String throws
        // ClassCastException from the cast.
        if (com.soldador.finance.BR.password == variableId) {
            this.setPassword((String)variable);
        }
        else if (com.soldador.finance.BR.username == variableId) {
            this.setUsername((String)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPassword(@Nullable final String Password) {
        // Plain assignment with no dirty bit and no requestRebind, so executeBindings never sees
        // the change.
        this.mPassword = Password;
    }

    @Nullable
    public String getPassword() {
        return this.mPassword;
    }

    public void setUsername(@Nullable final String Username) {
        // Works like setPassword: the value is kept only for getUsername.
        this.mUsername = Username;
    }

    @Nullable
    public String getUsername() {
        return this.mUsername;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no observable field is registered; the super call passes 0 for
        // that count.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroes the flags under the lock; no view is updated here, whatever password and
            // username hold.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LoginPasswdActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginPasswdActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LoginPasswdActivityBinding>inflate(inflater, R.layout.login_passwd_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoginPasswdActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginPasswdActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.login_passwd_activity, null, false), bindingComponent);
    }

    @NonNull
    public static LoginPasswdActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginPasswdActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException quoting that tag, and no binding is
        // built.
        if (!"layout/login_passwd_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginPasswdActivityBinding(bindingComponent, view);
    }
}
