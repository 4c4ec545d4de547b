/*
 * Connects a VH holder's fields to views found by id in source, and disconnects them again. The
 * constructor looks up each required view and casts it to its field's type. unbind sets the same
 * fields and the kept target to null. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package net.quavaro.hosting.datareport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * T may be VH or a subclass of it; the binding keeps it in target until unbind.
 */
public class Adapter_RenterExpirationOfContract$VH_ViewBinding<T extends Adapter_RenterExpirationOfContract.VH> implements Unbinder {
  protected T target;

  @UiThread
  public Adapter_RenterExpirationOfContract$VH_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type, so each of these ids must exist in the row layout with the type
    // shown.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
    target.hostnameKey = Utils.findRequiredViewAsType(source, R.id.hostname_key, "field 'hostnameKey'", TextView.class);
    target.hostname = Utils.findRequiredViewAsType(source, R.id.hostname, "field 'hostname'", TextView.class);
    target.hosttelKey = Utils.findRequiredViewAsType(source, R.id.hosttel_key, "field 'hosttelKey'", TextView.class);
    target.hosttel = Utils.findRequiredViewAsType(source, R.id.hosttel, "field 'hosttel'", TextView.class);
    target.endtime = Utils.findRequiredViewAsType(source, R.id.endtime, "field 'endtime'", TextView.class);
    target.renttime_key = Utils.findRequiredViewAsType(source, R.id.renttime_key, "field 'renttime_key'", TextView.class);
    target.renttime = Utils.findRequiredViewAsType(source, R.id.renttime, "field 'renttime'", TextView.class);
    target.rentprice = Utils.findRequiredViewAsType(source, R.id.rentprice, "field 'rentprice'", TextView.class);
    target.saleman_key = Utils.findRequiredViewAsType(source, R.id.saleman_key, "field 'saleman_key'", TextView.class);
    target.saleman = Utils.findRequiredViewAsType(source, R.id.saleman, "field 'saleman'", TextView.class);
    target.fellowmessage = Utils.findRequiredViewAsType(source, R.id.fellowmessage, "field 'fellowmessage'", TextView.class);
    // itemLl is the only field typed as LinearLayout; the rest are TextViews.
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row's views; the holder must not
    // touch them afterwards.
    target.head = null;
    target.hostnameKey = null;
    target.hostname = null;
    target.hosttelKey = null;
    target.hosttel = null;
    target.endtime = null;
    target.renttime_key = null;
    target.renttime = null;
    target.rentprice = null;
    target.saleman_key = null;
    target.saleman = null;
    target.fellowmessage = null;
    target.itemLl = null;

    // Cleared last, so the check at the top of unbind rejects a second call.
    this.target = null;
  }
}
