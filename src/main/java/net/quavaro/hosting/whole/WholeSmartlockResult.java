package net.quavaro.hosting.whole;

/**
 * Reply of the smart-lock list request; a null house means the lock could not be read.
 */
public class WholeSmartlockResult {
    public WholeSmartlockInfo house;
}
