package net.quavaro.hosting.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.LogoEntity;
import net.quavaro.hosting.view.DiagonalTextView;

/**
 * 主页面的adapter
 *
 */
public class MainFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Nothing is copied; the adapter keeps the caller's list and the constructor's width and
     * height.
     */
    private Context mContext;
    private Home_Fragment fragment;
    private ArrayList<LogoEntity> list;
    private int width, height;//item的高度信息
    private LayoutInflater mInflate;//item创建工具
    private OnItemClicked onItemClicked;
    private RequestManager mGlideRequestManager;
    /**
     * Cell count reported by getItemCount whenever the list is non-null, whatever its size.
     */
    private int maxItem = 12;

    public MainFragmentAdapter(Context mContext, ArrayList<LogoEntity> list, Home_Fragment fragment, int width, int height, OnItemClicked onItemClicked) {
        this.mContext = mContext;
        this.list = list;
        mInflate = LayoutInflater.from(mContext);
        this.onItemClicked = onItemClicked;
        // Glide.with ties every image request to the lifecycle of this context.
        this.mGlideRequestManager = Glide.with(mContext);
        this.fragment = fragment;
        this.width = width;
        this.height = height;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflate.inflate(R.layout.home_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        final VH holder = (VH) h;

        // Every cell gets the constructor's width and height, replacing the size from
        // home_adapter.
        holder.adapterLayout.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        // Positions past the end of the list are blank placeholder cells, not items.
        if (position < list.size()) {
            holder.adapterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position as it was when this cell was bound.
                    onItemClicked.onClicked(position);
                }
            });
            mGlideRequestManager.load(list.get(position).getIcon()).into(holder.adapterMainImageView);


            if (!list.get(position).getTitle().equals("")) {
                holder.adapterMainTextView.setText(list.get(position).getTitle());
                holder.adapterMainTextView.setVisibility(View.VISIBLE);
            }

            // Only these two ids show an unread badge, counted by the fragment's tasknum or
            // dialogNum; a null, empty or "0" count hides it.
            if ("Menu_201504290000".equals(list.get(position).getId())) {
                if (fragment.tasknum != null && !fragment.tasknum.equals("") && !fragment.tasknum.equals("0")) {
                    holder.tipView.setVisibility(View.VISIBLE);
                    holder.tipView.setText("未读" + fragment.tasknum + "条");
                    holder.tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.list_smalltxt_size));
                } else {
                    holder.tipView.setVisibility(View.GONE);
                }
            } else if ("Menu_201502150001".equals(list.get(position).getId())) {
                holder.tipView.setVisibility(View.GONE);
            } else if ("Menu_log".equals(list.get(position).getId())) {
                if (fragment.dialogNum != null && !fragment.dialogNum.equals("") && !fragment.dialogNum.equals("0")) {
                    holder.tipView.setVisibility(View.VISIBLE);
                    holder.tipView.setVisibility(View.VISIBLE);
                    holder.tipView.setText("未读" + fragment.dialogNum + "条");
                    holder.tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.list_smalltxt_size));
                } else {
                    holder.tipView.setVisibility(View.GONE);
                }
            } else {
                holder.tipView.setVisibility(View.GONE);
            }
        } else {
            // A no-op listener replaces one left by a recycled real item, so tapping a placeholder
            // does nothing.
            holder.adapterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // A new Glide load into the view replaces any request still pending from the holder's
            // previous item.
            mGlideRequestManager.load("").into(holder.adapterMainImageView);

            holder.adapterMainTextView.setText("");
            holder.adapterMainTextView.setVisibility(View.VISIBLE);
            holder.tipView.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // A non-null list always gives 12 cells: a shorter list is padded with blanks and a longer
        // one is cut to its first 12 entries.
        return list == null ? 0 : maxItem;
    }

    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.adapterMainImageView)
        ImageView adapterMainImageView;

        @BindView(R.id.adapterMainTextView)
        TextView adapterMainTextView;

        @BindView(R.id.adapterLayout)
        PercentRelativeLayout adapterLayout;

        @BindView(R.id.tipView)
        DiagonalTextView tipView;


        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of a tapped cell; only cells backed by a list entry call it.
     */
    public interface OnItemClicked {
        void onClicked(int position);
    }

}
