/*
 * Shows each string of the list as a row, inflating a layout per holder and setting the row's text
 * on bind. A tap goes to the listener set through setOnAdapterItemClickListener; with no listener
 * set, taps do nothing.
 */
package net.quavaro.hosting.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * The rows of DialogUtils.multItemDialog: one line of text each, reporting the tapped position.
 */
public class AdapterMultItem extends RecyclerView.Adapter<AdapterMultItem.VH> {

    private ArrayList<String> items;
    private LayoutInflater inflater;
    private OnAdapterItemClickListener listener;

    public AdapterMultItem(ArrayList<String> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row takes its layout params from the list but is not attached here, because the
        // RecyclerView attaches it itself.
        return new VH(inflater.inflate(R.layout.adapter_mult_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.text.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not captured at bind time, so it stays
                    // right after rows move; for a row already removed it is
                    // RecyclerView.NO_POSITION.
                    listener.click(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView text;

        VH(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.mult_item_text);
        }
    }

    public interface OnAdapterItemClickListener {
        void click(int position);
    }
}
