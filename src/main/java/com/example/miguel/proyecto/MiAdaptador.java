/*
 * Turns score rows into items for the ranking list, one inflated view per row in the order given.
 * Each item shows an image for the figure set, the elapsed time as minutes and seconds, and the
 * hit percentage. Rows must follow the layout built by recuperarPuntuaciones, with figura at index
 * 0, tiempo at 1 and porcentaje at 3.
 */
package com.example.miguel.proyecto;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class MiAdaptador extends BaseAdapter {

    private final Activity actividad;
    private final ArrayList<ArrayList<String>> lista;

    public MiAdaptador(Activity actividad, ArrayList<ArrayList<String>> lista){
        super();
        this.actividad = actividad;
        this.lista = lista;
    }

    @Override
    public int getCount(){
        return lista.size();
    }

    @Override
    public Object getItem(int position){
        return lista.get(position);
    }

    @Override
    public long getItemId(int position){
        // The position also serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        long t = Long.parseLong(lista.get(position).get(1));
        // The duration is formatted as a clock time in UTC, so 83000 ms shows as 01:23 in any zone.
        // Only minutes and seconds are shown, so an hour or more wraps around.
        DateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(t);

        // A new view is inflated for every position.
        View view = actividad.getLayoutInflater().inflate(R.layout.elemento_tiempo,null,true);

        ImageView imageView = view.findViewById(R.id.figura);
        if(lista.get(position).get(0).equals("simpsons")) {
            imageView.setImageResource(R.drawable.simpson1);
        }else{
            imageView.setImageResource(android.R.drawable.ic_menu_camera);
        }

        TextView tiempo = view.findViewById(R.id.tiempo);
        tiempo.setText(formatter.format(calendar.getTime()));

        TextView porcentaje = view.findViewById(R.id.porcentaje);
        // The percentage is shown as stored, so 83.33 appears as 83.33% Acierto.
        porcentaje.setText(lista.get(position).get(3)+"% Acierto");

        return view;
    }
}
