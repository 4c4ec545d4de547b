/*
 * Draws the approval rows. On the row whose decision this user may make, it wires 同意 and 拒绝 to
 * record the choice and notify the activity. For two-stage ("old") rows, the stage status goes
 * into hashMap and the remark into reson1 or reson2, then onCbClickedListenner is called. For
 * per-approver ("new") rows, the status and remark are written into the entity itself, which is
 * passed to onNewApprovedClickListener. Row 0 always shows the applicant, with typeName appended
 * to the status.
 */
package net.quavaro.hosting.total;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.CheckDetailEntity;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * The approval flow of an application: the applicant's row, then one row per stage ("old", the
 * two-stage form) or per approver ("new"). The approver whose turn it is, looking from "我的审批"
 * (listtype "1"), gets 同意/拒绝 with a remark on his row.
 */
public class Check_Detail_Adapter extends BaseAdapter {

    public interface OncbClickedListener {
        void onCbClickedListenner();
    }

    public interface OnNewApprovedClickListener {
        void onNewApprovedClickListener(CheckDetailEntity entity);
    }

    /**
     * The row position doubles as the stage number, so index 1 is stage 1 and index 0 is the
     * applicant.
     */
    private ArrayList<CheckDetailEntity> list;
    private Context context;
    private Check_Detail_Activity activity;
    private String typeName;

    /**
     * The remark given with the decision on stage 1 and stage 2.
     */
    public String reson1 = "";
    public String reson2 = "";
    /**
     * The status of stage 1 and stage 2: as loaded, until this user decides on it.
     */
    public Map<Integer, String> hashMap = new HashMap<>();

    public Check_Detail_Adapter(ArrayList<CheckDetailEntity> list, Context context, Check_Detail_Activity activity, String typeName) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.typeName = typeName;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check_detail, null);
        }
        final CheckDetailEntity entity = list.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView status = (TextView) convertView.findViewById(R.id.status);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView remark = (TextView) convertView.findViewById(R.id.remark);
        View action = convertView.findViewById(R.id.action);
        final EditText reason = (EditText) convertView.findViewById(R.id.reason);
        // Views are recycled, so the action area is hidden first and shown again only on this
        // user's turn. Otherwise a reused row could keep its buttons.
        action.setVisibility(View.GONE);
        name.setText(entity.getName());
        time.setText(Ctime.getDetailTimeToString(entity.getTime()));
        // Row 0 is the applicant: its status plus typeName, no remark and no buttons.
        if (position == 0) {
            status.setText(entity.getStatus() + (typeName == null ? "" : typeName));
            remark.setText("");
            return convertView;
        }
        // The mode is decided per row from applyuserjson; any value other than "new" is treated as
        // the two-stage form.
        final boolean isNew = "new".equals(entity.getApplyuserjson());
        final int stage = position;
        if (!isNew) {
            // Stage 1 shows the first remark; every later row shows the last remark.
            remark.setText(stage == 1 ? entity.getFirstRemark() : entity.getLastRemark());
            if (!hashMap.containsKey(stage)) {
                hashMap.put(stage, entity.getStatus());
            }
        } else {
            remark.setText(entity.getApplyRemark());
        }
        status.setText(statusText(entity.getStatus()));
        if (isMyTurn(entity, isNew, stage)) {
            action.setVisibility(View.VISIBLE);
            View.OnClickListener decide = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The agree button gives "0"; the refuse button, or any other id, gives "1".
                    String chosen = v.getId() == R.id.agree ? "0" : "1";
                    String text = reason.getText().toString().trim();
                    if (isNew) {
                        // The choice is written onto the entity itself, so the activity receives
                        // the status and remark on the object passed to it.
                        entity.setApplyStatus(chosen);
                        entity.setApplyRemark(text);
                        activity.onNewApprovedClickListener(entity);
                    } else {
                        // Replaces the stage's loaded status with the choice. The choice and its
                        // remark stay in the adapter's public fields when the activity is called.
                        hashMap.put(stage, chosen);
                        if (stage == 1) {
                            reson1 = text;
                        } else {
                            reson2 = text;
                        }
                        activity.onCbClickedListenner();
                    }
                }
            };
            convertView.findViewById(R.id.agree).setOnClickListener(decide);
            convertView.findViewById(R.id.refuse).setOnClickListener(decide);
        }
        return convertView;
    }

    /**
     * A pending row of this user, seen from "我的审批"; on the two-stage form stage 2 waits for
     * stage 1 to pass, and in a multi-approver request each approver waits for the ones before.
     */
    private boolean isMyTurn(CheckDetailEntity entity, boolean isNew, int stage) {
        // A row is pending only in the 我的审批 view (listtype "1") with a null or empty status; any
        // recorded status means the turn is over.
        if (!"1".equals(entity.getListtype()) || !"".equals(entity.getStatus() == null ? "" : entity.getStatus())) {
            return false;
        }
        // The row's approver must be the logged-in user.
        if (!Find_User_Company_Utils.FindUser().getUserid().equals(entity.getApplyUserid())) {
            return false;
        }
        // Stage 1 is never blocked. For stage 2, the row at index 1 must have status "0"; a
        // pending or refused earlier row blocks it. This check reads the list's statuses, not
        // hashMap.
        return stage == 1 || "0".equals(list.get(stage - 1).getStatus());
    }

    /**
     * Maps "0" to 已同意 and "1" to 已拒绝; null, empty or any other value shows 审批中.
     */
    private static String statusText(String status) {
        if ("0".equals(status)) {
            return "已同意";
        } else if ("1".equals(status)) {
            return "已拒绝";
        }
        return "审批中";
    }
}
