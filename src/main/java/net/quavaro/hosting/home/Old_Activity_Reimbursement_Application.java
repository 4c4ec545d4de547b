/*
 * Runs an Android expense-reimbursement form with up to four expense rows, two people picked from
 * a chooser screen, a store spinner and photos for each row, and submits it all as one file-upload
 * request. Row 1 is always shown, and rows 2 to 4 take part in totals sent, validation and JSON
 * only while their panels are visible. Tapping a row's type field opens a two-level popup that
 * fills the row's cause and type labels and the hidden values sent later. The right-hand title
 * button runs check(), which flags empty or non-numeric fields and calls sendData() only when
 * nothing is flagged. Results from the person chooser (request codes 8 and 9) and from the four
 * photo pickers come back through onActivityResult, and the chosen people survive recreation
 * through onSaveInstanceState.
 */
package net.quavaro.hosting.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Bean.NoDataResult;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.common.NoDoubleClickListener;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.popup.PopupUtil;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.StringUtils;

import org.kymjs.kjframe.Core;

/** 报销申请(旧)
 */

public class Old_Activity_Reimbursement_Application extends ActivityBase implements CustomSpinner.onSpinnerListener {
    /**
     * Current user, loaded in initStore before resetStore reads its store name to put that store
     * first in the spinner.
     */
    private UserEntity user;
    @BindView(R.id.checkManLayout)
    LinearLayout checkManLayout;
    @BindView(R.id.img1)
    CircleImageView img1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.delete1)
    ImageView delete1;
    @BindView(R.id.img2)
    CircleImageView img2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.delete2)
    ImageView delete2;
    @BindView(R.id.dottedLine)
    TextView dottedLine;
    /**
     * Not bound by ButterKnife: built in initStore over the R.id.store1 view, and its getValue()
     * is sent as the store at submit time.
     */
    CustomSpinner store1;
    @BindView(R.id.edt_money1)
    CustomInput edtMoney1;
    @BindView(R.id.edt_mark1)
    CustomInput edtMark1;
    @BindView(R.id.addImage1)
    LinearLayout addImage1;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Number of expense rows shown so far; it starts at 1 because row 1 is always visible, and the
     * addLayout branch raises it to at most 4.
     */
    private int index = 1;

    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.tv_cause1)
    TextView tv_cause1;
    @BindView(R.id.tv_cause2)
    TextView tv_cause2;
    @BindView(R.id.tv_cause3)
    TextView tv_cause3;
    @BindView(R.id.tv_cause4)
    TextView tv_cause4;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.tv_type3)
    TextView tv_type3;
    @BindView(R.id.tv_type4)
    TextView tv_type4;
    @BindView(R.id.edt_money2)
    CustomInput edtMoney2;
    @BindView(R.id.edt_money3)
    CustomInput edtMoney3;
    @BindView(R.id.edt_money4)
    CustomInput edtMoney4;
    @BindView(R.id.edt_mark2)
    CustomInput edtMark2;
    @BindView(R.id.edt_mark3)
    CustomInput edtMark3;
    @BindView(R.id.edt_mark4)
    CustomInput edtMark4;
    @BindView(R.id.addImage2)
    LinearLayout addImage2;
    @BindView(R.id.addImage3)
    LinearLayout addImage3;
    @BindView(R.id.addImage4)
    LinearLayout addImage4;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.bartop)
    RelativeLayout bartop;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;

    /**
     * One photo picker per expense row; its images are uploaded under keys file1 to file8, two
     * slots per row, and its results are routed by request code in onActivityResult.
     */
    private CustomerPhotoPicker photoPicker1;
    private CustomerPhotoPicker2 photoPicker2;
    private CustomerPhotoPicker3 photoPicker3;
    private CustomerPhotoPicker4 photoPicker4;

    /**
     * Extras from the launching intent, or the saved copy after recreation; kept here so
     * onSaveInstanceState can write them back.
     */
    private Bundle bundle;
    /**
     * People picked through request codes 8 and 9; check() flags img1 or img2 while either is
     * null, so sendData can read both ids.
     */
    private TaskManEntity taskManEntity1;
    private TaskManEntity taskManEntity2;
    /**
     * An img1 or img2 tap opens the chooser only while its flag is true; the delete buttons set it
     * back to true. Both flags are saved and restored with the instance state.
     */
    private boolean isClicked1 = true;//判断按加号键
    private boolean isClicked2 = true;

    //第一个Spinner
    private ArrayList<String> storeArr1 = new ArrayList<>();
    /**
     * Parallel lists for the store spinner: display names and the values sent, kept at matching
     * positions so the spinner's selection maps to the right value.
     */
    private ArrayList<String> storeArrValue1 = new ArrayList<>();

    /**
     * Views flagged by the latest check(); the next check() restores their backgrounds before it
     * clears the list.
     */
    private ArrayList<View> listError = new ArrayList<>();//碰到为空的控件
    /**
     * Original background of each view the first time it is flagged, so a view flagged twice gets
     * its real drawable back and not the red one.
     */
    private Map<View, Drawable> normalBackgrounds = new HashMap<>();

    /**
     * Shared click handler: a type field opens the cause popup for its row number, an avatar opens
     * the chooser with request code 8 or 9, and a delete button resets that slot to the add icon
     * with no person.
     */
    private View.OnClickListener onclicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The request codes 8 and 9 given here are the ones onActivityResult tests to tell the
            // first person from the second.
            switch (v.getId()) {
                case R.id.tv_type1:
                    showCausePopupwindow(1);
                    break;
                case R.id.tv_type2:
                    showCausePopupwindow(2);
                    break;
                case R.id.tv_type3:
                    showCausePopupwindow(3);
                    break;
                case R.id.tv_type4:
                    showCausePopupwindow(4);
                    break;
                case R.id.img1:
                    if (isClicked1 == true) {
                        ActUtil.add_activity(Old_Activity_Reimbursement_Application.this, Task_Man_Choose_Activity.class, null, 1, true, 8);
                    }
                    break;
                // Clearing taskManEntity1 makes the next check() flag img1 again until someone is
                // chosen.
                case R.id.delete1:
                    img1.setImageResource(R.drawable.check_add);
                    taskManEntity1 = null;
                    delete1.setVisibility(View.GONE);
                    isClicked1 = true;
                    name1.setText("");
                    break;
                case R.id.img2:
                    if (isClicked2 == true) {
                        ActUtil.add_activity(Old_Activity_Reimbursement_Application.this, Task_Man_Choose_Activity.class, null, 1, true, 9);
                    }
                    break;
                case R.id.delete2:
                    img2.setImageResource(R.drawable.check_add);
                    taskManEntity2 = null;
                    delete2.setVisibility(View.GONE);
                    isClicked2 = true;
                    name2.setText("");
                    break;
            }
        }
    };

    /**
     * Binds the layout, then restores the picked people and click flags from a saved state, or
     * takes the intent extras on a fresh start, before initview builds the pickers and listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_reimbursement_application);
        ButterKnife.bind(this);
        // On recreation the saved bundle is used and not getIntent(), so the values written in
        // onSaveInstanceState come back.
        if (savedInstanceState != null) {
            this.bundle = savedInstanceState.getBundle("bundle");
            this.taskManEntity1 = (TaskManEntity) savedInstanceState.getSerializable("taskManEntity1");
            this.taskManEntity2 = (TaskManEntity) savedInstanceState.getSerializable("taskManEntity2");
            this.isClicked1 = savedInstanceState.getBoolean("isClicked1");
            this.isClicked2 = savedInstanceState.getBoolean("isClicked2");
        } else {
            this.bundle = getIntent().getExtras();
        }
        initview();
    }

    private void initview() {
        // Pickers 1 and 2 take their two padding dimensions as an int array, while pickers 3 and 4
        // take them as separate arguments; each picker's view goes into its row's container.
        photoPicker1 = new CustomerPhotoPicker(this, 2, new int[]{R.dimen.padding10, R.dimen.padding10});
        addImage1.addView(photoPicker1.getView());
        photoPicker2 = new CustomerPhotoPicker2(this, 2, new int[]{R.dimen.padding10, R.dimen.padding10});
        addImage2.addView(photoPicker2.getView());

        photoPicker3 = new CustomerPhotoPicker3(this, 2, R.dimen.padding10, R.dimen.padding10);
        addImage3.addView(photoPicker3.getView());
        photoPicker4 = new CustomerPhotoPicker4(this, 2, R.dimen.padding10, R.dimen.padding10);
        addImage4.addView(photoPicker4.getView());

        img1.setOnClickListener(onclicked);
        img2.setOnClickListener(onclicked);
        delete1.setOnClickListener(onclicked);
        delete2.setOnClickListener(onclicked);
        delete1.setVisibility(View.GONE);
        delete2.setVisibility(View.GONE);
        // The panel holding the people stays hidden until a first person comes back with request
        // code 8.
        checkManLayout.setVisibility(View.GONE);
        dottedLine.setVisibility(View.GONE);

        tv_type1.setOnClickListener(onclicked);
        tv_type2.setOnClickListener(onclicked);
        tv_type3.setOnClickListener(onclicked);
        tv_type4.setOnClickListener(onclicked);

        initStore();

        // The submit button runs check() through a NoDoubleClickListener, and sendData disables
        // the button while the request is in flight.
        img_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);
                check();
            }
        });
        // One watcher serves all four money fields; each field attaches it on gaining focus and
        // removes it on losing focus, so only the focused field's edits start a recount.
        MyTextWatcher myTextWatcher = new MyTextWatcher();
        edtMoney1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtMoney1.addTextChangedListener(myTextWatcher);
                } else {
                    edtMoney1.removeTextChangedListener(myTextWatcher);
                }
            }
        });
        edtMoney2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtMoney2.addTextChangedListener(myTextWatcher);
                } else {
                    edtMoney2.removeTextChangedListener(myTextWatcher);

                }
            }
        });
        edtMoney3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtMoney3.addTextChangedListener(myTextWatcher);
                } else {
                    edtMoney3.removeTextChangedListener(myTextWatcher);
                }
            }
        });
        edtMoney4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edtMoney4.addTextChangedListener(myTextWatcher);
                } else {
                    edtMoney4.removeTextChangedListener(myTextWatcher);
                }
            }
        });

    }

    /**
     * Recomputes the live total in tvTotal after each edit of the focused money field; the first
     * two callbacks are left empty.
     */
    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Sums all four money fields through getDouble, visible or not, so text left in a hidden
         * row still counts. Example: 12.5, 30 and two empty fields give 12.5 + 30 + 0 + 0 and show
         * "42.5".
         */
        @Override
        public void afterTextChanged(Editable s) {
            double money1 = getDouble(edtMoney1.getText().toString());
            double money2 = getDouble(edtMoney2.getText().toString());
            double money3 = getDouble(edtMoney3.getText().toString());
            double money4 = getDouble(edtMoney4.getText().toString());
            double total = money1 + money2 + money3 + money4;
            // The total is a double turned into text, so a whole amount shows with a trailing
            // ".0", e.g. 30 shows "30.0".
            tvTotal.setText("" + total);
        }
    }

    /**
     * Parses a money string as a double and falls back to 0 on any parse failure, so the running
     * total never fails on bad input.
     */
    private double getDouble(String numStr) {
        double doubleValue = 0;
        try {
            doubleValue = Double.valueOf(numStr);
        } catch (Exception e) {
            // An empty field also fails to parse and counts as 0, but gets no toast; only
            // non-empty unparseable text such as "1a" shows the format error.
            if (!"".equals(numStr)) {
                Ctoast.show("您填写的    " + numStr + "    ,数据格式错误", Toast.LENGTH_SHORT);
            }
        }
        return doubleValue;
    }

    /**
     * Must load the user before resetStore, which compares each store name with user.getStore().
     */
    private void initStore() {
        user = Find_User_Company_Utils.FindUser(); // 获得当前用户信息


        // The spinner is given the two store lists before they are filled; resetStore fills them
        // in place and then calls notifyDataSetChanged.
        store1 = new CustomSpinner(this, R.id.store1, this, storeArr1, storeArrValue1, "store");
        resetStore();
    }

    /**
     * Rebuilds the store lists from the "store" dictionary, putting the user's own store first.
     * Example: dictionary A, B, C with user store B gives B, A, C, with values moved the same way.
     */
    private void resetStore() {

        storeArr1.clear();
        storeArrValue1.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("store"); // 获取分店字典列表
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity storeEntity = tmpDicArr.get(i);

            // Inserting at 0 for a match and appending otherwise keeps names and values at the
            // same index; if several entries matched, the last match would end up first.
            if (storeEntity.getDiname().equals(user.getStore())) {
                storeArr1.add(0, storeEntity.getDiname());
                storeArrValue1.add(0, storeEntity.getDivalue());
            } else {
                storeArr1.add(storeEntity.getDiname());
                storeArrValue1.add(storeEntity.getDivalue());
            }
        }
        store1.notifyDataSetChanged();
    }

    /**
     * Makes the panel of row 2, 3 or 4 visible; other values change nothing. Visibility is what
     * check() and sendData later test to decide whether a row is included.
     */
    private void addData(int index) {
        switch (index) {
            case 2:
                ll2.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll3.setVisibility(View.VISIBLE);
                break;
            case 4:
                ll4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Handles ButterKnife clicks: back closes the screen, and an addLayout click reveals the next
     * row until four are shown.
     */
    @OnClick({R.id.backbtn, R.id.img_right})
    public void onClickButter(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                finish();
                break;
            // With index at 3 the click raises it to 4 and shows ll4; at 4 it only shows the
            // four-row limit toast.
            case R.id.addLayout:
                if (index < 4) {
                    index++;
                    addData(index);
                } else {
                    Ctoast.show("最多添加4个不同类别报表", Toast.LENGTH_SHORT);
                }
                break;
        }

    }

    /**
     * Row 1 is always validated; rows 2 to 4 only when visible. Both checkers are required. Every
     * empty or non-numeric view found gets the red background, and data is sent only when none is
     * found.
     */
    private void check() {
        // Visibility is read once here, so the rows checked are the rows visible at the moment of
        // the tap.
        int isVisible2 = ll2.getVisibility();
        int isVisible3 = ll3.getVisibility();
        int isVisible4 = ll4.getVisibility();
        // Undo the red marking from the last attempt using the saved originals; views that are
        // valid now keep their normal look.
        for (View v : listError) {
            v.setBackgroundDrawable(normalBackgrounds.get(v));
        }
        // listError is cleared at the start of each check, so it holds only this attempt's empty
        // or non-numeric views.
        listError.clear();
        // The money field is the only one tested as a number through StringUtils.isNumber; cause,
        // remark and type only need to be non-empty.
        if (!StringUtils.isNumber(edtMoney1.getText().toString())) {
            listError.add(edtMoney1);
        }
        if (TextUtils.isEmpty(tv_cause1.getText().toString())) {
            listError.add(tv_cause1);
        }
        if (TextUtils.isEmpty(edtMark1.getText().toString())) {
            listError.add(edtMark1);
        }
        if (TextUtils.isEmpty(tv_type1.getText().toString())) {
            listError.add(tv_type1);
        }

        // Row 2 fields are tested only while its panel is visible, so a hidden row with blank
        // fields never blocks submission.
        if (isVisible2 == View.VISIBLE) {
            if (!StringUtils.isNumber(edtMoney2.getText().toString())) {
                listError.add(edtMoney2);
            }
            if (TextUtils.isEmpty(tv_cause2.getText().toString())) {
                listError.add(tv_cause2);
            }
            if (TextUtils.isEmpty(edtMark2.getText().toString())) {
                listError.add(edtMark2);
            }
            if (TextUtils.isEmpty(tv_type2.getText().toString())) {
                listError.add(tv_type2);
            }

        }
        if (isVisible3 == View.VISIBLE) {
            if (!StringUtils.isNumber(edtMoney3.getText().toString())) {
                listError.add(edtMoney3);
            }
            if (TextUtils.isEmpty(tv_cause3.getText().toString())) {
                listError.add(tv_cause3);
            }
            if (TextUtils.isEmpty(edtMark3.getText().toString())) {
                listError.add(edtMark3);
            }
            if (TextUtils.isEmpty(tv_type3.getText().toString())) {
                listError.add(tv_type3);
            }

        }
        if (isVisible4 == View.VISIBLE) {
            if (!StringUtils.isNumber(edtMoney4.getText().toString())) {
                listError.add(edtMoney4);
            }
            if (TextUtils.isEmpty(tv_cause4.getText().toString())) {
                listError.add(tv_cause4);
            }
            if (TextUtils.isEmpty(edtMark4.getText().toString())) {
                listError.add(edtMark4);
            }
            if (TextUtils.isEmpty(tv_type4.getText().toString())) {
                listError.add(tv_type4);
            }
        }
        // Both people are required on every attempt; the avatar image itself is marked red when
        // one is missing.
        if (taskManEntity1 == null) {
            listError.add(img1);
        }
        if (taskManEntity2 == null) {
            listError.add(img2);
        }

        // Store a view's background only the first time it is flagged; storing it again would save
        // the red drawable already set and lose the original.
        for (int i = 0; i < listError.size(); i++) {
            if (!normalBackgrounds.containsKey(listError.get(i))) {
                normalBackgrounds.put(listError.get(i), listError.get(i).getBackground());
            }
            listError.get(i).setBackgroundResource(R.drawable.post_input_red);
        }
        // Any flagged view only shows a toast; sendData runs only when the list is empty, which
        // its parsing and id reads rely on.
        if (listError.size() > 0) {
            Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
        } else {
            sendData();
        }
    }

    /**
     * Builds one JSON row per visible expense row, the exact total, and the photo file list with
     * its upload keys, then posts them with the user, people and store fields and closes the
     * screen on status "0".
     */
    private void sendData() {
        int isVisible2 = ll2.getVisibility();
        int isVisible3 = ll3.getVisibility();
        int isVisible4 = ll4.getVisibility();
        // Row 1 is always added; rows 2 to 4 follow in order, only when visible, so JSON order
        // matches the on-screen rows.
        List<ReimbursementInfo> lists = new ArrayList<>();
        ReimbursementInfo info = new ReimbursementInfo();//第1项
        // The JSON cause takes the second-level value from lv2 (typeValue) and goodsname takes the
        // first-level value from lv1 (causeValue), as the popup stored them.
        info.cause = typeValue1;
        info.totalmoney = edtMoney1.getText().toString();
        info.goodsname = causeValue1;
        info.remarks = edtMark1.getText().toString();
        lists.add(info);

        if (isVisible2 == View.VISIBLE) {//第2项
            ReimbursementInfo info2 = new ReimbursementInfo();
            info2.cause = typeValue2;
            info2.totalmoney = edtMoney2.getText().toString();
            info2.goodsname = causeValue2;
            info2.remarks = edtMark2.getText().toString();
            lists.add(info2);
        }
        if (isVisible3 == View.VISIBLE) {//第3项
            ReimbursementInfo info3 = new ReimbursementInfo();
            info3.cause = typeValue3;
            info3.totalmoney = edtMoney3.getText().toString();
            info3.goodsname = causeValue3;
            info3.remarks = edtMark3.getText().toString();
            lists.add(info3);
        }
        if (isVisible4 == View.VISIBLE) {//第4项
            ReimbursementInfo info4 = new ReimbursementInfo();
            info4.cause = typeValue4;
            info4.totalmoney = edtMoney4.getText().toString();
            info4.goodsname = causeValue4;
            info4.remarks = edtMark4.getText().toString();
            lists.add(info4);
        }
        // Gson turns the list into a JSON array string, sent as the "json" form field.
        Gson gson = new Gson();
        String jsonArray = gson.toJson(lists);

        // Parsing here depends on check() having let this field pass StringUtils.isNumber; hidden
        // rows stay at 0 and do not add to the sum.
        double money1 = Double.parseDouble(edtMoney1.getText().toString());//第1个
        double money2 = 0;
        double money3 = 0;
        double money4 = 0;
        if (isVisible2 == View.VISIBLE) {//第2个
            money2 = Double.parseDouble(edtMoney2.getText().toString());
        }
        if (isVisible3 == View.VISIBLE) {//第3个
            money3 = Double.parseDouble(edtMoney3.getText().toString());
        }
        if (isVisible4 == View.VISIBLE) {//第4个
            money4 = Double.parseDouble(edtMoney4.getText().toString());
        }
        // BigDecimal.valueOf uses each double's shortest decimal string, so 0.1 and 0.2 add to
        // exactly "0.3", and toPlainString avoids exponent notation.
        String money = BigDecimal.valueOf(money1).add(BigDecimal.valueOf(money2)).add(BigDecimal.valueOf(money3)).add(BigDecimal.valueOf(money4)).toPlainString();

        // Files and their form keys are built as two lists that are matched by position when
        // turned into arrays below.
        List<File> fileList = new ArrayList<>();
        List<String> filekeyList = new ArrayList<>();
        ArrayList<String> images1 = photoPicker1.getImageList();
        ArrayList<String> images2 = photoPicker2.getImageList();
        ArrayList<String> images3 = photoPicker3.getImageList();
        ArrayList<String> images4 = photoPicker4.getImageList();

        // Picker entries equal to "add" are skipped and the rest become files; the row's keys
        // follow its count, one file giving file1 and two giving file1 and file2.
        if (images1 != null) {
            List<File> fileList1 = new ArrayList<>();
            for (int i = 0; i < images1.size(); i++) {
                // Only non-placeholder entries count toward fileList1's size, which picks how many
                // keys are added.
                if (!"add".equals(images1.get(i))) {
                    File file = new File(images1.get(i));
                    fileList1.add(file);
                }
            }
            fileList.addAll(fileList1);
            // Rows 2, 3 and 4 use the same scheme with key pairs file3/file4, file5/file6 and
            // file7/file8. Example: one photo in row 1 and two in row 3 give files a, b, c with
            // keys file1, file5, file6.
            if (fileList1.size() == 1) {
                filekeyList.add("file1");
            } else if (fileList1.size() == 2) {
                filekeyList.add("file1");
                filekeyList.add("file2");
            }
        }
        if (images2 != null) {
            List<File> fileList2 = new ArrayList<>();
            for (int i = 0; i < images2.size(); i++) {
                if (!"add".equals(images2.get(i))) {
                    File file = new File(images2.get(i));
                    fileList2.add(file);
                }
            }
            fileList.addAll(fileList2);
            if (fileList2.size() == 1) {
                filekeyList.add("file3");
            } else if (fileList2.size() == 2) {
                filekeyList.add("file3");
                filekeyList.add("file4");
            }
        }
        if (images3 != null) {
            List<File> fileList1 = new ArrayList<>();
            for (int i = 0; i < images3.size(); i++) {
                if (!"add".equals(images3.get(i))) {
                    File file = new File(images3.get(i));
                    fileList1.add(file);
                }
            }
            fileList.addAll(fileList1);
            if (fileList1.size() == 1) {
                filekeyList.add("file5");
            } else if (fileList1.size() == 2) {
                filekeyList.add("file5");
                filekeyList.add("file6");
            }
        }
        if (images4 != null) {
            List<File> fileList1 = new ArrayList<>();
            for (int i = 0; i < images4.size(); i++) {
                if (!"add".equals(images4.get(i))) {
                    File file = new File(images4.get(i));
                    fileList1.add(file);
                }
            }
            fileList.addAll(fileList1);
            if (fileList1.size() == 1) {
                filekeyList.add("file7");
            } else if (fileList1.size() == 2) {
                filekeyList.add("file7");
                filekeyList.add("file8");
            }
        }

        // Copy both lists into arrays of the same length, index i of files going with index i of
        // filekeys.
        File[] files = new File[fileList.size()];
        String[] filekeys = new String[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            files[i] = fileList.get(i);
            filekeys[i] = filekeyList.get(i);
        }
        // The loading dialog shows and the submit button stays disabled until one of the callbacks
        // below runs, which blocks a second submit during the request.
        loadingShow.show();
        img_right.setEnabled(false);
        // Posts to Config.ADDREIMBURSEMENT with the files and keys, then nine values matched by
        // position to the nine names after them, e.g. the first person's id goes with "useridone",
        // the user's real name with "loginname" and the current time in milliseconds with
        // "regtime".
        new BaseRequest<NoDataResult>().sendFile(new TypeToken<NoDataResult>() {
                }, Config.ADDREIMBURSEMENT, "",
                new BaseRequest.ResultCallback<NoDataResult>() {
                    // A network error re-enables the button and keeps the form as it is, so the
                    // user can try again.
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        img_right.setEnabled(true);
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(NoDataResult result) {
                        loadingShow.dismiss();
                        img_right.setEnabled(true);
                        // Status "0" means success and closes the screen; any other status shows
                        // the server's msg and leaves the form open.
                        if (result.status.equals("0")) {
                            Ctoast.show("提交成功", Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                        }
                    }
                },
                files,
                filekeys,
                new String[]{
                        Find_User_Company_Utils.FindUser().getCompanyid(),//companyid

                        taskManEntity1.getId(),//useridone
                        taskManEntity2.getId(),//useridtwo

                        money,//money
                        Find_User_Company_Utils.FindUser().getRealname(),
                        System.currentTimeMillis() + "",//regtime
                        store1.getValue(),//手动选择的业务店
                        Find_User_Company_Utils.FindUser().getUserid(),//userid
                        jsonArray//json
                }, "companyid", "useridone", "useridtwo", "money", "loginname", "regtime", "store", "userid", "json");


    }

    /**
     * Adapters for the popup's two lists, replaced on each popup open with lists for the row being
     * edited.
     */
    private PopupwindowCauseAdapter causeAdapter;
    private PopupwindowCause2Adapter cause2Adapter;
    /**
     * First-level value per row, set when an lv1 item is picked; sendData sends it as goodsname.
     */
    private String causeValue1;
    private String causeValue2;
    private String causeValue3;
    private String causeValue4;
    /**
     * Second-level value per row, set when an lv2 item is picked; sendData sends it as the cause.
     */
    private String typeValue1;
    private String typeValue2;
    private String typeValue3;
    private String typeValue4;

    /**
     * Opens a full-screen two-level picker for row causeIndex (1 to 4): picking in lv1 fills the
     * row's cause label and reveals lv2 with that item's children, and picking in lv2 fills the
     * type label and closes the popup.
     */
    private void showCausePopupwindow(final int causeIndex) {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwinodw_cause, null);

        ListView lv1 = ((ListView) view.findViewById(R.id.lv1));
        ListView lv2 = ((ListView) view.findViewById(R.id.lv2));

        // Rebuilds the first-level lists from the dictionary on every open, so earlier check marks
        // in lv1 are cleared each time the popup shows.
        initCauseData();
        if (causeIndex == 1) {
            causeAdapter = new PopupwindowCauseAdapter(cause1List1, this);
            cause2Adapter = new PopupwindowCause2Adapter(cause2List1, this);
        } else if (causeIndex == 2) {
            causeAdapter = new PopupwindowCauseAdapter(cause1List2, this);
            cause2Adapter = new PopupwindowCause2Adapter(cause2List2, this);
        } else if (causeIndex == 3) {
            causeAdapter = new PopupwindowCauseAdapter(cause1List3, this);
            cause2Adapter = new PopupwindowCause2Adapter(cause2List3, this);
        } else if (causeIndex == 4) {
            causeAdapter = new PopupwindowCauseAdapter(cause1List4, this);
            cause2Adapter = new PopupwindowCause2Adapter(cause2List4, this);
        }
        lv1.setAdapter(causeAdapter);
        lv2.setAdapter(cause2Adapter);

        // Focusable and outside-touchable with a background drawable, so a tap outside the window
        // closes it without a selection.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        PopupUtil.showPopup(Old_Activity_Reimbursement_Application.this, popupWindow, bartop);
        // lv2 stays hidden until an lv1 item is picked, so a second-level choice is always made
        // under a chosen first level.
        lv2.setVisibility(View.GONE);

        // Marks only the tapped first-level item as checked, writes its name and value into the
        // row, then swaps the row's second-level list for the item's children.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each branch uses its own row's lists, label and value field; causeIndex is fixed
                // when the popup opens.
                if (causeIndex == 1) {
                    for (int k = 0; k < cause1List1.size(); k++) {//选项
                        if (k == i) {
                            cause1List1.get(k).isCheck = true;
                            tv_cause1.setText(cause1List1.get(k).name);
                            causeValue1 = cause1List1.get(k).value;
                        } else {
                            cause1List1.get(k).isCheck = false;
                        }
                    }
                    // cause2ListN is cleared and refilled in place from the picked item's list, so
                    // cause2Adapter, built over the same list object, shows the new children after
                    // setList.
                    cause2List1.clear();
                    cause2List1.addAll(cause1List1.get(i).list);
                    causeAdapter.setList(cause1List1);
                    cause2Adapter.setList(cause2List1);
                } else if (causeIndex == 2) {
                    for (int k = 0; k < cause1List2.size(); k++) {//选项
                        if (k == i) {
                            cause1List2.get(k).isCheck = true;
                            tv_cause2.setText(cause1List2.get(k).name);
                            causeValue2 = cause1List2.get(k).value;
                        } else {
                            cause1List2.get(k).isCheck = false;
                        }
                    }
                    cause2List2.clear();
                    cause2List2.addAll(cause1List2.get(i).list);
                    causeAdapter.setList(cause1List2);
                    cause2Adapter.setList(cause2List2);
                } else if (causeIndex == 3) {
                    for (int k = 0; k < cause1List3.size(); k++) {//选项
                        if (k == i) {
                            cause1List3.get(k).isCheck = true;
                            tv_cause3.setText(cause1List3.get(k).name);
                            causeValue3 = cause1List3.get(k).value;
                        } else {
                            cause1List3.get(k).isCheck = false;
                        }
                    }
                    cause2List3.clear();
                    cause2List3.addAll(cause1List3.get(i).list);
                    causeAdapter.setList(cause1List3);
                    cause2Adapter.setList(cause2List3);
                } else if (causeIndex == 4) {
                    for (int k = 0; k < cause1List4.size(); k++) {//选项
                        if (k == i) {
                            cause1List4.get(k).isCheck = true;
                            tv_cause4.setText(cause1List4.get(k).name);
                            causeValue4 = cause1List4.get(k).value;
                        } else {
                            cause1List4.get(k).isCheck = false;
                        }
                    }
                    cause2List4.clear();
                    cause2List4.addAll(cause1List4.get(i).list);
                    causeAdapter.setList(cause1List4);
                    cause2Adapter.setList(cause2List4);
                }
                lv2.setVisibility(View.VISIBLE);

            }
        });

        // Marks only the tapped second-level item, writes its name into the row's type label and
        // its value into typeValueN, then closes the popup.
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (causeIndex == 1) {
                    for (int k = 0; k < cause2List1.size(); k++) {
                        if (k == i) {
                            cause2List1.get(k).isCheck = true;
                        } else {
                            cause2List1.get(k).isCheck = false;
                        }
                    }
                    cause2Adapter.setList(cause2List1);
                    tv_type1.setText(cause2List1.get(i).name);
                    typeValue1 = cause2List1.get(i).value;
                } else if (causeIndex == 2) {
                    for (int k = 0; k < cause2List2.size(); k++) {
                        if (k == i) {
                            cause2List2.get(k).isCheck = true;
                        } else {
                            cause2List2.get(k).isCheck = false;
                        }
                    }
                    cause2Adapter.setList(cause2List2);
                    tv_type2.setText(cause2List2.get(i).name);
                    typeValue2 = cause2List2.get(i).value;
                } else if (causeIndex == 3) {
                    for (int k = 0; k < cause2List3.size(); k++) {
                        if (k == i) {
                            cause2List3.get(k).isCheck = true;
                        } else {
                            cause2List3.get(k).isCheck = false;
                        }
                    }
                    cause2Adapter.setList(cause2List3);
                    tv_type3.setText(cause2List3.get(i).name);
                    typeValue3 = cause2List3.get(i).value;
                } else if (causeIndex == 4) {
                    for (int k = 0; k < cause2List4.size(); k++) {
                        if (k == i) {
                            cause2List4.get(k).isCheck = true;
                        } else {
                            cause2List4.get(k).isCheck = false;
                        }
                    }
                    cause2Adapter.setList(cause2List4);
                    tv_type4.setText(cause2List4.get(i).name);
                    typeValue4 = cause2List4.get(i).value;
                }
                // Dismissing here ends each full pick: one lv1 tap followed by one lv2 tap.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Per-row list pairs: first-level items rebuilt by initCauseData, and second-level items
     * filled from the picked first-level item.
     */
    private List<CauseInfo1> cause1List1 = new ArrayList<>();
    private List<CauseInfo2> cause2List1 = new ArrayList<>();
    private List<CauseInfo1> cause1List2 = new ArrayList<>();
    private List<CauseInfo2> cause2List2 = new ArrayList<>();
    private List<CauseInfo1> cause1List3 = new ArrayList<>();
    private List<CauseInfo2> cause2List3 = new ArrayList<>();
    private List<CauseInfo1> cause1List4 = new ArrayList<>();
    private List<CauseInfo2> cause2List4 = new ArrayList<>();

    /**
     * Builds the "expendKind" dictionary tree: each top-level entry becomes a CauseInfo1 whose
     * list holds the child entries whose parent id equals its id.
     */
    private void initCauseData() {
        ArrayList<DictEntity> expendKind = Find_Dic_Utils.findAll("expendKind");
        ArrayList<DictEntity> expendKindChild = Find_Dic_Utils.findChildAll("expendKind");
        cause1List1.clear();
        cause1List2.clear();
        cause1List3.clear();
        cause1List4.clear();

        for (int i = 0; i < expendKind.size(); i++) {
            CauseInfo1 info1 = new CauseInfo1();
            DictEntity entity1 = expendKind.get(i);
            info1.name = expendKind.get(i).getDiname();
            info1.value = expendKind.get(i).getDivalue();
            info1.isCheck = false;
            // Every child is tested against every parent, so a child whose parent id matches no
            // top-level entry is dropped.
            for (int j = 0; j < expendKindChild.size(); j++) {
                DictEntity entity2 = expendKindChild.get(j);
                if (entity2.getParentId().equals(entity1.getId())) {//id找相同的parentid,分类
                    CauseInfo2 info2 = new CauseInfo2();
                    info2.name = expendKindChild.get(j).getDiname();
                    info2.value = expendKindChild.get(j).getDivalue();
                    info2.isCheck = false;
                    info1.list.add(info2);
                }
            }
            // The same CauseInfo1 object goes into all four row lists, so a check mark set on one
            // row's item is seen by every row until the next rebuild.
            cause1List1.add(info1);
            cause1List2.add(info1);
            cause1List3.add(info1);
            cause1List4.add(info1);
        }

    }


    /**
     * 控件回调，显示返回的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles chooser results for codes 8 and 9 whatever the result code, then hands RESULT_OK
        // photo results to the picker that owns the code.
        super.onActivityResult(requestCode, resultCode, data);
        //加载图片后台版
        int h = (int) App.getInstance().getApplicationContext()
                .getResources().getDimension(R.dimen.add_pic);
        // Suffix added to the chosen person's image URL, built from the add_pic dimension in
        // pixels; e.g. 120 gives "@120w_120h_100Q.jpg".
        String ss = "@" + h + "w_" + h + "h_100Q.jpg";

        // Code 8 fills the first person from the returned extras; a "result" of "no" leaves the
        // slot as it was.
        if (requestCode == 8) {
            Bundle bundles = data.getExtras(); //data为B中回传的Intent
            if (!bundles.getString("result").equals("no")) {
                taskManEntity1 = new TaskManEntity();
                taskManEntity1.setApartment(bundles.getString("apartment"));
                taskManEntity1.setRealname(bundles.getString("realname"));
                taskManEntity1.setRolename(bundles.getString("rolename"));
                taskManEntity1.setId(bundles.getString("id"));
                taskManEntity1.setUrl(bundles.getString("url"));

                Core.getKJBitmap().displayWithErrorBitmap(img1, bundles.getString("url") + ss, R.drawable.defult_head);
                name1.setText(bundles.getString("realname"));
                delete1.setVisibility(View.VISIBLE);
                // Only the first pick reveals the people panel and the dotted line; code 9 shows
                // its delete button but not the panel.
                checkManLayout.setVisibility(View.VISIBLE);
                dottedLine.setVisibility(View.VISIBLE);
            }
        }
        if (requestCode == 9) {
            Bundle bundles = data.getExtras(); //data为B中回传的Intent
            if (!bundles.getString("result").equals("no")) {
                taskManEntity2 = new TaskManEntity();
                taskManEntity2.setApartment(bundles.getString("apartment"));
                taskManEntity2.setRealname(bundles.getString("realname"));
                taskManEntity2.setRolename(bundles.getString("rolename"));
                taskManEntity2.setId(bundles.getString("id"));
                taskManEntity2.setUrl(bundles.getString("url"));

                Core.getKJBitmap().displayWithErrorBitmap(img2, bundles.getString("url") + ss, R.drawable.defult_head);
                name2.setText(bundles.getString("realname"));
                delete2.setVisibility(View.VISIBLE);
            }
        }
        // Photo codes come in pairs per picker (11/22, 33/44, 55/66, 77/88) plus one from 1001 to
        // 1004 each, and each is passed unchanged to the picker that owns it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    photoPicker1.setResult(11, data);
                    break;
                case 22:
                    photoPicker1.setResult(22, data);
                    break;
                case 33:
                    photoPicker2.setResult(33, data);
                    break;
                case 44:
                    photoPicker2.setResult(44, data);
                    break;
                case 55:
                    photoPicker3.setResult(55, data);
                    break;
                case 66:
                    photoPicker3.setResult(66, data);
                    break;
                case 77:
                    photoPicker4.setResult(77, data);
                    break;
                case 88:
                    photoPicker4.setResult(88, data);
                    break;
                case 1001:
                    photoPicker1.setResult(1001, data);
                    break;
                case 1002:
                    photoPicker2.setResult(1002, data);
                    break;
                case 1003:
                    photoPicker3.setResult(1003, data);
                    break;
                case 1004:
                    photoPicker4.setResult(1004, data);
                    break;
            }
        }


    }

    /**
     * Saves the extras, both picked people and the click flags under the same keys that onCreate
     * reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("bundle", this.bundle);
        outState.putSerializable("taskManEntity1", this.taskManEntity1);
        outState.putSerializable("taskManEntity2", this.taskManEntity2);
        outState.putBoolean("isClicked1", this.isClicked1);
        outState.putBoolean("isClicked2", this.isClicked2);
    }

    /**
     * The chosen store is read through store1.getValue() when sending; this callback does nothing.
     */
    @Override
    public void onSpinnerClick(String skind, String svalue) {

    }


}
