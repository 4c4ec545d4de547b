/*
 * Binds the activity's views from a source view onto the target activity's fields, and later
 * releases them. The constructor looks up each id through Utils, which fails with the given
 * description if a required view is missing or has the wrong type. Four views (the logo picker,
 * the recipient row, the submit button and the add-people icon) also get a click listener that
 * forwards to target.onViewClicked. Those four views are kept in fields so unbind can remove the
 * listeners. unbind clears the target's fields, detaches those listeners and then drops the
 * target, so it may run only once.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonListItemView;

/**
 * The generic T lets the binding fill the fields of ApprovedAddTemplateActivity or any subclass of
 * it.
 */
public class ApprovedAddTemplateActivity_ViewBinding<T extends ApprovedAddTemplateActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its "already cleared" marker.
     */
    protected T target;

    /**
     * These views are held only so unbind can remove the click listeners set on them.
     */
    private View view2131689667;
    private View view2131689675;
    private View view2131689682;
    private View view2131689679;

    @UiThread
    public ApprovedAddTemplateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description string appears only in the exception thrown when the id is absent or the
        // view is not a ComHeader.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
        View view;
        // The lookup and the cast are separate here so the raw View can be stored and given a
        // listener as well as assigned to the field.
        view = Utils.findRequiredView(source, R.id.select_logo_civ, "field 'selectLogoCiv' and method 'onViewClicked'");
        target.selectLogoCiv = Utils.castView(view, R.id.select_logo_civ, "field 'selectLogoCiv'", CommonListItemView.class);
        view2131689667 = view;
        // All four listeners call the same target.onViewClicked, which must tell the clicks apart
        // by the id of the view it receives. The debouncing base class drops repeat clicks that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.modeNameCiv = Utils.findRequiredViewAsType(source, R.id.mode_name_civ, "field 'modeNameCiv'", CommonListItemView.class);
        view = Utils.findRequiredView(source, R.id.receive_people_civ, "field 'receivePeopleCiv' and method 'onViewClicked'");
        target.receivePeopleCiv = Utils.castView(view, R.id.receive_people_civ, "field 'receivePeopleCiv'", CommonListItemView.class);
        view2131689675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
        view2131689682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.receivePeopleTv = Utils.findRequiredViewAsType(source, R.id.receive_people_tv, "field 'receivePeopleTv'", TextView.class);
        target.rightArrowIv = Utils.findRequiredViewAsType(source, R.id.right_arrow_iv, "field 'rightArrowIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.add_people, "field 'addPeople' and method 'onViewClicked'");
        target.addPeople = Utils.castView(view, R.id.add_people, "field 'addPeople'", ImageView.class);
        view2131689679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.peopleContainer = Utils.findRequiredViewAsType(source, R.id.people_container, "field 'peopleContainer'", LinearLayout.class);
        target.peopleSv = Utils.findRequiredViewAsType(source, R.id.people_sv, "field 'peopleSv'", HorizontalScrollView.class);
        target.fixReceiveRl = Utils.findRequiredViewAsType(source, R.id.fix_receive_rl, "field 'fixReceiveRl'", RelativeLayout.class);
        target.addCenterLayout = Utils.findRequiredViewAsType(source, R.id.add_center_layout, "field 'addCenterLayout'", LinearLayout.class);
        target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
        target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
        target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.llAddressAndNumber = Utils.findRequiredViewAsType(source, R.id.ll_address_and_number, "field 'llAddressAndNumber'", LinearLayout.class);
        target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call reaches this check with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fields stops the activity from holding on to views after unbind.
        target.header = null;
        target.selectLogoCiv = null;
        target.modeNameCiv = null;
        target.receivePeopleCiv = null;
        target.submitBtn = null;
        target.receivePeopleTv = null;
        target.rightArrowIv = null;
        target.addPeople = null;
        target.peopleContainer = null;
        target.peopleSv = null;
        target.fixReceiveRl = null;
        target.addCenterLayout = null;
        target.line2 = null;
        target.rbYes = null;
        target.rbNo = null;
        target.rg = null;
        target.llAddressAndNumber = null;
        target.line3 = null;

        // Each listener captures target, so it is removed before the stored view reference is
        // dropped.
        view2131689667.setOnClickListener(null);
        view2131689667 = null;
        view2131689675.setOnClickListener(null);
        view2131689675 = null;
        view2131689682.setOnClickListener(null);
        view2131689682 = null;
        view2131689679.setOnClickListener(null);
        view2131689679 = null;

        // Cleared last, so a later unbind call fails the guard at the top.
        this.target = null;
    }
}
