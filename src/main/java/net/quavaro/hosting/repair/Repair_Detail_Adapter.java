/*
 * Adapts a list of progress entries to rows of repair_detail_progress_item. Each row shows the
 * entry text and, below it, the writer's name and formatted time. refresh() swaps in a new list
 * and redraws. The type given to the constructor is stored with the list.
 */
package net.quavaro.hosting.repair;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.repair.Bean.RepairProgressBean;
import net.quavaro.hosting.utils.Ctime;

/**
 * 维修、保洁进展列表: each row shows the entry, who wrote it and when.
 */
public class Repair_Detail_Adapter extends BaseAdapter {
    private ArrayList<RepairProgressBean> list;
    private String type;

    /**
     * The list is kept by reference, so later changes to it appear after notifyDataSetChanged.
     */
    public Repair_Detail_Adapter(ArrayList<RepairProgressBean> list, String type) {
        this.list = list;
        this.type = type;
    }

    /**
     * Replaces the reference rather than copying items, then asks the attached list view to
     * redraw.
     */
    public void refresh(ArrayList<RepairProgressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list would fail here, so callers must pass an empty list when there are no
        // entries.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only for new rows. Recycled rows are refilled below, so every field is
        // set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repair_detail_progress_item, parent, false);
        }
        RepairProgressBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.progress_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.progress_name)).setText(
                bean.getName() + " " + Ctime.getDetailTimeToString(bean.getTime()));
        return convertView;
    }
}
