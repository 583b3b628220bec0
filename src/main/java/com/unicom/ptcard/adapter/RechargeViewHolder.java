/*
 * Holds the layout, icon and text views of one recharge row (amount, order number, status, date,
 * source, bill), together with the RechargeAdapter passed in at construction.
 */
package com.unicom.ptcard.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RechargeViewHolder
{
  public LinearLayout layout;
  public ImageView statusIcon;
  public ImageView clickIcon;
  public TextView amount;
  public TextView orderNo;
  public TextView status;
  public TextView tradeDate;
  public TextView orderFrom;
  public TextView bill;
  final RechargeAdapter adapter;

  RechargeViewHolder(RechargeAdapter adapter)
  {
    this.adapter = adapter;
  }
}
