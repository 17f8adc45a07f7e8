// Stand-in for the picker view library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

	private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
			Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
	private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
	private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
	private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

	private final TimePickerBuilder builder;

	public TimePickerView(TimePickerBuilder builder) {
		this.builder = builder;
	}

	public void show() {
		final Calendar now = Calendar.getInstance();
		final LinearLayout columns = new LinearLayout(builder.context);
		columns.setGravity(Gravity.CENTER);
		final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
		for (int i = 0; i < FIELDS.length; i++) {
			if (!builder.type[i]) {
				continue;
			}
			NumberPicker picker = new NumberPicker(builder.context);
			picker.setMinValue(MIN[i]);
			picker.setMaxValue(MAX[i]);
			picker.setValue(now.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
			columns.addView(picker);
			if (builder.centerLabel) {
				TextView label = new TextView(builder.context);
				label.setText(LABELS[i]);
				columns.addView(label);
			} else {
				String[] shown = new String[MAX[i] - MIN[i] + 1];
				for (int v = 0; v < shown.length; v++) {
					shown[v] = (MIN[i] + v) + LABELS[i];
				}
				picker.setDisplayedValues(shown);
			}
			pickers[i] = picker;
		}
		// The library draws its own wheel views; this stub builds a plain AlertDialog of
		// NumberPicker columns instead, placed at the bottom unless dialog is set.
		AlertDialog dialog = new AlertDialog.Builder(builder.context)
				.setView(columns)
				.setNegativeButton(builder.cancelText, null)
				.setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						Calendar chosen = (Calendar) now.clone();
						int day = chosen.get(Calendar.DAY_OF_MONTH);
						chosen.set(Calendar.DAY_OF_MONTH, 1);
						for (int i = 0; i < FIELDS.length; i++) {
							if (pickers[i] == null) {
								continue;
							}
							int value = pickers[i].getValue();
							if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
								day = value;
							} else {
								chosen.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
							}
						}
						chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
						builder.listener.onTimeSelect(chosen.getTime(), columns);
					}
				})
				.create();
		if (!builder.dialog) {
			dialog.getWindow().setGravity(Gravity.BOTTOM);
		}
		dialog.show();
	}
}
