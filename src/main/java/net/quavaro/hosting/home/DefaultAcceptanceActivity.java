/*
 * Collects and submits a request tied to one dwelling: cascading pickers narrow city, then store,
 * then address, then house number and sometimes room, each list fetched from the server using the
 * id chosen one level up. Two photo pickers, an optional audio clip and a set of approvers are
 * gathered alongside. The id fields (cityId, storeId, wuyeId, menpaiId, housingtype, roomid) are
 * shared state, and each level's selection clears everything below it. sendData checks the typed
 * text against the last loaded name arrays and posts ids, text, approvers and files in one
 * multipart request. An audio pick is resolved to a File, decoded on a worker thread, drawn as a
 * waveform and played from the start, with a Handler loop moving the play cursor.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import java.io.IOException;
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
import net.quavaro.hosting.common.recorder.utils.MyAudioPlayer;
import net.quavaro.hosting.common.recorder.utils.SoundFile;
import net.quavaro.hosting.common.recorder.view.WaveSurfaceView;
import net.quavaro.hosting.common.recorder.view.WaveformView;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.bean.ApprovedPeopleBean;
import net.quavaro.hosting.home.bean.ApprovedPeopleListBean;
import net.quavaro.hosting.home.bean.MenpaiListBean;
import net.quavaro.hosting.home.bean.RoomListBean;
import net.quavaro.hosting.home.bean.StoreListBean;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.home.bean.WuyeListBean;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.FullyLinearLayoutManager;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.workdialog.ChoosePeopleActivity;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.User;

/**
 * Registers as the spinners' listener, but onSpinnerClick is empty. Actual selections are handled
 * by the item-selected listeners that resetCity and resetStore attach to each spinner.
 */
public class DefaultAcceptanceActivity extends ActivityBase implements CustomSpinner.onSpinnerListener{
    @BindView(R.id.head)
    ComHeader head;
    /**
     * These two spinners are not bound by ButterKnife. initViews creates them from their view ids
     * and hands them the four name/value lists below.
     */
    CustomSpinner store1;
    CustomSpinner city1;
    @BindView(R.id.auto2)
    AutoCompleteTextView auto2;
    @BindView(R.id.auto1)
    AutoCompleteTextView auto1;
    @BindView(R.id.auto3)
    AutoCompleteTextView auto3;
    @BindView(R.id.addImage1)
    LinearLayout addImage1;
    @BindView(R.id.addImage2)
    LinearLayout addImage2;
    @BindView(R.id.mark)
    CustomInput mark;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.media)
    LinearLayout media;
    @BindView(R.id.addfollow_upload_iv)
    ImageView addfollowUploadIv;
    @BindView(R.id.addfollow_waveview)
    WaveformView addfollowWaveview;
    @BindView(R.id.addfollow_upload)
    LinearLayout addfollowUpload;
    @BindView(R.id.addfollow_play_iv)
    ImageView addfollowPlayIv;
    @BindView(R.id.addfollow_play_tv)
    TextView addfollowPlayTv;
    @BindView(R.id.addfollow_tv)
    TextView addfollowTv;
    @BindView(R.id.addfollow_play)
    LinearLayout addfollowPlay;
    @BindView(R.id.addfollow_wavesfv)
    WaveSurfaceView addfollowWavesfv;
    @BindView(R.id.ll_room)
    LinearLayout ll_room;
    /**
     * Null until loadFromFile has decoded a clip. The play button and the waveform touch handler
     * both test for null to decide whether any audio is loaded.
     */
    MyAudioPlayer audioPlayer;
    /**
     * Owns request codes 11, 22 and 1001 in onActivityResult; photoPicker2 owns 33, 44 and 1002.
     */
    CustomerPhotoPicker photoPicker1;
    CustomerPhotoPicker2 photoPicker2;
    private RecyclerView recyclerView,recyclerView_people;
    private LinearLayout ll_sawtooth;
    private TextView tv_tip;
    /**
     * Rows of the manual approver list. An empty id means no person is chosen yet. The list starts
     * with one blank row, MyClick grows it to at most four rows, and MyDelete never removes the
     * last row.
     */
    private List<ApprovedPeopleListBean> list = new ArrayList<ApprovedPeopleListBean>();
    private ApprovedHeadAdapter headAdapter;
    /**
     * Row whose name was last tapped. onActivityResult writes the chosen person into this row.
     */
    private int chooseIndex = 0;
    /**
     * Fixed approvers sent by the server. sendData joins their ids only when the manual list is
     * hidden.
     */
    private ArrayList<UserJson> userJsonList = new ArrayList<>();
    private ArrayList<User> mSelectPeoples = new ArrayList<>();
    /**
     * Extras of the launching intent. Its "id" value is sent as applyMenuid when loading approvers
     * and as applymenuid on submit.
     */
    private Bundle bundle;
    private ApprovedPeopleAdapter peopleAdapter;
    /**
     * Selection state, where an empty string means not chosen. A selection at one level clears the
     * ids below it, so a stale lower id is never sent with a new upper one.
     */
    private String cityId = "";
    private String storeId = "";
    private String wuyeText = "";
    private String name = "";
    private String wuyeId = "";//物业id
    private String menpaiId = "";//门牌号id
    private String housingtype = "";
    private String roomid = "";//房间id
    /**
     * Backing data of the address adapter. onItemClick reads the address id back through that
     * adapter by position.
     */
    private ArrayList<WuyeListBean.AddrsBean> wuyeList = new ArrayList<WuyeListBean.AddrsBean>();
    private Adapter_AutoCompleteTextView adapter;
    private Adapter_AutoCompleteTextView_HouseNum adapter_housenum;
    private Adapter_AutoCompleteTextView_RoomNum adapter_roomnum;
    private Message msg;
    private ArrayList<MenpaiListBean.HouseNumbersBean> menpaiList = new ArrayList<>();
    private ArrayList<RoomListBean.RoomNUmberBean> roomList = new ArrayList<>();

    /**
     * Parallel lists: the display name and the value at the same index describe one entry. The
     * spinners keep these references, so the lists are cleared and refilled in place and then
     * notified, never replaced.
     */
    private ArrayList<String> cityArrValue1 = new ArrayList<>();
    private ArrayList<String> cityArr1 = new ArrayList<>();
    private ArrayList<String> storeArrValue1 = new ArrayList<>();
    private ArrayList<String> storeArr1 = new ArrayList<>();
    /**
     * Names from the last successful address, house number and room loads. searchText tests typed
     * text against them, and an upper-level change resets the lower arrays to empty so no old name
     * still matches.
     */
    private String[] autoString1, autoString2,autoString3;
    private ArrayAdapter<String> wuyeArryAdapter,menpaiArryAdapter,roomArryAdapter;
    /**
     * After the first picker result this stays false for good. Only a first pick that returns no
     * data hides the waveform and label that importSound showed.
     */
    private boolean isfirst = true;//首次进入时是否点击音频选取选项
    /**
     * Request code for the audio chooser. onActivityResult uses it to tell the chooser's result
     * from approver and photo results.
     */
    private final int AUDIO_SOUND = 0x5D;
    SoundFile mSoundFile;
    File mFile;
    float mDensity;
    /**
     * Selected audio file. When it is non-null, sendData uploads it first under the key "file".
     */
    public File file = null;
    Thread mLoadSoundFileThread;
    /**
     * Set true when a decode starts and false in onDestroy. The loader thread checks it so that a
     * player built after the screen closed is released.
     */
    boolean mLoadingKeepGoing;
    private DisplayMetrics metrics;//获取屏幕信息
    //语音时长
    private int duretion;
    private String path;
    /**
     * The "what" of the first refresh message that onPlay sends. removeMessages(UPDATE_WAV)
     * targets that message.
     */
    private final int UPDATE_WAV = 100;
    /**
     * Each message refreshes the cursor and posts another message 10 ms later, so one message
     * starts a loop of about 100 redraws a second. onDestroy removes all pending messages on this
     * handler.
     */
    Handler updateTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateDisplay();
            updateTime.sendMessageDelayed(new Message(), 10);
        }
    };
    /**
     * Playback window in ms, set by onPlay. updateDisplay pauses playback once the position
     * reaches mPlayEndMsec.
     */
    private int mPlayStartMsec, mPlayEndMsec;

    /**
     * The order matters. ButterKnife must bind before any view field is used, and bundle must be
     * read before initViews, because getApprovedPeople reads bundle.getString("id").
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_acceptance);
        ButterKnife.bind(this);
        bundle = getIntent().getExtras();
        initPeople();
        initViews();
    }

    /**
     * Builds the manual approver list: a vertical list with nested scrolling turned off, so it
     * sizes inside the page. It is seeded with one blank row so one approver slot always shows.
     */
    private void initPeople() {
        ll_sawtooth = (LinearLayout) findViewById(R.id.ll_sawtooth);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        recyclerView_people = (RecyclerView) findViewById(R.id.recyclerView_people);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_people.setLayoutManager(manager);
        recyclerView_people.setNestedScrollingEnabled(false);
        list.add(new ApprovedPeopleListBean("",""));
        peopleAdapter = new ApprovedPeopleAdapter(this);
        recyclerView_people.setAdapter(peopleAdapter);
    }

    /**
     * Sets up the header, photo pickers and spinners, then wires the address, house number and
     * room fields. Finally it loads cities, prepares the waveform touch handler and requests
     * approvers from the server.
     */
    private void initViews() {
        head.init(this, "违约收房申请");
        // The room row stays hidden until a house number is picked whose housingtype is not
        // "housing".
        ll_room.setVisibility(View.GONE);
        photoPicker1 = new CustomerPhotoPicker(R.mipmap.img_default_acceptance_camera, this, 4, new int[]{R.dimen.padding10, R.dimen.padding10});
        // Each picker builds its own view, which is added into its container layout.
        addImage1.addView(photoPicker1.getView());
        photoPicker2 = new CustomerPhotoPicker2(R.mipmap.img_default_acceptance_camera, this, 4, new int[]{R.dimen.padding10, R.dimen.padding10});
        addImage2.addView(photoPicker2.getView());
        //需要先初始化参数
        city1 = new CustomSpinner(this, R.id.city1, this, cityArr1, cityArrValue1, "city");
        store1 = new CustomSpinner(this, R.id.store1, this, storeArr1, storeArrValue1, "store");
        //改变物业地址清空 门牌号
        auto1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on any change, including setText(""). Clearing auto2 also runs auto2's
                // watcher, which empties menpaiId and housingtype.
                auto2.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //失去焦点判断输入是否正确
        auto1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // The field fails this check when it is empty or not an exact name from
                // autoString1. A dialog is shown and both fields are cleared; its retry button
                // puts focus back on auto1.
                if (!isFocus) {
                    if (!searchText(auto1.getText().toString(), autoString1) || auto1.getText().toString().equals("")) {
                        DialogUtils.normalDialog(DefaultAcceptanceActivity.this,null,"物业地址填写错误","","重新填写", new OnSelectedListenner() {
                            @Override
                            public void positive() {

                            }

                            @Override
                            public void nagetive() {
                                auto1.requestFocus();
                            }
                        });
                        auto1.setText("");
                        auto2.setText("");
                    }
                }
            }
        });

        auto1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an address resets the house number and room state first. The house
                // number list is then reloaded for the new wuyeId by getMenpai.
                menpaiId = "";
                housingtype = "";
                roomid = "";
                auto2.setText("");
                autoString2 = new String[0];
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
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
                // When a pick fills the field, the watcher above runs before this listener. The
                // ids set here are therefore not wiped by that text change.
                roomid = "";
                menpaiId = ((MenpaiListBean.HouseNumbersBean) adapter_housenum.getItem(position)).getAddrId();
                housingtype = ((MenpaiListBean.HouseNumbersBean) adapter_housenum.getItem(position)).getHousingtype();
                // "housing" means there is no room level, so the room row is hidden and roomid
                // stays empty. Any other type shows the room row and loads its rooms.
                if (housingtype.equals("housing")) {
                    ll_room.setVisibility(View.GONE);
                } else {
                    ll_room.setVisibility(View.VISIBLE);
                    getRoom();
                }
            }
        });

        // Editing the room number by hand drops the id of an earlier pick, as for the house number.
        auto3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                roomid = "";
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        auto3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // roomid can only come from a list pick. Typing clears it through the watcher
                // above.
                roomid = ((RoomListBean.RoomNUmberBean) adapter_roomnum.getItem(i)).getRoomId();
            }
        });

        resetCity();
        initMedia();
        getApprovedPeople();
    }

    /**
     * Loads rooms for the picked house number. On status 0 it replaces roomList, rebuilds
     * autoString3 from the room numbers and installs a new adapter. Values pair with keys by
     * position: menpaiId→housingid, company id→companyid, housingtype→housetype.
     */
    private void getRoom() {
        BaseRequest<RoomListBean> request = new BaseRequest<>();
        request.send(new TypeToken<RoomListBean>() {
                     }, Config.GETROOMNUMBER, "", new BaseRequest.ResultCallback<RoomListBean>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(RoomListBean result) {
                        if (result.getStatus() == 0) {
                            roomList.clear();
                            roomList.addAll(result.getHouseNumbers());
                            autoString3 = new String[result.getHouseNumbers().size()];
                            for (int i = 0; i < result.getHouseNumbers().size(); i++) {
                                autoString3[i] = result.getHouseNumbers().get(i).getRoomNumer();
                            }
                            adapter_roomnum = new Adapter_AutoCompleteTextView_RoomNum(roomList,DefaultAcceptanceActivity.this);
                            auto3.setAdapter(adapter_roomnum);
                            if (adapter_roomnum != null) {
                                adapter_roomnum.notifyDataSetChanged();
                            }
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{menpaiId, Find_User_Company_Utils.FindUser().getCompanyid(), housingtype}, "housingid", "companyid", "housetype");
    }

    /**
     * Fills the city spinner from the local "city" dictionary. Its selection listener clears the
     * store, address, house number and room state, empties the store spinner and then fetches
     * stores for the chosen city.
     */
    private void resetCity() {
        cityArr1.clear();
        cityArrValue1.clear();
        ArrayList<DictEntity> tmpDicArr = Find_Dic_Utils.findAll("city");
        for (int i = 0; i < tmpDicArr.size(); i++) {
            DictEntity storeEntity = tmpDicArr.get(i);
            // Overwritten on every pass, so until a selection is made cityId holds the value of
            // the last dictionary entry.
            cityId = storeEntity.getDivalue();
            cityArr1.add(storeEntity.getDiname());
            cityArrValue1.add(storeEntity.getDivalue());
        }
        city1.notifyDataSetChanged();
        city1.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cityId = cityArrValue1.get(i);
                roomid = "";
                autoString3 =  new String[0];
                if (roomArryAdapter != null) {
                    roomArryAdapter.notifyDataSetChanged();
                }
                menpaiId = "";
                housingtype = "";
                autoString2 =  new String[0];
                if (menpaiArryAdapter != null) {
                    menpaiArryAdapter.notifyDataSetChanged();
                }
                wuyeId = "";
                autoString1 =  new String[0];
                if (wuyeArryAdapter != null) {
                    wuyeArryAdapter.notifyDataSetChanged();
                }
                storeId = "";
                storeArr1.clear();
                storeArrValue1.clear();
                if (store1 != null) {
                    store1.notifyDataSetChanged();
                }
                getStore();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Requests the stores of cityId for the user's company, keys "id" and "companyid". A status of
     * 0 hands the list to resetStore; any other status shows the server message.
     */
    private void getStore() {
        BaseRequest<StoreListBean> request = new BaseRequest<>();
        request.send(new TypeToken<StoreListBean>() {
                     }, Config.GETSTORE, "", new BaseRequest.ResultCallback<StoreListBean>() {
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
                }, new String[]{cityId, Find_User_Company_Utils.FindUser().getCompanyid()}, "id", "companyid");
    }

    /**
     * Refills the store spinner in place from the server list. Like cityId, storeId is left at the
     * last entry's id until a selection is made. Its selection listener clears the address, house
     * number and room state and reloads addresses.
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                storeId = storeArrValue1.get(i);
                menpaiId = "";
                housingtype = "";
                auto2.setText("");
                autoString2 =  new String[0];
                if (menpaiArryAdapter != null) {
                    menpaiArryAdapter.notifyDataSetChanged();
                }
                wuyeId = "";
                autoString1 =  new String[0];
                // auto1's watcher also clears auto2 again here, so both text fields end up empty.
                auto1.setText("");
                if (wuyeArryAdapter != null) {
                    wuyeArryAdapter.notifyDataSetChanged();
                }
                roomid = "";
                autoString3 =  new String[0];
                if (roomArryAdapter != null) {
                    roomArryAdapter.notifyDataSetChanged();
                }
                getWuye();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Loads addresses for storeId. On status 0 it replaces wuyeList, rebuilds autoString1 from the
     * address names and sets a new adapter on auto1.
     */
    private void getWuye() {
        BaseRequest<WuyeListBean> request = new BaseRequest<>();
        request.send(new TypeToken<WuyeListBean>() {
                     }, Config.GETADDRESS, "", new BaseRequest.ResultCallback<WuyeListBean>() {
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
                            adapter = new Adapter_AutoCompleteTextView(wuyeList,DefaultAcceptanceActivity.this);
                            auto1.setAdapter(adapter);
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{storeId, Find_User_Company_Utils.FindUser().getCompanyid()}, "id", "companyid");

    }

    /**
     * Loads house numbers for the picked address. Values pair with keys by position:
     * wuyeId→propertyAdrr, company id→companyid, storeId→store. autoString2 takes each entry's
     * address name, so that is the text sendData expects in auto2.
     */
    private void getMenpai() {
        BaseRequest<MenpaiListBean> request = new BaseRequest<>();
        request.send(new TypeToken<MenpaiListBean>() {
                     }, Config.GETHOUSENUMBER, "", new BaseRequest.ResultCallback<MenpaiListBean>() {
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
                            adapter_housenum = new Adapter_AutoCompleteTextView_HouseNum(menpaiList,DefaultAcceptanceActivity.this);
                            auto2.setAdapter(adapter_housenum);
                            if (adapter_housenum != null) {
                                adapter_housenum.notifyDataSetChanged();
                            }
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{wuyeId, Find_User_Company_Utils.FindUser().getCompanyid(),storeId}, "propertyAdrr", "companyid", "store");
    }

    //判断是否包含在给定的数组中
    private boolean searchText(String matchStr, String[] autoString) {
        // Exact, case-sensitive membership test. Example: "A1" against {"A1","B2"} is true, "a1"
        // is false, and any text against an empty array is false.
        Set<String> set = new HashSet<String>(Arrays.asList(autoString));
        return set.contains(matchStr);
    }

    /**
     * Decides the approver mode. A non-empty server list shows the fixed approvers in a horizontal
     * row and hides the manual list. Otherwise the manual list and the tip are shown, and sendData
     * later reads recyclerView_people's visibility to pick a mode.
     */
    private void getApprovedPeople() {
        loadingShow.show();
        BaseRequest<ApprovedPeopleBean> request = new BaseRequest<>();
        request.send(new TypeToken<ApprovedPeopleBean>() {
                     }, Config.GET_APPLY_USER, "", new BaseRequest.ResultCallback<ApprovedPeopleBean>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                    }

                    @Override
                    public void onResult(ApprovedPeopleBean result) {
                        loadingShow.dismiss();
                        // Both copies are filled from the same server entries: userJsonList feeds
                        // the header adapter and the submit string, and mSelectPeoples holds the
                        // same people as User objects.
                        if (result.getUserjson() != null && result.getUserjson().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            ll_sawtooth.setVisibility(View.VISIBLE);
                            recyclerView_people.setVisibility(View.GONE);
                            tv_tip.setVisibility(View.GONE);
                            LinearLayoutManager manager = new LinearLayoutManager(DefaultAcceptanceActivity.this);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(manager);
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
                            headAdapter = new ApprovedHeadAdapter(userJsonList, DefaultAcceptanceActivity.this, DefaultAcceptanceActivity.this);
                            recyclerView.setAdapter(headAdapter);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            ll_sawtooth.setVisibility(View.GONE);
                            recyclerView_people.setVisibility(View.VISIBLE);
                            tv_tip.setVisibility(View.VISIBLE);
                        }
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), bundle.getString("id"), Find_User_Company_Utils.FindUser().getWorkstoreid()}, "companyid", "applyMenuid", "store");
    }

    @Override
    public void onSpinnerClick(String skind, String svalue) {

    }

    class MyClick implements View.OnClickListener{

        int index;

        public MyClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Adds a blank row only while there are fewer than 4 rows. With 4 rows a tap does
            // nothing.
            if (list.size() < 4) {
                list.add(new ApprovedPeopleListBean("",""));
                peopleAdapter.notifyDataSetChanged();
            }
        }
    }

    class MyDelete implements View.OnClickListener{

        int index;
        public MyDelete(int index) {
            this.index = index;
        }
        @Override
        public void onClick(View v) {
            // Removes the row at the position captured at bind time. Refreshing all rows rebinds
            // the listeners, so the positions they capture stay current.
            if (list.size() != 1) {
                list.remove(index);
                peopleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Draws one row per list entry. Labels are numbered from 1 (position 0 shows 1), the divider
     * is hidden when there is a single row, and only the last row shows the add icon.
     */
    public class ApprovedPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private LayoutInflater inflater;

        public ApprovedPeopleAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(inflater.inflate(R.layout.item_approved_people, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final VH viewHolder = (VH) holder;
            viewHolder.tv_approved_name.setText("审批人" + (position + 1) + "：");
            viewHolder.tv_approved_people_name.setText(list.get(position).name);
            if (list.size() == 1) {
                viewHolder.view_line.setVisibility(View.GONE);
            } else {
                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
            if (position + 1 == list.size()) {
                viewHolder.img_add.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_add.setVisibility(View.INVISIBLE);
            }
            viewHolder.img_add.setOnClickListener(new MyClick(position));
            viewHolder.img_delete.setOnClickListener(new MyDelete(position));
            //点击人名跳转 选择通讯录页面
            viewHolder.tv_approved_people_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the row before opening the contact picker. The chosen person comes
                    // back through onActivityResult, whose case 15 writes into this row.
                    chooseIndex = position;
                    ChoosePeopleActivity.launch(DefaultAcceptanceActivity.this, false, "选择联系人");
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
            @BindView(R.id.view_line)
            View view_line;
            @BindView(R.id.img_add)
            ImageView img_add;
            @BindView(R.id.img_delete)
            ImageView img_delete;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Three independent checks, none of them exclusive. An approver pick needs data, the audio
     * result is matched by its request code, and photo results also need RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 15:
                    TaskManEntity person = data.getParcelableExtra("extra_result");
                    boolean isAdd = false;
                    // Looks for the picked id in every row. Example: with rows "" and "u7",
                    // picking u7 for row 0 only shows the toast and leaves the rows unchanged.
                    for (int i = 0; i < list.size(); i++) {
                        if (person.getId().equals(list.get(i).id)) {
                            isAdd = true;
                            break;
                        } else {
                            isAdd = false;
                        }
                    }
                    if (isAdd) {
                        Ctoast.show("该审批人已添加", Toast.LENGTH_SHORT);
                    } else {
                        list.get(chooseIndex).id = person.getId();
                        list.get(chooseIndex).name = person.getRealname();
                        peopleAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }


        //处理音频选择返回
        if (requestCode == AUDIO_SOUND) {//判断是不是音频处理回调
            // Only a cancelled first pick hides the waveform and label. On any later cancellation
            // they stay as they were.
            if (data == null && isfirst) {
                addfollowWaveview.setVisibility(View.GONE);
                addfollowTv.setVisibility(View.GONE);
                return;
            }
            isfirst = false;

            if (resultCode == RESULT_OK) {
                // A new pick releases the current player first, so only the newly decoded clip can
                // be played.
                if (audioPlayer != null) {
                    audioPlayer.pause();
                    audioPlayer.release();
                    audioPlayer = null;
                }
                Uri uri = data.getData();
                if (uri == null || uri.equals("")) {
                    Ctoast.show("数据错误或格式不正确", Toast.LENGTH_SHORT);
                    return;
                }
                // A null file here makes loadFromFile do nothing, because it needs a non-null,
                // non-empty file.
                file = getFileByUri(this, uri);
                initWaveView();
            }
        }

        if (resultCode == RESULT_OK) {//如果查看照片后确认，自动添加图片
            // Each photo request code goes to the picker that owns it, and that picker handles the
            // returned data.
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
                case 1001:
                    photoPicker1.setResult(1001, data);
                    break;
                case 1002:
                    photoPicker2.setResult(1002, data);
                    break;
            }
        }
    }

    @OnClick({R.id.commit, R.id.addfollow_play, R.id.addfollow_upload_iv})
    public void onClickButter(View v) {
        switch (v.getId()) {
            case R.id.commit:
                sendData();
                break;

            //音频播放
            case R.id.addfollow_play:
                if (audioPlayer == null) {
                    DialogUtils.normalDialog(this, "提示", "没有初始化音乐播放器！", "选取音频文件？", "取消", new OnSelectedListenner() {
                        @Override
                        public void positive() {
                            importSound();
                        }

                        @Override
                        public void nagetive() {

                        }
                    });
                } else {
                    // Toggles playback and swaps the icon and label to match the new state.
                    if (audioPlayer.isPlaying()) {
                        //播放器正在播放
                        audioPlayer.pause();
                        addfollowPlayIv.setImageResource(R.mipmap.addfollow_play);
                        addfollowPlayTv.setText("播放");
                    } else {
                        audioPlayer.start();
                        addfollowPlayIv.setImageResource(R.mipmap.addfollow_stop);
                        addfollowPlayTv.setText("暂停");
                    }
                }
                break;
            case R.id.addfollow_upload_iv:
                importSound();
                break;

        }
    }

    private void sendData() {
        // Checks in order: the address must be an exact known name, the house number an exact
        // known name, and menpaiId must have come from a list pick. The first failure shows a
        // toast and stops the submit.
        if (auto1.getText().toString().equals("") || !searchText(auto1.getText().toString(), autoString1)) {
            Ctoast.show("物业地址填写错误", Toast.LENGTH_SHORT);
            return;
        } else if (!searchText(auto2.getText().toString(), autoString2)) {
            Ctoast.show("门牌号填写错误", Toast.LENGTH_SHORT);
            return;
        } else if (TextUtils.isEmpty(menpaiId)) {
            Ctoast.show("请选择门牌号", Toast.LENGTH_SHORT);
            return;
        } else {
            // A room is required only when housingtype is set and is not "housing". In that case
            // roomid must come from a pick and the room text must match autoString3.
            if (!TextUtils.isEmpty(housingtype)) {
                if (!housingtype.equals("housing")) {
                    if (TextUtils.isEmpty(roomid)) {
                        Ctoast.show("请选择房间号", Toast.LENGTH_SHORT);
                        return;
                    } else {
                        if (!searchText(auto3.getText().toString(), autoString3)) {
                            Ctoast.show("房间号填写错误", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                }
            }
        }

        //获取照片
        ArrayList<String> images1 = photoPicker1.getImageList();
        ArrayList<String> images2 = photoPicker2.getImageList();

        //判断是否选择审批人
        if (recyclerView_people.getVisibility() == View.VISIBLE) {
            boolean noAdd = true;
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).id)) {
                    noAdd = false;
                    break;
                }
            }
            if (noAdd) {
                Ctoast.show("请选择审批人", Toast.LENGTH_SHORT);
                return;
            }
        }

        //组装上传的文件及对应的key，音频文件放在最前面
        List<File> fileList = new ArrayList<>();
        List<String> filekeyList = new ArrayList<>();
        // Lists of size 0 or 1 are skipped, and "add" entries are dropped. The first group gets
        // keys file1 upward: two photos become file1 and file2.
        if (images1 != null && images1.size() > 1) {
            List<File> fileList1 = new ArrayList<>();
            for (int i = 0; i < images1.size(); i++) {
                if (!"add".equals(images1.get(i))) {
                    File file = new File(images1.get(i));
                    fileList1.add(file);
                }
            }
            fileList.addAll(fileList1);
            for (int k = 0; k < fileList.size(); k++) {
                filekeyList.add("file" + (k + 1));
            }
        }
        if (images2 != null && images2.size() > 1) {
            List<File> fileList2 = new ArrayList<>();
            for (int i = 0; i < images2.size(); i++) {
                if (!"add".equals(images2.get(i))) {
                    File file = new File(images2.get(i));
                    fileList2.add(file);
                }
            }
            fileList.addAll(fileList2);
            // Keys for the second group are numbered from file5. Example: with no first-group
            // photos, two photos get file5 and file6.
            for (int k = 4; k < fileList.size() + 4; k++) {
                filekeyList.add("file" + (k + 1));
            }
        }
        if (this.file != null) {
            // Inserted at index 0 with the key "file", which moves every photo one place later in
            // both lists.
            fileList.add(0, this.file);
            filekeyList.add(0, "file");
        }
        // files[i] is sent under filekeys[i], so the two arrays are paired by index.
        File[] files = new File[fileList.size()];
        String[] filekeys = new String[fileList.size()];
        if (fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                files[i] = fileList.get(i);
                filekeys[i] = filekeyList.get(i);
            }
        }

        // Manual mode joins the rows' ids in order with commas, e.g. ids a, b and c give "a,b,c".
        // Each row is appended, with its comma, only when it has an id.
        String applyuser;
        if (recyclerView_people.getVisibility() == View.VISIBLE) {
            StringBuilder applyuserjson = new StringBuilder("");
            for (int i = 0; i < list.size(); i++) {
                if (list.size() != 1) {
                    if (i == list.size() - 1) {
                        if (!TextUtils.isEmpty(list.get(i).id)) {
                            applyuserjson.append(list.get(i).id);
                        }
                    } else {
                        if (!TextUtils.isEmpty(list.get(i).id)) {
                            applyuserjson.append(list.get(i).id + ",");
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(list.get(0).id)) {
                        applyuserjson.append(list.get(0).id);
                    }
                    break;
                }
            }
            // Drops a trailing comma left when the last row has no id. Example: rows with ids a
            // and "" build "a," and this turns it into "a".
            if (applyuserjson.length() > 0 && applyuserjson.charAt(applyuserjson.length() - 1) == ',') {
                applyuserjson.setLength(applyuserjson.length() - 1);
            }
            applyuser = applyuserjson.toString();
        } else {
            // Fixed mode joins the server approvers' ids with commas. Example: u1 and u2 give
            // "u1,u2"; an empty list gives "".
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
            applyuser = applyuserjson.toString();
        }

        /**
         * 提交申请
         */
        loadingShow.show();
        BaseRequest<CommonBean> request = new BaseRequest<>();
        // Values pair with the keys after them by position. For example, the trimmed note is sent
        // as "cause", the joined approver ids as "applyuserjson" and bundle's "id" as
        // "applymenuid".
        request.sendFile(new TypeToken<CommonBean>() {
                         }, Config.ADD_BREAK_ROOM, "", new BaseRequest.ResultCallback<CommonBean>() {
                        @Override
                        public void onError(String e) {
                            loadingShow.dismiss();
                            Ctoast.showNetWrong();
                        }

                        @Override
                        public void onResult(CommonBean result) {
                            loadingShow.dismiss();
                            // On status 0 the screen returns "ischange" set to "0" with result
                            // code 0 and then closes. The local bundle here hides the field of the
                            // same name.
                            if (result.getStatus() == 0) {
                                Ctoast.show("提交成功", Toast.LENGTH_SHORT);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("ischange", "0");
                                intent.putExtras(bundle);
                                setResult(0, intent);
                                finish();
                            } else {
                                Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }, files, filekeys, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), storeId,Find_User_Company_Utils.FindUser().getUserid(), Find_User_Company_Utils.FindUser().getRealname(), mark.getText().toString().trim(), applyuser,menpaiId,housingtype,bundle.getString("id"),roomid}, "companyid", "store", "appliyuserid", "loginname", "cause", "applyuserjson", "housingid","housingtype","applymenuid","roomid");
    }

    /**
     * Pauses any playback and opens a chooser for any openable file type with request code
     * AUDIO_SOUND. If no app can handle it, a toast is shown. The waveform, label and play row are
     * shown at once, before any result arrives.
     */
    private void importSound() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
            addfollowPlayIv.setImageResource(R.mipmap.addfollow_play);
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), AUDIO_SOUND);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DefaultAcceptanceActivity.this, "文件管理器出现错误", Toast.LENGTH_SHORT).show();
        }

        addfollowWaveview.setVisibility(View.VISIBLE);
        addfollowTv.setVisibility(View.VISIBLE);
        addfollowPlay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Clearing mLoadingKeepGoing makes a decode still in progress release its player instead
        // of showing it. Removing all handler messages stops the cursor refresh loop.
        super.onDestroy();
        //销毁时释放播放器资源
        mLoadingKeepGoing = false;
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        file = null;
        updateTime.removeCallbacksAndMessages(null);
    }

    /**
     * Called from the loader's UI-thread runnables when the screen closed during a decode.
     */
    private void releaseAudioPlayer() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * startPosition is a pixel offset on the waveform. The window runs from its ms value to the
     * clip's total ms. The completion listener resets the cursor and the play button, and the
     * first UPDATE_WAV message starts the refresh loop.
     */
    private synchronized void onPlay(int startPosition) {
        if (audioPlayer != null) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
                updateTime.removeMessages(UPDATE_WAV);
            }
            mPlayStartMsec = addfollowWaveview.pixelsToMillisecs(startPosition);
            mPlayEndMsec = addfollowWaveview.pixelsToMillisecsTotal();
            audioPlayer.setOnCompletion(new MyAudioPlayer.OnPlayerCompletionListener() {
                @Override
                public void onCompletion() {
                    addfollowWaveview.setPlayback(-1);
                    updateDisplay();
                    updateTime.removeMessages(UPDATE_WAV);
                    addfollowPlayIv.setImageResource(R.mipmap.addfollow_play);
                    addfollowPlayTv.setText("播放");
                }
            });
            audioPlayer.seekTo(mPlayStartMsec);
            audioPlayer.start();
            msg = new Message();
            msg.what = UPDATE_WAV;
            updateTime.sendMessage(msg);
        }
    }

    /**
     * Converts the current position in ms into a waveform pixel for the play cursor. Once the
     * position reaches mPlayEndMsec it marks the play as finished and pauses. invalidate makes the
     * waveform redraw each tick.
     */
    private void updateDisplay() {
        if (audioPlayer != null) {
            int now = audioPlayer.getCurrentPosition();
            int frames = addfollowWaveview.millisecsToPixels(now);
            addfollowWaveview.setPlayback(frames);
            if (now >= mPlayEndMsec) {
                addfollowWaveview.setPlayFinish(1);
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    updateTime.removeMessages(UPDATE_WAV);
                }
            } else {
                addfollowWaveview.setPlayFinish(0);
            }
            addfollowWaveview.invalidate();
        }
    }

    private void initWaveView() {
        loadFromFile();
    }

    private void initMedia() {
        // Returning false below leaves the touch event unconsumed. Only ACTION_DOWN is handled, as
        // a pause, seek and restart.
        addfollowWaveview.setLine_offset(42);
        addfollowWaveview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (audioPlayer != null) {
                            audioPlayer.pause();
                            // The seek target is the tap's fraction of the view width times
                            // duretion, which holds whole seconds, in ms. Example: a tap at x 150
                            // on a 300 px wide view with duretion 20 seeks to 10000.
                            audioPlayer.seekTo((int) ((event.getX() / addfollowWaveview.getWidth()) * duretion * 1000));
                            audioPlayer.start();
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void loadFromFile() {
        // Only a non-empty file is loaded. The loading dialog shows and the calling thread waits
        // 300 ms before the worker thread starts.
        if (file != null && file.length() > 0) {
            loadingShow.show();
            try {
                Thread.sleep(300);


            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mLoadingKeepGoing = true;
            mLoadSoundFileThread = new Thread() {
                public void run() {
                    try {
                        // doInBackground is called directly, so decoding runs synchronously on
                        // this worker thread and onPostExecute never runs.
                        mSoundFile = new FileTask().doInBackground();
                        path = file.getAbsolutePath();
                        // A null result means SoundFile.create failed. The dialog's confirm button
                        // reopens the file chooser.
                        if (mSoundFile == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingShow.hide();
                                    DialogUtils.normalDialog(DefaultAcceptanceActivity.this, "提示", "没有选择正确的音频文件！", "重新选取？", "取消", new OnSelectedListenner() {
                                        @Override
                                        public void positive() {
                                            importSound();
                                        }

                                        @Override
                                        public void nagetive() {

                                        }
                                    });
                                }
                            });
                            return;
                        }
                        // Duration in seconds = samples / sample rate. Example: 441000 samples at
                        // 44100 Hz give 10.0, and 10.5 s would store 10.
                        Double durationSeconds = new Double((double) mSoundFile.getNumSamples() / (double) mSoundFile.getSampleRate());
                        duretion = durationSeconds.intValue();
                        Clog.log("==================" + duretion + "================");
                        audioPlayer = new MyAudioPlayer(path);
                    } catch (Exception e) {
                        loadingShow.dismiss();
                        e.printStackTrace();
                        return;
                    }
                    // Checked here on the worker thread and again inside the runnable, because
                    // onDestroy can run between the two checks.
                    if (mLoadingKeepGoing) {
                        Runnable runnable = new Runnable() {
                            public void run() {
                                if (!mLoadingKeepGoing) {
                                    releaseAudioPlayer();
                                    return;
                                }
                                finishOpeningSoundFile();
                                addfollowWaveview.setVisibility(View.VISIBLE);
                                addfollowTv.setVisibility(View.VISIBLE);
                                addfollowPlay.setVisibility(View.VISIBLE);
                                // finishOpeningSoundFile has already started playback, so the
                                // button is set to its pause state.
                                addfollowPlayIv.setImageResource(R.mipmap.addfollow_stop);
                                addfollowPlayTv.setText("暂停");
                                loadingShow.hide();
                            }
                        };
                        runOnUiThread(runnable);
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                releaseAudioPlayer();
                            }
                        });
                    }
                }
            };
            //加载音乐
            mLoadSoundFileThread.start();
        }
    }

    /**
     * Wraps SoundFile.create for the chosen file and returns null when it throws IOException or
     * InvalidInputException.
     */
    private class FileTask extends AsyncTask<Void, Void, SoundFile> {


        @Override
        protected SoundFile doInBackground(Void... params) {
            SoundFile mSoundFile = null;
            try {
                mSoundFile = SoundFile.create(file.getAbsolutePath(), null);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SoundFile.InvalidInputException e) {
                e.printStackTrace();
            }
            return mSoundFile;
        }

        @Override
        protected void onPostExecute(SoundFile soundFile) {
            super.onPostExecute(soundFile);
        }
    }

    /**
     * 当完成加载文件之后调用这个方法设置给语音波形对象属性赋值
     */
    private void finishOpeningSoundFile() {
        // The display density scales the waveform heights, and onPlay(0) then starts playback from
        // the first pixel.
        metrics = null;
        addfollowWaveview.setSoundFile(mSoundFile);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        addfollowWaveview.recomputeHeights(mDensity);
        onPlay(0);
    }

    /**
     * 将file或content形式的uri转换为真实路径的文件
     */
    public static File getFileByUri(Activity context, Uri uri) {
        // A "file" uri gives its decoded path, taken from the last matching image row if the media
        // store has one. A "content" uri gives the data column of its first row. An empty or
        // unresolved path returns null with a toast, and any other scheme returns null.
        String path = null;
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                // Percent escapes are decoded, so "/sdcard/a%20b.mp3" becomes "/sdcard/a b.mp3"
                // before the lookup.
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                cur.moveToFirst();

                while (!cur.isAfterLast()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    index = cur.getInt(index);
                    int dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                    cur.moveToNext();
                }
                cur.close();
                if (index != 0) {
                    Uri.parse("content://media/external/images/media/" + index);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // getColumnIndex returns -1 when the provider has no such column, and then
                        // path stays null.
                        if (columnIndex >= 0) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }

            if (path != null && !path.equals("")) {
                return new File(path);

            } else {
                Ctoast.show("数据错误或格式不正确", Toast.LENGTH_SHORT);
                return null;
            }
        }
        return null;
    }
}
