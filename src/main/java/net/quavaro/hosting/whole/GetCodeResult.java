package net.quavaro.hosting.whole;

/**
 * Reply of a dynamic-code request: msg "true" means pwd holds the code, otherwise msg is the error.
 */
public class GetCodeResult {
    public String msg;
    public String pwd;
}
