/*
 * Binds an Activity_ApplyForRepair instance to the views under an inflated source view and later
 * undoes that binding. The constructor looks up 27 required views and assigns each to a field of
 * target. For nine of them it also keeps a private View reference and installs a debounced click
 * listener that calls target.onViewClicked with the clicked view. unbind clears all 27 fields,
 * detaches the nine listeners through the kept references and then nulls the target, so it must
 * follow the constructor and can succeed only once.
 */
package net.quavaro.hosting.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

public class Activity_ApplyForRepair_ViewBinding<T extends Activity_ApplyForRepair> implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it as its final step and treats a null value as a sign
   * that it already ran.
   */
  protected T target;

  /**
   * Private copies of the nine clickable views, declared in binding order. view2131690716 holds
   * starttime_selection_5 and view2131690705 holds applyforrepair_repairman_sp, so the numeric
   * suffixes do not follow the starttime order.
   */
  private View view2131690370;

  private View view2131690371;

  private View view2131690372;

  private View view2131690373;

  private View view2131690716;

  private View view2131690705;

  /**
   * view2131690693 to view2131690695 hold the duty_selection views and carry the same names as
   * fields in Activity_ApplyForClean_ViewBinding, but each binding object keeps its own copies.
   */
  private View view2131690693;

  private View view2131690694;

  private View view2131690695;

  @UiThread
  public Activity_ApplyForRepair_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a listener are fetched and cast in one call; a missing view, or one that is
    // not the requested class, fails the whole bind.
    target.applyforrepair_comheader = Utils.findRequiredViewAsType(source, R.id.applyforrepair_comheader, "field 'applyforrepair_comheader'", ComHeader.class);
    target.applyforrepair_registerman = Utils.findRequiredViewAsType(source, R.id.applyforrepair_registerman, "field 'applyforrepair_registerman'", TextView.class);
    target.applyforrepair_applytime = Utils.findRequiredViewAsType(source, R.id.applyforrepair_applytime, "field 'applyforrepair_applytime'", TextView.class);
    target.applyforrepair_event = Utils.findRequiredViewAsType(source, R.id.applyforrepair_event, "field 'applyforrepair_event'", CustomInput.class);
    target.applyforrepair_hostman = Utils.findRequiredViewAsType(source, R.id.applyforrepair_hostman, "field 'applyforrepair_hostman'", CustomInput.class);
    target.applyforrepair_phone = Utils.findRequiredViewAsType(source, R.id.applyforrepair_phone, "field 'applyforrepair_phone'", CustomInput.class);
    // Clickable views take two steps. findRequiredView's description names both the field and
    // onViewClicked, so a failure message shows both uses, and castView then checks the class for
    // the field.
    view = Utils.findRequiredView(source, R.id.starttime_selection_1, "field 'starttime_selection_1' and method 'onViewClicked'");
    target.starttime_selection_1 = Utils.castView(view, R.id.starttime_selection_1, "field 'starttime_selection_1'", TextView.class);
    view2131690370 = view;
    // The debounced listener ignores a second click that arrives before the first has been handled
    // on the main thread; it captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the nine listeners forwards to this one method with the clicked view, so
        // onViewClicked must distinguish the starttime_selection views,
        // applyforrepair_repairman_sp and the duty_selection views from that argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_selection_2, "field 'starttime_selection_2' and method 'onViewClicked'");
    target.starttime_selection_2 = Utils.castView(view, R.id.starttime_selection_2, "field 'starttime_selection_2'", TextView.class);
    view2131690371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_selection_3, "field 'starttime_selection_3' and method 'onViewClicked'");
    target.starttime_selection_3 = Utils.castView(view, R.id.starttime_selection_3, "field 'starttime_selection_3'", TextView.class);
    view2131690372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_selection_4, "field 'starttime_selection_4' and method 'onViewClicked'");
    target.starttime_selection_4 = Utils.castView(view, R.id.starttime_selection_4, "field 'starttime_selection_4'", TextView.class);
    view2131690373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_selection_5, "field 'starttime_selection_5' and method 'onViewClicked'");
    target.starttime_selection_5 = Utils.castView(view, R.id.starttime_selection_5, "field 'starttime_selection_5'", TextView.class);
    view2131690716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // applyforrepair_save is bound as a field only; unlike applyforclean_save in the clean
    // binding, this class sets no click listener on it.
    target.applyforrepair_save = Utils.findRequiredViewAsType(source, R.id.applyforrepair_save, "field 'applyforrepair_save'", Button.class);
    view = Utils.findRequiredView(source, R.id.applyforrepair_repairman_sp, "field 'applyforrepair_repairman_sp' and method 'onViewClicked'");
    target.applyforrepair_repairman_sp = Utils.castView(view, R.id.applyforrepair_repairman_sp, "field 'applyforrepair_repairman_sp'", TextView.class);
    view2131690705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to gridviewRepairman each view is plain field binding with no listener;
    // addfollowGv must be a RecyclerView in the layout, or the cast fails.
    target.applyforrepair_expecttime_sp = Utils.findRequiredViewAsType(source, R.id.applyforrepair_expecttime_sp, "field 'applyforrepair_expecttime_sp'", CustomInput.class);
    target.applyforrepair_materialfee = Utils.findRequiredViewAsType(source, R.id.applyforrepair_materialfee, "field 'applyforrepair_materialfee'", CustomInput.class);
    target.applyforrepair_materialfee_ll = Utils.findRequiredViewAsType(source, R.id.applyforrepair_materialfee_ll, "field 'applyforrepair_materialfee_ll'", LinearLayout.class);
    target.applyforrepair_laborfee = Utils.findRequiredViewAsType(source, R.id.applyforrepair_laborfee, "field 'applyforrepair_laborfee'", CustomInput.class);
    target.applyforrepair_laborfee_ll = Utils.findRequiredViewAsType(source, R.id.applyforrepair_laborfee_ll, "field 'applyforrepair_laborfee_ll'", LinearLayout.class);
    target.rentinfo_ll = Utils.findRequiredViewAsType(source, R.id.rentinfo_ll, "field 'rentinfo_ll'", LinearLayout.class);
    target.expectedtime_ll = Utils.findRequiredViewAsType(source, R.id.expectedtime_ll, "field 'expectedtime_ll'", LinearLayout.class);
    target.addfollowGv = Utils.findRequiredViewAsType(source, R.id.addfollow_gv, "field 'addfollowGv'", RecyclerView.class);
    target.addfollowPicll = Utils.findRequiredViewAsType(source, R.id.addfollow_picll, "field 'addfollowPicll'", LinearLayout.class);
    target.addpic = Utils.findRequiredViewAsType(source, R.id.addpic, "field 'addpic'", LinearLayout.class);
    target.gridviewRepairman = Utils.findRequiredViewAsType(source, R.id.gridview_repairman, "field 'gridviewRepairman'", GridView.class);
    // The three duty_selection views follow the same two-step pattern as the starttime views and
    // feed the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.duty_selection_1, "field 'dutySelection1' and method 'onViewClicked'");
    target.dutySelection1 = Utils.castView(view, R.id.duty_selection_1, "field 'dutySelection1'", TextView.class);
    view2131690693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duty_selection_2, "field 'dutySelection2' and method 'onViewClicked'");
    target.dutySelection2 = Utils.castView(view, R.id.duty_selection_2, "field 'dutySelection2'", TextView.class);
    view2131690694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duty_selection_3, "field 'dutySelection3' and method 'onViewClicked'");
    target.dutySelection3 = Utils.castView(view, R.id.duty_selection_3, "field 'dutySelection3'", TextView.class);
    view2131690695 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // All 27 fields set by the constructor are cleared, so the activity stops holding references
    // to these views.
    target.applyforrepair_comheader = null;
    target.applyforrepair_registerman = null;
    target.applyforrepair_applytime = null;
    target.applyforrepair_event = null;
    target.applyforrepair_hostman = null;
    target.applyforrepair_phone = null;
    target.starttime_selection_1 = null;
    target.starttime_selection_2 = null;
    target.starttime_selection_3 = null;
    target.starttime_selection_4 = null;
    target.starttime_selection_5 = null;
    target.applyforrepair_save = null;
    target.applyforrepair_repairman_sp = null;
    target.applyforrepair_expecttime_sp = null;
    target.applyforrepair_materialfee = null;
    target.applyforrepair_materialfee_ll = null;
    target.applyforrepair_laborfee = null;
    target.applyforrepair_laborfee_ll = null;
    target.rentinfo_ll = null;
    target.expectedtime_ll = null;
    target.addfollowGv = null;
    target.addfollowPicll = null;
    target.addpic = null;
    target.gridviewRepairman = null;
    target.dutySelection1 = null;
    target.dutySelection2 = null;
    target.dutySelection3 = null;

    // Listeners are detached through the private copies because the target's fields are already
    // null at this point; each private field is nulled right after its listener is removed.
    view2131690370.setOnClickListener(null);
    view2131690370 = null;
    view2131690371.setOnClickListener(null);
    view2131690371 = null;
    view2131690372.setOnClickListener(null);
    view2131690372 = null;
    view2131690373.setOnClickListener(null);
    view2131690373 = null;
    view2131690716.setOnClickListener(null);
    view2131690716 = null;
    view2131690705.setOnClickListener(null);
    view2131690705 = null;
    view2131690693.setOnClickListener(null);
    view2131690693 = null;
    view2131690694.setOnClickListener(null);
    view2131690694 = null;
    view2131690695.setOnClickListener(null);
    view2131690695 = null;

    // Nulled last, so the guard at the top fires only after every earlier step has completed.
    this.target = null;
  }
}
