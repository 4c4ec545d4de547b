/*
 * Sets the fragment's content FrameLayout from the given view and sets it back to null in unbind;
 * construction throws if R.id.content is missing or is not a FrameLayout.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the rule area's container (fragment_new_approved_rule).
 */
public class NewApprovedRuleFragment_ViewBinding<T extends NewApprovedRuleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewApprovedRuleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;

    this.target = null;
  }
}
