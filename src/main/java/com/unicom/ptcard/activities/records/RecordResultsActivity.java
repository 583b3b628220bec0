package com.unicom.ptcard.activities.records;

import android.app.Activity;
import android.os.Bundle;

/**
 * Host of the RecordResults fragment.
 */
public class RecordResultsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new RecordResults()).commit();
        }
    }
}
