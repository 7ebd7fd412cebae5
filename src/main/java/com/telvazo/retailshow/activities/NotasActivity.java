/*
 * Edits one exhibitor's note. The exhibitor comes from the intent, the box is filled from
 * Expositor.getNotas, and tapSalvar writes the text back under the exhibitor's id in the NOTAS
 * preferences, the same place getNotas reads, and then closes the screen. Going up closes the
 * screen without saving.
 */
package com.telvazo.retailshow.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.telvazo.retailshow.R;
import com.telvazo.retailshow.models.Expositor;

/**
 * Edits the note of the exhibitor passed in the "expositor" extra; the note stays on the device.
 */
public class NotasActivity extends AppCompatActivity {

    EditText mTxtNotas;
    Expositor mExpositor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notas);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mTxtNotas = (EditText) findViewById(R.id.txtNotas);
        // The starting intent must carry the "expositor" extra, because both the title and the
        // note text depend on it.
        mExpositor = (Expositor) getIntent().getExtras().getSerializable("expositor");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(mExpositor.getNome());
        actionBar.setDisplayHomeAsUpEnabled(true);
        mTxtNotas.setText(mExpositor.getNotas(this));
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

    public void tapSalvar(View view) {
        // Saving an empty box stores "" under the id, and isNotas reads that as no note. apply()
        // writes to disk in the background, but later reads in this process see the new value at
        // once.
        getSharedPreferences(Expositor.NOTAS, Context.MODE_PRIVATE).edit()
                .putString(mExpositor.getId(), mTxtNotas.getText().toString()).apply();
        finish();
    }
}
