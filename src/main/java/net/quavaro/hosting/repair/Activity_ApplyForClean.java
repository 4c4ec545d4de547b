/*
 * Cleaning registration form built on Activity_ApplyFor_Base. onCreate filters the clear_type
 * dictionary, labels up to three type options, and then lets the base load the worker list and
 * duty options. Taps go in turn to the worker grid, the save button, the duty options, and finally
 * the type options. save checks that a cleaner, a type and a description are present, then posts
 * through the base save without pictures.
 */
package net.quavaro.hosting.repair;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import butterknife.ButterKnife;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Dic_Utils;
import net.quavaro.hosting.view.ComHeader;

/**
 * 保洁登记 (Config.REPAIR_RENTREPAIR_SAVECLEAN): the cleaner, the liability and the cleaning type,
 * which is one of the "clear_type" entries other than the two repair types.
 */
public class Activity_ApplyForClean extends Activity_ApplyFor_Base {
    ComHeader applyforclean_comheader;
    TextView applyforclean_registerman;
    TextView applyforclean_applytime;
    TextView applyforclean_cleanman;
    CustomInput applyforclean_event;
    Button applyforclean_save;
    TextView typeSelection1;
    TextView typeSelection2;
    TextView typeSelection3;

    /**
     * The filtered clear_type entries in dictionary order. Entry i matches typeSelection(i+1).
     */
    private ArrayList<DictEntity> types = new ArrayList<>();
    /**
     * Holds the chosen entry's divalue. It stays empty until an option is tapped, and save rejects
     * an empty value.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyforclean);
        ButterKnife.bind(this);
        applyforclean_comheader.init(this, "登记保洁");
        for (DictEntity entity : Find_Dic_Utils.findAll("clear_type")) {
            // The two repair kinds are dropped by display name, not by value. If more than three
            // entries remain, only the first three get a view; if fewer remain, label hides the
            // spare views.
            if (!entity.getDiname().equals("客户维修") && !entity.getDiname().equals("空置维修")) {
                types.add(entity);
            }
        }
        label(new TextView[]{typeSelection1, typeSelection2, typeSelection3}, types);
        // Must come after setContentView and bind, because initForm writes into the bound views
        // and starts the worker request.
        initForm(applyforclean_registerman, applyforclean_applytime, applyforclean_cleanman);
    }

    /**
     * The order of checks matters: chooseDuty takes taps on duty options first, and only views it
     * rejects are treated as type options.
     */
    public void onViewClicked(View v) {
        if (v.getId() == R.id.applyforclean_cleanman) {
            toggleWorkers();
        } else if (v.getId() == R.id.applyforclean_save) {
            save();
        } else if (!chooseDuty(v)) {
            int index = select(new TextView[]{typeSelection1, typeSelection2, typeSelection3}, v);
            // index is the position among the three views, which matches types because label
            // filled them in the same order.
            type = types.get(index).getDivalue();
        }
    }

    private void save() {
        String event = applyforclean_event.getText().toString().trim();
        // The checks stop at the first missing field and show a single toast.
        if (workerId.equals("")) {
            Ctoast.show("请选择保洁人", Toast.LENGTH_SHORT);
        } else if (type.equals("")) {
            Ctoast.show("请选择保洁类型", Toast.LENGTH_SHORT);
        } else if (event.equals("")) {
            Ctoast.show("请填写保洁事项", Toast.LENGTH_SHORT);
        } else {
            // The empty array sends no file parts. values and the names after them are paired by
            // position, so both lists must keep the same order and length. The cleaning type is
            // sent under maintaintype.
            save(Config.REPAIR_RENTREPAIR_SAVECLEAN, new File[0], new String[]{user.getCompanyid(), user.getUserid(),
                            extra("housingId"), extra("roomid"), extra("leasetype"), extra("tenantsId"), type, event,
                            extra("tenantsName"), extra("tenantsPhone"), workerId, duty},
                    "companyid", "userid", "housingId", "roomid", "leasetype", "tenantsId", "maintaintype",
                    "maintaiinContent", "clientName", "clientTelphone", "maintainManId", "liabilityAttribution");
        }
    }
}
