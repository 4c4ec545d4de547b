/*
 * Runs a reimbursement form of up to four expense rows, each with an amount, a two-level category,
 * a remark and photos, plus an optional address and a set of approvers, and posts it as one
 * multipart request. onCreate loads the launch extras into bundle, then initPeople and initview
 * build the views and start two server flows. getApprovedPeople decides whether the server fixes
 * the approvers or the user enters them, and resetCity starts the city, store, getWuye and
 * getMenpai cascade for the address. Commit runs check, and only a clean pass reaches sendData.
 * onActivityResult routes results from the people choosers and the four photo pickers back into
 * the form.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Bean.NoDataResult;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.CircleImageView;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.home.bean.ApprovedPeopleBean;
import net.quavaro.hosting.home.bean.ApprovedPeopleListBean;
import net.quavaro.hosting.home.bean.MenpaiListBean;
import net.quavaro.hosting.home.bean.StoreListBean;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.home.bean.WuyeListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.popup.PopupUtil;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.FullyLinearLayoutManager;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.view.PeopleCircleView;
import net.quavaro.hosting.workdialog.ChoosePeopleActivity;
import net.quavaro.hosting.workdialog.bean.User;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.utils.DensityUtils;

/**报销申请
 */
public class Activity_Reimbursement_Application extends ActivityBase implements CustomSpinner.onSpinnerListener  {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.tv_cause1)
    TextView tv_cause1;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.edt_money1)
    CustomInput edtMoney1;
    @BindView(R.id.tv_cause2)
    TextView tv_cause2;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.edt_money2)
    CustomInput edtMoney2;
    @BindView(R.id.edt_mark1)
    CustomInput edtMark1;
    @BindView(R.id.edt_mark2)
    CustomInput edtMark2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.tv_cause3)
    TextView tv_cause3;
    @BindView(R.id.tv_type3)
    TextView tv_type3;
    @BindView(R.id.edt_money3)
    CustomInput edtMoney3;
    @BindView(R.id.edt_mark3)
    CustomInput edtMark3;
    @BindView(R.id.tv_cause4)
    TextView tv_cause4;
    @BindView(R.id.tv_type4)
    TextView tv_type4;
    @BindView(R.id.edt_money4)
    CustomInput edtMoney4;
    @BindView(R.id.edt_mark4)
    CustomInput edtMark4;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.addImage1)
    LinearLayout addImage1;
    @BindView(R.id.addImage2)
    LinearLayout addImage2;
    @BindView(R.id.addImage3)
    LinearLayout addImage3;
    @BindView(R.id.addImage4)
    LinearLayout addImage4;
    @BindView(R.id.img1)
    CircleImageView img1;
    @BindView(R.id.delete1)
    ImageView delete1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.delete2)
    ImageView delete2;
    @BindView(R.id.img2)
    CircleImageView img2;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.checkManLayout)
    LinearLayout checkManLayout;
    @BindView(R.id.dottedLine)
    TextView dottedLine;
    @BindView(R.id.bartop)
    RelativeLayout bartop;

    @BindView(R.id.okbtn)
    TextView okbtn;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;

    /**
     * Wrappers around the spinners with ids city1 and store1, built in initCity. They read their
     * items from cityArr1/cityArrValue1 and storeArr1/storeArrValue1, so changing what a spinner
     * shows means refilling those lists and then calling notifyDataSetChanged on the wrapper.
     */
    CustomSpinner city1;
    CustomSpinner store1;

    private PopupWindow popupWindow;
    /**
     * Both adapters are replaced on every showCausePopupwindow call, so they always belong to the
     * row whose category popup is currently open.
     */
    private PopupwindowCauseAdapter causeAdapter;
    private PopupwindowCause2Adapter cause2Adapter;
    /**
     * One picker per expense row, from row 1 to row 4. onActivityResult forwards each picker its
     * own request codes, and sendData reads their image lists back to build the upload.
     */
    private CustomerPhotoPicker photoPicker1;
    private CustomerPhotoPicker2 photoPicker2;
    private CustomerPhotoPicker3 photoPicker3;
    private CustomerPhotoPicker4 photoPicker4;
    private UserEntity user;
    /**
     * Starts at 1 because row 1 is always shown. The addLayout button raises it to at most 4, and
     * addData reveals ll2, ll3 or ll4 for the new value.
     */
    private int index = 1;  //标识添加了几个条项

    /**
     * For row N, causeValueN holds the value of the first-level category picked in the popup and
     * typeValueN the second-level one. sendData sends typeValueN as "cause" and causeValueN as
     * "goodsname". Both stay null until the user picks.
     */
    private String causeValue1,causeValue2,causeValue3,causeValue4,typeValue1,typeValue2,typeValue3,typeValue4;

    /**
     * Persons picked through img1 and img2, filled in onActivityResult under request codes 8 and 9
     * and kept across activity recreation by onSaveInstanceState.
     */
    private TaskManEntity taskManEntity1,taskManEntity2;
    /**
     * Read as a gate before opening the chooser for img1/img2. The delete buttons set the flag
     * back to true, and its value survives recreation.
     */
    private boolean isClicked1 = true;
    private boolean isClicked2 = true;
    private ArrayList<String> storeArr1 = new ArrayList<>();
    private ArrayList<String> cityArr1 = new ArrayList<>();
    private ArrayList<String> storeArrValue1 = new ArrayList<>();
    private ArrayList<String> cityArrValue1 = new ArrayList<>();
    /**
     * listError holds the views that the last check() marked red. normalBackgrounds keeps each of
     * those views' backgrounds from the first time it was marked, so a later check() can put the
     * original back rather than the red one.
     */
    private ArrayList<View> listError = new ArrayList<>();
    private Map<View, Drawable> normalBackgrounds = new HashMap<>();
    /**
     * Approvers fixed by the server in getApprovedPeople. When the hand-entered approver list is
     * hidden, sendData joins their ids into applyuser.
     */
    private ArrayList<UserJson> userJsonList = new ArrayList<>();
    /**
     * The same approvers as User objects, capped at four. They are passed to the chooser launched
     * from add_people and drawn as circles by showSelectPeoples.
     */
    private ArrayList<User> mSelectPeoples = new ArrayList<>();//默认的dialog数据源
    private Bundle bundle;
    /**
     * Ids of the current choices in the address cascade. Each level's selection clears every level
     * below it, and an empty string means nothing is chosen. housingtype is always set and cleared
     * together with menpaiId.
     */
    private String cityId = "",storeId = "",wuyeText = "",name="",wuyeId = "",menpaiId = "",housingtype = "";
    private ArrayList<WuyeListBean.AddrsBean> wuyeList = new ArrayList<>();
    /**
     * Rows returned by getWuye. The auto1 adapter is built on this list, so auto1's item positions
     * index into it.
     */
    private List<WuyeListBean.AddrsBean> wuyeList1 = new ArrayList<>();
    private HorizontalScrollView peopleSv;
    private LinearLayout peopleContainer;
    private ApprovedHeadAdapter headAdapter;
    private Adapter_AutoCompleteTextView adapter;
    /**
     * Rows returned by getMenpai, used the same way for auto2.
     */
    private ArrayList<MenpaiListBean.HouseNumbersBean> menpaiList = new ArrayList<>();
    /**
     * Display names from the last getWuye and getMenpai replies. searchText accepts typed text
     * only if it equals one of these entries exactly. The cascade resets both to empty arrays,
     * which match nothing.
     */
    private String []autoString1,autoString2;
    private Adapter_AutoCompleteTextView_HouseNum adapter_housenum;
    private ArrayAdapter<String> wuyeArryAdapter,menpaiArryAdapter;
    private String useridone = "";
    private RecyclerView recyclerView,recyclerView_people;
    private LinearLayout ll_sawtooth;
    private ApprovedPeopleAdapter peopleAdapter;
    /**
     * Approver slots used when the approvers are entered by hand. initPeople seeds one empty slot,
     * MyClick adds slots up to four, and an entry's id stays empty until a person is chosen for
     * it.
     */
    private List<ApprovedPeopleListBean> list=new ArrayList<>();
    private ImageView add_people;
    private WuyeListBean.AddrsBean wuyeBean;
    private TextView tv_tip;
    private String applymantype;
    /**
     * Index of the approver slot whose name was tapped last. The request-code-15 result in
     * onActivityResult writes the chosen person into this slot.
     */
    private int chooseIndex = 0;
    private RelativeLayout fix_receive_rl;
    @BindView(R.id.ll_wuye)
    LinearLayout ll_wuye;
    @BindView(R.id.view_wuye)
    TextView view_wuye;
    @BindView(R.id.edt_wuye)
    EditText edt_wuye;
    @BindView(R.id.edt_menpai)
    EditText edt_menpai;
    @BindView(R.id.auto1)
    AutoCompleteTextView auto1;
    @BindView(R.id.auto2)
    AutoCompleteTextView auto2;

    /**
     * One click listener shared by add_people, the four category fields and the two pick/delete
     * pairs, dispatched on the view id.
     */
    private View.OnClickListener onclicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_people:
                    // Caps the fixed approver circles at four. The same cap is applied when a
                    // chooser result refills mSelectPeoples.
                    if (mSelectPeoples.size() >= 4) {
                        Ctoast.show("最多添加4人", Toast.LENGTH_SHORT);
                    } else {
                        BaseChoosePeopleActivity.launch(Activity_Reimbursement_Application.this, false, 0, mSelectPeoples);
                    }
                    break;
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
                    // onActivityResult handles code 8 by filling img1 and name1. The chooser opens
                    // only while isClicked1 is true.
                    if(isClicked1)
                        ActUtil.add_activity(Activity_Reimbursement_Application.this, Task_Man_Choose_Activity.class,null, 1,true,8);
                    break;
                case R.id.delete1:
                    // Puts the add icon back and drops the chosen person, so img1 can open the
                    // chooser again. The same steps follow for delete2 and img2.
                    img1.setImageResource(R.drawable.check_add);
                    taskManEntity1 = null;
                    delete1.setVisibility(View.GONE);
                    isClicked1 = true;
                    name1.setText("");
                    break;
                case R.id.img2:
                    if(isClicked2)
                        ActUtil.add_activity(Activity_Reimbursement_Application.this, Task_Man_Choose_Activity.class,null, 1,true,9);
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

    private List<CauseInfo1> cause1List1 = new ArrayList<>();
    private List<CauseInfo2> cause2List1 = new ArrayList<>();

    private List<CauseInfo1> cause1List2 = new ArrayList<>();
    private List<CauseInfo2> cause2List2 = new ArrayList<>();

    private List<CauseInfo1> cause1List3 = new ArrayList<>();
    private List<CauseInfo2> cause2List3 = new ArrayList<>();

    private List<CauseInfo1> cause1List4 = new ArrayList<>();
    private List<CauseInfo2> cause2List4 = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimbursement_application);
        ButterKnife.bind(this);
        // After recreation, the launch extras and the two picked persons come from the saved state
        // instead of the intent. Any other form content is not restored here.
        if(null != savedInstanceState){
            bundle = savedInstanceState.getBundle("bundle");
            taskManEntity1 = (TaskManEntity)savedInstanceState.getSerializable("taskManEntity1");
            taskManEntity2 = (TaskManEntity)savedInstanceState.getSerializable("taskManEntity2");
            isClicked1 = savedInstanceState.getBoolean("isClicked1");
            isClicked2 = savedInstanceState.getBoolean("isClicked2");
        }else {
            bundle = getIntent().getExtras();
        }
        // initPeople runs first because it assigns tv_tip and recyclerView_people, and the
        // getApprovedPeople callback started at the end of initview changes their visibility.
        initPeople();
        initview();
    }

    private void initPeople() {
        // Looked up by id rather than bound, so these views are only usable after this method has
        // run.
        tv_tip= (TextView) findViewById(R.id.tv_tip);
        recyclerView_people= (RecyclerView) findViewById(R.id.recyclerView_people);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_people.setLayoutManager(manager);
        // Nested scrolling is turned off so the approver list does not run its own nested scroll
        // inside the page.
        recyclerView_people.setNestedScrollingEnabled(false);
        // The one empty slot gives the hand-entered mode a first row to tap. check() still rejects
        // the form until some slot has an id.
        list.add(new ApprovedPeopleListBean("",""));
        peopleAdapter = new ApprovedPeopleAdapter(this);
        recyclerView_people.setAdapter(peopleAdapter);
    }


    private void initview(){
        // applymantype and useridone come from the launch extras. useridone "0" is the only value
        // that shows the address block, and sendData checks the address only in that case.
        applymantype=bundle.getString("applymantype");
        useridone = bundle.getString("useridone");
        if ("0".equals(useridone)){
            ll_wuye.setVisibility(View.VISIBLE);
        }else {
            ll_wuye.setVisibility(View.GONE);
        }
        title.setText(bundle.getString("title"));
        fix_receive_rl= (RelativeLayout) findViewById(R.id.fix_receive_rl);
        add_people= (ImageView) findViewById(R.id.add_people);
        peopleSv = (HorizontalScrollView) findViewById(R.id.people_sv);
        peopleContainer = (LinearLayout) findViewById(R.id.people_container);
        ll_sawtooth= (LinearLayout) findViewById(R.id.ll_sawtooth);
        add_people.setOnClickListener(onclicked);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
        // Each row gets a picker in its own container. The first two picker types take the two
        // dimension ids as an array, the last two take them as separate arguments, and all four
        // pass padding10 twice.
        photoPicker1 = new CustomerPhotoPicker(this,2,new int[]{R.dimen.padding10,R.dimen.padding10});
        addImage1.addView(photoPicker1.getView());
        photoPicker2= new CustomerPhotoPicker2(this,2,new int[]{R.dimen.padding10,R.dimen.padding10});
        addImage2.addView(photoPicker2.getView());
        photoPicker3= new CustomerPhotoPicker3(this,2,R.dimen.padding10 ,R.dimen.padding10);
        addImage3.addView(photoPicker3.getView());
        photoPicker4= new CustomerPhotoPicker4(this,2,R.dimen.padding10 ,R.dimen.padding10);
        addImage4.addView(photoPicker4.getView());
        img1.setOnClickListener(onclicked);
        img2.setOnClickListener(onclicked);
        delete1.setOnClickListener(onclicked);
        delete2.setOnClickListener(onclicked);
        delete1.setVisibility(View.GONE);
        delete2.setVisibility(View.GONE);
        checkManLayout.setVisibility(View.GONE);
        dottedLine.setVisibility(View.GONE);

        tv_type1.setOnClickListener(onclicked);
        tv_type2.setOnClickListener(onclicked);
        tv_type3.setOnClickListener(onclicked);
        tv_type4.setOnClickListener(onclicked);


        // Any edit to auto1 empties auto2, and auto2's own watcher then clears menpaiId and
        // housingtype. Changing the first address field therefore always forces a fresh
        // house-number pick.
        auto1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                auto2.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs only when auto1 loses focus. The dialog's retry button puts focus back on auto1.
        auto1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (!isFocus){
                    // Text counts as wrong when it is not exactly one of the getWuye names, or
                    // when it is empty. For example, typing only part of a name fails the check.
                    if (!searchText(auto1.getText().toString(),autoString1)||auto1.getText().toString().equals("")){
                        DialogUtils.normalDialog(Activity_Reimbursement_Application.this, null, "物业地址填写错误", "", "重新填写", new OnSelectedListenner() {
                            @Override
                            public void positive() {

                            }

                            @Override
                            public void nagetive() {
                                auto1.requestFocus();
                            }
                        });
                        // These two fields are cleared right after the dialog opens, not after the
                        // user answers it, so the wrong text is gone whichever button is pressed.
                        auto1.setText("");
                        auto2.setText("");
                    }
                }
            }
        });

        // Picking an address from the dropdown clears every house-number choice before it asks the
        // server for the house numbers of that address.
        auto1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menpaiId = "";
                housingtype = "";
                auto2.setText("");
                autoString2 = new String[0];
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
                // The id is read from the adapter item at the picked position, not from the text.
                // wuyeId is therefore set only by a pick and never by typing.
                wuyeId = ((WuyeListBean.AddrsBean) adapter.getItem(position)).getAddrId();
                getMenpai();
            }
        });

        // Editing the house number by hand drops the id of an earlier pick, so only a pick from
        // the list sets menpaiId.
        auto2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                menpaiId = "";
                housingtype = "";
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        auto2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a dropdown pick sets menpaiId and housingtype; typed text clears them.
                menpaiId = ((MenpaiListBean.HouseNumbersBean)adapter_housenum.getItem(position)).getAddrId();
                housingtype = ((MenpaiListBean.HouseNumbersBean)adapter_housenum.getItem(position)).getHousingtype();
            }
        });

        // Starts the address cascade. resetCity fills the city spinner, and the selection
        // callbacks chain on from there.
        initCity();
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });



        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Templates with the title "维修费报销" cannot be edited from here. Other templates can
                // be edited only by the user whose loginname is "admin" or by a holder of the
                // given permission path.
                if ("维修费报销".equals(bundle.getString("title"))){
                    Ctoast.show("该模板不能编辑", Toast.LENGTH_SHORT);
                }else if (Find_User_Company_Utils.FindUser().getLoginname().equals("admin")
                        ||Find_Auth_Utils.findAuthById("/appApplyControllerNewAnd/updatemenu.action")){
                    Intent in =new Intent(Activity_Reimbursement_Application.this,ApprovedAddTemplateActivity.class);
                    in.putExtra("parentid",bundle.getString("parentid"));
                    in.putExtra("pIndex",bundle.getInt("pIndex"));
                    in.putExtra("id",bundle.getString("id"));
                    in.putExtra("img",bundle.getString("img"));
                    in.putExtra("name",bundle.getString("name"));
                    in.putExtra("useridone",bundle.getString("useridone"));
                    in.putExtra("applymantype",applymantype);
                    // The preset approver list is forwarded only when applymantype is "1". The
                    // template screen is then started and this form is closed.
                    if ("1".equals(applymantype)){
                        in.putParcelableArrayListExtra("userjson", bundle.getParcelableArrayList("userjson"));
                    }
                    in.putExtra("isEdit", true);
                    startActivity(in);
                    finish();
                }else {
                    Ctoast.show("你没有的权限！", Toast.LENGTH_SHORT);
                }
            }
        });

        // One watcher instance is shared by all four money fields. It sums every field on each
        // change, so it does not matter which field fired it.
        MyTextWatcher myTextWatcher = new MyTextWatcher();

        // The watcher is attached while the field has focus and removed when focus leaves. Text
        // set from code while the field is unfocused therefore does not recompute the total. The
        // same pattern repeats for the other three money fields.
        edtMoney1.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 添加TextChangedListener
                    edtMoney1.addTextChangedListener(myTextWatcher);
                }else {
                    // 移除TextChangedListener
                    edtMoney1.removeTextChangedListener(myTextWatcher);
                }
            }
        });
        edtMoney2.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 添加TextChangedListener
                    edtMoney2.addTextChangedListener(myTextWatcher);
                }else {
                    // 移除TextChangedListener
                    edtMoney2.removeTextChangedListener(myTextWatcher);
                }
            }
        });
        edtMoney3.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 添加TextChangedListener
                    edtMoney3.addTextChangedListener(myTextWatcher);
                }else {
                    // 移除TextChangedListener
                    edtMoney3.removeTextChangedListener(myTextWatcher);
                }
            }
        });
        edtMoney4.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 添加TextChangedListener
                    edtMoney4.addTextChangedListener(myTextWatcher);
                }else {
                    // 移除TextChangedListener
                    edtMoney4.removeTextChangedListener(myTextWatcher);
                }
            }
        });
        // Run last, so every view the callback touches has already been looked up.
        getApprovedPeople();
    }

    /**
     * Asks the server for the approvers fixed for this menu, sending the user's company id, the
     * launch extra "id" and the user's work store id. A non-empty reply switches the form to the
     * read-only approver strip. An empty reply shows the hand-entered slot list and its tip
     * instead. On error the spinner is dismissed and the layout is left unchanged.
     */
    private void getApprovedPeople() {
        loadingShow.show();
        new BaseRequest<ApprovedPeopleBean>().send(new TypeToken<ApprovedPeopleBean>(){},
                Config.GET_APPLY_USER,"",
                new BaseRequest.ResultCallback<ApprovedPeopleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                    }

                    @Override
                    public void onResult(ApprovedPeopleBean result) {
                        loadingShow.dismiss();
                        // Non-empty userjson means the server fixes the approvers: they are shown
                        // in a horizontal list, and sendData takes their ids from userJsonList.
                        if (result.getUserjson()!=null&&result.getUserjson().size()>0){
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_sawtooth.setVisibility(View.VISIBLE);
                            fix_receive_rl.setVisibility(View.GONE);
                            recyclerView_people.setVisibility(View.GONE);
                            tv_tip.setVisibility(View.GONE);
                            LinearLayoutManager manager = new LinearLayoutManager(Activity_Reimbursement_Application.this);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(manager);
                            // Both lists are cleared before refilling so a repeated reply cannot
                            // duplicate approvers. Each server row becomes one UserJson for
                            // submission and one User for the chooser.
                            userJsonList.clear();
                            mSelectPeoples.clear();
                            for (ApprovedPeopleBean.UserjsonBean bean:result.getUserjson()) {
                                User user = new User();
                                UserJson json = new UserJson();
                                json.setUserid(bean.getUserid());
                                json.setUsername(bean.getUsername());
                                json.setHeadUrl(bean.getHeadUrl());
                                user.setUserid(bean.getUserid());
                                user.setUsername(bean.getUsername());
                                user.setHeadUrl(bean.getHeadUrl());
                                mSelectPeoples.add(user);
                                userJsonList.add(json);
                            }
                            headAdapter = new ApprovedHeadAdapter(userJsonList,Activity_Reimbursement_Application.this, Activity_Reimbursement_Application.this);
                            recyclerView.setAdapter(headAdapter);
                        }else {
                            recyclerView.setVisibility(View.GONE);
                            ll_sawtooth.setVisibility(View.GONE);
                            fix_receive_rl.setVisibility(View.GONE);
                            recyclerView_people.setVisibility(View.VISIBLE);
                            tv_tip.setVisibility(View.VISIBLE);
                        }
                    }
                },new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                        bundle.getString("id"), Find_User_Company_Utils.FindUser().getWorkstoreid()},
                "companyid","applyMenuid","store");
    }

    /**
     * Exact, case-sensitive match of the whole string against the array entries. For example, with
     * entries {"A Court","B Court"}, "A Court" passes and "A" fails.
     */
    private boolean searchText(String s,String[] charArray) {
        Set<String> set1 = new HashSet<String>(Arrays.asList(charArray));
        if (set1.contains(s)) {
            return true;
        }
        return false;
    }


    /**
     * Builds both spinner wrappers on the shared item lists and fills the city spinner. The store
     * spinner stays empty until a city selection brings stores.
     */
    private void initCity(){
        // 店铺
        user=Find_User_Company_Utils.FindUser();
        city1=new CustomSpinner(Activity_Reimbursement_Application.this,R.id.city1,this,cityArr1,cityArrValue1,"city");
        store1=new CustomSpinner(Activity_Reimbursement_Application.this,R.id.store1,this,storeArr1,storeArrValue1,"store");
        resetCity();
    }

    /**
     * Fills the city spinner from the local "city" dictionary and sets a selection listener that
     * resets every lower level of the cascade. The listener is set after notifyDataSetChanged, and
     * the spinner's selection then starts getStore.
     */
    private void resetCity(){
        cityArr1.clear();
        cityArrValue1.clear();
        ArrayList<DictEntity> tmpDicArr=Find_Dic_Utils.findAll("city");
        // After the loop cityId holds the last dictionary entry's value. It keeps that value until
        // the spinner reports a selection and replaces it with the value at the chosen position.
        for(int i=0;i<tmpDicArr.size();i++){
            DictEntity storeEntity=tmpDicArr.get(i);
            cityId = storeEntity.getDivalue();
            cityArr1.add(storeEntity.getDiname());
            cityArrValue1.add(storeEntity.getDivalue());
        }
        city1.notifyDataSetChanged();
        city1.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The name list and the value list are filled in the same order, so the position
                // picked on screen indexes the matching value.
                cityId=cityArrValue1.get(position);
                // Clears everything below the city, from house number and address up to store,
                // before fetching the new city's stores. A reply that arrives later then starts
                // from an empty state.
                menpaiId = "";
                housingtype = "";
                autoString2 = new String[0];
                if (menpaiArryAdapter != null){
                    menpaiArryAdapter.notifyDataSetChanged();
                }
                wuyeId = "";
                autoString1 = new String[0];
                if (wuyeArryAdapter != null){
                    wuyeArryAdapter.notifyDataSetChanged();
                }
                storeId="";
                storeArr1.clear();
                storeArrValue1.clear();
                if (store1 != null){
                    store1.notifyDataSetChanged();
                }
                getStore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Loads the stores of cityId for the user's company. The value array lines up position by
     * position with the key names that follow it. Status 0 refills the store spinner, and any
     * other status shows the server message.
     */
    private void getStore(){
        new BaseRequest<StoreListBean>().send(new TypeToken<StoreListBean>(){},
                Config.GETSTORE,"",
                new BaseRequest.ResultCallback<StoreListBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(StoreListBean result) {
                        if (result.getStatus() == 0){
                            resetStore(result.getCitys());
                        }else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }},
                new String[]{cityId, Find_User_Company_Utils.FindUser().getCompanyid()},
                "id","companyid");
    }

    /**
     * Refills the store spinner and sets its selection listener again. storeId holds the last
     * store's id until the spinner reports a selection. An empty citys list leaves the spinner
     * empty.
     */
    private void resetStore(List<StoreListBean.CitysBean> citys){
        storeArr1.clear();
        storeArrValue1.clear();
        for(StoreListBean.CitysBean bean:citys){
            storeId = bean.getId();
            storeArr1.add(bean.getName());
            storeArrValue1.add(bean.getId());
        }
        store1.notifyDataSetChanged();
        store1.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The store id is read by position from storeArrValue1, which is filled in step
                // with the names.
                storeId=storeArrValue1.get(position);
                menpaiId = "";
                housingtype = "";
                // Emptying auto1 and auto2 also sets off their text watchers, so menpaiId and
                // housingtype end up cleared as well.
                auto2.setText("");
                autoString2 = new String[0];
                if (menpaiArryAdapter != null){
                    menpaiArryAdapter.notifyDataSetChanged();
                }
                wuyeId = "";
                autoString1 = new String[0];
                auto1.setText("");
                if (wuyeArryAdapter != null){
                    wuyeArryAdapter.notifyDataSetChanged();
                }
                getWuye();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads the addresses under storeId. On status 0 it replaces wuyeList, rebuilds autoString1 in
     * the same order and gives auto1 a new adapter over wuyeList.
     */
    private void getWuye(){
        new BaseRequest<WuyeListBean>().send(new TypeToken<WuyeListBean>(){},
                Config.GETADDRESS,"",
                new BaseRequest.ResultCallback<WuyeListBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(WuyeListBean result) {
                        if (result.getStatus() == 0){
                            wuyeList.clear();

                            wuyeList.addAll(result.getAddrs());
                            // One name per address, index for index, so searchText can check typed
                            // text against exactly the names the server sent.
                            autoString1 = new String[result.getAddrs().size()];
                            for(int i=0;i<result.getAddrs().size();i++){
                                autoString1[i] = result.getAddrs().get(i).getAddrName();
                            }

                            adapter = new Adapter_AutoCompleteTextView(wuyeList, Activity_Reimbursement_Application.this);
                            auto1.setAdapter(adapter);
                        }else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }},
                new String[]{storeId, Find_User_Company_Utils.FindUser().getCompanyid()},
                "id","companyid");
    }

    /**
     * Loads the house numbers for wuyeId, sending storeId and the company id with it. On status 0
     * it fills menpaiList and autoString2 and gives auto2 a new adapter, whose pick then sets
     * menpaiId and housingtype.
     */
    private void getMenpai(){
        new BaseRequest<MenpaiListBean>().send(new TypeToken<MenpaiListBean>(){},
                Config.GETHOUSENUMBER,"",
                new BaseRequest.ResultCallback<MenpaiListBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(MenpaiListBean result) {
                        if (result.getStatus() == 0){
                            menpaiList.clear();
                            menpaiList.addAll(result.getHouseNumbers());
                            autoString2 = new String[result.getHouseNumbers().size()];
                            for(int i=0;i<result.getHouseNumbers().size();i++){
                                autoString2[i] = result.getHouseNumbers().get(i).getAddrName();
                            }

                            adapter_housenum = new Adapter_AutoCompleteTextView_HouseNum(menpaiList, Activity_Reimbursement_Application.this);
                            auto2.setAdapter(adapter_housenum);
                            if (adapter_housenum != null){
                                adapter_housenum.notifyDataSetChanged();
                            }
                        }else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }},
                new String[]{wuyeId, Find_User_Company_Utils.FindUser().getCompanyid(), storeId},
                "propertyAdrr","companyid","store");
    }


    /**
     * Recomputes the live total shown in tvTotal from all four money fields after every change in
     * whichever field currently has the watcher attached.
     */
    class MyTextWatcher implements TextWatcher {
        public MyTextWatcher(){
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each field is parsed with getDouble, so an empty or unparsable field counts as 0.
            // Hidden rows are summed too, which is why sendData computes its own total.
            double money1 = getDouble(edtMoney1.getText().toString());
            double money2 = getDouble(edtMoney2.getText().toString());
            double money3 = getDouble(edtMoney3.getText().toString());
            double money4 = getDouble(edtMoney4.getText().toString());

            double total = money1 + money2 +money3 +money4;
            // The sum is shown as a Java double string. For example, 10 and 20.5 show "30.5", and
            // 10 and 20 show "30.0".
            tvTotal.setText(total +"");

        }
    }


    /**
     * Parses a money string and returns 0 when parsing fails. An empty string fails without a
     * message, while text such as "12a" fails and shows a toast that quotes it. "12.5" returns
     * 12.5.
     */
    private double getDouble(String numStr){
        double doubleValue = 0;
        try{
            doubleValue = Double.valueOf(numStr);
        }catch (Exception e){
            if(!"".equals(numStr)){
                Ctoast.show("您填写的    "+numStr+"    ,数据格式错误", Toast.LENGTH_SHORT);
            }
        }

        return doubleValue;
    }

    /**
     * Shows the row for the new count. Case 4 has no break and falls into default, which only
     * breaks.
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
            default:
                break;
        }
    }

    /**
     * Back closes the form. Add raises index and reveals the next row, so taps take the count from
     * 1 to 2, 3, 4, and a fifth tap only shows the limit toast.
     */
    @OnClick({R.id.backbtn, R.id.addLayout})
    public void onClickButter(View view){
        switch (view.getId()){
            case R.id.backbtn:
                finish();
                break;
            case R.id.addLayout:
                if(index < 4) {
                    index++;
                    addData(index);
                }else{
                    Ctoast.show("最多添加4个不同类别报表", Toast.LENGTH_SHORT);
                }
                break;
        }
    }


    /**
     * Validates the visible rows and the approver choice. It first restores the backgrounds marked
     * by the previous run, then collects the empty required views, paints them red and either
     * shows a toast or calls sendData.
     */
    private void check(){

        int isVisible2 = ll2.getVisibility();
        int isVisible3 = ll3.getVisibility();
        int isVisible4 = ll4.getVisibility();

        // Restoring before clearing listError matters: without this step a view fixed since the
        // last run would stay red.
        for (View v : listError) {
            v.setBackgroundDrawable(normalBackgrounds.get(v));
        }
        listError.clear();
        // Row 1 is always checked. Each row needs money, a first-level category (tv_causeN), a
        // remark and a second-level category (tv_typeN).
        if(TextUtils.isEmpty(edtMoney1.getText().toString())){
            listError.add(edtMoney1);
        }if(TextUtils.isEmpty(tv_cause1.getText().toString())){
            listError.add(tv_cause1);
        }if(TextUtils.isEmpty(edtMark1.getText().toString())){
            listError.add(edtMark1);
        }if(TextUtils.isEmpty(tv_type1.getText().toString())){
            listError.add(tv_type1);
        }

        if(isVisible2==View.VISIBLE){
            if(TextUtils.isEmpty(edtMoney2.getText().toString())){
                listError.add(edtMoney2);
            }if(TextUtils.isEmpty(tv_cause2.getText().toString())){
                listError.add(tv_cause2);
            }if(TextUtils.isEmpty(edtMark2.getText().toString())){
                listError.add(edtMark2);
            }if(TextUtils.isEmpty(tv_type2.getText().toString())){
                listError.add(tv_type2);
            }
        }

        if(isVisible3==View.VISIBLE){
            if(TextUtils.isEmpty(edtMoney3.getText().toString())){
                listError.add(edtMoney3);
            }if(TextUtils.isEmpty(tv_cause3.getText().toString())){
                listError.add(tv_cause3);
            }if(TextUtils.isEmpty(edtMark3.getText().toString())){
                listError.add(edtMark3);
            }if(TextUtils.isEmpty(tv_type3.getText().toString())){
                listError.add(tv_type3);
            }
        }

        if(isVisible4==View.VISIBLE){
            if(TextUtils.isEmpty(edtMoney4.getText().toString())){
                listError.add(edtMoney4);
            }if(TextUtils.isEmpty(tv_cause4.getText().toString())){
                listError.add(tv_cause4);
            }if(TextUtils.isEmpty(edtMark4.getText().toString())){
                listError.add(edtMark4);
            }if(TextUtils.isEmpty(tv_type4.getText().toString())){
                listError.add(tv_type4);
            }
        }

        //审批人
        if (recyclerView_people.getVisibility()==View.VISIBLE){
            // In hand-entered mode at least one slot must hold a non-empty id. For example, slots
            // with ids "" and "u7" pass, and a single empty slot fails.
            boolean noAdd=true;
            for (int i=0;i<list.size();i++){
                if (TextUtils.isEmpty(list.get(i).id)) {
                } else {
                    noAdd=false;
                    break;
                }
            }
            if (noAdd){
                listError.add(recyclerView_people);
            }
        }
        // The background is saved only on the first flag, so a view flagged twice in a row keeps
        // its original and not its red background as the one restored later.
        for (int i=0;i<listError.size();i++) {
            if (!normalBackgrounds.containsKey(listError.get(i))) {
                normalBackgrounds.put(listError.get(i), listError.get(i).getBackground());
            }
            listError.get(i).setBackgroundResource(R.drawable.post_input_red);
        }
        if(listError.size() > 0){
            Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
        }else{
            sendData();
        }
    }

    /**
     * Final checks and the submit. When useridone is "0" the address must match the server lists
     * and the house number must have come from a pick. It then builds the row JSON, the decimal
     * total, the photo files with their keys and the approver id list, and posts them.
     */
    private void sendData(){
        if ("0".equals(useridone)){
                    // Empty text is tested first. The text must also equal one of the getWuye
                    // names.
                    if (auto1.getText().toString().equals("")||!searchText(auto1.getText().toString(),autoString1)) {
                        Ctoast.show("物业地址填写错误", Toast.LENGTH_SHORT);
                        return;
                    }
                    // House-number text must equal one of the getMenpai names. Matching text alone
                    // is not enough: the next test also needs the id that only a dropdown pick
                    // sets.
                    if (!searchText(auto2.getText().toString(),autoString2)) {
                        Ctoast.show("门牌号填写错误", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (TextUtils.isEmpty(menpaiId)) {
                        Ctoast.show("请选择门牌号", Toast.LENGTH_SHORT);
                        return;
                    }
                }

        int isVisible2 = ll2.getVisibility();
        int isVisible3 = ll3.getVisibility();
        int isVisible4 = ll4.getVisibility();
        // One entry for row 1, then one for each visible extra row, in row order.
        List<ReimbursementInfo> lists = new ArrayList<ReimbursementInfo>();


        // The second-level value travels as "cause" and the first-level value as "goodsname".
        ReimbursementInfo info1 = new ReimbursementInfo();
        info1.cause = typeValue1;
        info1.totalmoney = edtMoney1.getText().toString();
        info1.goodsname = causeValue1;
        info1.remarks = edtMark1.getText().toString();

        lists.add(info1);

        if(isVisible2==View.VISIBLE){
            ReimbursementInfo info2 = new ReimbursementInfo();
            info2.cause = typeValue2;
            info2.totalmoney = edtMoney2.getText().toString();
            info2.goodsname = causeValue2;
            info2.remarks = edtMark2.getText().toString();

            lists.add(info2);
        }

        if(isVisible3==View.VISIBLE){
            ReimbursementInfo info3 = new ReimbursementInfo();
            info3.cause = typeValue3;
            info3.totalmoney = edtMoney3.getText().toString();
            info3.goodsname = causeValue3;
            info3.remarks = edtMark3.getText().toString();
            lists.add(info3);
        }

        if(isVisible4==View.VISIBLE){
            ReimbursementInfo info4 = new ReimbursementInfo();
            info4.cause = typeValue4;
            info4.totalmoney = edtMoney4.getText().toString();
            info4.goodsname = causeValue4;
            info4.remarks = edtMark4.getText().toString();
            lists.add(info4);
        }


        Gson gson  = new Gson();
        String jsonArray  = gson.toJson(lists);
        double money1 = 0;
        double money2 = 0;
        double money3 = 0;
        double money4 = 0;

        // Only visible rows are parsed. Text that check() let through but that is not a number,
        // such as "1.2.3", stops the submit here with a toast.
        try {
            money1 =  Double.parseDouble(edtMoney1.getText().toString());
            if(isVisible2==View.VISIBLE){
                money2 =  Double.parseDouble(edtMoney2.getText().toString());
            }
            if(isVisible3==View.VISIBLE){
                money3 =  Double.parseDouble(edtMoney3.getText().toString());
            }
            if(isVisible4==View.VISIBLE){
                money4 =  Double.parseDouble(edtMoney4.getText().toString());
            }
        } catch (NumberFormatException e) {
            Ctoast.show("金额数据格式错误，请检查", Toast.LENGTH_SHORT);
            return;
        }
        // The total counts only the visible rows, and check() has already required their money
        // fields to be non-empty. The sum is taken in decimal, so 10 + 20.5 gives "30.5", 10 + 20
        // gives "30.0", and 0.1 + 0.2 gives "0.3".
        String money = BigDecimal.valueOf(money1).add(BigDecimal.valueOf(money2)).add(BigDecimal.valueOf(money3)).add(BigDecimal.valueOf(money4)).toPlainString();



        // Files and key names are collected in parallel, picker by picker, so that the i-th file
        // ends up paired with the i-th key.
        List<File> fileList = new ArrayList<>();
        List<String> filekeyList = new ArrayList<>();

        ArrayList<String> images1 = photoPicker1.getImageList();
        ArrayList<String> images2 = photoPicker2.getImageList();
        ArrayList<String> images3 = photoPicker3.getImageList();
        ArrayList<String> images4 = photoPicker4.getImageList();

        if(images1!=null){
            List<File> fileList1 = new ArrayList<>();
            for (int i = 0; i < images1.size(); i++) {
                // Entries equal to "add" are skipped, and only the other entries are treated as
                // file paths.
                if (!"add".equals(images1.get(i))) {

                    File file = new File(images1.get(i));
                    fileList1.add(file);
                }
            }
            fileList.addAll(fileList1);

            // Row 1's photos take keys file1 and file2, row 2 file3/file4, row 3 file5/file6 and
            // row 4 file7/file8, and keys are added only for one or two files. For example, one
            // photo in row 1 and two in row 2 give file1, file3, file4.
            if(fileList1.size() == 1){
                filekeyList.add("file1");
            }else if(fileList1.size() == 2) {
                filekeyList.add("file1");
                filekeyList.add("file2");
            }
        }

        if(images2!=null){
            List<File> fileList2 = new ArrayList<>();
            for (int i = 0; i < images2.size(); i++) {
                if (!"add".equals(images2.get(i))) {

                    File file = new File(images2.get(i));
                    fileList2.add(file);
                }
            }
            fileList.addAll(fileList2);
            if(fileList2.size() == 1){
                filekeyList.add("file3");
            }else  if(fileList2.size() == 2){
                filekeyList.add("file3");
                filekeyList.add("file4");
            }

        }

        if(images3!=null){
            List<File> fileList3 = new ArrayList<>();
            for (int i = 0; i < images3.size(); i++) {
                if (!"add".equals(images3.get(i))) {

                    File file = new File(images3.get(i));
                    fileList3.add(file);
                }
            }
            fileList.addAll(fileList3);
            if(fileList3.size() == 1){
                filekeyList.add("file5");
            }else if(fileList3.size() == 2){
                filekeyList.add("file5");
                filekeyList.add("file6");
            }
        }

        if(images4!=null){
            List<File> fileList4 = new ArrayList<>();
            for (int i = 0; i < images4.size(); i++) {
                if (!"add".equals(images4.get(i))) {

                    File file = new File(images4.get(i));
                    fileList4.add(file);
                }
            }
            fileList.addAll(fileList4);
            if(fileList4.size() == 1){
                filekeyList.add("file7");
            }else if(fileList4.size() == 2){
                filekeyList.add("file7");
                filekeyList.add("file8");
            }
        }


        // Both arrays are sized by the file count, and keys are read by the same index as the
        // files.
        File[] files = new File[fileList.size()];
        String [] filekeys = new String[fileList.size()];

        for (int i = 0; i < fileList.size(); i++) {
            files[i] = fileList.get(i);
            filekeys[i] = filekeyList.get(i);
        }

        //审批人
        String applyuser="";
        // In hand-entered mode the filled slot ids are joined with commas and empty slots are
        // skipped. For example, ids "a", "" and "b" give "a,b".
        if (recyclerView_people.getVisibility() ==View.VISIBLE){
            StringBuilder applyuserjson = new StringBuilder("");
            for (int i=0;i<list.size();i++){
                // With one slot the loop stops at once, leaving that id or an empty string.
                if (list.size()==1) {
                    if (!TextUtils.isEmpty(list.get(0).id)){
                        applyuserjson.append(list.get(i).id);
                    }
                    break;
                }else {
                    if (!TextUtils.isEmpty(list.get(i).id)) {
                        if (applyuserjson.length() > 0) {
                            applyuserjson.append(",");
                        }
                        applyuserjson.append(list.get(i).id);
                    }
                }
            }
            applyuser = applyuserjson.toString();
        }else {
            // In fixed mode the server's approver ids are joined in order with commas, for example
            // "u1,u2". An empty userJsonList gives "".
            StringBuilder applyuserjson = new StringBuilder("");
                if (userJsonList.size() == 1){
                    applyuserjson.append(userJsonList.get(0).getUserid());
                }else if (userJsonList.size() > 1){
                    for (int i=0;i<userJsonList.size();i++){
                        if (i==userJsonList.size()-1){
                            applyuserjson.append(userJsonList.get(i).getUserid());
                        }else {
                            applyuserjson.append(userJsonList.get(i).getUserid()+",");
                        }
                    }
                }
            applyuser = applyuserjson.toString();
        }

        // The value array lines up with the key names at the end. menpaiId and housingtype are
        // sent as they are, empty when the address block is hidden, and the approver ids go as
        // "applyuserjson".
        loadingShow.show();
        new BaseRequest<NoDataResult>().sendFile(new TypeToken<NoDataResult>(){},
                Config.ADDREIMBURSEMENT,"",
                new BaseRequest.ResultCallback<NoDataResult>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(NoDataResult result) {
                        loadingShow.dismiss();
                        // Status "0" returns an intent whose extra "ischange" is "0", with result
                        // code 0, and closes the form. Any other status shows the server message
                        // and keeps the form open.
                        if(result.status.equals("0")){
                            Ctoast.show("提交成功", Toast.LENGTH_SHORT);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("ischange", "0");
                            intent.putExtras(bundle);
                            setResult(0, intent);
                            finish();
                        }else{
                            Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                        }
                    }},files,filekeys,
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),money,
                        Find_User_Company_Utils.FindUser().getRealname(),System.currentTimeMillis()+"",
                        Find_User_Company_Utils.FindUser().getUserid(),jsonArray,applyuser,menpaiId,
                        bundle.getString("id"), housingtype,storeId},
                "companyid","money","loginname","regtime","userid","json","applyuserjson","housingid","applymenuid","housingtype","store"
        );

    }

    /** 事由类型弹出框
     */
    private void showCausePopupwindow(int causeIndex){
        // Opens the two-list category picker for row causeIndex (1 to 4). lv1 lists first-level
        // categories and lv2 the children of the chosen one. Choices write tv_causeN/causeValueN
        // and tv_typeN/typeValueN, and a second-level pick closes the popup.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwinodw_cause, null);
        final ListView lv1 = (ListView)view.findViewById(R.id.lv1);
        final ListView lv2 = (ListView)view.findViewById(R.id.lv2);

        // The category lists are rebuilt from the dictionary on every open, so check marks from an
        // earlier open are reset.
        initCauseData();
        if(causeIndex == 1){
            causeAdapter = new PopupwindowCauseAdapter(cause1List1, this);

            // For the "维修费报销" title, the second list is filled ahead of time with the children of
            // "维修类支出", which initCauseData has also marked as checked, so the user can pick a type
            // without tapping a first-level item.
            if(bundle.getString("title").equals("维修费报销")){
                cause2List1.clear();
                    for (int i = 0; i < cause1List1.size(); i++) {
                if(cause1List1.get(i).name.equals("维修类支出"))
                    cause2List1.addAll(cause1List1.get(i).list);
                }
            }

            cause2Adapter = new PopupwindowCause2Adapter(cause2List1, this);

        }else if(causeIndex == 2){
            causeAdapter = new PopupwindowCauseAdapter(cause1List2, this);
            if(bundle.getString("title").equals("维修费报销")){
            cause2List2.clear();
                for (int i = 0; i < cause1List2.size(); i++) {
                if(cause1List2.get(i).name.equals("维修类支出"))
                    cause2List2.addAll(cause1List2.get(i).list);
                }
            }
            cause2Adapter = new PopupwindowCause2Adapter(cause2List2, this);

        }else if(causeIndex == 3){
            causeAdapter = new PopupwindowCauseAdapter(cause1List3, this);
            if(bundle.getString("title").equals("维修费报销")){
            cause2List3.clear();
                for (int i = 0; i < cause1List3.size(); i++) {
                    if(cause1List3.get(i).name.equals("维修类支出"))
                        cause2List3.addAll(cause1List3.get(i).list);
                }
            }
            cause2Adapter = new PopupwindowCause2Adapter(cause2List3, this);

        }else if(causeIndex == 4){
            causeAdapter = new PopupwindowCauseAdapter(cause1List4, this);
            if(bundle.getString("title").equals("维修费报销")){
            cause2List4.clear();
                for (int i = 0; i < cause1List4.size(); i++) {
                    if(cause1List4.get(i).name.equals("维修类支出"))
                        cause2List4.addAll(cause1List4.get(i).list);
                }
            }
            cause2Adapter = new PopupwindowCause2Adapter(cause2List4, this);
        }


        lv1.setAdapter(causeAdapter);
        lv2.setAdapter(cause2Adapter);

        // A new local popup is made on each call, and the lv2 listener below dismisses this
        // instance.
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        //点击空白区域，popupwindow消失
        popupWindow.setOutsideTouchable(true);
        //调用此方法可以在点击手机中的back键时，让popupwindow消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        PopupUtil.showPopup(Activity_Reimbursement_Application.this, popupWindow, bartop);

        // For the "维修费报销" title the second list is shown at once. Otherwise it stays hidden until
        // a first-level item is tapped.
        if(bundle.getString("title").equals("维修费报销")) {
            lv2.setVisibility(View.VISIBLE);
        }else{
            lv2.setVisibility(View.GONE);
        }
        // Marks only the tapped first-level item as checked, writes its name and value to the row
        // and replaces the second list with its children. The adapters are then refreshed through
        // setList.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(causeIndex == 1){
                    for (int k = 0; k < cause1List1.size(); k++) {
                        if(k == i) {
                            cause1List1.get(k).isCheck = true;
                            tv_cause1.setText(cause1List1.get(k).name);
                            causeValue1 = cause1List1.get(k).value;
                        }else{
                            cause1List1.get(k).isCheck = false;
                        }
                    }
                    cause2List1.clear();
                    // cause2ListN is cleared and refilled rather than replaced, because
                    // cause2Adapter was built on this same list object.
                    cause2List1.addAll(cause1List1.get(i).list);
                    causeAdapter.setList(cause1List1);
                    cause2Adapter.setList(cause2List1);
                }else if(causeIndex == 2){
                    for (int k = 0; k < cause1List2.size(); k++) {
                        if(k == i){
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

                }else  if(causeIndex == 3){
                    for (int k = 0; k < cause1List3.size(); k++) {
                        if(k == i){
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
                }else if(causeIndex == 4){
                    for (int k = 0; k < cause1List4.size(); k++) {
                        if(k == i){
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

        // Marks the tapped second-level item, writes its name and value to tv_typeN/typeValueN and
        // closes the popup. The popup stays open until this happens.
        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(causeIndex == 1){
                    // Under "维修费报销" the first-level fields are filled from the checked first-level
                    // item, which is "维修类支出" by default. This way tv_causeN is set even when lv1
                    // was never tapped.
                    if(bundle.getString("title").equals("维修费报销")) {
                        for (int k = 0; k < cause1List1.size(); k++) {
                            if (cause1List1.get(k).isCheck == true) {
                                tv_cause1.setText(cause1List1.get(k).name);
                                causeValue1 = cause1List1.get(k).value;
                            }
                        }
                    }

                    for (int k = 0; k < cause2List1.size(); k++) {
                        if(k == i){
                            cause2List1.get(k).isCheck = true;
                        }else{
                            cause2List1.get(k).isCheck = false;
                        }
                    }

                    cause2Adapter.setList(cause2List1);
                    tv_type1.setText(cause2List1.get(i).name);
                    typeValue1 = cause2List1.get(i).value;

                }else if(causeIndex == 2){
                    if(bundle.getString("title").equals("维修费报销")) {
                        for (int k = 0; k < cause1List2.size(); k++) {
                            if (cause1List2.get(k).isCheck == true) {
                                tv_cause2.setText(cause1List2.get(k).name);
                                causeValue2 = cause1List2.get(k).value;
                            }
                        }
                    }

                    for (int k = 0; k < cause2List2.size(); k++) {
                        if(k == i){
                            cause2List2.get(k).isCheck = true;
                        }else{
                            cause2List2.get(k).isCheck = false;
                        }
                    }

                    cause2Adapter.setList(cause2List2);
                    tv_type2.setText(cause2List2.get(i).name);
                    typeValue2 = cause2List2.get(i).value;
                }else if(causeIndex == 3){
                    if(bundle.getString("title").equals("维修费报销")) {
                        for (int k = 0; k < cause1List3.size(); k++) {
                            if (cause1List3.get(k).isCheck == true) {
                                tv_cause3.setText(cause1List3.get(k).name);
                                causeValue3 = cause1List3.get(k).value;
                            }
                        }
                    }

                    for (int k = 0; k < cause2List3.size(); k++) {
                        if(k == i){
                            cause2List3.get(k).isCheck = true;
                        }else{
                            cause2List3.get(k).isCheck = false;
                        }
                    }

                    cause2Adapter.setList(cause2List3);
                    tv_type3.setText(cause2List3.get(i).name);
                    typeValue3 = cause2List3.get(i).value;
                }else if(causeIndex == 4){
                    if(bundle.getString("title").equals("维修费报销")) {
                        for (int k = 0; k < cause1List4.size(); k++) {
                            if (cause1List4.get(k).isCheck == true) {
                                tv_cause4.setText(cause1List4.get(k).name);
                                causeValue4 = cause1List4.get(k).value;
                            }
                        }
                    }

                    for (int k = 0; k < cause2List4.size(); k++) {
                        if(k == i){
                            cause2List4.get(k).isCheck = true;
                        }else{
                            cause2List4.get(k).isCheck = false;
                        }
                    }

                    cause2Adapter.setList(cause2List4);
                    tv_type4.setText(cause2List4.get(i).name);
                    typeValue4 = cause2List4.get(i).value;
                }

                // Closing here ends one category choice. Tapping outside or back closes the popup
                // without setting the type.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Rebuilds the four first-level lists from the "expendKind" dictionary. Each entry collects as
     * children the child entries whose parentId equals its id.
     */
    private void initCauseData(){
        List<DictEntity> expendKind = Find_Dic_Utils.findAll("expendKind");
        List<DictEntity> expendKindChild = Find_Dic_Utils.findChildAll("expendKind");

        cause1List1.clear();
        cause1List2.clear();
        cause1List3.clear();
        cause1List4.clear();
        for (int i = 0; i < expendKind.size(); i++) {
            CauseInfo1 info1 = new CauseInfo1();
            DictEntity entity1 = expendKind.get(i);
            info1.name = expendKind.get(i).getDiname();
            info1.value = expendKind.get(i).getDivalue();

            // Under "维修费报销" the "维修类支出" entry starts checked. Every other entry, and every child,
            // starts unchecked.
            if(bundle.getString("title").equals("维修费报销") && expendKind.get(i).getDiname().equals("维修类支出")){
                info1.isCheck = true;
            }else{
                info1.isCheck = false;
            }
            for (int j = 0; j < expendKindChild.size(); j++) {
                DictEntity entity2 = expendKindChild.get(j);
                // Children are matched by comparing ids. For example, an entry with id "5"
                // collects every child whose parentId is "5", in dictionary order.
                if(entity2.getParentId().equals(entity1.getId())){
                    CauseInfo2 info2 = new CauseInfo2();
                    info2.name = expendKindChild.get(j).getDiname();
                    info2.value = expendKindChild.get(j).getDivalue();

                    info2.isCheck = false;

                    info1.list.add(info2);
                }
            }
            // The same CauseInfo1 object, with the same child list, goes into all four lists. A
            // check mark set from one row is therefore seen through the others until the next
            // rebuild.
            cause1List1.add(info1);
            cause1List2.add(info1);
            cause1List3.add(info1);
            cause1List4.add(info1);
        }


    }


    /**
     * Handles the results of the two person pickers (8 and 9), the photo pickers (11 to 88 and
     * 1001 to 1004) and the approver-slot chooser (15). The person and slot cases ignore
     * resultCode, while the photo cases need RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // h is the add_pic dimension in pixels, and ss is the suffix added to the image url. For
        // example, h = 120 gives "@120w_120h_100Q.jpg".
        int h = (int) App.getInstance().getApplicationContext().getResources().getDimension(R.dimen.add_pic);
        String ss = "@" + h + "w_" + h + "h_100Q.jpg";
        //选择默认的人
        if (requestCode == 8){
            Bundle bundles = data.getExtras();
            // A "result" of "no" means nothing was picked, and the current choice stays as it is.
            if (!bundles.getString("result").equals("no")){
                taskManEntity1 = new TaskManEntity();
                taskManEntity1.setApartment(bundles.getString("apartment"));
                taskManEntity1.setRealname(bundles.getString("realname"));
                taskManEntity1.setRolename(bundles.getString("rolename"));
                taskManEntity1.setId(bundles.getString("id"));
                taskManEntity1.setUrl(bundles.getString("url"));
                Core.getKJBitmap().displayWithErrorBitmap(img1, bundles.getString("url") + ss, R.drawable.defult_head);
                name1.setText(bundles.getString("realname"));
                delete1.setVisibility(View.VISIBLE);
                // Only the first person reveals checkManLayout and the dotted line.
                checkManLayout.setVisibility(View.VISIBLE);
                dottedLine.setVisibility(View.VISIBLE);
            }
        }else if (requestCode == 9){
            Bundle bundles = data.getExtras();
            if (!bundles.getString("result").equals("no")){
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
        // Picker results are forwarded only when resultCode is RESULT_OK.
        if(resultCode == RESULT_OK) {
            // Each row's picker gets two codes of its own, 11/22 for row 1 up to 77/88 for row 4,
            // plus one of 1001 to 1004.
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


        // Codes 8 and 9 above read data's extras before this null check.
        if(data == null){
            return;
        }
        switch (requestCode) {
            case 15: {
                // The chosen person for the slot at chooseIndex, read from "extra_result".
                TaskManEntity   peopless = (TaskManEntity) data.getParcelableExtra("extra_result");
                boolean isAdd=false;
                // Duplicate check against every slot. For example, slots with ids "u1" and "" plus
                // a chosen "u1" give the "already added" toast and leave the slots unchanged.
                for (int i=0;i<list.size();i++){
                    if (peopless.getId().equals(list.get(i).id)){
                        isAdd=true;
                        break;
                    }else {
                        isAdd=false;
                    }
                }
                if (isAdd){
                    Ctoast.show("该审批人已添加",Toast.LENGTH_SHORT);
                }else {
                    list.get(chooseIndex).id=peopless.getId();
                    list.get(chooseIndex).name=peopless.getRealname();
                    peopleAdapter.notifyDataSetChanged();
                }
                // When the extras also hold a list under "extra_result", it replaces
                // mSelectPeoples with at most its first four people and redraws the circles.
                if(data.getExtras()!=null){
                    if((ArrayList) data.getExtras().getParcelableArrayList("extra_result")!=null){
                        List<TaskManEntity> peoples =data.getExtras().getParcelableArrayList("extra_result");
                        if(!peoples.isEmpty()){
                            mSelectPeoples.clear();
                            for(int i=0; i<peoples.size(); i++){
                                if(i<4){
                                    mSelectPeoples.add(new User(peoples.get(i).getId(),peoples.get(i).getRealname(),peoples.get(i).getUrl()));
                                }
                            }
                            showSelectPeoples();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Rebuilds every approver circle from mSelectPeoples and then scrolls the strip to the right
     * end.
     */
    private void showSelectPeoples(){
        if(peopleContainer.getChildCount() > 0){
            peopleContainer.removeAllViews();
        }
        //这里更新view
        for (User people : mSelectPeoples) {
            PeopleCircleView peopleCircleView = new PeopleCircleView(this);
            // Each circle is 30dp square with a 10dp right margin, converted to pixels for the
            // current screen.
            int size = DensityUtils.dip2px(this, 30);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = DensityUtils.dip2px(this, 10);
            peopleCircleView.setLayoutParams(lp);
            peopleCircleView.setLogoUrl(this, people.getHeadUrl());
            peopleCircleView.setName(people.getUsername());
            // The tag is the person's index in mSelectPeoples at build time.
            peopleCircleView.setTag(mSelectPeoples.indexOf(people));
            // Delete does not change the list inside the click itself. It posts a message carrying
            // the person, and the handler then removes that person and rebuilds the strip.
            peopleCircleView.setDeleteClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler.obtainMessage();
                    msg.what=1;
                    msg.obj=people;
                    handler.sendMessage(msg);
                }
            });
            peopleContainer.addView(peopleCircleView);
        }
        // Posted so that the scroll runs after the new children have been laid out. Before that,
        // the scroll width does not yet include them.
        peopleSv.post(new Runnable() {
            @Override
            public void run() {
                peopleSv.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Removes the User in msg.obj from mSelectPeoples, redraws the strip, and restores the
     * horizontal scroll position read before the redraw.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int scrllX = peopleSv.getScrollX();
            mSelectPeoples.remove(msg.obj);
            //这里移除指定view
            showSelectPeoples();
            peopleSv.scrollTo(scrllX, 0);
        }
    };
    /**
     * Saves the launch extras, both picked persons and both click flags under the keys that
     * onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("bundle", bundle);
        outState.putSerializable("taskManEntity1", taskManEntity1);
        outState.putSerializable("taskManEntity2", taskManEntity2);
        outState.putBoolean("isClicked1", isClicked1);
        outState.putBoolean("isClicked2", isClicked2);
    }

    /**
     * Shows one row per entry of the outer list. The rows read and change that list directly, so
     * both the outer code and this adapter see every change.
     */
    public class ApprovedPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        private Context context;
        public ApprovedPeopleAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(inflater.inflate(R.layout.item_approved_people, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            VH viewHolder= (VH) holder;
            // The label numbers the slots from 1. For example, position 0 shows "审批人1：".
            viewHolder.tv_approved_name.setText("审批人"+(position+1)+"：");
            viewHolder.tv_approved_people_name.setText(list.get(position).name);
            // The divider is hidden when there is a single slot. The add icon is visible only on
            // the last slot and made INVISIBLE elsewhere, so the rows keep the same layout.
            if (list.size()==1){
                viewHolder.view_line.setVisibility(View.GONE);
            }else {
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
            if (position+1==list.size()){
                viewHolder.img_add.setVisibility(View.VISIBLE);
            }else {
                viewHolder.img_add.setVisibility(View.INVISIBLE);
            }
            // The listeners capture the position at bind time, and each add or delete calls
            // notifyDataSetChanged, so every row is bound again with its new position.
            viewHolder.img_add.setOnClickListener(new MyClick(position));
            viewHolder.img_delete.setOnClickListener(new MyDelete(position));
            viewHolder.tv_approved_people_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records which slot is being filled, so the code-15 result lands in that
                    // slot.
                    chooseIndex=position;
                    ChoosePeopleActivity.launch(Activity_Reimbursement_Application.this,false,"选择联系人");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class VH extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_approved_name)
            TextView tv_approved_name;
            @BindView(R.id.tv_approved_people_name)
            TextView tv_approved_people_name;
            @BindView(R.id.img_add)
            ImageView img_add;
            @BindView(R.id.img_delete)
            ImageView img_delete;
            @BindView(R.id.view_line)
            View view_line;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Appends an empty slot while there are fewer than four. The index it stores is not read.
         */
        class MyClick implements View.OnClickListener{
            int index;
            public MyClick(int index){
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                if (list.size()<4){
                    list.add(new ApprovedPeopleListBean("",""));
                    notifyDataSetChanged();
                }
            }
        }


        /**
         * Removes the slot at its bound index unless only one slot is left, so the list never
         * becomes empty.
         */
        class MyDelete implements View.OnClickListener{
            int index;
            public MyDelete(int index){
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                if (list.size()!=1){
                    list.remove(index);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Left empty. City and store changes are handled by the item-selected listeners set in
     * resetCity and resetStore.
     */
    @Override
    public void onSpinnerClick(String skind, String svalue) {

    }
}
