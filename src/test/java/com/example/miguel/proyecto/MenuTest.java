/*
 * Checks that the app's launcher screen opens the four main screens. The buttons' order in its
 * layout must match the pantallas array. The pulsar helper is shared with PartidaTest to click a
 * screen's i-th layout child and read the intent that click started.
 */
package com.example.miguel.proyecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Clicks the i-th view of the activity's layout and returns the intent it started. */
    static Intent pulsar(Activity a, int i) {
        // android.R.id.content holds what setContentView inflated, so child 0 is the layout root
        // and i indexes its direct children.
        ViewGroup raiz = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        raiz.getChildAt(i).performClick();
        // Returns null if the click started nothing, and callers then fail on getComponent.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void elLanzadorAbreCadaPantalla() throws Exception {
        // The launcher activity is read from the manifest's launch intent instead of naming its
        // class.
        Intent inicio = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.miguel.proyecto");
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Activity menu = Robolectric.buildActivity(
                Class.forName(inicio.getComponent().getClassName()).asSubclass(Activity.class), inicio).setup().get();
        Class<?>[] pantallas = {FondoActivity.class, RankingActivity.class, CreditosActivity.class, OpcionesActivity.class};
        for (int i = 0; i < pantallas.length; i++) {
            Intent pantalla = pulsar(menu, i);
            assertEquals(pantallas[i].getName(), pantalla.getComponent().getClassName());
            // Building each screen from its own intent checks that it can be created and inflated.
            Robolectric.buildActivity(pantallas[i].asSubclass(Activity.class), pantalla).setup();
        }
        // The menu stays open, unlike the selector screens.
        assertFalse(menu.isFinishing());
    }
}
