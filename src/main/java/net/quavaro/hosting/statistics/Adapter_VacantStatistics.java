/*
 * Binds one row per business type with its vacant count and its average and longest vacancy.
 * Tapping a row opens Activity_Vacancy_Detail for that type. The adapter keeps the caller's list
 * and starts the activity from the Activity it was given.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.statistics.Bean.VacantStatisticsListInfo;

/**
 * 空置统计列表，点一行看这种业务类型的空置明细。
 */
public class Adapter_VacantStatistics extends RecyclerView.Adapter<Adapter_VacantStatistics.VH> {

    private Activity mContext;
    private List<VacantStatisticsListInfo> list;

    public Adapter_VacantStatistics(Activity mContext, List<VacantStatisticsListInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_vacant_statistics, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // final because the click listener built below reads it when the row is tapped.
        final VacantStatisticsListInfo info = list.get(position);
        holder.name.setText(info.name);
        holder.count.setText("空置 " + info.count + " 套");
        holder.days.setText("平均空置 " + info.avgDays + " 天，最长 " + info.maxDays + " 天");
        // The listener is replaced on every bind, so a recycled row always opens the type it shows
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Activity_Vacancy_Detail.class);
                // isFocus is true only when saleType is exactly "focus". The raw saleType also
                // goes along as type, e.g. "cotenant" gives isFocus false and type "cotenant".
                intent.putExtra("isFocus", "focus".equals(info.saleType));
                intent.putExtra("type", info.saleType);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView name, count, days;

        VH(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.vacant_name);
            count = (TextView) itemView.findViewById(R.id.vacant_count);
            days = (TextView) itemView.findViewById(R.id.vacant_days);
        }
    }
}
