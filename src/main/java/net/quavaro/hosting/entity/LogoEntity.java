package net.quavaro.hosting.entity;

/**
 * One menu of the home grid, read with Gson from {"id","title","icon"}.
 */
public class LogoEntity {

    private String id;
    /** "" 表示不显示标题 */
    private String title = "";
    /** 图标地址 */
    private String icon;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
