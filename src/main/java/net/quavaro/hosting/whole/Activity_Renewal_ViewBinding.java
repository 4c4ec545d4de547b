/*
 * Connects the view fields of an Activity_Renewal to the views inside an inflated layout and sends
 * clicks on twelve of those views to the activity's one onViewClicked method. The constructor
 * looks up each id under source and checks its type before storing it on target. For each
 * clickable view it also keeps the view in a private field and installs a debouncing click
 * listener. unbind undoes this: it nulls every target field, removes the twelve listeners through
 * the kept references and clears target, so a second unbind throws. Construct it once on the UI
 * thread after the layout is in place, and unbind once at teardown.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

/**
 * The type parameter lets the same binder fill an Activity_Renewal or any subclass of it, since it
 * only touches fields and onViewClicked declared on Activity_Renewal.
 */
public class Activity_Renewal_ViewBinding<T extends Activity_Renewal> implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it is non-null from construction until unbind
   * sets it to null, and that null is what unbind checks to reject a repeated call.
   */
  protected T target;

  /**
   * Each of these twelve fields holds one clickable view, stored only so unbind can remove its
   * listener later. Each is set exactly once in the constructor, right after the view is found and
   * right before its listener is attached, so every listener installed has a matching field.
   */
  private View view2131690369;

  private View view2131690381;

  private View view2131690432;

  private View view2131690377;

  private View view2131690378;

  private View view2131690379;

  private View view2131690380;

  private View view2131690386;

  private View view2131690387;

  private View view2131690388;

  private View view2131690389;

  private View view2131690392;

  @UiThread
  public Activity_Renewal_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so it can be both stored on target and
    // given a listener without a second lookup.
    View view;
    target.activity_renewal_header = Utils.findRequiredViewAsType(source, R.id.activity_renewal_header, "field 'activity_renewal_header'", ComHeader.class);
    target.activity_renewal_recordtime = Utils.findRequiredViewAsType(source, R.id.activity_renewal_recordtime, "field 'activity_renewal_recordtime'", TextView.class);
    // Found as a plain View first, then cast in the next step. The description mentions both the
    // field and the method, so a failure message points at both uses of this id.
    view = Utils.findRequiredView(source, R.id.activity_renewal_starttime, "field 'activity_renewal_starttime' and method 'onViewClicked'");
    target.activity_renewal_starttime = Utils.castView(view, R.id.activity_renewal_starttime, "field 'activity_renewal_starttime'", TextView.class);
    // Saved before the listener is attached so unbind can later clear this exact view even after
    // target's field has been nulled.
    view2131690369 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call this same method with the tapped view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_renewal_endtime, "field 'activity_renewal_endtime' and method 'onViewClicked'");
    target.activity_renewal_endtime = Utils.castView(view, R.id.activity_renewal_endtime, "field 'activity_renewal_endtime'", TextView.class);
    view2131690381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six inputs are the project's CustomInput type rather than EditText. If the layout
    // declares a different class for any of these ids, the checked lookup throws here.
    target.activity_renewal_signprice = Utils.findRequiredViewAsType(source, R.id.activity_renewal_signprice, "field 'activity_renewal_signprice'", CustomInput.class);
    target.activity_renewal_managementfee_et = Utils.findRequiredViewAsType(source, R.id.activity_renewal_managementfee_et, "field 'activity_renewal_managementfee_et'", CustomInput.class);
    target.activity_renewal_prestorefee_et = Utils.findRequiredViewAsType(source, R.id.activity_renewal_prestorefee_et, "field 'activity_renewal_prestorefee_et'", CustomInput.class);
    target.activity_renewal_serverfee_et = Utils.findRequiredViewAsType(source, R.id.activity_renewal_serverfee_et, "field 'activity_renewal_serverfee_et'", CustomInput.class);
    target.activity_renewal_otherfee_et = Utils.findRequiredViewAsType(source, R.id.activity_renewal_otherfee_et, "field 'activity_renewal_otherfee_et'", CustomInput.class);
    target.activity_renewal_remark = Utils.findRequiredViewAsType(source, R.id.activity_renewal_remark, "field 'activity_renewal_remark'", CustomInput.class);
    view = Utils.findRequiredView(source, R.id.activity_renewal_save_tv, "field 'activity_renewal_save_tv' and method 'onViewClicked'");
    target.activity_renewal_save_tv = Utils.castView(view, R.id.activity_renewal_save_tv, "field 'activity_renewal_save_tv'", TextView.class);
    view2131690432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handling: five EditTexts, the type label and the deposit row.
    // They are only bound, and the activity reads or changes them directly.
    target.depositEt = Utils.findRequiredViewAsType(source, R.id.deposit_et, "field 'depositEt'", EditText.class);
    target.ageEt = Utils.findRequiredViewAsType(source, R.id.age_et, "field 'ageEt'", EditText.class);
    target.dianbiaoEt = Utils.findRequiredViewAsType(source, R.id.dianbiao_et, "field 'dianbiaoEt'", EditText.class);
    target.jobEt = Utils.findRequiredViewAsType(source, R.id.job_et, "field 'jobEt'", EditText.class);
    target.qqOrChatEt = Utils.findRequiredViewAsType(source, R.id.qq_or_chat_et, "field 'qqOrChatEt'", EditText.class);
    target.activityRenewalType = Utils.findRequiredViewAsType(source, R.id.activity_renewal_type, "field 'activityRenewalType'", TextView.class);
    target.depositLl = Utils.findRequiredViewAsType(source, R.id.deposit_ll, "field 'depositLl'", LinearLayout.class);
    // The four constract_selection views are handled the same way as the date fields: found, cast
    // to TextView, stored, and given a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.constract_selection_1, "field 'constract_selection_1' and method 'onViewClicked'");
    target.constract_selection_1 = Utils.castView(view, R.id.constract_selection_1, "field 'constract_selection_1'", TextView.class);
    view2131690377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_selection_2, "field 'constract_selection_2' and method 'onViewClicked'");
    target.constract_selection_2 = Utils.castView(view, R.id.constract_selection_2, "field 'constract_selection_2'", TextView.class);
    view2131690378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_selection_3, "field 'constract_selection_3' and method 'onViewClicked'");
    target.constract_selection_3 = Utils.castView(view, R.id.constract_selection_3, "field 'constract_selection_3'", TextView.class);
    view2131690379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_selection_4, "field 'constract_selection_4' and method 'onViewClicked'");
    target.constract_selection_4 = Utils.castView(view, R.id.constract_selection_4, "field 'constract_selection_4'", TextView.class);
    view2131690380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four payway_selection views follow the same pattern, which brings the listener count to
    // eleven before saleer_tv.
    view = Utils.findRequiredView(source, R.id.payway_selection_1, "field 'payway_selection_1' and method 'onViewClicked'");
    target.payway_selection_1 = Utils.castView(view, R.id.payway_selection_1, "field 'payway_selection_1'", TextView.class);
    view2131690386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payway_selection_2, "field 'payway_selection_2' and method 'onViewClicked'");
    target.payway_selection_2 = Utils.castView(view, R.id.payway_selection_2, "field 'payway_selection_2'", TextView.class);
    view2131690387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payway_selection_3, "field 'payway_selection_3' and method 'onViewClicked'");
    target.payway_selection_3 = Utils.castView(view, R.id.payway_selection_3, "field 'payway_selection_3'", TextView.class);
    view2131690388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payway_selection_4, "field 'payway_selection_4' and method 'onViewClicked'");
    target.payway_selection_4 = Utils.castView(view, R.id.payway_selection_4, "field 'payway_selection_4'", TextView.class);
    view2131690389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to renewalShareLl the views are only bound as fields, mostly LinearLayout rows
    // plus a few EditTexts. No listeners are attached, so unbind only nulls them and never touches
    // their click handlers.
    target.renewal_managementfee_ll = Utils.findRequiredViewAsType(source, R.id.renewal_managementfee_ll, "field 'renewal_managementfee_ll'", LinearLayout.class);
    target.renewal_prestorefee_ll = Utils.findRequiredViewAsType(source, R.id.renewal_prestorefee_ll, "field 'renewal_prestorefee_ll'", LinearLayout.class);
    target.renewal_serverfee_ll = Utils.findRequiredViewAsType(source, R.id.renewal_serverfee_ll, "field 'renewal_serverfee_ll'", LinearLayout.class);
    target.renewal_otherfee_ll = Utils.findRequiredViewAsType(source, R.id.renewal_otherfee_ll, "field 'renewal_otherfee_ll'", LinearLayout.class);
    target.third_et = Utils.findRequiredViewAsType(source, R.id.third_et, "field 'third_et'", EditText.class);
    target.renewal_third_ll = Utils.findRequiredViewAsType(source, R.id.renewal_third_ll, "field 'renewal_third_ll'", LinearLayout.class);
    target.personnum_et = Utils.findRequiredViewAsType(source, R.id.personnum_et, "field 'personnum_et'", EditText.class);
    target.renewal_person_ll = Utils.findRequiredViewAsType(source, R.id.renewal_person_ll, "field 'renewal_person_ll'", LinearLayout.class);
    target.renewal_way_ll = Utils.findRequiredViewAsType(source, R.id.renewal_way_ll, "field 'renewal_way_ll'", LinearLayout.class);
    target.address_et = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'address_et'", EditText.class);
    target.renewal_coaddress_ll = Utils.findRequiredViewAsType(source, R.id.renewal_coaddress_ll, "field 'renewal_coaddress_ll'", LinearLayout.class);
    target.renewal_job_ll = Utils.findRequiredViewAsType(source, R.id.renewal_job_ll, "field 'renewal_job_ll'", LinearLayout.class);
    target.renewal_qq_ll = Utils.findRequiredViewAsType(source, R.id.renewal_qq_ll, "field 'renewal_qq_ll'", LinearLayout.class);
    target.gate_et = Utils.findRequiredViewAsType(source, R.id.gate_et, "field 'gate_et'", EditText.class);
    target.renewal_gate_ll = Utils.findRequiredViewAsType(source, R.id.renewal_gate_ll, "field 'renewal_gate_ll'", LinearLayout.class);
    target.renewalAgeLl = Utils.findRequiredViewAsType(source, R.id.renewal_age_ll, "field 'renewalAgeLl'", LinearLayout.class);
    target.renewalSexLl = Utils.findRequiredViewAsType(source, R.id.renewal_sex_ll, "field 'renewalSexLl'", LinearLayout.class);
    target.renewalElecLl = Utils.findRequiredViewAsType(source, R.id.renewal_elec_ll, "field 'renewalElecLl'", LinearLayout.class);
    target.renewalWholeLl = Utils.findRequiredViewAsType(source, R.id.renewal_whole_ll, "field 'renewalWholeLl'", LinearLayout.class);
    target.renewalShareLl = Utils.findRequiredViewAsType(source, R.id.renewal_share_ll, "field 'renewalShareLl'", LinearLayout.class);
    // Twelfth and last clickable view; its reference goes in view2131690392 so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.saleer_tv, "field 'saleerTv' and method 'onViewClicked'");
    target.saleerTv = Utils.castView(view, R.id.saleer_tv, "field 'saleerTv'", TextView.class);
    view2131690392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can be cleared through it while this.target is reset only at
    // the very end.
    T target = this.target;
    // A second unbind, or one after a failed clear, lands here, because the last step of a
    // successful unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is set to null so the activity no longer holds any of the views once the
    // screen is torn down.
    target.activity_renewal_header = null;
    target.activity_renewal_recordtime = null;
    target.activity_renewal_starttime = null;
    target.activity_renewal_endtime = null;
    target.activity_renewal_signprice = null;
    target.activity_renewal_managementfee_et = null;
    target.activity_renewal_prestorefee_et = null;
    target.activity_renewal_serverfee_et = null;
    target.activity_renewal_otherfee_et = null;
    target.activity_renewal_remark = null;
    target.activity_renewal_save_tv = null;
    target.depositEt = null;
    target.ageEt = null;
    target.dianbiaoEt = null;
    target.jobEt = null;
    target.qqOrChatEt = null;
    target.activityRenewalType = null;
    target.depositLl = null;
    target.constract_selection_1 = null;
    target.constract_selection_2 = null;
    target.constract_selection_3 = null;
    target.constract_selection_4 = null;
    target.payway_selection_1 = null;
    target.payway_selection_2 = null;
    target.payway_selection_3 = null;
    target.payway_selection_4 = null;
    target.renewal_managementfee_ll = null;
    target.renewal_prestorefee_ll = null;
    target.renewal_serverfee_ll = null;
    target.renewal_otherfee_ll = null;
    target.third_et = null;
    target.renewal_third_ll = null;
    target.personnum_et = null;
    target.renewal_person_ll = null;
    target.renewal_way_ll = null;
    target.address_et = null;
    target.renewal_coaddress_ll = null;
    target.renewal_job_ll = null;
    target.renewal_qq_ll = null;
    target.gate_et = null;
    target.renewal_gate_ll = null;
    target.renewalAgeLl = null;
    target.renewalSexLl = null;
    target.renewalElecLl = null;
    target.renewalWholeLl = null;
    target.renewalShareLl = null;
    target.saleerTv = null;

    // Listeners are removed through the kept references because target's own fields were just
    // nulled. Each anonymous listener captures target, so leaving one attached would keep the
    // activity reachable from its view.
    view2131690369.setOnClickListener(null);
    view2131690369 = null;
    view2131690381.setOnClickListener(null);
    view2131690381 = null;
    view2131690432.setOnClickListener(null);
    view2131690432 = null;
    view2131690377.setOnClickListener(null);
    view2131690377 = null;
    view2131690378.setOnClickListener(null);
    view2131690378 = null;
    view2131690379.setOnClickListener(null);
    view2131690379 = null;
    view2131690380.setOnClickListener(null);
    view2131690380 = null;
    view2131690386.setOnClickListener(null);
    view2131690386 = null;
    view2131690387.setOnClickListener(null);
    view2131690387 = null;
    view2131690388.setOnClickListener(null);
    view2131690388 = null;
    view2131690389.setOnClickListener(null);
    view2131690389 = null;
    view2131690392.setOnClickListener(null);
    view2131690392 = null;

    // Cleared last, after all fields and listeners are released; this is the state the null check
    // above relies on.
    this.target = null;
  }
}
