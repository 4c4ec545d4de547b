/*
 * Binds the delivery-order detail screen by finding thirty-one views under source by id and
 * storing each in a field of the target activity. For seven clickable ones, the constructor also
 * installs a debouncing listener that forwards to the activity's onViewClicked. Six of these pass
 * the clicked view, while the id picture's listener calls the no-argument onViewClicked instead.
 * The clickable views are also kept in private fields here so that unbind, called once, can detach
 * their listeners after nulling every target field.
 */
package net.quavaro.hosting.whole.deliveryorder;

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

public class Activity_Whole_DeliveryOrderDetail_ViewBinding<T extends Activity_Whole_DeliveryOrderDetail> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the sign view so unbind can detach its listener; each View field below does the same for
   * one clickable view, in the order the constructor binds them.
   */
  private View view2131690343;

  private View view2131690344;

  private View view2131690349;

  private View view2131690345;

  private View view2131690336;

  private View view2131690347;

  private View view2131690348;

  /**
   * Runs on the UI thread and throws IllegalStateException naming the field if any id is missing
   * under source or its view has another class, so every id below must exist in the layout even if
   * the activity later hides that view.
   */
  @UiThread
  public Activity_Whole_DeliveryOrderDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ComHeader is a project view class; the layout must declare that class for the cast to
    // succeed.
    target.deliveryorderdetai_remark_header = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_remark_header, "field 'deliveryorderdetai_remark_header'", ComHeader.class);
    target.deliveryorderdetai_name_tv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_name_tv, "field 'deliveryorderdetai_name_tv'", TextView.class);
    target.deliveryorderdetai_time_tv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_time_tv, "field 'deliveryorderdetai_time_tv'", TextView.class);
    target.deliveryorderdetai_electricappliance_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_electricappliance_rv, "field 'deliveryorderdetai_electricappliance_rv'", RecyclerView.class);
    target.deliveryorderdetai_furniture_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_furniture_rv, "field 'deliveryorderdetai_furniture_rv'", RecyclerView.class);
    target.deliveryorderdetai_lamps_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_lamps_rv, "field 'deliveryorderdetai_lamps_rv'", RecyclerView.class);
    target.deliveryorderdetai_other_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_other_rv, "field 'deliveryorderdetai_other_rv'", RecyclerView.class);
    target.deliveryorderdetai_infrastructure_rv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_infrastructure_rv, "field 'deliveryorderdetai_infrastructure_rv'", RecyclerView.class);
    target.deliveryorderdetai_companypic = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_companypic, "field 'deliveryorderdetai_companypic'", ImageView.class);
    target.deliveryorderdetai_signpic = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_signpic, "field 'deliveryorderdetai_signpic'", ImageView.class);
    target.deliveryorderdetai_sign_ll = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_sign_ll, "field 'deliveryorderdetai_sign_ll'", LinearLayout.class);
    target.deliveryorderdetai_gv = Utils.findRequiredViewAsType(source, R.id.deliveryorderdetai_gv, "field 'deliveryorderdetai_gv'", GridView.class);
    // Clickable views are looked up untyped first so the same View can be cast into the field and
    // also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_sign, "field 'deliveryorderdetai_sign' and method 'onViewClicked'");
    target.deliveryorderdetai_sign = Utils.castView(view, R.id.deliveryorderdetai_sign, "field 'deliveryorderdetai_sign'", LinearLayout.class);
    view2131690343 = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled, so a
    // double tap reaches onViewClicked once; the handler must tell this view from the other
    // clickable ones by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_uploadpic, "field 'deliveryorderdetai_uploadpic' and method 'onViewClicked'");
    target.deliveryorderdetai_uploadpic = Utils.castView(view, R.id.deliveryorderdetai_uploadpic, "field 'deliveryorderdetai_uploadpic'", LinearLayout.class);
    view2131690344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_change, "field 'deliveryorderdetai_change' and method 'onViewClicked'");
    target.deliveryorderdetai_change = Utils.castView(view, R.id.deliveryorderdetai_change, "field 'deliveryorderdetai_change'", LinearLayout.class);
    view2131690349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_delete, "field 'deliveryorderdetai_delete' and method 'onViewClicked'");
    target.deliveryorderdetai_delete = Utils.castView(view, R.id.deliveryorderdetai_delete, "field 'deliveryorderdetai_delete'", LinearLayout.class);
    view2131690345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliverorderdetail_infrastructure_remark = Utils.findRequiredViewAsType(source, R.id.deliverorderdetail_infrastructure_remark, "field 'deliverorderdetail_infrastructure_remark'", TextView.class);
    // The field name deliveryorderdetaiIdpic differs from the id's underscore form; the
    // description string uses the field name, so an error message shows that name.
    view = Utils.findRequiredView(source, R.id.deliveryorderdetai_idpic, "field 'deliveryorderdetaiIdpic' and method 'onViewClicked'");
    target.deliveryorderdetaiIdpic = Utils.castView(view, R.id.deliveryorderdetai_idpic, "field 'deliveryorderdetaiIdpic'", ImageView.class);
    view2131690336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument onViewClicked, so the activity needs that overload
        // as well as onViewClicked(View); the clicked view is not passed along.
        target.onViewClicked();
      }
    });
    // These section containers, like the other non-clickable views, are bound by typed lookup only
    // and not kept here.
    target.electricapplianceLl = Utils.findRequiredViewAsType(source, R.id.electricappliance_ll, "field 'electricapplianceLl'", LinearLayout.class);
    target.furnitureLl = Utils.findRequiredViewAsType(source, R.id.furniture_ll, "field 'furnitureLl'", LinearLayout.class);
    target.lampsLl = Utils.findRequiredViewAsType(source, R.id.lamps_ll, "field 'lampsLl'", LinearLayout.class);
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    target.infrastructureLl = Utils.findRequiredViewAsType(source, R.id.infrastructure_ll, "field 'infrastructureLl'", LinearLayout.class);
    target.check2Ll = Utils.findRequiredViewAsType(source, R.id.check2_ll, "field 'check2Ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_pass_ll, "field 'checkPassLl' and method 'onViewClicked'");
    target.checkPassLl = Utils.castView(view, R.id.check_pass_ll, "field 'checkPassLl'", LinearLayout.class);
    view2131690347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_refuse_ll, "field 'checkRefuseLl' and method 'onViewClicked'");
    target.checkRefuseLl = Utils.castView(view, R.id.check_refuse_ll, "field 'checkRefuseLl'", LinearLayout.class);
    view2131690348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkLl = Utils.findRequiredViewAsType(source, R.id.check_ll, "field 'checkLl'", LinearLayout.class);
    target.cleanLl = Utils.findRequiredViewAsType(source, R.id.clean_ll, "field 'cleanLl'", LinearLayout.class);
    target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
    target.roompicLl = Utils.findRequiredViewAsType(source, R.id.roompic_ll, "field 'roompicLl'", LinearLayout.class);
    target.deliverorderdetailClean = Utils.findRequiredViewAsType(source, R.id.deliverorderdetail_clean, "field 'deliverorderdetailClean'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super. The guard makes a second call fail with
   * IllegalStateException before it touches the view fields, which are null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all thirty-one target fields lets the views be collected while the activity object
    // may still exist; the activity must not use them after this.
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

    // Each listener captured the final target, so removing it drops the reference from these views
    // back to the activity.
    view2131690343.setOnClickListener(null);
    view2131690343 = null;
    view2131690344.setOnClickListener(null);
    view2131690344 = null;
    view2131690349.setOnClickListener(null);
    view2131690349 = null;
    view2131690345.setOnClickListener(null);
    view2131690345 = null;
    view2131690336.setOnClickListener(null);
    view2131690336 = null;
    view2131690347.setOnClickListener(null);
    view2131690347 = null;
    view2131690348.setOnClickListener(null);
    view2131690348 = null;

    // Cleared last; from now on a further unbind fails at the guard.
    this.target = null;
  }
}
