/*
 * Shows approval applications in a RecyclerView, one item_look_application row each. Each row
 * shows the template name, the applicant with the creation time, and a state label; the label
 * depends on the state code and on listKind. A tap passes the row's LookApplicationInfo to
 * itemClick. Subclasses may construct the adapter with a null itemClick and set one later through
 * setItemClick.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.Ctime;

/**
 * The application list: template name, applicant and date, and the result; a tap hands the
 * application to the ItemClick.
 */
public class AdapterLookApplication extends RecyclerView.Adapter<AdapterLookApplication.VH> {

    public interface ItemClick {
        void itemClick(LookApplicationInfo info);
    }

    private List<LookApplicationInfo> list;
    private Context context;
    private ItemClick itemClick;
    /**
     * The tab the rows belong to: 1 is "我的审批", where a row in progress waits for this user.
     */
    private int listKind;

    public AdapterLookApplication(List<LookApplicationInfo> list, Context context, ItemClick itemClick) {
        this.list = list;
        this.context = context;
        this.itemClick = itemClick;
    }

    /**
     * Package-private, so a subclass can install a listener that needs state its constructor has
     * not built yet.
     */
    void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setListKind(int listKind) {
        this.listKind = listKind;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_look_application, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final LookApplicationInfo info = list.get(position);
        holder.title.setText(info.menuname);
        // Applicant and time share one view, separated by two spaces. The time comes from Ctime.
        holder.name.setText(info.loginname + "  " + Ctime.getDetailTimeToString(info.createtime));
        // "0" means passed and "1" means refused. Any other value, including null, counts as in
        // progress. For example, state "2" shows "待审批" when listKind is 1 and "审批中" otherwise.
        if ("0".equals(info.state)) {
            holder.state.setText("已通过");
        } else if ("1".equals(info.state)) {
            holder.state.setText("已拒绝");
        } else {
            holder.state.setText(listKind == 1 ? "待审批" : "审批中");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClick must be set before the first tap, because it is called without a null
                // check.
                itemClick.itemClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, and it is read live, so changes to it appear after a notify
        // call.
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView title;
        TextView name;
        TextView state;

        VH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            name = (TextView) itemView.findViewById(R.id.name);
            state = (TextView) itemView.findViewById(R.id.state);
        }
    }
}
