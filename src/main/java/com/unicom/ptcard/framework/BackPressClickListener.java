package com.unicom.ptcard.framework;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BackPressClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // the result is not used; the call only records the click time
        fragment.isClickAllowed();
    }
}
