/*
 * Shows a pop-up list of single-choice radio buttons built from a list of items, anchored to a
 * given view. The PopupWindow is created once, on the first show, and then reused. Its buttons are
 * rebuilt from showDatas on every show. Checking a button marks the matching ActionBean items
 * through isChecked. A click passes the checked button's tag to the callback and closes the window
 * after a short delay.
 */
package net.quavaro.hosting.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import java.util.List;

import net.quavaro.hosting.R;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * 单条件筛选弹出窗口
 */

public class SingleConditionPopup implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    Context mCox;
    List showDatas;
    PopupWindow mPopup;
    ScrollView leftSV;
    ScrollView rightSv;
    RadioGroup conditionRg;
    /**
     * This counter is never reset, so each button ever created gets a new id. The RadioGroup needs
     * those ids to track which button is checked.
     */
    int btnId = 1;
    /**
     * Receives the tag of the clicked item.
     */
    ActionPopup.CallBack mcallBack;
    PopupWindow.OnDismissListener onDismissListener;


    /**
     * The data list and the preselected object o must be set before showPopup, because
     * initRightView reads them. A dismiss listener takes effect only if it was set before this
     * call.
     */
    public void showPopup(Context cox, View view, final List showDatas, Object o) {
        mCox = cox;
        if (mPopup == null) {
            initPopup(cox);
        }
        if (onDismissListener != null) {
            mPopup.setOnDismissListener(onDismissListener);
        }
        this.showDatas = showDatas;
        initRightView(o);
        PopupUtil.showPopup(mCox, mPopup, view, 0, 0);
    }

    /**
     * Removes the old buttons and adds one per item. The item is stored as the button's tag, and
     * ActionBean items show getShow() as their text.
     */
    private void initRightView(Object o) {
        conditionRg.removeAllViews();
        if (showDatas == null || showDatas.isEmpty()) {
            return;
        }
        for (Object bd : showDatas) {
            RadioButton rb = new RadioButton(mCox);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,  //宽度
                    (int) DensityUtils.dip2px(mCox, 40));             //高度
            rb.setLayoutParams(lp);
            int ps = (int) DensityUtils.dip2px(mCox, 10);
            rb.setPadding(ps, 0, ps, 0);
            rb.setButtonDrawable(null);
            rb.setText(bd instanceof ActionBean ? ((ActionBean) bd).getShow() : bd.toString());
            rb.setGravity(Gravity.CENTER_VERTICAL);
            rb.setMinWidth((int) DensityUtils.dip2px(mCox, 50));
            rb.setCompoundDrawablePadding((int) DensityUtils.dip2px(mCox, 10));
            rb.setId(btnId++);
            rb.setTag(bd);
            rb.setTextColor(ContextCompat.getColorStateList(mCox, R.color.popup_action_textcolor));
            // An ActionBean item starts checked if isChecked is set or it equals o. Any other item
            // starts checked only if it equals o. When several buttons start checked, RadioGroup
            // keeps the last one added and fires onCheckedChanged for it.
            if (bd instanceof ActionBean) {
                ActionBean ab = (ActionBean) bd;
                if (ab.isChecked || ab.equals(o)) rb.setChecked(true);
            } else {
                if (bd.equals(o)) rb.setChecked(true);
            }
            rb.setOnClickListener(this);
            conditionRg.addView(rb);
        }
    }

    /**
     * Matches by button text, not by object, and checks the first match found. A tag that is not
     * an ActionBean is cast to String, so it must be a String.
     */
    public void setSeleted(Object tag) {
        if (conditionRg.getChildCount() > 0) {
            for (int i = 0; i < conditionRg.getChildCount(); i++) {
                if (conditionRg.getChildAt(i) instanceof RadioButton) {
                    String text = ((RadioButton) conditionRg.getChildAt(i)).getText().toString();
                    if (tag instanceof ActionBean && ((ActionBean) tag).getShow().equals(text)) {
                        ((RadioButton) conditionRg.getChildAt(i)).setChecked(true);
                        return;
                    }
                    if (!(tag instanceof ActionBean) && ((String) tag).equals(text)) {
                        ((RadioButton) conditionRg.getChildAt(i)).setChecked(true);
                        return;
                    }

                }
            }
        }
    }

    public void dismiss() {
        if (mPopup != null) mPopup.dismiss();
    }

    /**
     * The window is focusable and fills the screen width.
     */
    private void initPopup(Context cox) {
        View view = LayoutInflater.from(cox).inflate(R.layout.popup_action, null, false);
        view.setBackgroundResource(R.drawable.popup_single_condition_bg);
        leftSV = (ScrollView) view.findViewById(R.id.scollview_left);
        rightSv = (ScrollView) view.findViewById(R.id.scollview_right);
        conditionRg = (RadioGroup) view.findViewById(R.id.left_rg);
        conditionRg.setOnCheckedChangeListener(this);
        mPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background drawable, together with setOutsideTouchable, lets a tap
        // outside the window close it.
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
        mPopup.setOutsideTouchable(true);
        mPopup.setTouchable(true);
    }

    /**
     * Keeps isChecked in step with the checked button. Exactly the items equal to its tag are set
     * true and all others false. It acts only when the tag is an ActionBean, and then every entry
     * in showDatas must be an ActionBean too.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        RadioButton rbt = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        if (rbt == null || rbt.getTag() == null || (!(rbt.getTag() instanceof ActionBean))) return;
        for (Object o : showDatas) {
            ActionBean curret_ab = (ActionBean) rbt.getTag();
            ActionBean bd = (ActionBean) o;
            if (bd.equals(curret_ab)) {
                bd.isChecked = true;
            } else {
                bd.isChecked = false;
            }
        }
    }

    public void setCallBack(ActionPopup.CallBack callBack) {
        this.mcallBack = callBack;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * A RadioButton click checks the button before this listener runs, so the checked id already
     * belongs to the clicked button.
     */
    @Override
    public void onClick(View v) {
        RadioButton rbt = (RadioButton) conditionRg.findViewById(conditionRg.getCheckedRadioButtonId());
        if (mcallBack != null && rbt != null) {
            mcallBack.result(rbt.getTag());
        }
        // The window is closed 300 ms after the click.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopup.dismiss();
            }
        }, 300);
    }

    public  interface CallBack {
        void result(Object tag);
    }
}
