/*
 * Shows landlord opinion records as RecyclerView rows and shares the caller's list by reference.
 * onBindViewHolder writes property, tenant, time and content into the views cached by
 * ComplaintViewHolder. It also switches a reply badge and the replier's name depending on whether
 * a result exists. A tapped row builds a bundle with the record id and a fixed position of 0, then
 * hands it with the opinion detail activity class to ActUtil.add_activity.
 */
package net.quavaro.hosting.weixin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctime;

public class NewWeinxinLandlordAdapter extends RecyclerView.Adapter<NewWeinxinLandlordAdapter.ComplaintViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WeixinLandlordInfo.ResultBean> list = new ArrayList<>();

    public NewWeinxinLandlordAdapter(Context context, List<WeixinLandlordInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_weixin_landlord_opintion_list, parent, false);
        ComplaintViewHolder holder = new ComplaintViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, int position) {
        WeixinLandlordInfo.ResultBean info = list.get(position);
        // The store name is followed by four spaces, then address and house number run together,
        // so "A", "Rd " and "12" give "A    Rd 12". No room number is shown for these records.
        holder.tv_store_name.setText(info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber());
        holder.tv_tenant_name.setText(info.getName());
        // getCreaetime must return a numeric long string, or Long.parseLong throws
        // NumberFormatException.
        holder.tv_time.setText(Ctime.getDateToString3(Long.parseLong(info.getCreaetime())));
        holder.tv_detail.setText(info.getContent());
        // An empty result hides the replier name with GONE, so it takes no space. Any other
        // result, null included, shows the name from getResultMan. Both branches set the
        // visibility so that a recycled row never keeps the prior row's state.
        if ("".equals(info.getResult())) {
            holder.tv_reply.setText("未回复");
            holder.tv_reply_name.setVisibility(View.GONE);
            holder.tv_reply.setBackgroundResource(R.drawable.corners_grey_5dp);
        } else {
            holder.tv_reply.setText("已回复");
            holder.tv_reply_name.setVisibility(View.VISIBLE);
            holder.tv_reply_name.setText(info.getResultMan());
            holder.tv_reply.setBackgroundResource(R.drawable.corners_white_5dp);
        }
        // Captures the bind-time position; the record itself is looked up from the list only at
        // click time.
        holder.ll_parent.setOnClickListener(new MyClick(position));
    }

    class MyClick implements View.OnClickListener {
        int index;

        public MyClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("id", list.get(index).getId());
            // The position is always 0 here, whichever row was tapped.
            bundle.putInt("position", 0);
            // The context is cast to Activity, so the adapter must be built with an Activity
            // context.
            ActUtil.add_activity((Activity) context, Weixin_Landlord_Opinion_Detail_Activity.class, bundle, 1, true, 7);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ComplaintViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_parent;
        public TextView tv_store_name;
        public TextView tv_tenant_name;
        public TextView tv_time;
        public TextView tv_detail;
        public TextView tv_reply;
        public TextView tv_reply_name;

        public ComplaintViewHolder(View itemView) {
            super(itemView);
            tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            tv_tenant_name = (TextView) itemView.findViewById(R.id.tv_tenant_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_reply_name = (TextView) itemView.findViewById(R.id.tv_reply_name);
        }
    }
}
