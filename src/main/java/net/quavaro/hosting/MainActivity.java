/*
 * Shows the home screen by placing a Home_Fragment into main_content.
 */
package net.quavaro.hosting;

import android.os.Bundle;

import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.home.Home_Fragment;

/**
 * 首页：承载 Home_Fragment
 */
public class MainActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_content, new Home_Fragment()).commit();
        }
    }
}
