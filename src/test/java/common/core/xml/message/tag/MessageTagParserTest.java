/*
 * Loads the tag table from assets/message-tag.xml, relative to the working directory. It encodes a
 * message with a nested list and a negative tag, parses the body back, and checks that broken
 * bodies are rejected.
 */
package common.core.xml.message.tag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.protocol.core.session.data.DataElement;
import app.protocol.core.session.data.Message;
import app.protocol.core.session.data.codec.MessageFormatException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;

/** TLV encoding and parsing with the app's message-tag.xml. */
public class MessageTagParserTest {

	@Test
	public void encodesAndParsesNestedAndNegativeTags() throws Exception {
		MessageTagParser parser = new MessageTagParser();
		try (InputStream in = new FileInputStream("assets/message-tag.xml")) {
			parser.load(in);
		}
		Message message = parser.createMessage(1131);
		DataElement orders = parser.createElement((byte) 27);
		DataElement order = parser.createElement((byte) 26);
		DataElement status = parser.createElement((byte) 21);
		status.setIntValue(3);
		order.addChild(status);
		orders.addChild(order);
		message.addElement(orders);
		DataElement key = parser.createElement((byte) -95);
		key.setBytesValue(new byte[] { 1, 2 });
		message.addElement(key);
		byte[] bytes = message.toBytes();
		// Worked layout: command 1131 is 04 6B, then each element is a tag byte, a two-byte length
		// and its value. Tag 27 holds 10 bytes and tag 26 holds 7. Tag 21 holds the int 3 in four
		// bytes, and tag -95 is written as 0xA1 with length 2.
		assertArrayEquals(new byte[] { 0x04, 0x6B, 27, 0, 10, 26, 0, 7, 21, 0, 4, 0, 0, 0, 3,
				(byte) 0xA1, 0, 2, 1, 2 }, bytes);

		// parseMessage takes only the body after the two command bytes.
		byte[] body = Arrays.copyOfRange(bytes, 2, bytes.length);
		Message parsed = parser.parseMessage(1131, body);
		assertEquals(3, parsed.getElement(27).getChild(0).getChildren()[0].getIntValue());
		assertArrayEquals(new byte[] { 1, 2 }, parsed.getElement(-95).getBytesValue());

		// A body cut short by one byte and a lone element with tag 99 must both raise
		// MessageFormatException.
		for (byte[] bad : new byte[][] { Arrays.copyOf(body, body.length - 1), { 99, 0, 0 } }) {
			try {
				parser.parseMessage(1131, bad);
				fail(Arrays.toString(bad));
			} catch (MessageFormatException expected) {
			}
		}
	}
}
