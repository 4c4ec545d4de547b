/*
 * Turns an earnest payment into a deposit. onCreate reads earnestId, type and the house or room id
 * from the extras. load then fetches the earnest record and fills in the form. Checking the
 * "other" option shows a room spinner, and loadRooms fills it with vacant houses or rooms the
 * first time it is needed. onViewClicked posts the amount with either the current id or the picked
 * room's id, and returns result code 8 on success.
 */
package net.quavaro.hosting.whole;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.AndroidSegmentedControlView;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Bean.Bean_Deposite_Transfor;

/**
 * 诚意金转定金: shows the earnest payment and turns it into a deposit, on this house (room) or on
 * another vacant one picked from the list.
 */
public class Activity_Whole_Deposite_Transfor extends ActivityBase {
    ComHeader header;
    AndroidSegmentedControlView asc;
    CustomInput depositeTime;
    CustomInput depositeNum;
    CustomInput depositeAgreedprice;
    CustomInput depositeDepositinsecurity;
    CustomInput depositeFeeway;
    CustomInput depositeLimitRenttime;
    CustomInput depositeConstractbegin;
    CustomInput depositeLimit;
    CustomInput depositeSalesman;
    CustomInput depositeGuestname;
    CustomInput depositeTel;
    CustomInput depositeIdentitynum;
    CustomInput depositeAddress;
    TextView saveTv;
    LinearLayout depositeRoomnumLl;

    /**
     * Every request made here is sent with earnestId.
     */
    private String earnestId = "";
    private String type = "";
    /**
     * The house or room the deposit is tied to unless another is picked. It comes from houseId
     * when type is "housing" and from roomid otherwise, and load replaces it when the server
     * returns a fkId.
     */
    private String fkId = "";
    private Spinner roomSp;
    /**
     * The indexes match the spinner positions, because loadRooms builds the names list in the same
     * order.
     */
    private List<Bean_Deposite_Transfor.Room> rooms = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_deposite_transfor);
        ButterKnife.bind(this);
        header.init(this, "转定金");
        Bundle bundle = getIntent().getExtras();
        earnestId = bundle.getString("earnestId", "");
        type = bundle.getString("type", "");
        fkId = "housing".equals(type) ? bundle.getString("houseId", "") : bundle.getString("roomid", "");
        roomSp = (Spinner) findViewById(R.id.transfor_room_sp);
        // Hidden until the "other" option is checked. onViewClicked also uses this row's
        // visibility to decide which id to post.
        depositeRoomnumLl.setVisibility(View.GONE);
        asc.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 换房: the deposit moves to a vacant house or room picked below.
                boolean other = checkedId == R.id.transfor_other;
                depositeRoomnumLl.setVisibility(other ? View.VISIBLE : View.GONE);
                // The rooms are fetched only while the list is empty. An empty reply leaves it
                // empty, so the next switch asks again.
                if (other && rooms.isEmpty()) {
                    loadRooms();
                }
            }
        });
        load();
    }

    private void load() {
        loadingShow.show();
        new BaseRequest<Bean_Deposite_Transfor>().send(new TypeToken<Bean_Deposite_Transfor>() {
        }, Config.DEPOSITE_SEND_TRANSFOR, "", new BaseRequest.ResultCallback<Bean_Deposite_Transfor>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResult(Bean_Deposite_Transfor r) {
                loadingShow.dismiss();
                // A reply without a name is treated as having no record, and the form stays empty.
                if (r.getName() == null) {
                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    return;
                }
                // The id from the extras is kept when the server gives no fkId.
                if (r.getFkId() != null) {
                    fkId = r.getFkId();
                }
                depositeTime.setText(Ctime.getTimestampToString(r.getEarnestTime()));
                depositeNum.setText(r.getEarnestMoney());
                depositeAgreedprice.setText(r.getRentsMoney());
                depositeDepositinsecurity.setText(r.getDepositMoney());
                depositeFeeway.setText(payWay(r.getPayMethod()));
                // For example, limitYear 1, limitMonth 0 and limitDay 15 show as 1年0月15天.
                depositeLimitRenttime.setText(r.getLimitYear() + "年" + r.getLimitMonth() + "月" + r.getLimitDay() + "天");
                depositeConstractbegin.setText(Ctime.getTimestampToString(r.getStarttime()));
                depositeLimit.setText(Ctime.getTimestampToString(r.getValidTime()));
                depositeSalesman.setText(r.getSalesmanName());
                depositeGuestname.setText(r.getName());
                depositeTel.setText(r.getPhone());
                depositeIdentitynum.setText(r.getIdcard());
                depositeAddress.setText(r.getAddress());
            }
        }, new String[]{earnestId}, "earnestId");
    }

    /**
     * Returns the display name of the entry in the Tenantspayment dictionary whose value matches,
     * or the raw value when no entry matches.
     */
    private static String payWay(String value) {
        for (DictEntity d : Find_Dic_Utils.findAll("Tenantspayment")) {
            if (d.getDivalue().equals(value)) {
                return d.getDiname();
            }
        }
        return value;
    }

    private void loadRooms() {
        // Sends company, type and the current fkId; the reply's result list holds the rooms to
        // choose from.
        new BaseRequest<Bean_Deposite_Transfor>().send(new TypeToken<Bean_Deposite_Transfor>() {
                }, Config.DEPOSITE_SEND_TRANSFORGETROOMNUM, "", new BaseRequest.ResultCallback<Bean_Deposite_Transfor>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(Bean_Deposite_Transfor r) {
                        // Clears the list before refilling it so a repeat load adds no duplicates.
                        // A null result gives an empty spinner.
                        rooms.clear();
                        if (r.getResult() != null) {
                            rooms.addAll(r.getResult());
                        }
                        ArrayList<String> names = new ArrayList<>();
                        for (Bean_Deposite_Transfor.Room room : rooms) {
                            names.add(room.getName());
                        }
                        roomSp.setAdapter(new ArrayAdapter<>(Activity_Whole_Deposite_Transfor.this,
                                android.R.layout.simple_spinner_dropdown_item, names));
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), type, fkId},
                "companyid", "type", "fkId");
    }

    /**
     * Only the deposit amount is required.
     */
    public void onViewClicked(View view) {
        String money = depositeNum.getText().toString().trim();
        if (money.isEmpty()) {
            Ctoast.show("请输入定金金额", Toast.LENGTH_SHORT);
            return;
        }
        String target = fkId;
        // A visible room row means the deposit moves to the picked room instead of fkId.
        if (depositeRoomnumLl.getVisibility() == View.VISIBLE) {
            int i = roomSp.getSelectedItemPosition();
            // getSelectedItemPosition returns -1 when nothing is selected, for example when the
            // list is empty.
            if (i < 0 || i >= rooms.size()) {
                Ctoast.show("请选择房号", Toast.LENGTH_SHORT);
                return;
            }
            target = rooms.get(i).getId();
        }
        loadingShow.show();
        new BaseRequest<SimpleBean>().send(new TypeToken<SimpleBean>() {
                }, Config.DEPOSITE_SEND_TRANSFORCOMMIT, "", new BaseRequest.ResultCallback<SimpleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(SimpleBean result) {
                        loadingShow.dismiss();
                        // On status 0 the caller gets result code 8 with result "ok" and the
                        // screen closes. Any other status shows the message and the screen stays
                        // open.
                        if (result.getStatus() == 0) {
                            Ctoast.show("转定金成功", Toast.LENGTH_SHORT);
                            Bundle bundle = new Bundle();
                            bundle.putString("result", "ok");
                            setResult(8, new Intent().putExtras(bundle));
                            finish();
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{earnestId, money, target, type, Find_User_Company_Utils.FindUser().getUserid(),
                        Find_User_Company_Utils.FindUser().getCompanyid()},
                "earnestId", "earnestMoney", "fkId", "type", "userid", "companyid");
    }
}
