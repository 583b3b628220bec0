/*
 * Cancel listener set by BaseFragment.showProgressDialog; it forwards a cancelled loading dialog
 * to the fragment's onProgressCancel hook.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;

class FragmentCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    FragmentCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.onProgressCancel();
    }
}
