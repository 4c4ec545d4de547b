/*
 * Links the activity's layout to its fields and sends clicks on the back, select, cancel and
 * confirm views to onViewClicked. The constructor looks up every view and fails if an id is
 * missing or has the wrong type. unbind then sets the fields to null and detaches the four click
 * listeners. An instance serves one binding only: after unbind it cannot be used again.
 */
package net.quavaro.hosting.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import net.quavaro.hosting.R;

public class Share_Contract_CA_List_Activity_ViewBinding<T extends Share_Contract_CA_List_Activity> implements Unbinder {
    protected T target;

    /**
     * The four clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131689703;
    private View view2131691169;
    private View view2131690314;
    private View view2131690315;

    @UiThread
    public Share_Contract_CA_List_Activity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted field name in its message, when the view is
        // absent or is not of the given class.
        target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        View view;
        // backbtn is both a field and a click source, so the raw view is looked up first, cast for
        // the field, then kept for unbinding.
        view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
        target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
        view2131689703 = view;
        // The debouncing listener collapses rapid repeat taps, so one press reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_selection_rb, "field 'deleteSelectionRb' and method 'onViewClicked'");
        target.deleteSelectionRb = Utils.castView(view, R.id.delete_selection_rb, "field 'deleteSelectionRb'", TextView.class);
        view2131691169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_cancle, "field 'deleteCancle' and method 'onViewClicked'");
        target.deleteCancle = Utils.castView(view, R.id.delete_cancle, "field 'deleteCancle'", TextView.class);
        view2131690314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_sure, "field 'deleteSure' and method 'onViewClicked'");
        target.deleteSure = Utils.castView(view, R.id.delete_sure, "field 'deleteSure'", TextView.class);
        view2131690315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // deleteLl has no click handler, so a plain typed lookup is enough.
        target.deleteLl = Utils.findRequiredViewAsType(source, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivSun = null;
        target.tvRefresh = null;
        target.swipeTarget = null;
        target.ivSuccess = null;
        target.tvLoadMore = null;
        target.swipeToLoadLayout = null;
        target.backbtn = null;
        target.deleteSelectionRb = null;
        target.deleteCancle = null;
        target.deleteSure = null;
        target.deleteLl = null;

        // Removing the listeners stops later taps from calling into the activity through the
        // captured target.
        view2131689703.setOnClickListener(null);
        view2131689703 = null;
        view2131691169.setOnClickListener(null);
        view2131691169 = null;
        view2131690314.setOnClickListener(null);
        view2131690314 = null;
        view2131690315.setOnClickListener(null);
        view2131690315 = null;

        this.target = null;
    }
}
