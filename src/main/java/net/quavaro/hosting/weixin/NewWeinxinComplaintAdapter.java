/*
 * Binds complaint records into RecyclerView rows and opens a detail screen when a row is tapped.
 * The adapter holds the caller's list by reference. onCreateViewHolder inflates a row,
 * ComplaintViewHolder caches its child views, and onBindViewHolder fills them from the record at
 * that position, while getItemCount sizes the view from the same list. Each bound row gets a
 * MyClick that later reads the record's id from that list and hands it to ActUtil.add_activity
 * together with the complaint detail activity class.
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

public class NewWeinxinComplaintAdapter extends RecyclerView.Adapter<NewWeinxinComplaintAdapter.ComplaintViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty ArrayList is replaced in the constructor by the caller's own list reference, so
     * changes the caller makes to that list appear here once the adapter is notified.
     */
    private List<WeixinComplaintListInfo.ResultBean> list = new ArrayList<>();

    public NewWeinxinComplaintAdapter(Context context, List<WeixinComplaintListInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_weixin_complaint_list, parent, false);
        ComplaintViewHolder holder = new ComplaintViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, int position) {
        WeixinComplaintListInfo.ResultBean info = list.get(position);
        // A null or empty room number leaves the bracket off. Otherwise store "A", address "Rd ",
        // house "12" and room "3" give "A    Rd 12 [3]". Address and house number are joined with
        // no separator.
        if (info.getRoomNumber() == null || "".equals(info.getRoomNumber())) {
            holder.tv_store_name.setText(info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber());
        } else {
            holder.tv_store_name.setText(info.getStore_name() + "    " + info.getPropertyadrr() + info.getHousenumber() + " [" + info.getRoomNumber() + "]");
        }
        holder.tv_tenant_name.setText(info.getName());
        // createtime must be a numeric long string, because Long.parseLong throws
        // NumberFormatException on anything else, including null.
        holder.tv_time.setText(Ctime.getDateToString3(Long.parseLong(info.getCreatetime())));
        holder.tv_detail.setText(info.getOpinion());
        // Only the exact value 未处理 shows 未受理 (not accepted) on grey; any other value, null
        // included, shows accepted on white. Every badge sets both text and background, because a
        // recycled holder keeps the previous row's state.
        if ("未处理".equals(info.getIshandle())) {
            holder.tv_accept.setText("未受理");
            holder.tv_accept.setBackgroundResource(R.drawable.corners_grey_5dp);
        } else {
            holder.tv_accept.setText("已受理");
            holder.tv_accept.setBackgroundResource(R.drawable.corners_white_5dp);
        }
        // Only an empty result counts as not replied; a null result falls into the replied branch.
        if ("".equals(info.getResult())) {
            holder.tv_reply.setText("未回复");
            holder.tv_reply.setBackgroundResource(R.drawable.corners_grey_5dp);
        } else {
            holder.tv_reply.setText("已回复");
            holder.tv_reply.setBackgroundResource(R.drawable.corners_white_5dp);
        }
        // Only "2" marks the row not completed; every other value, null included, shows completed.
        if ("2".equals(info.getIscomplete())) {
            holder.tv_ok.setText("未完成");
            holder.tv_ok.setBackgroundResource(R.drawable.corners_grey_5dp);
        } else {
            holder.tv_ok.setText("已完成");
            holder.tv_ok.setBackgroundResource(R.drawable.corners_white_5dp);
        }
        // The listener stores the bind-time position rather than the record, so the list must
        // still hold that record at that index when the row is tapped.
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
            // The context is cast to Activity here, so the adapter must be constructed with an
            // Activity context.
            ActUtil.add_activity((Activity) context, Weixin_Complaint_Detail_Activity.class, bundle, 1, true, 7);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up each row view once when the holder is created, so binding does no findViewById
     * calls.
     */
    class ComplaintViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_parent;
        public TextView tv_store_name;
        public TextView tv_tenant_name;
        public TextView tv_time;
        public TextView tv_detail;
        public TextView tv_accept;
        public TextView tv_reply;
        public TextView tv_ok;

        public ComplaintViewHolder(View itemView) {
            super(itemView);
            tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            tv_tenant_name = (TextView) itemView.findViewById(R.id.tv_tenant_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
            tv_accept = (TextView) itemView.findViewById(R.id.tv_accept);
            tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
            tv_ok = (TextView) itemView.findViewById(R.id.tv_ok);
        }
    }
}
