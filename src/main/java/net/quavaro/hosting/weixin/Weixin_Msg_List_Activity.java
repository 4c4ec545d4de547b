/*
 * Lists the WeChat messages of the current user's company in four tabs over one RecyclerView:
 * complaints, landlord opinions, checkouts and sublets. A tab click stores its index from the
 * view's tag and calls load, which picks the request and adapter for that index and builds a fresh
 * adapter from each reply. The static request helper, also used by the landlord opinion detail,
 * posts the company and user with an id and status and passes the parsed reply to a Show callback.
 * Returning from any started activity reloads the current tab.
 */
package net.quavaro.hosting.weixin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 租客消息: tenant complaints, landlord opinions, checkout and sublet requests from WeChat, one
 * tab each. A detail screen that returns makes the list reload.
 */
public class Weixin_Msg_List_Activity extends ActivityBase {
    private RecyclerView recyclerView;
    /**
     * Index of the selected tab, 0 to 3 in the order of the tab titles. It starts at 0, so
     * complaints load first.
     */
    private int tab;

    /**
     * Receives the parsed reply on success only; on error just a toast shows.
     */
    interface Show<T> {
        void show(T result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_list_activity);
        ((ComHeader) findViewById(R.id.service_header)).init(this, "租客消息");
        recyclerView = new RecyclerView(this);
        recyclerView.setId(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((FrameLayout) findViewById(R.id.service_container)).addView(recyclerView);
        Weixin_Fix_List_Activity.addTabs(this, new String[]{"投诉", "房东意见", "退房", "转租"}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab = (Integer) v.getTag();
                load();
            }
        });
        load();
    }

    private void load() {
        if (tab == 0) {
            request(this, new TypeToken<WeixinComplaintListInfo>() {
            }, Config.FINDCOMPLAINTLIST, "", "", new Show<WeixinComplaintListInfo>() {
                @Override
                public void show(WeixinComplaintListInfo result) {
                    recyclerView.setAdapter(new NewWeinxinComplaintAdapter(Weixin_Msg_List_Activity.this, result.getResult()));
                }
            });
        } else if (tab == 1) {
            request(this, new TypeToken<WeixinLandlordInfo>() {
            }, Config.FINDLANDLORDLIST, "", "", new Show<WeixinLandlordInfo>() {
                @Override
                public void show(WeixinLandlordInfo result) {
                    recyclerView.setAdapter(new NewWeinxinLandlordAdapter(Weixin_Msg_List_Activity.this, result.getResult()));
                }
            });
        } else {
            request(this, new TypeToken<WeixinCheckoutInfo>() {
            }, Config.FINDTUIFANGLIST, "", tab == 2 ? "4" : "5", new Show<WeixinCheckoutInfo>() {
                @Override
                public void show(WeixinCheckoutInfo result) {
                    NewWeinxinTuifangAdapter adapter = new NewWeinxinTuifangAdapter(Weixin_Msg_List_Activity.this, result.getResult());
                    adapter.setTuifang(tab == 2);
                    recyclerView.setAdapter(adapter);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code, so a change made on a detail screen appears in the
        // list.
        load();
    }

    /**
     * Posts the company, the user, id and status (either may be "") to url and hands the parsed
     * reply to show; the loading dialog shows meanwhile.
     */
    static <T> void request(final ActivityBase activity, TypeToken<T> type, String url, String id, String status, final Show<T> show) {
        // The user is read on each call, so the request uses whoever is signed in at that moment.
        UserEntity user = Find_User_Company_Utils.FindUser();
        activity.loadingShow.show();
        new BaseRequest<T>().send(type, url, "", new BaseRequest.ResultCallback<T>() {
            @Override
            public void onResult(T result) {
                // The dialog is dismissed on both outcomes, so a finished request never leaves it
                // showing.
                activity.loadingShow.dismiss();
                show.show(result);
            }

            @Override
            public void onError(String msg) {
                activity.loadingShow.dismiss();
                Ctoast.showNetWrong();
            }
        }, new String[]{user.getCompanyid(), user.getUserid(), id, status, "1", "50"},
                "companyid", "userid", "id", "status", "page", "rows");
    }
}
