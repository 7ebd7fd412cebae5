/*
 * Runs Home through JUnitCore from a plain main, so the start command is one class with no test
 * runner. It prints the stack trace of each failure and turns the result into the exit code.
 * Home's one test reuses AppTest's api and waitFor. Every screen it reads is a fresh Robolectric
 * build, and the list screens are read only once their adapters are set.
 */
package com.telvazo.retailshow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.telvazo.retailshow.activities.ExpositoresActivity;
import com.telvazo.retailshow.activities.MainActivity;
import com.telvazo.retailshow.activities.PalestrantesActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): serves the stand-in fair API on a loopback port, points the app at
 * it, opens the launcher under Robolectric and prints what the home shows, then what its first two
 * buttons open.
 */
public class Start {

    public static void main(String[] args) {
        // This runs each @Test in Home, here just home(), whose println calls make up the
        // command's output.
        Result result = JUnitCore.runClasses(Home.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The command exits with 1 on any failure or error and with 0 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Home is public and static because JUnit needs a class it can build with no enclosing
     * instance.
     */
    public static class Home extends AppTest {

        /**
         * Walks the view tree depth first in child order. It appends " [text]" for each Button and
         * does not look inside one; views that are neither a Button nor a ViewGroup are skipped.
         */
        static void buttons(View view, StringBuilder out) {
            if (view instanceof Button) {
                out.append(" [").append(((Button) view).getText()).append("]");
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    buttons(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }

        /** The titles of the rows of the activity's list, once it has arrived from the API. */
        static String titles(Activity activity) throws Exception {
            ListView list = (ListView) activity.findViewById(R.id.listView);
            waitFor(() -> list.getAdapter() != null);
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row is built by the adapter with no recycled view, so titles come out even
                // for rows the ListView has not laid out.
                View row = list.getAdapter().getView(i, null, list);
                // Only the first title gets a leading space; each later title gets ", ", giving "
                // A, B".
                out.append(i == 0 ? " " : ", ").append(((TextView) row.findViewById(R.id.txtTitle)).getText());
            }
            return out.toString();
        }

        @Test
        public void home() throws Exception {
            Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println("API: " + api.getUrl());
            System.out.println("== " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
            StringBuilder out = new StringBuilder("Botões:");
            buttons(home.findViewById(android.R.id.content), out);
            System.out.println(out);

            // The sections list lives inside the view of the fragment in fragmentInfo, not
            // directly in the activity.
            ListView secoes = (ListView) home.getFragmentManager().findFragmentById(R.id.fragmentInfo).getView()
                    .findViewById(R.id.listView);
            out = new StringBuilder("Seções:");
            for (int i = 0; i < secoes.getAdapter().getCount(); i++) {
                // Each section row is itself an ImageView.
                ImageView row = (ImageView) secoes.getAdapter().getView(i, null, secoes);
                // The shadow keeps the resource id the drawable was loaded from, and the entry
                // name turns it into the resource's name.
                out.append(' ').append(home.getResources().getResourceEntryName(shadowOf(row.getDrawable()).getCreatedFromResId()));
            }
            System.out.println(out);

            ImageView planta = (ImageView) home.getFragmentManager().findFragmentById(R.id.fragmentPlanta).getView()
                    .findViewById(R.id.imagePlanta);
            // The floor plan counts as loaded only once Glide has set a GlideBitmapDrawable; any
            // other drawable leaves the condition false.
            waitFor(() -> planta.getDrawable() instanceof GlideBitmapDrawable);
            System.out.println("Planta: imagem da API carregada");

            System.out.println("Palestrantes:" + titles(Robolectric.buildActivity(PalestrantesActivity.class).setup().get()));
            System.out.println("Expositores:" + titles(Robolectric.buildActivity(ExpositoresActivity.class).setup().get()));
        }
    }
}
