/*
 * Renders card transaction records as list rows, reusing tagged rows through RecordViewHolder and
 * otherwise inflating list_records_resultitem. Each row shows the amount, labelled and coloured by
 * whether the trade is a recharge, then the balance, the trade type name and the formatted date.
 */
package com.unicom.ptcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.records.model.CardRecord;
import com.unicom.ptcard.activities.records.model.TradeType;
import com.unicom.ptcard.util.RechargeHelper;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter
{
  private Context context;
  private ArrayList<CardRecord> records;

  public RecordAdapter(Context context, ArrayList<CardRecord> records)
  {
    this.context = context;
    this.records = records;
  }

  /**
   * Every trade type except recharge counts as consumption, so each non-recharge type gets the
   * spending label and the red colour.
   */
  private boolean isConsumption(TradeType tradeType)
  {
    return tradeType != TradeType.recharge;
  }

  public CardRecord getRecord(int position)
  {
    return this.records.get(position);
  }

  @Override
  public int getCount()
  {
    return this.records.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getRecord(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    RecordViewHolder holder;
    View view;
    if ((convertView != null) && (convertView.getTag() != null))
    {
      holder = (RecordViewHolder)convertView.getTag();
      view = convertView;
    }
    else
    {
      holder = new RecordViewHolder(this);
      view = LayoutInflater.from(this.context).inflate(R.layout.list_records_resultitem, null);
      view.setTag(holder);
    }
    // Child views are found again on every call, so the holder fields always refer to the current
    // row.
    CardRecord record = this.records.get(position);
    holder.icon = view.findViewById(R.id.resultItem_iv);
    holder.amount = view.findViewById(R.id.amountTv);
    holder.balance = view.findViewById(R.id.balanceTv);
    holder.tradeType = view.findViewById(R.id.tradeTypeTv);
    holder.tradeDate = view.findViewById(R.id.tradeDateTv);
    boolean consumption = isConsumption(record.getTradeType());
    String prefix = "消费：";
    if (!consumption)
      prefix = "充值：";
    // The amount is divided by 100 as a double, so 1999 is passed to formatMoney as 19.99.
    holder.amount.setText(prefix + RechargeHelper.formatMoney(record.getAmount() / 100.0D) + "元");
    // Consumption rows are red; recharge rows use the same green as the recharge list.
    int color = Color.RED;
    if (!isConsumption(record.getTradeType()))
      color = Color.rgb(0, 205, 0);
    holder.amount.setTextColor(color);
    // The balance is divided by 100 as a float, so 5000 becomes 50.0.
    holder.balance.setText("余额：" + RechargeHelper.formatMoney(record.getBalance() / 100.0F) + "元");
    holder.tradeType.setText("(" + record.getTradeType().getName() + ")");
    holder.tradeDate.setText(RechargeHelper.formatDateTime(record.getTradeDate()));
    return view;
  }
}
