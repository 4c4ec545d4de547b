package net.quavaro.hosting.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * The photo strip of a detail screen: the layout given (with an "addpic" button) and a pager of the
 * photos of picUrlArr, shown by init().
 */
public class Img_Viewpager_View {

    public ArrayList<String> picUrlArr = new ArrayList<>();
    private final Activity activity;
    private final View view;
    private final ViewPager pager;

    public Img_Viewpager_View(Context context, Activity activity, int layoutRes) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(layoutRes, null);
        pager = (ViewPager) view.findViewById(R.id.img_pager);
    }

    public View getView() {
        return view;
    }

    public void init() {
        ArrayList<View> views = new ArrayList<>();
        for (String url : picUrlArr) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(activity).load(url).error(R.mipmap.detail_no_pic).into(image);
            views.add(image);
        }
        pager.setAdapter(new MyPagerAdapter(views));
    }

    public void onDestoryView() {
        pager.setAdapter(null);
    }
}
