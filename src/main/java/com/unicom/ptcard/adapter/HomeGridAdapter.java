/*
 * Feeds a grid of home menu items from the static MenuData arrays. getCount and getItem read
 * titles, and getView inflates home_item when no recycled view is offered, then sets the icon
 * background and title for the position.
 */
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

  public HomeGridAdapter(Context context)
  {
    this.context = context;
  }

  @Override
  public int getCount()
  {
    return MenuData.titles.length;
  }

  @Override
  public Object getItem(int position)
  {
    return MenuData.titles[position];
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    // A recycled view already has the layout, so only its icon and text are reset. MenuData.icons
    // must hold at least as many entries as titles because both use the same index.
    if (convertView == null)
      view = LayoutInflater.from(this.context).inflate(R.layout.home_item, null);
    ((ImageView)view.findViewById(R.id.home_item_image)).setBackgroundResource(MenuData.icons[position]);
    ((TextView)view.findViewById(R.id.home_item_text)).setText(MenuData.titles[position]);
    return view;
  }
}
