/*
 * Binds four views of one template cell into its holder at construction and sets them back to null
 * in unbind; each holder has its own binding.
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
import net.quavaro.hosting.view.ShapeImageView;

/**
 * Fills one template cell (item_dialog_main).
 */
public class RegistrationApprovedFragment$JournalHomeChildAdapter$HomeChildViewHolder_ViewBinding<T extends RegistrationApprovedFragment.JournalHomeChildAdapter.HomeChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RegistrationApprovedFragment$JournalHomeChildAdapter$HomeChildViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the quoted field.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    // itemIv must be a ShapeImageView in the layout.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ShapeImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    // delete_ll is bound as a LinearLayout, so its view in the layout must be one.
    target.delete_ll = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'delete_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemLayout = null;
    target.itemIv = null;
    target.itemName = null;
    target.delete_ll = null;

    this.target = null;
  }
}
