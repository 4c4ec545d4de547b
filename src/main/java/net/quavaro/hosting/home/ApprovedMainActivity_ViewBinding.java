/*
 * Finds the approvals hub's title-bar views in the inflated layout and stores them in
 * ApprovedMainActivity's fields. It also sends taps on five of them to the single method
 * onViewClicked, which must tell them apart by view id. The constructor must run on the UI thread
 * after the layout is set. unbind undoes both the fields and the listeners.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.MiniTextSizeSwitchView;

/**
 * Binds the approvals hub's title bar (activity_approved_main); its buttons go to onViewClicked.
 */
public class ApprovedMainActivity_ViewBinding<T extends ApprovedMainActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here as well as in the target, so unbind can detach its listener
   * after the target's fields are cleared.
   */
  private View view_head_back;
  private View view_head_close;
  private View view_delete_journal;
  private View view_delete_model;
  private View view_delete_model_iv;

  @UiThread
  public ApprovedMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.head_close, "field 'headClose' and method 'onViewClicked(View)'");
    target.headClose = Utils.castView(view, R.id.head_close, "field 'headClose'", TextView.class);
    view_head_close = view;
    // ButterKnife's debouncing listener drops any tap that arrives before the re-enable step
    // posted by the previous tap has run, so a quick double tap yields one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked(View)'");
    target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", LinearLayout.class);
    view_head_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so only a typed lookup is needed.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_journal, "field 'deleteJournalTv' and method 'onViewClicked(View)'");
    target.deleteJournalTv = Utils.castView(view, R.id.delete_journal, "field 'deleteJournalTv'", TextView.class);
    view_delete_journal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_model, "field 'deleteModel' and method 'onViewClicked(View)'");
    target.deleteModel = Utils.castView(view, R.id.delete_model, "field 'deleteModel'", TextView.class);
    view_delete_model = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_model_iv, "field 'deleteModelIv' and method 'onViewClicked(View)'");
    target.deleteModelIv = Utils.castView(view, R.id.delete_model_iv, "field 'deleteModelIv'", ImageView.class);
    view_delete_model_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The typed lookup checks the class, so a layout view that is not a MiniTextSizeSwitchView
    // makes binding fail here.
    target.switchView = Utils.findRequiredViewAsType(source, R.id.content_switch, "field 'switchView'", MiniTextSizeSwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headClose = null;
    target.headBack = null;
    target.headTitle = null;
    target.deleteJournalTv = null;
    target.deleteModel = null;
    target.deleteModelIv = null;
    target.switchView = null;

    // Listeners are removed because each one captures target, which would otherwise stay reachable
    // from the views.
    view_head_back.setOnClickListener(null);
    view_head_back = null;
    view_head_close.setOnClickListener(null);
    view_head_close = null;
    view_delete_journal.setOnClickListener(null);
    view_delete_journal = null;
    view_delete_model.setOnClickListener(null);
    view_delete_model = null;
    view_delete_model_iv.setOnClickListener(null);
    view_delete_model_iv = null;

    // Clearing target last is what makes a repeated unbind fail fast.
    this.target = null;
  }
}
