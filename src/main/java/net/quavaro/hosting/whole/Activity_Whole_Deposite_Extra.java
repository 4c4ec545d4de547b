/*
 * Lets the user pay an extra amount on an existing deposit and set its new validity date. onCreate
 * reads the deposit id from the launching intent, binds the views and calls initData, which
 * fetches the deposit's details and fills the display fields. Tapping the validity text opens a
 * date picker whose choice is kept in selectedTime. Save checks that an amount and a date are
 * present, posts them with the deposit, company and user ids, and on status "0" returns result
 * code 8 to the caller and finishes.
 */
package net.quavaro.hosting.whole;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.whole.Bean.Bean_Deposite_Extra;

/***
 * 补交定金
 */

public class Activity_Whole_Deposite_Extra extends ActivityBase {
    @BindView(R.id.header)
    ComHeader header;
    @BindView(R.id.deposite_time)
    CustomInput depositeTime;
    @BindView(R.id.deposite_salesman)
    CustomInput depositeSalesman;
    @BindView(R.id.deposite_guestname)
    CustomInput depositeGuestname;
    @BindView(R.id.deposite_tel)
    CustomInput depositeTel;
    @BindView(R.id.deposite_num)
    CustomInput depositeNum;
    @BindView(R.id.deposite_limit)
    CustomInput depositeLimit;
    /**
     * A plain TextView rather than a CustomInput because it acts as a button: tapping it opens the
     * date picker, and it shows the date chosen there.
     */
    @BindView(R.id.deposite_limittime)
    TextView depositeLimittime;
    @BindView(R.id.deposite_extranum)
    CustomInput depositeExtranum;
    @BindView(R.id.save_tv)
    TextView saveTv;
    /**
     * Taken from the intent extra "earnestId" and sent under the key "earbestid" in both the
     * detail request and the save request.
     */
    private String earbestid;
    /**
     * Starting date for the picker, reassigned on every selectTime call.
     */
    private Date date = null;
    private final  String typeForTime = "yyyy-MM-dd";
    /**
     * Null until the user picks a date. It is built without zero padding, so a picker month index
     * of 2 and day 5 end in "-3-5". save refuses to submit while it is null or empty.
     */
    private String selectedTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposite_extra);
        // getExtras() must return a bundle, so the launching intent has to carry at least one
        // extra; the "" default only covers a bundle that lacks this key.
        earbestid = getIntent().getExtras().getString("earnestId","");
        // Must come after setContentView so the ids resolve, and before header.init, which uses
        // the bound header.
        ButterKnife.bind(this);
        header.init(this, "补交定金");
        initData();
    }

    private void initData() {
        // Sends the deposit id as the single value paired with the key "earbestid". On an error or
        // a null result a toast is shown; otherwise the returned fields fill the six display
        // inputs.
        BaseRequest<Bean_Deposite_Extra>  request = new BaseRequest<>();
        request.send(new TypeToken<Bean_Deposite_Extra>() {
                },
                Config.DEPOSITE_SEND_EXTRA,
                "",
                new BaseRequest.ResultCallback<Bean_Deposite_Extra>() {
                    @Override
                    public void onError(String msg) {
                        loadingShow.hide();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_Deposite_Extra result) {
                        loadingShow.hide();
                        if (result==null){
                            Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                        }else{
                            // Both times arrive as timestamps and are converted to text by Ctime.
                            // The deposit amount is joined with "" to make it a String for
                            // setText.
                            depositeTime.setText(Ctime.getTimestampToString(result.getEarnestTime()));
                            depositeSalesman.setText(result.getSalesmanName());
                            depositeGuestname.setText(result.getName());
                            depositeTel.setText(result.getPhone());
                            depositeNum.setText(result.getEarnestMoney()+"");
                            depositeLimit.setText(Ctime.getTimestampToString(result.getValidTime()));
                        }
                    }
                },new String[]{earbestid},"earbestid");

        }

    @OnClick({R.id.deposite_limittime, R.id.save_tv})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; the other bound views carry no click binding, so
        // they never reach this method.
        switch (view.getId()) {
            case R.id.deposite_limittime:
                selectTime();
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    private void selectTime() {
        // The picker opens on today when nothing has been chosen; otherwise it opens on the
        // previously chosen date, parsed back from selectedTime.
        if (selectedTime==null||selectedTime.length()==0) {
            date = new Date();
        }else{
            try{
                // SimpleDateFormat still reads the unpadded "-3-5" form produced by onDateSet,
                // because numeric fields in this pattern accept fewer digits when parsing.
                date = new SimpleDateFormat(typeForTime).parse(selectedTime);
            }catch (ParseException e){
                e.printStackTrace();
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and DatePickerDialog expects the same zero-based month, so
        // it is passed through unchanged.
        int month=calendar.get(Calendar.MONTH);
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener dateListener =new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so one is added for display and submission: a
                // picked index of 0 is stored as month 1.
                selectedTime = year+"-"+(month+1)+"-"+dayOfMonth;
                depositeLimittime.setText(selectedTime);
            }
        };
        DatePickerDialog datePicker = new DatePickerDialog(this,dateListener,year,month,day);
        datePicker.show();
    }

    private void save() {
        // The amount is trimmed before the emptiness check, so an entry of only spaces counts as
        // missing and shows the amount toast at the end instead of sending a request.
        if (!(depositeExtranum.getText().toString().trim() == null || depositeExtranum.getText().toString().trim().equals(""))) {

            if (!(selectedTime == null || selectedTime.equals(""))) {

                // The loading indicator is shown only once both checks pass, and each of the two
                // callbacks hides it again.
                loadingShow.show();

                BaseRequest<SimpleBean> request = new BaseRequest<>();
                request.send(new TypeToken<SimpleBean>() {
                        },
                        Config.DEPOSITE_SEND_EXTRACOMMIT,
                        "",
                        new BaseRequest.ResultCallback<SimpleBean>() {
                            @Override
                            public void onError(String msg) {
                                loadingShow.hide();
                                Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onResult(SimpleBean result) {
                                loadingShow.hide();
                                if (result == null) {
                                    Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                                } else {
                                    // getStatus() is joined with "" so the comparison is done on
                                    // text; only a status that prints as "0" counts as success,
                                    // and any other value shows the failure toast.
                                    if ("0".equals(result.getStatus() + "")) {
                                        Ctoast.show("补交成功", Toast.LENGTH_SHORT);
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("result", "ok");
                                        intent.putExtras(bundle);
                                        // The caller receives result code 8 with "result" set to
                                        // "ok"; on failure the activity stays open and sets no
                                        // result.
                                        setResult(8, intent);
                                        finish();
                                    } else {
                                        Ctoast.show("补交失败，请稍后重试", Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        },
                        new String[]{
                                earbestid,
                                selectedTime,
                                depositeExtranum.getText().toString().trim(),
                                Find_User_Company_Utils.FindUser().getCompanyid(),
                                Find_User_Company_Utils.FindUser().getUserid(),

                        },
                        "earbestid",
                        "validTime",
                        "earnestMoney",
                        "companyid",
                        "userid"
                );
            } else {
                Ctoast.show("请选择有效期", Toast.LENGTH_SHORT);
            }
        } else {
            Ctoast.show("请选择补交金额", Toast.LENGTH_SHORT);
        }
    }


}
