// Stand-in for the Android support library's SearchView: the framework's SearchView, whose text
// field and close button also answer to the app's ids search_src_text and search_close_btn, as
// the support library's own do.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.Resources;

import com.telvazo.retailshow.R;

/**
 * Extends the framework SearchView, unlike the support library's, which extends
 * LinearLayoutCompat.
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
        renameView("search_src_text", R.id.search_src_text);
        renameView("search_close_btn", R.id.search_close_btn);
    }

    private void renameView(String frameworkName, int id) {
        findViewById(Resources.getSystem().getIdentifier(frameworkName, "id", "android")).setId(id);
    }
}
