/*
 * Shows a paged list of electricity records with day and month tabs, pull-to-refresh and pull-up
 * load more. ButterKnife binds the views in onCreate, then initView attaches the adapter and the
 * swipe layout and selects the day tab. Every path ends in refreshData, which fills the shared
 * test list according to index and then stops any running spinner.
 */
package net.quavaro.hosting.centralized;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.view.Hook;

public class Activity_ElectricityRecode extends Activity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.view_day)
    View viewDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.view_month)
    View viewMonth;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.ivSuccessHook)
    Hook ivSuccessHook;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;

    /**
     * Handed to the adapter. refreshData changes this list in place and then notifies the adapter.
     */
    private List<String> test = new ArrayList<>();
    private  Adapter_ElectricityRecode adapter;
    /**
     * Reset to 1 by a refresh or a tab change, and raised by one on each load-more. Only the value
     * 1 changes what refreshData does.
     */
    private int index = 1; //当前加载页数
    private View footer, header;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_recode);
        // Must come after setContentView, so the bound ids exist in the inflated layout. Must come
        // before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        adapter = new Adapter_ElectricityRecode(this,test);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // With attachToRoot false, the swipe layout's parameters apply but the view isn't added.
        // setLoadMoreFooterView then places it.
        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // simpleCheck(1) already resets index to 1 and refills the list, so the next call clears
        // and refills again. The list ends with 10 items, not 20.
        simpleCheck(1);
        refreshData();
    }

    /**
     * When index is 1 the list is cleared first, so a refresh from 30 items leaves 10. Any other
     * index appends 10 more; for example, index 2 after 10 items gives 20.
     */
    private void refreshData(){
        if (index ==1){
            test.clear();
        }

        for (int i = 0; i < 10; i++) {
            test.add("1");
        }
        adapter.notifyDataSetChanged();
        overRefresh();

    }

    /** 当上拉时,加载更多的回调 */
    @Override
    public void onLoadMore() {
        // index is raised before refreshData, so refreshData takes the branch that appends instead
        // of clearing.
        index++;
        refreshData();
    }

    /**
     * 下拉时,刷新的回调
     */
    @Override
    public void onRefresh() {
        index =1;
        refreshData();
    }

    /**
     * Stops whichever animation is running. The null check covers a call made before the views are
     * bound.
     */
    public void overRefresh() {
        if (swipeToLoadLayout != null) {
            if ( swipeToLoadLayout.isRefreshing()){
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()){
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }


    @OnClick({R.id.backbtn, R.id.ll_day, R.id.ll_month})
    public void onClickButter(View view) {
        // A click on an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.ll_day:
                simpleCheck(1);
                break;
            case R.id.ll_month:
                simpleCheck(2);
                break;
        }
    }

    /**
     * Positions other than 1 and 2 change nothing. Both cases reset index to 1, so switching tabs
     * reloads from the first page.
     */
    private void simpleCheck(int position){
        switch (position){
            case 1:
                tvDay.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                tvMonth.setTextColor(getResources().getColor(R.color.text_darkblak));
                viewDay.setVisibility(View.VISIBLE);
                viewMonth.setVisibility(View.GONE);
                index =1;
                refreshData();
                break;
            case 2:
                tvDay.setTextColor(getResources().getColor(R.color.text_darkblak));
                tvMonth.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                viewDay.setVisibility(View.GONE);
                viewMonth.setVisibility(View.VISIBLE);
                index =1;
                refreshData();
                break;
        }
    }

}
