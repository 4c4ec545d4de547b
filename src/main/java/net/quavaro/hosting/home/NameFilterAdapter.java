/*
 * Keeps the full item list and a separate list of the items currently shown. getCount, getItem and
 * getView read only the shown list, and the Filter replaces it whenever results are published. The
 * subclass's name method is used for the row text, for matching and for the text put into the
 * field once an item is picked.
 */
package net.quavaro.hosting.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down for an AutoCompleteTextView: shows the items whose name contains the typed text and
 * puts the chosen item's name into the field.
 */
public abstract class NameFilterAdapter<T> extends BaseAdapter implements Filterable {
    /**
     * The caller's list, kept by reference; filtering copies it before reading it.
     */
    private final ArrayList<T> all;
    private List<T> shown;
    private final Context context;

    /** The name shown and matched for an item. */
    protected abstract String name(T item);

    protected NameFilterAdapter(ArrayList<T> list, Context context) {
        this.all = list;
        // shown starts as a copy with every item, so before any typing the drop-down can list them
        // all.
        this.shown = new ArrayList<>(list);
        this.context = context;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_dropdown_item_1line has a TextView as its root, which is why the cast below
            // works.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(name(shown.get(position)));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> matched = new ArrayList<>();
                // performFiltering runs on a worker thread, so it reads a copy of all rather than
                // the live list.
                for (T bean : new ArrayList<>(all)) {
                    // Case-sensitive substring match through String.contains, and a null
                    // constraint keeps every item; e.g. typing "an" keeps "Zhang" and drops "Li".
                    if (constraint == null || name(bean).contains(constraint)) {
                        matched.add(bean);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matched;
                results.count = matched.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so swapping shown here and then notifying
                // keeps the list and the view in step.
                shown = (List<T>) results.values;
                notifyDataSetChanged();
            }

            @Override
            @SuppressWarnings("unchecked")
            public CharSequence convertResultToString(Object resultValue) {
                // Picking an item writes its name into the field instead of the object's toString.
                return name((T) resultValue);
            }
        };
    }
}
