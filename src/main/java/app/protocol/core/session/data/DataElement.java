/*
 * One TLV element: tag (1 byte, signed), length (2 bytes, big-endian) and value. A leaf keeps its
 * raw value bytes and the typed accessors convert them (int = big-endian, up to 4 bytes; string =
 * UTF-8); a container (struct or list) holds child elements as its value.
 */
package app.protocol.core.session.data;

import app.protocol.core.session.data.codec.MessageFormatException;
import app.protocol.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DataElement {
    private final byte tag;
    private final boolean container;
    private byte[] value = new byte[0];
    private final List<DataElement> children = new ArrayList<DataElement>();

    public DataElement(byte tag, boolean container) {
        this.tag = tag;
        this.container = container;
    }

    public int getTag() {
        return tag;
    }

    public boolean isContainer() {
        return container;
    }

    public void setIntValue(int value) {
        this.value = ByteUtil.toBytes(value, 4);
    }

    public void setStringValue(String value) {
        this.value = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }

    public void setBytesValue(byte[] value) {
        this.value = value == null ? new byte[0] : value;
    }

    public int getIntValue() throws MessageFormatException {
        byte[] data = leafValue();
        if (data.length < 1 || data.length > 4) {
            throw new MessageFormatException("tag " + tag + ": " + data.length + " bytes is no int");
        }
        return ByteUtil.bytesToInt(data);
    }

    public String getStringValue() throws MessageFormatException {
        return new String(leafValue(), StandardCharsets.UTF_8);
    }

    public byte[] getBytesValue() throws MessageFormatException {
        return leafValue();
    }

    public void addChild(DataElement child) {
        children.add(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public DataElement getChild(int index) {
        return children.get(index);
    }

    public DataElement[] getChildren() {
        return children.toArray(new DataElement[0]);
    }

    private byte[] leafValue() throws MessageFormatException {
        if (container) {
            throw new MessageFormatException("tag " + tag + " holds elements, not a value");
        }
        return value;
    }

    void writeTo(ByteArrayOutputStream out) throws MessageFormatException {
        byte[] data = value;
        if (container) {
            ByteArrayOutputStream inner = new ByteArrayOutputStream();
            for (DataElement child : children) {
                child.writeTo(inner);
            }
            data = inner.toByteArray();
        }
        if (data.length > 0xFFFF) {
            throw new MessageFormatException("tag " + tag + ": value too long");
        }
        out.write(tag);
        out.write(ByteUtil.toBytes(data.length, 2), 0, 2);
        out.write(data, 0, data.length);
    }
}
