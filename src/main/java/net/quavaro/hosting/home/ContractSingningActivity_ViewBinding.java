/*
 * The constructor resolves every form view from the inflated layout into the activity's fields. It
 * also hangs a debounced listener on each clickable view and keeps those views in private fields.
 * unbind later nulls the activity's fields first and then detaches those listeners. Construction
 * must happen on the UI thread after the layout is set, and a missing id or a view of the wrong
 * class makes it throw with the quoted field name.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;

/**
 * Binds activity_contract_singing's views into ContractSingningActivity's fields and routes clicks
 * on back, the four contract tabs and commit to onClickButter. unbind may run only once.
 */
public class ContractSingningActivity_ViewBinding<T extends ContractSingningActivity> implements Unbinder {
  protected T target;
  /**
   * These six references exist only so unbind can remove the listeners. The target's fields are
   * nulled before that step.
   */
  private View backbtnView;
  private View commitView;
  private View tvLaodongView;
  private View tvZukeView;
  private View tvFangdongView;
  private View tvZhuangxiuView;

  @UiThread
  public ContractSingningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when R.id.backbtn is not in the layout, and castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClickButter'");
    target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
    backbtnView = view;
    // The debouncing listener drops any tap that arrives before the re-enable step posted by the
    // previous tap has run. A double tap on commit therefore gives a single onClickButter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClickButter'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // The four contract-kind tabs share one handler with back and commit, so onClickButter can
    // tell them apart only by the view's id.
    view = Utils.findRequiredView(source, R.id.tv_laodong, "field 'tvLaodong' and method 'onClickButter'");
    target.tvLaodong = Utils.castView(view, R.id.tv_laodong, "field 'tvLaodong'", TextView.class);
    tvLaodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zuke, "field 'tvZuke' and method 'onClickButter'");
    target.tvZuke = Utils.castView(view, R.id.tv_zuke, "field 'tvZuke'", TextView.class);
    tvZukeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fangdong, "field 'tvFangdong' and method 'onClickButter'");
    target.tvFangdong = Utils.castView(view, R.id.tv_fangdong, "field 'tvFangdong'", TextView.class);
    tvFangdongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuangxiu, "field 'tvZhuangxiu' and method 'onClickButter'");
    target.tvZhuangxiu = Utils.castView(view, R.id.tv_zhuangxiu, "field 'tvZhuangxiu'", TextView.class);
    tvZhuangxiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // The views bound from here on get no listener: the containers, the two auto-complete fields
    // and the CustomInput fields.
    target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", LinearLayout.class);
    target.llContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llWuye = Utils.findRequiredViewAsType(source, R.id.ll_wuye, "field 'llWuye'", LinearLayout.class);
    // The class is checked, so a layout that swaps in another widget type fails here.
    target.auto1 = Utils.findRequiredViewAsType(source, R.id.auto1, "field 'auto1'", AutoCompleteTextView.class);
    target.auto2 = Utils.findRequiredViewAsType(source, R.id.auto2, "field 'auto2'", AutoCompleteTextView.class);
    target.edtMenpai = Utils.findRequiredViewAsType(source, R.id.edt_menpai, "field 'edtMenpai'", CustomInput.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", CustomInput.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", CustomInput.class);
    target.edtContractName = Utils.findRequiredViewAsType(source, R.id.edt_contract_name, "field 'edtContractName'", CustomInput.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backbtn = null;
    target.commit = null;
    target.tvLaodong = null;
    target.tvZuke = null;
    target.tvFangdong = null;
    target.tvZhuangxiu = null;
    target.addImage1 = null;
    target.llContract = null;
    target.llName = null;
    target.llWuye = null;
    target.auto1 = null;
    target.auto2 = null;
    target.edtMenpai = null;
    target.edtName = null;
    target.mark = null;
    target.edtContractName = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable.
    backbtnView.setOnClickListener(null);
    backbtnView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    tvLaodongView.setOnClickListener(null);
    tvLaodongView = null;
    tvZukeView.setOnClickListener(null);
    tvZukeView = null;
    tvFangdongView.setOnClickListener(null);
    tvFangdongView = null;
    tvZhuangxiuView.setOnClickListener(null);
    tvZhuangxiuView = null;

    // Clearing target last is what makes a repeated unbind fail fast.
    this.target = null;
  }
}
