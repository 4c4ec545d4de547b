/*
 * A filter panel with a single-choice list of seven day ranges. A tap sends the listener the
 * caller's value at the same position and the range label.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.common.midList.ExViewBase;

/**
 * 空置天数筛选，值为每一档的起始天数（"" 为不限）。
 */
public class ExViewDays extends ExViewBase {

    /**
     * distance receives the chosen value and showText the label shown for it.
     */
    public interface OnSelectListener {
        void getValue(String distance, String showText);
    }

    /**
     * Positions here must line up with the caller's values list, because a tap uses one index for
     * both.
     */
    private static final String[] NAMES = {"不限", "0-7天", "8-15天", "16-20天", "21-30天", "31-50天", "51天以上"};
    private OnSelectListener mOnSelectListener;

    public ExViewDays(Context context, final ArrayList<String> values) {
        super(context);
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, NAMES));
        // The first row starts checked, and the listener is not called for it.
        listView.setItemChecked(0, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    // values needs at least seven entries, or a tap on a later row throws; a tap
                    // with no listener set does nothing.
                    mOnSelectListener.getValue(values.get(position), NAMES[position]);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }
}
