/*
 * Lets the user pick or type a whole-yuan amount, places an order with the platform, and pays it
 * either through Alipay (secure, card or one-key) or through a pay control whose result arrives in
 * onActivityResult. Once payment is done, it asks the platform to recharge the card. Payment and
 * recharge steps are wrapped in the Runnable and listener fields so they can run on worker
 * threads, and dialogs built from those threads are posted through handler. orderBytes carries the
 * order number from placeOrder to confirmRecharge and, if a paid recharge fails, on to
 * applyRefund.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.bean.constant.status.OrderStatus;
import com.unicom.ptcard.business.result.OrderResult;
import com.unicom.ptcard.card.codes.ErrorCode;
import com.unicom.ptcard.framework.BaseActivity;
import com.unicom.ptcard.framework.ResponseException;
import com.unicom.ptcard.model.OrderItem;
import com.unicom.ptcard.update.PluginInstaller;
import com.unicom.ptcard.util.DialogHelper;
import com.unicom.ptcard.util.RechargeHelper;

import payment.AlipayPayment;

/**
 * 空中充值：选择金额，经支付宝（一键/安全/卡支付）或银联支付下单，支付后向平台完成充值。
 */
public class RemoteRecharge extends BaseActivity {
	/** 单笔充值上限（元） */
	private static final int MAX_AMOUNT = 500;

	EditText amountView;
	RadioButton oneHundredRadio;
	RadioButton twoHundredsRadio;
	RadioButton threeHundredsRadio;
	RadioButton fiveHundredsRadio;
	View onekeyDisabledTitle;
	Dialog alertDialog;
	Vibrator vibrator;

	// 摇一摇状态（ShakeSensorListener、ScreenStateReceiver）
	volatile boolean busy = false;
	int state = 0;
	long lastEventTime = 0;
	long lastShakeTime = 0;
	boolean shakeEnabled = false;
	Thread workerThread;

	/**
	 * Set back to true by stopRecharge, together with busy = false.
	 */
	boolean stopped = true;
	Thread rechargeThread;
	Thread stopRechargeThread;
	Thread refreshThread;
	Thread resultThread;
	Thread orderNoThread;

	// 支付状态
	int lastStatus = 0;
	/**
	 * Holds 1 for one-key payment and 2 for Alipay secure or card payment; placeOrder passes it as
	 * the channel argument of service.pay.
	 */
	int payChannel = 0;
	/**
	 * Holds the order number from the last placeOrder, or the one taken from the intent in
	 * payAfterOrder. The payers set it to null first, so null after the call means the order
	 * failed; volatile because worker threads write it.
	 */
	volatile byte[] orderBytes;
	volatile String orderMessage;
	String pendingOrder;
	/**
	 * lock and ready work together in payByAlipay(true): the caller waits on lock, then treats
	 * ready as whether secure payment can go ahead.
	 */
	final Object lock = new Object();
	volatile boolean ready = false;
	PluginInstaller payHelper = new PluginInstaller();

	/**
	 * Each field wraps one activity method so it can be given to a Thread or posted; for example,
	 * refundRunnable calls applyRefund(false) and successRunnable calls confirmRecharge(false).
	 */
	Runnable payRunnable = new PayOrderTask(this);
	Runnable successRunnable = new ConfirmRechargeRunnable(this);
	Runnable onekeyRunnable = new OnekeyPayTask(this);
	Runnable securityCheckRunnable = new SecurityCheckTask(this);
	Runnable payAfterOrderRunnable = new PayAfterOrderTask(this);
	Runnable rechargeRunnable = new ReadInternalTagTask(this);
	Runnable refundRunnable = new ApplyRefundTask(this);
	Runnable stopRechargeRunnable = new StopRechargeTask(this);
	Runnable shakeRunnable = new HideLoadingTask(this);
	/**
	 * The payers call run() directly, so placeOrder executes on the payer's own thread rather than
	 * on a new one.
	 */
	Runnable orderNoRunnable = new Runnable() {
		@Override
		public void run() {
			placeOrder();
		}
	};

	DialogInterface.OnClickListener securePayListener = new SecurePayListener(this);
	DialogInterface.OnClickListener cardPayListener = new CardPayListener(this);
	DialogInterface.OnClickListener orderSmsListener = new SendOrderSmsListener(this);
	DialogInterface.OnClickListener finishListener = new FinishActivityListener(this);
	DialogInterface.OnClickListener tipListener = new DismissDialogListener(this);
	DialogInterface.OnClickListener rechargeListener = new StartRechargeThreadListener(this);
	DialogInterface.OnClickListener laterListener = new CancelNoOpListener(this);

	private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
	private SensorEventListener shakeListener = new ShakeSensorListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// handler is created before the posts below and before any worker method can use it.
		handler = new PayResultHandler(this);
		setContentView(R.layout.remote_recharge);
		initViews();
		handler.post(new ShowTitleTask(this, "空中充值"));

		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenReceiver, filter);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// The accelerometer listener and the shake prompt are set up only when shake reminders are
		// on.
		if (dataManager.isShakeRemind()) {
			SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
			showShakeDialog();
		}

		// A tradeDate extra marks an unfinished trade; the confirm dialog is posted with its time
		// and amount, using 0 if the amount extra is absent.
		String tradeDate = getIntent().getStringExtra("tradeDate");
		if (tradeDate != null) {
			handler.post(new RechargeConfirmDialog(this, tradeDate, getIntent().getStringExtra("tradeTime"), getIntent().getIntExtra("tradeAmount", 0)));
		}
	}

	private void initViews() {
		// titleText, backButton and rightButton are base-class fields, and these lookups need the
		// layout set in onCreate first.
		titleText = (TextView) findViewById(R.id.sub_top_title);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		rightButton = (ImageButton) findViewById(R.id.homeBtn);
		backButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);

		amountView = (EditText) findViewById(R.id.rr_amount_et);
		oneHundredRadio = (RadioButton) findViewById(R.id.rr_amount_100);
		twoHundredsRadio = (RadioButton) findViewById(R.id.rr_amount_200);
		threeHundredsRadio = (RadioButton) findViewById(R.id.rr_amount_300);
		fiveHundredsRadio = (RadioButton) findViewById(R.id.rr_amount_500);
		((RadioGroup) findViewById(R.id.rr_amount_group)).setOnCheckedChangeListener(new AmountSelectListener(this));
		onekeyDisabledTitle = findViewById(R.id.rr_onekey_tip);

		View alipayButton = findViewById(R.id.rr_alipay_btn);
		alipayButton.setOnClickListener(new PayOptionClickListener(this));
		alipayButton.setOnLongClickListener(new AlipayLongClickListener(this));
		findViewById(R.id.rr_start_btn).setOnClickListener(new StartRechargeClickListener(this));
		findViewById(R.id.rr_recharge_btn).setOnClickListener(new RechargeClickListener(this));
		findViewById(R.id.rr_bind_btn).setOnClickListener(new StartBindListener(this));
	}

	/** 摇一摇提示，取消按钮由 CancelDialogClickListener 处理 */
	private void showShakeDialog() {
		Button cancel = new Button(this);
		cancel.setText(R.string.dialog_btn_cancel);
		cancel.setOnClickListener(new CancelDialogClickListener(this));
		alertDialog = new Dialog(this);
		alertDialog.setTitle("摇一摇手机，即可充值" + app.dataService.getShakeAmount() + "元");
		alertDialog.setContentView(cancel);
		alertDialog.show();
	}

	/** 银联支付按钮（布局中 android:onClick） */
	public void confirmUnionPay(View v) {
		DialogHelper.showDialog(this, R.drawable.dialog_prompt, "确定使用银联支付进行充值吗？",
				getString(R.string.dialog_btn_confirm), new ConfirmPayListener(this),
				getString(R.string.dialog_btn_cancel), new ConfirmNoOpListener(this), true);
	}

	/** 校验充值金额；direct 为 true 时在界面线程直接提示，否则投递提示并关闭等待框 */
	boolean checkAmount(boolean direct) {
		String text = amountView.getText().toString().trim();
		String message = null;
		if (text.length() == 0) {
			message = "请输入充值金额";
		} else if (!text.matches("[0-9]{1,4}") || Integer.parseInt(text) < 1 || Integer.parseInt(text) > MAX_AMOUNT) {
			message = "充值金额须为1至" + MAX_AMOUNT + "元的整数";
		}
		if (message == null) {
			return true;
		}
		// direct is for UI-thread callers; worker-thread callers post the message instead and also
		// close the loading dialog their payer opened.
		if (direct) {
			showPromptDialog(message, tipListener, true);
		} else {
			postDismissLoading(handler);
			handler.post(new ShowMessageTask(this, message));
		}
		return false;
	}

	/** 向平台下单（orderNoRunnable），成功后 orderBytes 为订单号，orderMessage 为银联交易流水号 */
	private void placeOrder() {
		try {
			// The platform takes the amount in fen, so "200" yuan becomes 20000; checkAmount has
			// already bounded it to 1..500, so the product cannot overflow.
			int amount = Integer.parseInt(amountView.getText().toString().trim()) * 100;
			OrderResult result = service.pay(amount, payChannel, 0, null);
			orderMessage = result.getMessage();
			orderBytes = result.getReceipt();
		} catch (ResponseException e) {
			// orderBytes stays as the caller left it (null), which is how the caller learns the
			// order failed.
			showError(e);
		}
	}

	/** 平台错误：未订购、未激活时给出对应对话框，其他显示错误信息 */
	private void showError(ResponseException e) {
		ErrorCode error = e.getError();
		if (error == ErrorCode.user_business_not_order) {
			postDismissLoading(handler);
			handler.post(new OrderRequiredDialog(this));
		} else if (error == ErrorCode.user_has_ordered_but_close) {
			postDismissLoading(handler);
			handler.post(new ActivateCardDialog(this));
		} else {
			showMessage(error != null ? error.getMessage() : "操作失败，请稍后重试");
		}
	}

	/** 支付宝支付：secure 为安全支付（需已安装支付宝），否则为卡支付；下单后结果由支付宝以消息 1 交回 */
	void payByAlipay(boolean secure) {
		showProgress(handler, "正在处理，很快的哦，请稍等一下~~");
		if (secure) {
			// Because the loader is started while lock is held, any notify on lock, which needs
			// the same monitor, can run only after wait has released it, so the wakeup cannot be
			// missed.
			synchronized (lock) {
				new Thread(new PayInfoLoader(this)).start();
				try {
					lock.wait();
				} catch (InterruptedException e) {
					// An interrupted wait is treated as secure payment being unavailable.
					ready = false;
				}
			}
			if (!ready) {
				showMessage("请先安装支付宝客户端，再进行安全支付");
				return;
			}
		}
		if (!checkAmount(false)) {
			return;
		}
		payChannel = 2;
		orderBytes = null;
		orderNoRunnable.run();
		if (orderBytes != null) {
			postDismissLoading(handler);
			AlipayPayment.pay(orderMessage, handler);
		}
	}

	static void confirmPayment(RemoteRecharge recharge, boolean secure) {
		// same as the pay-choice dialog's buttons: payByAlipay(secure) on refreshThread
		(secure ? recharge.securePayListener : recharge.cardPayListener).onClick(null, 0);
	}

	/** 支付宝一键支付：下单后即查询订单并充值 */
	void payByOnekey(boolean retry) {
		showProgress(handler, "正在处理，很快的哦，请稍等一下~~");
		if (!checkAmount(false)) {
			return;
		}
		payChannel = 1;
		orderBytes = null;
		orderNoRunnable.run();
		if (orderBytes != null) {
			// No client payment step comes first here: a placed order goes straight to
			// confirmRecharge on this same thread.
			confirmRecharge(false);
		}
	}

	/** 继续处理未完成的订单（intent 中的 orderNo） */
	void payAfterOrder(boolean retry) {
		// Reuses an existing order number from the intent instead of placing a new order.
		orderBytes = getIntent().getByteArrayExtra("orderNo");
		confirmRecharge(false);
	}

	/** 支付完成后：查询订单，再向平台提交充值；已扣款而充值失败时可申请退款 */
	void confirmRecharge(boolean retry) {
		showProgress(handler, "正在充值，请不要离开哦~~");
		OrderItem order;
		try {
			// The order is queried before recharging, so its status is at hand if processCard
			// fails.
			order = service.queryOrder(orderBytes);
		} catch (ResponseException e) {
			showError(e);
			return;
		}
		try {
			service.processCard(orderBytes, null);
		} catch (ResponseException e) {
			// A refund is offered only for a paid order (hasPaid) or one whose recharge already
			// failed; any other status shows the error as usual. For example, if processCard fails
			// on a hasPaid order, the refund dialog appears.
			if (order.getStatus() != OrderStatus.hasPaid && order.getStatus() != OrderStatus.failure) {
				showError(e);
				return;
			}
			postDismissLoading(handler);
			final String message = (e.getError() != null ? e.getError().getMessage() : "充值失败") + "，是否申请退款？";
			// The dialog is posted to the UI thread; the refund request itself later runs on a new
			// thread started by ApplyRefundListener.
			handler.post(new Runnable() {
				@Override
				public void run() {
					DialogHelper.showDialog(RemoteRecharge.this, R.drawable.dialog_error, message,
							"申请退款", new ApplyRefundListener(RemoteRecharge.this),
							getString(R.string.dialog_btn_cancel), new DismissNoOpListener(RemoteRecharge.this), true);
				}
			});
			return;
		}
		postDismissLoading(handler);
		// The amount is in fen, so 20000 is shown as 200 yuan after dividing by 100.0.
		handler.post(new ShowMessageTask(this, "充值成功！本次充值" + RechargeHelper.formatMoney(order.getAmount() / 100.0) + "元"));
	}

	void applyRefund(boolean retry) {
		showProgress(handler, "正在申请退款，请稍等~~");
		try {
			service.refund(orderBytes);
			postDismissLoading(handler);
			handler.post(new ShowMessageTask(this, "退款申请已提交，可在充值记录中查看"));
		} catch (ResponseException e) {
			showError(e);
		}
	}

	void stopRecharge(boolean retry) {
		stopped = true;
		busy = false;
	}

	void hideLoading(boolean retry) {
		postDismissLoading(handler);
		state = 0;
		lastShakeTime = 0;
		shakeEnabled = false;
	}

	void showTitle(String header) {
		titleText.setText(header);
	}

	/** 发送订购短信 kt0 */
	void sendSmsOrder() {
		try {
			// Any failure to send, such as a missing SMS permission, ends in the apology message
			// instead of a crash.
			SmsManager.getDefault().sendTextMessage("10690000001", null, "kt0", null, null);
			showSuccessDialog(getString(R.string.order_info), tipListener);
		} catch (Exception ex) {
			showMessage("抱歉，订购出现异常，稍后请重试！");
		}
	}

	String buildUnfinishedTip(String date, String time, int amount) {
		// date and time are joined before formatting; amount is in fen, so 5000 is shown as 50
		// yuan.
		return "您在" + RechargeHelper.formatDateTime(date + time) + "，有一笔充值交易未进行处理，交易金额为" + RechargeHelper.formatMoney((float) amount / 100) + "元，请先进行处理";
	}

	/** 银联支付控件的结果 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent gives a null payResult, which matches none of the three cases and
		// is ignored. On success, confirmRecharge runs on resultThread, off the UI thread.
		String payResult = data == null ? null : data.getStringExtra("pay_result");
		if ("success".equalsIgnoreCase(payResult)) {
			resultThread = new Thread(successRunnable);
			resultThread.start();
		} else if ("fail".equalsIgnoreCase(payResult)) {
			showPromptDialog("支付失败", tipListener, true);
		} else if ("cancel".equalsIgnoreCase(payResult)) {
			showPromptDialog("您已取消支付", tipListener, true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The value is 1 when one-key reminders are on, which hides the one-key-disabled tip, and
		// 2 otherwise, which shows it; it is rechecked on every resume.
		lastStatus = dataManager.isOnekeyRemind() ? 1 : 2;
		onekeyDisabledTitle.setVisibility(lastStatus == 1 ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		// Undoes the registrations made in onCreate and dismisses the shake dialog so no window
		// outlives the activity.
		unregisterReceiver(screenReceiver);
		((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(shakeListener);
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		super.onDestroy();
	}
}
