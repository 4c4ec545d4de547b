package net.quavaro.hosting.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.CircleImageView;

/**
 * A person's round avatar: the head photo, or the name on a blue disc while there is none, and a
 * small delete mark in the corner once a delete action is set.
 */
public class PeopleCircleView extends FrameLayout {

    private TextView name;
    private CircleImageView logo;
    private TextView delete;

    public PeopleCircleView(Context context) {
        this(context, null);
    }

    public PeopleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(getResources().getColor(R.color.widget_blue));
        name = new TextView(context);
        name.setBackgroundDrawable(disc);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(getResources().getColor(R.color.widget_white));
        name.setTextSize(9);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Above the name, so a loaded photo covers it.
        logo = new CircleImageView(context);
        logo.setScaleType(CircleImageView.ScaleType.CENTER_CROP);
        addView(logo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        delete = new TextView(context);
        delete.setText("×");
        delete.setTextSize(10);
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(getResources().getColor(R.color.widget_white));
        delete.setBackgroundColor(getResources().getColor(R.color.widget_delete));
        delete.setVisibility(GONE);
        addView(delete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setName(String text) {
        name.setText(text);
    }

    /** Loads the head photo; an empty url leaves the name showing. */
    public void setLogoUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            logo.setImageDrawable(null);
        } else {
            Glide.with(context).load(url).into(logo);
        }
    }

    /** Shows the delete mark; a tap on it runs onClickListener. */
    public void setDeleteClick(OnClickListener onClickListener) {
        delete.setVisibility(VISIBLE);
        delete.setOnClickListener(onClickListener);
    }
}
