/*
 * Displays one static screen: onCreate calls the base Activity setup first, then inflates one
 * layout resource as its content.
 */
package com.torrozo.date.ehcqwb1;

import android.app.Activity;
import android.os.Bundle;

import com.torrozo.date.R;

public class Wktxpa0Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_acom_torrozo_date_ehcqwb1_activity_wktxpa0);
    }
}
