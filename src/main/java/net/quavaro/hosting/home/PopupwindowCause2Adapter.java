/*
 * Shows each CauseInfo2's name in a plain list row, in blue when isCheck is set and dark grey
 * otherwise; setList swaps in a new list and redraws.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Sub-category (second) list of the expense category popup; the checked item is shown in blue.
 */
public class PopupwindowCause2Adapter extends BaseAdapter {
    /**
     * Kept by reference: a caller that flips isCheck in this list has to call notifyDataSetChanged
     * or setList before the colours change.
     */
    private List<CauseInfo2> list;
    private final Context context;

    public PopupwindowCause2Adapter(List<CauseInfo2> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<CauseInfo2> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, so the text and colour are set on every call; a reused row would
            // otherwise keep the previous item's colour.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tv = (TextView) convertView;
        CauseInfo2 info = list.get(position);
        tv.setText(info.name);
        // #099fde marks the checked sub-category and #333333 every other one.
        tv.setTextColor(info.isCheck ? Color.parseColor("#099fde") : Color.parseColor("#333333"));
        return tv;
    }
}
