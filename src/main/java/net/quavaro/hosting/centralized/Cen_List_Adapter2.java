/*
 * Shows one list row per entry of the fragment's thisCont1 list, read afresh on every call, so the
 * adapter keeps no copy and the fragment owns the data. Each row reuses a recycled view when the
 * list offers one and fills five text views from a FocusEntity. A row whose tid is empty leaves
 * the lease time blank.
 */
package net.quavaro.hosting.centralized;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.FocusEntity;

/**
 * Rows of the centralized room list: the fragment's thisCont1 (FocusEntity), shown with the
 * address, the room state, the tenant, the rent and the lease.
 */
public class Cen_List_Adapter2 extends BaseAdapter {

    private Cen_List_Fragment2 fragment;

    public Cen_List_Adapter2(Cen_List_Fragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // thisCont1 must be non-null whenever the list view asks for rows.
        return fragment.thisCont1.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.thisCont1.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cen_list_item2, parent, false);
        }
        // Every entry of thisCont1 must be a FocusEntity, or this cast throws.
        FocusEntity entity = (FocusEntity) fragment.thisCont1.get(position);
        ((TextView) convertView.findViewById(R.id.cen_item_addr)).setText(entity.getAddr());
        String state = entity.getHomestate();
        // Any sublease value other than the empty string, null included, adds the sublet tag.
        if (!"".equals(entity.getSublease())) {
            state += "【转租】";
        }
        ((TextView) convertView.findViewById(R.id.cen_item_state)).setText(state);
        ((TextView) convertView.findViewById(R.id.cen_item_man)).setText(entity.getMan());
        ((TextView) convertView.findViewById(R.id.cen_item_price)).setText(entity.getPrice());
        ((TextView) convertView.findViewById(R.id.cen_item_time)).setText("".equals(entity.getTid()) ? ""
                : entity.getHostingTime() + "  " + entity.getHostingDeadline());
        return convertView;
    }
}
