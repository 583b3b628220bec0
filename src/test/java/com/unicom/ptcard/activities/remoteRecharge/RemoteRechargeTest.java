/*
 * Tests the remote recharge screen opened through Login and Home. It covers amount entry and
 * checks, UnionPay and Alipay ordering, the unpaid-order prompt, shaking to pay and the SMS for a
 * number without the service. The helpers are package-level rather than private: home logs in,
 * open clicks Home's entry 2, started builds RemoteRecharge from the intent an activity started,
 * and dialog and alert poll through TestPtCardApp.waitFor until a matching dialog shows. Payment
 * results depend on TestPtCardApp.setPaid and platform.setPaymentsConfirmed, both set before the
 * screen opens. Orders are checked back through r.service.queryOrder(r.orderBytes).
 */
package com.unicom.ptcard.activities.remoteRecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.TestPtCardApp;
import com.unicom.ptcard.activities.home.HomeActivity;
import com.unicom.ptcard.activities.login.Login;
import com.unicom.ptcard.bean.constant.status.OrderStatus;
import com.unicom.ptcard.prefs.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The remote recharge screen, opened as the app opens it, against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRechargeTest {
	/**
	 * The confirm text the UnionPay button shows, which several tests wait for.
	 */
	static final String UNIONPAY_CONFIRM = "确定使用银联支付进行充值吗？";

	/** Login with the number, the first-start notice accepted, then Home as Login starts it. */
	static HomeActivity home(String number) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login.class)
				.putExtra("mobile_num", TestPtCardApp.encryptNumber(number));
		Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_layout).performClick();
		// A one-element array lets the polling lambda keep the intent it took from
		// getNextStartedActivity.
		Intent[] next = new Intent[1];
		TestPtCardApp.waitFor("Home", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
	}

	/** Home's entry 2 (air recharge) for a number without orders. */
	static RemoteRecharge open() throws Exception {
		HomeActivity home = home("13800000002");
		((ListView) home.findViewById(R.id.home_listview)).performItemClick(null, 2, 2);
		return started(home);
	}

	static RemoteRecharge started(Activity from) {
		return Robolectric.buildActivity(RemoteRecharge.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** Waits until the app's dialog with this message shows. */
	static Dialog dialog(String message) {
		TestPtCardApp.waitFor("dialog " + message, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Only a dialog that is still showing and has a dialog_message view counts, so a
			// dismissed dialog with the same text does not end the wait.
			TextView text = d != null && d.isShowing() ? d.findViewById(R.id.dialog_message) : null;
			return text != null && message.equals(text.getText().toString());
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Waits until an AlertDialog with this message shows. */
	static AlertDialog alert(String message) {
		TestPtCardApp.waitFor("alert " + message, () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a null message into "null" instead of throwing.
			return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void confirm(Dialog dialog) {
		dialog.findViewById(R.id.dialog_left_layout).performClick();
	}

	@Test
	public void radioButtonsFillTheAmountAndAnEmptyOrInvalidOneIsRefused() throws Exception {
		RemoteRecharge r = open();
		int[] radios = {R.id.rr_amount_100, R.id.rr_amount_200, R.id.rr_amount_300, R.id.rr_amount_500};
		for (int i = 0; i < radios.length; i++) {
			r.findViewById(radios[i]).performClick();
			// Each radio button writes its amount in yuan into amountView, and the "other" button
			// clears it for typed input.
			assertEquals(new String[] {"100", "200", "300", "500"}[i], r.amountView.getText().toString());
		}
		r.findViewById(R.id.rr_amount_other).performClick();
		assertEquals("", r.amountView.getText().toString());
		r.findViewById(R.id.rr_start_btn).performClick();
		// An empty amount gets one message, and "0" gets the range message instead.
		dialog("请输入充值金额");
		r.amountView.setText("0");
		r.findViewById(R.id.rr_start_btn).performClick();
		dialog("充值金额须为1至500元的整数");
	}

	@Test
	public void checkAmountTakesWholeYuanFromOneToFiveHundred() {
		// Built without an intent or a login, and each amount is checked only through amountView.
		RemoteRecharge r = Robolectric.buildActivity(RemoteRecharge.class).setup().get();
		for (String amount : new String[] {"1", "500"}) {
			r.amountView.setText(amount);
			assertTrue(amount, r.checkAmount(true));
		}
		// 1 and 500 are the accepted ends of the range, while 501 and the fraction 1.5 are
		// refused.
		for (String amount : new String[] {"501", "1.5"}) {
			r.amountView.setText(amount);
			assertFalse(amount, r.checkAmount(true));
		}
	}

	@Test
	public void unionPayPlacesTheOrderAndOffersThePluginInstall() throws Exception {
		RemoteRecharge r = open();
		r.findViewById(R.id.rr_amount_100).performClick();
		r.findViewById(R.id.rr_unionpay_btn).performClick();
		confirm(dialog(UNIONPAY_CONFIRM));
		AlertDialog install = alert(r.getString(R.string.unionpay_confirm_install));
		// The order stores the amount in fen, so 100 yuan becomes 10000.
		assertEquals(10000, r.service.queryOrder(r.orderBytes).getAmount());
		assertTrue(r.pendingOrder.startsWith("TN"));
		// The positive button queues one download. The private downloadId of payHelper is read by
		// reflection to find that request and check that its URI scheme is https.
		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, shadowOf((DownloadManager) r.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
		long id = ReflectionHelpers.getField(r.payHelper, "downloadId");
		assertEquals("https", shadowOf(shadowOf((DownloadManager) r.getSystemService(Context.DOWNLOAD_SERVICE))
				.getRequest(id)).getUri().getScheme());
		assertFalse(install.isShowing());

		// Sending message 1001 to r.handler shows the install prompt again. Its negative button
		// closes it without a new request, so the count stays at 1.
		r.handler.sendEmptyMessage(1001);
		install = alert(r.getString(R.string.unionpay_confirm_install));
		install.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(install.isShowing());
		assertEquals(1, shadowOf((DownloadManager) r.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
	}

	@Test
	public void paidUnionPayRechargesTheOrder() throws Exception {
		// With setPaid given the UnionPay class and payments confirmed, the flow reaches the
		// success dialog and leaves the order in recharging.
		TestPtCardApp.setPaid("com.unionpay.UPPayAssistEx");
		TestPtCardApp.platform.setPaymentsConfirmed(true);
		RemoteRecharge r = open();
		r.amountView.setText("200");
		r.findViewById(R.id.rr_unionpay_btn).performClick();
		confirm(dialog(UNIONPAY_CONFIRM));
		dialog("充值成功！本次充值200.00元");
		assertEquals(OrderStatus.recharging, r.service.queryOrder(r.orderBytes).getStatus());
	}

	@Test
	public void alipayPlacesTheOrderAndThePaymentServiceAnswersUnpaidUnlessPaid() throws Exception {
		RemoteRecharge r = open();
		// 45 yuan is stored as 4500 fen. The right button of the choice dialog picks card pay, and
		// without setPaid the payment fails and the order stays notPay.
		r.amountView.setText("45");
		String choice = r.getString(R.string.remote_recharge_alipay_security_info);
		r.findViewById(R.id.rr_alipay_btn).performClick();
		dialog(choice).findViewById(R.id.dialog_right_layout).performClick(); // card pay
		alert("支付失败").dismiss();
		assertEquals(OrderStatus.notPay, r.service.queryOrder(r.orderBytes).getStatus());
		assertEquals(4500, r.service.queryOrder(r.orderBytes).getAmount());

		r.amountView.setText("120");
		r.findViewById(R.id.rr_alipay_btn).performClick();
		confirm(dialog(choice)); // secure pay needs the Alipay app
		dialog("请先安装支付宝客户端，再进行安全支付");
		// Registering the Alipay package with the shadow PackageManager lets the second secure-pay
		// attempt go on to payment.
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		shadowOf(r.getPackageManager()).installPackage(alipay);
		r.findViewById(R.id.rr_alipay_btn).performClick();
		confirm(dialog(choice));
		alert("支付失败").dismiss();
		assertEquals(12000, r.service.queryOrder(r.orderBytes).getAmount());

		// Once Alipay is set as paid and payments are confirmed, the 300 yuan order gets through
		// to the success dialog.
		TestPtCardApp.setPaid("payment.AlipayPayment");
		TestPtCardApp.platform.setPaymentsConfirmed(true);
		r.amountView.setText("300");
		r.findViewById(R.id.rr_alipay_btn).performClick();
		confirm(dialog(choice));
		dialog("充值成功！本次充值300.00元");
		assertEquals(OrderStatus.recharging, r.service.queryOrder(r.orderBytes).getStatus());
	}

	@Test
	public void theUnpaidTradePromptContinuesThatOrder() throws Exception {
		// For 13800000001, confirming Home's latest dialog starts RemoteRecharge. idleMainLooper
		// lets it show the prompt for the unpaid order of 20.00 yuan, and confirming that prompt
		// pays that order.
		HomeActivity home = home("13800000001");
		confirm(ShadowDialog.getLatestDialog());
		RemoteRecharge r = started(home);
		ShadowLooper.idleMainLooper();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) prompt.findViewById(R.id.dialog_message)).getText().toString().contains("交易金额为20.00元"));
		confirm(prompt);
		dialog("充值成功！本次充值20.00元");
		assertEquals(OrderStatus.recharging, r.service.queryOrder(r.orderBytes).getStatus());
	}

	@Test
	public void eightQuickShakesStartOneKeyPayUnlessTheScreenIsOff() throws Exception {
		// Shaking only works with the shake setting on, and confirmed payments let the one-key pay
		// finish.
		DataManager.getInstance().setShakeRemind(true);
		TestPtCardApp.platform.setPaymentsConfirmed(true);
		RemoteRecharge r = open();
		ShadowSensorManager sensors = shadowOf((SensorManager) r.getSystemService(Context.SENSOR_SERVICE));
		// Each event is one accelerometer reading of 20 on the x axis, and eight of them are sent
		// back to back.
		SensorEvent shake = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {20, 0, 0}).build();
		// While the screen is off, the shakes leave the amount empty and cause no vibration.
		r.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < 8; i++) {
			sensors.sendSensorEventToListeners(shake);
		}
		assertEquals("", r.amountView.getText().toString());
		assertEquals(0, shadowOf(r.vibrator).getMilliseconds());

		// After ACTION_USER_PRESENT the same eight shakes add up to 800 ms of vibration, fill in
		// 10 and complete the payment.
		r.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < 8; i++) {
			sensors.sendSensorEventToListeners(shake);
		}
		assertEquals(800, shadowOf(r.vibrator).getMilliseconds());
		assertEquals("10", r.amountView.getText().toString());
		dialog("充值成功！本次充值10.00元");
	}

	@Test
	public void theNotOrderedDialogSendsTheOrderSms() throws Exception {
		// For 13800000006, confirming the not-ordered dialog sends "kt0" by SMS and then shows the
		// order_info dialog.
		HomeActivity home = home("13800000006");
		((ListView) home.findViewById(R.id.home_listview)).performItemClick(null, 2, 2);
		RemoteRecharge r = started(home);
		r.findViewById(R.id.rr_amount_100).performClick();
		r.findViewById(R.id.rr_unionpay_btn).performClick();
		confirm(dialog(UNIONPAY_CONFIRM));
		confirm(dialog("Hi，您的交通卡业务尚未订购，还不能进行充值哦！请先订购吧"));
		assertEquals("kt0", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		dialog(r.getString(R.string.order_info));
	}
}
