/*
 * Shows one checkout or sublet request. The title comes from the OutType extra, or 申请详情 when it is
 * absent. The id extra goes to Weixin_Msg_List_Activity.request against FINDTUIFANGLIST, and the
 * first record that comes back is written as labelled lines. An added button sends TUIFANG with
 * the same id and toasts the outcome.
 */
package net.quavaro.hosting.weixin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;

/**
 * 退房、转租申请详情: the request in the extra "id"; "OutType" names it. The tenant can be sent the
 * checkout message (Config.TUIFANG).
 */
public class Weixin_Checkout_Detail_Activity extends Weixin_Detail_ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final because both anonymous callbacks below read it.
        final String id = getIntent().getStringExtra("id");
        String outType = getIntent().getStringExtra("OutType");
        showTitle(outType == null ? "申请详情" : outType);
        Weixin_Msg_List_Activity.request(this, new TypeToken<WeixinCheckoutInfo>() {
        }, Config.FINDTUIFANGLIST, id, "", new Weixin_Msg_List_Activity.Show<WeixinCheckoutInfo>() {
            @Override
            public void show(WeixinCheckoutInfo result) {
                // An empty result leaves the detail text blank; only the first record is shown.
                if (!result.getResult().isEmpty()) {
                    WeixinCheckoutInfo.ResultBean info = result.getResult().get(0);
                    // Long.parseLong throws on a null or non-digit creaetime, so that field has to
                    // be plain digits.
                    showDetail("房屋：" + info.getStore_name() + " " + info.getPropertyadrr() + info.getHousenumber() + " " + info.getRoomNum(),
                            "租客：" + info.getName(),
                            "时间：" + Ctime.getDateToString3(Long.parseLong(info.getCreaetime())),
                            "说明：" + info.getContent(),
                            "对接人：" + info.getCheckname(),
                            "回复：" + info.getResult() + " " + info.getResultMan());
                }
            }
        });
        Button send = addButton("发送退房短信");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Weixin_Msg_List_Activity.request(Weixin_Checkout_Detail_Activity.this, new TypeToken<SimpleBean>() {
                }, Config.TUIFANG, id, "", new Weixin_Msg_List_Activity.Show<SimpleBean>() {
                    @Override
                    public void show(SimpleBean result) {
                        // Status 0 counts as success; any other status shows the server's msg text
                        // instead.
                        Ctoast.show(result.getStatus() == 0 ? "发送成功" : result.getMsg(), Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }
}
