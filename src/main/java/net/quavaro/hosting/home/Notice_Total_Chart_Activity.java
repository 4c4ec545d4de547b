/*
 * Shows reminder statistics as three pie charts, two bar charts and rows of amount and percentage
 * labels, all filled from one POST to findRemindTotal. initView wires the widgets, starts the
 * fetch and styles the empty charts; callback parses the reply into parallel six-item string lists
 * and passes them to setData and setBarData. The isNormal mode is restored from SharedPreferences
 * and changed through the header button and popup list. It decides which sections are visible,
 * which pageType is sent and whether the landlord data is drawn. The fields value and id1 are
 * carried between requests: the server's reply overwrites them and the next fetch sends them back.
 * The reminder buttons open Notice_Main_Activity with a bundle built from fields that each click
 * sets.
 */
package net.quavaro.hosting.home;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.LoadingView_Act;
import net.quavaro.hosting.common.MyAxisValueFormatter;
import net.quavaro.hosting.common.MyCustomValueFormatter;
import net.quavaro.hosting.common.SwitchView;
import net.quavaro.hosting.statistics.Bean.PopupwindowInfo;
import net.quavaro.hosting.statistics.Item_Select_Listener;
import net.quavaro.hosting.statistics.PopupwindowAdapter;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.view.OnSelectHeadButtonListener;
import net.quavaro.hosting.view.SelectHeadButton;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Notice_Total_Chart_Activity extends ActivityBase {
    /**
     * Rebuilt by each request method. The onPreStart logs in both callbacks read whichever
     * HttpParams instance was assigned most recently.
     */
    private HttpParams params;
    private SwitchView notice_switch;
    private BarChart barChart,barChart2;
    private Typeface mTfLight;
    private PieChart pieChart1,pieChart2,pieChart3;
    private SelectHeadButton chageBtn;
    private LinearLayout ll_landlord,ll_owner;
    private RecyclerView rv;
    private PopupwindowAdapter adapter;
    private List<PopupwindowInfo> listpop;
    /**
     * Mode flag. True sends pageType "housing" and shows ll_landlord and ll_owner; false sends
     * "focus" and hides them. Saved under key "isNormal" by saveAction.
     */
    private boolean isNormal;
    private LoadingView_Act loadingView;
    private SharedPreferences spf;
    /**
     * remindType1, tag and flag are set together by each reminder button just before startActivity
     * copies them into the bundle.
     */
    private String remindType1="";
    private String tag = "";
    private String flag="";
    /**
     * value is sent as remindChange and id1 as remindid. Both start empty on the first fetch, the
     * switch sets value to "0" or "1", and every successful reply overwrites both.
     */
    private String value="";private String id1="";
    /**
     * Bar colours are applied in entry order, so bar 0 gets the first colour and bars 1 to 5 get
     * the repeated second one.
     */
    private final int[] NOTICE_MATERIAL_COLORS = new int[]{
            rgb("#099fde"), rgb("#8fd3f0"), rgb("#8fd3f0"), rgb("#8fd3f0"), rgb("#8fd3f0"), rgb("#8fd3f0")
    };//合同统计颜色集

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_total_chart_activity);
        // Must run before initView, because initView starts a fetch whose first step is
        // loadingView.showLoad().
        loadingView = new LoadingView_Act(App.getInstance().getApplicationContext(), this, getWindow().getDecorView());
        // Loaded before initView so the chart styling methods and setData find a non-null
        // typeface.
        mTfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        initView();
    }
    /**
     * Parses the hex digits after removing '#' as a long, casts to int and masks out each byte,
     * for example "#123456" gives r=0x12=18, g=0x34=52, b=0x56=86. Any alpha byte is dropped, and
     * text that is not hex throws NumberFormatException.
     */
    public static int rgb(String hex) {
        int color = (int)Long.parseLong(hex.replace("#", ""), 16);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }
    private void initView(){
        pieChart1=(PieChart) findViewById(R.id.pieChart1);
        pieChart2=(PieChart) findViewById(R.id.pieChart2);
        pieChart3=(PieChart) findViewById(R.id.pieChart3);
        barChart=(BarChart) findViewById(R.id.barChart1);
        barChart2=(BarChart) findViewById(R.id.barChart2);
        chageBtn=(SelectHeadButton)findViewById(R.id.editbtn);
        notice_switch=(SwitchView)findViewById(R.id.notice_switch);
        ImageView backbtn=(ImageView)findViewById(R.id.backbtn);
        ImageView rentbtn=(ImageView)findViewById(R.id.rentNotice);
        ImageView landlordNotice=(ImageView)findViewById(R.id.landlordNotice);
        ImageView debtbtn=(ImageView)findViewById(R.id.debtNotice);
        ImageView outbtn=(ImageView)findViewById(R.id.outNotice);
        ImageView outbtn1=(ImageView)findViewById(R.id.outNotice1);
        ll_landlord=(LinearLayout)findViewById(R.id.ll_landlord);
        ll_owner=(LinearLayout)findViewById(R.id.ll_owner);
        // When nothing has been saved yet the mode defaults to true.
        spf=getSharedPreferences("isNormal_qft",MODE_PRIVATE);
        isNormal=spf.getBoolean("isNormal",true);
        // Both sections always share the same visibility, matching the mode.
        if (isNormal){
            ll_landlord.setVisibility(View.VISIBLE);
            ll_owner.setVisibility(View.VISIBLE);
        }else {
            ll_owner.setVisibility(View.GONE);
            ll_landlord.setVisibility(View.GONE);
        }
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rv=(RecyclerView)findViewById(R.id.rv);
        listpop=new ArrayList<>();
        // The two popup entries mark the current mode as selected, so exactly one of them is
        // flagged.
        listpop.add(new PopupwindowInfo("分散式",isNormal,"分散式"));
        listpop.add(new PopupwindowInfo("集中式",!isNormal,"集中式"));
        // Row 0 selects mode true and any other row selects false. isNormal is set before
        // saveAction and before getTotalDateFromNet, so both the saved flag and the pageType match
        // the new choice.
        adapter=new PopupwindowAdapter(listpop,this, new Item_Select_Listener() {
            @Override
            public void selectItem(int position) {
                rv.setVisibility(View.GONE);
                chageBtn.changeTitle(listpop.get(position).getValue());
                if (position==0){
                    isNormal=true;
                    ll_landlord.setVisibility(View.VISIBLE);
                    ll_owner.setVisibility(View.VISIBLE);
                    saveAction();
                }else {
                    isNormal=false;
                    ll_landlord.setVisibility(View.GONE);
                    ll_owner.setVisibility(View.GONE);
                    saveAction();
                }
                getTotalDateFromNet();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The title starts as the label of the saved mode. The popup list is shown when the button
        // reports isdown false and hidden when it reports true.
        chageBtn.init(this, isNormal?"分散式":"集中式" , new OnSelectHeadButtonListener() {
            @Override
            public void onDismiss(boolean isdown) {
                if (isdown){
                    rv.setVisibility(View.GONE);
                }else {
                    rv.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each reminder button sets all three fields, so no value is left over from an earlier
        // click: rent uses tag "1", debt tag "0", landlord rent tag "2", and the two checkout
        // buttons use flag "1" and "2".
        rentbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindType1="rent";
                tag="1";
                flag="0";
                startActivity();
            }
        });
        debtbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindType1="debt";
                tag="0";
                flag="0";
                startActivity();
            }
        });
        landlordNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindType1="rent";
                tag="2";
                flag="0";
                startActivity();
            }
        });
        outbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindType1="checkout";
                flag="1";
                tag="0";
                startActivity();
            }
        });
        outbtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindType1="checkout";
                flag="2";
                tag="0";
                startActivity();
            }
        });
        notice_switch.setString("按有效开始时间算", "按应付/应收时间算");
        // Position 1 maps to value "1" and any other position to "0". The refetch then sends that
        // value as remindChange.
        notice_switch.setmOnSwitchListener(new SwitchView.onSwitchListener() {
            @Override
            public void onSwitch(int position, String elsect_name) {
                if (position==1){
                    value="1";
                }else {
                    value="0";
                }
                getTotalDateFromNet();
            }
        });
        // The fetch starts before the charts are styled. The styling only sets chart options and
        // does not touch the data that the callback later sets.
        getTotalDateFromNet();
        setPieChart(pieChart1);
        setPieChart(pieChart2);
        setPieChart(pieChart3);
        setBarChart(barChart);
        setBarChart(barChart2);
    }

    /**
     * Copies the current button fields and the mode into the bundle under keys of the same names.
     */
    private void startActivity(){
        Bundle bundle=new Bundle();
        bundle.putString("remindType1",remindType1);
        bundle.putBoolean("isNormal",isNormal);
        bundle.putString("tag",tag);
        bundle.putString("flag",flag);
        Clog.log(remindType1+"        "+isNormal);
        ActUtil.add_activity(this, Notice_Main_Activity.class, bundle, 1, false, 7);
    }

    /**
     * Styling only, with no data. Touch, zoom, the legend and the right axis are off. The left
     * axis draws no labels and starts at 0 with 15% headroom. Granularity 1 keeps the x labels on
     * whole indices, which MyAxisValueFormatter turns into text.
     */
    private   void setBarChart(BarChart mChart){
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.getDescription().setEnabled(false);

        // if more than 7 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(7);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);//双击不缩放
        mChart.setScaleEnabled(false);
        IAxisValueFormatter xAxisFormatter = new MyAxisValueFormatter(mChart);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTfLight);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setAxisLineWidth(1f);
        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(mTfLight);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Reads exactly the first six strings, each of which must parse as an int, or a
     * NumberFormatException escapes. Index i becomes the bar's x position, so entry 0 is the
     * leftmost bar.
     */
    private void setBarData(BarChart mChart,ArrayList<String> peopleList){
        ArrayList<BarEntry> xList = new ArrayList<BarEntry>();;
        int val;
        for (int i = 0; i < 6; i++) {
            val=Integer.valueOf(peopleList.get(i));
            Clog.log("VAL:"+val);
            BarEntry barEntry = new BarEntry(i,val);
            xList.add(barEntry);
        }
        // Once a chart has data, later calls only swap the values into the existing set and notify
        // the chart. The colours, bar width 0.4 and value formatter set on the first call are
        // kept.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(xList);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(xList, "当前租客合同到期分析图");
            set1.setColors(NOTICE_MATERIAL_COLORS);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(mTfLight);
            data.setBarWidth(0.4f);
            Clog.log("设置 显示格式");
            data.setValueFormatter(new MyCustomValueFormatter());
            mChart.setData(data);
        }
        // The Y animation replays on every refresh, including refreshes that only change the
        // values.
        mChart.animateY(1800);
        mChart.invalidate();
    }

    /**
     * Styling only. Percent mode is off, so slice sizes are the raw numbers from perList. Labels
     * and legend are hidden, and the hole radius equals the transparent circle radius.
     */
    private void setPieChart(PieChart pieChart) {
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setCenterTextTypeface(mTfLight);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleRadius(75f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        //设置初始是否可以旋转
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setDrawSliceText(false);//不显示扇形区域的TEXT
        pieChart.setDrawEntryLabels(false);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Builds count slices from perList. Whatever count is, both list and perList need at least six
     * entries, because the label block reads indices 0 to 5.
     */
    private void setData(int count, PieChart pieChart,String totalMoney,ArrayList<String> list,ArrayList<String> perList) {
        float percent;
        pieChart.setCenterText(generateCenterSpannableText(totalMoney));
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (int i = 0; i < count; i++) {
            // A "0" string gives a zero slice. Any other string must parse as a float, or
            // Float.valueOf throws.
            if (perList.get(i).equals("0")){
                percent=0;
            }else {
                percent=Float.valueOf(perList.get(i));
            }
            entries.add(new PieEntry(percent, ""));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The branch is picked by view id. pieChart1 and the final else branch, reached here by
        // pieChart3, share one palette, while pieChart2 has its own. Each branch also fills its
        // own six amount labels ("元" suffix) and six percentage labels ("%" suffix).
        if (pieChart.getId()==R.id.pieChart1){
            colors.add(rgb("#7460ee"));
            colors.add(rgb("#11a0f8"));
            colors.add(rgb("#7ace4c"));
            colors.add(rgb("#ffbb44"));
            colors.add(rgb("#0096a6"));
            colors.add(rgb("#f33155"));
            ((TextView)findViewById(R.id.money1)).setText(list.get(0)+"元");
            ((TextView)findViewById(R.id.money2)).setText(list.get(1)+"元");
            ((TextView)findViewById(R.id.money3)).setText(list.get(2)+"元");
            ((TextView)findViewById(R.id.money4)).setText(list.get(3)+"元");
            ((TextView)findViewById(R.id.money5)).setText(list.get(4)+"元");
            ((TextView)findViewById(R.id.money6)).setText(list.get(5)+"元");

            ((TextView)findViewById(R.id.num1)).setText(perList.get(0)+"%");
            ((TextView)findViewById(R.id.num2)).setText(perList.get(1)+"%");
            ((TextView)findViewById(R.id.num3)).setText(perList.get(2)+"%");
            ((TextView)findViewById(R.id.num4)).setText(perList.get(3)+"%");
            ((TextView)findViewById(R.id.num5)).setText(perList.get(4)+"%");
            ((TextView)findViewById(R.id.num6)).setText(perList.get(5)+"%");
        }else if (pieChart.getId()==R.id.pieChart2){
            colors.add(rgb("#d6dde1"));
            colors.add(rgb("#3dc490"));
            colors.add(rgb("#fad537"));
            colors.add(rgb("#1ac3d3"));
            colors.add(rgb("#f4ab4f"));
            colors.add(rgb("#fd797b"));
            ((TextView)findViewById(R.id.dmoney1)).setText(list.get(0)+"元");
            ((TextView)findViewById(R.id.dmoney2)).setText(list.get(1)+"元");
            ((TextView)findViewById(R.id.dmoney3)).setText(list.get(2)+"元");
            ((TextView)findViewById(R.id.dmoney4)).setText(list.get(3)+"元");
            ((TextView)findViewById(R.id.dmoney5)).setText(list.get(4)+"元");
            ((TextView)findViewById(R.id.dmoney6)).setText(list.get(5)+"元");

            ((TextView)findViewById(R.id.dnum1)).setText(perList.get(0)+"%");
            ((TextView)findViewById(R.id.dnum2)).setText(perList.get(1)+"%");
            ((TextView)findViewById(R.id.dnum3)).setText(perList.get(2)+"%");
            ((TextView)findViewById(R.id.dnum4)).setText(perList.get(3)+"%");
            ((TextView)findViewById(R.id.dnum5)).setText(perList.get(4)+"%");
            ((TextView)findViewById(R.id.dnum6)).setText(perList.get(5)+"%");
        }else {
            colors.add(rgb("#7460ee"));
            colors.add(rgb("#11a0f8"));
            colors.add(rgb("#7ace4c"));
            colors.add(rgb("#ffbb44"));
            colors.add(rgb("#0096a6"));
            colors.add(rgb("#f33155"));
            ((TextView)findViewById(R.id.cmoney1)).setText(list.get(0)+"元");
            ((TextView)findViewById(R.id.cmoney2)).setText(list.get(1)+"元");
            ((TextView)findViewById(R.id.cmoney3)).setText(list.get(2)+"元");
            ((TextView)findViewById(R.id.cmoney4)).setText(list.get(3)+"元");
            ((TextView)findViewById(R.id.cmoney5)).setText(list.get(4)+"元");
            ((TextView)findViewById(R.id.cmoney6)).setText(list.get(5)+"元");

            ((TextView)findViewById(R.id.cnum1)).setText(perList.get(0)+"%");
            ((TextView)findViewById(R.id.cnum2)).setText(perList.get(1)+"%");
            ((TextView)findViewById(R.id.cnum3)).setText(perList.get(2)+"%");
            ((TextView)findViewById(R.id.cnum4)).setText(perList.get(3)+"%");
            ((TextView)findViewById(R.id.cnum5)).setText(perList.get(4)+"%");
            ((TextView)findViewById(R.id.cnum6)).setText(perList.get(5)+"%");
        }
        // Appended after the six branch colours, so with six slices the colours are used in branch
        // order.
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // The value text is made transparent, so the formatted slice values are never visible. The
        // amounts and percentages are shown only in the label views.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.TRANSPARENT);
        data.setValueTypeface(mTfLight);
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * The text is a four-character caption, a newline at index 4, then the currency sign and the
     * amount starting at index 5. The spans shrink and grey the caption (0 to 4) and bold the
     * amount part (5 to end). For money "1200" the length is 10, so the bold span covers indices 5
     * to 10.
     */
    private SpannableString generateCenterSpannableText(String money) {
        SpannableString s = new SpannableString("未缴总额\n￥"+money);
        s.setSpan(new RelativeSizeSpan(0.8f), 0, 4, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 4, 0);
        s.setSpan(new RelativeSizeSpan(1f), 5, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 5, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 5, s.length(), 0);
        return s;
    }

    /**
     * apply() writes asynchronously, and the saved flag is read back as the starting mode in the
     * next initView.
     */
    private void saveAction(){
        SharedPreferences.Editor editor=spf.edit();
        editor.putBoolean("isNormal",isNormal);
        editor.apply();
    }

    /**
     * Handles the findRemindTotal reply and draws every chart from it.
     */
    private HttpCallBack callback=new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("统计:" + App.siteUrl + "AppHostingRemindController/findRemindTotal.action?n=1" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Clog.log("统计：" + response);
            // The lists are parallel: positions 0 to 5 hold the sum0, sum1, sum4, sum8, sum11 and
            // sum16 keys (or the matching percent or number keys). Those positions map to label
            // rows 1 to 6 and to bars 0 to 5.
            String debtmoney=""; String paymoney=""; String lanlordmoney="";;
            ArrayList<String> incomeList=new ArrayList<>();
            ArrayList<String> percentList=new ArrayList<>();
            ArrayList<String> incomeList1=new ArrayList<>();;ArrayList<String> incomeList2=new ArrayList<>();;
            ArrayList<String> percentList1=new ArrayList<>();ArrayList<String> percentList2=new ArrayList<>();;
            ArrayList<String> peopleList=new ArrayList<>();
            ArrayList<String> peopleList2=new ArrayList<>();;
            try {
                JSONObject object=new JSONObject(response);
                // Both fields are overwritten with the server's strings, so value no longer holds
                // the switch's "0"/"1" until the switch is moved again. The next fetch sends these
                // strings back.
                id1=object.optString("remindsetid");
                value=object.optString("remindSetVal");
                // Only the exact string "payDate" leaves the switch unchecked. Any other value,
                // including a missing key (which optString returns as ""), checks it.
                if ("payDate".equals(value)){
                    notice_switch.setChecked(false);
                }else{
                    notice_switch.setChecked(true);
                }
                // The income, debt and checkout objects are dereferenced without a null check.
                // Only the JSONException from parsing is caught below.
                JSONObject income=object.optJSONObject("income");
                paymoney=income.optString("sumPayMoney");
                incomeList.add(0,income.optString("sum0"));
                incomeList.add(1,income.optString("sum1"));
                incomeList.add(2,income.optString("sum4"));
                incomeList.add(3,income.optString("sum8"));
                incomeList.add(4,income.optString("sum11"));
                incomeList.add(5,income.optString("sum16"));
                percentList.add(income.optString("percent0"));
                percentList.add(income.optString("percent1"));
                percentList.add(income.optString("percent4"));
                percentList.add(income.optString("percent8"));
                percentList.add(income.optString("percent11"));
                percentList.add(income.optString("percent16"));
                JSONObject debt=object.optJSONObject("debt");
                debtmoney=debt.optString("sumdebtMoney");
                incomeList1.add(0,debt.optString("sum0"));
                incomeList1.add(1,debt.optString("sum1"));
                incomeList1.add(2,debt.optString("sum4"));
                incomeList1.add(3,debt.optString("sum8"));
                incomeList1.add(4,debt.optString("sum11"));
                incomeList1.add(5,debt.optString("sum16"));
                percentList1.add(debt.optString("percent0"));
                percentList1.add(debt.optString("percent1"));
                percentList1.add(debt.optString("percent4"));
                percentList1.add(debt.optString("percent8"));
                percentList1.add(debt.optString("percent11"));
                percentList1.add(debt.optString("percent16"));
                // Landlord data is read only in mode true and only when the reply contains it.
                // When it does, numberjson must also be present, because it is dereferenced
                // directly.
                if (isNormal && object.optJSONObject("landlord")!=null){
                    JSONObject lanlord=object.optJSONObject("landlord");
                    lanlordmoney=lanlord.optString("sumlandlordpayMoney");
                    incomeList2.add(0,lanlord.optString("sum0"));
                    incomeList2.add(1,lanlord.optString("sum1"));
                    incomeList2.add(2,lanlord.optString("sum4"));
                    incomeList2.add(3,lanlord.optString("sum8"));
                    incomeList2.add(4,lanlord.optString("sum11"));
                    incomeList2.add(5,lanlord.optString("sum16"));
                    percentList2.add(lanlord.optString("percent0"));
                    percentList2.add(lanlord.optString("percent1"));
                    percentList2.add(lanlord.optString("percent4"));
                    percentList2.add(lanlord.optString("percent8"));
                    percentList2.add(lanlord.optString("percent11"));
                    percentList2.add(lanlord.optString("percent16"));

                    JSONObject numberjson=object.optJSONObject("numberjson");
                    peopleList2.add(0,numberjson.optString("number0"));
                    peopleList2.add(1,numberjson.optString("number1"));
                    peopleList2.add(2,numberjson.optString("number4"));
                    peopleList2.add(3,numberjson.optString("number8"));
                    peopleList2.add(4,numberjson.optString("number11"));
                    peopleList2.add(5,numberjson.optString("number16"));
                }
                JSONObject checkout=object.optJSONObject("checkout");
                peopleList.add(0,checkout.optString("sum0"));
                peopleList.add(1,checkout.optString("sum1"));
                peopleList.add(2,checkout.optString("sum4"));
                peopleList.add(3,checkout.optString("sum8"));
                peopleList.add(4,checkout.optString("sum11"));
                peopleList.add(5,checkout.optString("sum16"));
            } catch (JSONException e) {
                // On a parse error the charts keep whatever they showed before, and only the
                // loading view is cleared.
                e.printStackTrace();
                Ctoast.show("读取数据出错！", Toast.LENGTH_SHORT);
                loadingView.showCont();
                return;
            }
            // Runs after a successful parse; a parse error also replaces the loading view with
            // the content before returning.
            loadingView.showCont();
            // Income fills pieChart1, debt fills pieChart2, and the checkout counts fill barChart.
            setData(6,pieChart1,paymoney,incomeList,percentList);
            pieChart1.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            setData(6,pieChart2,debtmoney,incomeList1,percentList1);
            pieChart2.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            setBarData(barChart,peopleList);
            // The third pie and the second bar chart update only when landlord lists were filled.
            // Otherwise they keep their previous data.
            if (isNormal && !incomeList2.isEmpty()){
                setData(6,pieChart3,lanlordmoney,incomeList2,percentList2);
                pieChart3.animateY(1400, Easing.EasingOption.EaseInOutQuad);
                setBarData(barChart2,peopleList2);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // Clearing the loading view here as well means a failed request does not leave the
            // loading state on screen.
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
            loadingView.showCont();
        }
    };

    /**
     * Handles the remindSet reply. Status 0 triggers a full refetch, and any other status shows
     * the server's msg.
     */
    private HttpCallBack saveBackchangeAction = new HttpCallBack() {

        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("开始保存:" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Clog.log("保存结果" + response);
            // Dismissed on both success and failure to pair with loadingShow.show() in
            // changeAction.
            loadingShow.dismiss();
            try {
                JSONObject object = new JSONObject(response);
                if (object.optInt("status") == 0) {
                    getTotalDateFromNet();
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loadingShow.dismiss();
        }
    };

    /**
     * Each call builds a fresh params object, has PostUtil fill it with a timestamp first, and
     * then adds the user, company, reminder fields and the pageType for the current mode.
     */
    private void getTotalDateFromNet(){
        loadingView.showLoad();
        params=new HttpParams();
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        params.put("userid", Find_User_Company_Utils.FindUser().getUserid());
        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("remindChange",value);
        params.put("remindid",id1);
        Clog.log(value+"     *******");
        Clog.log("post   isNormal："+isNormal);
        if (isNormal)params.put("pageType","housing");
        else params.put("pageType","focus");
        // Math.random() in the n query makes each request URL differ. The reply always goes to
        // callback.
        Core.getKJHttp().post(App.siteUrl + "AppHostingRemindController/findRemindTotal.action?n=" + Math.random(), params, callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the current id1 and value to remindSet. Its reply goes to saveBackchangeAction, which
     * refetches the totals on status 0.
     */
    private void changeAction(){
        loadingShow.show();
        params=new HttpParams();
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", null);
        params.put("companyid",Find_User_Company_Utils.FindUser().getCompanyid());
        params.put("id1",id1);
        params.put("remindSetVal",""+value);
        Core.getKJHttp().post(App.siteUrl + "AppConfigSetController/remindSet.action?n=" + Math.random(), params, saveBackchangeAction);
    }
}
