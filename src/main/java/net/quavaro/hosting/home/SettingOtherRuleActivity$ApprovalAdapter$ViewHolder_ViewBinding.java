/*
 * Binds the three views of one receivers row into its ViewHolder and clears them again through
 * unbind; the holder's fields are usable only between this constructor and unbind, after which
 * they are null.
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
 * Fills one store row of the receivers (item_setting_other_list).
 */
public class SettingOtherRuleActivity$ApprovalAdapter$ViewHolder_ViewBinding<T extends SettingOtherRuleActivity.ApprovalAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SettingOtherRuleActivity$ApprovalAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks that id, so these
    // ids and the row layout must change together.
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.expend = Utils.findRequiredViewAsType(source, R.id.expend, "field 'expend'", LinearLayout.class);
    target.no_setting = Utils.findRequiredViewAsType(source, R.id.no_setting, "field 'no_setting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shop_name = null;
    target.expend = null;
    target.no_setting = null;

    this.target = null;
  }
}
