/*
 * Shows one exhibitor taken from the "expositor" extra: logo, street and stand, description, site
 * and e-mail. It also shows action buttons for phone, site, e-mail, notes, visit and favorite.
 * onCreate reads the exhibitor, sets the toolbar, binds the views in setupViews and fills them in
 * donwloadData. loadButtons recolors each label and icon pair; it runs after filling, again in
 * every onResume, and after each toggle. Visit and favorite taps flip the local flag, repaint, and
 * then send the exhibitor through AppProvider.
 */
package com.telvazo.retailshow.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telvazo.retailshow.R;
import com.telvazo.retailshow.api.AppProvider;
import com.telvazo.retailshow.api.ResponseHandler;
import com.telvazo.retailshow.models.Expositor;

import okhttp3.ResponseBody;

public class DetalheExpositorActivity extends AppCompatActivity {

    ImageView mImgPicture, mImgTelefone, mImgSite, mImgEmail, mImgNotas, mImgFavorito, mImgVisitado;
    TextView mTxtRua, mTextSite, mTextEmail, mTxtTelefone, mTextDesc, mTxtFavorito, mTxtVisitado, mTxtNotas;

    Expositor mExpositor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhe_expositor);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The launching Intent must carry a Serializable Expositor under "expositor", or this line
        // throws.
        mExpositor = (Expositor) getIntent().getExtras().getSerializable("expositor");

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        ab.setTitle(mExpositor.getNome());
        ab.setDisplayHomeAsUpEnabled(true);


        // setupViews must run before donwloadData, because donwloadData and loadButtons write to
        // the bound views.
        setupViews();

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
     * Repaints the buttons each time the screen comes back to the front, so isNotas(this) is read
     * again after returning from another screen. Any exception thrown while repainting is
     * swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {

            loadButtons();

        } catch (Exception e) {

        }

    }

    public void setupViews() {

        mImgPicture = (ImageView) findViewById(R.id.img);
        mImgTelefone = (ImageView) findViewById(R.id.imgPhone);
        mImgFavorito = (ImageView) findViewById(R.id.imgFavorito);
        mImgVisitado = (ImageView) findViewById(R.id.imgVisita);
        mImgNotas = (ImageView) findViewById(R.id.imgNotas);
        mImgSite = (ImageView) findViewById(R.id.imgSite);
        mImgEmail = (ImageView) findViewById(R.id.imgEmail);


        mTextDesc = (TextView) findViewById(R.id.txtDesc);
        mTxtRua = (TextView) findViewById(R.id.txtStand);
        mTxtTelefone = (TextView) findViewById(R.id.txtPhone);
        mTxtVisitado = (TextView) findViewById(R.id.txtVisita);
        mTxtFavorito = (TextView) findViewById(R.id.txtFavorito);
        mTxtNotas = (TextView) findViewById(R.id.txtNotas);
        mTextSite = (TextView) findViewById(R.id.txtSite);
        mTextEmail = (TextView) findViewById(R.id.txtEmail);

    }

    public void donwloadData() {

        // A null stand leaves just the street. Otherwise " - " plus the stand is appended, so
        // street "Rua A" with stand "12" shows "Rua A - 12".
        String stand = (mExpositor.getStand() == null) ? "" : " - " + mExpositor.getStand();

        mTxtRua.setText(mExpositor.getRua() + stand);
        mTextDesc.setText(mExpositor.getDesc());
        // A site or e-mail counts as present only when it is non-null and longer than one
        // character. An empty or one-character value shows "não informado".
        mTextSite.setText((mExpositor.getSite() != null && mExpositor.getSite().length() > 1) ? mExpositor.getSite() : "não informado");
        mTextEmail.setText((mExpositor.getEmail() != null && mExpositor.getEmail().length() > 1) ? mExpositor.getEmail() : "não informado");

        // Glide loads the logo asynchronously and shows the placeholder drawable if loading fails.
        Glide.with(this).load(mExpositor.getLogo()).error(R.drawable.planta_placeholder).into(mImgPicture);


        loadButtons();


    }


    /**
     * The third argument for phone, site and e-mail is true when the value is absent (null or
     * shorter than two characters), so those pairs take the highlight color when missing.
     * Favorite, visited and notes are highlighted when their flag is set.
     */
    public void loadButtons() {

        highLightLabel(mTxtTelefone, mImgTelefone, (mExpositor.getTelefone() != null && mExpositor.getTelefone().length() > 1) ? false : true);
        highLightLabel(mTextSite, mImgSite, (mExpositor.getSite() != null && mExpositor.getSite().length() > 1) ? false : true);
        highLightLabel(mTextEmail, mImgEmail, (mExpositor.getEmail() != null && mExpositor.getEmail().length() > 1) ? false : true);

        highLightLabel(mTxtFavorito, mImgFavorito, mExpositor.isFavorito());
        highLightLabel(mTxtVisitado, mImgVisitado, mExpositor.isVisitado());
        highLightLabel(mTxtNotas, mImgNotas, mExpositor.isNotas(this));


    }

    /**
     * Tints the label text and the icon with the same color: colorPrimary when highlight is true,
     * DarkGray otherwise.
     */
    public void highLightLabel(TextView text, ImageView icone, boolean highlight) {


        int color = (highlight) ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.DarkGray);
        text.setTextColor(color);

        icone.setColorFilter((highlight) ? ContextCompat.getColor(this, R.color.colorPrimary) : ContextCompat.getColor(this, R.color.DarkGray));

    }


    public void tapEmail(View view) {

        boolean naoInformado = (mExpositor.getEmail() != null && mExpositor.getEmail().length() > 1) ? false : true;

        if (!naoInformado) {
            Intent i = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to e-mail apps; only the recipient field
            // is prefilled.
            i.setType("message/rfc822");

            i.putExtra(Intent.EXTRA_EMAIL, new String[]{mExpositor.getEmail()});
            startActivity(Intent.createChooser(i, "Enviar E-mail"));
        } else {

            Toast.makeText(this, "E-mail não informado", Toast.LENGTH_LONG).show();


        }


    }

    public void tapPhone(View view) {

        boolean naoInformado = (mExpositor.getTelefone() != null && mExpositor.getTelefone().length() > 1) ? false : true;

        if (!naoInformado) {


            Intent intent = new Intent(Intent.ACTION_CALL);
            // Removes '-', '(' and ')' but keeps spaces, so "(11) 2222-3333" becomes "11
            // 22223333".
            intent.setData(Uri.parse("tel:" + mExpositor.getTelefone().replace("-", "").replace("(", "").replace(")", "")));


            // If CALL_PHONE is not yet granted, this tap only requests it (request code 200). The
            // call starts only on a later tap, once the permission is held.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 200);
            } else {
                startActivity(intent);
            }


        } else {

            Toast.makeText(this, "Telefone não informado", Toast.LENGTH_LONG).show();


        }


    }

    public void tapSite(View view) {

        boolean naoInformado = (mExpositor.getSite() != null && mExpositor.getSite().length() > 1) ? false : true;

        if (!naoInformado) {

            // Opens the site inside SiteActivity, passing the exhibitor's name and URL as the
            // "nome" and "url" extras.
            Intent site = new Intent(getBaseContext(), SiteActivity.class);
            site.putExtra("nome", mExpositor.getNome());
            site.putExtra("url", mExpositor.getSite());
            startActivity(site);


        } else {

            Toast.makeText(this, "Site não informado", Toast.LENGTH_LONG).show();


        }


    }


    /**
     * Opens NotasActivity with the exhibitor whether or not notes exist; onResume repaints the
     * notes button on return.
     */
    public void tapNotas(View view) {

        Intent notas = new Intent(getApplicationContext(), NotasActivity.class);
        notas.putExtra("expositor", mExpositor);
        startActivity(notas);


    }


    /**
     * The flag flips and the buttons repaint before the request is sent. Both callbacks are empty,
     * so the local flag stays flipped whatever the server answers.
     */
    public void tapVisita(View view) {

        mExpositor.setVisitado(!mExpositor.isVisitado());

        loadButtons();

        // A new AppProvider is made per tap, and the request carries the whole exhibitor with its
        // updated flag.
        AppProvider provider = new AppProvider(this);


        provider.visitarRequest(mExpositor, new ResponseHandler.OnResponse<ResponseBody>() {
            @Override
            public void onResponseSuccess(ResponseBody responseBody)  {



            }

            @Override
            public void onFailure(String error, int code) {


            }
        });


    }

    /**
     * Same sequence as tapVisita, applied to the favorite flag and sent through favoritarRequest.
     */
    public void tapFavorito(View view) {

        mExpositor.setFavorito(!mExpositor.isFavorito());

        loadButtons();

        AppProvider provider = new AppProvider(this);


        provider.favoritarRequest(mExpositor, new ResponseHandler.OnResponse<ResponseBody>() {
            @Override
            public void onResponseSuccess(ResponseBody responseBody)  {



            }

            @Override
            public void onFailure(String error, int code) {


            }
        });


    }








}
