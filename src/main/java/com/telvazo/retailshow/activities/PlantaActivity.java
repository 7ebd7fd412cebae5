/*
 * Shows the event floor plan as a single image. onCreate starts a request for the plan list. On
 * success, parseResponse loads the first entry's image into the ImageView with Glide, which falls
 * back to a bundled drawable when the image cannot be loaded.
 */
package com.telvazo.retailshow.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvazo.retailshow.R;
import com.telvazo.retailshow.api.AppProvider;
import com.telvazo.retailshow.api.ResponseHandler;
import com.telvazo.retailshow.models.Planta;

import java.util.List;

public class PlantaActivity extends AppCompatActivity {

    ImageView mImagePlanta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planta);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mImagePlanta = (ImageView) findViewById(R.id.imagePlanta);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Planta da Feira");
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Called after mImagePlanta is looked up, because parseResponse writes into that view.
        donwloadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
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

    public void donwloadData() {
        AppProvider appProvider = new AppProvider(this);
        appProvider.plantaRequest(new ResponseHandler.OnResponse<List<Planta>>() {
            @Override
            public void onResponseSuccess(List<Planta> response) {
                PlantaActivity.this.parseResponse(response);
            }

            // A failed request leaves the image view as the layout defines it.
            @Override
            public void onFailure(String msg, int code) {
            }
        });
    }

    public void parseResponse(List<Planta> lista) {
        // Only the first plan is used. An empty list leaves the view untouched and keeps get(0)
        // from throwing.
        if (lista.size() > 0) {
            Glide.with(this)
                    .load(lista.get(0).getImagem())
                    .error(R.drawable.map_planta)
                    .into(mImagePlanta);
        }
    }

}
