/*
 * Connects an Activity_Contract_Sign_RRL, or any subclass of it such as Activity_Contract_Sign_CA,
 * to its inflated layout. The constructor looks up 24 views by id under source, casts each one to
 * the field's type and stores it on target. Fourteen of them also get a debouncing click listener
 * that forwards to target.onViewClicked. Those fourteen views are kept in this object's own fields
 * as well, so unbind can detach their listeners. unbind clears every target field, every listener
 * and target itself, and may run only once.
 */
package net.quavaro.hosting.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;

/**
 * Fills the activity's bound fields from the layout and sends clicks on the click views to onViewClicked.
 */
public class Activity_Contract_Sign_RRL_ViewBinding<T extends Activity_Contract_Sign_RRL> implements Unbinder {
    /**
     * The bound activity. The constructor sets it and unbind clears it; unbind uses the null value
     * to refuse a second call.
     */
    protected T target;

    /**
     * The clickable views are held here so unbind can remove their listeners after target's fields
     * are already null.
     */
    private View viewBackbtn;
    private View viewSure;
    private View viewPass;
    private View viewNopass;
    private View viewCancle;
    private View viewAddIdcard;
    private View viewSignbtn;
    private View viewNewSign;
    private View viewReSign;
    private View viewSendToguest;
    private View viewEndcontract;
    private View viewSendurlofcontract;
    private View viewSendEmail;
    private View viewBtnSign;

    /**
     * Must run on the main thread after the layout holding all these ids is under source. A
     * missing id, or a view of the wrong class, makes ButterKnife throw an exception whose message
     * includes the quoted description.
     */
    @UiThread
    public Activity_Contract_Sign_RRL_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for each clickable lookup: the view is found first, cast into the target
        // field, kept in its own field and then given its listener.
        View view;
        // Views bound without a listener use findRequiredViewAsType, which finds and casts in one
        // call.
        target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onViewClicked'");
        target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
        viewBackbtn = view;
        // DebouncingOnClickListener drops extra clicks that arrive before it re-enables, so a fast
        // double tap reaches onViewClicked only once. Every listener here calls that same method,
        // which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pagetitle = Utils.findRequiredViewAsType(source, R.id.pagetitle, "field 'pagetitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layout, code, reLayout and checkLayout are bound without listeners. Only the views whose
        // description names onViewClicked get one.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pass, "field 'pass' and method 'onViewClicked'");
        target.pass = Utils.castView(view, R.id.pass, "field 'pass'", Button.class);
        viewPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nopass, "field 'nopass' and method 'onViewClicked'");
        target.nopass = Utils.castView(view, R.id.nopass, "field 'nopass'", Button.class);
        viewNopass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
        target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", Button.class);
        viewCancle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reLayout = Utils.findRequiredViewAsType(source, R.id.reLayout, "field 'reLayout'", LinearLayout.class);
        target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", LinearLayout.class);
        // The webView field is filled from the view with id weiboview, so renaming either the
        // field or the id means changing this line.
        target.webView = Utils.findRequiredViewAsType(source, R.id.weiboview, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.addIdcard, "field 'addIdcard' and method 'onViewClicked'");
        target.addIdcard = Utils.castView(view, R.id.addIdcard, "field 'addIdcard'", TextView.class);
        viewAddIdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.signbtn, "field 'signbtn' and method 'onViewClicked'");
        target.signbtn = Utils.castView(view, R.id.signbtn, "field 'signbtn'", TextView.class);
        viewSignbtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.newSign, "field 'newSign' and method 'onViewClicked'");
        target.newSign = Utils.castView(view, R.id.newSign, "field 'newSign'", TextView.class);
        viewNewSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reSign, "field 'reSign' and method 'onViewClicked'");
        target.reSign = Utils.castView(view, R.id.reSign, "field 'reSign'", Button.class);
        viewReSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sendandend = Utils.findRequiredViewAsType(source, R.id.sendandend, "field 'sendandend'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.sendToguest, "field 'sendToguest' and method 'onViewClicked'");
        target.sendToguest = Utils.castView(view, R.id.sendToguest, "field 'sendToguest'", TextView.class);
        viewSendToguest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.endcontract, "field 'endcontract' and method 'onViewClicked'");
        target.endcontract = Utils.castView(view, R.id.endcontract, "field 'endcontract'", TextView.class);
        viewEndcontract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendurlofcontract, "field 'sendurlofcontract' and method 'onViewClicked'");
        target.sendurlofcontract = Utils.castView(view, R.id.sendurlofcontract, "field 'sendurlofcontract'", TextView.class);
        viewSendurlofcontract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendEmail, "field 'sendEmail' and method 'onViewClicked'");
        target.sendEmail = Utils.castView(view, R.id.sendEmail, "field 'sendEmail'", TextView.class);
        viewSendEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSign, "field 'btnSign' and method 'onViewClicked'");
        target.btnSign = Utils.castView(view, R.id.btnSign, "field 'btnSign'", TextView.class);
        viewBtnSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last lookup; by this point every field that unbind clears has been set.
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", RelativeLayout.class);
    }

    /**
     * Because of CallSuper, a subclass that overrides unbind must call this one so these fields
     * are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the view references on the activity so they do not keep the old view tree
        // reachable after unbind.
        target.bartop = null;
        target.backbtn = null;
        target.pagetitle = null;
        target.sure = null;
        target.layout = null;
        target.code = null;
        target.pass = null;
        target.nopass = null;
        target.cancle = null;
        target.reLayout = null;
        target.checkLayout = null;
        target.webView = null;
        target.progressBar = null;
        target.addIdcard = null;
        target.signbtn = null;
        target.newSign = null;
        target.reSign = null;
        target.sendandend = null;
        target.sendToguest = null;
        target.endcontract = null;
        target.sendurlofcontract = null;
        target.sendEmail = null;
        target.btnSign = null;
        target.bottomBar = null;

        // Each listener is removed before its held view is dropped. The listeners capture target,
        // so this stops a retained view from keeping the activity reachable.
        viewBackbtn.setOnClickListener(null);
        viewBackbtn = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewPass.setOnClickListener(null);
        viewPass = null;
        viewNopass.setOnClickListener(null);
        viewNopass = null;
        viewCancle.setOnClickListener(null);
        viewCancle = null;
        viewAddIdcard.setOnClickListener(null);
        viewAddIdcard = null;
        viewSignbtn.setOnClickListener(null);
        viewSignbtn = null;
        viewNewSign.setOnClickListener(null);
        viewNewSign = null;
        viewReSign.setOnClickListener(null);
        viewReSign = null;
        viewSendToguest.setOnClickListener(null);
        viewSendToguest = null;
        viewEndcontract.setOnClickListener(null);
        viewEndcontract = null;
        viewSendurlofcontract.setOnClickListener(null);
        viewSendurlofcontract = null;
        viewSendEmail.setOnClickListener(null);
        viewSendEmail = null;
        viewBtnSign.setOnClickListener(null);
        viewBtnSign = null;

        // Cleared last, which arms the check at the top against another call.
        this.target = null;
    }
}
