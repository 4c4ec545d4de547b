/*
 * Feeds a grid from a list of photo addresses: getCount and getItem read the list directly, and
 * getView turns each entry into a square image, loading real entries through Glide.
 */
package net.quavaro.hosting.total;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.quavaro.hosting.R;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * A grid of an application's photos; an empty ("") entry is a free slot and shows the add mark.
 */
public class Check_Image_Adapter extends BaseAdapter {

    private ArrayList<String> list;

    public Check_Image_Adapter(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        // Only a newly made view gets its 70 dp square size and crop scaling; a recycled view
        // already has them.
        if (image == null) {
            image = new ImageView(parent.getContext());
            int size = DensityUtils.dip2px(parent.getContext(), 70);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // For "" the add mark is set directly; any other text is loaded, and a load that fails
        // shows the default picture.
        if ("".equals(list.get(position))) {
            image.setImageResource(R.drawable.check_add);
        } else {
            Glide.with(parent.getContext()).load(list.get(position)).error(R.mipmap.deliveryorderdetail_defaltpic).into(image);
        }
        return image;
    }
}
