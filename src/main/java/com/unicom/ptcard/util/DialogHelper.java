/*
 * Shows CustomDialog prompts through overloads that fill in defaults and funnel into two builder
 * methods. One builder sizes the dialog with a caller-given height through createDialog, and the
 * other uses create. Overloads without a title use the fixed title 信息提示. Buttons that are not
 * wanted are passed as empty text with a null listener. Both builders turn off dismissal by
 * outside touch, apply cancelable and show the dialog. If anything throws, they log the error and
 * return null, so every overload can return null.
 */
package com.unicom.ptcard.util;

import android.content.Context;
import android.content.DialogInterface;

import com.unicom.ptcard.R;
import com.unicom.ptcard.framework.CustomDialog;
import com.unicom.ptcard.framework.CustomDialogBuilder;

/**
 * 弹出对话框的工具类
 */
public class DialogHelper {

	private static int defaultWidth;
	private static int defaultHeight;

	/**
	 * Two-button form with the default title and no neutral button. It routes to the create-based
	 * builder.
	 */
	public static CustomDialog showDialog(Context context, int iconResId, String content, String okBtnText, DialogInterface.OnClickListener okBtnListener, String cancelBtnText, DialogInterface.OnClickListener cancelBtnListener, boolean cancelable) {
		return showDialog(context, iconResId, "信息提示", content, okBtnText, okBtnListener, cancelBtnText, cancelBtnListener, "", null, cancelable);
	}

	/**
	 * Single-button form: the negative and neutral buttons get empty text and null listeners.
	 */
	public static CustomDialog showDialog(Context context, int iconResId, String content, String okBtnText, DialogInterface.OnClickListener okBtnListener, boolean cancelable) {
		return showDialog(context, iconResId, "信息提示", content, okBtnText, okBtnListener, "", null, "", null, cancelable);
	}

	/**
	 * 显示CustomDialog对话框。
	 * @param content 提示信息文本
	 * @param okBtnText 确定按钮的文本
	 * @param okBtnListener 单击确定按钮的处理事件
	 * @param cancelBtnText 取消按钮的文本
	 * @param cancelBtnListener 单击取消按钮的处理事件
	 * @param title 对话框标题
	 */
	public static CustomDialog showDialog(Context context, int iconResId, String title, String content, String okBtnText, DialogInterface.OnClickListener okBtnListener, String cancelBtnText, DialogInterface.OnClickListener cancelBtnListener, int height, boolean cancelable)
	{
		// Passes empty neutral text and a null listener to the height-taking builder.
		return showDialog(context, iconResId, title, content, okBtnText, okBtnListener, cancelBtnText, cancelBtnListener, "", null, height, cancelable);
	}

	/**
	 * 显示CustomDialog信息提示框
	 * 
	 * @param content 提示信息文本
	 * @param okBtnText 确定按钮的文本
	 * @param okBtnListener 单击确定按钮的处理事件
	 * @param cancelBtnText 取消按钮的文本
	 * @param cancelBtnListener 单击取消按钮的处理事件
	 */
	public static CustomDialog showDialog(Context context, int iconResId, String title, String content, String okBtnText, DialogInterface.OnClickListener okBtnListener, String cancelBtnText, DialogInterface.OnClickListener cancelBtnListener, String neutralText, DialogInterface.OnClickListener neutralListener, int height, boolean cancelable)
	{
		CustomDialog dialog = null;
		try
		{
			CustomDialogBuilder customBuilder = new CustomDialogBuilder(context);
			// Ends in createDialog(height) rather than create(), so the caller's height reaches
			// the builder.
			dialog = customBuilder.setIcon(iconResId)
			.setTitle(title)	//标题
			.setMessage(content)	//提示内容
			//确定按钮
			.setPositiveText(okBtnText)
			.setPositiveListener(okBtnListener)
			//取消按钮
			.setNegativeText(cancelBtnText)
			.setNegativeListener(cancelBtnListener)
			//其他按钮
			.setNeutralText(neutralText)
			.setNeutralListener(neutralListener)
			.createDialog(height);
			// Outside touches never close the dialog, even when cancelable is true.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(cancelable);
			dialog.show();
		}
		catch(Exception e)
		{
			// Failure is reported to the caller only through the null return.
			RechargeHelper.log(e.getMessage(), 2);
			dialog = null;
		}
		return dialog;
	}

	/**
	 * 显示CustomDialog信息提示框
	 * 
	 * @param content 提示信息文本
	 * @param okBtnText 确定按钮的文本
	 * @param okBtnListener 单击确定按钮的处理事件
	 * @param cancelBtnText 取消按钮的文本
	 * @param cancelBtnListener 单击取消按钮的处理事件
	 */
	public static CustomDialog showDialog(Context context, int iconResId, String title, String content, String okBtnText, DialogInterface.OnClickListener okBtnListener, String cancelBtnText, DialogInterface.OnClickListener cancelBtnListener, String neutralText, DialogInterface.OnClickListener neutralListener, boolean cancelable)
	{
		CustomDialog dialog = null;
		try
		{
			CustomDialogBuilder customBuilder = new CustomDialogBuilder(context);
			// Same chain as the height variant, but it ends in create() and passes no height.
			dialog = customBuilder.setIcon(iconResId)
			.setTitle(title)	//标题
			.setMessage(content)	//提示内容
			//确定按钮
			.setPositiveText(okBtnText)
			.setPositiveListener(okBtnListener)
			//取消按钮
			.setNegativeText(cancelBtnText)
			.setNegativeListener(cancelBtnListener)
			//其他按钮
			.setNeutralText(neutralText)
			.setNeutralListener(neutralListener)
			.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(cancelable);
			dialog.show();
		}
		catch(Exception e)
		{
			RechargeHelper.log(e.getMessage(), 2);
			dialog = null;
		}
		return dialog;
	}

	/**
	 * 显示CustomDialog信息提示框
	 * 
	 * @param content 提示信息文本
	 * @param okBtnText 确定按钮的文本
	 * @param okBtnListener 单击确定按钮的处理事件
	 * @param cancelBtnText 取消按钮的文本
	 * @param cancelBtnListener 单击取消按钮的处理事件
	 */
	public static CustomDialog showDialog(Context context, int iconResId, String title, String content, String okBtnText, DialogInterface.OnClickListener okBtnListener, String cancelBtnText, DialogInterface.OnClickListener cancelBtnListener, boolean cancelable)
	{
		// Forwards with empty neutral text and a null neutral listener.
		return showDialog(context, iconResId, title, content, okBtnText, okBtnListener, cancelBtnText, cancelBtnListener, "", null, cancelable);
	}

	/**
	 * 显示CustomDialog信息提示框(只有确定按钮)
	 * 
	 * @param content 提示信息文本
	 * @param okBtnText 确定按钮的文本
	 */
	public static CustomDialog showPromptDialog(Context context, String content, String okBtnText, boolean cancelable)
	{
		// Uses the prompt icon and an EmptyClickListener, so the OK button gets a listener that
		// does nothing rather than null. No cancel or neutral text is given.
		return showDialog(context, R.drawable.dialog_prompt, "信息提示", content, okBtnText, new EmptyClickListener(), "", null, "", null, cancelable);
	}

	public static void setDefaultSize(int width,int height)
	{
		defaultWidth = width;
		defaultHeight = height;
	}
}
