/*
 * Binds the checkout screen's views to fields of an Activity_CheckOut_NewForCEN instance and sends
 * taps on sixteen of those views to the activity's single onViewClicked method. The constructor
 * finds each view by resource id in the given source view, casts it to the declared type and
 * stores it on the target. It also keeps its own reference to every clickable view so the listener
 * can be removed later. unbind reverses all of this: it nulls every target field, detaches the
 * listeners and drops the target, after which the binding can't be used again. Construction needs
 * the layout already inflated, and unbind may run at most once afterwards.
 */
package net.quavaro.hosting.centralized;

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
 * The type parameter lets one binding fill fields of Activity_CheckOut_NewForCEN or any subclass.
 * The fields it writes can't be private, because this class assigns them directly.
 */
public class Activity_CheckOut_NewForCEN_ViewBinding<T extends Activity_CheckOut_NewForCEN> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats a null value here as a sign that it
     * was already called, and protected access lets a subclass binding read it.
     */
    protected T target;

    /**
     * Each of these sixteen fields holds a view that got a click listener. They are kept apart
     * from the target's fields so unbind can still reach each view to clear its listener after the
     * target fields are set to null.
     */
    private View tab1View;
    private View tab2View;
    private View tab3View;
    private View backInfoIvView;
    private View checkoutforwholeCheckouttimeView;
    private View checkoutNewManageTimeView;
    private View otherIvView;
    private View totalIvView;
    private View deleteEnergypicView;
    private View deleteStatuspicView;
    private View tab4View;
    private View backIvView;
    private View freeSelection1View;
    private View freeSelection2View;
    private View freeSelection3View;
    private View freeSelection4View;

    /**
     * Must run on the main thread because it reads and changes views. Every lookup is required. If
     * an id is missing from source, Utils.findRequiredView throws an IllegalStateException whose
     * message includes the description string, such as "field 'tab1'". A view of the wrong class
     * makes castView throw too, so the layout ids and widget types must match these calls.
     */
    @UiThread
    public Activity_CheckOut_NewForCEN_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused as a scratch holder for each clickable view, across its lookup, its cast and its
        // listener registration.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call. It is used for views
        // that need a field but no click handling.
        target.checkoutforwholeHeader = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_header, "field 'checkoutforwholeHeader'", ComHeader.class);
        // The description names both the field and the handler method, so an error from a missing
        // id points at either one.
        view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
        target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
        // Kept here before the listener is attached, so unbind still has the reference after
        // target.tab1 is nulled.
        tab1View = view;
        // DebouncingOnClickListener ignores clicks after one is handled until a runnable posted to
        // the view turns clicks back on. That flag is shared by every such listener, so two quick
        // taps, even on different tabs, reach onViewClicked only once. The tapped view is passed
        // along, and onViewClicked must tell the sixteen sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
        target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
        tab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onViewClicked'");
        target.tab3 = Utils.castView(view, R.id.tab3, "field 'tab3'", TextView.class);
        tab3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is an ImageView, not a TextView. castView checks the class it is given, so
        // changing this widget's type in the layout needs the same change to the target field and
        // to this call.
        view = Utils.findRequiredView(source, R.id.back_info_iv, "field 'backInfoIv' and method 'onViewClicked'");
        target.backInfoIv = Utils.castView(view, R.id.back_info_iv, "field 'backInfoIv'", ImageView.class);
        backInfoIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkoutforwhole_checkouttime, "field 'checkoutforwholeCheckouttime' and method 'onViewClicked'");
        target.checkoutforwholeCheckouttime = Utils.castView(view, R.id.checkoutforwhole_checkouttime, "field 'checkoutforwholeCheckouttime'", TextView.class);
        checkoutforwholeCheckouttimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound with findRequiredViewAsType get no listener, so taps on them never reach
        // onViewClicked.
        target.checkoutforwholeDoman = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_doman, "field 'checkoutforwholeDoman'", TextView.class);
        target.property = Utils.findRequiredViewAsType(source, R.id.property, "field 'property'", TextView.class);
        target.checkoutforwholeDefaulttypeLl = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaulttype_ll, "field 'checkoutforwholeDefaulttypeLl'", LinearLayout.class);
        target.checkoutforwholeDefaultgetEt = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaultget_et, "field 'checkoutforwholeDefaultgetEt'", CustomInput.class);
        target.checkoutforwholeDefaultgetLl = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_defaultget_ll, "field 'checkoutforwholeDefaultgetLl'", LinearLayout.class);
        target.checkoutNewWaterend = Utils.findRequiredViewAsType(source, R.id.checkout_new_waterend, "field 'checkoutNewWaterend'", CustomInput.class);
        target.checkoutNewElecend = Utils.findRequiredViewAsType(source, R.id.checkout_new_elecend, "field 'checkoutNewElecend'", CustomInput.class);
        target.checkoutNewGasend = Utils.findRequiredViewAsType(source, R.id.checkout_new_gasend, "field 'checkoutNewGasend'", CustomInput.class);
        // Like the tabs, this text view both fills a field and forwards its clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.checkout_new_manage_time, "field 'checkoutNewManageTime' and method 'onViewClicked'");
        target.checkoutNewManageTime = Utils.castView(view, R.id.checkout_new_manage_time, "field 'checkoutNewManageTime'", TextView.class);
        checkoutNewManageTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.backinfoItemLl = Utils.findRequiredViewAsType(source, R.id.backinfo_item_ll, "field 'backinfoItemLl'", LinearLayout.class);
        target.backinfoLl = Utils.findRequiredViewAsType(source, R.id.backinfo_ll, "field 'backinfoLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.other_iv, "field 'otherIv' and method 'onViewClicked'");
        target.otherIv = Utils.castView(view, R.id.other_iv, "field 'otherIv'", ImageView.class);
        otherIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkoutNewWater = Utils.findRequiredViewAsType(source, R.id.checkout_new_water, "field 'checkoutNewWater'", CustomInput.class);
        target.checkoutNewElec = Utils.findRequiredViewAsType(source, R.id.checkout_new_elec, "field 'checkoutNewElec'", CustomInput.class);
        target.checkoutNewGas = Utils.findRequiredViewAsType(source, R.id.checkout_new_gas, "field 'checkoutNewGas'", CustomInput.class);
        target.checkoutNewManage = Utils.findRequiredViewAsType(source, R.id.checkout_new_manage, "field 'checkoutNewManage'", CustomInput.class);
        target.checkoutNewDefault = Utils.findRequiredViewAsType(source, R.id.checkout_new_default, "field 'checkoutNewDefault'", CustomInput.class);
        target.checkoutNewRubbish = Utils.findRequiredViewAsType(source, R.id.checkout_new_rubbish, "field 'checkoutNewRubbish'", CustomInput.class);
        target.checkoutNewFix = Utils.findRequiredViewAsType(source, R.id.checkout_new_fix, "field 'checkoutNewFix'", CustomInput.class);
        target.checkoutNewClean = Utils.findRequiredViewAsType(source, R.id.checkout_new_clean, "field 'checkoutNewClean'", CustomInput.class);
        target.checkoutNewOvertime = Utils.findRequiredViewAsType(source, R.id.checkout_new_overtime, "field 'checkoutNewOvertime'", CustomInput.class);
        // Unlike its neighbours, this view is bound as a TextView rather than a CustomInput. The
        // widget at this id must be a TextView or a subclass of it, or castView throws.
        target.checkoutNewOvertimeFee = Utils.findRequiredViewAsType(source, R.id.checkout_new_overtime_fee, "field 'checkoutNewOvertimeFee'", TextView.class);
        target.otherItemLl = Utils.findRequiredViewAsType(source, R.id.other_item_ll, "field 'otherItemLl'", LinearLayout.class);
        target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.total_iv, "field 'totalIv' and method 'onViewClicked'");
        target.totalIv = Utils.castView(view, R.id.total_iv, "field 'totalIv'", ImageView.class);
        totalIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.totalBack = Utils.findRequiredViewAsType(source, R.id.total_back, "field 'totalBack'", TextView.class);
        target.totalTakeout = Utils.findRequiredViewAsType(source, R.id.total_takeout, "field 'totalTakeout'", TextView.class);
        target.totalBackTruely = Utils.findRequiredViewAsType(source, R.id.total_back_truely, "field 'totalBackTruely'", TextView.class);
        target.totalReason = Utils.findRequiredViewAsType(source, R.id.total_reason, "field 'totalReason'", CustomInput.class);
        target.totalRemark = Utils.findRequiredViewAsType(source, R.id.total_remark, "field 'totalRemark'", CustomInput.class);
        target.totalItemLl = Utils.findRequiredViewAsType(source, R.id.total_item_ll, "field 'totalItemLl'", LinearLayout.class);
        target.totalLl = Utils.findRequiredViewAsType(source, R.id.total_ll, "field 'totalLl'", LinearLayout.class);
        // Bound as an ObservableScrollView, so the layout must declare that class or a subclass at
        // this id, or construction fails.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ObservableScrollView.class);
        target.checkoutforwholeSaveTv = Utils.findRequiredViewAsType(source, R.id.checkoutforwhole_save_tv, "field 'checkoutforwholeSaveTv'", TextView.class);
        // deleteEnergypic and deleteStatuspic sit next to their RecyclerViews. The tapped view is
        // the only thing onViewClicked receives to decide which button was pressed.
        view = Utils.findRequiredView(source, R.id.delete_energypic, "field 'deleteEnergypic' and method 'onViewClicked'");
        target.deleteEnergypic = Utils.castView(view, R.id.delete_energypic, "field 'deleteEnergypic'", TextView.class);
        deleteEnergypicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This binding only assigns the RecyclerView field. It sets no adapter or layout manager
        // on it.
        target.checkoutNewEnergypicRv = Utils.findRequiredViewAsType(source, R.id.checkout_new_energypic_rv, "field 'checkoutNewEnergypicRv'", RecyclerView.class);
        target.picLl = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'picLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.delete_statuspic, "field 'deleteStatuspic' and method 'onViewClicked'");
        target.deleteStatuspic = Utils.castView(view, R.id.delete_statuspic, "field 'deleteStatuspic'", TextView.class);
        deleteStatuspicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkoutNewStatuspic = Utils.findRequiredViewAsType(source, R.id.checkout_new_statuspic, "field 'checkoutNewStatuspic'", RecyclerView.class);
        // tab4 is looked up after the picture sections rather than with tab1 to tab3. The order
        // doesn't change the result, because each call resolves its own id independently.
        view = Utils.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onViewClicked'");
        target.tab4 = Utils.castView(view, R.id.tab4, "field 'tab4'", TextView.class);
        tab4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back_iv is a different id from back_info_iv, bound earlier. Both send clicks to the same
        // onViewClicked, which must compare ids to tell them apart.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkoutNewBackfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_backfee, "field 'checkoutNewBackfee'", TextView.class);
        target.checkoutNewPaydeposit = Utils.findRequiredViewAsType(source, R.id.checkout_new_paydeposit, "field 'checkoutNewPaydeposit'", CustomInput.class);
        target.checkoutNewLeft = Utils.findRequiredViewAsType(source, R.id.checkout_new_left, "field 'checkoutNewLeft'", CustomInput.class);
        target.checkoutNewFormanagerfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_formanagerfee, "field 'checkoutNewFormanagerfee'", CustomInput.class);
        target.checkoutNewBackotherfee = Utils.findRequiredViewAsType(source, R.id.checkout_new_backotherfee, "field 'checkoutNewBackotherfee'", CustomInput.class);
        target.backItemLl = Utils.findRequiredViewAsType(source, R.id.back_item_ll, "field 'backItemLl'", LinearLayout.class);
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        // The four free_selection text views share onViewClicked like every other clickable view,
        // so any choice among them must be made there from the view id.
        view = Utils.findRequiredView(source, R.id.free_selection_1, "field 'freeSelection1' and method 'onViewClicked'");
        target.freeSelection1 = Utils.castView(view, R.id.free_selection_1, "field 'freeSelection1'", TextView.class);
        freeSelection1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_selection_2, "field 'freeSelection2' and method 'onViewClicked'");
        target.freeSelection2 = Utils.castView(view, R.id.free_selection_2, "field 'freeSelection2'", TextView.class);
        freeSelection2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_selection_3, "field 'freeSelection3' and method 'onViewClicked'");
        target.freeSelection3 = Utils.castView(view, R.id.free_selection_3, "field 'freeSelection3'", TextView.class);
        freeSelection3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_selection_4, "field 'freeSelection4' and method 'onViewClicked'");
        target.freeSelection4 = Utils.castView(view, R.id.free_selection_4, "field 'freeSelection4'", TextView.class);
        freeSelection4View = view;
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
        // Copied to a local so the check and the field writes below all use one value, while
        // this.target itself is cleared at the end.
        T target = this.target;
        // A second call finds target null and throws, so unbind must be called at most once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // It is fine to null the target fields before detaching listeners, because the listeners
        // are reached through this binding's own View fields, not through these.
        target.checkoutforwholeHeader = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;
        target.backInfoIv = null;
        target.checkoutforwholeCheckouttime = null;
        target.checkoutforwholeDoman = null;
        target.property = null;
        target.checkoutforwholeDefaulttypeLl = null;
        target.checkoutforwholeDefaultgetEt = null;
        target.checkoutforwholeDefaultgetLl = null;
        target.checkoutNewWaterend = null;
        target.checkoutNewElecend = null;
        target.checkoutNewGasend = null;
        target.checkoutNewManageTime = null;
        target.backinfoItemLl = null;
        target.backinfoLl = null;
        target.otherIv = null;
        target.checkoutNewWater = null;
        target.checkoutNewElec = null;
        target.checkoutNewGas = null;
        target.checkoutNewManage = null;
        target.checkoutNewDefault = null;
        target.checkoutNewRubbish = null;
        target.checkoutNewFix = null;
        target.checkoutNewClean = null;
        target.checkoutNewOvertime = null;
        target.checkoutNewOvertimeFee = null;
        target.otherItemLl = null;
        target.otherLl = null;
        target.totalIv = null;
        target.totalBack = null;
        target.totalTakeout = null;
        target.totalBackTruely = null;
        target.totalReason = null;
        target.totalRemark = null;
        target.totalItemLl = null;
        target.totalLl = null;
        target.scroll = null;
        target.checkoutforwholeSaveTv = null;
        target.deleteEnergypic = null;
        target.checkoutNewEnergypicRv = null;
        target.picLl = null;
        target.deleteStatuspic = null;
        target.checkoutNewStatuspic = null;
        target.tab4 = null;
        target.backIv = null;
        target.checkoutNewBackfee = null;
        target.checkoutNewPaydeposit = null;
        target.checkoutNewLeft = null;
        target.checkoutNewFormanagerfee = null;
        target.checkoutNewBackotherfee = null;
        target.backItemLl = null;
        target.backLl = null;
        target.freeSelection1 = null;
        target.freeSelection2 = null;
        target.freeSelection3 = null;
        target.freeSelection4 = null;

        // Each anonymous DebouncingOnClickListener holds the target. Removing it from the view
        // means a view that outlives the activity no longer keeps the activity reachable.
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        backInfoIvView.setOnClickListener(null);
        backInfoIvView = null;
        checkoutforwholeCheckouttimeView.setOnClickListener(null);
        checkoutforwholeCheckouttimeView = null;
        checkoutNewManageTimeView.setOnClickListener(null);
        checkoutNewManageTimeView = null;
        otherIvView.setOnClickListener(null);
        otherIvView = null;
        totalIvView.setOnClickListener(null);
        totalIvView = null;
        deleteEnergypicView.setOnClickListener(null);
        deleteEnergypicView = null;
        deleteStatuspicView.setOnClickListener(null);
        deleteStatuspicView = null;
        tab4View.setOnClickListener(null);
        tab4View = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        freeSelection1View.setOnClickListener(null);
        freeSelection1View = null;
        freeSelection2View.setOnClickListener(null);
        freeSelection2View = null;
        freeSelection3View.setOnClickListener(null);
        freeSelection3View = null;
        freeSelection4View.setOnClickListener(null);
        freeSelection4View = null;

        // Cleared last, so the null check at the top of unbind rejects any later call.
        this.target = null;
    }
}
