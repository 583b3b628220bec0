/*
 * Checks three framing rules in isolation: the four-byte sync header that carries a frame length,
 * the one-byte control word's round trip and decoding, and the fixed 32-byte layout of the
 * check-in reply.
 */
package app.protocol.session.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.protocol.core.session.error.ErrorKind;
import app.protocol.session.exception.check.CheckInFormatException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.Test;

/** The frame rules ProtocolClient rests on: sync header, control word, check-in reply. */
public class FrameRulesTest {

	@Test
	public void syncHeaderCarriesTheLengthAndIsFoundAfterStrayBytes() throws Exception {
		SyncFrameCodec codec = new SyncFrameCodec();
		byte[] header = codec.encodeHeader(300);
		// 300 is 0x012C, so it fills the last two bytes after the two fixed leading bytes.
		assertArrayEquals(new byte[] { (byte) 0xD2, 0x2D, 0x01, 0x2C }, header);
		// The two junk bytes in front make readHeader find the fixed bytes instead of reading from
		// the first byte.
		byte[] stream = { 0x11, 0x22, header[0], header[1], header[2], header[3] };
		assertEquals(300, codec.readHeader(new DataInputStream(new ByteArrayInputStream(stream))));
	}

	@Test
	public void controlWordRoundTrip() {
		// Each byte must rebuild exactly, so parsing and building lose no bit for these values;
		// the hex text in the message names the byte that fails.
		for (int b : new int[] { 0x00, 0x11, 0x80, 0x91, 0xA0, 0xB0, 0xB6, 0xC0, 0xD0, 0xF4 }) {
			ControlWord word = new ControlWord();
			word.parseControlWord((byte) b);
			assertEquals(String.format("%02X", b), (byte) b, word.buildControlWord());
		}
		ControlWord word = new ControlWord();
		word.parseControlWord((byte) 0xF4);
		assertEquals(ControlCode.BUSINESS_ERROR, word.getControlCode());
		assertEquals(Direction.RESPONSE, word.getDirection());
		assertEquals(ErrorKind.INVALID_SESSION, ErrorKind.fromCode(word.getErrorCode()));
		word = new ControlWord();
		word.parseControlWord((byte) 0x91);
		assertEquals(ControlCode.HEARTBEAT, word.getControlCode());
		assertTrue(word.isAckFlag());
	}

	@Test
	public void checkInResponseMustBe32Bytes() {
		// Lengths one short and one long must both be refused, so 32 is an exact length, not a
		// minimum.
		for (int length : new int[] { 31, 33 }) {
			try {
				new CheckInResponse().parse(new byte[length]);
				fail("length " + length);
			} catch (CheckInFormatException expected) {
			}
		}
		byte[] data = new byte[32];
		data[11] = 7;
		data[12] = 0x55;
		data[31] = 0x66;
		CheckInResponse response = new CheckInResponse();
		response.parse(data);
		// Status is the four bytes ending at 11, so a 7 in byte 11 reads as 00 00 00 07; the
		// signature starts at 12 and the checksum's fourth byte is byte 31.
		assertArrayEquals(new byte[] { 0, 0, 0, 7 }, response.getStatus());
		assertEquals(0x55, response.getSignature()[0]);
		assertEquals(0x66, response.getChecksum()[3]);
	}
}
