/*
 * Shows a report menu that switches between two property modes, dispersal and focus, chosen from a
 * popup on the title button. The choice is saved under a boolean key in the "dataTotal"
 * preferences. It is read back in onCreate after ButterKnife binding, because changeView touches
 * the bound layouts. changeView shows one group of entries and hides the other. In onViewClicked,
 * most entries check a server path with Find_Auth_Utils and then open a statistics screen through
 * ActUtil, or else show a toast. The bundle's leasetype tells the target screen which mode to
 * load. The popup is created in onCreate and dismissed in onDestroy.
 */
package net.quavaro.hosting.datareport;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.popup.ActionPopup;
import net.quavaro.hosting.statistics.Statistics_Debt_List_Activity;
import net.quavaro.hosting.statistics.Statistics_Host_Renew_List_Activity;
import net.quavaro.hosting.statistics.Statistics_Payable_Activity;
import net.quavaro.hosting.statistics.Statistics_Receivable_Activity;
import net.quavaro.hosting.statistics.Statistics_Rent_Activity;
import net.quavaro.hosting.statistics.Statistics_Renter_Renew_List_Activity;
import net.quavaro.hosting.statistics.Statistics_Trusteeship_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.view.SelectHeadButton;

public class DataTotalActivity extends ActivityBase {


    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.title_right_btn)
    SelectHeadButton rightBtn;
    @BindView(R.id.bartop)
    RelativeLayout bartop;

    @BindView(R.id.type_dispersal)
    LinearLayout typeDispersalLL;
    @BindView(R.id.type_focus)
    LinearLayout typeFocusLL;

    @BindView(R.id.outHoseAchievement)
    TextView outHoseAchievement;
    @BindView(R.id.incomeHoseAchievement)
    TextView incomeHoseAchievement;
    @BindView(R.id.renter_renew)
    TextView renterRenew;
    @BindView(R.id.landlord_renew)
    TextView landlordRenew;
    @BindView(R.id.newRentAchievement)
    TextView newRentAchievement;
    @BindView(R.id.renter_renew_focus)
    TextView renterRenewFocus;
    @BindView(R.id.revecive_rent)
    TextView reveciveRent;
    @BindView(R.id.payment_rent)
    TextView paymentRent;
    @BindView(R.id.renter_arrears)
    TextView renterArrears;
    @BindView(R.id.checkout_renter)
    TextView checkoutRenter;
    @BindView(R.id.checkout_host)
    TextView checkoutHost;
    @BindView(R.id.textView140)
    TextView textView140;

    /**
     * Created in onCreate, shown from the title button, and dismissed in onDestroy.
     */
    ActionPopup popup;
    /**
     * These two strings are both the popup entries and the values the callback compares against,
     * so they must stay identical to what the popup returns.
     */
    String typeDispersal = "分散式";
    String typeFocus = "集中式";
    List<String> rightActions;
    /**
     * True means dispersal mode; it also defaults to true when no saved preference exists.
     */
    boolean isCheckedDispersal = true;
    /**
     * Preference key and file name for the saved mode; both are used for reading in onCreate and
     * writing in the popup callback.
     */
    private String dataTypeHistory = "datatypehistory";
    private String spName = "dataTotal";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_total);
        ButterKnife.bind(this);

        // This must run after ButterKnife.bind, because changeView uses the bound layouts, and
        // before the title is set from the flag.
        isCheckedDispersal = getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(dataTypeHistory, true);
        changeView();

        // The title shows the mode that was just restored.
        rightBtn.changeTitle(isCheckedDispersal ? typeDispersal : typeFocus);
        popup = new ActionPopup();
        rightActions = new ArrayList<>();
        rightActions.add(typeDispersal);
        rightActions.add(typeFocus);

        // Any chosen entry other than typeDispersal counts as focus mode. The choice is written
        // with commit, a synchronous write, before the layouts are toggled.
        popup.setCallBack(new ActionPopup.CallBack() {
            @Override
            public void result(Object checkedObj) {
                isCheckedDispersal = checkedObj.equals(typeDispersal);
                rightBtn.changeTitle(isCheckedDispersal ? typeDispersal : typeFocus);

                SharedPreferences.Editor editor = getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
                editor.putBoolean(dataTypeHistory, isCheckedDispersal);
                editor.commit();
                changeView();
            }
        });

        // This restores the button state that was set to false when the popup opened, whether or
        // not an entry was chosen.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rightBtn.setState(true);
            }
        });


    }

    /**
     * In focus mode the host checkout entry is hidden together with the dispersal group, which
     * matches the click branch that shows only a toast in that mode.
     */
    private void changeView() {
        if (isCheckedDispersal) {
            typeDispersalLL.setVisibility(View.VISIBLE);
            checkoutHost.setVisibility(View.VISIBLE);
            typeFocusLL.setVisibility(View.GONE);
        } else {
            typeDispersalLL.setVisibility(View.GONE);
            checkoutHost.setVisibility(View.GONE);
            typeFocusLL.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A single handler serves every listed id, and a fresh empty bundle is built per click.
     * Entries guarded by the same path, such as the two rent pages, share one permission.
     */
    @OnClick({R.id.backbtn, R.id.title_right_btn, R.id.outHoseAchievement, R.id.incomeHoseAchievement, R.id.renter_renew, R.id.landlord_renew, R.id.newRentAchievement, R.id.renter_renew_focus, R.id.revecive_rent, R.id.payment_rent, R.id.renter_arrears, R.id.renter_newrent, R.id.checkout_renter, R.id.checkout_host})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.backbtn:
                DataTotalActivity.this.finish();
                break;
            case R.id.title_right_btn:
                // The button is set to its open state before the popup shows; the dismiss listener
                // sets it back.
                rightBtn.setState(false);
                // The current mode's label is passed so the popup can mark it as selected.
                popup.showPopup(this, rightBtn, rightActions, isCheckedDispersal ? typeDispersal : typeFocus);
                break;
            // The dispersal entries send no leasetype, so the target screens use whatever default
            // they have when the key is absent.
            case R.id.outHoseAchievement:
                if (Find_Auth_Utils.findAuthById("/ReportAllController/rent_all_page.action")) {
                    ActUtil.add_activity(this, Statistics_Rent_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.incomeHoseAchievement:
                if (Find_Auth_Utils.findAuthById("/ReportAllController/host_all_page.action")) {
                    ActUtil.add_activity(this, Statistics_Trusteeship_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.renter_renew:
                if (Find_Auth_Utils.findAuthById("/ReportAllController/tenantscontinuepage.action")) {
                    ActUtil.add_activity(this, Statistics_Renter_Renew_List_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.landlord_renew:
                if (Find_Auth_Utils.findAuthById("/ReportAllController/hostingcontinuepage.action")) {
                    ActUtil.add_activity(this, Statistics_Host_Renew_List_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            // The focus-mode rent entry reuses the rent screen and permission, adding leasetype
            // "focus".
            case R.id.newRentAchievement:
                if (Find_Auth_Utils.findAuthById("/ReportAllController/rent_all_page.action")) {
                    bundle.putString("leasetype", "focus");
                    ActUtil.add_activity(this, Statistics_Rent_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            // The focus-mode renter-renew entry opens the same list as the dispersal one, with
            // leasetype "focus".
            case R.id.renter_renew_focus:
                if (Find_Auth_Utils.findAuthById("/ReportAllController/tenantscontinuepage.action")) {
                    bundle.putString("leasetype", "focus");
                    ActUtil.add_activity(this, Statistics_Renter_Renew_List_Activity.class, bundle, 1, false, 0);
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            // The income report serves both modes. leasetype is "focus" or "share" depending on
            // the mode at click time, under one permission path.
            case R.id.revecive_rent:
                if (Find_Auth_Utils.findAuthById("/ReportAllController/incomereportpage.action")) {
                    if (!isCheckedDispersal) {
                        bundle.putString("leasetype", "focus");
                        ActUtil.add_activity(this, Statistics_Receivable_Activity.class, bundle, 1, false, 0);
                    } else {
                        bundle.putString("leasetype", "share");
                        ActUtil.add_activity(this, Statistics_Receivable_Activity.class, bundle, 1, false, 0);
                    }
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            // The expense report uses the same mode-to-leasetype rule as the income report.
            case R.id.payment_rent:
                if (Find_Auth_Utils.findAuthById("/ReportAllController/expendreportpage.action")) {
                    if (!isCheckedDispersal) {
                        bundle.putString("leasetype", "focus");
                        ActUtil.add_activity(this, Statistics_Payable_Activity.class, bundle, 1, false, 0);
                    } else {
                        bundle.putString("leasetype", "share");
                        ActUtil.add_activity(this, Statistics_Payable_Activity.class, bundle, 1, false, 0);
                    }
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            // Arrears are guarded by a path on a different controller than the other reports, and
            // they follow the same focus or share rule.
            case R.id.renter_arrears:
                if (Find_Auth_Utils.findAuthById("/housingDebtController/findDebtMenu.action")) {
                    if (!isCheckedDispersal) {
                        bundle.putString("leasetype", "focus");
                        ActUtil.add_activity(this, Statistics_Debt_List_Activity.class, bundle, 1, false, 0);
                    } else {
                        bundle.putString("leasetype", "share");
                        ActUtil.add_activity(this, Statistics_Debt_List_Activity.class, bundle, 1, false, 0);
                    }
                } else {
                    Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                }
                break;
            // Both modes take the same path here and open the rent screen without a leasetype.
            case R.id.renter_newrent:

                if (isCheckedDispersal) {//分散式
                    if (Find_Auth_Utils.findAuthById("/ReportAllController/rent_all_page.action")) {
                        ActUtil.add_activity(this, Statistics_Rent_Activity.class, bundle, 1, false, 0);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                } else {//集中式
                    if (Find_Auth_Utils.findAuthById("/ReportAllController/rent_all_page.action")) {
                        ActUtil.add_activity(this, Statistics_Rent_Activity.class, bundle, 1, false, 0);
                    } else {
                        Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
                    }
                }
                break;
            // Renter checkout has no permission check. It passes saletype "focus" or "housing" by
            // mode and type "renter", and these values reach the adapter as isFocus and isHost.
            case R.id.checkout_renter:
                if (!isCheckedDispersal) {
                    bundle.putString("saletype", "focus");
                } else {
                    bundle.putString("saletype", "housing");
                }
                bundle.putString("type", "renter");
                ActUtil.add_activity(this, RenterExpirationOfContractActivity.class, bundle, 1, false, 0);
                break;
            // Host checkout opens the list only in dispersal mode, with type "host"; in focus mode
            // it shows a toast instead.
            case R.id.checkout_host:
                if (!isCheckedDispersal) {
                    Ctoast.show("集中功能完善中", Toast.LENGTH_SHORT);
                } else {
                    bundle.putString("type", "host");
                    bundle.putString("saletype", "housing");
                    ActUtil.add_activity(this, RenterExpirationOfContractActivity.class, bundle, 1, false, 0);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popup != null) {
            popup.dismiss();
        }
    }
}
