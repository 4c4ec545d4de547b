/*
 * Builds a two-column filter popup in code. Condition names sit in a grey left column, and the
 * choices of the selected condition fill a white right column. showPopup lays out both columns,
 * fills the right one with the first key's choices, and wires each key to refill it through
 * showValues. keys, values and mPopup are rebuilt on every showPopup. setOnDismissListener must be
 * called before showPopup, because the listener is only attached there, whereas callBack is read
 * at tap time.
 */
package net.quavaro.hosting.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * A filter popup with several conditions: the condition names on the left, the choices of the
 * marked one on the right; a choice is handed to the CallBack with its condition's name and
 * closes the popup.
 */
public class MulConditionPopup {

    public interface CallBack {
        void result(String key, ActionBean value);
    }

    /**
     * Replaced on every showPopup, and dismiss acts on the latest one.
     */
    private PopupWindow mPopup;
    private CallBack callBack;
    private PopupWindow.OnDismissListener onDismissListener;
    private LinearLayout keys;
    private LinearLayout values;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void showPopup(final Activity activity, View anchor, final Map<String, List<? extends ActionBean>> conditions) {
        LinearLayout root = new LinearLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        keys = new LinearLayout(activity);
        keys.setOrientation(LinearLayout.VERTICAL);
        keys.setBackgroundColor(0xFFF2F2F2);
        values = new LinearLayout(activity);
        values.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weights 1 and 2 gives the names one third of the row and the choices two
        // thirds.
        root.addView(keys, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(values, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        String first = null;
        // Keys appear in the map's iteration order, so the caller's map type decides both the
        // order and which condition opens first; a LinkedHashMap keeps insertion order.
        for (final String key : conditions.keySet()) {
            if (first == null) {
                first = key;
            }
            TextView t = row(activity, key);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showValues(activity, key, conditions.get(key));
                }
            });
            keys.addView(t);
        }
        // An empty map leaves first null. Both columns then stay empty, but the popup is still
        // shown.
        if (first != null) {
            showValues(activity, first, conditions.get(first));
        }
        // Focusable is true, so the popup takes key input such as Back. The transparent background
        // together with outside touchability lets a tap outside close it.
        mPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
        mPopup.setOutsideTouchable(true);
        if (onDismissListener != null) {
            mPopup.setOnDismissListener(onDismissListener);
        }
        // PopupUtil places the popup below anchor. Its height fix applies only to MATCH_PARENT,
        // and this popup is WRAP_CONTENT.
        PopupUtil.showPopup(activity, mPopup, anchor);
    }

    private void showValues(Activity activity, final String key, final List<? extends ActionBean> list) {
        // Removes the previous condition's choices, so only one list is shown at a time.
        values.removeAllViews();
        for (final ActionBean bean : list) {
            TextView t = row(activity, bean.getShow());
            // The checked state lives on the beans, so an earlier choice is shown in blue whenever
            // this list is shown again, including in a later popup built from the same beans.
            t.setTextColor(bean.isChecked ? 0xFF2a8df5 : Color.BLACK);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecks the other items of this condition's list only. Choices under other
                    // conditions keep their marks.
                    for (ActionBean other : list) {
                        other.isChecked = other == bean;
                    }
                    if (callBack != null) {
                        callBack.result(key, bean);
                    }
                    // Closing the PopupWindow also fires onDismissListener, if one was set.
                    dismiss();
                }
            });
            values.addView(t);
        }
    }

    private static TextView row(Activity activity, String text) {
        TextView t = new TextView(activity);
        // 12 dp of padding on every side, converted to pixels for the screen's density.
        int p = DensityUtils.dip2px(activity, 12);
        t.setPadding(p, p, p, p);
        t.setText(text);
        return t;
    }

    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }
}
