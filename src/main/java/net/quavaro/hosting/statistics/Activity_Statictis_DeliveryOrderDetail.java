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
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

/**
 * 出房记录的交割单（只看）：物品清单、基础设施、保洁、备注和照片。签字、传图、修改、删除、审核在这里不显示。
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

    private String idpic = "";
    private ArrayList<String> roompics = new ArrayList<>();

    /** 交割单详情 */
    static class DeliveryResult {
        String code;
        String msg;
        Delivery result;
    }

    static class Delivery {
        String tenantsname, signtime, companypic, signpic, idpic, infrastructureRemark, clean, remark;
        List<Goods> goods;
        ArrayList<String> roompics;
    }

    static class Goods {
        String type, name, num, remark;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_deliveryorder_detail_activity);
        ButterKnife.bind(this);
        deliveryorderdetai_remark_header.init(this, "交割单");
        for (View v : new View[]{deliveryorderdetai_sign_ll, deliveryorderdetai_uploadpic, deliveryorderdetai_change,
                deliveryorderdetai_delete, checkLl, check2Ll}) {
            v.setVisibility(View.GONE);
        }
        Intent in = getIntent();
        loadingShow.show();
        new BaseRequest<DeliveryResult>().send(new TypeToken<DeliveryResult>() {
        }, Config.DELIVERYORDER_GETINFO, "", new BaseRequest.ResultCallback<DeliveryResult>() {
            @Override
            public void onResult(DeliveryResult r) {
                loadingShow.dismiss();
                if (r.result == null) {
                    Ctoast.show(r.msg, 0);
                    return;
                }
                show(r.result);
            }

            @Override
            public void onError(String msg) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        }, new String[]{in.getStringExtra("deliveryid"), in.getStringExtra("tenantsid"), in.getStringExtra("housingid"),
                in.getStringExtra("companyId")}, "id", "tenantsid", "housingid", "companyid");
    }

    private void show(Delivery d) {
        deliveryorderdetai_name_tv.setText(d.tenantsname);
        deliveryorderdetai_time_tv.setText(Ctime.getTimestampToString(d.signtime));
        String[] types = {"electricappliance", "furniture", "lamps", "other", "infrastructure"};
        RecyclerView[] lists = {deliveryorderdetai_electricappliance_rv, deliveryorderdetai_furniture_rv,
                deliveryorderdetai_lamps_rv, deliveryorderdetai_other_rv, deliveryorderdetai_infrastructure_rv};
        LinearLayout[] sections = {electricapplianceLl, furnitureLl, lampsLl, otherLl, infrastructureLl};
        for (int i = 0; i < types.length; i++) {
            ArrayList<String> rows = new ArrayList<>();
            for (Goods g : d.goods) {
                if (types[i].equals(g.type)) {
                    rows.add(g.name + " × " + g.num + (TextUtils.isEmpty(g.remark) ? "" : "  " + g.remark));
                }
            }
            sections[i].setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
            lists[i].setLayoutManager(new LinearLayoutManager(this));
            lists[i].setAdapter(new RowAdapter(rows));
        }
        deliverorderdetail_infrastructure_remark.setText(d.infrastructureRemark);
        deliverorderdetailClean.setText(d.clean);
        cleanLl.setVisibility(TextUtils.isEmpty(d.clean) ? View.GONE : View.VISIBLE);
        remarkLl.setVisibility(TextUtils.isEmpty(d.remark) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.deliverorderdetail_remark)).setText(d.remark);
        idpic = d.idpic == null ? "" : d.idpic;
        deliveryorderdetaiIdpic.setVisibility(idpic.isEmpty() ? View.GONE : View.VISIBLE);
        load(deliveryorderdetaiIdpic, idpic);
        load(deliveryorderdetai_companypic, d.companypic);
        load(deliveryorderdetai_signpic, d.signpic);
        roompics.clear();
        if (d.roompics != null) {
            roompics.addAll(d.roompics);
        }
        roompicLl.setVisibility(roompics.isEmpty() ? View.GONE : View.VISIBLE);
        deliveryorderdetai_gv.setAdapter(new ArrayAdapter<String>(this, 0, roompics) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                load(image, getItem(position));
                return image;
            }
        });
        deliveryorderdetai_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                preview(roompics, position);
            }
        });
    }

    private void load(ImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(view);
        }
    }

    private void preview(ArrayList<String> urls, int page) {
        Intent intent = new Intent(this, Activity_PreviewPicture.class);
        intent.putExtra("selectpage", page);
        intent.putStringArrayListExtra("urls", urls);
        startActivity(intent);
    }

    /** 签字、传图、修改、删除和审核在出房记录里都不显示 */
    @OnClick({R.id.deliveryorderdetai_sign, R.id.deliveryorderdetai_uploadpic, R.id.deliveryorderdetai_change, R.id.deliveryorderdetai_delete, R.id.check_pass_ll, R.id.check_refuse_ll})
    public void onViewClicked(View view) {
    }

    /** 身份证照片 */
    @OnClick(R.id.deliveryorderdetai_idpic)
    public void onViewClicked() {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(idpic);
        preview(urls, 0);
    }

    static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> rows;

        RowAdapter(List<String> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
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
