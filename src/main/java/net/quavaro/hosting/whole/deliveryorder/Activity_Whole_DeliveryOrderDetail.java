/*
 * Shows one delivery order and runs the actions on it. onCreate reads the order id and the edit
 * flag from the extras, then sets up the room-photo grid and the five goods lists. load fetches
 * the order, and show fills every view from the reply. The sign, pass, refuse and delete actions
 * and the picked-photo uploads all send the order id under "id". They share one callback, which
 * either finishes the screen (delete) or calls load again so show redraws the new state. Both show
 * and the grid and preview code read the roomPics and holdPics lists.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Bean.Bean_DeliveryOrder;
import net.quavaro.hosting.whole.PickedFile;

/**
 * 电子交付单详情: the handed-over goods, cleanliness, room photos, the tenant's signature and
 * ID-holding photo; the order can be signed, get room photos, be checked (通过/不通过) or deleted.
 */
public class Activity_Whole_DeliveryOrderDetail extends ActivityBase {
    ComHeader deliveryorderdetai_remark_header;
    TextView deliveryorderdetai_name_tv;
    TextView deliveryorderdetai_time_tv;
    RecyclerView deliveryorderdetai_electricappliance_rv;
    RecyclerView deliveryorderdetai_furniture_rv;
    RecyclerView deliveryorderdetai_lamps_rv;
    RecyclerView deliveryorderdetai_other_rv;
    RecyclerView deliveryorderdetai_infrastructure_rv;
    ImageView deliveryorderdetai_companypic;
    ImageView deliveryorderdetai_signpic;
    LinearLayout deliveryorderdetai_sign_ll;
    GridView deliveryorderdetai_gv;
    LinearLayout deliveryorderdetai_sign;
    LinearLayout deliveryorderdetai_uploadpic;
    LinearLayout deliveryorderdetai_change;
    LinearLayout deliveryorderdetai_delete;
    TextView deliverorderdetail_infrastructure_remark;
    ImageView deliveryorderdetaiIdpic;
    LinearLayout electricapplianceLl;
    LinearLayout furnitureLl;
    LinearLayout lampsLl;
    LinearLayout otherLl;
    LinearLayout infrastructureLl;
    LinearLayout check2Ll;
    LinearLayout checkPassLl;
    LinearLayout checkRefuseLl;
    LinearLayout checkLl;
    LinearLayout cleanLl;
    LinearLayout remarkLl;
    LinearLayout roompicLl;
    TextView deliverorderdetailClean;

    /**
     * Request codes that onActivityResult uses to tell results apart. PICK_SIGN and PICK_HOLD also
     * pick the upload address and the success toast.
     */
    private static final int PICK_SIGN = 1;
    private static final int PICK_HOLD = 2;
    private static final int ROOM_PICS = 3;
    /**
     * Read from the extras and sent as "id" with every request on this screen and to the
     * room-photo screen.
     */
    private String oderid = "";
    /**
     * Only when true are the upload and delete buttons shown, the sign button offered while
     * unsigned, and a hold photo picked when none exists.
     */
    private boolean isEdit;
    /**
     * Backs the grid adapter and is refilled in place by show, so the adapter keeps the same list
     * object.
     */
    private ArrayList<String> roomPics = new ArrayList<>();
    /**
     * Filled from the server in show. When it is not empty, tapping the ID photo previews it
     * instead of picking a new one.
     */
    private ArrayList<String> holdPics = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_deliveryorder_detail);
        ButterKnife.bind(this);
        deliveryorderdetai_remark_header.init(this, "交付单详情");
        Bundle bundle = getIntent().getExtras();
        oderid = bundle.getString("oderid", "");
        isEdit = bundle.getBoolean("isEdit", false);
        // Shown at once from the extras; show replaces it only when the server sends a non-empty
        // name.
        deliveryorderdetai_name_tv.setText(bundle.getString("tenantsname", ""));
        // Changing the goods belongs to the order form of the house detail, not to this screen.
        deliveryorderdetai_change.setVisibility(View.GONE);
        int edit = isEdit ? View.VISIBLE : View.GONE;
        deliveryorderdetai_uploadpic.setVisibility(edit);
        deliveryorderdetai_delete.setVisibility(edit);
        deliveryorderdetai_gv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return roomPics.size();
            }

            @Override
            public Object getItem(int position) {
                return roomPics.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled ImageView when the grid passes one; every cell is 240 px
                // high and cropped to fill.
                ImageView iv = convertView == null ? new ImageView(Activity_Whole_DeliveryOrderDetail.this) : (ImageView) convertView;
                iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The placeholder stays visible while loading and when the address cannot be
                // loaded.
                Glide.with(Activity_Whole_DeliveryOrderDetail.this).load(roomPics.get(position)).placeholder(R.mipmap.detail_no_pic).into(iv);
                return iv;
            }
        });
        deliveryorderdetai_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                preview(roomPics, position);
            }
        });
        // Each goods list gets its layout manager here once, because goods sets a new adapter on
        // every load and a RecyclerView without a layout manager shows nothing.
        for (RecyclerView rv : new RecyclerView[]{deliveryorderdetai_electricappliance_rv, deliveryorderdetai_furniture_rv,
                deliveryorderdetai_lamps_rv, deliveryorderdetai_other_rv, deliveryorderdetai_infrastructure_rv}) {
            rv.setLayoutManager(new LinearLayoutManager(this));
        }
        load();
    }

    private void load() {
        loadingShow.show();
        new BaseRequest<Bean_DeliveryOrder>().send(new TypeToken<Bean_DeliveryOrder>() {
        }, Config.DELIVERYORDER_GETINFO, "", new BaseRequest.ResultCallback<Bean_DeliveryOrder>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_DeliveryOrder r) {
                loadingShow.dismiss();
                // When the server sends no result, its message is shown and every view keeps what
                // it showed before.
                if (r.getResult() == null) {
                    Ctoast.show(r.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                show(r.getResult());
            }
        }, new String[]{oderid}, "id");
    }

    /**
     * Runs after every load, including the reloads after actions, so it sets every view and clears
     * both photo lists before refilling them.
     */
    private void show(Bean_DeliveryOrder.Result r) {
        if (!TextUtils.isEmpty(r.tenantsname)) {
            deliveryorderdetai_name_tv.setText(r.tenantsname);
        }
        deliveryorderdetai_time_tv.setText(Ctime.getTimestampToString(r.createtime));
        goods(deliveryorderdetai_electricappliance_rv, electricapplianceLl, r.electricappliance);
        goods(deliveryorderdetai_furniture_rv, furnitureLl, r.furniture);
        goods(deliveryorderdetai_lamps_rv, lampsLl, r.lamps);
        goods(deliveryorderdetai_other_rv, otherLl, r.other);
        goods(deliveryorderdetai_infrastructure_rv, infrastructureLl, r.infrastructure);
        deliverorderdetail_infrastructure_remark.setText(r.infrastructureRemark);
        deliverorderdetailClean.setText(r.clean);
        cleanLl.setVisibility(TextUtils.isEmpty(r.clean) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.deliverorderdetail_remark)).setText(r.remark);
        remarkLl.setVisibility(TextUtils.isEmpty(r.remark) ? View.GONE : View.VISIBLE);
        Glide.with(this).load(r.companypic).placeholder(R.mipmap.detail_no_pic).into(deliveryorderdetai_companypic);
        // An empty signature address means not yet signed: the signature block is hidden, and the
        // sign button appears only on an editable order.
        boolean signed = !TextUtils.isEmpty(r.signpic);
        deliveryorderdetai_sign_ll.setVisibility(signed ? View.VISIBLE : View.GONE);
        if (signed) {
            Glide.with(this).load(r.signpic).into(deliveryorderdetai_signpic);
        }
        deliveryorderdetai_sign.setVisibility(isEdit && !signed ? View.VISIBLE : View.GONE);
        holdPics.clear();
        if (r.holdpics != null) {
            holdPics.addAll(r.holdpics);
        }
        // Loading null with the add_pic placeholder shows an "add" image when there is no hold
        // photo, which fits the pick path in onViewClicked().
        Glide.with(this).load(holdPics.isEmpty() ? null : holdPics.get(0)).placeholder(R.mipmap.add_pic).into(deliveryorderdetaiIdpic);
        roomPics.clear();
        if (r.roompics != null) {
            roomPics.addAll(r.roompics);
        }
        ((BaseAdapter) deliveryorderdetai_gv.getAdapter()).notifyDataSetChanged();
        // "0" waits for the check; afterwards the result is shown instead of the buttons.
        boolean waiting = "0".equals(r.status);
        checkLl.setVisibility(waiting ? View.VISIBLE : View.GONE);
        check2Ll.setVisibility(waiting ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.deliverorderdetail_check_state)).setText("1".equals(r.status) ? "已确认通过" : "2".equals(r.status) ? "未通过" : "");
    }

    /**
     * Hides the whole section when the list is null or empty. An empty list still gets an adapter
     * with no rows, while a null list gets no new adapter.
     */
    private void goods(RecyclerView rv, LinearLayout section, final List<Bean_DeliveryOrder.Goods> list) {
        section.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        if (list == null) {
            return;
        }
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setPadding(16, 8, 16, 8);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Bean_DeliveryOrder.Goods g = list.get(position);
                ((TextView) holder.itemView).setText(g.name + " ×" + g.num + (TextUtils.isEmpty(g.remark) ? "" : "  " + g.remark));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    private void preview(ArrayList<String> urls, int page) {
        Bundle bundle = new Bundle();
        // Passes a copy, so the preview screen's list is separate from the list this screen
        // refills on reload.
        bundle.putStringArrayList("urls", new ArrayList<>(urls));
        bundle.putInt("selectpage", page);
        startActivity(new Intent(this, Activity_PreviewPicture.class).putExtras(bundle));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deliveryorderdetai_sign:
                // The picked image comes back to onActivityResult as PICK_SIGN and is uploaded
                // there as the signature.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_SIGN);
                break;
            case R.id.deliveryorderdetai_uploadpic:
                // Whatever happens on the room-photo screen, onActivityResult reloads on
                // ROOM_PICS.
                startActivityForResult(new Intent(this, Activity_Whole_DeliveryOrderDetailAddRoomPic.class).putExtra("oderid", oderid), ROOM_PICS);
                break;
            case R.id.deliveryorderdetai_delete:
                DialogUtils.normalDialog(this, "删除交付单", "确定删除该交付单吗？", "确定", "取消", new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        // close is true, so after a successful delete the screen finishes instead
                        // of reloading an order that no longer exists.
                        post(Config.DELIVERYORDER_DELETELIST, "删除成功", true, new String[]{oderid}, "id");
                    }

                    @Override
                    public void nagetive() {
                    }
                });
                break;
            case R.id.check_pass_ll:
                // Pass and refuse send status "1" and "2" with the id, then reload, so show swaps
                // the check buttons for the result text.
                post(Config.DELIVERYORDER_CHECKDELIVERY, "已确认通过", false, new String[]{oderid, "1"}, "id", "status");
                break;
            case R.id.check_refuse_ll:
                post(Config.DELIVERYORDER_CHECKDELIVERY, "已设为不通过", false, new String[]{oderid, "2"}, "id", "status");
                break;
        }
    }

    /**
     * 持证照片: shown when there is one, else picked (editable orders only).
     */
    public void onViewClicked() {
        if (!holdPics.isEmpty()) {
            // Always opens the preview at the first hold photo.
            preview(holdPics, 0);
        } else if (isEdit) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_HOLD);
        }
    }

    /**
     * Every simple action goes through here: show the loading dialog, send, and let callback
     * choose between finishing and reloading.
     */
    private void post(String url, final String done, final boolean close, String[] values, String... names) {
        loadingShow.show();
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, url, "", callback(done, close), values, names);
    }

    /**
     * A status of 0 counts as success. The server's message is shown for any other status, and the
     * screen is then neither reloaded nor finished.
     */
    private BaseRequest.ResultCallback<SimpleBean> callback(final String done, final boolean close) {
        return new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(SimpleBean result) {
                loadingShow.dismiss();
                if (result.getStatus() != 0) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                Ctoast.show(done, Toast.LENGTH_SHORT);
                // Marks this screen's result as OK for whichever screen started it, on every
                // successful change.
                setResult(RESULT_OK);
                if (close) {
                    finish();
                } else {
                    load();
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, because the room-photo screen can upload or delete
        // before the user backs out.
        if (requestCode == ROOM_PICS) {
            load();
            return;
        }
        // A cancelled pick, or one without a content URI, does nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked content is copied into a File for the multipart upload; null means the copy
        // failed.
        File file = PickedFile.copy(this, data.getData());
        if (file == null) {
            Ctoast.show("读取照片失败", Toast.LENGTH_SHORT);
            return;
        }
        loadingShow.show();
        // Sends the one file under "file" with the order id. Any request code other than PICK_SIGN
        // is treated as the hold photo. The shared callback reloads afterwards, so the new
        // signature or photo shows up.
        new BaseRequest<SimpleBean>().sendFile(new TypeToken<SimpleBean>() {
                }, requestCode == PICK_SIGN ? Config.DELIVERYORDER_SIGN : Config.DELIVERYORDER_ADDHOLDPIC, "",
                callback(requestCode == PICK_SIGN ? "签名成功" : "上传成功", false), new File[]{file}, new String[]{"file"},
                new String[]{oderid}, "id");
    }
}
