/*
 * Shows the credits screen by inflating its fixed layout; it has no other behaviour.
 */
package com.example.miguel.proyecto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CreditosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditos);
    }
}
