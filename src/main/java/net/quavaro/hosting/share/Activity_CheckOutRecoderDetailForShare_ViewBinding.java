/*
 * Links a checkout-detail activity to its inflated layout. The constructor looks up each required
 * view by id, casts it to its field type and stores it on target. The checkout_deny and
 * checkout_pass views also get debouncing click listeners that forward to target.onViewClicked,
 * and those two views are kept here so unbind can detach the listeners. unbind nulls every field
 * it set, removes both listeners and clears target, so it may run only once after the constructor.
 */
package net.quavaro.hosting.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

/**
 * Fills the activity's bound fields from the layout and sends clicks on the click views to onViewClicked.
 */
public class Activity_CheckOutRecoderDetailForShare_ViewBinding<T extends Activity_CheckOutRecoderDetailForShare> implements Unbinder {
    /**
     * Stays set until unbind. It is also the guard that makes a second unbind throw.
     */
    protected T target;

    /**
     * The pass and deny views are held here only so unbind can remove their click listeners after
     * the fields on target are nulled.
     */
    private View viewCheckoutPass;
    private View viewCheckoutDeny;

    /**
     * This must run on the main thread, after the layout containing all these ids is in source.
     */
    @UiThread
    public Activity_CheckOutRecoderDetailForShare_ViewBinding(final T target, View source) {
        this.target = target;

        // A scratch variable for the two views that get both a field and a listener.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type, and
        // the quoted text names the field in that error. A layout without any of these ids
        // therefore fails at bind time, not later.
        target.activity_checkoutdetailshare_header = Utils.findRequiredViewAsType(source, R.id.activity_checkoutdetailshare_header, "field 'activity_checkoutdetailshare_header'", ComHeader.class);
        target.checkoutdetailshare_name = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_name, "field 'checkoutdetailshare_name'", TextView.class);
        target.checkoutdetailshare_payment = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_payment, "field 'checkoutdetailshare_payment'", TextView.class);
        target.checkoutdetailshare_starttime = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_starttime, "field 'checkoutdetailshare_starttime'", TextView.class);
        target.checkoutdetailshare_endtime = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_endtime, "field 'checkoutdetailshare_endtime'", TextView.class);
        target.checkoutdetailshare_checkouttime = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_checkouttime, "field 'checkoutdetailshare_checkouttime'", TextView.class);
        target.checkoutdetailshare_checkoutproperty = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_checkoutproperty, "field 'checkoutdetailshare_checkoutproperty'", TextView.class);
        target.checkoutdetailshare_checkoutreason = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_checkoutreason, "field 'checkoutdetailshare_checkoutreason'", TextView.class);
        target.checkoutdetailshare_waternum = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_waternum, "field 'checkoutdetailshare_waternum'", TextView.class);
        target.checkoutdetailshare_elecnum = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_elecnum, "field 'checkoutdetailshare_elecnum'", TextView.class);
        target.checkoutdetailshare_gasnum = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_gasnum, "field 'checkoutdetailshare_gasnum'", TextView.class);
        target.checkoutdetailshare_paydeposit = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_paydeposit, "field 'checkoutdetailshare_paydeposit'", TextView.class);
        target.checkoutdetailshare_left = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_left, "field 'checkoutdetailshare_left'", TextView.class);
        target.checkoutdetailshare_leftfor = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_leftfor, "field 'checkoutdetailshare_leftfor'", TextView.class);
        target.checkoutdetailshare_otherback = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_otherback, "field 'checkoutdetailshare_otherback'", TextView.class);
        target.checkoutdetailshare_backfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_backfee, "field 'checkoutdetailshare_backfee'", TextView.class);
        target.checkoutdetailshare_waterfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_waterfee, "field 'checkoutdetailshare_waterfee'", TextView.class);
        target.checkoutdetailshare_elecfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_elecfee, "field 'checkoutdetailshare_elecfee'", TextView.class);
        target.checkoutdetailshare_gasfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_gasfee, "field 'checkoutdetailshare_gasfee'", TextView.class);
        target.checkoutdetailshare_managerfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_managerfee, "field 'checkoutdetailshare_managerfee'", TextView.class);
        target.checkoutdetailshare_rubbishfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_rubbishfee, "field 'checkoutdetailshare_rubbishfee'", TextView.class);
        target.checkoutdetailshare_compensation = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_compensation, "field 'checkoutdetailshare_compensation'", TextView.class);
        target.checkoutdetailshare_cleanfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_cleanfee, "field 'checkoutdetailshare_cleanfee'", TextView.class);
        target.checkoutdetailshare_otherfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_otherfee, "field 'checkoutdetailshare_otherfee'", TextView.class);
        target.checkoutdetailshare_overtimefee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_overtimefee, "field 'checkoutdetailshare_overtimefee'", TextView.class);
        target.checkoutdetailshare_deduct = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_deduct, "field 'checkoutdetailshare_deduct'", TextView.class);
        target.checkoutdetailshare_backnum = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_backnum, "field 'checkoutdetailshare_backnum'", TextView.class);
        target.checkoutdetailshare_deductnum = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_deductnum, "field 'checkoutdetailshare_deductnum'", TextView.class);
        target.checkoutdetailshare_deducttrue = Utils.findRequiredViewAsType(source, R.id.checkoutdetailshare_deducttrue, "field 'checkoutdetailshare_deducttrue'", TextView.class);
        // The four meter image slots are bound one by one, so a layout must provide all of
        // meter_iv1 to meter_iv4.
        target.meterIv1 = Utils.findRequiredViewAsType(source, R.id.meter_iv1, "field 'meterIv1'", ImageView.class);
        target.meterIv2 = Utils.findRequiredViewAsType(source, R.id.meter_iv2, "field 'meterIv2'", ImageView.class);
        target.meterIv3 = Utils.findRequiredViewAsType(source, R.id.meter_iv3, "field 'meterIv3'", ImageView.class);
        target.meterIv4 = Utils.findRequiredViewAsType(source, R.id.meter_iv4, "field 'meterIv4'", ImageView.class);
        // Two RecyclerViews are bound. Their adapters and layout managers are left to the
        // activity.
        target.energyRv = Utils.findRequiredViewAsType(source, R.id.energy_rv, "field 'energyRv'", RecyclerView.class);
        target.checkoutstatusRv = Utils.findRequiredViewAsType(source, R.id.checkoutstatus_rv, "field 'checkoutstatusRv'", RecyclerView.class);
        // The picture container and the check block are bound as LinearLayout, so the layout must
        // declare them as that type or a subclass.
        target.checkoutdetailPicLl = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_pic_ll, "field 'checkoutdetailPicLl'", LinearLayout.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", LinearLayout.class);
        // The view is fetched untyped first, because the same view both fills a field and gets a
        // listener.
        view = Utils.findRequiredView(source, R.id.checkout_deny, "field 'checkoutDeny' and method 'onViewClicked'");
        // castView checks the type with the same id and field text, so a non-TextView there fails
        // with a named message.
        target.checkoutDeny = Utils.castView(view, R.id.checkout_deny, "field 'checkoutDeny'", TextView.class);
        // Kept so unbind can detach this listener even after target's field is cleared.
        viewCheckoutDeny = view;
        // ButterKnife's debouncing listener drops a click that arrives before its reset is posted
        // back to the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Deny and pass share onViewClicked, so the handler must tell them apart by the
                // view it receives.
                target.onViewClicked(p0);
            }
        });
        // This repeats the deny wiring for the pass button, with the same shared handler.
        view = Utils.findRequiredView(source, R.id.checkout_pass, "field 'checkoutPass' and method 'onViewClicked'");
        target.checkoutPass = Utils.castView(view, R.id.checkout_pass, "field 'checkoutPass'", TextView.class);
        viewCheckoutPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // advice is a CustomInput, the only non-platform view type bound besides the header.
        target.advice = Utils.findRequiredViewAsType(source, R.id.advice, "field 'advice'", CustomInput.class);
        target.checkStateLl = Utils.findRequiredViewAsType(source, R.id.check_state_ll, "field 'checkStateLl'", LinearLayout.class);
        target.checkoutState = Utils.findRequiredViewAsType(source, R.id.checkout_state, "field 'checkoutState'", ImageView.class);
        target.checkoutDenyreason = Utils.findRequiredViewAsType(source, R.id.checkout_denyreason, "field 'checkoutDenyreason'", TextView.class);
        target.checkoutresultstate = Utils.findRequiredViewAsType(source, R.id.checkoutresultstate, "field 'checkoutresultstate'", TextView.class);
        target.checkoutstatus = Utils.findRequiredViewAsType(source, R.id.checkoutstatus, "field 'checkoutstatus'", LinearLayout.class);
        // This is the last field bound. unbind clears the same set of fields.
        target.oppinion = Utils.findRequiredViewAsType(source, R.id.oppinion, "field 'oppinion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, instead of failing later on the
        // already-cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared, so the activity holds no views after
        // unbind.
        target.activity_checkoutdetailshare_header = null;
        target.checkoutdetailshare_name = null;
        target.checkoutdetailshare_payment = null;
        target.checkoutdetailshare_starttime = null;
        target.checkoutdetailshare_endtime = null;
        target.checkoutdetailshare_checkouttime = null;
        target.checkoutdetailshare_checkoutproperty = null;
        target.checkoutdetailshare_checkoutreason = null;
        target.checkoutdetailshare_waternum = null;
        target.checkoutdetailshare_elecnum = null;
        target.checkoutdetailshare_gasnum = null;
        target.checkoutdetailshare_paydeposit = null;
        target.checkoutdetailshare_left = null;
        target.checkoutdetailshare_leftfor = null;
        target.checkoutdetailshare_otherback = null;
        target.checkoutdetailshare_backfee = null;
        target.checkoutdetailshare_waterfee = null;
        target.checkoutdetailshare_elecfee = null;
        target.checkoutdetailshare_gasfee = null;
        target.checkoutdetailshare_managerfee = null;
        target.checkoutdetailshare_rubbishfee = null;
        target.checkoutdetailshare_compensation = null;
        target.checkoutdetailshare_cleanfee = null;
        target.checkoutdetailshare_otherfee = null;
        target.checkoutdetailshare_overtimefee = null;
        target.checkoutdetailshare_deduct = null;
        target.checkoutdetailshare_backnum = null;
        target.checkoutdetailshare_deductnum = null;
        target.checkoutdetailshare_deducttrue = null;
        // The meter images and both RecyclerViews are cleared like the rest. Any adapters keep
        // their own references.
        target.meterIv1 = null;
        target.meterIv2 = null;
        target.meterIv3 = null;
        target.meterIv4 = null;
        target.energyRv = null;
        target.checkoutstatusRv = null;
        target.checkoutdetailPicLl = null;
        target.check = null;
        // The field references to the deny and pass views are cleared here. The views themselves
        // are still reachable below through the saved copies.
        target.checkoutDeny = null;
        target.checkoutPass = null;
        target.advice = null;
        target.checkStateLl = null;
        target.checkoutState = null;
        target.checkoutDenyreason = null;
        target.checkoutresultstate = null;
        target.checkoutstatus = null;
        target.oppinion = null;

        // Listeners are removed after the fields are cleared, using the copies saved in the
        // constructor.
        viewCheckoutPass.setOnClickListener(null);
        viewCheckoutPass = null;
        viewCheckoutDeny.setOnClickListener(null);
        viewCheckoutDeny = null;

        // Clearing target last is what arms the guard at the top of this method.
        this.target = null;
    }
}
