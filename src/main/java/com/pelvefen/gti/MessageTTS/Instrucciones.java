/*
 * Shows a localized instructions screen: onCreate reads the title, body, "more info" heading and
 * contact texts from the "configuracionIdioma" preferences and writes them into the views of the
 * instrucciones layout. Pressing Back is intercepted in onKeyDown, which closes this screen and
 * opens MessageTTS explicitly.
 */
package com.pelvefen.gti.MessageTTS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

public class Instrucciones extends Activity {
	TextView tituloInstrucciones;
	TextView nombreAplicacion;
	TextView instrucciones;
	TextView tituloMasInfo;
	TextView webAccegal;
	TextView contacto;
	
	String instruccionesTituloTraduccion;
	String instruccionesTraduccion;
	String tituloMasInfoTraduccion;
	String contactoTraduccion;
	
	SharedPreferences configuracionIdioma;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//No permite que se apague la pantalla
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//Permite usar los botones físicos de subir o bajar volumen sea cual sea el tipo de secuencia de sonido que se esté reproduciendo
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		setContentView(R.layout.instrucciones);
		
		//Creamos un objeto para poder guardar datos permanentes de la aplicacion
		configuracionIdioma = getSharedPreferences("configuracionIdioma", Context.MODE_PRIVATE);
		// Each key falls back to its Spanish string resource, so until a translation is stored
		// under that key the screen shows Spanish text.
		instruccionesTituloTraduccion = configuracionIdioma.getString("instruccionesTituloTraduccion", getString(R.string.tituloInstruccionesesp));
		instruccionesTraduccion=configuracionIdioma.getString("instruccionesTraduccion", getString(R.string.instruccionesesp));
		tituloMasInfoTraduccion=configuracionIdioma.getString("tituloMasInfoTraduccion", getString(R.string.tituloMasInfoesp));
		contactoTraduccion = configuracionIdioma.getString("contactoTraduccion", getString(R.string.contactoesp));
		
		tituloInstrucciones=(TextView)findViewById(R.id.tituloMenuInstrucciones);
		// The title is shown uppercased; toUpperCase without an argument follows the device's
		// default locale.
		tituloInstrucciones.setText(instruccionesTituloTraduccion.toUpperCase());
		
		nombreAplicacion = (TextView)findViewById(R.id.nombreAplicacionMenuInstrucciones);
		nombreAplicacion.setText(R.string.nombreAplicacion);
		
		instrucciones = (TextView)findViewById(R.id.instruccionesMenu);
		instrucciones.setText(instruccionesTraduccion);
		
		tituloMasInfo=(TextView)findViewById(R.id.tituloMasInfo);
		tituloMasInfo.setText(tituloMasInfoTraduccion);
		
		// The link text comes from the layout, since nothing sets it here; Linkify only turns any
		// web URLs in it into tappable links.
		webAccegal = (TextView)findViewById(R.id.webAccegal);
		//Agregar link utilizable
		Linkify.addLinks(webAccegal, Linkify.WEB_URLS);
		contacto = (TextView)findViewById(R.id.contacto);
		contacto.setText(contactoTraduccion);
	}
	
	//Método para controlar los botones del teléfono
	public boolean onKeyDown(int keyCode, KeyEvent evento){
		// Returning true marks the key as handled; only keys other than Back go to the default
		// handling.
		boolean resultado = true;

		switch (keyCode) {
		case (KeyEvent.KEYCODE_BACK):
			// Back does not return to the previous screen: this activity finishes and MessageTTS
			// is started explicitly.
			Intent i = new Intent();
			i.setClass(this, MessageTTS.class);
			finish();
			startActivity(i);
			break;
		default:
			resultado = super.onKeyDown(keyCode,evento);
			break;
		}
		return(resultado);
	}
}
