/*
 * Checks RechargeHelper's mappings from codes to OrderStatus, icons and RechargeChannel, and its
 * date and money text, against worked inputs.
 */
package com.unicom.ptcard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.rechargeRecords.model.RechargeChannel;
import com.unicom.ptcard.bean.constant.status.OrderStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the recharge records rest on: status codes and icons, pay channels, date and money text. */
@RunWith(RobolectricTestRunner.class)
public class RechargeHelperTest {

	@Test
	public void statusesIconsChannelsAndFormats() {
		// Indexed by OrderStatus ordinal, so it needs one drawable per constant in declaration
		// order; adding or reordering constants means editing this array.
		int[] icons = {R.drawable.recharge_record_no_pay, R.drawable.recharge_record_pay_success,
				R.drawable.recharge_record_success, R.drawable.recharge_record_failure, R.drawable.recharge_record_unknown,
				R.drawable.recharge_record_apply_rebund, R.drawable.recharge_record_rebunded,
				R.drawable.recharge_record_rebund_failure, R.drawable.recharge_record_failure,
				R.drawable.recharge_record_paying, R.drawable.recharge_record_paying, R.drawable.recharge_record_unknown,
				R.drawable.recharge_record_unknown};
		for (OrderStatus status : OrderStatus.values()) {
			// Each status must round-trip through its own code.
			assertSame(status, RechargeHelper.toRechargeStatus(status.getCode()));
			assertEquals(status.name(), icons[status.ordinal()], RechargeHelper.getStatusIcon(status));
		}
		assertSame(OrderStatus.error, RechargeHelper.toRechargeStatus(13));

		for (RechargeChannel channel : RechargeChannel.values()) {
			assertSame(channel, RechargeHelper.getPaymentMethod(channel.getCode()));
		}
		assertSame(RechargeChannel.other_way, RechargeHelper.getPaymentMethod(4));

		// Fourteen digits (yyyyMMddHHmmss) become a dotted date, three spaces and a
		// colon-separated time; thirteen digits give an empty string.
		assertEquals("2025.01.05   09:30:00", RechargeHelper.formatDateTime("20250105093000"));
		assertEquals("", RechargeHelper.formatDateTime("2025010509300"));
		// formatDate drops leading zeros from month and day and reads only the first eight digits
		// of a longer string; seven digits give an empty string.
		assertEquals("2025.1.5", RechargeHelper.formatDate("20250105"));
		assertEquals("2025.11.25", RechargeHelper.formatDate("20251125093000"));
		assertEquals("", RechargeHelper.formatDate("2025010"));
		// formatMoney takes the amount already divided by 100 and keeps two decimals: 1250 gives
		// 12.50 and 7 gives 0.07.
		assertEquals("12.50", RechargeHelper.formatMoney(1250 / 100.0F));
		assertEquals("0.07", RechargeHelper.formatMoney(7 / 100.0F));
	}
}
