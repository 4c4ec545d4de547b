/*
 * Connects sixteen TextView chips in four groups of four (constract, starttime, payway, validity)
 * to fields of the target activity. Every chip's click goes to the same target.onViewClicked. The
 * constructor looks each view up in the source view, casts it, stores it on the target, keeps a
 * private reference and sets a debounced listener. unbind reverses this in three stages: it nulls
 * the target's fields, removes each listener and drops the private references, then clears target
 * so that a second call fails fast. Both methods have to change together whenever a chip is added
 * or removed.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Binds the sixteen preset chips of a Whole_Deposite_Activity and sends their clicks to its
 * onViewClicked. unbind undoes this, and each instance binds its target once.
 */
public class Whole_Deposite_Activity_ViewBinding<T extends Whole_Deposite_Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses its null value to detect a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener later. The target's own field is
   * nulled first, so this is the remaining handle.
   */
  private View constract_selection_1View;

  private View constract_selection_2View;

  private View constract_selection_3View;

  private View constract_selection_4View;

  /**
   * The second group of four chips, kept like the first only for unbind.
   */
  private View starttime_selection_1View;

  private View starttime_selection_2View;

  private View starttime_selection_3View;

  private View starttime_selection_4View;

  /**
   * The third group of four chips, kept for unbind like the others.
   */
  private View payway_selection_1View;

  private View payway_selection_2View;

  private View payway_selection_3View;

  private View payway_selection_4View;

  /**
   * The last group of four chips. unbind clears these last.
   */
  private View validity_selection_1View;

  private View validity_selection_2View;

  private View validity_selection_3View;

  private View validity_selection_4View;

  /**
   * Has to run on the UI thread because it sets listeners on views. It fails on the first missing
   * or mistyped chip, so the layout has to contain all sixteen ids as TextViews.
   */
  @UiThread
  public Whole_Deposite_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each chip in turn. Its current value is what each listener and private field
    // captures, so the order of the statements in each block matters.
    View view;
    // findRequiredView throws with this description if the id is absent from source, naming both
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.constract_selection_1, "field 'constract_selection_1' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.constract_selection_1 = Utils.castView(view, R.id.constract_selection_1, "field 'constract_selection_1'", TextView.class);
    constract_selection_1View = view;
    // The debouncing listener drops a tap that arrives while an earlier tap on any debounced view
    // is still being handled, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked has to tell the sixteen
        // chips apart from that view.
        target.onViewClicked(p0);
      }
    });
    // The second chip of the first group is bound exactly like the first: find, cast, store, set
    // the listener.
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
    // The starttime group follows the same four steps, with its own ids and descriptions.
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
    // The payway group is bound the same way. Each block has to use matching id, field and private
    // view names.
    view = Utils.findRequiredView(source, R.id.payway_selection_1, "field 'payway_selection_1' and method 'onViewClicked'");
    target.payway_selection_1 = Utils.castView(view, R.id.payway_selection_1, "field 'payway_selection_1'", TextView.class);
    payway_selection_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The validity group is bound the same way, and its fourth chip is the last view the
    // constructor looks up.
    view = Utils.findRequiredView(source, R.id.validity_selection_1, "field 'validity_selection_1' and method 'onViewClicked'");
    target.validity_selection_1 = Utils.castView(view, R.id.validity_selection_1, "field 'validity_selection_1'", TextView.class);
    validity_selection_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validity_selection_2, "field 'validity_selection_2' and method 'onViewClicked'");
    target.validity_selection_2 = Utils.castView(view, R.id.validity_selection_2, "field 'validity_selection_2'", TextView.class);
    validity_selection_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validity_selection_3, "field 'validity_selection_3' and method 'onViewClicked'");
    target.validity_selection_3 = Utils.castView(view, R.id.validity_selection_3, "field 'validity_selection_3'", TextView.class);
    validity_selection_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validity_selection_4, "field 'validity_selection_4' and method 'onViewClicked'");
    target.validity_selection_4 = Utils.castView(view, R.id.validity_selection_4, "field 'validity_selection_4'", TextView.class);
    validity_selection_4View = view;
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
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity stop referring to views that no longer exist.
    target.constract_selection_1 = null;
    target.constract_selection_2 = null;
    target.constract_selection_3 = null;
    target.constract_selection_4 = null;
    target.starttime_selection_1 = null;
    target.starttime_selection_2 = null;
    target.starttime_selection_3 = null;
    target.starttime_selection_4 = null;
    target.payway_selection_1 = null;
    target.payway_selection_2 = null;
    target.payway_selection_3 = null;
    target.payway_selection_4 = null;
    target.validity_selection_1 = null;
    target.validity_selection_2 = null;
    target.validity_selection_3 = null;
    target.validity_selection_4 = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity. The private reference is dropped right after.
    constract_selection_1View.setOnClickListener(null);
    constract_selection_1View = null;
    constract_selection_2View.setOnClickListener(null);
    constract_selection_2View = null;
    constract_selection_3View.setOnClickListener(null);
    constract_selection_3View = null;
    constract_selection_4View.setOnClickListener(null);
    constract_selection_4View = null;
    starttime_selection_1View.setOnClickListener(null);
    starttime_selection_1View = null;
    starttime_selection_2View.setOnClickListener(null);
    starttime_selection_2View = null;
    starttime_selection_3View.setOnClickListener(null);
    starttime_selection_3View = null;
    starttime_selection_4View.setOnClickListener(null);
    starttime_selection_4View = null;
    payway_selection_1View.setOnClickListener(null);
    payway_selection_1View = null;
    payway_selection_2View.setOnClickListener(null);
    payway_selection_2View = null;
    payway_selection_3View.setOnClickListener(null);
    payway_selection_3View = null;
    payway_selection_4View.setOnClickListener(null);
    payway_selection_4View = null;
    validity_selection_1View.setOnClickListener(null);
    validity_selection_1View = null;
    validity_selection_2View.setOnClickListener(null);
    validity_selection_2View = null;
    validity_selection_3View.setOnClickListener(null);
    validity_selection_3View = null;
    validity_selection_4View.setOnClickListener(null);
    validity_selection_4View = null;

    // Cleared last, so the null check above guards any later call.
    this.target = null;
  }
}
