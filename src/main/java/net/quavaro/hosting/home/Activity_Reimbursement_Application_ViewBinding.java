/*
 * Binds Activity_Reimbursement_Application's view fields from a source layout and routes clicks on
 * backbtn and addLayout into the target's onClickButter, passing the clicked view. The constructor
 * assigns the fields in layout order and throws as soon as an id is missing or has a different
 * type. unbind reverses the work: it nulls the same fields, detaches both listeners and clears
 * target. The two stored views exist only so unbind can reach their listeners, and unbind throws
 * if called a second time.
 */
package net.quavaro.hosting.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.custom.CustomInput;

public class Activity_Reimbursement_Application_ViewBinding<T extends Activity_Reimbursement_Application> implements Unbinder {
    protected T target;

    /**
     * Holds the backbtn view, which is also stored in target.backbtn; it is kept here so unbind
     * can still reach the listener after that field is nulled.
     */
    private View view2131689703;
    /**
     * Holds the addLayout view, which has no matching field on the target, so this is the only
     * reference the binding keeps to it.
     */
    private View view2131690230;

    @UiThread
    public Activity_Reimbursement_Application_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bartop = Utils.findRequiredViewAsType(source, R.id.bartop, "field 'bartop'", RelativeLayout.class);
        // backbtn is both a field and a click source, so it is found once as a plain View, then
        // cast for the field, and the same object receives the listener.
        view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'onClickButter'");
        target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageView.class);
        view2131689703 = view;
        // The listener passes the clicked view p0 through, so onClickButter can tell backbtn from
        // addLayout by id. Being debouncing, it ignores a click that comes before the re-enable
        // step posted by the previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButter(p0);
            }
        });
        // Each plain lookup finds the id under source and checks it against the given class. For
        // example, img1 must be a CircleImageView and edtMoney1 a CustomInput, or binding stops
        // with an exception naming the field.
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", CircleImageView.class);
        target.delete1 = Utils.findRequiredViewAsType(source, R.id.delete1, "field 'delete1'", ImageView.class);
        target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
        target.dottedLine = Utils.findRequiredViewAsType(source, R.id.dottedLine, "field 'dottedLine'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", CircleImageView.class);
        target.delete2 = Utils.findRequiredViewAsType(source, R.id.delete2, "field 'delete2'", ImageView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
        target.checkManLayout = Utils.findRequiredViewAsType(source, R.id.checkManLayout, "field 'checkManLayout'", LinearLayout.class);
        target.addImage1 = Utils.findRequiredViewAsType(source, R.id.addImage1, "field 'addImage1'", LinearLayout.class);
        target.addImage2 = Utils.findRequiredViewAsType(source, R.id.addImage2, "field 'addImage2'", LinearLayout.class);
        target.addImage3 = Utils.findRequiredViewAsType(source, R.id.addImage3, "field 'addImage3'", LinearLayout.class);
        target.addImage4 = Utils.findRequiredViewAsType(source, R.id.addImage4, "field 'addImage4'", LinearLayout.class);
        // The money and mark inputs, the ll rows and the type and cause labels are only assigned
        // here; the binding adds no listeners or links between them.
        target.edtMoney1 = Utils.findRequiredViewAsType(source, R.id.edt_money1, "field 'edtMoney1'", CustomInput.class);
        target.edtMark1 = Utils.findRequiredViewAsType(source, R.id.edt_mark1, "field 'edtMark1'", CustomInput.class);
        target.edtMoney2 = Utils.findRequiredViewAsType(source, R.id.edt_money2, "field 'edtMoney2'", CustomInput.class);
        target.edtMark2 = Utils.findRequiredViewAsType(source, R.id.edt_mark2, "field 'edtMark2'", CustomInput.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
        target.edtMoney3 = Utils.findRequiredViewAsType(source, R.id.edt_money3, "field 'edtMoney3'", CustomInput.class);
        target.edtMark3 = Utils.findRequiredViewAsType(source, R.id.edt_mark3, "field 'edtMark3'", CustomInput.class);
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
        target.edtMoney4 = Utils.findRequiredViewAsType(source, R.id.edt_money4, "field 'edtMoney4'", CustomInput.class);
        target.edtMark4 = Utils.findRequiredViewAsType(source, R.id.edt_mark4, "field 'edtMark4'", CustomInput.class);
        target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
        target.tv_cause1 = Utils.findRequiredViewAsType(source, R.id.tv_cause1, "field 'tv_cause1'", TextView.class);
        target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
        target.tv_cause2 = Utils.findRequiredViewAsType(source, R.id.tv_cause2, "field 'tv_cause2'", TextView.class);
        target.tv_type3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
        target.tv_cause3 = Utils.findRequiredViewAsType(source, R.id.tv_cause3, "field 'tv_cause3'", TextView.class);
        target.tv_type4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tv_type4'", TextView.class);
        target.tv_cause4 = Utils.findRequiredViewAsType(source, R.id.tv_cause4, "field 'tv_cause4'", TextView.class);
        target.edt_wuye = Utils.findRequiredViewAsType(source, R.id.edt_wuye, "field 'edt_wuye'", EditText.class);
        target.edt_menpai = Utils.findRequiredViewAsType(source, R.id.edt_menpai, "field 'edt_menpai'", EditText.class);
        target.view_wuye = Utils.findRequiredViewAsType(source, R.id.view_wuye, "field 'view_wuye'", TextView.class);
        // Since the class check is a cast, the layout at auto1 and auto2 may hold an
        // AutoCompleteTextView or any subclass of it.
        target.auto1 = Utils.findRequiredViewAsType(source, R.id.auto1, "field 'auto1'", AutoCompleteTextView.class);
        target.auto2 = Utils.findRequiredViewAsType(source, R.id.auto2, "field 'auto2'", AutoCompleteTextView.class);
        // commit and okbtn are bound only as fields; no click listener is set on them here, so
        // clicks on them reach onClickButter only if the target wires them itself.
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
        target.okbtn = Utils.findRequiredViewAsType(source, R.id.okbtn, "field 'okbtn'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ll_wuye = Utils.findRequiredViewAsType(source, R.id.ll_wuye, "field 'll_wuye'", LinearLayout.class);
        // addLayout is found only for its click, so it is never cast or stored on the target; the
        // description names just the method for the error message.
        view = Utils.findRequiredView(source, R.id.addLayout, "method 'onClickButter'");
        view2131690230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickButter(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; throwing stops a second pass from calling
        // setOnClickListener on the already-nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field set in the constructor lets the views be collected even if the
        // activity object is still referenced elsewhere. A field added to the constructor needs a
        // matching line here.
        target.bartop = null;
        target.backbtn = null;
        target.title1 = null;
        target.img1 = null;
        target.delete1 = null;
        target.name1 = null;
        target.dottedLine = null;
        target.title2 = null;
        target.img2 = null;
        target.delete2 = null;
        target.name2 = null;
        target.checkManLayout = null;
        target.addImage1 = null;
        target.addImage2 = null;
        target.addImage3 = null;
        target.addImage4 = null;
        target.edtMoney1 = null;
        target.edtMark1 = null;
        target.edtMoney2 = null;
        target.edtMark2 = null;
        target.ll2 = null;
        target.edtMoney3 = null;
        target.edtMark3 = null;
        target.ll3 = null;
        target.edtMoney4 = null;
        target.edtMark4 = null;
        target.ll4 = null;
        target.tvTotal = null;
        target.tv_type1 = null;
        target.tv_cause1 = null;
        target.tv_type2 = null;
        target.tv_cause2 = null;
        target.tv_type3 = null;
        target.tv_cause3 = null;
        target.tv_type4 = null;
        target.tv_cause4 = null;
        target.edt_wuye = null;
        target.edt_menpai = null;
        target.view_wuye = null;
        target.auto1 = null;
        target.auto2 = null;
        target.commit = null;
        target.okbtn = null;
        target.title = null;
        target.ll_wuye = null;

        // Both listeners capture target, so they are removed before the views are dropped;
        // otherwise a retained view would keep the activity reachable.
        view2131689703.setOnClickListener(null);
        view2131689703 = null;
        view2131690230.setOnClickListener(null);
        view2131690230 = null;

        // Cleared last so the null check above rejects any later call.
        this.target = null;
    }
}
