/*
 * Lists NoticeInfo entries from the supplied list, inflating notice_item when needed and showing
 * each notice's content and time shortened for display.
 */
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
  /**
   * The adapter reads this list directly, so the count and positions follow whatever the caller
   * holds in it.
   */
  private List<NoticeInfo> notices;

  public NoticeAdapter(Context context, List<NoticeInfo> notices)
  {
    this.context = context;
    this.notices = notices;
  }

  @Override
  public int getCount()
  {
    return this.notices.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.notices.get(position);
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
    if (convertView == null)
      view = LayoutInflater.from(this.context).inflate(R.layout.notice_item, null);
    TextView contentView = view.findViewById(R.id.textViewNoticeContent);
    TextView timeView = view.findViewById(R.id.textViewNoticeTime);
    String content = this.notices.get(position).getContent();
    String time = this.notices.get(position).getTime();
    // Content longer than 12 characters is cut to its first 12 plus "...", so a 20-character
    // notice shows 15 characters.
    if (content.length() > 12)
      content = content.substring(0, 12) + "...";
    // The body returns on its first pass, so it acts once: a 19-character time becomes its first
    // 16 characters plus "...", and both views are set before returning.
    while (time.length() > 16)
    {
      time = time.substring(0, 16) + "...";
      contentView.setText(content);
      timeView.setText(time);
      return view;
    }
    contentView.setText(content);
    timeView.setText(time);
    return view;
  }
}
