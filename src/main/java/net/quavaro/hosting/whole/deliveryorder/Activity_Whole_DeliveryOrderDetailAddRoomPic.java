/*
 * Manages the room photos of one order, whose id comes in the "oderid" extra. load replaces the
 * pics list with the server's list and resets every pending change. A picked photo is copied to a
 * local file and added to pics as a path; 保存 uploads only the entries that are local files. In
 * delete mode the adapter reports tapped positions, which collect in removed. deleteNext then
 * sends one delete request at a time, in order, and reloads when the queue is empty. Any change
 * that succeeds sets RESULT_OK for the detail screen.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomViewPager;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.whole.Adapter_CheckOut_NewWay;
import net.quavaro.hosting.whole.Bean.Bean_DeliveryOrder;
import net.quavaro.hosting.whole.PickedFile;

/**
 * 交付单房间照片 ({oderid}): picked photos wait until 保存 uploads them (取消 drops them); in
 * delete mode tapped photos are removed from the order when 删除 is confirmed.
 */
public class Activity_Whole_DeliveryOrderDetailAddRoomPic extends ActivityBase {
    ImageView deliveryorderdetail_addroompic_backbtn;
    TextView deliveryorderdetail_addroompic_title;
    TextView deliveryorderdetail_addroompic_delete;
    TextView deliveryorderdetail_addroompic_cancle;
    RelativeLayout deliveryorderdetail_addroompic_top;
    RecyclerView deliveryorderdetail_addroompic_gv;
    LinearLayout deliveryorderdetail_addroompic_window;
    CustomViewPager deliveryorderdetail_addroompic_vp;
    FrameLayout deliveryorderdetail_addroompic_preview;
    TextView deliveryorderdetail_addroompic_prenum;
    TextView deliveryorderdetail_addroompic_save;
    TextView deliveryorderdetail_addroompic_cancle_bt;
    LinearLayout deliveryorderdetail_addroompic_saveandcancle;
    TextView deliveryorderdetail_addroompic_delete_bt;
    LinearLayout deliveryorderdetail_addroompic_delete_bt_ll;
    LinearLayout deliveryorderdetail_addroompic_bottom_ll;

    /**
     * The only request code; onActivityResult ignores any other.
     */
    private static final int PICK = 1;
    private String oderid = "";
    /**
     * Mixes server addresses and paths of local copies that are not yet saved; an entry is treated
     * as local when File.isFile is true for it.
     */
    private ArrayList<String> pics = new ArrayList<>();
    /**
     * Entries tapped in delete mode, waiting to be deleted on the server; load clears it.
     */
    private ArrayList<String> removed = new ArrayList<>();
    private Adapter_CheckOut_NewWay adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_deliveryorder_addroompic);
        ButterKnife.bind(this);
        oderid = getIntent().getStringExtra("oderid");
        deliveryorderdetail_addroompic_title.setText("房间照片");
        deliveryorderdetail_addroompic_window.setVisibility(View.GONE);
        // A quarter of the screen width minus padding5 on each side, matching the 4-column grid;
        // for example 1080 px with a padding5 of 10 px gives 270 - 20 = 250 px cells.
        int width = getResources().getDisplayMetrics().widthPixels / 4 - (int) getResources().getDimension(R.dimen.padding5) * 2;
        adapter = new Adapter_CheckOut_NewWay(this, pics, false, true, width, width, 4, R.mipmap.add_pic,
                new Adapter_CheckOut_NewWay.OnItemDelete() {
                    @Override
                    public void isDelete(boolean isDelete) {
                        deliveryorderdetail_addroompic_delete.setVisibility(isDelete ? View.GONE : View.VISIBLE);
                        deliveryorderdetail_addroompic_cancle.setVisibility(isDelete ? View.VISIBLE : View.GONE);
                        deliveryorderdetail_addroompic_delete_bt_ll.setVisibility(isDelete ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void addPic() {
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
                    }

                    @Override
                    public void deleted(int position) {
                        // Records the entry at that position in pics, so the position must still
                        // refer to pics as it was when tapped.
                        removed.add(pics.get(position));
                    }
                });
        deliveryorderdetail_addroompic_gv.setLayoutManager(new GridLayoutManager(this, 4));
        deliveryorderdetail_addroompic_gv.setAdapter(adapter);
        load();
    }

    private void load() {
        // Reloading drops every pending change: the delete queue, the save bar, and (by replacing
        // pics) any local photos not yet uploaded. This is how 取消 and the cancel of delete mode
        // undo edits.
        removed.clear();
        deliveryorderdetail_addroompic_saveandcancle.setVisibility(View.GONE);
        deliveryorderdetail_addroompic_cancle.setVisibility(View.GONE);
        deliveryorderdetail_addroompic_delete_bt_ll.setVisibility(View.GONE);
        new BaseRequest<Bean_DeliveryOrder>().send(new TypeToken<Bean_DeliveryOrder>() {
        }, Config.DELIVERYORDER_GETINFO, "", new BaseRequest.ResultCallback<Bean_DeliveryOrder>() {
            @Override
            public void onError(String e) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_DeliveryOrder r) {
                pics.clear();
                // A reply without a result or without photos leaves the grid empty.
                if (r.getResult() != null && r.getResult().roompics != null) {
                    pics.addAll(r.getResult().roompics);
                }
                adapter.notifyDataSetChanged();
            }
        }, new String[]{oderid}, "id");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deliveryorderdetail_addroompic_backbtn:
                finish();
                break;
            case R.id.deliveryorderdetail_addroompic_delete:
                adapter.setDelete(true);
                break;
            case R.id.deliveryorderdetail_addroompic_cancle:
                // Reloading brings back any photos hidden in delete mode and clears the queue.
                adapter.setDelete(false);
                load();
                break;
            case R.id.deliveryorderdetail_addroompic_delete_bt:
                adapter.setDelete(false);
                // Leaves delete mode first, then works through the queue.
                deleteNext();
                break;
            case R.id.deliveryorderdetail_addroompic_save:
                upload();
                break;
            case R.id.deliveryorderdetail_addroompic_cancle_bt:
                load();
                break;
        }
    }

    /**
     * Removes the tapped photos from the order one at a time, then reloads.
     */
    private void deleteNext() {
        while (!removed.isEmpty() && new File(removed.get(0)).isFile()) {
            removed.remove(0);
        }
        if (removed.isEmpty()) {
            // Reached also when the queue held only local entries, so the result is OK even
            // without a request.
            setResult(RESULT_OK);
            load();
            return;
        }
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
        }, Config.DELIVERYORDER_DELETE, "", new BaseRequest.ResultCallback<SimpleBean>() {
            @Override
            public void onError(String e) {
                Ctoast.showNetWrong();
                // A network error stops the chain; load clears removed, so the rest of the queue
                // is not sent.
                load();
            }

            @Override
            public void onResult(SimpleBean result) {
                // A refusal from the server is shown, but the chain still goes on to the next
                // entry.
                if (result.getStatus() != 0) {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                }
                removed.remove(0);
                deleteNext();
            }
        }, new String[]{oderid, removed.get(0)}, "id", "url");
    }

    private void upload() {
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        // Only the local files are sent, each under the key "file"; server addresses in pics are
        // skipped.
        for (String p : pics) {
            if (new File(p).isFile()) {
                files.add(new File(p));
                keys.add("file");
            }
        }
        loadingShow.show();
        new BaseRequest<SimpleBean>().sendFile(new TypeToken<SimpleBean>() {
                }, Config.DELIVERYORDER_UPPICS, "", new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.dismiss();
                        if (result.getStatus() == 0) {
                            Ctoast.show("上传成功", Toast.LENGTH_SHORT);
                            setResult(RESULT_OK);
                            // The reload swaps the local paths for the server's list and hides the
                            // save bar.
                            load();
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, files.toArray(new File[0]), keys.toArray(new String[0]), new String[]{oderid}, "id");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = PickedFile.copy(this, data.getData());
        if (file == null) {
            Ctoast.show("读取照片失败", Toast.LENGTH_SHORT);
            return;
        }
        // The path is only added locally and the save bar appears, so the photo is sent by 保存 or
        // dropped by 取消.
        pics.add(file.getPath());
        adapter.notifyDataSetChanged();
        deliveryorderdetail_addroompic_saveandcancle.setVisibility(View.VISIBLE);
    }
}
