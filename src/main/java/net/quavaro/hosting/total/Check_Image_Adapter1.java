package net.quavaro.hosting.total;

import java.util.ArrayList;

/**
 * The grid of the purchase photos taken at sign-in; shown as Check_Image_Adapter shows photos.
 */
public class Check_Image_Adapter1 extends Check_Image_Adapter {

    public Check_Image_Adapter1(ArrayList<String> list) {
        super(list);
    }
}
