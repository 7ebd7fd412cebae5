/*
 * Drives three screens under Robolectric: the speaker list, a speaker's detail and an event's
 * detail. It checks what each screen shows and which intent a tap starts. The two list tests read
 * speakers from the api inherited from AppTest, and one stops the api first to see a failed load.
 * The two detail tests build their Palestrante or Evento from JSON with Gson and pass it in the
 * launching intent under "palestrante" or "evento". The list test checks that the list screen
 * passes a speaker on under that same key.
 */
package com.telvazo.retailshow;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.gson.Gson;
import com.telvazo.retailshow.activities.DetalheEventoActivity;
import com.telvazo.retailshow.activities.DetalhePalestranteActivity;
import com.telvazo.retailshow.activities.PalestrantesActivity;
import com.telvazo.retailshow.models.Evento;
import com.telvazo.retailshow.models.Palestrante;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The speakers, a speaker's events and an event. */
public class SpeakersTest extends AppTest {

    /**
     * Appends each adapter row's speaker name and a ';' in adapter order, so both order and
     * contents are compared as one string; an empty adapter gives "".
     */
    static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((Palestrante) list.getAdapter().getItem(i)).getNome()).append(';');
        }
        return names.toString();
    }

    @Test
    public void listSearchesAndOpensSpeaker() throws Exception {
        PalestrantesActivity activity = Robolectric.buildActivity(PalestrantesActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // The list is read only after this condition holds, that is, once the progress bar has
        // turned INVISIBLE, which the test takes as the load having ended.
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.INVISIBLE);
        // The unfiltered list keeps the served order, which is not sorted: lowercase "bruno Alves"
        // sits between Carla and Mariana.
        assertEquals("Carla Mendes;bruno Alves;Mariana Costa;Ana Lima;", names(list));

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).expandActionView();
        ((TextView) activity.findViewById(R.id.search_src_text)).setText("AN");
        // Filtering ignores case and sorts the matches: "AN" matches "Ana" and "Mariana" but
        // neither "Carla Mendes" nor "bruno Alves".
        assertEquals("Ana Lima;Mariana Costa;", names(list));

        // Position 1 counts within the filtered rows, so it is Mariana Costa and not the second
        // speaker as served.
        list.performItemClick(null, 1, 1);
        // The shadow records the intent the click started and does not launch the activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Mariana Costa", ((Palestrante) started.getSerializableExtra("palestrante")).getNome());

        ((TextView) activity.findViewById(R.id.search_src_text)).setText("r");
        // Sorting here also ignores case: "bruno" comes before "Carla", although 'b' sorts after
        // 'C' in a plain string compare.
        assertEquals("bruno Alves;Carla Mendes;Mariana Costa;", names(list));
        activity.findViewById(R.id.search_close_btn).performClick();
        // Closing the search brings back the full list in the served order.
        assertEquals("Carla Mendes;bruno Alves;Mariana Costa;Ana Lima;", names(list));
    }

    @Test
    public void failedListHidesProgress() throws Exception {
        // The api is stopped before the activity is built, so its request fails; the test still
        // expects the progress bar to hide and a search to leave zero rows.
        api.stop();
        PalestrantesActivity activity = Robolectric.buildActivity(PalestrantesActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.INVISIBLE);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).expandActionView();
        ((TextView) activity.findViewById(R.id.search_src_text)).setText("an");
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getCount());
    }

    @Test
    public void speakerShowsHisEventsAndOpensOne() throws Exception {
        // Gson reads the single-quoted, unquoted-key JSON leniently; only id, nome and cargo are
        // set, so the other fields keep their defaults.
        Palestrante carla = new Gson().fromJson("{id:'1',nome:'Carla Mendes',cargo:'Diretora'}", Palestrante.class);
        DetalhePalestranteActivity activity = Robolectric.buildActivity(DetalhePalestranteActivity.class,
                new Intent().putExtra("palestrante", carla)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // The subtitle comes straight from the intent's speaker, so it is checked before any wait
        // for the network.
        assertEquals("Diretora", ((TextView) activity.findViewById(R.id.txtSubtitle)).getText().toString());
        // The events adapter is only set once the events for this speaker have arrived, so it is
        // null until then.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 1, 1);
        DetalheEventoActivity evento = next(activity, DetalheEventoActivity.class).get();
        assertEquals("Mercado e Consumo", ((TextView) evento.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void eventShowsFieldsAddsToCalendarAndOpensSpeaker() throws Exception {
        Evento evento = new Gson().fromJson("{nome:'Abertura',categoria:'Fórum',subcategoria:'Plenária',"
                + "data:'15/03/2027',horario:'09:00',descricao:'Boas-vindas',palestrante:[{id:'2',nome:'bruno Alves'}]}",
                Evento.class);
        DetalheEventoActivity activity = Robolectric.buildActivity(DetalheEventoActivity.class,
                new Intent().putExtra("evento", evento)).setup().get();
        // The date and time are shown joined by one space.
        assertEquals("15/03/2027 09:00", ((TextView) activity.findViewById(R.id.txtDate)).getText().toString());
        assertEquals("Plenária", ((TextView) activity.findViewById(R.id.txtSubcategory)).getText().toString());

        activity.findViewById(R.id.btnAgenda).performClick();
        Intent agenda = shadowOf(activity).getNextStartedActivity();
        // The expected start is parsed with the same pattern in the default time zone.
        long begin = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("15/03/2027 09:00").getTime();
        assertEquals(Intent.ACTION_INSERT, agenda.getAction());
        assertEquals(begin, agenda.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // The end time is one hour later: 60 × 60 × 1000 = 3600000 ms.
        assertEquals(begin + 3600000, agenda.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Abertura", agenda.getStringExtra(CalendarContract.Events.TITLE));
        // The default is -1, not 0, so a missing extra cannot pass for AVAILABILITY_BUSY.
        assertEquals(CalendarContract.Events.AVAILABILITY_BUSY, agenda.getIntExtra(CalendarContract.Events.AVAILABILITY, -1));

        ((ListView) activity.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        DetalhePalestranteActivity palestrante = next(activity, DetalhePalestranteActivity.class).get();
        assertEquals("bruno Alves", ((TextView) palestrante.findViewById(R.id.txtTitle)).getText().toString());
    }
}
