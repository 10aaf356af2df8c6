/*
 * Shows the activity_fondo layout; lanzarFigura opens FiguraActivity, passing the clicked view's
 * tag as the "fondo" extra.
 */
package com.example.miguel.proyecto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class FondoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fondo);
    }

    public void lanzarFigura(View view) {
        Intent figura = new Intent(this, FiguraActivity.class);
        // The button's tag is the name of the background drawable.
        figura.putExtra("fondo", (String) view.getTag());
        startActivity(figura);
        // Finishing here drops this screen from the back stack, so Back from FiguraActivity won't
        // return to it.
        finish();
    }
}
