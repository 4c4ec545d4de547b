/*
 * Shows one centralized-housing checkout record and lets its assigned reviewer, or the admin
 * login, approve or reject it. onCreate reads the record id and lease type from the launching
 * extras and builds the two image grids. initView then sets up the header menu and calls initData
 * to fetch the record. setViewData fills the text fields, decides which review controls show, sets
 * the allowEdit flag and refills the two image lists the grids display. Editing opens another
 * screen for a result and reloads on return, while checkout posts the review decision and closes
 * this screen with result code 1107 on success.
 */
package net.quavaro.hosting.centralized;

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
import net.quavaro.hosting.centralized.Bean.Bean_CheckOutDrtail_Cen;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.popup.ActionPopup;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Adapter_CheckOut_NewWay;

/*
退房记录详情-集中
* */

public class Activity_CheckOutRecoderDetailForCen extends ActivityBase {

    @BindView(R.id.activity_checkoutdetailcen_header)
    ComHeader activity_checkoutdetailcen_header;
    @BindView(R.id.checkoutdetailcen_name)
    TextView checkoutdetailcen_name;
    @BindView(R.id.checkoutdetailcen_payment)
    TextView checkoutdetailcen_payment;
    @BindView(R.id.checkoutdetailcen_starttime)
    TextView checkoutdetailcen_starttime;
    @BindView(R.id.checkoutdetailcen_endtime)
    TextView checkoutdetailcen_endtime;
    @BindView(R.id.checkoutdetailcen_checkouttime)
    TextView checkoutdetailcen_checkouttime;
    @BindView(R.id.checkoutdetailcen_checkoutproperty)
    TextView checkoutdetailcen_checkoutproperty;
    @BindView(R.id.checkoutdetailcen_checkoutreason)
    TextView checkoutdetailcen_checkoutreason;
    @BindView(R.id.checkoutdetailcen_waternum)
    TextView checkoutdetailcen_waternum;
    @BindView(R.id.checkoutdetailcen_elecnum)
    TextView checkoutdetailcen_elecnum;
    @BindView(R.id.checkoutdetailcen_gasnum)
    TextView checkoutdetailcen_gasnum;
    @BindView(R.id.checkoutdetailcen_managerpayway)
    TextView checkoutdetailcen_managerpayway;
    @BindView(R.id.checkoutdetailcen_waterfee)
    TextView checkoutdetailcen_waterfee;
    @BindView(R.id.checkoutdetailcen_elecfee)
    TextView checkoutdetailcen_elecfee;
    @BindView(R.id.checkoutdetailcen_gasfee)
    TextView checkoutdetailcen_gasfee;
    @BindView(R.id.checkoutdetailcen_managerfee)
    TextView checkoutdetailcen_managerfee;
    @BindView(R.id.checkoutdetailcen_rubbishfee)
    TextView checkoutdetailcen_rubbishfee;
    @BindView(R.id.checkoutdetailcen_compensation)
    TextView checkoutdetailcen_compensation;
    @BindView(R.id.checkoutdetailcen_cleanfee)
    TextView checkoutdetailcen_cleanfee;
    @BindView(R.id.checkoutdetailcen_defaultfee)
    TextView checkoutdetailcen_defaultfee;
    @BindView(R.id.checkoutdetailcen_overtimefee)
    TextView checkoutdetailcen_overtimefee;
    @BindView(R.id.checkoutdetailcen_deducttotal)
    TextView checkoutdetailcen_deducttotal;
    @BindView(R.id.checkoutdetailcen_payback)
    TextView checkoutdetailcen_payback;
    @BindView(R.id.checkoutdetailcen_deduct)
    TextView checkoutdetailcen_deduct;
    @BindView(R.id.checkoutdetailcen_paybacktrue)
    TextView checkoutdetailcen_paybacktrue;
    @BindView(R.id.checkoutdetailcen_remark)
    TextView checkoutdetailcen_remark;
    @BindView(R.id.checkoutstatus)
    LinearLayout checkoutstatus;
    @BindView(R.id.checkoutstatus_rv)
    RecyclerView checkoutstatusRv;
    @BindView(R.id.energy_rv)
    RecyclerView energyRv;
    @BindView(R.id.checkout_state)
    ImageView checkoutState;
    @BindView(R.id.checkoutresultstate)
    TextView checkoutresultstate;
    @BindView(R.id.checkout_denyreason)
    TextView checkoutDenyreason;
    @BindView(R.id.oppinion)
    TextView oppinion;

    @BindView(R.id.check_state_ll)
    LinearLayout checkStateLl;
    @BindView(R.id.advice)
    CustomInput advice;

    @BindView(R.id.check)
    LinearLayout check;
    @BindView(R.id.checkout_deny)
    TextView checkoutDeny;
    @BindView(R.id.checkout_pass)
    TextView checkoutPass;

    @BindView(R.id.meter_iv1)
    ImageView meterIv1;
    @BindView(R.id.meter_iv2)
    ImageView meterIv2;
    @BindView(R.id.meter_iv3)
    ImageView meterIv3;
    @BindView(R.id.meter_iv4)
    ImageView meterIv4;
    @BindView(R.id.checkoutdetail_pic_ll)
    LinearLayout checkoutdetailPicLl;

    private Bundle bundle;
    private Intent intent;
    private ArrayList<String> pics_preview;

    /**
     * Both default to empty so a missing extra can be detected in onCreate; both are sent with the
     * detail request and forwarded to the edit screen.
     */
    private String checkoutid = "";
    private String type = "";
    /**
     * Reviewer id taken from the loaded record; until the first response arrives it is null, so
     * only the admin login passes the reviewer checks in onViewClicked.
     */
    private String checkuserid;
    /**
     * Id of the user who entered the record, set by setViewData and compared with the current user
     * in editCheckout.
     */
    private String registerId;

    /**
     * energyAdapter shows arrImg and statusAdapter shows statusList; setViewData clears and
     * refills those lists, then calls notifyDataSetChanged on the matching adapter.
     */
    private Adapter_CheckOut_NewWay energyAdapter;
    private Adapter_CheckOut_NewWay statusAdapter;
    private ArrayList<String> arrImg = new ArrayList<>();

    /**
     * Cell size in pixels from initPicSize, passed to both adapters and reused by getManager when
     * it measures the grids.
     */
    private int width;
    private int height;
    /**
     * Grid column count; it divides the screen width in initPicSize and turns the item count into
     * rows in getManager.
     */
    private int rowNum = 4;
    private int maxStatusPic = 8;
    private ArrayList<String> statusList = new ArrayList<>();
    private int maxenergyPic = 4;

    /**
     * Starts false and is set only in setViewData, so editCheckout refuses every edit until a
     * record has loaded.
     */
    private boolean allowEdit = false;
    /**
     * These labels fill rightActions and are also what the popup callback compares against, so one
     * string drives both the menu text and the action chosen.
     */
    private String EDIT_STR = "修改退房";
    private String COMPLETE_STR = "完善退房";
    private String CANCLE_STR = "还原退房";
    ActionPopup popup;
    private ArrayList<String> rightActions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkoutdetailforcen);
        ButterKnife.bind(this);
        // getString falls back to an empty string when a key is absent, which the next check
        // treats as invalid input.
        checkoutid = getIntent().getExtras().getString("checkoutid", "");
        type = getIntent().getExtras().getString("type", "");
        // finish() only schedules the close, so the setup below, including the detail request,
        // still runs.
        if (checkoutid.equals("") || type.equals(""))   finish();
        // Must come before initView, because initView ends in initData, whose response writes into
        // the lists and adapters created here; initPicSize inside it also has to run before the
        // adapters receive width and height.
        initStatusPicRecycler();
        initView();
    }

    private void initView() {
        // The right-button handler uses popup, which is assigned just below; a click can only
        // arrive after initView returns, so popup is set by then.
        activity_checkoutdetailcen_header.init(this, "集中退房详情", R.mipmap.btn_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //右边按钮
                popup.showPopup(Activity_CheckOutRecoderDetailForCen.this, activity_checkoutdetailcen_header.getRightImg(), rightActions, "");
            }
        });
        popup = new ActionPopup();
        rightActions = new ArrayList<>();
        rightActions.add(EDIT_STR);
        rightActions.add(COMPLETE_STR);
        rightActions.add(CANCLE_STR);
        popup.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                // The picked item is matched by its text against the three labels; any other value
                // does nothing.
                if (checkedObj.toString().equals(EDIT_STR)) {
                    editCheckout();
                }else if (checkedObj.toString().equals(COMPLETE_STR)) {
                    completeCheckout();
                }else if (checkedObj.toString().equals(CANCLE_STR)) {
                    cancleCheckout();
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Sized before initData so the picture row has its height before data arrives.
        setImageViewHeight();
        initData();
    }

    //只允许审核未通过或未审核时，录入人或者有修改权限的人修改退房
    private void editCheckout() {
        // allowEdit becomes true only for a review-type record whose approve value is 1 or 2, so
        // approved, unknown or non-review records are refused here.
        if (!allowEdit) {
            Ctoast.show("该退房记录不能修改！",Toast.LENGTH_SHORT);
            return;
        }
        // The edit is blocked only when both checks fail: the current user is not the entrant and
        // lacks the update permission named by this action path.
        if ((!registerId.equals(Find_User_Company_Utils.FindUser().getUserid())) &&
                (!Find_Auth_Utils.findAuthById("/FocusHousingController/tenantscheckoutUpdate.action"))) {
            Ctoast.show("您不能修改该退房记录！",Toast.LENGTH_SHORT);
            return;
        }
        // Opens the centralized checkout form in edit mode with the same id and lease type;
        // request code 0 is used, and onActivityResult reloads whatever comes back.
        Intent intent = new Intent(Activity_CheckOutRecoderDetailForCen.this, Activity_CheckOut_NewForCEN.class);
        Bundle bundle = new Bundle();
        bundle.putString("checkId", checkoutid);
        bundle.putString("leasetype", type);
        bundle.putBoolean("isEdit", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    private void completeCheckout() {
        Ctoast.show("功能完善中", Toast.LENGTH_SHORT);
    }

    private void cancleCheckout() {
        Ctoast.show("功能完善中", Toast.LENGTH_SHORT);
    }

    /**
     * Builds the two read-only picture grids with empty delete and add callbacks, each laid out by
     * its own getManager instance.
     */
    private void initStatusPicRecycler() {
        initPicSize();
        statusAdapter = new Adapter_CheckOut_NewWay(this, statusList, false, false, height, width, rowNum, R.mipmap.add_pic, new Adapter_CheckOut_NewWay.OnItemDelete() {
            @Override
            public void isDelete(boolean isDelete) {
            }

            @Override
            public void deleted(int num) {
            }

            @Override
            public void addPic() {
            }
        });
        checkoutstatusRv.setAdapter(statusAdapter);
        checkoutstatusRv.setLayoutManager(getManager());

        energyAdapter = new Adapter_CheckOut_NewWay(this, arrImg, false, false, height, width, rowNum, R.mipmap.add_pic, new Adapter_CheckOut_NewWay.OnItemDelete() {
            @Override
            public void isDelete(boolean isDelete) {
            }

            @Override
            public void deleted(int num) {
            }

            @Override
            public void addPic() {
            }
        });
        energyRv.setAdapter(energyAdapter);
        energyRv.setLayoutManager(getManager());

    }

    /**
     * Returns a grid layout manager whose measure pass sizes the RecyclerView to whole rows of
     * fixed cells instead of its content.
     */
    private GridLayoutManager getManager() {
        return new GridLayoutManager(Activity_CheckOutRecoderDetailForCen.this, rowNum) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int mywidth = width;
                int myHeight = height;
                int myMeasureHeight;
                int size = state.getItemCount();
                // Rounds the row count up, for example with height 294 and 5 items, 5 % 4 is 1 so
                // the height is 294 * (5 / 4 + 1) = 588; with 8 items it is 294 * 8 / 4 = 588;
                // with 0 items it is 0.
                if (size % rowNum == 0) {
                    myMeasureHeight = myHeight * size / rowNum;
                } else {
                    myMeasureHeight = myHeight * (size / rowNum + 1);
                }
                // Width covers rowNum cells plus padding5 on both sides of each, for example (245
                // + 10 * 2) * 4 = 1060 with padding5 of 10.
                setMeasuredDimension((int) ((mywidth + getResources().getDimension(R.dimen.padding5) * 2) * rowNum), myMeasureHeight);
            }
        };
    }

    /**
     * Sets the picture container height from the screen width, for example a 1080 pixel screen
     * gives ((1080 / 4) - 20) * 1.2 = 300.
     */
    private void setImageViewHeight() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.checkoutdetail_pic_ll);
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // The new height is written into the existing layout params object rather than passed to
        // setLayoutParams.
        para.height = (int) (((getResources().getDisplayMetrics().widthPixels / 4) - 20) * 1.2);
    }

    /**
     * Splits the screen into rowNum columns after outer and per-cell padding; with a 1080 pixel
     * screen and padding5 of 10, (1080 - 20 - 80) / 4 = 245 wide and 294 high.
     */
    private void initPicSize() {
        width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.padding5) * 2 - (getResources().getDimension(R.dimen.padding5) * 2) * rowNum) / rowNum;
        height = (int) (width * 1.2);
    }

    private void deleteCheckOut() {

    }

    /**
     * Requests the record by id and type; runs at startup and again after every return from the
     * edit screen.
     */
    private void initData() {
        new BaseRequest<Bean_CheckOutDrtail_Cen>()
                .send(new TypeToken<Bean_CheckOutDrtail_Cen>() {
                      }, Config.CHECKOUTRECODERDETAIL,
                        "",
                        new BaseRequest.ResultCallback<Bean_CheckOutDrtail_Cen>() {
                            @Override
                            public void onError(String error) {
                                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResult(Bean_CheckOutDrtail_Cen bean) {
                                // A null response or missing code is treated as a data error and
                                // leaves the screen unchanged.
                                if (bean == null || bean.getCode() == null) {
                                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                                }else {
                                    // Code "1" means the server rejected the request and its
                                    // message is shown; any other non-null code is taken as
                                    // success and the result is rendered.
                                    if (bean.getCode().equals("1")) {
                                        Ctoast.show(bean.getMsg(), Toast.LENGTH_SHORT);
                                    }else {
                                        setViewData(bean.getResult());
                                    }
                                }
                            }
                        },
                        new String[]{checkoutid, type},
                        "id", "type");
    }

    /**
     * Fills the screen from one record; timestamps go through Ctime, and the review block both
     * sets allowEdit and decides whether the pass/deny buttons show.
     */
    private void setViewData(Bean_CheckOutDrtail_Cen.ResultBean bean) {
        checkoutdetailcen_name.setText(bean.getTenantsName());
        checkoutdetailcen_payment.setText(bean.getDepositMoney());
        checkoutdetailcen_starttime.setText(Ctime.getTimestampToString(bean.getLeaseStarttime()));
        checkoutdetailcen_endtime.setText(Ctime.getTimestampToString(bean.getLeaseEndtime()));
        checkoutdetailcen_checkouttime.setText(Ctime.getTimestampToString(bean.getCheckOutTime()));
        checkoutdetailcen_checkoutproperty.setText(bean.getCheckOutType());
        checkoutdetailcen_checkoutreason.setText(bean.getWhyCheck());
        checkoutdetailcen_waternum.setText(bean.getWater());
        checkoutdetailcen_elecnum.setText(bean.getElectricity());
        checkoutdetailcen_gasnum.setText(bean.getGas());
        checkoutdetailcen_managerpayway.setText(Ctime.getTimestampToString(bean.getContentfeetime()));
        checkoutdetailcen_waterfee.setText(bean.getWatermoney());
        checkoutdetailcen_elecfee.setText(bean.getElectricitymoney());
        checkoutdetailcen_gasfee.setText(bean.getGasmoney());
        checkoutdetailcen_managerfee.setText(bean.getManagementmoney());
        checkoutdetailcen_rubbishfee.setText(bean.getWastemoney());
        checkoutdetailcen_compensation.setText(bean.getCompensation());
        checkoutdetailcen_cleanfee.setText(bean.getCleanmoney());
        checkoutdetailcen_defaultfee.setText(bean.getViolateprofitmoney());
        checkoutdetailcen_overtimefee.setText(bean.getExceedmoney());
        checkoutdetailcen_deducttotal.setText(bean.getOthermoney());
        checkoutdetailcen_payback.setText(bean.getBackmoney());
        checkoutdetailcen_deduct.setText(bean.getOthermoney());
        checkoutdetailcen_paybacktrue.setText(bean.getTruebackmoney());
        checkoutdetailcen_remark.setText(bean.getCheckoutremark());
        //审核  1-审核退租

        if ("1".equals(bean.getCheckoutType())) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }

        checkuserid = bean.getCheckuserid();
        String s;
        // A missing approval opinion becomes an empty string so the review text never ends with
        // null.
        if (bean.getApprovalopinion() == null) {
            s = "";
        } else {
            s = bean.getApprovalopinion();
        }
        checkoutDenyreason.setText(bean.getApprove());
        if ("1".equals(bean.getCheckoutType())) {
            //1#表示审核退租

            //admin or checkoutman
            boolean canCheck = Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) ||
                    "admin".equals(Find_User_Company_Utils.FindUser().getLoginname());
            if (canCheck) {
                // The check-state block is hidden in every branch; only the pass/deny panel
                // visibility differs.
                checkStateLl.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);
            } else {
                checkStateLl.setVisibility(View.GONE);
                check.setVisibility(View.GONE);
            }
            // Approve "0" is passed: the opinion shows, editing is locked and the buttons hide
            // even for the reviewer.
            if ("0".equals(bean.getApprove())) {
                checkoutState.setImageResource(R.mipmap.img_pass);
                checkoutDenyreason.setVisibility(View.VISIBLE);
                checkoutDenyreason.setText("审核意见："+s);
                checkoutresultstate.setText("审核通过");
                allowEdit = false;
                check.setVisibility(View.GONE);
            } else if ("1".equals(bean.getApprove())) {
                checkoutState.setImageResource(R.mipmap.img_turndown);
                checkoutDenyreason.setVisibility(View.VISIBLE);
                checkoutDenyreason.setText("审核意见："+s);
                checkoutresultstate.setText("审核未通过");
                allowEdit = true;
                check.setVisibility(canCheck ? View.VISIBLE : View.GONE);
            } else if ("2".equals(bean.getApprove())) {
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

        //录入人id
        registerId = bean.getRegisterId();

        //审核意见
        oppinion.setText(bean.getApprovalopinion());

        // Cleared before refilling so a reload after editing does not duplicate pictures; order is
        // condition, gas, water, electricity, with null or empty paths skipped, at most four.
        arrImg.clear();
        if (bean.getConditionImg() != null && !bean.getConditionImg().equals("")) {
            arrImg.add(bean.getConditionImg());
        }
        if (bean.getGasImg() != null && !bean.getGasImg().equals("")) {
            arrImg.add(bean.getGasImg());
        }
        if (bean.getWaterImg() != null && !bean.getWaterImg().equals("")) {
            arrImg.add(bean.getWaterImg());
        }
        if (bean.getElectricityImg() != null && !bean.getElectricityImg().equals("")) {
            arrImg.add(bean.getElectricityImg());
        }

        energyAdapter.notifyDataSetChanged();

        // Up to eight checkout-state pictures, kept in slot order with blank slots left out.
        statusList.clear();
        if (bean.getCheckouts1() != null && !bean.getCheckouts1().equals("")) {
            statusList.add(bean.getCheckouts1());
        }
        if (bean.getCheckouts2() != null && !bean.getCheckouts2().equals("")) {
            statusList.add(bean.getCheckouts2());
        }
        if (bean.getCheckouts3() != null && !bean.getCheckouts3().equals("")) {
            statusList.add(bean.getCheckouts3());
        }
        if (bean.getCheckouts4() != null && !bean.getCheckouts4().equals("")) {
            statusList.add(bean.getCheckouts4());
        }
        if (bean.getCheckouts5() != null && !bean.getCheckouts5().equals("")) {
            statusList.add(bean.getCheckouts5());
        }
        if (bean.getCheckouts6() != null && !bean.getCheckouts6().equals("")) {
            statusList.add(bean.getCheckouts6());
        }
        if (bean.getCheckouts7() != null && !bean.getCheckouts7().equals("")) {
            statusList.add(bean.getCheckouts7());
        }
        if (bean.getCheckouts8() != null && !bean.getCheckouts8().equals("")) {
            statusList.add(bean.getCheckouts8());
        }
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * Both buttons go through the reviewer-or-admin check before calling checkout with 0 for pass
     * or 1 for deny.
     */
    @OnClick({R.id.checkout_pass, R.id.checkout_deny})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkout_pass:
                if (Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) ||
                        "admin".equals(Find_User_Company_Utils.FindUser().getLoginname())) {
                    checkout(0);
                } else {
                    Ctoast.show("您不是审核人或者管理员！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.checkout_deny:

                // A rejection requires a non-blank opinion, checked before the permission test, so
                // an empty opinion is reported even to users who could not review.
                if ("".equals(advice.getText().toString().trim())) {
                    Ctoast.show("审核不通过时，必须填写意见！", Toast.LENGTH_SHORT);
                    return;
                }

                if (Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) ||
                        "admin".equals(Find_User_Company_Utils.FindUser().getLoginname())) {
                    checkout(1);
                } else {
                    Ctoast.show("您不是审核人或者管理员！", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Reloads regardless of request or result code, so cancelling the edit screen also triggers a
     * fresh fetch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //修改完退房再刷新数据
        initData();
    }

    //approve:0-通过，1-未通过
    private void checkout(final int approve) {
        // Every callback path dismisses this indicator first, including the null-response case.
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>()
                .send(new TypeToken<SimpleBean_ForSongJie>() {
                      }, Config.CHECKOUT_CHECK_CEN,
                        "",
                        new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                            @Override
                            public void onError(String error) {
                                Activity_CheckOutRecoderDetailForCen.this.loadingShow.dismiss();
                                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResult(SimpleBean_ForSongJie bean) {
                                Activity_CheckOutRecoderDetailForCen.this.loadingShow.dismiss();
                                // A null response just returns with the indicator closed and no
                                // message.
                                if (bean == null) return;
                                // Status "0" is success; any other status shows the data-error
                                // toast and keeps the screen open.
                                if (!"0".equals(bean.getStatus())) {
                                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                                }else {
                                    Ctoast.show("审核成功！", Toast.LENGTH_SHORT);

                                    // The caller receives result code 1107 with result "ok" for
                                    // pass or "no" for deny before this screen closes.
                                    Bundle bundle = new Bundle();
                                    if (approve == 0) {
                                        bundle.putString("result", "ok");
                                    }else {
                                        bundle.putString("result", "no");
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtras(bundle);
                                    setResult(1107, intent);

                                    finish();
                                }
                            }
                        },
                        new String[]{checkoutid, approve + "", Find_User_Company_Utils.FindUser().getUserid(), advice.getText().toString()},
                        "id", "approve", "userid", "approvalOpinion");
    }

}
