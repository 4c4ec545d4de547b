package net.quavaro.hosting.home;

import java.util.ArrayList;
import java.util.List;

/**
 * An expense category (dictionary expendKind) with its sub-categories.
 */
public class CauseInfo1 {
    public String name;
    public String value;
    public boolean isCheck;
    public List<CauseInfo2> list = new ArrayList<>();
}
