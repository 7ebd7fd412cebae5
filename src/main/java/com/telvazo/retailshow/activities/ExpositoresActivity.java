/*
 * Shows the exhibitor list. Each onResume fetches the list through AppProvider, and on success
 * parseResponse stores it in mExpositores and sets a new ExpositorAdapter on the ListView. Tapping
 * a row sends that row's Expositor to DetalheExpositorActivity in the "expositor" extra. A failed
 * fetch only hides the progress bar, so any adapter set by an earlier fetch stays in place.
 */
package com.telvazo.retailshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telvazo.retailshow.R;
import com.telvazo.retailshow.adapters.ExpositorAdapter;
import com.telvazo.retailshow.api.AppProvider;
import com.telvazo.retailshow.api.ResponseHandler;
import com.telvazo.retailshow.models.Expositor;

import java.util.List;

/**
 * Lists the exhibitors with this device's favourites, visits and notes; the list is fetched again
 * on every return, so changes made in DetalheExpositorActivity show.
 */
public class ExpositoresActivity extends AppCompatActivity {

    ListView mList;
    ProgressBar mProgressDialog;

    /**
     * Kept so the click listener can find the tapped item by position. It is replaced together
     * with the adapter on each successful fetch, so positions always refer to the list that is on
     * screen.
     */
    List<Expositor> mExpositores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expositores);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mList = (ListView) findViewById(R.id.listView);
        mProgressDialog = (ProgressBar) findViewById(R.id.progressBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Expositores");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on first start, because onResume follows onCreate; onCreate itself starts
        // no fetch.
        donwloadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void donwloadData() {
        AppProvider appProvider = new AppProvider(this);
        appProvider.expositoresRequest(new ResponseHandler.OnResponse<List<Expositor>>() {

            @Override
            public void onResponseSuccess(List<Expositor> response) {
                parseResponse(response);
                // The bar is hidden on success and on failure alike, so a failed request does not
                // leave the spinner running.
                mProgressDialog.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(String msg, int code) {
                mProgressDialog.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void parseResponse(List<Expositor> lista) {
        mExpositores = lista;
        // Each fetch builds a new adapter instead of updating the old one, so every row is rebuilt
        // from the list just returned.
        mList.setAdapter(new ExpositorAdapter(this, lista));
        mList.setOnItemClickListener(clickItem());
    }

    public AdapterView.OnItemClickListener clickItem() {
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detalhe = new Intent(getApplicationContext(), DetalheExpositorActivity.class);
                // The position indexes mExpositores, the same list given to the adapter, so the
                // row and the item sent always match; putExtra accepts the object because
                // Expositor is Serializable.
                detalhe.putExtra("expositor", mExpositores.get(position));
                startActivity(detalhe);
            }
        };
    }
}
