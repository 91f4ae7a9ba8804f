/*
 * Shows one fixed layout as the whole screen; onCreate first calls the required base setup, then
 * sets that content view.
 */
package com.torrozo.date.fillertwentyseven;

import android.app.Activity;
import android.os.Bundle;

import com.torrozo.date.R;

public class FillerTwentySevenPageTwoActivity extends Activity{
 @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.abc_acom_torrozo_date_fillertwentyseven_activity_fillertwentysevenpagetwo);
        }
}
