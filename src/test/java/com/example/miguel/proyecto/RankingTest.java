/*
 * Tests the SQLite score store and the ranking list built from it. Saved games come back as string
 * rows ordered by time, fastest first. The list shows one row per game with an icon for the figure
 * set, the time as minutes and seconds, and the percentage.
 */
package com.example.miguel.proyecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    static AlmacenPuntuacionesSqlite almacen() {
        // Uses the same database name and version as the game so that both read one table.
        return new AlmacenPuntuacionesSqlite(RuntimeEnvironment.getApplication(), "puntuaciones", null, 1);
    }

    @Test
    public void lasPuntuacionesVuelvenDeLaMasRapida() {
        // Robolectric gives each test an empty database.
        assertTrue(almacen().recuperarPuntuaciones().isEmpty());
        // Arguments are time in milliseconds, percentage, figure set, attempts and one more
        // number; the row keeps this order.
        almacen().guardarPuntuacion(83000, 75.0, "simpsons", 20, 1000);
        almacen().guardarPuntuacion(61000, 100.0, "android", 15, 2000);
        ArrayList<ArrayList<String>> lista = almacen().recuperarPuntuaciones();
        // The 61000 ms game comes first even though it was saved second. Doubles come back as text
        // such as "100.0".
        assertEquals(Arrays.asList("android", "61000", "15", "100.0", "2000"), lista.get(0));
        assertEquals(Arrays.asList("simpsons", "83000", "20", "75.0", "1000"), lista.get(1));
    }

    @Test
    public void elRankingMuestraUnaFilaPorPartida() {
        // With no saved games the list is empty.
        assertEquals(0, Robolectric.setupActivity(RankingActivity.class).getListAdapter().getCount());
        almacen().guardarPuntuacion(83000, 75.0, "simpsons", 20, 1000);
        almacen().guardarPuntuacion(61000, 100.0, "android", 15, 2000);
        RankingActivity ranking = Robolectric.setupActivity(RankingActivity.class);
        assertEquals(2, ranking.getListAdapter().getCount());
        TimeZone zona = TimeZone.getDefault();
        // A zone half an hour off must not shift the minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            fila(ranking, 0, android.R.drawable.ic_menu_camera, "01:01", "100.0% Acierto");
            fila(ranking, 1, R.drawable.simpson1, "01:23", "75.0% Acierto");
        } finally {
            // Restores the default zone so later tests are not affected.
            TimeZone.setDefault(zona);
        }
    }

    static void fila(RankingActivity a, int posicion, int icono, String tiempo, String porcentaje) {
        // A null convertView makes the adapter inflate a new row.
        View fila = a.getListAdapter().getView(posicion, null, null);
        // Different Drawable instances share a ConstantState when loaded from the same resource.
        // android rows use the system camera icon and simpsons rows use simpson1.
        assertEquals(a.getDrawable(icono).getConstantState(),
                ((ImageView) fila.findViewById(R.id.figura)).getDrawable().getConstantState());
        assertEquals(tiempo, ((TextView) fila.findViewById(R.id.tiempo)).getText().toString());
        assertEquals(porcentaje, ((TextView) fila.findViewById(R.id.porcentaje)).getText().toString());
    }
}
