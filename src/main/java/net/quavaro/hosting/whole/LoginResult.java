package net.quavaro.hosting.whole;

import java.util.List;

/**
 * The part of the sign-in reply kept in SharePreferenceUtils: each store's groups.
 */
public class LoginResult {

    public List<GroupingInfo> grouping;
}
