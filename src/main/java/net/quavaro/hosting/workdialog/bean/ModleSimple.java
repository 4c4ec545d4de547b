/*
 * Carries one template entry: id, parentid, url, title, applymantype, useridone and a list of
 * UserJson. Each field is a plain get/set pair with no checks or conversion, and any field can be
 * null if it was never set.
 */
package net.quavaro.hosting.workdialog.bean;

import java.util.List;

import net.quavaro.hosting.home.bean.UserJson;

/**
 * One template of the grid: what a tap on it hands to the form it opens.
 */
public class ModleSimple {

    private String id;
    private String parentid;
    private String url;
    private String title;
    private String applymantype;
    private String useridone;
    /**
     * setUserjson stores the given list itself, and getUserjson returns that same list. Changes
     * made to it by the caller show here.
     */
    private List<UserJson> userjson;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApplymantype() {
        return applymantype;
    }

    public void setApplymantype(String applymantype) {
        this.applymantype = applymantype;
    }

    public String getUseridone() {
        return useridone;
    }

    public void setUseridone(String useridone) {
        this.useridone = useridone;
    }

    public List<UserJson> getUserjson() {
        return userjson;
    }

    public void setUserjson(List<UserJson> userjson) {
        this.userjson = userjson;
    }
}
