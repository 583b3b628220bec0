package com.unicom.ptcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.records.model.CardRecord;
import com.unicom.ptcard.activities.records.model.TradeType;
import com.unicom.ptcard.util.RechargeHelper;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter
{
  private Context context;
  private ArrayList<CardRecord> records;

  public RecordAdapter(Context paramContext, ArrayList<CardRecord> paramArrayList)
  {
    this.context = paramContext;
    this.records = paramArrayList;
  }

  private boolean isConsumption(TradeType paramTradeType)
  {
    return paramTradeType != TradeType.recharge;
  }

  public CardRecord getRecord(int paramInt)
  {
    return (CardRecord)this.records.get(paramInt);
  }

  @Override
  public int getCount()
  {
    return this.records.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return getRecord(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    RecordViewHolder localRecordViewHolder;
    View localView;
    if ((paramView != null) && (paramView.getTag() != null))
    {
      localRecordViewHolder = (RecordViewHolder)paramView.getTag();
      localView = paramView;
    }
    else
    {
      localRecordViewHolder = new RecordViewHolder(this);
      localView = LayoutInflater.from(this.context).inflate(R.layout.list_records_resultitem, null);
      localView.setTag(localRecordViewHolder);
    }
    CardRecord localRecord = (CardRecord)this.records.get(paramInt);
    localRecordViewHolder.icon = ((ImageView)localView.findViewById(R.id.resultItem_iv));
    localRecordViewHolder.amount = ((TextView)localView.findViewById(R.id.amountTv));
    localRecordViewHolder.balance = ((TextView)localView.findViewById(R.id.balanceTv));
    localRecordViewHolder.tradeType = ((TextView)localView.findViewById(R.id.tradeTypeTv));
    localRecordViewHolder.tradeDate = ((TextView)localView.findViewById(R.id.tradeDateTv));
    boolean bool = isConsumption(localRecord.getTradeType());
    String str = "消费：";
    if (!bool)
      str = "充值：";
    localRecordViewHolder.amount.setText(str + RechargeHelper.formatMoney(localRecord.getAmount() / 100.0D) + "元");
    paramInt = Color.RED;
    if (!isConsumption(localRecord.getTradeType()))
      paramInt = Color.rgb(0, 205, 0);
    localRecordViewHolder.amount.setTextColor(paramInt);
    localRecordViewHolder.balance.setText("余额：" + RechargeHelper.formatMoney(localRecord.getBalance() / 100.0F) + "元");
    localRecordViewHolder.tradeType.setText("(" + localRecord.getTradeType().getName() + ")");
    localRecordViewHolder.tradeDate.setText(RechargeHelper.formatDateTime(localRecord.getTradeDate()));
    return localView;
  }
}
