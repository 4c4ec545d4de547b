/*
 * Hosts three tab fragments in R.id.content and switches between them with attach/detach on one
 * pending FragmentTransaction. Tab index i maps to fragment tag "i", and getFragment maps the tag
 * to a fragment class. setChosedIndex also adjusts the header: a text switch replaces the title on
 * tab 2, and the delete-model icon appears on tab 0. The activity and its fragments talk through
 * broadcasts in both directions. The receiver that shows the delete-journal button is registered
 * in onCreate and unregistered in onDestroy.
 */
package net.quavaro.hosting.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Vector;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.MiniTextSizeSwitchView;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

/**
 * 审批界面：添加申请、申请管理、设置规则三个标签页。
 */
public class ApprovedMainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Assigned in onCreate before any fragment lookup; getFragment and the transaction helpers
	 * depend on it.
	 */
	private FragmentManager fragmentManager;

	/**
	 * The only action TitleDeleteChangeReceiver reacts to; a true EXTRA_SHOW_DELETE shows
	 * deleteJournalTv and anything else hides it.
	 */
	public static final String ACTION_SHOW_TITLE_DELETE = "net.quavaro.hosting.journal_show_titile_delte_approved";
	public static final String EXTRA_SHOW_DELETE = "extra_show_delete_approved";

	@BindView(R.id.head_close)
	TextView headClose;
	@BindView(R.id.head_back)
	LinearLayout headBack;
	@BindView(R.id.head_title)
	TextView headTitle;
	@BindView(R.id.delete_journal)
	TextView deleteJournalTv;

	@BindView(R.id.delete_model)
	TextView deleteModel;
	@BindView(R.id.delete_model_iv)
	ImageView deleteModelIv;
	@BindView(R.id.content_switch)
	MiniTextSizeSwitchView switchView;
	TitleDeleteChangeReceiver deleteReceiver;

	/**
	 * The pending transaction shared by the attach and detach helpers; it is null when nothing is
	 * pending and reset to null after each commit.
	 */
	private FragmentTransaction mFragmentTransaction;

	/**
	 * The position in this vector equals the tab index and the fragment tag number.
	 */
	private Vector<OneTab> m_aTabes = new Vector<OneTab>();

	/**
	 * -1 means no tab has been selected yet, which sends setChosedIndex down its first-selection
	 * branch.
	 */
	private int m_iLastIndex = -1;

	public static Boolean ISHADMESSAGE = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_approved_main);
		ButterKnife.bind(this);

		initViews();

		fragmentManager = getSupportFragmentManager();

		// After recreation the fragment manager restores fragments by tag, so tabs 1 and 2 are
		// detached here to leave only tab 0 showing. getFragment returns the restored instances,
		// so no duplicates are created.
		if (savedInstanceState != null) {
			detachFragment(getFragment("1"));
			detachFragment(getFragment("2"));
			commitTransactions();
		}

		// Tab 0 is always selected on start, even when state was saved.
		setChosedIndex(0);
		
		registerShowDeleteReceiver();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private long mExitTime;




	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterShowDeleteReceiver();
	}

	private void initViews() {
		switchView.setString("      设置规则      ", "批量修改审批人");
		m_aTabes.clear();

		// These parallel arrays are indexed by the same i and must each have three entries to
		// match the loop bound.
		int[] aViewId = { R.id.page_1_layout, R.id.page_2_layout, R.id.page_3_layout };
		int[] aImageId = { R.id.page_1_image, R.id.page_2_image, R.id.page_3_image };
		int[] aTextId = { R.id.page_1_text, R.id.page_2_text, R.id.page_3_text };

		int[] aSelectResId = { R.mipmap.workdiary_checkin_on, R.mipmap.workdiary_lookover_on, R.mipmap.workdiary_setrule_on };
		int[] aUnSelectResId = { R.mipmap.workdiary_checkin, R.mipmap.workdiary_lookover, R.mipmap.workdiary_setrule };
		String[] slectedTitle = new String[]{"添加申请", "申请管理", "设置规则"};
		for (int i = 0; i < 3; i++) {
			OneTab page = new OneTab();
			page.view = (LinearLayout) findViewById(aViewId[i]);
			page.view.setOnClickListener(this);
			// onClick reads this tag back with parseInt, so it must stay an Integer holding the
			// tab index.
			page.view.setTag(Integer.valueOf(i));
			page.image = (ImageView) findViewById(aImageId[i]);
			page.text = (TextView) findViewById(aTextId[i]);
			page.selectResId = aSelectResId[i];
			page.unselectResId = aUnSelectResId[i];
			page.selectTitle = slectedTitle[i];
			page.image.setImageResource(page.unselectResId);
			m_aTabes.add(page);
		}

	}

	/**
	 * Returns the fragment already registered under the tag, otherwise a new unattached instance
	 * for "0", "1" or "2", and null for any other tag. A new instance becomes findable only after
	 * attachFragment adds it with the tag.
	 */
	private Fragment getFragment(String tag) {
		Fragment f = fragmentManager.findFragmentByTag(tag);
		System.out.println("tag=" + tag);
		System.out.println("f=" + f);
		if(f==null){
			if(TextUtils.equals(tag, "0")){
				f = new RegistrationApprovedFragment();
			}else if(TextUtils.equals(tag,"1")){
				f = new LookApplicationFragment();
			}else if(TextUtils.equals(tag,"2")){
				f = new NewApprovedRuleFragment();
			}
		}

		return f;
	}

	@Override
	public void onClick(View v) {
		int iTag = Integer.parseInt(v.getTag().toString());
		// Tab 2 opens only for the "admin" login or a user holding the rule permission; otherwise
		// a toast is shown and the current tab stays.
		if(iTag==2&&(!Find_User_Company_Utils.FindUser().getLoginname().equals("admin") && !Find_Auth_Utils.findAuthById("/apphosting/appApplyControllerNewAnd/rule.action"))){
			Ctoast.show("您还有设置审批规则的权限！",Toast.LENGTH_SHORT);
		}else {
			setChosedIndex(iTag);
		}
	}

	public void setChosedIndex(int index) {
		// On tab 2 the switch replaces the title. Its listener is replaced on every selection and
		// maps switch position 1 to broadcast index 0 and any other position to 1, for example
		// position 0 sends show_switch_choose_index 1.
		if(index==2){
			switchView.setVisibility(View.VISIBLE);
			headTitle.setVisibility(View.GONE);
			switchView.setmOnSwitchListener(new MiniTextSizeSwitchView.onSwitchListener() {

				@Override
				public void onSwitch(int position, String elsect_name) {
					Intent intent = new Intent();
					if(position == 1){
						intent.setAction("show_switch_choose");
						intent.putExtra("show_switch_choose_index", 0);
					}else {
						intent.setAction("show_switch_choose");
						intent.putExtra("show_switch_choose_index", 1);
					}

					sendBroadcast(intent);

				}
			});
		} else {
			switchView.setVisibility(View.GONE);
			headTitle.setVisibility(View.VISIBLE);
		}
		// Hidden on every tab except tab 1, but never shown here; only TitleDeleteChangeReceiver
		// shows it.
		if(index != 1){

			deleteJournalTv.setVisibility(View.GONE);
		}


		// Tab 0 starts with the delete icon visible and the text hidden; every other tab hides
		// both.
		if (index != 0){
			deleteModel.setVisibility(View.GONE);
			deleteModelIv.setVisibility(View.GONE);
		} else {
			deleteModel.setVisibility(View.GONE);
			deleteModelIv.setVisibility(View.VISIBLE);
		}

		layoutParams = null;


		// Reselecting the current tab still updates the header above but leaves fragments and tab
		// colours alone.
		if (index != m_iLastIndex) {
			// Started directly, without the fade that ensureTransaction adds; the helpers below
			// reuse it because it is no longer null.
			mFragmentTransaction = fragmentManager.beginTransaction();
			OneTab now = m_aTabes.get(index);

			if (m_iLastIndex < 0) {
				now.text.setTextColor(0xFF2a8df5);
				now.image.setImageResource(now.selectResId);
				attachFragment(R.id.content, getFragment(String.format("%d", index)), String.format("%d", index));

				layoutParams = now.image.getLayoutParams();
				now.image.setLayoutParams(layoutParams);
				headTitle.setText(now.selectTitle);
			} else {
				// For example, moving from 0 to 2 detaches tag "0", which stays in the manager
				// with its state, and attaches tag "2", adding it the first time and reattaching
				// it after that.
				OneTab old = m_aTabes.get(m_iLastIndex);
				if (old != null && now != null) {
					old.text.setTextColor(getResources().getColor(R.color.add_application_text_color));
					old.image.setImageResource(old.unselectResId);

					detachFragment(getFragment(String.format("%d", m_iLastIndex)));
					layoutParams = old.image.getLayoutParams();
					old.image.setLayoutParams(layoutParams);
					attachFragment(R.id.content, getFragment(String.format("%d", index)), String.format("%d", index));
					now.image.setImageResource(now.selectResId);
					now.text.setTextColor(0xFF2a8df5);
					headTitle.setText(now.selectTitle);
					layoutParams = now.image.getLayoutParams();
					now.image.setLayoutParams(layoutParams);
				}
			}
			// Both operations go out in one commit, and the new index is recorded only after it.
			commitTransactions();
			m_iLastIndex = index;

		}
	}

	private void detachFragment(Fragment f) {
		// Skips null fragments, fragments that are already detached, and fresh instances from
		// getFragment that were never added.
		if (f != null && f.isDetached() == false && f.isAdded()) {
			ensureTransaction();
			mFragmentTransaction.detach(f);
		}
	}

	/**
	 * Creates the transaction lazily so several attach and detach calls share one commit.
	 */
	private FragmentTransaction ensureTransaction() {
		if (mFragmentTransaction == null) {
			mFragmentTransaction = fragmentManager.beginTransaction();
			mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}
		return mFragmentTransaction;
	}

	/**
	 * Reattaches a detached fragment, adds a never-added one under the tag, and does nothing for
	 * one that is already attached.
	 */
	private void attachFragment(int layout, Fragment f, String tag) {
		if (f != null) {
			if (f.isDetached()) {
				ensureTransaction();
				mFragmentTransaction.attach(f);
			} else if (f.isAdded() == false) {
				ensureTransaction();
				mFragmentTransaction.add(layout, f, tag);
			}
		}
	}

	private void commitTransactions() {
		// An empty transaction is not committed and stays in the field for the next caller.
		if (mFragmentTransaction != null && !mFragmentTransaction.isEmpty()) {
			mFragmentTransaction.commit();
			mFragmentTransaction = null;
		}
	}

	class OneTab {
		public View view;
		public ImageView image;
		public TextView text;

		public int selectResId;
		public int unselectResId;
		public String selectTitle;
	}


	ViewGroup.LayoutParams layoutParams=null;


	/**
	 * head_close is bound here but has no case below, so its click does nothing.
	 */
	@OnClick({R.id.head_back, R.id.head_close, R.id.delete_journal,R.id.delete_model,R.id.delete_model_iv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.head_back:
				finish();
				break;
			case R.id.delete_journal:
				Intent intent = new Intent();
				intent.setAction("net.quavaro.hosting.journal_click_titile_delte");
				sendBroadcast(intent);
				break;
			case R.id.delete_model:

				// The text and icon act as a toggle: the icon broadcasts true to enter
				// model-delete mode, and the text broadcasts false to leave it.
				deleteModel.setVisibility(View.GONE);
				deleteModelIv.setVisibility(View.VISIBLE);

				Intent intent2 = new Intent();
				intent2.setAction("net.quavaro.hosting.show_model_delete_approved");
				intent2.putExtra("model_show_delete_approved", false);
				sendBroadcast(intent2);
				break;
			case R.id.delete_model_iv:
				// A non-admin user gets a toast and the header stays unchanged.
				if(!Find_User_Company_Utils.FindUser().getLoginname().equals("admin")){
					Ctoast.show("管理员才能删除模板！", Toast.LENGTH_SHORT);
					break;
				}
				deleteModel.setVisibility(View.VISIBLE);
				deleteModelIv.setVisibility(View.GONE);

				Intent intent3 = new Intent();
				intent3.setAction("net.quavaro.hosting.show_model_delete_approved");
				intent3.putExtra("model_show_delete_approved", true);
				sendBroadcast(intent3);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results without an intent or extras are ignored.
		if(data == null) {
			return;
		}
		if(data.getExtras()==null) {
			return;
		}
		String ischange = data.getExtras().getString("ischange", "");

		// Recreates only when resultCode is 0 (Activity.RESULT_CANCELED) and "ischange" is "0"; a
		// missing extra defaults to "" and does not match. recreate runs onCreate again with saved
		// state, taking the restore path there.
		if (resultCode == 0 && ischange.equals("0")) {
			recreate();
		}
	}

	/**
	 * 注册删除广播
	 */
	private void registerShowDeleteReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SHOW_TITLE_DELETE);
		deleteReceiver = new TitleDeleteChangeReceiver();
		registerReceiver(deleteReceiver, filter);
	}

	/**
	 * 解绑删除广播
	 */
	private void unRegisterShowDeleteReceiver() {
		// Pairs with the registration in onCreate; deleteReceiver is set there.
		unregisterReceiver(deleteReceiver);
	}

	class TitleDeleteChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_SHOW_TITLE_DELETE.equals(intent.getAction())) {
				// A missing extra reads as false, which hides the button.
				boolean showDelete = intent.getBooleanExtra(EXTRA_SHOW_DELETE, false);
				if (showDelete){
					deleteJournalTv.setVisibility(View.VISIBLE);
				} else {
					deleteJournalTv.setVisibility(View.GONE);
				}
			}
		}
	}

}
