/*
 * Binds a list of vacant rooms to rows of address, layout with rent, and days vacant. The adapter
 * reads the caller's list directly and does not copy it.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.statistics.Bean.Bean_VacancyDetail;

/**
 * 空置明细：房源地址、户型、租金和空置天数。
 */
public class Adapter_Vacancy_Detail extends RecyclerView.Adapter<Adapter_Vacancy_Detail.VH> {

    private Activity mContext;
    /**
     * The caller's list, kept by reference; changes show only after the caller notifies the
     * adapter.
     */
    private ArrayList<Bean_VacancyDetail.ResultBean> list;

    public Adapter_Vacancy_Detail(Activity mContext, ArrayList<Bean_VacancyDetail.ResultBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_vacancy_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Bean_VacancyDetail.ResultBean bean = list.get(position);
        // For store A店, propertyAdrr X路, houseNumber 3栋 and roomNumber 201 this gives "A店
        // X路3栋-201". An empty or null roomNumber drops the "-" part.
        holder.address.setText(bean.store + "  " + bean.propertyAdrr + bean.houseNumber
                + (TextUtils.isEmpty(bean.roomNumber) ? "" : "-" + bean.roomNumber));
        // Strings are shown as received, e.g. "两室一厅    2000 元/月".
        holder.info.setText(bean.houseDoor + "    " + bean.price + " 元/月");
        holder.days.setText("空置 " + bean.vacancyday + " 天");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView address, info, days;

        VH(View itemView) {
            super(itemView);
            address = (TextView) itemView.findViewById(R.id.vacancy_address);
            info = (TextView) itemView.findViewById(R.id.vacancy_info);
            days = (TextView) itemView.findViewById(R.id.vacancy_days);
        }
    }
}
