/*
 * Robolectric tests that drive JuegoActivity the way a player would. Each test starts a game from
 * an intent, finds cards by their position tag and clicks them. It then checks the counters,
 * sounds, covered cards, end panel, saved score and end buttons. The helper pareja uses the
 * activity's package-visible vistas and figuras arrays to find where each figure landed. This lets
 * the tests play known hits and misses whatever the shuffle.
 */
package com.example.miguel.proyecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

    /** Starts a game the way FiguraActivity does. */
    static JuegoActivity juego(String figura) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JuegoActivity.class);
        intent.putExtra("fondo", "fondo_verde");
        intent.putExtra("figura", figura);
        // setup() runs create, start and resume, so the board's layout and click listeners exist
        // before any card is clicked.
        return Robolectric.buildActivity(JuegoActivity.class, intent).setup().get();
    }

    static ImageButton carta(JuegoActivity a, int posicion) {
        // Cards carry their board position as a string tag. An unknown position gives null, so a
        // click on it throws.
        return (ImageButton) a.getWindow().getDecorView().findViewWithTag(String.valueOf(posicion));
    }

    static void levantar(JuegoActivity a, int... posiciones) {
        for (int posicion : posiciones) {
            carta(a, posicion).performClick();
        }
    }

    /** The two positions of the k-th figure. */
    static int[] pareja(JuegoActivity a, int k) {
        int[] posiciones = new int[2];
        int n = 0;
        // The board has 30 cards for 15 figures. A third match would throw
        // ArrayIndexOutOfBoundsException before the assertion, and fewer than two fails the
        // assertion.
        for (int i = 0; i < 30; i++) {
            if (a.vistas[i].equals(a.figuras[k])) {
                posiciones[n++] = i;
            }
        }
        assertEquals(2, n);
        return posiciones;
    }

    static String texto(JuegoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cadaFiguraVaEnDosCartas() {
        // Both figure sets must deal every one of their 15 figures onto exactly two cards.
        for (String figura : new String[]{"simpsons", "android"}) {
            JuegoActivity a = juego(figura);
            for (int k = 0; k < 15; k++) {
                pareja(a, k);
            }
        }
    }

    @Test
    public void aciertoFalloYTapado() {
        JuegoActivity a = juego("simpsons");
        // f, g and h are the pairs of three different figures, so f[0] against g[0] is a
        // guaranteed miss.
        int[] f = pareja(a, 0), g = pareja(a, 1), h = pareja(a, 2);
        levantar(a, f[0], g[0]);
        assertEquals("1", texto(a, R.id.numero_intentos));
        assertTrue(shadowOf(a.reproductor).wasResourcePlayed(R.raw.fallo));

        // The first card of the failed pair again: only the other one is covered.
        levantar(a, f[0]);
        // A covered card has no drawable and becomes clickable again.
        assertNull(carta(a, g[0]).getDrawable());
        assertTrue(carta(a, g[0]).isClickable());
        levantar(a, f[1]);
        assertEquals("1", texto(a, R.id.numero_aciertos));
        assertTrue(shadowOf(a.reproductor).wasResourcePlayed(R.raw.acierto));
        // Matched cards stay face up and stop taking clicks.
        for (int i : f) {
            assertNotNull(carta(a, i).getDrawable());
            assertFalse(carta(a, i).isClickable());
        }

        // The second card again covers the first; any other card covers both.
        levantar(a, g[0], h[0], h[0]);
        assertNull(carta(a, g[0]).getDrawable());
        levantar(a, g[1], g[0]);
        assertNull(carta(a, h[0]).getDrawable());
        assertNull(carta(a, g[1]).getDrawable());
        assertNotNull(carta(a, g[0]).getDrawable());
        assertEquals("3", texto(a, R.id.numero_intentos));
        assertEquals("1", texto(a, R.id.numero_aciertos));
    }

    @Test
    public void finDePartidaGuardaYRepite() {
        JuegoActivity a = juego("android");
        int[] f = pareja(a, 0), g = pareja(a, 1);
        // f[0] and g[0] miss. g[1] is a third card, so it covers both and starts a new try, and
        // g[1] against f[1] misses again. This leaves two failures before the loop plays every
        // pair.
        levantar(a, f[0], g[0], g[1], f[1]);
        for (int k = 0; k < 15; k++) {
            // The first tap of each pair also covers whatever failed pair is still face up.
            levantar(a, pareja(a, k));
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.mensaje_final_partida).getVisibility());
        // With 15 hits and 2 misses, 15/17 is 88.235…%. The expected "88.23" therefore keeps two
        // decimals without rounding up.
        assertEquals("17", texto(a, R.id.intentos_finales));
        assertEquals("15", texto(a, R.id.aciertosfinales));
        assertEquals("2", texto(a, R.id.fallos_finales));
        assertEquals("88.23%", texto(a, R.id.porcentaje_aciertos));
        assertTrue(shadowOf(a.reproductor).wasResourcePlayed(R.raw.aplauso));

        // Same database name and version as the game uses. Robolectric starts each test with a
        // fresh database, so this game's row is the only one.
        ArrayList<ArrayList<String>> guardadas =
                new AlmacenPuntuacionesSqlite(a, "puntuaciones", null, 1).recuperarPuntuaciones();
        assertEquals(1, guardadas.size());
        // Row columns follow RankingTest: 0 is the figure set, 2 the attempts, 3 the percentage
        // without its % sign.
        assertEquals("android", guardadas.get(0).get(0));
        assertEquals("17", guardadas.get(0).get(2));
        assertEquals("88.23", guardadas.get(0).get(3));

        ViewGroup panel = a.findViewById(R.id.mensaje_final_partida);
        // The end panel's second child holds the buttons: the first replays and the second leaves.
        ViewGroup botones = (ViewGroup) panel.getChildAt(1);
        botones.getChildAt(0).performClick();
        // getNextStartedActivity returns the intent the replay click started.
        Intent otra = shadowOf(a).getNextStartedActivity();
        assertEquals(JuegoActivity.class.getName(), otra.getComponent().getClassName());
        // Replay must carry the same background and figure set, so the new game matches the
        // finished one.
        assertEquals("fondo_verde", otra.getStringExtra("fondo"));
        assertEquals("android", otra.getStringExtra("figura"));
        // The old game finishes so that going back skips it.
        assertTrue(a.isFinishing());

        JuegoActivity b = juego("simpsons");
        ((ViewGroup) ((ViewGroup) b.findViewById(R.id.mensaje_final_partida)).getChildAt(1)).getChildAt(1).performClick();
        assertTrue(b.isFinishing());
    }
}
