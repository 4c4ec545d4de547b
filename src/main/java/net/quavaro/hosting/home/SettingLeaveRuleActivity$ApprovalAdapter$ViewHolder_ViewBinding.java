/*
 * Binds six views of one store row into its holder at construction and nulls them in unbind; every
 * lookup is required.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Fills one store row of the approver rules (item_setting_approval_list).
 */
public class SettingLeaveRuleActivity$ApprovalAdapter$ViewHolder_ViewBinding<T extends SettingLeaveRuleActivity.ApprovalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SettingLeaveRuleActivity$ApprovalAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the quoted field.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.noSetting = Utils.findRequiredViewAsType(source, R.id.no_setting, "field 'noSetting'", TextView.class);
    // operarion and expend are bound as LinearLayouts, so those views in the layout must be
    // LinearLayouts.
    target.operarion = Utils.findRequiredViewAsType(source, R.id.operarion, "field 'operarion'", LinearLayout.class);
    target.expend = Utils.findRequiredViewAsType(source, R.id.expend, "field 'expend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopName = null;
    target.edit = null;
    target.look = null;
    target.noSetting = null;
    target.operarion = null;
    target.expend = null;

    this.target = null;
  }
}
