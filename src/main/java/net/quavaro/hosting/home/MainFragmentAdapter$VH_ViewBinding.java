/*
 * Each holder gets its own binding, built on the cell's view; its four required lookups run once
 * at construction, and unbind nulls the same four fields.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentRelativeLayout;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.DiagonalTextView;

/**
 * Fills the view fields of MainFragmentAdapter.VH from a home_adapter cell. ButterKnife finds it
 * by the name of VH's class plus "_ViewBinding". unbind may run only once.
 */
public class MainFragmentAdapter$VH_ViewBinding<T extends MainFragmentAdapter.VH> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragmentAdapter$VH_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at construction, naming the quoted field.
    target.adapterMainImageView = Utils.findRequiredViewAsType(source, R.id.adapterMainImageView, "field 'adapterMainImageView'", ImageView.class);
    target.adapterMainTextView = Utils.findRequiredViewAsType(source, R.id.adapterMainTextView, "field 'adapterMainTextView'", TextView.class);
    target.adapterLayout = Utils.findRequiredViewAsType(source, R.id.adapterLayout, "field 'adapterLayout'", PercentRelativeLayout.class);
    // tipView must be a DiagonalTextView in the layout, not a plain TextView.
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tipView, "field 'tipView'", DiagonalTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the holder's view fields read null, so any use of them must happen before unbind.
    target.adapterMainImageView = null;
    target.adapterMainTextView = null;
    target.adapterLayout = null;
    target.tipView = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
