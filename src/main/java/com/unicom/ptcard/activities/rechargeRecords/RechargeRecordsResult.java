/*
 * Shows the records handed over by RechargeRecordsQuery in a paged list and lets the user act on
 * one order. showResults reads the serialized RechargeRecord, shows the user, count and totals,
 * and adds a load-more footer when the first page is full; loadMore fetches later pages of ten and
 * appends them to records. Tapping an order stores its index in selectedRecordIndex and, depending
 * on its status, offers a recharge, resolves a disputed bill or offers an invoice. The worker
 * methods read that index back and post UI changes through handler.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.adapter.RechargeAdapter;
import com.unicom.ptcard.activities.rechargeRecords.model.RechargeRecord;
import com.unicom.ptcard.bean.constant.status.OrderStatus;
import com.unicom.ptcard.card.codes.ErrorCode;
import com.unicom.ptcard.card.codes.ErrorLevel;
import com.unicom.ptcard.model.CertInfo;
import com.unicom.ptcard.model.OrderItem;
import com.unicom.ptcard.framework.BaseActivity;
import com.unicom.ptcard.framework.PtCardApp;
import com.unicom.ptcard.framework.ResponseException;
import com.unicom.ptcard.util.DialogHelper;
import com.unicom.ptcard.util.NumberUtil;
import com.unicom.ptcard.util.RechargeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RechargeRecordsResult extends BaseActivity {

	RechargeAdapter adapter;
	ListView resultListView;
	TextView cardCountView;
	TextView amountTotalView;
	TextView refundTotalView;
	
	/**
	 * Running totals for the summary, seeded from the handed-over record; accumulateTotals adds
	 * each further page to them.
	 */
	int successAmount = 0;
	int refundAmount = 0;
	private int refundedAmount = 0;
	
	private List pendingItems = new ArrayList();
	/**
	 * Set once a page comes back short or empty; initViews resets it to false.
	 */
	boolean allLoaded;
	View footerView;
	int visibleItemEnd = -1;

	int totalItemCount = -1;
	int pageNo = 1;
	/**
	 * End offset of the newest requested page. loadMore adds 10 and then queries from loadedCount
	 * - 10, so the first extra page starts at offset 10 (loadedCount 20).
	 */
	int loadedCount = 10;

	/**
	 * Created while the activity is constructed on the UI thread, so runnables posted from worker
	 * methods run there.
	 */
	Handler handler = new Handler();
	/**
	 * Index into viewData's items of the order being acted on. onRecordClicked sets it before the
	 * dialog or thread that reads it; it is -1 until then.
	 */
	int selectedRecordIndex = -1;
	/**
	 * List backing the adapter; loadMore appends pages to it and requestInvoice replaces an entry
	 * in it.
	 */
	List records;
	RechargeRecord viewData;
	private TextView userIdView;
	Thread workerThread;

	AdapterView.OnItemClickListener itemClickListener = new ResultItemClickListener(
			this);

	AdapterView.OnItemLongClickListener itemLongClickListener = new ResultItemLongClickListener(
			this);

	AbsListView.OnScrollListener scrollListener = new ResultScrollListener(
			this);

	Runnable loadMoreRunnable = new LoadMoreRunnable(this);

	DialogInterface.OnClickListener laterClickListener = new ResultDialogKeepListener(
			this);

	Runnable disputedBillRunnable = new DisputedBillRunnable(this);

	DialogInterface.OnClickListener rechargeClickListener = new ResultRechargeConfirmListener(
			this);

	Runnable retryRechargeRunnable = new RetryRechargeRunnable(this);

	View.OnClickListener footerClickListener = new ResultReloadClickListener(
			this);

	Runnable refundRunnable = new ApplyRefundRunnable(this);

	DialogInterface.OnClickListener finishListener = new ResultFinishClickListener(
			this);

	DialogInterface.OnClickListener closeListener = new ResultDialogCancelListener(
			this);

	DialogInterface.OnClickListener billCancelListener = new ResultDialogNeutralListener(
			this);

	DialogInterface.OnClickListener billConfirmListener = new InvoiceConfirmListener(
			this);

	Runnable invoiceRunnable = new RequestInvoiceRunnable(this);

	DialogInterface.OnClickListener cancelListener = new ResultDialogDismissListener(
			this);

	DialogInterface.OnClickListener orderSmsListener = new OrderSmsListener(
			this);

	/**
	 * Unlike the query screen's version, this adds to the current totals without resetting them,
	 * so every loaded page extends the sums. Example: successAmount 800 plus a page holding a 500
	 * success order gives 1300. A null or empty list is ignored, and an exception is logged with
	 * the partial sums kept.
	 */
	private void accumulateTotals(List list) {

		if (null == list || list.size() == 0) {
			return;
		}
		try {
			Iterator iterOfActions = list.iterator();
			while (iterOfActions.hasNext()) {
				OrderItem orderItem = (OrderItem) iterOfActions.next();

				if (orderItem.getStatus().getCode() == OrderStatus.success.getCode()) {
					successAmount += orderItem.getAmount();
				} else if (orderItem.getStatus().getCode() == OrderStatus.apilyForRefund.getCode()) {
					refundAmount += orderItem.getAmount();
				} else if (orderItem.getStatus().getCode() == OrderStatus.hasRefunded.getCode()) {
					refundedAmount += orderItem.getAmount();
				}
			}
		} catch (Exception e) {
			RechargeHelper.log(e.getMessage(), 2);
		}
	}

	/**
	 * Picks an action from the order's status code. hasPaid or failure orders get a
	 * recharge-or-later dialog. Unknown orders start disputed-bill handling on a new thread.
	 * Success orders with bill status 0 and an online pay type get an invoice prompt. Any other
	 * status does nothing, and the index is stored only on these branches.
	 */
	void onRecordClicked(int position) {

		OrderItem order = (OrderItem) viewData
				.getItems().get(
						position);

		if ((OrderStatus.hasPaid.getCode() == order.getStatus().getCode())
				|| (OrderStatus.failure.getCode() == order.getStatus().getCode())) {
			selectedRecordIndex = position;
			DialogHelper.showDialog(this,
					R.drawable.dialog_prompt,
					buildUnpaidMessage(order.getDate(), order.getTime(),
							order.getAmount()),
					getString(R.string.dialog_btn_recharge),
					rechargeClickListener,
					getString(R.string.dialog_btn_later),
					laterClickListener, true);
		}

		else if (OrderStatus.unknown.getCode() == order.getStatus().getCode()) {
			selectedRecordIndex = position;
			new Thread(disputedBillRunnable).start();
		}

		else if (OrderStatus.success.getCode() == order.getStatus().getCode()) {
			if ((order.getBillStatus() == 0)
					&& (RechargeHelper.isOnlinePayment(order.getPayType()))) {
				selectedRecordIndex = position;
				DialogHelper.showDialog(this,
						R.drawable.dialog_prompt,
						getString(R.string.recharge_record_bill_info),
						getString(R.string.dialog_btn_confirm),
						billConfirmListener,
						getString(R.string.dialog_btn_cancel),
						billCancelListener, true);

			}

		}

	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.sub_top_title);
		backButton = (ImageButton) findViewById(R.id.backBtn);

		titleText.setText(getString(R.string.recharge_record_title));
		backButton.setOnClickListener(leftClickListener);

		userIdView = (TextView) findViewById(R.id.recharge_record_userId);
		cardCountView = (TextView) findViewById(R.id.recharge_record_card_total);
		amountTotalView = (TextView) findViewById(R.id.recharge_amount_total);
		refundTotalView = (TextView) findViewById(R.id.apply_refund_amount_total);
		resultListView = (ListView) findViewById(R.id.recharge_record_results_lv);

		// Starts out assuming more pages may exist.
		allLoaded = false;
	}

	private void showResults() {
		// Without extras nothing is shown or wired up, and viewData stays null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			viewData = ((RechargeRecord) bundle
					.getSerializable("TRANSFER_RECHARGE_RECORD_RESULTS_VIEW"));
			records = viewData.getItems();
			successAmount = viewData.getSuccessAmount();
			refundAmount = viewData.getRefundAmount();
			// refundedAmount restarts at 0 instead of taking a value from the handed-over record.
			refundedAmount = 0;
			userIdView.setText("用户名：" + PtCardApp.phoneNumber);
			cardCountView.setText("数量：" + records.size());
			// Amounts are divided by 100.0F before formatting; for example, 12345 is passed to
			// formatMoney as 123.45.
			amountTotalView.setText("充值成功："
					+ RechargeHelper.formatMoney(successAmount / 100.0F)
					+ "元");
			// The refund line is left blank when no refund amount exists.
			refundTotalView
					.setText(refundAmount == 0 ? "" : "申请退款："
							+ RechargeHelper.formatMoney(refundAmount / 100.0F)
							+ "元");

			adapter = new RechargeAdapter(this, records);
			// A full first page of 10 suggests more records exist, so the load-more footer is
			// added. It goes in before setAdapter, which older Android versions require for
			// footers.
			if (records.size() == 10) {
				footerView = getLayoutInflater().inflate(
						R.layout.list_recharge_records_resultitem_more, null);
				resultListView.addFooterView(footerView);
			}
			resultListView.setAdapter(adapter);
			resultListView.setOnItemClickListener(itemClickListener);
			resultListView.setOnItemLongClickListener(itemLongClickListener);
			resultListView.setOnScrollListener(scrollListener);
		}
	}

	/**
	 * Sends a fixed order text by SMS and then shows a confirmation dialog. Text longer than 70
	 * characters, the single-part limit for non-GSM text, would be split with divideMessage; this
	 * three-character text takes the single-send branch. Any exception, such as a denied SMS
	 * permission, shows an error message.
	 */
	final void sendOrderSms() {
		String msg = "kt0";
		try {
			SmsManager smsManager = SmsManager.getDefault();
			if (msg.length() > 70) {
				List<String> msgs = smsManager.divideMessage(msg);
				Iterator<String> iter = msgs.iterator();
				while (iter.hasNext()) {
					smsManager.sendTextMessage("10655719001", null, iter.next(),
							null, null);
				}
			} else {
				smsManager.sendTextMessage("10655719001", null, msg, null, null);
			}
			showSuccessDialog(getString(R.string.order_info),
					new ResultDialogIgnoreListener(this));

		} catch (Exception e) {
			showMessage("抱歉，订购出现异常，稍后请重试！");
		}
	}

	/**
	 * Joins date and time into one string for formatDateTime; String.valueOf turns a null date
	 * into the text null. The amount is shown divided by 100, so 5000 is formatted from 50.0.
	 */
	String buildUnpaidMessage(String date, String time, int amount) {
		return "您在" + RechargeHelper.formatDateTime(new StringBuilder(String.valueOf(date))
				.append(time).toString()) + "，有一笔交易未进行处理，交易金额为"
				+ RechargeHelper.formatMoney(amount / 100.0F) + "元，请先进行处理";
	}

	/**
	 * Dismisses loading first and then shows the message through a runnable on handler, so worker
	 * threads can call it.
	 */
	@Override
	public void showMessage(String message) {
		postDismissLoading(handler);
		handler.post(new ResultErrorRunnable(this, message));
	}

	/**
	 * Unlike showMessage, this does not dismiss loading, so callers dismiss it themselves
	 * afterwards.
	 */
	public void postMessage(String message, boolean backAfterConfirm,
			boolean ignoreForNow) {
		handler.post(new ResultMessageRunnable(this, backAfterConfirm, message,
				ignoreForNow));
	}

	/**
	 * Runs the page query synchronously. An empty account string sends the user to login and
	 * dismisses loading instead.
	 */
	void loadMore(boolean isAutoLoad) {
		showProgress(handler, "正在查询，很快的哦，请稍等一下~~");

		if ("".equals(app.dataService.getAccount())) {
			goToLogin(this, "OPERATION_TIME_OUT");
			postDismissLoading(handler);
		} else {
			// Move the window to the next page while the last page was full
			if ((records.size() / 10 <= 19) && (records.size() % 10 == 0)) {
				loadedCount += 10;
			}
			List list;
			try {
				list = service.queryRechargeRecords(loadedCount - 10, 10);
			} catch (ResponseException e) {
				// The same login-redirect rules apply as in the first query.
				if (e.getError().getSource() == ErrorLevel.local) {
					if ((e.getError() == ErrorCode.local_res_data_invalid_format_word)
							|| (e.getError() == ErrorCode.local_res_data_invalid_session)
							|| (e.getError() == ErrorCode.local_res_data_session_serial_error)) {
						goToLogin(this, "OPERATION_BUSINESS_EXCEPTION");
						return;
					}
				} else
					if (e.getError() == ErrorCode.user_ptcard_open_err) {
						goToLogin(this, "OPERATION_BUSINESS_EXCEPTION");
						return;
					}

				showMessage(e.getError().getMessage());
				return;
			} catch (Exception e) {
				String msg = "出现异常！";
				if (e.getMessage() != null) {
					msg = e.getMessage();
				}
				showMessage(msg);
				return;
			}
			postDismissLoading(handler);
			if ((list != null) && (list.size() != 0)) {
				// A page shorter than 10 sets allLoaded and posts removal of the footer to the UI
				// thread.
				if (list.size() < 10) {
					allLoaded = true;
					handler.post(new ResultRemoveFooterRunnable(this));
				}

				records.addAll(list);

				// Because accumulateTotals adds rather than resets, only this page's amounts are
				// passed in.
				accumulateTotals(list);

				handler.post(new ResultSummaryUpdateRunnable(this));

			} else {
				// A null or empty page also sets allLoaded and posts an end-of-list toast.
				allLoaded = true;
				handler.post(new ResultEndToastRunnable(this));
			}
		}
	}

	/**
	 * Looks up the certificate for the selected order by its order number, converts its code to
	 * bytes with NumberUtil, and calls activateCard with the order number, the certificate bytes
	 * and the order id. A failed lookup only prints a stack trace and passes a null certCode on.
	 */
	void handleDisputedBill(boolean confirmed) {
		showProgress(handler, "正在处理，请您耐心等待~~");

		OrderItem order = (OrderItem) viewData
				.getItems().get(
						selectedRecordIndex);
		byte[] orderID = order.getOrderId();
		byte[] orderTime = order.getOrderNo();

		CertInfo cert = null;
		byte[] certCode = null;
		try {
			cert = app.dataService
					.findCertificate(orderTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		certCode = cert == null ? null : NumberUtil.toBytes(cert
				.getCertCode());

		try {
			service.activateCard(orderTime, certCode,
					orderID, null);
		} catch (ResponseException e) {
			if (e.getError().getSource() == ErrorLevel.local) {
				if ((e.getError() == ErrorCode.local_res_data_invalid_format_word)
						|| (e.getError() == ErrorCode.local_res_data_invalid_session)
						|| (e.getError() == ErrorCode.local_res_data_session_serial_error)) {
					goToLogin(this, "OPERATION_BUSINESS_EXCEPTION");
					return;
				}
			} else
				if (e.getError() == ErrorCode.user_ptcard_open_err) {
					goToLogin(this, "OPERATION_BUSINESS_EXCEPTION");
					return;
				}

			showMessage(e.getError().getMessage());
			return;
		} catch (Exception e) {
			String msg = "出现异常！";
			if (e.getMessage() != null) {
				msg = e.getMessage();
			}
			showMessage(msg);
			return;
		}

		// On success a message is posted with its first flag true, and loading is dismissed after
		// that.
		postMessage("疑账处理完成O(∩_∩)O~", true, false);

		postDismissLoading(handler);
	}

	/**
	 * Calls processCard with the selected order's number. Both error kinds show a message without
	 * any login redirect, and loading is dismissed on every path.
	 */
	void retryRecharge(boolean confirmed) {
		OrderItem current = (OrderItem) viewData
				.getItems().get(selectedRecordIndex);
		byte[] orderDate = current.getOrderNo();

		try {
			service.processCard(orderDate, null);

			postMessage("充值进行中，请稍后~~~\n\n成功后，会有短信提示", false, true);
		} catch (ResponseException e) {
			showMessage(e.getError().getMessage());
		} catch (Exception e) {
			showMessage(e.getMessage() != null ? e.getMessage() : "出现异常！");
		}
		postDismissLoading(handler);
	}

	/**
	 * Errors return right after showMessage, which already dismisses loading, so only the success
	 * path calls postDismissLoading.
	 */
	void applyRefund(boolean confirmed) {
		OrderItem current = (OrderItem) viewData
				.getItems().get(selectedRecordIndex);
		showProgress(handler, "正在处理，很快的哦，请稍等一下~~");
		try {
			service.refund(current.getOrderNo());
		} catch (ResponseException e) {
			showMessage(e.getError().getMessage());
			return;
		} catch (Exception e) {
			RechargeHelper.log(e.getMessage(), 2);
			showMessage(e.getMessage() != null ? e.getMessage() : "出现异常！");
			return;
		}

		postMessage("退款申请成功，将在1-3个工作日内到账，请注意查收", true, false);
		postDismissLoading(handler);
	}

	void requestInvoice(boolean confirmed) {
		OrderItem current = (OrderItem) viewData
				.getItems().get(selectedRecordIndex);
		showProgress(handler, "正在处理，很快的哦，请稍等一下~~");
		// Stays -1 unless fetchInvoice returns, so an exception not handled below, such as a local
		// error outside the three session codes, ends in the failure message.
		int resultCode = -1;
		try {
			resultCode = service.fetchInvoice(current.getOrderNo());
		} catch (ResponseException e) {
			if (ErrorLevel.remote == e.getError().getSource()) {

				// Treated as success: bill status is set to 1 and written back, so the list
				// refreshes and onRecordClicked no longer offers an invoice for this order.
				if (e.getError() == ErrorCode.order_bill_has_got) {
					postMessage(ErrorCode.order_bill_has_got.getMessage(), false, true);
					current.setBillStatus(1);

					records.set(selectedRecordIndex, current);

					handler.post(new ResultAdapterRefreshRunnable(this));
					postDismissLoading(handler);
					return;
				} else if (e.getError() == ErrorCode.user_ptcard_open_err) {
					goToLogin(this, "OPERATION_BUSINESS_EXCEPTION");
					return;
				} else {
					showMessage(e.getError().getMessage());
					return;
				}

			} else if (e.getError().getSource() == ErrorLevel.local) {
				if ((e.getError() == ErrorCode.local_res_data_invalid_format_word)
						|| (e.getError() == ErrorCode.local_res_data_invalid_session)
						|| (e.getError() == ErrorCode.local_res_data_session_serial_error)) {
					goToLogin(this, "OPERATION_BUSINESS_EXCEPTION");
					return;
				}
			}
		} catch (Exception e) {
			RechargeHelper.log(e.getMessage() != null ? e.getMessage() : "", 2);
		}
		if (resultCode == 0)
			postMessage("发票领取申请成功，请注意查收短信", false, true);
		else {
			showMessage("发票领取申请失败，请重试！");
		}
		postDismissLoading(handler);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.recharge_record_result);

		// initViews must run first, because showResults writes to the views it looks up.
		initViews();
		showResults();
	}

}
