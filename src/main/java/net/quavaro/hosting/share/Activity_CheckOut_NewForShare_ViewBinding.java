/*
 * Binds the views of one check-out screen layout to the fields of an Activity_CheckOut_NewForShare
 * instance, and later releases them. The constructor looks up each view by id under a source view,
 * checks and casts it to the field's declared type, and stores it on the target. Seventeen of
 * those views also get a click listener that passes every click to target.onViewClicked(v). The
 * same seventeen views are kept in private fields here, so that unbind can detach their listeners
 * without reading the target's fields, which it has already cleared by then. Build this object on
 * the UI thread before the target reads its view fields, and call unbind at most once.
 */
package net.quavaro.hosting.share;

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
 * Holds one target for its whole life. T may be any subclass of Activity_CheckOut_NewForShare, as
 * long as the subclass keeps these field names and an onViewClicked(View) method.
 */
public class Activity_CheckOut_NewForShare_ViewBinding<T extends Activity_CheckOut_NewForShare> implements Unbinder {
    /**
     * Set in the constructor and kept until the last step of unbind. A null value here marks the
     * binding as already released, and unbind checks for that before doing anything.
     */
    protected T target;

    /**
     * Each of these seventeen fields holds one clickable view, paired by the assignment in the
     * constructor rather than by position. view2131689777, view2131689779, view2131689780,
     * view2131689778 and view2131689835 hold tab1 to tab5 in that order, so tab4's field sorts out
     * of sequence. The fields exist only so unbind can remove the listeners.
     */
    private View view2131689777;
    private View view2131689779;
    private View view2131689780;
    private View view2131689778;
    private View view2131689835;
    private View view2131689782;
    private View view2131689784;
    private View view2131689837;
    private View view2131689801;
    private View view2131689809;
    private View view2131689822;
    private View view2131689830;
    private View view2131689832;
    /**
     * These last four fields hold freeSelection1 to freeSelection4, in declaration order.
     */
    private View view2131689788;
    private View view2131689789;
    private View view2131689790;
    private View view2131689791;

    /**
     * Runs every lookup in a fixed order. Each lookup throws IllegalStateException, with the
     * quoted description in the message, when the id is missing under source or the view has the
     * wrong class. The constructor then stops partway. Fields bound before the failure keep their
     * values and listeners already attached stay attached, but no binding object is returned that
     * could unbind them. Because it touches views, it must run on the main thread.
     */
    @UiThread
    public Activity_CheckOut_NewForShare_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the class check in one call. It is used for
        // views that need only a field and no click listener.
        target.checkoutforwholeHeader = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_header, "field 'checkoutforwholeHeader'", ComHeader.class);
        // view is reused as scratch for each clickable entry. Each entry follows the same steps:
        // find the view, cast it into the target field, remember the uncast View here, then attach
        // the listener. Storing the uncast View means unbind needs no cast.
        View view;
        // The description names both the field and the click method, so a failed lookup reports
        // the handler that depends on this view as well.
        view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
        target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
        view2131689777 = view;
        // A DebouncingOnClickListener ignores further clicks from any such listener until the main
        // thread runs its re-enable step. A quick double tap on one tab, or on two different
        // views, therefore reaches onViewClicked only once. The anonymous class captures the final
        // constructor parameter target, not this.target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seventeen listeners call this same method, so the clicked view v is the only
                // input that tells the clicks apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
        target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
        view2131689779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
        target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", TextView.class);
        view2131689780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onViewClicked'");
        target.tab4 = Utils.castView(view, R.id.tab4, "field 'tab4'", TextView.class);
        // tab4 goes into view2131689778, while tab3 went into view2131689780. unbind releases
        // these fields by name, so their order does not matter.
        view2131689778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab5, "field 'tab5' and method 'onViewClicked'");
        target.tab5 = Utils.castView(view, R.id.tab5, "field 'tab5'", TextView.class);
        view2131689835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The next two clickable views, backInfoIv and checkoutforwholeCheckouttime, use the same
        // sequence as the tabs: find, cast into the target, store, then attach the forwarding
        // listener.
        view = Utils.findRequiredView(source, R.id.back_info_iv, "field 'backInfoIv' and method 'onViewClicked'");
        target.backInfoIv = Utils.castView(view, R.id.back_info_iv, "field 'backInfoIv'", ImageView.class);
        view2131689782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkoutforwhole_checkouttime, "field 'checkoutforwholeCheckouttime' and method 'onViewClicked'");
        target.checkoutforwholeCheckouttime = Utils.castView(view, R.id.checkoutforwhole_checkouttime, "field 'checkoutforwholeCheckouttime'", TextView.class);
        view2131689784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings follow: text views and layouts with no listener. unbind only nulls
        // these on the target and has nothing to detach from them.
        target.checkoutforwholeDoman = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_doman, "field 'checkoutforwholeDoman'", TextView.class);
        target.property = Utils.findRequiredViewAsType(source, R.id.property, "field 'property'", TextView.class);
        target.checkoutforwholeDefaulttypeLl = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaulttype_ll, "field 'checkoutforwholeDefaulttypeLl'", LinearLayout.class);
        // CustomInput fields are class-checked when they are bound. If the layout swaps this view
        // for a widget of another class, binding fails here instead of later with a
        // ClassCastException inside the activity.
        target.checkoutforwholeDefaultgetEt = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaultget_et, "field 'checkoutforwholeDefaultgetEt'", CustomInput.class);
        target.checkoutforwholeDefaultgetLl = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaultget_ll, "field 'checkoutforwholeDefaultgetLl'", LinearLayout.class);
        target.backinfoItemLl = Utils.findRequiredViewAsType(source, R.id.backinfo_item_ll, "field 'backinfoItemLl'", LinearLayout.class);
        target.backinfoLl = Utils.findRequiredViewAsType(source, R.id.backinfo_ll, "field 'backinfoLl'", LinearLayout.class);
        // energyIv is the only clickable view among the energy inputs. The three CustomInput
        // fields after it are bound without listeners.
        view = Utils.findRequiredView(source, R.id.energy_iv, "field 'energyIv' and method 'onViewClicked'");
        target.energyIv = Utils.castView(view, R.id.energy_iv, "field 'energyIv'", ImageView.class);
        view2131689837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkoutNewWaterend = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterend, "field 'checkoutNewWaterend'", CustomInput.class);
        target.checkoutNewElecend = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecend, "field 'checkoutNewElecend'", CustomInput.class);
        target.checkoutNewGasend = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasend, "field 'checkoutNewGasend'", CustomInput.class);
        target.energyItemLl = Utils.findRequiredViewAsType(source, R.id.energy_item_ll, "field 'energyItemLl'", LinearLayout.class);
        target.energyLl = Utils.findRequiredViewAsType(source, R.id.energy_ll, "field 'energyLl'", LinearLayout.class);
        // backIv is a different view from backInfoIv above, with its own stored field,
        // view2131689801.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131689801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkoutNewBackfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_backfee, "field 'checkoutNewBackfee'", TextView.class);
        target.checkoutNewPaydeposit = Utils.findRequiredViewAsType(source, R.id.checkout_new_paydeposit, "field 'checkoutNewPaydeposit'", CustomInput.class);
        target.checkoutNewLeft = Utils.findRequiredViewAsType(source, R.id.checkout_new_left, "field 'checkoutNewLeft'", CustomInput.class);
        target.checkoutNewFormanagerfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_formanagerfee, "field 'checkoutNewFormanagerfee'", CustomInput.class);
        target.checkoutNewBackotherfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_backotherfee, "field 'checkoutNewBackotherfee'", CustomInput.class);
        target.backItemLl = Utils.findRequiredViewAsType(source, R.id.back_item_ll, "field 'backItemLl'", LinearLayout.class);
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        // otherIv is clickable. The long run of CustomInput fee fields after it, ending with the
        // overtime pair, is bound without any listener.
        view = Utils.findRequiredView(source, R.id.other_iv, "field 'otherIv' and method 'onViewClicked'");
        target.otherIv = Utils.castView(view, R.id.other_iv, "field 'otherIv'", ImageView.class);
        view2131689809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkoutNewOtherfeetotal = Utils.findRequiredViewAsType(source, R.id.checkout_new_otherfeetotal, "field 'checkoutNewOtherfeetotal'", TextView.class);
        target.checkoutNewWater = Utils.findRequiredViewAsType(source, R.id.checkout_new_water, "field 'checkoutNewWater'", CustomInput.class);
        target.checkoutNewElec = Utils.findRequiredViewAsType(source, R.id.checkout_new_elec, "field 'checkoutNewElec'", CustomInput.class);
        target.checkoutNewGas = Utils.findRequiredViewAsType(source, R.id.checkout_new_gas, "field 'checkoutNewGas'", CustomInput.class);
        target.checkoutNewManage = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage, "field 'checkoutNewManage'", CustomInput.class);
        target.checkoutNewRubbish = Utils.findRequiredViewAsType(source, R.id.checkout_new_rubbish, "field 'checkoutNewRubbish'", CustomInput.class);
        target.checkoutNewFix = Utils.findRequiredViewAsType(source, R.id.checkout_new_fix, "field 'checkoutNewFix'", CustomInput.class);
        target.checkoutNewClean = Utils.findRequiredViewAsType(source, R.id.checkout_new_clean, "field 'checkoutNewClean'", CustomInput.class);
        target.checkoutNewDefault = Utils.findRequiredViewAsType(source, R.id.checkout_new_default, "field 'checkoutNewDefault'", CustomInput.class);
        target.checkoutNewOtherfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_otherfee, "field 'checkoutNewOtherfee'", CustomInput.class);
        target.checkoutNewOvertime = Utils.findRequiredViewAsType(source, R.id.checkout_new_overtime, "field 'checkoutNewOvertime'", CustomInput.class);
        // checkoutNewOvertimeFee is bound as a TextView, while its neighbour checkoutNewOvertime
        // is a CustomInput. Each field's declared type must match the class the layout uses for
        // that id.
        target.checkoutNewOvertimeFee = Utils.findRequiredViewAsType(source, R.id.checkout_new_overtime_fee, "field 'checkoutNewOvertimeFee'", TextView.class);
        target.otherItemLl = Utils.findRequiredViewAsType(source, R.id.other_item_ll, "field 'otherItemLl'", LinearLayout.class);
        target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
        // totalIv is clickable. The total text views and the totalReason input that follow are
        // plain fields.
        view = Utils.findRequiredView(source, R.id.total_iv, "field 'totalIv' and method 'onViewClicked'");
        target.totalIv = Utils.castView(view, R.id.total_iv, "field 'totalIv'", ImageView.class);
        view2131689822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.totalBack = Utils.findRequiredViewAsType(source, R.id.total_back, "field 'totalBack'", TextView.class);
        target.totalTakeout = Utils.findRequiredViewAsType(source, R.id.total_takeout, "field 'totalTakeout'", TextView.class);
        target.totalBackTruely = Utils.findRequiredViewAsType(source, R.id.total_back_truely, "field 'totalBackTruely'", TextView.class);
        target.totalReason = Utils.findRequiredViewAsType(source, R.id.total_reason, "field 'totalReason'", CustomInput.class);
        target.totalItemLl = Utils.findRequiredViewAsType(source, R.id.total_item_ll, "field 'totalItemLl'", LinearLayout.class);
        target.totalLl = Utils.findRequiredViewAsType(source, R.id.total_ll, "field 'totalLl'", LinearLayout.class);
        // scroll must be an ObservableScrollView in the layout, not a plain ScrollView, or the
        // class check throws.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
        target.checkoutforwholeSaveTv = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_save_tv, "field 'checkoutforwholeSaveTv'", TextView.class);
        // The two delete views are TextViews that take clicks. Each one comes just before the
        // RecyclerView it sits beside in this binding order.
        view = Utils.findRequiredView(source, R.id.delete_energypic, "field 'deleteEnergypic' and method 'onViewClicked'");
        target.deleteEnergypic = Utils.castView(view, R.id.delete_energypic, "field 'deleteEnergypic'", TextView.class);
        view2131689830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerViews are bound only as fields. Nothing here sets an adapter or a layout
        // manager on them.
        target.checkoutNewEnergypicRv = Utils.findRequiredViewAsType(source, R.id.checkout_new_energypic_rv, "field 'checkoutNewEnergypicRv'", RecyclerView.class);
        target.picLl = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'picLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.delete_statuspic, "field 'deleteStatuspic' and method 'onViewClicked'");
        target.deleteStatuspic = Utils.castView(view, R.id.delete_statuspic, "field 'deleteStatuspic'", TextView.class);
        view2131689832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkoutNewStatuspic = Utils.findRequiredViewAsType(source, R.id.checkout_new_statuspic, "field 'checkoutNewStatuspic'", RecyclerView.class);
        // The four free selection views are bound last. If any earlier lookup throws, these fields
        // stay unset and no listener is attached to them.
        view = Utils.findRequiredView(source, R.id.free_selection_1, "field 'freeSelection1' and method 'onViewClicked'");
        target.freeSelection1 = Utils.castView(view, R.id.free_selection_1, "field 'freeSelection1'", TextView.class);
        view2131689788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_selection_2, "field 'freeSelection2' and method 'onViewClicked'");
        target.freeSelection2 = Utils.castView(view, R.id.free_selection_2, "field 'freeSelection2'", TextView.class);
        view2131689789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_selection_3, "field 'freeSelection3' and method 'onViewClicked'");
        target.freeSelection3 = Utils.castView(view, R.id.free_selection_3, "field 'freeSelection3'", TextView.class);
        view2131689790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_selection_4, "field 'freeSelection4' and method 'onViewClicked'");
        target.freeSelection4 = Utils.castView(view, R.id.free_selection_4, "field 'freeSelection4'", TextView.class);
        view2131689791 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local variable once, so the null check and the clearing that
        // follows both work on the same target.
        T target = this.target;
        // A second call throws, because the last line of this method set this.target to null. The
        // same happens to any call made after a constructor failure would have left fields half
        // bound, since no binding object exists then to call it on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Sets all sixty-two bound fields on the target to null, so the target no longer holds the
        // view tree. Code in the target that reads these fields after unbind gets null back.
        target.checkoutforwholeHeader = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.tab4 = null;
        target.tab5 = null;
        target.backInfoIv = null;
        target.checkoutforwholeCheckouttime = null;
        target.checkoutforwholeDoman = null;
        target.property = null;
        target.checkoutforwholeDefaulttypeLl = null;
        target.checkoutforwholeDefaultgetEt = null;
        target.checkoutforwholeDefaultgetLl = null;
        target.backinfoItemLl = null;
        target.backinfoLl = null;
        target.energyIv = null;
        target.checkoutNewWaterend = null;
        target.checkoutNewElecend = null;
        target.checkoutNewGasend = null;
        target.energyItemLl = null;
        target.energyLl = null;
        target.backIv = null;
        target.checkoutNewBackfee = null;
        target.checkoutNewPaydeposit = null;
        target.checkoutNewLeft = null;
        target.checkoutNewFormanagerfee = null;
        target.checkoutNewBackotherfee = null;
        target.backItemLl = null;
        target.backLl = null;
        target.otherIv = null;
        target.checkoutNewOtherfeetotal = null;
        target.checkoutNewWater = null;
        target.checkoutNewElec = null;
        target.checkoutNewGas = null;
        target.checkoutNewManage = null;
        target.checkoutNewRubbish = null;
        target.checkoutNewFix = null;
        target.checkoutNewClean = null;
        target.checkoutNewDefault = null;
        target.checkoutNewOtherfee = null;
        target.checkoutNewOvertime = null;
        target.checkoutNewOvertimeFee = null;
        target.otherItemLl = null;
        target.otherLl = null;
        target.totalIv = null;
        target.totalBack = null;
        target.totalTakeout = null;
        target.totalBackTruely = null;
        target.totalReason = null;
        target.totalItemLl = null;
        target.totalLl = null;
        target.scroll = null;
        target.checkoutforwholeSaveTv = null;
        target.deleteEnergypic = null;
        target.checkoutNewEnergypicRv = null;
        target.picLl = null;
        target.deleteStatuspic = null;
        target.checkoutNewStatuspic = null;
        target.freeSelection1 = null;
        target.freeSelection2 = null;
        target.freeSelection3 = null;
        target.freeSelection4 = null;

        // The listeners are removed through this object's own stored views, because the target's
        // fields were set to null above. Removing each listener drops its captured reference to
        // target, so the views no longer reach the activity. Each stored view field is then set to
        // null as well.
        view2131689777.setOnClickListener(null);
        view2131689777 = null;
        view2131689779.setOnClickListener(null);
        view2131689779 = null;
        view2131689780.setOnClickListener(null);
        view2131689780 = null;
        view2131689778.setOnClickListener(null);
        view2131689778 = null;
        view2131689835.setOnClickListener(null);
        view2131689835 = null;
        view2131689782.setOnClickListener(null);
        view2131689782 = null;
        view2131689784.setOnClickListener(null);
        view2131689784 = null;
        view2131689837.setOnClickListener(null);
        view2131689837 = null;
        view2131689801.setOnClickListener(null);
        view2131689801 = null;
        view2131689809.setOnClickListener(null);
        view2131689809 = null;
        view2131689822.setOnClickListener(null);
        view2131689822 = null;
        view2131689830.setOnClickListener(null);
        view2131689830 = null;
        view2131689832.setOnClickListener(null);
        view2131689832 = null;
        view2131689788.setOnClickListener(null);
        view2131689788 = null;
        view2131689789.setOnClickListener(null);
        view2131689789 = null;
        view2131689790.setOnClickListener(null);
        view2131689790 = null;
        view2131689791.setOnClickListener(null);
        view2131689791 = null;

        // Done last, so the null check at the top of this method sees the binding as released only
        // after all the clearing above has finished.
        this.target = null;
    }
}
