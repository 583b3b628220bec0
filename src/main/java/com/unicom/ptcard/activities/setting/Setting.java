/*
 * Settings screen for reminder and shake-recharge options, backed by the dataManager that
 * BaseActivity supplies. Each toggle ImageView keeps its state in an Integer tag, 1 for on and 0
 * for off. The listeners in this package read and flip that tag and write the new value to
 * dataManager at once. The numeric fields are saved only in onPause, and every onResume reloads
 * all widgets through refreshSettings. onCreate runs initViews first, which must happen before any
 * refresh because refreshSettings uses the views it looks up.
 */
package com.unicom.ptcard.activities.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.framework.BaseActivity;
import com.unicom.ptcard.util.InputFilters;
import com.unicom.ptcard.util.RechargeHelper;

public class Setting extends BaseActivity {
    /**
     * The toggle images are package-private so the listeners can reach them, and their tag must be
     * set before the first click because the listeners parse it.
     */
    ImageView balanceRemindToggle;
    ImageView onekeyRemindToggle;
    ImageView shakeRemindToggle;
    ImageView ridingPrivilegeToggle;
    ImageView arriveAtStationToggle;
    ImageView subwayRealTimeRemindToggle;
    ImageView firstLastRemindToggle;
    /**
     * The text fields and radios are read and enabled or disabled directly by the listeners in
     * this package.
     */
    EditText balanceRemindEditText;
    EditText shakeAmountEditText;
    EditText shakeCountEditText;
    RadioButton manualRadio;
    RadioButton autoRadio;
    private ImageView appSwitchToggle;
    private LinearLayout appSwitchStatusLayout;
    @SuppressWarnings("unused")
    private String portCodeOne = "9001", portCodeTwo = "9002";
    private TextView appSwitchStatusText;
    private final int optionTwo = 2;
    /**
     * Tag values that refreshSettings writes, where optionOne marks a toggle as on and optionZero
     * as off.
     */
    private final int optionOne = 1;
    private final int optionZero = 0;
    private boolean loaded = false;

    /**
     * Each listener is created once per activity instance and holds this Setting so it can reach
     * the views and dataManager.
     */
    View.OnClickListener balanceRemindToggleListener = new BalanceRemindToggleListener(
            this);
    View.OnClickListener appSwitchToggleListener = new AppSwitchNoOpListener(
            this);
    View.OnClickListener appSwitchStatusListener = new AppSwitchStatusNoOpListener(
            this);
    View.OnClickListener onekeyRemindToggleListener = new OnekeyRemindToggleListener(
            this);
    View.OnClickListener shakeRemindToggleListener = new ShakeRemindToggleListener(
            this);
    View.OnClickListener ridingPrivilegeToggleListener = new RidingPrivilegeToggleListener(
            this);
    View.OnClickListener arriveAtStationToggleListener = new ArriveAtStationToggleListener(
            this);
    View.OnClickListener subwayRealTimeRemindToggleListener = new SubwayRealTimeRemindToggleListener(
            this);
    View.OnClickListener firstLastRemindToggleListener = new FirstLastRemindToggleListener(
            this);
    /**
     * The auto radio locks the balance amount field, and the manual radio unlocks it.
     */
    View.OnClickListener autoRadioListener = new DisableAmountEditListener(
            this);
    View.OnClickListener manualRadioListener = new EnableAmountEditListener(
            this);

    /**
     * Looks up every widget and attaches its listener. titleText, backButton and leftClickListener
     * are not declared in this class.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.sub_top_title);
        backButton = (ImageButton) findViewById(R.id.backBtn);

        titleText.setText(getString(R.string.remind_title));

        backButton.setOnClickListener(leftClickListener);

        balanceRemindToggle = (ImageView) findViewById(R.id.balance_remind_toggle);
        balanceRemindToggle.setOnClickListener(balanceRemindToggleListener);
        ridingPrivilegeToggle = (ImageView) findViewById(R.id.riding_privilege_toggle);
        ridingPrivilegeToggle
                .setOnClickListener(ridingPrivilegeToggleListener);
        arriveAtStationToggle = (ImageView) findViewById(R.id.arrive_at_station_toggle);
        arriveAtStationToggle
                .setOnClickListener(arriveAtStationToggleListener);
        subwayRealTimeRemindToggle = (ImageView) findViewById(R.id.subway_real_time_remind_toggle);
        subwayRealTimeRemindToggle
                .setOnClickListener(subwayRealTimeRemindToggleListener);
        firstLastRemindToggle = (ImageView) findViewById(R.id.first_last_remind_toggle);
        firstLastRemindToggle
                .setOnClickListener(firstLastRemindToggleListener);

        // The balance amount is typed in whole units and limited by twoCharFilter. onPause scales
        // it by 100.
        balanceRemindEditText = (EditText) findViewById(R.id.balance_remind_et);
        balanceRemindEditText
                .setFilters(new InputFilter[]{InputFilters.twoCharFilter});

        autoRadio = (RadioButton) findViewById(R.id.auto_radio);
        autoRadio.setOnClickListener(autoRadioListener);
        manualRadio = (RadioButton) findViewById(R.id.manual_radio);
        manualRadio.setOnClickListener(manualRadioListener);


        appSwitchToggle = (ImageView) findViewById(R.id.app_switch_toggle);
        appSwitchToggle.setOnClickListener(appSwitchToggleListener);
        appSwitchStatusLayout = (LinearLayout) findViewById(R.id.app_switch_status_lay);
        appSwitchStatusLayout.setOnClickListener(appSwitchStatusListener);
        appSwitchStatusText = (TextView) findViewById(R.id.app_switch_status_txt);

        onekeyRemindToggle = (ImageView) findViewById(R.id.onekey_remind_toggle);
        onekeyRemindToggle.setOnClickListener(onekeyRemindToggleListener);
        shakeRemindToggle = (ImageView) findViewById(R.id.shake_remind_toggle);
        shakeRemindToggle.setOnClickListener(shakeRemindToggleListener);
        shakeAmountEditText = (EditText) findViewById(R.id.shake_amount_et);
        // The shake amount and count inputs are each limited by singleCharFilter.
        shakeAmountEditText
                .setFilters(new InputFilter[]{InputFilters.singleCharFilter});
        shakeCountEditText = (EditText) findViewById(R.id.shake_count_et);
        shakeCountEditText
                .setFilters(new InputFilter[]{InputFilters.singleCharFilter});
    }

    /**
     * Copies the stored values into the widgets. On branches set the toggle_on image and tag 1,
     * while off branches set only tag 0 and disable dependent inputs.
     */
    private void refreshSettings() {
        // The amount is stored in hundredths, and integer division drops the remainder, so 1550 is
        // shown as 15.
        balanceRemindEditText.setText(String.valueOf(dataManager
                .getManualBalance() / 100));
        if (dataManager.isBalanceRemind()) {
            balanceRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            balanceRemindToggle.setTag(optionOne);
            // Turning the reminder on enables the mode radios but leaves the amount field's
            // enabled state unchanged.
            manualRadio.setEnabled(true);
            autoRadio.setEnabled(true);
        } else {
            balanceRemindToggle.setTag(optionZero);
            balanceRemindEditText.setEnabled(false);
            manualRadio.setEnabled(false);
            autoRadio.setEnabled(false);
        }
        shakeAmountEditText
                .setText("" + dataManager.getShakeAmount());
        shakeCountEditText
                .setText("" + dataManager.getShakeCount());

        RechargeHelper
                .logInfo("cookie.getOnekeyRemind():"
                        + dataManager.isOnekeyRemind());

        if (dataManager.isOnekeyRemind()) {
            onekeyRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            onekeyRemindToggle.setTag(optionOne);
        } else {
            onekeyRemindToggle.setTag(optionZero);
        }

        if (dataManager.isShakeRemind()) {
            shakeRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            shakeRemindToggle.setTag(optionOne);
        } else {
            shakeRemindToggle.setTag(optionZero);
            // With shake remind off, the shake amount and count fields can't be edited until
            // ShakeRemindToggleListener enables them.
            shakeAmountEditText.setEnabled(false);
            shakeCountEditText.setEnabled(false);
        }

        if (dataManager.isRidingPrivilege()) {
            ridingPrivilegeToggle
                    .setImageResource(R.drawable.toggle_on);
            ridingPrivilegeToggle.setTag(optionOne);
        } else {
            ridingPrivilegeToggle.setTag(optionZero);
        }
        if (dataManager.isArriveAtStation()) {
            arriveAtStationToggle
                    .setImageResource(R.drawable.toggle_on);
            arriveAtStationToggle.setTag(optionOne);
        } else {
            arriveAtStationToggle.setTag(optionZero);
        }
        if (dataManager.isSubwayRealTimeRemind()) {
            subwayRealTimeRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            subwayRealTimeRemindToggle.setTag(optionOne);
        } else {
            subwayRealTimeRemindToggle.setTag(optionZero);
        }
        if (dataManager.isFirstLastRemind()) {
            firstLastRemindToggle
                    .setImageResource(R.drawable.toggle_on);
            firstLastRemindToggle.setTag(optionOne);
        } else {
            firstLastRemindToggle.setTag(optionZero);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.setting);
        initViews();

    }

    /**
     * Saves the numeric fields each time the screen leaves the foreground. The toggles are saved
     * earlier, on every click.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // An empty field saves 0, and any other text is multiplied by 100, so "15" is stored as
        // 1500.
        dataManager.setManualBalance(Integer.parseInt("".equals(balanceRemindEditText
                .getText().toString()) ? "0" : balanceRemindEditText.getText()
                .toString()) * 100);
        // An empty amount or one below 10 saves 10: "7" is stored as 10 and "25" as 25. The &&
        // operator means the parse is skipped for empty text.
        String shakeAmount = shakeAmountEditText.getText().toString();
        dataManager.setShakeAmount(Integer.parseInt(!"".equals(shakeAmount)
                && Integer.parseInt(shakeAmount) >= 10 ? shakeAmountEditText
                .getText().toString() : "10"));
        // An empty shake count falls back to 3, and any other text is stored as typed.
        dataManager.setShakeCount(Integer.parseInt("".equals(shakeCountEditText
                .getText().toString()) ? "3" : shakeCountEditText.getText()
                .toString()));

    }

    /**
     * Reloads from dataManager on every resume, so values saved in onPause or changed elsewhere
     * appear again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshSettings();
    }
}
