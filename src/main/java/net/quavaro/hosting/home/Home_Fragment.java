package net.quavaro.hosting.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.entity.LogoEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页：菜单宫格，待办和日志的未读数
 */
public class Home_Fragment extends FragmentBase {

    private static final int COLUMNS = 3;

    /** 菜单 id 对应的页面 */
    static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("Menu_repair", net.quavaro.hosting.weixin.Weixin_Fix_List_Activity.class);
        SCREENS.put("Menu_reserve", net.quavaro.hosting.reserve.Reserve_List_Activity.class);
        SCREENS.put("Menu_weixin", net.quavaro.hosting.weixin.Weixin_Msg_List_Activity.class);
        SCREENS.put("Menu_share", net.quavaro.hosting.share.Share_List_Activity.class);
        SCREENS.put("Menu_whole", net.quavaro.hosting.whole.Whole_List_Activity.class);
        SCREENS.put("Menu_focus", net.quavaro.hosting.centralized.Cen_List_Activity.class);
    }

    String tasknum;
    String dialogNum;

    private final ArrayList<LogoEntity> list = new ArrayList<>();
    private MainFragmentAdapter adapter;

    /** mainNew.action 的结果 */
    static class MenuResult {
        String code;
        String msg;
        ArrayList<LogoEntity> menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        RecyclerView grid = (RecyclerView) view.findViewById(R.id.home_grid);
        grid.setLayoutManager(new GridLayoutManager(mContext, COLUMNS));
        int cell = App.getInstance().width / COLUMNS;
        adapter = new MainFragmentAdapter(mContext, list, this, cell, cell, new MainFragmentAdapter.OnItemClicked() {
            @Override
            public void onClicked(int position) {
                Class<?> screen = SCREENS.get(list.get(position).getId());
                if (screen == null) {
                    Ctoast.show("暂未开放", 0);
                } else {
                    ActUtil.add_activity(mActivity, screen, null, ActUtil.left, false, 0);
                }
            }
        });
        grid.setAdapter(adapter);
        getCont();
        return view;
    }

    @Override
    protected void getCont() {
        UserEntity user = Find_User_Company_Utils.FindUser();
        String[] values = {user.getUserid(), user.getCompanyid()};
        new BaseRequest<MenuResult>().send(new TypeToken<MenuResult>() {
        }, Config.NEWHOME_GETMENU, "", new BaseRequest.ResultCallback<MenuResult>() {
            @Override
            public void onResult(MenuResult result) {
                if (!Config.CODE_SUCCESS.equals(result.code) || result.menu == null) {
                    Ctoast.show(result.msg, 0);
                    return;
                }
                list.clear();
                list.addAll(result.menu);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                Ctoast.showNetWrong();
            }
        }, values, "userid", "companyid");
        new BaseRequest<Bean_HomeNotice>().send(new TypeToken<Bean_HomeNotice>() {
        }, Config.MAIN_GET_COUNT, "", new BaseRequest.ResultCallback<Bean_HomeNotice>() {
            @Override
            public void onResult(Bean_HomeNotice result) {
                tasknum = result.getTasknum();
                dialogNum = result.getDialogNum();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                Ctoast.show("通知数据错误", 0);
            }
        }, values, "userid", "companyid");
    }
}
