package net.quavaro.hosting.home;

/**
 * An expense sub-category (a child of dictionary expendKind).
 */
public class CauseInfo2 {
    public String name;
    public String value;
    public boolean isCheck;
}
