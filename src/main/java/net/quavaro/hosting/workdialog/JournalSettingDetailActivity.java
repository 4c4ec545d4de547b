/*
 * Collects one reporting rule on screen and posts it to ADD_INSTALL when save is tapped. The term
 * radio group sets term and shows the appoint-date row only for weekly or monthly. pickTime and
 * pickExcludeDate fill the time and date fields. People come back one at a time from
 * ChoosePeopleActivity through onActivityResult, and the request code picks which map receives
 * them. save checks the inputs in a fixed order and toasts the first problem; otherwise it sends
 * thirteen values matched by position to thirteen parameter names.
 */
package net.quavaro.hosting.workdialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonListItemView;
import net.quavaro.hosting.view.PeopleCircleView;

/**
 * 日志汇报规则: which log template (from FIND_NOINSTALL_MODEL) who must hand in, how often
 * (daily, weekly or monthly, on which day), in which time window, when to remind them, which dates
 * are skipped and who is told about late logs. Saved with Config.ADD_INSTALL.
 */
public class JournalSettingDetailActivity extends ActivityBase {
    /**
     * Request codes for ChoosePeopleActivity. onActivityResult uses them to send the picked person
     * to people or to overduePeople.
     */
    private static final int PEOPLE = 21;
    private static final int OVERDUE_PEOPLE = 22;

    ComHeader header;
    ScrollView mContentSv;
    CommonListItemView selectModle, appointDateCiv, startTimeCiv, overTimeCiv, remindSubmitCiv, remindTimeCiv, excludeTimeCiv;
    TextView submitPeopleTv, submitTermTv, hintTv1, hintTv2;
    ImageView rightArrowIv, addPeople, overdueAddPeople;
    RadioButton termDailyRb, termMonthlyRb, termWeeklyRb;
    View remindContentLL;
    CustomInput remindContentEt;
    Button saveBtn;
    LinearLayout peopleContainer, overduePeopleContainer;
    HorizontalScrollView peopleSv, overduePeopleSv;
    RadioGroup termRg;
    RelativeLayout overdueRl;

    /**
     * Stays empty until a template is chosen in chooseModel; save refuses to send while it is
     * empty.
     */
    private String modelid = "";
    /**
     * One of "day", "week" or "month", set only by the term radio listener.
     */
    private String term = "day";
    /**
     * Each holds "HH:mm" once picked; an empty string means not yet picked.
     */
    private String startTime = "", overTime = "", remindTime = "";
    private boolean remind;
    /**
     * Dates as yyyy-MM-dd in the order they were added. Picking the same date again removes it.
     */
    private final List<String> excludeDates = new ArrayList<>();
    /**
     * Both maps are keyed by person id, so picking someone twice replaces the entry instead of
     * duplicating it. LinkedHashMap keeps insertion order for the avatars and for the joined id
     * list.
     */
    private final Map<String, TaskManEntity> people = new LinkedHashMap<>();
    private final Map<String, TaskManEntity> overduePeople = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_setting_detail);
        ButterKnife.bind(this);
        header.init(this, "日志汇报规则");
        hintTv1.setText("按所选周期提交日志");
        hintTv2.setText("逾期未交时提醒以下人员");
        // Registered before termDailyRb.setChecked, so the initial check can run the listener and
        // set the term label and row visibility.
        termRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the weekly and monthly buttons falls back to "day".
                term = checkedId == R.id.term_weekly_rb ? "week" : checkedId == R.id.term_month_rb ? "month" : "day";
                submitTermTv.setText(term.equals("week") ? "每周" : term.equals("month") ? "每月" : "每天");
                appointDateCiv.setVisibility(term.equals("day") ? View.GONE : View.VISIBLE);
            }
        });
        termDailyRb.setChecked(true);
        remindSubmitCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRemind(!remind);
            }
        });
        // Sets the switch label and hides the remind rows for the starting state.
        setRemind(false);
    }

    /**
     * Keeps the remind flag, its label and both remind rows in step.
     */
    private void setRemind(boolean on) {
        remind = on;
        remindSubmitCiv.setRightText(on ? "开" : "关");
        remindTimeCiv.setVisibility(on ? View.VISIBLE : View.GONE);
        remindContentLL.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_modle:
                chooseModel();
                break;
            case R.id.add_people:
                ChoosePeopleActivity.launch(this, false, "选择提交人", PEOPLE);
                break;
            case R.id.overdue_add_people:
                ChoosePeopleActivity.launch(this, false, "选择提醒对象", OVERDUE_PEOPLE);
                break;
            case R.id.start_time_civ:
            case R.id.over_time_civ:
            case R.id.remind_time_civ:
                // One picker serves all three time rows; pickTime tells them apart by comparing
                // view identity.
                pickTime((CommonListItemView) view);
                break;
            case R.id.exclude_time_civ:
                pickExcludeDate();
                break;
            case R.id.save_btn:
                save();
                break;
        }
    }

    /**
     * Opens at 18:00 in 24-hour mode. The result is zero-padded, so hour 9 and minute 5 become
     * "09:05". Any row other than start or over writes remindTime.
     */
    private void pickTime(final CommonListItemView civ) {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hour, int minute) {
                String time = String.format("%02d:%02d", hour, minute);
                civ.setRightText(time);
                if (civ == startTimeCiv) {
                    startTime = time;
                } else if (civ == overTimeCiv) {
                    overTime = time;
                } else {
                    remindTime = time;
                }
            }
        }, 18, 0, true).show();
    }

    private void pickExcludeDate() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // The picker's month is zero-based, hence +1; month 0, day 5 gives "-01-05" after
                // the year.
                String date = String.format("%04d-%02d-%02d", year, month + 1, day);
                if (excludeDates.contains(date)) {
                    excludeDates.remove(date);
                } else {
                    excludeDates.add(date);
                }
                // The row shows every excluded date joined with commas.
                excludeTimeCiv.setRightText(TextUtils.join(",", excludeDates));
            }
        }, 2026, 0, 1).show();
    }

    /**
     * Fetches the company's templates each time it is called. ids and names are filled in the same
     * order, so the dialog's item index selects from both.
     */
    private void chooseModel() {
        loadingShow.show();
        new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
                }, Config.FIND_NOINSTALL_MODEL, "", new BaseRequest.ResultCallback<JsonObject>() {
                    @Override
                    public void onResult(JsonObject result) {
                        loadingShow.dismiss();
                        final List<String> ids = new ArrayList<>();
                        final List<String> names = new ArrayList<>();
                        if (result.has("models")) {
                            for (JsonElement e : result.getAsJsonArray("models")) {
                                ids.add(e.getAsJsonObject().get("id").getAsString());
                                names.add(e.getAsJsonObject().get("name").getAsString());
                            }
                        }
                        // A reply without "models", or with an empty list, shows a toast and opens
                        // no dialog.
                        if (names.isEmpty()) {
                            Ctoast.show("没有可设置的模板", Toast.LENGTH_SHORT);
                            return;
                        }
                        new AlertDialog.Builder(JournalSettingDetailActivity.this).setTitle("选择模板")
                                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A new choice replaces any earlier modelid and label.
                                        modelid = ids.get(which);
                                        selectModle.setRightText(names.get(which));
                                    }
                                }).show();
                    }

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid()}, "companyid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other request codes or a null Intent. resultCode is not checked.
        if (data == null || (requestCode != PEOPLE && requestCode != OVERDUE_PEOPLE)) {
            return;
        }
        // Each return carries one person under "extra_result"; a missing one is ignored.
        TaskManEntity person = data.getParcelableExtra("extra_result");
        if (person == null) {
            return;
        }
        if (requestCode == PEOPLE) {
            people.put(person.getId(), person);
            showPeople(people, peopleContainer);
        } else {
            overduePeople.put(person.getId(), person);
            showPeople(overduePeople, overduePeopleContainer);
        }
    }

    /**
     * Rebuilds the given container from its map. The delete button on an avatar removes that id
     * and redraws the same container.
     */
    private void showPeople(final Map<String, TaskManEntity> chosen, final LinearLayout container) {
        container.removeAllViews();
        for (final TaskManEntity p : chosen.values()) {
            PeopleCircleView v = new PeopleCircleView(this);
            v.setLogoUrl(this, p.getUrl());
            v.setName(p.getRealname());
            v.setDeleteClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chosen.remove(p.getId());
                    showPeople(chosen, container);
                }
            });
            container.addView(v);
        }
        // The count always shows the submitter map, even when the overdue container is the one
        // redrawn.
        submitPeopleTv.setText(people.size() + "人");
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows. For example, a
     * weekly term with an empty appoint field and a chosen template and submitter gets the
     * submit-day toast, and nothing is sent.
     */
    private void save() {
        String appoint = appointDateCiv.getInputText().toString().trim();
        if (TextUtils.isEmpty(modelid)) {
            Ctoast.show("请选择模板", Toast.LENGTH_SHORT);
        } else if (people.isEmpty()) {
            Ctoast.show("请添加提交人", Toast.LENGTH_SHORT);
        } else if (!term.equals("day") && TextUtils.isEmpty(appoint)) {
            Ctoast.show("请填写提交日", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(overTime)) {
            Ctoast.show("请选择提交时间", Toast.LENGTH_SHORT);
        } else if (remind && TextUtils.isEmpty(remindTime)) {
            Ctoast.show("请选择提醒时间", Toast.LENGTH_SHORT);
        } else {
            loadingShow.show();
            new BaseRequest<JsonObject>().send(new TypeToken<JsonObject>() {
                    }, Config.ADD_INSTALL, "", new BaseRequest.ResultCallback<JsonObject>() {
                        @Override
                        public void onResult(JsonObject result) {
                            loadingShow.dismiss();
                            // On success the screen closes; otherwise the server's msg is shown.
                            if ("0".equals(result.get("status").getAsString())) {
                                Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                                finish();
                            } else {
                                Ctoast.show(result.get("msg").getAsString(), Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            loadingShow.dismiss();
                            Ctoast.showNetWrong();
                        }
                    }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), Find_User_Company_Utils.FindUser().getUserid(),
                            modelid, TextUtils.join(",", people.keySet()), term, term.equals("day") ? "" : appoint, startTime, overTime,
                            remind ? "1" : "0", remind ? remindTime : "", remind ? remindContentEt.getText().toString() : "",
                            TextUtils.join(",", excludeDates), TextUtils.join(",", overduePeople.keySet())},
                    "companyid", "userid", "modelid", "userids", "term", "appointdate", "starttime", "overtime",
                    "remind", "remindtime", "remindcontent", "excludetime", "overdueids");
        }
    }
}
