/*
 * Connects an Activity_Whole_Deposite_Extra to its layout. The constructor finds each required
 * view in source and assigns it to the target's fields. It also sends clicks on the validity-date
 * and save views to the target's onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners, and it can run only once.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

/**
 * Binds the fields of an Activity_Whole_Deposite_Extra and sends the validity-date and save clicks
 * to its onViewClicked. unbind undoes this, and each instance binds its target once.
 */
public class Activity_Whole_Deposite_Extra_ViewBinding<T extends Activity_Whole_Deposite_Extra> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listeners set on these two views.
   */
  private View depositeLimittimeView;

  private View saveTvView;

  @UiThread
  public Activity_Whole_Deposite_Extra_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    target.depositeTime = Utils.findRequiredViewAsType(source, R.id.deposite_time, "field 'depositeTime'", CustomInput.class);
    target.depositeSalesman = Utils.findRequiredViewAsType(source, R.id.deposite_salesman, "field 'depositeSalesman'", CustomInput.class);
    target.depositeGuestname = Utils.findRequiredViewAsType(source, R.id.deposite_guestname, "field 'depositeGuestname'", CustomInput.class);
    target.depositeTel = Utils.findRequiredViewAsType(source, R.id.deposite_tel, "field 'depositeTel'", CustomInput.class);
    target.depositeNum = Utils.findRequiredViewAsType(source, R.id.deposite_num, "field 'depositeNum'", CustomInput.class);
    target.depositeLimit = Utils.findRequiredViewAsType(source, R.id.deposite_limit, "field 'depositeLimit'", CustomInput.class);
    // findRequiredView throws when the id is not in source, and castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.deposite_limittime, "field 'depositeLimittime' and method 'onViewClicked'");
    target.depositeLimittime = Utils.castView(view, R.id.deposite_limittime, "field 'depositeLimittime'", TextView.class);
    depositeLimittimeView = view;
    // A DebouncingOnClickListener ignores a click that arrives right after one it has just
    // handled, so a quick double tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.depositeExtranum = Utils.findRequiredViewAsType(source, R.id.deposite_extranum, "field 'depositeExtranum'", CustomInput.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.depositeTime = null;
    target.depositeSalesman = null;
    target.depositeGuestname = null;
    target.depositeTel = null;
    target.depositeNum = null;
    target.depositeLimit = null;
    target.depositeLimittime = null;
    target.depositeExtranum = null;
    target.saveTv = null;

    // Removing the listeners stops these views from keeping the cleared target reachable.
    depositeLimittimeView.setOnClickListener(null);
    depositeLimittimeView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;

    this.target = null;
  }
}
