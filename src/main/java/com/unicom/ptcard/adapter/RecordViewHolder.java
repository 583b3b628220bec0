/*
 * Holds a RecordAdapter row's child views; it is stored as the row's tag so reused rows skip
 * inflating.
 */
package com.unicom.ptcard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RecordViewHolder
{
  public TextView amount;
  public TextView balance;
  public ImageView icon;
  public TextView tradeType;
  public TextView tradeDate;
  final RecordAdapter adapter;

  RecordViewHolder(RecordAdapter adapter)
  {
    this.adapter = adapter;
  }
}
