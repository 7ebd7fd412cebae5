/*
 * Shows one event taken from the launching Intent's "evento" extra: its name, category,
 * subcategory, date and time, description, and a list of its speakers. onCreate binds the views,
 * reads the event and sets the toolbar title, then donwloadData fills the text fields and hands
 * the speaker list to parseResponse. parseResponse sets the adapter and a click listener, and
 * tapping a speaker opens DetalhePalestranteActivity for that speaker. tapAgenda opens the system
 * calendar's insert screen for the event.
 */
package com.telvazo.retailshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvazo.retailshow.R;
import com.telvazo.retailshow.adapters.PalestranteAdapter;
import com.telvazo.retailshow.models.Evento;
import com.telvazo.retailshow.models.Palestrante;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetalheEventoActivity extends AppCompatActivity {

    ListView mList;
    TextView mTxtNome, mTextCategoria, mTxtSubcategoria, mTxtData, mTxtDesc;
    Evento mEvento;
    List<Palestrante> mPalestrantes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhe_evento);


        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mList = (ListView) findViewById(R.id.listView);
        mTxtNome = (TextView) findViewById(R.id.txtTitle);
        mTextCategoria = (TextView) findViewById(R.id.txtCategory);
        mTxtSubcategoria = (TextView) findViewById(R.id.txtSubcategory);
        mTxtDesc = (TextView) findViewById(R.id.txtDesc);
        mTxtData = (TextView) findViewById(R.id.txtDate);

        // The launching Intent must carry a Serializable Evento under "evento"; if the Intent has
        // no extras, getExtras() returns null and this line throws.
        mEvento = (Evento) getIntent().getExtras().getSerializable("evento");



        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        ab.setTitle(mEvento.getNome());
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


    /**
     * Nothing is fetched here: every value comes from mEvento, which was read in onCreate, so the
     * views must already be bound.
     */
    public void donwloadData() {

        mTxtData.setText(mEvento.getData() + " " + mEvento.getHorario());
        mTxtDesc.setText(mEvento.getDescricao());
        mTxtSubcategoria.setText(mEvento.getSubcategoria());
        mTextCategoria.setText(mEvento.getCategoria());
        mTxtNome.setText(mEvento.getNome());

        parseResponse(mEvento.getPalestrante());


    }


    /**
     * Click handler that joins date and time and parses them with the pattern dd/MM/yyyy HH:mm. If
     * the text does not match, parse throws and the empty catch ends the handler without opening
     * anything.
     */
    public void tapAgenda(View view) {

        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            Date data = format.parse(mEvento.getData() + " " + mEvento.getHorario());


            Calendar inicio = Calendar.getInstance();
            inicio.setTime(data);


            Calendar fim = Calendar.getInstance();
            fim.setTime(data);

            // The end is the start plus one hour, so a 14:30 start gives a 15:30 end.
            fim.add(Calendar.HOUR, 1);

            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, inicio.getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fim.getTimeInMillis())
                    .putExtra(CalendarContract.Events.TITLE, mEvento.getNome())
                    .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
            startActivity(intent);

        } catch (Exception e) {

        }


    }


    /**
     * Keeps the list in mPalestrantes so the click listener can index it by the same positions the
     * adapter displays.
     */
    public void parseResponse(List<Palestrante> lista) {
        mPalestrantes = lista;

        PalestranteAdapter adapter = new PalestranteAdapter(this, lista);
        mList.setAdapter(adapter);

        mList.setOnItemClickListener(this.clickItem());


    }


    public AdapterView.OnItemClickListener clickItem() {

        return new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position maps straight into mPalestrantes because the adapter was built from
                // this same list.
                Palestrante palestrante = DetalheEventoActivity.this.mPalestrantes.get(position);

                Intent intent = new Intent(DetalheEventoActivity.this.getApplicationContext(), DetalhePalestranteActivity.class);
                // The speaker is passed as the "palestrante" extra, and DetalhePalestranteActivity
                // casts it back from Serializable.
                intent.putExtra("palestrante", palestrante);
                DetalheEventoActivity.this.startActivity(intent);
            }

        };
    }


}
