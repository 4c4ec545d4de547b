/*
 * Shows a list of text labels in a dialog and reports the one tapped. The constructor ties a
 * ListView to an adapter that shares items; init() refills that list in place and notifies the
 * adapter. A tap closes the dialog, then calls back with the label and its index.
 */
package net.quavaro.hosting.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * A dialog that lists the labels given to init(); a tap reports the label and its position and closes
 * the dialog.
 */
public class MenuDialog extends Dialog {

    public interface menuDialogInterface {
        void onMenuClick(String keyword, int position);
    }

    /**
     * The adapter holds this same list, so it must be changed in place, as init does, and never
     * replaced, or the rows stop following it.
     */
    private final ArrayList<String> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public MenuDialog(Context context, int theme, final menuDialogInterface callback) {
        super(context, theme);
        setContentView(R.layout.menu_dialog);
        ListView list = (ListView) findViewById(R.id.menu_dialog_list);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the callback runs, so the callback sees it already
                // dismissed.
                dismiss();
                callback.onMenuClick(items.get(position), position);
            }
        });
    }

    /**
     * The labels are copied into items and replace any earlier ones; an empty list leaves the
     * dialog with no rows.
     */
    public void init(ArrayList<String> labels) {
        items.clear();
        items.addAll(labels);
        adapter.notifyDataSetChanged();
    }
}
