/*
 * Shows a list of vacancy statistics in a vertical RecyclerView inside a SwipeToLoadLayout and
 * loads that list from the server. onCreate binds the views with ButterKnife, and initView
 * attaches an adapter over the shared list and installs the refresh header and load-more footer.
 * onResume, pull-to-refresh and load-more all call getCont, which sends the current user's company
 * id and user id to the statistics endpoint. A non-null result replaces the whole list. Both
 * success and error stop any running refresh or load animation through overRefresh.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.statistics.Bean.VacantStatisticsListInfo;
import net.quavaro.hosting.statistics.Bean.VacantStatisticsResult;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.Hook;

public class Activity_VacantStatistics extends Activity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.bartop)
    RelativeLayout bartop;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.editbtn)
    ImageView editbtn;
    @BindView(R.id.textView140)
    TextView textView140;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    //下拉上拉刷新
    private View header;
    private View footer;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.ivSuccessHook)
    Hook ivSuccessHook;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    private Adapter_VacantStatistics adapter;
    /**
     * The adapter is built over this list instance, so getCont changes it in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<VacantStatisticsListInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_vacant_statistics);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and initView relies on recyclerView and swipeToLoadLayout already being set.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.backbtn})
    public void onClickButter(View view) {
        // Only the back button is routed here. Any other id passes through the switch with no
        // action.
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;

        }

    }

    private void initView() {
        adapter = new Adapter_VacantStatistics(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        //加载和刷新界面
        footer = getLayoutInflater()
                .inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getLayoutInflater()
                .inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        // The activity itself handles both gestures, and both lead to the same getCont call.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate fetches again each time the screen returns to
        // the foreground, for example after coming back from another activity.
        getCont();
    }

    //获取空置统计的列表
    private void getCont() {
        // The anonymous TypeToken subclass carries the full VacantStatisticsResult type at
        // runtime, so the response can be parsed into it.
        new BaseRequest<VacantStatisticsResult>().send(new TypeToken<VacantStatisticsResult>() {
                }, Config.STATISTICS_ALL, "",
                new BaseRequest.ResultCallback<VacantStatisticsResult>() {

                    @Override
                    public void onError(String e) {
                        // overRefresh runs first in both callbacks, so the spinner stops whether
                        // or not any data arrives.
                        overRefresh();
                        Ctoast.show("获取数据失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(VacantStatisticsResult result) {
                        overRefresh();
                        // A null result leaves the current list and adapter untouched.
                        if (result != null) {
                            list.clear();
                            // The list is not appended to. Every response, including one from
                            // load-more, replaces the whole content with result.json.
                            list.addAll(result.json);
                            adapter.notifyDataSetChanged();
                        }
                    }

                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                        Find_User_Company_Utils.FindUser().getUserid()}, "companyid", "userid");
    }

    @Override
    public void onLoadMore() {
        getCont();
    }

    @Override
    public void onRefresh() {
        getCont();
    }

    /**
     * 收到服务器数据后停止刷新
     */
    public void overRefresh() {
        // Each flag is reset only if it is set, so one call ends whichever of refresh or load-more
        // started the request.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }
}
