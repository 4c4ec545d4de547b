/*
 * Connects the views under a layout root to fields of an ExpirationOfContractDetailActivity and
 * sends clicks on four of them (back, host phone, add button, add commit) to the activity's
 * onViewClicked. The constructor fills every field at once, and Butter Knife's Utils throws if a
 * required id is missing or a view has the wrong type. The four clickable views are also kept here
 * so unbind can detach their listeners. unbind reverses everything and may run only once per
 * instance.
 */
package net.quavaro.hosting.datareport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;

public class ExpirationOfContractDetailActivity_ViewBinding<T extends ExpirationOfContractDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it for null to detect a second call.
   */
  protected T target;

  /**
   * These four fields keep the views that got click listeners, so unbind can remove those
   * listeners even after the activity's own fields are nulled.
   */
  private View view2131689800;

  private View view2131691278;

  private View view2131691281;

  private View view2131691284;

  /**
   * Must run on the UI thread; source is the root searched for every id below.
   */
  @UiThread
  public ExpirationOfContractDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps because the untyped view is needed again as
    // the listener holder.
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    view2131689800 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked must
        // branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners use the combined find-and-cast call, with the quoted text used in
    // the error if lookup fails.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
    target.housetype = Utils.findRequiredViewAsType(source, R.id.housetype, "field 'housetype'", TextView.class);
    target.renttimeKey = Utils.findRequiredViewAsType(source, R.id.renttime_key, "field 'renttimeKey'", TextView.class);
    target.renttime = Utils.findRequiredViewAsType(source, R.id.renttime, "field 'renttime'", TextView.class);
    target.rentprice = Utils.findRequiredViewAsType(source, R.id.rentprice, "field 'rentprice'", TextView.class);
    target.depositmoney = Utils.findRequiredViewAsType(source, R.id.depositmoney, "field 'depositmoney'", TextView.class);
    target.freetimeKey = Utils.findRequiredViewAsType(source, R.id.freetime_key, "field 'freetimeKey'", TextView.class);
    target.freetime = Utils.findRequiredViewAsType(source, R.id.freetime, "field 'freetime'", TextView.class);
    target.decorationKey = Utils.findRequiredViewAsType(source, R.id.decoration_key, "field 'decorationKey'", TextView.class);
    target.decoration = Utils.findRequiredViewAsType(source, R.id.decoration, "field 'decoration'", TextView.class);
    target.salerKey = Utils.findRequiredViewAsType(source, R.id.saler_key, "field 'salerKey'", TextView.class);
    target.saler = Utils.findRequiredViewAsType(source, R.id.saler, "field 'saler'", TextView.class);
    target.managerKey = Utils.findRequiredViewAsType(source, R.id.manager_key, "field 'managerKey'", TextView.class);
    target.managename = Utils.findRequiredViewAsType(source, R.id.managename, "field 'managename'", TextView.class);
    target.infoHead = Utils.findRequiredViewAsType(source, R.id.info_head, "field 'infoHead'", TextView.class);
    target.hostnameKey = Utils.findRequiredViewAsType(source, R.id.hostname_key, "field 'hostnameKey'", TextView.class);
    target.hostname = Utils.findRequiredViewAsType(source, R.id.hostname, "field 'hostname'", TextView.class);
    // The host phone text is clickable as well as displayed, and shares the common onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.hostphone, "field 'hostphone' and method 'onViewClicked'");
    target.hostphone = Utils.castView(view, R.id.hostphone, "field 'hostphone'", TextView.class);
    view2131691278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hostbegintime = Utils.findRequiredViewAsType(source, R.id.hostbegintime, "field 'hostbegintime'", TextView.class);
    target.hostendtime = Utils.findRequiredViewAsType(source, R.id.hostendtime, "field 'hostendtime'", TextView.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", LinearLayout.class);
    view2131691281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.addContent = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'addContent'", CustomInput.class);
    view = Utils.findRequiredView(source, R.id.add_commit, "field 'addCommit' and method 'onViewClicked'");
    target.addCommit = Utils.castView(view, R.id.add_commit, "field 'addCommit'", TextView.class);
    view2131691284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addLl = Utils.findRequiredViewAsType(source, R.id.add_ll, "field 'addLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field stops the activity from holding views after unbinding; a field
    // dropped from this list would keep its view referenced.
    target.backLl = null;
    target.address = null;
    target.area = null;
    target.store = null;
    target.housetype = null;
    target.renttimeKey = null;
    target.renttime = null;
    target.rentprice = null;
    target.depositmoney = null;
    target.freetimeKey = null;
    target.freetime = null;
    target.decorationKey = null;
    target.decoration = null;
    target.salerKey = null;
    target.saler = null;
    target.managerKey = null;
    target.managename = null;
    target.infoHead = null;
    target.hostnameKey = null;
    target.hostname = null;
    target.hostphone = null;
    target.hostbegintime = null;
    target.hostendtime = null;
    target.infoLl = null;
    target.addBtn = null;
    target.rv = null;
    target.addContent = null;
    target.addCommit = null;
    target.addLl = null;

    // Each listener captures target, so it is removed from its view before the reference is
    // dropped; otherwise the view would keep the activity reachable.
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131691278.setOnClickListener(null);
    view2131691278 = null;
    view2131691281.setOnClickListener(null);
    view2131691281 = null;
    view2131691284.setOnClickListener(null);
    view2131691284 = null;

    // Cleared last, because the guard above relies on this field to tell whether unbind has
    // already run.
    this.target = null;
  }
}
