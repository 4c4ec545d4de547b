package net.quavaro.hosting.total;

import android.view.LayoutInflater;
import android.view.View;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;

/**
 * One goods line of a purchase request as the detail screen shows it.
 */
public class Check_Detail_Goods_Item {

    private View view;

    public Check_Detail_Goods_Item() {
        view = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_check_detail_goods, null);
    }

    public View getView() {
        return view;
    }
}
