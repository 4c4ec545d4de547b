/*
 * Fills a ListView with repair records held by Weixin_Fix_List_Fragment. The adapter keeps no data
 * of its own: getCount, getItem and getView all read the fragment's thisCont list at call time, so
 * whatever the fragment puts there shows on the next redraw. getView reuses rows through a
 * ViewHolder stored in the row view's tag. It maps each record's check state, pickup and done
 * flags, evaluation and progress into text and background colours.
 */
package net.quavaro.hosting.weixin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.RepairEntity;

public class Weixin_Fix_List_Adapter extends BaseAdapter {
    private Weixin_Fix_List_Fragment f_thisFra;

    public Weixin_Fix_List_Adapter(Weixin_Fix_List_Fragment cw_thisFra) {
        this.f_thisFra = cw_thisFra;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list on every call, so thisCont must be non-null whenever the list
        // view asks for its size.
        return f_thisFra.thisCont.size();
    }

    @Override
    public Object getItem(int position) {
        return f_thisFra.thisCont.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so the row is inflated, each child is
        // looked up once and the holder is stored in the tag. Otherwise the tag already holds the
        // holder from that first pass.
        if (convertView == null) {
            // Inflates with the application context and no parent, so layout attributes on the
            // item root that need a parent are not applied.
            convertView = LayoutInflater.from(App
                    .getInstance().getApplicationContext()).inflate(
                    R.layout.weixin_fix_list_adapter_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.complaintname);
            viewHolder.address = (TextView) convertView.findViewById(R.id.adress);
            viewHolder.isgot = (TextView) convertView.findViewById(R.id.isgot);
            viewHolder.comment = (TextView) convertView.findViewById(R.id.comment);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.creatime = (TextView) convertView
                    .findViewById(R.id.giveTime);
            viewHolder.hascheck = (TextView) convertView
                    .findViewById(R.id.hascheck);
            viewHolder.group = (LinearLayout) convertView
                    .findViewById(R.id.group);
            viewHolder.progress = (TextView) convertView.findViewById(R.id.progress);
            viewHolder.item_wx_repair_dutyman =  (TextView) convertView.findViewById(R.id.item_wx_repair_dutyman);
            viewHolder.total=(LinearLayout) convertView.findViewById(R.id.total);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RepairEntity entity = f_thisFra.thisCont.get(position);

        viewHolder.name.setText(entity.getClientName());
        viewHolder.address.setText(entity.getHouseArea());
        viewHolder.content.setText(entity.getMaintaiinContent());

        viewHolder.creatime.setText(entity.getMaintaiinTime());
        viewHolder.item_wx_repair_dutyman.setText(entity.getMaintainMan());


        // The text is always the state itself; only 未审核 (unchecked) gets grey, and every other
        // state gets the overdate colour.
        if ("未审核".equals(entity.getCheckState())) {
            viewHolder.hascheck.setText(entity.getCheckState());
            viewHolder.hascheck.setBackgroundResource(R.color.grey_cc);
        } else {
            viewHolder.hascheck.setText(entity.getCheckState());
            viewHolder.hascheck.setBackgroundResource(R.color.overdatecolor);
        }


        // A 未领取 (not picked up) record shows that text on grey whatever getIsDone says. Otherwise
        // a getIsDone of 1 shows 已交差 (handed in) and any other value shows 未交差. Each branch sets
        // both text and colour because recycled rows keep the last row's values.
        if ("未领取".equals(entity.getIsGet())) {
            viewHolder.isgot.setText(entity.getIsGet());
            viewHolder.isgot.setBackgroundResource(R.color.grey_cc);
        } else if (entity.getIsDone() == 1) {
            viewHolder.isgot.setText("已交差");
            viewHolder.isgot
                    .setBackgroundResource(R.color.overdatecolor);

        } else {
            viewHolder.isgot.setText("未交差");
            viewHolder.isgot.setBackgroundResource(R.color.grey_cc);
        }

        // Only an empty evaluation shows 未点评 (not reviewed); otherwise the evaluation text itself
        // is shown on light blue.
        if ("".equals(entity.getEvaluate5())) {// 没点评价
            viewHolder.comment.setText("未点评");
            viewHolder.comment.setBackgroundResource(R.color.grey_cc);
        } else {
            viewHolder.comment.setText(entity.getEvaluate5());
            viewHolder.comment.setBackgroundResource(R.color.light_bule_backgroud);
        }

        // Visibility is chosen by the progress time, but the text shown comes from getProgress. An
        // empty time clears the text and hides the group. getProgresstime must not return null, as
        // equals is called on its result.
        if (entity.getProgresstime().equals("")) {
            viewHolder.progress.setText("");
            viewHolder.group.setVisibility(View.GONE);
        } else {
            viewHolder.group.setVisibility(View.VISIBLE);// 有进展
            viewHolder.progress.setText("进展：" + entity.getProgress());
        }


        return convertView;
    }

    /**
     * Holds the cached child views for one row and is kept in that row view's tag.
     */
    private class ViewHolder {
        private TextView name;
        private TextView address;
        private TextView content;
        private TextView isgot;
        private TextView comment;
        private TextView creatime;
        private TextView hascheck;
        private LinearLayout group;
        private TextView progress;
        private TextView progresstime;
        private TextView item_wx_repair_dutyman;
        private LinearLayout total;
    }
}
