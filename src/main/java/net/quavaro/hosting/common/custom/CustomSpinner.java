package net.quavaro.hosting.common.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Drives a Spinner of the screen: shows names, and gives the value at the same index. The two
 * lists are kept by reference, so a caller refills them in place and calls
 * notifyDataSetChanged(). Each selection, by the user or by code, is reported to the listener
 * (the third constructor argument, when it implements onSpinnerListener) with the kind given here.
 */
public class CustomSpinner {

    public interface onSpinnerListener {
        void onSpinnerClick(String skind, String svalue);
    }

    private Spinner spinner;
    private ArrayAdapter<String> adapter;
    private ArrayList<String> names;
    private ArrayList<String> values;
    private String kind;
    private onSpinnerListener listener;

    public CustomSpinner(Activity activity, int viewId, Context host, ArrayList<String> names,
                         ArrayList<String> values, String kind) {
        this.names = names;
        this.values = values;
        this.kind = kind;
        if (host instanceof onSpinnerListener) {
            listener = (onSpinnerListener) host;
        }
        spinner = (Spinner) activity.findViewById(viewId);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onSpinnerClick(CustomSpinner.this.kind, getValue());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public int getSelection() {
        int position = spinner.getSelectedItemPosition();
        // Items that arrive after setAdapter get their first one selected only at the spinner's
        // next layout; until then that first item already counts as the selection.
        return position < 0 && !names.isEmpty() ? 0 : position;
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    /** The value of the selected item, "" when nothing is selected. */
    public String getValue() {
        int position = getSelection();
        return position >= 0 && position < values.size() ? values.get(position) : "";
    }

    /** The name shown for the selected item, "" when nothing is selected. */
    public String getStr() {
        int position = getSelection();
        return position >= 0 && position < names.size() ? names.get(position) : "";
    }

    /** Selects the item shown as name; an unknown name leaves the selection as it is. */
    public void show(String name) {
        int position = names.indexOf(name);
        if (position >= 0) {
            spinner.setSelection(position);
        }
    }

    /** Same as showValue. */
    public void setValue(String value) {
        showValue(value);
    }

    /** Selects the item whose value is value; an unknown value leaves the selection as it is. */
    public void showValue(String value) {
        int position = values.indexOf(value);
        if (position >= 0) {
            spinner.setSelection(position);
        }
    }
}
