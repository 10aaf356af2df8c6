package com.example.miguel.proyecto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Memory game with 15 figures, each placed twice on 30 cards. estadoJugada steps through three
 * states on every click.
 */
public class JuegoActivity extends AppCompatActivity {

    /**
     * Maps a card position to a figure name. The position is the card button's tag, from 0 to 29.
     */
    String[] vistas = new String[30];
    String[] figuras = new String[15];
    String figuraSeleccionada;
    String fondoSeleccionado;
    FrameLayout pantalla;
    TextView parejasConseguidas;
    TextView intentosFallidos;
    TextView intentosFinalesValor;
    TextView aciertosFinalesValor;
    TextView fallosFinalesValor;
    TextView porcentajeAcierto;
    Chronometer cronometro;
    Chronometer cronometro2;
    LinearLayout finalPartida;
    ImageButton carta1;
    ImageButton carta2;
    int posicionCartaLevantada;
    boolean tapeteDispuesto = false;
    /**
     * estadoJugada indexes this array and cycles 0, 1, 2, 0.
     */
    String[] estadoDelJuego = {"COMIENZO", "CARTA_LEVANTADA", "DOS_CARTAS_LEVANTADAS"};
    int estadoJugada = 0;
    int aciertos = 0;
    int fallos = 0;
    SharedPreferences pref;

    AlmacenPuntuacionesSqlite database;
    SoundPool reproductor;
    int sonidoAcierto;
    int sonidoFallo;
    int sonidoJuegoAcabado;

    protected void onCreate(Bundle savedInstanceState) {
        this.pref = PreferenceManager.getDefaultSharedPreferences(this);

        // Starting the activity without extras throws here. An unknown drawable name gives 0,
        // which leaves the background empty.
        String recursoFondo = (String) getIntent().getExtras().get("fondo");
        int idRecursoFondo = getResources().getIdentifier(recursoFondo, "drawable", getPackageName());

        // The orientation is requested before the layout is inflated.
        if (this.pref.getBoolean("vertical", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.juego);

        this.figuraSeleccionada = getIntent().getStringExtra("figura");
        this.fondoSeleccionado = getIntent().getStringExtra("fondo");

        this.pantalla = findViewById(R.id.layPrincipal);
        this.pantalla.setBackgroundResource(idRecursoFondo);
        this.parejasConseguidas = findViewById(R.id.numero_aciertos);
        this.intentosFallidos = findViewById(R.id.numero_intentos);
        this.intentosFinalesValor = findViewById(R.id.intentos_finales);
        this.aciertosFinalesValor = findViewById(R.id.aciertosfinales);
        this.fallosFinalesValor = findViewById(R.id.fallos_finales);
        this.porcentajeAcierto = findViewById(R.id.porcentaje_aciertos);
        this.cronometro = findViewById(R.id.tiempo);
        this.cronometro2 = findViewById(R.id.cronometro2);
        this.finalPartida = findViewById(R.id.mensaje_final_partida);

        //Declaración de los sonidos
        reproductor = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sonidoAcierto = reproductor.load(this, R.raw.acierto, 1);
        sonidoFallo = reproductor.load(this, R.raw.fallo, 1);
        sonidoJuegoAcabado = reproductor.load(this, R.raw.aplauso, 1);

        // The order matters: figures must be filled and every slot marked free before
        // disponerCartas runs.
        inicializaFiguras();
        inicializaCartas();
        disponerCartas();
    }

    protected void onResume(){
        super.onResume();
        // start does not reset the base, so time spent paused still counts.
        this.cronometro.start();

    }

    protected void onDestroy(){
        super.onDestroy();
        reproductor.release();
    }

    /**
     * Only "android" and "simpsons" fill the array. Any other value leaves every entry null.
     */
    public void inicializaFiguras(){
        //Si el usuario estableció el logo de android como imagen, inicializamos sus imágenes
        if(figuraSeleccionada.equals("android")) {
            // These are platform drawable names, which dibujarCarta looks up in the android
            // package.
            this.figuras[0] = "ic_menu_gallery";
            this.figuras[1] = "ic_menu_mylocation";
            this.figuras[2] = "ic_btn_speak_now";
            this.figuras[3] = "ic_media_rew";
            this.figuras[4] = "ic_menu_agenda";
            this.figuras[5] = "ic_media_pause";
            this.figuras[6] = "ic_media_play";
            this.figuras[7] = "ic_menu_always_landscape_portrait";
            this.figuras[8] = "ic_lock_silent_mode";
            this.figuras[9] = "ic_menu_camera";
            this.figuras[10] = "ic_menu_my_calendar";
            this.figuras[11] = "ic_menu_compass";
            this.figuras[12] = "ic_menu_save";
            this.figuras[13] = "ic_menu_send";
            this.figuras[14] = "ic_menu_call";
        }

        //Si el usuario estableció el logo de los simpson como imagen, inicializamos las suyas
        if(figuraSeleccionada.equals("simpsons")) {
            for(int i = 0; i < 15; i = i + 1) {
                // Gives simpson1 to simpson15, which are looked up as app drawables.
                this.figuras[i] = "simpson"+(i+1);
            }
        }
    }

    public void inicializaCartas(){
        //Vamos declarando inicialmente que todas las cartas están sin disponer
        for(int i = 0; i < 30; i = i + 1) {
            // disponerCartas treats this marker as a free slot, so a figure name must never equal
            // it.
            this.vistas[i] = "No dispuesta";
        }
    }

    /**
     * Each figure goes into two free slots: start at a random slot, then step forward with
     * wraparound. For example, a start of 99 % 30 = 9 with slots 9 and 10 taken lands on 11, and a
     * search from 29 moves on to 0.
     */
    public void disponerCartas(){
        for (int i = 0; i < 15; i = i + 1){
            //Disponemos toda las figuras 2 veces de una forma aleatoria
            int aleatorio = new Random().nextInt(100); //El número que me salga se recorta a 30 en caso de que sea mayor
            aleatorio = aleatorio % 30; //El % implica recortar el término izquierdo hasta dejarlo menor que el término derecho. Es un caso de división en la que tomamos el resto.
            // This always ends, because at most 29 of the 30 slots are taken when it runs.
            while(!this.vistas[aleatorio].equals("No dispuesta")){
                aleatorio = (aleatorio + 1) % 30; //En caso de que la posición ya esté disponiendo nos iremos pasando a aquellas posiciones que estén libres hasta llegar a la 0
            }
            vistas[aleatorio] = figuras[i]; //Asocio la figura i-esima en la posición aleatoria

            //Una vez dispuesta una posición para una figura, tenemos que hacer lo mismo para la pareja
            int aleatorio2 = new Random().nextInt(100); //El número que me salga se recorta a 30 en caso de que sea mayor
            aleatorio2 = aleatorio2 % 30; //El % implica recortar el término izquierdo hasta dejarlo menor que el término derecho. Es un caso de división en la que tomamos el resto.
            while(!this.vistas[aleatorio2].equals("No dispuesta")){
                aleatorio2 = (aleatorio2 + 1) % 30; //En caso de que la posición ya esté disponiendo nos iremos pasando a aquellas posiciones que estén libres hasta llegar a la 0
            }
            vistas[aleatorio2] = figuras[i]; //Asocio la figura i-esima en la posición aleatoria
        }
    }

    /**
     * A matching second card returns the state to COMIENZO with both cards left face up. After a
     * miss, the next click covers the pair and also counts as the first card of a new turn.
     */
    public void levantarCarta(View carta){
        DecimalFormat df = new DecimalFormat("##.##");
        // DOWN truncates, so 66.666… shows as 66.66.
        df.setRoundingMode(RoundingMode.DOWN);

        if (this.estadoDelJuego[estadoJugada].equals("DOS_CARTAS_LEVANTADAS")) {
            this.estadoJugada = (this.estadoJugada + 1) % 3;
            // The clicked card is left for dibujarCarta to redraw, so only the other card is
            // covered.
            if (carta1.getTag().equals(carta.getTag())) {
                taparCarta(this.carta2);
            }
            else if (this.carta2.getTag().equals(carta.getTag())) {
                taparCarta(this.carta1);
            }
            else {
                taparCarta(this.carta1);
                taparCarta(this.carta2);
            }
        }
        // Each card's tag must be its position as a string.
        int posicionCarta = Integer.parseInt((String)carta.getTag());
        dibujarCarta(carta, posicionCarta);

        if(this.estadoDelJuego[estadoJugada].equals("COMIENZO")) {
            this.posicionCartaLevantada = posicionCarta;
        }

        if(this.estadoDelJuego[estadoJugada].equals("CARTA_LEVANTADA")) {
            if (this.vistas[this.posicionCartaLevantada].equals(this.vistas[posicionCarta])) {
                reproductor.play(sonidoAcierto, 1, 1, 1, 0, 1);
                this.aciertos = aciertos + 1;
                this.parejasConseguidas.setText(String.valueOf(aciertos));
                // Together with the increment at the end, a match brings the state back to
                // COMIENZO.
                this.estadoJugada = (this.estadoJugada + 1) % 3;

                // 15 pairs means every card is matched.
                if (this.aciertos == 15) {
                    // The name and version are the same as RankingActivity's, so both read one
                    // database.
                    this.database = new AlmacenPuntuacionesSqlite(this, "puntuaciones", null, 1);

                    reproductor.play(sonidoJuegoAcabado, 1, 1, 1, 0, 1);
                    // The saved time is elapsedRealtime minus this chronometer's base, in
                    // milliseconds.
                    this.cronometro.stop();
                    this.cronometro2.setBase(cronometro.getBase());
                    this.intentosFinalesValor.setText(String.valueOf(this.aciertos+this.fallos));
                    this.aciertosFinalesValor.setText(String.valueOf(this.aciertos));
                    this.fallosFinalesValor.setText(String.valueOf(this.fallos));

                    // For example, 15 hits and 5 misses give 15 / 20 * 100 = 75. The total is at
                    // least 15 here, so it never divides by zero.
                    double porcentajeAciertoFinal = ((double)this.aciertos/(this.aciertos+this.fallos))*100;
                    // The saved percentage is parsed from this truncated text, so the ranking
                    // shows the same value.
                    this.porcentajeAcierto.setText(df.format(porcentajeAciertoFinal) + "%");

                    // El formato puede usar coma decimal según el idioma del dispositivo
                    this.database.guardarPuntuacion(SystemClock.elapsedRealtime()-this.cronometro.getBase(), Double.parseDouble(df.format(porcentajeAciertoFinal).replace(',', '.')), this.figuraSeleccionada, this.aciertos+this.fallos, System.currentTimeMillis());

                    this.finalPartida.setVisibility(View.VISIBLE);
                }

            } else {
                reproductor.play(sonidoFallo, 1, 1, 1, 0, 1);
                // Both buttons are remembered so the next click can cover them.
                this.fallos = this.fallos + 1;
                this.intentosFallidos.setText(String.valueOf(fallos));
                // This relies on layout IDs named carta0 to carta29 that match the card tags.
                int idRecursoCartaLevantada = getResources().getIdentifier("carta" + this.posicionCartaLevantada, "id", getPackageName());
                this.carta1 = findViewById(idRecursoCartaLevantada);
                this.carta2 = (ImageButton)carta;
                // These are re-enabled so that tapping either face-up card starts the next turn.
                this.carta1.setClickable(true);
                this.carta2.setClickable(true);
            }
        }

        this.estadoJugada = (this.estadoJugada+1)%3;
    }

    /**
     * Android figures come from the platform's resources and simpsons figures from the app's.
     */
    public void dibujarCarta(View carta, int posicionCarta){
        int idRecursoValorCarta;
        if(this.figuraSeleccionada.equals("android")){
            idRecursoValorCarta = Resources.getSystem().getIdentifier(this.vistas[posicionCarta], "drawable", "android");}
        else{
            idRecursoValorCarta = getResources().getIdentifier(this.vistas[posicionCarta], "drawable", getPackageName());
        }

        // A name that is not found gives 0, and getDrawable then throws.
        Drawable figura = getResources().getDrawable(idRecursoValorCarta);
        ((ImageButton)carta).setImageDrawable(figura);

        carta.setBackgroundResource(R.drawable.carta);
        // A face-up card can't be clicked, so one card can't count twice.
        carta.setClickable(false);
    }

    public void taparCarta(View carta){
        // A covered card becomes clickable again and shows only the blue back.
        carta.setClickable(true);
        ((ImageButton)carta).setImageDrawable(null);
        carta.setBackgroundColor(getResources().getColor(R.color.Azul));
    }

    /**
     * Starts a new game with the same figure and background. finish keeps this game off the back
     * stack.
     */
    public void repetirPartida(View view) {
        Intent partida = new Intent(this, JuegoActivity.class);
        partida.putExtra("fondo", fondoSeleccionado);
        partida.putExtra("figura", figuraSeleccionada);
        startActivity(partida);
        finish();
    }

    public void volverInicio(View view) {
        finish(); //Finalizando la actividad volvemos a la actividad anterior
    }

}
