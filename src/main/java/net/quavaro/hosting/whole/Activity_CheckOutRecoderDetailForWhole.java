/*
 * Shows the details of one whole-lease checkout record, lets the assigned reviewer or an admin
 * approve or reject it, and lets permitted users open it for editing. onCreate reads the record id
 * and lease type from the launching intent, sizes and attaches two picture grids, then initView
 * builds the header menu and calls initData. The server reply goes to setViewData, which fills the
 * text fields and review state and refills the two image lists that the grid adapters share.
 * setViewData also stores the reviewer id, the registering user id and the allowEdit flag, which
 * the edit menu item and the pass and deny buttons check later. A review decision is posted by
 * checkout, which returns the outcome to the caller with result code 1107 and closes the screen;
 * returning from the edit screen reloads the record.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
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
import net.quavaro.hosting.whole.Bean.Bean_CheckOutRecoderDtail;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

public class Activity_CheckOutRecoderDetailForWhole extends ActivityBase {
    @BindView(R.id.activity_checkoutdetail_header)
    ComHeader activity_checkoutdetail_header;
    @BindView(R.id.checkoutdetail_name)
    TextView checkoutdetail_name;
    @BindView(R.id.checkoutdetail_payment)
    TextView checkoutdetail_payment;
    @BindView(R.id.checkoutdetail_starttime)
    TextView checkoutdetail_starttime;
    @BindView(R.id.checkoutdetail_endtime)
    TextView checkoutdetail_endtime;
    @BindView(R.id.checkoutdetail_checkouttime)
    TextView checkoutdetail_checkouttime;
    @BindView(R.id.checkoutdetail_checkoutproperty)
    TextView checkoutdetail_checkoutproperty;
    @BindView(R.id.checkoutdetail_paydeposit)
    TextView checkoutdetail_paydeposit;
    @BindView(R.id.checkoutdetail_left)
    TextView checkoutdetail_left;
    @BindView(R.id.checkoutdetail_tvfee)
    TextView checkoutdetail_tvfee;
    @BindView(R.id.checkoutdetail_forwaterfee)
    TextView checkoutdetail_forwaterfee;
    @BindView(R.id.checkoutdetail_forelecfee)
    TextView checkoutdetail_forelecfee;
    @BindView(R.id.checkoutdetail_forgasfee)
    TextView checkoutdetail_forgasfee;
    @BindView(R.id.checkoutdetail_formanagerfee)
    TextView checkoutdetail_formanagerfee;
    @BindView(R.id.checkoutdetail_backfee)
    TextView checkoutdetail_backfee;
    @BindView(R.id.checkoutdetail_waterfee)
    TextView checkoutdetail_waterfee;
    @BindView(R.id.checkoutdetail_elecfee)
    TextView checkoutdetail_elecfee;
    @BindView(R.id.checkoutdetail_gasfee)
    TextView checkoutdetail_gasfee;
    @BindView(R.id.checkoutdetail_forfee)
    TextView checkoutdetail_forfee;
    @BindView(R.id.checkoutdetail_energyfee)
    TextView checkoutdetail_energyfee;
    @BindView(R.id.checkoutdetail_default)
    TextView checkoutdetail_default;
    @BindView(R.id.checkoutdetail_rubbish)
    TextView checkoutdetail_rubbish;
    @BindView(R.id.checkoutdetail_clean)
    TextView checkoutdetail_clean;
    @BindView(R.id.checkoutdetail_fix)
    TextView checkoutdetail_fix;
    @BindView(R.id.checkoutdetail_otherfee)
    TextView checkoutdetail_otherfee;
    @BindView(R.id.checkoutdetail_overtime)
    TextView checkoutdetail_overtime;
    @BindView(R.id.checkoutdetail_fixandreparation)
    TextView checkoutdetail_fixandreparation;
    @BindView(R.id.checkoutdetail_debt)
    TextView checkoutdetail_debt;
    @BindView(R.id.checkoutdetail_otherfeetotal)
    TextView checkoutdetail_otherfeetotal;
    @BindView(R.id.checkoutdetail_backtotal)
    TextView checkoutdetail_backtotal;
    /**
     * Four image views for meter photos. Tapping one opens the full-screen preview of arrImg at
     * the matching index, so the nth view responds only when arrImg holds at least n pictures.
     */
    @BindView(R.id.meter_iv1)
    ImageView meterIv1;
    @BindView(R.id.meter_iv2)
    ImageView meterIv2;
    @BindView(R.id.meter_iv3)
    ImageView meterIv3;
    @BindView(R.id.meter_iv4)
    ImageView meterIv4;
    private RequestManager requestManager;
    /**
     * Record id from the intent extra "checkoutid". It is sent as "id" both when loading the
     * record and when posting a review, and is passed as "checkId" to the edit screen; an empty
     * value closes the activity in onCreate.
     */
    private String checkoutid = "";
    /**
     * Lease type from the intent extra "type". It is sent as "type" when loading and passed as
     * "leasetype" when editing; an empty value also closes the activity.
     */
    private String type = "";
    @BindView(R.id.checkoutdetail_checkoutreason)
    TextView checkoutdetail_checkoutreason;
    @BindView(R.id.checkoutdetail_pic_ll)
    LinearLayout checkoutdetail_pic_ll;
    @BindView(R.id.checkoutstatus_rv)
    RecyclerView checkoutstatusRv;
    @BindView(R.id.checkoutstatus)
    LinearLayout checkoutstatus;
    @BindView(R.id.check)
    LinearLayout check;
    @BindView(R.id.checkout_state)
    ImageView checkoutState;
    @BindView(R.id.check_state_ll)
    LinearLayout checkStateLl;
    @BindView(R.id.checkout_deny)
    TextView checkoutDeny;
    @BindView(R.id.checkout_pass)
    TextView checkoutPass;
    @BindView(R.id.advice)
    CustomInput advice;
    @BindView(R.id.checkout_denyreason)
    TextView checkoutDenyreason;
    @BindView(R.id.checkoutresultstate)
    TextView checkoutresultstate;
    @BindView(R.id.oppinion)
    TextView oppinion;

    private Intent intent;
    private Bundle bundle;
    private ArrayList<String> pics_preview;
    /**
     * Meter photo URLs in a fixed order (condition, gas, water, electricity), with blanks skipped.
     * The same list object is handed to energyAdapter, so setViewData refills it in place and
     * notifies the adapter rather than replacing the list.
     */
    private ArrayList<String> arrImg = new ArrayList<>();
    /**
     * Reviewer's user id from the last loaded record; only this user or the "admin" login may pass
     * or deny the record.
     */
    private String checkuserid;
    /**
     * Id of the user who registered the record; editCheckout lets this user edit without the extra
     * permission check.
     */
    private String registerId;
    /**
     * Number of grid columns. It sets the span count, the cell width in initPicSize and the row
     * arithmetic in getManager, so changing it resizes all three together.
     */
    private int rowNum = 4;
    private int maxStatusPic = 8;
    /**
     * Checkout-state photo URLs, up to eight. The list is shared by reference with statusAdapter
     * and refilled in place by setViewData.
     */
    private ArrayList<String> statusList = new ArrayList<>();
    private Adapter_CheckOut_NewWay statusAdapter;
    private Adapter_CheckOut_NewWay energyAdapter;
    private int maxenergyPic = 4;
    @BindView(R.id.energy_rv)
    RecyclerView energyRv;
    private int width;
    private int height;
    /**
     * Starts false. setViewData sets it true only for records whose checkoutType is "1" and whose
     * approve value is "1" or "2". Until data arrives, and for approved records, the edit menu
     * item only shows a toast.
     */
    private boolean allowEdit = false;
    ActionPopup popup;
    private ArrayList<String> rightActions;
    /**
     * These labels are both shown in the popup and matched against the chosen item in the popup
     * callback, so each must stay the same in both places.
     */
    private String EDIT_STR = "修改退房";
    private String COMPLETE_STR = "完善退房";
    private String CANCLE_STR = "还原退房";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_checkoutdetailforwhole);
        // Binding must follow setContentView so the @BindView fields find their views; every later
        // step uses those fields.
        ButterKnife.bind(this);
        requestManager = Glide.with(this);
        // Extras are read with "" as the default, so a missing key falls into the empty-id check
        // below.
        checkoutid = getIntent().getExtras().getString("checkoutid", "");
        type = getIntent().getExtras().getString("type", "");
        // finish() does not end onCreate, so return here to skip the setup for an empty id or type.
        if (checkoutid.equals("") || type.equals("")) {
            finish();
            return;
        }
        // Must run before initView. initPicSize fills width and height, which the adapters and
        // grid managers read. The reply from initData also calls notifyDataSetChanged on these
        // adapters, so they must already exist.
        initStatusPicRecycler();
        initView();
    }

    private void initView() {

        // The listener reads popup only when tapped, so it sees the instance created just below
        // even though popup is assigned after this call.
        activity_checkoutdetail_header.init(this, "整租退房详情", R.mipmap.btn_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.showPopup(Activity_CheckOutRecoderDetailForWhole.this, activity_checkoutdetail_header.getRightImg(), rightActions, "");
            }
        });
        // The order in which labels are added here is the order of the items in the popup.
        popup = new ActionPopup();
        rightActions = new ArrayList<>();
        rightActions.add(EDIT_STR);
        rightActions.add(COMPLETE_STR);
        rightActions.add(CANCLE_STR);
        // The callback compares the chosen item's string form with the three labels; an item that
        // matches none of them does nothing.
        popup.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                if (checkedObj.toString().equals(EDIT_STR)) {

                    editCheckout();
                } else if (checkedObj.toString().equals(COMPLETE_STR)) {

                    completeCheckout();
                } else if (checkedObj.toString().equals(CANCLE_STR)) {

                    cancleCheckout();
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // The row height is set before the first load starts, so it is in place when data arrives.
        setImageViewHeight();
        initData();
    }

    private void deleteCheckOut() {

    }

    //修改退房记录
    private void editCheckout() {

        // allowEdit from the last load is checked first, then ownership. A user who is not the
        // registering user also needs the update permission path granted through Find_Auth_Utils.
        if (!allowEdit) {
            Ctoast.show("该退房记录不能修改！", Toast.LENGTH_SHORT);
            return;
        }
        if (!registerId.equals(Find_User_Company_Utils.FindUser().getUserid())) {
            if (!Find_Auth_Utils.findAuthById("/tenantsController/updateleaseUpdate.actionon")) {
                Ctoast.show("您不能修改该退房记录！", Toast.LENGTH_SHORT);
                return;
            }
        }
        // Opens the shared checkout form in edit mode with the record id and lease type. Request
        // code 0 is never inspected, because onActivityResult reloads the record for any result.
        Intent intent = new Intent(this, Activity_CheckOut_NewWay.class);
        Bundle bundle = new Bundle();
        bundle.putString("checkId", checkoutid);
        bundle.putString("leasetype", type);
        bundle.putBoolean("isEdit", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    //完善退房记录
    private void completeCheckout() {
        // Completing and restoring both only show a toast; their menu items start no request.
        Ctoast.show("功能完善中", Toast.LENGTH_SHORT);
    }

    //还原退房记录
    private void cancleCheckout() {
        Ctoast.show("功能完善中", Toast.LENGTH_SHORT);
    }

    /**
     * Computes the cell size, then creates two read-only grids: one for the checkout-state photos
     * in statusList and one for the meter photos in arrImg. The listener callbacks are empty, so
     * add or delete events from the adapters have no effect on this screen.
     */
    private void initStatusPicRecycler() {
        initPicSize();
        statusAdapter = new Adapter_CheckOut_NewWay(this, statusList, false, false, height, width, rowNum, R.mipmap.add_pic, new Adapter_CheckOut_NewWay.OnItemDelete() {
            @Override
            public void isDelete(boolean isDleete) {

            }

            @Override
            public void addPic() {
            }

            @Override
            public void deleted(int position) {
            }

        });
        checkoutstatusRv.setAdapter(statusAdapter);
        checkoutstatusRv.setLayoutManager(getManager());


        // The energy grid uses the same cell size and column count as the state grid, so the two
        // grids line up.
        energyAdapter = new Adapter_CheckOut_NewWay(this, arrImg, false, false, height, width, rowNum, R.mipmap.add_pic, new Adapter_CheckOut_NewWay.OnItemDelete() {
            @Override
            public void isDelete(boolean isDleete) {

            }

            @Override
            public void addPic() {
            }

            @Override
            public void deleted(int position) {
            }
        });
        energyRv.setAdapter(energyAdapter);
        energyRv.setLayoutManager(getManager());
    }

    /**
     * Returns a grid layout with rowNum columns whose onMeasure replaces the measured size with
     * one computed from the item count, so the RecyclerView's height follows the number of picture
     * rows.
     */
    private GridLayoutManager getManager() {
        return new GridLayoutManager(this, rowNum) {
            @Override
            public void onMeasure(final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int measuredWidth = width;
                int measuredHeight = height;
                // getItemCount reflects the adapter after notifyDataSetChanged, so the height
                // changes as setViewData fills the lists.
                int count = state.getItemCount();
                int myMeasureHeight;
                //行数
                if (count % rowNum == 0) {
                    // With rowNum 4 and cell height h, 8 items divide evenly and give 8*h/4 = 2h.
                    // 5 items give (5/4 + 1)*h = 2h, so a partial last row still gets a full cell
                    // height. 0 items give a height of 0.
                    myMeasureHeight = count * measuredHeight / rowNum;
                } else {
                    myMeasureHeight = (count / rowNum + 1) * measuredHeight;
                }
                // Width is rowNum cells, each with a padding5 margin on both sides. Assuming a
                // cell width of 245 px and padding5 of 10 px, that is (245 + 20) * 4 = 1060 px.
                setMeasuredDimension((int) ((measuredWidth + getResources().getDimension(R.dimen.padding5) * 2) * rowNum), myMeasureHeight);
            }
        };
    }


    /**
     * Loads the record by id and type; the value array is paired, in order, with the parameter
     * names "id" and "type".
     */
    private void initData() {
        new BaseRequest<Bean_CheckOutRecoderDtail>()
                .send(new TypeToken<Bean_CheckOutRecoderDtail>() {
                }, Config.CHECKOUTRECODERDETAIL, "", new BaseRequest.ResultCallback<Bean_CheckOutRecoderDtail>() {

                    @Override
                    public void onError(String msg) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_CheckOutRecoderDtail result) {
                        // A null reply or a missing code counts as a failure. Code "1" is a
                        // refusal whose server message is shown; any other code is rendered.
                        if (result == null || result.getCode() == null) {
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        } else {
                            if (result.getCode().equals("1")) {
                                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                            } else {
                                setViewData(result.getResult());
                            }
                        }
                    }
                }, new String[]{checkoutid, type}, "id", "type");
    }

    /**
     * Copies the reply into the views, works out the review state and permissions, and refills
     * both picture lists. It runs after the first load and again after returning from the edit
     * screen, so each list is cleared before refilling to avoid duplicates.
     */
    private void setViewData(Bean_CheckOutRecoderDtail.ResultBean result) {
        checkoutdetail_name.setText(result.getTenantsName());
        checkoutdetail_payment.setText(result.getTenantsDepositMoney());
        checkoutdetail_starttime.setText(Ctime.getTimestampToString(result.getLeaseStarttime()));
        checkoutdetail_endtime.setText(Ctime.getTimestampToString(result.getLeaseEndtime()));
        checkoutdetail_checkouttime.setText(Ctime.getTimestampToString(result.getCheckOutTime()));
        checkoutdetail_checkoutproperty.setText(result.getCheckOutType());
        // The reason text is the compensation content alone when whyCheck is null or blank;
        // otherwise it is the content followed by the labelled reason.
        if (result.getWhyCheck() == null || result.getWhyCheck().trim().equals("")) {
            checkoutdetail_checkoutreason.setText(result.getCompensationContent());
        } else {
            checkoutdetail_checkoutreason.setText(result.getCompensationContent() + "  退房原因：" + result.getWhyCheck());
        }
        // Money fields show the server's strings as they are, with no local formatting or
        // totalling.
        checkoutdetail_paydeposit.setText(result.getBackdepositmoney());
        checkoutdetail_left.setText(result.getSurplusrent());
        checkoutdetail_tvfee.setText(result.getLicencefeemoney());
        checkoutdetail_forwaterfee.setText(result.getBeforewatermoney());
        checkoutdetail_forelecfee.setText(result.getBeforeelectricitymoney());
        checkoutdetail_forgasfee.setText(result.getBeforegasmoney());
        checkoutdetail_formanagerfee.setText(result.getBeforecontentmoney());
        checkoutdetail_backfee.setText(result.getBackmoney());
        checkoutdetail_waterfee.setText(result.getWatermoney());
        checkoutdetail_elecfee.setText(result.getElectricitymoney());
        checkoutdetail_gasfee.setText(result.getGasmoney());
        checkoutdetail_forfee.setText(result.getManagementmoney());
        checkoutdetail_energyfee.setText(result.getEnergymoney());
        checkoutdetail_default.setText(result.getBreakcontractmonye());
        checkoutdetail_rubbish.setText(result.getWastemoney());
        checkoutdetail_clean.setText(result.getCleanmoney());
        checkoutdetail_fix.setText(result.getMaintainmoney());
        checkoutdetail_otherfee.setText(result.getElsemoney());
        checkoutdetail_overtime.setText(result.getExceedmoney());
        checkoutdetail_debt.setText(result.getDebtMoney());
        checkoutdetail_otherfeetotal.setText(result.getOthermoney());
        checkoutdetail_backtotal.setText(result.getEndbackmoney());

        // Kept for the pass and deny checks in onViewClicked and for the canCheck test below.
        checkuserid = result.getCheckuserid();

        checkoutDenyreason.setText(result.getApprove());
        // A null approval opinion becomes "", so the review-opinion prefix is never followed by
        // the text "null".
        String str = result.getApprovalopinion() == null ? "" : result.getApprovalopinion();
        // The review block is used only when checkoutType is "1". The approve branches below set
        // check's visibility again, so its final state follows approve and the role check, and checkStateLl stays
        // hidden either way. approve "0" locks editing, "1" and "2" allow it, and any other value
        // clears the state view and locks editing.
        if ("1".equals(result.getCheckoutType())) {
            boolean canCheck = Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) || "admin".equals(Find_User_Company_Utils.FindUser().getLoginname());
            if (canCheck) {
                checkStateLl.setVisibility(View.GONE);
                check.setVisibility(View.VISIBLE);
            } else {
                checkStateLl.setVisibility(View.GONE);
                check.setVisibility(View.GONE);
            }
            if ("0".equals(result.getApprove())) {
                checkoutState.setImageResource(R.mipmap.img_pass);
                checkoutDenyreason.setVisibility(View.VISIBLE);
                checkoutDenyreason.setText("审核意见：" + str);
                checkoutresultstate.setText("审核通过");
                allowEdit = false;
                check.setVisibility(View.GONE);
            } else {
                if ("1".equals(result.getApprove())) {
                    checkoutState.setImageResource(R.mipmap.img_turndown);
                    checkoutDenyreason.setVisibility(View.VISIBLE);
                    checkoutDenyreason.setText("审核意见：" + str);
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
            }

        } else {
            checkStateLl.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
        }
        // Stored after the review block; editCheckout compares it with the current user's id.
        registerId = result.getRegisterId();

        oppinion.setText(result.getApprovalopinion());

        // A missing picture is skipped, so later photos move to lower indexes. For example, with
        // no condition photo the gas photo becomes index 0 and opens from meter_iv1.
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

        // The eight checkout-state slots follow the same rule: only non-empty values are kept, in
        // slot order.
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

    private void showPic(List<String> list) {
        if (list.size() != 0) {
            ImageView[] ivViews = new ImageView[]{meterIv1, meterIv2, meterIv3, meterIv4};
            for (int i = 0; i < list.size(); i++) {
                loadPic(ivViews[i], list.get(i));

            }
        }
    }

    private void loadPic(ImageView iv, String s) {
        requestManager.load(s).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f).error(null).into(iv);
    }

    /**
     * 设置图片的高度
     */
    private void setImageViewHeight() {

        // Sets the picture row height to 1.2 times a quarter of the screen width less 20 px. On a
        // 1080 px wide screen that is (270 - 20) * 1.2 = 300 px.
        LinearLayout ll = (LinearLayout) findViewById(R.id.checkoutdetail_pic_ll);
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) ll.getLayoutParams();
        DisplayMetrics d = getResources().getDisplayMetrics();
        para.height = (int) (((d.widthPixels / 4) - 20) * 1.2);
        checkoutdetail_pic_ll.setLayoutParams(para);
    }

    /**
     * Derives one grid cell's size from the screen width. padding5 on each screen edge and
     * padding5 on each side of every cell are removed before dividing by rowNum. Assuming a 1080
     * px screen and padding5 of 10 px: (1080 - 20 - 80) / 4 = 245 px wide.
     */
    private void initPicSize() {
        DisplayMetrics e = getResources().getDisplayMetrics();
        width = (int) ((e.widthPixels - getResources().getDimension(R.dimen.padding5) * 2 - getResources().getDimension(R.dimen.padding5) * 2 * rowNum) / rowNum);
        // Cells are 1.2 times as tall as they are wide, cast to int after multiplying; for 245 px
        // that gives 294 px.
        height = (int) (width * 1.2);
    }

    @OnClick({R.id.meter_iv1, R.id.meter_iv2, R.id.meter_iv3, R.id.meter_iv4, R.id.checkout_pass, R.id.checkout_deny})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.meter_iv1:

                // Each meter case copies arrImg into a new list for the preview. The preview opens
                // at that view's index only when the index exists, so tapping a slot beyond the
                // loaded count does nothing.
                pics_preview = new ArrayList<>();
                intent = new Intent(Activity_CheckOutRecoderDetailForWhole.this, Activity_PreviewPicture.class);
                pics_preview.addAll(arrImg);
                bundle = new Bundle();
                bundle.putStringArrayList("urls", pics_preview);
                if (arrImg.size() > 0) {
                    bundle.putInt("selectpage", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.meter_iv2:

                pics_preview = new ArrayList<>();
                intent = new Intent(Activity_CheckOutRecoderDetailForWhole.this, Activity_PreviewPicture.class);
                pics_preview.addAll(arrImg);
                bundle = new Bundle();

                bundle.putStringArrayList("urls", pics_preview);
                if (arrImg.size() > 1) {
                    bundle.putInt("selectpage", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.meter_iv3:

                pics_preview = new ArrayList<>();
                intent = new Intent(Activity_CheckOutRecoderDetailForWhole.this, Activity_PreviewPicture.class);
                pics_preview.addAll(arrImg);
                bundle = new Bundle();

                bundle.putStringArrayList("urls", pics_preview);
                if (arrImg.size() > 2) {
                    bundle.putInt("selectpage", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.meter_iv4:

                pics_preview = new ArrayList<>();
                intent = new Intent(Activity_CheckOutRecoderDetailForWhole.this, Activity_PreviewPicture.class);
                pics_preview.addAll(arrImg);
                bundle = new Bundle();

                bundle.putStringArrayList("urls", pics_preview);
                if (arrImg.size() > 3) {
                    bundle.putInt("selectpage", 3);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // Passing needs only the role check: the current user must be the record's reviewer or
            // the "admin" login.
            case R.id.checkout_pass:
                if (!Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) && !"admin".equals(Find_User_Company_Utils.FindUser().getLoginname())) {
                    Ctoast.show("您不是审核人或者管理员！", Toast.LENGTH_SHORT);
                    break;
                }
                checkout(0);
                break;
            case R.id.checkout_deny:
                // Denying first requires a non-blank opinion in the advice field, then the same
                // role check, so an empty opinion is reported before any request is sent.
                if ("".equals(advice.getText().toString().trim())) {
                    Ctoast.show("审核不通过时，必须填写意见！", Toast.LENGTH_SHORT);
                    break;
                }
                if (!Find_User_Company_Utils.FindUser().getUserid().equals(checkuserid) && !"admin".equals(Find_User_Company_Utils.FindUser().getLoginname())) {
                    Ctoast.show("您不是审核人或者管理员！", Toast.LENGTH_SHORT);
                    break;
                }
                checkout(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity, including a cancelled edit, reloads the record so
        // the view and allowEdit match the server's state.
        initData();
    }

    /**
     * @param option 0-通过，1-不通过
     */
    private void checkout(int option) {
        // Posts the review decision. option is sent as the "approve" value ("0" pass, "1" deny),
        // together with the record id, the current user id and the raw advice text, each paired in
        // order with its parameter name.
        loadingShow.show();
        new BaseRequest<SimpleBean_ForSongJie>()
                .send(new TypeToken<SimpleBean_ForSongJie>() {
                }, Config.CHECKOUT_CHECK, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {

                    @Override
                    public void onError(String msg) {
                        // The reply handler dismisses the loading dialog on every path; a null
                        // reply ends there with no message.
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie result) {
                        loadingShow.dismiss();
                        if (result == null) {
                        } else {
                            // Only status "0" counts as success. The caller then gets result code
                            // 1107 with "result" set to "ok" for a pass or "no" for a denial, and
                            // this screen finishes.
                            if (!"0".equals(result.getStatus())) {
                                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            } else {
                                Ctoast.show("审核成功！", Toast.LENGTH_SHORT);
                                Bundle bundleRet = new Bundle();
                                if (option == 0) {
                                    bundleRet.putString("result", "ok");
                                } else {
                                    bundleRet.putString("result", "no");
                                }
                                Intent intent = new Intent();
                                intent.putExtras(bundleRet);
                                setResult(1107, intent);
                                finish();
                            }
                        }
                    }
                }, new String[]{checkoutid, "" + option, Find_User_Company_Utils.FindUser().getUserid(),
                        advice.getText().toString(),}, "id", "approve", "userid", "approvalOpinion");
    }


}
