/*
 * Binds a DataTotalActivity's view fields and click handling to its layout. The constructor finds
 * each view by id and casts it to its field's type. For each clickable view it installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked with the clicked view, and keeps
 * that view in one of the view fields so unbind can detach its listener. unbind clears every bound
 * field, removes the fourteen listeners and then drops target; it may run only once.
 */
package net.quavaro.hosting.datareport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.SelectHeadButton;

/**
 * T may be DataTotalActivity or a subclass of it; the reference is held until unbind.
 */
public class DataTotalActivity_ViewBinding<T extends DataTotalActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clicked view so unbind can remove its listener; the activity
   * fields cannot do this alone, since one clicked view has no field on the activity.
   */
  private View view2131689901;
  private View view2131689902;
  private View view2131689903;
  private View view2131689904;
  private View view2131689905;
  private View view2131689906;
  private View view2131689907;
  private View view2131689908;
  private View view2131689909;
  private View view2131689910;
  private View view2131689911;
  private View view2131689912;
  private View view2131689913;
  private View view2131689914;

  @UiThread
  public DataTotalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every lookup before being cast, stored and given its listener.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id used here must exist.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
    // castView checks the found view's type and fails with the field description when it does not
    // match.
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689901 = view;
    // DebouncingOnClickListener ignores clicks that follow the first one before the main thread
    // re-enables them, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here goes to the same onViewClicked, which receives the clicked
        // view and so can tell the views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onViewClicked'");
    // rightBtn is typed as SelectHeadButton, so the title_right_btn view in the layout must be of
    // that class.
    target.rightBtn = Utils.castView(view, R.id.title_right_btn, "field 'rightBtn'", SelectHeadButton.class);
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bartop, typeDispersalLL and typeFocusLL are only looked up and typed; they get no listener
    // and need no kept view.
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
    target.typeDispersalLL = Utils.findRequiredViewAsType(source, R.id.type_dispersal, "field 'typeDispersalLL'", LinearLayout.class);
    target.typeFocusLL = Utils.findRequiredViewAsType(source, R.id.type_focus, "field 'typeFocusLL'", LinearLayout.class);
    // From here on, each clickable view follows the same steps as the back button: find, cast into
    // its field, keep, then listen.
    view = Utils.findRequiredView(source, R.id.outHoseAchievement, "field 'outHoseAchievement' and method 'onViewClicked'");
    target.outHoseAchievement = Utils.castView(view, R.id.outHoseAchievement, "field 'outHoseAchievement'", TextView.class);
    view2131689903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.incomeHoseAchievement, "field 'incomeHoseAchievement' and method 'onViewClicked'");
    target.incomeHoseAchievement = Utils.castView(view, R.id.incomeHoseAchievement, "field 'incomeHoseAchievement'", TextView.class);
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renter_renew, "field 'renterRenew' and method 'onViewClicked'");
    target.renterRenew = Utils.castView(view, R.id.renter_renew, "field 'renterRenew'", TextView.class);
    view2131689905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.landlord_renew, "field 'landlordRenew' and method 'onViewClicked'");
    target.landlordRenew = Utils.castView(view, R.id.landlord_renew, "field 'landlordRenew'", TextView.class);
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newRentAchievement, "field 'newRentAchievement' and method 'onViewClicked'");
    target.newRentAchievement = Utils.castView(view, R.id.newRentAchievement, "field 'newRentAchievement'", TextView.class);
    view2131689907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // renterRenewFocus forwards to the same handler as renterRenew; only the view passed in
    // differs.
    view = Utils.findRequiredView(source, R.id.renter_renew_focus, "field 'renterRenewFocus' and method 'onViewClicked'");
    target.renterRenewFocus = Utils.castView(view, R.id.renter_renew_focus, "field 'renterRenewFocus'", TextView.class);
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.revecive_rent, "field 'reveciveRent' and method 'onViewClicked'");
    target.reveciveRent = Utils.castView(view, R.id.revecive_rent, "field 'reveciveRent'", TextView.class);
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_rent, "field 'paymentRent' and method 'onViewClicked'");
    target.paymentRent = Utils.castView(view, R.id.payment_rent, "field 'paymentRent'", TextView.class);
    view2131689910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renter_arrears, "field 'renterArrears' and method 'onViewClicked'");
    target.renterArrears = Utils.castView(view, R.id.renter_arrears, "field 'renterArrears'", TextView.class);
    view2131689911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // renter_newrent has no field on the activity; it is found only to be clicked, and
    // view2131689912 is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.renter_newrent, "method 'onViewClicked'");
    view2131689912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_renter, "field 'checkoutRenter' and method 'onViewClicked'");
    target.checkoutRenter = Utils.castView(view, R.id.checkout_renter, "field 'checkoutRenter'", TextView.class);
    view2131689913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_host, "field 'checkoutHost' and method 'onViewClicked'");
    target.checkoutHost = Utils.castView(view, R.id.checkout_host, "field 'checkoutHost'", TextView.class);
    view2131689914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView140 is only looked up and typed; it gets no listener.
    target.textView140 = Utils.findRequiredViewAsType(source, R.id.textView140, "field 'textView140'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, in any order, since none depends on
    // another.
    target.backbtn = null;
    target.rightBtn = null;
    target.bartop = null;
    target.typeDispersalLL = null;
    target.typeFocusLL = null;
    target.outHoseAchievement = null;
    target.incomeHoseAchievement = null;
    target.renterRenew = null;
    target.landlordRenew = null;
    target.newRentAchievement = null;
    target.renterRenewFocus = null;
    target.reveciveRent = null;
    target.paymentRent = null;
    target.renterArrears = null;
    target.checkoutRenter = null;
    target.checkoutHost = null;
    target.textView140 = null;

    // Each listener holds target, so it is removed from its view; otherwise a view that outlives
    // the activity would keep the activity reachable.
    view2131689901.setOnClickListener(null);
    view2131689901 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689903.setOnClickListener(null);
    view2131689903 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
    view2131689905.setOnClickListener(null);
    view2131689905 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689907.setOnClickListener(null);
    view2131689907 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;
    view2131689909.setOnClickListener(null);
    view2131689909 = null;
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131689911.setOnClickListener(null);
    view2131689911 = null;
    // This is the only place the renter_newrent listener is detached, because the activity has no
    // field for that view.
    view2131689912.setOnClickListener(null);
    view2131689912 = null;
    view2131689913.setOnClickListener(null);
    view2131689913 = null;
    view2131689914.setOnClickListener(null);
    view2131689914 = null;

    // Cleared last; it marks the binding as unbound for the check at the top.
    this.target = null;
  }
}
