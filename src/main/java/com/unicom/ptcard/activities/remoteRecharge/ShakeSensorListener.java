/*
 * Turns three-axis sensor readings into a shake-to-recharge trigger for RemoteRecharge, sharing
 * the activity's busy, state, lastShakeTime and workerThread fields. A reading counts as a strong
 * shake, and a shake less than 300 ms after the previous one raises the state counter, while a
 * slower one resets it to 0. When the counter reaches 7, the listener vibrates, shows the stored
 * recharge amount and, if checkAmount(true) passes, starts onekeyRunnable on a new worker thread.
 */
package com.unicom.ptcard.activities.remoteRecharge;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeSensorListener implements SensorEventListener {
    final RemoteRecharge recharge;

    ShakeSensorListener(RemoteRecharge remoteRecharge) {
        recharge = remoteRecharge;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // While the activity is busy, readings are ignored entirely, so the counter neither grows
        // nor resets.
        if (!recharge.busy) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Each axis is tested on its own, not the combined magnitude: (20, 0, 0) counts as a
            // shake, while (15, 15, 15) does not.
            if (Math.abs(x) > 19 || Math.abs(y) > 19 || Math.abs(z) > 19) {
                recharge.lastEventTime = System.currentTimeMillis();
                // Count strong shakes that follow each other within 300 ms
                if (recharge.lastEventTime - recharge.lastShakeTime < 300) {
                    recharge.state++;
                } else {
                    recharge.state = 0;
                }
                // Stored after the comparison so the next shake measures its gap from this one.
                recharge.lastShakeTime = recharge.lastEventTime;
                // This is an exact match, so after a reset it takes eight shakes with seven quick
                // gaps. If nothing starts here, the next quick shake moves the counter to 8 and no
                // trigger fires until a slow shake resets it.
                if (recharge.state == 7) {
                    // A worker starts only when none exists or the last one has finished, so this
                    // listener never runs two at once.
                    if (recharge.workerThread == null) {
                        recharge.vibrator.vibrate(800);
                        recharge.amountView.setText("" + recharge.app.dataService.getShakeAmount());
                        if (recharge.checkAmount(true)) {
                            recharge.shakeEnabled = true;
                            recharge.state = 0;
                            // Zeroing lastShakeTime makes the next shake count as slow, so a new
                            // sequence starts from scratch.
                            recharge.lastShakeTime = 0;
                            recharge.workerThread = new Thread(
                                    recharge.onekeyRunnable);
                            recharge.workerThread.start();
                        }
                    } else if (!recharge.workerThread.isAlive()) {
                        recharge.vibrator.vibrate(800);
                        recharge.amountView.setText("" + recharge.app.dataService.getShakeAmount());
                        if (recharge.checkAmount(true)) {
                            recharge.shakeEnabled = true;
                            recharge.state = 0;
                            recharge.lastShakeTime = 0;
                            recharge.workerThread = new Thread(
                                    recharge.onekeyRunnable);
                            recharge.workerThread.start();
                        }
                    }
                }
            }
        }
    }
}
