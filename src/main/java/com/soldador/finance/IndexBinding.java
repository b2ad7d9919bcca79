/*
 * Binds the index_frag layout to a Product. The constructor collects 34 views from the inflated
 * tree, and setProduct or property changes on the observed product set bits in mDirtyFlags.
 * executeBindings later reads and clears those bits, then pushes the product's name, new-flag
 * label, limit amount and collect duration, plus one visibility toggle, into the views. The static
 * inflate and bind methods are the entry points, and bind rejects any root whose tag is not
 * "layout/index_frag_0". Flag reads and writes happen under the instance lock, while the view
 * writes in executeBindings run on a local copy after the lock is released.
 */
package com.soldador.finance;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.soldador.finance.index.model.Product;
import com.soldador.finance.utils.NumberUtils;
import com.soldador.library.customview.CircleStatisticView;
import com.soldador.library.customview.SmartImageView;

import java.math.BigDecimal;

/**
 * Extends ViewDataBinding, which supplies mapBindings, updateRegistration and requestRebind, and
 * the scheduling that later calls executeBindings.
 */
public class IndexBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that no expression touches to its slot in the bindings array, slots 9 through
     * 33. Slots 0 through 8 are not listed here and are the ones whose tags the constructor
     * clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 9);
        sViewsWithIds.put(R.id.blank_banner, 10);
        sViewsWithIds.put(R.id.convenientBanner, 11);
        sViewsWithIds.put(R.id.notice, 12);
        sViewsWithIds.put(R.id.imageView, 13);
        sViewsWithIds.put(R.id.auto_text, 14);
        sViewsWithIds.put(R.id.about_jicai, 15);
        sViewsWithIds.put(R.id.insurance, 16);
        sViewsWithIds.put(R.id.rapessed, 17);
        sViewsWithIds.put(R.id.activity_img, 18);
        sViewsWithIds.put(R.id.data, 19);
        sViewsWithIds.put(R.id.tv_interest_rate, 20);
        sViewsWithIds.put(R.id.tv_extraInterest_rate, 21);
        sViewsWithIds.put(R.id.tv_days, 22);
        sViewsWithIds.put(R.id.tv_start_money, 23);
        sViewsWithIds.put(R.id.view_line, 24);
        sViewsWithIds.put(R.id.tv_first_exp, 25);
        sViewsWithIds.put(R.id.btn_next, 26);
        sViewsWithIds.put(R.id.circle_view, 27);
        sViewsWithIds.put(R.id.imageView2, 28);
        sViewsWithIds.put(R.id.present, 29);
        sViewsWithIds.put(R.id.ll_nodata, 30);
        sViewsWithIds.put(R.id.id_ll_indexfrg_nodata, 31);
        sViewsWithIds.put(R.id.ismg, 32);
        sViewsWithIds.put(R.id.nodata, 33);

    }

    // views
    @NonNull
    public final ImageView aboutJicai;
    @NonNull
    public final ImageView activityImg;
    @NonNull
    public final TextSwitcher autoText;
    @NonNull
    public final SmartImageView blankBanner;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final CircleStatisticView circleView;
    @NonNull
    public final TextView collectDuration;
    @NonNull
    public final ConvenientBanner convenientBanner;
    @NonNull
    public final LinearLayout data;
    @NonNull
    public final LinearLayout idLlIndexfrgNodata;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final TextView incamt;
    @NonNull
    public final ImageView insurance;
    @NonNull
    public final ImageView ismg;
    @NonNull
    public final LinearLayout llNodata;
    /**
     * The product last passed to setProduct, or null until then. executeBindings reads it to fill
     * every bound view.
     */
    @Nullable
    private Product mProduct;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final TextView nodata;
    @NonNull
    public final LinearLayout notice;
    @NonNull
    public final TextView present;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView productNames;
    @NonNull
    public final ImageView rapessed;
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final LinearLayout totalCapital;
    @NonNull
    public final TextView tvDays;
    @NonNull
    public final TextView tvExtraInterestRate;
    @NonNull
    public final TextView tvFirstExp;
    @NonNull
    public final TextView tvInterestRate;
    @NonNull
    public final TextView tvStartMoney;
    @NonNull
    public final View viewLine;

    /**
     * Pending-change bits: 0x1 means the product was replaced or all its fields changed, 0x2 name,
     * 0x4 isNew, 0x8 limitAmt, 0x10 collectDuration and 0x20 full invalidation. Starting at -1
     * marks every bit dirty until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public IndexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 1 reserves one observed-field slot, local field id 0, which
        // setProduct fills with the product.
        super(bindingComponent, root, 1);
        // Walks the inflated tree into a 34-element array with indices 0 to 33, which matches the
        // largest slot, 33, in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.aboutJicai = (ImageView) bindings[15];
        this.activityImg = (ImageView) bindings[18];
        this.autoText = (TextSwitcher) bindings[14];
        this.blankBanner = (SmartImageView) bindings[10];
        this.btnNext = (Button) bindings[26];
        this.circleView = (CircleStatisticView) bindings[27];
        this.collectDuration = (TextView) bindings[8];
        // Views in slots 0 to 8 have their tags cleared once captured; the same step repeats for
        // each of them below.
        this.collectDuration.setTag(null);
        this.convenientBanner = (ConvenientBanner) bindings[11];
        this.data = (LinearLayout) bindings[19];
        this.idLlIndexfrgNodata = (LinearLayout) bindings[31];
        this.imageView = (ImageView) bindings[13];
        this.imageView2 = (ImageView) bindings[28];
        this.incamt = (TextView) bindings[7];
        this.incamt.setTag(null);
        this.insurance = (ImageView) bindings[16];
        this.ismg = (ImageView) bindings[32];
        this.llNodata = (LinearLayout) bindings[30];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.nodata = (TextView) bindings[33];
        this.notice = (LinearLayout) bindings[12];
        this.present = (TextView) bindings[29];
        this.productName = (TextView) bindings[6];
        this.productName.setTag(null);
        this.productNames = (TextView) bindings[3];
        this.productNames.setTag(null);
        this.rapessed = (ImageView) bindings[17];
        this.refresh = (SwipeRefreshLayout) bindings[9];
        this.totalCapital = (LinearLayout) bindings[1];
        this.totalCapital.setTag(null);
        this.tvDays = (TextView) bindings[22];
        this.tvExtraInterestRate = (TextView) bindings[21];
        this.tvFirstExp = (TextView) bindings[25];
        this.tvInterestRate = (TextView) bindings[20];
        this.tvStartMoney = (TextView) bindings[23];
        this.viewLine = (View) bindings[24];
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x20 lies inside every mask executeBindings tests
            // (0x21, 0x23, 0x25, 0x29, 0x31, 0x3f), so this one bit forces every bound view to be
            // rewritten.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x20 left by invalidateAll, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.product is recognised; any other id returns false, telling the caller the
        // variable is not part of this layout. A non-Product value passed for BR.product fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((Product) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProduct(@Nullable Product Product) {
        // Registers this product as observed field 0, so its later property notifications arrive
        // at onFieldChange with local id 0.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized (this) {
            // Bit 0x1 falls inside every update mask, so swapping the product refreshes all bound
            // views, not only the ones whose fields differ.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the product variable changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Nullable
    public Product getProduct() {
        return mProduct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed field, registered in setProduct. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeProduct((Product) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProduct(Product Product, int fieldId) {
        // Each recognised property maps to one bit, and returning true tells the library a rebind
        // is needed. Properties this layout never reads, such as BR.rate, return false and cause
        // no work.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.name) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.isNew) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.limitAmt) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.collectDuration) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, then works from the local copy. Changes
            // that arrive during the view writes set fresh bits and lead to another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of mProduct gives every expression in this pass the same product, even if
        // setProduct runs meanwhile.
        final Product Product = mProduct;
        String productProductName = null;
        boolean boolIsNew = false;
        String collectDurationText = null;
        boolean productIsNull = false;
        int mboundView2VisibleGone = 0;
        BigDecimal productLimitAmt = null;
        String limitAmtFormatted = null;
        String productIsNew = null;
        Integer productCollectDuration = null;
        String mboundView5AndroidStringBest = null;
        String mboundView4AndroidStringBest = null;

        // 0x3f covers all six defined bits. When none is set, no expression is evaluated and every
        // view block below is skipped as well.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 covers product replacement, a collectDuration change or full invalidation.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (Product != null) {
                        // read product.collectDuration
                        productCollectDuration = Product.getCollectDuration();
                    }

                // safeUnbox turns a null Integer, from a null product or unset duration, into 0,
                // so the view shows "0"; a duration of 90 shows "90".
                collectDurationText = String.valueOf(DynamicUtil.safeUnbox(productCollectDuration));
            }
            // 0x23 covers the product or its name. A null product leaves the name null, and both
            // name views then get null text.
            if ((dirtyFlags & 0x23L) != 0) {



                    if (Product != null) {
                        // read product.name
                        productProductName = Product.getName();
                    }
            }
            // 0x25 covers the product or isNew. A null product or null isNew leaves boolIsNew
            // false, which selects R.string.best; only an isNew equal to the literal compared
            // below selects R.string.noviece.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (Product != null) {
                        // read product.isNew
                        productIsNew = Product.getIsNew();
                    }


                    if (productIsNew != null) {
                        // read product.isNew.equals("是")
                        boolIsNew = productIsNew.equals("是");
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(boolIsNew) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read product.isNew.equals("是") ? @string/noviece : @string/best
                    mboundView5AndroidStringBest = ((boolIsNew) ? mboundView5.getResources().getString(R.string.noviece) : mboundView5.getResources().getString(R.string.best));
                    // read product.isNew.equals("是") ? @string/noviece : @string/best
                    mboundView4AndroidStringBest = ((boolIsNew) ? mboundView4.getResources().getString(R.string.noviece) : mboundView4.getResources().getString(R.string.best));
            }
            // 0x21 covers product replacement or full invalidation. The container mboundView2 is
            // set to GONE while no product is set and to VISIBLE otherwise.
            if ((dirtyFlags & 0x21L) != 0) {

                    // read product == null
                    productIsNull = (Product) == (null);
                if((dirtyFlags & 0x21L) != 0) {
                    if(productIsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read product == null ? View.GONE : View.VISIBLE
                    mboundView2VisibleGone = ((productIsNull) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x29 covers the product or limitAmt. formatNormalNumber is called even when the
            // amount is null, so its own null handling decides what incamt shows.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (Product != null) {
                        // read product.limitAmt
                        productLimitAmt = Product.getLimitAmt();
                    }


                    // read NumberUtils.formatNormalNumber(product.limitAmt)
                    limitAmtFormatted = NumberUtils.formatNormalNumber(productLimitAmt);
            }
        }
        // The view writes reuse the same masks as the reads above, so a view is written only when
        // the values it depends on were recomputed in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.collectDuration, collectDurationText);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.incamt, limitAmtFormatted);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView2.setVisibility(mboundView2VisibleGone);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringBest);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringBest);
        }
        // Both name views receive the same product name.
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.productName, productProductName);
            TextViewBindingAdapter.setText(this.productNames, productProductName);
        }
    }

    @NonNull
    public static IndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates R.layout.index_frag into root, attaching it
        // only if attachToRoot is set, and binds the result.
        return DataBindingUtil.<IndexBinding>inflate(inflater, R.layout.index_frag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root layout params from the XML are not applied, then
        // binds the detached view.
        return bind(inflater.inflate(R.layout.index_frag, null, false), bindingComponent);
    }

    @NonNull
    public static IndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the index_frag tag is accepted. Any other tag, including null,
        // throws a RuntimeException that names the tag found.
        if (!"layout/index_frag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexBinding(bindingComponent, view);
    }
}
