/*
 * Lets the player choose a figure set, then starts the game, passing on the background this screen
 * received and the figure named by the tapped view's tag.
 */
package com.example.miguel.proyecto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class FiguraActivity extends AppCompatActivity {

    String fondo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.fondo = (String) getIntent().getExtras().get("fondo");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_figura);
    }

    public void lanzarJuego(View view) {
        Intent juego = new Intent(this, JuegoActivity.class);
        juego.putExtra("fondo", fondo);

        // A tag that matches neither value leaves figura unset.
        if(view.getTag().equals("simpsons")){
            juego.putExtra("figura", "simpsons");
        }
        if(view.getTag().equals("android")){
            juego.putExtra("figura", "android");
        }

        startActivity(juego);
        // Closing this screen means back from the game skips it.
        finish();
    }
}
