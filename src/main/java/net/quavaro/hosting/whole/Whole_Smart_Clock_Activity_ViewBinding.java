/*
 * Copies eight views from one root view into the target activity's fields. Unlike the deposit
 * binding, it sets no listeners. unbind nulls the same eight fields and then clears target. A
 * second unbind throws, and the constructor throws on the first view that is missing or has the
 * wrong type.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;

/**
 * Fills the view fields of a Whole_Smart_Clock_Activity from one root view; the activity sets its
 * own listeners. unbind undoes this, and each instance binds its target once.
 */
public class Whole_Smart_Clock_Activity_ViewBinding<T extends Whole_Smart_Clock_Activity> implements Unbinder {
  /**
   * Non-null until unbind. Its null value marks a cleared binding.
   */
  protected T target;

  /**
   * Expects source to hold all eight ids. Any missing one stops binding at that point.
   */
  @UiThread
  public Whole_Smart_Clock_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the type check, throwing with the field
    // description on either failure.
    target.backbtn = Utils.findRequiredViewAsType(source, R.id.backbtn, "field 'backbtn'", ImageView.class);
    target.openRoom = Utils.findRequiredViewAsType(source, R.id.openRoom, "field 'openRoom'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
    target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
    // The layout id lock_title feeds the field lockTitle, so renaming either one means updating
    // this line.
    target.lockTitle = Utils.findRequiredViewAsType(source, R.id.lock_title, "field 'lockTitle'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backbtn = null;
    target.openRoom = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.room = null;
    target.bartop = null;
    target.lockTitle = null;
    target.code = null;

    // Cleared after the fields so that the check above catches any later call.
    this.target = null;
  }
}
