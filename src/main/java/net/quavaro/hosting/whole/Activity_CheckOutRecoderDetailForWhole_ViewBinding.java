/*
 * Binds an Activity_CheckOutRecoderDetailForWhole to its layout. The constructor finds each
 * required view under source by id, casts it to the field's type and stores it on target, so once
 * construction succeeds every listed field is non-null. Six views, the four meter images and the
 * pass and deny texts, also get debouncing click listeners that all forward to the single
 * target.onViewClicked with the clicked view. Those six are kept in private fields so that unbind,
 * which may run at most once, can strip their listeners after nulling every target field, and then
 * null target itself.
 */
package net.quavaro.hosting.whole;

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
 * T is bounded by the activity type, so subclasses of Activity_CheckOutRecoderDetailForWhole can
 * reuse this binding unchanged.
 */
public class Activity_CheckOutRecoderDetailForWhole_ViewBinding<T extends Activity_CheckOutRecoderDetailForWhole> implements Unbinder {
  /**
   * Non-null between construction and unbind; null is the marker unbind checks to reject a second
   * call.
   */
  protected T target;

  /**
   * Like the other five private View fields, this exists only so that unbind can reach the view to
   * remove its listener after target.meterIv1 has already been set to null.
   */
  private View meterIv1View;

  private View meterIv2View;

  private View meterIv3View;

  private View meterIv4View;

  private View checkoutPassView;

  private View checkoutDenyView;

  /**
   * Must be called on the main thread. If any lookup throws partway through, the fields assigned
   * before it stay set and the listeners already attached stay attached. No binding object is
   * returned in that case, so unbind can never undo them.
   */
  @UiThread
  public Activity_CheckOutRecoderDetailForWhole_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the uncast View, which both receives the listener
    // and is cast into the target field.
    View view;
    // The quoted string appears only in the exception thrown when the id is missing or the view
    // has a different type; it names the field, not the id.
    target.activity_checkoutdetail_header = Utils.findRequiredViewAsType(source, R.id.activity_checkoutdetail_header, "field 'activity_checkoutdetail_header'", ComHeader.class);
    target.checkoutdetail_name = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_name, "field 'checkoutdetail_name'", TextView.class);
    target.checkoutdetail_payment = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_payment, "field 'checkoutdetail_payment'", TextView.class);
    target.checkoutdetail_starttime = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_starttime, "field 'checkoutdetail_starttime'", TextView.class);
    target.checkoutdetail_endtime = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_endtime, "field 'checkoutdetail_endtime'", TextView.class);
    target.checkoutdetail_checkouttime = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_checkouttime, "field 'checkoutdetail_checkouttime'", TextView.class);
    target.checkoutdetail_checkoutproperty = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_checkoutproperty, "field 'checkoutdetail_checkoutproperty'", TextView.class);
    target.checkoutdetail_checkoutreason = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_checkoutreason, "field 'checkoutdetail_checkoutreason'", TextView.class);
    target.checkoutdetail_fixandreparation = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_fixandreparation, "field 'checkoutdetail_fixandreparation'", TextView.class);
    target.checkoutdetail_paydeposit = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_paydeposit, "field 'checkoutdetail_paydeposit'", TextView.class);
    target.checkoutdetail_left = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_left, "field 'checkoutdetail_left'", TextView.class);
    target.checkoutdetail_tvfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_tvfee, "field 'checkoutdetail_tvfee'", TextView.class);
    target.checkoutdetail_forwaterfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_forwaterfee, "field 'checkoutdetail_forwaterfee'", TextView.class);
    target.checkoutdetail_forelecfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_forelecfee, "field 'checkoutdetail_forelecfee'", TextView.class);
    target.checkoutdetail_forgasfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_forgasfee, "field 'checkoutdetail_forgasfee'", TextView.class);
    target.checkoutdetail_formanagerfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_formanagerfee, "field 'checkoutdetail_formanagerfee'", TextView.class);
    target.checkoutdetail_backfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_backfee, "field 'checkoutdetail_backfee'", TextView.class);
    target.checkoutdetail_waterfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_waterfee, "field 'checkoutdetail_waterfee'", TextView.class);
    target.checkoutdetail_elecfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_elecfee, "field 'checkoutdetail_elecfee'", TextView.class);
    target.checkoutdetail_gasfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_gasfee, "field 'checkoutdetail_gasfee'", TextView.class);
    target.checkoutdetail_forfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_forfee, "field 'checkoutdetail_forfee'", TextView.class);
    target.checkoutdetail_energyfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_energyfee, "field 'checkoutdetail_energyfee'", TextView.class);
    target.checkoutdetail_default = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_default, "field 'checkoutdetail_default'", TextView.class);
    target.checkoutdetail_rubbish = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_rubbish, "field 'checkoutdetail_rubbish'", TextView.class);
    target.checkoutdetail_clean = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_clean, "field 'checkoutdetail_clean'", TextView.class);
    target.checkoutdetail_fix = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_fix, "field 'checkoutdetail_fix'", TextView.class);
    target.checkoutdetail_otherfee = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_otherfee, "field 'checkoutdetail_otherfee'", TextView.class);
    target.checkoutdetail_overtime = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_overtime, "field 'checkoutdetail_overtime'", TextView.class);
    target.checkoutdetail_debt = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_debt, "field 'checkoutdetail_debt'", TextView.class);
    target.checkoutdetail_otherfeetotal = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_otherfeetotal, "field 'checkoutdetail_otherfeetotal'", TextView.class);
    target.checkoutdetail_backtotal = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_backtotal, "field 'checkoutdetail_backtotal'", TextView.class);
    // The four meter images share one click handler, so inside onViewClicked the view passed as p0
    // is the only thing that says which image was tapped.
    view = Utils.findRequiredView(source, R.id.meter_iv1, "field 'meterIv1' and method 'onViewClicked'");
    target.meterIv1 = Utils.castView(view, R.id.meter_iv1, "field 'meterIv1'", ImageView.class);
    // Stored before the listener is set, giving unbind a handle to this view even though it clears
    // target.meterIv1 first.
    meterIv1View = view;
    // The debouncing base class drops a click that arrives right after another on any debounced
    // view, then calls doClick, which forwards here to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meter_iv2, "field 'meterIv2' and method 'onViewClicked'");
    target.meterIv2 = Utils.castView(view, R.id.meter_iv2, "field 'meterIv2'", ImageView.class);
    meterIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meter_iv3, "field 'meterIv3' and method 'onViewClicked'");
    target.meterIv3 = Utils.castView(view, R.id.meter_iv3, "field 'meterIv3'", ImageView.class);
    meterIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meter_iv4, "field 'meterIv4' and method 'onViewClicked'");
    target.meterIv4 = Utils.castView(view, R.id.meter_iv4, "field 'meterIv4'", ImageView.class);
    meterIv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to these views, so unbind only has to null their fields and has no
    // private handle for them.
    target.checkoutdetail_pic_ll = Utils.findRequiredViewAsType(source, R.id.checkoutdetail_pic_ll, "field 'checkoutdetail_pic_ll'", LinearLayout.class);
    target.checkoutstatusRv = Utils.findRequiredViewAsType(source, R.id.checkoutstatus_rv, "field 'checkoutstatusRv'", RecyclerView.class);
    target.checkoutstatus = Utils.findRequiredViewAsType(source, R.id.checkoutstatus, "field 'checkoutstatus'", LinearLayout.class);
    // checkoutPass and checkoutDeny are TextViews, not buttons, but the listener makes them
    // clickable. Their clicks go into the same onViewClicked as the meter images.
    view = Utils.findRequiredView(source, R.id.checkout_pass, "field 'checkoutPass' and method 'onViewClicked'");
    target.checkoutPass = Utils.castView(view, R.id.checkout_pass, "field 'checkoutPass'", TextView.class);
    checkoutPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_deny, "field 'checkoutDeny' and method 'onViewClicked'");
    target.checkoutDeny = Utils.castView(view, R.id.checkout_deny, "field 'checkoutDeny'", TextView.class);
    checkoutDenyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", LinearLayout.class);
    target.energyRv = Utils.findRequiredViewAsType(source, R.id.energy_rv, "field 'energyRv'", RecyclerView.class);
    target.advice = Utils.findRequiredViewAsType(source, R.id.advice, "field 'advice'", CustomInput.class);
    target.checkoutState = Utils.findRequiredViewAsType(source, R.id.checkout_state, "field 'checkoutState'", ImageView.class);
    target.checkoutDenyreason = Utils.findRequiredViewAsType(source, R.id.checkout_denyreason, "field 'checkoutDenyreason'", TextView.class);
    target.oppinion = Utils.findRequiredViewAsType(source, R.id.oppinion, "field 'oppinion'", TextView.class);
    target.checkoutresultstate = Utils.findRequiredViewAsType(source, R.id.checkoutresultstate, "field 'checkoutresultstate'", TextView.class);
    // Last lookup; when the constructor returns normally, every field bound above holds a view
    // from source until unbind runs.
    target.checkStateLl = Utils.findRequiredViewAsType(source, R.id.check_state_ll, "field 'checkStateLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so that the guard and every assignment below use one reference.
    T target = this.target;
    // target is only null after an earlier unbind, so a repeated call throws here before any field
    // or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block, any activity code that still reads one of these fields sees null rather
    // than a view from the old layout.
    target.activity_checkoutdetail_header = null;
    target.checkoutdetail_name = null;
    target.checkoutdetail_payment = null;
    target.checkoutdetail_starttime = null;
    target.checkoutdetail_endtime = null;
    target.checkoutdetail_checkouttime = null;
    target.checkoutdetail_checkoutproperty = null;
    target.checkoutdetail_checkoutreason = null;
    target.checkoutdetail_fixandreparation = null;
    target.checkoutdetail_paydeposit = null;
    target.checkoutdetail_left = null;
    target.checkoutdetail_tvfee = null;
    target.checkoutdetail_forwaterfee = null;
    target.checkoutdetail_forelecfee = null;
    target.checkoutdetail_forgasfee = null;
    target.checkoutdetail_formanagerfee = null;
    target.checkoutdetail_backfee = null;
    target.checkoutdetail_waterfee = null;
    target.checkoutdetail_elecfee = null;
    target.checkoutdetail_gasfee = null;
    target.checkoutdetail_forfee = null;
    target.checkoutdetail_energyfee = null;
    target.checkoutdetail_default = null;
    target.checkoutdetail_rubbish = null;
    target.checkoutdetail_clean = null;
    target.checkoutdetail_fix = null;
    target.checkoutdetail_otherfee = null;
    target.checkoutdetail_overtime = null;
    target.checkoutdetail_debt = null;
    target.checkoutdetail_otherfeetotal = null;
    target.checkoutdetail_backtotal = null;
    target.meterIv1 = null;
    target.meterIv2 = null;
    target.meterIv3 = null;
    target.meterIv4 = null;
    target.checkoutdetail_pic_ll = null;
    target.checkoutstatusRv = null;
    target.checkoutstatus = null;
    target.checkoutPass = null;
    target.checkoutDeny = null;
    target.check = null;
    target.energyRv = null;
    target.advice = null;
    target.checkoutState = null;
    target.checkoutDenyreason = null;
    target.oppinion = null;
    target.checkoutresultstate = null;
    target.checkStateLl = null;

    // Each anonymous listener captures target. Detaching all six lets the views stop holding the
    // activity, and nulling the handles releases the views from this binding.
    meterIv1View.setOnClickListener(null);
    meterIv1View = null;
    meterIv2View.setOnClickListener(null);
    meterIv2View = null;
    meterIv3View.setOnClickListener(null);
    meterIv3View = null;
    meterIv4View.setOnClickListener(null);
    meterIv4View = null;
    checkoutPassView.setOnClickListener(null);
    checkoutPassView = null;
    checkoutDenyView.setOnClickListener(null);
    checkoutDenyView = null;

    // Done last, so that a failure in the clearing above leaves target set and the guard does not
    // yet report the bindings as cleared.
    this.target = null;
  }
}
