package net.quavaro.hosting.statistics;

/**
 * 电子合同预览：status 为 "0" 时 url 是合同页面，否则 msg 说明原因。
 */
public class CAResult {
    String status;
    String url;
    String msg;
}
