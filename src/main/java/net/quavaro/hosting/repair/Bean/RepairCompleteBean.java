package net.quavaro.hosting.repair.Bean;

/**
 * 交差记录: the fees and photos recorded when a task is handed in. An empty id means none.
 */
public class RepairCompleteBean {
    private String id;
    private String feeTenant;
    private String feeParts;
    private String imgMemo1;
    private String imgMemo2;
    private String imgMemo3;

    public String getId() {
        return id;
    }

    public String getFeeTenant() {
        return feeTenant;
    }

    public String getFeeParts() {
        return feeParts;
    }

    public String getImgMemo1() {
        return imgMemo1;
    }

    public String getImgMemo2() {
        return imgMemo2;
    }

    public String getImgMemo3() {
        return imgMemo3;
    }
}
