/*
 * A two-column area filter. The left list holds 不限 followed by every entry of the area dictionary.
 * Picking an area fills the right list with 不限 and that area's child entries. The callback fires
 * when 不限 is picked on the left, or when any entry on the right is picked. Its arguments are the
 * shown text, the area divalue and the block divalue, with "" standing for no choice.
 */
package net.quavaro.hosting.whole;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.utils.Find_Dic_Utils;

/**
 * 区域筛选：左边是字典 area 的区，右边是所选区的板块。选板块（或"不限"）即回调。
 */
public class ExViewArea extends ExViewBase {

    public interface OnSelectListener {
        void getValue(String showText, String distance1, String distance2);
    }

    private OnSelectListener mOnSelectListener;
    /**
     * areas keeps index-for-index alignment with the left list: index 0 holds null for 不限, so
     * entry k of areas belongs to row k.
     */
    private ArrayList<DictEntity> areas = new ArrayList<DictEntity>();
    /**
     * blocks is offset by one from blockNames, because blockNames starts with 不限. Row k on the
     * right maps to blocks.get(k - 1).
     */
    private ArrayList<DictEntity> blocks = new ArrayList<DictEntity>();
    private ArrayList<String> blockNames = new ArrayList<String>();
    private ArrayAdapter<String> blockAdapter;
    /**
     * The left row last picked. It starts at 0, and while it is 0 the right list is empty, so a
     * block tap always sees a non-null area.
     */
    private int area = 0;

    public ExViewArea(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        ArrayList<String> areaNames = new ArrayList<String>();
        areaNames.add("不限");
        areas.add(null);
        for (DictEntity e : Find_Dic_Utils.findAll("area")) {
            areas.add(e);
            areaNames.add(e.getDiname());
        }
        ListView areaList = new ListView(context);
        areaList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        areaList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, areaNames));
        // This only marks 不限 as checked. No callback fires until the user taps.
        areaList.setItemChecked(0, true);
        ListView blockList = new ListView(context);
        blockAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, blockNames);
        blockList.setAdapter(blockAdapter);
        areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                area = position;
                // Picking 不限 empties the right list and reports ("不限", "", "") at once. Picking
                // any other area only fills the right list and reports nothing yet.
                if (position == 0) {
                    blocks.clear();
                    blockNames.clear();
                    blockAdapter.notifyDataSetChanged();
                    select("不限", "", "");
                } else {
                    showBlocks(areas.get(position));
                }
            }
        });
        blockList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DictEntity a = areas.get(area);
                if (position == 0) {
                    select(a.getDiname(), a.getDivalue(), "");
                } else {
                    // For example, if the right list shows 不限, X and Y, tapping row 2 reports Y,
                    // the area divalue and blocks.get(1).getDivalue().
                    select(blockNames.get(position), a.getDivalue(), blocks.get(position - 1).getDivalue());
                }
            }
        });
        // Width 0 with weight 1 on both lists splits the row into equal halves.
        addView(areaList, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(blockList, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void showBlocks(DictEntity a) {
        blocks.clear();
        blockNames.clear();
        blockNames.add("不限");
        // Scans every child entry of the area dictionary and keeps those whose parentId equals the
        // area's id, in dictionary order. getId must be non-null, since equals is called on it.
        for (DictEntity e : Find_Dic_Utils.findChildAll("area")) {
            if (a.getId().equals(e.getParentId())) {
                blocks.add(e);
                blockNames.add(e.getDiname());
            }
        }
        blockAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the selection to the listener, and does nothing if no listener has been set yet.
     */
    private void select(String showText, String distance1, String distance2) {
        if (mOnSelectListener != null) {
            mOnSelectListener.getValue(showText, distance1, distance2);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }
}
