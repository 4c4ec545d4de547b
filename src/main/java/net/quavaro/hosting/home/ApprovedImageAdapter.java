/*
 * Shows each URL in the list as an 80dp square thumbnail in a RecyclerView and, on a tap, passes
 * the whole list plus the tapped position to Activity_PreviewPicture through ActUtil.add_activity.
 * Item views are built in code rather than inflated, so the holder's only view is the ImageView
 * itself. The list is read live, so a caller that changes it must notify the adapter.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.utils.ActUtil;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * A row of receipt photos; a tap opens the photos large at the tapped one.
 */
public class ApprovedImageAdapter extends RecyclerView.Adapter<ApprovedImageAdapter.VH> {

    private List<String> list;
    private Context context;
    private Activity activity;

    public ApprovedImageAdapter(List<String> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // dip2px converts dp to pixels. On a 2.0-density screen the tile is 160px square with a
        // 20px right gap.
        int size = DensityUtils.dip2px(context, 80);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.rightMargin = DensityUtils.dip2px(context, 10);
        image.setLayoutParams(lp);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new VH(image);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Glide, tied to the activity, loads the URL, and a failed load shows the default receipt
        // picture.
        Glide.with(activity).load(list.get(position)).error(R.mipmap.deliveryorderdetail_defaltpic).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A copy of the list goes into the bundle, and "selectpage" tells the preview
                // which page to open first.
                bundle.putStringArrayList("urls", new ArrayList<>(list));
                bundle.putInt("selectpage", position);
                ActUtil.add_activity(activity, Activity_PreviewPicture.class, bundle, 6, false, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView image;

        VH(ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
