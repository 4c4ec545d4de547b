/*
 * Fills the rows of a list from the parent fragment's thisCont list. Each row shows store,
 * address, room, group, signing time, lease term, rent and salesman text, plus two icons. Rows
 * whose id is "-1" cannot be clicked. Row views are reused through a ViewHolder kept in each
 * view's tag.
 */
package net.quavaro.hosting.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.StatisticsRentEntity;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.CtransUtil;

public class Statistics_Rent_List_Adapter  extends BaseAdapter {
	private Context mContext;
	/**
	 * The row count and each row's data are read from this fragment's thisCont on every call, so
	 * the adapter keeps no copy of the list.
	 */
	private Statistics_Rent_List_Fragment parent;

	public Statistics_Rent_List_Adapter(Context mContext,Statistics_Rent_List_Fragment parent) {
		super();
		this.mContext = mContext;
		this.parent = parent;
	}

	@Override
	public int getCount() {
		return parent.thisCont.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position.
		return position;
	}

	// 让分组栏item无法被点击
	@Override
	public boolean isEnabled(int position) {
		// Any row whose id equals "-1" is disabled; all other rows fall back to BaseAdapter's
		// default.
		StatisticsRentEntity entity = parent.thisCont.get(position);
		if (entity.getId().equals("-1")) {
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parents) {


		final StatisticsRentEntity listCont = parent.thisCont.get(position);

		ViewHolder holder;
		// A new row is inflated only when no recycled view is passed in, and the holder is saved
		// in the tag so the findViewById lookups run once per view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.statistics_rent_list_item, null);
			holder = new ViewHolder();
			holder.store = (TextView) convertView.findViewById(R.id.store);
			holder.limitdate = (TextView) convertView.findViewById(R.id.limitdate);
			holder.finance = (TextView) convertView.findViewById(R.id.finance);
			holder.ftime = (TextView) convertView.findViewById(R.id.ftime);
			holder.limittime = (TextView) convertView.findViewById(R.id.limittime);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.pic_constract = (ImageView) convertView.findViewById(R.id.pic_constract);
			holder.pic_delivery = (ImageView) convertView.findViewById(R.id.pic_delivery);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Each part gets a leading space: store "A", address "B", house "3" gives "A B 3", and
		// room "5" makes it "A B 3【5组】".
		String addrStr = " "+listCont.getPropertyAdrr()+" "+listCont.getHouseNumber();

		if (listCont.getRoomNumber().isEmpty()) {
			holder.store.setText(listCont.getStore()+addrStr);
		} else {
			//房间
			holder.store.setText(listCont.getStore()+addrStr + "【"+listCont.getRoomNumber()+"组】");
		}

		//分组 部门
		if (!TextUtils.isEmpty(listCont.getGroup())){
			holder.finance.setText("分组："+ listCont.getGroup());
		}else {
			// Cleared because a recycled view would still show the previous row's group.
			holder.finance.setText("");
		}

		holder.ftime.setText(Ctime.getTimestampToStringAotherType(listCont.getSigningTime()));//签约时间
		holder.limittime.setText(listCont.getLimitYear());	//租期
		holder.money.setText(CtransUtil.round(listCont.getRentsMoney()));	//房租

		// A null salesman name shows "未知" instead of the text "null".
		if (listCont.getTenantsSalesmanName()==null){
			holder.limitdate.setText("业务员：未知");
		}else {
			holder.limitdate.setText("业务员："+listCont.getTenantsSalesmanName());	//业务员
		}

		//合同
		if (listCont.getContract()!=null&&"0".equals(listCont.getContract())){
			holder.pic_constract.setVisibility(View.VISIBLE);
		}else {
			holder.pic_constract.setVisibility(View.GONE);
		}
		if (listCont.getDelivery()!=null&&"0".equals(listCont.getDelivery())) {
			holder.pic_delivery.setVisibility(View.VISIBLE);
		}else {
			holder.pic_delivery.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		private TextView store, finance, ftime, limittime, money, type,limitdate;
        private ImageView pic_constract,pic_delivery;
	}

}
