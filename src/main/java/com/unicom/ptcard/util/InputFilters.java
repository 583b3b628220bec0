package com.unicom.ptcard.util;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;

/**
 * 输入框过滤器
 */
public class InputFilters {

	/** 最多两个字符 */
	public static final InputFilter twoCharFilter = new InputFilter.LengthFilter(2);

	/** 逐个字符过滤，只接受数字 */
	public static final InputFilter singleCharFilter = DigitsKeyListener.getInstance();

}
