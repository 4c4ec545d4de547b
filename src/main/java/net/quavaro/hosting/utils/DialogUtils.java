/*
 * Builds the app's dialogs and reports the user's choice through listener interfaces: a two-button
 * confirm, an indeterminate loading dialog, a list chooser, a text-entry dialog and an image
 * notice with an optional download button. normalDialog and progressDialog use MaterialDialog
 * builders. The other three create a platform AlertDialog, show it, resize its window, swap in a
 * custom layout, and then wire each button to dismiss the dialog and call back. Callers therefore
 * never close these dialogs themselves, except the one progressDialog returns, which the caller
 * must dismiss.
 */
package net.quavaro.hosting.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.SyLinearLayoutManager;

public class DialogUtils {

    /**
     * Not cancelable, so back and outside taps do nothing and only one of the two buttons ends the
     * dialog; onSelected must be non-null because both callbacks call it.
     */
    public static void normalDialog(Context mContext, String title, String content, String positive, String nagetive, final OnSelectedListenner onSelected) {

        new MaterialDialog.Builder(mContext)
                .title(title)
                .content(content)
                .cancelable(false)
                .positiveText(positive)
                .negativeText(nagetive)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog is dismissed before the listener runs, so a listener that
                        // opens another dialog does not stack it over this one.
                        dialog.dismiss();
                        onSelected.positive();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        onSelected.nagetive();
                    }
                })
                .show();

    }

    /**
     * Shows at once with the app name as title; progress(true, 0) makes the bar indeterminate, and
     * the returned dialog stays on screen until the caller dismisses it.
     */
    public static MaterialDialog progressDialog(Context mContext) {

        MaterialDialog builder = new MaterialDialog.Builder(mContext)
                .title(mContext.getResources().getString(R.string.app_name))
                .content("正在努力加载中...")
                .progress(true, 0)
                .show();

        return builder;
    }


    public static void multItemDialog(Context mContext, String title, ArrayList<String> strings, String nagetiveName, final OnItemSelected onSelected) {

        // The dialog is shown before its window is changed because an AlertDialog builds its own
        // content on first show, which would replace a layout set earlier.
        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(mContext).create();
        dlg.show();

        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        // FILL_PARENT makes the list dialog take the full screen height, while its width stays at
        // the dialog default.
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        dlg.getWindow().setAttributes(params);


        Window window = dlg.getWindow();
        // 设置窗口内容
        window.setContentView(R.layout.multitemdialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the custom layout receive the soft
        // keyboard.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView mtitle = (TextView) window.findViewById(R.id.title);
        TextView mnagative = (TextView) window.findViewById(R.id.nagetivibutton);
        RecyclerView rv = (RecyclerView) window.findViewById(R.id.rv);


        // Only a null title hides the title view; an empty string still leaves it visible.
        if (title == null) {
            mtitle.setVisibility(View.GONE);
        } else {
            mtitle.setVisibility(View.VISIBLE);
            mtitle.setText(title);
        }

        mnagative.setText(nagetiveName);


        AdapterMultItem adapter = new AdapterMultItem(strings, mContext);

        rv.setLayoutManager(new SyLinearLayoutManager(mContext));

        rv.setAdapter(adapter);

        // The negative button only dismisses, and onSelected gets no call when the user backs out
        // this way.
        mnagative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // An item tap dismisses first, then passes the position reported by the adapter to
        // onSelected.
        adapter.setOnAdapterItemClickListener(new AdapterMultItem.OnAdapterItemClickListener() {
            @Override
            public void click(int position) {
                dlg.dismiss();
                onSelected.onSelected(position);
            }
        });
    }

    public static void emailDialog(Context mContext, String content, String hint, final OnEmailDialogListenner onSelected) {

        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(mContext).create();
        dlg.show();

        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        // Width is 80% of the screen width, e.g. 1080 px wide gives (int)(1080 * 0.8) = 864 px.
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        dlg.getWindow().setAttributes(params);

        // Both back and outside taps are blocked, so the dialog ends only through the send or
        // cancel button.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);

        Window window = dlg.getWindow();
        // 设置窗口内容
        window.setContentView(R.layout.email_layout);

        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        final EditText email_et = (EditText) window.findViewById(R.id.email_et);

        TextView sendemail = (TextView) window.findViewById(R.id.email_send);
        TextView cancel = (TextView) window.findViewById(R.id.email_cancle);

        TextView notice = (TextView) window.findViewById(R.id.notice);

        // The hint argument is set as the field's real text, so it is prefilled and comes back to
        // positive() if the user leaves it unchanged; a null hint or content becomes empty text.
        email_et.setText(hint == null ? "" : hint);
        notice.setText(content == null ? "" : content);

        sendemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before it reaches the listener, and here the listener runs
                // before dismiss, the reverse of the cancel button's order.
                onSelected.positive(email_et.getText().toString().trim());
                dlg.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                onSelected.nagetive();
            }
        });

    }

    /**
     * Reuses OnEmailDialogListenner: positive() receives the download string, and nagetive()
     * reports the dismiss button.
     */
    public static void adDialog(Context mContext, String pic, final String download, final OnEmailDialogListenner onSelected) {

        final android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(mContext).create();
        dlg.show();

        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        // The window is 80% by 70% of the screen, e.g. 1080x1920 px gives 864x1344 px.
        params.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.7);
        dlg.getWindow().setAttributes(params);

        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);

        Window window = dlg.getWindow();
        // 设置窗口内容
        window.setContentView(R.layout.ad_dialog_layout);

        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ImageView ad_iv = (ImageView) window.findViewById(R.id.ad_pic);

        // Glide loads pic asynchronously, caches both the source and the resized image on disk,
        // shows a half-size thumbnail first, and falls back to the launcher icon on error.
        Glide.with(mContext).load(pic)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.5f)
                .error(R.mipmap.ic_launcher)
                .into(ad_iv);

        LinearLayout ll = (LinearLayout) window.findViewById(R.id.ll);

        TextView igetit = (TextView) window.findViewById(R.id.ad_getit);
        TextView download_tv = (TextView) window.findViewById(R.id.ad_download);

        // 没有下载地址时隐藏下载按钮
        if (download == null || download.equals("")) {
            // With no download address the remaining button is made half the dialog width, e.g.
            // 864 / 2 = 432 px, centered and given the red rounded background.
            download_tv.setVisibility(View.GONE);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(params.width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);

            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            igetit.setLayoutParams(params1);
            igetit.setBackgroundResource(R.drawable.red_small_round_blank);
            igetit.setGravity(Gravity.CENTER);
        }

        igetit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelected.nagetive();
                dlg.dismiss();
            }
        });

        download_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // The download string is passed on exactly as given to adDialog.
                onSelected.positive(download);
            }
        });


    }


}
