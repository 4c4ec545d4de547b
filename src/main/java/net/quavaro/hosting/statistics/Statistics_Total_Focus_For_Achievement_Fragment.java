/*
 * Shows the focus performance statistics: six text counters and four bar charts, all filled from
 * one POST to findperformanceTotal.action. onCreateView builds six month labels, binds the views,
 * styles gBarChart and barChart1, then sends the request. The shared callback getback reads each
 * response twice: with Gson for the barChart3/barChart4 values and their day labels, and with
 * JSONObject for the counters, the switch state and the gBarChart/barChart1 series. query and
 * queryid from each response are kept in remindChange and remindsetid and sent back with the next
 * request, and setRemindChange stores a new query and requests again at once.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 统计页面中的重点关注的业绩Fragment
 */
public class Statistics_Total_Focus_For_Achievement_Fragment extends FragmentBase {

    /**
     * Replaced on each getDateFormNet call and kept here so onPreStart can log the parameters of
     * the request in flight.
     */
    private HttpParams params;
    /**
     * Assigned from outside this class; onSuccess calls setChecked on it, so it must be set before
     * the first response arrives.
     */
    public SwitchView switchView;

    private TextView tvtoday1;
    private TextView tvtoday2;
    private TextView tvtoday3;

    private TextView tvmonth1, tvmonth2, tvmonth3, nowxu, nowout, nowin2;

    private BarChart gBarChart, barChart1, barChart3, barChart4;
    private Typeface mTfLight;

    private Resources re;

    private String chooseMonth;
    private LoadingView loadingView;

    /**
     * Each palette is one color followed by five copies of a second one. MPAndroidChart picks a
     * bar's color as colors[index % length], so the bar at x=0 gets the first color, x=1..5 the
     * second, and x=6 would wrap back to the first.
     */
    private final int[] TOTAL_COLOR_1 = {rgb("#7ac387"), rgb("#b6eec0"),
            rgb("#b6eec0"), rgb("#b6eec0"), rgb("#b6eec0"), rgb("#b6eec0")};
    private final int[] TOTAL_COLOR_2 = {rgb("#099fde"), rgb("#8fd3f0"),
            rgb("#8fd3f0"), rgb("#8fd3f0"), rgb("#8fd3f0"), rgb("#8fd3f0")};
    private final int[] TOTAL_COLOR_3 = {rgb("#f99540"), rgb("#fdd3b0"),
            rgb("#fdd3b0"), rgb("#fdd3b0"), rgb("#fdd3b0"), rgb("#fdd3b0")};
    private final int[] TOTAL_COLOR_4 = {rgb("#5984d3"), rgb("#a7c5fb"),
            rgb("#a7c5fb"), rgb("#a7c5fb"), rgb("#a7c5fb"), rgb("#a7c5fb")};

    private ArrayList<TextView> mTvList = new ArrayList<>();
    private ArrayList<TextView> mCurList = new ArrayList<>();

    /**
     * Six "MM月" labels, index 0 being the current month; it feeds chooseMonth and the x axis of
     * gBarChart and barChart1.
     */
    private ArrayList<String> monthDateList = new ArrayList<>();

    private ArrayList<String> numList1 = new ArrayList<>();
    private ArrayList<String> perList1 = new ArrayList<>();
    private ArrayList<String> numList2 = new ArrayList<>();
    private ArrayList<String> perList2 = new ArrayList<>();

    View view;
    /**
     * Sent as changequery/changequeryid and overwritten by query/queryid from every successful
     * response, so each request echoes the server's last answer; the value "ctime" turns
     * switchView on.
     */
    public String remindChange = "";
    public String remindsetid = "";

    /**
     * Refilled by the Gson half of onSuccess: dayList holds the x labels for barChart3/barChart4,
     * list5 and list4 their bar values.
     */
    private ArrayList<String> dayList = new ArrayList<>();
    private List<String> list5 = new ArrayList<>();
    private List<String> list4 = new ArrayList<>();

    /**
     * Only valid after onCreateView, because the response handler writes to loadingView and to the
     * views that initView binds.
     */
    public void setRemindChange(String remindChange) {
        this.remindChange = remindChange;
        getDateFormNet();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.statistics_total_focus_for_achievement_fragment, null);
        loadingView = new LoadingView(App.getInstance().getApplicationContext(), this, view);
        re = getResources();
        // Loaded before the setgBarChart calls below, which hand mTfLight to the axes.
        mTfLight = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Light.ttf");
        // Must run before initView, which reads monthDateList.get(0) and would throw on an empty
        // list, and before setgBarChart, which gives the list to the x-axis formatter.
        setMonthDate();

        initView();
        setgBarChart(gBarChart);
        setgBarChart(barChart1);

        loadingView.showCont();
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
        tvmonth1 = (TextView) view.findViewById(R.id.monthOut);
        tvmonth2 = (TextView) view.findViewById(R.id.monthIn);
        tvmonth3 = (TextView) view.findViewById(R.id.monthD);
        nowout = (TextView) view.findViewById(R.id.nowout);
        nowin2 = (TextView) view.findViewById(R.id.nowin2);
        nowxu = (TextView) view.findViewById(R.id.nowxu);


        // The three listeners differ only in title and type ("0", "2", "3"); each opens
        // Activity_Achievement_GetToday with pageType "focus" so that screen lists the matching
        // detail.
        nowout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("activityName", "今日新出房");
                bundle.putString("type", "0");
                bundle.putString("pageType", "focus");

                Intent intent = new Intent(mActivity, Activity_Achievement_GetToday.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        nowin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("activityName", "今日新收定");
                bundle.putString("type", "2");
                bundle.putString("pageType", "focus");

                Intent intent = new Intent(mActivity, Activity_Achievement_GetToday.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        nowxu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("activityName", "今日新续租");
                bundle.putString("type", "3");
                bundle.putString("pageType", "focus");

                Intent intent = new Intent(mActivity, Activity_Achievement_GetToday.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Copies labels by position, so mTvList must not hold more entries than monthDateList's
        // six.
        for (int i = 0; i < mTvList.size(); i++) {
            mTvList.get(i).setText(monthDateList.get(i));
        }

        // The selection starts at index 0, the current month.
        chooseMonth = monthDateList.get(0);
    }

    /**
     * Walks back one month per step from today; if the current month is March the list becomes
     * 03月, 02月, 01月, 12月, 11月, 10月.
     */
    private void setMonthDate() {
        SimpleDateFormat matter = new SimpleDateFormat("MM月");

        for (int i = 0; i < 6; i++) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            // Calendar.add clamps the day of month, so on the 31st, stepping back into a 30-day
            // month still lands inside that month and the label stays correct.
            calendar.add(Calendar.MONTH, -i);

            date = calendar.getTime();

            monthDateList.add(matter.format(date));

            Clog.log(matter.format(date));


        }
    }

    /**
     * 将字符串转化成int类型的RGB
     * @param hex
     * @return
     */
    public static int rgb(String hex) {
        // Parsed as a long before narrowing; for "#7ac387" the value is 0x7AC387, giving r=0x7A
        // (122), g=0xC3 (195), b=0x87 (135).
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        // Color.rgb always yields an opaque color; the masks discard any alpha byte an eight-digit
        // input would carry.
        return Color.rgb(r, g, b);
    }


    /**
     * Styles gBarChart and barChart1: touch and legend off, right axis off, left axis from zero
     * with hidden labels, and x labels taken from monthDateList through MyXValueFormatter.
     */
    private void setgBarChart(BarChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);         //设置x轴和y轴能否同时缩放，默认是否
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);                    //是否显示表格颜色
        mChart.setMaxVisibleValueCount(13);                  //设置x轴上每个点对应多少条数据，超过以后，柱子上或者点上不显示数值
        mChart.setDrawValueAboveBar(true);                  //数值显示在线的上面
        mChart.setHighlightFullBarEnabled(false);
        mChart.setTouchEnabled(false);

        //modify the legend ...
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();

        IAxisValueFormatter xAxisFormatter = new MyXValueFormatter(mChart, monthDateList);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);         //设置x轴显示的位置
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        // Entries sit at whole x positions, so a granularity of 1 keeps exactly one label per bar.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);                    //设置x轴上想要显示的坐标点个数，前提是能全部显示，否则坐标点位置会偏移
        xAxis.setAxisLineWidth(1);
        xAxis.setCenterAxisLabels(false);          //设置是否居中显示名称
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setValueFormatter(new Statistics_Total_Focus_For_Achievement_Fragment.CustomFormatter());
        leftAxis.setDrawGridLines(false);           //设置y轴方向上是否绘制网格线
        leftAxis.setDrawLabels(false);            //设置y轴上是否绘制坐标刻度
        leftAxis.setAxisLineWidth(1);            //设置y轴上刻度线的宽度

        // Bars grow from a zero baseline; value text shows absolute values through
        // CustomFormatter.
        leftAxis.setAxisMinimum(0);


        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setEnabled(false);        //设置图表右边的y轴禁用
    }

    /**
     * Turns server strings into bars at x = 0, 1, 2...: ["5", "", "0", "2.5"] becomes heights 5,
     * 0, 0, 2.5. "0" and "" both map to 0, while any other non-numeric string makes Float.valueOf
     * throw NumberFormatException.
     */
    private void setgBarChartDate(BarChart mChart, ArrayList<String> list1) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        float barWidth = 0.4f;
        int start = 0;

        for (int i = start; i < list1.size(); i++) {
            float f1 = 0;
            if (!((list1.get(i).equals("0")) || (list1.get(i).equals("")))) {
                f1 = Float.valueOf(list1.get(i));
            }

            yVals1.add(new BarEntry(i, f1));
        }


        // On later responses the existing data set only has its entries replaced, so its colors,
        // label and bar width stay. notifyDataChanged recomputes the data's min/max, then the
        // chart's notifyDataSetChanged recomputes the axes from them.
        if (mChart.getData() != null && ((BarData) mChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            set1.setValues(yVals1);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            // Chosen by view id: barChart1 gets TOTAL_COLOR_4, and every other chart, gBarChart
            // included, gets TOTAL_COLOR_2.
            if (mChart.getId() == R.id.barChart1) {
                set1 = new BarDataSet(yVals1, "新出房");
                set1.setColors(TOTAL_COLOR_4);
                BarData data = new BarData(set1);
                Clog.log("设置显示值");
                data.setValueFormatter(new CustomFormatter());
                data.setValueTypeface(mTfLight);
                mChart.setData(data);
            } else {
                set1 = new BarDataSet(yVals1, "租客续租");
                set1.setColors(TOTAL_COLOR_2);
                BarData data = new BarData(set1);
                data.setValueFormatter(new CustomFormatter());
                data.setValueTypeface(mTfLight);
                mChart.setData(data);
            }


            ((BarData) mChart.getData()).setValueTextSize(10f);
            // A width of 0.4 on a one-unit x step leaves a gap between bars; it is set only when
            // the data is first built.
            mChart.getBarData().setBarWidth(barWidth);
        }

        // The rise animation replays on every refresh, not only the first.
        mChart.animateY(1500);
        mChart.invalidate();

    }

    /**
     * Copies the labels into a fixed seven-slot array when constructed, so the list may hold at
     * most seven entries (more throws ArrayIndexOutOfBoundsException), and later changes to the
     * list are not seen.
     */
    class MonthAxisValueFormatter implements IAxisValueFormatter {

        protected String[] mtitle = new String[7];
        private Calendar calendar;
        private BarLineChartBase<?> chart;

        public MonthAxisValueFormatter(BarLineChartBase<?> chart, List<String> list) {
            this.chart = chart;
            for (int i = 0; i < list.size(); i++) {
                mtitle[i] = list.get(i).toString();
            }
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The axis value is truncated to an index: 2.0 gives mtitle[2]. Indices below the
            // list's size return its label, the unfilled slots up to 6 return null, and 7 or more
            // return "暂无".
            int mvalue = (int) value;
            if (mvalue < 7) {
                return mtitle[mvalue];
            } else {
                return "暂无";
            }
        }
    }


    /**
     * Rebuilds params on each call from the current user's company and user ids plus the last
     * query pair; the random n parameter makes every request URL different.
     */
    private void getDateFormNet() {
        params = new HttpParams();
        params.put("companyid", Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("changequery", remindChange);
        params.put("changequeryid", remindsetid);
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        Core.getKJHttp().post(App.siteUrl + "AppFocusReportTotalControllerNew/findperformanceTotal.action?" + "n=" + Math.random(), params, getback);
    }

    /**
     * One callback serves every request, so if two requests overlap, whichever response arrives
     * last decides what is shown.
     */
    private HttpCallBack getback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();

            Clog.log("开始：" + App.siteUrl + "AppFocusReportTotalControllerNew/findperformanceTotal.action" + params.getUrlParams().toString());
        }


        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);

            ArrayList<String> list1 = new ArrayList<>();
            ArrayList<String> list3 = new ArrayList<>();

            // 使用Gson方式
            Gson gson = new Gson();
            // A null result, as Gson gives for an empty body, skips the barChart3/barChart4
            // update, but the JSONObject half below still runs.
            StatictisResult result = gson.fromJson(t, StatictisResult.class);
            if (result != null) {
                // Cleared before refilling so entries from an earlier, longer response don't
                // linger.
                list5.clear();
                list4.clear();
                dayList.clear();
                for (int j = 0; j < result.outofroomlist.size(); j++) {
                    list5.add(result.outofroomlist.get(j).count);
                }

                // Labels and values are filled in the same loop, so label i always belongs to bar
                // i.
                for (int i = 0; i < result.housinglist.size(); i++) {
                    dayList.add(result.housinglist.get(i).tallytime);
                    list4.add(result.housinglist.get(i).count);
                }


                // Must follow the refill of dayList, since setBarChart builds a new
                // MonthAxisValueFormatter that copies the labels at construction.
                setBarChart(barChart3);
                setBarChart(barChart4);
                // These casts hold because both fields are created as ArrayList.
                setBarData(barChart3, (ArrayList<String>) list5);
                setBarData(barChart4, (ArrayList<String>) list4);

            }


            Clog.log("结果：" + t);

            JSONObject object;
            try {
                object = new JSONObject(t);

                // optString gives "" for a missing key, so the equals check below cannot throw and
                // an empty pair is what the next request sends.
                remindChange = object.optString("query");
                remindsetid = object.optString("queryid");

                if (remindChange.equals("ctime")) {
                    switchView.setChecked(true);
                } else {
                    switchView.setChecked(false);
                }


                // A missing key leaves only the unit suffix in the counter.
                tvtoday1.setText(object.optString("today1") + "间");
                tvtoday2.setText(object.optString("today2") + "套");
                tvtoday3.setText(object.optString("today3") + "间");
                tvmonth1.setText(object.optString("month1") + "间");
                tvmonth2.setText(object.optString("month2") + "套");
                tvmonth3.setText(object.optString("month3") + "间");

                JSONArray arr1 = object.getJSONArray("tenantsSix");
                JSONArray arr3 = object.getJSONArray("tenantsContinuSix");

                // arr1 and arr3 come from getJSONArray, which throws JSONException when the key is
                // absent, so a response without tenantsSix or tenantsContinuSix leaves the charts as they were.
                for (int i = 0; i < arr1.length(); i++) {
                    list1.add(arr1.optString(i));
                }

                for (int i = 0; i < arr3.length(); i++) {
                    list3.add(arr3.optString(i));
                }

                // Dismisses the loading state before the charts are redrawn.
                loadingView.showCont();

                // tenantsContinuSix feeds gBarChart and tenantsSix feeds barChart1.
                setgBarChartDate(gBarChart, list3);
                setgBarChartDate(barChart1, list1);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // On failure only the loading state and a toast change; counters and charts keep their
            // previous values.
            loadingView.showCont();
            Ctoast.showNetWrong();
        }
    };

    /**
     * Serves both as the bar value formatter and as the left-axis formatter.
     */
    private class CustomFormatter implements
            IValueFormatter, IAxisValueFormatter {

        private DecimalFormat mFormat;

        public CustomFormatter() {
            // The pattern has no fraction digits, so values are rounded to whole numbers with
            // DecimalFormat's default HALF_EVEN rounding and no grouping.
            mFormat = new DecimalFormat("###");
        }

        /**
         * Examples: 3.6 becomes "4", -2 becomes "2", and 2.5 becomes "2" under half-even rounding.
         */
        @Override
        public String getFormattedValue(float value, Entry entry,
                                        int dataSetIndex, ViewPortHandler viewPortHandler) {
            //转换为整数
            return mFormat.format(Math.abs(value));
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Blanks every left-axis label.
            return "";
        }

    }


    /**
     * Styles barChart3/barChart4 and runs on every successful response; x labels come from the
     * current dayList.
     */
    private void setBarChart(BarChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);         //设置x轴和y轴能否同时缩放，默认是否
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);                    //是否显示表格颜色
        mChart.setMaxVisibleValueCount(8);                  //设置x轴上每个点对应多少条数据，超过以后，柱子上或者点上不显示数值
        mChart.setDrawValueAboveBar(true);                  //数值显示在线的上面
        mChart.setHighlightFullBarEnabled(false);
        mChart.setTouchEnabled(false);

        //modify the legend ...
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        IAxisValueFormatter xAxisFormatter = new MonthAxisValueFormatter(mChart, dayList);

        XAxis xAxis = mChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);         //设置x轴显示的位置
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(8);                    //设置x轴上想要显示的坐标点个数，前提是能全部显示，否则坐标点位置会偏移
        xAxis.setAxisLineWidth(1);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setDrawLabels(false);            //设置y轴上是否绘制坐标刻度
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(1);            //设置y轴上刻度线的宽度

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15% headroom above the tallest bar so the value text above it stays inside the
        // chart.
        leftAxis.setSpaceTop(15);
        leftAxis.setAxisMinimum(0);


        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setEnabled(false);        //设置图表右边的y轴禁用

    }

    /**
     * Unlike setgBarChartDate there is no special case: an empty string makes Float.parseFloat
     * throw NumberFormatException and a null count throws NullPointerException, so every count
     * must be a numeric string.
     */
    private void setBarData(BarChart mChart, ArrayList<String> peopleList) {

        ArrayList<BarEntry> xList = new ArrayList<>();
        for (int i = 0; i < peopleList.size(); i++) {
            float val = Float.parseFloat(peopleList.get(i));
            Clog.log("VAL:" + val);
            xList.add(new BarEntry(i, val));
        }


        if (mChart.getData() != null &&
                ((BarData) mChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) mChart.getData()).getDataSetByIndex(0);
            set1.setValues(xList);
            ((BarData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            // This placeholder is replaced for barChart3 and barChart4; any other chart keeps an
            // unlabeled set in default colors.
            BarDataSet set1 = new BarDataSet(xList, "");
            if (mChart.getId() == R.id.barChart3) {
                set1 = new BarDataSet(xList, "出房业绩");
                set1.setColors(TOTAL_COLOR_3);
            } else if (mChart.getId() == R.id.barChart4){
                set1 = new BarDataSet(xList, "收房业绩");
                set1.setColors(TOTAL_COLOR_1);
            }

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1); // add the datasets


            // create a data object with the datasets
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(mTfLight);
            // The 0.4 bar width and the value settings apply only when the data is first built;
            // later refreshes reuse them.
            data.setBarWidth(0.4f);
            Clog.log("设置 显示格式");
            data.setValueFormatter(new CustomFormatter());
            // set data
            mChart.setData(data);

        }

        // Like the other charts, this animation replays on every refresh.
        mChart.animateY(1800);
        mChart.invalidate();

    }

}
