/*
 * Binds the views of a delivery order detail screen onto fields of an
 * Activity_Statictis_DeliveryOrderDetail instance and routes their clicks back to it. The
 * constructor looks up each view by id in the given root, casts it to the field's type and assigns
 * it. Seven clickable views also get a debounced listener that calls the target's onViewClicked,
 * and are kept in private fields. unbind reverses this: it nulls every bound field, detaches those
 * seven listeners and drops the target. Construct once after the layout is inflated and call
 * unbind at most once, since a second call throws.
 */
package net.quavaro.hosting.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;

public class Activity_Statictis_DeliveryOrderDetail_ViewBinding<T extends Activity_Statictis_DeliveryOrderDetail> implements Unbinder {
  /**
   * The bound object. It is non-null from construction until unbind, and unbind uses null here to
   * detect a repeated call.
   */
  protected T target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View signView;
  private View uploadPicView;
  private View changeView;
  private View deleteView;
  private View idPicView;
  private View checkPassView;
  private View checkRefuseView;

  @UiThread
  public Activity_Statictis_DeliveryOrderDetail_ViewBinding(final T target, View source) {
    // Stored first because the anonymous listeners below read target when a click arrives, and
    // unbind needs it later.
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw IllegalStateException, and
    // the quoted text names the field in that message. A layout lacking any of these ids therefore
    // fails at bind time rather than at first use.
    target.deliveryorderdetai_remark_header = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_remark_header, "field 'deliveryorderdetai_remark_header'", ComHeader.class);
    target.deliveryorderdetai_name_tv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_name_tv, "field 'deliveryorderdetai_name_tv'", TextView.class);
    target.deliveryorderdetai_time_tv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_time_tv, "field 'deliveryorderdetai_time_tv'", TextView.class);
    // Five RecyclerViews are bound here, one per category list; this class assigns them but sets
    // no adapter or layout manager.
    target.deliveryorderdetai_electricappliance_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_electricappliance_rv, "field 'deliveryorderdetai_electricappliance_rv'", RecyclerView.class);
    target.deliveryorderdetai_furniture_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_furniture_rv, "field 'deliveryorderdetai_furniture_rv'", RecyclerView.class);
    target.deliveryorderdetai_lamps_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_lamps_rv, "field 'deliveryorderdetai_lamps_rv'", RecyclerView.class);
    target.deliveryorderdetai_other_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_other_rv, "field 'deliveryorderdetai_other_rv'", RecyclerView.class);
    target.deliveryorderdetai_infrastructure_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_infrastructure_rv, "field 'deliveryorderdetai_infrastructure_rv'", RecyclerView.class);
    target.deliveryorderdetai_companypic = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_companypic, "field 'deliveryorderdetai_companypic'", ImageView.class);
    target.deliveryorderdetai_signpic = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_signpic, "field 'deliveryorderdetai_signpic'", ImageView.class);
    target.deliveryorderdetai_sign_ll = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_sign_ll, "field 'deliveryorderdetai_sign_ll'", LinearLayout.class);
    target.deliveryorderdetai_gv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_gv, "field 'deliveryorderdetai_gv'", GridView.class);
    // Reused for each clickable view: the view is found as a plain View, cast into the target
    // field, then kept for its listener and for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_sign, "field 'deliveryorderdetai_sign' and method 'onViewClicked'");
    target.deliveryorderdetai_sign = Utils.castView(view, R.id.deliveryorderdetai_sign, "field 'deliveryorderdetai_sign'", LinearLayout.class);
    signView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the target's single handler can tell the buttons apart
        // by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_uploadpic, "field 'deliveryorderdetai_uploadpic' and method 'onViewClicked'");
    target.deliveryorderdetai_uploadpic = Utils.castView(view, R.id.deliveryorderdetai_uploadpic, "field 'deliveryorderdetai_uploadpic'", LinearLayout.class);
    uploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_change, "field 'deliveryorderdetai_change' and method 'onViewClicked'");
    target.deliveryorderdetai_change = Utils.castView(view, R.id.deliveryorderdetai_change, "field 'deliveryorderdetai_change'", LinearLayout.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_delete, "field 'deliveryorderdetai_delete' and method 'onViewClicked'");
    target.deliveryorderdetai_delete = Utils.castView(view, R.id.deliveryorderdetai_delete, "field 'deliveryorderdetai_delete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliverorderdetail_infrastructure_remark = Utils.findRequiredViewAsType(source, R.id.deliverorderdetail_infrastructure_remark, "field 'deliverorderdetail_infrastructure_remark'", TextView.class);
    // The quoted field name is used only in the error text if the lookup fails.
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_idpic, "field 'deliveryorderdetaiIdpic' and method 'onViewClicked'");
    target.deliveryorderdetaiIdpic = Utils.castView(view, R.id.deliveryorderdetai_idpic, "field 'deliveryorderdetaiIdpic'", ImageView.class);
    idPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other clickable views, this one calls the overload that takes no argument, so
        // that handler receives no view to switch on.
        target.onViewClicked();
      }
    });
    target.electricapplianceLl = Utils.findRequiredViewAsType(source, R.id.electricappliance_ll, "field 'electricapplianceLl'", LinearLayout.class);
    target.furnitureLl = Utils.findRequiredViewAsType(source, R.id.furniture_ll, "field 'furnitureLl'", LinearLayout.class);
    target.lampsLl = Utils.findRequiredViewAsType(source, R.id.lamps_ll, "field 'lampsLl'", LinearLayout.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    target.infrastructureLl = Utils.findRequiredViewAsType(source, R.id.infrastructure_ll, "field 'infrastructureLl'", LinearLayout.class);
    target.check2Ll = Utils.findRequiredViewAsType(source, R.id.check2_ll, "field 'check2Ll'", LinearLayout.class);
    // The pass and refuse buttons are wired the same way and reach the same handler as the buttons
    // above.
    view = Utils.findRequiredView(source, R.id.check_pass_ll, "field 'checkPassLl' and method 'onViewClicked'");
    target.checkPassLl = Utils.castView(view, R.id.check_pass_ll, "field 'checkPassLl'", LinearLayout.class);
    checkPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_refuse_ll, "field 'checkRefuseLl' and method 'onViewClicked'");
    target.checkRefuseLl = Utils.castView(view, R.id.check_refuse_ll, "field 'checkRefuseLl'", LinearLayout.class);
    checkRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining plain fields are only looked up and assigned, with no listener attached.
    target.checkLl = Utils.findRequiredViewAsType(source, R.id.check_ll, "field 'checkLl'", LinearLayout.class);
    target.cleanLl = Utils.findRequiredViewAsType(source, R.id.clean_ll, "field 'cleanLl'", LinearLayout.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.roompicLl = Utils.findRequiredViewAsType(source, R.id.roompic_ll, "field 'roompicLl'", LinearLayout.class);
    target.deliverorderdetailClean = Utils.findRequiredViewAsType(source, R.id.deliverorderdetail_clean, "field 'deliverorderdetailClean'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, because by then the listener fields below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the views, so the views can be collected
    // even if the target object stays reachable.
    target.deliveryorderdetai_remark_header = null;
    target.deliveryorderdetai_name_tv = null;
    target.deliveryorderdetai_time_tv = null;
    target.deliveryorderdetai_electricappliance_rv = null;
    target.deliveryorderdetai_furniture_rv = null;
    target.deliveryorderdetai_lamps_rv = null;
    target.deliveryorderdetai_other_rv = null;
    target.deliveryorderdetai_infrastructure_rv = null;
    target.deliveryorderdetai_companypic = null;
    target.deliveryorderdetai_signpic = null;
    target.deliveryorderdetai_sign_ll = null;
    target.deliveryorderdetai_gv = null;
    target.deliveryorderdetai_sign = null;
    target.deliveryorderdetai_uploadpic = null;
    target.deliveryorderdetai_change = null;
    target.deliveryorderdetai_delete = null;
    target.deliverorderdetail_infrastructure_remark = null;
    target.deliveryorderdetaiIdpic = null;
    target.electricapplianceLl = null;
    target.furnitureLl = null;
    target.lampsLl = null;
    target.otherLl = null;
    target.infrastructureLl = null;
    target.check2Ll = null;
    target.checkPassLl = null;
    target.checkRefuseLl = null;
    target.checkLl = null;
    target.cleanLl = null;
    target.remarkLl = null;
    target.roompicLl = null;
    target.deliverorderdetailClean = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the target.
    signView.setOnClickListener(null);
    signView = null;
    uploadPicView.setOnClickListener(null);
    uploadPicView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    idPicView.setOnClickListener(null);
    idPicView = null;
    checkPassView.setOnClickListener(null);
    checkPassView = null;
    checkRefuseView.setOnClickListener(null);
    checkRefuseView = null;

    // Cleared last. From here on, another unbind call hits the check above.
    this.target = null;
  }
}
