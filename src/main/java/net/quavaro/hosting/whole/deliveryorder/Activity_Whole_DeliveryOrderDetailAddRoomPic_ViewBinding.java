/*
 * Wires the add-room-picture screen's views into fields of the target activity and routes clicks
 * on six of them to its onViewClicked(View), then undoes all of it in unbind. The constructor
 * looks up each view by id under source and casts it to the field's type. For each clickable view
 * it also keeps the view in a private field so unbind can later detach the listener. The binding
 * and target form a pair: construct once after the layout is in place, and call unbind once when
 * the views are going away, because a second unbind throws.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomViewPager;

public class Activity_Whole_DeliveryOrderDetailAddRoomPic_ViewBinding<T extends Activity_Whole_DeliveryOrderDetailAddRoomPic> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is also how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the back button view so unbind can remove its click listener; each following View field
   * does the same for one clickable view, in binding order.
   */
  private View view2131690351;

  private View view2131690353;

  private View view2131690354;

  private View view2131690362;

  private View view2131690363;

  private View view2131690365;

  /**
   * Must run on the UI thread. If an id is missing under source or its view has another class, the
   * lookup throws IllegalStateException naming the field, so a layout change that drops or retypes
   * one of these views fails here rather than later with a null field.
   */
  @UiThread
  public Activity_Whole_DeliveryOrderDetailAddRoomPic_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both assigned to a field and given a listener, so it is looked up untyped first
    // and then cast once; the description names both the field and the method, so an error message
    // mentions both.
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_backbtn, "field 'deliveryorderdetail_addroompic_backbtn' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_backbtn = Utils.castView(view, R.id.deliveryorderdetail_addroompic_backbtn, "field 'deliveryorderdetail_addroompic_backbtn'", ImageView.class);
    view2131690351 = view;
    // DebouncingOnClickListener swallows a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once; every clickable view here forwards
    // to that same method, which must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling go straight to a typed lookup and are not kept in this class.
    target.deliveryorderdetail_addroompic_title = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_title, "field 'deliveryorderdetail_addroompic_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_delete, "field 'deliveryorderdetail_addroompic_delete' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_delete = Utils.castView(view, R.id.deliveryorderdetail_addroompic_delete, "field 'deliveryorderdetail_addroompic_delete'", TextView.class);
    view2131690353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_cancle, "field 'deliveryorderdetail_addroompic_cancle' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_cancle = Utils.castView(view, R.id.deliveryorderdetail_addroompic_cancle, "field 'deliveryorderdetail_addroompic_cancle'", TextView.class);
    view2131690354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliveryorderdetail_addroompic_top = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_top, "field 'deliveryorderdetail_addroompic_top'", RelativeLayout.class);
    target.deliveryorderdetail_addroompic_gv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_gv, "field 'deliveryorderdetail_addroompic_gv'", RecyclerView.class);
    target.deliveryorderdetail_addroompic_window = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_window, "field 'deliveryorderdetail_addroompic_window'", LinearLayout.class);
    // CustomViewPager is a project class, so the layout must declare that exact class or the cast
    // fails.
    target.deliveryorderdetail_addroompic_vp = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_vp, "field 'deliveryorderdetail_addroompic_vp'", CustomViewPager.class);
    target.deliveryorderdetail_addroompic_preview = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_preview, "field 'deliveryorderdetail_addroompic_preview'", FrameLayout.class);
    target.deliveryorderdetail_addroompic_prenum = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_prenum, "field 'deliveryorderdetail_addroompic_prenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_save, "field 'deliveryorderdetail_addroompic_save' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_save = Utils.castView(view, R.id.deliveryorderdetail_addroompic_save, "field 'deliveryorderdetail_addroompic_save'", TextView.class);
    view2131690362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_cancle_bt, "field 'deliveryorderdetail_addroompic_cancle_bt' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_cancle_bt = Utils.castView(view, R.id.deliveryorderdetail_addroompic_cancle_bt, "field 'deliveryorderdetail_addroompic_cancle_bt'", TextView.class);
    view2131690363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliveryorderdetail_addroompic_saveandcancle = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_saveandcancle, "field 'deliveryorderdetail_addroompic_saveandcancle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.deliveryorderdetail_addroompic_delete_bt, "field 'deliveryorderdetail_addroompic_delete_bt' and method 'onViewClicked'");
    target.deliveryorderdetail_addroompic_delete_bt = Utils.castView(view, R.id.deliveryorderdetail_addroompic_delete_bt, "field 'deliveryorderdetail_addroompic_delete_bt'", TextView.class);
    view2131690365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliveryorderdetail_addroompic_delete_bt_ll = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_delete_bt_ll, "field 'deliveryorderdetail_addroompic_delete_bt_ll'", LinearLayout.class);
    target.deliveryorderdetail_addroompic_bottom_ll = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetail_addroompic_bottom_ll, "field 'deliveryorderdetail_addroompic_bottom_ll'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call super. The null check turns a second call into
   * IllegalStateException instead of a NullPointerException on the already-cleared view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields lets the detached views be collected even while the activity
    // object lives on; using those fields after unbind gives a NullPointerException.
    target.deliveryorderdetail_addroompic_backbtn = null;
    target.deliveryorderdetail_addroompic_title = null;
    target.deliveryorderdetail_addroompic_delete = null;
    target.deliveryorderdetail_addroompic_cancle = null;
    target.deliveryorderdetail_addroompic_top = null;
    target.deliveryorderdetail_addroompic_gv = null;
    target.deliveryorderdetail_addroompic_window = null;
    target.deliveryorderdetail_addroompic_vp = null;
    target.deliveryorderdetail_addroompic_preview = null;
    target.deliveryorderdetail_addroompic_prenum = null;
    target.deliveryorderdetail_addroompic_save = null;
    target.deliveryorderdetail_addroompic_cancle_bt = null;
    target.deliveryorderdetail_addroompic_saveandcancle = null;
    target.deliveryorderdetail_addroompic_delete_bt = null;
    target.deliveryorderdetail_addroompic_delete_bt_ll = null;
    target.deliveryorderdetail_addroompic_bottom_ll = null;

    // Each listener holds the final target captured by the constructor, so removing it drops the
    // link from these views back to the activity.
    view2131690351.setOnClickListener(null);
    view2131690351 = null;
    view2131690353.setOnClickListener(null);
    view2131690353 = null;
    view2131690354.setOnClickListener(null);
    view2131690354 = null;
    view2131690362.setOnClickListener(null);
    view2131690362 = null;
    view2131690363.setOnClickListener(null);
    view2131690363 = null;
    view2131690365.setOnClickListener(null);
    view2131690365 = null;

    // Cleared last; from here on any further unbind call fails at the guard.
    this.target = null;
  }
}
