/*
 * Drives NfcCardApi as a screen would: it takes the service from a set-up Login activity and calls
 * login, record queries, refund, pay, card load and invoice over the live connection. Calls after
 * a login run under the last account logged in, so logging in again on the same service switches
 * accounts. Refusals are checked as ResponseException error codes.
 */
package com.unicom.ptcard.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unicom.ptcard.TestPtCardApp;
import com.unicom.ptcard.activities.login.Login;
import com.unicom.ptcard.bean.constant.status.OrderStatus;
import com.unicom.ptcard.business.BusinessApi;
import com.unicom.ptcard.business.CardProtocol;
import com.unicom.ptcard.business.result.LoginResult;
import com.unicom.ptcard.business.result.OrderResult;
import com.unicom.ptcard.card.codes.ErrorCode;
import com.unicom.ptcard.framework.ResponseException;
import com.unicom.ptcard.model.OrderItem;
import com.unicom.ptcard.util.NumberUtil;
import com.unicom.ptcard.util.RechargeHelper;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The platform jobs through NfcBusiness as the app creates it, against the stand-in over TCP. */
@RunWith(RobolectricTestRunner.class)
public class NfcBusinessTest {

	/** NfcBusiness as BaseActivity creates it, with the card keys and unique id Login's onCreate sets. */
	private static NfcCardApi service() {
		return Robolectric.buildActivity(Login.class).setup().get().service;
	}

	/** Logs in as CheckLoginRunnable does. */
	private static LoginResult login(NfcCardApi service, String number) throws Exception {
		// The encoded number is what goes out as the password.
		return service.login(number, RechargeHelper.encodePhone(number));
	}

	/**
	 * Only ResponseException is caught, so fail()'s AssertionError and any other exception still
	 * end the test; the error code must match exactly.
	 */
	private static void assertRefused(ErrorCode code, Callable<?> call) throws Exception {
		try {
			call.call();
			fail("expected " + code);
		} catch (ResponseException e) {
			assertEquals(code, e.getError());
		}
	}

	@Test
	public void loginRecordsAndRefund() throws Exception {
		NfcCardApi service = service();
		// a business frame before sign-in is refused by the platform's frame layer
		BusinessApi business = CardProtocol.getInstance(null, null);
		// The transport is up, so the refusal that follows comes from the missing sign-in, not a
		// lost connection.
		assertTrue(business.isConnected());
		assertRefused(ErrorCode.local_res_data_invalid_session, () -> business.queryPage(0, 10));

		assertRefused(ErrorCode.user_unregister, () -> login(service, "13900000000"));
		// Unlike the unregistered number, this login returns normally, and its result carries the
		// account's user id and type.
		LoginResult wrong = login(service, "13800000003");
		assertEquals(10003, wrong.getUserId());
		assertEquals(2, wrong.getUserType());

		login(service, "13800000002");
		assertTrue(service.queryRechargeRecords(0, 10).isEmpty());

		login(service, "13800000001");
		// Seven orders come newest first, so index 0 is the latest; index 4 is a paid order and
		// index 5 has bill status 1.
		List<OrderItem> orders = service.queryRechargeRecords(0, 10);
		assertEquals(7, orders.size());
		OrderItem newest = orders.get(0);
		assertEquals("2501111600000007", NumberUtil.bytesToHex(newest.getOrderNo()));
		assertEquals("3101000012345678", NumberUtil.bytesToHex(newest.getOrderId()));
		assertEquals(2000, newest.getAmount());
		assertEquals(OrderStatus.notPay, newest.getStatus());
		assertEquals("20250111", newest.getTradeDate());
		assertEquals("160000", newest.getTradeTime());
		assertEquals(1, orders.get(5).getBillStatus());

		OrderItem paid = orders.get(4);
		assertEquals(OrderStatus.hasPaid, paid.getStatus());
		// refund answers 0 when accepted; reading the order back shows the refund status with its
		// stored date and time unchanged.
		assertEquals(0, service.refund(paid.getOrderNo()));
		OrderItem refunded = service.queryOrder(paid.getOrderNo());
		assertEquals(OrderStatus.apilyForRefund, refunded.getStatus());
		assertEquals("20250107", refunded.getTradeDate());
		assertEquals("112000", refunded.getTradeTime());
		assertRefused(ErrorCode.order_apply_rebund, () -> service.refund(paid.getOrderNo()));
	}

	@Test
	public void payLoadOntoTheCardAndInvoice() throws Exception {
		NfcCardApi service = service();
		login(service, "13800000002");
		// Set before pay so the order it creates counts as paid at once, which the card load below
		// needs.
		TestPtCardApp.platform.setPaymentsConfirmed(true);
		// Amount 5000 with pay type 3; the receipt is the new order number, and the message is
		// "TN" plus its hex.
		OrderResult result = service.pay(5000, 3, 0, null);
		byte[] orderNo = result.getReceipt();
		assertEquals("TN" + NumberUtil.bytesToHex(orderNo), result.getMessage());
		OrderItem order = service.queryOrder(orderNo);
		assertArrayEquals(orderNo, order.getOrderNo());
		assertEquals(5000, order.getAmount());
		assertEquals(3, order.getPayType());
		assertEquals(OrderStatus.hasPaid, order.getStatus());

		// as RemoteRecharge loads a paid order
		assertEquals(0, service.processCard(orderNo, null));
		// processCard then activateCard, each answering 0, take the paid order to success; the
		// invoice can then be fetched only once.
		assertEquals(0, service.activateCard(orderNo, null, null, null));
		assertEquals(OrderStatus.success, service.queryOrder(orderNo).getStatus());

		assertEquals(0, service.fetchInvoice(orderNo));
		assertRefused(ErrorCode.order_bill_has_got, () -> service.fetchInvoice(orderNo));
	}
}
