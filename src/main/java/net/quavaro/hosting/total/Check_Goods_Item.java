/*
 * Wraps one inflated goods row and hands out its input and total fields; each getter looks the
 * view up again in that same row, so repeated calls return the same widgets.
 */
package net.quavaro.hosting.total;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;

/**
 * One goods line of a purchase form: name, unit price and number in, the line's total out.
 */
public class Check_Goods_Item {

    private View view;

    public Check_Goods_Item() {
        // With no parent given, the root's layout attributes are not applied until the row is
        // added to a container.
        view = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_check_goods, null);
    }

    public View getView() {
        return view;
    }

    public EditText getName() {
        return (EditText) view.findViewById(R.id.goods_name);
    }

    public EditText getTvPrice() {
        return (EditText) view.findViewById(R.id.goods_price);
    }

    public EditText getNum() {
        return (EditText) view.findViewById(R.id.goods_num);
    }

    public TextView getTotal() {
        return (TextView) view.findViewById(R.id.goods_total);
    }
}
