/*
 * Starts the home, the floor plan and the web page screens under Robolectric and checks what each
 * one shows and starts. Home must have Parse initialised, be the launcher activity, contain both
 * fragments, and have four buttons that start their screens without extras. The section rows must
 * show their drawables and open pages. The floor plan must load on both screens, and SiteActivity
 * must fall back to registration and hide its progress bar when a page finishes or fails.
 */
package com.telvazo.retailshow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toolbar;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.parse.ParseInstallation;
import com.telvazo.retailshow.activities.ExpositoresActivity;
import com.telvazo.retailshow.activities.MainActivity;
import com.telvazo.retailshow.activities.PalestrantesActivity;
import com.telvazo.retailshow.activities.PlantaActivity;
import com.telvazo.retailshow.activities.SiteActivity;
import com.telvazo.retailshow.fragments.InfoFragment;
import com.telvazo.retailshow.fragments.PlantaFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, its sections, the web page and the floor plan. */
public class HomeTest extends AppTest {

    @Test
    public void launcherOpensHomeWithFragmentsAndButtons() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Parse must already be initialised when the home starts, so an installation id exists.
        assertNotNull(ParseInstallation.getCurrentInstallation().getInstallationId());
        Intent launcher = home.getPackageManager().getLaunchIntentForPackage(home.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        assertEquals("Retail Show", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        assertTrue(home.getFragmentManager().findFragmentById(R.id.fragmentInfo) instanceof InfoFragment);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.fragmentPlanta) instanceof PlantaFragment);

        // Pairs each button's text with the activity it must start. Having no extras is what makes
        // SiteActivity open the registration page.
        Object[][] buttons = {{"Palestrantes", PalestrantesActivity.class}, {"Expositores", ExpositoresActivity.class},
                {"Planta", PlantaActivity.class}, {"Credenciamento", SiteActivity.class}};
        for (Object[] button : buttons) {
            ArrayList<View> found = new ArrayList<>();
            // The buttons are found by their visible text, so renaming a label breaks this lookup.
            home.getWindow().getDecorView().findViewsWithText(found, (String) button[0], View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            assertNull(started.getExtras());
        }
    }

    @Test
    public void sectionRowsOpenTheirPages() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) home.getFragmentManager().findFragmentById(R.id.fragmentInfo).getView().findViewById(R.id.listView);

        // Row 2 must show the forum drawable, which HomeAdapter resolves by name.
        assertEquals(6, list.getAdapter().getCount());
        ImageView row = (ImageView) list.getAdapter().getView(2, null, list);
        assertEquals(R.drawable.forum, shadowOf(row.getDrawable()).getCreatedFromResId());

        // A null entry means either that no activity started or that it had no url extra, as
        // expected for rows 0 and 5.
        String[] urls = {null, "http://www.feira-info.example/omniera.html", "http://www.feira-info.example/mega.html",
                "http://www.feira-info.example/salas.html", "http://www.feira-info.example/expo.html", null};
        for (int position = 0; position < 6; position++) {
            list.performItemClick(null, position, position);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(urls[position], started == null ? null : started.getStringExtra("url"));
        }
    }

    @Test
    public void planLoadsOnHomeAndInPlanScreen() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ImageView homePlan = (ImageView) home.getFragmentManager().findFragmentById(R.id.fragmentPlanta).getView()
                .findViewById(R.id.imagePlanta);
        // Glide sets a GlideBitmapDrawable only once the picture has loaded, so waiting for that
        // type waits for the real plan image.
        waitFor(() -> homePlan.getDrawable() instanceof GlideBitmapDrawable);

        Activity planta = Robolectric.buildActivity(PlantaActivity.class).setup().get();
        final ImageView plan = (ImageView) planta.findViewById(R.id.imagePlanta);
        assertEquals("Planta da Feira", ((Toolbar) planta.findViewById(R.id.toolbar)).getTitle());
        waitFor(() -> plan.getDrawable() instanceof GlideBitmapDrawable);
        // Going up must finish the plan screen.
        shadowOf(planta).clickMenuItem(android.R.id.home);
        assertTrue(planta.isFinishing());
    }

    @Test
    public void siteShowsExtrasOrRegistrationAndHidesProgress() {
        Activity site = Robolectric.buildActivity(SiteActivity.class,
                new Intent().putExtra("nome", "EXPO").putExtra("url", "http://expo.example/")).setup().get();
        WebView web = (WebView) site.findViewById(R.id.webviewSite);
        assertEquals("EXPO", ((Toolbar) site.findViewById(R.id.toolbar)).getTitle());
        assertEquals("http://expo.example/", shadowOf(web).getLastLoadedUrl());
        // Finishing a page must hide the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://expo.example/");
        assertEquals(View.INVISIBLE, site.findViewById(R.id.progressBar).getVisibility());

        String registration = "http://registration.example/visitantes/index.php?id_edicao=1";
        // Both a missing extra and an empty one must fall back to the registration title and page.
        Intent[] defaults = {new Intent(), new Intent().putExtra("nome", "").putExtra("url", "")};
        for (Intent intent : defaults) {
            site = Robolectric.buildActivity(SiteActivity.class, intent).setup().get();
            web = (WebView) site.findViewById(R.id.webviewSite);
            assertEquals("Credenciamento", ((Toolbar) site.findViewById(R.id.toolbar)).getTitle());
            assertEquals(registration, shadowOf(web).getLastLoadedUrl());
        }
        // A load error must show "Erro: " followed by the description, and must also hide the
        // progress bar.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "sem rede", registration);
        assertEquals("Erro: sem rede", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, site.findViewById(R.id.progressBar).getVisibility());
    }
}
