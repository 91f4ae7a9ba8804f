/*
 * Shows one fixed layout as the whole screen; onCreate runs the required base setup before setting
 * that view.
 */
package com.torrozo.date.fillerzero;

import android.app.Activity;
import android.os.Bundle;

import com.torrozo.date.R;

public class FillerZeroPageTwoActivity extends Activity{
 @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.abc_acom_torrozo_date_fillerzero_activity_fillerzeropagetwo);
        }
}
