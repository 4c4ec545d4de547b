package net.quavaro.hosting.total;

/**
 * Signs in a purchase request with the photos of the goods bought and their receipt; the same
 * screen and request as Check_Sign_In_Activity.
 */
public class Check_Shopping_Sign_Activity extends Check_Sign_In_Activity {
}
