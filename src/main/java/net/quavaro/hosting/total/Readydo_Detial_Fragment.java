/*
 * Shows one notice fetched by id, as plain text in a TextView and also rendered by a local HTML
 * page in a WebView, and opens a related detail screen when the user taps it. onCreate inflates
 * the layout, sets up the WebView and loads its asset page. onCreateView reads the id and posts
 * the request. The response callback fills shared fields (checkOutId, checkOutType, type, logid,
 * where, stringType). Both tap paths read those fields to pick the target activity: the "去查看" span
 * in the TextView and the JavaScript bridge called from the page.
 */
package net.quavaro.hosting.total;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.centralized.Activity_CheckOutRecoderDetailForCen;
import net.quavaro.hosting.common.FragmentBase;
import net.quavaro.hosting.common.LoadingView;
import net.quavaro.hosting.share.Activity_CheckOutRecoderDetailForShare;
import net.quavaro.hosting.task.Task_Detail_Activity;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.utils.Clog;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.sign.PostUtil;
import net.quavaro.hosting.whole.Activity_CheckOutRecoderDetailForWhole;
import net.quavaro.hosting.workdialog.JournalDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class Readydo_Detial_Fragment extends FragmentBase {

    private TextView toCheck;
    private TextView tvtime;
    private TextView tvcontent;
    private ImageView backbtn;
    private WebView web;
    /**
     * Notice id taken from the "id" argument in onCreateView and sent as the only request
     * parameter.
     */
    public String id = "";
    private LoadingView loadingView;
    private View view;
    /**
     * Set true as soon as a successful response starts parsing, even if parsing then fails.
     */
    protected boolean read = false;
    private HttpParams params;

    /**
     * Span most recently built by getClickableSpan; each call replaces it.
     */
    private SpannableString msp;
    /**
     * type, logid and where come from top-level response fields and are set only when "type" is
     * non-empty; they drive routing when stringType is "1".
     */
    private String type;
    private String logid;
    private String where;
    private TextView tvname;
    private TextView tvstore;
    /**
     * checkOutId is the notice's "fkcode" and checkOutType its "sign"; they drive routing when
     * stringType is "0".
     */
    private String checkOutId;
    private String checkOutType;
    /**
     * Routing mode. It is "" before a response, "0" when the notice has a non-empty sign, and "1"
     * when the response has a non-empty type, which wins over "0". While it stays "", taps open
     * nothing.
     */
    private String stringType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated here with a null parent rather than in onCreateView, so the
        // LoadingView and widgets exist before the request runs, and onCreateView returns this
        // same instance.
        view = LayoutInflater.from(App.getInstance().getApplicationContext())
                .inflate(R.layout.readydo_detail_fragment, null);
        loadingView = new LoadingView(mContext, this, view);
        tvtime = (TextView) view.findViewById(R.id.time);
        toCheck = (TextView) view.findViewById(R.id.tocheck);
        tvcontent = (TextView) view.findViewById(R.id.content);
        backbtn = (ImageView) view.findViewById(R.id.backbtn);
        web = (WebView) view.findViewById(R.id.web);
        // Starts loading the asset page early; the JavaScript functions that setWeb calls live in
        // that page.
        webviewSettings();

        backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("result", "ok");
                // Hands result code 11 and a "result"="ok" extra back to the caller before
                // closing.
                mActivity.setResult(11, intent);
                mActivity.finish();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle must carry the notice id under "id".
        id = getArguments().getString("id");
        getMsg();
        return view;
    }

    private void getMsg() {
        params = new HttpParams();
        loadingView.showLoad();
        params.put("id", id);
        // Applied to params just before the post, with the current millisecond time as a string.
        PostUtil.postDefultStr(params, "" + System.currentTimeMillis(), "", mActivity);
        // The random query value gives every request a distinct URL, so a cached reply is not
        // reused.
        Core.getKJHttp().post(App.siteUrl + "appCompanyNoticeController/lookCompanyNoticeNew.action?n=" + Math.random(),
               params, postback);
    }

    private HttpCallBack postback = new HttpCallBack() {
        @Override
        public void onPreStart() {
            super.onPreStart();
            Clog.log("start:" + App.siteUrl + "appCompanyNoticeController/lookCompanyNotice.action"
                    + params.getUrlParams().toString());
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            Clog.log("待办详情：" + t);
            loadingView.showCont();

            try {
                read = true;
                JSONObject jsonObject = new JSONObject(t);
                // A response without a "notice" object throws here and goes to the catch block,
                // which toasts and closes the screen.
                final JSONObject object = jsonObject.getJSONObject("notice");
                if (!object.isNull("fkcode")) {
                    checkOutId = object.getString("fkcode");
                }
                if (!object.isNull("sign")) {
                    checkOutType = object.getString("sign");
                }
                // A non-empty sign turns the text into a tappable "去查看" label. Without one, the
                // plain text is shown and the page gets the non-clickable call.
                if (checkOutType != null && !"".equals(checkOutType)) {
                    stringType = "0";
                    tvcontent.setText(getClickableSpan(object.optString("content"), null, null,null));
                    tvcontent.setMovementMethod(LinkMovementMethod.getInstance());
                    // The page is called after a fixed 200 ms, not from a page-loaded callback, so
                    // the asset page must have finished loading by then.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            setWeb(true, object.optString("content"));
                        }
                    }, 200);
                } else {
                    tvcontent.setText(object.optString("content"));
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            setWeb(false, object.optString("content"));
                        }
                    }, 200);
                }
                tvtime.setText(Ctime.getAllDetailTimeToString(object.optString("createtime")));

                // When a type is present, it replaces whatever was set above. Example: sign "tfsp"
                // and type "task" end as stringType "1", so a tap opens the task detail with
                // logid. The page then gets a second, clickable setWeb call after the first one.
                if (jsonObject.has("type") && !TextUtils.isEmpty(jsonObject.getString("type"))) {
                    stringType = "1";
                    type = jsonObject.getString("type");
                    // getString throws if "logid" or "where" is missing, which takes the same
                    // error path as a malformed notice.
                    logid = jsonObject.getString("logid");
                    where = jsonObject.getString("where");
                    tvcontent.setText(getClickableSpan(object.optString("content"), type, logid,where));
                    tvcontent.setMovementMethod(LinkMovementMethod.getInstance());

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setWeb(true, object.optString("content"));
                        }
                    }, 200);

                }

            } catch (JSONException e) {
                Ctoast.show("信息有误，请联系管理员", Toast.LENGTH_SHORT);
                getActivity().finish();
                e.printStackTrace();
            }
        }

        // Any network or HTTP failure shows the network toast and closes the hosting activity.
        public void onFailure(int errorNo, String strMsg) {
            super.onFailure(errorNo, strMsg);
            Ctoast.showNetWrong();
            mActivity.finish();
        }
    };

    /**
     * isClickable selects the page function: javacalljswithbutton or javacalljswith. Below API 19
     * the call goes through a javascript: URL, because evaluateJavascript only exists from API 19
     * on.
     */
    private void setWeb(boolean isClickable, final String content) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // content is passed as an escaped JS string literal
        String jsArg = JSONObject.quote(content);
        if (isClickable) {
            if (sdkVersion < 19) {
                web.loadUrl("javascript:javacalljswithbutton(" + jsArg + ")");
            } else {
                // The result value is ignored; the callback only writes a log line.
                web.evaluateJavascript("javascript:javacalljswithbutton(" + jsArg + ")",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.i("****", "bbb");
                            }
                        });
            }
        } else {
            if (sdkVersion < 19) {
                web.loadUrl("javascript:javacalljswith(" + jsArg + ")");
            } else {
                // 此处为 js 返回的结果
                web.evaluateJavascript("javascript:javacalljswith(" + jsArg + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("****", "bbb");
                    }
                });
            }
        }
    }

    /**
     * Appends the "去查看" label to msg and puts a custom-drawn ImageSpan and a Clickable on its last
     * three characters. In mode "1" the listener routes with the type, id and where passed in, not
     * with the fields.
     */
    private SpannableString getClickableSpan(String msg, String type, String id,String where) {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("0".equals(stringType)) {
                    Intent it = null;
                    Bundle bd = new Bundle();
                    bd.putString("checkoutid", checkOutId);
                    if ("tfsp".equals(checkOutType)) {
                        bd.putString("type", "housing");
                        it = new Intent(getActivity(), Activity_CheckOutRecoderDetailForWhole.class);
                    } else if ("hztfsp".equals(checkOutType)) {
                        bd.putString("type", "cotenant");
                        it = new Intent(getActivity(), Activity_CheckOutRecoderDetailForShare.class);
                    } else if("jztfsp".equals(checkOutType)){
                        bd.putString("type", "focus");
                        it = new Intent(getActivity(), Activity_CheckOutRecoderDetailForCen.class);
                    }
                    if (it != null) {
                        it.putExtras(bd);
                        getActivity().startActivity(it);
                    }
                } else if ("1".equals(stringType)) {
                    switch (type) {
                        case "task":
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            ActUtil.add_activity(mActivity, Task_Detail_Activity.class, bundle, 1, true, 7);
                            break;
                        case "log":
                            JournalDetailActivity.launch(getActivity(), id, where);
                            getActivity().finish();
                            break;

                        default:
                            break;
                    }
                }

            }
        };


        String str;
        // Estimates characters per line as usable width over text size. row is then the count of
        // characters, label included, that land on the last line. Example: width 1000 px after
        // margins and 40 px text give 25 per line. For a 50-char message, step is 54 and row is 54
        // % 25 = 4. That is ≤ 6, so the label goes on a new line; otherwise it follows on the same
        // line.
        int lenght = (int) (App.getInstance().width - 20 - 2 * getResources().getDimension(R.dimen.padding10));
        int le = (int) getResources().getDimension(R.dimen.spinner_txt_size);
        int step = msg.length() + 4;
        int row = (step) % (lenght / le);
        if (row <= 6) {
            // Both forms end with the three label characters, which the span offsets below rely
            // on.
            str = msg + "\r\n  去查看";
        } else {
            str = msg + "  去查看";

        }
        msp = new SpannableString(str);
        Drawable drawable = getResources().getDrawable(R.drawable.green_small_round_blank);

        // Sizes the background drawable to the measured label width plus 20 px, and the
        // list_title_size plus 10 px in height. It draws the drawable, then redraws the label in
        // red, offset 10 px right and 5 px down.
        msp.setSpan(new ImageSpan(drawable) {
            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
                paint.setTextSize(getResources().getDimension(R.dimen.spinner_txt_size));
                int l = Math.round(paint.measureText(text, start, end));
                Drawable drawable = getDrawable();
                drawable.setBounds(0, 0, l + 20, (int) (getResources().getDimension(R.dimen.list_title_size) + 10));
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                paint.setColor(Color.RED);
                paint.setTextSize(getResources().getDimension(R.dimen.spinner_txt_size));
                canvas.drawText(text.subSequence(start, end).toString(), x + 10, 5 + y, paint);
            }
        }, str.length() - 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //为"去查看"设置点击事件的Span
        int spanSt = str.length() - 3;
        int spanEd = msp.length();
        // Puts the click target on the same last three characters as the image span.
        // LinkMovementMethod set by the caller is what delivers taps to it.
        msp.setSpan(new Clickable(l), spanSt, spanEd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    /**
     * Forwards span taps to a plain View.OnClickListener. It keeps the link color but drops the
     * underline; the red text painted by the ImageSpan above is drawn over the same range.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        public void onClick(View v) {
            mListener.onClick(v);
        }

        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);//去除超链接的下划线
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("JavascriptInterface")
    private void webviewSettings() {
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        web.loadUrl("file:///android_asset/index.html");
        web.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true only for MOVE events consumes drags so the WebView does not
                // scroll, while taps still reach the page.
                return ((event.getAction() == MotionEvent.ACTION_MOVE));
            }
        });
        web.addJavascriptInterface(new AndroidtoJs(), "test");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // URLs with the "js" scheme are swallowed (return true) instead of loaded; only
                // the "webview" authority is logged.
                if (uri.getScheme().equals("js")) {
                    // 如果是返回数据
                    if (uri.getAuthority().equals("webview")) {
                        System.out.println("js调用了Android的方法");
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public class AndroidtoJs {
        @JavascriptInterface
        public void hello(String msg) {

            if ("0".equals(stringType)) {
                Intent it = null;
                Bundle bd = new Bundle();
                bd.putString("checkoutid", checkOutId);
                if ("tfsp".equals(checkOutType)) {
                    bd.putString("type", "housing");
                    it = new Intent(getActivity(), Activity_CheckOutRecoderDetailForWhole.class);
                } else if ("hztfsp".equals(checkOutType)) {
                    bd.putString("type", "cotenant");
                    it = new Intent(getActivity(), Activity_CheckOutRecoderDetailForShare.class);
                } else if("jztfsp".equals(checkOutType)){
                    bd.putString("type", "focus");
                    it = new Intent(getActivity(), Activity_CheckOutRecoderDetailForCen.class);
                }else if("qjsq".equals(checkOutType)){
                    bd.putString("listType", "1");
                    bd.putString("id", checkOutId);
                    bd.putString("type", "1448607924360");
                    bd.putString("typename", "请假申请");
                    bd.putString("applytype", "apply");
                    it = new Intent(getActivity(), Check_Detail_Activity.class);
                }
                if (it != null) {
                    it.putExtras(bd);
                    getActivity().startActivity(it);
                }
            } else if ("1".equals(stringType)) {
                switch (type) {
                    case "task":
                        Bundle bundle = new Bundle();
                        // Uses the logid field here, where the span listener uses the id captured
                        // when it was built; for spans built in mode "1" both hold the same value.
                        bundle.putString("id", logid);
                        ActUtil.add_activity(mActivity, Task_Detail_Activity.class, bundle, 1, true, 7);
                        break;
                    case "log":
                        JournalDetailActivity.launch(getActivity(), logid, where);
                        getActivity().finish();
                        break;

                    default:
                        break;
                }
            }

        }
    }

}
