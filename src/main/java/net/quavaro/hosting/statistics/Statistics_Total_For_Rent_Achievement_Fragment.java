/*
 * Shows a rental performance dashboard: today's and this month's counts as text, two grouped bar
 * charts that each compare a pair of six-month series, and two single-series bar charts fed from
 * per-entry counts. onCreateView builds six month labels, binds the views, styles the two grouped
 * charts and posts one request. The response callback fills the text views, restyles and fills the
 * two single-series charts, then fills the grouped charts. The query mode held in remindChange and
 * remindid is sent with every request and overwritten from every successful response;
 * setRemindChange replaces it and requests again.
 */
package net.quavaro.hosting.statistics;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Statistics_Total_For_Rent_Achievement_Fragment extends FragmentBase {
    private View view;
    private Resources re;
    private Typeface mTfLight;
    private BarChart gBarChart, barChart1, barChart3, barChart4;
    /**
     * The six-entry arrays color the six-month charts and the seven-entry arrays color the charts
     * fed by dayList. setColors cycles these by entry index, so entry 0 gets the darker first
     * shade and every later bar gets the lighter one.
     */
    private final int TOTAL_COLOR_1[] = {rgb("#7ac387"),
            rgb("#b6eec0"), rgb("#b6eec0"),
            rgb("#b6eec0"), rgb("#b6eec0"),
            rgb("#b6eec0")};
    private final int TOTAL_COLOR_6[] = {rgb("#7ac387"),
            rgb("#b6eec0"), rgb("#b6eec0"),
            rgb("#b6eec0"), rgb("#b6eec0"),
            rgb("#b6eec0"), rgb("#b6eec0")};
    private final int TOTAL_COLOR_2[] = {rgb("#099fde"),
            rgb("#8fd3f0"), rgb("#8fd3f0"),
            rgb("#8fd3f0"), rgb("#8fd3f0"),
            rgb("#8fd3f0")};
    private final int TOTAL_COLOR_3[] = {rgb("#f99540"),
            rgb("#fdd3b0"), rgb("#fdd3b0"),
            rgb("#fdd3b0"), rgb("#fdd3b0"),
            rgb("#fdd3b0")};
    private final int TOTAL_COLOR_5[] = {rgb("#f99540"),
            rgb("#fdd3b0"), rgb("#fdd3b0"),
            rgb("#fdd3b0"), rgb("#fdd3b0"),
            rgb("#fdd3b0"), rgb("#fdd3b0")};
    private final int TOTAL_COLOR_4[] = {rgb("#5984d3"),
            rgb("#a7c5fb"), rgb("#a7c5fb"),
            rgb("#a7c5fb"), rgb("#a7c5fb"),
            rgb("#a7c5fb")};
    /**
     * list5 receives the counts from outofroomlist and list6 the counts from housinglist; both are
     * cleared and refilled on each successful response.
     */
    private List<String> list5 = new ArrayList();
    private List<String> list6 = new ArrayList();
    private ArrayList<TextView> mTvList = new ArrayList<>();
    private TextView nowout, nowin, nowin2, nowxu;
    private TextView tvtoday1, tvtoday2, tvtoday3, tvtoday4, tvmonth1, tvmonth2, tvmonth3, tvmonth4;
    /**
     * Six "MM月" labels, newest first, so index 0 is the current month and lines up with the darker
     * first color.
     */
    private ArrayList<String> monthDateList = new ArrayList<String>();
    /**
     * Filled from housinglist tallytime values; MonthAxisValueFormatter copies it when
     * constructed, so it must be filled before setBarChart runs.
     */
    private ArrayList<String> dayList = new ArrayList<String>();
    private LoadingView loadingView;
    private LinearLayout newRent;
    public SwitchView switchView;//开关
    /**
     * Sent as changequery and changequeryid, then replaced by the response's query and queryid, so
     * the next request echoes whatever mode the server last reported.
     */
    public String remindChange = "";
    public String remindid = "";

    /**
     * Kept as a field so onPreStart can log the parameters of the request that was just posted.
     */
    private HttpParams params;

    /**
     * Stores the new mode and immediately re-requests; remindid is left as is and is sent
     * unchanged.
     */
    public void setRemindChange(String remindChange) {
        this.remindChange = remindChange;
        getDateFormNet();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: month labels exist before the chart formatters are built, and
        // views are bound before the charts are styled. Only the two grouped charts are styled
        // here; the other two are styled on each response.
        view = inflater.inflate(R.layout.staticstics_total_for_rent_achievement_fragment, null);
        loadingView = new LoadingView(App.getInstance().getApplicationContext(), this, view);
        re = getResources();
        mTfLight = Typeface.createFromAsset(App.getInstance().getApplicationContext().getAssets(), "OpenSans-Light.ttf");
        setMonthDate(); //设置底下6月 显示名
        initView();

        // Both calls pass false, so both grouped charts use the month-label formatter over
        // monthDateList and six axis labels.
        setgBarChart(gBarChart, false);
        setgBarChart(barChart1, false);
        getDateFormNet();

        return view;
    }

    private void initView() {
        gBarChart = (BarChart) view.findViewById(R.id.groupBarchart);
        barChart1 = (BarChart) view.findViewById(R.id.barChart1);
        barChart3 = (BarChart) view.findViewById(R.id.barChart3);
        barChart4 = (BarChart) view.findViewById(R.id.barChart4);

        tvtoday1 = (TextView) view.findViewById(R.id.rentCount);
        tvtoday2 = (TextView) view.findViewById(R.id.getCount);
        tvtoday3 = (TextView) view.findViewById(R.id.newD);
        tvtoday4 = (TextView) view.findViewById(R.id.newEqu);
        tvmonth1 = (TextView) view.findViewById(R.id.monthOut);
        tvmonth2 = (TextView) view.findViewById(R.id.monthIn);
        tvmonth3 = (TextView) view.findViewById(R.id.monthD);
        tvmonth4 = (TextView) view.findViewById(R.id.monthEqu);
        nowout = (TextView) view.findViewById(R.id.nowout);
        nowin = (TextView) view.findViewById(R.id.nowin);
        nowin2 = (TextView) view.findViewById(R.id.nowin2);
        nowxu = (TextView) view.findViewById(R.id.nowxu);
        newRent = (LinearLayout) view.findViewById(R.id.newRent);
        // All four tiles open Activity_Achievement_GetToday with the same pageType and a title;
        // they differ only in type, which runs from "0" to "3" in the order out, in, deposit,
        // renewal.
        nowout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("activityName", "今日新出房");
                mBundle.putString("type", "0");
                mBundle.putString("pageType", "houting");
                Intent intent = new Intent(mActivity,
                        Activity_Achievement_GetToday.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        nowin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("activityName", "今日新收房");
                mBundle.putString("type", "1");
                mBundle.putString("pageType", "houting");
                Intent intent = new Intent(mActivity,
                        Activity_Achievement_GetToday.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        nowin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("activityName", "今日新收定");
                mBundle.putString("type", "2");
                mBundle.putString("pageType", "houting");
                Intent intent = new Intent(mActivity,
                        Activity_Achievement_GetToday.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        nowxu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("activityName", "今日租客续约");
                mBundle.putString("type", "3");
                mBundle.putString("pageType", "houting");
                Intent intent = new Intent(mActivity,
                        Activity_Achievement_GetToday.class);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });


        // Copies month labels into mTvList by index; with an empty mTvList the loop does nothing.
        for (int i = 0; i < mTvList.size(); i++) {
            mTvList.get(i).setText(monthDateList.get(i));
        }
    }

    /**
     * 设置 最近6个月的 日期  月
     */
    private void setMonthDate() {
        // Loop index i steps back i months from now, e.g. with a current month of March the list
        // becomes 03月, 02月, 01月, 12月, 11月, 10月. Calendar handles the year rollover.
        SimpleDateFormat matter = new SimpleDateFormat("MM月");
        for (int i = 0; i < 6; i++) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, -i);
            date = calendar.getTime();
            monthDateList.add(matter.format(date));
            Clog.log("设置当前 最近6个月:" + matter.format(date));
        }
    }

    /**
     * 颜色
     *
     * @param hex
     * @return
     */
    public static int rgb(String hex) {
        // Parses the hex digits after removing "#", then splits them into channels, e.g. "#7ac387"
        // gives 0x7ac387, so r = 0x7a = 122, g = 0xc3 = 195, b = 0x87 = 135. Long.parseLong throws
        // NumberFormatException on non-hex text.
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }


    /**
     * Styles a chart for grouped bars. isNew picks between a seven-slot dayList layout and a
     * six-month layout; both current callers pass false.
     */
    private void setgBarChart(BarChart mChart, boolean isNew) {
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        if (isNew) {
            // The chart draws value labels only while fewer entries than this are visible; 13
            // leaves room for 12 labelled bars, six groups of two.
            mChart.setMaxVisibleValueCount(7);
        } else {
            mChart.setMaxVisibleValueCount(13);
        }

        mChart.setDrawValueAboveBar(true);
        mChart.setHighlightFullBarEnabled(false);
        // 设置不可点击
        mChart.setTouchEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        IAxisValueFormatter xAxisFormatter;
        XAxis xAxis = mChart.getXAxis();
        if (isNew) {
            // MonthAxisValueFormatter copies dayList at this moment, so a later change to dayList
            // does not reach this chart.
            xAxisFormatter = new MonthAxisValueFormatter(mChart, dayList);
        } else {
            xAxisFormatter = new MyXValueFormatter(mChart, monthDateList);
        }
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        if (isNew) {
            xAxis.setLabelCount(7);
        } else {
            xAxis.setLabelCount(6);
        }
        xAxis.setAxisLineWidth(1);
        // Centering places each month label under the middle of its bar group rather than at the
        // group's left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        // The left axis hides its labels and the right axis is disabled, so bar values are read
        // only from the labels drawn above the bars.
        leftAxis.setValueFormatter(new CustomFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setAxisLineWidth(1);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Styles a single-series chart and attaches a new MonthAxisValueFormatter over the current
     * dayList. It runs on every response so each chart picks up that response's dates, before
     * setBarData fills it.
     */
    private void setBarChart(BarChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setHighlightFullBarEnabled(false);
        // 设置不可点击
        mChart.setTouchEnabled(false);

        // Value labels stay visible while fewer than eight bars are on screen, which covers a
        // seven-entry series.
        mChart.setMaxVisibleValueCount(8);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleEnabled(false);


        // barChart3 also takes its axis labels from dayList, which comes from housinglist even
        // though its bar values come from outofroomlist.
        IAxisValueFormatter xAxisFormatter = new MonthAxisValueFormatter(mChart, dayList);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(8);
        xAxis.setAxisLineWidth(1);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(1);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

    }

    /**
     * 柱子上的数值取整显示，轴标签不显示
     */
    private class CustomFormatter implements IValueFormatter, IAxisValueFormatter {

        private DecimalFormat mFormat;

        public CustomFormatter() {
            mFormat = new DecimalFormat("###");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return mFormat.format(Math.abs(value));
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return "";
        }
    }

    /**
     * 设置 组合柱状图
     */
    private void setgBarChartDate(BarChart mChart, int groupCount, ArrayList<String> list, ArrayList<String> list2) {
        // With two bars per group the group width is 2 × (0.333 + 0.001) + 0.333 = 1.001, so the x
        // axis below runs from 0 to 6.006 for six groups and each group fills about one unit.
        float groupSpace = 0.333f;
        float barSpace = 0.001f; // 每个单位的x轴上的柱子之间的空隙
        float barWidth = 0.333f;
        int startYear = 0;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        for (int i = startYear; i < list.size(); i++) {
            float val1, val2;
            // "0" and "" become 0; any other text goes through Float.valueOf, which throws
            // NumberFormatException on non-numeric text. list2 must have at least as many entries
            // as list.
            if (!list.get(i).equals("0") && !list.get(i).equals("")) {
                val1 = Float.valueOf(list.get(i));
            } else {
                val1 = 0f;
            }
            if (!list2.get(i).equals("0") && !list2.get(i).equals("")) {
                val2 = Float.valueOf(list2.get(i));
            } else {
                val2 = 0f;
            }
            yVals1.add(new BarEntry(i, val1));
            yVals2.add(new BarEntry(i, val2));
        }
        BarDataSet set1, set2;
        // On later calls the existing two data sets are reused: only their values are replaced and
        // the chart is told to recompute. Labels, colors and the formatter are therefore set only
        // on the first fill.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            switch (mChart.getId()) {
                // barChart1 pairs the new-rent and renewal series in orange and blue; any other
                // chart, here gBarChart, pairs new-intake and let-out series in green and blue.
                case R.id.barChart1:
                    set1 = new BarDataSet(yVals1, "新租");
                    set1.setColors(TOTAL_COLOR_3);
                    set2 = new BarDataSet(yVals2, "续租");
                    set2.setColors(TOTAL_COLOR_4);
                    break;
                default:
                    set1 = new BarDataSet(yVals1, "新收房");
                    set1.setColors(TOTAL_COLOR_1);
                    set2 = new BarDataSet(yVals2, "出房");
                    set2.setColors(TOTAL_COLOR_2);
                    break;
            }

            // 创建一个数据集的数据对象
            BarData data = new BarData(set1, set2);
            if (mChart.getId() == R.id.barChart1) {
                Clog.log("设置显示值");
            }

            data.setValueFormatter(new CustomFormatter()); // custom
            data.setValueTypeface(mTfLight);
            // 设置数据
            mChart.setData(data);
        }
        mChart.getData().setValueTextSize(10f);

        // Bar width must be set before getGroupWidth is read, and groupBars must run after the
        // axis range is set, so that the groups start at x = 0 and fit inside 0 to 6.006.
        mChart.getBarData().setBarWidth(barWidth);
        mChart.getXAxis().setAxisMinimum(startYear);
        mChart.getXAxis().setAxisMaximum(startYear + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
        mChart.groupBars(startYear, groupSpace, barSpace);

        mChart.animateY(1500);
        mChart.invalidate();
    }


    /**
     * 网络请求数据
     */
    private void getDateFormNet() {
        // Each call builds a new parameter set from the current user's company and user ids plus
        // the current query mode. Math.random in the URL makes every request URL different.
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());

        params.put("changequery", remindChange);
        params.put("changequeryid", remindid);
        // PostUtil receives the parameters with the current time in milliseconds and a
        // 32-character random string from RandomUtils.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), null);
        Core.getKJHttp().post(App.siteUrl + "AppHostingReportTotalControllerNew/findperformanceTotal.action?n=" + Math.random(), params, getback);
    }

    private HttpCallBack getback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("开始：" + App.siteUrl + "AppHostingReportTotalControllerNew/findperformanceTotal.action" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            ArrayList<String> plist1 = new ArrayList<>();
            ArrayList<String> plist2 = new ArrayList<>();
            ArrayList<String> plist3 = new ArrayList<>();
            ArrayList<String> plist4 = new ArrayList<>();
            Gson gson = new Gson();
            // The body is read twice: Gson maps it for the two single-series charts, and
            // JSONObject reads it for the text, the switch and the grouped charts. A null bean
            // only skips the first part.
            StatictisResult bean = gson.fromJson(t, StatictisResult.class);
            if (bean != null) {
                list5.clear();
                list6.clear();
                dayList.clear();
                for (int j = 0; j < bean.outofroomlist.size(); j++) {
                    list5.add(bean.outofroomlist.get(j).count);
                }
                for (int i = 0; i < bean.housinglist.size(); i++) {
                    // Each housinglist entry supplies both an axis date for dayList and a count
                    // for list6, so the two stay index-aligned.
                    dayList.add(bean.housinglist.get(i).tallytime);
                    list6.add(bean.housinglist.get(i).count);
                }

                // 出房业绩 柱子
                setBarChart(barChart3);
                setBarChart(barChart4);
                setBarData(barChart3, (ArrayList<String>) list5);
                setBarData(barChart4, (ArrayList<String>) list6);
            }
            Clog.log("结果：" + t);
            try {
                JSONObject object = new JSONObject(t);
                // optString returns "" for a missing key, so a response without query leaves the
                // switch unchecked and sends an empty mode next time.
                remindChange = object.optString("query");
                remindid = object.optString("queryid");
                if (remindChange.equals("ctime")) {
                    switchView.setChecked(true);
                } else {
                    switchView.setChecked(false);
                }
                // Counts are shown with unit suffixes, 间 for rooms and 套 for whole units, in the
                // order out, in, deposit, equipment.
                tvtoday1.setText(object.optString("today1") + "间");
                tvtoday2.setText(object.optString("today2") + "套");
                tvtoday3.setText(object.optString("today3") + "间");
                tvtoday4.setText(object.optString("today4") + "套");
                tvmonth1.setText(object.optString("month1") + "间");
                tvmonth2.setText(object.optString("month2") + "套");
                tvmonth3.setText(object.optString("month3") + "间");
                tvmonth4.setText(object.optString("month4") + "套");

                // getJSONArray throws JSONException when a key is missing, which drops into the
                // catch: the loading view is hidden and a network error toast is shown, so the
                // grouped charts keep their previous data.
                JSONArray tenantsSix = object.getJSONArray("tenantsSix");
                JSONArray tenantsContinuSix = object.getJSONArray("tenantsContinuSix");
                JSONArray HousingSix = object.getJSONArray("HousingSix");
                JSONArray HousingContinueSix = object.getJSONArray("HousingContinueSix");

                for (int i = 0; i < tenantsSix.length(); i++) {
                    plist1.add(tenantsSix.optString(i));
                }
                for (int i = 0; i < tenantsContinuSix.length(); i++) {
                    plist2.add(tenantsContinuSix.optString(i));
                }
                for (int i = 0; i < HousingSix.length(); i++) {
                    plist3.add(HousingSix.optString(i));
                }
                for (int i = 0; i < HousingContinueSix.length(); i++) {
                    plist4.add(HousingContinueSix.optString(i));
                }
                loadingView.showCont();
                // HousingSix and HousingContinueSix feed the upper grouped chart; tenantsSix and
                // tenantsContinuSix feed barChart1. Each call passes six groups, matching the six
                // month labels.
                setgBarChartDate(gBarChart, 6, plist3, plist4); //上面的
                setgBarChartDate(barChart1, 6, plist1, plist2); //下面的
            } catch (JSONException e) {
                e.printStackTrace();
                loadingView.showCont();
                Ctoast.showNetWrong();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);

            // On a failed request the loading view is still dismissed so the page is not left
            // waiting.
            loadingView.showCont();
            Ctoast.showNetWrong();
        }
    };

    /**
     * 设置单组柱状图数据
     */
    private void setBarData(BarChart mChart, ArrayList<String> peopleList) {
        // Every entry goes through Float.parseFloat, so an empty or non-numeric count throws here,
        // unlike setgBarChartDate, which maps "0" and "" to zero.
        ArrayList<BarEntry> xList = new ArrayList<>();
        for (int i = 0; i < peopleList.size(); i++) {
            float val = Float.parseFloat(peopleList.get(i));
            Clog.log("VAL:" + val);
            xList.add(new BarEntry(i, val));
        }
        BarDataSet set1;
        // On later calls only the values of the existing data set change, keeping the label,
        // colors, 0.4 bar width and formatter from the first fill.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(xList);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(xList, "");
            // A chart other than barChart3 or barChart4 keeps the unlabeled set with the library's
            // default colors.
            if (mChart.getId() == R.id.barChart3) {// 出房业绩下
                set1 = new BarDataSet(xList, "出房业绩");
                set1.setColors(TOTAL_COLOR_5);
            } else if (mChart.getId() == R.id.barChart4) {// 收房业绩 下
                set1 = new BarDataSet(xList, "收房业绩");
                set1.setColors(TOTAL_COLOR_6);
            }
            //柱子上显示的样式
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.4f);
            Clog.log("设置 显示格式");
            data.setValueFormatter(new CustomFormatter()); // custom
            mChart.setData(data);
        }
        mChart.animateY(1800);
        mChart.invalidate();
    }

    /**
     * Maps an x value to one of up to seven labels copied from the list at construction; later
     * changes to that list are not seen.
     */
    class MonthAxisValueFormatter implements IAxisValueFormatter {

        protected String[] mtitle = new String[7];
        private BarLineChartBase<?> chart;
        private Calendar calendar;

        public MonthAxisValueFormatter(BarLineChartBase<?> chart, List<String> list) {
            this.chart = chart;
            for (int i = 0; i < list.size(); i++) {
                // The list must hold at most seven entries, since mtitle has a fixed length of
                // seven.
                mtitle[i] = list.get(i).toString();
            }
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates toward zero, e.g. 2.6 gives index 2. Indices 7 and above give
            // "暂无", and slots the list did not fill return null.
            int mvalue = (int) value;
            return mvalue < 7 ? mtitle[mvalue] : "暂无";
        }
    }
}
