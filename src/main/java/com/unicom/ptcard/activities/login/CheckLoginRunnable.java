/*
 * Runs on a worker thread to log in with the phone number in PtCardApp.token and send the user to
 * the home screen. It logs in with the plain and encoded number, then queries recharge records
 * with arguments 0 and 10 and counts those paid or failed. From that count it sets
 * Login.switchMode and, for a single record, Login.switchBundle, then calls gotoHome. Errors reach
 * the screen through Login.showMessage, which posts to the handler. Three local session errors
 * instead start this same task again on a new thread.
 */
package com.unicom.ptcard.activities.login;

import android.os.Bundle;

import com.unicom.ptcard.model.OrderItem;
import com.unicom.ptcard.bean.constant.status.OrderStatus;
import com.unicom.ptcard.framework.PtCardApp;
import com.unicom.ptcard.framework.ResponseException;
import com.unicom.ptcard.util.AppConfig;
import com.unicom.ptcard.util.RechargeHelper;
import com.unicom.ptcard.card.codes.ErrorCode;
import com.unicom.ptcard.card.codes.ErrorLevel;

import java.util.List;

class CheckLoginRunnable implements Runnable {
	final Login login;
	CheckLoginRunnable(Login login) {
		this.login = login;
	}
	@Override
	public void run() {
		String mobileNumber = PtCardApp.token;
		String tradeDate = null;
		String tradeTime = null;
		int tradeAmount = 0;
		byte [] orderNo = null;
		int paidCount = 0;
		String encodeMobile = null;
		try {
			// If encoding fails, encodeMobile stays null and login is still attempted with it.
			encodeMobile = RechargeHelper.encodePhone(PtCardApp.token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<OrderItem> orders = null;
		try {
			this.login.service.login(mobileNumber, encodeMobile);
		} catch (ResponseException other) {
			RechargeHelper.log(other.getError().getMessage(), 2);
			// For these three local format and session errors, each failure starts one more run of
			// this task instead of showing a message.
			if (other.getError().getSource() == ErrorLevel.local) {
				if (other.getError() == ErrorCode.local_res_data_invalid_format_word
						|| other.getError() == ErrorCode.local_res_data_invalid_session
						|| other.getError() == ErrorCode.local_res_data_session_serial_error) {
					new Thread(this.login.checkLoginTask).start();
				} else {
					this.login.showMessage(other.getError().getMessage());
				}
			} else {
				// An unregistered user is not shown an error: AppConfig.enabled is cleared and the
				// user goes home with switchMode 0 and the number kept.
				if (other.getError() == ErrorCode.user_unregister) {
					AppConfig.enabled = false;
					this.login.switchMode = 0;
					PtCardApp.phoneNumber = mobileNumber;
					this.login.gotoHome();
				} else {
					this.login.showMessage(other.getError().getMessage());
				}
			}
			return;
		} catch (Exception e) {
			// Any other exception shows the error dialog with an empty message.
			RechargeHelper.log(e.getMessage()!=null?e.getMessage():"", 2);
			this.login.showMessage("");
			return;
		}
		try {
			orders = this.login.service.queryRechargeRecords(0, 10);
		} catch (ResponseException e) {
			this.login.showMessage(e.getError().getMessage());
			return;
		} catch (Exception e) {
			this.login.showMessage("");
			return;
		}
		// 统计已支付或失败的订单
		for (int i=0; i<orders.size(); i++) {
			OrderItem order = orders.get(i);
			// Statuses are compared by getValue(). Each match overwrites the trade fields, so with
			// several matches the last one in the list is kept, but only the one-match case uses
			// them.
			if (OrderStatus.hasPaid.getValue() == order.getStatus().getValue()
					|| OrderStatus.failure.getValue() == order.getStatus().getValue()) {
				tradeDate = order.getTradeDate();
				tradeTime = order.getTradeTime();
				tradeAmount = order.getAmount();
				orderNo = order.getOrderNo();
				paidCount++;
			} else if (OrderStatus.unknown.getValue() == order.getStatus().getValue()) {
			}
		}
		// Example: one paid record gives mode 1 with its date, time, amount and order number in
		// the bundle; one paid and one failed give mode 2 and no bundle; none gives mode 0.
		if (paidCount == 0) {
			this.login.switchMode = 0;
		} else if (paidCount == 1) {
			this.login.switchMode = 1;
			this.login.switchBundle = new Bundle();
			this.login.switchBundle.putString("tradeDate", tradeDate);
			this.login.switchBundle.putString("tradeTime", tradeTime);
			this.login.switchBundle.putInt("tradeAmount", tradeAmount);
			this.login.switchBundle.putByteArray("orderNo", orderNo);
		} else {
			this.login.switchMode = 2;
		}
		// The phone number is only published once login and the record query have both succeeded.
		PtCardApp.phoneNumber = mobileNumber;
		this.login.gotoHome();
	}
}
