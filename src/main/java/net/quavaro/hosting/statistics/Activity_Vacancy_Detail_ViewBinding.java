/*
 * Binds the views of an Activity_Vacancy_Detail to its fields and connects two clickable images to
 * its onViewClicked method, then undoes all of it in unbind. The constructor looks up each view by
 * id in the given source view, and Utils throws if a required view is missing or has the wrong
 * type. It keeps the two clickable views in its own fields so that unbind can remove their
 * listeners later. unbind clears the target reference at its end, so it works once per binding and
 * throws if called again.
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
import net.quavaro.hosting.common.midList.CustomExpandTabView;

public class Activity_Vacancy_Detail_ViewBinding<T extends Activity_Vacancy_Detail> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so that unbind can detach its click listener. A second field does the
   * same for the header image.
   */
  private View view2131690290;

  private View view2131690292;

  @UiThread
  public Activity_Vacancy_Detail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched first as a plain View so that one reference can be cast into the target
    // field and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.vacancy_detail_back, "field 'vacancy_detail_back' and method 'onViewClicked'");
    target.vacancy_detail_back = Utils.castView(view, R.id.vacancy_detail_back, "field 'vacancy_detail_back'", ImageView.class);
    view2131690290 = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both images call the same onViewClicked, so the target has to tell them apart by the
        // view passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.vacancy_detail_headtext = Utils.findRequiredViewAsType(source, R.id.vacancy_detail_headtext, "field 'vacancy_detail_headtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vacancy_detail_headiv, "field 'vacancy_detail_headiv' and method 'onViewClicked'");
    target.vacancy_detail_headiv = Utils.castView(view, R.id.vacancy_detail_headiv, "field 'vacancy_detail_headiv'", ImageView.class);
    view2131690292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vacancy_detail_head = Utils.findRequiredViewAsType(source, R.id.vacancy_detail_head, "field 'vacancy_detail_head'", RelativeLayout.class);
    target.vacancy_detail_pop = Utils.findRequiredViewAsType(source, R.id.vacancy_detail_pop, "field 'vacancy_detail_pop'", CustomExpandTabView.class);
    // The recycler view is looked up under swipe_target rather than under its field name, because
    // SwipeToLoadLayout finds its scrolling child by that id.
    target.vacancy_detail_rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'vacancy_detail_rv'", RecyclerView.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the last step of a successful unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vacancy_detail_back = null;
    target.vacancy_detail_headtext = null;
    target.vacancy_detail_headiv = null;
    target.vacancy_detail_head = null;
    target.vacancy_detail_pop = null;
    target.vacancy_detail_rv = null;
    target.ivSun = null;
    target.tvRefresh = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture the target.
    view2131690290.setOnClickListener(null);
    view2131690290 = null;
    view2131690292.setOnClickListener(null);
    view2131690292 = null;

    this.target = null;
  }
}
