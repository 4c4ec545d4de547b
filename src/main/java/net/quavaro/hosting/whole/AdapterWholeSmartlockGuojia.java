/*
 * Turns a list of WholeSmartlockPWDInfo entries into RecyclerView rows inflated from
 * item_whole_smartlock_pwd. Each row shows a holder label chosen from usertype, the name and
 * phone, the state, and a line with pwdid and the start and end. The adapter reads the list it was
 * given directly, so changes to that list appear only after the owner calls one of RecyclerView's
 * notify methods.
 */
package net.quavaro.hosting.whole;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;

/**
 * 门锁密码列表: one row per password of the lock (who holds it, the code, its time span and state).
 */
public class AdapterWholeSmartlockGuojia extends RecyclerView.Adapter<AdapterWholeSmartlockGuojia.Holder> {

    private Context context;
    /**
     * Kept by reference and read live by getItemCount and onBindViewHolder, so it must be non-null
     * before the first layout.
     */
    private List<WholeSmartlockPWDInfo> list;
    private String companyid;
    private String homeid;
    private String uuid;
    private String type;

    public AdapterWholeSmartlockGuojia(Context context, List<WholeSmartlockPWDInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setHomeid(String homeid) {
        this.homeid = homeid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_whole_smartlock_pwd, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WholeSmartlockPWDInfo info = list.get(position);
        // equals is called on the literal, so a null usertype does not throw: "1" gives 租客, "2"
        // gives 授权, and any other value, including null, gives 动态.
        String who = "1".equals(info.usertype) ? "租客" : "2".equals(info.usertype) ? "授权" : "动态";
        // For example, a name with a null phone prints the label, the name and a trailing space,
        // because text() maps the phone to "".
        holder.name.setText(who + "：" + text(info.name) + " " + text(info.phone));
        holder.state.setText(text(info.state));
        holder.info.setText("密码 " + text(info.pwdid) + "  " + text(info.start) + " 至 " + text(info.end));
    }

    /**
     * Returns "" for both null and "", and any other value unchanged, so string joins never print
     * the word null.
     */
    private static String text(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * Looks up the three TextViews once when a row is inflated, so binding does not search the
     * view tree again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView name;
        TextView state;
        TextView info;

        Holder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.pwd_name);
            state = (TextView) v.findViewById(R.id.pwd_state);
            info = (TextView) v.findViewById(R.id.pwd_info);
        }
    }
}
