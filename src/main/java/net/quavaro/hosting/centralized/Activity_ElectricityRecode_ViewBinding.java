/*
 * Looks up each required view of the activity's layout by id, stores it in the activity's fields,
 * and wires the back arrow and the day and month tabs to one shared click method. It keeps those
 * three views so their listeners can be removed later. The constructor must run after the
 * activity's content view exists, because every lookup is required. unbind reverses the binding
 * exactly once: it clears the activity's fields and the listeners, and a second call fails because
 * target is already null.
 */
package net.quavaro.hosting.centralized;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.view.Hook;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the views of Activity_ElectricityRecode (written by hand in the generated style) and sends
 * the clicks of the back arrow and the day and month tabs to onClickButter.
 */
public class Activity_ElectricityRecode_ViewBinding<T extends Activity_ElectricityRecode> implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on the back arrow.
   */
  private View view_backbtn;

  private View view_ll_day;

  private View view_ll_month;

  @UiThread
  public Activity_ElectricityRecode_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife's Utils throws when the id is missing from source or
    // the view is not of the given class, and the quoted text names the field in that error.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.viewDay = Utils.findRequiredViewAsType(source, R.id.view_day, "field 'viewDay'", View.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.viewMonth = Utils.findRequiredViewAsType(source, R.id.view_month, "field 'viewMonth'", View.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.ivSuccessHook = Utils.findRequiredViewAsType(source, R.id.ivSuccessHook, "field 'ivSuccessHook'", Hook.class);
    // The recycler view is bound from the id swipe_target, not from an id named after the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    // The three clickable views need only the View type, so no cast is made. Each gets a
    // debouncing listener, so a rapid second tap is dropped before it reaches onClickButter.
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onClickButter'");
    view_backbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method and pass the clicked view, so onClickButter
        // receives which of the three views was tapped.
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day, "method 'onClickButter'");
    view_ll_day = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "method 'onClickButter'");
    view_ll_month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target and clearing it first makes unbind one-shot: a second call finds null and
    // throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding ends.
    target.tvDay = null;
    target.viewDay = null;
    target.tvMonth = null;
    target.viewMonth = null;
    target.ivSun = null;
    target.ivSuccess = null;
    target.ivSuccessHook = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.tvRefresh = null;
    target.tvLoadMore = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which
    // reference target.
    view_backbtn.setOnClickListener(null);
    view_backbtn = null;
    view_ll_day.setOnClickListener(null);
    view_ll_day = null;
    view_ll_month.setOnClickListener(null);
    view_ll_month = null;
  }
}
