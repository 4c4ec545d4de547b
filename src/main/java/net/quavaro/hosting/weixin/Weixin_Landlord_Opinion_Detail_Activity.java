/*
 * Shows one landlord opinion as five detail lines (house, landlord, time, content and reply). It
 * fetches the opinion by the "id" extra through the landlord list request it shares with the
 * message list.
 */
package net.quavaro.hosting.weixin;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctime;

/**
 * 房东意见详情: the opinion in the extra "id".
 */
public class Weixin_Landlord_Opinion_Detail_Activity extends Weixin_Detail_ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle("房东意见详情");
        Weixin_Msg_List_Activity.request(this, new TypeToken<WeixinLandlordInfo>() {
        }, Config.FINDLANDLORDLIST, getIntent().getStringExtra("id"), "", new Weixin_Msg_List_Activity.Show<WeixinLandlordInfo>() {
            @Override
            public void show(WeixinLandlordInfo result) {
                // The reply is a list filtered by id, and only its first entry is shown. An empty
                // list leaves the detail unset under the title.
                if (!result.getResult().isEmpty()) {
                    WeixinLandlordInfo.ResultBean info = result.getResult().get(0);
                    // getCreaetime is a millisecond string that is parsed to a long for Ctime's
                    // date format.
                    showDetail("房屋：" + info.getStore_name() + " " + info.getPropertyadrr() + info.getHousenumber(),
                            "房东：" + info.getName(),
                            "时间：" + Ctime.getDateToString3(Long.parseLong(info.getCreaetime())),
                            "意见内容：" + info.getContent(),
                            "回复：" + info.getResult() + " " + info.getResultMan());
                }
            }
        });
    }
}
