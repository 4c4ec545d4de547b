/*
 * Connects Approved_Activity to its layout by finding each required view by id in source, storing
 * it in the activity's fields and attaching click listeners that all forward to onClickButter.
 * Each clicked view is also kept in a view2131689… field, so unbind can detach exactly those
 * listeners, including the ones on views the activity has no field for. unbind clears the
 * activity's fields and the listeners and may run only once, after which target is null.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

public class Approved_Activity_ViewBinding<T extends Approved_Activity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Clicked views are kept only so that unbind can remove their listeners; each is set in the
   * constructor and nulled in unbind.
   */
  private View view2131689710;

  private View view2131689704;

  private View view2131689703;

  private View view2131689713;

  private View view2131689709;

  @UiThread
  public Approved_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout mismatch fails here at bind time.
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    target.cbAdd = Utils.findRequiredViewAsType(source, R.id.cb_add, "field 'cbAdd'", CheckBox.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.cbLook = Utils.findRequiredViewAsType(source, R.id.cb_look, "field 'cbLook'", CheckBox.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.ll_search_out = Utils.findRequiredViewAsType(source, R.id.ll_search_out, "field 'll_search_out'", LinearLayout.class);
    // ll_search is both a field and a click target, so it is looked up once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClickButter'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view2131689704 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls onClickButter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onClickButter'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    // backbtn, ll_add and ll_look have no field in the activity, so only the listener and the kept
    // reference are set.
    view = Utils.findRequiredView(source, R.id.backbtn, "method 'onClickButter'");
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClickButter'");
    view2131689710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look, "method 'onClickButter'");
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButter(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpage = null;
    target.cbAdd = null;
    target.tvAdd = null;
    target.cbLook = null;
    target.tvLook = null;
    target.title = null;
    target.edtSearch = null;
    target.llParent = null;
    target.ll_search_out = null;
    target.ll_search = null;
    target.ll_delete = null;

    // Listeners are removed through the stored references, because three of these views have no
    // activity field and the fields above are already null.
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689710.setOnClickListener(null);
    view2131689710 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;

    // Nulled last so that the check at the start rejects any later call.
    this.target = null;
  }
}
