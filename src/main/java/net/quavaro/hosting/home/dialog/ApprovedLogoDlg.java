/*
 * Builds a dialog whose content is a single row of icons, one for each file in the assets folder
 * approvedlogo. Tapping an icon passes its asset path to the CallBack and then closes the dialog.
 * The row is built in onCreate, so the assets are read when the dialog is first shown.
 */
package net.quavaro.hosting.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * Offers the template icons of the assets folder "approvedlogo"; the chosen one's asset path goes
 * to the CallBack.
 */
public class ApprovedLogoDlg extends Dialog {

    public interface CallBack {
        void callback(String path);
    }

    private static final String DIR = "approvedlogo";
    private final CallBack callBack;

    public ApprovedLogoDlg(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图标");
        // A new LinearLayout is horizontal, so all icons sit side by side, each 48dp square, with
        // 8dp padding around the row and an 8dp gap after each icon.
        LinearLayout row = new LinearLayout(getContext());
        int size = DensityUtils.dip2px(getContext(), 48);
        int pad = DensityUtils.dip2px(getContext(), 8);
        row.setPadding(pad, pad, pad, pad);
        try {
            for (String name : getContext().getAssets().list(DIR)) {
                // For a file a.png the path is approvedlogo/a.png, which is what the callback
                // receives; it is final so the click listener can capture it.
                final String path = DIR + "/" + name;
                ImageView icon = new ImageView(getContext());
                // The stream is closed after decoding, also when decoding throws.
                try (InputStream in = getContext().getAssets().open(path)) {
                    icon.setImageBitmap(BitmapFactory.decodeStream(in));
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = pad;
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.callback(path);
                        dismiss();
                    }
                });
                row.addView(icon, lp);
            }
        } catch (IOException e) {
            dismiss();
        }
        setContentView(row);
    }
}
