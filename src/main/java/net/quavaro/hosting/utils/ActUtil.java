/*
 * Starts and finishes activities with a chosen slide or zoom transition, and holds integer codes
 * that other screens share. add_activity and start_Activity_clean_task build an explicit Intent,
 * attach an optional Bundle, and start the target either for a result under a caller-supplied
 * request code or plainly. Each then maps a direction code to an enter animation while the
 * outgoing screen uses the nothing animation. close_Activity finishes the activity first and then
 * pairs nothing on entry with the mapped animation on exit. Only codes 1 to 6 select an animation;
 * any other `way` keeps the platform's default transition.
 */
package net.quavaro.hosting.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.quavaro.hosting.R;

public class ActUtil {

    /**
     * These six values are the only cases the three switch statements match for the `way`
     * argument.
     */
    public static final int left = 1;
    public static final int right = 2;
    public static final int top = 3;
    public static final int bottom = 4;
    /**
     * In every method zoonin selects the zoom_out resource and zoonout selects zoom_in, so pick
     * the constant by the effect it actually produces.
     */
    public static final int zoonin = 5;
    public static final int zoonout = 6;

    public static final int update = 7;
    public static final int wholeUpdated = 8;
    public static final int shareUpdated = 9;
    public static final int gououtUpdated = 10;
    public static final int homeUpdated = 11;
    public static final int homeNoticesUpdated = 12;
    public static final int checkUpdated = 13;
    public static final int noticeOut = 14;

    public static final int homeApprovedResule = 1013;

    // activity
    public static final int CEN_ROOM_DETAIL_TIP = 14;
    public static final int CHOOSE_PEOPLE = 15;

    public static final int CHECKOUT_ACTIVITY = 1100;

    public static final int SUBLET_ACTIVITY = 1101;

    public static final int SEARCHAREA_ACTIVITY = 1102;

    public static final int SEARCHAREA_ACTIVITY_CEN_A = 1103;
    public static final int SEARCHAREA_ACTIVITY_CEN_B = 1104;

    public static final int TAKEPHOTO = 1105;
    public static final int GALLERY = 1106;
    public static final int CHECKOUT_ACTIVITY_NEW = 1107;
    public static final int HOME_WAITTODO = 1108;

    // weixing
    public static final int WXADDMSG = 100;


    /**
     * activity动画切换代码
     */
    public static void add_activity(Activity activity, Class<?> toClass, Bundle b, int way, boolean needback, int id) {
        // A null activity is only logged and nothing is started; start_Activity_clean_task and
        // close_Activity have no such check and would throw on null.
        if (activity == null) {
            Clog.log("activity==null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, toClass);
        if (null != b) {
            intent.putExtras(b);
        }
        // With needback true, `id` becomes the request code the started activity's result comes
        // back under; with needback false, `id` is ignored.
        if (needback) {
            activity.startActivityForResult(intent, id);
        } else {
            activity.startActivity(intent);
        }

        // The transition is overridden right after the start call so it applies to this switch;
        // for example, way 1 slides the new screen in with push_left_in while the current one
        // stays still.
        switch (way) {
            case left:
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                break;
            case right:
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.nothing);
                break;
            case top:
                activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.nothing);
                break;
            case bottom:
                activity.overridePendingTransition(R.anim.push_bottom_out, R.anim.nothing);
                break;
            case zoonin:
                activity.overridePendingTransition(R.anim.zoom_out, R.anim.nothing);
                break;
            case zoonout:
                activity.overridePendingTransition(R.anim.zoom_in, R.anim.nothing);
                break;
            default:
                break;
        }
    }

    /**
     * Works like add_activity except for FLAG_ACTIVITY_CLEAR_TOP: if toClass is already in the
     * task, the activities above it are finished and that instance is brought forward. setFlags
     * replaces any flags already on the Intent.
     */
    public static void start_Activity_clean_task(Activity activity, Class<?> toClass, Bundle b, int way, boolean needback, int id) {
        Intent i = new Intent();
        i.setClass(activity, toClass);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (null != b) {
            i.putExtras(b);
        }
        if (needback) {
            activity.startActivityForResult(i, id);
        } else {
            activity.startActivity(i);
        }
        switch (way) {
            case left:
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
                break;
            case right:
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.nothing);
                break;
            case top:
                activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.nothing);
                break;
            case bottom:
                activity.overridePendingTransition(R.anim.push_bottom_out, R.anim.nothing);
                break;
            case zoonin:
                activity.overridePendingTransition(R.anim.zoom_out, R.anim.nothing);
                break;
            case zoonout:
                activity.overridePendingTransition(R.anim.zoom_in, R.anim.nothing);
                break;
            default:
                break;
        }
    }

    /**
     * finish() runs before the override so the animation applies to this closing transition; the
     * leaving screen animates while the revealed one stays put, e.g. way 3 plays push_bottom_in on
     * exit.
     */
    public static void close_Activity(Activity activity, int way) {
        activity.finish();
        switch (way) {
            case left:
                activity.overridePendingTransition(R.anim.nothing, R.anim.push_left_in);
                break;
            case right:
                activity.overridePendingTransition(R.anim.nothing, R.anim.push_right_in);
                break;
            case top:
                activity.overridePendingTransition(R.anim.nothing, R.anim.push_bottom_in);
                break;
            case bottom:
                activity.overridePendingTransition(R.anim.nothing, R.anim.push_bottom_out);
                break;
            case zoonin:
                activity.overridePendingTransition(R.anim.nothing, R.anim.zoom_out);
                break;
            case zoonout:
                activity.overridePendingTransition(R.anim.nothing, R.anim.zoom_in);
                break;
            default:
                break;
        }
    }

}
