/*
 * Checks the main screen, MessageTTS: the first-start instructions dialog, the language taken from
 * the device locale, the speech-engine check, speaking and copying the last line with its
 * shortcuts expanded, the message history and its long press, the copy icon, the options menu and
 * the exit button. Settings are read back from the SharedPreferences files configuracionIdioma and
 * configuracion, and stores from the app's database files, so each test sees what the app
 * persisted. Tests that need a second start reopen the activity through Ayudas.abrir and expect
 * the earlier choices to hold.
 */
package com.pelvefen.gti.MessageTTS;

import static com.pelvefen.gti.MessageTTS.Ayudas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageTTSTest {

	private static SharedPreferences preferencias(Context contexto, String nombre) {
		// Mode 0 is Context.MODE_PRIVATE.
		return contexto.getSharedPreferences(nombre, 0);
	}

	@Test
	public void laPrimeraVezMuestraLasInstruccionesYLasSiguientesGuardanElIdioma() {
		ActivityController<MessageTTS> controlador = Robolectric.buildActivity(MessageTTS.class).setup();
		MessageTTS app = controlador.get();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		assertEquals("MessageTTS", ((TextView) dialogo.findViewById(R.id.nombreAplicacion)).getText().toString());
		assertEquals(app.getString(R.string.instruccionesing), ((TextView) dialogo.findViewById(R.id.instrucciones)).getText().toString());
		assertEquals(R.drawable.messagetts, shadowOf(((ImageView) dialogo.findViewById(R.id.iconoAplicacion)).getDrawable()).getCreatedFromResId());
		// With no saved language, the default US locale is stored as ciudadIdiomaTTS US on the
		// first start.
		assertEquals("US", preferencias(app, "configuracionIdioma").getString("ciudadIdiomaTTS", null));
		// The check result is delivered with no data and the dialog is then dismissed; after both
		// steps the test expects an engine instance.
		shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		dialogo.onBackPressed();
		esperar();
		assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

		preferencias(app, "configuracionIdioma").edit().putString("ciudadIdiomaTTS", "FR").commit();
		// After a full destroy, a second start adds no dialog, so only the first start's dialog is
		// recorded. A saved FR is also kept rather than reset from the locale.
		controlador.pause().stop().destroy();
		Robolectric.buildActivity(MessageTTS.class).setup();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("FR", preferencias(app, "configuracionIdioma").getString("ciudadIdiomaTTS", null));
	}

	@Test
	public void sinMotorDeVozAvisaDeQueHayQueInstalarloAlCerrarLasInstrucciones() {
		// A failed check shows the install notice once the instructions are closed, and no engine
		// is created.
		abrir(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
		assertEquals("PLEASE, install Text-to-Speech", aviso());
		assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

		// With activity checks on, Robolectric refuses to start an activity that nothing resolves,
		// so the speech check cannot open. The app is expected to show the install notice and
		// still add typed lines to the history.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowToast.reset();
		MessageTTS app = Robolectric.buildActivity(MessageTTS.class).setup().get();
		assertEquals("PLEASE, install Text-to-Speech", aviso());
		escribir(app, "sin motor");
		assertEquals(Arrays.asList("sin motor"), elementos(app.findViewById(R.id.listaHistorialMensajes)));
	}

	@Test
	public void elIdiomaDeLaInterfazSaleDelDispositivo() {
		Locale[] locales = {Locale.GERMANY, Locale.US, new Locale("es", "ES"), Locale.FRANCE, Locale.ITALY, Locale.UK};
		// Each locale maps to a position, a TTS language and a country; for example, Locale.UK
		// gives 1 en GB and Spanish stores spa ESP.
		String[] esperado = {"0 de DE", "2 en US", "3 spa ESP", "4 fr FR", "5 it IT", "1 en GB"};
		Locale anterior = Locale.getDefault();
		try {
			for (int i = 0; i < locales.length; i++) {
				Locale.setDefault(locales[i]);
				MessageTTS app = Robolectric.buildActivity(MessageTTS.class).setup().get();
				SharedPreferences idioma = preferencias(app, "configuracionIdioma");
				assertEquals(esperado[i], idioma.getInt("posicionIdioma", -1) + " " + idioma.getString("idiomaTTS", null) + " " + idioma.getString("ciudadIdiomaTTS", null));
				// Deleted on each round so that the next locale starts with no saved language.
				app.deleteSharedPreferences("configuracionIdioma");
			}
		} finally {
			// Restores the JVM default locale so later tests are not affected.
			Locale.setDefault(anterior);
		}
	}

	@Test
	public void laComprobacionDelMotorDecideSiSeHabla() {
		MessageTTS app = abrir(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL).get();
		// A failed check stores estadoTTS false, and menu item 4 then offers to enable the
		// synthesizer; choosing it repeats the install notice and speech stays off.
		assertFalse(preferencias(app, "configuracion").getBoolean("estadoTTS", true));
		assertEquals("Enable voice synthesizer", menu(app).findItem(4).getTitle().toString());
		shadowOf(app).clickMenuItem(4);
		assertEquals("PLEASE, install Text-to-Speech", aviso());
		assertFalse(app.ttsHabilitado);

		// With estadoTTS true, a missing-data result still turns speech on, and text typed before
		// the pause survives the pause and resume.
		preferencias(app, "configuracion").edit().putBoolean("estadoTTS", true).commit();
		ActivityController<MessageTTS> controlador = Robolectric.buildActivity(MessageTTS.class).setup();
		MessageTTS otra = controlador.get();
		((EditText) otra.findViewById(R.id.cuadroDeTexto)).setText("guardado");
		controlador.pause();
		shadowOf(otra).receiveResult(shadowOf(otra).getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA, null);
		controlador.resume();
		assertTrue(otra.ttsHabilitado);
		assertEquals("guardado", ((EditText) otra.findViewById(R.id.cuadroDeTexto)).getText().toString());
	}

	@Test
	public void introDiceLaUltimaLineaConSusAtajosYLaCopia() {
		atajos("tb", "también", "q", "que");
		MessageTTS app = abrir();
		escribir(app, "Hola tb q");
		// The spoken text is lowercased with its shortcuts expanded, the clipboard keeps the
		// original case with shortcuts expanded, and the history keeps the raw line.
		assertEquals("hola también que", dicho());
		assertEquals("Hola también que", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals(Arrays.asList("Hola tb q"), elementos(app.findViewById(R.id.listaHistorialMensajes)));
		assertEquals("Hola tb q\n", ((EditText) app.findViewById(R.id.cuadroDeTexto)).getText().toString());

		// The earlier Enter left a trailing newline, so the last line is empty and Enter gives the
		// empty-line notice.
		escribir(app, "");
		assertEquals("The last line is empty", aviso());
	}

	@Test
	public void elHistorialGuardaUnaCopiaDeCadaMensajeYLaPoneAlFinal() {
		MessageTTS app = abrir();
		// A repeated message moves to the end instead of being added again, so a, b, c, a, b, b
		// leaves c, a, b.
		for (String mensaje : new String[] {"a", "b", "c", "a", "b", "b"}) {
			escribir(app, mensaje);
		}
		assertEquals(Arrays.asList("c", "a", "b"), elementos(app.findViewById(R.id.listaHistorialMensajes)));
	}

	@Test
	public void elHistorialSeCargaSeDiceYGuardaAccionesFrecuentes() {
		MessageTTS app = abrir();
		assertEquals("The message history is empty", ((TextView) app.findViewById(R.id.mensajeNoHistorial)).getText().toString());
		escribir(app, "buenas tb");
		// The shortcut is added after the message was stored, yet the reloaded row speaks "buenas
		// tardes", so expansion happens at speaking time and not at storing time.
		atajos("tb", "tardes");
		app.finish();

		app = abrir();
		ListView lista = app.findViewById(R.id.listaHistorialMensajes);
		assertEquals(View.VISIBLE, lista.getVisibility());
		assertEquals(View.GONE, app.findViewById(R.id.mensajeNoHistorial).getVisibility());
		shadowOf(lista).populateItems();
		shadowOf(lista).performItemClick(0);
		assertEquals("buenas tardes", dicho());
		// A long press stores the row as a frequent action; a second long press on the same row is
		// refused as a duplicate.
		lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, 0);
		assertEquals("Message stored as common action", aviso());
		lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, 0);
		assertEquals("There is already common action", aviso());
	}

	@Test
	public void elIconoDeCopiarApagaLaCopiaYLaEleccionSeGuarda() {
		MessageTTS app = abrir();
		ImageView copiar = app.findViewById(R.id.estadoCopiar);
		// Tapping the icon turns copying off, swaps the drawable and shows a notice.
		copiar.performClick();
		assertEquals(R.drawable.nocopiar, shadowOf(copiar.getDrawable()).getCreatedFromResId());
		assertEquals("Copy to clipboard last line off", aviso());
		// Menu item 2 leaves for the shortcuts screen, so the fresh start that follows must read
		// the off setting back from storage.
		shadowOf(app).clickMenuItem(2);
		app = abrir();
		escribir(app, "sin copia");
		assertEquals("sin copia", dicho());
		// Nothing was copied, so the clipboard holds no text.
		assertNull(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
		copiar = app.findViewById(R.id.estadoCopiar);
		assertEquals(R.drawable.nocopiar, shadowOf(copiar.getDrawable()).getCreatedFromResId());
		copiar.performClick();
		assertEquals(R.drawable.copiar, shadowOf(copiar.getDrawable()).getCreatedFromResId());
		assertEquals("Copy to clipboard last line on", aviso());
	}

	@Test
	public void elMenuCambiaCursorYVozYAbreLasPantallas() {
		MessageTTS app = abrir();
		assertEquals("Language Text shortcuts Enable cursor Disable voice synthesizer Instructions", titulos(menu(app)));
		EditText cuadro = app.findViewById(R.id.cuadroDeTexto);
		// While the cursor is off, the activity itself is the text box's touch listener. Item 3
		// enables the cursor and removes the listener, and item 4 disables the voice, which flips
		// both menu titles.
		assertSame(app, shadowOf(cuadro).getOnTouchListener());
		shadowOf(app).clickMenuItem(3);
		shadowOf(app).clickMenuItem(4);
		assertNull(shadowOf(cuadro).getOnTouchListener());
		assertEquals("Language Text shortcuts Disable cursor Enable voice synthesizer Instructions", titulos(menu(app)));
		escribir(app, "callado");
		// With the voice off, nothing is spoken.
		assertNull(dicho());

		// Items 1, 2 and 5 each finish MessageTTS and start the screen at the same index in
		// pantallas.
		int[] items = {1, 2, 5};
		Class<?>[] pantallas = {ConfiguracionIdioma.class, Atajos.class, Instrucciones.class};
		for (int i = 0; i < items.length; i++) {
			shadowOf(app).clickMenuItem(items[i]);
			assertTrue(app.isFinishing());
			assertEquals(pantallas[i].getName(), siguiente(app));
		}
	}

	/** The options menu as the user opens it, prepared again. */
	private static Menu menu(MessageTTS app) {
		// Invalidating and idling runs the menu preparation again, so the titles reflect the
		// current cursor and voice state.
		app.invalidateOptionsMenu();
		esperar();
		return shadowOf(app).getOptionsMenu();
	}

	private static String titulos(Menu menu) {
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < menu.size(); i++) {
			texto.append(i > 0 ? " " : "").append(menu.getItem(i).getTitle());
		}
		return texto.toString();
	}

	@Test
	public void salirCierraYBorraElHistorial() {
		ActivityController<MessageTTS> controlador = abrir(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		MessageTTS app = controlador.get();
		escribir(app, "hola");
		// The history lives in mensajes.db; exit finishes the activity, and after destroy the file
		// is gone.
		assertTrue(app.getDatabasePath("mensajes.db").exists());
		app.findViewById(R.id.salir).performClick();
		assertTrue(app.isFinishing());
		controlador.pause().stop().destroy();
		assertFalse(app.getDatabasePath("mensajes.db").exists());
	}

	@Test
	public void elBotonDeAccionesFrecuentesLasAbreSoloSiHay() {
		MessageTTS app = abrir();
		Button boton = app.findViewById(R.id.botonAccionesFrecuentes);
		assertEquals("Common actions", boton.getText().toString());
		boton.performClick();
		assertEquals("No common actions", aviso());
		assertFalse(app.isFinishing());
		// Creating the frequent-actions store with no rows is enough for the button to open the
		// screen.
		new BaseDatosAccFrec(app).getWritableDatabase().close();
		boton.performClick();
		assertTrue(app.isFinishing());
		assertEquals(AccionesFrecuentes.class.getName(), siguiente(app));
	}
}
