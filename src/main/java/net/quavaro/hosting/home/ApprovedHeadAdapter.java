/*
 * Lays out a row of fixed approvers in a RecyclerView. Each approver gets a PeopleCircleView built
 * in code, showing the user's name and head photo. No click or delete handling is attached, so the
 * row is display-only.
 */
package net.quavaro.hosting.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.quavaro.hosting.home.bean.UserJson;
import net.quavaro.hosting.view.PeopleCircleView;

import org.kymjs.kjframe.utils.DensityUtils;

/**
 * The fixed approvers of a template, in a row: one avatar with its name each, not removable.
 */
public class ApprovedHeadAdapter extends RecyclerView.Adapter<ApprovedHeadAdapter.VH> {

    private ArrayList<UserJson> list;
    private Context context;
    private Activity activity;

    public ApprovedHeadAdapter(ArrayList<UserJson> list, Context context, Activity activity) {
        this.list = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is created in code without a layout file. It is a 30dp square with a 10dp gap
        // on its right.
        PeopleCircleView view = new PeopleCircleView(context);
        int size = DensityUtils.dip2px(context, 30);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.rightMargin = DensityUtils.dip2px(context, 10);
        view.setLayoutParams(lp);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        UserJson user = list.get(position);
        holder.people.setName(user.getUsername());
        // The Activity, not the plain Context, is handed to the view for loading the head photo.
        holder.people.setLogoUrl(activity, user.getHeadUrl());
    }

    @Override
    public int getItemCount() {
        // A null list shows no approvers instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        PeopleCircleView people;

        VH(PeopleCircleView itemView) {
            super(itemView);
            people = itemView;
        }
    }
}
