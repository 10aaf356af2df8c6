package com.example.miguel.proyecto;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Options screen. Its values go to the default preferences, which JuegoActivity reads.
 */
public class OpcionesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.opciones);
    }
}
