package net.quavaro.hosting.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: keeps the host and its context, and has the reload hook that
 * LoadingView's retry calls.
 */
public class FragmentBase extends Fragment {

    /** 宿主 Activity，onAttach 时设置 */
    public Activity mActivity;
    /** 宿主的 Context，onAttach 时设置 */
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    /**
     * Loads the fragment's content. Fragments that show a LoadingView override it; the wrong
     * state's retry calls it.
     */
    protected void getCont() {
    }
}
