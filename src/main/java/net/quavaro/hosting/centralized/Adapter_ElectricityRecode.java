package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;

/**
 * The electricity records: one row per entry of the list it is given (the usage in kWh), numbered
 * from 1. It keeps the caller's list, so the caller changes that list and calls
 * notifyDataSetChanged.
 */
public class Adapter_ElectricityRecode extends RecyclerView.Adapter<Adapter_ElectricityRecode.Holder> {

    private Activity activity;
    private List<String> list;

    public Adapter_ElectricityRecode(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_electricity_recode, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.no.setText("第" + (position + 1) + "条");
        holder.value.setText(list.get(position) + "度");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView no;
        TextView value;

        Holder(View itemView) {
            super(itemView);
            no = (TextView) itemView.findViewById(R.id.elec_item_no);
            value = (TextView) itemView.findViewById(R.id.elec_item_value);
        }
    }
}
