/*
 * Collects a goods purchase request (a reason, a store, up to four goods rows with line and grand
 * totals, photos and approvers) and submits it as one form post. onCreate reads the launch extras
 * and binds the views, then getApprovedPeople asks the server for the template's approvers. If the
 * server returns approvers, they are shown read-only; otherwise the user fills approver slots in
 * list2 through ApprovedPeopleAdapter, and the visibility of recyclerView_people tells
 * checkPostAction and post() which set to use. After checkPostAction passes, post() fills the
 * shared params field, BackPost attaches photo files on a worker thread and then sends them, and
 * postback handles the reply.
 */
package net.quavaro.hosting.total;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.entity.UserEntity;
import net.quavaro.hosting.getalbum.ActivityTakePhoto;
import net.quavaro.hosting.home.ApprovedAddTemplateActivity;
import net.quavaro.hosting.home.ApprovedHeadAdapter;
import net.quavaro.hosting.home.BaseChoosePeopleActivity;
import net.quavaro.hosting.home.bean.ApprovedPeopleBean;
import net.quavaro.hosting.home.bean.ApprovedPeopleListBean;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.task.Task_Man_Choose_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.FullyLinearLayoutManager;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.view.PeopleCircleView;
import net.quavaro.hosting.workdialog.ChoosePeopleActivity;
import net.quavaro.hosting.workdialog.bean.User;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.utils.DensityUtils;

/**
 * 维修用品采购
 */
public class Check_Fix_Goods_Activity extends ActivityTakePhoto  implements CustomSpinner.onSpinnerListener {

    /**
     * Required reason text; checkPostAction flags it when empty and post() sends it as "cause".
     */
    private CustomInput tvcause;
    private ImageView backbtn;
    private TextView okbtn;
    private TextView commit;
    private TextView tv_title, tv_type;
    private TextView tvAllTotal;
    private LinearLayout parentLayout, addLayout;
    /**
     * Rebuilt by each post() call, then filled with files by BackPost and sent from its
     * onPostExecute; postback's onPreStart also reads it for logging.
     */
    private HttpParams params;
    private CustomSpinner storeSp;
    /**
     * Store names for the spinner, kept parallel to storeArrValue so that one index gives a name
     * and its value; resetStore refills both in place.
     */
    private ArrayList<String> storeArr = new ArrayList<>();
    private ArrayList<String> storeArrValue = new ArrayList<>();
    private LinearLayout checkmanLayout, ll_sawtooth;
    private UserEntity user;
    /**
     * Views that failed the most recent checkPostAction run; the list is emptied at the start of
     * every run.
     */
    private ArrayList<View> errorArr = new ArrayList<>();
    /**
     * Goods rows in display order; the add button keeps it at four or fewer, and setTotalMoney,
     * checkPostAction and post() all walk it.
     */
    private List<Check_Goods_Item> list = new ArrayList<>();
    /**
     * Made once in onCreate and passed to PostUtil.postDefultStr on every submission from this
     * screen.
     */
    private String ramdom = "";
    private ImageView img1, img2;
    private TextView name1, name2;
    /**
     * Set from a request-code 8 result and cleared by delete1; taskManEntity2 is the same for code
     * 9 and delete2.
     */
    private TaskManEntity taskManEntity1;
    private TaskManEntity taskManEntity2;
    /**
     * img1 and img2 open the person chooser only while their flag is true; the delete handlers set
     * it back to true.
     */
    private boolean isClicked1 = true;
    private boolean isClicked2 = true;
    private ImageView delete1, delete2;
    private TextView dottedLine;
    Bundle bundle;
    /**
     * Fixed in onCreate and sent unchanged as the "type" parameter.
     */
    private String type = "";
    private RelativeLayout fix_receive_rl;
    private RecyclerView recyclerView;
    private ApprovedHeadAdapter headAdapter;
    private RecyclerView recyclerView_people;
    private ApprovedPeopleAdapter peopleAdapter;
    private TextView tv_tip;
    private TextView tv_add_photo;
    /**
     * Launch extra; when it equals "1", the template editor opened from okbtn also receives the
     * "userjson" list.
     */
    private String applymantype;
    /**
     * Template approvers returned by the server; post() joins their ids when the manual approver
     * list is hidden.
     */
    private ArrayList<UserJson> userJsonList = new ArrayList<>();
    /**
     * People drawn in peopleContainer, filled from the server approvers or from a request-code 15
     * list result, which keeps only the first four.
     */
    private ArrayList<User> mSelectPeoples = new ArrayList<>();
    private ImageView add_people;
    private HorizontalScrollView peopleSv;
    private LinearLayout peopleContainer;

    /**
     * Manual approver slots shown by ApprovedPeopleAdapter; it starts with one empty slot and the
     * adapter keeps it between one and four entries.
     */
    private List<ApprovedPeopleListBean> list2 = new ArrayList<>();
    /**
     * Slot the user tapped last; case 15 of onActivityResult writes the chosen person into list2
     * at this index.
     */
    private int chooseIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read first, because initPeople and intView both read from bundle.
        bundle = getIntent().getExtras();
        setContentView(R.layout.check_fix_goods_activity);
        type = "1450834255044";
        user = Find_User_Company_Utils.FindUser();
        ramdom = RandomUtils.random32();
        // initPeople runs before intView because getApprovedPeople, started at the end of intView,
        // toggles recyclerView_people and tv_tip in its callback.
        initPeople();
        intView();
        // Four photos at most, which matches the file1 to file4 slots that BackPost attaches.
        photoLimit = 4;
        initUI();
    }

    private void initPeople() {
        recyclerView_people = (RecyclerView) findViewById(R.id.recyclerView_people);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_add_photo = (TextView) findViewById(R.id.tv_add_photo);
        // The title extra chooses the upload prompt: the repair-supplies title asks for photos of
        // the old parts, and any other title asks for a sample image of the goods to buy.
        if ("维修用品采购".equals(bundle.getString("title"))) {
            tv_add_photo.setText("上传旧件照片");
        } else {
            tv_add_photo.setText("上传需采购用品样板图片（如淘宝截图等）");
        }
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_people.setLayoutManager(manager);
        // Nested scrolling is off so that the approver list scrolls with the page rather than on
        // its own.
        recyclerView_people.setNestedScrollingEnabled(false);
        // Seeds one empty slot so that the list shows one row from the start; MyDelete never
        // removes the last remaining slot.
        list2.add(new ApprovedPeopleListBean("", ""));
        peopleAdapter = new ApprovedPeopleAdapter(this);
        recyclerView_people.setAdapter(peopleAdapter);
    }

    private void intView() {
        applymantype = bundle.getString("applymantype");
        fix_receive_rl = (RelativeLayout) findViewById(R.id.fix_receive_rl);
        add_people = (ImageView) findViewById(R.id.add_people);
        peopleSv = (HorizontalScrollView) findViewById(R.id.people_sv);
        peopleContainer = (LinearLayout) findViewById(R.id.people_container);
        ll_sawtooth = (LinearLayout) findViewById(R.id.ll_sawtooth);
        add_people.setOnClickListener(onclicked);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_title.setText(getIntent().getExtras().getString("title"));
        tv_type.setText(getIntent().getExtras().getString("title"));
        tvcause = (CustomInput) findViewById(R.id.cause);
        tvAllTotal = (TextView) findViewById(R.id.allTotal);
        parentLayout = (LinearLayout) findViewById(R.id.cont);
        addLayout = (LinearLayout) findViewById(R.id.addLayout);
        backbtn = (ImageView) findViewById(R.id.backbtn);
        okbtn = (TextView) findViewById(R.id.okbtn);
        commit = (TextView) findViewById(R.id.commit);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        delete1 = (ImageView) findViewById(R.id.delete1);
        delete2 = (ImageView) findViewById(R.id.delete2);
        name1 = (TextView) findViewById(R.id.name1);
        name2 = (TextView) findViewById(R.id.name2);
        dottedLine = (TextView) findViewById(R.id.dottedLine);
        checkmanLayout = (LinearLayout) findViewById(R.id.checkManLayout);
        //门店选择
        storeSp = new CustomSpinner(this, R.id.store, this, storeArr, storeArrValue, "store");
        resetStore();
        img1.setOnClickListener(onclicked);
        img2.setOnClickListener(onclicked);
        delete1.setOnClickListener(onclicked);
        delete2.setOnClickListener(onclicked);

        //默认隐藏
        checkmanLayout.setVisibility(View.GONE);
        dottedLine.setVisibility(View.GONE);
        delete1.setVisibility(View.GONE);
        delete2.setVisibility(View.GONE);

        //初始化表格
        addGoodsRow();

        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most 4 goods rows, each made as the first one.
                if (list.size() < 4) {
                    addGoodsRow();
                } else {
                    Ctoast.show("最多只能添加4项", Toast.LENGTH_SHORT);
                }
            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPostAction();
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The repair-supplies template can never be edited. Other templates open the
                // template editor only for the admin login or a user holding the updatemenu
                // permission, and this screen then finishes.
                if (bundle.getString("title").equals("维修用品采购")) {
                    Ctoast.show("该模板不能编辑", Toast.LENGTH_SHORT);
                } else if (Find_User_Company_Utils.FindUser().getLoginname().equals("admin") || Find_Auth_Utils.findAuthById("/appApplyControllerNewAnd/updatemenu.action")) {
                    Intent in = new Intent(Check_Fix_Goods_Activity.this, ApprovedAddTemplateActivity.class);
                    in.putExtra("parentid", bundle.getString("parentid"));
                    in.putExtra("pIndex", bundle.getInt("pIndex"));
                    in.putExtra("id", bundle.getString("id"));
                    in.putExtra("img", bundle.getString("img"));
                    in.putExtra("name", bundle.getString("name"));
                    in.putExtra("applymantype", applymantype);
                    if ("1".equals(applymantype)) {
                        in.putParcelableArrayListExtra("userjson", bundle.getParcelableArrayList("userjson"));
                    }
                    in.putExtra("isEdit", true);
                    startActivity(in);
                    finish();
                } else {
                    Ctoast.show("你没有的权限！", Toast.LENGTH_SHORT);
                }
            }
        });
        //拿出模板的审批人和抄送人
        getApprovedPeople();
    }

    /**
     * 拿出模板的审批人和抄送人
     */
    private void getApprovedPeople() {
        // Both callbacks dismiss this loading dialog, so it closes on success and on error alike.
        loadingShow.show();
        new BaseRequest<ApprovedPeopleBean>().send(new TypeToken<ApprovedPeopleBean>() {
                }, Config.GET_APPLY_USER, "",
                new BaseRequest.ResultCallback<ApprovedPeopleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                    }

                    @Override
                    public void onResult(ApprovedPeopleBean result) {
                        loadingShow.dismiss();
                        // A non-empty approver list from the server shows those people in a
                        // horizontal strip and hides the manual slots and their tip; an empty or
                        // missing list does the reverse, and manual slots then become required.
                        if (result.getUserjson() != null && result.getUserjson().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_sawtooth.setVisibility(View.VISIBLE);
                            fix_receive_rl.setVisibility(View.GONE);
                            recyclerView_people.setVisibility(View.GONE);
                            tv_tip.setVisibility(View.GONE);
                            LinearLayoutManager manager = new LinearLayoutManager(Check_Fix_Goods_Activity.this);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(manager);
                            // Both lists are cleared first, so a repeated response replaces the
                            // people rather than adding them twice.
                            userJsonList.clear();
                            mSelectPeoples.clear();
                            // Each server approver is copied twice: as a UserJson for the header
                            // adapter and post(), and as a User for mSelectPeoples.
                            for (ApprovedPeopleBean.UserjsonBean bean : result.getUserjson()) {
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

                            headAdapter = new ApprovedHeadAdapter(userJsonList, Check_Fix_Goods_Activity.this, Check_Fix_Goods_Activity.this);
                            recyclerView.setAdapter(headAdapter);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            ll_sawtooth.setVisibility(View.GONE);
                            fix_receive_rl.setVisibility(View.GONE);
                            recyclerView_people.setVisibility(View.VISIBLE);
                            tv_tip.setVisibility(View.VISIBLE);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), bundle.getString("id"),
                        Find_User_Company_Utils.FindUser().getWorkstoreid()}, "companyid", "applyMenuid", "store");
    }

    /** Adds a goods row whose total follows its price and number. */
    private void addGoodsRow() {
        final Check_Goods_Item item = new Check_Goods_Item();
        parentLayout.addView(item.getView());
        list.add(item);
        // One watcher is shared by the price and number fields, so an edit to either recomputes
        // this row's total and then the grand total.
        TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Clog.log("------计算:" + item.getTvPrice().getText().toString());
                        // An empty or non-integer number counts as 0; for example "1.5" makes
                        // Integer.valueOf throw, so gNum stays 0 and the row total becomes 0.
                        int gNum = 0;
                        try {
                            if (item.getNum().getText().toString().length() > 0) {
                                gNum = Integer.valueOf(item.getNum().getText().toString());
                            }
                        } catch (NumberFormatException e) {
                            gNum = 0;
                        }
                        double gPrice = 0d;
                        try {
                            if (item.getTvPrice().getText().toString().length() > 0) {
                                gPrice = Double.valueOf(item.getTvPrice().getText().toString());
                            }
                        } catch (NumberFormatException e) {
                            gPrice = 0d;
                        }
                        // Number "3" with price "2.5" gives 7.5, which CtransUtil.round formats
                        // before it is written to the row's total field, the field that
                        // setTotalMoney reads.
                        item.getTotal().setText(CtransUtil.round("" + (double) (gNum * gPrice)));
                        Clog.log("数量：" + gNum + "=====价格:" + gPrice);
                        setTotalMoney();
                    }
                };
        item.getTvPrice().addTextChangedListener(watcher);
        item.getNum().addTextChangedListener(watcher);
    }

    /**
     * 计算合计
     */
    private void setTotalMoney() {
        // Adds up the total field of every row and counts an empty total, from a row never edited,
        // as 0; rows showing 7.5 and 12 give 19.5.
        double tmoney = 0d;
        for (int i = 0; i < list.size(); i++) {
            Check_Goods_Item item = list.get(i);
            double price = 0d;
            if (item.getTotal().getText().toString().length() > 0) {
                price = Double.valueOf(item.getTotal().getText().toString());
            }
            tmoney += price;
            Clog.log("总计：" + CtransUtil.round("" + tmoney));
        }
        tvAllTotal.setText(CtransUtil.round("" + tmoney));
    }

    private View.OnClickListener onclicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_people:
                    // Adding is refused once four people are selected; otherwise the current
                    // selection is passed to the picker.
                    if (mSelectPeoples.size() >= 4) {
                        Ctoast.show("最多添加4人", Toast.LENGTH_SHORT);
                    } else {
                        BaseChoosePeopleActivity.launch(Check_Fix_Goods_Activity.this, false, 0, mSelectPeoples);
                    }
                    break;
                case R.id.img1:
                    if (isClicked1) {
                        // The first person slot uses request code 8 and the second uses 9, which
                        // is how onActivityResult tells the two results apart.
                        ActUtil.add_activity(Check_Fix_Goods_Activity.this, Task_Man_Choose_Activity.class, null, 1, true, 8);
                    }
                    break;
                case R.id.delete1:
                    // Deleting puts back the add icon, drops the chosen person and makes the slot
                    // choosable again.
                    img1.setImageResource(R.drawable.check_add);
                    taskManEntity1 = null;
                    delete1.setVisibility(View.GONE);
                    isClicked1 = true;
                    name1.setText("");
                    break;
                case R.id.img2:
                    if (isClicked2) {
                        ActUtil.add_activity(Check_Fix_Goods_Activity.this, Task_Man_Choose_Activity.class, null, 1, true, 9);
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
     * A long press on a person slot shows its delete icon; returning false leaves the long press
     * unconsumed.
     */
    private View.OnLongClickListener longclicked = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {

                case R.id.img1:
                    delete1.setVisibility(View.VISIBLE);
                    break;
                case R.id.img2:
                    delete2.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add-picture dimension in pixels is built into a suffix for the photo URL, for
        // example 60 gives "@60w_60h_100Q.jpg".
        int h = (int) App.getInstance().getApplicationContext().getResources().getDimension(R.dimen.add_pic);
        String ss = "@" + h + "w_" + h + "h_100Q.jpg";
        if (requestCode == 8) {
            Bundle bundles = data.getExtras();
            // A "result" of "no" means the chooser returned no person, and the slot is left as it
            // was.
            if (!bundles.getString("result").equals("no")) {
                taskManEntity1 = null;
                taskManEntity1 = new TaskManEntity();
                taskManEntity1.setApartment(bundles.getString("apartment"));
                taskManEntity1.setRealname(bundles.getString("realname"));
                taskManEntity1.setRolename(bundles.getString("rolename"));
                taskManEntity1.setId(bundles.getString("id"));
                taskManEntity1.setUrl(bundles.getString("url"));
                Core.getKJBitmap().displayWithErrorBitmap(img1, bundles.getString("url") + ss,
                        R.drawable.defult_head);
                name1.setText(bundles.getString("realname"));
                // Only the first person's result reveals the checker section and its dotted line.
                checkmanLayout.setVisibility(View.VISIBLE);
                dottedLine.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 9) {
            Bundle bundles = data.getExtras();
            if (!bundles.getString("result").equals("no")) {
                taskManEntity2 = null;
                taskManEntity2 = new TaskManEntity();
                taskManEntity2.setApartment(bundles.getString("apartment"));
                taskManEntity2.setRealname(bundles.getString("realname"));
                taskManEntity2.setRolename(bundles.getString("rolename"));
                taskManEntity2.setId(bundles.getString("id"));
                taskManEntity2.setUrl(bundles.getString("url"));
                Core.getKJBitmap().displayWithErrorBitmap(img2, bundles.getString("url") + ss,
                        R.drawable.defult_head);
                name2.setText(bundles.getString("realname"));
            }
        }
        if (data != null) {
            switch (requestCode) {
                // Picker result for a manual approver slot: a person whose id is already in any
                // slot is refused with a toast; otherwise slot chooseIndex takes the person.
                case 15:
                    TaskManEntity peopless = (TaskManEntity) data.getParcelableExtra("extra_result");
                    boolean isAdd = false;
                    // With slot ids ["a", ""] and chooseIndex 1, picking "a" shows the toast,
                    // while picking "b" fills slot 1 with b.
                    for (int i = 0; i < list2.size(); i++) {
                        if (peopless.getId().equals(list2.get(i).id)) {
                            isAdd = true;
                            break;
                        } else {
                            isAdd = false;
                        }
                    }
                    if (isAdd) {
                        Ctoast.show("该审批人已添加", Toast.LENGTH_SHORT);
                    } else {
                        list2.get(chooseIndex).id = (peopless.getId());
                        list2.get(chooseIndex).name = (peopless.getRealname());
                        //更新视图
                        peopleAdapter.notifyDataSetChanged();
                    }
                    // When the same extra key also holds a non-empty list, the selection is
                    // replaced by its first four people and redrawn.
                    if (data.getExtras() != null && (ArrayList) data.getExtras().getParcelableArrayList("extra_result") != null) {
                        List<TaskManEntity> peoples = data.getExtras().getParcelableArrayList("extra_result");
                        if (!peoples.isEmpty()) {
                            mSelectPeoples.clear();
                            for (int i = 0; i < peoples.size(); i++) {
                                if (i < 4) {
                                    mSelectPeoples.add(new User(peoples.get(i).getId(), peoples.get(i).getRealname(), peoples.get(i).getUrl()));
                                }
                            }
                            showSelectPeoples();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 显示选中的人
     */
    private void showSelectPeoples() {
        // The strip is rebuilt from scratch on every call, so mSelectPeoples is the only source of
        // what is shown.
        if (peopleContainer.getChildCount() > 0) peopleContainer.removeAllViews();
        for (final User people : mSelectPeoples) {
            PeopleCircleView peopleCircleView = new PeopleCircleView(this);
            // Each chip is 30dp square with a 10dp gap on its right, and its tag is its index in
            // mSelectPeoples.
            int size = DensityUtils.dip2px(this, 30);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = DensityUtils.dip2px(this, 10);
            peopleCircleView.setLayoutParams(lp);
            peopleCircleView.setLogoUrl(this, people.getHeadUrl());
            peopleCircleView.setName(people.getUsername());
            peopleCircleView.setTag(mSelectPeoples.indexOf(people));
            peopleCircleView.setDeleteClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A delete does not touch the list directly: it sends message 1 carrying the
                    // person to handler, which removes them and redraws.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = people;
                    handler.sendMessage(msg);
                }
            });
            peopleContainer.addView(peopleCircleView);
        }

        // Posted so that the scroll runs after the new chips are laid out, bringing the last chip
        // into view.
        peopleSv.post(new Runnable() {
            @Override
            public void run() {
                peopleSv.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * 更新handler
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Remembers the horizontal offset, removes the person by equality, rebuilds the strip
            // and then scrolls back to that offset.
            int scrllX = peopleSv.getScrollX();
            mSelectPeoples.remove(msg.obj);
            showSelectPeoples();
            peopleSv.scrollTo(scrllX, 0);
        }
    };

    // 重置门店
    private void resetStore() {
        // Both lists are cleared in place, not replaced, because the spinner holds references to
        // them.
        storeArr.clear();
        storeArrValue.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("store");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity storeEntity = tmpDicArr.get(i);
            // The user's own store moves to the front, so it is the spinner's first entry, and the
            // other stores keep their dictionary order; dictionary [A, B, C] with user store B
            // gives [B, A, C].
            if (storeEntity.getDiname().equals(user.getStore())) {
                storeArr.add(0, storeEntity.getDiname());
                storeArrValue.add(0, storeEntity.getDivalue());
            } else {
                storeArr.add(storeEntity.getDiname());
                storeArrValue.add(storeEntity.getDivalue());
            }
        }
        storeSp.notifyDataSetChanged();
    }

    /**
     * Selection changes need no handling here, since post() reads storeSp.getValue() at submit
     * time.
     */
    @Override
    public void onSpinnerClick(String skind, String svalue) {

    }

    /**
     * 检测是否符合提交
     */
    private void checkPostAction() {
        // Each view that fails a check below gets the red input background, and a single toast
        // replaces submission when any check fails.
        errorArr.clear();

        if (tvcause.getText().toString().length() < 1) {
            errorArr.add(tvcause);
        }
        // post() sends only with a photo, so a photo is required.
        if (hasPhotoCount() < 1) {
            errorArr.add(tv_add_photo);
        }
        // The total stays empty until a row watcher has run at least once.
        if (tvAllTotal.getText().toString().length() < 1) {
            errorArr.add(parentLayout);
        }

        // Every goods row needs a name, a price and a number.
        for (int i = 0; i < list.size(); i++) {
            Check_Goods_Item item = list.get(i);
            if (item.getName().getText().toString().length() < 1) {
                errorArr.add(item.getName());
            }
            if (item.getTvPrice().getText().toString().length() < 1) {
                errorArr.add(item.getTvPrice());
            }
            if (item.getNum().getText().toString().length() < 1) {
                errorArr.add(item.getNum());
            }
        }

        //判断是否选择了审核人
        if (recyclerView_people.getVisibility() == View.VISIBLE) {
            boolean noAdd = true;
            for (int i = 0; i < list2.size(); i++) {
                if (!TextUtils.isEmpty(list2.get(i).id)) {
                    noAdd = false;
                    break;
                }
            }
            if (noAdd) {
                errorArr.add(recyclerView_people);
            }
        }

        for (int i = 0; i < errorArr.size(); i++) {
            errorArr.get(i).setBackgroundResource(R.drawable.post_input_red);
        }

        if (errorArr.size() > 0) {
            Ctoast.show("必填信息未完成，请检查", Toast.LENGTH_LONG);
        } else {
            post();
        }
    }

    /**
     * 上传审批申请
     */
    private void post() {
        // A fresh parameter set for each submission; "regtime" is the current time in
        // milliseconds.
        params = new HttpParams();
        params.put("userid", user.getUserid());
        params.put("companyid", user.getCompanyid());
        params.put("loginname", user.getRealname());
        params.put("store", storeSp.getValue());
        params.put("type", type);
        params.put("cause", tvcause.getText().toString());
        params.put("regtime", "" + System.currentTimeMillis());
        params.put("applymenuid", bundle.getString("id"));

        //判断是哪个人员
        if (recyclerView_people.getVisibility() == View.VISIBLE) {
            StringBuilder applyuserjson = new StringBuilder("");
            for (int i = 0; i < list2.size(); i++) {
                // A single slot sends its id, or an empty string when the slot is unfilled.
                if (list2.size() == 1) {
                    if (!TextUtils.isEmpty(list2.get(0).id)) {
                        applyuserjson.append(list2.get(i).id);
                    }
                    break;
                }
                if (i == list2.size() - 1) {
                    if (!TextUtils.isEmpty(list2.get(i).id)) {
                        applyuserjson.append(list2.get(i).id);
                    }
                } else {
                    if (!TextUtils.isEmpty(list2.get(i).id)) {
                        applyuserjson.append(list2.get(i).id + ",");
                    }
                }
            }
            if (applyuserjson.length() > 0 && applyuserjson.charAt(applyuserjson.length() - 1) == ',') {
                applyuserjson.deleteCharAt(applyuserjson.length() - 1);
            }
            params.put("applyuserjson", applyuserjson.toString());
        } else {
            // Server path: the approver ids are joined with commas, giving an empty string when
            // there are none.
            StringBuilder applyuserjson = new StringBuilder("");
            if (userJsonList.size() == 1) {
                applyuserjson.append(userJsonList.get(0).getUserid());
            } else if (userJsonList.size() > 1) {
                for (int i = 0; i < userJsonList.size(); i++) {
                    if (i == userJsonList.size() - 1) {
                        applyuserjson.append(userJsonList.get(i).getUserid());
                    } else {
                        applyuserjson.append(userJsonList.get(i).getUserid() + ",");
                    }
                }
            }
            params.put("applyuserjson", applyuserjson.toString());
        }


        params.put("money", tvAllTotal.getText().toString());
        String name = "";
        String price = "";
        String num = "";
        String money = "";
        int count = 0;
        // Each column is joined with commas in row order and count tracks i, so two rows named pen
        // and ink give "pen,ink", and prices, numbers and totals line up by position.
        for (int i = 0; i < list.size(); i++) {
            Check_Goods_Item item = list.get(i);
            name += item.getName().getText().toString();
            price += item.getTvPrice().getText().toString();
            num += item.getNum().getText().toString();
            money += item.getTotal().getText().toString();
            if (count < list.size() - 1) {
                name += ",";
                price += ",";
                num += ",";
                money += ",";
            }
            count++;
        }
        params.put("goodsname", name);
        params.put("goodsnum", num);
        params.put("price", price);
        params.put("totalmoney", money);
        Clog.log("名称:" + name + " 单价：" + price + " 数量：" + num + " 总计：" + money);
        loadingShow.show();

        //判断是否有图片上传
        int count1 = hasPhotoCount();
        if (count1 > 0) {
            BackPost backPost = new BackPost();
            backPost.execute(0);
        }
    }

    /**
     * Attaching files happens in doInBackground on a worker thread, and the request is sent from
     * onPostExecute on the main thread.
     */
    public class BackPost extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params1) {
            for (int i = 0; i < postImgArr.size(); i++) {
                if (i < 4) {
                    // Only the first four photos are attached, as file1 to file4, and any whose
                    // path is three characters or shorter is skipped.
                    if (postImgArr.get(i).getPath().length() > 3) {
                        params.put("file" + (i + 1), new File(postImgArr.get(i).getPath()));
                        Clog.log("测试图片：file" + (i + 1) + "  " + new File(postImgArr.get(i).getPath()));
                    }
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The current time and ramdom are passed with params to PostUtil.postDefultStr before
            // the request goes out, and each request URL gets a new random "n" value.
            PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), ramdom, Check_Fix_Goods_Activity.this);
            Core.getKJHttp().post(App.siteUrl + "appApplyControllerNewAnd/addOtherApply.action?n=" + Math.random(), params, postback);
        }

    }

    private HttpCallBack postback = new HttpCallBack() {

        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "appApplyControllerNew/addOtherApply.action" + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            // Status "0" means success: the screen returns a result with "ischange" set to "0" and
            // finishes. Any other status shows the server's "msg", and an unparsable body is only
            // logged.
            loadingShow.hide();
            Clog.log("添加结果：" + t);
            JSONObject object;
            try {
                object = new JSONObject(t);
                if ("0".equals(object.optString("status"))) {
                    Ctoast.show("添加成功", Toast.LENGTH_SHORT);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("ischange", "0");
                    intent.putExtras(bundle);
                    setResult(0, intent);
                    finish();
                } else {
                    Ctoast.show(object.optString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // A network failure closes the loading dialog and shows the generic network error
            // toast.
            super.onFailure(errorNo, strMsg);
            loadingShow.dismiss();
            Ctoast.showNetWrong();
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog and drops any pending messages on mHandler when the screen is
        // destroyed.
        loadingShow.dismiss();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Draws one row per list2 slot, labelled with its 1-based position. The add icon appears only
     * on the last row, and the divider line is hidden when only one slot exists.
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
            VH viewHolder = (VH) holder;
            // Position 0 is labelled approver 1, and so on.
            viewHolder.tv_approved_name.setText("审批人" + (position + 1) + "：");
            viewHolder.tv_approved_people_name.setText(list2.get(position).name);
            if (list2.size() == 1) {
                viewHolder.view_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
            if ((position + 1) == list2.size()) {
                viewHolder.img_add.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_add.setVisibility(View.INVISIBLE);
            }
            // Handlers capture the position at bind time; every change to list2 calls
            // notifyDataSetChanged, which rebinds all rows with fresh positions.
            viewHolder.img_add.setOnClickListener(new MyClick(position));
            viewHolder.img_delete.setOnClickListener(new MyDelete(position));
            viewHolder.tv_approved_people_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records which slot is being filled before the contact picker opens, so the
                    // result can be written into that slot.
                    chooseIndex = position;
                    ChoosePeopleActivity.launch(Check_Fix_Goods_Activity.this, false, "选择联系人");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list2.size();
        }

        /**
         * ButterKnife fills these fields from the inflated row view in the constructor.
         */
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

        class MyClick implements View.OnClickListener {
            int index;

            public MyClick(int index) {
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                // Appends an empty slot while fewer than four exist; a tap at four slots does
                // nothing.
                if (list2.size() < 4) {
                    list2.add(new ApprovedPeopleListBean("", ""));
                    ApprovedPeopleAdapter.this.notifyDataSetChanged();
                }
            }
        }

        class MyDelete implements View.OnClickListener {
            int index;

            public MyDelete(int index) {
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                // Removes the slot at its bound position unless it is the only one left, so at
                // least one slot always remains.
                if (list2.size() != 1) {
                    list2.remove(index);
                    ApprovedPeopleAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }
}
