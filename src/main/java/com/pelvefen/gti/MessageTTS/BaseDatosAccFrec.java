/*
 * Opens the SQLite file accionesfrecuentes.db, whose single table stores each frequent action as
 * text plus an integer order column. New installs create both columns at once, while databases
 * from the earlier schema gain the order column on upgrade.
 */
package com.pelvefen.gti.MessageTTS;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Esta clase es la privativa para la construccion de la base de datos correspondiente a las
// acciones frecuentes del usuario

public class BaseDatosAccFrec extends SQLiteOpenHelper {

	public static final String COLUMNA_ACCION_FRECUENTE = "accionfrecuente";
	/**
	 * rowid is SQLite's implicit row key, not a column declared in onCreate.
	 */
	public static final String COLUMNA_ROW_ID = "rowid";
	public static final String TABLA_ACCIONES_FRECUENTES = "acciones_frecuentes";
	public static final String COLUMNA_ORDEN = "orden";
	
	private static final String DATABASE_NAME = "accionesfrecuentes.db";
	/**
	 * At 2, SQLiteOpenHelper calls onUpgrade for databases created at version 1.
	 */
	private static final int DATABASE_VERSION = 2;

	public BaseDatosAccFrec(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLA_ACCIONES_FRECUENTES + " (" +COLUMNA_ACCION_FRECUENTE + " TEXT, " +
				COLUMNA_ORDEN + " INT);");
	}

	public void onUpgrade(SQLiteDatabase db, int versionVieja, int versionNueva) {

		if(versionVieja<versionNueva){
			// Rows that existed before the upgrade get NULL in orden, since the column is added
			// without a default.
			db.execSQL("ALTER TABLE " + TABLA_ACCIONES_FRECUENTES + " ADD COLUMN " + COLUMNA_ORDEN +" INT");
		}
	}
}
