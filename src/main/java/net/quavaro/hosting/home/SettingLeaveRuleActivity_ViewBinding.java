/*
 * Binds SettingLeaveRuleActivity's views by id and routes clicks on the two tab buttons and the
 * sync button to its onViewClicked; unbind undoes all of it. The constructor runs once for a view
 * tree, and unbind may follow once, because a second call finds target null and throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.xListView.XListView;
import net.quavaro.hosting.view.ComHeader;

public class SettingLeaveRuleActivity_ViewBinding<T extends SettingLeaveRuleActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps each clickable view so unbind can detach its listener after the target's fields are
   * nulled.
   */
  private View view2131690269;

  private View view2131690270;

  private View view2131690276;

  @UiThread
  public SettingLeaveRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a missing
    // view is reported at bind time.
    view = Utils.findRequiredView(source, R.id.tab_content_cb1, "field 'tabContentCb1' and method 'onViewClicked'");
    target.tabContentCb1 = Utils.castView(view, R.id.tab_content_cb1, "field 'tabContentCb1'", RadioButton.class);
    view2131690269 = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap opens only one popup or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_content_cb2, "field 'tabContentCb2' and method 'onViewClicked'");
    target.tabContentCb2 = Utils.castView(view, R.id.tab_content_cb2, "field 'tabContentCb2'", RadioButton.class);
    view2131690270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
    target.tabSearchEt = Utils.findRequiredViewAsType(source, R.id.tab_search_et, "field 'tabSearchEt'", EditText.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", RadioGroup.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    target.navigationLine1 = Utils.findRequiredViewAsType(source, R.id.navigation_line1, "field 'navigationLine1'", RadioButton.class);
    target.navigationLine2 = Utils.findRequiredViewAsType(source, R.id.navigation_line2, "field 'navigationLine2'", RadioButton.class);
    target.navigationLine3 = Utils.findRequiredViewAsType(source, R.id.navigation_line3, "field 'navigationLine3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.sys_btn, "field 'sysBtn' and method 'onViewClicked'");
    target.sysBtn = Utils.castView(view, R.id.sys_btn, "field 'sysBtn'", Button.class);
    view2131690276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.head, "field 'header'", ComHeader.class);
    target.navigationRg = Utils.findRequiredViewAsType(source, R.id.navigation_rg, "field 'navigationRg'", RadioGroup.class);
  }

  /**
   * Clears every bound field on the activity, so later reads of those fields see null. It then
   * removes the click listeners so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabContentCb1 = null;
    target.tabContentCb2 = null;
    target.tabSearchEt = null;
    target.tabContainer = null;
    target.listview = null;
    target.navigationLine1 = null;
    target.navigationLine2 = null;
    target.navigationLine3 = null;
    target.sysBtn = null;
    target.header = null;
    target.navigationRg = null;

    view2131690269.setOnClickListener(null);
    view2131690269 = null;
    view2131690270.setOnClickListener(null);
    view2131690270 = null;
    view2131690276.setOnClickListener(null);
    view2131690276 = null;

    this.target = null;
  }
}
