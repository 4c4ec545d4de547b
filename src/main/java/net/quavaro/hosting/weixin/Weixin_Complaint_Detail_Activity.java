/*
 * Shows one tenant complaint. The id extra goes to Weixin_Msg_List_Activity.request with
 * FINDCOMPLAINTLIST, and the base class writes the first returned record as labelled lines.
 */
package net.quavaro.hosting.weixin;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctime;

/**
 * 投诉详情: the complaint in the extra "id".
 */
public class Weixin_Complaint_Detail_Activity extends Weixin_Detail_ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle("投诉详情");
        Weixin_Msg_List_Activity.request(this, new TypeToken<WeixinComplaintListInfo>() {
        }, Config.FINDCOMPLAINTLIST, getIntent().getStringExtra("id"), "", new Weixin_Msg_List_Activity.Show<WeixinComplaintListInfo>() {
            @Override
            public void show(WeixinComplaintListInfo result) {
                // An empty list leaves the text blank, and records after the first are ignored.
                if (!result.getResult().isEmpty()) {
                    WeixinComplaintListInfo.ResultBean info = result.getResult().get(0);
                    // createtime must be plain digits for Long.parseLong, or the callback throws.
                    showDetail("房屋：" + info.getStore_name() + " " + info.getPropertyadrr() + info.getHousenumber() + " " + info.getRoomNumber(),
                            "租客：" + info.getName(),
                            "时间：" + Ctime.getDateToString3(Long.parseLong(info.getCreatetime())),
                            "投诉内容：" + info.getOpinion(),
                            "处理状态：" + info.getIshandle(),
                            "回复：" + info.getResult());
                }
            }
        });
    }
}
