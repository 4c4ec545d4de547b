package net.quavaro.hosting.home.bean;

/**
 * One approver slot of a form: the chosen person's id and name, both "" while the slot is empty.
 */
public class ApprovedPeopleListBean {

    public String id;
    public String name;

    public ApprovedPeopleListBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
