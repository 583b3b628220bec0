/*
 * Builds and shows a CustomDialog in one call by chaining icon, title, message and up to three
 * buttons through CustomDialogBuilder. The two-button overload forwards to the full one with empty
 * neutral text and a null neutral listener. If building or showing throws, the error is logged and
 * the method returns null, so callers must check the result.
 */
package com.unicom.ptcard.util;

import android.content.Context;
import android.content.DialogInterface;

import com.unicom.ptcard.framework.CustomDialog;
import com.unicom.ptcard.framework.CustomDialogBuilder;

/**
 * 弹出自定义对话框的工具类
 */
public class ActionDialogHelper {

	/**
	 * 有标题
	 * @param iconResId 对话框图标
	 * @param title 标题
	 * @param content 内容
	 * @param positiveName 确定按钮的文本
	 * @param negativeName 取消按钮的文本
	 * @param cancelable 对话框是否可取消
	 */
	public static CustomDialog showDialog(Context context, int iconResId, String title, String content, String positiveName, DialogInterface.OnClickListener positiveClickListener, String negativeName, DialogInterface.OnClickListener negativeClickListener, String neutralName, DialogInterface.OnClickListener neutralClickListener, boolean cancelable)
	{
		CustomDialog dialog = null;
		try
		{
			CustomDialogBuilder customBuilder = new CustomDialogBuilder(context);
			dialog = customBuilder.setIcon(iconResId)
			.setTitle(title)
			.setMessage(content)
			.setPositiveText(positiveName)
			.setPositiveListener(positiveClickListener)
			.setNegativeText(negativeName)
			.setNegativeListener(negativeClickListener)
			.setNeutralText(neutralName)
			.setNeutralListener(neutralClickListener)
			.create();
			// A touch outside never dismisses the dialog. cancelable only governs whether the
			// dialog can be cancelled, such as by the back key.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(cancelable);
			dialog.show();
		}
		catch(Exception e)
		{
			// Type 2 is the level these dialog helpers use for caught exceptions. e.getMessage()
			// may itself be null.
			RechargeHelper.log(e.getMessage(), 2);
			dialog = null;
		}
		return dialog;
	}

	/**
	 * 有标题
	 */
	public static CustomDialog showDialog(Context context, int iconResId, String title, String content, String positiveName, DialogInterface.OnClickListener positiveClickListener, String negativeName, DialogInterface.OnClickListener negativeClickListener, boolean cancelable)
	{
		return showDialog(context, iconResId, title, content, positiveName, positiveClickListener, negativeName, negativeClickListener, "", null, cancelable);
	}
}
