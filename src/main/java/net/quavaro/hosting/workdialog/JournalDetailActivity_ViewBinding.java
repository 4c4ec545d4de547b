/*
 * Binds the views of a journal detail layout to the fields of a JournalDetailActivity, using
 * Butter Knife's Utils helpers. The constructor finds each view by id in source, checks its type,
 * and stores it on target. Five of the views also get click listeners that all call
 * target.onViewClicked. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may be called only once.
 */
package net.quavaro.hosting.workdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonButton;

public class JournalDetailActivity_ViewBinding<T extends JournalDetailActivity> implements Unbinder {
    /**
     * The activity being bound. It is null after unbind, and that is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * These five fields keep each view that received a click listener so unbind can detach it; the
     * edit and delete views are held only here, not on target.
     */
    private View view2131690127;
    private View view2131690121;
    private View view2131690122;
    private View view2131690129;
    private View view2131690130;

    @UiThread
    public JournalDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ComHeader.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        target.contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
        target.publisherTv = Utils.findRequiredViewAsType(source, R.id.publisher_tv, "field 'publisherTv'", TextView.class);
        target.publisTimeTv = Utils.findRequiredViewAsType(source, R.id.publis_time_tv, "field 'publisTimeTv'", TextView.class);
        target.objContainer = Utils.findRequiredViewAsType(source, R.id.obj_container, "field 'objContainer'", TableLayout.class);
        target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
        target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
        target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
        // The submit view is found once and used twice, cast into the field and given a listener;
        // castView also checks that it is a CommonButton.
        view = Utils.findRequiredView(source, R.id.submit_comment, "field 'submitCommentBtn' and method 'onViewClicked'");
        target.submitCommentBtn = Utils.castView(view, R.id.submit_comment, "field 'submitCommentBtn'", CommonButton.class);
        view2131690127 = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables after a
        // handled one, so a fast double tap calls onViewClicked once; all five listeners share
        // that method, which can tell them apart only by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imagesContainer'", LinearLayout.class);
        target.btnll = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnll'", LinearLayout.class);
        target.commentTop = Utils.findRequiredViewAsType(source, R.id.comment_top, "field 'commentTop'", ViewGroup.class);
        target.noCommentTv = Utils.findRequiredViewAsType(source, R.id.no_comment, "field 'noCommentTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comment_iv, "field 'commentIv' and method 'onViewClicked'");
        target.commentIv = Utils.castView(view, R.id.comment_iv, "field 'commentIv'", ImageView.class);
        view2131690121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reject_iv, "field 'rejectIv' and method 'onViewClicked'");
        target.rejectIv = Utils.castView(view, R.id.reject_iv, "field 'rejectIv'", ImageView.class);
        view2131690122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Edit and delete have no field on target; the click listener is their only binding.
        view = Utils.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
        view2131690129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
        view2131690130 = view;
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
        T target = this.target;
        // Because target is cleared at the end, a second call fails here rather than calling
        // setOnClickListener on the view fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.ll_parent = null;
        target.contentContainer = null;
        target.publisherTv = null;
        target.publisTimeTv = null;
        target.objContainer = null;
        target.commentRv = null;
        target.inputContainer = null;
        target.commentEt = null;
        target.submitCommentBtn = null;
        target.imagesContainer = null;
        target.btnll = null;
        target.commentTop = null;
        target.noCommentTv = null;
        target.commentIv = null;
        target.rejectIv = null;

        // Detaching the listeners drops the anonymous classes that capture target, so views that
        // outlive this binding no longer reach the activity.
        view2131690127.setOnClickListener(null);
        view2131690127 = null;
        view2131690121.setOnClickListener(null);
        view2131690121 = null;
        view2131690122.setOnClickListener(null);
        view2131690122 = null;
        view2131690129.setOnClickListener(null);
        view2131690129 = null;
        view2131690130.setOnClickListener(null);
        view2131690130 = null;

        // Cleared last, after every field and listener, since this null is the marker the start of
        // unbind checks.
        this.target = null;
    }
}
