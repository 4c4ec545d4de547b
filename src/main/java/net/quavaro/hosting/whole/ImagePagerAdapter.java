package net.quavaro.hosting.whole;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.quavaro.hosting.common.MyPagerAdapter;

/**
 * Pages over the photo views of a detail screen (house photos, house documents, tenant documents) and
 * reports a tap on a page with its position.
 */
public class ImagePagerAdapter extends MyPagerAdapter {

    public interface OnImageClickListener {
        void onClick(int position);
    }

    private OnImageClickListener listener;

    public ImagePagerAdapter(ArrayList<View> views) {
        super(views);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = (View) super.instantiateItem(container, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        return view;
    }
}
