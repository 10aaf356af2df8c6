/*
 * Walks the whole route from the menu through the background chooser and figure chooser into a
 * game. It checks that every background button's tag names a real drawable and that each chooser
 * finishes after launching the next screen. It also checks that both choices reach the game as
 * intent extras.
 */
package com.example.miguel.proyecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartidaTest {

    @Test
    public void losSelectoresLlevanAlJuegoConFondoYFiguras() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // Menu child 0 opens the background chooser, as MenuTest expects.
        FondoActivity fondo = Robolectric.buildActivity(FondoActivity.class, MenuTest.pulsar(menu, 0)).setup().get();
        ViewGroup botones = (ViewGroup) ((ViewGroup) fondo.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < botones.getChildCount(); i++) {
            String nombre = (String) botones.getChildAt(i).getTag();
            // getIdentifier returns 0 for an unknown name, so every tag must match a drawable.
            assertNotEquals(0, fondo.getResources().getIdentifier(nombre, "drawable", fondo.getPackageName()));
        }
        // The second background button is expected to be fondo_arena.
        Intent aFigura = MenuTest.pulsar(fondo, 1);
        assertTrue(fondo.isFinishing());

        FiguraActivity figura = Robolectric.buildActivity(FiguraActivity.class, aFigura).setup().get();
        // The figure chooser forwards the background and adds its own choice; its second button is
        // android.
        Intent aJuego = MenuTest.pulsar(figura, 1);
        assertTrue(figura.isFinishing());
        assertEquals(JuegoActivity.class.getName(), aJuego.getComponent().getClassName());
        assertEquals("fondo_arena", aJuego.getStringExtra("fondo"));
        assertEquals("android", aJuego.getStringExtra("figura"));

        JuegoActivity juego = Robolectric.buildActivity(JuegoActivity.class, aJuego).setup().get();
        // A non-null background shows that the game resolved the fondo name to a drawable.
        assertNotNull(juego.findViewById(R.id.layPrincipal).getBackground());
    }
}
