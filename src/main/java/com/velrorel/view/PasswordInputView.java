/*
 * Both constructors call init after super, so the hidden digit-only input and the six-character
 * limit hold whether the view is built in code or from layout XML.
 */
package com.velrorel.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input of the 6-digit trade password: digits only, hidden, at most 6.
 */
public class PasswordInputView extends EditText {

	public PasswordInputView(Context context) {
		super(context);
		init();
	}

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// setFilters replaces the whole filter array, including one set earlier from XML.
		setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
	}
}
