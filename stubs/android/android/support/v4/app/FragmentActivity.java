// Placeholder for the old support library's android.support.v4.app.FragmentActivity, named by Glide 3.7.0's signatures.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
