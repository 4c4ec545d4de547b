/*
 * Wires an Activity_ApplyForClean instance to the views of an already inflated layout. The
 * constructor looks up each required view under source and stores it in the matching field of
 * target. For eight of those views it also keeps a private reference and attaches a debounced
 * click listener that forwards to target.onViewClicked. unbind reverses all of this and can
 * succeed only once per binding object.
 */
package net.quavaro.hosting.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;

public class Activity_ApplyForClean_ViewBinding<T extends Activity_ApplyForClean> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; a null value is how unbind
   * detects a second call.
   */
  protected T target;

  /**
   * Each private View below keeps one clickable view, so unbind can still detach its listener
   * after the target's own field has been nulled.
   */
  private View view2131690690;

  private View view2131690701;

  private View view2131690693;

  private View view2131690694;

  private View view2131690695;

  private View view2131690697;

  private View view2131690698;

  private View view2131690699;

  @UiThread
  public Activity_ApplyForClean_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast for the target's
    // field, and kept unchanged in the matching private field.
    View view;
    target.applyforclean_comheader = Utils.findRequiredViewAsType(source, R.id.applyforclean_comheader, "field 'applyforclean_comheader'", ComHeader.class);
    target.applyforclean_registerman = Utils.findRequiredViewAsType(source, R.id.applyforclean_registerman, "field 'applyforclean_registerman'", TextView.class);
    target.applyforclean_applytime = Utils.findRequiredViewAsType(source, R.id.applyforclean_applytime, "field 'applyforclean_applytime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.applyforclean_cleanman, "field 'applyforclean_cleanman' and method 'onViewClicked'");
    target.applyforclean_cleanman = Utils.castView(view, R.id.applyforclean_cleanman, "field 'applyforclean_cleanman'", TextView.class);
    view2131690690 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // on the main thread, so a double tap reaches onViewClicked once. The anonymous class captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart from that argument alone.
        target.onViewClicked(p0);
      }
    });
    target.applyforclean_event = Utils.findRequiredViewAsType(source, R.id.applyforclean_event, "field 'applyforclean_event'", CustomInput.class);
    view = Utils.findRequiredView(source, R.id.applyforclean_save, "field 'applyforclean_save' and method 'onViewClicked'");
    target.applyforclean_save = Utils.castView(view, R.id.applyforclean_save, "field 'applyforclean_save'", Button.class);
    view2131690701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gridviewRepairman is bound as a field only; this class sets no listener on it.
    target.gridviewRepairman = Utils.findRequiredViewAsType(source, R.id.gridview_repairman, "field 'gridviewRepairman'", GridView.class);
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
    view = Utils.findRequiredView(source, R.id.type_selection_1, "field 'typeSelection1' and method 'onViewClicked'");
    target.typeSelection1 = Utils.castView(view, R.id.type_selection_1, "field 'typeSelection1'", TextView.class);
    view2131690697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_selection_2, "field 'typeSelection2' and method 'onViewClicked'");
    target.typeSelection2 = Utils.castView(view, R.id.type_selection_2, "field 'typeSelection2'", TextView.class);
    view2131690698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_selection_3, "field 'typeSelection3' and method 'onViewClicked'");
    target.typeSelection3 = Utils.castView(view, R.id.type_selection_3, "field 'typeSelection3'", TextView.class);
    view2131690699 = view;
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
    // Clearing the target's fields means the activity no longer holds references to these views
    // after unbinding.
    target.applyforclean_comheader = null;
    target.applyforclean_registerman = null;
    target.applyforclean_applytime = null;
    target.applyforclean_cleanman = null;
    target.applyforclean_event = null;
    target.applyforclean_save = null;
    target.gridviewRepairman = null;
    target.dutySelection1 = null;
    target.dutySelection2 = null;
    target.dutySelection3 = null;
    target.typeSelection1 = null;
    target.typeSelection2 = null;
    target.typeSelection3 = null;

    // Listeners are removed through the private copies because the target's fields are already
    // null here; removing them also drops each view's path to the captured target.
    view2131690690.setOnClickListener(null);
    view2131690690 = null;
    view2131690701.setOnClickListener(null);
    view2131690701 = null;
    view2131690693.setOnClickListener(null);
    view2131690693 = null;
    view2131690694.setOnClickListener(null);
    view2131690694 = null;
    view2131690695.setOnClickListener(null);
    view2131690695 = null;
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
    view2131690698.setOnClickListener(null);
    view2131690698 = null;
    view2131690699.setOnClickListener(null);
    view2131690699 = null;

    // Cleared last so the guard above fires only after a complete unbind; if an earlier step
    // throws, this.target stays set.
    this.target = null;
  }
}
