package net.quavaro.hosting.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

import net.quavaro.hosting.R;

/**
 * Picks a date with three wheels (year, month, day). The listener hears true when the user
 * confirms and false when the dialog is cancelled; the chosen date is then read with getYear(),
 * getMonth() (0-based, as Calendar) and getDay().
 */
public class DatePickerDialog extends Dialog {

    public interface datePickerDialogInterface {
        void onDatePickerClick(boolean isChoose);
    }

    private NumberPicker yearPicker, monthPicker, dayPicker;
    private datePickerDialogInterface listener;

    public DatePickerDialog(Context context, int themeResId, datePickerDialogInterface listener) {
        super(context, themeResId);
        this.listener = listener;
        setContentView(R.layout.date_picker_dialog);
        yearPicker = (NumberPicker) findViewById(R.id.date_picker_year);
        monthPicker = (NumberPicker) findViewById(R.id.date_picker_month);
        dayPicker = (NumberPicker) findViewById(R.id.date_picker_day);
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(2100);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        NumberPicker.OnValueChangeListener resetDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(resetDays);
        monthPicker.setOnValueChangedListener(resetDays);
        findViewById(R.id.date_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (DatePickerDialog.this.listener != null) {
                    DatePickerDialog.this.listener.onDatePickerClick(true);
                }
            }
        });
        findViewById(R.id.date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (DatePickerDialog.this.listener != null) {
                    DatePickerDialog.this.listener.onDatePickerClick(false);
                }
            }
        });
    }

    /**
     * Sets the date shown (month 0-based). With isDayVisible false only year and month can be
     * picked, and getDay() gives the day passed here.
     */
    public void init(int year, int month, int day, boolean isDayVisible) {
        yearPicker.setValue(year);
        monthPicker.setValue(month + 1);
        setDayRange();
        dayPicker.setValue(day);
        dayPicker.setVisibility(isDayVisible ? View.VISIBLE : View.GONE);
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue() - 1;
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void setDayRange() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(getYear(), getMonth(), 1);
        dayPicker.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
