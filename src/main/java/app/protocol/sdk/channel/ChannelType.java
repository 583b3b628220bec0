/*
 * Kinds of card link.
 */
package app.protocol.sdk.channel;

public enum ChannelType {
    NFC
}
