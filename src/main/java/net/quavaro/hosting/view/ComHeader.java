package net.quavaro.hosting.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quavaro.hosting.R;

/**
 * The screens' title bar: a back button that closes the screen, the title in the middle and an
 * optional right-hand button (an icon or a text).
 */
public class ComHeader extends RelativeLayout {

    private TextView back, title, rightText;
    private ImageView rightImg;

    public ComHeader(Context context) {
        this(context, null);
    }

    public ComHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.com_header, this, true);
        back = (TextView) findViewById(R.id.com_header_back);
        title = (TextView) findViewById(R.id.com_header_title);
        rightText = (TextView) findViewById(R.id.com_header_right_tv);
        rightImg = (ImageView) findViewById(R.id.com_header_right_img);
        setBackgroundColor(getResources().getColor(R.color.widget_blue));
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.widget_header_height));
    }

    public void init(final Activity activity, String titleText) {
        title.setText(titleText);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** With a right-hand icon that runs rightClick. */
    public void init(Activity activity, String titleText, int rightImgRes, OnClickListener rightClick) {
        init(activity, titleText);
        rightImg.setImageResource(rightImgRes);
        rightImg.setOnClickListener(rightClick);
        rightImg.setVisibility(VISIBLE);
    }

    /** With a right-hand text that runs rightClick. */
    public void init(Activity activity, String titleText, String right, OnClickListener rightClick) {
        init(activity, titleText);
        rightText.setText(right);
        rightText.setOnClickListener(rightClick);
        rightText.setVisibility(VISIBLE);
    }

    /** The right-hand icon, e.g. as the anchor of a menu. */
    public View getRightImg() {
        return rightImg;
    }
}
