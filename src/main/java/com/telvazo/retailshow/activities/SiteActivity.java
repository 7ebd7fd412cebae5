/*
 * Shows a web page inside the app under a toolbar title. onCreate reads the title and the address
 * from the launching intent's extras, falling back to fixed registration defaults, and then
 * donwloadData loads the address into a WebView. The WebViewClient keeps link navigation inside
 * that same WebView and hides the progress bar once a page finishes loading or fails.
 */
package com.telvazo.retailshow.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telvazo.retailshow.R;

public class SiteActivity extends AppCompatActivity {

    WebView mWebview;
    ProgressBar mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site);
       String pagina = "Credenciamento";
        String endereco = "http://registration.example/visitantes/index.php?id_edicao=1";
        // getExtras() returns null when the intent carries no extras; the catch then restores both
        // defaults so the screen still opens.
        try {
            pagina = getIntent().getExtras().getString("nome");

            // A missing or empty "nome" extra falls back to the default title, independently of
            // the "url" extra below.
            if (pagina == null || pagina.length() <= 0) {
                pagina = "Credenciamento";
            }

            endereco = getIntent().getExtras().getString("url");

            if (endereco == null || endereco.length() <= 0) {
                endereco = "http://registration.example/visitantes/index.php?id_edicao=1";
            }
        } catch (Exception e) {
            pagina = "Credenciamento";
            endereco = "http://registration.example/visitantes/index.php?id_edicao=1";
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mWebview = (WebView) findViewById(R.id.webviewSite);
        mProgressDialog = (ProgressBar) findViewById(R.id.progressBar);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(pagina);
        actionBar.setDisplayHomeAsUpEnabled(true);
        donwloadData(endereco);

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

    public void donwloadData(String endereco) {

        mWebview.loadUrl(endereco);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.setPadding(0,0,0,0);
        // Lets the loaded pages run their scripts inside the view.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(mWebview, url);
                //aguarda pagina carregar para parar de animar o loading
                mProgressDialog.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error description is shown in a short toast, and the spinner is stopped as
                // on success.
                Toast.makeText(getApplicationContext(), "Erro: " + description, Toast.LENGTH_SHORT).show();
                //parando animacao do loading na falha de carregamento da pagina
                mProgressDialog.setVisibility(View.INVISIBLE);
            }
        });
    }

}
