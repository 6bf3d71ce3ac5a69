package com.pelvefen.gti.MessageTTS;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//Esta clase es la privativa para la construccion de la base de datos correspondiente a los
//mensajes de usuario

public class BaseDatosMensajes extends SQLiteOpenHelper {

	public static final String MENSAJE = "mensaje";
	/**
	 * Rows have no declared key, and the table is named mensajes_usuario.
	 */
	private static final String DATABASE_NAME = "mensajes.db";

	public BaseDatosMensajes(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	public void onCreate(SQLiteDatabase db) {
		
		db.execSQL("CREATE TABLE mensajes_usuario (" + MENSAJE + " TEXT);");
	}

	public void onUpgrade(SQLiteDatabase db, int versionVieja, int versionNueva) {
		Log.v("Constants", "Upgrading database, which will destroy all old data");
		// Any version change discards every stored message.
		db.execSQL("DROP TABLE IF EXISTS mensajes_usuario");

	    onCreate(db);
	}
	
	//Función para obtener el numero de mensajes totales contenidos en la base de datos.
	// Este numero sera necesario para saber el numero de mensajes que tengo que crear
	//para guardar y mostrar los datos que pida el usuario
	public int comprobarNumeroMensajes(SQLiteDatabase base){
	    	
	    // Counts the rows by stepping the cursor and returns 0 for an empty table. The database
	    // passed in stays open, because the caller owns it.
	    int numeroMensajes = 0;
	        
	    String[] columnas = {MENSAJE};
	    Cursor c = base.query("mensajes_usuario", columnas, null, null, null, null,null, null);

	    if(c.moveToNext()){
	        numeroMensajes++;

	        while(c.moveToNext()){
	        	numeroMensajes++;    
	        }
	    }
	    c.close();
	    return numeroMensajes;
	}
}
