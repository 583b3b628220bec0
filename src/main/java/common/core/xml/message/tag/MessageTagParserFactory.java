/*
 * Creates the MessageTagParser the app loads message-tag.xml into.
 */
package common.core.xml.message.tag;

public class MessageTagParserFactory {
    public static MessageTagParser create() {
        return new MessageTagParser();
    }
}
