/*
 * Connects one product record to the seven views of the product_item layout and writes the
 * record's fields into them. setProduct stores the record, observes it as local field 0 and marks
 * it dirty; later property changes arrive through onFieldChange and onChangeProduct, each setting
 * one bit in mDirtyFlags. executeBindings takes and clears those bits under the object lock. It
 * then recomputes only the texts, colors and background whose mask overlaps the bits, and sets
 * them on the views. The static inflate and bind methods create instances, and bind first checks
 * the root view's layout tag.
 */
package com.soldador.finance.databinding;

import android.view.View;

import com.soldador.finance.R;

public class ProductItemBinding extends  android.databinding.ViewDataBinding  {

    /**
     * Both are null because this layout has no included layouts and no views reached by id alone;
     * every view field comes from a binding index filled in by mapBindings.
     */
    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    public final com.soldador.library.customview.CustomFontTextView profNum;
    @android.support.annotation.NonNull
    public final android.widget.TextView proType;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout container;
    @android.support.annotation.NonNull
    private final com.soldador.library.customview.CustomFontTextView statusLabel;
    @android.support.annotation.NonNull
    private final android.widget.TextView nameText;
    @android.support.annotation.NonNull
    private final android.widget.TextView remainAmtText;
    @android.support.annotation.NonNull
    private final android.widget.TextView durationText;
    // variables
    @android.support.annotation.Nullable
    private com.soldador.finance.productversiontwo.model.Product mProduct;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the count of observed local fields: the product is field 0, which is the id
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Gathers the 7 tagged views into an array indexed 0 to 6, with the root container at 0;
        // each cast below relies on the view at that index having that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) removes the binding tag from a view once the view has been found.
        this.container.setTag(null);
        this.statusLabel = (com.soldador.library.customview.CustomFontTextView) bindings[2];
        this.statusLabel.setTag(null);
        this.nameText = (android.widget.TextView) bindings[4];
        this.nameText.setTag(null);
        this.remainAmtText = (android.widget.TextView) bindings[5];
        this.remainAmtText.setTag(null);
        this.durationText = (android.widget.TextView) bindings[6];
        this.durationText.setTag(null);
        this.proType = (android.widget.TextView) bindings[3];
        this.proType.setTag(null);
        this.profNum = (com.soldador.library.customview.CustomFontTextView) bindings[1];
        this.profNum.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that root
        // returns this object.
        setRootTag(root);
        // Schedules the first full pass; the product is still null here, so the views get the
        // null-product values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every view mask (0x107, 0x109, 0x111, 0x121, 0x141, 0x181), so the
            // next pass recomputes and rewrites all six outputs; assignment rather than OR drops
            // any other pending bits, which that full pass covers anyway.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the initial all-ones value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // BR.product is the only variable id this layout accepts. Any other id returns false and leaves
        // the state unchanged.
        if (com.soldador.finance.BR.product == variableId) {
            setProduct((com.soldador.finance.productversiontwo.model.Product) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProduct(@android.support.annotation.Nullable com.soldador.finance.productversiontwo.model.Product Product) {
        // Moves the observer from the previous product to the new one under local field 0, so
        // changes on the old object stop reaching this binding; passing null only drops the old
        // registration.
        updateRegistration(0, Product);
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so replacing the product recomputes every view from
            // the new object.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its product variable changed, then asks for a
        // rebind instead of binding immediately.
        notifyPropertyChanged(com.soldador.finance.BR.product);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.soldador.finance.productversiontwo.model.Product getProduct() {
        return mProduct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the product registered in setProduct, is observed; any other
                // id returns false and triggers nothing.
                return onChangeProduct((com.soldador.finance.productversiontwo.model.Product) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a field id to one dirty bit. The bit ends up in the masks below as follows: rate gives
     * 0x2 and extraRate gives 0x4 (both in 0x107, the rate text). status gives 0x8 (0x109, the
     * status colors and background). type gives 0x10 (0x111, the type). name gives 0x20 (0x121,
     * the name). remainAmt gives 0x40 (0x141, the remaining amount). duration gives 0x80 (0x181,
     * the duration). A false return for an unknown id means no rebind is needed.
     */
    private boolean onChangeProduct(com.soldador.finance.productversiontwo.model.Product Product, int fieldId) {
        // BR._all means the product changed without naming a field, so it is handled like a new
        // product and marks bit 0x1.
        if (fieldId == com.soldador.finance.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.soldador.finance.BR.rate) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.soldador.finance.BR.extraRate) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.soldador.finance.BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.soldador.finance.BR.type) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.soldador.finance.BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.soldador.finance.BR.remainAmt) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.soldador.finance.BR.duration) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means bits set by another thread
            // during this pass stay in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productStatus = null;
        int statusLabelTextColor = 0;
        int profNumTextColor = 0;
        java.lang.Integer productDurationInt0 = null;
        java.lang.String nameTextName = null;
        // The field is read once, so every block in this pass uses the same product even if
        // setProduct runs at the same time.
        com.soldador.finance.productversiontwo.model.Product product = mProduct;
        android.graphics.drawable.Drawable proTypeBackgroundStatus = null;
        java.lang.String durationTextValueOfProductDurationInt0 = null;
        java.lang.String productType = null;
        java.lang.String remainAmtTextRemainAmt = null;
        java.lang.String valueRateAddExtraRate = null;
        java.math.BigDecimal productExtraRate = null;
        java.math.BigDecimal productRemainAmt = null;
        java.lang.String proTypeConvert = null;
        java.math.BigDecimal valueRateAddExtraRate1 = null;
        java.math.BigDecimal productRate = null;

        // 0x1ff covers bits 0x1 through 0x100; every view mask lies inside it, so when no bit is
        // set nothing is computed and no view is written.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Example: a change to status alone sets 0x8. Only this block and the matching
            // setter block run, recoloring profNum and statusLabel and resetting the proType
            // background. The text views keep their content.
            if ((dirtyFlags & 0x109L) != 0) {

                // With a null product, productStatus stays null, the equals check on the escaped
                // status string is false, and both colors take R.color.brightOrange.
                if (product != null) {
                    // read product.status
                    productStatus = product.getStatus();
                }
                // read ProductModelView.setStatusBackGround(getRoot().getContext(), product.status)
                proTypeBackgroundStatus = com.soldador.finance.productversiontwo.model.ProductModelView.setStatusBackGround(getRoot().getContext(), productStatus);

                if((dirtyFlags & 0x109L) != 0) {
                    if("\u552e\u5b8c".equals(productStatus)) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // sold-out products use the normal tab color, others bright orange
                statusLabelTextColor = getColorFromResource(profNum, "\u552e\u5b8c".equals(productStatus) ? R.color.tabNormal : R.color.brightOrange);
                // Both colors are resolved through profNum's resources by the same condition, so
                // profNum and statusLabel always get the same color.
                profNumTextColor = getColorFromResource(profNum, "\u552e\u5b8c".equals(productStatus) ? R.color.tabNormal : R.color.brightOrange);
            }
            if ((dirtyFlags & 0x121L) != 0) {

                if (product != null) {
                    // read product.name
                    nameTextName = product.getName();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                if (product != null) {
                    // read product.type
                    productType = product.getType();
                }
                // read ProductModelView.getProductType(product.type)
                proTypeConvert = com.soldador.finance.productversiontwo.model.ProductModelView.getProductType(productType);
            }
            // A change to rate (0x2) or extraRate (0x4) rereads both, because the text is built
            // from the pair; with dirtyFlags 0x2, the check 0x2 & 0x107 gives 0x2, so this block
            // runs, while 0x109, 0x111, 0x121, 0x141 and 0x181 all give 0 and those blocks are
            // skipped.
            if ((dirtyFlags & 0x107L) != 0) {

                if (product != null) {
                    // read product.extraRate
                    productExtraRate = product.getExtraRate();
                    // read product.rate
                    productRate = product.getRate();
                }
                // read NumberUtils.bigDecimalAdd(product.rate,product.extraRate)
                valueRateAddExtraRate1 = com.soldador.finance.utils.NumberUtils.bigDecimalAdd(productRate, productExtraRate);
                // read NumberUtils.formatNormalNumber(NumberUtils.bigDecimalAdd(product.rate,product.extraRate))
                valueRateAddExtraRate = com.soldador.finance.utils.NumberUtils.formatNormalNumber(valueRateAddExtraRate1);
            }
            if ((dirtyFlags & 0x141L) != 0) {

                if (product != null) {
                    // read product.remainAmt
                    productRemainAmt = product.getRemainAmt();
                }
                // read NumberUtils.formatNormalNumber(product.remainAmt)
                remainAmtTextRemainAmt = com.soldador.finance.utils.NumberUtils.formatNormalNumber(productRemainAmt);
            }
            // Example: a null product or a null duration leaves productDurationInt0 null;
            // safeUnbox turns that into 0, so durationText shows "0".
            if ((dirtyFlags & 0x181L) != 0) {

                if (product != null) {
                    // read product.duration
                    productDurationInt0 = product.getDuration();
                }
                // read String.valueOf(com.soldador.finance.productversiontwo.model.Product.duration)
                durationTextValueOfProductDurationInt0 = java.lang.String.valueOf(android.databinding.DynamicUtil.safeUnbox(productDurationInt0));
            }
        }
        // The setters reuse the same masks as the computing blocks, so a view is written only when
        // its value was computed in this pass; otherwise the local would still be null or 0 and
        // would overwrite the view's current content.
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.remainAmtText, remainAmtTextRemainAmt);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.profNum.setTextColor(profNumTextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.proType, proTypeBackgroundStatus);
            this.statusLabel.setTextColor(statusLabelTextColor);
        }
        if ((dirtyFlags & 0x107L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.profNum, valueRateAddExtraRate);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationTextValueOfProductDurationInt0);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextName);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.proType, proTypeConvert);
        }
    }
    @android.support.annotation.NonNull
    public static ProductItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ProductItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.view.ViewGroup root, boolean attachToRoot,  @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates product_item under root, attaches it when attachToRoot is true,
        // and returns the binding for it.
        return (ProductItemBinding)android.databinding.DataBindingUtil.<ProductItemBinding>inflate(inflater, com.soldador.finance.R.layout.product_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ProductItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ProductItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, and then goes through the tag
        // check in bind.
        return bind(inflater.inflate(com.soldador.finance.R.layout.product_item, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ProductItemBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ProductItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout lacks the tag layout/product_item_0 and fails here with a
        // RuntimeException that shows the tag it has, before the constructor's casts can run.
        if (!"layout/product_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductItemBinding(bindingComponent, view);
    }
}
