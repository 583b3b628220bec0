/*
 * A link to the card (NFC or other), identified by its type.
 */
package app.protocol.sdk.channel;

public interface Channel {
    ChannelType getChannelType();
}
