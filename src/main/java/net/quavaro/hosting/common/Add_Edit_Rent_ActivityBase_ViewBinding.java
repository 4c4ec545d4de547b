/*
 * Looks up twelve shortcut TextViews, two ImageViews and two more clickable views in a view tree
 * for an Add_Edit_Rent_ActivityBase screen. The shortcuts come in three rows of four, pay way,
 * contract and start time, and each of them, like the salesman and assist views, sends its click
 * to target.onViewClicked. The fourteen clickable views are kept in private fields so unbind can
 * detach their listeners, and unbind also nulls the fourteen target fields. The constructor runs
 * once per bound layout, and unbind may follow it only once.
 */
package net.quavaro.hosting.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.quavaro.hosting.R;

/**
 * Binds the views of a Add_Edit_Rent_ActivityBase layout into its fields and sends the clicks of the shortcut buttons to
 * onViewClicked (hand-written in the generated style). unbind undoes both.
 */
public class Add_Edit_Rent_ActivityBase_ViewBinding<T extends Add_Edit_Rent_ActivityBase> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each private view field exists only so unbind can reach the view again to remove its click
   * listener.
   */
  private View starttime_selection_1View;

  private View starttime_selection_2View;

  private View starttime_selection_3View;

  private View starttime_selection_4View;

  private View constract_selection_1View;

  private View constract_selection_2View;

  private View constract_selection_3View;

  private View constract_selection_4View;

  private View payway_selection_1View;

  private View payway_selection_2View;

  private View payway_selection_3View;

  private View payway_selection_4View;

  /**
   * The salesman and assist views have no field in the target; these two private fields are the
   * only references kept to them.
   */
  private View salesman_tvView;

  private View assist_tvView;

  @UiThread
  public Add_Edit_Rent_ActivityBase_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are two steps so the same view goes to the target as a TextView and
    // stays here as a plain View; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.payway_selection_1, "field 'payway_selection_1' and method 'onViewClicked'");
    target.payway_selection_1 = Utils.castView(view, R.id.payway_selection_1, "field 'payway_selection_1'", TextView.class);
    payway_selection_1View = view;
    // Butter Knife's debouncing listener lets one click through and ignores further clicks on any
    // debounced view until the next frame, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; all fourteen clickable views share this method, so onViewClicked
        // must tell them apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payway_selection_2, "field 'payway_selection_2' and method 'onViewClicked'");
    target.payway_selection_2 = Utils.castView(view, R.id.payway_selection_2, "field 'payway_selection_2'", TextView.class);
    payway_selection_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payway_selection_3, "field 'payway_selection_3' and method 'onViewClicked'");
    target.payway_selection_3 = Utils.castView(view, R.id.payway_selection_3, "field 'payway_selection_3'", TextView.class);
    payway_selection_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payway_selection_4, "field 'payway_selection_4' and method 'onViewClicked'");
    target.payway_selection_4 = Utils.castView(view, R.id.payway_selection_4, "field 'payway_selection_4'", TextView.class);
    payway_selection_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Contract shortcuts, bound the same way; each lookup is independent, so the group order does
    // not matter.
    view = Utils.findRequiredView(source, R.id.constract_selection_1, "field 'constract_selection_1' and method 'onViewClicked'");
    target.constract_selection_1 = Utils.castView(view, R.id.constract_selection_1, "field 'constract_selection_1'", TextView.class);
    constract_selection_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_selection_2, "field 'constract_selection_2' and method 'onViewClicked'");
    target.constract_selection_2 = Utils.castView(view, R.id.constract_selection_2, "field 'constract_selection_2'", TextView.class);
    constract_selection_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_selection_3, "field 'constract_selection_3' and method 'onViewClicked'");
    target.constract_selection_3 = Utils.castView(view, R.id.constract_selection_3, "field 'constract_selection_3'", TextView.class);
    constract_selection_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constract_selection_4, "field 'constract_selection_4' and method 'onViewClicked'");
    target.constract_selection_4 = Utils.castView(view, R.id.constract_selection_4, "field 'constract_selection_4'", TextView.class);
    constract_selection_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Start time shortcuts; if any lookup from here on throws, the earlier fields stay set and
    // their listeners attached, with no binding object left to unbind them.
    view = Utils.findRequiredView(source, R.id.starttime_selection_1, "field 'starttime_selection_1' and method 'onViewClicked'");
    target.starttime_selection_1 = Utils.castView(view, R.id.starttime_selection_1, "field 'starttime_selection_1'", TextView.class);
    starttime_selection_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_selection_2, "field 'starttime_selection_2' and method 'onViewClicked'");
    target.starttime_selection_2 = Utils.castView(view, R.id.starttime_selection_2, "field 'starttime_selection_2'", TextView.class);
    starttime_selection_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_selection_3, "field 'starttime_selection_3' and method 'onViewClicked'");
    target.starttime_selection_3 = Utils.castView(view, R.id.starttime_selection_3, "field 'starttime_selection_3'", TextView.class);
    starttime_selection_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.starttime_selection_4, "field 'starttime_selection_4' and method 'onViewClicked'");
    target.starttime_selection_4 = Utils.castView(view, R.id.starttime_selection_4, "field 'starttime_selection_4'", TextView.class);
    starttime_selection_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two ImageViews get no listener, so unbind only nulls them; the layout id saosao_iv maps
    // to the field saosaoiv as written.
    target.saosaoiv = Utils.findRequiredViewAsType(source, R.id.saosao_iv, "field 'saosaoiv'", ImageView.class);
    target.sesame = Utils.findRequiredViewAsType(source, R.id.sesame, "field 'sesame'", ImageView.class);
    // The description names only the method, so the view is never stored in the target;
    // onViewClicked can only recognize it by its id.
    view = Utils.findRequiredView(source, R.id.salesman_tv, "method 'onViewClicked'");
    salesman_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assist_tv, "method 'onViewClicked'");
    assist_tvView = view;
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
    // A second call throws, so the owner must call it exactly once, after the constructor has
    // finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call fails at the check above instead of reaching
    // views that are already null.
    this.target = null;

    // Target code that reads these fields after unbind gets null.
    target.payway_selection_1 = null;
    target.payway_selection_2 = null;
    target.payway_selection_3 = null;
    target.payway_selection_4 = null;
    target.constract_selection_1 = null;
    target.constract_selection_2 = null;
    target.constract_selection_3 = null;
    target.constract_selection_4 = null;
    target.starttime_selection_1 = null;
    target.starttime_selection_2 = null;
    target.starttime_selection_3 = null;
    target.starttime_selection_4 = null;
    target.saosaoiv = null;
    target.sesame = null;

    // Removing each listener drops its reference to the target; nulling the private field then
    // leaves this object holding no view.
    starttime_selection_1View.setOnClickListener(null);
    starttime_selection_1View = null;
    starttime_selection_2View.setOnClickListener(null);
    starttime_selection_2View = null;
    starttime_selection_3View.setOnClickListener(null);
    starttime_selection_3View = null;
    starttime_selection_4View.setOnClickListener(null);
    starttime_selection_4View = null;
    constract_selection_1View.setOnClickListener(null);
    constract_selection_1View = null;
    constract_selection_2View.setOnClickListener(null);
    constract_selection_2View = null;
    constract_selection_3View.setOnClickListener(null);
    constract_selection_3View = null;
    constract_selection_4View.setOnClickListener(null);
    constract_selection_4View = null;
    payway_selection_1View.setOnClickListener(null);
    payway_selection_1View = null;
    payway_selection_2View.setOnClickListener(null);
    payway_selection_2View = null;
    payway_selection_3View.setOnClickListener(null);
    payway_selection_3View = null;
    payway_selection_4View.setOnClickListener(null);
    payway_selection_4View = null;
    // The salesman and assist listeners are removed here too, although the target never had fields
    // for them.
    salesman_tvView.setOnClickListener(null);
    salesman_tvView = null;
    assist_tvView.setOnClickListener(null);
    assist_tvView = null;
  }
}
