/*
 * Copies eight views of the inflated fragment layout into the fragment's fields when constructed
 * and sets them back to null in unbind. Construction must come after the layout exists, because
 * every lookup is required. After unbind the fragment's view fields read null, so code touching
 * them must run before it.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.Hook;

/**
 * Binds the application list (fragment_look_application) with its refresh header and footer.
 */
public class LookApplicationFragment_ViewBinding<T extends LookApplicationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LookApplicationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in the message, so a layout change fails at bind time instead of
    // later.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    // ivSuccessHook is a custom Hook view, so the layout's view with this id must be that class.
    target.ivSuccessHook = Utils.findRequiredViewAsType(source, R.id.ivSuccessHook, "field 'ivSuccessHook'", Hook.class);
    // Despite its name, ivSun is bound as a RelativeLayout, so the fragment's field must be typed
    // to match.
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
    target.tvRefresh = null;
    target.tvLoadMore = null;
    target.ivSuccess = null;
    target.ivSuccessHook = null;
    target.ivSun = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
