package net.quavaro.hosting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quavaro.hosting.R;

/**
 * A settings row: a label on the left (android:text), then either an input (shown when the
 * layout gives android:hint) or a right-hand text, and a right-hand image.
 */
public class CommonListItemView extends LinearLayout {

    private TextView rightText;
    private EditText editText;
    private ImageView rightImg;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.widget_row_height));
        LayoutInflater.from(context).inflate(R.layout.common_list_item_view, this, true);
        TextView label = (TextView) findViewById(R.id.common_item_label);
        editText = (EditText) findViewById(R.id.common_item_input);
        rightText = (TextView) findViewById(R.id.common_item_right_tv);
        rightImg = (ImageView) findViewById(R.id.common_item_right_img);
        // text and hint are framework attributes, listed in ascending id order as required.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        label.setText(a.getText(0));
        CharSequence hint = a.getText(1);
        a.recycle();
        if (hint != null) {
            editText.setHint(hint);
            editText.setVisibility(VISIBLE);
            rightText.setVisibility(GONE);
        }
    }

    public ImageView getRightImageView() {
        return rightImg;
    }

    public EditText getEditText() {
        return editText;
    }

    public CharSequence getInputText() {
        return editText.getText();
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
