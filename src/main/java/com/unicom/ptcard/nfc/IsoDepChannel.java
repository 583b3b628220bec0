/*
 * Channel wrapping an Android IsoDep that always reports ChannelType.NFC; processCard builds one
 * with a null IsoDep only to read that type.
 */
package com.unicom.ptcard.nfc;

import android.nfc.tech.IsoDep;

import app.protocol.sdk.channel.Channel;
import app.protocol.sdk.channel.ChannelType;

public class IsoDepChannel implements Channel {

  IsoDep isoDep;

  IsoDepChannel(IsoDep isoDep) {
    this.isoDep = isoDep;
  }

  public ChannelType getChannelType() {
    return ChannelType.NFC;
  }
}
