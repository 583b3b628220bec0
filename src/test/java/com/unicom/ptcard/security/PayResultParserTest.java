/*
 * verifyPayResult answers 1 for a well-formed result whose sign does not verify, under either RSA
 * or MD5, and 0 when the result block or its sign fields are absent.
 */
package com.unicom.ptcard.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultParserTest {

	@Test
	public void verifyPayResultTellsAnUnverifiedSignatureFromMalformedResults() {
		// The shared prefix stops at sign_type=, so the first two cases differ only in the sign
		// type.
		String result = "resultStatus={9000};memo={};result={partner=\"2088\"&total_fee=\"1.00\"&sign_type=";
		assertEquals(1, new PayResultParser(result + "\"RSA\"&sign=\"AAAA\"}").verifyPayResult());
		assertEquals(1, new PayResultParser(result + "\"MD5\"&sign=\"AAAA\"}").verifyPayResult());
		assertEquals(0, new PayResultParser("resultStatus={9000};memo={}").verifyPayResult());
		assertEquals(0, new PayResultParser("resultStatus={9000};memo={};result={partner=\"2088\"}").verifyPayResult());
	}
}
