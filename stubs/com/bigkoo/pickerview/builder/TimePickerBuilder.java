// Stand-in for the picker view library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

	public Context context;
	public OnTimeSelectListener listener;
	public boolean[] type;
	public String cancelText;
	public String submitText;
	public boolean centerLabel;
	public boolean dialog;

	public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public TimePickerBuilder setType(boolean[] type) {
		this.type = type;
		return this;
	}

	public TimePickerBuilder setCancelText(String cancelText) {
		this.cancelText = cancelText;
		return this;
	}

	public TimePickerBuilder setSubmitText(String submitText) {
		this.submitText = submitText;
		return this;
	}

	public TimePickerBuilder isCenterLabel(boolean centerLabel) {
		this.centerLabel = centerLabel;
		return this;
	}

	public TimePickerBuilder isDialog(boolean dialog) {
		this.dialog = dialog;
		return this;
	}

	public TimePickerView build() {
		return new TimePickerView(this);
	}
}
