/*
 * Shows each row's value and colors the checked one. A tap checks that row alone, redraws the list
 * and reports the position to the listener. Because the check state is written into the shared
 * PopupwindowInfo objects, the caller's list keeps the choice after the tap.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.statistics.Bean.PopupwindowInfo;

/**
 * A drop-down list of choices: shows each row's value, marks the checked one, and on a tap checks
 * that row alone and tells the listener its position.
 */
public class PopupwindowAdapter extends RecyclerView.Adapter<PopupwindowAdapter.VH> {

    private List<PopupwindowInfo> list;
    private Context context;
    private Item_Select_Listener listener;

    public PopupwindowAdapter(List<PopupwindowInfo> list, Context context, Item_Select_Listener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // simple_list_item_1 holds one TextView with the id text1, which the holder looks up.
        return new VH(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        PopupwindowInfo info = list.get(position);
        holder.text.setText(info.value);
        // The checked row uses colorPrimary and every other row uses black.
        holder.text.setTextColor(context.getResources().getColor(info.checked ? R.color.colorPrimary : android.R.color.black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a list of four rows, tapping row 2 leaves only row 2 checked and clears the
                // others.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).checked = i == position;
                }
                // Redraws every row so the old choice loses its highlight before the listener is
                // told.
                notifyDataSetChanged();
                listener.selectItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView text;

        VH(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
