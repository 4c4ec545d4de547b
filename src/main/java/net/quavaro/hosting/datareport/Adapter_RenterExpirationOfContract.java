/*
 * Shows a list of contract-expiry records, one row per ResultBean, in the shared row layout
 * item_expirationofcontract. The isHost flag picks the labels and bean fields that fill each row
 * for a host or a renter. The isFocus flag picks the building instead of the house number in the
 * header, and for renter rows it picks a second set of lease fields. Tapping the phone text dials
 * the number that was just shown. Tapping a row opens ExpirationOfContractDetailActivity for a
 * result, passing the record's ids, its position and the mode flags.
 */
package net.quavaro.hosting.datareport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.datareport.bean.BeanExpirationOfContract;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.PhoneUtils;

public class Adapter_RenterExpirationOfContract extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction; each bound row uses the host labels and host-side bean fields when
     * true, and the renter ones otherwise.
     */
    private boolean isHost = false;
    /**
     * When true, the header shows getBuilding() instead of getHouseNumber(), renter rows use the
     * lease, deposit and limit fields, and the detail screen receives saleType "focus".
     */
    private boolean isFocus = false;
    /**
     * Stored as given, not copied; getItemCount treats a null list as empty.
     */
    private ArrayList<BeanExpirationOfContract.ResultBean> list;
    /**
     * Kept as an Activity rather than a plain Context because a row tap calls
     * startActivityForResult on it.
     */
    private Activity mContext;
    private LayoutInflater mLayoutInflate;

    public Adapter_RenterExpirationOfContract(Activity mContext, ArrayList<BeanExpirationOfContract.ResultBean> list, boolean isHost, boolean isFocus) {
        this.list = list;
        this.mContext = mContext;
        mLayoutInflate = LayoutInflater.from(mContext);

        this.isHost = isHost;
        this.isFocus = isFocus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new VH(mLayoutInflate.inflate(R.layout.item_expirationofcontract, parent, false));
    }

    /**
     * Holds the row's views, bound by ButterKnife in the constructor, so every row must contain
     * each of these ids.
     */
    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        TextView head;
        @BindView(R.id.hostname_key)
        TextView hostnameKey;
        @BindView(R.id.hostname)
        TextView hostname;
        @BindView(R.id.hosttel_key)
        TextView hosttelKey;
        @BindView(R.id.hosttel)
        TextView hosttel;
        @BindView(R.id.endtime)
        TextView endtime;
        @BindView(R.id.renttime_key)
        TextView renttime_key;
        @BindView(R.id.renttime)
        TextView renttime;
        @BindView(R.id.rentprice)
        TextView rentprice;
        @BindView(R.id.saleman_key)
        TextView saleman_key;
        @BindView(R.id.saleman)
        TextView saleman;
        @BindView(R.id.fellowmessage)
        TextView fellowmessage;
        @BindView(R.id.item_ll)
        LinearLayout itemLl;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VH viewHolder = (VH) holder;
        final BeanExpirationOfContract.ResultBean bean = list.get(position);
        if (isHost) {
            viewHolder.hostnameKey.setText("业  主 姓 名：");
            viewHolder.hosttelKey.setText("业主电话：");
            viewHolder.renttime_key.setText("托管时间：");
            viewHolder.saleman_key.setText("收房业务员：");
            // The header is built four ways, depending on whether grouping and room number are
            // empty. For example, store "A", grouping "2", address "B", house number "5" and room
            // "301" give "A[2组]  B5-301". With isFocus set, the building replaces "5". Null
            // getters print as "null".
            if (TextUtils.isEmpty(bean.getGrouping())) {
                if (TextUtils.isEmpty(bean.getRoomNumber())) {
                    viewHolder.head.setText("" + bean.getStore() + "  " + bean.getPropertyAdrr() + "" + (isFocus ? bean.getBuilding() : bean.getHouseNumber()));
                } else {
                    viewHolder.head.setText("" + bean.getStore() + "  " + bean.getPropertyAdrr() + "" + (isFocus ? bean.getBuilding() : bean.getHouseNumber()) + "-" + bean.getRoomNumber());
                }
            } else {
                if (TextUtils.isEmpty(bean.getRoomNumber())) {
                    viewHolder.head.setText("" + bean.getStore() + "[" + bean.getGrouping() + "组]  " + bean.getPropertyAdrr() + "" + (isFocus ? bean.getBuilding() : bean.getHouseNumber()));
                } else {
                    viewHolder.head.setText("" + bean.getStore() + "[" + bean.getGrouping() + "组]  " + bean.getPropertyAdrr() + "" + (isFocus ? bean.getBuilding() : bean.getHouseNumber()) + "-" + bean.getRoomNumber());
                }
            }
            // In host mode every text is reset on each bind, so recycled renter rows cannot leak
            // values into host rows.
            viewHolder.rentprice.setText(bean.getJoePrice());
            viewHolder.renttime.setText(bean.getNewContractYear());
            viewHolder.saleman.setText(bean.getHostingSalesMan());
            // The end time is stored as a timestamp and is formatted by Ctime before display.
            viewHolder.endtime.setText(Ctime.getTimestampToString(bean.getHostingEndtime()));
            viewHolder.hosttel.setText(bean.getHousingPhone());
            viewHolder.hostname.setText(bean.getHouseName());
            viewHolder.fellowmessage.setText(bean.getMemoContent());
        } else {
            // The renter header follows the same four-way rule as the host header.
            if (TextUtils.isEmpty(bean.getGrouping())) {
                if (TextUtils.isEmpty(bean.getRoomNumber())) {
                    viewHolder.head.setText("" + bean.getStore() + "  " + bean.getPropertyAdrr() + "" + (isFocus ? bean.getBuilding() : bean.getHouseNumber()));
                } else {
                    viewHolder.head.setText("" + bean.getStore() + "  " + bean.getPropertyAdrr() + "" + (isFocus ? bean.getBuilding() : bean.getHouseNumber()) + "-" + bean.getRoomNumber());
                }
            } else {
                if (TextUtils.isEmpty(bean.getRoomNumber())) {
                    viewHolder.head.setText("" + bean.getStore() + "[" + bean.getGrouping() + "组]  " + bean.getPropertyAdrr() + "" + (isFocus ? bean.getBuilding() : bean.getHouseNumber()));
                } else {
                    viewHolder.head.setText("" + bean.getStore() + "[" + bean.getGrouping() + "组]  " + bean.getPropertyAdrr() + "" + (isFocus ? bean.getBuilding() : bean.getHouseNumber()) + "-" + bean.getRoomNumber());
                }
            }
            // The renter phone goes into the same hosttel view, so the dial listener below calls
            // the tenant.
            viewHolder.hosttel.setText(bean.getPhone());
            viewHolder.hostname.setText(bean.getName());

            viewHolder.hostnameKey.setText("租  客 姓 名：");
            viewHolder.renttime_key.setText("租赁期限：");
            viewHolder.hosttelKey.setText("租客电话：");
            // Focus-mode renter rows show the deposit in the salesman slot. The term is built from
            // its parts: a limit of 1 year, 6 months and 0 days gives "1年6月0天". Here the lease end
            // time is shown as the string it already is.
            if (isFocus) {
                viewHolder.saleman_key.setText("押　　　金：");
                viewHolder.endtime.setText(bean.getLease_endtime());
                viewHolder.saleman.setText(bean.getDeposit_money() + "元");
                viewHolder.renttime.setText(bean.getLimit_year() + "年" + bean.getLimit_month() + "月" + bean.getLimit_day() + "天");
                viewHolder.rentprice.setText(bean.getRents_money() + " 元");
                viewHolder.fellowmessage.setText(bean.getMemoContent());
            } else {
                viewHolder.saleman_key.setText("收房业务员：");
                viewHolder.endtime.setText(Ctime.getTimestampToString(bean.getLeaseEndtime()));
                viewHolder.saleman.setText(bean.getTenants_salesman_name());
                viewHolder.renttime.setText(bean.getNewContractYear());
                viewHolder.rentprice.setText(bean.getRentsMoney() + " 元");
                viewHolder.fellowmessage.setText(bean.getMemoContent());
            }
        }

        // The number is read back from the view after the branches, so it is whichever phone was
        // set for host or renter. It is trimmed, and an empty result makes the tap do nothing.
        final String phoneNum = viewHolder.hosttel.getText().toString().trim();
        viewHolder.hosttel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(phoneNum)) {
                    PhoneUtils.makePhone(phoneNum, mContext);
                }
            }
        });

        // The listener captures this bind's bean and position, and it is replaced on every bind.
        viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExpirationOfContractDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("housingid", bean.getHousingId());
                // saleType is "focus" for focus lists; otherwise it comes from the record's
                // getType1().
                if (isFocus) {
                    bundle.putString("saleType", "focus");
                } else {
                    bundle.putString("saleType", bean.getType1());
                }
                bundle.putString("tenantsId", bean.getTenantsId());
                bundle.putString("roomId", bean.getRoomId());
                // The row index is passed along so the caller can match the result to a list
                // entry.
                bundle.putInt("position", position);
                if (isHost) {
                    bundle.putString("type", "host");
                } else {
                    bundle.putString("type", "renter");
                }
                intent.putExtras(bundle);
                // The result arrives in the host Activity's onActivityResult under request code 7.
                mContext.startActivityForResult(intent, 7);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }
}
