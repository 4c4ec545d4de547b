package net.quavaro.hosting.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.quavaro.hosting.R;

/**
 * Wraps a fragment's content and shows one state at a time: loading, the content, an error with
 * a retry (tapping it calls the fragment's getCont()), nothing found, or nothing at all. It
 * starts loading. getView() is what the fragment returns from onCreateView; a fragment that returns
 * its own content instead keeps that content shown (the state views are then not on screen).
 */
public class LoadingView {

    private FrameLayout view;
    private View cont;
    private View load;
    private TextView wrong;
    private View nothing;

    public LoadingView(Context context, final FragmentBase fragment, View cont) {
        this.cont = cont;
        view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.loading_view, null);
        load = view.findViewById(R.id.loading_load);
        wrong = (TextView) view.findViewById(R.id.loading_wrong);
        nothing = view.findViewById(R.id.loading_nothing);
        wrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getCont();
            }
        });
        showLoad();
    }

    public View getView() {
        if (cont.getParent() == null) {
            view.addView(cont, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            show(shown);
        }
        return view;
    }

    public void showLoad() {
        show(load);
    }

    public void showCont() {
        show(cont);
    }

    /** 内容和各提示都不显示 */
    public void hideCont() {
        show(null);
    }

    /** msg 显示在重试提示上，例如 "网络异常，请重试" */
    public void showWrong(String msg) {
        wrong.setText(msg);
        show(wrong);
    }

    public void showNothing() {
        show(nothing);
    }

    private View shown;

    private void show(View shown) {
        this.shown = shown;
        boolean wrapped = cont.getParent() == view;
        for (View v : new View[]{cont, load, wrong, nothing}) {
            v.setVisibility(v == shown || (v == cont && !wrapped) ? View.VISIBLE : View.GONE);
        }
    }
}
