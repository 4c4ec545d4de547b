/*
 * Runs a form that submits a contract-signing request. The user picks a contract type, fills the
 * panel that type shows, attaches photos, writes a remark and names approvers; sendData then posts
 * the fields and files in one upload. On the address panel, choices cascade: a city fetches
 * stores, a store fetches the auto1 list, an auto1 pick fetches the auto2 list, and an auto2 pick
 * sets menpaiId and housingtype. Each step clears the ids and text below it. Approvers come either
 * from a default list fetched at start and shown as heads, or from hand-picked rows in the list
 * field, shown through ApprovedPeopleAdapter.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.CustomerPhotoPicker;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.common.custom.CustomSpinner;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.bean.ApprovedPeopleBean;
import net.quavaro.hosting.home.bean.ApprovedPeopleListBean;
import net.quavaro.hosting.home.bean.MenpaiListBean;
import net.quavaro.hosting.home.bean.StoreListBean;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.home.bean.WuyeListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.FullyLinearLayoutManager;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.workdialog.ChoosePeopleActivity;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.User;

public class ContractSingningActivity extends ActivityBase implements CustomSpinner.onSpinnerListener {
    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.tv_laodong)
    TextView tvLaodong;
    @BindView(R.id.tv_zuke)
    TextView tvZuke;
    @BindView(R.id.tv_fangdong)
    TextView tvFangdong;
    @BindView(R.id.tv_zhuangxiu)
    TextView tvZhuangxiu;
    @BindView(R.id.addImage1)
    LinearLayout addImage1;
    /**
     * These spinners are not bound by ButterKnife: initViews creates them, so they stay null until
     * it runs. resetType, resetCity and resetStore all call into them and rely on that order.
     */
    CustomSpinner type;
    CustomSpinner store1;
    /**
     * The resetType loop leaves this as the last dictionary entry's value. After that it changes
     * only in the type spinner's listener, and it is sent as type in sendData.
     */
    String typeId;
    CustomSpinner city1;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_wuye)
    LinearLayout llWuye;
    @BindView(R.id.auto1)
    AutoCompleteTextView auto1;
    @BindView(R.id.auto2)
    AutoCompleteTextView auto2;
    @BindView(R.id.edt_menpai)
    CustomInput edtMenpai;
    @BindView(R.id.edt_name)
    CustomInput edtName;
    @BindView(R.id.mark)
    CustomInput mark;


    /**
     * Parallel lists: index i of typeArr1 is the label shown and index i of typeArrValue1 the
     * value kept. They are refilled in place, and the spinner built from them is then notified.
     */
    private ArrayList<String> typeArrValue1 = new ArrayList<String>();
    private ArrayList<String> typeArr1 = new ArrayList<String>();

    /**
     * Same label/value pairing for the city spinner and, below, for the store spinner.
     */
    private ArrayList<String> cityArrValue1 = new ArrayList<String>();
    private ArrayList<String> cityArr1 = new ArrayList<String>();
    private ArrayList<String> storeArrValue1 = new ArrayList<String>();
    private ArrayList<String> storeArr1 = new ArrayList<String>();
    private CustomerPhotoPicker photoPicker1;
    private ArrayAdapter<String> wuyeArryAdapter;
    private ArrayAdapter<String> menpaiArryAdapter;

    /**
     * Ids of the current cascade choices. An empty string means nothing is chosen, and every
     * upstream change resets the ids below it.
     */
    private String cityId = "";
    private String storeId = "";
    private String wuyeText = "";
    private String name = "";
    private String wuyeId = "";
    private String menpaiId = "";
    /**
     * Taken from the picked auto2 item together with menpaiId and cleared together with it, so
     * both always describe the same pick.
     */
    private String housingtype = "";


    /**
     * Beans behind the auto1 and auto2 dropdowns. Each successful fetch replaces their whole
     * contents.
     */
    private ArrayList<WuyeListBean.AddrsBean> wuyeList = new ArrayList<>();
    private ArrayList<MenpaiListBean.HouseNumbersBean> menpaiList = new ArrayList<>();
    private ApprovedPeopleAdapter peopleAdapter;
    private TextView tv_tip;
    private RecyclerView recyclerView_people;
    /**
     * Hand-picked approver rows, which are the data of ApprovedPeopleAdapter. The list starts with
     * one empty row, and the adapter keeps it between one and four rows.
     */
    private List<ApprovedPeopleListBean> list = new ArrayList<>();
    /**
     * The row that a result with request code 15 fills. It is set when a row's name is tapped.
     */
    private int chooseIndex = 0;
    private ApprovedHeadAdapter headAdapter;
    private RecyclerView recyclerView;
    private LinearLayout ll_sawtooth;
    /**
     * Default approvers from getApprovedPeople. userJsonList supplies the ids sent when the head
     * list is shown, and mSelectPeoples holds the same people as User objects.
     */
    private ArrayList<UserJson> userJsonList = new ArrayList<>();
    private ArrayList<User> mSelectPeoples = new ArrayList<>();
    private Adapter_AutoCompleteTextView adapter;
    private Adapter_AutoCompleteTextView_HouseNum adapter_housenum;
    /**
     * Views that sendData paints red when they fail a check. The list is cleared at the start of
     * each check.
     */
    private  ArrayList<View> listError = new ArrayList<>();
    /**
     * Names of the current auto1 and auto2 items. searchText uses them so that only typed text
     * matching a listed name exactly is accepted. They are reset to empty arrays whenever an
     * upstream choice changes.
     */
    private String[] autoString1;
    private String[] autoString2;
    private Bundle bundle;
    @BindView(R.id.edt_contract_name)
    CustomInput edtContractName;
    /**
     * Value sent as usernameone: the contract-name input, the employee-name input, or an empty
     * string when the address panel is in use.
     */
    private String usernameone="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_singing);
        ButterKnife.bind(this);
        // Extras of the launching intent. Their id is sent as applyMenuid and as applymenuid, so
        // the activity expects to be started with extras that carry it.
        bundle=getIntent().getExtras();
        initPeople();
        initViews();
        // Must run after initViews, which creates the type spinner this method fills.
        resetType();
    }

    /**
     * Sets up the hand-picked approver list with one empty row, so the adapter always has a row to
     * bind. Nested scrolling is turned off on the list.
     */
    private void initPeople() {
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        recyclerView_people = (RecyclerView) findViewById(R.id.recyclerView_people);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_people.setLayoutManager(manager);
        recyclerView_people.setNestedScrollingEnabled(false);
        list.add(new ApprovedPeopleListBean("", ""));
        peopleAdapter = new ApprovedPeopleAdapter((Context) this);
        recyclerView_people.setAdapter(peopleAdapter);
    }

    /**
     * Builds the three spinners and the photo picker and wires the auto1 and auto2 listeners. It
     * then starts on the address panel with the tab for the label tv_zuke stands for highlighted.
     * Finally it loads the cities, which start the address cascade, and fetches the default
     * approvers.
     */
    private void initViews() {
        ll_sawtooth = (LinearLayout) findViewById(R.id.ll_sawtooth);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        type = new CustomSpinner(ContractSingningActivity.this, R.id.type, this, typeArr1, typeArrValue1, "type");
        city1 = new CustomSpinner(this, R.id.city1, this, cityArr1, cityArrValue1, "city");
        store1 = new CustomSpinner(this, R.id.store1, this, storeArr1, storeArrValue1, "store");

        photoPicker1 = new CustomerPhotoPicker(R.mipmap.img_contract_sign_default_camera, this, 8, new int[]{R.dimen.padding10, R.dimen.padding10});
        addImage1.addView(photoPicker1.getView());

        auto1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to auto1 empties auto2. That in turn runs auto2's watcher, which
                // clears menpaiId and housingtype, so an auto2 pick never outlives the auto1 text
                // it was made under.
                auto2.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        auto1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, text that is empty or is not an exact name in autoString1 is
                // rejected. A dialog opens and both fields are cleared, so only a listed name can
                // stay in auto1.
                if (!hasFocus && (!searchText(auto1.getText().toString(), autoString1) || auto1.getText().toString().equals(""))) {
                    DialogUtils.normalDialog(ContractSingningActivity.this, null, "物业地址填写错误", "", "重新填写", new OnSelectedListenner() {
                        @Override
                        public void positive() {

                        }

                        // This dialog callback puts the focus back on auto1 for another try.
                        @Override
                        public void nagetive() {
                            auto1.requestFocus();
                        }
                    });
                    auto1.setText("");
                    auto2.setText("");
                }
            }
        });

        auto1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Earlier auto2 data is dropped before the new auto2 list is requested, so names
                // from the previous address cannot pass validation.
                menpaiId = "";
                housingtype = "";
                auto2.setText("");
                autoString2 = new String[]{};
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // The id comes from adapter, the one getWuye set on auto1. getMenpai then sends it
                // as propertyAdrr.
                wuyeId = ((WuyeListBean.AddrsBean) adapter.getItem(position)).getAddrId();
                //获取门牌列表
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
                // A dropdown pick puts the chosen text into auto2 before this listener runs. The
                // watcher's reset therefore happens first, and the values set here survive.
                menpaiId = ((MenpaiListBean.HouseNumbersBean) adapter_housenum.getItem(position)).getAddrId();
                housingtype = ((MenpaiListBean.HouseNumbersBean) adapter_housenum.getItem(position)).getHousingtype();
            }
        });
        // Initial state shows only the address panel, matching the tab highlighted just below.
        llWuye.setVisibility(View.VISIBLE);
        llName.setVisibility(View.GONE);
        llContract.setVisibility(View.GONE);
        resetCity();
        checkFaster("租客合同");
        getApprovedPeople();
    }

    /**
     * Fetches the default approvers for the company, the launching id and the user's work store. A
     * non-empty userjson list shows the horizontal head list and hides the hand-picked rows and
     * tip. An empty or missing list does the reverse, and sendData then requires and sends
     * hand-picked approvers. The loading dialog closes on both outcomes; on error the visibility
     * stays as the layout set it.
     */
    private void getApprovedPeople() {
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
                        if (result.getUserjson() != null && result.getUserjson().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_sawtooth.setVisibility(View.VISIBLE);
                            recyclerView_people.setVisibility(View.GONE);
                            tv_tip.setVisibility(View.GONE);
                            LinearLayoutManager manager = new LinearLayoutManager(ContractSingningActivity.this);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(manager);

                            // Cleared first so that a repeated call replaces earlier results
                            // instead of appending to them.
                            userJsonList.clear();
                            mSelectPeoples.clear();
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
                            headAdapter = new ApprovedHeadAdapter(userJsonList, ContractSingningActivity.this, ContractSingningActivity.this);
                            recyclerView.setAdapter(headAdapter);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            ll_sawtooth.setVisibility(View.GONE);
                            recyclerView_people.setVisibility(View.VISIBLE);
                            tv_tip.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), bundle.getString("id"),
                        Find_User_Company_Utils.FindUser().getWorkstoreid()},
                "companyid", "applyMenuid", "store");
    }

    /**
     * Tests whether matchStr is in autoString, exact and case-sensitive. An empty array gives
     * false: searchText("", new String[]{}) is false, so an unloaded list rejects every text.
     */
    private boolean searchText(String matchStr, String[] autoString) {
        Set<String> set = new HashSet<String>(Arrays.asList(autoString));
        return set.contains(matchStr);
    }

    /**
     * Reloads the type spinner from the contractType dictionary. It installs a listener that
     * records the chosen value and switches the panel through simpleCheck with that item's label.
     */
    private void resetType() {
        typeArr1.clear();
        typeArrValue1.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("contractType");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity storeEntity = tmpDicArr.get(i);
            // Overwritten on each pass: with values a, b and c, typeId ends as c until the spinner
            // reports a choice.
            typeId = storeEntity.getDivalue();
            typeArr1.add(storeEntity.getDiname());
            typeArrValue1.add(storeEntity.getDivalue());
        }
        type.notifyDataSetChanged();
        type.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeId = typeArrValue1.get(position);
                simpleCheck(typeArr1.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Switches between the three input panels by label. The label tv_laodong sends shows llName,
     * the label 其他合同 shows llContract, and any other label shows llWuye and reloads the cities,
     * which restarts the address cascade. sendData validates whichever panel is visible, so this
     * choice also decides which checks run. typeId is not set here.
     */
    private void simpleCheck(String name) {
        if (name.equals("劳动合同")) {
            llWuye.setVisibility(View.GONE);
            llName.setVisibility(View.VISIBLE);
            llContract.setVisibility(View.GONE);

        } else if (name.equals("其他合同")) {
            llWuye.setVisibility(View.GONE);
            llName.setVisibility(View.GONE);
            llContract.setVisibility(View.VISIBLE);
        } else {
            llWuye.setVisibility(View.VISIBLE);
            llName.setVisibility(View.GONE);
            llContract.setVisibility(View.GONE);
            resetCity();
        }

        type.show(name);
        checkFaster(name);
    }

    /**
     * Refills the city lists from the city dictionary and installs a listener. On each choice it
     * clears all store, auto1 and auto2 state before fetching the stores of the new city.
     */
    private void resetCity() {
        cityArr1.clear();
        cityArrValue1.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("city");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity storeEntity = tmpDicArr.get(i);
            // Ends as the last city's value, so a getStore call made before any choice would ask
            // for that city.
            cityId = storeEntity.getDivalue();
            cityArr1.add(storeEntity.getDiname());
            cityArrValue1.add(storeEntity.getDivalue());
        }
        city1.notifyDataSetChanged();
        city1.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cityId = cityArrValue1.get(position);
                menpaiId = "";
                housingtype = "";
                autoString2 = new String[]{};
                if (menpaiArryAdapter != null) {
                    menpaiArryAdapter.notifyDataSetChanged();
                }
                wuyeId = "";
                autoString1 = new String[]{};
                if (wuyeArryAdapter != null) {
                    wuyeArryAdapter.notifyDataSetChanged();
                }
                // The store lists are emptied at once so the old city's stores are not offered
                // while getStore is pending.
                storeId = "";
                storeArr1.clear();
                storeArrValue1.clear();
                if (store1 != null) {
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
     * Asks for the stores of cityId in the user's company. Status 0 refills the store spinner, any
     * other status shows the server's message, and a failed call shows the network toast with the
     * old lists left empty.
     */
    private void getStore() {
        new BaseRequest<StoreListBean>().send(new TypeToken<StoreListBean>() {
                }, Config.GETSTORE, "",
                new BaseRequest.ResultCallback<StoreListBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(StoreListBean result) {
                        if (result.getStatus() == 0) {
                            resetStore(result.getCitys());
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                },
                new String[]{cityId, Find_User_Company_Utils.FindUser().getCompanyid()},
                "id", "companyid");
    }

    /**
     * Refills the store spinner from the fetched list. After the loop storeId holds the last
     * store's id: stores with ids 3 and 7 leave "7" until the listener below records a choice.
     */
    private void resetStore(List<StoreListBean.CitysBean> citys) {
        storeArr1.clear();
        storeArrValue1.clear();
        for (StoreListBean.CitysBean bean : citys) {
            storeId = bean.getId();
            storeArr1.add(bean.getName());
            storeArrValue1.add(bean.getId());
        }

        store1.notifyDataSetChanged();
        store1.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new store clears auto1, auto2 and both their ids, then loads the auto1 list
                // for this store.
                storeId = storeArrValue1.get(position);
                menpaiId = "";
                housingtype = "";
                auto2.setText("");
                autoString2 = new String[]{};
                if (menpaiArryAdapter != null) {
                    menpaiArryAdapter.notifyDataSetChanged();
                }
                wuyeId = "";
                autoString1 = new String[]{};
                auto1.setText("");
                if (wuyeArryAdapter != null) {
                    wuyeArryAdapter.notifyDataSetChanged();
                }
                //获取物业地址列表
                getWuye();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Loads the auto1 items for storeId. On status 0, wuyeList and autoString1 are rebuilt from
     * the same result, so index i of one matches index i of the other, and a new adapter is set on
     * auto1.
     */
    private void getWuye() {
        new BaseRequest<WuyeListBean>().send(new TypeToken<WuyeListBean>() {
                }, Config.GETADDRESS, "",
                new BaseRequest.ResultCallback<WuyeListBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(WuyeListBean result) {
                        if (result.getStatus() == 0) {
                            wuyeList.clear();
                            wuyeList.addAll(result.getAddrs());
                            autoString1 = new String[result.getAddrs().size()];
                            for (int i = 0; i < result.getAddrs().size(); i++) {
                                autoString1[i] = result.getAddrs().get(i).getAddrName();
                            }

                            adapter = new Adapter_AutoCompleteTextView(
                                    wuyeList, ContractSingningActivity.this);
                            auto1.setAdapter(adapter);
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                },
                new String[]{storeId, Find_User_Company_Utils.FindUser().getCompanyid()},
                "id", "companyid");
    }

    /**
     * Loads the auto2 items for wuyeId within storeId, and rebuilds menpaiList, the autoString2
     * names used for validation, and auto2's adapter. It needs wuyeId, so it is only called from
     * an auto1 pick.
     */
    private void getMenpai() {
        new BaseRequest<MenpaiListBean>().send(new TypeToken<MenpaiListBean>() {
                }, Config.GETHOUSENUMBER, "",
                new BaseRequest.ResultCallback<MenpaiListBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(MenpaiListBean result) {
                        if (result.getStatus() == 0) {
                            menpaiList.clear();
                            menpaiList.addAll(result.getHouseNumbers());
                            autoString2 = new String[result.getHouseNumbers().size()];
                            for (int i = 0; i < result.getHouseNumbers().size(); i++) {
                                autoString2[i] = result.getHouseNumbers().get(i).getAddrName();
                            }
                            adapter_housenum = new Adapter_AutoCompleteTextView_HouseNum(menpaiList, ContractSingningActivity.this);
                            auto2.setAdapter(adapter_housenum);
                            if (adapter_housenum != null) {
                                adapter_housenum.notifyDataSetChanged();
                            }
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                },
                new String[]{wuyeId, Find_User_Company_Utils.FindUser().getCompanyid(), storeId},
                "propertyAdrr", "companyid", "store");
    }

    /**
     * Gives the tab whose label equals name a blue background and text, and greys the other three.
     * Any other label, such as 其他合同, greys all four.
     */
    private void checkFaster(String name) {
        if (name.equals("劳动合同")) {
            tvLaodong.setBackgroundResource(R.drawable.blue_small_round_blank);
            tvLaodong.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
            tvZuke.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvZuke.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvFangdong.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvFangdong.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvZhuangxiu.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvZhuangxiu.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        } else if (name.equals("租客合同")) {
            tvLaodong.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvLaodong.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvZuke.setBackgroundResource(R.drawable.blue_small_round_blank);
            tvZuke.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
            tvFangdong.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvFangdong.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvZhuangxiu.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvZhuangxiu.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        } else if (name.equals("装修合同")) {
            tvLaodong.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvLaodong.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvZuke.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvZuke.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvFangdong.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvFangdong.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvZhuangxiu.setBackgroundResource(R.drawable.blue_small_round_blank);
            tvZhuangxiu.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
        } else if (name.equals("房东合同")) {
            tvLaodong.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvLaodong.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvZuke.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvZuke.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvFangdong.setBackgroundResource(R.drawable.blue_small_round_blank);
            tvFangdong.setTextColor(getResources().getColor(R.color.light_bule_backgroud));
            tvZhuangxiu.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvZhuangxiu.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        } else {
            tvLaodong.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvLaodong.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvZuke.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvZuke.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvFangdong.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvFangdong.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
            tvZhuangxiu.setBackgroundResource(R.drawable.grey_small_round_blank);
            tvZhuangxiu.setTextColor(getResources().getColor(R.color.decoration_txt_grey));
        }
    }

    /**
     * Codes 11, 22 and 1001 are handed to the photo picker, but only when the result is RESULT_OK.
     * Code 15 is handled whenever data is present, with any result code, and places the returned
     * TaskManEntity in row chooseIndex.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                    photoPicker1.setResult(11, data);
                    break;

                case 22:
                    photoPicker1.setResult(22, data);
                    break;

                case 1001:
                    photoPicker1.setResult(1001, data);
                    break;

                default:
                    break;
            }
        }
        if (data != null) {
            switch (requestCode) {
                case 15:
                    TaskManEntity peopless = data.getParcelableExtra("extra_result");
                    boolean isAdd = false;
                    // Looks for the returned id in every row, including the row being replaced.
                    // With ids ["5", ""] and a returned id "5", isAdd becomes true and the toast
                    // shows.
                    for (int i = 0; i < list.size(); i++) {
                        if (peopless.getId().equals(list.get(i).id)) {
                            isAdd = true;
                            break;
                        } else {
                            isAdd = false;
                        }
                    }
                    if (isAdd) {
                        Ctoast.show("该审批人已添加", Toast.LENGTH_SHORT);
                    } else {
                        // Only the chosen row changes; a duplicate leaves every row as it was.
                        list.get(chooseIndex).id = peopless.getId();
                        list.get(chooseIndex).name = peopless.getRealname();
                        peopleAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Required by onSpinnerListener and does nothing here. Choices are handled by the
     * item-selected listeners set on each spinner.
     */
    @Override
    public void onSpinnerClick(String skind, String svalue) {

    }

    /**
     * Each of the four tabs goes through simpleCheck with the label it stands for, so panel,
     * highlight and cascade reset stay consistent. commit runs sendData.
     */
    @OnClick({R.id.backbtn, R.id.tv_zuke, R.id.tv_fangdong, R.id.tv_zhuangxiu, R.id.tv_laodong, R.id.commit})
    public void onClickButter(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
                finish();
                break;
            case R.id.tv_zuke:
                simpleCheck("租客合同");
                break;
            case R.id.tv_fangdong:
                simpleCheck("房东合同");
                break;
            case R.id.tv_zhuangxiu:
                simpleCheck("装修合同");
                break;
            case R.id.tv_laodong:
                simpleCheck("劳动合同");
                break;
            case R.id.commit:
                sendData();
                break;
        }
    }

    /**
     * Validates the visible panel, then requires a remark, then, while the hand-picked rows are
     * shown, requires at least one chosen approver. Only after all three checks are the photos and
     * approver ids gathered and posted. Each failed check shows a toast and returns without
     * sending a request.
     */
    private void sendData() {
        if (llWuye.getVisibility() == View.VISIBLE) {
            usernameone = "";
            // Both fields must match a fetched name exactly. The menpaiId check then demands that
            // auto2 was filled by a dropdown pick, since typing clears the id.
            if (auto1.getText().toString().equals("") || !searchText(auto1.getText().toString(), autoString1)) {
                Ctoast.show("物业地址填写错误", Toast.LENGTH_SHORT);
                return;
            } else if (!searchText(auto2.getText().toString(), autoString2)) {
                Ctoast.show("门牌号填写错误", Toast.LENGTH_SHORT);
                return;
            } else if (TextUtils.isEmpty(menpaiId)) {
                Ctoast.show("请选择门牌号", Toast.LENGTH_SHORT);
                return;
            }
        } else if (llContract.getVisibility() == View.VISIBLE) {
            // The trimmed contract name becomes usernameone.
            usernameone=edtContractName.getText().toString().trim();
            if (TextUtils.isEmpty(edtContractName.getText().toString().trim())) {
                Ctoast.show("请输入合同命名", Toast.LENGTH_SHORT);
                edtContractName.requestFocus();
                edtContractName.setSelection(edtContractName.getText().length());
                return;
            }
        } else if (llName.getVisibility() == View.VISIBLE) {
            // The trimmed employee name becomes usernameone.
            usernameone=edtName.getText().toString().trim();
            if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
                Ctoast.show("请输入员工姓名", Toast.LENGTH_SHORT);
                edtName.requestFocus();
                edtName.setSelection(edtName.getText().length());
                return;
            }
        }

        // An empty or blank remark skips everything below and falls through to the toast at the
        // end.
        if (!TextUtils.isEmpty(mark.getText().toString().trim())) {
            listError.clear();
            // approvers picked by hand are only required when no default approvers were returned
            if (recyclerView_people.getVisibility() == View.VISIBLE) {
                boolean noAdd = true;
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(list.get(i).id)) {
                        continue;
                    } else {
                        noAdd = false;
                        break;
                    }
                }
                if (noAdd) {
                    listError.add(recyclerView_people);
                }
            }
            for (int i = 0; i < listError.size(); i++) {
                // Painting happens before the count check, so the unfilled approver list is
                // already marked red when the toast appears.
                listError.get(i).setBackgroundResource(R.drawable.post_input_red);
            }

            if (listError.size() > 0) {
                Ctoast.show("请选择审批人", Toast.LENGTH_LONG);
            } else {
                String[] filekeyArr1;
                File[] fileArr1;

                List<File> fileList = new ArrayList<File>();
                List<String> filekeyList = new ArrayList<String>();
                // Entries equal to "add" are skipped, so only real paths become files.
                ArrayList<String> images1 = photoPicker1.getImageList();
                if (images1 != null) {
                    List<File> fileList1 = new ArrayList<File>();
                    for (int i = 0; i < images1.size(); i++) {
                        if (!"add".equals(images1.get(i))) {
                            File file;
                            file = new File(images1.get(i));
                            fileList1.add(file);
                        }
                    }
                    fileList.addAll(fileList1);
                    // Keys are numbered from 1 over all gathered files. Photos p1 and p2 with an
                    // "add" entry between them give file1 and file2.
                    for (int ik = 0; ik < fileList.size(); ik++) {
                        filekeyList.add("file" + (ik + 1));
                    }
                }

                fileArr1 = new File[fileList.size()];
                filekeyArr1 = new String[fileList.size()];
                for (int j = 0; j < fileList.size(); j++) {
                    fileArr1[j] = fileList.get(j);
                    filekeyArr1[j] = filekeyList.get(j);
                }

                String applyuser;
                // Joins the non-empty row ids with commas. Ids ["3", "", "7"] build "3," and then
                // "7", giving "3,7"; a single row sends its id, or an empty string.
                if (recyclerView_people.getVisibility() == View.VISIBLE) {
                    StringBuilder applyuserjson = new StringBuilder("");
                    for (int i = 0; i < list.size(); i++) {
                        if (list.size() == 1) {//只有一个，直接取
                            if (!TextUtils.isEmpty(list.get(0).id)) {
                                applyuserjson.append(list.get(i).id);
                            }
                            break;
                        } else if (i == list.size() - 1) {//最后一个不需要拼接
                            if (!TextUtils.isEmpty(list.get(i).id)) {
                                applyuserjson.append(list.get(i).id);
                            }
                        } else {
                            if (!TextUtils.isEmpty(list.get(i).id)) {
                                applyuserjson.append((list.get(i).id + ","));
                            }
                        }
                    }
                    // Drops a trailing comma left when the last row is empty: ids ["3", "7", ""]
                    // build "3,7," and become "3,7".
                    if (applyuserjson.length() > 0 && applyuserjson.charAt(applyuserjson.length() - 1) == ',') {
                        applyuserjson.setLength(applyuserjson.length() - 1);
                    }
                    applyuser = applyuserjson.toString();
                } else {
                    // With the head list shown, every default approver's id is sent in order. Ids
                    // 4 and 9 give "4,9", and an empty list gives an empty string.
                    StringBuilder applyuserjson = new StringBuilder("");
                    if (userJsonList.size() == 1) {
                        applyuserjson.append(userJsonList.get(0).getUserid());
                    } else if (userJsonList.size() > 1) {
                        for (int i = 0; i < userJsonList.size(); i++) {
                            if (i == (userJsonList.size() - 1)) {//最后一个不需要拼接
                                applyuserjson.append(userJsonList.get(i).getUserid());
                            } else {
                                applyuserjson.append((userJsonList.get(i).getUserid() + ","));
                            }
                        }
                    }
                    applyuser = applyuserjson.toString();
                }

                loadingShow.show();
                // The eleven values below pair by position with the eleven keys after them. An
                // added field needs both lists changed at the same index.
                new BaseRequest<CommonBean>().sendFile(new TypeToken<CommonBean>() {
                        }, Config.ADD_CONTRACTSIGN, "",
                        new BaseRequest.ResultCallback<CommonBean>() {
                            @Override
                            public void onError(String e) {
                                loadingShow.dismiss();
                                Ctoast.showNetWrong();
                            }

                            @Override
                            public void onResult(CommonBean result) {
                                loadingShow.dismiss();
                                // On status 0 the result intent carries ischange "0" before the
                                // activity closes. Any other status keeps the form open and shows
                                // the server's message.
                                if (result.getStatus() == 0) {
                                    Ctoast.show("提交成功", Toast.LENGTH_SHORT);
                                    Intent intent=new Intent();
                                    Bundle bundle=new Bundle();
                                    bundle.putString("ischange","0");
                                    intent.putExtras(bundle);
                                    setResult(0,intent);
                                    finish();
                                } else {
                                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        },
                        fileArr1, filekeyArr1, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(),
                                storeId, Find_User_Company_Utils.FindUser().getUserid(),
                                Find_User_Company_Utils.FindUser().getRealname(), typeId, mark.getText().toString().trim(),
                                applyuser, menpaiId, housingtype, bundle.getString("id"),usernameone},
                        "companyid", "store", "appliyuserid", "loginname", "type", "cause", "applyuserjson",
                        "housingid", "housingtype", "applymenuid", "usernameone");
            }
        } else {
            Ctoast.show("请填写备注", Toast.LENGTH_SHORT);
            mark.requestFocus();
            mark.setSelection(mark.getText().length());
        }
    }

    /**
     * Shows the list field as numbered approver rows. The last row carries the add icon, which
     * appends an empty row up to four rows. Each row's delete icon removes that row unless it is
     * the only one. Tapping a name records chooseIndex and opens ChoosePeopleActivity.
     */
    public class ApprovedPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private LayoutInflater inflater;

        public ApprovedPeopleAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(inflater.inflate(R.layout.item_approved_people, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VH viewHolder = (VH) holder;
            // Labels are numbered from 1, so position 0 shows 审批人1：.
            viewHolder.tv_approved_name.setText("审批人" + (position + 1) + "：");
            viewHolder.tv_approved_people_name.setText(list.get(position).name);

            // The divider is hidden when only one row exists.
            if (list.size() == 1) {
                viewHolder.view_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
            // Only the last row shows the add icon; the others keep their space with INVISIBLE.
            if (position + 1 == list.size()) {
                viewHolder.img_add.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_add.setVisibility(View.INVISIBLE);
            }
            viewHolder.img_add.setOnClickListener(new MyClick(position));
            viewHolder.img_delete.setOnClickListener(new MyDelete(position));
            viewHolder.tv_approved_people_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index is kept in the activity so the pick that comes back later
                    // lands in this row.
                    chooseIndex = position;

                    ChoosePeopleActivity.launch(ContractSingningActivity.this,
                            false, "选择联系人");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Appends an empty row while there are fewer than four. Four rows is the cap, and further
         * taps do nothing.
         */
        class MyClick implements View.OnClickListener {
            int index;

            public MyClick(int index) {
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                if (list.size() < 4) {
                    list.add(new ApprovedPeopleListBean("", ""));
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Removes the row whose index was captured at bind time. notifyDataSetChanged rebinds
         * every row, so each row's captured index matches the list again. The last remaining row
         * is never removed.
         */
        class MyDelete implements View.OnClickListener {
            int index;

            public MyDelete(int index) {
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                if (list.size() != 1) {
                    list.remove(index);
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Holds one row's views, bound by ButterKnife from item_approved_people.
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
    }
}
