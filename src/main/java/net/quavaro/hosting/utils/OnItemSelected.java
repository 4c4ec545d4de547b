package net.quavaro.hosting.utils;

/**
 * The row picked in DialogUtils.multItemDialog.
 */
public interface OnItemSelected {
    void onSelected(int position);
}
