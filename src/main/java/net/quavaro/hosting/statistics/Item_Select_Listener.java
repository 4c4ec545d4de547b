package net.quavaro.hosting.statistics;

/**
 * Told which row of a popup list was chosen.
 */
public interface Item_Select_Listener {
    void selectItem(int pos);
}
