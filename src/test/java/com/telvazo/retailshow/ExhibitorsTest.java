/*
 * Goes through the exhibitor screens as a user would, using data from the fair API set up in
 * AppTest. It opens the list, then a detail screen, marks the exhibitor as favourite and visited,
 * and saves and then clears a note in NotasActivity. It checks that these changes show on the
 * detail screen after a resume and on the list after a refetch. A second test builds detail
 * screens straight from Gson-parsed exhibitors to check how each contact acts when present and
 * when missing.
 */
package com.telvazo.retailshow;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvazo.retailshow.activities.DetalheExpositorActivity;
import com.telvazo.retailshow.activities.ExpositoresActivity;
import com.telvazo.retailshow.activities.NotasActivity;
import com.telvazo.retailshow.activities.SiteActivity;
import com.telvazo.retailshow.models.Expositor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exhibitors, their contacts, favourites, visits and notes. */
public class ExhibitorsTest extends AppTest {

    /**
     * Clicks the view that holds the label, not the label itself.
     */
    static void tap(android.app.Activity activity, int label) {
        ((View) activity.findViewById(label).getParent()).performClick();
    }

    /**
     * The label's current colour is how these tests tell whether its state is set: the primary
     * colour marks it as set.
     */
    static int color(android.app.Activity activity, int label) {
        return ((TextView) activity.findViewById(label)).getCurrentTextColor();
    }

    /**
     * Builds row 0 fresh from the current adapter, with no recycled view, so the row shows the
     * adapter's latest data.
     */
    static boolean shown(ListView list, int icon) {
        return list.getAdapter().getView(0, null, list).findViewById(icon).getVisibility() == View.VISIBLE;
    }

    @Test
    public void favouriteVisitAndNoteShowOnReturn() throws Exception {
        ActivityController<ExpositoresActivity> lista = Robolectric.buildActivity(ExpositoresActivity.class).setup();
        ListView list = (ListView) lista.get().findViewById(R.id.listView);
        // The list comes from the fair API in the background, so the test waits until onResume's
        // fetch has set an adapter.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertFalse(shown(list, R.id.imgFavoritos) || shown(list, R.id.imgVisita) || shown(list, R.id.imgNotas));
        TextView subtitle = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtSubtitle);
        // The row subtitle joins rua and stand with " - ".
        assertEquals("Rua A - 12", subtitle.getText().toString());

        // Passing a null view still calls the listener set by clickItem, which starts the detail
        // screen for row 0.
        list.performItemClick(null, 0, 0);
        ActivityController<DetalheExpositorActivity> detalhe = next(lista.get(), DetalheExpositorActivity.class);
        DetalheExpositorActivity detail = detalhe.get();
        int primary = detail.getColor(R.color.colorPrimary);
        tap(detail, R.id.txtFavorito);
        tap(detail, R.id.txtVisita);
        assertEquals(primary, color(detail, R.id.txtFavorito));
        assertEquals(primary, color(detail, R.id.txtVisita));
        assertTrue(primary != color(detail, R.id.txtNotas));

        tap(detail, R.id.txtNotas);
        NotasActivity notas = next(detail, NotasActivity.class).get();
        ((EditText) notas.findViewById(R.id.txtNotas)).setText("Levar catálogo");
        notas.tapSalvar(null);
        assertTrue(notas.isFinishing());
        // Pausing and resuming the detail screen is what the test relies on to make the note label
        // turn primary after the save.
        detalhe.pause().resume();
        assertEquals(primary, color(detail, R.id.txtNotas));

        // Each pass pauses and resumes the list, which starts a new fetch. The loop repeats until
        // a fetch reflects the favourite, visit and note changes.
        waitFor(() -> {
            lista.pause().resume();
            return shown(list, R.id.imgFavoritos) && shown(list, R.id.imgVisita) && shown(list, R.id.imgNotas);
        });

        // Opening the note again must show the saved text, read back from the preferences.
        tap(detail, R.id.txtNotas);
        notas = next(detail, NotasActivity.class).get();
        assertEquals("Levar catálogo", ((EditText) notas.findViewById(R.id.txtNotas)).getText().toString());
        ((EditText) notas.findViewById(R.id.txtNotas)).setText("");
        notas.tapSalvar(null);
        // After an empty save, "" is stored under the id. isNotas reads the preferences, not the
        // list item, so the old list object already reports no note.
        assertFalse(((Expositor) list.getAdapter().getItem(0)).isNotas(notas));
    }

    @Test
    public void contactsActOrToastWhenMissing() {
        // Parsing with Gson builds an exhibitor with no network call. Keys left out, such as
        // email, stay null, and site is set to an empty string.
        Expositor beta = new Gson().fromJson("{id:'11',nome:'Beta',rua:'Rua B',site:'',telefone:'(21) 9876-5432'}",
                Expositor.class);
        DetalheExpositorActivity detail = Robolectric.buildActivity(DetalheExpositorActivity.class,
                new Intent().putExtra("expositor", beta)).setup().get();
        assertEquals("Rua B", ((TextView) detail.findViewById(R.id.txtStand)).getText().toString());
        // The missing email shows a fixed text. The colours expected are primary for that missing
        // email and DarkGray for the phone that is present.
        assertEquals("não informado", ((TextView) detail.findViewById(R.id.txtEmail)).getText().toString());
        assertEquals(detail.getColor(R.color.colorPrimary), color(detail, R.id.txtEmail));
        assertEquals(detail.getColor(R.color.DarkGray), color(detail, R.id.txtPhone));

        tap(detail, R.id.txtEmail);
        assertEquals("E-mail não informado", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.txtSite);
        assertEquals("Site não informado", ShadowToast.getTextOfLatestToast());

        // Without the CALL_PHONE permission, a tap asks for it and starts no call. Once it is
        // granted, "(21) 9876-5432" is dialled as "tel:21 98765432".
        tap(detail, R.id.txtPhone);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(detail).getNextStartedActivity().getAction()));
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(detail, R.id.txtPhone);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:21 98765432", call.getDataString());

        Expositor alfa = new Gson().fromJson("{id:'10',nome:'Alfa',rua:'Rua A',stand:'12',site:'http://alfa.example/',"
                + "email:'contato@alfa.example'}", Expositor.class);
        detail = Robolectric.buildActivity(DetalheExpositorActivity.class,
                new Intent().putExtra("expositor", alfa)).setup().get();
        // With a stand present, the line reads "Rua A - 12", matching the list subtitle.
        assertEquals("Rua A - 12", ((TextView) detail.findViewById(R.id.txtStand)).getText().toString());
        tap(detail, R.id.txtPhone);
        assertEquals("Telefone não informado", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.txtEmail);
        // The email tap opens a chooser, and the mail intent itself is the chooser's EXTRA_INTENT.
        Intent email = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contato@alfa.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("message/rfc822", email.getType());
        tap(detail, R.id.txtSite);
        // A site that is present opens SiteActivity with the address in the "url" extra.
        assertEquals("http://alfa.example/", next(detail, SiteActivity.class).get().getIntent().getStringExtra("url"));
    }
}
