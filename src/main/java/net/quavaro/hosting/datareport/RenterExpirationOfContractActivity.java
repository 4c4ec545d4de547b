/*
 * Shows a paged list of expiring contracts for landlords ("host") or tenants ("renter"), chosen by
 * the intent extras "type" and "saletype", with tabs for date, store and, outside "focus" mode,
 * business type. onCreate calls initView, which builds the tabs and then calls initRecycler;
 * initRecycler wires the adapter and swipe layout and then calls initData for the first page.
 * Every request reads the shared fields index, time, storeParam and atype. A filter change, a
 * refresh or a confirmed date resets index to 1 before fetching, while load-more reuses the index
 * that the last successful page advanced. Rows pile up in list, which the adapter shares.
 */
package net.quavaro.hosting.datareport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.Calendar;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.DatePickerDialog;
import net.quavaro.hosting.common.midList.CustomExpandTabView;
import net.quavaro.hosting.common.midList.ExViewBase;
import net.quavaro.hosting.datareport.bean.BeanExpirationOfContract;
import net.quavaro.hosting.finance.ExViewDate;
import net.quavaro.hosting.whole.ExViewStore;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.statistics.ExViewProperty;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.Hook;

/**
 * SwipeToLoadLayout's pull-to-refresh and load-more callbacks both end in initData; they differ
 * only in whether index is reset first.
 */
public class RenterExpirationOfContractActivity extends ActivityBase implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.headname)
    TextView headname;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.select_list)
    CustomExpandTabView selectList;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.ivSuccessHook)
    Hook ivSuccessHook;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.iv_sun)
    RelativeLayout ivSun;
    @BindView(R.id.total)
    TextView total;

    /**
     * Must be "host" or "renter"; any other value shows a toast and finishes the activity in
     * initView.
     */
    private String type;
    /**
     * "focus" drops the business-type tab, changes the adapter flag and endpoint, and picks which
     * total and page getters are read from the response.
     */
    private String saleType;
    /**
     * The adapter holds this same list, so changes here show after notifyDataSetChanged; it is
     * cleared only when a page-1 response arrives.
     */
    private ArrayList<BeanExpirationOfContract.ResultBean> list = new ArrayList<>();
    private Adapter_RenterExpirationOfContract adapter;
    private View header;//头部View
    private View footer;

    private int maxcount;
    /**
     * textList and viewList are parallel: the tab title at position i belongs to the dropdown at
     * position i, and getPositon and onClose rely on that.
     */
    private ArrayList<String> textList = new ArrayList<>();
    private ArrayList<ExViewBase> viewList = new ArrayList<>();

    private ExViewDate exViewDate;
    private ExViewStore viewStore;
    private ExViewProperty viewProperty;
    /**
     * The business-type value chosen in viewProperty, sent as "type1"; empty until a selection is
     * made.
     */
    private String atype = "";
    /**
     * Page number sent with the next request; it starts at 1 and is incremented only after a
     * response that has more pages.
     */
    private int index = 1;
    private DatePickerDialog datePickerDialog;
    /**
     * Holds the picked date; initView sets it to now, and the date tab opens the picker at its
     * value.
     */
    private Calendar cal = null;
    private String postYear = "";
    private String postMonth = "";
    private String postDay = "";
    /**
     * Sent as both "leaseEndtime" and "hostingEndtime"; an empty value means no date filter.
     */
    private String time = "";
    private String storeParam = "";//存门店
    private String groupingid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expirationofcontract_activity);
        ButterKnife.bind(this);
        // Assumes the starting intent carries extras; the "" defaults keep type and saleType
        // non-null for the equals calls below.
        type = getIntent().getExtras().getString("type", "");
        saleType = getIntent().getExtras().getString("saletype", "");
        initView();
    }

    private void initView() {
        if (type.equals("host")) {
            headname.setText("房东合同到期");
        } else if (type.equals("renter")) {
            headname.setText("租客合同到期");
        } else {
            Ctoast.show("界面初始化失败", Toast.LENGTH_SHORT);
            finish();
        }
        textList.clear();
        viewList.clear();
        ArrayList<String> itemsVaule = new ArrayList<>();
        itemsVaule.add("");
        itemsVaule.add("housing");
        itemsVaule.add("cotenant");
        itemsVaule.add("focus");
        exViewDate = new ExViewDate(App.getInstance().getApplicationContext());
        viewStore = new ExViewStore(App.getInstance().getApplicationContext());
        viewProperty = new ExViewProperty(App.getInstance().getApplicationContext(), itemsVaule, 0);

        // The business-type title and view are skipped together for "focus", so the two lists stay
        // the same length and in step.
        textList.add("时间");
        textList.add("店面");
        if (!saleType.equals("focus")) {
            textList.add("业务类型");
        }
        viewList.add(exViewDate);
        viewList.add(viewStore);
        if (!saleType.equals("focus")) {
            viewList.add(viewProperty);
        }
        selectList.setValue(textList, viewList);

        // A choice stores the value and then calls onClose, which closes the dropdown and reloads
        // from page 1.
        viewProperty.setOnSelectListener(new ExViewProperty.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                atype = distance;
                onClose(viewProperty, showText);
            }
        });

        viewStore.setOnSelectListener(new ExViewStore.OnSelectListener() {
            @Override
            public void getValue(String distance, String showText) {
                storeParam = distance;
                onClose(viewStore, showText);
            }
        });

        // Calendar.MONTH counts from 0, hence +1; this first value has no zero-padding, unlike
        // dates built in the picker callback.
        cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        time = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, R.style.HoloNotice, onDatePickerClick);
        // The date tab opens a dialog instead of a dropdown list; its result arrives in
        // onDatePickerClick.
        exViewDate.setOnSelectListener(new ExViewDate.OnSelectListener() {
            @Override
            public void getValue() {
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                datePickerDialog.init(year, month, day, false);
                datePickerDialog.show();
            }
        });

        initRecycler();
    }

    private void initRecycler() {
        // The third argument is true for "host" and the fourth is true for "focus", giving four
        // adapter variants.
        if (type.equals("host")) {
            if (saleType.equals("focus")) {
                adapter = new Adapter_RenterExpirationOfContract(this, list, true, true);
            } else {
                adapter = new Adapter_RenterExpirationOfContract(this, list, true, false);
            }
        } else {
            if (saleType.equals("focus")) {
                adapter = new Adapter_RenterExpirationOfContract(this, list, false, true);
            } else {
                adapter = new Adapter_RenterExpirationOfContract(this, list, false, false);
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setAdapter(adapter);
        // The total banner is shown only while scrolling down (dy > 0); any upward or zero-dy
        // scroll hides it.
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0)
                    total.setVisibility(View.VISIBLE);
                else
                    total.setVisibility(View.GONE);
            }
        });
        // Inflated against the swipe layout for layout params but not attached, because
        // setLoadMoreFooterView and setRefreshHeaderView place them.
        footer = getLayoutInflater().inflate(R.layout.layout_refresh_footer, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        header = getLayoutInflater().inflate(R.layout.layout_refresh_header, swipeToLoadLayout, false);
        swipeToLoadLayout.setRefreshHeaderView(header);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        initData();
    }

    /**
     * The landlord list uses one URL whatever saleType is; only the tenant list switches between
     * the focus and regular URLs.
     */
    private void initData() {
        String url = null;
        if (type.equals("host")) {
            url = Config.STATISTICS_EXPIRATIONOFCONTRACTED_LISTHOST;
        } else {
            if (saleType.equals("focus")) {
                url = Config.STATISTICS_EXPIRATIONOFCONTRACTED_LIST_FOCUS;
            } else {
                url = Config.STATISTICS_EXPIRATIONOFCONTRACTED_LIST;
            }
        }
        BaseRequest<BeanExpirationOfContract> request = new BaseRequest<>();
        // The values array pairs by position with the names listed after it, so time fills both
        // "leaseEndtime" and "hostingEndtime"; reordering either side sends wrong parameters.
        request.send(new TypeToken<BeanExpirationOfContract>() {
        }, url, "", new BaseRequest.ResultCallback<BeanExpirationOfContract>() {
            @Override
            public void onError(String e) {
                overRefresh();
            }

            @Override
            public void onResult(BeanExpirationOfContract result) {
                // A null result only stops the spinner and leaves list unchanged.
                if (result == null) {
                    overRefresh();
                } else {
                    // Only a page-1 response replaces the list; later pages append, which is how
                    // load-more grows it.
                    if (index == 1) {
                        list.clear();
                    }
                    maxcount = saleType.equals("focus") ? result.getTotalCount() : result.getMaxCount();
                    total.setText("共" + maxcount + "条    应退押金：" + result.getDepositMoney() + "元");
                    int maxPage = 0;
                    if (saleType.equals("focus")) {
                        maxPage = result.getMaxpage();
                    } else {
                        maxPage = result.getMaxPage();
                    }

                    // maxPage 0 means the server reports no pages: any rows given are still shown,
                    // load-more is turned off and a "no data yet" toast appears.
                    if (maxPage == 0) {
                        overRefresh();
                        index = 1;
                        list.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        Ctoast.show("还没有您的数据！", Toast.LENGTH_SHORT);
                    } else if (maxPage < index) {
                        overRefresh();
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        Ctoast.show("没有您的数据了", Toast.LENGTH_SHORT);
                    } else {
                        // Moves index to the following page so the next onLoadMore asks for it.
                        index++;
                        overRefresh();
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        list.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), index + "", time, storeParam, atype, time}, "companyid", "currentPage", "leaseEndtime", "store", "type1", "hostingEndtime");
    }

    @Override
    public void onLoadMore() {
        // No reset here: it fetches the page that index already points to.
        initData();
    }

    /**
     * Called after a tab choice: closes the open dropdown, reloads from page 1, then updates the
     * tab title if it changed. position is -1 for a view not among the tabs (viewProperty in
     * "focus" mode), and the title update is then skipped.
     */
    public void onClose(View view, String showText) {
        selectList.onPressBack();
        index = 1;
        initData();
        int position = getPositon(view);
        if (position >= 0 && !selectList.getTitle(position).equals(showText))
            selectList.setTitle(showText, position);
    }


    /**
     * Compares by reference to find the tab index of a dropdown view; returns -1 if the view is
     * absent.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < viewList.size(); i++) {
            if (viewList.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onRefresh() {
        // A refresh starts over from page 1, like a filter or date change.
        index = 1;
        initData();
    }

    /**
     * On confirm, the picked date goes into cal and time, with month zero-padded below 10 (month
     * index 2 becomes "03") but day unpadded, then data reloads from page 1.
     */
    private DatePickerDialog.datePickerDialogInterface onDatePickerClick = new DatePickerDialog.datePickerDialogInterface() {
        @Override
        public void onDatePickerClick(boolean choose) {
            String yearNow = "";
            String monthNow = "";
            String dayNow = "";
            if (choose) {// 按下了确定
                cal.set(Calendar.YEAR, datePickerDialog.getYear());
                cal.set(Calendar.MONTH, datePickerDialog.getMonth());
                cal.set(Calendar.DAY_OF_MONTH, datePickerDialog.getDay());
                if ((datePickerDialog.getMonth() + 1) < 10) {
                    monthNow = "0" + (datePickerDialog.getMonth() + 1);
                } else {
                    monthNow = "" + (datePickerDialog.getMonth() + 1);
                }
                yearNow = "" + datePickerDialog.getYear();
                dayNow = "" + datePickerDialog.getDay();
                postYear = yearNow;
                postMonth = monthNow;
                postDay = dayNow;
                time = yearNow + "-" + monthNow + "-" + dayNow;
                index = 1;
                initData();
            }

            // Runs only when year, month and day all differ from the last stored values. After a
            // confirm they were just stored, so it is skipped. After a cancel the three parts are
            // "", so it clears time and reloads without a date filter if a date was picked before.
            // A cancel before any pick finds the stored parts also "" and does nothing.
            if (!monthNow.equals(postMonth) && !yearNow.equals(postYear) && !dayNow.equals(postDay)) {
                postMonth = monthNow;
                postYear = yearNow;
                postDay = dayNow;
                time = "";
                index = 1;
                selectList.onPressBack();
                initData();
            }
        }
    };

    /**
     * Stops whichever spinner is running; called on every response path so the swipe layout never
     * stays stuck refreshing or loading.
     */
    public void overRefresh() {
        if (swipeToLoadLayout != null) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }

            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 7 only: the returned "position" must fall inside list, and that
        // row's memo is set to the returned "content" before redrawing.
        if (requestCode == 7 && data != null && data.getExtras() != null) {
            int position = data.getExtras().getInt("position", -1);
            if (position != -1 && position < list.size()) {
                if ("focus".equals(saleType)) {
                    list.get(position).setMemoContent(data.getExtras().getString("content", ""));
                } else {
                    list.get(position).setMemoContent(data.getExtras().getString("content", ""));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
