/*
 * Supplies one TextView row per string in items, creating a row only when none is offered for
 * reuse and rebinding text, size and background each time. selectedPosition decides which row gets
 * selectedBg. A tap stores its position through setSelectedPosition, which refreshes every row,
 * and then reports the position to the listener.
 */
package net.quavaro.hosting.common.midList;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.quavaro.hosting.R;

/**
 * The rows of a filter list: one text per item. The selected row gets selectedBg, the others
 * the selector background. A tap selects the row and reports it to the OnItemClickListener.
 */
public class CustomExpandTabViewTextAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private List<String> items;
    private int selectedBg;
    private int normalBg;
    /**
     * -1 matches no row, so every row starts with normalBg.
     */
    private int selectedPosition = -1;
    /**
     * Applied on every bind; setTextSize does not refresh the list, so a new size shows as rows
     * are next bound.
     */
    private float textSize = 15;
    private OnItemClickListener onItemClickListener;

    public CustomExpandTabViewTextAdapter(Context context, List<String> items, int selectedBg, int normalBg) {
        this.context = context;
        // The caller's list is kept, not copied, so its later changes show once the adapter is
        // refreshed.
        this.items = items;
        this.selectedBg = selectedBg;
        this.normalBg = normalBg;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Rows already on screen keep their old backgrounds until the adapter is next refreshed.
     */
    public void setSelectedPositionNoNotify(int position) {
        selectedPosition = position;
    }

    /** In sp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast relies on this adapter handing out only TextViews, so any reused row is one of
        // them.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.widget_row_height));
            // Padding is 24 raw pixels on each side, not scaled for screen density.
            view.setPadding(24, 0, 24, 0);
            view.setTextColor(context.getResources().getColor(R.color.widget_text));
        }
        view.setText(items.get(position));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Set on every bind, because a reused row may still carry the other background.
        view.setBackgroundResource(position == selectedPosition ? selectedBg : normalBg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored first, so the adapter already points at the tapped row
                // when the listener is called.
                setSelectedPosition(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }
}
