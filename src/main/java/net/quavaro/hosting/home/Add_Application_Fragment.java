/*
 * Shows a menu of application types and, when a row is tapped, opens the matching form activity
 * with a title string in a bundle. onCreate inflates the layout once and binds it. onCreateView
 * detaches that same view from any earlier parent, binds again and returns it, so the fragment
 * reuses one view each time its view is recreated. Clicks reach onClickButter through the binding
 * class, which wires seven row ids to it.
 */
package net.quavaro.hosting.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.total.Check_Add_New_Goods_Activity;
import net.quavaro.hosting.total.Check_Add_Not_Punch_Activity;
import net.quavaro.hosting.total.Check_Add_Other_Activity;
import net.quavaro.hosting.total.Check_Fix_Goods_Activity;
import net.quavaro.hosting.utils.ActUtil;

public class Add_Application_Fragment extends FragmentBase {

    //定义View对象
    private View mCountView;

    /**
     * Set only in onCreateView, from the second bind; the binding made in onCreate is not kept.
     */
    Unbinder unbinder;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The viewpage container supplies only layout parameters: attachToRoot is false, so the
        // view is not added to it, and if no such view exists the root is simply null.
        mCountView = inflater.inflate(R.layout.fragment_add_approved, (ViewGroup) getActivity().findViewById(R.id.viewpage), false);
        ButterKnife.bind(this, mCountView);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Detach the view created in onCreate from any previous parent before reusing it
        ViewGroup viewGroup = (ViewGroup) mCountView.getParent();
        // removeView detaches only mCountView from that parent, so the
        // view can be returned again without a second parent.
        if (viewGroup != null)
            viewGroup.removeView(mCountView);
        // Rebinding on each onCreateView replaces the listeners set in onCreate on the same views
        // and yields a fresh Unbinder.
        unbinder = ButterKnife.bind(this, mCountView);
        initView();
        return mCountView;
    }


    private void initView() {
    }


    @OnClick({R.id.ll_leave_approved, R.id.ll_nocard_approved, R.id.ll_other_approved,R.id.ll_reimbursement_application, R.id.ll_maintenance_items_purchase
            ,R.id.ll_office_supplies_purchase, R.id.ll_other_purchase})
    public void onClickButter(View view) {
        // A new bundle is made per click, so a title from an earlier tap never carries over.
        Bundle bundle = new Bundle();
        // Ids other than these seven fall through without starting anything. Some cases share a
        // target activity and differ only in title; for example, ll_leave_approved and
        // ll_nocard_approved both open Check_Add_Not_Punch_Activity, so the bundle's title is the
        // only thing that separates them.
        switch (view.getId()) {
            case R.id.ll_leave_approved:
                bundle.putString("title","请假申请");
                // Every case passes the same trailing arguments to ActUtil.add_activity; only the
                // activity class and the title vary.
                ActUtil.add_activity(getActivity(), Check_Add_Not_Punch_Activity.class, bundle, 1, false, 7);
                break;

            case R.id.ll_nocard_approved:
                bundle.putString("title", "未打卡申请");
                ActUtil.add_activity(getActivity(), Check_Add_Not_Punch_Activity.class, bundle, 1, false, 7);
                break;

            case R.id.ll_other_approved:
                bundle.putString("title", "其他申请");
                ActUtil.add_activity(getActivity(), Check_Add_Other_Activity.class, bundle, 1, false, 7);
                break;
            //****************申购*****************
            case R.id.ll_maintenance_items_purchase:
                bundle.putString("title", "维修物品申购");
                ActUtil.add_activity(getActivity(), Check_Fix_Goods_Activity.class, bundle, 1, false, 7);
                break;
            case R.id.ll_office_supplies_purchase:
                bundle.putString("title", "办公用品申购");
                ActUtil.add_activity(getActivity(), Check_Add_New_Goods_Activity.class,bundle, 1, false, 7);
                break;
            case R.id.ll_other_purchase:
                bundle.putString("title", "其他物品申购");
                ActUtil.add_activity(getActivity(), Check_Add_New_Goods_Activity.class,bundle, 1, false, 7);
                break;
            case R.id.ll_reimbursement_application: //报销申请
                bundle.putString("title", "报销申请");
                ActUtil.add_activity(getActivity(), Activity_Reimbursement_Application.class,bundle, 1, false, 7);
                break;
        }
    }

}
