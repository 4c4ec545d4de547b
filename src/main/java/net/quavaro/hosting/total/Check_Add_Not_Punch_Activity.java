package net.quavaro.hosting.total;

/**
 * A leave or no-punch request ("title" says which): the form of Check_Add_Other_Activity, sent as
 * an "apply".
 */
public class Check_Add_Not_Punch_Activity extends Check_Add_Other_Activity {

    @Override
    protected String[] kind() {
        String title = bundle.getString("title", "");
        return new String[]{"apply", title.contains("未打卡") ? "1450834324961" : "1448607924360"};
    }
}
