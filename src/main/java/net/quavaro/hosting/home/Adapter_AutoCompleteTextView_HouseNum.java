/*
 * Offers house numbers in an AutoCompleteTextView drop-down. The name method tells
 * NameFilterAdapter which text to show and match for each item.
 */
package net.quavaro.hosting.home;

import android.content.Context;

import java.util.ArrayList;

import net.quavaro.hosting.home.bean.MenpaiListBean;

/**
 * Drop-down of house numbers for an AutoCompleteTextView.
 */
public class Adapter_AutoCompleteTextView_HouseNum extends NameFilterAdapter<MenpaiListBean.HouseNumbersBean> {

    public Adapter_AutoCompleteTextView_HouseNum(ArrayList<MenpaiListBean.HouseNumbersBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String name(MenpaiListBean.HouseNumbersBean item) {
        // The house-number bean also exposes its text through getAddrName.
        return item.getAddrName();
    }
}
