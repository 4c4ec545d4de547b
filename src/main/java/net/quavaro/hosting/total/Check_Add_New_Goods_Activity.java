package net.quavaro.hosting.total;

/**
 * An office or other goods purchase request ("title" says which): the form of
 * Check_Add_Other_Activity, sent as a "shopping" request.
 */
public class Check_Add_New_Goods_Activity extends Check_Add_Other_Activity {

    @Override
    protected String[] kind() {
        String title = bundle.getString("title", "");
        return new String[]{"shopping", title.contains("办公") ? "oashop" : "othershop"};
    }
}
