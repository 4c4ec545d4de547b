/*
 * Turns a list of contract beans into rows whose title and status text are derived from each
 * bean's type and flag strings. A list of ticked ids is kept across rebinds and scrolling. Row
 * taps come back through the bound holder. In selection mode a tap first toggles the row's id and
 * redraws that row. In either mode the tap is then passed to the listener with the current adapter
 * position.
 */
package net.quavaro.hosting.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.share.Bean.Bean_CAList;

/**
 * The rows of a house's e-contracts and delivery orders. In selection mode (onDeleteClick) a tap
 * ticks a row instead of only reporting it; deleteItems() gives the ids of the ticked rows.
 */
public class Adapter_CAConstract_List extends RecyclerView.Adapter<Adapter_CAConstract_List.VH> {

    public interface OnItemOnclickedListener {
        void onClicked(int position, Bean_CAList.ResultBean bean);
    }

    private final Context context;
    private final List<Bean_CAList.ResultBean> list;
    /**
     * Holds the ids of ticked rows, keyed by bean id rather than position, so ticks follow the
     * data when rows are rebound. The toggle in the click handler keeps each id in it at most
     * once.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean selecting;
    private OnItemOnclickedListener listener;

    public Adapter_CAConstract_List(Context context, List<Bean_CAList.ResultBean> list, String leasetype, String houseid) {
        this.context = context;
        this.list = list;
    }

    public void setItemOnclickedListener(OnItemOnclickedListener listener) {
        this.listener = listener;
    }

    /** Turns selection mode on or off. */
    public void onDeleteClick() {
        // Only the mode flips; ticked ids are kept, so reopening selection mode shows the earlier
        // ticks until resetSeletedItems() runs.
        selecting = !selecting;
        notifyDataSetChanged();
    }

    public void resetSeletedItems() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns a copy, so the caller can change it without touching the adapter's own list.
     */
    public ArrayList<String> deleteItems() {
        return new ArrayList<>(selected);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_ca_contract, parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final Bean_CAList.ResultBean bean = list.get(position);
        // Delivery orders are named first whatever their sign type. For other contracts, signtype
        // "normal" gives the paper-contract label and anything else, null included, gives the
        // e-contract label.
        holder.title.setText(("delivery".equals(bean.getContracttype()) ? "交割单" : "normal".equals(bean.getSigntype()) ? "纸质合同" : "电子合同")
                + "  " + bean.getSecendparty());
        // Checked in order: issign "1" wins over every audit flag. Next, isaudit "2" means
        // rejected, and any isaudit other than "1" (null too) means waiting for audit. For
        // example, issign "0" and isaudit "1" give awaiting seal when issigncompany is "0", and
        // awaiting the tenant's signature when it is "1".
        holder.state.setText("1".equals(bean.getIssign()) ? "已完成" : "2".equals(bean.getIsaudit()) ? "审核未通过" : !"1".equals(bean.getIsaudit()) ? "待审核"
                : "0".equals(bean.getIssigncompany()) ? "待盖章" : "待租客签署");
        holder.check.setVisibility(selecting ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selected.contains(bean.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not taken from the bound position, since rows may have moved
                // since binding.
                int at = holder.getAdapterPosition();
                if (selecting) {
                    // remove returns false when the id was absent, so one tap adds the id and the
                    // next tap removes it.
                    if (!selected.remove(bean.getId())) {
                        selected.add(bean.getId());
                    }
                    notifyItemChanged(at);
                }
                if (listener != null) {
                    listener.onClicked(at, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        final TextView title, state;
        final CheckBox check;

        VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.ca_item_title);
            state = (TextView) itemView.findViewById(R.id.ca_item_state);
            check = (CheckBox) itemView.findViewById(R.id.ca_item_check);
        }
    }
}
