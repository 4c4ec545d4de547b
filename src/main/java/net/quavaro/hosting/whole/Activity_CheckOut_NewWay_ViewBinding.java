/*
 * Wires the views of one checkout screen layout into fields of an Activity_CheckOut_NewWay object
 * and later detaches them. The constructor looks up each view by resource id under a source root,
 * casts it to the declared class and stores it in a target field. Seventeen of those views also
 * get a debouncing click listener that forwards every click to the single target.onViewClicked
 * handler. The binder keeps its own View references to those clickable views so that unbind can
 * remove their listeners after the target fields are cleared. The constructor must run first, and
 * unbind may run only once, because unbind treats a null target as already cleared.
 */
package net.quavaro.hosting.whole;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.ObservableScrollView;

/**
 * Implements butterknife's Unbinder so whoever holds it can release every binding with one unbind
 * call. The type parameter lets the same binder serve Activity_CheckOut_NewWay or any subclass of
 * it. Every field it writes is assigned directly rather than through setters, so those fields must
 * stay visible from this package.
 */
public class Activity_CheckOut_NewWay_ViewBinding<T extends Activity_CheckOut_NewWay> implements Unbinder {
    /**
     * Activity whose fields are filled. It becomes null at the end of unbind, which is how a
     * second unbind call is detected, and it is protected so a subclass binder can read it.
     */
    protected T target;
    /**
     * These seventeen fields hold the clickable views, in the same order the constructor binds
     * them. They exist so unbind can call setOnClickListener(null) on each view, because by that
     * point the target's typed fields are already null and can't be used for it.
     */
    private View checkouttimeView;
    private View manageTimeView;
    private View deleteEnergypicView;
    private View deleteStatuspicView;
    private View tab1View;
    private View tab2View;
    private View tab3View;
    private View tab4View;
    private View tab5View;
    private View backInfoIvView;
    private View backIvView;
    private View energyIvView;
    private View otherIvView;
    private View freeSelection1View;
    private View freeSelection2View;
    private View freeSelection3View;
    private View freeSelection4View;

    /**
     * Touches views and sets listeners, so it belongs on the main thread, as the annotation marks.
     * Every lookup is required. If source has no view with one of the ids, or the view is not of
     * the expected class, butterknife's Utils throws IllegalStateException naming the field from
     * the description string. The constructor then stops partway, with only the fields before that
     * point set.
     */
    @UiThread
    public Activity_CheckOut_NewWay_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. The quoted text is used
        // only to build the error message, for example when the view under checkoutforwhole_header
        // is not a ComHeader.
        target.checkoutforwholeHeader = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_header, "field 'checkoutforwholeHeader'", ComHeader.class);
        // Clickable views take two steps. findRequiredView returns an untyped View that can be
        // kept for listener removal, and castView then narrows it for the typed field. The
        // description names both the field and onViewClicked, so an error for a missing id points
        // at both uses.
        View view = Utils.findRequiredView(source, R.id.checkoutforwhole_checkouttime, "field 'checkoutforwholeCheckouttime' and method 'onViewClicked'");
        target.checkoutforwholeCheckouttime = Utils.castView(view, R.id.checkoutforwhole_checkouttime, "field 'checkoutforwholeCheckouttime'", TextView.class);
        // Same View object as the typed field. Keeping a separate reference lets unbind clear this
        // view's listener after the target field is already null.
        checkouttimeView = view;
        // In butterknife the debounce flag is shared by all DebouncingOnClickListener instances
        // and re-enabled by a post to the main thread. A second tap on any bound view before that
        // post runs is dropped, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous class captures the final target parameter, not the field, so it
                // keeps calling this activity even after unbind nulls this.target. Removing the
                // listener in unbind is what breaks that link. The handler receives the clicked
                // View and must tell all seventeen sources apart itself, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        // Plain required lookups like this one get no listener. No extra View field is kept for
        // them, and unbind only nulls the target field.
        target.checkoutforwholeDoman = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_doman, "field 'checkoutforwholeDoman'", TextView.class);
        target.checkoutforwholeDefaulttypeLl = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaulttype_ll, "field 'checkoutforwholeDefaulttypeLl'", LinearLayout.class);
        target.checkoutforwholeDefaultgetEt = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaultget_et, "field 'checkoutforwholeDefaultgetEt'", CustomInput.class);
        target.checkoutforwholeDefaultgetLl = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaultget_ll, "field 'checkoutforwholeDefaultgetLl'", LinearLayout.class);
        // The fee inputs are bound as the project's CustomInput class. The cast checks the runtime
        // class of the inflated view, so a layout element of any unrelated class under one of
        // these ids throws here.
        target.checkoutNewCheckoutreason = Utils.findRequiredViewAsType(source, R.id.checkout_new_checkoutreason, "field 'checkoutNewCheckoutreason'", CustomInput.class);
        target.checkoutNewPaydeposit = Utils.findRequiredViewAsType(source, R.id.checkout_new_paydeposit, "field 'checkoutNewPaydeposit'", CustomInput.class);
        target.checkoutNewLeft = Utils.findRequiredViewAsType(source, R.id.checkout_new_left, "field 'checkoutNewLeft'", CustomInput.class);
        target.checkoutNewTvfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_tvfee, "field 'checkoutNewTvfee'", CustomInput.class);
        target.checkoutNewForwaterfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_forwaterfee, "field 'checkoutNewForwaterfee'", CustomInput.class);
        target.checkoutNewForelecfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_forelecfee, "field 'checkoutNewForelecfee'", CustomInput.class);
        target.checkoutNewForgasfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_forgasfee, "field 'checkoutNewForgasfee'", CustomInput.class);
        target.checkoutNewFormanagerfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_formanagerfee, "field 'checkoutNewFormanagerfee'", CustomInput.class);
        // Total and heading rows such as this one are bound as TextView. A TextView subclass in
        // the layout still passes the cast, since only assignability is checked.
        target.checkoutNewBackfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_backfee, "field 'checkoutNewBackfee'", TextView.class);
        // Water, electricity and gas each bind one TextView followed by four CustomInput fields
        // with the suffixes Lastnum, Thisnum, Price and Overduefine. The three groups have the
        // same shape, so a change to one group's ids usually needs the same change in the other
        // two and in unbind.
        target.checkoutNewWaterfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee, "field 'checkoutNewWaterfee'", TextView.class);
        target.checkoutNewWaterfeeLastnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee_lastnum, "field 'checkoutNewWaterfeeLastnum'", CustomInput.class);
        target.checkoutNewWaterfeeThisnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee_thisnum, "field 'checkoutNewWaterfeeThisnum'", CustomInput.class);
        target.checkoutNewWaterfeePrice = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee_price, "field 'checkoutNewWaterfeePrice'", CustomInput.class);
        target.checkoutNewWaterfeeOverduefine = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterfee_overduefine, "field 'checkoutNewWaterfeeOverduefine'", CustomInput.class);
        target.checkoutNewElecfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee, "field 'checkoutNewElecfee'", TextView.class);
        target.checkoutNewElecfeeLastnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee_lastnum, "field 'checkoutNewElecfeeLastnum'", CustomInput.class);
        target.checkoutNewElecfeeThisnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee_thisnum, "field 'checkoutNewElecfeeThisnum'", CustomInput.class);
        target.checkoutNewElecfeePrice = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee_price, "field 'checkoutNewElecfeePrice'", CustomInput.class);
        target.checkoutNewElecfeeOverduefine = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecfee_overduefine, "field 'checkoutNewElecfeeOverduefine'", CustomInput.class);
        target.checkoutNewGasfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee, "field 'checkoutNewGasfee'", TextView.class);
        target.checkoutNewGasfeeLastnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee_lastnum, "field 'checkoutNewGasfeeLastnum'", CustomInput.class);
        target.checkoutNewGasfeeThisnum = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee_thisnum, "field 'checkoutNewGasfeeThisnum'", CustomInput.class);
        target.checkoutNewGasfeePrice = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee_price, "field 'checkoutNewGasfeePrice'", CustomInput.class);
        target.checkoutNewGasfeeOverduefine = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasfee_overduefine, "field 'checkoutNewGasfeeOverduefine'", CustomInput.class);
        target.checkoutNewManage = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage, "field 'checkoutNewManage'", TextView.class);
        // The local view is reused for each clickable lookup. Its previous value is already saved
        // in checkouttimeView, so overwriting it loses nothing.
        view = Utils.findRequiredView(source, R.id.checkout_new_manage_time, "field 'checkoutNewManageTime' and method 'onViewClicked'");
        target.checkoutNewManageTime = Utils.castView(view, R.id.checkout_new_manage_time, "field 'checkoutNewManageTime'", TextView.class);
        manageTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These manage inputs are plain lookups. Only the time control above them in this group
        // takes clicks.
        target.checkoutNewManagePrice = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage_price, "field 'checkoutNewManagePrice'", CustomInput.class);
        target.checkoutNewManageOwemonth = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage_owemonth, "field 'checkoutNewManageOwemonth'", CustomInput.class);
        target.checkoutNewManageOweday = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage_oweday, "field 'checkoutNewManageOweday'", CustomInput.class);
        target.checkoutNewEnergyfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_energyfee, "field 'checkoutNewEnergyfee'", TextView.class);
        target.checkoutNewDefault = Utils.findRequiredViewAsType(source, R.id.checkout_new_default, "field 'checkoutNewDefault'", CustomInput.class);
        target.checkoutNewRubbish = Utils.findRequiredViewAsType(source, R.id.checkout_new_rubbish, "field 'checkoutNewRubbish'", CustomInput.class);
        target.checkoutNewClean = Utils.findRequiredViewAsType(source, R.id.checkout_new_clean, "field 'checkoutNewClean'", CustomInput.class);
        target.checkoutNewFix = Utils.findRequiredViewAsType(source, R.id.checkout_new_fix, "field 'checkoutNewFix'", CustomInput.class);
        target.checkoutNewOtherfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_otherfee, "field 'checkoutNewOtherfee'", CustomInput.class);
        target.checkoutNewOvertime = Utils.findRequiredViewAsType(source, R.id.checkout_new_overtime, "field 'checkoutNewOvertime'", CustomInput.class);
        target.checkoutNewOvertimeFee = Utils.findRequiredViewAsType(source, R.id.checkout_new_overtime_fee, "field 'checkoutNewOvertimeFee'", TextView.class);
        target.checkoutNewOtherfeetotal = Utils.findRequiredViewAsType(source, R.id.checkout_new_otherfeetotal, "field 'checkoutNewOtherfeetotal'", TextView.class);
        target.checkoutNewFixandreparation = Utils.findRequiredViewAsType(source, R.id.checkout_new_fixandreparation, "field 'checkoutNewFixandreparation'", CustomInput.class);
        target.checkoutNewBacktotal = Utils.findRequiredViewAsType(source, R.id.checkout_new_backtotal, "field 'checkoutNewBacktotal'", TextView.class);
        // The delete control is bound just before the RecyclerView it pairs with by name. Neither
        // lookup depends on the other, so their order only decides which missing id is reported
        // first.
        view = Utils.findRequiredView(source, R.id.delete_energypic, "field 'deleteEnergypic' and method 'onViewClicked'");
        target.deleteEnergypic = Utils.castView(view, R.id.delete_energypic, "field 'deleteEnergypic'", TextView.class);
        deleteEnergypicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as the support library RecyclerView. A platform or AndroidX RecyclerView in the
        // layout would fail this cast because those are different classes.
        target.checkoutNewEnergypicRv = Utils.findRequiredViewAsType(source, R.id.checkout_new_energypic_rv, "field 'checkoutNewEnergypicRv'", RecyclerView.class);
        // Same pattern as the energy picture pair: a clickable delete control, then its
        // RecyclerView.
        view = Utils.findRequiredView(source, R.id.delete_statuspic, "field 'deleteStatuspic' and method 'onViewClicked'");
        target.deleteStatuspic = Utils.castView(view, R.id.delete_statuspic, "field 'deleteStatuspic'", TextView.class);
        deleteStatuspicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.checkoutNewStatuspic = Utils.findRequiredViewAsType(source, R.id.checkout_new_statuspic, "field 'checkoutNewStatuspic'", RecyclerView.class);
        // The save control is a plain lookup with no listener here, so any click handling for it
        // is set up elsewhere in the activity.
        target.checkoutforwholeSaveTv = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_save_tv, "field 'checkoutforwholeSaveTv'", TextView.class);
        // The five tab views are each required, and each one is routed to the same onViewClicked
        // as every other clickable view.
        view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
        target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
        tab1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
        target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
        tab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
        target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", TextView.class);
        tab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onViewClicked'");
        target.tab4 = Utils.castView(view, R.id.tab4, "field 'tab4'", TextView.class);
        tab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab5, "field 'tab5' and method 'onViewClicked'");
        target.tab5 = Utils.castView(view, R.id.tab5, "field 'tab5'", TextView.class);
        tab5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Container layouts come in pairs, an outer _ll and an inner _item_ll, with picLl standing
        // alone. They are plain lookups, so unbind has no listener to remove for them.
        target.backinfoLl = Utils.findRequiredViewAsType(source, R.id.backinfo_ll, "field 'backinfoLl'", LinearLayout.class);
        target.backinfoItemLl = Utils.findRequiredViewAsType(source, R.id.backinfo_item_ll, "field 'backinfoItemLl'", LinearLayout.class);
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.backItemLl = Utils.findRequiredViewAsType(source, R.id.back_item_ll, "field 'backItemLl'", LinearLayout.class);
        target.energyLl = Utils.findRequiredViewAsType(source, R.id.energy_ll, "field 'energyLl'", LinearLayout.class);
        target.energyItemLl = Utils.findRequiredViewAsType(source, R.id.energy_item_ll, "field 'energyItemLl'", LinearLayout.class);
        target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
        target.otherItemLl = Utils.findRequiredViewAsType(source, R.id.other_item_ll, "field 'otherItemLl'", LinearLayout.class);
        target.picLl = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'picLl'", LinearLayout.class);
        // ObservableScrollView is the project's scroll view class. It is required like the rest,
        // so a layout without R.id.scroll fails at construction.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
        // The four ImageView controls are also routed to onViewClicked. Their View fields keep the
        // reference unbind needs to remove the listener.
        view = Utils.findRequiredView(source, R.id.back_info_iv, "field 'backInfoIv' and method 'onViewClicked'");
        target.backInfoIv = Utils.castView(view, R.id.back_info_iv, "field 'backInfoIv'", ImageView.class);
        backInfoIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.energy_iv, "field 'energyIv' and method 'onViewClicked'");
        target.energyIv = Utils.castView(view, R.id.energy_iv, "field 'energyIv'", ImageView.class);
        energyIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_iv, "field 'otherIv' and method 'onViewClicked'");
        target.otherIv = Utils.castView(view, R.id.other_iv, "field 'otherIv'", ImageView.class);
        otherIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The property label is a plain TextView lookup between the image controls and the free
        // selection controls.
        target.property = Utils.findRequiredViewAsType(source, R.id.property, "field 'property'", TextView.class);
        // The four free selection controls are the last clickable views. Each one follows the
        // find, cast, store and listen sequence used above.
        view = Utils.findRequiredView(source, R.id.free_selection_1, "field 'freeSelection1' and method 'onViewClicked'");
        target.freeSelection1 = Utils.castView(view, R.id.free_selection_1, "field 'freeSelection1'", TextView.class);
        freeSelection1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_selection_2, "field 'freeSelection2' and method 'onViewClicked'");
        target.freeSelection2 = Utils.castView(view, R.id.free_selection_2, "field 'freeSelection2'", TextView.class);
        freeSelection2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_selection_3, "field 'freeSelection3' and method 'onViewClicked'");
        target.freeSelection3 = Utils.castView(view, R.id.free_selection_3, "field 'freeSelection3'", TextView.class);
        freeSelection3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_selection_4, "field 'freeSelection4' and method 'onViewClicked'");
        target.freeSelection4 = Utils.castView(view, R.id.free_selection_4, "field 'freeSelection4'", TextView.class);
        freeSelection4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This is the last listener set. From here on, all seventeen clickable views
                // forward to onViewClicked until unbind clears them.
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Releases everything in three steps: the typed fields on target become null, then each stored
     * clickable View loses its listener and its reference, then this.target becomes null.
     * CallSuper requires any override to call this method. A constructor that throws yields no
     * binder, so unbind always sees fully set View fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so this.target stays set until the final step. The field is the
        // marker that the null check relies on.
        T target = this.target;
        // A second call finds target null and fails here with a clear message, before any
        // NullPointerException can occur on the View fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields drops its references to the views. Code in the activity
        // that reads these fields after unbind gets null, so such reads need a guard.
        target.checkoutforwholeHeader = null;
        target.checkoutforwholeCheckouttime = null;
        target.checkoutforwholeDoman = null;
        target.checkoutforwholeDefaulttypeLl = null;
        target.checkoutforwholeDefaultgetEt = null;
        target.checkoutforwholeDefaultgetLl = null;
        target.checkoutNewCheckoutreason = null;
        target.checkoutNewPaydeposit = null;
        target.checkoutNewLeft = null;
        target.checkoutNewTvfee = null;
        target.checkoutNewForwaterfee = null;
        target.checkoutNewForelecfee = null;
        target.checkoutNewForgasfee = null;
        target.checkoutNewFormanagerfee = null;
        target.checkoutNewBackfee = null;
        target.checkoutNewWaterfee = null;
        target.checkoutNewWaterfeeLastnum = null;
        target.checkoutNewWaterfeeThisnum = null;
        target.checkoutNewWaterfeePrice = null;
        target.checkoutNewWaterfeeOverduefine = null;
        target.checkoutNewElecfee = null;
        target.checkoutNewElecfeeLastnum = null;
        target.checkoutNewElecfeeThisnum = null;
        target.checkoutNewElecfeePrice = null;
        target.checkoutNewElecfeeOverduefine = null;
        target.checkoutNewGasfee = null;
        target.checkoutNewGasfeeLastnum = null;
        target.checkoutNewGasfeeThisnum = null;
        target.checkoutNewGasfeePrice = null;
        target.checkoutNewGasfeeOverduefine = null;
        target.checkoutNewManage = null;
        target.checkoutNewManageTime = null;
        target.checkoutNewManagePrice = null;
        target.checkoutNewManageOwemonth = null;
        target.checkoutNewManageOweday = null;
        target.checkoutNewEnergyfee = null;
        target.checkoutNewDefault = null;
        target.checkoutNewRubbish = null;
        target.checkoutNewClean = null;
        target.checkoutNewFix = null;
        target.checkoutNewOtherfee = null;
        target.checkoutNewOvertime = null;
        target.checkoutNewOvertimeFee = null;
        target.checkoutNewOtherfeetotal = null;
        target.checkoutNewFixandreparation = null;
        target.checkoutNewBacktotal = null;
        target.deleteEnergypic = null;
        target.checkoutNewEnergypicRv = null;
        target.deleteStatuspic = null;
        target.checkoutNewStatuspic = null;
        target.checkoutforwholeSaveTv = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;
        target.tab5 = null;
        target.backinfoLl = null;
        target.backinfoItemLl = null;
        target.backLl = null;
        target.backItemLl = null;
        target.energyLl = null;
        target.energyItemLl = null;
        target.otherLl = null;
        target.otherItemLl = null;
        target.picLl = null;
        target.scroll = null;
        target.backInfoIv = null;
        target.backIv = null;
        target.energyIv = null;
        target.otherIv = null;
        target.property = null;
        target.freeSelection1 = null;
        target.freeSelection2 = null;
        target.freeSelection3 = null;
        target.freeSelection4 = null;

        // Each listener holds the activity through its captured target. Clearing the listeners
        // stops a view that outlives the binder from calling onViewClicked on the activity. All
        // these fields were set by the completed constructor, so none is null on the first unbind.
        checkouttimeView.setOnClickListener(null);
        checkouttimeView = null;
        manageTimeView.setOnClickListener(null);
        manageTimeView = null;
        deleteEnergypicView.setOnClickListener(null);
        deleteEnergypicView = null;
        deleteStatuspicView.setOnClickListener(null);
        deleteStatuspicView = null;
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        tab4View.setOnClickListener(null);
        tab4View = null;
        tab5View.setOnClickListener(null);
        tab5View = null;
        backInfoIvView.setOnClickListener(null);
        backInfoIvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        energyIvView.setOnClickListener(null);
        energyIvView = null;
        otherIvView.setOnClickListener(null);
        otherIvView = null;
        freeSelection1View.setOnClickListener(null);
        freeSelection1View = null;
        freeSelection2View.setOnClickListener(null);
        freeSelection2View = null;
        freeSelection3View.setOnClickListener(null);
        freeSelection3View = null;
        freeSelection4View.setOnClickListener(null);
        freeSelection4View = null;

        // Cleared last. From here a further unbind throws at the null check above, and the binder
        // no longer references the activity.
        this.target = null;
    }
}
