/*
 * The list sits under the reply key json, one entry per business type.
 */
package net.quavaro.hosting.statistics.Bean;

import java.util.List;

/**
 * 空置统计：每种业务类型一行。
 */
public class VacantStatisticsResult {
    public List<VacantStatisticsListInfo> json;
}
