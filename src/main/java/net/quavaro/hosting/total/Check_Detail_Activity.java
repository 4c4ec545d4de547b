/*
 * Shows one submitted application (an other-item, leave, purchase or reimbursement request) that
 * the server returns by id, and lets the current user sign for it, approve it or delete it.
 * onCreate reads the intent extras and inflates one of three body layouts into holdView, chosen by
 * applytype and type. It binds that layout's views, wires the click handlers and calls getMsg. The
 * getback callback parses the reply and fills the text views, photo lists, approval-step list and
 * overall status badge. Approval decisions come back from Check_Detail_Adapter and are posted by
 * checkAction or onNewApprovedClickListener, and each success reloads through getMsg. The fields
 * getback fills (statuses, ids, userjsons) keep their defaults until the first reply arrives, and
 * delete, checkAction and the click handlers read them.
 */
package net.quavaro.hosting.total;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.AdaptiveStaggeredGridLayoutManager;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.Loading;
import net.quavaro.hosting.common.custom.CustomHeightListView;
import net.quavaro.hosting.common.custom.CustomListView;
import net.quavaro.hosting.entity.CheckDetailEntity;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.home.ApprovedImageAdapter;
import net.quavaro.hosting.home.ApprovedInfo;
import net.quavaro.hosting.home.ApprovedTypeAdapter;
import net.quavaro.hosting.home.bean.ApprovedDetailBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;
import net.quavaro.hosting.workdialog.bean.CommonBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Implements both adapter callbacks, so each approval row in the step list can hand a decision
 * back here to be posted.
 */
public class Check_Detail_Activity extends   ActivityBase implements  Check_Detail_Adapter.OncbClickedListener, Check_Detail_Adapter.OnNewApprovedClickListener{
    private CircleImageView head;
    private TextView name;
    private TextView status;
    private ImageView passlogo;
    private TextView okbtn;
    private TextView tv_delete;
    private ImageView backbtn;
    private CustomHeightListView listview;
    private Loading loading;
    private TextView kind;
    private TextView tvtype;
    private TextView starttime;
    private TextView endtime;
    private TextView askday;
    private TextView tvText;
    private TextView cause;//备注
    private TextView address;
    private LinearLayout timeLayout;
    private TextView tvMoney;
    private HttpParams params;
    private LinearLayout addcont;
    private GridView imgAreaLayout;// 现场照片
    private GridView imgAreaLayout1;//退货凭证照片
    private GridView imgAreaLayout_NewPic; //新订单照片
    private Check_Image_Adapter imgAdapter;
    private Check_Image_Adapter1 imgAdapter1;
    private Check_Image_Adapter1 imgAdapter_NewPic;// 新订单照片
    /**
     * Raw note-photo URLs from the last reply, blanks included; only the non-empty ones are copied
     * into urlList1.
     */
    private ArrayList<String> urlList=new ArrayList<>();
    /**
     * Non-empty note photos, padded with blank slots by checkList; backs imgAdapter1.
     */
    private ArrayList<String> urlList1=new ArrayList<>();
    /**
     * Backs imgAdapter. Depending on applytype it holds the other-apply photos, the four leave
     * sign-in photos or the four old-goods photos.
     */
    private ArrayList<String> oldlist=new ArrayList<>();
    private ArrayList<String> newPiclist=new ArrayList<>();//新订单照片
    private ArrayList<String> otherPiclist=new ArrayList<>();//其他用品
    private TextView oldpic;
    private UserEntity user;
    /**
     * Set when a signing screen returns data; on exit it makes the activity report a result to its
     * caller.
     */
    private boolean isSign=false;
    private String  id="";
    private LinearLayout ll_newpic,ll_oldpic;
    private ArrayList<CheckDetailEntity> list = new ArrayList<>();
    private Check_Detail_Adapter detail_adapter;
    private String firstTime = "";
    private String firstname = "";
    private String firststatus = "";
    private String lasttime = "";
    private String lastname = "";
    private String laststatus = "";
    private String applytime = "";
    private String exmaineid = "";
    private String apUserid = "";
    /**
     * Set after an approval is accepted by the server; it makes setResultForBack report "change"
     * instead of "ok".
     */
    private boolean hasCheck = false;
    private String applytype = "" ;//otherapply 其他用品申请 apply 请假申请 shopping 采购申请
    /**
     * Copies of firstremark and lastremark from the last reply. checkAction resends them when the
     * user leaves that level's status unchanged.
     */
    public String reson1 = "";
    public String reson2 = "";
    /**
     * Static, so it is shared by every instance and overwritten by each onCreate; it is copied
     * into every step row built in getback.
     */
    private static String listType = "";
    private String sid = "";
    /**
     * Label chosen in onCreate and passed to the signing screens. The value "请假申请" routes signing
     * to Check_Sign_In_Activity; any other value routes it to Check_Shopping_Sign_Activity.
     */
    private String type = "";
    /**
     * Raw "type" extra. "reimbursement" selects the approved layout, where imgAreaLayout,
     * imgAreaLayout1 and imgAreaLayout_NewPic stay unbound.
     */
    private String buldeType="";
    private String typename="";
    /**
     * Random value passed to PostUtil by checkAction. It is replaced after every approval reply,
     * whether it succeeds or fails.
     */
    private String ramdom = "";
    private List<ApprovedInfo> infoList = new ArrayList<>();
    private ApprovedTypeAdapter approvedTypeAdapter;
    private CustomListView customListView;
    private RecyclerView recyclerView;
    private List<String> imgList = new ArrayList<>();
    private ApprovedImageAdapter approvedImageAdapter;
    private LinearLayout holdView;
    /**
     * Per-approver list from the new-style reply. It stays null when the reply carries no such
     * list, and then delete falls back to firststatus and laststatus.
     */
    private  List<ApprovedDetailBean.ApplyBean.ApplyuserjsonBean> userjsons = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_detail_activity);
        // Creates the first random value, so a checkAction made before any reply still has one.
        ramdom = RandomUtils.random32();
        Bundle bundle = getIntent().getExtras();
        // Because listType is static, this write also changes what any other live instance sees.
        listType = bundle.getString("listType");
        Clog.log("传过来的lsittype:" + listType);
        applytype = bundle.getString("applytype");
        buldeType=bundle.getString("type");
        typename=bundle.getString("typename","");
        id=bundle.getString("id");
        user = Find_User_Company_Utils.FindUser();
        loading=new Loading(this,R.style.HoloNotice);
        head = (CircleImageView) findViewById(R.id.head);
        name = (TextView) findViewById(R.id.name);
        status = (TextView) findViewById(R.id.status);
        passlogo = (ImageView) findViewById(R.id.passlogo);
        okbtn = (TextView) findViewById(R.id.okbtn);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        backbtn = (ImageView) findViewById(R.id.backbtn);
        holdView = (LinearLayout) findViewById(R.id.holdView);
        // Each branch inflates its body layout into holdView and binds that layout's views before
        // anything below touches tvtype, timeLayout or the grids. okbtn is hidden in every branch
        // shown.
        if("otherapply".equals(applytype)){
            View view = LayoutInflater.from(this).inflate(R.layout.check_detail_normal,null);
            holdView.addView(view);
            intNormalView();

            // Other-item requests have no leave times to show, so the whole time row is hidden.
            okbtn.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            tvtype.setText(typename);
        }
        else if("apply".equals(applytype)){
            View view = LayoutInflater.from(this).inflate(R.layout.check_detail_normal,null);
            holdView.addView(view);
            intNormalView();
            // For this one type value the time row is hidden and type stays empty. Every other
            // leave type is labelled "请假申请", so signing opens Check_Sign_In_Activity.
            if (("1450834324961").equals(bundle.getString("type"))) {
                okbtn.setVisibility(View.GONE);
                tvtype.setText(typename);
                timeLayout.setVisibility(View.GONE);
            } else {
                okbtn.setVisibility(View.GONE);
                tvtype.setText(typename);
                type="请假申请";
            }

        }
        else if("shopping".equals(applytype)) {

            // The three shopping variants share one layout; oashop and othershop also hide the
            // old-goods photo block. Reimbursement uses the approved layout, whose views
            // initApproved looks up inside the inflated view.
            if (("1450834255044").equals(bundle.getString("type"))) {//采购维修用品申请
                View view = LayoutInflater.from(this).inflate(R.layout.check_detail_shopping,null);
                holdView.addView(view);
                okbtn.setVisibility(View.GONE);
                intShoppingView();
                tvtype.setText(typename);
                type="维修用品申购";
            } else if(("oashop").equals(bundle.getString("type"))){
                View view = LayoutInflater.from(this).inflate(R.layout.check_detail_shopping,null);
                holdView.addView(view);
                okbtn.setVisibility(View.GONE);
                intShoppingView();
                // Only reachable because intShoppingView has just bound ll_oldpic.
                ll_oldpic.setVisibility(View.GONE); //老订单照片
                tvtype.setText(typename);
                type="办公用品申购";

            }else if(("othershop").equals(bundle.getString("type"))){
                View view = LayoutInflater.from(this).inflate(R.layout.check_detail_shopping,null);
                holdView.addView(view);
                okbtn.setVisibility(View.GONE);
                intShoppingView();
                ll_oldpic.setVisibility(View.GONE); //老订单照片
                tvtype.setText(typename);
                type="其他用品申购";
            }else if(("reimbursement").equals(bundle.getString("type"))){
                View view = LayoutInflater.from(this).inflate(R.layout.check_detail_approved,null);
                holdView.addView(view);
                okbtn.setVisibility(View.GONE);
                // Binds views from the inflated view itself, not from the activity, so
                // imgAreaLayout and the other grids stay null for this type.
                initApproved(view);
                tvtype.setText(typename);
                type="报销申请";
            }
        }
        listview = (CustomHeightListView) findViewById(R.id.listview);
        // The adapter's title is "报销申请" for reimbursement; otherwise it is whatever tvtype shows
        // at this point, which is the typename extra.
        if("reimbursement".equals(bundle.getString("type"))){
            detail_adapter = new Check_Detail_Adapter(list, Check_Detail_Activity.this, this,"报销申请");
        }else {
            detail_adapter = new Check_Detail_Adapter(list, Check_Detail_Activity.this, this, tvtype.getText().toString().trim());
        }
        listview.setAdapter(detail_adapter);
        // Measured while list is still empty; rows are added later by getback and shown through
        // notifyDataSetChanged.
        setListHeightBasedOnChildren(listview);
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the applicant may sign. apUserid is empty until the first reply, so a tap
                // before then ends in the toast unless the user id is also empty.
                if (apUserid.equals(user.getUserid())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", exmaineid);
                    bundle.putString("type", type);
                    if("请假申请".equals(type)){
                        // The 7 passed here is the same value onActivityResult tests for before it
                        // reloads.
                        ActUtil.add_activity(Check_Detail_Activity.this, Check_Sign_In_Activity.class, bundle, 1, true, 7);
                    }else{
                        ActUtil.add_activity(Check_Detail_Activity.this, Check_Shopping_Sign_Activity.class, bundle, 1, true, 7);
                    }

                } else {
                    Ctoast.show("不是申请人，不可签到", Toast.LENGTH_SHORT);
                }
            }
        });

        // The delete button appears only when the current user matches the "appliyuserid" extra
        // and the listType extra is "0".
        if (Find_User_Company_Utils.FindUser().getUserid().equals(bundle.getString("appliyuserid")) &&
                bundle.getString("listType").equals("0")) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If both flags are set, setResultForBack runs twice and the second call writes
                // the same result again.
                if(isSign){
                    Check_Detail_Activity.this.setResultForBack();
                }
                if(hasCheck){
                    Check_Detail_Activity.this.setResultForBack();
                }
                finish();
            }
        });
        // imgAreaLayout1 is bound only by intShoppingView, so this handler exists only for the
        // shopping layouts.
        if(imgAreaLayout1!=null) {
            imgAreaLayout1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An empty string marks a padding slot added by checkList. Tapping it starts
                    // signing, while tapping a real photo opens the preview.
                    if ("".equals(urlList1.get(position))) {
                        if (apUserid.equals(user.getUserid())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", exmaineid);
                            bundle.putString("type", type);
                            if("请假申请".equals(type)){
                                ActUtil.add_activity(Check_Detail_Activity.this, Check_Sign_In_Activity.class, bundle, 1, true, 7);
                            }else{
                                ActUtil.add_activity(Check_Detail_Activity.this, Check_Shopping_Sign_Activity.class, bundle, 1, true, 7);
                            }
                        } else {
                            Ctoast.show("不是申请人，不可签到", Toast.LENGTH_SHORT);
                        }
                    } else {

                        bigImage(urlList1, position);
                    }
                }
            });
        }

        // Bound only by intShoppingView, like imgAreaLayout1. Without signin "yes" this grid shows
        // four blank slots, so any tap leads to signing.
        if(imgAreaLayout_NewPic!=null) {
            imgAreaLayout_NewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if ("".equals(newPiclist.get(position))) {
                        if (apUserid.equals(user.getUserid())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", exmaineid);
                            bundle.putString("type", type);
                            if("请假申请".equals(type)){
                                ActUtil.add_activity(Check_Detail_Activity.this, Check_Sign_In_Activity.class, bundle, 1, true, 7);
                            }else{
                                ActUtil.add_activity(Check_Detail_Activity.this, Check_Shopping_Sign_Activity.class, bundle, 1, true, 7);
                            }
                        } else {
                            Ctoast.show("不是申请人，不可签到", Toast.LENGTH_SHORT);
                        }
                    } else {

                        bigImage(newPiclist, position);
                    }
                }
            });
        }

        // imgAreaLayout is unbound in the reimbursement layout, so setting a listener there is
        // skipped.
        if(!"reimbursement".equals(buldeType)) {
            imgAreaLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if ("".equals(oldlist.get(position))) {
                        if (apUserid.equals(user.getUserid())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", exmaineid);
                            bundle.putString("type", type);
                            // In this grid a blank slot opens signing only for leave requests; for
                            // any other type a tap by the applicant does nothing.
                            if("请假申请".equals(type)){
                                ActUtil.add_activity(Check_Detail_Activity.this, Check_Sign_In_Activity.class, bundle, 1, true, 7);
                            }
                        } else {
                            Ctoast.show("不是申请人，不可签到", Toast.LENGTH_SHORT);
                        }
                    } else {
                        bigImage(oldlist, position);
                    }
                }
            });
        }
        // Every layout's views are bound by this point, so the reply can be written into them.
        getMsg();
    }

    /**
     * 删除申请
     */
    private void delete() {

            // New-style check. The scan stops at the first "1" and sets str; a "" sets isNo;
            // anything else sets str to 0. The dialog shows when any status is "1" or "". For
            // example, ["0","","0"] gives isNo=1 and the dialog, while ["0","0"] gives the toast.
            if(userjsons!=null&&userjsons.size()>0) {
                int str = -1;
                int isNo = -1;
                for(int i=0;i<userjsons.size();i++) {
                    if("1".equals(userjsons.get(i).getStatus())) {
                        str =1;
                        break;
                    }else if("".equals(userjsons.get(i).getStatus())){
                        isNo = 1;
                    }else {
                        str=0;
                    }
                }

                if(str==1) {
                    showDiaolog();
                }else if(isNo==1){
                    showDiaolog();
                }
                else {
                    Ctoast.show("已通过的审批不能删除", Toast.LENGTH_SHORT);
                }
            }else{
                // Old-style check: only when both levels are "0" is deletion refused; every other
                // combination reaches the dialog.
                if("0".equals(laststatus)&&"0".equals(firststatus)){
                    Ctoast.show("已通过的审批不能删除", Toast.LENGTH_SHORT);
                }else if("1".equals(laststatus)||"1".equals(firststatus)){
                    showDiaolog();
                }else {
                    showDiaolog();
                }
            }


    }

    private void showDiaolog() {
        // Positive sends the delete; negative just closes the dialog.
        DialogUtils.normalDialog(Check_Detail_Activity.this, "温馨提示", "是否删除？", "确定", "取消", new OnSelectedListenner() {
            @Override
            public void positive() {
                sendDelete();
            }
            @Override
            public void nagetive() {

            }
        });
    }

    /**
     * 发送删除申请的请求
     */
    private void sendDelete() {
        // The progress dialog stays up until either callback dismisses it.
        loadingShow.show();
        // Posts id as the single "id" parameter to Config.DELETE_APPLY; values and names pair by
        // position.
        new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>(){
        }, Config.DELETE_APPLY, "", new BaseRequest.ResultCallback<CommonBean>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("网络异常", Toast.LENGTH_SHORT);
            }
            @Override
            public void onResult(CommonBean result) {
                loadingShow.dismiss();
                // Status 0 means deleted, so the screen closes; any other status keeps it open.
                if (result.getStatus() == 0) {
                    Ctoast.show("删除成功", Toast.LENGTH_SHORT);
                    finish();
                } else{
                    Ctoast.show("删除失败", Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{id}, "id");
    }

    private void initApproved(View view) {
        cause= (TextView) view.findViewById(R.id.cause);
        address= (TextView) view.findViewById(R.id.address);
        tvtype= (TextView) view.findViewById(R.id.type);
        tvMoney= (TextView) view.findViewById(R.id.totalMoney);
        customListView = (CustomListView) view.findViewById(R.id.lv);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // infoList starts empty and is filled by addTypeData once the reply arrives.
        approvedTypeAdapter = new ApprovedTypeAdapter(infoList,this);
        customListView.setAdapter(approvedTypeAdapter);
        // One horizontal row, so the reimbursement images scroll sideways.
        AdaptiveStaggeredGridLayoutManager manager = new AdaptiveStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // imgList is filled later by addImageData.
        approvedImageAdapter = new ApprovedImageAdapter(imgList,this,this);
        recyclerView.setAdapter(approvedImageAdapter);

    }

    /**
     * Binds the shared layout used for both other-item and leave requests; the photo grid shows
     * oldlist.
     */
    private void intNormalView() {
        kind= (TextView) findViewById(R.id.kind);
        starttime= (TextView) findViewById(R.id.starttime);
        endtime= (TextView) findViewById(R.id.endtime);
        askday= (TextView) findViewById(R.id.askday);
        tvText= (TextView) findViewById(R.id.text);
        cause= (TextView) findViewById(R.id.cause);
        timeLayout= (LinearLayout) findViewById(R.id.timeLayout);
        tvtype= (TextView) findViewById(R.id.type);
        imgAreaLayout = (GridView) findViewById(R.id.imgAreaLayout);
        imgAdapter = new Check_Image_Adapter(oldlist);
        imgAreaLayout.setAdapter(imgAdapter);
        // Measured while oldlist is still empty.
        setListHeightBasedOnChildren(imgAreaLayout);
    }

    /**
     * Binds the purchase layout with three grids: old goods (oldlist), note photos (urlList1) and
     * new goods (newPiclist).
     */
    private void intShoppingView() {
        imgAreaLayout = (GridView) findViewById(R.id.imgAreaLayout);
        imgAdapter = new Check_Image_Adapter(oldlist);
        imgAreaLayout.setAdapter(imgAdapter);
        setListHeightBasedOnChildren(imgAreaLayout);
        imgAreaLayout1=(GridView)findViewById(R.id.imgAreaLayout1);
        imgAdapter1=new Check_Image_Adapter1(urlList1);
        imgAreaLayout1.setAdapter(imgAdapter1);
        setListHeightBasedOnChildren(imgAreaLayout1);
        imgAreaLayout_NewPic=(GridView)findViewById(R.id.imgAreaLayout_newpic);
        imgAdapter_NewPic=new Check_Image_Adapter1(newPiclist);
        imgAreaLayout_NewPic.setAdapter(imgAdapter_NewPic);
        setListHeightBasedOnChildren(imgAreaLayout_NewPic);
        cause= (TextView) findViewById(R.id.cause);
        tvtype= (TextView) findViewById(R.id.type);
        tvMoney= (TextView) findViewById(R.id.totalMoney);
        addcont= (LinearLayout) findViewById(R.id.addCont);
        ll_newpic= (LinearLayout) findViewById(R.id.ll_newpic);
        ll_oldpic= (LinearLayout) findViewById(R.id.ll_oldpic);
        oldpic= (TextView) findViewById(R.id.oldPic);
    }

    /**
     * 检测照片列表，如果少于4张就补上
     * @param list
     */
     private ArrayList<String> checkList(ArrayList<String> list){
         // Pads the given list in place with "" until it has four entries, and returns the same
         // list. A list of four or more is left as is; for example, ["a"] becomes ["a","","",""].
         if(list.size()<4){
             for(int i= list.size();i<4;i++){
                 list.add(i,"");
             }
         }
         return list;
     }

    /**
     * 跳到查看大图页面
     * @param urls
     * @param index
     */
   private void bigImage(ArrayList<String> urls,int index){
       // Opens the preview at index. The whole list is passed, including any blank slots from
       // checkList.
       Bundle bundle=new Bundle();
       bundle.putStringArrayList("urls", urls);
       bundle.putInt("selectpage", index);
       ActUtil.add_activity(Check_Detail_Activity.this, Activity_PreviewPicture.class, bundle, 6, false, 0);
   }

    /**
     * 请求数据
     */
    public  void getMsg(){
        // A new HttpParams replaces the field, which checkBack's onPreStart also reads.
        loading.show();
        params= new HttpParams();
        params.put("id", id);
        // Uses the current time and a fresh random value, unlike checkAction, which passes the
        // stored ramdom.
        PostUtil.postDefultStr(params, System.currentTimeMillis() + "", RandomUtils.random32(), this);
        // Appending Math.random() makes each request URL differ.
        Core.getKJHttp().post(App.siteUrl + "appApplyControllerNewAnd/editorExamine.action?n=" + Math.random(), params, getback);
    }

    private HttpCallBack getback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("审批详情:" + App.siteUrl + "appApplyControllerNew/editorExamine.action" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            // Reloads run after signing and after approvals, so every list is emptied before being
            // refilled.
            urlList.clear();
            newPiclist.clear();
            urlList1.clear();
            oldlist.clear();
            Clog.log("审批详情："+t);
            // Gson is used only for menuname and the per-approver list; every other value is read
            // through JSONObject below.
            ApprovedDetailBean bean = new Gson().fromJson(t,new ApprovedDetailBean().getClass());

            if(!TextUtils.isEmpty(bean.getMenuname())){
                tvtype.setText(bean.getMenuname());
            }

            try {
                JSONObject object = new JSONObject(t);
                // Missing Reimbursement keys throw here and end in the catch, which closes the
                // screen.
                if(buldeType.equals("reimbursement")){
                    addImageData(object);
                }

                if(("").equals(object.optString("headPhoto"))){
                    head.setImageResource(R.drawable.defult_head);
                }else{
                    Resources res = App.getInstance().getApplicationContext().getResources();
                    int h = (int) res.getDimension(R.dimen.add_pic);
                    // Builds a size suffix from the add_pic dimension in pixels. For example,
                    // h=120 gives "@120w_120h_100Q.jpg", which is appended to the photo URL.
                    String ss = "@" + h + "w_" + h + "h"
                            + "_100Q" + ".jpg";
                    String headurl = object.optString("headPhoto");
                    new Core.Builder().view(head).url(headurl + ss).loadBitmapRes(R.drawable.defult_head).doTask();
                }
                JSONObject applyObj = object.optJSONObject("apply");
                name.setText(applyObj.optString("loginname"));
                if("otherapply".equals(applytype)){
                    // Shows the dictionary name whose value equals the request's type. With no
                    // match, kind keeps its text; with several matches, the last one wins.
                    ArrayList<DictEntity> tmpDicArr= Find_Dic_Utils.findAll("other");
                    for(int i=0;i<tmpDicArr.size();i++){
                        DictEntity tmpEntity=tmpDicArr.get(i);
                        if(tmpEntity.getDivalue().equals(applyObj.optString("type"))){
                            kind.setText(tmpEntity.getDiname());
                        }
                    }
                    starttime.setText(Ctime.getDetailTimeToString(applyObj.optString("starttime")));
                    endtime.setText(Ctime.getDetailTimeToString(applyObj.optString("endtime")));
                    oldlist.clear();
                    // getJSONArray throws when the key is absent, which leads to the catch and
                    // closes the screen.
                    JSONArray otherApplyPhoto = object.getJSONArray("otherApplyPhoto");
                    for(int i = 0; i< otherApplyPhoto.length(); i++){
                        oldlist.add(otherApplyPhoto.optString(i));
                    }
                    imgAdapter.notifyDataSetChanged();
                    TextView textView = (TextView) findViewById(R.id.remind);
                    textView.setText("");
                    askday.setText(applyObj.optString("expectday"));
                    // With no photos, the whole picture area is hidden.
                    if(oldlist.size()<=0){
                        findViewById(R.id.piclayout).setVisibility(View.GONE);
                    }

                }else if ("apply".equals(applytype)){
                    ArrayList<DictEntity> tmpDicArr= Find_Dic_Utils.findAll("leavetype");
                    for(int i=0;i<tmpDicArr.size();i++){
                        DictEntity tmpEntity=tmpDicArr.get(i);
                        if(tmpEntity.getDivalue().equals(applyObj.optString("type"))){
                            kind.setText(tmpEntity.getDiname());
                        }
                    }

                    // Timetype "1" shows a date plus the start and end type text, and "2" shows
                    // full times. Any other value leaves both views untouched.
                    if (applyObj.optString("timetype").equals("1")) {
                        starttime.setText(Ctime.getTimestampToString(applyObj.optString("starttime"))+" "+applyObj.optString("starttype"));
                        endtime.setText(Ctime.getTimestampToString(applyObj.optString("endtime"))+" "+applyObj.optString("endtype"));
                    } else if (applyObj.optString("timetype").equals("2")) {
                        starttime.setText(Ctime.getDetailTimeToString(applyObj.optString("starttime")));
                        endtime.setText(Ctime.getDetailTimeToString(applyObj.optString("endtime")));
                    }
                    askday.setText(applyObj.optString("expectday"));
                    // Always adds four entries; missing photos become "" because optString is
                    // used.
                    oldlist.add(0, object.optString("signinPhoto1"));
                    oldlist.add(1, object.optString("signinPhoto2"));
                    oldlist.add(2, object.optString("signinPhoto3"));
                    oldlist.add(3, object.optString("signinPhoto4"));
                }else if("shopping".equals(applytype)){
                        JSONArray goodsArr=object.optJSONArray("goods");
                        tvMoney.setText(applyObj.optString("money")+"元");
                        if(buldeType.equals("reimbursement")){
                            addTypeData(goodsArr);
                        }else {
                            // Cleared first so a reload does not duplicate the goods rows.
                            addcont.removeAllViews();
                            for(int a=0;a<goodsArr.length();a++){
                                JSONObject goodsObj= goodsArr.optJSONObject(a);
                                Check_Detail_Goods_Item item= new Check_Detail_Goods_Item();
                                ((TextView)item.getView().findViewById(R.id.goods)).setText("物   品(" + (a + 1) + ")：");
                                ((TextView)item.getView().findViewById(R.id.goodsname)).setText(goodsObj.optString("goodsname"));
                                ((TextView)item.getView().findViewById(R.id.price)).setText(goodsObj.optString("price") + "元");
                                ((TextView)item.getView().findViewById(R.id.goodsNum)).setText(goodsObj.optString("goodsnum"));
                                ((TextView)item.getView().findViewById(R.id.totalMoney)).setText(goodsObj.optString("totalmoney") + "元");
                                addcont.addView(item.getView());
                            }
                            // New-goods and note photos are read only after signing. Otherwise
                            // both lists stay empty and checkList later pads them to four blanks.
                            if("yes".equals(object.optString("signin"))){
                                newPiclist.add(0, object.optString("newGoodsPhoto1"));
                                newPiclist.add(1, object.optString("newGoodsPhoto2"));
                                newPiclist.add(2, object.optString("newGoodsPhoto3"));
                                newPiclist.add(3, object.optString("newGoodsPhoto4"));
                                urlList.add(0, object.optString("noteGoodsPhoto1"));
                                urlList.add(1, object.optString("noteGoodsPhoto2"));
                                urlList.add(2, object.optString("noteGoodsPhoto3"));
                                urlList.add(3, object.optString("noteGoodsPhoto4"));
                            }
                            // Old-goods photos are read whether or not signin is "yes".
                            oldlist.add(0, object.optString("oldGoodsPhoto1"));
                            oldlist.add(1, object.optString("oldGoodsPhoto2"));
                            oldlist.add(2, object.optString("oldGoodsPhoto3"));
                            oldlist.add(3, object.optString("oldGoodsPhoto4"));
                        }

                }
                cause.setText(applyObj.optString("cause"));
                // Skipped when proaddr is absent or JSON null, so address keeps its text.
                if(!applyObj.isNull("proaddr")){
                    address.setText(applyObj.optString("proaddr"));
                }
                // Kept for delete, checkAction and the signing handlers, which run after this
                // reply.
                firstTime = applyObj.optString("firsttime");
                firstname = applyObj.optString("usernameone");
                firststatus = applyObj.optString("firststatus");
                lasttime = applyObj.optString("lasttime");
                lastname = applyObj.optString("usernametwo");
                laststatus = applyObj.optString("laststatus");
                applytime = applyObj.optString("createtime");
                apUserid = applyObj.optString("appliyuserid");
                exmaineid = applyObj.optString("applyid");
                reson1 = applyObj.optString("firstremark");
                reson2 = applyObj.optString("lastremark");
                sid = applyObj.optString("id");

                // Rebuilds the step list. Row 0 is always the submitter, marked "发起申请".
                list.clear();
                CheckDetailEntity entity = new CheckDetailEntity();
                entity.setName(applyObj.optString("loginname"));
                entity.setStatus("发起申请");
                entity.setTime(applyObj.optString("createtime"));
                entity.setListtype(listType);
                entity.setFirstid(applyObj.optString("useridone"));
                entity.setLastid(applyObj.optString("useridtwo"));
                entity.setFirstRemark(applyObj.optString("firstremark"));
                entity.setLastRemark(applyObj.optString("lastremark"));
                entity.setUserone("");
                entity.setUertwo("");
                entity.setApplyType(applytype);
                list.add(0,entity);
                // New-style: one row per approver, flagged "new", carrying the ids that
                // onNewApprovedClickListener sends back to the server.
                if(bean.getApply().getApplyuserjson()!=null&&bean.getApply().getApplyuserjson().size()>0) {
                    for(int i=0;i<bean.getApply().getApplyuserjson().size();i++) {
                        CheckDetailEntity entity1 = new CheckDetailEntity();
                        entity1.setName(bean.getApply().getApplyuserjson().get(i).getUsername());
                        entity1.setStatus(bean.getApply().getApplyuserjson().get(i).getStatus());
                        entity1.setTime(bean.getApply().getApplyuserjson().get(i).getTime());
                        entity1.setListtype(listType);
                        entity1.setFirstid(bean.getApply().getApplyuserjson().get(i).getUserid());
                        entity1.setFirstRemark(bean.getApply().getApplyuserjson().get(i).getRemark());
                        entity1.setApplyType(applytype);
                        entity1.setApplyuserjson("new");
                        entity1.setCompanyid(bean.getApply().getCompanyid());
                        entity1.setRegtime(bean.getApply().getCreatetime());
                        entity1.setApplyid(bean.getApply().getApplyid());
                        entity1.setUserid(bean.getApply().getAppliyuserid());
                        entity1.setId(bean.getApply().getId());
                        entity1.setApplyUserid(bean.getApply().getApplyuserjson().get(i).getUserid());
                        entity1.setApplyRemark(bean.getApply().getApplyuserjson().get(i).getRemark());
                        entity1.setApplyStatus(bean.getApply().getApplyuserjson().get(i).getStatus());
                        list.add(entity1);
                    }
                }else {
                    // Old-style: two fixed rows for the first and second approver, each given both
                    // levels' role ids and remarks.
                    CheckDetailEntity entity1 = new CheckDetailEntity();
                    entity1.setName(applyObj.optString("usernameone"));
                    entity1.setStatus(applyObj.optString("firststatus"));
                    entity1.setTime(applyObj.optString("firsttime"));
                    entity1.setListtype(listType);
                    entity1.setFirstid(applyObj.optString("roleidone"));
                    entity1.setLastid(applyObj.optString("roleidtwo"));
                    entity1.setFirstRemark(applyObj.optString("firstremark"));
                    entity1.setLastRemark(applyObj.optString("lastremark"));
                    entity1.setUserone(applyObj.optString("usernameone"));
                    entity1.setUertwo(applyObj.optString("usernametwo"));
                    entity1.setApplyType(applytype);
                    entity1.setApplyuserjson("old");
                    entity1.setApplyUserid(applyObj.optString("useridone"));


                    CheckDetailEntity entity2 = new CheckDetailEntity();
                    entity2.setName(applyObj.optString("usernametwo"));
                    entity2.setStatus(applyObj.optString("laststatus"));
                    entity2.setTime(applyObj.optString("lasttime"));
                    entity2.setListtype(listType);
                    entity2.setFirstid(applyObj.optString("roleidone"));
                    entity2.setLastid(applyObj.optString("roleidtwo"));
                    entity2.setFirstRemark(applyObj.optString("firstremark"));
                    entity2.setLastRemark(applyObj.optString("lastremark"));
                    entity2.setUserone(applyObj.optString("usernameone"));
                    entity2.setUertwo(applyObj.optString("usernametwo"));
                    entity2.setApplyType(applytype);
                    entity1.setApplyuserjson("old");
                    entity2.setApplyUserid(applyObj.optString("useridtwo"));
                    // Inserted after the submitter row at 0, so the order is submitter, first
                    // approver, second approver.
                    list.add(1, entity1);
                    list.add(2, entity2);
                }
                detail_adapter.notifyDataSetChanged();

                    // Overall badge for the new style: any "1" means rejected; otherwise any ""
                    // means in progress; otherwise passed. For example, ["0","1"] sets str=0 then
                    // str=1 and breaks, giving rejected.
                    if(bean.getApply().getApplyuserjson()!=null&&bean.getApply().getApplyuserjson().size()>0) {
                        userjsons = bean.getApply().getApplyuserjson();
                        int str = -1;
                        int isNo = -1;
                        for(int i=0;i<bean.getApply().getApplyuserjson().size();i++) {
                            if("1".equals(bean.getApply().getApplyuserjson().get(i).getStatus())) {
                                str =1;
                                break;
                            }else if("".equals(bean.getApply().getApplyuserjson().get(i).getStatus())){
                                isNo = 1;
                            }else {
                                str=0;
                            }
                        }

                        if(str==1) {
                            passlogo.setImageResource(R.mipmap.check_no_pass);
                            status.setText("已拒绝");
                            status.setTextColor(getResources().getColor(R.color.bottom_red));
                        }else if(isNo==1){
                            passlogo.setImageDrawable(null);
                            status.setText("进行中");
                            status.setTextColor(getResources().getColor(R.color.grey_cc));
                        }
                        else {
                            passlogo.setImageResource(R.mipmap.check_pass);
                            status.setText("已通过");
                            status.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                        }

                    }else{
                        // Old-style badge: both "0" means passed, either "1" means rejected, and
                        // any other combination shows as in progress.
                        if ("0".equals(laststatus) && "0".equals(firststatus)) {
                            passlogo.setImageResource(R.mipmap.check_pass);
                            status.setText("已通过");
                            status.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
                        } else if ("1".equals(laststatus) || "1".equals(firststatus)) {
                            passlogo.setImageResource(R.mipmap.check_no_pass);
                            status.setText("已拒绝");
                            status.setTextColor(getResources().getColor(R.color.bottom_red));
                        } else {
                            passlogo.setImageDrawable(null);
                            status.setText("进行中");
                            status.setTextColor(getResources().getColor(R.color.grey_cc));
                        }
                    }

                // Copies only non-empty note photos. For example, ["a","","b",""] gives ["a","b"],
                // which checkList pads to ["a","b","",""].
                for(int i=0;i<urlList.size();i++){
                    if(!"".equals(urlList.get(i))){
                        urlList1.add(urlList.get(i));
                    }
                }
                // imgAdapter is not created for reimbursement, so it is notified only for the
                // other layouts.
                if(!"reimbursement".equals(buldeType)) {
                    imgAdapter.notifyDataSetChanged();
                }
                // These adapters exist only in the shopping layouts, so padding and refresh happen
                // only there.
                if(imgAdapter1!=null) {
                    checkList(urlList1);
                    imgAdapter1.notifyDataSetChanged();
                }
                if(imgAdapter_NewPic!=null) {
                    checkList(newPiclist);
                    imgAdapter_NewPic.notifyDataSetChanged();
                }
                loading.hide();
            } catch (JSONException e) {
                e.printStackTrace();
                loading.hide();
                Ctoast.show(e.getMessage().toString(), Toast.LENGTH_SHORT);
                finish();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            // A failed request closes the detail screen as well.
            loading.hide();
            Ctoast.showNetWrong();
            finish();
        }
    };

    private void addImageData(JSONObject object) throws JSONException {
        imgList.clear();
        // getString throws when the key is absent; empty values are skipped, so at most two images
        // are shown.
        if(!TextUtils.isEmpty(object.getString("Reimbursement1"))){
            imgList.add(object.getString("Reimbursement1"));
        }
        if(!TextUtils.isEmpty(object.getString("Reimbursement2"))){
            imgList.add(object.getString("Reimbursement2"));
        }
        approvedImageAdapter.notifyDataSetChanged();
    }

    private void addTypeData(JSONArray goodsArr) throws JSONException {
        // Every listed key must be present in every goods item, or getString throws and getback
        // closes the screen.
        infoList.clear();
        for(int a=0;a<goodsArr.length();a++){
            JSONObject goodsObj = goodsArr.optJSONObject(a);
            ApprovedInfo info = new ApprovedInfo();
            info.totalmoney = goodsObj.getString("totalmoney");
            info.pageCount = goodsObj.getString("pageCount");
            info.fkid = goodsObj.getString("fkid");
            info.remarks = goodsObj.getString("remarks");
            info.createtime = goodsObj.getString("createtime");
            info.goodsname = goodsObj.getString("goodsname");
            info.id = goodsObj.getString("id") ;
            info.companyid = goodsObj.getString("companyid");
            info.price = goodsObj.getString("price");
            info.goodsnum = goodsObj.getString("goodsnum");
            info.ordert = goodsObj.getString("ordert");
            info.currentPage = goodsObj.getString("currentPage");
            info.cause = goodsObj.getString("cause");
            infoList.add(info);
        }
        approvedTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Reply handler for the two-level approval post made by checkAction.
     */
    private  HttpCallBack checkBack = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("上传审批:" + App.siteUrl + "appApplyControllerNew/addExmaine.action" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("审核："+t);
            try {
                JSONObject object = new JSONObject(t);
                // On success, getMsg reloads the screen and its callback hides the loading dialog,
                // so it is not hidden here.
                if("0".equals(object.optString("status"))){
                    Ctoast.show("审核成功", Toast.LENGTH_SHORT);
                    hasCheck = true;
                    ramdom = RandomUtils.random32();
                    getMsg();
                }else {
                    loading.hide();
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                    // Each failure path also replaces ramdom, so the next attempt uses a new
                    // value.
                    ramdom = RandomUtils.random32();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loading.hide();
                Ctoast.show(e.getMessage().toString(), Toast.LENGTH_SHORT);
                ramdom = RandomUtils.random32();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            loading.hide();
            Ctoast.showNetWrong();
            ramdom = RandomUtils.random32();
        }
    };

    /**
     * Fills one level's fields from the adapter: a=1 uses reson1 and hashMap key 1, and a=2 uses
     * reson2 and key 2. Each gets the current user's real name and the current time.
     */
    private void setParams(int a){
        if(a==1) {
            params.put("firstRemark", detail_adapter.reson1);
            params.put("firstStatus", detail_adapter.hashMap.get(1));
            params.put("firstLonginname", user.getRealname());
            params.put("firstTime", System.currentTimeMillis() + "");
        }else if(a==2){
            params.put("lastRemark", detail_adapter.reson2);
            params.put("lastTime", System.currentTimeMillis() + "");
            params.put("lastStatus", detail_adapter.hashMap.get(2));
            Clog.log("状态：" + detail_adapter.hashMap.get(2));
            params.put("lastLonginname", user.getRealname());
        }
    }

    /**
     * For each level, a status picked in the adapter that differs from the stored one is sent with
     * the new remark, user and time. Otherwise the stored values are resent. For example,
     * firststatus "" with hashMap 1 set to "0" calls setParams(1). When hashMap is null, no level
     * fields are sent.
     */
    public void checkAction(){
        loading.show();
        params = new HttpParams();
        params.put("companyid", user.getCompanyid());
        if(detail_adapter.hashMap!=null){
            if(!firststatus.equals(detail_adapter.hashMap.get(1))){
                setParams(1);
            }else {
                params.put("firstRemark", reson1);
                params.put("firstStatus", firststatus);
                params.put("firstLonginname", firstname);
                params.put("firstTime", firstTime);
            }
            Clog.log("测试 审核状态："+firststatus);
            if(!laststatus.equals(detail_adapter.hashMap.get(2))){
                setParams(2);
            }else{
                params.put("lastRemark", reson2);
                params.put("lastTime", lasttime);
                params.put("lastStatus", laststatus);
                params.put("lastLonginname", lastname);
            }
        }
        params.put("regtime", applytime);
        params.put("applyid", exmaineid);
        params.put("userid", apUserid);
        params.put("id", sid);
        // Uses the stored ramdom rather than a fresh value; checkBack replaces it after every
        // reply.
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), ramdom, this);
        Core.getKJHttp().post(App.siteUrl + "appApplyControllerNewAnd/addExmaine.action?n=" + Math.random(), params, checkBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 with non-null data counts as a completed signing and triggers a
        // reload.
        if(requestCode==7){
            if(data!=null) {
                isSign=true;
                getMsg();
            }
        }
    }

    /**
     * Result code 10 carries "change" after an approval here, and "ok" otherwise.
     */
    private void setResultForBack(){
        Intent intent = new Intent();
        if(hasCheck) {
            intent.putExtra("result","change");
        }
        else{
            intent.putExtra("result","ok");
        }
        setResult(10, intent);
    }

    @Override
    public void onBackPressed() {
        if(isSign){
            setResultForBack();

        }
        if(hasCheck){
            setResultForBack();
        }
        // Any result has to be set before finishing, so it reaches the caller.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity.
        loading.dismiss();
    }

    @Override
    public void onCbClickedListenner() {
        // Called by the adapter when a first/last level decision is picked.
        checkAction();
    }
    /**
     * 让不能滚动的listview显示全部内容
     */
    private void setListHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter there is nothing to measure, and the height is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes zero-size unspecified specs, so each row reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, three rows of 50 px with a 2 px
        // divider give 150 + 2*2 = 154.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    /**
     * 让不能滚动的GridView显示全部内容
     */
    private void setListHeightBasedOnChildren(GridView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Measures only the first item of each row, stepping by the column count. With four items
        // in two columns, items 0 and 2 are measured.
        int col = listView.getNumColumns();
        int totalHeight=0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i+=col) { //listAdapter.getCount()返回数据项的数目
            // 获取每一行第一个item
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // 获取item的高度和
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Spacing between grid rows is not added, only the row heights.
        params.height=totalHeight;
        listView.setLayoutParams(params);
    }

    @Override
    public void onNewApprovedClickListener(CheckDetailEntity entity) {
        // Posts the row's eight values to Config.ADDEXMAINENEW, each paired by position with the
        // names below. No loading dialog is shown for this request.
        new BaseRequest<CommonBean>().send(new TypeToken<CommonBean>(){
        },Config.ADDEXMAINENEW, "", new BaseRequest.ResultCallback<CommonBean>() {
            @Override
            public void onError(String e) {
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(CommonBean result) {
                // A null result is treated as failure without a message; success marks hasCheck
                // and reloads.
                if(result!=null&&result.getStatus()==0) {
                    hasCheck = true;
                    ramdom = RandomUtils.random32();
                    getMsg();
                }else{
                    if(result!=null) {
                        Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    }
                    ramdom = RandomUtils.random32();
                }
            }
        }, new String[]{entity.getCompanyid(),entity.getRegtime(),entity.getApplyid(),entity.getUserid(),entity.getId(),entity.getApplyUserid(),entity.getApplyStatus(),entity.getApplyRemark()},
                "companyid","regtime","applyid","userid","id","applyUserid","applyStatus","applyRemark");
    }
}
