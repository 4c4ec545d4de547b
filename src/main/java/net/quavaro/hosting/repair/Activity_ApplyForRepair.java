/*
 * Repair registration form built on Activity_ApplyFor_Base. The title comes from the repairtype
 * and tenantsId extras, and the contact fields start from the tenant extras but can be edited. The
 * expected visit time is one of five options; the last option reveals a text field. Pictures are
 * picked through the system content chooser, copied into the cache directory, and kept as paths in
 * pics, which an AdapterPic grid shows. save checks the description, the time and the repairer,
 * then posts the text fields and picture files through the base save.
 */
package net.quavaro.hosting.repair;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import butterknife.ButterKnife;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.AdapterPic;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;

/**
 * 维修登记 (Config.REPAIR_RENTREPAIR_SAVERENT): a tenant's repair (repairtype "1" with a tenant),
 * a common-area repair ("1" without one) or a vacancy repair ("2"), with up to four pictures.
 */
public class Activity_ApplyForRepair extends Activity_ApplyFor_Base {
    /**
     * Checked before the chooser opens and passed to AdapterPic as the grid's limit.
     */
    private static final int MAX_PICS = 4;

    ComHeader applyforrepair_comheader;
    TextView applyforrepair_registerman;
    TextView applyforrepair_applytime;
    CustomInput applyforrepair_event;
    CustomInput applyforrepair_hostman;
    CustomInput applyforrepair_phone;
    TextView starttime_selection_1;
    TextView starttime_selection_2;
    TextView starttime_selection_3;
    TextView starttime_selection_4;
    TextView starttime_selection_5;
    Button applyforrepair_save;
    TextView applyforrepair_repairman_sp;
    CustomInput applyforrepair_expecttime_sp;
    CustomInput applyforrepair_materialfee;
    LinearLayout applyforrepair_materialfee_ll;
    CustomInput applyforrepair_laborfee;
    LinearLayout applyforrepair_laborfee_ll;
    LinearLayout rentinfo_ll;
    LinearLayout expectedtime_ll;
    RecyclerView addfollowGv;
    LinearLayout addfollowPicll;
    LinearLayout addpic;

    /** 期望上门时间, the chosen option's text; "" while none or 其他 is chosen */
    private String expectedTime = "";
    /**
     * Paths of the cached copies in the order they were picked. save sends them as file1…fileN in
     * that order.
     */
    private ArrayList<String> pics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyforrepair);
        ButterKnife.bind(this);
        String title;
        // Any repairtype other than "2", including a missing one, falls through to the tenantsId
        // check. For example, repairtype "1" with tenantsId "" gives 公区维修.
        if ("2".equals(extra("repairtype"))) {
            title = "空置报修";
        } else {
            title = extra("tenantsId").equals("") ? "公区维修" : "租客报修";
        }
        applyforrepair_comheader.init(this, title);
        applyforrepair_hostman.setText(extra("tenantsName"));
        applyforrepair_phone.setText(extra("tenantsPhone"));
        // The field stays hidden until the last time option is chosen, and save reads the typed
        // time only while it is visible.
        expectedtime_ll.setVisibility(View.GONE);
        initForm(applyforrepair_registerman, applyforrepair_applytime, applyforrepair_repairman_sp);
        applyforrepair_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        addpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked before the chooser opens, so a fifth picture is never
                // requested.
                if (pics.size() >= MAX_PICS) {
                    Ctoast.show("最多添加" + MAX_PICS + "张图片", Toast.LENGTH_SHORT);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The picked image comes back in onActivityResult under the same request code.
                startActivityForResult(intent, ActUtil.GALLERY);
            }
        });
    }

    public void onViewClicked(View v) {
        // The array is rebuilt on each tap so select can compare the tapped view against these
        // five. Index 4 (starts.length - 1) is the typed-time option.
        TextView[] starts = {starttime_selection_1, starttime_selection_2, starttime_selection_3,
                starttime_selection_4, starttime_selection_5};
        // The save button is not handled here because it has its own listener, set in onCreate.
        if (v.getId() == R.id.applyforrepair_repairman_sp) {
            toggleWorkers();
        } else if (!chooseDuty(v)) {
            // Any tap that is neither the worker field nor a duty option is taken as a time
            // option.
            int index = select(starts, v);
            // 其他: the time is typed in.
            expectedtime_ll.setVisibility(index == starts.length - 1 ? View.VISIBLE : View.GONE);
            // For options 0–3, the option's own label becomes the time. The last option clears it,
            // so the typed text is used instead.
            expectedTime = index == starts.length - 1 ? "" : ((TextView) v).getText().toString();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri are ignored.
        if (requestCode == ActUtil.GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // A new AdapterPic is created over the same pics list after each addition, so the
                // grid shows every copy made so far.
                pics.add(copy(data.getData()).getPath());
                new AdapterPic(this, pics).setRecycleView(addfollowGv, MAX_PICS);
            } catch (IOException e) {
                Ctoast.show("读取图片失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /** Copies the picked picture into the cache, so that it can be posted. */
    private File copy(Uri uri) throws IOException {
        // The name combines the current time with the count of pictures so far, e.g.
        // repair_<millis>_2 for the third picture, so two copies made in the same millisecond
        // still differ. The .jpg suffix is fixed whatever the picked type is.
        File file = new File(getCacheDir(), "repair_" + System.currentTimeMillis() + "_" + pics.size() + ".jpg");
        // Both streams close even on failure. A failed copy throws before the path is added to
        // pics, and the caller shows a toast.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private void save() {
        String event = applyforrepair_event.getText().toString().trim();
        // The typed text is used while the typed-time field is shown; otherwise the tapped
        // option's label is used.
        String time = expectedtime_ll.getVisibility() == View.VISIBLE
                ? applyforrepair_expecttime_sp.getText().toString().trim() : expectedTime;
        // The checks stop at the first problem, in this order: description, time, repairer.
        if (event.equals("")) {
            Ctoast.show("请填写维修事项", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(time)) {
            Ctoast.show("请选择期望上门时间", Toast.LENGTH_SHORT);
        } else if (workerId.equals("")) {
            Ctoast.show("请选择维修人", Toast.LENGTH_SHORT);
        } else {
            // Files are rebuilt from the stored paths and keep the order in which they were
            // picked.
            File[] files = new File[pics.size()];
            for (int i = 0; i < files.length; i++) {
                files[i] = new File(pics.get(i));
            }
            // Fifteen values are paired by position with fifteen names. repairtype is sent as
            // maintaintype, and the two fees are sent as typed, which may be empty.
            save(Config.REPAIR_RENTREPAIR_SAVERENT, files, new String[]{user.getCompanyid(), user.getUserid(),
                            extra("housingId"), extra("roomid"), extra("leasetype"), extra("tenantsId"),
                            extra("repairtype"), event, applyforrepair_hostman.getText().toString().trim(),
                            applyforrepair_phone.getText().toString().trim(), time, workerId, duty,
                            applyforrepair_materialfee.getText().toString().trim(),
                            applyforrepair_laborfee.getText().toString().trim()},
                    "companyid", "userid", "housingId", "roomid", "leasetype", "tenantsId", "maintaintype",
                    "maintaiinContent", "clientName", "clientTelphone", "expectedTime", "maintainManId",
                    "liabilityAttribution", "materialFee", "laborFee");
        }
    }
}
