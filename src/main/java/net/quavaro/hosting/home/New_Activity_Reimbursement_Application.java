/*
 * Runs a form for filing a reimbursement with up to four expense rows. Each row has an amount, a
 * remark, a two-level expense category picked from a popup and its own photo picker; the form also
 * has a store spinner and two required approvers. Approvers come back from
 * Task_Man_Choose_Activity through onActivityResult under request codes 8 and 9, and photo results
 * are passed to the picker that owns the code. check() paints missing or malformed fields red and
 * calls sendData() only when nothing is flagged. sendData() turns the included rows into a JSON
 * array, sums their amounts and sends everything with the photos in one sendFile request.
 * Approvers and chooser flags survive recreation through onSaveInstanceState and onCreate.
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

public class New_Activity_Reimbursement_Application extends ActivityBase implements CustomSpinner.onSpinnerListener {

    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    /**
     * Not bound by ButterKnife: initStore() builds it from the R.id.store1 view id, so it is null
     * until initview() has run.
     */
    CustomSpinner store1;
    @BindView(R.id.img1)
    CircleImageView img1;
    @BindView(R.id.delete1)
    ImageView delete1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.img2)
    CircleImageView img2;
    @BindView(R.id.delete2)
    ImageView delete2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.dottedLine)
    TextView dottedLine;
    @BindView(R.id.checkManLayout)
    LinearLayout checkManLayout;
    @BindView(R.id.addImage1)
    LinearLayout addImage1;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.tv_type3)
    TextView tv_type3;
    @BindView(R.id.tv_type4)
    TextView tv_type4;
    @BindView(R.id.addImage2)
    LinearLayout addImage2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.addImage3)
    LinearLayout addImage3;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.addImage4)
    LinearLayout addImage4;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.bartop)
    RelativeLayout bartop;

    /**
     * Launch extras, carried across recreation through onSaveInstanceState so a restored screen
     * keeps the same ones.
     */
    private Bundle bundle;
    /**
     * First and second approver. Both must be set before check() lets a submit through, and their
     * ids go out as useridone and useridtwo. They are saved as Serializable so a recreated screen
     * can redraw them in showRestoredMan().
     */
    private TaskManEntity taskManEntity1;
    private TaskManEntity taskManEntity2;
    /**
     * One picker per expense row, each placed in that row's addImage layout. Their image lists
     * feed the upload in sendData(), and each picker receives only its own request codes in
     * onActivityResult.
     */
    private CustomerPhotoPicker photoPicker1;
    private CustomerPhotoPicker2 photoPicker2;
    private CustomerPhotoPicker3 photoPicker3;
    private CustomerPhotoPicker4 photoPicker4;
    private UserEntity user;
    /**
     * Gate for opening the approver chooser from img1 and img2. The delete buttons set these back
     * to true, and they are saved with the instance state.
     */
    private boolean isClicked1 = true;
    private boolean isClicked2 = true;
    /**
     * Parallel display-name and value lists for the store spinner: index i of one matches index i
     * of the other. The spinner is built on these same list objects, so resetStore() refills them
     * in place rather than replacing them.
     */
    private ArrayList<String> storeArr1 = new ArrayList<String>();
    private ArrayList<String> storeArrValue1 = new ArrayList<String>();
    /**
     * Views flagged by the latest check(). The list is kept between calls so the next check can
     * give those views their original background back before validating again.
     */
    private ArrayList<View> listError = new ArrayList<View>();
    /**
     * Each flagged view's background from before it was first turned red. A view is entered only
     * once, so this map keeps the background it had before it was first flagged.
     */
    private Map<View, Drawable> normalBackgrounds = new HashMap<>();
    /**
     * Number of expense rows shown, from 1 (only the first row) up to 4. It only grows, through
     * the add button.
     */
    private int index = 1;

    /**
     * Restores approvers and chooser flags from a saved state when there is one, otherwise takes
     * the launch extras. Binding comes first because initview() and showRestoredMan() both work on
     * the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_reimbursement_application);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            this.bundle = savedInstanceState.getBundle("bundle");
            this.taskManEntity1 = (TaskManEntity) savedInstanceState.getSerializable("taskManEntity1");
            this.taskManEntity2 = (TaskManEntity) savedInstanceState.getSerializable("taskManEntity2");
            this.isClicked1 = savedInstanceState.getBoolean("isClicked1");
            this.isClicked2 = savedInstanceState.getBoolean("isClicked2");
        } else {
            this.bundle = this.getIntent().getExtras();
        }
        // initview() hides the delete buttons and the approver strip; showRestoredMan() then shows
        // them again for restored approvers. Swapping the two calls would leave a restored
        // approver drawn with its controls hidden.
        this.initview();
        this.showRestoredMan();
    }

    /**
     * Redraws the avatar and name for each approver that survived recreation. On a fresh start
     * both entities are null, so nothing is drawn.
     */
    private void showRestoredMan() {
        int h = (int) App.getInstance().getApplicationContext().getResources().getDimension(R.dimen.add_pic);
        // Suffix appended to the avatar URL that carries the add_pic size in pixels twice. For a
        // size of 120 it reads "@120w_120h_100Q.jpg". onActivityResult builds the same suffix.
        String ss = "@" + h + "w_" + h + "h_100Q.jpg";
        if (this.taskManEntity1 != null) {
            Core.getKJBitmap().displayWithErrorBitmap(this.img1, this.taskManEntity1.getUrl() + ss, R.drawable.defult_head);
            this.name1.setText(this.taskManEntity1.getRealname());
            delete1.setVisibility(View.VISIBLE);
            // The approver strip and the dotted line are shown only for the first approver; the
            // second approver just shows its own delete button.
            checkManLayout.setVisibility(View.VISIBLE);
            dottedLine.setVisibility(View.VISIBLE);
        }
        if (this.taskManEntity2 != null) {
            Core.getKJBitmap().displayWithErrorBitmap(this.img2, this.taskManEntity2.getUrl() + ss, R.drawable.defult_head);
            this.name2.setText(this.taskManEntity2.getRealname());
            delete2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared click handler for the four category labels, the two avatars and their delete buttons,
     * dispatching on view id. Tapping category label n opens the popup for row n.
     */
    private View.OnClickListener onclicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
                    if (isClicked1) {
                        // Opens the chooser with request code 8. onActivityResult treats 8 as the
                        // first approver and 9 as the second, so these codes must stay in step
                        // with it.
                        ActUtil.add_activity(New_Activity_Reimbursement_Application.this, Task_Man_Choose_Activity.class, null, 1, true, 8);
                    }
                    break;
                case R.id.delete1:
                    // Clearing an approver resets the avatar to the add icon and nulls the entity,
                    // so the next check() flags this avatar again. The approver strip and dotted
                    // line stay as they were.
                    img1.setImageResource(R.drawable.check_add);
                    taskManEntity1 = null;
                    delete1.setVisibility(View.GONE);
                    isClicked1 = true;
                    name1.setText("");
                    break;
                case R.id.img2:
                    if (isClicked2) {
                        ActUtil.add_activity(New_Activity_Reimbursement_Application.this, Task_Man_Choose_Activity.class, null, 1, true, 9);
                    }
                    break;
                case R.id.delete2:
                    img2.setImageResource(R.drawable.check_add);
                    taskManEntity2 = null;
                    delete2.setVisibility(View.GONE);
                    isClicked2 = true;
                    name2.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the four photo pickers, wires the click handlers, sets the starting hidden state of
     * the approver controls, fills the store spinner, and arranges for the total to update while
     * an amount is edited.
     */
    private void initview() {
        // The first two pickers take their two padding dimensions as an int array, while pickers 3
        // and 4 take them as separate arguments. Each picker's view goes into its row's addImage
        // layout.
        this.photoPicker1 = new CustomerPhotoPicker(this, 2, new int[]{R.dimen.padding10, R.dimen.padding10});
        this.addImage1.addView(photoPicker1.getView());
        this.photoPicker2 = new CustomerPhotoPicker2(this, 2, new int[]{R.dimen.padding10, R.dimen.padding10});
        this.addImage2.addView(photoPicker2.getView());
        this.photoPicker3 = new CustomerPhotoPicker3(this, 2, R.dimen.padding10, R.dimen.padding10);
        this.addImage3.addView(photoPicker3.getView());
        this.photoPicker4 = new CustomerPhotoPicker4(this, 2, R.dimen.padding10, R.dimen.padding10);
        this.addImage4.addView(photoPicker4.getView());

        img1.setOnClickListener(onclicked);
        img2.setOnClickListener(onclicked);
        delete1.setOnClickListener(onclicked);
        delete2.setOnClickListener(onclicked);
        // Approver controls start hidden; they are shown once an approver is picked or restored.
        delete1.setVisibility(View.GONE);
        delete2.setVisibility(View.GONE);
        checkManLayout.setVisibility(View.GONE);
        dottedLine.setVisibility(View.GONE);
        tv_type1.setOnClickListener(onclicked);
        tv_type2.setOnClickListener(onclicked);
        tv_type3.setOnClickListener(onclicked);
        tv_type4.setOnClickListener(onclicked);
        this.initStore();

        // Submit button. NoDoubleClickListener filters rapid repeat taps, and sendData() also
        // disables this button while a request is running.
        img_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                super.onNoDoubleClick(view);
                check();
            }
        });

        // The total is only recalculated while an amount field has focus
        MyTextWatcher myTextWatcher = new MyTextWatcher();
        // All four fields share one watcher instance. It is added when a field gains focus and
        // removed when the field loses it, so text that changes while a field lacks focus leaves
        // the total as it was.
        edtMoney1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    edtMoney1.addTextChangedListener(myTextWatcher);
                }else{
                    edtMoney1.removeTextChangedListener(myTextWatcher);
                }
            }
        });

        edtMoney2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    edtMoney2.addTextChangedListener(myTextWatcher);
                }else{
                    edtMoney2.removeTextChangedListener(myTextWatcher);
                }
            }
        });

        edtMoney3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    edtMoney3.addTextChangedListener(myTextWatcher);
                }else{
                    edtMoney3.removeTextChangedListener(myTextWatcher);
                }
            }
        });

        edtMoney4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    edtMoney4.addTextChangedListener(myTextWatcher);
                }else{
                    edtMoney4.removeTextChangedListener(myTextWatcher);
                }
            }
        });

    }

    /**
     * Recomputes the displayed total from the four amount fields after each edit of the focused
     * field; only afterTextChanged does any work.
     */
    class MyTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Reads every amount field, whether or not its row is visible. Example: fields holding
         * 12.5, 7, empty and empty give 12.5 + 7 + 0 + 0 = 19.5, shown as "19.5" by concatenating
         * the double to an empty string.
         */
        @Override
        public void afterTextChanged(Editable s) {
            double money1 = getDouble(edtMoney1.getText().toString());
            double money2 = getDouble(edtMoney2.getText().toString());
            double money3 = getDouble(edtMoney3.getText().toString());
            double money4 = getDouble(edtMoney4.getText().toString());
            double total = money1 + money2 + money3 + money4;
            tvTotal.setText(total + "");
        }
    }

    /**
     * Parses an amount for the running total and turns anything unparsable into 0. Double.valueOf
     * trims leading and trailing whitespace and also accepts forms such as "1e3", which gives
     * 1000.0.
     */
    private double getDouble(String numStr){
        double doubleValue;
        try{
            doubleValue = Double.valueOf(numStr);
        }catch (Exception e){
            // An empty field counts as 0 without a message. Any other unparsable text, for example
            // "12a", shows a short toast that includes the text and then counts as 0. The watcher
            // runs after every change, so each further edit that leaves the text unparsable shows
            // the toast again.
            if (!"".equals(numStr)){
                Ctoast.show("\u60a8\u586b\u5199\u7684    " + numStr + "    ,\u6570\u636e\u683c\u5f0f\u9519\u8bef", Toast.LENGTH_SHORT);
            }
            doubleValue = 0;
        }
        return doubleValue;
    }
    @BindView(R.id.edt_money1)
    CustomInput edtMoney1;
    @BindView(R.id.edt_money2)
    CustomInput edtMoney2;
    @BindView(R.id.edt_money3)
    CustomInput edtMoney3;
    @BindView(R.id.edt_money4)
    CustomInput edtMoney4;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    /**
     * Loads the current user before building the spinner, because resetStore() compares each store
     * name with user.getStore().
     */
    private void initStore() {
        user = Find_User_Company_Utils.FindUser();
        this.store1 = new CustomSpinner(this, R.id.store1, this, this.storeArr1, this.storeArrValue1, "store");
        this.resetStore();
    }

    /**
     * Rebuilds the store lists from the "store" dictionary and moves the user's own store to the
     * front. Example: entries A, B and C with user store B give the names [B, A, C] and their
     * values in the same order. Every matching entry is inserted at index 0, so when several
     * match, the last one ends up first.
     */
    private void resetStore() {
        this.storeArr1.clear();
        this.storeArrValue1.clear();
        ArrayList<DictEntity> tmpDicArr;
        tmpDicArr = Find_Dic_Utils.findAll("store");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity storeEntity = tmpDicArr.get(i);
            if (storeEntity.getDiname().equals(user.getStore())) {
                this.storeArr1.add(0, storeEntity.getDiname());
                this.storeArrValue1.add(0, storeEntity.getDivalue());
            } else {
                this.storeArr1.add(storeEntity.getDiname());
                this.storeArrValue1.add(storeEntity.getDivalue());
            }
        }
        // The spinner holds these same list objects, so notifying it after the in-place refill is
        // enough to show the new entries.
        this.store1.notifyDataSetChanged();
    }

    /**
     * Required by onSpinnerListener but left empty: the chosen store is read later through
     * store1.getValue() when sending.
     */
    @Override
    public void onSpinnerClick(String skind, String svalue) {

    }

    /**
     * Shows the row for the given index; 1 and any value above 4 do nothing. This class never
     * hides a row again, and check() and sendData() decide which rows count by this visibility.
     */
    private void addData(int index){
        switch (index){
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
     * ButterKnife-bound clicks for the back button and the add-row layout.
     */
    @OnClick({R.id.backbtn, R.id.addLayout})
    public void onClickButter(View view) {
        switch (view.getId()){
            case R.id.backbtn:
                finish();
                break;
            case R.id.addLayout:
                // Starting from index 1, three taps show rows 2, 3 and 4. A fourth tap leaves
                // index at 4 and shows a toast instead.
                if (index < 4){
                    index++;
                    this.addData(index);
                }else{
                    Ctoast.show("\u6700\u591a\u6dfb\u52a04\u4e2a\u4e0d\u540c\u7c7b\u522b\u62a5\u8868", Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Value of the second-level category picked for each row. It is set in the popup's lv2 handler
     * and sent as that row's cause.
     */
    private String typeValue1;
    private String typeValue2;
    private String typeValue3;
    private String typeValue4;
    /**
     * Value of the first-level category picked for each row. It is set in the popup's lv1 handler
     * and sent as that row's goodsname.
     */
    private String causeValue1;
    private String causeValue2;
    private String causeValue3;
    private String causeValue4;
    /**
     * Validates the form and submits only when nothing is missing. Row 1 is always checked, and
     * rows 2 to 4 only when visible. In each checked row the amount must pass
     * StringUtils.isNumber, and the category label, subcategory label and remark must be
     * non-empty. Both approvers must also be chosen.
     */
    private void check() {
        int isVisible2 = ll2.getVisibility();
        int isVisible3 = ll3.getVisibility();
        int isVisible4 = ll4.getVisibility();
        // Undoes the red marking from the previous check, so fields filled in since then go back
        // to their own background before validating again.
        for (View v : this.listError) {
            v.setBackgroundDrawable(normalBackgrounds.get(v));
        }
        this.listError.clear();
        // An amount is flagged when it is empty or is not a number.
        if (!StringUtils.isNumber(edtMoney1.getText().toString())) {
            this.listError.add(this.edtMoney1);
        }
        if (TextUtils.isEmpty(tv_cause1.getText().toString())) {
            this.listError.add(this.tv_cause1);
        }
        if (TextUtils.isEmpty(edtMark1.getText().toString())) {
            this.listError.add(this.edtMark1);
        }
        if (TextUtils.isEmpty(tv_type1.getText().toString())) {
            this.listError.add(this.tv_type1);
        }
        if (isVisible2 == View.VISIBLE){
            if (!StringUtils.isNumber(edtMoney2.getText().toString())){
                this.listError.add(this.edtMoney2);
            }
            if (TextUtils.isEmpty(tv_cause2.getText().toString())) {
                this.listError.add(this.tv_cause2);
            }
            if (TextUtils.isEmpty(edtMark2.getText().toString())) {
                this.listError.add(this.edtMark2);
            }
            if (TextUtils.isEmpty(tv_type2.getText().toString())) {
                this.listError.add(this.tv_type2);
            }
        }
        if (isVisible3 == View.VISIBLE){
            if (!StringUtils.isNumber(edtMoney3.getText().toString())){
                this.listError.add(this.edtMoney3);
            }
            if (TextUtils.isEmpty(tv_cause3.getText().toString())) {
                this.listError.add(this.tv_cause3);
            }
            if (TextUtils.isEmpty(edtMark3.getText().toString())) {
                this.listError.add(this.edtMark3);
            }
            if (TextUtils.isEmpty(tv_type3.getText().toString())) {
                this.listError.add(this.tv_type3);
            }
        }
        if (isVisible4 == View.VISIBLE){
            if (!StringUtils.isNumber(edtMoney4.getText().toString())){
                this.listError.add(this.edtMoney4);
            }
            if (TextUtils.isEmpty(tv_cause4.getText().toString())) {
                this.listError.add(this.tv_cause4);
            }
            if (TextUtils.isEmpty(edtMark4.getText().toString())) {
                this.listError.add(this.edtMark4);
            }
            if (TextUtils.isEmpty(tv_type4.getText().toString())) {
                this.listError.add(this.tv_type4);
            }
        }

        // Both approvers are required; a missing one turns its avatar red.
        if (this.taskManEntity1 == null) {
            this.listError.add(this.img1);
        }
        if (this.taskManEntity2 == null) {
            this.listError.add(this.img2);
        }
        // Every missing field gets the red background. The fields flagged by the previous check
        // got their own background back above.
        for (int i = 0; i < this.listError.size(); i++) {
            // The original background is recorded only the first time a view is flagged; the
            // restore loop above reads this map on the next call.
            if (!normalBackgrounds.containsKey(this.listError.get(i))) {
                normalBackgrounds.put(this.listError.get(i), this.listError.get(i).getBackground());
            }
            this.listError.get(i).setBackgroundResource(R.drawable.post_input_red);
        }
        // Any flagged view blocks submission with a long toast; only an empty list reaches
        // sendData().
        if (this.listError.size() > 0) {
            Ctoast.show("\u5fc5\u586b\u4fe1\u606f\u672a\u5b8c\u6210\uff0c\u8bf7\u68c0\u67e5", Toast.LENGTH_LONG);
        } else {
            sendData();
        }
    }

    /**
     * Builds and sends the reimbursement. It relies on check() having just passed: the visible
     * amounts are parsed with no try block, and both approver entities are dereferenced.
     */
    private void sendData() {
        int isVisible2 = ll2.getVisibility();
        int isVisible3 = ll3.getVisibility();
        int isVisible4 = ll4.getVisibility();
        // One entry per included row, in row order. Row 1 is always included and rows 2 to 4 only
        // when visible, matching the rows check() validated.
        List<ReimbursementInfo> lists = new ArrayList<ReimbursementInfo>();
        ReimbursementInfo info1 = new ReimbursementInfo();
        // The subcategory value goes into cause and the top-level category value into goodsname;
        // the category labels themselves are not sent.
        info1.cause = typeValue1;
        info1.totalmoney = edtMoney1.getText().toString();
        info1.goodsname = causeValue1;
        info1.remarks = edtMark1.getText().toString();
        lists.add(info1);

        if (isVisible2 == View.VISIBLE){
            ReimbursementInfo info2 = new ReimbursementInfo();
            info2.cause = typeValue2;
            info2.totalmoney = edtMoney2.getText().toString();
            info2.goodsname = causeValue2;
            info2.remarks = edtMark2.getText().toString();
            lists.add(info2);
        }
        if (isVisible3 == View.VISIBLE){
            ReimbursementInfo info3 = new ReimbursementInfo();
            info3.cause = typeValue3;
            info3.totalmoney = edtMoney3.getText().toString();
            info3.goodsname = causeValue3;
            info3.remarks = edtMark3.getText().toString();
            lists.add(info3);
        }

        if (isVisible4 == View.VISIBLE){
            ReimbursementInfo info4 = new ReimbursementInfo();
            info4.cause = typeValue4;
            info4.totalmoney = edtMoney4.getText().toString();
            info4.goodsname = causeValue4;
            info4.remarks = edtMark4.getText().toString();
            lists.add(info4);
        }

        final Gson gson = new Gson();
        // Gson writes the list as a JSON array of objects carrying the ReimbursementInfo fields;
        // it is sent as the json parameter.
        String jsonArray = gson.toJson(lists);

        // A hidden row adds 0 here, while the on-screen total adds every field.
        final double money1 = Double.parseDouble(edtMoney1.getText().toString());
        double money2 = 0;
        double money3 = 0;
        double money4 = 0;

        if (isVisible2 == View.VISIBLE){
            money2 = Double.parseDouble(edtMoney2.getText().toString());
        }
        if (isVisible3 == View.VISIBLE){
            money3 = Double.parseDouble(edtMoney3.getText().toString());
        }
        if (isVisible4 == View.VISIBLE){
            money4 = Double.parseDouble(edtMoney4.getText().toString());
        }
        // BigDecimal.valueOf uses each double's shortest decimal form, so amounts of 0.1 and 0.2
        // with two hidden rows give "0.3", not the binary sum 0.30000000000000004. Likewise 12.5
        // and 7 give "19.5".
        String money = BigDecimal.valueOf(money1).add(BigDecimal.valueOf(money2)).add(BigDecimal.valueOf(money3)).add(BigDecimal.valueOf(money4)).toPlainString();
        // fileList and filekeyList are built in lockstep: each real image adds one file and one
        // form key.
        List<File> fileList = new ArrayList<File>();
        List<String> filekeyList = new ArrayList<>();

        ArrayList<String> images1 = photoPicker1.getImageList();
        ArrayList<String> images2 = photoPicker2.getImageList();
        ArrayList<String> images3 = photoPicker3.getImageList();
        ArrayList<String> images4 = photoPicker4.getImageList();

        // "add" entries are the picker's placeholder cells, not real images
        if (images1 != null) {
            List<File> fileList1 = new ArrayList<File>();
            for (int i = 0; i < images1.size(); i++) {
                if (!"add".equals(images1.get(i))) {
                    File file = new File(images1.get(i));
                    fileList1.add(file);
                }
            }
            fileList.addAll(fileList1);
            // Keys are fixed per picker: picker 1 uses file1 and file2, picker 2 file3 and file4,
            // picker 3 file5 and file6, and picker 4 file7 and file8. Example: one photo in row 1
            // and two in row 2 give the keys [file1, file3, file4].
            if (fileList1.size() == 1) {
                filekeyList.add("file1");
            } else if (fileList1.size() == 2) {
                filekeyList.add("file1");
                filekeyList.add("file2");
            }
        }
        if (images2 != null) {
            List<File> fileList2 = new ArrayList<File>();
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
            List<File> fileList3 = new ArrayList<File>();
            for (int i = 0; i < images3.size(); i++) {
                if (!"add".equals(images3.get(i))) {
                    File file = new File(images3.get(i));
                    fileList3.add(file);
                }
            }
            fileList.addAll(fileList3);
            if (fileList3.size() == 1) {
                filekeyList.add("file5");
            } else if (fileList3.size() == 2) {
                filekeyList.add("file5");
                filekeyList.add("file6");
            }
        }
        if (images4 != null) {
            List<File> fileList4 = new ArrayList<File>();
            for (int i = 0; i < images4.size(); i++) {
                if (!"add".equals(images4.get(i))) {
                    File file = new File(images4.get(i));
                    fileList4.add(file);
                }
            }
            fileList.addAll(fileList4);
            if (fileList4.size() == 1) {
                filekeyList.add("file7");
            } else if (fileList4.size() == 2) {
                filekeyList.add("file7");
                filekeyList.add("file8");
            }
        }
        // Copies both lists into arrays indexed together, so files[i] goes out under filekeys[i].
        File[] files = new File[fileList.size()];
        String[] filekeys = new String[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            files[i] = fileList.get(i);
            filekeys[i] = filekeyList.get(i);
        }
        // Shows the loading dialog and disables submit until a callback arrives. Both callbacks
        // dismiss the dialog and re-enable the button, so a failed request can be sent again.
        loadingShow.show();
        this.img_right.setEnabled(false);
        // Sends the photos along with nine form values whose names follow in the same order:
        // company id, the first and second approver ids, the summed money, the user's real name as
        // loginname, the current epoch milliseconds as regtime, the store spinner value, the user
        // id and the row JSON. Changing the order of either the values or the names without the
        // other puts values under the wrong names.
        new BaseRequest<NoDataResult>()
                .sendFile(new TypeToken<NoDataResult>() {}, Config.ADDREIMBURSEMENT, "", new BaseRequest.ResultCallback<NoDataResult>() {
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
                        // A status of "0" counts as success and closes the screen. Any other
                        // status shows the server's msg and keeps the form open for another try.
                        if (result.status.equals("0")) {
                            Ctoast.show("\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_SHORT);
                            finish();
                        } else
                        {
                            Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                        }
                    }
                }, files, filekeys, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), taskManEntity1.getId(), taskManEntity2.getId(), money, Find_User_Company_Utils.FindUser().getRealname(), System.currentTimeMillis() + "", store1.getValue(), Find_User_Company_Utils.FindUser().getUserid(), jsonArray}, "companyid", "useridone", "useridtwo", "money", "loginname", "regtime", "store", "userid", "json");
    }

    /**
     * Handles two kinds of result: approver picks under codes 8 and 9, and photo results that are
     * passed to the picker owning the code. The approver branches read the extras whatever the
     * result code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundles;
        int h = (int) App.getInstance().getApplicationContext().getResources().getDimension(R.dimen.add_pic);
        // Same size suffix as in showRestoredMan().
        String ss = "@" + h + "w_" + h + "h_100Q.jpg";
        // 8 and 9 return the first and second approver
        if (requestCode == 8) {
            bundles = data.getExtras();
            // A "result" extra of "no" leaves the current approver as it is. Any other value
            // builds a new entity from the returned extras and draws it.
            if (!bundles.getString("result").equals("no")){
                this.taskManEntity1 = new TaskManEntity();
                this.taskManEntity1.setApartment(bundles.getString("apartment"));
                this.taskManEntity1.setRealname(bundles.getString("realname"));
                this.taskManEntity1.setRolename(bundles.getString("rolename"));
                this.taskManEntity1.setId(bundles.getString("id"));
                this.taskManEntity1.setUrl(bundles.getString("url"));
                Core.getKJBitmap().displayWithErrorBitmap(this.img1, bundles.getString("url") + ss, R.drawable.defult_head);
                this.name1.setText(bundles.getString("realname"));
                delete1.setVisibility(View.VISIBLE);
                checkManLayout.setVisibility(View.VISIBLE);
                dottedLine.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 9) {
            bundles = data.getExtras();
            if (!bundles.getString("result").equals("no")) {
                this.taskManEntity2 = new TaskManEntity();
                this.taskManEntity2.setApartment(bundles.getString("apartment"));
                this.taskManEntity2.setRealname(bundles.getString("realname"));
                this.taskManEntity2.setRolename(bundles.getString("rolename"));
                this.taskManEntity2.setId(bundles.getString("id"));
                this.taskManEntity2.setUrl(bundles.getString("url"));
                Core.getKJBitmap().displayWithErrorBitmap(this.img2, bundles.getString("url") + ss, R.drawable.defult_head);
                this.name2.setText(bundles.getString("realname"));
                delete2.setVisibility(View.VISIBLE);
            }
        }

        // Each picker is handed only the codes it issued, so adding a picker means adding its codes
        // here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                case 22:
                    this.photoPicker1.setResult(requestCode, data);
                    break;
                case 33:
                case 44:
                    this.photoPicker2.setResult(requestCode, data);
                    break;
                case 55:
                case 66:
                    this.photoPicker3.setResult(requestCode, data);
                    break;
                case 77:
                case 88:
                    this.photoPicker4.setResult(requestCode, data);
                    break;
                // Besides its pair of two-digit codes, each picker also gets one of the codes 1001
                // to 1004, in picker order.
                case 1001:
                    this.photoPicker1.setResult(requestCode, data);
                    break;
                case 1002:
                    this.photoPicker2.setResult(requestCode, data);
                    break;
                case 1003:
                    this.photoPicker3.setResult(requestCode, data);
                    break;
                case 1004:
                    this.photoPicker4.setResult(requestCode, data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * tv_causeN shows the chosen top-level category for row N, tv_typeN the subcategory, and
     * edtMarkN holds the row's remark. All three are required in every row check() examines.
     */
    @BindView(R.id.tv_cause1)
    TextView tv_cause1;
    /**
     * Adapters of the popup currently open. Each showCausePopupwindow call replaces them, and its
     * click handlers refresh them.
     */
    private PopupwindowCauseAdapter causeAdapter;
    private PopupwindowCause2Adapter cause2Adapter;
    @BindView(R.id.edt_mark1)
    CustomInput edtMark1;
    @BindView(R.id.edt_mark2)
    CustomInput edtMark2;
    @BindView(R.id.tv_cause2)
    TextView tv_cause2;
    @BindView(R.id.edt_mark3)
    CustomInput edtMark3;
    @BindView(R.id.tv_cause3)
    TextView tv_cause3;
    @BindView(R.id.edt_mark4)
    CustomInput edtMark4;
    @BindView(R.id.tv_cause4)
    TextView tv_cause4;
    /**
     * Opens a full-screen two-level category picker for row causeIndex. Tapping a top-level kind
     * in lv1 checks it, writes its name and value to the row, fills lv2 with its children and
     * shows lv2. Tapping a child then checks it, writes its name and value to the row and closes
     * the popup.
     */
    private void showCausePopupwindow(final int causeIndex) {
        View view = LayoutInflater.from(this).inflate(R.layout.popupwinodw_cause, null);
        ListView lv1 = (ListView) view.findViewById(R.id.lv1);
        ListView lv2 = (ListView) view.findViewById(R.id.lv2);
        // Rebuilds all four top-level lists from the dictionary on every open, so top-level check
        // marks from an earlier visit are cleared.
        initCauseData();
        if (causeIndex == 1){
            causeAdapter = new PopupwindowCauseAdapter(cause1List1,this);
            cause2Adapter = new PopupwindowCause2Adapter(cause2List1,this);
        }else if (causeIndex == 2){
            causeAdapter = new PopupwindowCauseAdapter(cause1List2,this);
            cause2Adapter = new PopupwindowCause2Adapter(cause2List2,this);
        }else if (causeIndex == 3){
            causeAdapter = new PopupwindowCauseAdapter(cause1List3,this);
            cause2Adapter = new PopupwindowCause2Adapter(cause2List3,this);
        }else if (causeIndex == 4){
            causeAdapter = new PopupwindowCauseAdapter(cause1List4,this);
            cause2Adapter = new PopupwindowCause2Adapter(cause2List4,this);
        }
        lv1.setAdapter(causeAdapter);
        lv2.setAdapter(cause2Adapter);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        PopupUtil.showPopup(this, popupWindow, bartop);

        // The child list stays hidden until a top-level kind is tapped.
        lv2.setVisibility(View.GONE);
        // Walks the whole list so that only the tapped kind stays checked. Example: tapping
        // position 2 in a list of four sets isCheck true at 2 and false at 0, 1 and 3.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (causeIndex == 1){
                    for (int k = 0; k < cause1List1.size(); k++) {
                        if (k == i) {
                            cause1List1.get(k).isCheck = true;
                            tv_cause1.setText(cause1List1.get(k).name);
                            causeValue1 = cause1List1.get(k).value;
                        }else{
                            cause1List1.get(k).isCheck = false;
                        }
                    }
                    // Refills the row's child list in place from the chosen kind's children; the
                    // second adapter was built on this same list.
                    cause2List1.clear();
                    cause2List1.addAll(cause1List1.get(i).list);
                    causeAdapter.setList(cause1List1);
                    cause2Adapter.setList(cause2List1);
                } else if (causeIndex == 2){
                    for (int k = 0; k < cause1List2.size(); k++) {
                        if (k == i) {
                            cause1List2.get(k).isCheck = true;
                            tv_cause2.setText(cause1List2.get(k).name);
                            causeValue2 = cause1List2.get(k).value;
                        }else{
                            cause1List2.get(k).isCheck = false;
                        }
                    }
                    cause2List2.clear();
                    cause2List2.addAll(cause1List2.get(i).list);
                    causeAdapter.setList(cause1List2);
                    cause2Adapter.setList(cause2List2);
                }else if (causeIndex == 3){
                    for (int k = 0; k < cause1List3.size(); k++) {
                        if (k == i) {
                            cause1List3.get(k).isCheck = true;
                            tv_cause3.setText(cause1List3.get(k).name);
                            causeValue3 = cause1List3.get(k).value;
                        }else{
                            cause1List3.get(k).isCheck = false;
                        }
                    }
                    cause2List3.clear();
                    cause2List3.addAll(cause1List3.get(i).list);
                    causeAdapter.setList(cause1List3);
                    cause2Adapter.setList(cause2List3);
                }else if (causeIndex == 4){
                    for (int k = 0; k < cause1List4.size(); k++) {
                        if (k == i) {
                            cause1List4.get(k).isCheck = true;
                            tv_cause4.setText(cause1List4.get(k).name);
                            causeValue4 = cause1List4.get(k).value;
                        }else{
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
        // Picking a subcategory checks it alone, writes its label to tv_typeN and its value to
        // typeValueN, then closes the popup.
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (causeIndex == 1){
                    for (int k = 0; k < cause2List1.size(); k++) {
                        if (k == i) {
                            cause2List1.get(k).isCheck = true;
                        }else{
                            cause2List1.get(k).isCheck = false;
                        }
                    }
                    cause2Adapter.setList(cause2List1);
                    tv_type1.setText(cause2List1.get(i).name);
                    typeValue1 = cause2List1.get(i).value;
                }else if (causeIndex == 2){
                    for (int k = 0; k < cause2List2.size(); k++) {
                        if (k == i) {
                            cause2List2.get(k).isCheck = true;
                        }else{
                            cause2List2.get(k).isCheck = false;
                        }
                    }
                    cause2Adapter.setList(cause2List2);
                    tv_type2.setText(cause2List2.get(i).name);
                    typeValue2 = cause2List2.get(i).value;
                }else if (causeIndex == 3){
                    for (int k = 0; k < cause2List3.size(); k++) {
                        if (k == i) {
                            cause2List3.get(k).isCheck = true;
                        }else{
                            cause2List3.get(k).isCheck = false;
                        }
                    }
                    cause2Adapter.setList(cause2List3);
                    tv_type3.setText(cause2List3.get(i).name);
                    typeValue3 = cause2List3.get(i).value;
                }else if (causeIndex == 4){
                    for (int k = 0; k < cause2List4.size(); k++) {
                        if (k == i) {
                            cause2List4.get(k).isCheck = true;
                        }else{
                            cause2List4.get(k).isCheck = false;
                        }
                    }
                    cause2Adapter.setList(cause2List4);
                    tv_type4.setText(cause2List4.get(i).name);
                    typeValue4 = cause2List4.get(i).value;
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Top-level and child lists for each of the four rows. initCauseData() rebuilds the top-level
     * lists, and a row's child list is refilled when a kind is tapped in that row.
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
     * Builds the two-level category tree from the "expendKind" dictionary: each top-level entry
     * gets as children the child entries whose parentId equals its id. Every parent scans all
     * children, so the work grows with the number of parents times the number of children.
     */
    private void initCauseData() {
        ArrayList<DictEntity> expendKind = Find_Dic_Utils.findAll("expendKind");
        ArrayList<DictEntity> expendKindChild = Find_Dic_Utils.findChildAll("expendKind");
        cause1List1.clear();
        cause1List2.clear();
        cause1List3.clear();
        cause1List4.clear();
        for (int i = 0; i < expendKind.size();i++){
            CauseInfo1 info1 = new CauseInfo1();
            DictEntity entity1 = expendKind.get(i);
            info1.name = expendKind.get(i).getDiname();
            info1.value = expendKind.get(i).getDivalue();
            info1.isCheck = false;
            for (int j = 0; j < expendKindChild.size(); j++){
                DictEntity entity2 = expendKindChild.get(j);
                if (entity2.getParentId().equals(entity1.getId())){
                    CauseInfo2 info2 = new CauseInfo2();
                    info2.name = expendKindChild.get(j).getDiname();
                    info2.value = expendKindChild.get(j).getDivalue();
                    info2.isCheck = false;
                    info1.list.add(info2);
                }
            }
            // The same CauseInfo1 object goes into all four row lists, so a check mark or child
            // list on one parent is shared by every row.
            cause1List1.add(info1);
            cause1List2.add(info1);
            cause1List3.add(info1);
            cause1List4.add(info1);
        }
    }

    /**
     * Saves the launch extras, both approvers and both chooser flags under the keys that onCreate
     * reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("bundle", this.bundle);
        outState.putSerializable("taskManEntity1", this.taskManEntity1);
        outState.putSerializable("taskManEntity2", this.taskManEntity2);
        outState.putBoolean("isClicked1", isClicked1);
        outState.putBoolean("isClicked2", isClicked2);
    }
}
