/*
 * Links the annotated fields of an Activity_VacantStatistics to the views found in a source view,
 * and routes clicks on the back button to onClickButter. Each lookup goes through Utils, which
 * throws if the view is missing or has the wrong type. Only the back button gets a listener, and
 * it is kept so that unbind can remove it. unbind nulls every field and then the target reference,
 * so a second call throws.
 */
package net.quavaro.hosting.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.Hook;

public class Activity_VacantStatistics_ViewBinding<T extends Activity_VacantStatistics> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so that unbind can take off the click listener set on it.
   */
  private View view2131689703;

  @UiThread
  public Activity_VacantStatistics_ViewBinding(final T target, View source) {
    this.target = target;

    // editbtn is only bound. Unlike backbtn, it gets no click listener.
    target.editbtn = Utils.findRequiredViewAsType(source, R.id.editbtn, "field 'editbtn'", ImageView.class);
    View view;
    // The description names both the field and the method, and Utils uses it in its error message
    // if the view is not found.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClickButter'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks go to onClickButter, whose switch on the view id decides the action. For backbtn,
        // that action is finish.
        target.onClickButter(p0);
      }
    });
    target.textView140 = Utils.findRequiredViewAsType(source, R.id.textView140, "field 'textView140'", TextView.class);
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    // The list is bound from swipe_target, which matches the @BindView id on recyclerView and the
    // child id that SwipeToLoadLayout looks for.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.ivSuccessHook = Utils.findRequiredViewAsType(source, R.id.ivSuccessHook, "field 'ivSuccessHook'", Hook.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the last step of a successful unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editbtn = null;
    target.backbtn = null;
    target.textView140 = null;
    target.bartop = null;
    target.ivSun = null;
    target.tvRefresh = null;
    target.recyclerView = null;
    target.ivSuccess = null;
    target.ivSuccessHook = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;

    // The listener is detached before the reference is dropped, so the button no longer holds a
    // listener that captures the target.
    view2131689703.setOnClickListener(null);
    view2131689703 = null;

    this.target = null;
  }
}
