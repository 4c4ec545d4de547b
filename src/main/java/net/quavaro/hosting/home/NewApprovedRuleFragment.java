/*
 * Hosts one of two child fragments in its own content container and switches between them when a
 * broadcast arrives. onCreateView binds the views and registers a receiver on the host activity,
 * and onViewCreated then shows the single-approval fragment, tag "3", by default. A broadcast with
 * action SWITCH_ACTION_CHOOSE carries an int extra: 0 selects "3" and any other value selects the
 * batch fragment "4". Each switch detaches the previous fragment and attaches or adds the next one
 * in one lazily created, faded transaction, committed only when it holds operations. onDestroyView
 * releases the bindings and unregisters the receiver.
 */
package net.quavaro.hosting.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.home.approvalrules.ApprovalRuleHomeFragment1;
import net.quavaro.hosting.home.approvalrules.SettingApprovalBatchFragment;

/**
 * 审批规则
 */
public class NewApprovedRuleFragment extends FragmentBase {
    @BindView(R.id.content)
    FrameLayout content;
    Unbinder unbinder;
    /**
     * -1 means nothing is shown yet; after the first switch it holds 3 or 4, which is also the tag
     * of the shown fragment.
     */
    private int m_iLastIndex = -1; //上一次选择的索引
    private FragmentManager fragmentManager;
    /**
     * Pending transaction shared by the attach and detach helpers; it is null between commits and
     * created by ensureTransaction.
     */
    private FragmentTransaction mFragmentTransaction;
    SwitchChooseReciver switchChooseReciver;
    public static final String SWITCH_ACTION_CHOOSE = "show_switch_choose";
    /**
     * Int extra key read by the receiver: 0, or a missing extra, selects "3" and any other value
     * selects "4".
     */
    public static final String SWITCH_ACTION_CHOOSE_INDEX = "show_switch_choose_index";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_approved_rule, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Uses getActivity(), so the fragment must already be attached; the matching unregister
        // happens in onDestroyView.
        registerShowDeleteReceiver();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The child manager puts "3" and "4" into this fragment's own content container.
        fragmentManager = getChildFragmentManager();
        // The index doubles as the fragment tag; getFragment only knows "3" (single) and "4"
        // (batch). A batch fragment restored after recreation is detached, as "3" is shown again.
        if (m_iLastIndex < 0) {
            detachFragment(getFragment("4"));
        }
        setChooseIndex(3); //默认单人审批类型
    }

    /**
     * 设置选择的信息
     */
    private void setChooseIndex(int index) {
        // The shown fragment stays; detaching it first would leave the area blank.
        if (index == m_iLastIndex) {
            return;
        }

        // On the first call there is nothing to detach, so only the new fragment is attached.
        if (m_iLastIndex < 0) {
            attachFragment(R.id.content, getFragment(String.format("%d", index)), String.format("%d", index));
        } else {
            // Example: going from 3 to 4 detaches "3" and attaches "4" in one transaction. "4" is
            // added with its tag the first time and re-attached on later switches.
            detachFragment(getFragment(String.format("%d", m_iLastIndex)));
            attachFragment(R.id.content, getFragment(String.format("%d", index)), String.format("%d", index));
        }
        // Both steps are committed together. The index is updated only afterwards, so the next
        // call detaches the fragment now shown.
        commitTransactions();
        m_iLastIndex = index;
    }

    /**
     * 根据类型去查找Fragment
     */
    private Fragment getFragment(String tag) {
        // Looks up the tag first, so an existing instance and its state are reused; a new instance
        // is made only when none is registered. Any tag other than "3" or "4" yields null, which
        // both helpers ignore.
        Fragment f = fragmentManager.findFragmentByTag(tag);
        System.out.println("tag=" + tag);
        System.out.println("f=" + f);
        if (f == null) {
            if (TextUtils.equals(tag, "3")) {  //单人审批
                f = new ApprovalRuleHomeFragment1();
            } else if (TextUtils.equals(tag, "4")) { //批量审批
                f = new SettingApprovalBatchFragment();
            }
        }
        return f;
    }

    private void detachFragment(Fragment f) {
        // Skips fragments that are already detached or were never added, so no transaction is
        // opened for a no-op.
        if (f != null && !f.isDetached() && f.isAdded()) {
            ensureTransaction();
            mFragmentTransaction.detach(f);

        }
    }

    private FragmentTransaction ensureTransaction() {
        // Created only on first need, so a detach and an attach share a single commit.
        if (mFragmentTransaction == null) {
            mFragmentTransaction = fragmentManager.beginTransaction();
            mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        }
        return mFragmentTransaction;
    }

    private void attachFragment(int layout, Fragment f, String tag) {
        if (f != null) {
            // A detached fragment is still held by the manager and is re-attached. A fragment that
            // was never added is added with its tag so findFragmentByTag finds it later. An
            // already attached fragment is left alone.
            if (f.isDetached()) {
                ensureTransaction();
                mFragmentTransaction.attach(f);

            } else if (!f.isAdded()) {
                ensureTransaction();
                mFragmentTransaction.add(layout, f, tag);

            }
        }
    }

    private void commitTransactions() {
        if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
            mFragmentTransaction.commit();
            // Cleared so the next switch starts a new transaction rather than reusing a committed
            // one.
            mFragmentTransaction = null;
        }
    }

    private void registerShowDeleteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(SWITCH_ACTION_CHOOSE);
        switchChooseReciver = new SwitchChooseReciver();
        getActivity().registerReceiver(switchChooseReciver, filter);
    }

    private void unRegisterShowDeleteReceiver() {
        getActivity().unregisterReceiver(switchChooseReciver);
    }

    class SwitchChooseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SWITCH_ACTION_CHOOSE.equals(intent.getAction())) {
                // A missing extra defaults to 0 and selects the single-approval fragment.
                int index = intent.getIntExtra(SWITCH_ACTION_CHOOSE_INDEX, 0);
                if (index == 0) {
                    setChooseIndex(3);
                } else {
                    setChooseIndex(4);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregisters from the same activity used in registerShowDeleteReceiver, so broadcasts no
        // longer reach setChooseIndex once the view is gone.
        unRegisterShowDeleteReceiver();
    }
}
