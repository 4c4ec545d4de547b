/*
 * Adds a centred "选择日期" row to an ExViewBase filter panel. A tap only signals the listener, and
 * the page then opens its own date picker and applies the chosen date.
 */
package net.quavaro.hosting.finance;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.common.midList.ExViewBase;

/**
 * 时间筛选：点"选择日期"时回调，由页面弹出日期选择框。
 */
public class ExViewDate extends ExViewBase {

    /**
     * getValue carries no value. The page that registers it gathers the date itself.
     */
    public interface OnSelectListener {
        void getValue();
    }

    private OnSelectListener mOnSelectListener;

    public ExViewDate(Context context) {
        super(context);
        TextView choose = new TextView(context);
        choose.setText("选择日期");
        choose.setGravity(Gravity.CENTER);
        // Padding is 32 raw pixels, not dp, so the row's height changes with screen density.
        choose.setPadding(0, 32, 0, 32);
        choose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made before setOnSelectListener is called does nothing.
                if (mOnSelectListener != null) {
                    mOnSelectListener.getValue();
                }
            }
        });
        addView(choose, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }
}
