/*
 * Shows a grid of picture cells built in code, each a padded FrameLayout around a fixed-size
 * ImageView that Glide loads. When canAdd is true and delete mode is off, one add cell follows the
 * pictures. The urls list is shared with the caller and changed in place on delete. The
 * OnItemDelete listener hears about mode changes, add taps and each deletion, and is told before
 * the item is removed. Outside delete mode, a tap starts Activity_PreviewPicture with a copy of
 * the urls and the tapped index.
 */
package net.quavaro.hosting.whole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.whole.deliveryorder.Activity_PreviewPicture;

/**
 * 退房照片表格: one cell per picture (url or local path), plus a trailing add cell when adding is
 * on. In delete mode a tap removes the picture; otherwise it opens the preview.
 */
public class Adapter_CheckOut_NewWay extends RecyclerView.Adapter<Adapter_CheckOut_NewWay.Holder> {

    /**
     * Every call to these callbacks is made without a null check, so the listener passed to the
     * constructor must be non-null.
     */
    public interface OnItemDelete {
        void isDelete(boolean isDelete);

        void addPic();

        void deleted(int position);
    }

    private Context context;
    /**
     * The same list object the caller passed in, so a removal made here also changes the caller's
     * list.
     */
    private ArrayList<String> urls;
    private boolean isDelete;
    private boolean canAdd;
    /**
     * itemHeight and itemWidth go straight into FrameLayout.LayoutParams, so they are pixel sizes
     * for the ImageView, not dp.
     */
    private int itemHeight;
    private int itemWidth;
    private int addPicRes;
    private OnItemDelete listener;

    public Adapter_CheckOut_NewWay(Context context, ArrayList<String> urls, boolean isDelete, boolean canAdd, int itemHeight,
                                   int itemWidth, int columns, int addPicRes, OnItemDelete listener) {
        this.context = context;
        this.urls = urls;
        this.isDelete = isDelete;
        this.canAdd = canAdd;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
        this.addPicRes = addPicRes;
        this.listener = listener;
    }

    /**
     * Turns delete mode on or off; the add cell is hidden while deleting.
     */
    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
        listener.isDelete(isDelete);
        notifyDataSetChanged();
    }

    public boolean isDelete() {
        return isDelete;
    }

    @Override
    public int getItemCount() {
        // With 3 urls and canAdd true, the count is 4, where index 3 is the add cell. In delete
        // mode it is 3, and with canAdd false it stays 3.
        return urls.size() + (canAdd && !isDelete ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        // The dimension is cut down to a whole pixel count and applied on all four sides, so each
        // cell measures the image size plus twice this pad.
        int pad = (int) context.getResources().getDimension(R.dimen.padding5);
        cell.setPadding(pad, pad, pad, pad);
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(iv, new FrameLayout.LayoutParams(itemWidth, itemHeight));
        return new Holder(cell, iv);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Only the add cell can sit at or past urls.size(), because getItemCount adds at most one
        // extra position.
        if (position >= urls.size()) {
            // A recycled cell may still have a picture load pending, so clearing it first stops
            // that load from overwriting the add icon. The alpha is reset because the cell may
            // have been dimmed in delete mode.
            Glide.clear(holder.iv);
            holder.iv.setImageResource(addPicRes);
            holder.iv.setAlpha(1f);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.addPic();
                }
            });
            return;
        }
        Glide.with(context).load(urls.get(position)).placeholder(R.mipmap.detail_no_pic).into(holder.iv);
        holder.iv.setAlpha(isDelete ? 0.5f : 1f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, because deletions
                // shift later items. The guard drops NO_POSITION (-1) and any index past the end.
                int pos = holder.getAdapterPosition();
                if (pos < 0 || pos >= urls.size()) {
                    return;
                }
                if (isDelete) {
                    // Told first, so the listener can still read the picture it loses.
                    listener.deleted(pos);
                    urls.remove(pos);
                    // Rebinds every cell. For example, deleting index 1 of 3 leaves two pictures,
                    // and the add cell stays hidden while delete mode is on.
                    notifyDataSetChanged();
                } else {
                    Bundle bundle = new Bundle();
                    // The preview gets a copy, so later deletions here do not change what it
                    // shows. It reads the list under "urls" and the start index under
                    // "selectpage".
                    bundle.putStringArrayList("urls", new ArrayList<>(urls));
                    bundle.putInt("selectpage", pos);
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an
                    // Activity.
                    context.startActivity(new Intent(context, Activity_PreviewPicture.class).putExtras(bundle)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv;

        Holder(View itemView, ImageView iv) {
            super(itemView);
            this.iv = iv;
        }
    }
}
