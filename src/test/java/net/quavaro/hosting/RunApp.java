/*
 * Drives the welcome screen and then the main screen under Robolectric in one test method. It
 * waits for the login form, fills it with the seeded user and taps sign-in, then waits for the
 * welcome activity to finish. It builds MainActivity from the intent that the welcome activity
 * started, and waits until the home grid has children. At each stage show prints the visible text
 * of the view tree to standard output and saves the decor view as a 1080×1920 PNG. All waiting
 * goes through TestSupport's await, which turns the main looper so that asynchronous replies get
 * handled.
 */
package net.quavaro.hosting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the stand-in backend and the
 * launcher under Robolectric, signs in with the seeded user and prints what the screens show,
 * with a PNG of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends TestSupport {

    @Test
    public void run() throws Exception {
        Welcome_Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        // The login layout is shown only after the start-up work ends, so the fields are filled
        // only once the form is visible.
        await(() -> welcome.findViewById(R.id.login_layout).getVisibility() == View.VISIBLE);
        show("welcome", welcome.getWindow().getDecorView());
        ((EditText) welcome.findViewById(R.id.login_name)).setText("admin");
        ((EditText) welcome.findViewById(R.id.login_password)).setText("123456");
        welcome.findViewById(R.id.login_button).performClick();
        // Finishing means sign-in succeeded and the next screen was launched. The intent it
        // started is handed to MainActivity so that activity starts with the same extras.
        await(welcome::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        View root = main.getWindow().getDecorView();
        // findViewById returns null before the grid is inflated, so the null check must come
        // before the cast. A child count above zero means the adapter has bound its cells.
        await(() -> main.findViewById(R.id.home_grid) != null
                && ((ViewGroup) main.findViewById(R.id.home_grid)).getChildCount() > 0);
        show("home", root);
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("==== screen: " + name);
        print(root, "");
        // The tree is measured and laid out at exactly the bitmap's size, so draw fills the whole
        // 1080×1920 picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== picture: " + png.getAbsolutePath());
    }

    private static void print(View v, String indent) {
        // The return comes before the child loop, so a hidden view's whole subtree is left out of
        // the dump.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is a subclass of TextView, so it must be tested first. Fields print as [hint:
        // text] even when empty, while plain TextViews with empty text are skipped.
        if (v instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) v).getHint() + ": " + ((EditText) v).getText() + "]");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children keep the parent's indent, so the dump is a flat list in tree order.
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
