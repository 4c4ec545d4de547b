package net.quavaro.hosting.centralized.Bean;

/**
 * A reply that carries only its status ("0" = success) and message.
 */
public class NoDataResult {
    public String status;
    public String msg;
}
