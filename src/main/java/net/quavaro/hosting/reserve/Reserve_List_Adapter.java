/*
 * Fills a list with reserve entries read from the owning fragment's thisCont list. Each row shows
 * address, store, size, type, noise, trusteeship mode, time, rent, a thumbnail and a status badge.
 * Row views are recycled through a ViewHolder kept in the view tag, so getView must overwrite
 * every field on each call. That is why each branch sets its view, the empty cases included.
 */
package net.quavaro.hosting.reserve;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.ReserveEntity;
import net.quavaro.hosting.utils.Ctime;

import org.kymjs.kjframe.Core;

public class Reserve_List_Adapter extends BaseAdapter {

    private Reserve_List_Fragment fragment;

    public Reserve_List_Adapter(Reserve_List_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Count and items come straight from the fragment's list, so changes there appear only
        // after notifyDataSetChanged is called.
        return fragment.thisCont.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.thisCont.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the list has no stable ids to rely on.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its subviews are looked up once; recycled rows reuse the
        // holder from the tag.
        if (view == null) {
            view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.reserve_list_item, null);
            holder = new ViewHolder();
            holder.adress = (TextView) view.findViewById(R.id.adress);
            holder.store = (TextView) view.findViewById(R.id.store);
            holder.house = (TextView) view.findViewById(R.id.house);
            holder.size = (TextView) view.findViewById(R.id.size);
            holder.build = (TextView) view.findViewById(R.id.build);
            holder.norise = (TextView) view.findViewById(R.id.norise);
            holder.accept = (TextView) view.findViewById(R.id.accept);
            holder.imageView = (ImageView) view.findViewById(R.id.img);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.logo = (ImageView) view.findViewById(R.id.logo);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        ReserveEntity entity = (ReserveEntity) fragment.thisCont.get(i);
        // The address is the four parts joined with no separator.
        holder.adress.setText(entity.getHouses() + entity.getBuilding() + entity.getCell() + entity.getHousenumber());
        holder.store.setText(entity.getStroe());
        holder.house.setText(entity.getHousetype());
        // Only an empty string counts as unknown and gets a placeholder text; the same rule holds
        // for the type, noise and mode fields below.
        if ("".equals(entity.getBuildingarea())) {
            holder.size.setText("未知㎡");
        } else {
            holder.size.setText(entity.getBuildingarea() + "㎡");
        }
        holder.time.setText(Ctime.getTimestampToString(entity.getTime()));
        holder.price.setText(entity.getPrice() + "元/月");
        if ("".equals(entity.getProperttype())) {
            holder.build.setText("未知房型");
        } else {
            holder.build.setText(entity.getProperttype());
        }
        if ("".equals(entity.getNoise())) {
            holder.norise.setText("未知噪音");
        } else {
            holder.norise.setText(entity.getNoise());
        }
        if ("".equals(entity.getTrusteeshiptype())) {
            holder.accept.setText("未知模式");
        } else {
            holder.accept.setText(entity.getTrusteeshiptype() + "托管");
        }
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null URL, or one shorter than 5 characters, is treated as missing and shows the
        // no-image resource.
        if (!(entity.getUrl() == null || entity.getUrl().length() < 5)) {
            // Clears the recycled row's old picture before the new load starts, so the previous
            // entry's image is not left showing.
            holder.imageView.setImageBitmap(null);
            Resources resources = App.getInstance().getApplicationContext().getResources();
            int imageHeight = (int) resources.getDimension(R.dimen.list_img_height);
            int imageWidth = (int) resources.getDimension(R.dimen.list_img_width);
            // Requests a sized copy by appending width, height and quality; for example,
            // dimensions of 200 and 150 px give "@200w_150h_100Q.jpg".
            String sizeSuffix = "@" + imageWidth + "w_" + imageHeight + "h_" + 100 + "Q.jpg";
            new Core.Builder()
                    .view(holder.imageView)
                    .url(entity.getUrl() + sizeSuffix)
                    .loadBitmapRes(R.mipmap.load_no_img)
                    .doTask();
        } else {
            holder.imageView.setImageResource(R.mipmap.load_no_img);
        }
        // A null status, or any status not listed, clears the logo so a recycled view does not
        // keep the previous one.
        switch (entity.getStatus() == null ? "" : entity.getStatus()) {
            case "房东要卖":
                holder.logo.setImageResource(R.drawable.fangdong_10);
                break;
            case "公司托管":
                holder.logo.setImageResource(R.drawable.tuoguan_10);
                break;
            case "公司租出":
                holder.logo.setImageResource(R.drawable.zhuchu_10);
                break;
            case "房东已租":
                holder.logo.setImageResource(R.drawable.yizhu_10);
                break;
            // An available listing shows no badge, the same as the unknown case.
            case "待租":
                holder.logo.setImageDrawable(null);
                break;
            default:
            case "未知":
                holder.logo.setImageDrawable(null);
                break;
        }
        return view;
    }

    /**
     * Caches a row's subviews so they are looked up only once per inflated row.
     */
    private class ViewHolder {
        private TextView norise;
        private TextView size;
        private TextView store;
        private TextView adress;
        private TextView build;
        private TextView house;
        private ImageView imageView;
        private TextView accept;
        private TextView time;
        private TextView price;
        private ImageView logo;
    }

}
