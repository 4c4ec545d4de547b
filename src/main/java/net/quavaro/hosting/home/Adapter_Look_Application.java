/*
 * Adds navigation to the application list rows. A tap packs the application's fields into a Bundle
 * and opens one of three detail screens, chosen by applytype. The string listKind is turned into
 * the listType sent to the detail and into the numeric listKind the parent uses for its labels.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

import net.quavaro.hosting.total.Check_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;

/**
 * The older application list: the rows of AdapterLookApplication, a tap opening the application's
 * detail. listKind "2" is "我的审批", where the detail offers the decision.
 */
public class Adapter_Look_Application extends AdapterLookApplication {

    /**
     * Sent to the detail as "listType". "1" means the viewer is the approver, and "0" means any
     * other list.
     */
    private String listType = "0";

    public Adapter_Look_Application(Context context, List<LookApplicationInfo> list, final Activity activity) {
        // The listener reads listType when it is tapped, not when it is created, so a setListKind
        // call made after construction still takes effect.
        super(list, context, null);
        setItemClick(new ItemClick() {
            @Override
            public void itemClick(LookApplicationInfo info) {
                Bundle bundle = new Bundle();
                bundle.putString("listType", listType);
                bundle.putString("id", info.id);
                bundle.putString("type", info.type);
                bundle.putString("typename", info.menuname);
                bundle.putString("applytype", info.applytype);
                bundle.putString("appliyuserid", info.appliyuserid);
                // For example, "contractSign" opens the contract-signing detail and "breakRoom"
                // opens the default-acceptance detail. Every other applytype, including null,
                // opens Check_Detail_Activity.
                if ("contractSign".equals(info.applytype)) {
                    ActUtil.add_activity(activity, ContractSigningDetailActivity.class, bundle, 1, true, 7);
                } else if ("breakRoom".equals(info.applytype)) {
                    ActUtil.add_activity(activity, DefaultAcceptanceDetailActivity.class, bundle, 1, true, 7);
                } else {
                    ActUtil.add_activity(activity, Check_Detail_Activity.class, bundle, 1, true, 7);
                }
            }
        });
    }

    public void setListKind(String listKind) {
        // For example, "2" gives listType "1" and parent listKind 1, so rows in progress show
        // "待审批". Any other string, including null, gives "0". parseInt only ever sees "0" or "1",
        // so it cannot throw.
        listType = "2".equals(listKind) ? "1" : "0";
        setListKind(Integer.parseInt(listType));
    }
}
