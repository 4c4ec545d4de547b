package net.quavaro.hosting.utils;

import java.util.ArrayList;

import net.quavaro.hosting.entity.Tentity;

/**
 * Fills a paged list: save for the rows of the first page, add for the rows of a later page. A
 * later page may hold a row that is already in the list (a page reloaded after a detail screen),
 * so add replaces the row with the same id instead of appending it again.
 */
public class ArrayListUtil {

    public static void save(ArrayList<Tentity> list, Tentity entity) {
        list.add(entity);
    }

    public static void add(ArrayList<Tentity> list, Tentity entity) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() != null && list.get(i).getId().equals(entity.getId())) {
                list.set(i, entity);
                return;
            }
        }
        list.add(entity);
    }
}
