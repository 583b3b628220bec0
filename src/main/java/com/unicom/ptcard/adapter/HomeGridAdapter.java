package com.unicom.ptcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.util.MenuData;

public class HomeGridAdapter extends BaseAdapter
{
  private Context context;

  public HomeGridAdapter(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public int getCount()
  {
    return MenuData.titles.length;
  }

  @Override
  public Object getItem(int paramInt)
  {
    return MenuData.titles[paramInt];
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    if (paramView == null)
      localView = LayoutInflater.from(this.context).inflate(R.layout.home_item, null);
    ((ImageView)localView.findViewById(R.id.home_item_image)).setBackgroundResource(MenuData.icons[paramInt]);
    ((TextView)localView.findViewById(R.id.home_item_text)).setText(MenuData.titles[paramInt]);
    return localView;
  }
}
