/*
 * Binds an Activity_Whole_Deposite_Transfor screen to its layout. The constructor looks up each
 * required view in the source view by id, stores it in the target's fields, and attaches a
 * debounced click listener on the save view that forwards to target.onViewClicked. unbind()
 * reverses that: it clears every bound field, removes the click listener and drops the target. It
 * can run once after construction, and a second call throws IllegalStateException.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.AndroidSegmentedControlView;
import net.quavaro.hosting.view.ComHeader;

/**
 * Typed on T so any subclass of the activity can be bound; target stays non-null from construction
 * until unbind().
 */
public class Activity_Whole_Deposite_Transfor_ViewBinding<T extends Activity_Whole_Deposite_Transfor> implements Unbinder {
  protected T target;

  /**
   * Keeps the save view apart from the target's saveTv field, so unbind() can still detach its
   * listener after the target's fields are nulled.
   */
  private View saveTvView;

  /**
   * Must run on the UI thread. Each findRequired call throws, with a message naming the field, if
   * the id is missing from source or the view is not of the requested class, so a layout change
   * that drops any of these ids fails here at bind time rather than later.
   */
  @UiThread
  public Activity_Whole_Deposite_Transfor_ViewBinding(final T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
    target.asc = Utils.findRequiredViewAsType(source, R.id.asc, "field 'asc'", AndroidSegmentedControlView.class);
    target.depositeTime = Utils.findRequiredViewAsType(source, R.id.deposite_time, "field 'depositeTime'", CustomInput.class);
    target.depositeNum = Utils.findRequiredViewAsType(source, R.id.deposite_num, "field 'depositeNum'", CustomInput.class);
    target.depositeAgreedprice = Utils.findRequiredViewAsType(source, R.id.deposite_agreedprice, "field 'depositeAgreedprice'", CustomInput.class);
    target.depositeDepositinsecurity = Utils.findRequiredViewAsType(source, R.id.deposite_depositinsecurity, "field 'depositeDepositinsecurity'", CustomInput.class);
    target.depositeFeeway = Utils.findRequiredViewAsType(source, R.id.deposite_feeway, "field 'depositeFeeway'", CustomInput.class);
    target.depositeLimitRenttime = Utils.findRequiredViewAsType(source, R.id.deposite_limit_renttime, "field 'depositeLimitRenttime'", CustomInput.class);
    target.depositeConstractbegin = Utils.findRequiredViewAsType(source, R.id.deposite_constractbegin, "field 'depositeConstractbegin'", CustomInput.class);
    target.depositeLimit = Utils.findRequiredViewAsType(source, R.id.deposite_limit, "field 'depositeLimit'", CustomInput.class);
    target.depositeSalesman = Utils.findRequiredViewAsType(source, R.id.deposite_salesman, "field 'depositeSalesman'", CustomInput.class);
    target.depositeGuestname = Utils.findRequiredViewAsType(source, R.id.deposite_guestname, "field 'depositeGuestname'", CustomInput.class);
    target.depositeTel = Utils.findRequiredViewAsType(source, R.id.deposite_tel, "field 'depositeTel'", CustomInput.class);
    target.depositeIdentitynum = Utils.findRequiredViewAsType(source, R.id.deposite_identitynum, "field 'depositeIdentitynum'", CustomInput.class);
    target.depositeAddress = Utils.findRequiredViewAsType(source, R.id.deposite_address, "field 'depositeAddress'", CustomInput.class);
    // The save view is looked up once and used for both the typed field and the click listener;
    // the description names both uses so a missing id reports each.
    View view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    saveTvView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted
    // through, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.depositeRoomnumLl = Utils.findRequiredViewAsType(source, R.id.deposite_roomnum_ll, "field 'depositeRoomnumLl'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call super. The null check makes a second call fail at
   * once instead of reaching saveTvView, which is already null after the first.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.asc = null;
    target.depositeTime = null;
    target.depositeNum = null;
    target.depositeAgreedprice = null;
    target.depositeDepositinsecurity = null;
    target.depositeFeeway = null;
    target.depositeLimitRenttime = null;
    target.depositeConstractbegin = null;
    target.depositeLimit = null;
    target.depositeSalesman = null;
    target.depositeGuestname = null;
    target.depositeTel = null;
    target.depositeIdentitynum = null;
    target.depositeAddress = null;
    target.saveTv = null;
    target.depositeRoomnumLl = null;

    // The anonymous listener holds the target, so removing it stops the view from keeping the
    // activity reachable.
    saveTvView.setOnClickListener(null);
    saveTvView = null;

    this.target = null;
  }
}
