// Stand-in for the Android support library's Fragment: the framework's Fragment under the v4 name.
package android.support.v4.app;

/**
 * Extends the framework Fragment, unlike the support library's, which does not.
 */
public class Fragment extends android.app.Fragment {
}
