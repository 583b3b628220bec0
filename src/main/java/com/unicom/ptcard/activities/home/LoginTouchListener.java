/*
 * Gives a login image pressed feedback by swapping its drawable: pressed on down, normal on up or
 * cancel. Only the up event opens Login, with FLAG_ACTIVITY_SINGLE_TOP so a Login already on top
 * is reused. Returning true consumes every event, so the view's own click handling never runs.
 */
package com.unicom.ptcard.activities.home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.activities.login.Login;

class LoginTouchListener implements View.OnTouchListener{
	final HomeActivity activity;
	
	LoginTouchListener(HomeActivity aActivity){
		activity = aActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			((ImageView)v).setImageResource(R.drawable.home_login_c);
			break;
		case MotionEvent.ACTION_UP:	
			((ImageView)v).setImageResource(R.drawable.home_login_n);
			Intent intent = new Intent(activity, Login.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			break;
		case MotionEvent.ACTION_CANCEL:	
			((ImageView)v).setImageResource(R.drawable.home_login_n);
			break;
		}
		return true;
	}
}
