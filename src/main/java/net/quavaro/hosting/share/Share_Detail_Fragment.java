/*
 * Shows the detail screen of one shared-tenancy housing, and routes the user from it to the
 * related lists and forms. onCreate inflates a view tree once and keeps it in fields, and
 * onCreateView reuses that tree, reads houseId and calls getCont. getCont posts to the getdetails
 * endpoint, and httpBack parses the reply into the photo pagers, the host-info page, the renter
 * cards and the totals. The same reply also stores the flags and parallel room lists that the two
 * bottom menus read later, so those menus only reflect server data after a successful response.
 * menuClick dispatches every menu item, and the room-based items go through menuDialog, whose
 * positions index those lists.
 */
package net.quavaro.hosting.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_Preleasereview;
import net.quavaro.hosting.centralized.Bean.Bean_RoomInfo;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.Img_Viewpager_View;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.common.MenuDialog;
import net.quavaro.hosting.common.MyPagerAdapter;
import net.quavaro.hosting.common.custom.CustomSkipGroup;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.common.Bean_GetChangePermission;
import net.quavaro.hosting.http.common.CommonClient;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.repair.Activity_ApplyForClean;
import net.quavaro.hosting.repair.Activity_ApplyForRepair;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnItemSelected;
import net.quavaro.hosting.utils.SetButton;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.utils.sign.RandomUtils;
import net.quavaro.hosting.whole.Activity_AddFollow;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderList;
import net.quavaro.hosting.whole.Bean.GetPhotoResult;
import net.quavaro.hosting.whole.ImagePagerAdapter;
import net.quavaro.hosting.whole.Post_Pic_Common_Activity;
import net.quavaro.hosting.whole.Whole_Balance_List_Activity;
import net.quavaro.hosting.whole.Whole_Debt_List_Activity;
import net.quavaro.hosting.whole.Whole_Expend_List_Activity;
import net.quavaro.hosting.whole.Whole_Follow_List_Activity;
import net.quavaro.hosting.whole.Whole_Income_List_Activity;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Share_Detail_Fragment extends FragmentBase {

	private ImageView addbtn;
	private ImageView addpic;
	private TextView tvbasci;
	private TextView tvmanage;
	private TextView curson1;
	private TextView curson2;
	private TextView tv_look_zuke;
	private TextView tv_zuqian;

	private AlertDialog dlg1;

	/**
	 * Static, so every instance of this fragment shares it; each onCreate replaces it with a new
	 * Handler.
	 */
	private static Handler mHandler;
	/**
	 * Static and created once per class load, so all instances post to this same handler;
	 * onDestroy clears every pending runnable on it, including any posted by another instance.
	 */
	private static Handler timeHandler = new Handler();

	public ViewPager viewPager;
	private LinearLayout phoneLayout;

	private LinearLayout group3;

	public Share_Detail_Activity mActivity;
	private View view;
	private LoadingView loadView;

	public Img_Viewpager_View imgView;

	private View view1;// 房主信息
	private View view3;

	private MyPagerAdapter myPagerAdapter;

	private OnWholeDetailListener mListener;
	private HttpParams params;

	/**
	 * Copied from the response's lockType field; the menu_lock case compares it against three
	 * fixed values and otherwise shows a "no smart lock" toast.
	 */
	private String lockType = "";

	public String houseId = "";
	public String hostingId = "";

	/**
	 * One renter card per entry of the tenants array, in response order; the outer pager's page
	 * listener shows or hides all of them together.
	 */
	private ArrayList<CustomSkipGroup> viewlist = new ArrayList<CustomSkipGroup>();

	/**
	 * roomNumArr, roomIdArr, roomList and guestIdArr are filled in the same loop, so index i in
	 * each refers to the same tenant entry; menuDialog positions depend on that alignment.
	 */
	private ArrayList<String> roomNumArr = new ArrayList<String>();
	private ArrayList<String> roomIdArr = new ArrayList<String>();
	// 房间编号
	private ArrayList<String> roomList = new ArrayList<String>();

	private ArrayList<View> views = new ArrayList<View>();

	/**
	 * Holds each tenant's tenantsid, or an empty string for a vacant room, at the same index as
	 * roomIdArr.
	 */
	private ArrayList<String> guestIdArr = new ArrayList<String>();

	private MenuDialog menuDialog;
	/**
	 * Set by the menu item just before menuDialog opens ("income" or "checkoutrecoder"), so the
	 * shared onMenuClick handler knows which screen to open for the chosen room.
	 */
	private String kind = "";
	public String radmomStr = "";

	/**
	 * Number of photos still allowed, computed as 8 minus the current count when fewer than 8
	 * exist; it is passed as "num" to the photo upload screen. When 8 or more exist it keeps its
	 * previous value.
	 */
	private int picNum = 0;

	/**
	 * Set to false for smartLock "open" and true for "close"; any other value leaves it unchanged.
	 */
	private boolean isHidden = false;

	public ArrayList<String> urlList = new ArrayList<String>();

	// 抄表租客列表实体类
	ArrayList<Bean_RoomInfo> json_elec = new ArrayList<Bean_RoomInfo>();

	/**
	 * Raw smartLock string from the last response; dialogOut reads it to show or hide the lock
	 * menu item. Empty until the first response arrives.
	 */
	private String smartLock = "";

	// 智能电表菜单开关（open/close）
	private String electricity = "";

	private RequestManager mGlideRequestManager;
	private ViewPager imageViewpager;
	private ImagePagerAdapter imagePagerAdapter;
	private ArrayList<View> imageViews = new ArrayList<View>();

	private ImageView housing_room_image;
	private ImageView housing_document_image;

	private TextView tv_housing_room;
	private TextView tv_housing_document;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Regenerated again in onStart, so it holds a fresh value each time the fragment becomes
		// visible.
		radmomStr = RandomUtils.random32();

		// The whole layout is built here rather than in onCreateView, so the same views and the
		// listeners attached to them survive view recreation; onCreateView detaches and returns
		// them.
		view = LayoutInflater.from(App.getInstance().getApplicationContext())
				.inflate(R.layout.share_detail_expand_fragment_, null);
		mHandler = new Handler();
		addbtn = (ImageView) view.findViewById(R.id.addbtn);
		// LoadingView wraps view, and its getView() is what onCreateView returns; showLoad,
		// showCont and showWrong switch what it displays.
		loadView = new LoadingView(mContext, this, view);
		ImageView backBtn = (ImageView) view.findViewById(R.id.backbtn);
		tvbasci = (TextView) view.findViewById(R.id.basicmsg);
		tvmanage = (TextView) view.findViewById(R.id.trusteeshipmsg);

		// 顶部页签下方游标
		curson1 = (TextView) view.findViewById(R.id.curson1);
		curson2 = (TextView) view.findViewById(R.id.curson2);

		phoneLayout = (LinearLayout) view.findViewById(R.id.phoneLayout);
		tvbasci.setOnClickListener(onclicked);
		tvmanage.setOnClickListener(onclicked);

		// The second tab starts unhighlighted; the first tab's cursor keeps its layout colour
		// until page 1 is selected and then 0 again.
		curson2.setBackgroundColor(getResources().getColor(R.color.white));

		view.findViewById(R.id.delivery).setOnClickListener(onclicked);
		view.findViewById(R.id.follow).setOnClickListener(onclicked);
		view.findViewById(R.id.more).setOnClickListener(onclicked);

		view1 = LayoutInflater.from(App.getInstance().getApplicationContext())
				.inflate(R.layout.share_detail_host_msg, null);

		tv_look_zuke = (TextView) view1.findViewById(R.id.tv_look_zuke);
		tv_zuqian = (TextView) view1.findViewById(R.id.tv_zuqian);

		tv_look_zuke.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				getPhoto();
			}
		});

		view3 = LayoutInflater.from(App.getInstance().getApplicationContext())
				.inflate(R.layout.share_detail_base_renter_layout, null);

		group3 = (LinearLayout) view3.findViewById(R.id.cont);

		viewPager = (ViewPager) view.findViewById(R.id.viewpage);
		// Position 0 is the renter list page (view3) and highlights the first cursor while showing
		// every renter card; positions 1 and 2 hide the cards, and only position 1 highlights the
		// second cursor.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					curson1.setBackgroundColor(getResources().getColor(R.color.light_bule_backgroud));

					curson2.setBackgroundColor(getResources().getColor(R.color.white));

					for (int i = 0; i < viewlist.size(); i++) {
						viewlist.get(i).setVisable(true);
					}
					break;
				case 1:
					curson2.setBackgroundColor(getResources().getColor(R.color.light_bule_backgroud));
					curson1.setBackgroundColor(getResources().getColor(R.color.white));
					for (int i = 0; i < viewlist.size(); i++) {
						viewlist.get(i).setVisable(false);
					}
					break;
				case 2:

					curson2.setBackgroundColor(getResources().getColor(R.color.white));

					curson1.setBackgroundColor(getResources().getColor(R.color.white));
					for (int i = 0; i < viewlist.size(); i++) {
						viewlist.get(i).setVisable(false);
					}
					break;

				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		addbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogOut();
			}
		});

		// Applies the two colours to the back button as its normal and pressed looks, through the
		// project helper.
		SetButton.setView(backBtn, mContext, R.color.blue_base, R.color.bottomTxtHighLight);

		/**
		 * 每隔1秒钟重新投递自身
		 */
		timeHandler.post(new Runnable() {
			@Override
			public void run() {
				// Reposting from inside run keeps this runnable alive until onDestroy removes it
				// from the shared handler.
				timeHandler.postDelayed(this, 1000);
			}
		});

		imageViewpager = (ViewPager) view.findViewById(R.id.imageViewpager);
		tv_housing_room = (TextView) view.findViewById(R.id.tv_housing_room);
		tv_housing_document = (TextView) view.findViewById(R.id.tv_housing_document);

		tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
		tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
		// 房源实景图片页
		view_housing_room = LayoutInflater.from(App.getInstance().getApplicationContext())
				.inflate(R.layout.viewpager_housing_room_photo, null);
		// 证件照片页
		view_housing_document = LayoutInflater.from(App.getInstance().getApplicationContext())
				.inflate(R.layout.viewpager_housing_document_photo, null);

		// Starts hidden; initTopPager shows it only when the response lists fewer than 8 images.
		addpic_housing_room = (ImageView) view_housing_room.findViewById(R.id.addpic_housing_room);
		addpic_housing_room.setVisibility(View.GONE);
		addpic_housing_room.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Clog.log("添加房源照片 事件");
				Bundle bundle1 = new Bundle();
				// picNum here is read at click time, so it reflects the most recent response, not
				// the value at listener creation.
				bundle1.putInt("num", picNum);
				bundle1.putString("from", "shareDetail");
				bundle1.putString("housingid", houseId);
				ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle1, 1, true, 7);
			}
		});

		housing_room_image = (ImageView) view_housing_room.findViewById(R.id.img);
		housing_document_image = (ImageView) view_housing_document.findViewById(R.id.img);

		// Bound to the hosting activity's lifecycle, so Glide loads into the two pager images stop
		// when that activity is destroyed.
		mGlideRequestManager = Glide.with(Share_Detail_Fragment.this.getActivity());
		imageViewpager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Page 0 is the room photo page and page 1 the document photo page; the selected label
			// gets the blue rounded background and the other the black one.
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					tv_housing_room.setBackgroundResource(R.drawable.corners_blue_30dp);
					tv_housing_document.setBackgroundResource(R.drawable.corners_black_30dp);
					break;
				case 1:
					tv_housing_room.setBackgroundResource(R.drawable.corners_black_30dp);
					tv_housing_document.setBackgroundResource(R.drawable.corners_blue_30dp);
					break;
				}
			}
		});

	}

	/**
	 * Opens the extra photos of this housing in the previewer, after the updateShowPic permission
	 * check. A null response shows a "no image" toast. A response whose list is null does nothing.
	 * An empty list opens the previewer with no URLs. Errors show the network-error toast.
	 */
	private void getPhoto() {
		// The request sends fkid, saletype and companyid as three named parameters, in the same
		// order as the value array below.
		String fkid = houseId;
		String saleType = "cotenant";
		// The permission path is checked locally before any network call; without permission only
		// the toast appears.
		if (!Find_Auth_Utils.findAuthById("/cotenantController/updateShowPic.action")) {
			Ctoast.show("您无此权限", Toast.LENGTH_SHORT);
		} else {
			new BaseRequest<GetPhotoResult>().send(new TypeToken<GetPhotoResult>() {
			}, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {

				@Override
				public void onResult(GetPhotoResult result) {
					if (result != null) {
						if (result.result != null) {
							ArrayList<String> urls = new ArrayList<>();
							for (int i = 0; i < result.result.size(); i++) {
								urls.add(result.result.get(i).url);
							}
							Intent intent = new Intent(mContext, Activity_PreviewPicture.class);
							Bundle bundle = new Bundle();
							bundle.putInt("selectpage", 0);
							bundle.putStringArrayList("urls", urls);
							intent.putExtras(bundle);
							mContext.startActivity(intent);
						}
					} else {
						Ctoast.show("暂无图片", Toast.LENGTH_SHORT);
					}

				}

				@Override
				public void onError(String err) {
					Ctoast.showNetWrong();
				}
			}, new String[] { fkid, saleType, Find_User_Company_Utils.FindUser().getCompanyid() }, "fkid", "saletype",
					"companyid");
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// The dialog is rebuilt on every start, so its click handler always captures this
		// fragment's current lists.
		menuDialog = null;
		menuDialog = new MenuDialog(mContext, R.style.HoloNotice, new MenuDialog.menuDialogInterface() {
			@Override
			public void onMenuClick(String str, int position) {
				Bundle bundle = new Bundle();
				bundle.putString("houseId", houseId);
				bundle.putString("type", "cotenant_housing");
				// position comes from the list built from roomNumArr, so it indexes guestIdArr and
				// roomIdArr directly; all three are filled together in httpBack.
				bundle.putString("tenantsid", guestIdArr.get(position));
				bundle.putString("roomid", roomIdArr.get(position));
				Clog.log("选择的位置" + position + "id:" + roomIdArr.get(position));
				if (kind.equals("income")) {
					ActUtil.add_activity(mActivity, Whole_Income_List_Activity.class, bundle, 1, false, 0);
				} else if (kind.equals("checkoutrecoder")) {
					bundle.putString("houseId", houseId);
					bundle.putString("saletype", "cotenant");
					bundle.putString("roomId", roomIdArr.get(position));
					// The check-out record screen gets houseId twice (the earlier put is
					// overwritten with the same value) plus saletype and roomId, and opens with
					// request code 1107.
					ActUtil.add_activity(mActivity, Activity_CheckOutRecoderList.class, bundle, 1, true, 1107);
				}

			}
		});
		radmomStr = RandomUtils.random32();

	}

	private void bottomDialogout() {
		// The dialog is shown before its window is customised, so the window's own content is
		// installed first and setContentView then replaces it with the custom bottom layout.
		dialog = new AlertDialog.Builder(mActivity).create();
		dialog.show();

		Window window = dialog.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);

		// Gravity BOTTOM together with MATCH_PARENT width makes the dialog appear as a full-width
		// sheet at the bottom of the screen.
		window.setContentView(R.layout.house_detail_bottom_dialogout_01);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);

		// These four items all route to menuClick, whose matching cases dismiss this dialog
		// (dialog), not dlg1.
		window.findViewById(R.id.edit_house).setOnClickListener(menuClick);
		window.findViewById(R.id.add_decoration).setOnClickListener(menuClick);
		window.findViewById(R.id.itemadd).setOnClickListener(menuClick);
		window.findViewById(R.id.rentrepair_ll).setOnClickListener(menuClick);
		window.findViewById(R.id.cancle_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	private void getBeesType() {
		// Asks the server which smart-meter type this housing uses, sending companyid and houseid
		// as named parameters in that order.
		new BaseRequest<SmartmeterTypeResult>().send(new TypeToken<SmartmeterTypeResult>() {
		}, Config.SHARE_SMARTMETER_TYPE, "", new BaseRequest.ResultCallback<SmartmeterTypeResult>() {

			@Override
			public void onError(String e) {
				Ctoast.showNetWrong();
			}

			@Override
			public void onResult(SmartmeterTypeResult result) {
				Share_Detail_Fragment.this.result1 = result;
				if (Share_Detail_Fragment.this.result1 != null) {
					// Status "1" shows the server message and opens nothing; any other status
					// chooses a screen by locktype, "peak" or "dingding", and other values open no
					// screen.
					if ("1".equals(result1.status)) {
						Ctoast.show(result1.msg, Toast.LENGTH_SHORT);
					} else {
						Intent in = new Intent();
						if ("peak".equals(result1.locktype)) {
							in.setClass(mActivity, ActivityBeesSmartMeter.class);
							in.putExtra("houseid", houseId);
							startActivity(in);
						} else if ("dingding".equals(result1.locktype)) {
							in.setClass(mActivity, ActivityTintinSmartMeter.class);
							in.putExtra("houseid", houseId);
							startActivity(in);
						}
						// Runs for every non-"1" status, including when neither locktype matched
						// and no activity was started.
						mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
					}
				}
			}
		}, new String[] { Find_User_Company_Utils.FindUser().getCompanyid(),houseId }, "companyid","houseid");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// view is created once in onCreate, so on a second onCreateView it may still be attached
		// to the old container; Android allows only one parent per view, hence the removal first.
		ViewGroup tparent = (ViewGroup) loadView.getView().getParent();
		if (tparent != null) {
			tparent.removeView(loadView.getView());
		}
		// Requires arguments holding "houseId"; getArguments() returning null would throw here.
		houseId = getArguments().getString("houseId");
		imgView = new Img_Viewpager_View(App.getInstance().getApplicationContext(), mActivity,
				R.layout.whole_detail_expand_imges_view);
		((LinearLayout) view.findViewById(R.id.imgView)).addView(imgView.getView());
		addpic = (ImageView) imgView.getView().findViewById(R.id.addpic);
		addpic.setVisibility(View.GONE);

		addpic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Clog.log("添加房源照片 事件");
				Bundle bundle1 = new Bundle();
				bundle1.putInt("num", picNum);
				bundle1.putString("from", "shareDetail");
				bundle1.putString("housingid", houseId);
				ActUtil.add_activity(mActivity, Post_Pic_Common_Activity.class, bundle1, 1, true, 7);
			}
		});
		// Starts the details request; the renter tab (page 0) is chosen when the reply arrives
		// because isZuqian is false.
		init(false, false);

		setWebView();

		// The returned root is the LoadingView wrapper, not view itself, so the loading and error
		// states cover the whole page.
		return loadView.getView();

	}

	private void setWebView() {
		WebView webView1 = (WebView) view1.findViewById(R.id.webView1);
		WebSettings setting = webView1.getSettings();
		setting.setJavaScriptEnabled(true);// 设置使用够执行JS脚本
		setting.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		setting.setBuiltInZoomControls(true);
		setting.setDisplayZoomControls(false);

		// The page is chosen by company id and house id from this fragment, with the cotenant sale
		// type and the android app flag in the query string.
		webView1.loadUrl(App.siteUrl + "hostingController/getHostingPage.action?companyid="
				+ Find_User_Company_Utils.FindUser().getCompanyid() + "&housingid=" + houseId
				+ "&debug=1&saleType=cotenant&app=android");
		// Returning true after view.loadUrl keeps every followed link inside this WebView instead
		// of handing it to another app.
		webView1.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity is not a Share_Detail_Activity;
		// the listener cast below rethrows with an added message.
		mActivity = (Share_Detail_Activity) activity;
		try {
			mListener = (OnWholeDetailListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	/**
	 * isfresh is not read. getCont only sends the request, so isZu, set right after it, is already
	 * in place when httpBack later picks the starting page.
	 */
	public void init(boolean isfresh, boolean isZuqian) {
		getCont();
		isZu = isZuqian;
	}

	@Override
	public void getCont() {

		// Shows the loading state until httpBack calls showCont or showWrong.
		loadView.showLoad();

		params = new HttpParams();
		params.put("housingId", houseId);
		params.put("hostingId", hostingId);
		// The project helper receives the parameter set, the current time in milliseconds and the
		// activity, and may add fields to params before it is posted.
		PostUtil.postDefultStr(params, System.currentTimeMillis() + "", "", mActivity);

		// The random n value makes each request URL different from the previous one.
		Core.getKJHttp().post(App.siteUrl + "AppCotenantController/getdetails.action?n=" + (Math.random()), params,
				httpBack);

	}

	@Override
	public void onPause() {

		super.onPause();

	}

	/**
	 * When true, httpBack opens the host-info page (1) instead of the renter page (0) after
	 * loading.
	 */
	private boolean isZu = false;

	private View view_housing_room, view_housing_document;

	private ImageView addpic_housing_room;

	/**
	 * Sets the add-photo button and picNum from the main image list, then requests the extra
	 * photos; the two-page image pager is only rebuilt after that second request succeeds with a
	 * non-null list.
	 */
	private void initTopPager(JSONArray imgArr) {
		// The limit is 8 photos: with 3 images the button shows and picNum becomes 5; with 8 or
		// more the button hides and picNum is left as it was.
		if (imgArr.length() < 8) {
			addpic_housing_room.setVisibility(View.VISIBLE);
			picNum = 8 - imgArr.length();
		} else {
			addpic_housing_room.setVisibility(View.GONE);
		}

		String fkid = houseId;
		String saleType = "cotenant";

		// Filled inside the callback and read later by the page-1 click handler, so it holds the
		// extra photo URLs from this request.
		final ArrayList<String> room_urls = new ArrayList<>();
		new BaseRequest<GetPhotoResult>().send(new TypeToken<GetPhotoResult>() {
		}, Config.FINDMOREIMG, "", new BaseRequest.ResultCallback<GetPhotoResult>() {

			@Override
			public void onResult(GetPhotoResult result) {
				if (result != null) {
					if (result.result != null) {
						for (int i = 0; i < result.result.size(); i++) {
							room_urls.add(result.result.get(i).url);
						}
						// The first main image, or the placeholder if there are none, is loaded
						// into the room page; a failed load also falls back to the placeholder.
						if (imgArr.length() > 0) {
							mGlideRequestManager.load(imgArr.opt(0).toString()).crossFade()
									.diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f)
									.error(R.mipmap.detail_no_pic).into(housing_room_image);
						} else {
							mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade()
									.diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f)
									.error(R.mipmap.detail_no_pic).into(housing_room_image);
						}
						// The document page shows the first extra photo, or the placeholder when
						// the list is empty.
						if (room_urls.size() > 0) {
							mGlideRequestManager.load(room_urls.get(0)).crossFade()
									.diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f)
									.error(R.mipmap.detail_no_pic).into(housing_document_image);
						} else {
							mGlideRequestManager.load(R.mipmap.detail_no_pic).crossFade()
									.diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.5f)
									.error(R.mipmap.detail_no_pic).into(housing_document_image);
						}
						// Removing old pages and clearing the list before building a new adapter
						// keeps each response from stacking pages onto the previous ones.
						imageViewpager.removeAllViews();
						imageViews.clear();
						imageViews.add(view_housing_room);
						imageViews.add(view_housing_document);
						imagePagerAdapter = new ImagePagerAdapter(imageViews);

						// Page 0 previews every main image with no permission check; page 1
						// previews the extra photos only when the updateShowPic permission is
						// held.
						imagePagerAdapter.setListener(new ImagePagerAdapter.OnImageClickListener() {
							@Override
							public void onClick(int position) {
								ArrayList<String> urls = new ArrayList<>();
								Bundle bundle = new Bundle();
								switch (position) {
								case 0:
									urls.clear();
									for (int i = 0; i < imgArr.length(); i++) {
										urls.add(imgArr.opt(i).toString());
									}
									Intent intent = new Intent(mContext, Activity_PreviewPicture.class);
									bundle.putInt("selectpage", 0);
									bundle.putStringArrayList("urls", urls);
									intent.putExtras(bundle);
									mContext.startActivity(intent);
									break;
								case 1:
									if (!Find_Auth_Utils.findAuthById("/cotenantController/updateShowPic.action")) {
										Ctoast.show("暂无权限", Toast.LENGTH_SHORT);
									} else {
										urls.clear();
										urls.addAll(room_urls);
										Intent intent1 = new Intent(mContext, Activity_PreviewPicture.class);
										bundle.putInt("selectpage", 0);
										bundle.putStringArrayList("urls", urls);
										intent1.putExtras(bundle);
										mContext.startActivity(intent1);
									}

									break;
								}
							}
						});

						// Always resets to the room photo page after a reload.
						imageViewpager.setAdapter(imagePagerAdapter);
						imageViewpager.setCurrentItem(0);
					}
				} else {
					Ctoast.show("暂无图片", Toast.LENGTH_SHORT);
				}
			}

			// Errors from the extra-photo request are ignored, so the image pager keeps whatever
			// it showed before.
			@Override
			public void onError(String err) {

			}
		}, new String[] { fkid, saleType, Find_User_Company_Utils.FindUser().getCompanyid() }, "fkid", "saletype",
				"companyid");
	}

	private HttpCallBack httpBack = new HttpCallBack() {

		@Override
		public void onPreStart() {
			Clog.log("start:" + App.siteUrl + "AppCotenantController/getdetails.action?n=xx" + params.getUrlParams());
			super.onPreStart();
		}

		@Override
		public void onSuccess(String t) {
			String responseStr = new String(t);
			Clog.log(responseStr);
			super.onSuccess(t);
			try {
				JSONObject jsonObj = new JSONObject(responseStr);
				Clog.log("-------smartLock:" + jsonObj.optString("smartLock"));
				// smartLock is read with optString here and with getString below; a reply without
				// it throws JSONException there and ends in the error state.
				if (jsonObj.optString("smartLock").equals("open")) {
					isHidden = false;
				} else if (jsonObj.optString("smartLock").equals("close")) {
					isHidden = true;
				}

				// getString throws when the key is missing, so a reply without electricity or
				// smartLock falls into the catch block and shows the refresh message.
				electricity = jsonObj.getString("electricity");
				smartLock = jsonObj.getString("smartLock");

				lockType = jsonObj.optString("lockType");

				// A missing imgurl array also throws and stops the rest of the parsing.
				JSONArray imgArr = jsonObj.getJSONArray("imgurl");
				initTopPager(imgArr);
				// A new list is assigned each time so imgView is rebuilt from this response only;
				// urlList is cleared for the same reason.
				imgView.picUrlArr = new ArrayList<String>();
				urlList.clear();
				// Same 8-photo rule as initTopPager, applied to the add button inside imgView;
				// both set picNum to the same value.
				if (imgArr.length() < 8) {
					addpic.setVisibility(View.VISIBLE);
					picNum = 8 - imgArr.length();
				} else {
					addpic.setVisibility(View.GONE);
				}
				for (int i = 0; i < imgArr.length(); i++) {
					imgView.picUrlArr.add(imgArr.opt(i).toString());
					urlList.add(imgArr.opt(i).toString());
				}
				imgView.init();

				// Old renter cards are removed before the tenants loop adds fresh ones, so
				// reloading does not duplicate cards.
				if (group3.getChildCount() > 0) {
					group3.removeAllViews();
				}

				// The three totals are rounded through CtransUtil.round before display; a missing
				// SumJson object throws and shows the error state.
				JSONObject totalobj = jsonObj.getJSONObject("SumJson");
				((TextView) view.findViewById(R.id.date1)).setText("本套总租客租金:" + CtransUtil.round(totalobj.optString("sumrentsMoney")));
				((TextView) view.findViewById(R.id.date2)).setText("总租客押金:" + CtransUtil.round(totalobj.optString("sumdepositMoney")));
				((TextView) view.findViewById(R.id.date3)).setText("本套利润:" + CtransUtil.round(totalobj.optString("sum1")));

				// 房主信息
				JSONObject houseObj = jsonObj.getJSONObject("housing");

				ImageView img_check = (ImageView) view1.findViewById(R.id.img_check);
				// The strings "true" and "false" are the only handled values; anything else leaves
				// ischeckbefore, isCheck and hasPass from the previous response.
				if (jsonObj.getString("ischeckbefore").equals("true")) {
					ischeckbefore = true;
					checkid = houseObj.getString("checkbeforeid");

					img_check.setVisibility(View.VISIBLE);
					isCheck = true;
					// Status "0" shows the not-audited badge, "1" the pass badge and sets hasPass,
					// "2" the rejected badge; other values keep the previous badge and flags.
					if (houseObj.getString("checkstatusbefore").equals("0")) {
						checkstatusbefore = "0";
						hasPass = false;
						img_check.setBackgroundResource(R.mipmap.img_notaduited);
					} else if (houseObj.getString("checkstatusbefore").equals("1")) {
						checkstatusbefore = "1";
						hasPass = true;
						img_check.setBackgroundResource(R.mipmap.img_pass);
					} else if (houseObj.getString("checkstatusbefore").equals("2")) {
						checkstatusbefore = "2";
						hasPass = false;
						img_check.setBackgroundResource(R.mipmap.img_turndown);
					}
				} else if (jsonObj.getString("ischeckbefore").equals("false")) {
					ischeckbefore = false;
					isCheck = false;
					hasPass = false;
					img_check.setVisibility(View.GONE);
				}
				((TextView) view1.findViewById(R.id.code)).setText(houseObj.getString("houseCode"));
				((TextView) view1.findViewById(R.id.hoseType)).setText(houseObj.getString("houseDoor"));
				((TextView) view1.findViewById(R.id.store)).setText(houseObj.getString("store"));
				((TextView) view1.findViewById(R.id.group)).setText(houseObj.getString("grouping"));
				((TextView) view1.findViewById(R.id.houseStyle)).setText(houseObj.getString("decorateType"));
				((TextView) view1.findViewById(R.id.licenseAddress)).setText(houseObj.getString("propertynum"));
				((TextView) view1.findViewById(R.id.hostName)).setText(houseObj.getString("houseName"));
				((TextView) view1.findViewById(R.id.adress))
						.setText(houseObj.getString("houseArea") + "  " + houseObj.getString("propertyAdrr") + " " + houseObj.getString("houseNumber"));
				((TextView) view1.findViewById(R.id.hostSize)).setText(CtransUtil.round(houseObj.getString("buildingArea")));

				((TextView) view1.findViewById(R.id.water)).setText(CtransUtil.round(houseObj.getString("water")));
				((TextView) view1.findViewById(R.id.elec)).setText(CtransUtil.round(houseObj.getString("electricity")));
				((TextView) view1.findViewById(R.id.gas)).setText(CtransUtil.round(houseObj.getString("gas")));
				((TextView) view1.findViewById(R.id.set)).setText((houseObj.getString("houseConfig")));
				remark2 = houseObj.optString("remark2");
				// With the showphone permission the prices, id card, increase terms and phone are
				// shown and the call row is wired; without it those fields show "***" and the call
				// row gets no new listener.
				if (Find_Auth_Utils.findAuthById("/CotenantsController/showphone.action")) {
					
					((TextView) view1.findViewById(R.id.jeoPrice)).setText(CtransUtil.round(houseObj.getString("joePrice")));
					((TextView) view1.findViewById(R.id.jeoMoney)).setText(CtransUtil.round(houseObj.getString("depositMoney")));
					((TextView) view1.findViewById(R.id.hIncrease)).setText((houseObj.getString("addAppoint")));
					((TextView) view1.findViewById(R.id.hostId)).setText((houseObj.getString("idCard")));
					((TextView) view1.findViewById(R.id.hostPhone)).setText(houseObj.getString("phone"));

					// The call listener reads this TextView's text at click time, so it dials the
					// number set by the latest response.
					final TextView phone = (TextView) view.findViewById(R.id.phone);
					phone.setText(houseObj.getString("phone"));
					((LinearLayout) view.findViewById(R.id.callPhone)).setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_CALL);
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setData(Uri.parse("tel:" + phone.getText().toString()));
							mContext.startActivity(intent);
						}
					});

				} else {
					((TextView) view1.findViewById(R.id.jeoPrice)).setText("***");
					((TextView) view1.findViewById(R.id.jeoMoney)).setText("***");
					((TextView) view1.findViewById(R.id.hostId)).setText("***");
					((TextView) view1.findViewById(R.id.hIncrease)).setText("***");
					((TextView) view1.findViewById(R.id.hostPhone)).setText("***");
				}
                ((TextView) view1.findViewById(R.id.hStartTime)).setText(Ctime.getTimestampToString(houseObj.getString("hostingCreatetime")));
                ((TextView) view1.findViewById(R.id.hEndTime)).setText(Ctime.getTimestampToString(houseObj.getString("hostingEndtime")));
                ((TextView) view1.findViewById(R.id.hJeoDate)).setText(houseObj.getString("hostinglimitdate"));
                ((TextView) view1.findViewById(R.id.hSignTime)).setText(Ctime.getTimestampToString(houseObj.getString("signingTime")));
                ((TextView) view1.findViewById(R.id.noDate)).setText(houseObj.getString("vacancyTime").equals("") ? "" : houseObj.getString("vacancyTime") + "天");
                ((TextView) view1.findViewById(R.id.hContractType)).setText(houseObj.getString("hostingContractType"));
                ((TextView) view1.findViewById(R.id.hPayway)).setText(houseObj.getString("paymentMethod"));
				((TextView) view1.findViewById(R.id.decorationDate)).setText(houseObj.getString("fitmentDate").equals("") ? "" : houseObj.getString("fitmentDate")
						+ "天");
                ((TextView) view1.findViewById(R.id.moneyFrom)).setText(houseObj.getString("paragraphName"));
                ((TextView) view1.findViewById(R.id.hWriteMan)).setText(houseObj.getString("registerName"));
                ((TextView) view1.findViewById(R.id.hBusnessMan)).setText(houseObj.getString("salesmanName"));
				((TextView) view1.findViewById(R.id.bankNumber)).setText(houseObj.getString("bankNumber"));
				((TextView) view1.findViewById(R.id.bankName)).setText(houseObj.getString("bankType"));
                ((TextView) view1.findViewById(R.id.hRemark)).setText(houseObj.getString("houseNote"));

				// Each tenants entry is one room; a room with an empty name is treated as vacant.
				JSONArray guestArr = jsonObj.getJSONArray("tenants");

				// Clearing all parallel lists together keeps their indices aligned with the new
				// tenants array.
				roomIdArr.clear();
				roomNumArr.clear();
				roomList.clear();
				guestIdArr.clear();

				viewlist.clear();

				json_elec.clear();

				// With an empty tenants array the lists stay empty, so menuDialog offers no rooms
				// and no cards are added.
				if (guestArr.length() > 0) {
					for (int i = 0; i < guestArr.length(); i++) {
						JSONObject guestObj = guestArr.optJSONObject(i);

						String roomid = guestObj.getString("id");
						String tenantsId = guestObj.optString("tenantsid");
						String priceId = guestObj.optString("pricingid");
						Bean_RoomInfo bean_roomInfo = new Bean_RoomInfo(roomid, guestObj.getString("roomNumber"), tenantsId, guestObj.getString("name"), "roomer",
								houseId);
						// json_elec collects a room info bean per room, tagged "roomer" with this
						// houseId.
						json_elec.add(bean_roomInfo);

						Clog.log("租客 id:" + tenantsId + "-- roomid:" + roomid+ "定价id:"+priceId+"房型："+guestObj.optString("housertype"));

						final CustomSkipGroup group = new CustomSkipGroup(getActivity(), getActivity(), "租客信息", houseId, tenantsId, roomid);
						group3.addView(group.getView());
						group.setBottomVisable(true);
						// Vacant room: the card shows the room number with no name and the pricing
						// money instead of the rent.
						if (guestObj.getString("name").equals("")) {
							group.setTitle(guestObj.getString("roomNumber"), "");
							group.setGoldTxt(CtransUtil.round(guestObj.getString("pricingMoney")), false, "", "", "");
							// An empty days value becomes "0"; an empty earnestId marks the room
							// "未租" (not rented), otherwise "已定" (reserved).
							if ("".equals(guestObj.optString("days"))) {
								if ("".equals(guestObj.optString("earnestId"))) {
									group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"), "未租", "0",guestObj.optString("housertype"));
								} else {
									group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"), "已定", "0",guestObj.optString("housertype"));
								}
							} else {
								if ("".equals(guestObj.optString("earnestId"))) {
									group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"), "未租", guestObj.optString("days"),guestObj.optString("housertype"));
								} else {
									group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"), "已定", guestObj.optString("days"),guestObj.optString("housertype"));
								}
							}
						} else {
							// Occupied room: an empty age shows "年龄未知" (age unknown), otherwise
							// the age with "岁"; the card shows the rent and lease start and end
							// dates.
							if ("".equals(guestObj.optString("age"))) {
								group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"), "年龄未知", guestObj.getString("sex"),guestObj.optString("housertype"));
							} else {
								group.setBottomData(guestObj.getString("insideSpace"), guestObj.getString("toilet"), guestObj.getString("age") + "岁", guestObj.getString("sex"),guestObj.optString("housertype"));
							}
							group.setGoldTxt(CtransUtil.round(guestObj.getString("rentsMoney")), true, Ctime.getTimestampToString(guestObj.optString("leaseStarttime")),
									Ctime.getTimestampToString(guestObj.optString("leaseEndtime")), guestObj.optString("tenantslimitdate"));

							group.setTitle(guestObj.getString("roomNumber"), guestObj.getString("name"));

						}

						// Menu label "房间(101)" for room number 101; roomList keeps just "101".
						roomNumArr.add("房间(" + guestObj.getString("roomNumber") + ")");
						roomList.add(guestObj.getString("roomNumber"));
						roomIdArr.add(guestObj.getString("id"));

						guestIdArr.add(guestObj.optString("tenantsid"));

						// Cards start hidden and are all made visible after the adapter is set,
						// below.
						group.setVisable(false);
						viewlist.add(group);
					}

				}

				// 重新设置viewpager缓存页面
				viewPager.removeAllViews();
				// The pager keeps exactly two pages: view3 (renter cards) at 0 and view1 (host
				// info and web page) at 1.
				views.clear();

				views.add(view3);
				views.add(view1);

				myPagerAdapter = new MyPagerAdapter(views);

				// A new adapter is set on every response, so the pages always reflect the rebuilt
				// views.
				viewPager.setAdapter(myPagerAdapter);
				myPagerAdapter.notifyDataSetChanged();

				// isZu comes from the last init call.
				if (isZu)
					viewPager.setCurrentItem(1);
				else
					viewPager.setCurrentItem(0);

				// Shows every card no matter which page setCurrentItem selected.
				for (int i = 0; i < viewlist.size(); i++) {
					viewlist.get(i).setVisable(true);
				}

				loadView.showCont();

				// The pre-lease review entry appears only when ischeckbefore was "true" in this
				// reply.
				if (isCheck) {
					tv_zuqian.setVisibility(View.VISIBLE);
					tv_zuqian.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (!Find_Auth_Utils.findAuthById("/CotenantHousingController/housingTenantsCheckBeFore.action")) {
								Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
							} else {
								Intent in = new Intent(getActivity(), Activity_Preleasereview.class);
								in.putExtra("checkid", checkid);
								in.putExtra("type", "housing");
								in.putExtra("saleType", "cotenant");
								in.putExtra("fkid", houseId);
								in.putExtra("hasPass", hasPass);
								// Started from the activity with request code 1001, so the result
								// goes to the activity, not this fragment.
								mActivity.startActivityForResult(in, 1001);
								mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
							}

						}
					});
				} else {
					tv_zuqian.setVisibility(View.GONE);
				}

			} catch (JSONException e) {
				// Any missing key or bad JSON ends here, leaving earlier views partly filled while
				// the error view is shown.
				loadView.showWrong("读取数据出错，请点击刷新。");
				Clog.log(e.getMessage());
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int errorNo, String strMsg) {
			super.onFailure(errorNo, strMsg);
			// Network failures show a retry message in the same LoadingView.
			loadView.showWrong("网络异常，请重试");
			Clog.log("error:" + strMsg + "," + errorNo);
		}

	};

	/**
	 * The attaching activity must implement this, or onAttach throws.
	 */
	public interface OnWholeDetailListener {
		public void onWholeDetailItemClick(String str);
	}

	// 签约前审核是否已通过
	private boolean hasPass = false;

	/**
	 * Set only when ischeckbefore is "true", from housing.checkbeforeid; passed to the review
	 * screen.
	 */
	private String checkid = "";

	/**
	 * Sent as the string "true" or "false" with edit_house so the server-side change-permission
	 * check can account for pre-signing review.
	 */
	private boolean ischeckbefore = false;

	// 是否显示租约审批
	private boolean isCheck = false;
	
	// 租约签约检审查结果
	private String checkstatusbefore = "";

	/**
	 * Handles the top tabs and bottom bar buttons; tab clicks just move the outer pager, and the
	 * page listener updates cursors and cards.
	 */
	private OnClickListener onclicked = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.delivery:

				Ctoast.show("功能开发中...", Toast.LENGTH_SHORT);
				break;
			case R.id.more:// 更多按钮

				bottomDialogout();
				break;

			case R.id.basicmsg:

				viewPager.setCurrentItem(0);
				break;
			case R.id.trusteeshipmsg:
				viewPager.setCurrentItem(1);
				break;
			case R.id.follow:// 添加跟进信息

				Bundle bundlefollow = new Bundle();
				bundlefollow.putString("housingId", houseId);

				bundlefollow.putString("leasetype", "cotenant");
				ActUtil.add_activity(mActivity, Activity_AddFollow.class, bundlefollow, 1, false, 0);
				break;

			case R.id.rentermsg:

				// The adapter built in httpBack holds two pages.
				viewPager.setCurrentItem(2);

				break;
			}
		}
	};

	/**
	 * The bottom "more" sheet built by bottomDialogout; menuClick cases for its four items dismiss
	 * this one.
	 */
	private AlertDialog dialog;

	/**
	 * Last smart-meter type reply; null until getBeesType gets a response.
	 */
	private SmartmeterTypeResult result1;

	/**
	 * Copied from housing.remark2; the value "2" blocks adding decoration progress.
	 */
	private String remark2;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 把Handler的任务和消息清空
		timeHandler.removeCallbacksAndMessages(null);
		// mHandler is also static and replaced in each onCreate, so this clears whatever handler
		// the latest instance created.
		mHandler.removeCallbacksAndMessages(null);
		if (menuDialog != null) {
			menuDialog.dismiss();
		}
		if (imgView != null) {
			imgView.onDestoryView();
		}
	}

	/**
	 * Shared by both bottom sheets: cases for dialogOut items dismiss dlg1, cases for
	 * bottomDialogout items dismiss dialog. Calling a case while its dialog was never shown would
	 * hit a null field.
	 */
	public OnClickListener menuClick = new OnClickListener() {

		@Override
		public void onClick(View view) {
			Bundle bundle = new Bundle();

			// Most items check a permission path first and show a toast when it is missing;
			// menu_follow, menu_net, menu_decoration, menu_contract, menu_elec, menu_lock, itemadd
			// and edit_house skip that local check.
			switch (view.getId()) {
			case R.id.menu_balance:// 全房通结算表
				dlg1.dismiss();
				if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/intoouttableHz.action")) {
					Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
				} else {
					bundle.putString("type", "cotenant_housing");
					bundle.putString("houseId", houseId);

					// "roomValue" carries the bare room numbers (roomList) and "roomList" the
					// labelled names (roomNumArr), both in tenant order.
					bundle.putSerializable("roomValue", roomList);
					bundle.putSerializable("roomList", roomNumArr);

					ActUtil.add_activity(mActivity, Whole_Balance_List_Activity.class, bundle, 1, true, 0);
				}
				break;

			case R.id.menu_income:

				dlg1.dismiss();
				
				if (!Find_Auth_Utils.findAuthById("/tenantsIncomeController/incomeTableHZ.action")) {
					Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
				}else{
					// The room picker opens next; onMenuClick in onStart reads kind "income" to
					// open the income list for the chosen room.
					kind = "income";
					menuDialog.init(roomNumArr);
					menuDialog.show();
				}

				break;
			case R.id.menu_expend:// 支出列表

				dlg1.dismiss();
				// Uses the same permission path as the income item.
				if (!Find_Auth_Utils.findAuthById("/tenantsIncomeController/incomeTableHZ.action")) {
					Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
				}else{
					bundle.putString("houseId", houseId);
					bundle.putString("type", "cotenant_housing");
					ActUtil.add_activity(mActivity, Whole_Expend_List_Activity.class, bundle, 1, true, 0);
				}
				
				break;
			case R.id.menu_add:// 用品列表
				dlg1.dismiss();

				if (!Find_Auth_Utils.findAuthById("/housingGoodsController/goodsTableHZ.action")) {
					Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
				}else{
					bundle.putString("type", "cotenant_housing");
					bundle.putString("houseId", houseId);
					ActUtil.add_activity(mActivity, Share_Itemadd_List_Activity.class, bundle, 1, true, 0);
				}
				
				break;
			case R.id.edit_house:// 编辑房源
				dialog.dismiss();
				bundle.putString("houseId", houseId);
				bundle.putString("isEdit", "true");
				// The edit screen opens only if CommonClient's change-permission check allows it,
				// using the check flag and status from the last response.
				Bean_GetChangePermission info = new Bean_GetChangePermission(Find_User_Company_Utils.FindUser().getUserid(), houseId, "cotenant", "housing",
						"/cotenantHousingController/updateHousingAndTenants.action", "" + ischeckbefore, checkstatusbefore);
				CommonClient.getChangeInfoPermission(info, mActivity, Share_Add_Edit_Activity.class, bundle, 1, true, 7, false);
				break;
			case R.id.add_decoration:// 添加装修进度
				dialog.dismiss();
				// Permission first, then the completion state from remark2.
				if (Find_Auth_Utils.findAuthById("/cotenantDecorateController/addDecorate.action")) {
					// remark2 comes from the last successful response, and is null before one.
					if (!"2".equals(remark2)) {
						bundle.putString("houseId", houseId);
						bundle.putString("housingid", houseId);
						bundle.putString("saleType", "cotenant");
						bundle.putBoolean("isEdit", false);
						bundle.putString("type", "cotenant_housing");
						ActUtil.add_activity(mActivity, Share_Decoration_Add_Progress_Activity.class, bundle, 1, true, 7);
					} else {
						Ctoast.show("装修已完成", Toast.LENGTH_SHORT);
					}
				} else {
					Ctoast.show("您无权限!", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.itemadd:// 添加用品
				dialog.dismiss();
				bundle.putString("houseId", houseId);
				bundle.putString("type", "cotenant");
				ActUtil.add_activity(mActivity, Share_Itemadd_Activity.class, bundle, 1, true, 0);
				break;
			case R.id.rentrepair_ll:// 维修、保洁登记
				dialog.dismiss();
				ArrayList<String> list = new ArrayList<>();
				list.add("公区维修");
				list.add("空置维修");
				list.add("登记保洁");
				// Options 0 and 1 open the repair form with repairtype "1" (public area) or "2"
				// (vacant room); any other index opens the cleaning form. All send empty tenant
				// fields and roomid.
				DialogUtils.multItemDialog(mActivity, null, list, "取消", new OnItemSelected() {

					@Override
					public void onSelected(int i) {
						Bundle bundle1 = new Bundle();
						if (i == 0) {
							bundle1.putString("tenantsId", "");
							bundle1.putString("tenantsName", "");
							bundle1.putString("tenantsPhone", "");
							bundle1.putString("housingId", houseId);
							bundle1.putString("roomid", "");
							bundle1.putString("leasetype", "cotenanthousing");
							bundle1.putString("repairtype", "1");
							ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle1, 1, true, 0);
						} else if (i == 1) {
							bundle1.putString("tenantsId", "");
							bundle1.putString("tenantsName", "");
							bundle1.putString("tenantsPhone", "");
							bundle1.putString("housingId", houseId);
							bundle1.putString("roomid", "");
							bundle1.putString("leasetype", "cotenanthousing");
							bundle1.putString("repairtype", "2");
							ActUtil.add_activity(mActivity, Activity_ApplyForRepair.class, bundle1, 1, true, 0);
						} else {
							bundle1.putString("tenantsId", "");
							bundle1.putString("tenantsName", "");
							bundle1.putString("tenantsPhone", "");
							bundle1.putString("housingId", houseId);
							bundle1.putString("roomid", "");
							bundle1.putString("leasetype", "cotenanthousing");
							ActUtil.add_activity(mActivity, Activity_ApplyForClean.class, bundle1, 1, true, 0);
						}
					}
				});
				break;
			case R.id.menu_debt:
				dlg1.dismiss();

				if (!Find_Auth_Utils.findAuthById("/cotenantHousingController/downdebtTable.action")) {
					Ctoast.show("您无此权限！", Toast.LENGTH_SHORT);
				}else{
					bundle.putString("houseId", houseId);
					bundle.putString("type", "cotenant_housing");
					ActUtil.add_activity(mActivity, Whole_Debt_List_Activity.class, bundle, 1, true, 0);
				}
			
				break;

			case R.id.menu_follow:// 跟进记录
				dlg1.dismiss();
				bundle.putString("houseId", houseId);
				bundle.putString("type", "cotenant_housing");
				ActUtil.add_activity(mActivity, Whole_Follow_List_Activity.class, bundle, 1, true, 0);
				break;
			case R.id.menu_net:// 网络信息列表
				dlg1.dismiss();
				bundle.putString("houseId", houseId);
				bundle.putString("type", "cotenant");
				ActUtil.add_activity(mActivity, Share_Net_Main_Activity.class, bundle, 1, true, 0);
				break;
			case R.id.menu_decoration:// 装修信息列表
				dlg1.dismiss();
				bundle.putString("houseId", houseId);
				bundle.putString("saleType", "cotenant");
				ActUtil.add_activity(mActivity, Share_Decoration_List_Activity.class, bundle, 1, true, 0);
				break;
			case R.id.menu_contract:// 电子租约列表
				dlg1.dismiss();
				bundle.putString("houseId", houseId);
               bundle.putString("tenantsid", "");
               bundle.putString("type", "cotenant");
				ActUtil.add_activity(mActivity, Share_Contract_CA_List_Activity.class, bundle, 1, true, 0);
				break;
			// The meter screen is chosen by the server reply in getBeesType, not by a local field.
			case R.id.menu_elec:
				dlg1.dismiss();
				getBeesType();

				break;
			case R.id.menu_lock:
				dlg1.dismiss();

				bundle.putString("housingid", houseId);
				bundle.putString("leasetype", "sharer");
				// lockType from the last response picks one of three lock screens; any other
				// value, including the empty default before a response, shows the toast.
				if ("dingding".equals(lockType)) {
					// 丁丁智能锁
					ActUtil.add_activity(mActivity, Share_Smart_Lock_Activity.class, bundle, 1, true, 0);
				} else if ("guojia".equals(lockType)) {
					// 果加智能锁
					ActUtil.add_activity(mActivity, Share_Smart_Lock_Guojia_Activity.class, bundle, 1, true, 0);
				} else if ("yunyou".equals(lockType)) {
					// 云有智能锁
					ActUtil.add_activity(mActivity, Share_Smart_Lock_Yunyou_Activity.class, bundle, 1, true, 0);
				} else {
					Ctoast.show("该房间还没有添加智能锁", Toast.LENGTH_SHORT);
				}
				break;
			// Unlike the other dlg1 items, dlg1 is dismissed only when permission is held, so a
			// denied click leaves the sheet open.
			case R.id.checkoutrecoder_ll:// 退房记录
				if (!Find_Auth_Utils.findAuthById("/cotenantHostingContinueController/continuetable.action")) {
					Ctoast.show("您无权限！", Toast.LENGTH_SHORT);
				} else {
					dlg1.dismiss();
					kind = "checkoutrecoder";
					menuDialog.init(roomNumArr);
					menuDialog.show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds the main function sheet; item visibility depends on smartLock and electricity from
	 * the last response, and values other than "open" or "close" leave the layout's default
	 * visibility.
	 */
	private void dialogOut() {
		dlg1 = new AlertDialog.Builder(mActivity).create();
		// Shown before the window is customised, as in bottomDialogout, so setContentView replaces
		// the dialog's default content.
		dlg1.show();

		Window window = dlg1.getWindow();
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dlg1.getWindow().setAttributes(lp);

		window.setContentView(R.layout.function_menu_dialog);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);

		window.findViewById(R.id.checkoutrecoder_ll).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_balance).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_expend).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_income).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_add).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_debt).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_decoration).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_follow).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_net).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_contract).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_elec).setOnClickListener(menuClick);
		window.findViewById(R.id.menu_lock).setOnClickListener(menuClick);
		// INVISIBLE keeps the item's space in the layout.
		if (smartLock.equals("open")) {
			window.findViewById(R.id.menu_lock).setVisibility(View.VISIBLE);
		} else if (smartLock.equals("close")) {
			window.findViewById(R.id.menu_lock).setVisibility(View.INVISIBLE);
		}

		if (electricity.equals("open")) {
			window.findViewById(R.id.menu_elec).setVisibility(View.VISIBLE);
		} else if (electricity.equals("close")) {
			window.findViewById(R.id.menu_elec).setVisibility(View.INVISIBLE);
		}

		// With electricity "close" and smartLock "open", the meter item is removed (GONE) and
		// ll_empty takes its place; with both "open", both items show and ll_empty is hidden.
		if (electricity.equals("close") && smartLock.equals("open")) {
			window.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
			window.findViewById(R.id.menu_elec).setVisibility(View.GONE);
		} else {
			window.findViewById(R.id.ll_empty).setVisibility(View.GONE);
		}
		window.findViewById(R.id.cancel_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg1.dismiss();
			}
		});
	}

}
