package com.telvazo.retailshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telvazo.retailshow.R;

/**
 * The home: the fair's sections (InfoFragment), its floor plan (PlantaFragment) and buttons to the
 * other screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The toolbar takes its title from the activity label; HomeTest expects "Retail Show".
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    /**
     * Public with a View parameter, as a click handler. Each tap method starts its screen with no
     * extras, which HomeTest checks.
     */
    public void tapPalestrantes(View view) {
        startActivity(new Intent(this, PalestrantesActivity.class));
    }

    public void tapExpositores(View view) {
        startActivity(new Intent(this, ExpositoresActivity.class));
    }

    public void tapPlanta(View view) {
        startActivity(new Intent(this, PlantaActivity.class));
    }

    /**
     * With no extras SiteActivity opens the registration page.
     */
    public void tapCredenciamento(View view) {
        startActivity(new Intent(this, SiteActivity.class));
    }
}
