/*
 * Shows follow-up records in a RecyclerView, one inflated row per bean. Each row's first line
 * joins the register name and the formatted register time with two spaces, and the second line
 * shows the memo content.
 */
package net.quavaro.hosting.datareport;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.datareport.bean.Bean_ExpirationOfContractDetail;
import net.quavaro.hosting.utils.Ctime;

/**
 * 到期合同的跟进记录：跟进人、时间和内容。
 */
public class Adapter_RenterExpirationOfContractDetail extends RecyclerView.Adapter<Adapter_RenterExpirationOfContractDetail.VH> {

    private Activity mContext;
    private ArrayList<Bean_ExpirationOfContractDetail.ResultBean> list;

    public Adapter_RenterExpirationOfContractDetail(Activity mContext, ArrayList<Bean_ExpirationOfContractDetail.ResultBean> list) {
        this.mContext = mContext;
        // The list is kept, not copied; after changing it, the caller must notify the adapter.
        this.list = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, so the row's layout params come from the
        // RecyclerView.
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_expirationofcontract_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // position comes from the RecyclerView and stays below getItemCount, which is the list's
        // size.
        Bean_ExpirationOfContractDetail.ResultBean bean = list.get(position);
        holder.head.setText(bean.getRegisterName() + "  " + Ctime.getDetailTimeToString(bean.getRegisterTime()));
        holder.content.setText(bean.getMemoContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up its two text views once, when the holder is created, so binding only sets text.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView head, content;

        VH(View itemView) {
            super(itemView);
            head = (TextView) itemView.findViewById(R.id.follow_head);
            content = (TextView) itemView.findViewById(R.id.follow_content);
        }
    }
}
