/*
 * Shows a paged list of vacancy records from the statistics service, with filter tabs for area,
 * store and vacancy days and a header toggle between housing and focus modes. Every filter change,
 * mode switch, refresh and load-more calls initData. initData sends the filter fields and the page
 * counter index, and the reply replaces or extends the list the adapter shows. index is reset to 1
 * for a fresh query and advanced only when a page arrives, and requestSeq makes replies to
 * superseded requests be dropped. onCreate must run initView before initData, since the callbacks
 * use the adapter and the refresh layout.
 */
package net.quavaro.hosting.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.statistics.Bean.Bean_VacancyDetail;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.whole.ExViewArea;

public class Activity_Vacancy_Detail extends Activity implements OnRefreshListener, OnLoadMoreListener {

    private View header, footer;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private Adapter_Vacancy_Detail mRvAdapter;
    /**
     * 0 means housing mode and 1 means focus mode. The header icon flips it, and onCreate starts
     * it at 1 when opened in focus mode.
     */
    private int state = 0;
    /**
     * The 1-based page to request next. After page n loads, it holds n+1.
     */
    private int index = 1;
    /**
     * Counts list requests so that only the reply to the latest one is applied.
     */
    private int requestSeq = 0;
    /**
     * These filter values start empty and are filled by the tab panels' listeners. initData sends
     * them as they stand.
     */
    private String areaParamlev1 = "";
    private String areaParamlev2 = "";
    private String storeParam = "";
    private String findKey = "";
    private String findValue = "";
    private String atype = "";
    private ArrayList<Bean_VacancyDetail.ResultBean> list = new ArrayList<>();
    /**
     * Either "housing" or "focus". It is sent with each request as pageType.
     */
    private String pageType = "housing";
    @BindView(R.id.vacancy_detail_pop)
    CustomExpandTabView vacancy_detail_pop;
    @BindView(R.id.vacancy_detail_headiv)
    ImageView vacancy_detail_headiv;
    @BindView(R.id.vacancy_detail_headtext)
    TextView vacancy_detail_headtext;
    @BindView(R.id.vacancy_detail_head)
    RelativeLayout vacancy_detail_head;
    @BindView(R.id.swipe_target)
    RecyclerView vacancy_detail_rv;
    private ExViewProperty viewProperty;
    private net.quavaro.hosting.whole.ExViewArea viewArea;
    private net.quavaro.hosting.whole.ExViewStore viewStore;
    private ExViewDays viewFind;
    /**
     * Tab panels in tab order. A panel's index here is the tab position used for its title, and
     * position 2, the vacancy-days panel, is hidden in focus mode.
     */
    private ArrayList<ExViewBase> mViewArray;
    private ArrayList<String> mTextArray;
    @BindView(R.id.vacancy_detail_back)
    ImageView vacancy_detail_back;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacancy_detail);
        ButterKnife.bind(this);
        // getExtras must be non-null here. "isFocus" picks the starting mode, and "type" defaults
        // to an empty string and is sent as saleType.
        pageType = getIntent().getExtras().getBoolean("isFocus")?"focus":"housing";
        atype = getIntent().getExtras().getString("type", "");
        initView();
        // Started in focus mode: the header shows focus, so its first tap goes back to housing.
        if (pageType.equals("focus")) {
            state = 1;
            mViewArray.get(2).setVisibility(View.GONE);
            vacancy_detail_headiv.setImageResource(R.drawable.change_mode_right);
        }
        initData();
    }

    private void initData() {
        // Each call takes a new number. A callback whose number is no longer the latest returns
        // without touching the list or index, so a late reply to an older filter cannot mix its
        // rows into the newer list.
        final int seq = ++requestSeq;
        // The value array and the key names are paired by position, so findKey goes out as
        // vacancyday, areaParamlev1 as area and atype as saleType. index is turned into text when
        // the request is built, so later changes to index do not alter a request already sent.
        new BaseRequest<Bean_VacancyDetail>().send(new TypeToken<Bean_VacancyDetail>() {
                                                       }, Config.STATISTICS_VACANCY_DETAIL,
                "", new BaseRequest.ResultCallback<Bean_VacancyDetail>() {
                    @Override
                    public void onError(String msg) {
                        if (seq != requestSeq)
                            return;
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        // On failure the counter returns to 1, so the next load-more asks for page
                        // 1 and, when that page arrives, clears the list first.
                        index = 1;
                        overRefresh();
                    }

                    @Override
                    public void onResult(Bean_VacancyDetail result) {
                        if (seq != requestSeq)
                            return;
                        if (result == null) {
                            overRefresh();
                            return;
                        }
                        // A reply to a first-page request replaces the list, and replies to later
                        // pages are appended.
                        if (index == 1)
                            list.clear();
                        // A maxPage of 0 means there are no pages. The list keeps only what this
                        // result holds, load-more is switched off and the user is told there is no
                        // data.
                        if (result.getMaxPage() == 0) {
                            overRefresh();
                            index = 1;
                            list.addAll(result.getResult());
                            mRvAdapter.notifyDataSetChanged();
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                        } else if (result.getMaxPage() < index) {
                            overRefresh();
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Ctoast.show("没有您的数据了", Toast.LENGTH_SHORT);
                        } else {
                            // Advanced before the rows are added, so the next load-more asks for
                            // the following page.
                            index++;
                            overRefresh();
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            list.addAll(result.getResult());
                            mRvAdapter.notifyDataSetChanged();
                        }
                    }
                }
                , new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(), pageType, atype, storeParam, findKey, areaParamlev1, index + ""}, "companyid", "userid", "pageType", "saleType", "store", "vacancyday", "area", "currentPage");

    }


    private void initView() {
        initChoices();
        initRecycler();
    }

    private void initRecycler() {

        mRvAdapter = new Adapter_Vacancy_Detail(this, list);
        vacancy_detail_rv.setAdapter(mRvAdapter);
        // One span in the vertical direction gives a single-column list.
        int spanCount = 1;
        RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        vacancy_detail_rv.setLayoutManager(mLayoutManager);
        // Both views are inflated without being attached and then handed to the layout as its
        // load-more footer and refresh header. This activity answers both gestures.
        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initChoices() {
        // This list feeds the property panel, whose picked value is stored in atype. The second
        // list feeds the vacancy-days panel, whose picked value goes into findKey.
        ArrayList<String> itemsVaule = new ArrayList<>();

        itemsVaule.add("");

        itemsVaule.add("housing");

        itemsVaule.add("cotenant");

        itemsVaule.add("focus");

        ArrayList<String> itemsVaule1 = new ArrayList<>();

        itemsVaule1.add("");

        itemsVaule1.add("0");

        itemsVaule1.add("8");

        itemsVaule1.add("16");

        itemsVaule1.add("21");

        itemsVaule1.add("31");

        itemsVaule1.add("51");
        viewProperty = new ExViewProperty(App.getInstance().getApplicationContext(), itemsVaule, 1);
        viewStore = new net.quavaro.hosting.whole.ExViewStore(App.getInstance().getApplicationContext());
        viewFind = new ExViewDays(App.getInstance().getApplicationContext(), itemsVaule1);
        viewArea = new net.quavaro.hosting.whole.ExViewArea(App.getInstance().getApplicationContext());

        // The order here fixes the tab positions and must match mTextArray. Position 2 is the
        // panel that is hidden in focus mode.
        mViewArray = new ArrayList<>();
        mViewArray.add(viewArea);
        mViewArray.add(viewStore);
        mViewArray.add(viewFind);


        mTextArray = new ArrayList<>();

        mTextArray.add("区域");
        mTextArray.add("店面");
        mTextArray.add("空置天数");


        vacancy_detail_pop.setValue(mTextArray, mViewArray);

        // Each panel's listener stores the picked value in its field and then calls onClose, which
        // reruns the query with that value.
        viewArea.setOnSelectListener(new ExViewArea.OnSelectListener() {
            @Override
            public void getValue(String showText, String distance1, String distance2) {
                areaParamlev1 = distance1;
                areaParamlev2 = distance2;
                onClose(viewArea, showText);
            }
        });
        viewStore.setOnSelectListener(new net.quavaro.hosting.whole.ExViewStore.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                storeParam = distance;
                onClose(viewStore, showText);
            }
        });
        viewProperty.setOnSelectListener(new ExViewProperty.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                atype = distance;
                onClose(viewProperty, showText);
            }
        });
        viewFind.setOnSelectListener(new ExViewDays.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                findKey = distance;
                onClose(viewFind, showText);
            }
        });

    }


    /**
     * Resets to page 1 and reloads with the new filter, then sets the tab title to the picked
     * text. A view missing from mViewArray gets position -1, and no title is set for it.
     */
    public void onClose(View view, String showText) {
        vacancy_detail_pop.onPressBack();
        index = 1;
        initData();
        int position = getPositon(view);
        if (position >= 0 && !vacancy_detail_pop.getTitle(position).equals(showText)) {
            vacancy_detail_pop.setTitle(showText, position);
        }

    }


    /**
     * Compares by identity, so it finds the exact panel instance. It returns -1 when the view is
     * not in the list.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }


    @OnClick({R.id.vacancy_detail_back, R.id.vacancy_detail_headiv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vacancy_detail_back:
                finish();
                break;
            case R.id.vacancy_detail_headiv:
                // A mode switch restarts at page 1. Focus mode hides the vacancy-days tab and
                // shows the other icon, and housing mode restores both.
                if (state == 0) {
                    state = 1;
                    index = 1;
                    pageType = "focus";
                    mViewArray.get(2).setVisibility(View.GONE);
                    vacancy_detail_headiv.setImageResource(R.drawable.change_mode_right);
                    initData();
                } else {
                    state = 0;
                    index = 1;
                    pageType = "housing";
                    mViewArray.get(2).setVisibility(View.VISIBLE);
                    vacancy_detail_headiv.setImageResource(R.drawable.change_mode_left);
                    initData();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1. Load-more keeps index, which already points to the next
        // page.
        index = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        initData();
    }

    /**
     * 关闭刷新
     */

    public void overRefresh() {
        // Skips everything if the layout field is null, and stops each spinner only if it is
        // running.
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing())
                swipeToLoadLayout.setRefreshing(false);
            if (swipeToLoadLayout.isLoadingMore())
                swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
