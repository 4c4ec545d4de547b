package net.quavaro.hosting.entity;

/**
 * Reply of Config.RECOGNITION (an ID card photo read): {"success", "msg", "result": {"id_card_number", "name"}}.
 */
public class IdAuthResult {

    private boolean success;
    private String msg;
    private Result result;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String id_card_number;
        private String name;

        public String getId_card_number() {
            return id_card_number;
        }

        public String getName() {
            return name;
        }
    }
}
