package net.quavaro.hosting.common.midList;

/**
 * A filter view of a CustomExpandTabView that wants to know when its drop-down opens and closes.
 */
public interface CustomExpandTabViewBaseAction {

    void show();

    void hide();
}
