/*
 * Main menu where each button handler opens one screen: background choice to start a game, the
 * ranking, the credits or the preferences. The menu is not finished, so back returns here.
 */
package com.example.miguel.proyecto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity{

    public AlmacenPuntuacionesSqlite database;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void lanzarPartida(View view) {
        Intent partida = new Intent(this, FondoActivity.class);
        startActivity(partida);
    }

    public void lanzarRanking(View view) {
        Intent records = new Intent(this, RankingActivity.class);
        startActivity(records);
    }

    public void lanzarCreditos(View view) {
        Intent creditos = new Intent(this, CreditosActivity.class);
        startActivity(creditos);
    }

    public void lanzarPreferencias(View view) {
        Intent opciones = new Intent(this, OpcionesActivity.class);
        startActivity(opciones);
    }
}
