/*
 * Shows one speaker taken from the "palestrante" extra: name, role, photo, and the events that
 * speaker takes part in. onCreate binds the views, sets the toolbar title and calls donwloadData.
 * donwloadData fills the header at once and asks AppProvider for the speaker's events by id. On
 * success the list goes to parseResponse, which binds an EventoAdapter and a click listener; on
 * success or failure the progress bar is hidden. Tapping an event opens DetalheEventoActivity, so
 * the two detail screens can open each other.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvazo.retailshow.R;
import com.telvazo.retailshow.adapters.EventoAdapter;
import com.telvazo.retailshow.api.AppProvider;
import com.telvazo.retailshow.api.ResponseHandler;
import com.telvazo.retailshow.models.Evento;
import com.telvazo.retailshow.models.Palestrante;

import java.util.List;

public class DetalhePalestranteActivity extends AppCompatActivity {

    ListView mList;
    ImageView mImgPicture;
    TextView mTxtNome, mTxtCargo;
    ProgressBar mProgressDialog;
    Palestrante mPalestrante;
    List<Evento> mEventos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhe_palestrante);


        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mList = (ListView) findViewById(R.id.listView);
        mImgPicture = (ImageView) findViewById(R.id.img);
        mTxtNome = (TextView) findViewById(R.id.txtTitle);
        mTxtCargo = (TextView) findViewById(R.id.txtSubtitle);

        mProgressDialog = (ProgressBar) findViewById(R.id.progressBar);

        // The launching Intent must carry a Serializable Palestrante under "palestrante", or this
        // line throws.
        mPalestrante = (Palestrante) getIntent().getExtras().getSerializable("palestrante");


        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        ab.setTitle(mPalestrante.getNome());
        ab.setDisplayHomeAsUpEnabled(true);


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

        mTxtNome.setText(mPalestrante.getNome());
        mTxtCargo.setText(mPalestrante.getCargo());

        Glide.with(this).load(mPalestrante.getImagem())
                .error(R.drawable.planta_placeholder)
                .into(mImgPicture);


        // The header fields are already set before this request, so they show while the progress
        // bar is still visible.
        AppProvider provider = new AppProvider(this);

        provider.eventosPalestranteRequest(mPalestrante.getId(), new ResponseHandler.OnResponse<List<Evento>>() {

            @Override
            public void onResponseSuccess(List<Evento> response) {


                // The list is bound before the progress bar is hidden. On failure the ListView
                // keeps no adapter and stays empty.
                parseResponse(response);
                mProgressDialog.setVisibility(View.INVISIBLE);


            }

            @Override
            public void onFailure(String error, int code) {


                mProgressDialog.setVisibility(View.INVISIBLE);


            }
        });


    }


    /**
     * Stores the list so the click listener indexes the same items the adapter displays.
     */
    public void parseResponse(List<Evento> lista) {
        mEventos = lista;

        EventoAdapter adapter = new EventoAdapter(this, lista);
        mList.setAdapter(adapter);

        mList.setOnItemClickListener(this.clickItem());


    }


    public AdapterView.OnItemClickListener clickItem() {

        return new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The index is valid because the listener is attached in the same parseResponse
                // call that set mEventos and built the adapter from it.
                Evento evento = DetalhePalestranteActivity.this.mEventos.get(position);

                Intent intent = new Intent(DetalhePalestranteActivity.this.getApplicationContext(), DetalheEventoActivity.class);
                // The event is passed as the "evento" extra, which DetalheEventoActivity casts
                // back to Evento.
                intent.putExtra("evento", evento);
                DetalhePalestranteActivity.this.startActivity(intent);
            }

        };
    }


}
