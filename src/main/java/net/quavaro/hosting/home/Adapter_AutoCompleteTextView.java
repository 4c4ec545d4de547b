/*
 * Offers property addresses in an AutoCompleteTextView drop-down. The name method tells
 * NameFilterAdapter which text to show and match for each item.
 */
package net.quavaro.hosting.home;

import android.content.Context;

import java.util.ArrayList;

import net.quavaro.hosting.home.bean.WuyeListBean;

/**
 * Drop-down of property addresses for an AutoCompleteTextView.
 */
public class Adapter_AutoCompleteTextView extends NameFilterAdapter<WuyeListBean.AddrsBean> {

    public Adapter_AutoCompleteTextView(ArrayList<WuyeListBean.AddrsBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String name(WuyeListBean.AddrsBean item) {
        // Each address is shown and matched by its getAddrName text.
        return item.getAddrName();
    }
}
