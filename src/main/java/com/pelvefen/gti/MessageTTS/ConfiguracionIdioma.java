/*
 * Lets the user pick one of six interface languages from a single-choice list, then stores a full
 * set of translated texts for the rest of the app in the private "configuracionIdioma" preference
 * file. onResume fills the list and restores the previous choice and title from that file. A tap
 * only changes the visible title, then closes this screen and opens MessageTTS. The actual saving
 * happens in onPause: idiomaSeleccionado reads the checked row, asignarDatosIdioma fills every
 * text field by matching that row's label, and the values are committed under keys named after the
 * fields. Because the save runs on every pause, leaving with the back key also rewrites the file
 * with whatever row is checked.
 */
package com.pelvefen.gti.MessageTTS;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ConfiguracionIdioma extends Activity{

	TextView tituloConfiguracionIdioma;
	ListView listaIdiomas;
	/**
	 * Handle to the private "configuracionIdioma" preference file, fetched again in onResume and
	 * in idiomaSeleccionado before each use.
	 */
	SharedPreferences configuracionIdioma;
	ArrayAdapter<String> adaptadorListaIdiomas;
	
	/**
	 * Index of the checked row; the 0 here is always overwritten in idiomaSeleccionado before it
	 * is saved.
	 */
	int posicionIdioma = 0;
	/**
	 * The order is part of the logic: the click handler chooses titles by index,
	 * asignarDatosIdioma matches these exact labels, and the saved default index 3 means
	 * "Español". Reordering or adding entries means updating both.
	 */
	String[] idiomas = {"Deutsch", "English (Great Britain)", "English (United States)", "Español", "Français", "Italiano"};
	/**
	 * Working copies of every translated text; each is assigned in asignarDatosIdioma and written
	 * under a preference key spelled the same as the field.
	 */
	String nombreIdioma, instruccionesTraduccion, tituloMasInfoTraduccion, contactoTraduccion, textoTituloConfiguracionIdioma, instruccionesTituloTraduccion, idiomaTTS, ciudadIdiomaTTS,
	avisoCamposDialog, avisoNoHayAtajos, avisoAtajoBorrado, avisoAccFrecBorrada, avisoNoHayAccFrec, avisoExisteAccFrec, avisoAccFrecGuardada, avisoMensajeYaEnHistorial, avisoUltimaLineaVacia, avisoNoHistorial, avisoNoCopiar, avisoCopiar,
	botonYTituloAccFrec, avisoAtajoYaExiste, avisoInstalarTTS,
	itemMenuIdioma, itemMenuAtajos, itemMenuCursorActivar, itemMenuCursorDesactivar, itemMenuTtsActivar, itemMenuTtsDesactivar, itemMenuInstrucciones, anhadirAtajo, modificarAtajo, atajosAtajo, atajosSignificado, atajosDialogAceptar, atajosDialogCancelar;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     // Keeps the display on while this screen is in front, and makes the volume keys adjust the
     // music stream.
     getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
     setVolumeControlStream(AudioManager.STREAM_MUSIC);
     setContentView(R.layout.configuracionidioma);
     
     // Views are looked up once here; the adapter and listener are set in onResume, so they are
     // rebuilt each time the screen comes back.
     tituloConfiguracionIdioma = (TextView) findViewById(R.id.tituloConfiguracionIdioma);
     listaIdiomas = (ListView) findViewById(R.id.listaIdiomas);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		configuracionIdioma = getSharedPreferences("configuracionIdioma", MODE_PRIVATE);
		// Shows the title saved by the last choice; with no saved value it falls back to the
		// Spanish prompt in upper case.
		tituloConfiguracionIdioma.setText(configuracionIdioma.getString("textoTituloConfiguracionIdioma", "Seleccione el idioma deseado".toUpperCase()));
		// A new adapter over the fixed idiomas array is built on every resume, with one row per
		// label.
		adaptadorListaIdiomas = new ArrayAdapter<String>(this, R.layout.itemslistaconfiguracionidioma, idiomas);
		// Single-choice mode lets getCheckedItemPosition in idiomaSeleccionado report one row, and
		// a tap on a row makes it the checked one.
		listaIdiomas.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listaIdiomas.setAdapter(adaptadorListaIdiomas);
		// Restores the previous choice; when nothing was saved yet, 3 checks "Español", so a first
		// pause without a tap stores the Spanish texts.
		listaIdiomas.setItemChecked(configuracionIdioma.getInt("posicionIdioma", 3), true);
		listaIdiomas.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				
				// Only the visible title changes here. toUpperCase uses the device's default
				// locale, so position 0 shows "WÄHLEN SIE DIE GEWÜNSCHTE SPRACHE". The stored
				// title is set separately in asignarDatosIdioma.
				if(position==0){
				tituloConfiguracionIdioma.setText("Wählen sie die gewünschte sprache".toUpperCase());}
				else if(position==1){
				// Positions 1 and 2 are both English variants and share the same prompt.
				tituloConfiguracionIdioma.setText("Select the desired language".toUpperCase());}
				else if(position==2){
				tituloConfiguracionIdioma.setText("Select the desired language".toUpperCase());}
				else if(position==3){
				tituloConfiguracionIdioma.setText("Seleccione el idioma deseado".toUpperCase());}
				else if(position==4){
				tituloConfiguracionIdioma.setText("Sélectionnez la langue souhaitée".toUpperCase());}
				else{
				// Any position past 4 lands here; with six entries, that is only position 5,
				// "Italiano".
				tituloConfiguracionIdioma.setText("Selezionare la lingua desiderata".toUpperCase());}
				
				// Leaving the screen triggers onPause, which is where the tapped choice is
				// actually saved.
				cambioDeActividad();}});
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		
		// Runs on every pause, whatever caused it, so the file always matches the row checked at
		// that moment.
		idiomaSeleccionado();
	}
	
	// Recoge el nombre del idioma seleccionado y la posicion en la lista.
	private void idiomaSeleccionado(){
		
		// After a tap, this is the tapped row; otherwise it is the row restored in onResume.
		posicionIdioma = listaIdiomas.getCheckedItemPosition();
		// The row's label, not its index, decides which branch asignarDatosIdioma takes.
		nombreIdioma = listaIdiomas.getItemAtPosition(posicionIdioma).toString();
		
		// Must run before the writes below, since it assigns every field they store.
		asignarDatosIdioma();
		
		configuracionIdioma = getSharedPreferences("configuracionIdioma", MODE_PRIVATE);
    	SharedPreferences.Editor editor = configuracionIdioma.edit();
    	
    	// Each key repeats its field's name. Renaming a key changes where the value is stored, and
    	// a read with the old key would get its default instead.
    	editor.putString("instruccionesTituloTraduccion", instruccionesTituloTraduccion);
    	editor.putString("instruccionesTraduccion", instruccionesTraduccion);
    	editor.putString("tituloMasInfoTraduccion", tituloMasInfoTraduccion);
    	editor.putString("contactoTraduccion", contactoTraduccion);
    	// This is the only integer stored; onResume reads it back to check the same row again.
    	editor.putInt("posicionIdioma", posicionIdioma);
    	editor.putString("textoTituloConfiguracionIdioma", textoTituloConfiguracionIdioma);
    	editor.putString("idiomaTTS", idiomaTTS);
    	editor.putString("ciudadIdiomaTTS", ciudadIdiomaTTS);
    	editor.putString("avisoCopiar", avisoCopiar);
    	editor.putString("avisoNoCopiar", avisoNoCopiar);
    	editor.putString("avisoNoHistorial", avisoNoHistorial);
    	editor.putString("avisoUltimaLineaVacia", avisoUltimaLineaVacia);
    	editor.putString("avisoMensajeYaEnHistorial", avisoMensajeYaEnHistorial);
    	editor.putString("avisoAccFrecGuardada", avisoAccFrecGuardada);
    	editor.putString("avisoExisteAccFrec", avisoExisteAccFrec);
    	editor.putString("avisoNoHayAccFrec", avisoNoHayAccFrec);
    	editor.putString("avisoAccFrecBorrada", avisoAccFrecBorrada);
    	editor.putString("avisoAtajoBorrado", avisoAtajoBorrado);
    	editor.putString("avisoNoHayAtajos", avisoNoHayAtajos);
    	editor.putString("avisoCamposDialog", avisoCamposDialog);
    	editor.putString("avisoInstalarTTS", avisoInstalarTTS);
    	editor.putString("avisoAtajoYaExiste", avisoAtajoYaExiste);
    	editor.putString("botonYTituloAccFrec", botonYTituloAccFrec);
    	editor.putString("itemMenuIdioma", itemMenuIdioma);
    	editor.putString("itemMenuAtajos", itemMenuAtajos);
    	editor.putString("itemMenuCursorActivar", itemMenuCursorActivar);
    	editor.putString("itemMenuCursorDesactivar", itemMenuCursorDesactivar);
    	editor.putString("itemMenuTtsActivar", itemMenuTtsActivar);
    	editor.putString("itemMenuTtsDesactivar", itemMenuTtsDesactivar);
    	editor.putString("itemMenuInstrucciones", itemMenuInstrucciones);
    	editor.putString("anhadirAtajo", anhadirAtajo);
    	editor.putString("modificarAtajo", modificarAtajo);
    	editor.putString("atajosAtajo", atajosAtajo);
    	editor.putString("atajosSignificado", atajosSignificado);
    	editor.putString("atajosDialogAceptar", atajosDialogAceptar);
    	editor.putString("atajosDialogCancelar", atajosDialogCancelar);
    	// commit writes synchronously, and this onPause completes before MessageTTS is resumed, so
    	// the new values are already stored when that screen starts.
    	editor.commit();
	}
	
	// Recoge los diferentes textos de la aplicacion, instrucciones, etc para poder mandarlos a otra actividad. Además del titulo de la actividad, traduccion y contacto.
	private void asignarDatosIdioma(){
		
		// Branches compare the exact labels from idiomas. Each branch sets the full group of
		// fields written in idiomaSeleccionado, so nothing from an earlier choice survives a
		// switch.
		if(nombreIdioma.equals("Deutsch")){
			
			textoTituloConfiguracionIdioma = "Wählen sie die gewünschte sprache".toUpperCase();
	    	// The long texts (instructions titles, instructions, more-info title, contact) come
	    	// from string resources chosen by suffix; the short notices and menu labels are
	    	// literals in each branch.
	    	instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesale);
			instruccionesTraduccion = getString(R.string.instruccionesale);
	    	tituloMasInfoTraduccion = getString(R.string.tituloMasInfoale);
	    	contactoTraduccion = getString(R.string.contactoale);
	    	// idiomaTTS and ciudadIdiomaTTS are stored as a language and region pair, here "de"
	    	// with "DE".
	    	idiomaTTS = "de";
	    	ciudadIdiomaTTS = "DE";
	    	avisoCopiar = "In die zwischenablage kopieren aktivierten letzten zeile";
	    	avisoNoCopiar = "In die zwischenablage kopieren deaktiviert letzte zeile";
	    	avisoNoHistorial = "Die botschaft der beschichte ist leer";
	    	avisoUltimaLineaVacia = "Die letzte zeile ist leer";
	    	avisoMensajeYaEnHistorial = "Die botschaft ist bereits in der historie gespeichert";
	    	avisoAccFrecGuardada = "Nachricht als gemeinsame aktion gespeichert";
	    	avisoExisteAccFrec = "Es gibt bereits ein gemeinsames vorgehen";
	    	avisoNoHayAccFrec = "Keine stammaktien";
	    	avisoAccFrecBorrada = "Aktion häufig gelöscht";
	    	avisoAtajoBorrado = "Gelöschten text verknüpfung";
	    	avisoNoHayAtajos = "Text verknüpfungen gibt es nicht";
	    	avisoCamposDialog = "Füllen sie die felder";
	    	avisoInstalarTTS = "BITTE installieren sie Text-to-Speech";
	    	avisoAtajoYaExiste = "Der text verknüpfung bereits vorhanden";
	    	botonYTituloAccFrec = "Stammaktien";
	    	itemMenuIdioma = "Sprache";
	    	itemMenuAtajos = "Text verknüpfungen";
			itemMenuCursorActivar = "Aktivieren cursor";
			itemMenuCursorDesactivar = "Deaktivieren cursor";
			itemMenuTtsActivar = "Aktivieren sprachsynthesizer";
			itemMenuTtsDesactivar = "Deaktivieren sprachsynthesizer";
	    	itemMenuInstrucciones = "Anleitung";
	    	anhadirAtajo = "Hinzufügen von text verknüpfung";
	    	modificarAtajo = "Ändern verknüpfung text";
			atajosAtajo = "Text verknüpfung";
			atajosSignificado = "Bedeutung";
			atajosDialogAceptar = "Akzeptieren";
			atajosDialogCancelar = "Stornieren";
		}
		else if(nombreIdioma.equals("English (Great Britain)")){
			
			textoTituloConfiguracionIdioma = "Select the desired language".toUpperCase();
	    	instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesing);
			instruccionesTraduccion = getString(R.string.instruccionesing);
	    	tituloMasInfoTraduccion = getString(R.string.tituloMasInfoing);
	    	contactoTraduccion = getString(R.string.contactoing);
	    	idiomaTTS = "en";
	    	// The two English branches differ only in this region value: "GB" here and "US" in the
	    	// next branch.
	    	ciudadIdiomaTTS = "GB";
	    	avisoCopiar = "Copy to clipboard last line on";
	    	avisoNoCopiar = "Copy to clipboard last line off";
	    	avisoNoHistorial = "The message history is empty";
	    	avisoUltimaLineaVacia = "The last line is empty";
	    	avisoMensajeYaEnHistorial = "The message is already stored in the history";
	    	avisoAccFrecGuardada = "Message stored as common action";
	    	avisoExisteAccFrec = "There is already common action";
	    	avisoNoHayAccFrec = "No common actions";
	    	avisoAccFrecBorrada = "Action frequently deleted";
	    	avisoAtajoBorrado = "Deleted text shortcut";
	    	botonYTituloAccFrec = "Common actions";
	    	avisoNoHayAtajos = "Text shortcuts do not exist";
	    	avisoCamposDialog = "Fill in the fields";
	    	avisoInstalarTTS = "PLEASE, install Text-to-Speech";
	    	avisoAtajoYaExiste = "The text shortcut already exists";
	    	itemMenuIdioma = "Language";
	    	itemMenuAtajos = "Text shortcuts";
			itemMenuCursorActivar = "Enable cursor";
			itemMenuCursorDesactivar = "Disable cursor";
			itemMenuTtsActivar = "Enable voice synthesizer";
			itemMenuTtsDesactivar = "Disable voice synthesizer";
	    	itemMenuInstrucciones = "Instructions";
	    	anhadirAtajo = "Add text shortcut";
	    	modificarAtajo = "Modify text shortcut";
			atajosAtajo = "Text shortcut";
			atajosSignificado = "Meaning";
			atajosDialogAceptar = "Accept";
			atajosDialogCancelar = "Cancel";
		}
		else if(nombreIdioma.equals("English (United States)")){
			
			textoTituloConfiguracionIdioma = "Select the desired language".toUpperCase();
	    	instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesing);
			instruccionesTraduccion = getString(R.string.instruccionesing);
	    	tituloMasInfoTraduccion = getString(R.string.tituloMasInfoing);
	    	contactoTraduccion = getString(R.string.contactoing);
	    	idiomaTTS = "en";
	    	ciudadIdiomaTTS = "US";
	    	avisoCopiar = "Copy to clipboard last line on";
	    	avisoNoCopiar = "Copy to clipboard last line off";
	    	avisoNoHistorial = "The message history is empty";
	    	avisoUltimaLineaVacia = "The last line is empty";
	    	avisoMensajeYaEnHistorial = "The message is already stored in the history";
	    	avisoAccFrecGuardada = "Message stored as common action";
	    	avisoExisteAccFrec = "There is already common action";
	    	avisoNoHayAccFrec = "No common actions";
	    	avisoAccFrecBorrada = "Action frequently deleted";
	    	avisoAtajoBorrado = "Deleted text shortcut";
	    	avisoNoHayAtajos = "Text shortcuts do not exist";
	    	avisoCamposDialog = "Fill in the fields";
	    	avisoInstalarTTS = "PLEASE, install Text-to-Speech";
	    	avisoAtajoYaExiste = "The text shortcut already exists";
	    	botonYTituloAccFrec = "Common actions";
	    	itemMenuIdioma = "Language";
	    	itemMenuAtajos = "Text shortcuts";
			itemMenuCursorActivar = "Enable cursor";
			itemMenuCursorDesactivar = "Disable cursor";
			itemMenuTtsActivar = "Enable voice synthesizer";
			itemMenuTtsDesactivar = "Disable voice synthesizer";
	    	itemMenuInstrucciones = "Instructions";
	    	anhadirAtajo = "Add text shortcut";
	    	modificarAtajo = "Modify text shortcut";
			atajosAtajo = "Text shortcut";
			atajosSignificado = "Meaning";
			atajosDialogAceptar = "Accept";
			atajosDialogCancelar = "Cancel";
		}
		else if(nombreIdioma.equals("Español")){
			
			textoTituloConfiguracionIdioma = "Seleccione el idioma deseado".toUpperCase();
	    	instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesesp);
			instruccionesTraduccion = getString(R.string.instruccionesesp);
	    	tituloMasInfoTraduccion = getString(R.string.tituloMasInfoesp);
	    	contactoTraduccion = getString(R.string.contactoesp);
	    	// This branch stores three-letter codes, "spa" and "ESP", where the other branches
	    	// store two-letter ones.
	    	idiomaTTS = "spa";
	    	ciudadIdiomaTTS = "ESP";
	    	avisoCopiar = "Copiar última línea en portapapeles activado";
	    	avisoNoCopiar = "Copiar última línea en portapapeles desactivado";
	    	avisoNoHistorial = "El historial de mensajes está vacío";
	    	avisoUltimaLineaVacia = "La última línea está vacía";
	    	avisoMensajeYaEnHistorial = "El mensaje ya está almacenado en el historial";
	    	avisoAccFrecGuardada = "Mensaje almacenado como acción frecuente";
	    	avisoExisteAccFrec = "Ya existe la acción frecuente";
	    	avisoNoHayAccFrec = "No hay acciones frecuentes";
	    	avisoAccFrecBorrada = "Acción frecuente borrada";
	    	avisoAtajoBorrado = "Atajo de texto borrado";
	    	avisoNoHayAtajos = "No hay atajos de texto";
	    	avisoCamposDialog = "Complete los campos";
	    	avisoInstalarTTS = "POR FAVOR, instale el sintetizador de voz";
	    	avisoAtajoYaExiste = "El atajo de texto ya existe";
	    	botonYTituloAccFrec = "Acciones frecuentes";
	    	itemMenuIdioma = "Idioma";
	    	itemMenuAtajos = "Atajos de texto";
			itemMenuCursorActivar = "Activar cursor";
			itemMenuCursorDesactivar = "Desactivar cursor";
			itemMenuTtsActivar = "Activar sintetizador de voz";
			itemMenuTtsDesactivar = "Desactivar sintetizador de voz";
	    	itemMenuInstrucciones = "Instrucciones";
	    	anhadirAtajo = "Añadir atajo de texto";
	    	modificarAtajo = "Modificar atajo de texto";
			atajosAtajo = "Atajo de texto";
			atajosSignificado = "Significado";
			atajosDialogAceptar = "Aceptar";
			atajosDialogCancelar = "Cancelar";
		}
		else if(nombreIdioma.equals("Français")){
			
			textoTituloConfiguracionIdioma = "Sélectionnez la langue souhaitée".toUpperCase();
	    	instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesfra);
			instruccionesTraduccion = getString(R.string.instruccionesfra);
	    	tituloMasInfoTraduccion = getString(R.string.tituloMasInfofra);
	    	contactoTraduccion = getString(R.string.contactofra);
	    	idiomaTTS = "fr";
	    	ciudadIdiomaTTS = "FR";
	    	avisoCopiar = "Copier à le presse-papiers dernière ligne activée";
	    	avisoNoCopiar = "Copier à le presse-papiers dernière ligne désactivé";
	    	avisoNoHistorial = "L'historique des messages est vide";
	    	avisoUltimaLineaVacia = "La dernière ligne est vide";
	    	avisoMensajeYaEnHistorial = "Le message est déjà stocké dans l'histoire";
	    	avisoAccFrecGuardada = "Message stocké comme une action commune";
	    	avisoExisteAccFrec = "Il ya déjà une action commune";
	    	avisoNoHayAccFrec = "Aucune des actions ordinaires";
	    	avisoAccFrecBorrada = "Action fréquemment supprimé";
	    	avisoAtajoBorrado = "Raccourci le texte supprimé";
	    	avisoNoHayAtajos = "Raccourcis texte n'existent pas";
	    	avisoCamposDialog = "Remplir les champs";
	    	avisoInstalarTTS = "S'IL VOUS PLAÎT, installez Text-to-Speech";
	    	avisoAtajoYaExiste = "Le raccourci texte existe déjà";
	    	botonYTituloAccFrec = "Les actions ordinaires";
	    	itemMenuIdioma = "Langue";
	    	itemMenuAtajos = "Raccourcis texte";
			itemMenuCursorActivar = "Activer curseur";
			itemMenuCursorDesactivar = "Désactiver curseur";
			itemMenuTtsActivar = "Activer synthétiseur vocal";
			itemMenuTtsDesactivar = "Désactiver synthétiseur vocal";
	    	itemMenuInstrucciones = "Des instructions";
	    	anhadirAtajo = "Ajouter un raccourci texte";
	    	modificarAtajo = "Modifier un raccourci texte";
			atajosAtajo = "Raccourci le texte";
			atajosSignificado = "Sens";
			atajosDialogAceptar = "Accepter";
			atajosDialogCancelar = "Annuler";
		}
		else{
			
			// Reached for "Italiano" and for any label not matched above.
			textoTituloConfiguracionIdioma = "Selezionare la lingua desiderata".toUpperCase();
	    	instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesita);
			instruccionesTraduccion = getString(R.string.instruccionesita);
	    	tituloMasInfoTraduccion = getString(R.string.tituloMasInfoita);
	    	contactoTraduccion = getString(R.string.contactoita);
	    	idiomaTTS = "it";
	    	ciudadIdiomaTTS = "IT";
	    	avisoCopiar = "Copia negli appunti all'ultima riga attivato";
	    	avisoNoCopiar = "Copia negli appunti all'ultima riga spento";
	    	avisoNoHistorial = "La storia messaggio è vuoto";
	    	avisoUltimaLineaVacia = "L'ultima riga è vuota";
	    	avisoMensajeYaEnHistorial = "Il messaggio è già memorizzato nella storia";
	    	avisoAccFrecGuardada = "Messaggio memorizzato come azione comune";
	    	avisoExisteAccFrec = "C'è già l'azione comune";
	    	avisoNoHayAccFrec = "Nessuna azione comune";
	    	avisoAccFrecBorrada = "Azione spesso cancellato";
	    	avisoAtajoBorrado = "Testo del collegamento cancellato";
	    	avisoNoHayAtajos = "I collegamenti di testo non esistono";
	    	avisoCamposDialog = "Compilare i campi";
	    	avisoInstalarTTS = "PER FAVORE, installare Text-to-Speech";
	    	avisoAtajoYaExiste = "La scorciatoia testo esiste già";
	    	botonYTituloAccFrec = "Azioni ordinarie";
	    	itemMenuIdioma = "Lingua";
	    	itemMenuAtajos = "Testo scorciatoie";
			itemMenuCursorActivar = "Attiva il cursore";
			itemMenuCursorDesactivar = "Disattivare il cursore";
			itemMenuTtsActivar = "Attivare sintetizzatore vocale";
			itemMenuTtsDesactivar = "Disattivare sintetizzatore vocale";
	    	itemMenuInstrucciones = "Le istruzioni";
	    	anhadirAtajo = "Aggiungere collegamento testo";
	    	modificarAtajo = "Modificare collegamento texto";
			atajosAtajo = "Testo del collegamento";
			atajosSignificado = "Significato";
			atajosDialogAceptar = "Accettare";
			atajosDialogCancelar = "Annullare";
		}
	}
	
	// Cambio de la actividad tras seleccionar un idioma de la lista.
	private void cambioDeActividad(){
		
		// finish does not end this method, so the next line still starts MessageTTS. Finishing
		// first keeps this screen from staying underneath it.
		finish();
		startActivity(new Intent(this, MessageTTS.class));
	}
	
	// Salir del menu de configuracion de idioma.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evento){
		boolean retorno = false;
		
		// The back key takes the same route as a tap: close and open MessageTTS. onPause still
		// saves the checked language, which on back is the one restored in onResume unless a row
		// was tapped.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			startActivity(new Intent(this, MessageTTS.class));
			// Returning true marks the key as handled, so the default back handling does not also
			// run; any other key goes to the superclass.
			retorno = true;
		}
	else
		retorno = super.onKeyDown(keyCode, evento);

		return retorno;
	}
}
