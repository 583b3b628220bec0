package com.unicom.ptcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.bean.constant.status.OrderStatus;
import com.unicom.ptcard.model.OrderItem;
import com.unicom.ptcard.util.NumberUtil;
import com.unicom.ptcard.util.RechargeHelper;

import java.util.List;

public class RechargeAdapter extends BaseAdapter
{
  private Context context;
  private List<OrderItem> records;

  public RechargeAdapter(Context paramContext, List<OrderItem> paramList)
  {
    this.context = paramContext;
    this.records = paramList;
  }

  public OrderItem getRecord(int paramInt)
  {
    return (OrderItem)this.records.get(paramInt);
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
    RechargeViewHolder localRechargeViewHolder;
    if ((paramView != null) && (paramView.getTag() != null))
    {
      localRechargeViewHolder = (RechargeViewHolder)paramView.getTag();
    }
    else
    {
      localRechargeViewHolder = new RechargeViewHolder(this);
      paramView = LayoutInflater.from(this.context).inflate(R.layout.list_recharge_records_resultitem, null);
      paramView.setTag(localRechargeViewHolder);
    }
    OrderItem localRecord = (OrderItem)this.records.get(paramInt);
    localRechargeViewHolder.layout = ((LinearLayout)paramView.findViewById(R.id.recharge_resultItem_lay));
    localRechargeViewHolder.statusIcon = ((ImageView)paramView.findViewById(R.id.recharge_resultItem_iv));
    localRechargeViewHolder.clickIcon = ((ImageView)paramView.findViewById(R.id.recharge_resultItem_click_iv));
    localRechargeViewHolder.amount = ((TextView)paramView.findViewById(R.id.recharge_amountTv));
    localRechargeViewHolder.orderNo = ((TextView)paramView.findViewById(R.id.recharge_orderNoTv));
    localRechargeViewHolder.status = ((TextView)paramView.findViewById(R.id.recharge_statusTv));
    localRechargeViewHolder.tradeDate = ((TextView)paramView.findViewById(R.id.recharge_tradeDateTv));
    localRechargeViewHolder.orderFrom = ((TextView)paramView.findViewById(R.id.recharge_order_from));
    localRechargeViewHolder.bill = ((TextView)paramView.findViewById(R.id.recharge_billTv));
    ViewGroup.LayoutParams localLayoutParams = localRechargeViewHolder.layout.getLayoutParams();
    localLayoutParams.height = ((int)(this.context.getResources().getDisplayMetrics().density * 85.0F + 0.5F));
    localRechargeViewHolder.layout.setLayoutParams(localLayoutParams);
    // the bill hint is only shown for successful orders
    if (localRecord.getStatus() == OrderStatus.success)
    {
      if (RechargeHelper.isOnlinePayment(localRecord.getPayType()))
      {
        if (localRecord.getBillFlag() == 0)
        {
          localRechargeViewHolder.bill.setVisibility(View.VISIBLE);
          localRechargeViewHolder.bill.setTextColor(Color.rgb(255, 185, 15));
          localRechargeViewHolder.bill.setText(this.context.getString(R.string.recharge_record_not_get_bill));
        }
        else
        {
          localRechargeViewHolder.bill.setVisibility(View.VISIBLE);
          localRechargeViewHolder.bill.setTextColor(Color.rgb(0, 205, 0));
          localRechargeViewHolder.bill.setText(this.context.getString(R.string.recharge_record_has_got_bill));
        }
      }
      else
      {
        localRechargeViewHolder.bill.setVisibility(View.VISIBLE);
        localRechargeViewHolder.bill.setTextColor(Color.rgb(0, 205, 0));
        localRechargeViewHolder.bill.setText(this.context.getString(R.string.recharge_record_can_not_get_bill));
      }
    }
    else
    {
      localRechargeViewHolder.bill.setVisibility(View.GONE);
    }
    localRechargeViewHolder.statusIcon.setImageResource(RechargeHelper.getStatusIcon(localRecord.getStatus()));
    if ((localRecord.getStatus() != OrderStatus.hasPaid) && (localRecord.getStatus() != OrderStatus.failure) && (localRecord.getStatus() != OrderStatus.unknown))
      paramInt = View.GONE;
    else
      paramInt = View.VISIBLE;
    localRechargeViewHolder.clickIcon.setVisibility(paramInt);
    localRechargeViewHolder.amount.setText("充值：" + RechargeHelper.formatMoney(localRecord.getAmount() / 100.0F) + "元");
    localRechargeViewHolder.amount.setTextColor(Color.rgb(0, 205, 0));
    // only the last six digits of the order number are shown
    String str = String.valueOf(NumberUtil.parseNumber(localRecord.getOrderNo()));
    localRechargeViewHolder.orderNo.setText("订单：**" + str.substring(str.length() - 6));
    localRechargeViewHolder.tradeDate.setText(RechargeHelper.formatDateTime(String.valueOf(localRecord.getTradeDate()) + localRecord.getTradeTime()));
    localRechargeViewHolder.orderFrom.setText("支付方式：" + RechargeHelper.getPaymentMethod(localRecord.getPayType()).getLabel());
    localRechargeViewHolder.status.setText(localRecord.getStatus().getDescription());
    return paramView;
  }
}
