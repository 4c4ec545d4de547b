/*
 * Connects the fragment's view fields to views found by id under a root view, and routes clicks on
 * four of them to onClickButter. The constructor does every lookup. unbind undoes it by nulling
 * the fields, removing the four click listeners and dropping target, so a second unbind throws.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;

public class Look_Application_Fragment_ViewBinding<T extends Look_Application_Fragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are also kept here, so unbind can remove their listeners even after
   * the fragment's fields are nulled.
   */
  private View rlTimeView;

  private View rlAllApplicationView;

  private View tvMyApplicationView;

  private View tvMyApprovedView;

  /**
   * Each required lookup fails with an exception naming the field when the id is missing or has
   * the wrong type. Clickable views are looked up once, then cast, so the same View object gets
   * both the field and the listener.
   */
  @UiThread
  public Look_Application_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'imgTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onClickButter'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    // The debouncing listener drops a click that comes right after another, within the same
    // main-thread frame, so a double tap calls onClickButter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    target.tvAllApplication = Utils.findRequiredViewAsType(source, R.id.tv_all_application, "field 'tvAllApplication'", TextView.class);
    target.imgAllApplication = Utils.findRequiredViewAsType(source, R.id.img_all_application, "field 'imgAllApplication'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_application, "field 'rlAllApplication' and method 'onClickButter'");
    target.rlAllApplication = Utils.castView(view, R.id.rl_all_application, "field 'rlAllApplication'", RelativeLayout.class);
    rlAllApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_application, "field 'tvMyApplication' and method 'onClickButter'");
    target.tvMyApplication = Utils.castView(view, R.id.tv_my_application, "field 'tvMyApplication'", TextView.class);
    tvMyApplicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_approved, "field 'tvMyApproved' and method 'onClickButter'");
    target.tvMyApproved = Utils.castView(view, R.id.tv_my_approved, "field 'tvMyApproved'", TextView.class);
    tvMyApprovedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, below, so this check makes a repeated unbind fail instead of
    // touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.imgTime = null;
    target.rlTime = null;
    target.tvAllApplication = null;
    target.imgAllApplication = null;
    target.rlAllApplication = null;
    target.tvMyApplication = null;
    target.tvMyApproved = null;
    target.ll_all = null;
    target.rv = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    // The listeners are removed from the views themselves, not just dropped, so a tap arriving
    // after unbind can no longer reach the fragment.
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlAllApplicationView.setOnClickListener(null);
    rlAllApplicationView = null;
    tvMyApplicationView.setOnClickListener(null);
    tvMyApplicationView = null;
    tvMyApprovedView.setOnClickListener(null);
    tvMyApprovedView = null;

    this.target = null;
  }
}
