/*
 * Copies views from a source view tree into fields of a New_Activity_Reimbursement_Application
 * target and routes clicks on two views to target.onClickButter. The constructor looks up each
 * view by id through ButterKnife's Utils. A required view that is missing or has the wrong type
 * fails with an exception naming its field. The two clickable views are kept so unbind can clear
 * their listeners. unbind nulls every bound field on the target, removes both listeners and clears
 * the target reference, so a second call throws.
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

public class New_Activity_Reimbursement_Application_ViewBinding<T extends New_Activity_Reimbursement_Application> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on the back button.
   */
  private View backbtnView;

  /**
   * The add-layout view is bound only for its click and has no field on the target; this reference
   * is the only handle for removing its listener.
   */
  private View addLayoutView;

  @UiThread
  public New_Activity_Reimbursement_Application_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable lookups.
    View view;
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
    // Found as a plain View first because it serves both as a field, cast to ImageView on the next
    // line, and as a click source. The description names both, so an error for a missing id
    // mentions each use.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClickButter'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    backbtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one's
    // posted reset, so a rapid double tap calls onClickButter once. Both clickable views share
    // onClickButter, which receives the clicked view and can tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // The layout must contain every one of these ids with the declared type, or binding fails here
    // with the field's name in the message.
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
    // Only a listener is attached here; no field on the target is set.
    view = Utils.findRequiredView(source, R.id.addLayout, "method 'onClickButter'");
    addLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the check and the clearing work on one value.
    T target = this.target;
    // Guards against a second unbind, since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the target holds no views once unbound
    // and any later reads see null.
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

    // The listeners capture the target, so removing them stops the views from keeping the target
    // reachable.
    backbtnView.setOnClickListener(null);
    backbtnView = null;
    addLayoutView.setOnClickListener(null);
    addLayoutView = null;

    // Marks the binding as cleared; a further unbind call throws IllegalStateException.
    this.target = null;
  }
}
