/*
 * Lets the user tick several options in a dialog and hands the ticks back as strings. init()
 * refills the shared names list and checks each row whose matching entry is "true". The OK button
 * rebuilds itemsChecked with one "true" or "false" per row, closes the dialog, then calls back.
 * The caller therefore reads itemsChecked inside onMultipleClick.
 */
package net.quavaro.hosting.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import net.quavaro.hosting.R;

/**
 * A dialog of checkable options (init: names, values, "true"/"false" per option); 确定 leaves the
 * checks in itemsChecked and reports through onMultipleClick.
 */
public class MultipleDialog extends Dialog {

    public interface multipleDialogInterface {
        void onMultipleClick();
    }

    /**
     * A new list is made on each OK tap, so a reference kept from before the tap does not see the
     * new checks; the list is empty until the first tap.
     */
    public ArrayList<String> itemsChecked = new ArrayList<>();
    private final ArrayList<String> names = new ArrayList<>();
    private final ListView list;
    private final ArrayAdapter<String> adapter;

    public MultipleDialog(Context context, int theme, final multipleDialogInterface callback) {
        super(context, theme);
        setContentView(R.layout.multiple_dialog);
        list = (ListView) findViewById(R.id.multiple_dialog_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names);
        list.setAdapter(adapter);
        findViewById(R.id.multiple_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemsChecked = new ArrayList<>();
                for (int i = 0; i < names.size(); i++) {
                    itemsChecked.add(list.isItemChecked(i) ? "true" : "false");
                }
                dismiss();
                callback.onMultipleClick();
            }
        });
    }

    public void init(ArrayList<String> names, ArrayList<String> values, ArrayList<String> checked, boolean single) {
        this.names.clear();
        this.names.addAll(names);
        adapter.notifyDataSetChanged();
        for (int i = 0; i < names.size(); i++) {
            // A row past the end of checked, or whose entry is anything but exactly "true", starts
            // unchecked; for example, checked ["true"] with three names ticks only the first row.
            list.setItemChecked(i, i < checked.size() && "true".equals(checked.get(i)));
        }
    }
}
