/*
 * Shows the event's speakers in a searchable list. onCreate starts the download, and parseResponse
 * stores the returned list in mPalestrantes and binds it to the ListView. The action bar search
 * field calls searchText on each change, which rebuilds the adapter over either the full list or a
 * sorted, filtered copy and stores that list in mCurrentList. A tapped row is looked up in
 * mCurrentList by its position and sent to DetalhePalestranteActivity, so mCurrentList has to stay
 * the same list the adapter shows.
 */
package com.telvazo.retailshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telvazo.retailshow.R;
import com.telvazo.retailshow.adapters.PalestranteAdapter;
import com.telvazo.retailshow.api.AppProvider;
import com.telvazo.retailshow.api.ResponseHandler;
import com.telvazo.retailshow.models.Palestrante;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PalestrantesActivity extends AppCompatActivity {

    ListView mList;
    ProgressBar mProgressDialog;

    /**
     * Full list as returned by the server; it stays null until a download succeeds.
     */
    List<Palestrante> mPalestrantes;
    /**
     * The list the adapter currently shows; click positions index into it, so it is replaced
     * together with every new adapter.
     */
    List<Palestrante> mCurrentList;
    SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palestrantes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mList = (ListView) findViewById(R.id.listView);
        mProgressDialog = (ProgressBar) findViewById(R.id.progressBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Palestrantes");
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The progress bar stays visible until the request ends, whether it succeeds or fails.
        donwloadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate just closes this screen and returns to the previous
            // one.
            case android.R.id.home:
                this.finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // Kept as a field because both listeners below read its query and change its state.
        mSearchView = (SearchView) myActionMenuItem.getActionView();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit the search view is iconified and collapsed, and the filter already
                // applied while typing stays in place. Returning false leaves any default submit
                // handling to the SearchView.
                if (! mSearchView.isIconified()) {
                    mSearchView.setIconified(true);
                }
                myActionMenuItem.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Reads the text from the view rather than from newText and refilters on every
                // change, so the list narrows as the user types.
                searchText(mSearchView.getQuery().toString());
                return false;
            }
        });

        ImageView closeButton = (ImageView) mSearchView.findViewById(R.id.search_close_btn);

        // Set on click listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the edit field and the query before collapsing, then passes null so
                // searchText restores the full list in server order.
                EditText et = (EditText)PalestrantesActivity.this.findViewById(R.id.search_src_text);
                et.setText("");
                mSearchView.setQuery("", false);
                mSearchView.onActionViewCollapsed();
                myActionMenuItem.collapseActionView();
                searchText(null);
            }
        });
        return true;
    }

    /**
     * Filtering runs against mPalestrantes, which is null until the download succeeds; until then
     * any query shows the empty list. The empty or null branch keeps the server order, while
     * matches are sorted case-insensitively by name, e.g. "bruno" before "Carla".
     */
    void searchText(String text) {
        if (text == null || text.length() == 0 || mPalestrantes == null) {
            mCurrentList = mPalestrantes;
            PalestranteAdapter palestrantesAdapter = new PalestranteAdapter(this, mCurrentList);
            mList.setAdapter(palestrantesAdapter);
        } else {
            mCurrentList = new ArrayList<>();
            for (Palestrante palestrante : mPalestrantes) {
                if (palestrante.getNome().toLowerCase().contains(text.toLowerCase())) {
                    mCurrentList.add(palestrante);
                }
            }
            Collections.sort(mCurrentList, new Comparator<Palestrante>() {
                public int compare(Palestrante o1, Palestrante o2) {
                    return o1.getNome().toLowerCase().compareTo(o2.getNome().toLowerCase());
                }
            });
            PalestranteAdapter palestrantesAdapter = new PalestranteAdapter(this, mCurrentList);
            mList.setAdapter(palestrantesAdapter);
        }

    }

    public void donwloadData() {
        AppProvider appProvider = new AppProvider(this);
        appProvider.palestrantesRequest(new ResponseHandler
                .OnResponse<List<Palestrante>>() {

            @Override
            public void onResponseSuccess(List<Palestrante> response) {
                // Runs in the request callback: parseResponse binds the list first, then the
                // spinner is hidden, as it also is on failure.
                PalestrantesActivity.this.parseResponse(response);
                PalestrantesActivity.this.mProgressDialog.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(String msg, int code) {
                PalestrantesActivity.this.mProgressDialog.setVisibility(View.INVISIBLE);

            }
        });
    }

    public void parseResponse(List<Palestrante> lista) {
        // Both fields point to the same list, so until a search runs, click positions map straight
        // onto server order.
        mPalestrantes = lista;
        PalestranteAdapter palestrantesAdapter = new PalestranteAdapter(this, lista);
        mList.setAdapter(palestrantesAdapter);
        // The click listener is attached only here, once data exists to be tapped.
        mList.setOnItemClickListener(clickItem());
        mCurrentList = mPalestrantes;
    }

    public AdapterView.OnItemClickListener clickItem() {
        return (new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Uses mCurrentList rather than mPalestrantes, so after filtering by "ana" a tap
                // on row 0 opens the first match, not the first speaker overall.
                Palestrante palestrante = mCurrentList.get(position);

                Intent intent = new Intent(getApplicationContext(),
                        DetalhePalestranteActivity.class);
                // The speaker object travels as an extra under the key "palestrante", which is
                // what the detail screen receives.
                intent.putExtra("palestrante", palestrante);
                startActivity(intent);
            }
        });
    }


}
