/*
 * Binds a SettingApprovalBatchFragment to its layout. The constructor finds and type-casts the
 * nine row views and the save view into the fragment's fields, and routes clicks on save to
 * onViewClicked through a debounced listener. unbind, which the fragment calls from onDestroyView,
 * nulls those fields, detaches the listener and clears the target; it throws if called a second
 * time.
 */
package net.quavaro.hosting.home.approvalrules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class SettingApprovalBatchFragment_ViewBinding<T extends SettingApprovalBatchFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  /**
   * The save view, kept only so unbind can detach its listener.
   */
  private View view7f080140;

  @UiThread
  public SettingApprovalBatchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the field if the id is missing or the
    // view has a different type.
    target.row1Edit1 = Utils.findRequiredViewAsType(source, R.id.row1_edit1, "field 'row1Edit1'", AutoCompleteTextView.class);
    target.row1Edit2 = Utils.findRequiredViewAsType(source, R.id.row1_edit2, "field 'row1Edit2'", AutoCompleteTextView.class);
    target.row1 = Utils.findRequiredViewAsType(source, R.id.row1, "field 'row1'", LinearLayout.class);
    target.row2Edit1 = Utils.findRequiredViewAsType(source, R.id.row2_edit1, "field 'row2Edit1'", AutoCompleteTextView.class);
    target.row2Edit2 = Utils.findRequiredViewAsType(source, R.id.row2_edit2, "field 'row2Edit2'", AutoCompleteTextView.class);
    target.row2 = Utils.findRequiredViewAsType(source, R.id.row2, "field 'row2'", LinearLayout.class);
    target.row3Edit1 = Utils.findRequiredViewAsType(source, R.id.row3_edit1, "field 'row3Edit1'", AutoCompleteTextView.class);
    target.row3Edit2 = Utils.findRequiredViewAsType(source, R.id.row3_edit2, "field 'row3Edit2'", AutoCompleteTextView.class);
    target.row3 = Utils.findRequiredViewAsType(source, R.id.row3, "field 'row3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f080140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.row1Edit1 = null;
    target.row1Edit2 = null;
    target.row1 = null;
    target.row2Edit1 = null;
    target.row2Edit2 = null;
    target.row2 = null;
    target.row3Edit1 = null;
    target.row3Edit2 = null;
    target.row3 = null;
    target.save = null;

    // Detaching drops the listener's captured reference to the fragment.
    view7f080140.setOnClickListener(null);
    view7f080140 = null;

    this.target = null;
  }
}
