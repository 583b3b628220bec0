/*
 * Runnable that passes header, captured at construction, to activity.showTitle when it runs.
 */
package com.unicom.ptcard.activities.remoteRecharge;

class ShowTitleTask implements Runnable {

    final RemoteRecharge activity;
    private final String header;

    ShowTitleTask(RemoteRecharge remoterecharge, String header) {
        activity = remoterecharge;
        this.header = header;
    }

    @Override
    public void run() {
        activity.showTitle(header);
    }
}
