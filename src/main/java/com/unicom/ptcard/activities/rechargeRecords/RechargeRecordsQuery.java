/*
 * Runs the recharge-record query and hands the results to RechargeRecordsResult. queryRecords
 * fetches the first ten records, sums amounts by order status, and packs everything into a
 * Serializable RechargeRecord extra before starting the result screen with request code 10.
 * queryRunnable is started on a new thread at creation when the directQuery extra is true, and
 * again when the result screen returns code 20. Session and card-open errors send the user to
 * login; other failures show a message.
 */
package com.unicom.ptcard.activities.rechargeRecords;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.rechargeRecords.model.RechargeRecord;
import com.unicom.ptcard.bean.constant.status.OrderStatus;
import com.unicom.ptcard.card.codes.ErrorCode;
import com.unicom.ptcard.card.codes.ErrorLevel;
import com.unicom.ptcard.model.OrderItem;
import com.unicom.ptcard.framework.BaseActivity;
import com.unicom.ptcard.framework.ResponseException;
import com.unicom.ptcard.util.RechargeHelper;

import java.util.Iterator;
import java.util.List;

public class RechargeRecordsQuery extends BaseActivity {
	/**
	 * Per-status sums of order amounts filled by accumulateTotals; the result screen divides them
	 * by 100 before display.
	 */
	private int successTotal = 0;
	private int refundApplyTotal = 0;
	private int refundedTotal = 0;
	private Button queryButton;

	View.OnClickListener queryClickListener = new QueryStartClickListener(this);

	Runnable queryRunnable = new QueryLoadRunnable(this);

	View.OnClickListener extraClickListener = new QueryRefreshClickListener(
			this);

	/**
	 * Resets the three totals, then adds each order's amount to the total matching its status
	 * code; orders in any other status are skipped. A null or empty list returns before the reset,
	 * so earlier totals survive. Example: success 500, success 300 and refund-applied 200 give
	 * successTotal 800, refundApplyTotal 200 and refundedTotal 0. An exception stops the loop,
	 * keeps the partial sums and is only logged.
	 */
	private void accumulateTotals(List list) {
		if (null == list || list.size() == 0) {
			return;
		}

		successTotal = 0;
		refundApplyTotal = 0;
		refundedTotal = 0;
		try {
			Iterator iterOfActions = list.iterator();
			while (iterOfActions.hasNext()) {
				OrderItem orderItem = (OrderItem) iterOfActions.next();

				if (orderItem.getStatus().getCode() == OrderStatus.success.getCode()) {
					successTotal += orderItem.getAmount();
				} else if (orderItem.getStatus().getCode() == OrderStatus.apilyForRefund.getCode()) {
					refundApplyTotal += orderItem.getAmount();
				} else if (orderItem.getStatus().getCode() == OrderStatus.hasRefunded.getCode()) {
					refundedTotal += orderItem.getAmount();
				}
			}
		} catch (Exception e) {
			RechargeHelper.log(e.getMessage(), 2);
		}
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.sub_top_title);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		rightButton = (ImageButton) findViewById(R.id.homeBtn);

		titleText.setText(getString(R.string.recharge_record_title));
		backButton.setOnClickListener(leftClickListener);
		rightButton.setOnClickListener(rightClickListener);

		queryButton = (Button) findViewById(R.id.recharge_query_btn);
		queryButton.setOnClickListener(queryClickListener);
	}

	/**
	 * Calls the service synchronously on the calling thread and reaches the UI through handler,
	 * asking for ten records starting at offset 0.
	 */
	void queryRecords(boolean isAutoQuery) {
		showProgress(handler, "正在查询，很快的哦，请稍等一下~~");
		List list;
		try {
			list = service.queryRechargeRecords(0, 10);
		} catch (ResponseException e) {
			// A bad format word, an invalid session or a session serial mismatch (local errors),
			// or the remote card-open error, each redirect to login and return without a message.
			// Any other ResponseException shows its error message.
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

		// Totals are computed before the empty check. For an empty list nothing is forwarded and
		// only a message is shown.
		accumulateTotals(list);
		if ((list == null) || (list.size() == 0)) {
			showMessage("真遗憾啊！您还没有使用过空中充值哦，去体验一下吧~~");
		} else {
			Intent results = new Intent();
			results.setClass(this, RechargeRecordsResult.class);
			Bundle bundle = new Bundle();
			RechargeRecord rechargeRecordsResults = new RechargeRecord();

			// The record carries the account, the three totals, the count and the list itself, and
			// it travels as a Serializable bundle value.
			rechargeRecordsResults.setAccount(app.dataService.getAccount());

			rechargeRecordsResults.setSuccessAmount(successTotal);
			rechargeRecordsResults.setRefundAmount(refundApplyTotal);
			rechargeRecordsResults.setRefundedAmount(refundedTotal);

			rechargeRecordsResults.setTitle("最近的30条充值记录");
			rechargeRecordsResults.setRecordCount(list.size());
			rechargeRecordsResults.setItems(list);

			bundle.putSerializable("TRANSFER_RECHARGE_RECORD_RESULTS_VIEW",
					rechargeRecordsResults);
			results.putExtras(bundle);
			// onActivityResult does not check this request code; it reacts only to result code 20.
			startActivityForResult(results, 10);

			// Loading is dismissed here only after the result screen has been launched.
			postDismissLoading(handler);
		}
	}

	@Override
	public void onLoadData() {
		RechargeHelper.log("捕捉到了哦!", 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 20 asks for the records to be queried again
		if (resultCode == 20) {
			// Each requery starts a fresh thread, and requestCode is not consulted.
			new Thread(queryRunnable).start();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.recharge_record_query);
		initViews();

		// 直接开始查询
		boolean isDirectQuery = getIntent().getBooleanExtra("directQuery",
				false);
		// Without the extra, the default is false and the screen waits for the query button.
		if (isDirectQuery) {
			new Thread(queryRunnable).start();
		}
	}
}
