package net.quavaro.hosting.popup;

/**
 * The single-choice action popup (a list of actions under a button). It works as
 * SingleConditionPopup does; its CallBack is the one that both report the tapped item to.
 */
public class ActionPopup extends SingleConditionPopup {

    public interface CallBack {
        /** checkedObj is the tapped item itself, as it was in the list given to showPopup */
        void result(Object checkedObj);
    }
}
