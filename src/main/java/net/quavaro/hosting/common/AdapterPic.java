package net.quavaro.hosting.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import org.kymjs.kjframe.Core;

import net.quavaro.hosting.utils.ActUtil;

/**
 * A grid of picture thumbnails; a tap opens ImgShowActivity on that picture.
 */
public class AdapterPic extends RecyclerView.Adapter<AdapterPic.Holder> {
    private Activity activity;
    private ArrayList<String> urls;

    public AdapterPic(Activity activity, ArrayList<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    public void setRecycleView(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
        recyclerView.setAdapter(this);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        int side = parent.getResources().getDisplayMetrics().widthPixels / 4;
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        Core.getKJBitmap().display((ImageView) holder.itemView, urls.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("image", TextUtils.join(",", urls));
                bundle.putInt("nowpage", position);
                ActUtil.add_activity(activity, ImgShowActivity.class, bundle, ActUtil.zoonout, false, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
