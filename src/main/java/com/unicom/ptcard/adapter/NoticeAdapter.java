package com.unicom.ptcard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.model.NoticeInfo;

import java.util.List;

public class NoticeAdapter extends BaseAdapter
{
  private Context context;
  private List<NoticeInfo> notices;

  public NoticeAdapter(Context paramContext, List<NoticeInfo> paramList)
  {
    this.context = paramContext;
    this.notices = paramList;
  }

  @Override
  public int getCount()
  {
    return this.notices.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.notices.get(paramInt);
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
      localView = LayoutInflater.from(this.context).inflate(R.layout.notice_item, null);
    TextView localContentView = (TextView)localView.findViewById(R.id.textViewNoticeContent);
    TextView localTextView = (TextView)localView.findViewById(R.id.textViewNoticeTime);
    String str2 = ((NoticeInfo)this.notices.get(paramInt)).getContent();
    String str1 = ((NoticeInfo)this.notices.get(paramInt)).getTime();
    if (str2.length() > 12)
      str2 = str2.substring(0, 12) + "...";
    while (str1.length() > 16)
    {
      str1 = str1.substring(0, 16) + "...";
      localContentView.setText(str2);
      localTextView.setText(str1);
      return localView;
    }
    localContentView.setText(str2);
    localTextView.setText(str1);
    return localView;
  }
}
