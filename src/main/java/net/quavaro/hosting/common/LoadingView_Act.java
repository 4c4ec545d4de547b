package net.quavaro.hosting.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quavaro.hosting.R;

/**
 * The loading state for a whole screen: a cover with a spinner laid over root (e.g. the
 * window's decor view), shown by showLoad() and removed from sight by showCont().
 */
public class LoadingView_Act {

    private View cover;

    public LoadingView_Act(Context context, Activity activity, View root) {
        cover = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
        cover.setBackgroundColor(Color.WHITE);
        // The cover takes the touches meant for the content while it is shown.
        cover.setClickable(true);
        ((ViewGroup) root).addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showLoad();
    }

    public void showLoad() {
        cover.setVisibility(View.VISIBLE);
    }

    public void showCont() {
        cover.setVisibility(View.GONE);
    }
}
