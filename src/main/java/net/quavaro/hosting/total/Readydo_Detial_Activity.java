/*
 * Builds a bare frame as its content and, on first creation only, places a detail fragment in it
 * that carries the caller's "id" extra as its "id" argument.
 */
package net.quavaro.hosting.total;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * Hosts Readydo_Detial_Fragment for the notice given by the extra "id".
 */
public class Readydo_Detial_Activity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(android.R.id.content + 1);
        setContentView(root);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Readydo_Detial_Fragment fragment = new Readydo_Detial_Fragment();
            Bundle args = new Bundle();
            args.putString("id", getIntent().getStringExtra("id"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commit();
        }
    }
}
