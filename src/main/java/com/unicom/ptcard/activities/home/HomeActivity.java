/*
 * Home screen: shows the menu list, reacts to a launch mode passed in the intent, runs the
 * recharge-SMS flow, and exits on a double back press. onCreate gets the NFC adapter and builds
 * the views before it checks the intent, so any prompt appears over a finished screen. The dialog
 * listeners are built once as fields, each holding this activity. They read tradeBundle or call
 * showRechargeWarning and sendRechargeSms. Choosing menu item 0 shows the warning, and its confirm
 * button sends the SMS.
 */
package com.unicom.ptcard.activities.home;

import android.content.DialogInterface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.ptcard.R;
import com.unicom.ptcard.adapter.HomeGridAdapter;
import com.unicom.ptcard.framework.BaseActivity;
import com.unicom.ptcard.util.DialogHelper;
import com.unicom.ptcard.util.ActionDialogHelper;
import com.unicom.ptcard.util.RechargeHelper;

import java.util.Date;
import java.util.List;

public class HomeActivity extends BaseActivity {
	private TextView warningText;
	private NfcAdapter nfcAdapter;
	/**
	 * Time of the previous back press; null until the first press.
	 */
	private Date lastBackPressTime = null;
	/**
	 * Extras of the launching intent, set only when switchMode is 1; RechargeDialogListener
	 * forwards them to the recharge screen.
	 */
	Bundle tradeBundle = null;
	private AdapterView.OnItemClickListener menuItemListener = new HomeMenuItemClickListener(this);
	DialogInterface.OnClickListener rechargeListener = new RechargeDialogListener(this);
	DialogInterface.OnClickListener recordsListener = new RecordsDialogListener(this);
	DialogInterface.OnClickListener cancelListener = new CancelDialogListener(this);
	DialogInterface.OnClickListener remoteRechargeListener = new RemoteRechargeDialogListener(this);
	private AdapterView.OnItemClickListener listItemListener = new HomeListItemClickListener(this);
	DialogInterface.OnClickListener smsListener = new SmsConfirmDialogListener(this);
	View.OnTouchListener loginTouchListener = new LoginTouchListener(this);
	
	private void initNfc(){
		nfcAdapter =  NfcAdapter.getDefaultAdapter(this);
	}
	
	private void initViews(){
		titleText = (TextView)findViewById(R.id.sub_top_title);
		backButton = (ImageButton)findViewById(R.id.backBtn);
		rightButton = (ImageButton)findViewById(R.id.homeBtn);
		titleText.setText(getString(R.string.app_name));
		// Both title buttons share rightClickListener, so back here behaves like the home button.
		backButton.setOnClickListener(rightClickListener);
		rightButton.setOnClickListener(rightClickListener);
		
		warningText = (TextView)findViewById(R.id.home_bottom_warning);
		
		ListView l = (ListView)findViewById(R.id.home_listview);
		l.setAdapter(new HomeGridAdapter(this));
		l.setOnItemClickListener(menuItemListener);
	}
	
	/**
	 * switchMode defaults to 0. Value 1 prompts about an unpaid trade using the tradeDate,
	 * tradeTime and tradeAmount extras, 2 offers to open the recharge records, and any other value
	 * shows nothing.
	 */
	private void checkIntentPrompt(){
		int switchMode = getIntent().getIntExtra("switchMode", 0);
		
		if(switchMode == 1){
			tradeBundle = getIntent().getExtras();
			DialogHelper.showDialog(this,
					R.drawable.dialog_prompt,
					buildUnpaidTradeMessage(tradeBundle.getString("tradeDate"), 
										tradeBundle.getString("tradeTime"), 
										tradeBundle.getInt("tradeAmount")), 
					getString(R.string.dialog_btn_recharge), rechargeListener,
					getString(R.string.dialog_btn_later), cancelListener, true);
		}else if(switchMode == 2){
			DialogHelper.showDialog(this,
					R.drawable.info,
					"信息提示", 
					"尊敬的用户，您有未处理的充值订单，是否前往查看？", 
					"确定", recordsListener,
					"取消", cancelListener, true);
		}
	}
	
    /**
     * Confirm goes through smsListener to sendRechargeSms; cancel does nothing more.
     */
    final void showRechargeWarning(){
    	ActionDialogHelper.showDialog(
    			this,
    			R.drawable.dialog_info,
    			"信息提示", 
    			"尊敬的用户，请先确认您已到联通指定营业厅更换了\"近场通信SIM卡\"并下载了交通卡应用", 
    			"确定", smsListener,
    			"取消", cancelListener, true);
    }
    
    /**
     * Texts over 70 characters would be split by divideMessage and sent part by part. Success
     * shows the order info dialog, and any exception shows an error message instead.
     */
    final void sendRechargeSms(){
    	try{
        	SmsManager smsManager = SmsManager.getDefault();
        	String message = "kt0";
        	if(message.length()>70){
        		List<String> divideParts = smsManager.divideMessage(message);
        		for(String part: divideParts)
        			smsManager.sendTextMessage("10690000001", null, part, null, null);
        	}else{
        		smsManager.sendTextMessage("10690000001", null, message, null, null);
        	}
        	
        	showSuccessDialog(getString(R.string.order_info), this.cancelListener);
        }catch(Exception ex){
        	showMessage("抱歉，订购出现异常，稍后请重试！");
        }
    }
    
    /**
     * The date and time strings are joined before formatting; the amount is divided by 100, so
     * 1050 becomes 10.5 before formatMoney.
     */
    String buildUnpaidTradeMessage(String date, String time, int amount){
    	return "您在" + RechargeHelper.formatDateTime(date + time) + "，有一笔充值交易未进行处理，交易金额为" + RechargeHelper.formatMoney((float)amount / 100) + "元，请先进行处理";
    }
	
	/**
	 * True only when this press comes less than 2000 ms after the previous one; the very first
	 * press just records the time. Each call resets the stored time, so presses at 0 and 2500 ms
	 * give false, and one more at 3000 ms gives true.
	 */
	@Override
	public boolean isClickAllowed() {
		boolean pressedTwice = false;
		
		if(lastBackPressTime == null)
			lastBackPressTime = new Date();
		else{
			Date now = new Date();
			long between = now.getTime() - lastBackPressTime.getTime();
			RechargeHelper.logInfo("between:" + between);
			lastBackPressTime = new Date();
			
			if(between < 2000)
				pressedTwice = true;
		}
		return pressedTwice;
	}
	
	/**
	 * The first press shows a toast; a second press within 2 seconds exits the app.
	 */
	@Override
	public void onBackPressed(){
		if(!isClickAllowed()){
			Toast toast = Toast.makeText(this, "再按一次就退出哦！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else
			exitApplication();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		initNfc();
		initViews();
		checkIntentPrompt();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Null when the device has no NFC adapter.
		if(nfcAdapter!=null)
			nfcAdapter.disableForegroundDispatch(this);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		RechargeHelper.logInfo("home onResume");
	}
}
