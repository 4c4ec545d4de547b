package net.quavaro.hosting.entity;

/**
 * One entry of a dictionary kept by DatabaseUtil; children point at their parent's id.
 */
public class DictEntity {

    private String id;
    private String parentId;
    /** 显示名称 */
    private String diname;
    /** 提交的值 */
    private String divalue;

    public DictEntity(String id, String parentId, String diname, String divalue) {
        this.id = id;
        this.parentId = parentId;
        this.diname = diname;
        this.divalue = divalue;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getDiname() {
        return diname;
    }

    public String getDivalue() {
        return divalue;
    }

    /**
     * Lists and popups that show the entry itself show its name.
     */
    @Override
    public String toString() {
        return diname;
    }
}
