package net.quavaro.hosting.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.datareport.DataTotalActivity;
import net.quavaro.hosting.entity.LogoEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.statistics.Activity_VacantStatistics;
import net.quavaro.hosting.statistics.Statistics_Total_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnEmailDialogListenner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页：菜单宫格（每页 12 个），待办和日志的未读数
 */
public class Home_Fragment extends FragmentBase {

    private static final int COLUMNS = 3;

    /** 菜单 id 对应的页面 */
    static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("Menu_201504290000", ApprovedMainActivity.class);
        SCREENS.put("Menu_apply", Approved_Activity.class);
        SCREENS.put("Menu_reimbursement", New_Activity_Reimbursement_Application.class);
        SCREENS.put("Menu_notice", Home_Notice_List_Activity.class);
        SCREENS.put("Menu_remind", Notice_Total_Chart_Activity.class);
        SCREENS.put("Menu_log", net.quavaro.hosting.workdialog.JournalSettingDetailActivity.class);
        SCREENS.put("Menu_report", DataTotalActivity.class);
        SCREENS.put("Menu_vacancy", Activity_VacantStatistics.class);
        SCREENS.put("Menu_achievement", Statistics_Total_Activity.class);
        SCREENS.put("Menu_repair", net.quavaro.hosting.weixin.Weixin_Fix_List_Activity.class);
        SCREENS.put("Menu_reserve", net.quavaro.hosting.reserve.Reserve_List_Activity.class);
        SCREENS.put("Menu_weixin", net.quavaro.hosting.weixin.Weixin_Msg_List_Activity.class);
        SCREENS.put("Menu_share", net.quavaro.hosting.share.Share_List_Activity.class);
        SCREENS.put("Menu_whole", net.quavaro.hosting.whole.Whole_List_Activity.class);
        SCREENS.put("Menu_focus", net.quavaro.hosting.centralized.Cen_List_Activity.class);
    }

    String tasknum;
    String dialogNum;

    /** 每页最多 12 个菜单（MainFragmentAdapter 的格数） */
    private static final int PAGE_SIZE = 12;
    private final ArrayList<MainFragmentAdapter> pages = new ArrayList<>();
    private PagerAdapter pagerAdapter;

    /** mainNew.action 的结果 */
    static class MenuResult {
        String code;
        String msg;
        ArrayList<LogoEntity> menu;
    }

    /** getPhotoNotice.action 的结果：图片公告的图片和下载地址，没有公告时 pic 为空 */
    static class PhotoNoticeResult {
        String code;
        String pic;
        String download;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.home_pager);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.home_grid, container, false);
                grid.setLayoutManager(new GridLayoutManager(mContext, COLUMNS));
                grid.setAdapter(pages.get(position));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        pager.setAdapter(pagerAdapter);
        getCont();
        getPhotoNotice();
        return view;
    }

    /** 图片公告：有则弹出，下载把链接交给能打开它的应用 */
    private void getPhotoNotice() {
        UserEntity user = Find_User_Company_Utils.FindUser();
        new BaseRequest<PhotoNoticeResult>().send(new TypeToken<PhotoNoticeResult>() {
        }, Config.MAINACTIVITY_ADVERTISING, "", new BaseRequest.ResultCallback<PhotoNoticeResult>() {
            @Override
            public void onResult(PhotoNoticeResult result) {
                if (!Config.CODE_SUCCESS.equals(result.code) || TextUtils.isEmpty(result.pic)) {
                    return;
                }
                DialogUtils.adDialog(mContext, result.pic, result.download, new OnEmailDialogListenner() {
                    @Override
                    public void positive(String text) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
                    }

                    @Override
                    public void nagetive() {
                    }
                });
            }

            @Override
            public void onError(String msg) {
            }
        }, new String[]{user.getUserid(), user.getCompanyid()}, "userid", "companyid");
    }

    /** 菜单分页，每页一个宫格 */
    private void showMenus(ArrayList<LogoEntity> menus) {
        pages.clear();
        int cell = App.getInstance().width / COLUMNS;
        for (int from = 0; from < menus.size(); from += PAGE_SIZE) {
            final ArrayList<LogoEntity> page = new ArrayList<>(menus.subList(from, Math.min(from + PAGE_SIZE, menus.size())));
            pages.add(new MainFragmentAdapter(mContext, page, this, cell, cell, new MainFragmentAdapter.OnItemClicked() {
                @Override
                public void onClicked(int position) {
                    Class<?> screen = SCREENS.get(page.get(position).getId());
                    if (screen == null) {
                        Ctoast.show("暂未开放", Toast.LENGTH_SHORT);
                    } else {
                        ActUtil.add_activity(mActivity, screen, null, ActUtil.left, false, 0);
                    }
                }
            }));
        }
        pagerAdapter.notifyDataSetChanged();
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
                    Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                    return;
                }
                showMenus(result.menu);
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
                for (MainFragmentAdapter page : pages) {
                    page.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                Ctoast.show("通知数据错误", Toast.LENGTH_SHORT);
            }
        }, values, "userid", "companyid");
    }
}
