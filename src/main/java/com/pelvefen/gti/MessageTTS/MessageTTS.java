package com.pelvefen.gti.MessageTTS;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Locale;

/**
 * Main screen. The last line of the text box is sent to TTS on Enter, optionally copied to the
 * clipboard and kept in the mensajes.db history, with shortcuts expanded before speaking.
 */
public class MessageTTS extends Activity implements TextToSpeech.OnInitListener, View.OnTouchListener {

	/** Constantes para la declaración de items del menú de la actividad. **/
	private static final int ITEMMENUIDIOMA = Menu.FIRST;
	/**
	 * The item IDs from Menu.FIRST (1) to 5 must stay distinct, because onOptionsItemSelected
	 * switches on them.
	 */
	private static final int ITEMMENUATAJOS = 2;
	private static final int ITEMMENUCURSOR = 3;
	private static final int ITEMMENUTTS = 4;
	private static final int ITEMMENUINSTRUCCIONES = 5;
	
	/** Objeto de la clase EditText para acceder al contenido del cuadro de texto. **/
	EditText cuadroDeTexto;
	/** Variable entera con el número de mensajes de la base de datos de mensajes. **/
	int numeroMensajes = 0;
	/** Variable entera con el valor de incremento para la carga y visualización del historial de mensajes del usuario. **/
	int contador = 0;
	/** Declaración de un array de cadenas con el nombre de las columnas de la base de datos a las cuales acceder. **/
	String[] columnas = {"mensaje"};
	/** Arrays de cadenas para almacenar todos los datos de la base de datos. **/
	String[] mensajes;
	/** Objeto de la clase Button para acceder a la actividad con acciones frecuentes. **/
	Button accesoAccionesFrecuentes;
	/** Objeto de la clase ArrayAdapter para mostrar los ítems situados en mensajes[] en listaHistorial. **/
	ArrayAdapter<String> adaptadorListaHistorial;
	/** Índice numérico para los mensajes de la base de datos de mensajes. **/
	int columnaMensajeIndice;
	/** Objeto de la clase ListView para visualizar el historial de mensajes guardado en mensajes.db. **/
	ListView listaHistorial;
	/** Objeto de la clase TextView para mostrar el mensaje cuando el historial no tiene datos. **/
	TextView mensajeNoHistorial;
	/** Cadena con el texto completo del cuadro de texto sin considerar la modificación de atajos ni el guardado en el historial. **/
	String contenidoCompletoCuadroDeTexto;
	/** Objeto de la clase SharedPreferences para almacenar la configuración del fichero configuracion.xml. **/
	SharedPreferences configuracion;
	/** Objeto de la clase SharedPreferences para almacenar la configuración del fichero configuracionIdioma.xml. **/
	SharedPreferences configuracionIdioma;
	/** Cadena con el último mensaje (que nunca finaliza con \n) del cuadro de texto. **/
	String ultimaLineaCuadroDeTexto;
	/** Cadena con el mensaje del cuadro de texto que será enviado al Text-To-Speech. **/
	String nuevoMensajeParaSintetizador;
	/** Objeto al cual se tendrá acceso para copiar el mensaje en el portapapeles. **/
	ClipboardManager clipboard;
	/** Objeto de la clase ImageView para acceder a la imagen con el estado del servicio de copiado (activado o no). **/
	ImageView estadoCopiar;
	/** Objeto de la clase ImageView para acceder a la imagen con el estado del Text-to-Speech (activado o no). **/
	ImageView estadoTts;
	/** Objeto de la clase InputMethodManager para mostrar el teclado virtual al tocar el cuadro de texto. **/
	InputMethodManager metodoEntrada;
	/** Variable booleana para saber si es necesario borrar la base de datos de mensajes al salir de la aplicación o no.  **/
	boolean borrarBaseDatosMensajes = false;
	/** Declaración del objeto de la clase TextToSpeech del motor del Text-to-Speech Android. **/
	private TextToSpeech sintetizadorVoz;
	/** Variable booleana para indicar si el sintetizador está habilitado o no. **/
	boolean ttsHabilitado = true;
	/** Variable booleana para indicar si el copiado en portapapeles está habilitado o no. **/
	boolean copiarHabilitado = true;
	/** Declaración de variables de tipo String para asignar los textos en el idioma actual. **/
	String avisoCopiar;
	String avisoNoCopiar;
	String avisoNoHistorial;
	String avisoUltimaLineaVacia;
	String avisoMensajeYaEnHistorial;
	String avisoAccFrecGuardada;
	String avisoExisteAccFrec;
	String avisoNoHayAccFrec;
	String avisoAccFrecBorrada;
	String avisoAtajoBorrado;
	String avisoNoHayAtajos;
	String avisoCamposDialog;
	String avisoInstalarTTS;
	String avisoAtajoYaExiste;
	
	/**
	 * Text for both the frequent-actions button and its screen title.
	 */
	String botonYTituloAccFrec;
	
	String itemMenuIdioma;
	String itemMenuAtajos;
	String itemMenuCursorActivar;
	String itemMenuCursorDesactivar;
	String itemMenuTtsActivar;
	String itemMenuTtsDesactivar;
	String itemMenuInstrucciones;
	
	/** Declaración de la variable cadena de caracteres con el idioma asignado en asignarDatosIdioma(). **/
	String idiomaTTS;
	/** Declaración de la variable cadena de caracteres con la localización asignada en asignarDatosIdioma(). **/
	String ciudadIdiomaTTS;
	/** Declaración de una variable cadena de caracteres para el nombre del idioma (no el nombre del idioma del Spinner).**/
	String nombreIdioma;
	/** Declaración de una variable cadena de caracteres para el nombre del idioma y ciudad (no el nombre del idioma del Spinner).**/
	String nombreIdiomaYCiudad;
	/** Variable entera para la recuperación de la posición del idioma actual para mostrarlo como valor por defecto en el Spinner. **/
	int posicionIdioma;
	/** Declaración de una variable de tipo Dialog para la creación y visualización de un cuadro de diálogo. **/
	Dialog dialogo;
	/** Cadena de caracteres para la declaración del título de las instrucciones en el idioma actual. **/
	String instruccionesTituloTraduccion;
	/** Cadena de caracteres para la declaración de las instrucciones en el idioma actual. **/
	String instruccionesTraduccion;
	/** Cadena de caracteres para la declaración del título de más información en el idioma actual. **/
	String tituloMasInfoTraduccion;
	/** Cadena de caracteres para la declaración del contacto en el idioma actual. **/
	String contactoTraduccion;
	/** Declaración de la cadena de caracteres con el título para todas las actividades. **/
	String textoTituloConfiguracionIdioma;
	
	/**
	 * Shortcut screen labels; this class only moves them between asignarDatosIdioma, the
	 * configuracionIdioma file and onResume.
	 */
	String atajosAtajo;
	String atajosSignificado;
	String atajosDialogAceptar;
	String atajosDialogCancelar;
	String anhadirAtajo;
	String modificarAtajo;
	
	
	/** Código de petición para determinar si el sintetizador Android de voz está instalado. **/
	private int MY_DATA_CHECK_CODE = 0;
	/** Variable booleana para indicar si existe TTS o no. **/
	boolean existeTTS = false;
	/** Variable booleana para indicar si se ejecuta onResume() o no. **/
	boolean ejecutarOnResume = false;
	
	
	

	

	/** Método que se lanza al arrancar la aplicación. **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		// Keeping the screen on and routing the volume keys to the media stream apply only while
		// this activity is shown.
		super.onCreate(savedInstanceState);
		// Forzado para la actividad para que no se duerma la pantalla
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Forzado para la actividad para control del volumen de multimedia
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Establecemos la actividad con su correspondiente interfaz .xml
		setContentView(R.layout.messagetts);
		// Se asigna el archivo de preferencias a configuracionIdioma
		configuracionIdioma = getSharedPreferences("configuracionIdioma", Context.MODE_PRIVATE);
		// Se asigna el archivo de preferencias a configuracion
		configuracion = getSharedPreferences("configuracion", Context.MODE_PRIVATE);
		// Asignación del cuadro de texto
		cuadroDeTexto = (EditText)findViewById(R.id.cuadroDeTexto);
		// Registramos el cuadro de texto en el manejador de eventos si cursor no está activo
		if(!configuracion.getBoolean("cursorActivo", false))
		{
			// Método para registrar
			cuadroDeTexto.setOnTouchListener(this);
		}
		// Enlazar con el botón de acceso a acciones frecuentes
		accesoAccionesFrecuentes = (Button)findViewById(R.id.botonAccionesFrecuentes);
		// Enlazar al TextView que muestra el mensaje historial vacío
		mensajeNoHistorial = (TextView)findViewById(R.id.mensajeNoHistorial);
		// Asignar la lista del historial a listaHistorial
		listaHistorial = (ListView)findViewById(R.id.listaHistorialMensajes);
		// Obtenemos el ImageView correspondiente a la imagen de estado de Copiar
		estadoCopiar = (ImageView)findViewById(R.id.estadoCopiar);
		
		
		
		/*Comprobamos si el usuario ha establecido o no un idioma para TTS la primera vez que arranque la aplicación*/
		// Si la aplicación se inicia por primera vez
		// Si no existe el archivo de configuración del idioma
		ultimaLineaCuadroDeTexto = "";
		// The existence of this preferences file marks whether the app has run before.
		// getSharedPreferences above does not create it; the file appears only after
		// idiomaPorDefectoAlIniciar commits to it.
		File archivoConfiguracionIdioma = new File(getApplicationInfo().dataDir, "shared_prefs/configuracionIdioma.xml");
		if(archivoConfiguracionIdioma.exists()==false)
		{
			// Must run before the dialog is built, since it fills instruccionesTituloTraduccion
			// and instruccionesTraduccion, which the dialog uses.
			idiomaPorDefectoAlIniciar();
			// Creación del cuadro de diálogo
			dialogo = new Dialog(this);
			// Indicar la apariencia definida en un .xml
			dialogo.setContentView(R.layout.dialogoinstrucciones);
			// Asignar el título de las instrucciones en el idioma actual
			dialogo.setTitle(instruccionesTituloTraduccion);
			// El contenido es cancelable
			dialogo.setCancelable(true);
			// Enlazar el TextView del nombre de la aplicación
			TextView nombreAplicacion = (TextView)dialogo.findViewById(R.id.nombreAplicacion);
			// Asignar el nombre de la aplicación al elemento correspondiente
			nombreAplicacion.setText(R.string.nombreAplicacion);
			// Enlazar el TextView de las instrucciones
			TextView instrucciones = (TextView)dialogo.findViewById(R.id.instrucciones);
			// Asignar las instrucciones al elemento correspondiente
			instrucciones.setText(instruccionesTraduccion);
			// Enlazar la imagen del icono
			ImageView iconoAplicacion = (ImageView)dialogo.findViewById(R.id.iconoAplicacion);
			// Asignar la imagen del icono al elemento correspondiente
			iconoAplicacion.setImageResource(R.drawable.messagetts);
			// Mostrar el cuadro de diálogo al usuario
			dialogo.show();
			// Incluir un escuchador para que se active el sintetizador si el diálogo fue cancelado
	        dialogo.setOnCancelListener(
	            new DialogInterface.OnCancelListener()
	            {
	            	// Starts TTS only when the user cancels the dialog. existeTTS is read at that
	            	// moment, after onActivityResult has set it.
	            	@Override
		 			public void onCancel(DialogInterface dialog)
	            	{
	            		// Si no existe TTS
            			if(existeTTS==false)
            			{
            				// Falls back to the Spanish warning when no translated one is stored.
            				crearAviso(configuracionIdioma.getString("avisoInstalarTTS", "POR FAVOR, instale el sintetizador de voz"));
            			}
            			// Si existe TTS
            			else
            			{
            				// Inicializar el sintetizador de voz
                	        sintetizadorVoz = new TextToSpeech(MessageTTS.this, MessageTTS.this);
            			}
		 			}
			    }
			);
		}
		
		/*Para comprobar si el sintetizador Android está instalado o no*/
		try {
			// Intent para comprobar los datos del sintetizador
			Intent buscarSintetizador = new Intent();
			// Definir la acción a realizar
			buscarSintetizador.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			// Iniciar la actividad para obtener el resultado
			startActivityForResult(buscarSintetizador, MY_DATA_CHECK_CODE);
		}
		catch (Exception e) {
			// Imprimir traza
			e.printStackTrace();
			// With no check activity there is no speech engine: onResume sets up without TTS.
			ejecutarOnResume = true;
		}
		
		
	}
	
	/** Método para obtener el resultado de la comprobación de la existencia de TTS. **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

			// Si la razón de que las actividades se cierren es CHECK_TTS_DATA
			if (requestCode == MY_DATA_CHECK_CODE) {
				// Si el resultado es correcto
				if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
					// Asignar a la variable booleana que indica si existe TTS
					existeTTS = true;
				}
				// Cualquier otro caso (distinto de TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
				else {
					// A missing-data result is treated separately from other failures.
					if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA)
					{
						// From Jelly Bean on, a missing-data result still counts as having TTS. On
						// earlier versions it counts as not installed.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						{
							existeTTS = true;
						}
						else
						{
							existeTTS = false;
						}
					}
					else
					{
						// Asignar a la variable booleana que indica si existe TTS
						existeTTS = false;
					}
				}
				// Indicar que se ejecute el onResume()
				ejecutarOnResume = true;
			}
	}

	
	/** Método una vez el intent del sintetizador Android ha sido comprobado. **/
	@Override
	protected void onResume() {
		
		super.onResume();
		// Si se ejecuta onResume()
		if(ejecutarOnResume)
		{
			// Cleared so the setup below runs once per TTS check result, not on every resume.
			// onActivityResult runs before onResume, so the flag is already set when this check is
			// reached. If the check activity cannot be started, onCreate sets it with existeTTS
			// left false.
			ejecutarOnResume = false;
				
			/*Base de datos de mensajes*/
			// Ruta por defecto de la BBDD
			File bdMensajes = getDatabasePath("mensajes.db");
			// Comprobamos si existe la BBDD para cargarla o, en caso contrario,
			// recuperar el aviso de historial vacío
			if (bdMensajes.exists())
			{
				// Quitar el aviso de historial vacío
				mensajeNoHistorial.setVisibility(View.GONE);
				// Mostrar la lista del historial
				listaHistorial.setVisibility(View.VISIBLE);
				// Método para la carga del historial en la visualización
				cargarBaseDatosMensajes();
			}
			else
			{
				// With no mensajes.db, only the placeholder text is loaded; the list and
				// placeholder keep their layout visibility.
				avisoNoHistorial = configuracionIdioma.getString("avisoNoHistorial", "El historial de mensajes está vacío");
			}
			
			/*Recuperación del texto guardado del cuadro de texto*/
			// Obtenemos el texto completo del cuadro de texto guardado la última vez
			cuadroDeTexto.setText(configuracion.getString("textoCompleto",""));
			// Colocación del cursor al final del todo de cuadroDeTexto
			cuadroDeTexto.setSelection(cuadroDeTexto.getText().length());
			// Declaración de un editor para escribir en el archivo de preferencias
			SharedPreferences.Editor editor = configuracion.edit();
			// Borrado de la información de ese archivo de preferencias
			editor.remove("textoCompleto");
			// The saved text is removed right after being restored, so the next onPause writes the
			// current content again.
			editor.commit();
			
			/*Actualización de textos con el idioma establecido*/
			// Recuperamos el texto del título de instrucciones en el idioma actual
			instruccionesTituloTraduccion = configuracionIdioma.getString("instruccionesTituloTraduccion",getString(R.string.tituloInstruccionesesp));
			// Recuperamos el texto de las instrucciones en el idioma actual
			instruccionesTraduccion = configuracionIdioma.getString("instruccionesTraduccion",getString(R.string.instruccionesesp));
			// Recuperamos el texto del título de más información en el idioma actual
			tituloMasInfoTraduccion = configuracionIdioma.getString("tituloMasInfoTraduccion",getString(R.string.tituloMasInfoesp));
			// Recuperamos el texto de más información en el idioma actual
			contactoTraduccion = configuracionIdioma.getString("contactoTraduccion",getString(R.string.contactoesp));
			
			/*Controlamos el estado inicial del sintetizador*/
			// Si existe TTS
			if(existeTTS)
			{
				// Recuperar el estado guardado del sintetizador
				ttsHabilitado = configuracion.getBoolean("estadoTTS", true);
			}
			else
			{
				// Without TTS the stored state is forced to false. The menu then offers enabling
				// it, and that choice shows the install warning.
				SharedPreferences.Editor editor2 = configuracion.edit();
				editor2.putBoolean("estadoTTS", false);
				editor2.commit();
				ttsHabilitado = false;
			}
			
			
			/*Textos con el idioma actual asignados*/
			avisoCopiar = configuracionIdioma.getString("avisoCopiar", "Copiar última línea en portapapeles activado");
			// Every default here is the Spanish text, matching what the Spanish branch of
			// asignarDatosIdioma stores.
			avisoNoCopiar = configuracionIdioma.getString("avisoNoCopiar", "Copiar última línea en portapapeles desactivado");
			
			/** Recuperamos el código del idioma seleccionado para el TTS **/
			idiomaTTS = configuracionIdioma.getString("idiomaTTS", "spa");
			/** Recuperamos la localización precisa del idioma seleccionado **/
			ciudadIdiomaTTS = configuracionIdioma.getString("ciudadIdiomaTTS", "ESP");
			
			avisoUltimaLineaVacia = configuracionIdioma.getString("avisoUltimaLineaVacia", "La última línea está vacía");
			avisoMensajeYaEnHistorial = configuracionIdioma.getString("avisoMensajeYaEnHistorial", "El mensaje ya está almacenado en el historial");
			avisoAccFrecGuardada = configuracionIdioma.getString("avisoAccFrecGuardada", "Mensaje almacenado como acción frecuente");
			avisoExisteAccFrec = configuracionIdioma.getString("avisoExisteAccFrec", "Ya existe la acción frecuente");
			avisoNoHayAccFrec = configuracionIdioma.getString("avisoNoHayAccFrec", "No hay acciones frecuentes");
			avisoAtajoBorrado = configuracionIdioma.getString("avisoAtajoBorrado", "Atajo de texto borrado");
			avisoNoHayAtajos = configuracionIdioma.getString("avisoNoHayAtajos", "No existen atajos de texto");
			avisoCamposDialog = configuracionIdioma.getString("avisoCamposDialog", "Complete los campos");
			avisoAtajoYaExiste = configuracionIdioma.getString("avisoAtajoYaExiste", "El atajo de texto ya existe");

			
			botonYTituloAccFrec = configuracionIdioma.getString("botonYTituloAccFrec", "Acciones frecuentes");
			
			itemMenuIdioma = configuracionIdioma.getString("itemMenuIdioma", "Idioma");
			itemMenuAtajos = configuracionIdioma.getString("itemMenuAtajos", "Atajos de texto");
			itemMenuCursorActivar = configuracionIdioma.getString("itemMenuCursorActivar", "Activar cursor");
			itemMenuCursorDesactivar = configuracionIdioma.getString("itemMenuCursorDesactivar", "Desactivar cursor");
			itemMenuTtsActivar = configuracionIdioma.getString("itemMenuTtsActivar", "Activar sintetizador de voz");
			itemMenuTtsDesactivar = configuracionIdioma.getString("itemMenuTtsDesactivar", "Desactivar sintetizador de voz");
			itemMenuInstrucciones = configuracionIdioma.getString("itemMenuInstrucciones", "Instrucciones");
			
			anhadirAtajo = configuracionIdioma.getString("anhadirAtajo", "Añadir atajo de texto");
			modificarAtajo = configuracionIdioma.getString("modificarAtajo", "Modificar atajo de texto");
			
			atajosAtajo = configuracionIdioma.getString("atajosAtajo", "Atajo de texto");
			atajosSignificado = configuracionIdioma.getString("atajosSignificado", "Significado");
			atajosDialogAceptar = configuracionIdioma.getString("atajosDialogAceptar", "Aceptar");
			atajosDialogCancelar = configuracionIdioma.getString("atajosDialogCancelar", "Cancelar");
			
			/*Idioma aplicado a los elementos de la interfaz*/
			// Asignar al TextView del elemento con la apariencia del botón acceso a acciones frecuentes
			accesoAccionesFrecuentes.setText(botonYTituloAccFrec);
			// Asignar al TextView la cadena con el mensaje del historial vacío
			mensajeNoHistorial.setText(avisoNoHistorial);
			
			// Si no se mostró el diálogo de instrucciones se arranca aquí el sintetizador
			if(dialogo==null)
			{
				// Si no existe TTS
				if(existeTTS==false)
    			{
    				// Reached only when the instructions dialog was not created, meaning the
    				// language file already existed. On first run the dialog's cancel listener
    				// starts TTS instead, so only one instance is created.
    				crearAviso(configuracionIdioma.getString("avisoInstalarTTS", "POR FAVOR, instale el sintetizador de voz"));
    			}
    			// Si existe TTS
    			else
    			{
    				// Inicializar el sintetizador de voz
        	        sintetizadorVoz = new TextToSpeech(this,this);
    			}
	        }
			
			/*Actualización de preferencias*/
			SharedPreferences.Editor editor2 = configuracion.edit();
			// Persists the resolved state, so a missing TTS engine leaves estadoTTS stored as
			// false.
			editor2.putBoolean("estadoTTS", ttsHabilitado);
			editor2.commit();
			
			/*Comprobamos si el copiado en portapapeles de la última línea del cuadro de texto tiene habilitado o no el servicio*/
			copiarHabilitado = configuracion.getBoolean("estadoCopiar", true);
			ajustarEstadoCopiar();
			
			/*Escuchador para el botón Enter software*/
			cuadroDeTexto.setOnKeyListener
			(
					new View.OnKeyListener()
					{
						// Handles Enter itself so the text box never inserts the newline directly;
						// mensajeATTS appends it after processing the line.
						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event)
						{
							// Indicar cuándo se realizará un procesamiento del evento
							boolean consumido = true;
							// Si el botón Enter fue liberado
							if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP))
							{
								// The key-up is consumed too; otherwise the text box could act on
								// the release of the same Enter press.
								consumido = true;
							}
							else
							{
								// Si el botón Enter fue pulsado consumimos el evento
								if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN))
								{
									// Fires once per press, on key-down only.
									mensajeATTS();
									consumido = true;
								}
								else
								{
									// Every other key is left to the text box.
									consumido = false;
								}
							}
							
							return consumido;
						}
					}
			);
		}
	}
	
	/** Método al pausar la actividad. **/
	@Override
	protected void onPause() {
		
		// Skips saving when textoCompleto is already present, so an earlier saved value is not
		// overwritten.
		super.onPause();
		// Si no está guardado todavía el texto actual del cuadro de texto
		if(configuracion.contains("textoCompleto")!=true)
		{
			// Dar permiso para poder escribir en el archivo de preferencias con nombre configuracion
			SharedPreferences.Editor editor = configuracion.edit();
			// Guardado del texto actual del cuadro de texto
			editor.putString("textoCompleto", cuadroDeTexto.getText().toString());
			// Guardado de la información
			editor.commit();
		}
	}
	
	/** Método previo al cerrado de la actividad. **/
	@Override
	protected void onStop() {

		// Removes the saved text once the activity is no longer visible. The saved copy therefore
		// survives only a pause that is followed by resume without a stop.
		super.onStop();
		// Si está guardado el texto del cuadro de texto
		if(configuracion.contains("textoCompleto")==true)
		{
			// Dar permiso para poder escribir en el archivo de preferencias con nombre configuracion
			SharedPreferences.Editor editor = configuracion.edit();
			// Borrado del contenido del texto del cuadro de texto
			editor.remove("textoCompleto");
			// Guardado de la información
			editor.commit();
		}
	}
	
	/** Método al destruir la actividad. **/
	@Override
	protected void onDestroy() {
		
		// Si el sintetizador ha sido inicializado
		if(sintetizadorVoz!=null)
		{
			// Detenemos el sintetizador
			sintetizadorVoz.stop();
			// Limpiar los recursos usados por el sintetizador
			sintetizadorVoz.shutdown();
		}
		
		// Si se pidió borrar la BBDD de mensajes
		if(borrarBaseDatosMensajes)
		{
			// Ruta por defecto de la BBDD
			File bdMensajes = getDatabasePath("mensajes.db");
			// Si existe esa base de datos
			if(bdMensajes.exists())
			{
				// Borramos del sistema esa base de datos
				bdMensajes.delete();
			}
		}
		
		// Si no está borrado el texto actual del cuadro de texto
		if(configuracion.contains("textoCompleto")==true)
		{
			// Dar permiso para poder escribir en el archivo de preferencias con nombre configuracion
			SharedPreferences.Editor editor = configuracion.edit();
			// Borrado del contenido del texto del cuadro de texto
			editor.remove("textoCompleto");
			// Guardado de la información
			editor.commit();
		}
		
		// Called last, after TTS shutdown, the optional history deletion and the removal of the
		// saved text.
		super.onDestroy();
	}
	
	/** Método para simular el toque de la pantalla en cuadroDeTexto para mantener el teclado virtual. **/
	@Override
	public boolean onTouch(View elemento, MotionEvent evento) {
	    
		// Every touch is consumed, so the text box's own touch handling, such as placing the
		// caret, never runs while this listener is registered.
		boolean consumido = true;

	    // Evento de pulsar con el dedo
		if(evento.getAction() == MotionEvent.ACTION_DOWN){

	    	// Keeps the caret at the end, so typed text always goes onto the last line that Enter
	    	// will send.
	    	cuadroDeTexto.setSelection(cuadroDeTexto.getText().length());
	    	
	    	// Shows the soft keyboard on each press, because the consumed touch would not open it
	    	// by itself.
	    	metodoEntrada = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	    	metodoEntrada.showSoftInput(cuadroDeTexto,InputMethodManager.SHOW_FORCED);

	    }
		// Evento de liberar el dedo
		else
		{
			// Repeats the caret placement on release.
			if(evento.getAction() == MotionEvent.ACTION_UP)
			{
				cuadroDeTexto.setSelection(cuadroDeTexto.getText().length());
			}
		}
	    
	    // Returning true consumes ACTION_MOVE as well.
	    return consumido;

	}
	
	/** Método para capturar el botón Volver. **/
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// Cuando se produce el evento de pulsar el botón Volver
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Se cierra la actividad
			finish();
			
			// Back closes this activity and consumes the key; all other keys keep their default
			// handling.
			return(true);
	    }
		
		return(super.onKeyDown(keyCode,event));
	}
    
    /** Método para deshabilitar el trackball. **/
	@Override
	public boolean onTrackballEvent(MotionEvent evento) {
		  
	    // Consumes every trackball event, so the trackball cannot move the caret away from the
	    // end.
	    return(true);
	}
	
	/** Método que se lanza con un cambio de configuración android. **/
	@Override
	public void onConfigurationChanged(Configuration nuevaConfig) {
		
		// Llamada al método que gestiona la configuración por defecto
		super.onConfigurationChanged(nuevaConfig);
	}
	
	/** Método para obtener el nombre del idioma actual **/
	private void idiomaPorDefectoAlIniciar()
	{
		// Si el nombre del idioma tiene un paréntesis
		if(Locale.getDefault().getDisplayName().indexOf("(")!=-1)
		{
			// Drops the parenthesised region and the space before it. For "English (United
			// States)" the index of "(" is 8, so substring(0,7) gives "English".
			nombreIdioma = Locale.getDefault().getDisplayName().substring(0,Locale.getDefault().getDisplayName().indexOf("(")-1);
		}
		else
		{
			// A name without a region is used as it is.
			nombreIdioma = Locale.getDefault().getDisplayName();
		}
		// Obtener el nombre del idioma con la ciudad
		nombreIdiomaYCiudad = Locale.getDefault().getDisplayName();

		// Método para asignar los datos relativos al idioma obtenido Android
		asignarDatosIdioma();
		
		//Declarar un archivo de preferencias que será privado y almacenará el identificador del idioma correspondiente
		configuracionIdioma = getSharedPreferences("configuracionIdioma", Context.MODE_PRIVATE);
		// Dar permiso para poder escribir en el archivo de preferencias con nombre configuracionIdioma
		SharedPreferences.Editor editor = configuracionIdioma.edit();
		// Como cualquier otra clave se puede editar en texto sin problemas
		editor.putString("instruccionesTituloTraduccion", instruccionesTituloTraduccion);
		// Each key written here must match the key read with the same name in onResume, or
		// onResume falls back to the Spanish default.
		editor.putString("instruccionesTraduccion", instruccionesTraduccion);
		editor.putString("tituloMasInfoTraduccion", tituloMasInfoTraduccion);
		editor.putString("contactoTraduccion", contactoTraduccion);
		// Guardado de la posición correspondiente a ese idioma
		editor.putInt("posicionIdioma", posicionIdioma);
		// Guardado de los textos con el idioma actual
		editor.putString("textoTituloConfiguracionIdioma", textoTituloConfiguracionIdioma);
		// Guardado de la variable con el idioma actual del usuario para el TTS
		editor.putString("idiomaTTS", idiomaTTS);
		// Guardado de la variable con la localización exacta del idioma actual del usuario para el TTS
		editor.putString("ciudadIdiomaTTS", ciudadIdiomaTTS);
		// Textos con el idioma actual asignados
		editor.putString("avisoCopiar", avisoCopiar);
		// Writing these on first run lets onResume read every text from the language file instead
		// of using the Spanish defaults.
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
		
		// Guardado de la información
		editor.commit();
	}
	
	
	/** Método para asignar los datos asociados al nombre del idioma al inicializar la aplicación **/
	private void asignarDatosIdioma()
	{
		// Both sides are lowercased, so a display name such as "deutsch" still matches. The
		// position values are 0 German, 1 English fallback, 2 English (United States), 3 Spanish,
		// 4 French and 5 Italian.
		if(nombreIdioma.toLowerCase().equals("Deutsch".toLowerCase()))
		{
			// Posición del idioma en el Spinner
			posicionIdioma = 0;
			// Asignamos el valor del título para todas las actividades
			textoTituloConfiguracionIdioma = "Wählen sie die gewünschte sprache".toUpperCase();
			// Traducción del String con el título de instrucciones
			instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesale);
			// Traducción del String con las instrucciones
			instruccionesTraduccion = getString(R.string.instruccionesale);
			// Traducción del String con el título de más información
			tituloMasInfoTraduccion = getString(R.string.tituloMasInfoale);
			// Traducción del String con el texto de más infomación
			contactoTraduccion = getString(R.string.contactoale);
			// Asignamos el código del idioma para el Text-to-Speech
			idiomaTTS = "de";
			// Código del país para la localización del Text-to-Speech
			ciudadIdiomaTTS = "DE";
			
			// Every branch assigns the same set of fields, because idiomaPorDefectoAlIniciar
			// stores all of them afterwards.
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
		else
		{
			// Asignar los datos en inglés con el código correspondiente
			if(nombreIdiomaYCiudad.toLowerCase().equals("English (United States)".toLowerCase()))
			{
				// Posición del idioma en el Spinner
				posicionIdioma = 2;
				// Asignamos el valor del título para todas las actividades
				textoTituloConfiguracionIdioma = "Select the desired language".toUpperCase();
				// Traducción del String con el título de instrucciones
				instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesing);
				// Traducción del String con las instrucciones
				instruccionesTraduccion = getString(R.string.instruccionesing);
				// Traducción del String con el título de más información
				tituloMasInfoTraduccion = getString(R.string.tituloMasInfoing);
				// Traducción del String con el texto de más infomación
				contactoTraduccion = getString(R.string.contactoing);
				// Asignamos el código del idioma para el Text-to-Speech
				idiomaTTS = "en";
				// Código del país para la localización del Text-to-Speech
				ciudadIdiomaTTS = "US";

				// The US branch uses the same texts as the English fallback; only posicionIdioma
				// and the TTS region differ.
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
			else
			{
				// Matches the language name without its region, so Spanish from any region selects
				// this branch.
				if(nombreIdioma.toLowerCase().equals("Español".toLowerCase()))
				{
					// Posición del idioma en el Spinner
					posicionIdioma = 3;
					// Asignamos el valor del título para todas las actividades
					textoTituloConfiguracionIdioma = "Seleccione el idioma deseado".toUpperCase();
					// Traducción del String con el título de instrucciones
					instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesesp);
					// Traducción del String con las instrucciones
					instruccionesTraduccion = getString(R.string.instruccionesesp);
					// Traducción del String con el título de más información
					tituloMasInfoTraduccion = getString(R.string.tituloMasInfoesp);
					// Traducción del String con el texto de más infomación
					contactoTraduccion = getString(R.string.contactoesp);
					// Asignamos el código del idioma para el Text-to-Speech
					idiomaTTS = "spa";
					// Código del país para la localización del Text-to-Speech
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
					avisoNoHayAtajos = "No existen atajos de texto";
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
				else
				{
					// Matched on the language name only, like the other non-US branches.
					if(nombreIdioma.toLowerCase().equals("Français".toLowerCase()))
					{
						// Posición del idioma en el Spinner
						posicionIdioma = 4;
						// Asignamos el valor del título para todas las actividades
						textoTituloConfiguracionIdioma = "Sélectionnez la langue souhaitée".toUpperCase();
						// Traducción del String con el título de instrucciones
						instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesfra);
						// Traducción del String con las instrucciones
						instruccionesTraduccion = getString(R.string.instruccionesfra);
						// Traducción del String con el título de más información
						tituloMasInfoTraduccion = getString(R.string.tituloMasInfofra);
						// Traducción del String con el texto de más infomación
						contactoTraduccion = getString(R.string.contactofra);
						// Asignamos el código del idioma para el Text-to-Speech
						idiomaTTS = "fr";
						// Código del país para la localización del Text-to-Speech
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
					else
					{
						// Any locale not matched here falls through to English with region GB.
						if(nombreIdioma.toLowerCase().equals("Italiano".toLowerCase()))
						{
							// Posición del idioma en el Spinner
							posicionIdioma = 5;
							// Asignamos el valor del título para todas las actividades
							textoTituloConfiguracionIdioma = "Selezionare la lingua desiderata".toUpperCase();
							// Traducción del String con el título de instrucciones
							instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesita);
							// Traducción del String con las instrucciones
							instruccionesTraduccion = getString(R.string.instruccionesita);
							// Traducción del String con el título de más información
							tituloMasInfoTraduccion = getString(R.string.tituloMasInfoita);
							// Traducción del String con el texto de más infomación
							contactoTraduccion = getString(R.string.contactoita);
							// Asignamos el código del idioma para el Text-to-Speech
							idiomaTTS = "it";
							// Código del país para la localización del Text-to-Speech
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
						// Si no, los datos en inglés con el código por defecto
						else
						{
							// Posición del idioma en el Spinner
							posicionIdioma = 1;
							// Asignamos el valor del título para todas las actividades
							textoTituloConfiguracionIdioma = "Select the desired language".toUpperCase();
							// Traducción del String con el título de instrucciones
							instruccionesTituloTraduccion = getString(R.string.tituloInstruccionesing);
							// Traducción del String con las instrucciones
							instruccionesTraduccion = getString(R.string.instruccionesing);
							// Traducción del String con el título de más información
							tituloMasInfoTraduccion = getString(R.string.tituloMasInfoing);
							// Traducción del String con el texto de más infomación
							contactoTraduccion = getString(R.string.contactoing);
							// Asignamos por defecto el código del idioma para el Text-to-Speech
							idiomaTTS = "en";
							// Código del país para la localización del Text-to-Speech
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
					}
				}
			}
		}
	}
	
	/** Método para crear avisos. **/
	private void crearAviso (String textoAviso)
	{
		// Crear texto para el mensaje
		TextView textoToast = new TextView(this);
		// Poner el marco almacenado como recurso drawable
		textoToast.setBackgroundResource(R.drawable.marco);
		// Color del texto
		textoToast.setTextColor(Color.WHITE);
		// Tamaño del texto
		textoToast.setTextSize(15);
		// Texto del mensaje centrado
		textoToast.setGravity(Gravity.CENTER);
		// Padding del texto
		textoToast.setPadding(10,10,10,10);
		// Texto del mensaje
		textoToast.setText(textoAviso);
		
		// Creación del mensaje
		Toast aviso = new Toast(this);
		// Incluir el texto al mensaje
		aviso.setView(textoToast);
		// Duración del mensaje
		aviso.setDuration(Toast.LENGTH_LONG);
		// Localización del mensaje
		aviso.setGravity(Gravity.CENTER,0,0);
		// Método para mostrar el mensaje
		aviso.show();
	}
	
	/** Método para comprobar la última línea del cuadro de texto y almacenarla en el historial. **/
	private void mensajeATTS() {

		// Si el último carácter del cuadro de texto NO es un fin de línea y no está vacío el cuadro de texto
		if((cuadroDeTexto.getText().toString().lastIndexOf("\n"))!=(cuadroDeTexto.getText().toString().length()-1) && cuadroDeTexto.getText().toString().length()>0)
		{
			//Obtenemos la última línea del cuadro de texto
			ultimaLineaCuadroDeTexto();
			//Si la última línea ya está en el historial se borra para volver a guardarla al final
			comprobarSiCambioMensajeAlFinal(ultimaLineaCuadroDeTexto);
			//Solicitamos guardar la última línea de nuevo en la base de datos del historial
			guardarEnBaseDatosMensajes(ultimaLineaCuadroDeTexto);
			//Carga la base de datos de mensajes
			cargarBaseDatosMensajes();
			// Incluir fin de línea al final del texto de cuadro de texto
			cuadroDeTexto.setText(cuadroDeTexto.getText() + "\n");
			// Colocación del cursor al final del todo de cuadroDeTexto
			cuadroDeTexto.setSelection(cuadroDeTexto.getText().length());
			// Llamada al método para comprobar si existe un atajo
			comprobarSiExisteAtajo();
			// Mandamos la última línea del cuadro de texto al TTS (si tiene habilitado el sintetizador)
			if(ttsHabilitado)
			{
				// Reached only when the text box is non-empty and its last character is not a
				// newline. For "hola" the last "\n" index is -1, not 3, so the line is sent; for
				// "hola\n" it is 4, equal to length-1, so the empty-line warning shows instead.
				// QUEUE_FLUSH cuts off any speech in progress. The text is lowercased only for
				// speaking.
				sintetizadorVoz.speak(nuevoMensajeParaSintetizador.toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);
			}
			// Activamos el uso del portapapeles si está validado el icono de copia
			if(copiarHabilitado)
			{
				// The clipboard gets the shortcut-expanded line with its original case, not the
				// lowercased spoken text.
				clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(nuevoMensajeParaSintetizador);
			}
		}
		else
		{
			// Mostramos el mensaje de que la última línea esté vacía
			crearAviso(avisoUltimaLineaVacia);
			// Colocación del cursor al final del todo de cuadroDeTexto
			cuadroDeTexto.setSelection(cuadroDeTexto.getText().length());

		}

	}
	
	/** Método que ordena la base de datos de mensajes. **/
	public void ordenarBaseDatosMensajes() {
		
		//Abrimos/creamos el acceso a la base de datos
		BaseDatosMensajes baseDatosMensajes = new BaseDatosMensajes(MessageTTS.this);
	    // Reads every message, deletes all rows, then reinserts them in the order read. The delete
	    // in comprobarSiCambioMensajeAlFinal relies on the reinserted rows getting rowids equal to
	    // their 1-based position, for example 1, 2, 3 for three messages.
	    SQLiteDatabase bdMensajes = baseDatosMensajes.getWritableDatabase();
	    // One ContentValues object is reused for every insert; each put replaces the previous
	    // "mensaje" value.
	    ContentValues contenidoBaseDatosMensajes = new ContentValues();
		// Definición de un array con las columnas a las cuales accedemos
		String[] columnas = {"mensaje"};
		// Cursor que apunta a la BBDD
		Cursor c = bdMensajes.query("mensajes_usuario", columnas, null, null, null, null, null, null);
		// Si hay contenido almacenado en la base de datos de mensajes
	    if (c.moveToNext())
	    {
	    	//Borramos los objetos de la base de datos de mensajes
	    	bdMensajes.delete("mensajes_usuario", null, null);
	    	// Obtenemos el índice de la columna del mensaje del historial del usuario
	        int columnaMensajeIndice = c.getColumnIndex("mensaje");
	        // Obtenemos la columna del mensaje y la guardamos en la variable contenidoBaseDatosMensajes
			contenidoBaseDatosMensajes.put("mensaje", c.getString(columnaMensajeIndice));
	        // Insertamos ese objeto en la base de datos de mensajes
            bdMensajes.insert("mensajes_usuario", "mensaje", contenidoBaseDatosMensajes);
	        // Mientras haya mensajes en el cursor
	        while (c.moveToNext())
	        {
                // Obtenemos la columna del mensaje y la guardamos en la variable contenidoBaseDatosMensajes
	        	contenidoBaseDatosMensajes.put("mensaje", c.getString(columnaMensajeIndice));
                
                // Insertamos ese objeto en la base de datos de mensajes
	        	bdMensajes.insert("mensajes_usuario", "mensaje", contenidoBaseDatosMensajes);

	        }
	        
	    }
		// Closed only after the reinsert loop, because the cursor is still read after the table
		// has been emptied.
		c.close();
		bdMensajes.close();
	}
	
	/** Método que obtiene el significado del atajo de texto. **/
	public void comprobarSiExisteAtajo() {

		//Abrimos/creamos el acceso a la base de datos
		BaseDatosAtajos baseDatosAtajos = new BaseDatosAtajos(MessageTTS.this);
		// Overwrites ultimaLineaCuadroDeTexto with the expanded text. Callers that store the raw
		// line must do so before calling this, as mensajeATTS does. Each shortcut replaces every
		// occurrence, even inside words, and shortcuts are applied in cursor order, so a later
		// shortcut also sees text an earlier one inserted. For example, shortcut "q" meaning "que"
		// turns "aquí" into "aqueuí".
		SQLiteDatabase bdAtajos = baseDatosAtajos.getWritableDatabase();
		// Definición de un array con las columnas a las cuales accedemos
		String[] columnas = {"atajo","significado_atajo"};
		// Cursor que apunta a la BBDD
		Cursor c = bdAtajos.query("atajos", columnas, null, null, null, null, null, null);
		// Mientras haya atajos almacenados en bdAtajos
		while(c.moveToNext())
		{
			// Obtener el índice de la columna
			int columnaAtajoIndice = c.getColumnIndex("atajo");
			// Obtener el índice de la columna
			int columnaSignificadoAtajoIndice = c.getColumnIndex("significado_atajo");
			// Si se encuentra un atajo en el mensaje a traducir
			if(ultimaLineaCuadroDeTexto.contains(c.getString(columnaAtajoIndice)))
			{
				// Sustituir ese atajo por su significado correspondiente
				ultimaLineaCuadroDeTexto = ultimaLineaCuadroDeTexto.replace(c.getString(columnaAtajoIndice), c.getString(columnaSignificadoAtajoIndice));
			}
		}
		// Guardamos el mensaje traducido en nuevoMensajeParaSintetizador
		nuevoMensajeParaSintetizador = ultimaLineaCuadroDeTexto;
		// Cerramos el cursor y la base de datos
		c.close();
		// nuevoMensajeParaSintetizador now holds the expanded line, which is what gets spoken and
		// copied.
		bdAtajos.close();
		
	}
	 /**
	  * Removes the stored copy of mensaje so the following insert places it last. The history then
	  * keeps each message once, most recent at the bottom. Only the first matching row is removed;
	  * since every send removes an earlier copy first, no more than one copy should exist.
	  */
	 private void comprobarSiCambioMensajeAlFinal (String mensaje)
	    {
		    	BaseDatosMensajes baseDatosMensajes = new BaseDatosMensajes(MessageTTS.this);
		        SQLiteDatabase bdMensajes = baseDatosMensajes.getWritableDatabase();
		        // This local counter shadows the contador field. It holds the 1-based position of
		        // the current row, and the delete below uses it as the rowid.
		        int contador = 0;
		        // Definición de un array con las columnas a las cuales accedemos
				String[] columnas = {"mensaje"};
				// Cursor que apunta a la BBDD
				Cursor c = bdMensajes.query("mensajes_usuario", columnas, null, null, null, null, null, null);
				// Obtener la columna de donde se saca el mensaje
	            int columnaMensajeIndice = c.getColumnIndex("mensaje");
	            // Recorrerá todos los ítems de la base de datos
	            while(c.moveToNext())
	            {
	            	// Suma uno al número de posiciones
	            	contador++;
	            	// Si el mensaje en la base de datos es igual al parámetro introducido en el método
	            	if(c.getString(columnaMensajeIndice).equals(mensaje))
	            	{
	            		// Reescribir la tabla para que el rowid coincida con la posición
	            		ordenarBaseDatosMensajes();
	            		// Borrar el elemento
	                	bdMensajes.delete("mensajes_usuario","rowid="+ contador,null);
	                	// Se corta el bucle con un moveToLast()
	                	c.moveToLast();
	            	}
	            }
	            // The loop ends either after the last row or after a match, since moveToLast makes
	            // the next moveToNext return false.
	            c.close();
	            bdMensajes.close();
		}
	 /**
	  * Always appends a row; duplicates are removed beforehand by comprobarSiCambioMensajeAlFinal.
	  */
	 private void guardarEnBaseDatosMensajes(String mensaje) {

         //Abrimos/creamos el acceso a la base de datos
         BaseDatosMensajes baseDatosMensajes = new BaseDatosMensajes(MessageTTS.this);
         // "mensaje" is passed as the null-column hack, so an insert is still possible if the
         // values were empty.
         SQLiteDatabase bdMensajes = baseDatosMensajes.getWritableDatabase();
         // Declaración de un objeto para enviar la información a la base de datos de mensajes
         ContentValues contenidoBaseDatosMensajes = new ContentValues();
         
         // Incluir en el objeto el mensaje recibido
         contenidoBaseDatosMensajes.put("mensaje",mensaje);
         // Insertar todo el objeto en bdMensajes
         bdMensajes.insert("mensajes_usuario", "mensaje", contenidoBaseDatosMensajes);
         // Cerrar el acceso a la base de datos
         bdMensajes.close();		
        }
	 
	 /**
	  * Rebuilds the history list from mensajes.db and reattaches the click listeners each time it
	  * is called.
	  */
	 private void cargarBaseDatosMensajes() 
	 {

		 // Swaps the empty-history placeholder for the list the first time a message is loaded.
		 if(mensajeNoHistorial.isShown()) {

	      	mensajeNoHistorial.setVisibility(View.GONE);
	      	listaHistorial.setVisibility(View.VISIBLE);
         	}
	    		// Resets the contador field, which indexes mensajes while the rows are copied.
	    		contador = 0;
	    	    BaseDatosMensajes baseDatosMensajes = new BaseDatosMensajes(MessageTTS.this);
	            SQLiteDatabase bdMensajes = baseDatosMensajes.getReadableDatabase();
	            // The array is sized from this count, and the loop below writes one slot per
	            // cursor row. The count must therefore equal the number of rows in
	            // mensajes_usuario.
	            numeroMensajes = baseDatosMensajes.comprobarNumeroMensajes(bdMensajes);
	            // Cursor que apunta a la base de datos creada
	    		Cursor c = bdMensajes.query("mensajes_usuario", columnas, null, null, null, null, null, null);
	    		// Para obtener el índice de la columna del mensaje
	            columnaMensajeIndice = c.getColumnIndex("mensaje");
	            // Array de cadenas de caracteres con los mensajes
	            mensajes = new String[numeroMensajes];
	            // Mientras haya elementos en el cursor
	            while(c.moveToNext())
	            {
	                // Guardar el elemento en mensajes[]
	            	mensajes[contador] = c.getString(columnaMensajeIndice);
	                // Incremento del contador
	                ++contador;
	            }

	            // Asignar el contenido de mensajes[] a adaptadorListaHistorial
	    		adaptadorListaHistorial = new ArrayAdapter<String>(this, R.layout.itemslistamensajes,mensajes);
	            // Mostrar el historial en pantalla
	    		listaHistorial.setAdapter(adaptadorListaHistorial);
	            // Desplazar listaHistorial hasta el último mensaje
	    		listaHistorial.post(new Runnable(){
	    		@Override
	    		public void run(){
	    		// Posted so the selection is applied after the list has been laid out with the new
	    		// adapter, which scrolls to the newest entry at the bottom.
	    		listaHistorial.setSelection(adaptadorListaHistorial.getCount() - 1);}});
	    		// Escuchador de eventos para los clicks en los mensajes (enviar a TTS)
	    		listaHistorial.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    			@Override
	    			public void onItemClick(AdapterView<?> vistaLista, View vista,
	    					int posicion, long ID) {

	    				// Enviar el contenido del mensaje a la última línea del cuadro de texto
	    				ultimaLineaCuadroDeTexto = listaHistorial.getItemAtPosition(posicion).toString();
	    				// Llamada al método para comprobar si existe un atajo
	    				comprobarSiExisteAtajo();
	    				// Mandamos el mensaje al TTS (si tiene habilitado el sintetizador)
	    				if(ttsHabilitado)
	    				{
	    					// Speaks the shortcut-expanded form of the entry, lowercased, flushing
	    					// any current speech.
	    					sintetizadorVoz.speak(nuevoMensajeParaSintetizador.toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);
	    				}
	    			}
	    		});
	    		// Escuchador de eventos para los clicks largos en los mensajes (acción frecuente)
	    		listaHistorial.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

	    			@Override
	    			public boolean onItemLongClick(AdapterView<?> vistaLista, View vista,
	    					int posicion, long ID) {

	    				// Returning true below consumes the long press, so the tap handler does
	    				// not also fire.
	    				boolean almacenarAccFrec = comprobarSiAlmacenoAccFrec(listaHistorial.getItemAtPosition(posicion).toString());
	    				
	    				if(almacenarAccFrec)
	    				{
	    					// Stored with the next order number after the current highest; see
	    					// guardarEnBaseDatosAccFrec.
	    					guardarEnBaseDatosAccFrec(listaHistorial.getItemAtPosition(posicion).toString());
	    					// Generar el mensaje de que la acción frecuente ha sido guardada
	    					crearAviso(avisoAccFrecGuardada);
	    				}
	    				else
	    				{
	    					crearAviso(avisoExisteAccFrec);
	    				}
	    				
	    				return true;
	    			}
	    		});   	

	    		c.close();
	            bdMensajes.close();

	    	}
	 
	 /** Método que indica si el mensaje no está todavía almacenado como acción frecuente. **/
	 private boolean comprobarSiAlmacenoAccFrec (String mensaje)
	    {

		    	// Returns true when no stored accionfrecuente equals mensaje exactly; the
		    	// comparison is case-sensitive. An empty table also gives true.
		    	boolean almacenarAccFrec = true;
		    	// Obtener con el uso de la clase BaseDatosAccFrec un objeto de tipo SQLiteDatabase de escritura
		        BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(MessageTTS.this);
		        SQLiteDatabase bdAccFrec = baseDatosAccFrec.getWritableDatabase();
		        // Recupera los datos de todas las acciones frecuentes
                Cursor c = bdAccFrec.query("acciones_frecuentes", null, null, null, null, null, null, null);
                // Si hay acciones frecuentes almacenadas
                if (c != null && c.moveToFirst())
                {
                	// Uses do-while because moveToFirst has already positioned the cursor on the
                	// first row.
                	do
                	{
                		// Si ya está guardada esa acción frecuente
                		if(c.getString(c.getColumnIndex("accionfrecuente")).equals(mensaje))
                		{
                			// The moveToLast below makes the following moveToNext return false,
                			// which ends the loop after the first match.
                			almacenarAccFrec = false;
		            		// Se corta el bucle con un moveToLast()
		                	c.moveToLast();
                		}
                        
                	} while(c.moveToNext());
                	
                }
                
                c.close();
                bdAccFrec.close();
                
	 		return almacenarAccFrec;
	    }
	 
	 /** Método que añade al archivo de acciones frecuentes el mensaje recibido. **/
	 private void guardarEnBaseDatosAccFrec (String mensaje)
	    {
			
		 		// Obtener con el uso de la clase BaseDatosAccFrec un objeto de tipo SQLiteDatabase de escritura
		 		BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(MessageTTS.this);
		 		// The new entry gets the highest existing orden plus one, or 1 when the table is
		 		// empty. For example, a highest orden of 7 gives 8.
		 		SQLiteDatabase bdAccFrec = baseDatosAccFrec.getWritableDatabase();
		 		
		 		// Número de orden inicial
                int orden = 1;
                // Recuperar la acción frecuente con mayor código de orden
                // En orden descendiente y limitamos la consulta a 1
                Cursor c = bdAccFrec.query("acciones_frecuentes", null, null, null, null, null, "orden DESC", "1");
                // Si hay alguna acción frecuente almacenada
                if (c != null && c.moveToFirst())
                    orden = c.getInt(c.getColumnIndex("orden")) + 1;
                
                // Cerrar el acceso al cursor
                c.close();

                // Crear el objeto que contenga los datos a insertar en la tabla
                ContentValues contentValues = new ContentValues();
                // Poner la acción
                contentValues.put("accionfrecuente", mensaje);
                // Poner el código de orden
                contentValues.put("orden", orden);

                // Ejecutar la consulta
                bdAccFrec.insert("acciones_frecuentes", "accionfrecuente", contentValues);
                // Cerrar el acceso a la base de datos
                bdAccFrec.close();
	    }
	 
	 /** Método para el botón de acceso a acciones frecuentes. **/
	 public void irONoAccionesFrecuentes(View vista)
		{
			// Ruta de la base de datos accionesfrecuentes.db
			File archivoBdAccFrec = getDatabasePath("accionesfrecuentes.db");
			// Si existe la base de datos de acciones frecuentes
			if(archivoBdAccFrec.exists())
			{
				// Se cierra la actividad
				finish();
				// Apertura de la actividad con acciones frecuentes
				startActivity(new Intent(this, AccionesFrecuentes.class));
			}
			else
			{
				// Crear el aviso de acción frecuente
				crearAviso(avisoNoHayAccFrec);
			}
		}
	 
		/** Método para obtener la última línea del cuadro de texto. **/
		private void ultimaLineaCuadroDeTexto()
		{
		    // Keeps the last line read. readLine strips the line terminator, so for "a\nb" the
		    // result is "b". On empty text the loop body never runs and the field keeps its
		    // previous value.
		    try
		    {
		    	// Lector del contenido del cuadro de texto
		    	BufferedReader reader = new BufferedReader(new StringReader(cuadroDeTexto.getText().toString()));
		    	// Línea leída del cuadro de texto
		    	String contenidoCuadroDeTexto;

				// A trailing newline does not produce an extra empty line, so for "a\n" the result
				// is "a".
				while((contenidoCuadroDeTexto=reader.readLine())!=null)
		        {
		            // Guardar la última línea en ultimaLineaCuadroDeTexto
		    		ultimaLineaCuadroDeTexto = contenidoCuadroDeTexto;
		        }

		    }
		    catch(IOException e)
		    {
		            e.printStackTrace();
		    }
		}
		
        /** Método de inicialización del sintetizador. **/
		@Override
		public void onInit(int estado) {

			// Si se ha conseguido inicializar el TTS
			if(estado==TextToSpeech.SUCCESS)
			{
				// Asignar velocidad
				sintetizadorVoz.setSpeechRate(1.0f);
				// Asignar el idioma configurado
				sintetizadorVoz.setLanguage(new Locale(idiomaTTS,ciudadIdiomaTTS));
			}
		}
		
		/** Método del botón Salir que pide borrar la base de datos de mensajes al cerrar. **/
		public void accionIconoSalir (View vista)
	    {
			// Indicar que se borre la base de datos de mensajes
			borrarBaseDatosMensajes = true;
            // Cerrar la actividad
            finish();
	    }
		
		/** Método para activar el copiado en portapapeles de la última línea. **/
		public void accionIconoCopiar (View vista)
	    {
			// Asignación del archivo de preferencias
			configuracion = getSharedPreferences("configuracion", Context.MODE_PRIVATE);
			// Dar permiso para poder escribir en el archivo de preferencias con nombre configuracion
			SharedPreferences.Editor editor = configuracion.edit();
			// Asignación del valor correspondiente
			if(copiarHabilitado)
			{
				// The new state is saved under "estadoCopiar", and the icon and message are
				// changed together with it.
				copiarHabilitado = false;
				editor.putBoolean("estadoCopiar", copiarHabilitado);
				// Incluir el cambio de imagen y crear el aviso
				estadoCopiar.setImageResource(R.drawable.nocopiar);
				crearAviso(avisoNoCopiar);
			}
			else
			{
				// Enabling copying repeats the same three steps with the "on" icon and message.
				copiarHabilitado = true;
				editor.putBoolean("estadoCopiar", copiarHabilitado);
				// Incluir el cambio de imagen y crear el aviso
				estadoCopiar.setImageResource(R.drawable.copiar);
				crearAviso(avisoCopiar);
			}
			// Guardado de la información
			editor.commit();
	    }
		
		
		/** Método para mostrar y guardar el estado actual del copiado en portapapeles. **/
		public void ajustarEstadoCopiar()
		{
			// Asignación del archivo de preferencias
			configuracion = getSharedPreferences("configuracion", Context.MODE_PRIVATE);
			// Dar permiso para poder escribir en el archivo de preferencias con nombre configuracion
			SharedPreferences.Editor editor = configuracion.edit();
			// Asignación del valor correspondiente
			if(copiarHabilitado)
			{
				// Incluir el cambio de imagen
				estadoCopiar.setImageResource(R.drawable.copiar);
				// Shows the icon for the current copiarHabilitado and stores the same value under
				// "estadoCopiar".
				editor.putBoolean("estadoCopiar", copiarHabilitado);
			}
			else
			{
				// Incluir el cambio de imagen
				estadoCopiar.setImageResource(R.drawable.nocopiar);
				editor.putBoolean("estadoCopiar", copiarHabilitado);
			}
			// Guardado de la información
			editor.commit();
		}
	 
	 /** Método para invocar a las opciones del menú cada vez que se abra. **/
	 @Override
	 public boolean onPrepareOptionsMenu(Menu menu)
	 {
		// Eliminar el contenido anterior del menú
		menu.clear();
		 		 
		//El menú con las opciones contendrá a las siguientes:
		
		// Idioma
		menu.add(0, ITEMMENUIDIOMA, 0,itemMenuIdioma).setIcon(R.drawable.idioma);
		
		// Atajos
	 	menu.add(0, ITEMMENUATAJOS, 0,itemMenuAtajos).setIcon(R.drawable.atajos);
	 	
	 	// Cursor
	 	if(configuracion.getBoolean("cursorActivo", false))
		{
	 		// The label shows the action the item will perform, so an active cursor offers
	 		// deactivation.
	 		menu.add(0, ITEMMENUCURSOR, 0,itemMenuCursorDesactivar).setIcon(R.drawable.cursordesactivar);
		}
	 	else
	 	{
	 		menu.add(0, ITEMMENUCURSOR, 0,itemMenuCursorActivar).setIcon(R.drawable.cursoractivar);
	 	}
	 	
	 	// Sintetizador de voz
	 	if(ttsHabilitado)
		{
	 		// When TTS is enabled, the item offers disabling it and uses the notts icon.
	 		menu.add(0, ITEMMENUTTS, 0,itemMenuTtsDesactivar).setIcon(R.drawable.notts);
		}
	 	else
	 	{
	 		menu.add(0, ITEMMENUTTS, 0,itemMenuTtsActivar).setIcon(R.drawable.tts);
	 	}
	 	
	 	//Instrucciones y acerca de
	 	menu.add(0, ITEMMENUINSTRUCCIONES, 0,itemMenuInstrucciones).setIcon(R.drawable.instrucciones);
	 	
	 	return true;
	 }
	 
	 /** Método para implementar las opciones que invoca el menú. **/
	 @Override
	 public boolean onOptionsItemSelected(MenuItem itemMenu) {
		 
		// Escuchador de eventos que responderá al ítem de menú seleccionado
		 switch (itemMenu.getItemId()) {
		 
	 		//Opción de idioma
		 	case ITEMMENUIDIOMA:
		 		// Se cierra la actividad
		 		finish();
		 		// Se abre la actividad con la configuración de idioma
				startActivity(new Intent(this, ConfiguracionIdioma.class));
				// This activity is finished before the next screen starts, so it is not kept
				// underneath it.
				return true;
	 			    
            //Opción de atajos		
		 	case ITEMMENUATAJOS:
		 		// Si en el archivo de preferencias se encontró la posición
				if(configuracion.contains("posicionAtajoAModificar"))
				{
					// Dar permiso para poder escribir en el archivo de preferencias con nombre configuracion
					SharedPreferences.Editor editor = configuracion.edit();
					// Borrado de la posición del atajo a modificar
					editor.remove("posicionAtajoAModificar");
					// Borrado del valor del atajo a modificar
					editor.remove("textoAtajoAModificar");
					// Borrado del significado del atajo a modificar
					editor.remove("significadoAtajoAModificar");
					// Guardado de la información
					editor.commit();
				}
				// Se cierra la actividad
				finish();
				// Se abre la actividad con los atajos
				startActivity(new Intent(this, Atajos.class));
				return true;
	 			
			//Opción activar/desactivar el cursor
		 	case ITEMMENUCURSOR:
				// Dar permiso para poder escribir en el archivo de preferencias con nombre configuracion
				SharedPreferences.Editor editor = configuracion.edit();
				// Si estuviera desactivado el cursor se activará
				// Y si estuviera activado se desactivará
				editor.putBoolean("cursorActivo", !configuracion.getBoolean("cursorActivo", false));
				// Guardado de la información
				editor.commit();
				
				// Rereads the value just committed. An active cursor removes the touch listener so
				// normal caret placement and an external keyboard work; otherwise the listener
				// that pins the caret to the end is registered again.
				if(configuracion.getBoolean("cursorActivo", false)) 
				{
					// Deshabilitar el escuchador del cuadro de texto para permitir el uso del teclado externo y cursor
					cuadroDeTexto.setOnTouchListener(null);
				}
				else
				{
					// Registramos el texto en el manejador de eventos
					cuadroDeTexto.setOnTouchListener(this);
					// Colocación del cursor al final del todo de cuadroDeTexto
					cuadroDeTexto.setSelection(cuadroDeTexto.getText().length());
				}

				return true;
				
			//Opción activar/desactivar el sintetizador
		 	case ITEMMENUTTS:

		 		// Si no existe el TTS no se permite activarlo
		 		if(!ttsHabilitado && !existeTTS)
		 		{
		 			// TTS cannot be switched on when no engine exists, but switching it off is
		 			// always allowed.
		 			crearAviso(configuracionIdioma.getString("avisoInstalarTTS", "POR FAVOR, instale el sintetizador de voz"));
		 		}
		 		else
		 		{
			 		// Referenciando al fichero a editar: configuracion
			 		editor = configuracion.edit();
					// Si estuviera desactivado el sintetizador se activará y al revés
					if(ttsHabilitado) {
						// Desactivar el sintetizador
						ttsHabilitado = false;
					}
					else
					{
						// Activar el sintetizador
						ttsHabilitado = true;
					}
					// Asignar este valor al archivo de preferencias
					editor.putBoolean("estadoTTS", ttsHabilitado);
					// Guardado de la información
					editor.commit();
		 		}

				return true;
				
				//Opción instrucciones
		 case ITEMMENUINSTRUCCIONES:

		 		// Se cierra la actividad
		 		finish();
		 		// Se abre la actividad con las instrucciones
				startActivity(new Intent(this, Instrucciones.class));
				return true;
									
	    } 		
	    
		 // Unhandled item IDs return false, so default handling can take place.
		 return false;
	       
	 }

	
}
