/*
 * Assigns the five view fields of the approver row holder from its inflated view and clears them
 * again in unbind. ButterKnife builds it by reflection from the holder's class name, so the class
 * name and the target field names must match the holder exactly.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Fills the view fields of Activity_Reimbursement_Application.ApprovedPeopleAdapter.VH from an item_approved_people row.
 * ButterKnife finds it by the name of VH's class plus "_ViewBinding". unbind may run only once.
 */
public class Activity_Reimbursement_Application$ApprovedPeopleAdapter$VH_ViewBinding<T extends Activity_Reimbursement_Application.ApprovedPeopleAdapter.VH> implements Unbinder {
  /**
   * Holds the bound holder until unbind. null means the bindings are cleared.
   */
  protected T target;

  @UiThread
  public Activity_Reimbursement_Application$ApprovedPeopleAdapter$VH_ViewBinding(T target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing from the row or the view has the
    // wrong type. A layout change therefore fails when the row is bound, not later.
    target.tv_approved_name = Utils.findRequiredViewAsType(source, R.id.tv_approved_name, "field 'tv_approved_name'", TextView.class);
    target.tv_approved_people_name = Utils.findRequiredViewAsType(source, R.id.tv_approved_people_name, "field 'tv_approved_people_name'", TextView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    // A plain View is used, so any view type is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_approved_name = null;
    target.tv_approved_people_name = null;
    target.img_add = null;
    target.img_delete = null;
    target.view_line = null;

    // Drops the holder reference once all five of its fields are null.
    this.target = null;
  }
}
