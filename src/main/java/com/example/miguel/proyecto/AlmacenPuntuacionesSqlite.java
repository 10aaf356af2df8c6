/*
 * Keeps game scores in an SQLite table and reads them back as lists of strings. The table is
 * created the first time the database is opened. Each save opens a writable connection, inserts
 * one row and closes it. Each read returns every row, sorted by elapsed time from fastest to
 * slowest.
 */
package com.example.miguel.proyecto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class AlmacenPuntuacionesSqlite extends SQLiteOpenHelper implements AlmacenPuntuaciones{

    public AlmacenPuntuacionesSqlite(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
        super(context,name,factory,version);
    }

    public void onCreate(SQLiteDatabase db){
        db.execSQL("CREATE TABLE puntuaciones (id INTEGER PRIMARY KEY AUTOINCREMENT, figura TEXT, tiempo LONG,  intentos INTEGER, porcentaje REAL, fecha LONG)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
    }

    public void guardarPuntuacion(long tiempo, double porcentaje, String coleccion, int numIntentos, long fecha){
        SQLiteDatabase db = this.getWritableDatabase();
        // Values bind in column order after id, so coleccion goes into figura, and the order
        // differs from the method's parameters; the null lets AUTOINCREMENT assign id.
        db.execSQL("INSERT INTO puntuaciones VALUES (null,?,?,?,?,?)", new Object[]{coleccion, tiempo, numIntentos, porcentaje, fecha});
        db.close();
    }

    public ArrayList<ArrayList<String>> recuperarPuntuaciones(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cTiempos = db.rawQuery("SELECT * FROM puntuaciones ORDER BY tiempo ASC", null);
        ArrayList<ArrayList<String>> registros = new ArrayList<ArrayList<String>>();
        while(cTiempos.moveToNext()){
            ArrayList<String> registro = new ArrayList<String>();
            // Column 0 is the id and is skipped, so each row holds figura, tiempo, intentos,
            // porcentaje and fecha at indexes 0 to 4; MiAdaptador reads tiempo at 1 and porcentaje
            // at 3.
            registro.add(cTiempos.getString(1));
            registro.add(String.valueOf(cTiempos.getLong(2)));
            registro.add(String.valueOf(cTiempos.getInt(3)));
            registro.add(String.valueOf(cTiempos.getDouble(4)));
            registro.add(String.valueOf(cTiempos.getLong(5)));
            registros.add(registro);
        }
        cTiempos.close();
        db.close();
        return registros;
    }
}
