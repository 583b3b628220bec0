/*
 * Handles taps on the home ListView; HomeActivity.initViews attaches it. Position 0 shows the
 * recharge warning, which can lead to sending the order SMS, and 1 launches the SIM toolkit app. 2
 * and 3 open remote recharge and the recharge records only when AppConfig.enabled is true;
 * otherwise they show a prompt. 4 to 8 open About, the user guide, the notice, settings and the
 * record results screens. 9 exits, and any other position does nothing. Each case ends with break,
 * so exactly one action runs per tap.
 */
package com.unicom.ptcard.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.unicom.ptcard.activities.about.About;
import com.unicom.ptcard.activities.about.UserGuide;
import com.unicom.ptcard.activities.notice.Notice;
import com.unicom.ptcard.activities.rechargeRecords.RechargeRecordsQuery;
import com.unicom.ptcard.activities.records.RecordResultsActivity;
import com.unicom.ptcard.activities.remoteRecharge.RemoteRecharge;
import com.unicom.ptcard.activities.setting.Setting;
import com.unicom.ptcard.util.AppConfig;
import com.unicom.ptcard.util.DialogHelper;

class HomeMenuItemClickListener implements AdapterView.OnItemClickListener{
	final HomeActivity activity;
		
	HomeMenuItemClickListener(HomeActivity aActivity){
		activity = aActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent launchIntent = null;
		switch(position){
		case 0: 
			activity.showRechargeWarning();
			break;
		case 1:
			// Any exception while finding or starting the toolkit app is caught and shown as a
			// short toast.
			try{
			launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.android.stk");  
			activity.startActivity(launchIntent);
			}catch(Exception ex){
				Toast.makeText(activity, "无法启动", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// When disabled, a prompt replaces the screen, and break skips the launch below.
			if(!AppConfig.enabled){
				DialogHelper.showPromptDialog(
						activity, 
						"尊敬的用户，请先到联通营业厅下载交通卡应用", 
						"确定", 
						true);
				break;
			}
			launchIntent = new Intent(activity, RemoteRecharge.class);
			activity.startActivity(launchIntent);
			break;
		case 3:
			if(!AppConfig.enabled){
				DialogHelper.showPromptDialog(
						activity, 
						"尊敬的用户，请先到联通营业厅下载交通卡应用", 
						"确定", 
						true);
				break;
			}
			launchIntent = new Intent(activity, RechargeRecordsQuery.class);
			activity.startActivity(launchIntent);
			break;
		case 4:
			launchIntent = new Intent(activity, About.class);
			activity.startActivity(launchIntent);
			break;
		case 5:
			launchIntent = new Intent(activity, UserGuide.class);
			activity.startActivity(launchIntent);
			break;
		case 6:
			launchIntent = new Intent(activity, Notice.class);
			activity.startActivity(launchIntent);
			break;
		case 7:
			launchIntent = new Intent(activity, Setting.class);
			activity.startActivity(launchIntent);
			break;
		// Opens record results without a feature check, unlike positions 2 and 3.
		case 8:
			launchIntent = new Intent(activity, RecordResultsActivity.class);
			activity.startActivity(launchIntent);
			break;
		case 9:
			activity.exitApplication();
			break;
		}
	}
}
