/*
 * Wires a SettingOtherRuleActivity to its inflated views. The constructor looks up each required
 * view in source, casts it, and stores it in the target's fields. It also hooks the two tab radio
 * buttons to the target's onViewClicked through debounced listeners. unbind reverses all of this
 * by nulling every target field, detaching both listeners and dropping the target, so it can run
 * only once after construction.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.view.ComHeader;

public class SettingOtherRuleActivity_ViewBinding<T extends SettingOtherRuleActivity> implements Unbinder {
  /**
   * Set by the constructor and held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the first tab button.
   */
  private View view7f0800e9;

  private View view7f0800e7;

  @UiThread
  public SettingOtherRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so a
    // layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tab_content_cb1, "field 'tabContentCb1' and method 'onViewClicked'");
    target.tabContentCb1 = Utils.castView(view, R.id.tab_content_cb1, "field 'tabContentCb1'", RadioButton.class);
    view7f0800e9 = view;
    // Both tab buttons share the target's onViewClicked and pass the clicked view, so the target
    // can tell them apart; the debouncing listener suppresses repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_content_cb2, "field 'tabContentCb2' and method 'onViewClicked'");
    target.tabContentCb2 = Utils.castView(view, R.id.tab_content_cb2, "field 'tabContentCb2'", RadioButton.class);
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabSearchEt = Utils.findRequiredViewAsType(source, R.id.tab_search_et, "field 'tabSearchEt'", EditText.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", RadioGroup.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    target.navigationLine1 = Utils.findRequiredViewAsType(source, R.id.navigation_line1, "field 'navigationLine1'", RadioButton.class);
    target.navigationLine2 = Utils.findRequiredViewAsType(source, R.id.navigation_line2, "field 'navigationLine2'", RadioButton.class);
    target.navigationLine3 = Utils.findRequiredViewAsType(source, R.id.navigation_line3, "field 'navigationLine3'", RadioButton.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.head, "field 'header'", ComHeader.class);
    target.navigationRg = Utils.findRequiredViewAsType(source, R.id.navigation_rg, "field 'navigationRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabContentCb1 = null;
    target.tabContentCb2 = null;
    target.tabSearchEt = null;
    target.tabContainer = null;
    target.listview = null;
    target.navigationLine1 = null;
    target.navigationLine2 = null;
    target.navigationLine3 = null;
    target.header = null;
    target.navigationRg = null;

    // Removing the listeners releases the anonymous classes' captured reference to the target.
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;

    this.target = null;
  }
}
