/*
 * Renders recharge order records from a caller-owned list of OrderItem as list rows. getView
 * reuses a tagged row and its RechargeViewHolder when one is offered, otherwise inflates and tags
 * a new row. It then looks up each child view, fixes the row height and fills the bill hint,
 * status icon, click indicator, amount, masked order number, date, payment method and status from
 * the record, leaving formatting and status lookups to RechargeHelper.
 */
package com.unicom.ptcard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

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

  public RechargeAdapter(Context context, List<OrderItem> records)
  {
    this.context = context;
    this.records = records;
  }

  public OrderItem getRecord(int position)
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
    RechargeViewHolder holder;
    // A recycled row is reused only if it carries a holder tag; an untagged view is replaced by a
    // freshly inflated row.
    if ((convertView != null) && (convertView.getTag() != null))
    {
      holder = (RechargeViewHolder)convertView.getTag();
    }
    else
    {
      holder = new RechargeViewHolder(this);
      convertView = LayoutInflater.from(this.context).inflate(R.layout.list_recharge_records_resultitem, null);
      convertView.setTag(holder);
    }
    OrderItem record = this.records.get(position);
    // Child views are looked up on every call, even for a reused holder, so the holder always
    // points into the current row.
    holder.layout = convertView.findViewById(R.id.recharge_resultItem_lay);
    holder.statusIcon = convertView.findViewById(R.id.recharge_resultItem_iv);
    holder.clickIcon = convertView.findViewById(R.id.recharge_resultItem_click_iv);
    holder.amount = convertView.findViewById(R.id.recharge_amountTv);
    holder.orderNo = convertView.findViewById(R.id.recharge_orderNoTv);
    holder.status = convertView.findViewById(R.id.recharge_statusTv);
    holder.tradeDate = convertView.findViewById(R.id.recharge_tradeDateTv);
    holder.orderFrom = convertView.findViewById(R.id.recharge_order_from);
    holder.bill = convertView.findViewById(R.id.recharge_billTv);
    ViewGroup.LayoutParams layoutParams = holder.layout.getLayoutParams();
    // Converts 85 dp to pixels, rounding to nearest: at density 2.0 this gives 170.5, truncated to
    // 170 pixels.
    layoutParams.height = ((int)(this.context.getResources().getDisplayMetrics().density * 85.0F + 0.5F));
    holder.layout.setLayoutParams(layoutParams);
    // the bill hint is only shown for successful orders
    if (record.getStatus() == OrderStatus.success)
    {
      // Online payments show whether the bill was taken: billFlag 0 gives the amber not-taken text
      // and any other value the green taken text. Other payment types get the green cannot-get
      // text.
      if (RechargeHelper.isOnlinePayment(record.getPayType()))
      {
        if (record.getBillFlag() == 0)
        {
          holder.bill.setVisibility(View.VISIBLE);
          holder.bill.setTextColor(Color.rgb(255, 185, 15));
          holder.bill.setText(this.context.getString(R.string.recharge_record_not_get_bill));
        }
        else
        {
          holder.bill.setVisibility(View.VISIBLE);
          holder.bill.setTextColor(Color.rgb(0, 205, 0));
          holder.bill.setText(this.context.getString(R.string.recharge_record_has_got_bill));
        }
      }
      else
      {
        holder.bill.setVisibility(View.VISIBLE);
        holder.bill.setTextColor(Color.rgb(0, 205, 0));
        holder.bill.setText(this.context.getString(R.string.recharge_record_can_not_get_bill));
      }
    }
    else
    {
      holder.bill.setVisibility(View.GONE);
    }
    holder.statusIcon.setImageResource(RechargeHelper.getStatusIcon(record.getStatus()));
    int visibility;
    // The click indicator appears only for hasPaid, failure and unknown orders; every other status
    // hides it.
    if ((record.getStatus() != OrderStatus.hasPaid) && (record.getStatus() != OrderStatus.failure) && (record.getStatus() != OrderStatus.unknown))
      visibility = View.GONE;
    else
      visibility = View.VISIBLE;
    holder.clickIcon.setVisibility(visibility);
    // The amount is divided by 100 before formatting, so 1250 is passed as 12.5.
    holder.amount.setText("充值：" + RechargeHelper.formatMoney(record.getAmount() / 100.0F) + "元");
    holder.amount.setTextColor(Color.rgb(0, 205, 0));
    // only the last six digits of the order number are shown
    String orderNo = String.valueOf(NumberUtil.parseNumber(record.getOrderNo()));
    // Keeps only the last six characters of the parsed order number, so 1234567890 is shown as
    // **567890.
    holder.orderNo.setText("订单：**" + orderNo.substring(orderNo.length() - 6));
    // The date and time fields are joined into one string before formatting.
    holder.tradeDate.setText(RechargeHelper.formatDateTime(String.valueOf(record.getTradeDate()) + record.getTradeTime()));
    holder.orderFrom.setText("支付方式：" + RechargeHelper.getPaymentMethod(record.getPayType()).getLabel());
    holder.status.setText(record.getStatus().getDescription());
    return convertView;
  }
}
