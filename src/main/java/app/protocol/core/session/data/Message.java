/*
 * A command with its tagged elements. On the wire a request is the 2-byte command followed by its
 * elements; a reply body carries only the elements.
 */
package app.protocol.core.session.data;

import app.protocol.core.session.data.codec.MessageFormatException;
import app.protocol.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Message {
    private final int command;
    private final List<DataElement> elements = new ArrayList<DataElement>();

    public Message(int command) {
        this.command = command;
    }

    public void addElement(DataElement element) {
        elements.add(element);
    }

    /** The first element with this tag (signed, e.g. -95 for 0xA1), or null. */
    public DataElement getElement(int tag) {
        for (DataElement element : elements) {
            if (element.getTag() == tag) {
                return element;
            }
        }
        return null;
    }

    public byte[] toBytes() throws MessageFormatException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteUtil.toBytes(command, 2), 0, 2);
        for (DataElement element : elements) {
            element.writeTo(out);
        }
        return out.toByteArray();
    }
}
