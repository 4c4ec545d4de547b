/*
 * Shows one delivery order, fetched by the deliveryid extra, and lets a pending order be passed or
 * refused. onCreate hides the sign, upload, change and delete buttons, gives each goods list a
 * layout manager, builds the room-photo grid over roomPics, then calls load. The reply of load
 * goes to show, which fills every section and hides the empty ones. The hold and room photo lists
 * are shared between show and the preview taps. A pass or refuse tap posts the check and, on
 * success, calls load again so the status area is redrawn.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Bean.Bean_DeliveryOrder;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

/**
 * 出房记录的交割单：物品清单、基础设施、保洁、备注和照片，待审核时可确认通过或不通过。
 * 签字、传图、修改和删除在出房记录里不显示。
 */
public class Activity_Statictis_DeliveryOrderDetail extends ActivityBase {

    @BindView(R.id.deliveryorderdetai_remark_header)
    ComHeader deliveryorderdetai_remark_header;
    @BindView(R.id.deliveryorderdetai_name_tv)
    TextView deliveryorderdetai_name_tv;
    @BindView(R.id.deliveryorderdetai_time_tv)
    TextView deliveryorderdetai_time_tv;
    @BindView(R.id.deliveryorderdetai_electricappliance_rv)
    RecyclerView deliveryorderdetai_electricappliance_rv;
    @BindView(R.id.deliveryorderdetai_furniture_rv)
    RecyclerView deliveryorderdetai_furniture_rv;
    @BindView(R.id.deliveryorderdetai_lamps_rv)
    RecyclerView deliveryorderdetai_lamps_rv;
    @BindView(R.id.deliveryorderdetai_other_rv)
    RecyclerView deliveryorderdetai_other_rv;
    @BindView(R.id.deliveryorderdetai_infrastructure_rv)
    RecyclerView deliveryorderdetai_infrastructure_rv;
    @BindView(R.id.deliveryorderdetai_companypic)
    ImageView deliveryorderdetai_companypic;
    @BindView(R.id.deliveryorderdetai_signpic)
    ImageView deliveryorderdetai_signpic;
    @BindView(R.id.deliveryorderdetai_sign_ll)
    LinearLayout deliveryorderdetai_sign_ll;
    @BindView(R.id.deliveryorderdetai_gv)
    GridView deliveryorderdetai_gv;
    @BindView(R.id.deliveryorderdetai_sign)
    LinearLayout deliveryorderdetai_sign;
    @BindView(R.id.deliveryorderdetai_uploadpic)
    LinearLayout deliveryorderdetai_uploadpic;
    @BindView(R.id.deliveryorderdetai_change)
    LinearLayout deliveryorderdetai_change;
    @BindView(R.id.deliveryorderdetai_delete)
    LinearLayout deliveryorderdetai_delete;
    @BindView(R.id.deliverorderdetail_infrastructure_remark)
    TextView deliverorderdetail_infrastructure_remark;
    @BindView(R.id.deliveryorderdetai_idpic)
    ImageView deliveryorderdetaiIdpic;
    @BindView(R.id.electricappliance_ll)
    LinearLayout electricapplianceLl;
    @BindView(R.id.furniture_ll)
    LinearLayout furnitureLl;
    @BindView(R.id.lamps_ll)
    LinearLayout lampsLl;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;
    @BindView(R.id.infrastructure_ll)
    LinearLayout infrastructureLl;
    @BindView(R.id.check2_ll)
    LinearLayout check2Ll;
    @BindView(R.id.check_pass_ll)
    LinearLayout checkPassLl;
    @BindView(R.id.check_refuse_ll)
    LinearLayout checkRefuseLl;
    @BindView(R.id.check_ll)
    LinearLayout checkLl;
    @BindView(R.id.clean_ll)
    LinearLayout cleanLl;
    @BindView(R.id.remark_ll)
    LinearLayout remarkLl;
    @BindView(R.id.roompic_ll)
    LinearLayout roompicLl;
    @BindView(R.id.deliverorderdetail_clean)
    TextView deliverorderdetailClean;

    /**
     * Read once in onCreate and sent as "id" by both load and the check request.
     */
    private String deliveryid;
    /**
     * Only the first photo is drawn; tapping it previews the whole list from page 0.
     */
    private ArrayList<String> holdPics = new ArrayList<>();
    /**
     * The grid adapter wraps this very list, so show must refill it in place; assigning a new list
     * would leave the grid on the old one.
     */
    private ArrayList<String> roomPics = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_deliveryorder_detail);
        ButterKnife.bind(this);
        deliveryorderdetai_remark_header.init(this, "交割单");
        deliveryid = getIntent().getStringExtra("deliveryid");
        // These stay hidden here; their clicks still reach onViewClicked, which returns without
        // doing anything.
        for (View v : new View[]{deliveryorderdetai_sign, deliveryorderdetai_uploadpic, deliveryorderdetai_change, deliveryorderdetai_delete}) {
            v.setVisibility(View.GONE);
        }
        for (RecyclerView rv : new RecyclerView[]{deliveryorderdetai_electricappliance_rv, deliveryorderdetai_furniture_rv,
                deliveryorderdetai_lamps_rv, deliveryorderdetai_other_rv, deliveryorderdetai_infrastructure_rv}) {
            // A RecyclerView without a layout manager lays out no rows, so each goods list gets
            // its own.
            rv.setLayoutManager(new LinearLayoutManager(this));
        }
        // getView builds its own ImageViews, so the layout resource passed to ArrayAdapter is 0
        // and is never inflated.
        deliveryorderdetai_gv.setAdapter(new ArrayAdapter<String>(this, 0, roomPics) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, and every cell is set to 240 px high and
                // center-cropped.
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(Activity_Statictis_DeliveryOrderDetail.this).load(getItem(position)).into(image);
                return image;
            }
        });
        deliveryorderdetai_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview opens at the tapped photo's index in roomPics.
                preview(roomPics, position);
            }
        });
        load();
    }

    private void load() {
        loadingShow.show();
        new BaseRequest<Bean_DeliveryOrder>().send(new TypeToken<Bean_DeliveryOrder>() {
        }, Config.DELIVERYORDER_GETINFO, "", new BaseRequest.ResultCallback<Bean_DeliveryOrder>() {
            @Override
            public void onResult(Bean_DeliveryOrder r) {
                loadingShow.dismiss();
                // A reply without a result shows the server's message and leaves the screen as it
                // was.
                if (r.getResult() == null) {
                    Ctoast.show(r.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                show(r.getResult());
            }

            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        }, new String[]{deliveryid}, "id");
    }

    private void show(Bean_DeliveryOrder.Result d) {
        deliveryorderdetai_name_tv.setText(d.tenantsname);
        deliveryorderdetai_time_tv.setText(Ctime.getTimestampToString(d.createtime));
        // Each goods call builds text rows and hides its section when the list is null or empty.
        goods(deliveryorderdetai_electricappliance_rv, electricapplianceLl, d.electricappliance);
        goods(deliveryorderdetai_furniture_rv, furnitureLl, d.furniture);
        goods(deliveryorderdetai_lamps_rv, lampsLl, d.lamps);
        goods(deliveryorderdetai_other_rv, otherLl, d.other);
        goods(deliveryorderdetai_infrastructure_rv, infrastructureLl, d.infrastructure);
        deliverorderdetail_infrastructure_remark.setText(d.infrastructureRemark);
        deliverorderdetailClean.setText(d.clean);
        // TextUtils.isEmpty treats null as empty, so a missing clean or remark text hides its
        // section.
        cleanLl.setVisibility(TextUtils.isEmpty(d.clean) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.deliverorderdetail_remark)).setText(d.remark);
        remarkLl.setVisibility(TextUtils.isEmpty(d.remark) ? View.GONE : View.VISIBLE);
        Glide.with(this).load(d.companypic).into(deliveryorderdetai_companypic);
        // The sign section is hidden when there is no picture, but the load still runs on the
        // hidden view.
        deliveryorderdetai_sign_ll.setVisibility(TextUtils.isEmpty(d.signpic) ? View.GONE : View.VISIBLE);
        Glide.with(this).load(d.signpic).into(deliveryorderdetai_signpic);
        // The list is cleared before adding, so a reload after a check does not double the photos.
        holdPics.clear();
        if (d.holdpics != null) {
            holdPics.addAll(d.holdpics);
        }
        deliveryorderdetaiIdpic.setVisibility(holdPics.isEmpty() ? View.GONE : View.VISIBLE);
        // With no photos, null is passed instead of calling get(0), which would throw on an empty
        // list.
        Glide.with(this).load(holdPics.isEmpty() ? null : holdPics.get(0)).into(deliveryorderdetaiIdpic);
        roomPics.clear();
        if (d.roompics != null) {
            roomPics.addAll(d.roompics);
        }
        // The grid is told to redraw only after roomPics has been refilled.
        roompicLl.setVisibility(roomPics.isEmpty() ? View.GONE : View.VISIBLE);
        ((ArrayAdapter<?>) deliveryorderdetai_gv.getAdapter()).notifyDataSetChanged();
        // "0" waits for the check; afterwards the result is shown instead of the buttons.
        boolean waiting = "0".equals(d.status);
        checkLl.setVisibility(waiting ? View.VISIBLE : View.GONE);
        // The result line reads "1" as 已确认通过 and "2" as 未通过; any other non-"0" status shows empty
        // text.
        check2Ll.setVisibility(waiting ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.deliverorderdetail_check_state)).setText("1".equals(d.status) ? "已确认通过" : "2".equals(d.status) ? "未通过" : "");
    }

    /**
     * A goods entry named 空调 with num 2 and remark 坏 becomes "空调 ×2  坏", and without a remark it
     * becomes "空调 ×2". A new RowAdapter replaces the old one on each call.
     */
    private void goods(RecyclerView rv, LinearLayout section, List<Bean_DeliveryOrder.Goods> list) {
        ArrayList<String> rows = new ArrayList<>();
        if (list != null) {
            for (Bean_DeliveryOrder.Goods g : list) {
                rows.add(g.name + " ×" + g.num + (TextUtils.isEmpty(g.remark) ? "" : "  " + g.remark));
            }
        }
        section.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        rv.setAdapter(new RowAdapter(rows));
    }

    /**
     * The list and the start page are passed as the extras urls and selectpage.
     */
    private void preview(ArrayList<String> urls, int page) {
        Intent intent = new Intent(this, Activity_PreviewPicture.class);
        intent.putExtra("selectpage", page);
        intent.putStringArrayListExtra("urls", urls);
        startActivity(intent);
    }

    /** 确认通过或不通过；签字、传图、修改、删除在这里不显示 */
    @OnClick({R.id.deliveryorderdetai_sign, R.id.deliveryorderdetai_uploadpic, R.id.deliveryorderdetai_change, R.id.deliveryorderdetai_delete, R.id.check_pass_ll, R.id.check_refuse_ll})
    public void onViewClicked(View view) {
        // The four hidden buttons share this handler, and only pass and refuse go on to send a
        // request.
        if (view.getId() != R.id.check_pass_ll && view.getId() != R.id.check_refuse_ll) {
            return;
        }
        loadingShow.show();
        // The value sent is "1" for pass and "2" for refuse, the same codes that show reads back
        // as the result.
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, Config.DELIVERYORDER_CHECKDELIVERY, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onResult(SimpleBean result) {
                loadingShow.dismiss();
                // Status 0 reloads the order so the check buttons give way to the result; any
                // other status shows the message and changes nothing.
                if (result.getStatus() == 0) {
                    load();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        }, new String[]{deliveryid, view.getId() == R.id.check_pass_ll ? "1" : "2"}, "id", "status");
    }

    /** 持证照片 */
    @OnClick(R.id.deliveryorderdetai_idpic)
    public void onViewClicked() {
        // The photo is only visible when holdPics is not empty, so there is always a first page to
        // open.
        preview(holdPics, 0);
    }

    /**
     * Shows plain text rows from the list it is given; it keeps that list and does not copy it.
     */
    static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> rows;

        RowAdapter(List<String> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // simple_list_item_1 is a single TextView, which is why onBindViewHolder casts
            // itemView directly.
            View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is created.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
