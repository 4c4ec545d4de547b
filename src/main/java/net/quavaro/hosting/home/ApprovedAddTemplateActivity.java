/*
 * Builds a form for adding or editing an approval template: an icon picked from bundled assets (or
 * downloaded when editing), a name, up to four chosen people, and for template kind 1 a yes/no
 * choice held in useridone. initView reads the intent extras, decides from pIndex and isEdit which
 * sections show, and inflates a read-only preview for the template kind. The submit button goes to
 * save() when adding or edit() when editing. Both validate the form, join the chosen user ids and
 * post a multipart request whose values pair with field names by position. Icons downloaded for
 * editing go into a cache folder that onDestroy deletes.
 */
package net.quavaro.hosting.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.entity.TaskManEntity;
import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.home.dialog.ApprovedLogoDlg;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.playcamera.util.FileUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DownLoadUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnDownLoadCompleteListener;
import net.quavaro.hosting.view.ComHeader;
import net.quavaro.hosting.view.CommonListItemView;
import net.quavaro.hosting.view.PeopleCircleView;
import net.quavaro.hosting.workdialog.bean.CommonBean;
import net.quavaro.hosting.workdialog.bean.User;

import org.kymjs.kjframe.utils.DensityUtils;

public class ApprovedAddTemplateActivity extends ActivityBase {

    @BindView(R.id.header)
    ComHeader header;
    @BindView(R.id.select_logo_civ)
    CommonListItemView selectLogoCiv;
    @BindView(R.id.mode_name_civ)
    CommonListItemView modeNameCiv;
    @BindView(R.id.add_center_layout)
    LinearLayout addCenterLayout;
    @BindView(R.id.people_container)
    LinearLayout peopleContainer;
    @BindView(R.id.people_sv)
    HorizontalScrollView peopleSv;
    @BindView(R.id.add_people)
    ImageView addPeople;
    @BindView(R.id.right_arrow_iv)
    ImageView rightArrowIv;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.ll_address_and_number)
    LinearLayout llAddressAndNumber;
    @BindView(R.id.line3)
    TextView line3;
    @BindView(R.id.receive_people_tv)
    TextView receivePeopleTv;
    @BindView(R.id.fix_receive_rl)
    RelativeLayout fixReceiveRl;
    @BindView(R.id.receive_people_civ)
    CommonListItemView receivePeopleCiv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Icon uploaded as part "file1". It is set from the copied asset in the logo dialog or from
     * the finished download in edit mode, and stays null when neither has happened.
     */
    File mIconFile;

    /**
     * Recipient mode sent with the request. initView sets it to 2 in both add and edit mode; -1
     * and 1 are the values the submit checks look for.
     */
    int iscustom=-1;
    /**
     * People shown as avatars. onActivityResult keeps at most the first 4 and the delete handler
     * removes single entries; their user ids become the comma-joined applyuserjson.
     */
    private ArrayList<User> mSelectPeoples = new ArrayList<>();
    /**
     * Sent as parentid. initView overwrites this "" default with the extra, which is null when the
     * extra is missing.
     */
    private String mParentId = "";
    private String mId=""; //修改时候需要
    private String img="";
    private String name="";
    private String applymantype="";

    private boolean isEdit=false;

    /**
     * Template kind, 0 to 3, from the pIndex extra. It picks the preview layout; 0 hides the
     * recipient parts and skips joining user ids; 1 shows the address and count section and sends
     * useridone.
     */
    private int pIndex = 0;

    /**
     * 0 when rb_yes is checked and 1 when rb_no is checked; it is sent only when pIndex is 1.
     */
    private int useridone = 0;

    private View view = null;

    private ArrayList<UserJson> userJsonList = null;

    /**
     * Starts the screen in add mode. No isEdit, id, name or img extras are put, so initView leaves
     * isEdit false and mId null.
     */
    public static void launch(Context mContext, String parentid,  int titleIndex,String applymantype) {
        Intent intent = new Intent(mContext, ApprovedAddTemplateActivity.class);
        intent.putExtra("parentid", parentid);
        intent.putExtra("pIndex", titleIndex);
        intent.putExtra("applymantype", applymantype);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved_add_template);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mParentId = getIntent().getStringExtra("parentid");
        mId = getIntent().getStringExtra("id");

        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
        applymantype = getIntent().getStringExtra("applymantype");
        isEdit = getIntent().getBooleanExtra("isEdit",false);


        // Editing starts from an existing icon URL. Downloading it gives mIconFile a file to
        // re-upload, since edit passes no file while mIconFile is null.
        if(isEdit) {
            downLoadPics(img);
        }


        pIndex = getIntent().getIntExtra("pIndex", 0);

        //......地址和人数布局.........
        if(pIndex==1){
            llAddressAndNumber.setVisibility(View.VISIBLE);

            line3.setVisibility(View.VISIBLE);

            // A missing "useridone" (the add tile passes none) reads as 1, as the check below does.
            useridone = "0".equals(getIntent().getStringExtra("useridone")) ? 0 : 1;


        }else {
            llAddressAndNumber.setVisibility(View.GONE);

            line3.setVisibility(View.GONE);
        }

        //.........人数单选按钮...........
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_yes:
                        useridone = 0;
                        break;
                    case R.id.rb_no:
                        useridone = 1;
                        break;
                }
            }
        });

        // Any value other than "0", including a missing extra, checks rb_no.
        if ("0".equals(getIntent().getStringExtra("useridone"))) {

            rbYes.setChecked(true);
        } else {

            rbNo.setChecked(true);
        }

        //........收件人布局.........
        if(pIndex==0){
            receivePeopleCiv.setVisibility(View.GONE);
            fixReceiveRl.setVisibility(View.GONE);

        }else{
            receivePeopleCiv.setVisibility(View.VISIBLE);
            fixReceiveRl.setVisibility(View.VISIBLE);

        }

        // Both branches set the same recipient state: mode 2, the fixed-recipient row hidden, and
        // the label for self-chosen recipients. Edit mode also shows the existing icon and name.
        if(isEdit){

            Glide.with(this).load(img).into(selectLogoCiv.getRightImageView());
            modeNameCiv.getEditText().setText(name);
            iscustom=2;
            fixReceiveRl.setVisibility(View.GONE);
            receivePeopleCiv.setRightText("自选收件人");

        }else {
            iscustom=2;
            fixReceiveRl.setVisibility(View.GONE);
            receivePeopleCiv.setRightText("自选收件人");

        }
        receivePeopleCiv.setVisibility(View.GONE);//收件人项始终隐藏

        //.........模板样式布局...........

        addCenterLayout.removeAllViews();

        // Only pIndex 0 to 3 have a preview layout.
        switch (pIndex) {
            case 0:
                view = LayoutInflater.from(this).inflate(R.layout.view_leave_application, null);
                break;

            case 1:

                view = LayoutInflater.from(this).inflate(R.layout.view_reimbursement_application, null);
                break;

            case 2:
                view = LayoutInflater.from(this).inflate(R.layout.view_purchase_application, null);
                break;

            case 3:
                view = LayoutInflater.from(this).inflate(R.layout.view_other_application, null);
                break;

        }


        // The preview is for display only. The layout is disabled, and a tap on it shows a notice
        // that the grey part cannot be edited.
        addCenterLayout.addView(view);
        addCenterLayout.setEnabled(false);
        addCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ctoast.show("灰色部分不可编辑", Toast.LENGTH_SHORT);
            }
        });

        if(isEdit){
            header.init(this, "编辑模块", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } else {
            header.init(this, "添加模块", "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }


    }

    @OnClick({R.id.select_logo_civ, R.id.add_people, R.id.receive_people_civ, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_logo_civ:
                // The dialog returns an asset-relative path. The copy under the cache dir is what
                // gets uploaded, while the preview loads straight from the asset URI. If no file
                // exists at the destination, mIconFile keeps its old value and an error toast is
                // shown.
                Dialog dlg = new ApprovedLogoDlg(this, new ApprovedLogoDlg.CallBack() {
                    @Override
                    public void callback(String path) {
                        String desPath = getCacheDir() + File.separator + path;
                        FileUtil.deepFile(ApprovedAddTemplateActivity.this, path, desPath);
                        File file = new File(desPath);
                        if (file.exists()) {
                            mIconFile = file;
                            Glide.with(ApprovedAddTemplateActivity.this).load(Uri.parse("file:///android_asset/" + path)).into(selectLogoCiv.getRightImageView());
                        } else {
                            Ctoast.show("图标文件出错", Toast.LENGTH_LONG);
                        }

                    }
                });
                dlg.show();
                break;
            case R.id.add_people:
                // Caps the selection at 4 people; the current list is passed to the chooser.
                if (mSelectPeoples.size() >= 4) {
                    Ctoast.show("最多添加4人", Toast.LENGTH_SHORT);
                    return;
                }
                BaseChoosePeopleActivity.launch(this, false, 0, mSelectPeoples);
                break;
            case R.id.submit_btn:

                if(!isEdit){
                    save();

                }else {
                    edit();
                }

                break;
        }
    }

    /**
     * Uses the same validation and id joining as save, but posts to UPDATEAPPLYMENU and adds mId
     * under "id". Because edit only runs when isEdit is true, the icon check does not stop it. A
     * null mIconFile then passes null file and part-name arrays.
     */
    private void edit() {
        Clog.log((mIconFile != null ? mIconFile.length() : 0) + "*******大小******");
        if (!isEdit&&mIconFile == null) {
            Ctoast.show("请选择模板图标", Toast.LENGTH_LONG);
            return;
        }

        String title = modeNameCiv.getInputText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Ctoast.show("请输入模板名称", Toast.LENGTH_LONG);
            return;
        }

        // Templates other than kind 0 need a recipient mode set, and mode 1 needs at least one
        // chosen person.
        if (pIndex != 0&&iscustom==-1) {
            Ctoast.show("请设置收件人", Toast.LENGTH_LONG);
            return;
        }
        if (pIndex != 0&&iscustom==1&&mSelectPeoples.size()==0) {
            Ctoast.show("至少选择一个固定收件人", Toast.LENGTH_LONG);
            return;
        }

        // Joins user ids with commas and no trailing comma. For example, ids 7, 9, 12 give
        // "7,9,12", one id gives "7" and none gives "". For pIndex 0 the result is always "".
        StringBuilder applyuserjson = new StringBuilder("");
        if (pIndex != 0) {
            if (mSelectPeoples.size() == 1) {

                applyuserjson.append(mSelectPeoples.get(0).getUserid());
            } else if (mSelectPeoples.size() > 1) {
                for (int i = 0; i < mSelectPeoples.size(); i++) {
                    if (i == mSelectPeoples.size() - 1) {
                        applyuserjson.append(mSelectPeoples.get(i).getUserid());
                    } else {
                        applyuserjson.append(mSelectPeoples.get(i).getUserid() + ",");
                    }
                }

            }
        }
        loadingShow.show();
        // sendFile takes the values and the field names as two parallel lists matched by position.
        // The third value, iscustom, goes under "applymantype". The last value is useridone when
        // pIndex is 1; otherwise an empty string is sent under "err".
        new BaseRequest<CommonBean>().sendFile(new TypeToken<CommonBean>() {
                },
                Config.UPDATEAPPLYMENU,
                "",
                new BaseRequest.ResultCallback<CommonBean>() {

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(CommonBean result) {
                        // Closes the screen only on success. A failure leaves the form filled in
                        // and shows the server's message.
                        loadingShow.dismiss();
                        if (result.isSuccess()) {
                            Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                },
                mIconFile != null ? new File[]{mIconFile} : null,
                mIconFile != null ? new String[]{"file1"} : null,
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), title, "" + iscustom, applyuserjson.toString(), mParentId,mId, pIndex == 1 ? "" + useridone : ""},
                "companyid",
                "text",
                "applymantype",
                "applyuserjson",
                "parentid",
                "id",
                pIndex == 1 ? "useridone" : "err"

        );

    }

    /**
     * Adds a new template through ADDAPPLYMENU. An icon is required here because save only runs
     * when isEdit is false. Values and names follow the same positional pairing as edit, without
     * id.
     */
    private void save() {
        if (!isEdit&&mIconFile == null) {
            Ctoast.show("请选择模板图标", Toast.LENGTH_LONG);
            return;
        }


        String title = modeNameCiv.getInputText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Ctoast.show("请输入模板名称", Toast.LENGTH_LONG);
            return;
        }

        if (pIndex != 0&&iscustom==-1) {
            Ctoast.show("请设置收件人", Toast.LENGTH_LONG);
            return;
        }
        if (pIndex != 0&&iscustom==1&&mSelectPeoples.size()==0) {
            Ctoast.show("至少选择一个固定收件人", Toast.LENGTH_LONG);
            return;
        }

        StringBuilder applyuserjson = new StringBuilder("");
        if (pIndex != 0) {
            if (mSelectPeoples.size() == 1) {

                applyuserjson.append(mSelectPeoples.get(0).getUserid());
            } else if (mSelectPeoples.size() > 1) {
                for (int i = 0; i < mSelectPeoples.size(); i++) {
                    if (i == mSelectPeoples.size() - 1) {
                        applyuserjson.append(mSelectPeoples.get(i).getUserid());
                    } else {
                        applyuserjson.append(mSelectPeoples.get(i).getUserid() + ",");
                    }
                }

            }
        }
        loadingShow.show();
        new BaseRequest<CommonBean>().sendFile(new TypeToken<CommonBean>() {
                },
                Config.ADDAPPLYMENU,
                "",
                new BaseRequest.ResultCallback<CommonBean>() {

                    @Override
                    public void onError(String msg) {
                        loadingShow.dismiss();
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(CommonBean result) {
                        loadingShow.dismiss();
                        if (result.isSuccess()) {
                            Ctoast.show("保存成功", Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                },
                mIconFile != null ? new File[]{mIconFile} : null,
                mIconFile != null ? new String[]{"file1"} : null,
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), title, "" + iscustom, applyuserjson.toString(), mParentId, pIndex == 1 ? "" + useridone : ""},
                "companyid",
                "text",
                "applymantype",
                "applyuserjson",
                "parentid",
                pIndex == 1 ? "useridone" : "err"

        );

    }

    /**
     * Request code 15 carries the chosen people as TaskManEntity parcelables under "extra_result".
     * A non-empty list replaces the current selection, keeping only the first 4 as User entries. A
     * null intent, missing extras or an empty list leave the selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (requestCode) {
            case 15:
                if (data.getExtras() == null) {
                    return;
                }
                ArrayList<TaskManEntity> peoples = data.getExtras().getParcelableArrayList("extra_result");
                if (peoples == null || peoples.isEmpty()) {
                    return;
                }
                mSelectPeoples.clear();
                for (int i = 0; i < peoples.size(); i++) {
                    if (i < 4) {
                        mSelectPeoples.add(new User(peoples.get(i).getId(), peoples.get(i).getRealname(), peoples.get(i).getUrl()));
                    }

                }
                showSelectPeoples();
                break;
        }
    }

    /**
     * Rebuilds every avatar from mSelectPeoples, so callers change the list first and then call
     * this. Each avatar is 30dp square with a 10dp right margin and is tagged with its index. Its
     * delete button passes the user to handler instead of changing the list inside the click.
     */
    private void showSelectPeoples() {
        if (peopleContainer.getChildCount() > 0) peopleContainer.removeAllViews();
        for (final User people : mSelectPeoples) {
            PeopleCircleView peopleCircleView = new PeopleCircleView(this);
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

                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = people;
                    handler.sendMessage(msg);

                }
            });
            peopleContainer.addView(peopleCircleView);
        }
        // Posted so the scroll runs after the new children are laid out, which brings the last
        // avatar into view.
        peopleSv.post(new Runnable() {
            @Override
            public void run() {
                peopleSv.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * Saves the file under App.CACHE + "approvepic", named by the URL's last path segment; for
     * example ".../logo/a.png" becomes "a.png". When the download completes, mIconFile points at
     * the saved copy and the preview reloads from the URL.
     */
    private void downLoadPics(final String url) {

        File file = new File(App.CACHE+"approvepic");
        if (!file.exists()) {
            file.mkdirs();
        }

        String[] names=url.split("/");


        DownLoadUtils.downFile(this, file.getPath().toString(),names[names.length-1], url, false, new OnDownLoadCompleteListener() {
            @Override
            public void onComplete(String path) {
                mIconFile=new File(path);

                Glide.with(ApprovedAddTemplateActivity.this).load(url).into(selectLogoCiv.getRightImageView());
            }
        });
    }

    /**
     * Recursively deletes dir and its contents. A null or missing dir counts as success. The first
     * child that fails to delete stops the walk and returns false, leaving the rest in place.
     */
    private boolean   deleteDir(File dir) {
        if (dir != null && dir.exists()) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        } else {
            return true;
        }
        return dir.delete();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the icons downloaded by downLoadPics; the returned result is ignored.
        deleteDir(new File(App.CACHE+"approvepic"));
    }

    //是删除指定人的handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int scrllX = peopleSv.getScrollX();
            mSelectPeoples.remove(msg.obj);
            showSelectPeoples();
            peopleSv.scrollTo(scrllX, 0);
        }
    };
}
