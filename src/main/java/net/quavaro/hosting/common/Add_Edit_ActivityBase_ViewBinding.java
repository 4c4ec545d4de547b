/*
 * Looks up three date EditTexts and twenty shortcut TextViews in a view tree, stores them in the
 * target's fields and sends every shortcut click to target.onViewClicked. The shortcuts come in
 * five rows of four: start time, contract, vacancy, pay way and free. Each shortcut view is also
 * kept in a private field, so unbind can still reach it to remove the listener after the target's
 * own fields are cleared. The constructor runs once per bound layout, and unbind may follow it
 * only once.
 */
package net.quavaro.hosting.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.quavaro.hosting.R;

/**
 * Binds the views of a Add_Edit_ActivityBase layout into its fields and sends the clicks of the shortcut buttons to
 * onViewClicked (hand-written in the generated style). unbind undoes both.
 */
public class Add_Edit_ActivityBase_ViewBinding<T extends Add_Edit_ActivityBase> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The twenty private view fields hold the same views as the target's shortcut fields, typed as
   * View, and exist only so unbind can detach the click listeners.
   */
  private View free_selection_1View;

  private View free_selection_2View;

  private View free_selection_3View;

  private View free_selection_4View;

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

  private View vacancy_selection_1View;

  private View vacancy_selection_2View;

  private View vacancy_selection_3View;

  private View vacancy_selection_4View;

  @UiThread
  public Add_Edit_ActivityBase_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each shortcut in turn; the view is stored in its private field
    // before the next lookup overwrites it.
    View view;
    // The three date fields get no listener, so they have no private view field and unbind only
    // nulls them.
    target.beginYear = Utils.findRequiredViewAsType(source, R.id.beginYear, "field 'beginYear'", EditText.class);
    target.beginMonth = Utils.findRequiredViewAsType(source, R.id.beginMonth, "field 'beginMonth'", EditText.class);
    target.beginDay = Utils.findRequiredViewAsType(source, R.id.beginDay, "field 'beginDay'", EditText.class);
    // The lookup and the cast are two steps so the same view can go to the target as a TextView
    // and stay here as a plain View; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.starttime_selection_1, "field 'starttime_selection_1' and method 'onViewClicked'");
    target.starttime_selection_1 = Utils.castView(view, R.id.starttime_selection_1, "field 'starttime_selection_1'", TextView.class);
    starttime_selection_1View = view;
    // Butter Knife's debouncing listener lets one click through and ignores further clicks on any
    // debounced view until the next frame, so a double tap or two shortcuts pressed at once reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; since all twenty shortcuts share this method, onViewClicked has
        // to tell them apart by its id.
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
    // Contract shortcuts, bound the same way; each lookup is independent of the others, so the
    // order of the groups does not matter.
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
    // If any lookup here throws, the constructor stops with the earlier fields already set and
    // their listeners attached, and no binding object exists to unbind them.
    view = Utils.findRequiredView(source, R.id.vacancy_selection_1, "field 'vacancy_selection_1' and method 'onViewClicked'");
    target.vacancy_selection_1 = Utils.castView(view, R.id.vacancy_selection_1, "field 'vacancy_selection_1'", TextView.class);
    vacancy_selection_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vacancy_selection_2, "field 'vacancy_selection_2' and method 'onViewClicked'");
    target.vacancy_selection_2 = Utils.castView(view, R.id.vacancy_selection_2, "field 'vacancy_selection_2'", TextView.class);
    vacancy_selection_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vacancy_selection_3, "field 'vacancy_selection_3' and method 'onViewClicked'");
    target.vacancy_selection_3 = Utils.castView(view, R.id.vacancy_selection_3, "field 'vacancy_selection_3'", TextView.class);
    vacancy_selection_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vacancy_selection_4, "field 'vacancy_selection_4' and method 'onViewClicked'");
    target.vacancy_selection_4 = Utils.castView(view, R.id.vacancy_selection_4, "field 'vacancy_selection_4'", TextView.class);
    vacancy_selection_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pay way shortcuts, bound like the start time ones.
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
    // Free-period shortcuts, the last group; after it, all twenty views have a listener and a
    // private field.
    view = Utils.findRequiredView(source, R.id.free_selection_1, "field 'free_selection_1' and method 'onViewClicked'");
    target.free_selection_1 = Utils.castView(view, R.id.free_selection_1, "field 'free_selection_1'", TextView.class);
    free_selection_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_selection_2, "field 'free_selection_2' and method 'onViewClicked'");
    target.free_selection_2 = Utils.castView(view, R.id.free_selection_2, "field 'free_selection_2'", TextView.class);
    free_selection_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_selection_3, "field 'free_selection_3' and method 'onViewClicked'");
    target.free_selection_3 = Utils.castView(view, R.id.free_selection_3, "field 'free_selection_3'", TextView.class);
    free_selection_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_selection_4, "field 'free_selection_4' and method 'onViewClicked'");
    target.free_selection_4 = Utils.castView(view, R.id.free_selection_4, "field 'free_selection_4'", TextView.class);
    free_selection_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, so the owner must call it exactly once, after the constructor has
   * finished.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before any other work, so a repeat call fails at
    // the check instead of touching views that are already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any target code that reads these fields gets null, so it must not run after
    // unbind.
    target.beginYear = null;
    target.beginMonth = null;
    target.beginDay = null;
    target.starttime_selection_1 = null;
    target.starttime_selection_2 = null;
    target.starttime_selection_3 = null;
    target.starttime_selection_4 = null;
    target.constract_selection_1 = null;
    target.constract_selection_2 = null;
    target.constract_selection_3 = null;
    target.constract_selection_4 = null;
    target.vacancy_selection_1 = null;
    target.vacancy_selection_2 = null;
    target.vacancy_selection_3 = null;
    target.vacancy_selection_4 = null;
    target.payway_selection_1 = null;
    target.payway_selection_2 = null;
    target.payway_selection_3 = null;
    target.payway_selection_4 = null;
    target.free_selection_1 = null;
    target.free_selection_2 = null;
    target.free_selection_3 = null;
    target.free_selection_4 = null;

    // Removing each listener also drops the listener's reference to the target; the private fields
    // are nulled too, so this object no longer holds any view.
    free_selection_1View.setOnClickListener(null);
    free_selection_1View = null;
    free_selection_2View.setOnClickListener(null);
    free_selection_2View = null;
    free_selection_3View.setOnClickListener(null);
    free_selection_3View = null;
    free_selection_4View.setOnClickListener(null);
    free_selection_4View = null;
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
    vacancy_selection_1View.setOnClickListener(null);
    vacancy_selection_1View = null;
    vacancy_selection_2View.setOnClickListener(null);
    vacancy_selection_2View = null;
    vacancy_selection_3View.setOnClickListener(null);
    vacancy_selection_3View = null;
    vacancy_selection_4View.setOnClickListener(null);
    vacancy_selection_4View = null;
  }
}
