/*
 * A filter panel with a single-choice list of four business types. It starts with the row given by
 * select checked. A tap sends the listener the caller's value at the same position and the row's
 * label.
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
 * 业务类型筛选：不限、整租、合租、集中式，对应值 ""、housing、cotenant、focus。
 */
public class ExViewProperty extends ExViewBase {

    public interface OnSelectListener {
        void getValue(String distance, String showText);
    }

    /**
     * Positions here must match the caller's values list, because a tap reads both with the same
     * index.
     */
    private static final String[] NAMES = {"不限", "整租", "合租", "集中式"};
    private OnSelectListener mOnSelectListener;

    /** select 为默认选中的一项 */
    public ExViewProperty(Context context, final ArrayList<String> values, int select) {
        super(context);
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, NAMES));
        // select should be a row index from 0 to 3; this only marks the row and does not notify
        // the listener.
        listView.setItemChecked(select, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    // values needs at least four entries; e.g. a tap on row 3 sends values.get(3)
                    // with 集中式.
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
