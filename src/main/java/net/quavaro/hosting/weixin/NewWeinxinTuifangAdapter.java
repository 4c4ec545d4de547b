/*
 * Lists checkout and sublet records as RecyclerView rows over the caller's list. A mode flag set
 * through setTuifang decides at bind time whether the handler views are shown and which note
 * caption is used. The flag must therefore be set before rows are bound, or the owner must rebind
 * afterwards. A tap passes the record id, a fixed position of 0 and, depending on status, an
 * OutType string through ActUtil.add_activity to the checkout detail activity.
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

public class NewWeinxinTuifangAdapter extends RecyclerView.Adapter<NewWeinxinTuifangAdapter.ComplaintViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WeixinCheckoutInfo.ResultBean> list = new ArrayList<>();
    /**
     * Defaults to false, the sublet layout, until setTuifang is called.
     */
    private boolean isTuifang;

    public NewWeinxinTuifangAdapter(Context context, List<WeixinCheckoutInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Updates no rows by itself; rows already bound keep the old layout until they are bound
     * again.
     */
    public void setTuifang(boolean tuifang) {
        this.isTuifang = tuifang;
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_weixin_check_out_list, parent, false);
        ComplaintViewHolder holder = new ComplaintViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, int position) {
        WeixinCheckoutInfo.ResultBean info = list.get(position);
        // Only the sale type cotenant appends the room after four spaces, so "A", "Rd ", "12" and
        // room "3" give "A    Rd 12    [3]".
        if ("cotenant".equals(info.getSaleType())) {
            holder.tv_store_name.setText(info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber() + "    [" + info.getRoomNum() + "]");
        } else {
            holder.tv_store_name.setText(info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber());
        }
        holder.tv_tenant_name.setText(info.getName());
        // getCreaetime must hold a numeric long string, otherwise Long.parseLong throws
        // NumberFormatException.
        holder.tv_time.setText(Ctime.getDateToString3(Long.parseLong(info.getCreaetime())));
        holder.tv_detail.setText(info.getContent());
        // An empty result hides the replier name and shows the grey not-replied badge. Any other
        // value shows the replier from getResultMan on white.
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
        // True shows the handler label and name with the 退房说明 (checkout note) caption. False hides
        // both and uses the 转租说明 (sublet note) caption.
        if (isTuifang) {
            holder.tv_tuifang_duijie.setVisibility(View.VISIBLE);
            holder.tv_tuifang_name.setVisibility(View.VISIBLE);
            holder.tv_tuifang_detail.setText("退房说明:");
        } else {
            holder.tv_tuifang_duijie.setVisibility(View.GONE);
            holder.tv_tuifang_name.setVisibility(View.GONE);
            holder.tv_tuifang_detail.setText("转租说明:");
        }
        // Set in both modes, so the hidden view still holds this record's name if the mode flips
        // and the row is rebound.
        holder.tv_tuifang_name.setText(info.getCheckname());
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
            bundle.putInt("position", 0);
            // Status "4" adds OutType 租客退房 (tenant checkout) and "5" adds 租客转租 (tenant sublet);
            // any other status adds no OutType key. getStatus must not return null, since equals
            // is called on its result.
            if (list.get(index).getStatus().equals("4")) {
                bundle.putString("OutType", "租客退房");
            } else if ("5".equals(list.get(index).getStatus())) {
                bundle.putString("OutType", "租客转租");
            }
            // The context is cast to Activity, so the adapter must be constructed with one.
            ActUtil.add_activity((Activity) context, Weixin_Checkout_Detail_Activity.class, bundle, 1, true, 7);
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
        public TextView tv_tuifang_duijie;
        public TextView tv_tuifang_name;
        public TextView tv_tuifang_detail;

        public ComplaintViewHolder(View itemView) {
            super(itemView);
            tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            tv_tenant_name = (TextView) itemView.findViewById(R.id.tv_tenant_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_reply_name = (TextView) itemView.findViewById(R.id.tv_reply_name);
            tv_tuifang_duijie = (TextView) itemView.findViewById(R.id.tv_tuifang_duijie);
            tv_tuifang_name = (TextView) itemView.findViewById(R.id.tv_tuifang_name);
            tv_tuifang_detail = (TextView) itemView.findViewById(R.id.tv_tuifang_detail);
        }
    }
}
