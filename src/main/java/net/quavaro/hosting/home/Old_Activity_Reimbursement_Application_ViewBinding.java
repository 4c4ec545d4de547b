/*
 * Wires the views of a reimbursement-application screen into fields of the target object, routes
 * two views' clicks to its onClickButter method, and undoes both in unbind. The constructor runs
 * on the UI thread and needs a source view that already holds every listed id. Each lookup is
 * required, so a missing id or a view of the wrong class makes it throw instead of leaving a field
 * null. The two private view fields keep the clickable views so unbind can detach their listeners
 * after clearing the target's fields.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.custom.CustomInput;

/**
 * Generic in T so one binding serves the declared activity class or any subclass, whose fields it
 * writes directly.
 */
public class Old_Activity_Reimbursement_Application_ViewBinding<T extends Old_Activity_Reimbursement_Application> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeat call.
   */
  protected T target;

  /**
   * Back-button view, kept so unbind can remove its click listener.
   */
  private View view2131689703;

  /**
   * Add-layout view, kept for the same reason; the target has no field for it.
   */
  private View view2131690230;

  @UiThread
  public Old_Activity_Reimbursement_Application_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two views that get listeners, since each must be both stored here and wired
    // to a click handler.
    View view;
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
    // Looked up as a plain View first so the same view can become the typed backbtn field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClickButter'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    view2131689703 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClickButter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onClickButter must tell the back button and the
        // add layout apart by view id.
        target.onClickButter(p0);
      }
    });
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", CircleImageView.class);
    target.delete1 = Utils.findRequiredViewAsType(source, R.id.delete1, "field 'delete1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.dottedLine = Utils.findRequiredViewAsType(source, R.id.dottedLine, "field 'dottedLine'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", CircleImageView.class);
    target.delete2 = Utils.findRequiredViewAsType(source, R.id.delete2, "field 'delete2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.checkManLayout = Utils.findRequiredViewAsType(source, R.id.checkManLayout, "field 'checkManLayout'", LinearLayout.class);
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", LinearLayout.class);
    target.addImage2 = Utils.findRequiredViewAsType(source, R.id.addImage2, "field 'addImage2'", LinearLayout.class);
    target.addImage3 = Utils.findRequiredViewAsType(source, R.id.addImage3, "field 'addImage3'", LinearLayout.class);
    target.addImage4 = Utils.findRequiredViewAsType(source, R.id.addImage4, "field 'addImage4'", LinearLayout.class);
    // Rows two to four each bind a money input, a mark input and a container layout; the first row
    // has no container field.
    target.edtMoney1 = Utils.findRequiredViewAsType(source, R.id.edt_money1, "field 'edtMoney1'", CustomInput.class);
    target.edtMark1 = Utils.findRequiredViewAsType(source, R.id.edt_mark1, "field 'edtMark1'", CustomInput.class);
    target.edtMoney2 = Utils.findRequiredViewAsType(source, R.id.edt_money2, "field 'edtMoney2'", CustomInput.class);
    target.edtMark2 = Utils.findRequiredViewAsType(source, R.id.edt_mark2, "field 'edtMark2'", CustomInput.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.edtMoney3 = Utils.findRequiredViewAsType(source, R.id.edt_money3, "field 'edtMoney3'", CustomInput.class);
    target.edtMark3 = Utils.findRequiredViewAsType(source, R.id.edt_mark3, "field 'edtMark3'", CustomInput.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.edtMoney4 = Utils.findRequiredViewAsType(source, R.id.edt_money4, "field 'edtMoney4'", CustomInput.class);
    target.edtMark4 = Utils.findRequiredViewAsType(source, R.id.edt_mark4, "field 'edtMark4'", CustomInput.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.img_right = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'img_right'", ImageView.class);
    target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
    target.tv_cause1 = Utils.findRequiredViewAsType(source, R.id.tv_cause1, "field 'tv_cause1'", TextView.class);
    target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    target.tv_cause2 = Utils.findRequiredViewAsType(source, R.id.tv_cause2, "field 'tv_cause2'", TextView.class);
    target.tv_type3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
    target.tv_cause3 = Utils.findRequiredViewAsType(source, R.id.tv_cause3, "field 'tv_cause3'", TextView.class);
    target.tv_type4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tv_type4'", TextView.class);
    target.tv_cause4 = Utils.findRequiredViewAsType(source, R.id.tv_cause4, "field 'tv_cause4'", TextView.class);
    // Only a listener is bound here; the view is not assigned to any target field.
    view = Utils.findRequiredView(source, R.id.addLayout, "method 'onClickButter'");
    view2131690230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
  }

  /**
   * A subclass binding that overrides unbind must call this method so these fields are cleared
   * too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Makes a second unbind fail with a clear message instead of a null pointer on the listener
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the target's references to the view tree, so the views can be
    // collected once the screen is gone.
    target.bartop = null;
    target.backbtn = null;
    target.title1 = null;
    target.img1 = null;
    target.delete1 = null;
    target.name1 = null;
    target.dottedLine = null;
    target.title2 = null;
    target.img2 = null;
    target.delete2 = null;
    target.name2 = null;
    target.checkManLayout = null;
    target.addImage1 = null;
    target.addImage2 = null;
    target.addImage3 = null;
    target.addImage4 = null;
    target.edtMoney1 = null;
    target.edtMark1 = null;
    target.edtMoney2 = null;
    target.edtMark2 = null;
    target.ll2 = null;
    target.edtMoney3 = null;
    target.edtMark3 = null;
    target.ll3 = null;
    target.edtMoney4 = null;
    target.edtMark4 = null;
    target.ll4 = null;
    target.tvTotal = null;
    target.img_right = null;
    target.tv_type1 = null;
    target.tv_cause1 = null;
    target.tv_type2 = null;
    target.tv_cause2 = null;
    target.tv_type3 = null;
    target.tv_cause3 = null;
    target.tv_type4 = null;
    target.tv_cause4 = null;

    // The anonymous listeners hold the target, so they are detached before the stored view
    // references are dropped.
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131690230.setOnClickListener(null);
    view2131690230 = null;

    // Cleared last; any later unbind call throws at the guard above.
    this.target = null;
  }
}
