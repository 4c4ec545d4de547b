/*
 * Maps one store id to its list of named groups. Every field is public and has no accessors, so
 * readers use the fields directly and must handle null.
 */
package net.quavaro.hosting.whole;

import java.util.List;

/**
 * The groups of one store.
 */
public class GroupingInfo {

    public String storeid;
    public List<Grouping> groupinglist;

    public static class Grouping {
        public String groupingname;
        public String groupingid;
    }
}
