// Stand-in for the Android support library's FragmentActivity, only because Glide names it in its
// with(...) overloads; nothing in the app extends it.
package android.support.v4.app;

import android.app.Activity;

/**
 * The body is empty: there is no getSupportFragmentManager, unlike the support library's class.
 */
public class FragmentActivity extends Activity {
}
