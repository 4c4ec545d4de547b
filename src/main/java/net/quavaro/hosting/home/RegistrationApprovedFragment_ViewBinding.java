/*
 * Sets the fragment's journalRv from the given view when constructed and nulls it in unbind;
 * construction throws if R.id.journal_rv is missing or is not a RecyclerView.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the template groups' list (fragment_journalhome).
 */
public class RegistrationApprovedFragment_ViewBinding<T extends RegistrationApprovedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RegistrationApprovedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.journalRv = Utils.findRequiredViewAsType(source, R.id.journal_rv, "field 'journalRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.journalRv = null;

    this.target = null;
  }
}
