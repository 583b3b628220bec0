/*
 * Fluent builder that collects a title, message, icon and up to two button labels with their
 * listeners, then builds a CustomDialog from the custom_dialog layout. createDialog starts with
 * both buttons and the divider hidden, and reveals each button only when its text is non-empty.
 * Each revealed button gets a view listener that forwards the click to the stored dialog listener
 * and then dismisses the dialog. create() is createDialog(0), which keeps the layout's own message
 * height.
 */
package com.unicom.ptcard.framework;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.util.RechargeHelper;

public class CustomDialogBuilder {

	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private String neutralText;
	private int iconResId;

	private TextView titleView;
	private TextView messageView;
	private ImageView imageView;
	private TextView positiveButton;
	private TextView negativeButton;
	private TextView divider;
	private RelativeLayout positiveLayout;
	private RelativeLayout negativeLayout;

	/**
	 * Package-visible so PositiveButtonListener and NegativeButtonListener can read them on click;
	 * each must be set before its button is clicked, since the forwarder calls it without a null
	 * check.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	private DialogInterface.OnClickListener neutralListener;

	private Context context;

	public CustomDialogBuilder(Context context) {
		this.context = context;
	}

	public CustomDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public CustomDialogBuilder setNeutralText(String text) {
		this.neutralText = text;
		return this;
	}

	public CustomDialogBuilder setIcon(int res) {
		this.iconResId = res;
		return this;
	}

	public CustomDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public CustomDialogBuilder setPositiveText(String text) {
		this.positiveText = text;
		return this;
	}

	public CustomDialogBuilder setNegativeText(String text) {
		this.negativeText = text;
		return this;
	}

	public CustomDialogBuilder setPositiveListener(
			DialogInterface.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
		return this;
	}

	public CustomDialogBuilder setNegativeListener(
			DialogInterface.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
		return this;
	}

	public CustomDialogBuilder setNeutralListener(
			DialogInterface.OnClickListener neutralListener) {
		this.neutralListener = neutralListener;
		return this;
	}

	public CustomDialog create() {
		return createDialog(0);
	}

	/**
	 * height is in pixels; 0 keeps the message area's layout height, and any other value replaces
	 * its params with full width and that height.
	 */
	public CustomDialog createDialog(int height) {

		LayoutInflater myInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CustomDialog myDialog = new CustomDialog(context,
				R.style.my_dialog);

		View myDialogView = myInflater.inflate(R.layout.custom_dialog, null);
		// These two calls only log the constant values of WRAP_CONTENT and MATCH_PARENT and have
		// no effect on the dialog.
		RechargeHelper.logInfo("dialog WRAP_CONTENT:"
				+ ViewGroup.LayoutParams.WRAP_CONTENT);
		RechargeHelper.logInfo("dialog MATCH_PARENT:"
				+ ViewGroup.LayoutParams.MATCH_PARENT);
		// The inflated view is installed with wrap-content size in both directions.
		ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// These view fields are reassigned on every call, so they always refer to the most
		// recently built dialog.
		titleView = ((TextView) myDialogView.findViewById(R.id.dialog_title));
		messageView = ((TextView) myDialogView
				.findViewById(R.id.dialog_message));
		imageView = ((ImageView) myDialogView.findViewById(R.id.dialog_image));
		positiveButton = ((TextView) myDialogView
				.findViewById(R.id.dialog_button_left));
		positiveLayout = ((RelativeLayout) myDialogView
				.findViewById(R.id.dialog_left_layout));
		negativeButton = ((TextView) myDialogView
				.findViewById(R.id.dialog_button_right));
		negativeLayout = ((RelativeLayout) myDialogView
				.findViewById(R.id.dialog_right_layout));
		divider = ((TextView) myDialogView
				.findViewById(R.id.buttonSeperatorVertical));

		if (height != 0) {
			LinearLayout messageLayout = (LinearLayout) myDialogView
					.findViewById(R.id.dialog_message_layout);
			messageLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					height));
		}

		// Everything starts hidden, so a builder with no button text produces a dialog without
		// buttons. Example: setting only the positive text "OK" leaves the left button visible and
		// the right button and divider gone.
		positiveLayout.setVisibility(View.GONE);
		negativeLayout.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);

		// Null or empty values leave whatever text the layout already has.
		if (title != null && !title.equals(""))
			titleView.setText(title);

		if (message != null && !message.equals(""))
			messageView.setText(message);

		// 0 means no icon was set, so the layout's image is kept.
		if (iconResId != 0)
			imageView.setImageResource(iconResId);

		if (positiveText != null && !positiveText.equals("")) {
			positiveButton.setText(positiveText);
			positiveLayout.setOnClickListener(new PositiveButtonListener(this,
					myDialog));
			positiveLayout.setVisibility(View.VISIBLE);
		}

		if (negativeText != null && !negativeText.equals("")) {
			negativeButton.setText(negativeText);
			negativeLayout.setOnClickListener(new NegativeButtonListener(this,
					myDialog));
			negativeLayout.setVisibility(View.VISIBLE);
			// The divider appears only together with the negative button.
			divider.setVisibility(View.VISIBLE);
		}

		myDialog.setContentView(myDialogView, params1);

		return myDialog;
	}
}
