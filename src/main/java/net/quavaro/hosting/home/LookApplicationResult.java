package net.quavaro.hosting.home;

import java.util.List;

/**
 * Reply of findApplyNew: one page of applications and the number of pages.
 */
public class LookApplicationResult {
    public List<LookApplicationInfo> result;
    public int MaxPage;
}
