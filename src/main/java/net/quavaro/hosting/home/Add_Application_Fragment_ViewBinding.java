/*
 * Wires seven rows of Add_Application_Fragment's layout to its onClickButter, passing the tapped
 * view so the fragment can switch on its id, and removes those listeners in unbind. None of the
 * rows is assigned to a fragment field; the stored views exist only so unbind can reach them. Each
 * row must be present in source, or the constructor throws before the remaining rows are wired.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class Add_Application_Fragment_ViewBinding<T extends Add_Application_Fragment> implements Unbinder {
  protected T target;

  /**
   * Declared in a different order from the wiring below, where the reimbursement row comes fourth;
   * unbind follows the wiring order.
   */
  private View view2131691386;
  private View view2131691387;
  private View view2131691388;
  private View view2131691393;
  private View view2131691389;
  private View view2131691390;
  private View view2131691391;

  @UiThread
  public Add_Application_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because the row has no field; it appears in the
    // exception if ll_leave_approved is missing from source.
    view = Utils.findRequiredView(source, R.id.ll_leave_approved, "method 'onClickButter'");
    view2131691386 = view;
    // Each row gets its own debouncing listener, and all of them call the same onClickButter with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nocard_approved, "method 'onClickButter'");
    view2131691387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_approved, "method 'onClickButter'");
    view2131691388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reimbursement_application, "method 'onClickButter'");
    view2131691393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maintenance_items_purchase, "method 'onClickButter'");
    view2131691389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_office_supplies_purchase, "method 'onClickButter'");
    view2131691390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_purchase, "method 'onClickButter'");
    view2131691391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only record that the binding is live; once it is null, any
    // further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener captures target, so it is cleared before the view reference is dropped; since
    // this binding set no fields on the fragment, only listeners need clearing.
    view2131691386.setOnClickListener(null);
    view2131691386 = null;
    view2131691387.setOnClickListener(null);
    view2131691387 = null;
    view2131691388.setOnClickListener(null);
    view2131691388 = null;
    view2131691393.setOnClickListener(null);
    view2131691393 = null;
    view2131691389.setOnClickListener(null);
    view2131691389 = null;
    view2131691390.setOnClickListener(null);
    view2131691390 = null;
    view2131691391.setOnClickListener(null);
    view2131691391 = null;

    // Set last, after all seven listeners are gone, so the check above rejects a repeated call.
    this.target = null;
  }
}
