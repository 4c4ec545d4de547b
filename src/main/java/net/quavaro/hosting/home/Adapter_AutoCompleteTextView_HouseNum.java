package net.quavaro.hosting.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.home.bean.MenpaiListBean;

/**
 * Drop-down of house numbers for an AutoCompleteTextView: shows the items whose name contains the typed text
 * and puts the chosen item's name into the field.
 */
public class Adapter_AutoCompleteTextView_HouseNum extends BaseAdapter implements Filterable {
    private final ArrayList<MenpaiListBean.HouseNumbersBean> all;
    private List<MenpaiListBean.HouseNumbersBean> shown;
    private final Context context;

    public Adapter_AutoCompleteTextView_HouseNum(ArrayList<MenpaiListBean.HouseNumbersBean> list, Context context) {
        this.all = list;
        this.shown = new ArrayList<>(list);
        this.context = context;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(shown.get(position).getAddrName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<MenpaiListBean.HouseNumbersBean> matched = new ArrayList<>();
                for (MenpaiListBean.HouseNumbersBean bean : new ArrayList<>(all)) {
                    if (constraint == null || bean.getAddrName().contains(constraint)) {
                        matched.add(bean);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matched;
                results.count = matched.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown = (List<MenpaiListBean.HouseNumbersBean>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((MenpaiListBean.HouseNumbersBean) resultValue).getAddrName();
            }
        };
    }
}
