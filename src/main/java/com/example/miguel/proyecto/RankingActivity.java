/*
 * Shows the ranking screen. It opens the scores database under the same name and version the game
 * saves to, loads every stored result from fastest to slowest, and passes the rows to MiAdaptador
 * for the list.
 */
package com.example.miguel.proyecto;

import android.app.ListActivity;
import android.os.Bundle;

import java.util.ArrayList;

public class RankingActivity extends ListActivity{

    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        AlmacenPuntuacionesSqlite database = new AlmacenPuntuacionesSqlite(this, "puntuaciones", null, 1);
        ArrayList<ArrayList<String>> lista = database.recuperarPuntuaciones();
        MiAdaptador adapter = new MiAdaptador(this,lista);
        setListAdapter(adapter);
    }
}
