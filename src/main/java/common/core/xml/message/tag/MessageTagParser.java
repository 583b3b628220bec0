/*
 * The message factory configured by message-tag.xml: <tag id=".." type=".."/> declares a tag
 * (type struct or list makes it a container of elements, any other type a leaf value) and
 * <message cmd=".."/> declares a command. Only declared tags can be created or decoded and only
 * declared commands parsed.
 */
package common.core.xml.message.tag;

import app.protocol.core.session.data.DataElement;
import app.protocol.core.session.data.Message;
import app.protocol.core.session.data.MessageFactory;
import app.protocol.core.session.data.codec.MessageFormatException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Answers createElement and parseMessage only from what load declared, so load must run first;
 * until then every tag and command is refused.
 */
public class MessageTagParser implements MessageFactory {
    /**
     * Maps a tag id to whether it is a container; a tag declared twice keeps its last declaration.
     */
    private final Map<Byte, Boolean> tags = new HashMap<Byte, Boolean>();
    private final Set<Integer> commands = new HashSet<Integer>();

    public void load(InputStream in) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        NodeList list = document.getElementsByTagName("tag");
        for (int i = 0; i < list.getLength(); i++) {
            Element tag = (Element) list.item(i);
            String type = tag.getAttribute("type");
            // Byte.valueOf accepts decimal ids from -128 to 127; an id outside that range, or a
            // missing attribute, throws NumberFormatException out of load.
            tags.put(Byte.valueOf(tag.getAttribute("id")), "struct".equals(type) || "list".equals(type));
        }
        list = document.getElementsByTagName("message");
        for (int i = 0; i < list.getLength(); i++) {
            commands.add(Integer.valueOf(((Element) list.item(i)).getAttribute("cmd")));
        }
    }

    @Override
    public Message createMessage(int command) {
        // Outgoing commands are not checked against the declarations; only parsing is.
        return new Message(command);
    }

    @Override
    public DataElement createElement(byte tag) throws MessageFormatException {
        // The byte is boxed to Byte, which matches the key type the map was filled with.
        Boolean container = tags.get(tag);
        if (container == null) {
            throw new MessageFormatException("undeclared tag " + tag);
        }
        return new DataElement(tag, container);
    }

    @Override
    public Message parseMessage(int command, byte[] body) throws MessageFormatException {
        if (!commands.contains(command)) {
            throw new MessageFormatException("undeclared command " + command);
        }
        Message message = new Message(command);
        // The whole body is one run of elements; an empty body gives a message with no elements.
        for (DataElement element : decode(body, 0, body.length)) {
            message.addElement(element);
        }
        return message;
    }

    /** The elements encoded in body[from, to). */
    private List<DataElement> decode(byte[] body, int from, int to) throws MessageFormatException {
        List<DataElement> elements = new ArrayList<DataElement>();
        int pos = from;
        while (pos < to) {
            // Each element is a one-byte tag, a two-byte big-endian length and that many value
            // bytes, so fewer than 3 bytes cannot hold a header.
            if (pos + 3 > to) {
                throw new MessageFormatException("truncated element header at " + pos);
            }
            // For example, the bytes 05 01 2C give tag 5 and length 0x012C = 300; & 0xFF keeps
            // each byte unsigned, so lengths run from 0 to 65535.
            int length = ((body[pos + 1] & 0xFF) << 8) | (body[pos + 2] & 0xFF);
            int start = pos + 3;
            // A value that runs past this range, including past the end of its parent container,
            // is rejected instead of being read into the next element.
            if (start + length > to) {
                throw new MessageFormatException("truncated value of tag " + body[pos]);
            }
            // createElement throws for an undeclared tag, so decoding stops at the first unknown
            // tag.
            DataElement element = createElement(body[pos]);
            if (element.isContainer()) {
                // A container's value is decoded recursively as its own run of elements inside
                // start and start + length.
                for (DataElement child : decode(body, start, start + length)) {
                    element.addChild(child);
                }
            } else {
                byte[] value = new byte[length];
                System.arraycopy(body, start, value, 0, length);
                element.setBytesValue(value);
            }
            elements.add(element);
            // A zero length still moves pos past the 3-byte header, so the loop always makes
            // progress.
            pos = start + length;
        }
        return elements;
    }
}
