/*
 * Defines score storage: saving one game result and reading every result back as string rows.
 */
package com.example.miguel.proyecto;

import java.util.ArrayList;

public interface AlmacenPuntuaciones {
    void guardarPuntuacion(long tiempo, double porcentaje, String coleccion, int numIntentos, long fecha);
    ArrayList<ArrayList<String>> recuperarPuntuaciones();
}
