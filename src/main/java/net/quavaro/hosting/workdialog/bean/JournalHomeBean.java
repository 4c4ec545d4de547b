/*
 * Holds one template group: its kindid, its kindname and its child list of ModleSimple entries. It
 * has plain get/set fields and no logic, so whatever fills it from a reply decides the values.
 */
package net.quavaro.hosting.workdialog.bean;

import java.util.List;

/**
 * One group of the template grid: its id, its name and its templates.
 */
public class JournalHomeBean {

    private String kindid;
    private String kindname;
    private List<ModleSimple> child;

    public String getKindid() {
        return kindid;
    }

    public void setKindid(String kindid) {
        this.kindid = kindid;
    }

    public String getKindname() {
        return kindname;
    }

    public void setKindname(String kindname) {
        this.kindname = kindname;
    }

    public List<ModleSimple> getChild() {
        return child;
    }

    public void setChild(List<ModleSimple> child) {
        this.child = child;
    }
}
