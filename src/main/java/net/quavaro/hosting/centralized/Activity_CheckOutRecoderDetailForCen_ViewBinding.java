/*
 * Looks up every view of the checkout record detail screen in the given source view and stores
 * each one in the target's fields. It also wires the deny and pass texts to the target's
 * onViewClicked. unbind reverses this: it clears every field and both click listeners, and it may
 * run only once. The constructor must run before the target touches any of these fields, and
 * unbind must run only after the target no longer needs them.
 */
package net.quavaro.hosting.centralized;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the views of Activity_CheckOutRecoderDetailForCen (written by hand in the generated style)
 * and sends the clicks of the pass and deny texts to onViewClicked.
 */
public class Activity_CheckOutRecoderDetailForCen_ViewBinding<T extends Activity_CheckOutRecoderDetailForCen> implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; a null value is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The deny and pass views are also kept here, not only in the target, so unbind can remove their
   * listeners after the target's fields are cleared.
   */
  private View checkoutDenyView;

  private View checkoutPassView;

  /**
   * Must be called on the main thread, as UiThread states; source is the root view that holds
   * every id looked up below.
   */
  @UiThread
  public Activity_CheckOutRecoderDetailForCen_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a holder for the two clickable views, because each needs both a field and a
    // listener.
    View view;
    // Each required lookup throws an IllegalStateException that names the field from its quoted
    // text when the id is absent from source or the view has another type. A layout missing any of
    // these ids therefore stops the screen at once.
    target.activity_checkoutdetailcen_header = Utils.findRequiredViewAsType(source, R.id.activity_checkoutdetailcen_header, "field 'activity_checkoutdetailcen_header'", ComHeader.class);
    target.checkoutdetailcen_name = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_name, "field 'checkoutdetailcen_name'", TextView.class);
    target.checkoutdetailcen_payment = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_payment, "field 'checkoutdetailcen_payment'", TextView.class);
    target.checkoutdetailcen_starttime = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_starttime, "field 'checkoutdetailcen_starttime'", TextView.class);
    target.checkoutdetailcen_endtime = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_endtime, "field 'checkoutdetailcen_endtime'", TextView.class);
    target.checkoutdetailcen_checkouttime = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_checkouttime, "field 'checkoutdetailcen_checkouttime'", TextView.class);
    target.checkoutdetailcen_checkoutproperty = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_checkoutproperty, "field 'checkoutdetailcen_checkoutproperty'", TextView.class);
    target.checkoutdetailcen_checkoutreason = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_checkoutreason, "field 'checkoutdetailcen_checkoutreason'", TextView.class);
    target.checkoutdetailcen_waternum = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_waternum, "field 'checkoutdetailcen_waternum'", TextView.class);
    target.checkoutdetailcen_elecnum = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_elecnum, "field 'checkoutdetailcen_elecnum'", TextView.class);
    target.checkoutdetailcen_gasnum = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_gasnum, "field 'checkoutdetailcen_gasnum'", TextView.class);
    target.checkoutdetailcen_managerpayway = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_managerpayway, "field 'checkoutdetailcen_managerpayway'", TextView.class);
    target.checkoutdetailcen_waterfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_waterfee, "field 'checkoutdetailcen_waterfee'", TextView.class);
    target.checkoutdetailcen_elecfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_elecfee, "field 'checkoutdetailcen_elecfee'", TextView.class);
    target.checkoutdetailcen_gasfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_gasfee, "field 'checkoutdetailcen_gasfee'", TextView.class);
    target.checkoutdetailcen_managerfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_managerfee, "field 'checkoutdetailcen_managerfee'", TextView.class);
    target.checkoutdetailcen_rubbishfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_rubbishfee, "field 'checkoutdetailcen_rubbishfee'", TextView.class);
    target.checkoutdetailcen_compensation = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_compensation, "field 'checkoutdetailcen_compensation'", TextView.class);
    target.checkoutdetailcen_cleanfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_cleanfee, "field 'checkoutdetailcen_cleanfee'", TextView.class);
    target.checkoutdetailcen_defaultfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_defaultfee, "field 'checkoutdetailcen_defaultfee'", TextView.class);
    target.checkoutdetailcen_overtimefee = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_overtimefee, "field 'checkoutdetailcen_overtimefee'", TextView.class);
    target.checkoutdetailcen_deducttotal = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_deducttotal, "field 'checkoutdetailcen_deducttotal'", TextView.class);
    target.checkoutdetailcen_payback = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_payback, "field 'checkoutdetailcen_payback'", TextView.class);
    target.checkoutdetailcen_deduct = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_deduct, "field 'checkoutdetailcen_deduct'", TextView.class);
    target.checkoutdetailcen_paybacktrue = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_paybacktrue, "field 'checkoutdetailcen_paybacktrue'", TextView.class);
    target.checkoutdetailcen_remark = Utils.findRequiredViewAsType(source, R.id.checkoutdetailcen_remark, "field 'checkoutdetailcen_remark'", TextView.class);
    // The lookups run in field order. The first one that fails ends the constructor, leaving the
    // fields before it set and the rest untouched.
    target.checkoutstatus = Utils.findRequiredViewAsType(source, R.id.checkoutstatus, "field 'checkoutstatus'", LinearLayout.class);
    target.checkoutstatusRv = Utils.findRequiredViewAsType(source, R.id.checkoutstatus_rv, "field 'checkoutstatusRv'", RecyclerView.class);
    target.energyRv = Utils.findRequiredViewAsType(source, R.id.energy_rv, "field 'energyRv'", RecyclerView.class);
    target.checkoutState = Utils.findRequiredViewAsType(source, R.id.checkout_state, "field 'checkoutState'", ImageView.class);
    target.checkoutresultstate = Utils.findRequiredViewAsType(source, R.id.checkoutresultstate, "field 'checkoutresultstate'", TextView.class);
    target.checkoutDenyreason = Utils.findRequiredViewAsType(source, R.id.checkout_denyreason, "field 'checkoutDenyreason'", TextView.class);
    target.oppinion = Utils.findRequiredViewAsType(source, R.id.oppinion, "field 'oppinion'", TextView.class);
    target.checkStateLl = Utils.findRequiredViewAsType(source, R.id.check_state_ll, "field 'checkStateLl'", LinearLayout.class);
    // advice is bound as the app's CustomInput, so the view with this id in the layout must be of
    // that type.
    target.advice = Utils.findRequiredViewAsType(source, R.id.advice, "field 'advice'", CustomInput.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", LinearLayout.class);
    // The deny text is first found as a plain View because the same object needs both a listener
    // and a field; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.checkout_deny, "field 'checkoutDeny' and method 'onViewClicked'");
    target.checkoutDeny = Utils.castView(view, R.id.checkout_deny, "field 'checkoutDeny'", TextView.class);
    // Kept so that unbind can still reach the view after target.checkoutDeny has been set to null.
    checkoutDenyView = view;
    // The debouncing listener drops further clicks until the main thread has re-enabled it, so a
    // quick double tap counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the clicked view, so the target tells deny from
        // pass by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as deny: a field, a kept view and a debounced listener.
    view = Utils.findRequiredView(source, R.id.checkout_pass, "field 'checkoutPass' and method 'onViewClicked'");
    target.checkoutPass = Utils.castView(view, R.id.checkout_pass, "field 'checkoutPass'", TextView.class);
    checkoutPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four meter images and the picture row are plain lookups with no listener.
    target.meterIv1 = Utils.findRequiredViewAsType(source, R.id.meter_iv1, "field 'meterIv1'", ImageView.class);
    target.meterIv2 = Utils.findRequiredViewAsType(source, R.id.meter_iv2, "field 'meterIv2'", ImageView.class);
    target.meterIv3 = Utils.findRequiredViewAsType(source, R.id.meter_iv3, "field 'meterIv3'", ImageView.class);
    target.meterIv4 = Utils.findRequiredViewAsType(source, R.id.meter_iv4, "field 'meterIv4'", ImageView.class);
    target.checkoutdetailPicLl = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_pic_ll, "field 'checkoutdetailPicLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the per-field work runs.
    T target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected while the target lives on; the
    // target must not use these fields afterwards.
    target.activity_checkoutdetailcen_header = null;
    target.checkoutdetailcen_name = null;
    target.checkoutdetailcen_payment = null;
    target.checkoutdetailcen_starttime = null;
    target.checkoutdetailcen_endtime = null;
    target.checkoutdetailcen_checkouttime = null;
    target.checkoutdetailcen_checkoutproperty = null;
    target.checkoutdetailcen_checkoutreason = null;
    target.checkoutdetailcen_waternum = null;
    target.checkoutdetailcen_elecnum = null;
    target.checkoutdetailcen_gasnum = null;
    target.checkoutdetailcen_managerpayway = null;
    target.checkoutdetailcen_waterfee = null;
    target.checkoutdetailcen_elecfee = null;
    target.checkoutdetailcen_gasfee = null;
    target.checkoutdetailcen_managerfee = null;
    target.checkoutdetailcen_rubbishfee = null;
    target.checkoutdetailcen_compensation = null;
    target.checkoutdetailcen_cleanfee = null;
    target.checkoutdetailcen_defaultfee = null;
    target.checkoutdetailcen_overtimefee = null;
    target.checkoutdetailcen_deducttotal = null;
    target.checkoutdetailcen_payback = null;
    target.checkoutdetailcen_deduct = null;
    target.checkoutdetailcen_paybacktrue = null;
    target.checkoutdetailcen_remark = null;
    target.checkoutstatus = null;
    target.checkoutstatusRv = null;
    target.energyRv = null;
    target.checkoutState = null;
    target.checkoutresultstate = null;
    target.checkoutDenyreason = null;
    target.oppinion = null;
    target.checkStateLl = null;
    target.advice = null;
    target.check = null;
    target.checkoutDeny = null;
    target.checkoutPass = null;
    target.meterIv1 = null;
    target.meterIv2 = null;
    target.meterIv3 = null;
    target.meterIv4 = null;
    target.checkoutdetailPicLl = null;

    // The listeners capture the target, so leaving them on the views would keep the target
    // reachable from its old views.
    checkoutDenyView.setOnClickListener(null);
    checkoutDenyView = null;
    checkoutPassView.setOnClickListener(null);
    checkoutPassView = null;
  }
}
