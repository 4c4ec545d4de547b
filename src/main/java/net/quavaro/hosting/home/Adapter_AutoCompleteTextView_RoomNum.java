/*
 * Offers room numbers in an AutoCompleteTextView drop-down. The name method tells
 * NameFilterAdapter which text to show and match for each item.
 */
package net.quavaro.hosting.home;

import android.content.Context;

import java.util.ArrayList;

import net.quavaro.hosting.home.bean.RoomListBean;

/**
 * Drop-down of room numbers for an AutoCompleteTextView.
 */
public class Adapter_AutoCompleteTextView_RoomNum extends NameFilterAdapter<RoomListBean.RoomNUmberBean> {

    public Adapter_AutoCompleteTextView_RoomNum(ArrayList<RoomListBean.RoomNUmberBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String name(RoomListBean.RoomNUmberBean item) {
        // Each room is shown and matched by getRoomNumer.
        return item.getRoomNumer();
    }
}
