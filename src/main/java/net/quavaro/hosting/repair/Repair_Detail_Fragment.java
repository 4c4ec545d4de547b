/*
 * Shows one repair work order, or a cleaning order when an "eventtype" argument is given. onCreate
 * inflates the layout once, loads the duty and visit-result dictionaries and wires the click
 * handlers. onCreateView then reads the order id and calls getCont, whose result fills every
 * section and stores the ids, image URLs and flags that later clicks read. Receiving the order
 * goes through a confirm dialog and a POST; on success the callback reloads the detail and sets
 * ischange, which the back button reports to the hosting activity with result code 7. Adding
 * progress, return visits and image viewing each start another activity with the stored values.
 */
package net.quavaro.hosting.repair;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.AdapterPic;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.ImgShowActivity;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.repair.Bean.RepairCompleteBean;
import net.quavaro.hosting.repair.Bean.RepairDetailBean;
import net.quavaro.hosting.repair.Bean.RepairProgressBean;
import net.quavaro.hosting.repair.Bean.VisitBean;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.PostUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Fragment that builds its view tree once in onCreate and hands the same LoadingView root back
 * from every onCreateView call.
 */
public class Repair_Detail_Fragment extends FragmentBase {
    /**
     * Root inflated in onCreate without a parent. Every findViewById in this class except those in
     * showCompleteProgress searches it.
     */
    private View view;
    private String msg = "";
    /**
     * Order id, read from the "id" argument in onCreateView. It is sent with the detail and
     * receive requests and echoed in the result intent.
     */
    public String id = "";
    private LoadingView loadingView;
    /*维修内容*/
    private CircleImageView head;
    private TextView repairEvent;
    private TextView respectTime;
    private TextView resbon;
    private TextView cusPhone;
    private TextView tvphone;
    private TextView getEvent;
    private TextView backEvent;
    private TextView adress;
    private TextView taskFrom;
    private TextView postMan;
    private TextView reciveMan;
    private TextView tvstatus;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView getimg;
    private ImageView visitimg;
    private LinearLayout imgLayout;
    private LinearLayout backLayout;
    private TextView backText;
    private TextView backName;
    private LinearLayout visitLayout;

    private LinearLayout getLayout;
    private LinearLayout tvcall;
    private TextView tvpublish;

    private ImageView imgBack;
    private Resources resources;
    private Repair_Detail_Adapter thisAdapter;
    private ArrayList<RepairProgressBean> progressArr;

    /**
     * Parallel lists from the "duty" dictionary: index i of dutyValue holds the code and index i
     * of dutyArr the display name used for it.
     */
    private ArrayList<String> dutyArr = new ArrayList<String>();
    private ArrayList<String> dutyValue = new ArrayList<String>();

    /**
     * Parallel name and value lists from the "visit_result" dictionary, filled by fillcont.
     */
    private ArrayList<String> arr = new ArrayList<String>();
    private ArrayList<String> arrValue = new ArrayList<String>();

    private TextView title_repair;
    private int status;
    private int isGet;  //是否已经领取，1 是已经领取，0是未领取
    private UserEntity user;
    private int isHide = 0;
    private String maintainManId = "";
    /**
     * The four image URLs from the last detail response, with null stored as "". The two image
     * click handlers pair them as 1 with 2 and 3 with 4.
     */
    private String url1 = "";
    private String url2 = "";
    private String url3 = "";
    private String url4 = "";
    /**
     * Set only after a successful receive; the back button turns it into the "ok" result.
     */
    public boolean ischange = false;
    private String eventtype = "";
    private TextView address_tv;
    private TextView remark_tv;
    private TextView addProgress;   //添加进展
    private int isDone = -1;  //1已交差，0没交差
    private String maintainTypeStatus;
    private ViewGroup costContainer; //费用类布局
    private ViewGroup finishPicContainer; //完成照片布局
    private TextView hintCost;
    private TextView hintProgress;
    /**
     * One parameter set reused by every receive request, so each put overwrites the value left by
     * the previous attempt.
     */
    private HttpParams params;
    private CustomHeightListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here rather than in onCreateView so that the view survives view recreation;
        // onCreateView only reattaches it.
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(
                R.layout.repair_detail_fragment, null);
        costContainer = (ViewGroup) view.findViewById(R.id.cost_container);
        finishPicContainer = (ViewGroup) view.findViewById(R.id.finish_pic_container);
        imgBack = (ImageView) view.findViewById(R.id.backbtn);
        title_repair = (TextView) view.findViewById(R.id.title_repair);
        address_tv = (TextView) view.findViewById(R.id.address_tv);
        remark_tv = (TextView) view.findViewById(R.id.remark_tv);
        hintProgress = (TextView) view.findViewById(R.id.hint_progress);
        hintCost = (TextView) view.findViewById(R.id.hint_cost);
        // getArguments() must be non-null here, since it is used without a check. The same bundle
        // must also carry "id" for onCreateView.
        Bundle bundle = getArguments();
        // A non-empty "eventtype" switches the labels to the cleaning wording and hides the
        // parts-cost line. The value is also forwarded to the return-visit screen.
        if (bundle.getString("eventtype") != null && !bundle.getString("eventtype").equals("")) {
            setTitle_repair("保洁");
            eventtype = bundle.getString("eventtype");
            address_tv.setText("保洁地址：");
            remark_tv.setText(R.string.remark);
            hintCost.setText("保洁费用");
            hintProgress.setText("保洁进度");
            (view.findViewById(R.id.cost_parts_tv)).setVisibility(View.GONE);
        }
        params = new HttpParams();
        resources = App.getInstance().getResources();
        loadingView = new LoadingView(mContext, this, view);
        // The stored user supplies the company id and user id for both requests, so it must exist
        // before getCont runs.
        user = Find_User_Company_Utils.FindUser();
        // Back sets result code 7 with "result" = "ok" if the order was received in this session,
        // or "" otherwise, then finishes the host activity.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ischange) {
                    putMsgBack("ok");
                } else {
                    putMsgBack("");
                }
                getActivity().finish();
            }
        });
        // The progress list shares progressArr with its adapter; readProgressFromJson refills that
        // same list.
        listView = (CustomHeightListView) view.findViewById(R.id.progressList);
        listView.setVisibility(View.VISIBLE);
        progressArr = new ArrayList<>();
        addProgress = (TextView) view.findViewById(R.id.addprogress);
        thisAdapter = new Repair_Detail_Adapter(progressArr, "repair");
        listView.setAdapter(thisAdapter);
        addProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isDone starts at -1 and becomes 1 either from the detail response or when a
                // completion report is shown. Only the value 1 blocks adding progress.
                if (isDone == 1) {
                    Ctoast.show("已交差了，不能再添加进展", Toast.LENGTH_LONG);
                } else {
                    Clog.log("-----添加进展");
                    AddRepairProgressActivity.launch(getActivity(), maintainManId, maintainTypeStatus);
                }
            }
        });
        // The dictionaries are loaded before getCont can run in onCreateView, so the duty lookup
        // in onResult always finds dutyValue filled.
        fillcont();
        setDuty();
        intView();
        SetButton.setView(imgBack, App.getInstance().getApplicationContext(), R.color.blue_base,
                R.color.bottomTxtHighLight);
    }

    public void setTitle_repair(String name) {
        title_repair.setText(name);
    }

    /**
     * Only stores the result on the host activity; the caller finishes it. The intent carries the
     * result string and the current order id.
     */
    public void putMsgBack(String result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("id", id);
        getActivity().setResult(7, intent);
    }

    /**
     * 处理维修里的进度列表
     */
    public void readProgressFromJson(List<RepairProgressBean> endList) {
        // The list is cleared first, so a null or empty endList leaves it empty. The adapter is
        // refreshed only when at least one entry was copied.
        progressArr.clear();
        if (endList != null && endList.size() > 0) {
            for (RepairProgressBean endbean : endList) {
                progressArr.add(endbean);
            }
            thisAdapter.refresh(progressArr);
        }

    }


    /**
     * 处理回访结果
     */
    public void readVistFromJson(VisitBean vistBean) {
        // Nothing changes unless the visitor name is present. A visit with a name but no result
        // text hides the result block. A visit with a result shows it, labels the row as visited
        // and makes the row unclickable.
        if (vistBean != null && !TextUtils.isEmpty(vistBean.getVisitname())) {
            backText.setText(vistBean.getVisitresult());
            backName.setText(vistBean.getVisitname() + " " + Ctime.getTimestampToString(vistBean.getVisittime()));
            if (TextUtils.isEmpty(vistBean.getVisitresult())) {
                backLayout.setVisibility(View.GONE);
            } else {
                backLayout.setVisibility(View.VISIBLE);
                visitLayout.setClickable(false);
                backEvent.setText("已回访");
            }
        }
    }

    /**
     * 处理回访结果
     */
    public void readVistFromJson(String result) {
        // An empty string is skipped. Any parse failure is only printed, which leaves the visit
        // section as getCont set it.
        if (!"".equals(result)) {
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                // Gson maps the JSON onto VisitBean, and the object overload then applies its own
                // name and result checks.
                VisitBean bean = gson.fromJson(result, VisitBean.class);
                readVistFromJson(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the detail widgets and attaches the call, receive, visit and image click handlers.
     * It runs from onCreate, before any data arrives, so handlers read fields that getCont fills
     * later.
     */
    private void intView() {
        head = (CircleImageView) view.findViewById(R.id.head);
        repairEvent = (TextView) view.findViewById(R.id.content);
        respectTime = (TextView) view.findViewById(R.id.expectTime);
        resbon = (TextView) view.findViewById(R.id.duty);
        cusPhone = (TextView) view.findViewById(R.id.phone);
        tvphone = (TextView) view.findViewById(R.id.cPhone);
        getEvent = (TextView) view.findViewById(R.id.getEvent);
        backEvent = (TextView) view.findViewById(R.id.backEvent);
        getLayout = (LinearLayout) view.findViewById(R.id.getLayout);
        visitLayout = (LinearLayout) view.findViewById(R.id.visitLayout);
        backLayout = (LinearLayout) view.findViewById(R.id.backLayout);
        backText = (TextView) view.findViewById(R.id.backContent);
        backName = (TextView) view.findViewById(R.id.backname);
        tvcall = (LinearLayout) view.findViewById(R.id.callPhone);
        adress = (TextView) view.findViewById(R.id.adress);
        taskFrom = (TextView) view.findViewById(R.id.come);
        postMan = (TextView) view.findViewById(R.id.cName);
        reciveMan = (TextView) view.findViewById(R.id.name);
        tvstatus = (TextView) view.findViewById(R.id.status);
        img1 = (ImageView) view.findViewById(R.id.img1);
        img2 = (ImageView) view.findViewById(R.id.img2);
        img3 = (ImageView) view.findViewById(R.id.img3);
        getimg = (ImageView) view.findViewById(R.id.getimg);
        visitimg = (ImageView) view.findViewById(R.id.visitimg);
        imgLayout = (LinearLayout) view.findViewById(R.id.imgLayout);
        tvpublish = (TextView) view.findViewById(R.id.publish);
        tvcall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The number is taken from the phone label at click time. Nothing happens while it
                // is still empty, before the detail has loaded.
                if (!cusPhone.getText().toString().equals("")) {
                    Intent i1 = new Intent();
                    // ACTION_CALL dials straight away rather than opening the dialer, which on
                    // Android needs the CALL_PHONE permission.
                    i1.setAction("android.intent.action.CALL");
                    i1.addCategory("android.intent.category.DEFAULT");
                    i1.setData(Uri.parse("tel:" + cusPhone.getText().toString()));
                    getActivity().startActivity(i1);
                }
            }
        });
        getLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The receive action is allowed only when the user's authority list contains the
                // receive path. Otherwise the user only gets a "no permission" toast.
                if (!Find_Auth_Utils.findAuthById("/housing_MaintainController/get_maintain.action")) {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                } else {
                    getEventPost();
                }

            }
        });
        visitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Find_Auth_Utils.findAuthById("/housingMaintainVisitController/visitpage.action")) {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                } else {
                    // The return-visit screen receives the order's server id from the last detail
                    // response and the event type from the arguments.
                    Bundle ba = new Bundle();
                    ba.putString("maintainManId", maintainManId);
                    ba.putString("eventtype", eventtype);
                    ActUtil.add_activity(getActivity(), RePair_Return_Visit_Activity.class,
                            ba, 1, true, 11);
                }
            }
        });
        // The viewer gets a comma-joined URL list with the tapped image first. When url1 or url2
        // is set, that pair is used; otherwise url3 and url4 are. Example: url1 "a" and url2 "b"
        // give "a,b" here, while img2 gives "b,a".
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                if (!"".equals(url1) || !"".equals(url2)) {
                    if (!"".equals(url2)) {
                        url = url1 + "," + url2;
                    } else {
                        url = url1;
                    }
                } else if (!"".equals(url4)) {
                    url = url3 + "," + url4;
                } else {
                    url = url3;
                }
                bigImage(url);
            }
        });
        // Mirror of img1's handler with the pair reversed, so url2 (or url4) leads. Example: only
        // url3 "c" and url4 "d" give "d,c".
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                if (!"".equals(url1) || !"".equals(url2)) {
                    if (!"".equals(url1)) {
                        url = url2 + "," + url1;
                    } else {
                        url = url2;
                    }
                } else if (!"".equals(url3)) {
                    url = url4 + "," + url3;
                } else {
                    url = url4;
                }
                bigImage(url);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        // A View can have only one parent, and the same loading view is returned on each call.
        // Detaching it from the parent of an earlier view tree avoids the exception the framework
        // throws when a parented view is added again.
        ViewGroup tparent = (ViewGroup) loadingView.getView().getParent();
        if (tparent != null)
            tparent.removeView(loadingView.getView());
        // The id is read here, before getCont, because the request and later posts send it.
        id = getArguments().getString("id");

        Clog.log("oncreateView");
        getCont();
        return loadingView.getView();
    }

    /**
     * Opens the image viewer on the comma-joined list, starting at page 0.
     */
    private void bigImage(String imgurl) {
        Clog.log("放大图片");
        Bundle bundle = new Bundle();
        bundle.putString("image", imgurl);
        bundle.putInt("nowpage", 0);
        ActUtil.add_activity(getActivity(), ImgShowActivity.class,
                bundle, 6, false, 0);
    }

    @Override
    protected void getCont() {
        // Shows the loading state, then requests the order detail. On error only the content is
        // hidden and a toast is shown. On success every section is repopulated, so calling this
        // again (as the receive callback does) refreshes the screen.
        loadingView.showLoad();
        // The value array holds the order id, the user's company id and two role paths joined by
        // "&". It is listed in the same order as the names "id", "companyid" and "roleUrl" that
        // follow it.
        new BaseRequest<RepairDetailBean>().send(new TypeToken<RepairDetailBean>() {
        }, Config.REPAIR_DETAILS, "", new BaseRequest.ResultCallback<RepairDetailBean>() {
            @Override
            public void onError(String errorMsg) {
                loadingView.hideCont();
                Ctoast.show("数据错误",Toast.LENGTH_SHORT);
            }
            @Override
            public void onResult(RepairDetailBean bean) {
                loadingView.showCont();
                // These two values are kept for the add-progress button, which blocks on isDone ==
                // 1 and passes maintainTypeStatus on.
                isDone = bean.getIsDone();
                maintainTypeStatus = bean.getMaintainTypeStatus();
                // url1/url2 take priority; url3/url4 are shown only when both url1 and url2 are
                // empty. Example: url1 and url2 empty, url3 "x", url4 empty → the strip is shown,
                // img1 loads x with the size suffix and img2 is hidden.
                if (TextUtils.isEmpty(bean.getUrl1()) && TextUtils.isEmpty(bean.getUrl2())) {
                    imgLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(bean.getUrl3()) && TextUtils.isEmpty(bean.getUrl4())) {
                        imgLayout.setVisibility(View.GONE);
                    } else {
                        imgLayout.setVisibility(View.VISIBLE);
                        // Thumbnail side = (screen width − 2 × padding5 − 3) / 4 in integer
                        // pixels. Example: width 1080 and padding5 of 10 px give (1080 − 20 − 3) /
                        // 4 = 1057 / 4 = 264.
                        int itemWith = (App.getInstance().width - 2 * (int) resources
                                .getDimension(R.dimen.padding5) - 3) / 4;
                        img1.setLayoutParams(new LinearLayout.LayoutParams(itemWith, itemWith));
                        img2.setLayoutParams(new LinearLayout.LayoutParams(itemWith, itemWith));
                        // img3 gets a fixed width from padding10 and the same height as the
                        // thumbnails.
                        img3.setLayoutParams(new LinearLayout.LayoutParams(
                                (int) resources.getDimension(R.dimen.padding10), itemWith));
                        img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        img2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The side length is appended to each image URL as a size suffix. With 264
                        // this yields "@264w_264h_100Q.jpg".
                        String ss = "@" + itemWith + "w_" + itemWith + "h_100Q.jpg";
                        if (!TextUtils.isEmpty(bean.getUrl3())) {
                            Core.getKJBitmap().display(img1, bean.getUrl3() + ss);
                        } else {
                            img1.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(bean.getUrl4())) {
                            Core.getKJBitmap().display(img2, bean.getUrl4() + ss);
                        } else {
                            img2.setVisibility(View.GONE);
                        }
                    }
                } else {
                    imgLayout.setVisibility(View.VISIBLE);
                    int itemWith = (App.getInstance().width - 2 * (int) resources
                            .getDimension(R.dimen.padding5) - 3) / 4;
                    img1.setLayoutParams(new LinearLayout.LayoutParams(itemWith, itemWith));
                    img2.setLayoutParams(new LinearLayout.LayoutParams(itemWith, itemWith));
                    img3.setLayoutParams(new LinearLayout.LayoutParams(
                            (int) resources.getDimension(R.dimen.padding10), itemWith));
                    img1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    String ss = "@" + itemWith + "w_" + itemWith + "h_100Q.jpg";
                    if (!TextUtils.isEmpty(bean.getUrl1())) {
                        Core.getKJBitmap().display(img1, bean.getUrl1() + ss);
                    } else {
                        img1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(bean.getUrl2())) {
                        Core.getKJBitmap().display(img2, bean.getUrl2() + ss);
                    } else {
                        img2.setVisibility(View.GONE);
                    }
                }
                maintainManId = bean.getId();
                // Nulls become "" so the click handlers can use "".equals and never join the word
                // "null" into a URL list.
                url1 = bean.getUrl1() == null ? "" : bean.getUrl1();
                url2 = bean.getUrl2() == null ? "" : bean.getUrl2();
                url3 = bean.getUrl3() == null ? "" : bean.getUrl3();
                url4 = bean.getUrl4() == null ? "" : bean.getUrl4();
                repairEvent.setText(bean.getMaintaiinContent());
                // The avatar uses the same URL suffix built from the logo_size dimension, with a
                // default head image supplied to the loader.
                if (!TextUtils.isEmpty(bean.getHeadPhoto())) {
                    String stringBuffer = bean.getHeadPhoto();
                    int h = (int) App.getInstance().getApplicationContext().getResources()
                            .getDimension(R.dimen.logo_size);
                    String ss = "@" + h + "w_" + h + "h_100Q.jpg";
                    new Core.Builder().view(head).url(stringBuffer + ss)
                            .loadBitmapRes(R.drawable.defult_head).doTask();
                }
                respectTime.setText(bean.getExpectedTime());
                adress.setText(bean.getAddress());
                postMan.setText(bean.getClientName());
                tvpublish.setText(bean.getRegisterName() + "【"+ Ctime.getTimestampToString(bean.getMaintaiinTime())+"】");
                reciveMan.setText(bean.getMaintainMan());
                // The status label checks isGet first. "1" there means not yet received, shown in
                // red. Otherwise isVisit "1" means in progress, also red, and anything else is
                // shown as completed.
                if ("1".equals(bean.getIsGet())) {
                    tvstatus.setText("未领取");
                    tvstatus.setTextColor(resources.getColor(R.color.goout_red));
                } else if ("1".equals(bean.getIsVisit())) {
                    tvstatus.setText("进行中...");
                    tvstatus.setTextColor(resources.getColor(R.color.goout_red));
                } else {
                    tvstatus.setText("已完成");
                    tvstatus.setTextColor(resources
                            .getColor(R.color.light_bule_backgroud));
                }
                Clog.log("维修来源==" + bean.getMaintaintype());
                // The task source is matched against the "clear_type" dictionary by value. The
                // last matching entry sets the text, and with no match the label keeps its old
                // text.
                ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("clear_type");
                for (int n = 0; n < tmpDicArr.size(); n++) {
                    DictEntity tmpEntity = tmpDicArr.get(n);
                    if (bean.getMaintaintype() != null && bean.getMaintaintype().equals(tmpEntity.getDivalue())) {
                        taskFrom.setText(tmpEntity.getDiname());
                    }
                }
                cusPhone.setText(bean.getClientTelphone());
                tvphone.setText(bean.getClientTelphone());
                // The duty code is mapped to its display name through the parallel lists. With no
                // match the label is left unchanged.
                String duty = bean.getLiabilityAttribution();
                for (int i = 0; i < dutyValue.size(); i++) {
                    if (dutyValue.get(i).equals(duty)) {
                        resbon.setText(dutyArr.get(i));
                    }
                }
                Clog.log("测试领取 "+bean.getIsGet());
                // Inverts the server flag into the field's convention: the server's "1" (not
                // received) becomes isGet 0, and any other value becomes 1.
                if (bean.getIsGet().equals("1")) {
                    isGet = 0;
                }else {
                    isGet = 1;
                }

                // Must run after isGet is set above, since it only reads that field.
                showReceiveOrProgress();

                // isVisit "1" means no visit yet: the row stays clickable so the visit screen can
                // be opened. Any other value shows the visited state and fills the result block
                // from the response's visit data.
                if (bean.getIsVisit().equals("1")) {
                    backEvent.setText("未回访");
                    visitLayout.setClickable(true);
                    backLayout.setVisibility(View.GONE);
                    visitimg.setImageResource(R.mipmap.repair_not_visit);
                } else {
                    backEvent.setText("已回访");
                    visitLayout.setClickable(false);
                    backLayout.setVisibility(View.VISIBLE);
                    visitimg.setImageResource(R.mipmap.repair_visit);
                    readVistFromJson(bean.getVisit());
                }

                // Progress entries are always refreshed from the response, even for orders not yet
                // received.
                readProgressFromJson(bean.getEndList());
                // The completion section is filled only for finished orders. Passing null for any
                // other order makes showCompleteProgress hide the cost and photo blocks.
                showCompleteProgress(bean.getIsDone() == 1 ? bean.getCompleteList() : null);
            }
        }, new String[]{id, user.getCompanyid(),
                "/housing_MaintainController/maintainShow.action&/housingMaintainVisitController/visitshow.action"},
                "id", "companyid", "roleUrl");
    }

    /**
     * 是否显示领取，还是进度条
     * isGet=1是已经领取
     * isGet=0是没有领取
     */
    public void showReceiveOrProgress() {
        // Exactly one of the two is visible: the receive row when the order is not received, or
        // the progress section when it is.
        if (isGet == 1) {
            getLayout.setVisibility(View.GONE);
            view.findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);
        } else {
            getLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.progressLayout).setVisibility(View.GONE);
        }
    }

    /**
     * 显示完成报告，收租客费用，采购配件费用，以及完成照片
     */
    public void showCompleteProgress(RepairCompleteBean completeBean) {
        // A completion bean counts only when it carries an id, and showing it also forces isDone
        // to 1. These lookups search the host activity's view hierarchy, so the fragment view must
        // already be attached.
        if (completeBean != null && !TextUtils.isEmpty(completeBean.getId())) {
            isDone = 1;
            costContainer.setVisibility(View.VISIBLE);
            finishPicContainer.setVisibility(View.VISIBLE);
            TextView renterTv = (TextView) getActivity().findViewById(R.id.cost_renter_tv);
            renterTv.setText("已收租客费用：" + completeBean.getFeeTenant() + "元");
            TextView partsTv = (TextView) getActivity().findViewById(R.id.cost_parts_tv);
            partsTv.setText("购买配件花费：" + completeBean.getFeeParts() + "元");
            // Up to three completion photos are collected in memo order, and empty slots are
            // skipped.
            ArrayList<String> pics = new ArrayList<>();
            if (!TextUtils.isEmpty(completeBean.getImgMemo1())) {
                pics.add(completeBean.getImgMemo1());
            }
            if (!TextUtils.isEmpty(completeBean.getImgMemo2())) {
                pics.add(completeBean.getImgMemo2());
            }
            if (!TextUtils.isEmpty(completeBean.getImgMemo3())) {
                pics.add(completeBean.getImgMemo3());
            }
            // A new picture adapter is built on each call and bound to the recycler view with the
            // argument 3.
            RecyclerView recyclerView = (RecyclerView) getActivity().findViewById(R.id.complete_pic_rv);
            AdapterPic adapterPic = new AdapterPic(getActivity(), pics);
            adapterPic.setRecycleView(recyclerView, 3);
        } else {
            costContainer.setVisibility(View.GONE);
            finishPicContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the duty lists from the "duty" dictionary. Clearing first keeps the two lists the
     * same length and in step.
     */
    private void setDuty() {
        dutyArr.clear();
        dutyValue.clear();
        ArrayList<DictEntity> tmpArr = Find_Dic_Utils.findAll("duty");
        for (int n = 0; n < tmpArr.size(); n++) {
            DictEntity tmpEntity = tmpArr.get(n);
            dutyArr.add(tmpEntity.getDiname());
            dutyValue.add(tmpEntity.getDivalue());
        }
    }

    /**
     * Adds nothing to the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the visit-result name and value lists in dictionary order, clearing them first so
     * repeated calls don't duplicate entries.
     */
    private void fillcont() {
        arr.clear();
        arrValue.clear();
        ArrayList<DictEntity> temArr = Find_Dic_Utils.findAll("visit_result");
        int len = temArr.size();
        for (int i = 0; i < len; i++) {
            DictEntity resultEntity = temArr.get(i);
            arr.add(resultEntity.getDiname());
            arrValue.add(resultEntity.getDivalue());
        }
    }

    /**
     * 领取事件
     */
    private void getEventPost() {
        // Asks for confirmation first. Only the positive button sends the receive request; the
        // negative one just closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("确认领取吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The id, company and user are added before PostUtil.postDefultStr is called with
                // the current time in milliseconds. roleUrl is added after that call.
                params.put("id", id);
                params.put("companyid", user.getCompanyid());
                params.put("userid", user.getUserid());
                PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "",
                        mActivity);
                params.put("roleUrl",
                        "/housing_MaintainController/get_maintain.action");
                // A random "n" query value makes every receive URL different. The response goes to
                // the shared callback below.
                Core.getKJHttp().post(App.siteUrl + "maintainController/maintainReceive?n="
                                + Math.random(), params, callback);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Handles the receive response. It parses a JSON body and branches on its integer "status".
     */
    private HttpCallBack callback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            // Logs the request URL with a placeholder for the random value, followed by the
            // current parameters.
            Clog.log(App.siteUrl
                    + "maintainController/maintainReceive?n=xx"
                    + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            Clog.log("测试领取后的状态" + result);
            try {
                JSONObject obj = new JSONObject(result);
                // optInt returns 0 when "status" is missing, so such a body takes the success
                // branch. Values other than 0 and 1 produce no message.
                status = obj.optInt("status");
                if (status == 0) {
                    getEvent.setText("已领取");
                    ischange = true;
                    msg = "领取成功";
                    Ctoast.show(msg, Toast.LENGTH_SHORT);
                    // Reloading the detail swaps the receive row for the progress section, because
                    // the fresh response sets isGet.
                    getCont();
                } else if (status == 1) {
                    msg = "领取失败";
                    Ctoast.show(msg, Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Ctoast.show("读取数据出错，请重试。", Toast.LENGTH_LONG);
            }
        }
        // Network failures only show a toast. ischange and the screen are left unchanged.
        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.show("网络连接失败，请重试。", Toast.LENGTH_LONG);
        }
    };

    /**
     * Callback contract that carries a single item string.
     */
    public interface OnRepairDetailListener {
        void OnRepairDetailItemListener(String item);
    }
}
