/*
 * Lists reimbursement items in Android's built-in two-line row: the first line holds the item name
 * and its total in yuan, and the second holds its remark. Rows are reused through convertView, and
 * the list is read live.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The items of a reimbursement: name and amount, with the item's note below.
 */
public class ApprovedTypeAdapter extends BaseAdapter {

    private List<ApprovedInfo> list;
    private Context context;

    public ApprovedTypeAdapter(List<ApprovedInfo> list, Context context) {
        this.list = list;
        this.context = context;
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
            // The built-in layout supplies text1 and text2, so no custom holder is needed, and a
            // recycled row is just refilled.
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        // For goodsname "打车" and totalmoney "35", the first line reads "打车：35元".
        ApprovedInfo info = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.goodsname + "：" + info.totalmoney + "元");
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.remarks);
        return convertView;
    }
}
