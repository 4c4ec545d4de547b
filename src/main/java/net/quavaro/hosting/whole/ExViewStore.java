/*
 * A single-choice store filter. 不限 comes first, followed by every entry of the store dictionary,
 * and a tap reports the chosen value and its name. The names and values lists are built in
 * parallel, so position k in one matches position k in the other. No callback fires for the
 * initial 不限 check, only for taps.
 */
package net.quavaro.hosting.whole;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Find_Dic_Utils;

/**
 * 店面筛选：不限（值 ""）和字典 store 的各店面（值 divalue）。
 */
public class ExViewStore extends ExViewBase {

    public interface OnSelectListener {
        void getValue(String distance, String showText);
    }

    private OnSelectListener mOnSelectListener;

    public ExViewStore(Context context) {
        super(context);
        final ArrayList<String> names = new ArrayList<String>();
        final ArrayList<String> values = new ArrayList<String>();
        names.add("不限");
        // 不限 maps to "", so index 0 of values means no store filter.
        values.add("");
        for (DictEntity store : Find_Dic_Utils.findAll("store")) {
            names.add(store.getDiname());
            values.add(store.getDivalue());
        }
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(0, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    // The value comes first and the text second, the reverse of ExViewArea's
                    // callback. For example, tapping 不限 reports ("", "不限").
                    mOnSelectListener.getValue(values.get(position), names.get(position));
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }
}
