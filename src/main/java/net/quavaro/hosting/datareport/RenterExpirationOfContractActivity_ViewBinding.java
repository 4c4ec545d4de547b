/*
 * Binds RenterExpirationOfContractActivity's view fields to views found under a source layout, and
 * routes clicks on the back row to the target's onViewClicked; unbind undoes both. The constructor
 * looks up each view by id and casts it to the field's type. It stores the one clickable view so
 * unbind can later detach its listener. unbind is meant to run once after the constructor: it
 * clears target, so a second call throws.
 */
package net.quavaro.hosting.datareport;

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
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.view.Hook;

public class RenterExpirationOfContractActivity_ViewBinding<T extends RenterExpirationOfContractActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the back row's click listener; the target's backLl field is
     * cleared separately.
     */
    private View view2131689800;

    @UiThread
    public RenterExpirationOfContractActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the quoted field and method when back_ll is
        // absent from source, so binding stops here rather than leaving backLl null.
        view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
        target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        view2131689800 = view;
        // A debouncing listener drops any click that arrives before the main thread has run the
        // re-enable step posted by the previous click, so a quick double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each remaining field is found and type-checked in one call; a missing id or a view of
        // another class throws instead of assigning.
        target.headname = Utils.findRequiredViewAsType(source, R.id.headname, "field 'headname'", TextView.class);
        target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", CustomExpandTabView.class);
        target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", RelativeLayout.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
        target.ivSuccessHook = Utils.findRequiredViewAsType(source, R.id.ivSuccessHook, "field 'ivSuccessHook'", Hook.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the "still bound" flag: null means unbind already ran, so a second
        // call throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the layout's views, so they can be
        // collected even while the activity object lives on.
        target.backLl = null;
        target.headname = null;
        target.selectList = null;
        target.ivSun = null;
        target.tvRefresh = null;
        target.swipeTarget = null;
        target.ivSuccess = null;
        target.ivSuccessHook = null;
        target.tvLoadMore = null;
        target.swipeToLoadLayout = null;
        target.total = null;

        // The listener captures target, so it is detached before the stored view is released.
        view2131689800.setOnClickListener(null);
        view2131689800 = null;

        this.target = null;
    }
}
