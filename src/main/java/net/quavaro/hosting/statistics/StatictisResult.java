/*
 * Data holder with two lists: Count entries carry only a count string, while Day entries pair a
 * count with its tallytime.
 */
package net.quavaro.hosting.statistics;

import java.util.List;

/**
 * 业绩统计里最近 7 天的两组柱子：outofroomlist 和 housinglist（tallytime 为横轴的日期）。
 */
public class StatictisResult {
    List<Count> outofroomlist;
    List<Day> housinglist;

    static class Count {
        String count;
    }

    static class Day {
        String tallytime;
        String count;
    }
}
