/*
 * Checks that the first option switches new games from landscape to portrait. Also checks that the
 * credits screen shows its expected text.
 */
package com.example.miguel.proyecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpcionesTest {

    @Test
    public void laOpcionVerticalOrientaLaPartida() {
        // With no option set, a game asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, JuegoTest.juego("simpsons").getRequestedOrientation());
        OpcionesActivity opciones = Robolectric.setupActivity(OpcionesActivity.class);
        // Clicking the first preference row stores its new value before the next game is created.
        opciones.getListView().performItemClick(null, 0, 0);
        // A new game is needed because the orientation is requested when the game starts.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, JuegoTest.juego("simpsons").getRequestedOrientation());
    }

    @Test
    public void losCreditosMuestranSuTexto() {
        CreditosActivity creditos = Robolectric.setupActivity(CreditosActivity.class);
        // The credits layout's root is expected to be a single TextView.
        TextView texto = (TextView) ((ViewGroup) creditos.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(texto.getText().toString().contains("miguel"));
    }
}
