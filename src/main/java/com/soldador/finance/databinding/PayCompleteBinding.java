/*
 * Binds the pay_complete screen to a PayResult model and a PayHandler that receives clicks. The
 * setters and the property-change callbacks only record bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the object lock, reads the model once and
 * works out visibilities, texts and the status drawable. It writes only the views whose bits are
 * set. The static inflate and bind methods all end in the constructor, which maps the view tree
 * and marks everything dirty so the first pass fills every view. The two nested listener classes
 * pass clicks on to whatever handler is current.
 */
package com.soldador.finance.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldador.finance.R;
import com.soldador.finance.pay.PayHandler;
import com.soldador.finance.pay.PayResult;
import com.soldador.finance.utils.DateFormatUtil;
import com.soldador.finance.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Date;

public class PayCompleteBinding extends ViewDataBinding {
    @SuppressWarnings("hiding")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("hiding")
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 19);
        sViewsWithIds.put(R.id.backButton, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout backButton;
    @NonNull
    public final android.widget.TextView couponName;
    @NonNull
    public final android.widget.LinearLayout dataLl;
    @NonNull
    private final android.widget.LinearLayout rootContainer;
    @NonNull
    private final android.widget.ImageView statusIcon;
    @NonNull
    private final android.widget.LinearLayout couponLayout;
    @NonNull
    private final android.widget.LinearLayout failureLayout;
    @NonNull
    private final android.widget.TextView messageText;
    @NonNull
    private final android.widget.LinearLayout checkingLayout;
    @NonNull
    private final android.widget.TextView goUnpayButton;
    @NonNull
    private final android.widget.TextView newBillButton;
    @NonNull
    private final android.widget.TextView tryAgainText;
    @NonNull
    private final android.widget.ImageView checkingIcon;
    @NonNull
    private final android.widget.TextView successLabel;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView successNote;
    @NonNull
    public final android.widget.TextView payCapitalCorpus;
    @NonNull
    public final android.widget.TextView payCapitalName;
    @NonNull
    public final android.widget.TextView payCapitalProfit;
    @NonNull
    public final android.widget.TextView repayDate;
    /**
     * titleLayout and backButton are only exposed to callers; executeBindings never writes either
     * of them.
     */
    @Nullable
    public final android.view.View titleLayout;
    // variables
    @Nullable
    private com.soldador.finance.pay.PayResult mPayResult;
    /**
     * The handler is stored without any observable registration, so only setHandler can mark its
     * bit 0x2.
     */
    @Nullable
    private com.soldador.finance.pay.PayHandler mHandler;
    // listeners
    private com.soldador.finance.databinding.PayCompleteBinding.OnClickListenerImpl mNewBillListener;
    /**
     * Each listener object is created on the first bind with a non-null handler and then reused;
     * later rebinds only swap the handler it calls.
     */
    private com.soldador.finance.databinding.PayCompleteBinding.OnClickListenerImpl1 mGoUnpayBillListener;
    // state
    private long mDirtyFlags = 0xffffffffffffffffL;
    public PayCompleteBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 1, is the number of observed fields and matches the single
        // registration slot 0 that setPayResult uses.
        super(bindingComponent, root, 1);
        // Fills 21 slots, indices 0 to 20: tagged views land at their tag index, and the two
        // id-only views land at 19 and 20 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.LinearLayout) bindings[20];
        this.couponName = (android.widget.TextView) bindings[12];
        // Clearing the tag removes the binding marker once the view is mapped; the same is done
        // for every bound view below.
        this.couponName.setTag(null);
        this.dataLl = (android.widget.LinearLayout) bindings[6];
        this.dataLl.setTag(null);
        this.rootContainer = (android.widget.LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.couponLayout = (android.widget.LinearLayout) bindings[11];
        this.couponLayout.setTag(null);
        this.failureLayout = (android.widget.LinearLayout) bindings[13];
        this.failureLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[14];
        this.messageText.setTag(null);
        this.checkingLayout = (android.widget.LinearLayout) bindings[15];
        this.checkingLayout.setTag(null);
        this.goUnpayButton = (android.widget.TextView) bindings[16];
        this.goUnpayButton.setTag(null);
        this.newBillButton = (android.widget.TextView) bindings[17];
        this.newBillButton.setTag(null);
        this.tryAgainText = (android.widget.TextView) bindings[18];
        this.tryAgainText.setTag(null);
        this.checkingIcon = (android.widget.ImageView) bindings[2];
        this.checkingIcon.setTag(null);
        this.successLabel = (android.widget.TextView) bindings[3];
        this.successLabel.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.successNote = (android.widget.TextView) bindings[5];
        this.successNote.setTag(null);
        this.payCapitalCorpus = (android.widget.TextView) bindings[8];
        this.payCapitalCorpus.setTag(null);
        this.payCapitalName = (android.widget.TextView) bindings[7];
        this.payCapitalName.setTag(null);
        this.payCapitalProfit = (android.widget.TextView) bindings[9];
        this.payCapitalProfit.setTag(null);
        this.repayDate = (android.widget.TextView) bindings[10];
        this.repayDate.setTag(null);
        this.titleLayout = (android.view.View) bindings[19];
        // Tags the root view so this binding can later be found from it.
        setRootTag(root);
        // A full invalidation here makes the first executeBindings pass write every bound view,
        // even before any variable is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x400 alone satisfies every mask in
                // executeBindings, so older bits would add nothing. It also replaces the all-ones
                // start value.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or property change until executeBindings takes and clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell that the
        // variable was ignored.
        boolean variableSet = true;
        if (com.soldador.finance.BR.payResult == variableId) {
            setPayResult((com.soldador.finance.pay.PayResult) variable);
        }
        else if (com.soldador.finance.BR.handler == variableId) {
            setHandler((com.soldador.finance.pay.PayHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPayResult(@Nullable com.soldador.finance.pay.PayResult PayResult) {
        // Moves observation in slot 0 from the previous PayResult to the new one, so its later
        // property changes reach onFieldChange.
        updateRegistration(0, PayResult);
        this.mPayResult = PayResult;
        synchronized(this) {
            // Bit 0x1 matches every payResult-dependent mask in executeBindings, but not 0x402, so
            // the click listeners are left alone.
            mDirtyFlags |= 0x1L;
        }
        // BR.payResult is the same id that setVariable routes to setPayResult.
        notifyPropertyChanged(com.soldador.finance.BR.payResult);
        super.requestRebind();
    }
    @Nullable
    public com.soldador.finance.pay.PayResult getPayResult() {
        return mPayResult;
    }
    public void setHandler(@Nullable com.soldador.finance.pay.PayHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is tested only by the 0x402 blocks, so a new handler rebinds the three click
            // listeners and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.soldador.finance.BR.handler);
        super.requestRebind();
    }
    @Nullable
    public com.soldador.finance.pay.PayHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration; setPayResult makes it.
        switch (localFieldId) {
            case 0 :
                return onChangePayResult((com.soldador.finance.pay.PayResult) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the observed PayResult into one dirty bit. Returning true reports
     * that this binding depends on the change; unknown property ids return false.
     */
    private boolean onChangePayResult(com.soldador.finance.pay.PayResult PayResult, int fieldId) {
        // whole object
        if (fieldId == com.soldador.finance.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // paySuccess
        else if (fieldId == com.soldador.finance.BR.paySuccess) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // payChecking
        else if (fieldId == com.soldador.finance.BR.payChecking) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // productName
        else if (fieldId == com.soldador.finance.BR.productName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // investAmt
        else if (fieldId == com.soldador.finance.BR.investAmt) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // profit
        else if (fieldId == com.soldador.finance.BR.profit) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // repayDate
        else if (fieldId == com.soldador.finance.BR.repayDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // couponName
        else if (fieldId == com.soldador.finance.BR.couponName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // msg
        else if (fieldId == com.soldador.finance.BR.msg) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bit layout: 0x1 is the payResult object and 0x2 the handler. 0x4 through 0x200 are
        // paySuccess, payChecking, productName, investAmt, profit, repayDate, couponName and msg,
        // in that order, and 0x400 is full invalidation. Each mask below is a property bit plus
        // 0x1 and 0x400; for example 0x421 is investAmt, object or all.
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so changes that arrive while views are being
        // written set fresh bits and get their own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields into locals once keeps the whole pass on one model and handler, even
        // if a setter runs meanwhile.
        PayResult payResult = mPayResult;
        PayHandler handler = mHandler;
        boolean payChecking = false;
        boolean paySuccess = false;
        BigDecimal investAmt = null;
        BigDecimal profit = null;
        String productName = null;
        String couponNameText = null;
        Long repayDateValue = null;
        String payResultMsg = null;
        String productNameLabel = null;
        String investAmtText = null;
        String profitText = null;
        String repayDateText = null;
        String statusString = null;
        String retryString = null;
        String messageString = null;
        Drawable statusDrawable = null;
        int checkingVisibleGone = 0;
        int checkingGoneVisible = 0;
        int successVisibleGone = 0;
        int successGoneVisible = 0;
        int couponVisibility = 0;
        View.OnClickListener newBillClick = null;
        View.OnClickListener goUnpayBillClick = null;

        // 0x7fd is every payResult bit plus 0x400, that is, everything except the handler bit 0x2.
        if ((dirtyFlags & 0x7fdL) != 0) {
                // 0x609 covers the object, payChecking, msg and full invalidation; msg belongs
                // here because the message text is chosen by payChecking.
                if ((dirtyFlags & 0x609L) != 0) {
                    // read payResult.payChecking
                    if (payResult != null) {
                        // With a null model, payChecking stays false, so the screen shows the
                        // not-checking state.
                        payChecking = payResult.isPayChecking();
                    }
                    // Bits from 0x800 upward are set only in this local copy and record which
                    // branch was taken. Of them, only 0x2000000 is tested later, to decide whether
                    // msg has to be read.
                    if ((dirtyFlags & 0x409L) != 0) {
                        if (payChecking) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    // The not-checking branch sets 0x2000000 because the message then comes from
                    // payResult.msg, which must be read below.
                    if ((dirtyFlags & 0x609L) != 0) {
                        if (payChecking) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    // Example: payChecking true makes the checking layout and checking icon
                    // VISIBLE, the status icon GONE, and picks the paymentin and oncemore strings;
                    // false reverses the visibilities and picks failure and try_again.
                    if ((dirtyFlags & 0x409L) != 0) {
                        // read payResult.payChecking ? View.VISIBLE : View.GONE
                        checkingVisibleGone = payChecking ? android.view.View.VISIBLE : android.view.View.GONE;
                        // read payResult.payChecking ? @string/paymentin : @string/failure
                        statusString = payChecking ? statusText.getResources().getString(R.string.paymentin) : statusText.getResources().getString(R.string.failure);
                        // read payResult.payChecking ? @string/oncemore : @string/try_again
                        retryString = payChecking ? tryAgainText.getResources().getString(R.string.oncemore) : tryAgainText.getResources().getString(R.string.try_again);
                        // read payResult.payChecking ? View.GONE : View.VISIBLE
                        checkingGoneVisible = payChecking ? android.view.View.GONE : android.view.View.VISIBLE;
                    }
                }
                // When payResult is null, investAmt stays null and formatNumber receives null; its
                // result is shown as it is.
                if ((dirtyFlags & 0x421L) != 0) {
                    // read payResult.investAmt
                    if (payResult != null) {
                        investAmt = payResult.getInvestAmt();
                    }
                    investAmtText = NumberUtils.formatNumber(investAmt);
                }
                if ((dirtyFlags & 0x411L) != 0) {
                    // read payResult.productName
                    if (payResult != null) {
                        productName = payResult.getProductName();
                    }
                    // Java string concatenation turns a null productName into the text null
                    // followed by the colon.
                    productNameLabel = productName + ":";
                }
                // 0x405 fires on the object, paySuccess or full invalidation; with a null model,
                // paySuccess stays false and the failure views are chosen.
                if ((dirtyFlags & 0x405L) != 0) {
                    // read payResult.paySuccess
                    if (payResult != null) {
                        paySuccess = payResult.isPaySuccess();
                    }
                    if ((dirtyFlags & 0x405L) != 0) {
                        // On success, the data block, new-bill button, success label, success note
                        // and the buy_success icon show; on failure, the failure layout, retry
                        // text, status text and the buy_faild icon show.
                        if (paySuccess) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        // read payResult.paySuccess ? View.VISIBLE : View.GONE
                        successVisibleGone = paySuccess ? android.view.View.VISIBLE : android.view.View.GONE;
                        // read payResult.paySuccess ? View.GONE : View.VISIBLE
                        successGoneVisible = paySuccess ? android.view.View.GONE : android.view.View.VISIBLE;
                        // read payResult.paySuccess ? @drawable/buy_success : @drawable/buy_faild
                        statusDrawable = paySuccess ? getDrawableFromResource(statusIcon, R.drawable.buy_success) : getDrawableFromResource(statusIcon, R.drawable.buy_faild);
                }
                // Only a null coupon name hides couponLayout; an empty string still leaves it
                // visible.
                if ((dirtyFlags & 0x501L) != 0) {
                    // read payResult.couponName
                    if (payResult != null) {
                        couponNameText = payResult.getCouponName();
                    }
                    boolean couponNameMissing = couponNameText == null;
                    if ((dirtyFlags & 0x501L) != 0) {
                        if (couponNameMissing) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // read payResult.couponName == null ? View.GONE : View.VISIBLE
                    couponVisibility = couponNameMissing ? android.view.View.GONE : android.view.View.VISIBLE;
                }
                if ((dirtyFlags & 0x481L) != 0) {
                    // read payResult.repayDate
                    if (payResult != null) {
                        repayDateValue = payResult.getRepayDate();
                    }
                    // safeUnbox turns a null repayDate into 0, so a missing date reaches
                    // longToDate as 0 instead of failing on unboxing.
                    Date repayDateDate = DateFormatUtil.longToDate(DynamicUtil.safeUnbox(repayDateValue));
                    repayDateText = DateFormatUtil.date2String(repayDateDate, "yyyy\u5e74MM\u6708dd\u65e5");
                }
                if ((dirtyFlags & 0x441L) != 0) {
                    // read payResult.profit
                    if (payResult != null) {
                        profit = payResult.getProfit();
                    }
                    profitText = NumberUtils.formatNumber(profit);
                }
        }
        // With a null handler, both listeners stay null, and the write below removes the buttons'
        // click listeners.
        if ((dirtyFlags & 0x402L) != 0 && handler != null) {
                // read handler::newBill
                newBillClick = ((mNewBillListener == null) ? (mNewBillListener = new com.soldador.finance.databinding.PayCompleteBinding.OnClickListenerImpl()) : mNewBillListener).setValue(handler);
                // read handler::goUnpayBill
                goUnpayBillClick = ((mGoUnpayBillListener == null) ? (mGoUnpayBillListener = new com.soldador.finance.databinding.PayCompleteBinding.OnClickListenerImpl1()) : mGoUnpayBillListener).setValue(handler);
        }
        // msg is read only when the not-checking branch set 0x2000000, because the checking state
        // never shows it.
        if ((dirtyFlags & 0x2000000L) != 0 && payResult != null) {
                // read payResult.msg
                payResultMsg = payResult.getMsg();
        }
        // While checking, the tishi string resource replaces the model message; otherwise
        // payResultMsg is shown, and it is null when payResult is null.
        if ((dirtyFlags & 0x609L) != 0) {
                // read payResult.payChecking ? @string/tishi : payResult.msg
                messageString = payChecking ? messageText.getResources().getString(R.string.tishi) : payResultMsg;
        }

        // The coupon text and the visibility of its container change together, both driven by
        // couponName.
        if ((dirtyFlags & 0x501L) != 0) {
            TextViewBindingAdapter.setText(this.couponName, couponNameText);
            this.couponLayout.setVisibility(couponVisibility);
        }
        // paySuccess drives eight writes: four views shown on success, three shown on failure, and
        // the status icon drawable.
        if ((dirtyFlags & 0x405L) != 0) {
            this.dataLl.setVisibility(successVisibleGone);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable);
            this.failureLayout.setVisibility(successGoneVisible);
            this.newBillButton.setVisibility(successVisibleGone);
            this.tryAgainText.setVisibility(successGoneVisible);
            this.successLabel.setVisibility(successVisibleGone);
            this.statusText.setVisibility(successGoneVisible);
            this.successNote.setVisibility(successVisibleGone);
        }
        // The status icon gets its drawable from paySuccess but its visibility from payChecking;
        // tryAgainText and statusText likewise take visibility from paySuccess and text from
        // payChecking.
        if ((dirtyFlags & 0x409L) != 0) {
            this.statusIcon.setVisibility(checkingGoneVisible);
            this.checkingLayout.setVisibility(checkingVisibleGone);
            TextViewBindingAdapter.setText(this.tryAgainText, retryString);
            this.checkingIcon.setVisibility(checkingVisibleGone);
            TextViewBindingAdapter.setText(this.statusText, statusString);
        }
        // Runs when payChecking or msg changes, since either one can change the chosen message.
        if ((dirtyFlags & 0x609L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageString);
        }
        // tryAgainText shares the newBill listener with newBillButton, so both call
        // PayHandler.newBill.
        if ((dirtyFlags & 0x402L) != 0) {
            this.goUnpayButton.setOnClickListener(goUnpayBillClick);
            this.newBillButton.setOnClickListener(newBillClick);
            this.tryAgainText.setOnClickListener(newBillClick);
        }
        // The amount, name, profit and date fields below each depend on a single property bit, so
        // changing one of them rewrites only its own text view.
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.payCapitalCorpus, investAmtText);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.payCapitalName, productNameLabel);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.payCapitalProfit, profitText);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.repayDate, repayDateText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler this listener calls; setValue replaces it on each rebind with a non-null
         * handler.
         */
        private com.soldador.finance.pay.PayHandler value;
        /**
         * Returns null when given null, so the caller sets no listener; otherwise it points this
         * reused instance at the new handler and returns it.
         */
        public com.soldador.finance.databinding.PayCompleteBinding.OnClickListenerImpl setValue(com.soldador.finance.pay.PayHandler value) {
                this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                    // Passes the clicked view to PayHandler.newBill.
                    this.value.newBill(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.soldador.finance.pay.PayHandler value;
        /**
         * Same contract as OnClickListenerImpl.setValue: null in gives null out, so no listener is
         * installed.
         */
        public com.soldador.finance.databinding.PayCompleteBinding.OnClickListenerImpl1 setValue(com.soldador.finance.pay.PayHandler value) {
                this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                    // Passes the clicked view to PayHandler.goUnpayBill.
                    this.value.goUnpayBill(arg0);
        }
    }
    @NonNull
    public static PayCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates pay_complete into root, honours attachToRoot and creates the
        // binding for the inflated tree.
        return (PayCompleteBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.soldador.finance.R.layout.pay_complete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default binding component, like the three-argument inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(com.soldador.finance.R.layout.pay_complete, null, false), bindingComponent);
    }
    @NonNull
    public static PayCompleteBinding bind(@NonNull View view) {
        // Uses the default binding component, then applies the same tag check as the two-argument
        // bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayCompleteBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the tag layout/pay_complete_0; any other view, including one with no
        // tag, is rejected before the constructor runs.
        if (!"layout/pay_complete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayCompleteBinding(bindingComponent, view);
    }
}
