/*
 * Checks the card records screen in three states, each set through PtCardApp.recordCache and
 * picked up by a pause and resume: no record, a CPU card with three trades, and an M1 card. Header
 * fields are read from the activity and row fields from views built by the adapter. The trades are
 * CardRecord objects whose private fields record fills by reflection.
 */
package com.unicom.ptcard.activities.records;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.about.AboutTest;
import com.unicom.ptcard.activities.records.model.CardRecord;
import com.unicom.ptcard.activities.records.model.RecordInfo;
import com.unicom.ptcard.activities.records.model.TradeType;
import com.unicom.ptcard.card.codes.CardType;
import com.unicom.ptcard.framework.PtCardApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The card records screen from Home's menu: RecordResults in its host, fed from PtCardApp.recordCache on each resume. */
@RunWith(RobolectricTestRunner.class)
public class RecordResultsTest {

	@Test
	public void showsNoRecordTheCardsRecordsOrTheM1Text() throws Exception {
		PtCardApp app = (PtCardApp) RuntimeEnvironment.getApplication();
		// On first open the screen shows the no-record layout and hides the list.
		ActivityController<RecordResultsActivity> screen = AboutTest.open(RecordResultsActivity.class, 8);
		RecordResultsActivity activity = screen.get();
		assertEquals(activity.getString(R.string.no_record), text(activity, R.id.no_record_txt));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.noRecordlay).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.recordResultslv).getVisibility());

		// Amounts are in fen, so 250 shows as 2.50 yuan and 5000 as 50.00 yuan. A date such as
		// 20240102030405 is shown as "2024.01.02   03:04:05". Consumption rows are drawn red and
		// recharge rows rgb(0, 205, 0).
		app.recordCache = new RecordInfo(CardType.CARD_TYPE_SH_CPU, "上海交通卡", "31000012345678", "87.50", true,
				new ArrayList<>(Arrays.asList(record(TradeType.consumption, 250, 8750, "20240102030405"),
						record(TradeType.recharge, 5000, 9000, "20240101120000"),
						record(TradeType.consumption, 1000, 4000, "20231231235959"))));
		// The screen reads recordCache on resume, so a pause and resume is needed before the new
		// value shows.
		screen.pause().resume();
		assertEquals(View.GONE, activity.findViewById(R.id.noRecordlay).getVisibility());
		assertEquals("上海交通卡", text(activity, R.id.record_card_title));
		assertEquals("卡面号：31000012345678", text(activity, R.id.record_card_face_id));
		assertEquals("余额：87.50元", text(activity, R.id.record_card_balance));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.record_internal_card_title).getVisibility());
		ListView list = activity.findViewById(R.id.recordResultslv);
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		assertEquals("消费：2.50元", text(first, R.id.amountTv));
		assertEquals(Color.RED, ((TextView) first.findViewById(R.id.amountTv)).getCurrentTextColor());
		assertEquals("余额：87.50元", text(first, R.id.balanceTv));
		assertEquals("(消费)", text(first, R.id.tradeTypeTv));
		assertEquals("2024.01.02   03:04:05", text(first, R.id.tradeDateTv));
		assertEquals("充值：50.00元", text(second, R.id.amountTv));
		assertEquals(Color.rgb(0, 205, 0), ((TextView) second.findViewById(R.id.amountTv)).getCurrentTextColor());
		assertEquals("(充值)", text(second, R.id.tradeTypeTv));

		// An M1 card with an empty list shows the m1_record text in the no-record view instead of
		// no_record.
		app.recordCache = new RecordInfo(CardType.CARD_TYPE_SH_M1, "上海交通卡", "1", "1.00", false, new ArrayList<>());
		screen.pause().resume();
		assertEquals(activity.getString(R.string.m1_record), text(activity, R.id.no_record_txt));
		assertEquals(View.GONE, activity.findViewById(R.id.recordResultslv).getVisibility());
	}

	/** A card trade as a card reader would fill it (CardRecord has no constructor). */
	private static CardRecord record(TradeType type, int amount, int balance, String date) throws Exception {
		CardRecord record = new CardRecord();
		// Each pair is a private field name and its value. A misspelt name makes getDeclaredField
		// throw NoSuchFieldException, and setAccessible is what allows writing a private field.
		Object[][] values = { { "tradeType", type }, { "amount", amount }, { "balance", balance }, { "tradeDate", date } };
		for (Object[] value : values) {
			Field field = CardRecord.class.getDeclaredField((String) value[0]);
			field.setAccessible(true);
			field.set(record, value[1]);
		}
		return record;
	}

	private static String text(Object parent, int id) {
		// Takes either a row View or an Activity, so the same helper reads both header and row
		// fields.
		View view = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
