/*
 * Shows one shared-lease check-out record loaded from the server, and lets the assigned checker or
 * the admin login approve or reject it. onCreate reads the record id and lease type from the
 * intent extras and builds two image grids. initView then wires the header's action popup and
 * calls initData, whose response setViewData renders. setViewData also fills the state that later
 * actions read: checkuserid for the approve and reject buttons, registerId and allowEdit for the
 * edit action, and the two image lists the grid adapters hold. Approving or rejecting posts
 * through checkout, which returns a result to the caller and finishes, while returning from the
 * edit screen reloads the record.
 */
package net.quavaro.hosting.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.popup.ActionPopup;
import net.quavaro.hosting.share.Bean.Bean_CheckOutRecoderDetail;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Adapter_CheckOut_NewWay;

/**
 * Fields bound by ButterKnife are usable only after ButterKnife.bind in onCreate; the text fields,
 * the two image grids, the approve/reject panel (check) and the status panel (checkStateLl) are
 * all filled from the server response.
 */
public class Activity_CheckOutRecoderDetailForShare extends ActivityBase {

    @BindView(R.id.activity_checkoutdetailshare_header)
    ComHeader activity_checkoutdetailshare_header;
    @BindView(R.id.checkoutdetailshare_name)
    TextView checkoutdetailshare_name;
    @BindView(R.id.checkoutdetailshare_payment)
    TextView checkoutdetailshare_payment;
    @BindView(R.id.checkoutdetailshare_starttime)
    TextView checkoutdetailshare_starttime;
    @BindView(R.id.checkoutdetailshare_endtime)
    TextView checkoutdetailshare_endtime;
    @BindView(R.id.checkoutdetailshare_checkouttime)
    TextView checkoutdetailshare_checkouttime;
    @BindView(R.id.checkoutdetailshare_checkoutproperty)
    TextView checkoutdetailshare_checkoutproperty;
    @BindView(R.id.checkoutdetailshare_checkoutreason)
    TextView checkoutdetailshare_checkoutreason;
    @BindView(R.id.checkoutdetailshare_waternum)
    TextView checkoutdetailshare_waternum;
    @BindView(R.id.checkoutdetailshare_elecnum)
    TextView checkoutdetailshare_elecnum;
    @BindView(R.id.checkoutdetailshare_gasnum)
    TextView checkoutdetailshare_gasnum;
    @BindView(R.id.checkoutdetailshare_paydeposit)
    TextView checkoutdetailshare_paydeposit;
    @BindView(R.id.checkoutdetailshare_left)
    TextView checkoutdetailshare_left;
    @BindView(R.id.checkoutdetailshare_leftfor)
    TextView checkoutdetailshare_leftfor;
    @BindView(R.id.checkoutdetailshare_otherback)
    TextView checkoutdetailshare_otherback;
    @BindView(R.id.checkoutdetailshare_backfee)
    TextView checkoutdetailshare_backfee;
    @BindView(R.id.checkoutdetailshare_waterfee)
    TextView checkoutdetailshare_waterfee;
    @BindView(R.id.checkoutdetailshare_elecfee)
    TextView checkoutdetailshare_elecfee;
    @BindView(R.id.checkoutdetailshare_gasfee)
    TextView checkoutdetailshare_gasfee;
    @BindView(R.id.checkoutdetailshare_managerfee)
    TextView checkoutdetailshare_managerfee;
    @BindView(R.id.checkoutdetailshare_rubbishfee)
    TextView checkoutdetailshare_rubbishfee;
    @BindView(R.id.checkoutdetailshare_compensation)
    TextView checkoutdetailshare_compensation;
    @BindView(R.id.checkoutdetailshare_cleanfee)
    TextView checkoutdetailshare_cleanfee;
    @BindView(R.id.checkoutdetailshare_otherfee)
    TextView checkoutdetailshare_otherfee;
    @BindView(R.id.checkoutdetailshare_overtimefee)
    TextView checkoutdetailshare_overtimefee;
    @BindView(R.id.checkoutdetailshare_deduct)
    TextView checkoutdetailshare_deduct;
    @BindView(R.id.checkoutdetailshare_backnum)
    TextView checkoutdetailshare_backnum;
    @BindView(R.id.checkoutdetailshare_deductnum)
    TextView checkoutdetailshare_deductnum;
    @BindView(R.id.checkoutdetailshare_deducttrue)
    TextView checkoutdetailshare_deducttrue;
    @BindView(R.id.meter_iv1)
    ImageView meterIv1;
    @BindView(R.id.meter_iv2)
    ImageView meterIv2;
    @BindView(R.id.meter_iv3)
    ImageView meterIv3;
    @BindView(R.id.meter_iv4)
    ImageView meterIv4;
    @BindView(R.id.energy_rv)
    RecyclerView energyRv;
    @BindView(R.id.checkoutstatus_rv)
    RecyclerView checkoutstatusRv;
    @BindView(R.id.checkoutdetail_pic_ll)
    LinearLayout checkoutdetailPicLl;
    @BindView(R.id.check)
    LinearLayout check;
    @BindView(R.id.checkout_deny)
    TextView checkoutDeny;
    @BindView(R.id.checkout_pass)
    TextView checkoutPass;
    @BindView(R.id.advice)
    CustomInput advice;
    @BindView(R.id.check_state_ll)
    LinearLayout checkStateLl;
    @BindView(R.id.checkout_state)
    ImageView checkoutState;
    @BindView(R.id.checkout_denyreason)
    TextView checkoutDenyreason;
    @BindView(R.id.checkoutresultstate)
    TextView checkoutresultstate;
    @BindView(R.id.checkoutstatus)
    LinearLayout checkoutstatus;
    @BindView(R.id.oppinion)
    TextView oppinion;

    /**
     * Set from the loaded record and null until setViewData runs; it is compared with the current
     * user's id both when choosing which panel to show and again at click time in onViewClicked.
     */
    private String checkuserid;//审核人id

    private Intent intent;
    private Bundle bundle;
    private String checkoutid = "";
    private String type = "";

    private ArrayList<String> pics_preview;
    /**
     * This exact list instance is handed to energyAdapter, so setViewData clears and refills it in
     * place and must not replace it with a new list.
     */
    private ArrayList<String> arrImg = new ArrayList<>();
    private Adapter_CheckOut_NewWay energyAdapter;
    /**
     * Column count shared by initPicSize, both grid adapters and getManager's row arithmetic, so
     * changing it resizes cells and recomputes the row count together.
     */
    private int rowNum = 4;
    private int maxStatusPic = 8;
    private Adapter_CheckOut_NewWay statusAdapter;
    /**
     * Backing list for statusAdapter, refilled in place by setViewData for the same reason as
     * arrImg.
     */
    private ArrayList<String> statusList = new ArrayList<>();
    private int maxenergyPic = 4;
    private int width;
    private int height;
    /**
     * Set by setViewData; editCheckout compares it with the current user, so the edit action needs
     * the record to have loaded.
     */
    private String registerId;//登记人id
    /**
     * Becomes true only after a load with check-out type "1" and approve state "1" or "2", false
     * for "0" and unknown states, and is left unchanged for other check-out types.
     */
    private boolean allowEdit = false;
    ActionPopup popup;
    private ArrayList<String> rightActions;

    /**
     * These labels are both the popup items and the keys the popup callback compares with equals,
     * so the shown text and the dispatch stay in step.
     */
    private String EDIT_STR = "修改退房";
    private String COMPLETE_STR = "完善退房";
    private String CANCLE_STR = "还原退房";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkoutdetailforshare);
        ButterKnife.bind(this);
        // getExtras() must be non-null here; missing keys default to "" and are rejected just
        // below.
        checkoutid = getIntent().getExtras().getString("checkoutid", "");
        type = getIntent().getExtras().getString("type", "");
        // Without both the id and the type, initData has nothing to request, so the screen closes
        // before any view setup.
        if (checkoutid.equals("") || type.equals("")) {
            finish();
            return;
        }
        // The grids are built before initView because initView ends in initData, whose callback
        // notifies both adapters; initPicSize, called inside, sets the cell width and height the
        // adapters receive.
        initStatusPicRecycler();

        initView();
    }

    private void initView() {

        // The click handler reads popup, which is assigned just below; this works because the
        // handler only runs on a later tap.
        activity_checkoutdetailshare_header.init(this, "合租退房详情", R.mipmap.btn_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.showPopup(Activity_CheckOutRecoderDetailForShare.this, activity_checkoutdetailshare_header.getRightImg(), rightActions, "");
            }
        });

        popup = new ActionPopup();
        rightActions = new ArrayList<>();
        rightActions.add(EDIT_STR);
        rightActions.add(COMPLETE_STR);
        rightActions.add(CANCLE_STR);
        // Dispatch is by the chosen item's text; an item matching none of the three labels does
        // nothing.
        popup.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                if (checkedObj.toString().equals(EDIT_STR)) {//修改退房
                    editCheckout();
                } else if (checkedObj.toString().equals(COMPLETE_STR)) {//完善退房
                    completeCheckout();
                } else if (checkedObj.toString().equals(CANCLE_STR)) {//还原退房
                    cancleCheckout();
                }
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        setImageViewHeight();
        initData();
    }

    //重新编辑
    private void editCheckout() {
        // allowEdit stays false until a record loads with an editable approve state.
        if (!allowEdit) {
            Ctoast.show("该退房记录不能修改！", Toast.LENGTH_SHORT);
            return;
        }
        // Allowed for the user who registered the record or for anyone granted the update action
        // path; registerId must already be loaded.
        if (registerId.equals(Find_User_Company_Utils.FindUser().getUserid()) || Find_Auth_Utils.findAuthById("/cotenantTenantsCheckOutController/tenantscheckoutUpdate.action")) {
            Intent intent = new Intent(Activity_CheckOutRecoderDetailForShare.this, Activity_CheckOut_NewForShare.class);
            Bundle bundle = new Bundle();
            bundle.putString("checkId", checkoutid);
            bundle.putString("leasetype", type);
            bundle.putBoolean("isEdit", true);
            intent.putExtras(bundle);
            // Request code 0; onActivityResult reloads the record for any return, whether the edit
            // was saved or not.
            startActivityForResult(intent, 0);
        } else {
            Ctoast.show("您不能修改该退房记录！", Toast.LENGTH_SHORT);
        }
    }

    //完善退房
    private void completeCheckout() {
        Ctoast.show("功能完善中", Toast.LENGTH_SHORT);
    }

    //还原退房
    private void cancleCheckout() {
        Ctoast.show("功能完善中", Toast.LENGTH_SHORT);
    }

    private void initStatusPicRecycler() {
        initPicSize();
        // The adapter shows whatever is in the list it was given, so images reach the grid by
        // refilling that list and calling notifyDataSetChanged; the three callbacks are empty
        // because this screen neither adds nor deletes images.
        statusAdapter = new Adapter_CheckOut_NewWay(this, statusList, false, false, height, width, rowNum, R.mipmap.add_pic, new Adapter_CheckOut_NewWay.OnItemDelete() {
            @Override
            public void isDelete(boolean isDleete) {

            }

            @Override
            public void deleted(int position) {

            }

            @Override
            public void addPic() {

            }
        });
        checkoutstatusRv.setAdapter(statusAdapter);

        checkoutstatusRv.setLayoutManager(getManager());
        energyAdapter = new Adapter_CheckOut_NewWay(this, arrImg, false, false, height, width, rowNum, R.mipmap.add_pic, new Adapter_CheckOut_NewWay.OnItemDelete() {
            @Override
            public void isDelete(boolean isDleete) {

            }

            @Override
            public void deleted(int position) {

            }

            @Override
            public void addPic() {

            }
        });
        energyRv.setAdapter(energyAdapter);
        energyRv.setLayoutManager(getManager());
    }

    private GridLayoutManager getManager() {
        // Overrides measuring so the RecyclerView takes exactly the space its rows of cells need.
        GridLayoutManager manager = new GridLayoutManager(this, rowNum) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int measuredWidth = width;
                // 根据 图片的数量, 判断应生成几行
                int measuredHeight = height;
                int count = state.getItemCount();
                // Rows are count divided by rowNum, rounded up: with rowNum 4 and 5 images, 5 % 4
                // = 1, so height × (1 + 1); with 8 images, height × 2; with none, 0 % 4 = 0 gives
                // height 0.
                if (count % rowNum == 0) {
                    measuredHeight = height * (count / rowNum);
                } else {
                    measuredHeight = height * (count / rowNum + 1);
                }
                // Each cell gets padding5 on both sides; if padding5 were 10 px and width 245, the
                // grid width becomes (245 + 20) × 4 = 1060.
                float horizontalSpace = 2 * getResources().getDimension(R.dimen.padding5);

                // 单张图片宽度加左右间距, 乘以列数
                measuredWidth = (int) ((measuredWidth + horizontalSpace) * rowNum);

                // 设置 RecyclerView 的 Width 和 Height
                setMeasuredDimension(measuredWidth, measuredHeight);
            }
        };
        return manager;
    }

    private void setImageViewHeight() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.checkoutdetail_pic_ll);
        LinearLayout.LayoutParams para;
        para = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // 取控件当前的布局参数

        int width1 = getResources().getDisplayMetrics().widthPixels;
        // A quarter of the screen width minus 20, scaled by 1.2: on a 1080 px screen, (270 − 20) ×
        // 1.2 = 300.
        para.height = (int) ((width1 / 4 - 20) * 1.2);
    }

    /**
     * Splits the screen width, minus outer and per-cell padding, across rowNum columns; if the
     * screen is 1080 px and padding5 is 10 px, (1080 − 20 − 2 × 10 × 4) / 4 = 245 px wide, and the
     * height becomes int(245 × 1.2) = 294 px.
     */
    private void initPicSize() {
        // 按列平分屏幕宽度, 高为宽的 1.2 倍
        width = (int) ((getResources().getDisplayMetrics().widthPixels
                - getResources().getDimension(R.dimen.padding5) * 2
                - (2 * getResources().getDimension(R.dimen.padding5) * rowNum)) / rowNum);
        height = (int) (width * 1.2);
    }

    private void deleteCheckOut() {
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Sends checkoutid and type as the parameters named id and type, matched by position to
        // the trailing name arguments.
        BaseRequest<Bean_CheckOutRecoderDetail> baseRequest_deleta = new BaseRequest<Bean_CheckOutRecoderDetail>();

        baseRequest_deleta.send(new TypeToken<Bean_CheckOutRecoderDetail>() {
        }, Config.CHECKOUTRECODERDETAIL, "", new BaseRequest.ResultCallback<Bean_CheckOutRecoderDetail>() {
            @Override
            public void onError(String msg) {
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_CheckOutRecoderDetail result) {
                if (result != null && result.getCode() != null) {
                    // Code "1" carries a server message to show; any other non-null code counts as
                    // success, and a null result or code falls through to the generic error toast.
                    if (result.getCode().equals("1")) {//错误
                        Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                    } else {//成功
                        setViewData(result.getResult());
                    }
                } else {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                }
            }
        }, new String[]{checkoutid, type}, "id", "type");
    }

    /**
     * Runs only from the success branch of initData, on the first load and on every reload after
     * editing.
     */
    private void setViewData(Bean_CheckOutRecoderDetail.ResultBean result) {
        checkoutdetailshare_name.setText(result.getTenantsName());
        checkoutdetailshare_payment.setText(result.getDepositMoney());
        checkoutdetailshare_starttime.setText(Ctime.getTimestampToString(result.getLeaseStarttime()));
        checkoutdetailshare_endtime.setText(Ctime.getTimestampToString(result.getLeaseEndtime()));
        checkoutdetailshare_checkouttime.setText(Ctime.getTimestampToString(result.getCheckOutTime()));
        checkoutdetailshare_checkoutproperty.setText(result.getCheckOutType());
        checkoutdetailshare_checkoutreason.setText(result.getWhyCheck());
        checkoutdetailshare_waternum.setText(result.getWater());
        checkoutdetailshare_elecnum.setText(result.getElectricity());
        checkoutdetailshare_gasnum.setText(result.getGas());
        checkoutdetailshare_paydeposit.setText(result.getBackDepositMoney());
        checkoutdetailshare_left.setText(result.getBackRentsMoney());
        checkoutdetailshare_leftfor.setText(result.getBackAdvanceMoney());
        checkoutdetailshare_otherback.setText(result.getBackOther());
        checkoutdetailshare_backfee.setText(result.getBackmoney());
        checkoutdetailshare_waterfee.setText(result.getWatermoney());
        checkoutdetailshare_elecfee.setText(result.getElectricitymoney());
        checkoutdetailshare_gasfee.setText(result.getGasmoney());
        checkoutdetailshare_managerfee.setText(result.getManagementmoney());
        checkoutdetailshare_rubbishfee.setText(result.getWastemoney());
        checkoutdetailshare_compensation.setText(result.getCompensation());
        checkoutdetailshare_cleanfee.setText(result.getCleanmoney());
        checkoutdetailshare_otherfee.setText(result.getDeductionsother());
        checkoutdetailshare_overtimefee.setText(result.getExceedmoney());
        checkoutdetailshare_deduct.setText(result.getOthermoney());
        checkoutdetailshare_backnum.setText(result.getBackmoney());
        checkoutdetailshare_deductnum.setText(result.getOthermoney());
        checkoutdetailshare_deducttrue.setText(result.getTruebackmoney());
        // Kept for the panel choice below and for the role checks in onViewClicked.
        checkuserid = result.getCheckuserid();//审核人id
        checkoutDenyreason.setText(result.getApprove());
        oppinion.setText(result.getApprovalopinion());
        // op turns a null opinion into "" so the concatenated opinion label never reads "null".
        String op;
        if (result.getApprovalopinion() == null) {
            op = "";
        } else {
            op = result.getApprovalopinion();
        }

        // This reads getCheckoutType, a different getter from getCheckOutType used for the
        // check-out property text above; for any other value both panels are hidden and allowEdit
        // keeps its previous value.
        if ("1".equals(result.getCheckoutType())) {
            // The checker or the "admin" login sees the approve and reject buttons (check);
            // everyone else sees the status panel. The approve-state branch below runs afterwards
            // and sets check again: "1" and "2" show the buttons to the checker or admin only,
            // while "0" and unknown values hide them. onViewClicked tests the user again.
            boolean canCheck = Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) || "admin".equals(Find_User_Company_Utils.FindUser().getLoginname());
            if (!Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) && !"admin".equals(Find_User_Company_Utils.FindUser().getLoginname())) {//当前用户
                checkStateLl.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
            } else {//审核人
                checkStateLl.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);
            }
            //0 通过，1 拒绝（未通过），2 未审核
            if ("0".equals(result.getApprove())) {//审核通过
                checkoutState.setImageResource(R.mipmap.img_pass);
                checkoutDenyreason.setVisibility(View.VISIBLE);
                // Overwrites the raw approve value written into checkoutDenyreason before this
                // block.
                checkoutDenyreason.setText("审核意见：" + op);
                checkoutresultstate.setText("审核通过");
                // A passed record can no longer be edited, and its buttons are hidden even for the
                // checker.
                allowEdit = false;
                check.setVisibility(View.GONE);
            } else if ("1".equals(result.getApprove())) {
                checkoutState.setImageResource(R.mipmap.img_turndown);
                checkoutDenyreason.setVisibility(View.VISIBLE);
                checkoutDenyreason.setText("审核意见：" + op);
                checkoutresultstate.setText("审核未通过");
                allowEdit = true;

                check.setVisibility(canCheck ? View.VISIBLE : View.GONE);
            } else if ("2".equals(result.getApprove())) {
                checkoutState.setImageResource(R.mipmap.img_notaduited);
                checkoutDenyreason.setVisibility(View.GONE);
                checkoutresultstate.setText("未审核");
                allowEdit = true;

                check.setVisibility(canCheck ? View.VISIBLE : View.GONE);
            } else {
                checkoutDenyreason.setVisibility(View.GONE);
                checkoutState.setImageDrawable(null);
                checkoutresultstate.setText("");
                allowEdit = false;

                check.setVisibility(View.GONE);
            }

        } else {
            checkStateLl.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
        }
        registerId = result.getRegisterId();
        // Clearing first keeps a reload from duplicating images. They are added in the fixed order
        // condition, gas, water, electricity, and null or empty URLs are skipped, so a missing one
        // shifts the rest left.
        arrImg.clear();
        if (result.getConditionImg() != null && !result.getConditionImg().equals("")) {
            arrImg.add(result.getConditionImg());
        }
        if (result.getGasImg() != null && !result.getGasImg().equals("")) {
            arrImg.add(result.getGasImg());
        }
        if (result.getWaterImg() != null && !result.getWaterImg().equals("")) {
            arrImg.add(result.getWaterImg());
        }
        if (result.getElectricityImg() != null && !result.getElectricityImg().equals("")) {
            arrImg.add(result.getElectricityImg());
        }
        energyAdapter.notifyDataSetChanged();
        // Up to eight status images with the same skip rule; getManager adds one grid row for each
        // four images.
        statusList.clear();
        if (result.getCheckouts1() != null && !result.getCheckouts1().equals("")) {
            statusList.add(result.getCheckouts1());
        }
        if (result.getCheckouts2() != null && !result.getCheckouts2().equals("")) {
            statusList.add(result.getCheckouts2());
        }
        if (result.getCheckouts3() != null && !result.getCheckouts3().equals("")) {
            statusList.add(result.getCheckouts3());
        }
        if (result.getCheckouts4() != null && !result.getCheckouts4().equals("")) {
            statusList.add(result.getCheckouts4());
        }
        if (result.getCheckouts5() != null && !result.getCheckouts5().equals("")) {
            statusList.add(result.getCheckouts5());
        }
        if (result.getCheckouts6() != null && !result.getCheckouts6().equals("")) {
            statusList.add(result.getCheckouts6());
        }
        if (result.getCheckouts7() != null && !result.getCheckouts7().equals("")) {
            statusList.add(result.getCheckouts7());
        }
        if (result.getCheckouts8() != null && !result.getCheckouts8().equals("")) {
            statusList.add(result.getCheckouts8());
        }
        statusAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.checkout_pass, R.id.checkout_deny})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkout_pass:
                // The role is tested again at click time, and passing needs no opinion text.
                if (!Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) && !"admin".equals(Find_User_Company_Utils.FindUser().getLoginname())) {
                    Ctoast.show("您不是审核人或者管理员！", Toast.LENGTH_SHORT);
                    return;
                }
                // 0 here matches the approve code read back as passed, as 1 does for rejected.
                checkout(0);
                break;
            case R.id.checkout_deny://不通过
                // Rejecting requires a non-blank opinion, and this is checked before the role, so
                // any user with a blank opinion gets this message first.
                if ("".equals(advice.getText().toString().trim())) {
                    Ctoast.show("审核不通过时，必须填写意见！", Toast.LENGTH_SHORT);
                    return;
                }
                if (!Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) && !"admin".equals(Find_User_Company_Utils.FindUser().getLoginname())) {
                    Ctoast.show("您不是审核人或者管理员！", Toast.LENGTH_SHORT);
                    return;
                }
                checkout(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any return, regardless of request or result code.
        initData();
    }

    /**
     * approve is 0 to pass or 1 to reject; the request posts id, approve, userid and
     * approvalOpinion, with the opinion sent untrimmed.
     */
    private void checkout(final int approve) {
        loadingShow.show();
        BaseRequest<SimpleBean_ForSongJie> baseRequest = new BaseRequest<SimpleBean_ForSongJie>();
        baseRequest.send(new TypeToken<SimpleBean_ForSongJie>() {
        }, Config.CHECKOUT_CHECK_SHARE, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String msg) {
                // The loading dialog is dismissed first in both callbacks so it never outlives the
                // request.
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                if (result != null) {
                    // Status "0" means success: the caller gets result code 1107 with result "ok"
                    // for a pass or "no" for a reject, then this screen closes. A null result only
                    // dismisses the dialog, with no message.
                    if ("0".equals(result.getStatus())) {
                        Ctoast.show("审核成功！", Toast.LENGTH_SHORT);
                        Bundle bundle = new Bundle();
                        if (approve == 0) {
                            bundle.putString("result", "ok");
                        } else {
                            bundle.putString("result", "no");
                        }
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(1107, intent);
                        finish();
                    } else {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }
                }
            }
        }, new String[]{checkoutid, approve + "", Find_User_Company_Utils.FindUser().getUserid(), advice.getText().toString()}, "id", "approve", "userid", "approvalOpinion");
    }
}
