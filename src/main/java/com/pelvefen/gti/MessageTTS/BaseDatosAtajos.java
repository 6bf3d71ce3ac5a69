package com.pelvefen.gti.MessageTTS;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// Esta clase es la privativa para la construccion de la base de datos correspondiente a los
// atajos de texto del usuario

public class BaseDatosAtajos extends SQLiteOpenHelper {

	/**
	 * Rows have no declared key. Atajos addresses them by SQLite's implicit rowid.
	 */
	public static final String ATAJO = "atajo";
	public static final String SIGNIFICADO_ATAJO = "significado_atajo";
	
	private static final String DATABASE_NAME = "atajos.db";

	public BaseDatosAtajos(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	public void onCreate(SQLiteDatabase db) {
		
		db.execSQL("CREATE TABLE atajos (" + ATAJO + " TEXT, " + SIGNIFICADO_ATAJO + " TEXT);");
	}

	public void onUpgrade(SQLiteDatabase db, int versionVieja, int versionNueva) {
		Log.v("Constants", "Upgrading database, which will destroy all old data");
		// Any version change discards every stored shortcut.
		db.execSQL("DROP TABLE IF EXISTS atajos");

	    onCreate(db);
	}
	
	//Funcion para obtener el numero de atajos totales contenidos en la base de datos.
	// Este numero sera necesario para saber el numero de atajos que tengo que crear
	//para guardar y mostrar los datos que pida el usuario
	public int comprobarNumeroAtajos(SQLiteDatabase base){
	    	
	    // Counts the rows by stepping the cursor and returns 0 for an empty table. The database
	    // passed in stays open, because the caller owns it.
	    int numeroAtajos = 0;
	        
	    String[] columnas = {ATAJO, SIGNIFICADO_ATAJO};
	    Cursor c = base.query("atajos", columnas, null, null, null, null,null, null);

	    if(c.moveToNext()){
	        numeroAtajos++;

	        while(c.moveToNext()){
	        	numeroAtajos++;    
	        }
	    }
	    c.close();
	    return numeroAtajos;
	}
}
