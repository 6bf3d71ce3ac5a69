/*
 * Checks the screens around MessageTTS: the splash logo and its timed hand-off, the window and
 * volume settings every screen applies, the language list and the instructions page. The splash
 * test idles the main looper in steps to pin the delay, with nothing started at 1900 ms and
 * MessageTTS started at 2000 ms. The language test picks a row, then reopens MessageTTS and the
 * language screen to check that the choice was kept and is shown as checked.
 */
package com.pelvefen.gti.MessageTTS;

import static com.pelvefen.gti.MessageTTS.Ayudas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Splash, the language and instructions screens, and what every screen shares. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

	@Test
	public void laPresentacionMuestraElLogoYTrasDosSegundosAbreLaApp() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ImageView logo = splash.findViewById(R.id.logoAccegal);
		int ancho = splash.getResources().getDisplayMetrics().widthPixels;
		// The logo bitmap is scaled to the display's full width in pixels.
		assertEquals(ancho, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
		// 1900 ms is not enough; the further 100 ms, reaching 2000 ms, finishes the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(splash.isFinishing());
		assertEquals(MessageTTS.class.getName(), siguiente(splash));

		// A splash that is left with the back key and destroyed before the delay must start
		// nothing, even after 2000 ms.
		ActivityController<Splash> dejada = Robolectric.buildActivity(Splash.class).setup();
		dejada.get().onBackPressed();
		dejada.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertNull(shadowOf(dejada.get()).getNextStartedActivity());
	}

	@Test
	public void cadaPantallaMantieneLaPantallaEncendidaYElVolumenMultimedia() {
		Class<?>[] pantallas = {Splash.class, MessageTTS.class, AccionesFrecuentes.class, Atajos.class, ConfiguracionIdioma.class, Instrucciones.class};
		for (Class<?> pantalla : pantallas) {
			@SuppressWarnings("unchecked")
			Activity actividad = Robolectric.buildActivity((Class<Activity>) pantalla).setup().get();
			// Every screen keeps the display on and lets the volume keys control the media stream.
			assertTrue(pantalla.getName(), (actividad.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
			assertEquals(AudioManager.STREAM_MUSIC, actividad.getVolumeControlStream());
		}
	}

	@Test
	public void elegirUnIdiomaGuardaSusTextosYVuelveALaAppEnEseIdioma() {
		abrir().finish();
		ActivityController<ConfiguracionIdioma> controlador = Robolectric.buildActivity(ConfiguracionIdioma.class).setup();
		ConfiguracionIdioma pantalla = controlador.get();
		ListView lista = pantalla.findViewById(R.id.listaIdiomas);
		// Six languages are listed, with row 2 checked for the US default that abrir stored.
		assertEquals(6, lista.getAdapter().getCount());
		assertEquals(2, lista.getCheckedItemPosition());
		assertEquals("SELECT THE DESIRED LANGUAGE", ((TextView) pantalla.findViewById(R.id.tituloConfiguracionIdioma)).getText().toString());
		shadowOf(lista).populateItems();
		// Row 4 gives position 4, fr FR. The title switches at once, then the screen finishes and
		// starts MessageTTS.
		shadowOf(lista).performItemClick(4);
		assertEquals("SÉLECTIONNEZ LA LANGUE SOUHAITÉE", ((TextView) pantalla.findViewById(R.id.tituloConfiguracionIdioma)).getText().toString());
		assertTrue(pantalla.isFinishing());
		assertEquals(MessageTTS.class.getName(), siguiente(pantalla));
		controlador.pause();

		MessageTTS app = abrir();
		assertEquals("Les actions ordinaires", ((TextView) app.findViewById(R.id.botonAccionesFrecuentes)).getText().toString());
		assertEquals("fr", app.idiomaTTS);
		assertEquals("FR", app.ciudadIdiomaTTS);

		controlador = Robolectric.buildActivity(ConfiguracionIdioma.class).setup();
		// On reopening, the saved position 4 is checked.
		assertEquals(4, ((ListView) controlador.get().findViewById(R.id.listaIdiomas)).getCheckedItemPosition());
		controlador.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MessageTTS.class.getName(), siguiente(controlador.get()));
	}

	@Test
	public void lasInstruccionesSalenEnElIdiomaElegido() {
		abrir().finish();
		Instrucciones pantalla = Robolectric.buildActivity(Instrucciones.class).setup().get();
		assertEquals("INSTRUCTIONS", texto(pantalla, R.id.tituloMenuInstrucciones));
		assertEquals("MessageTTS", texto(pantalla, R.id.nombreAplicacionMenuInstrucciones));
		assertEquals(pantalla.getString(R.string.instruccionesing), texto(pantalla, R.id.instruccionesMenu));
		assertEquals("More information", texto(pantalla, R.id.tituloMasInfo));
		assertEquals(pantalla.getString(R.string.contactoing), texto(pantalla, R.id.contacto));
		// That TextView holds exactly one URL span.
		assertEquals(1, ((TextView) pantalla.findViewById(R.id.webAccegal)).getUrls().length);
		pantalla.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(pantalla.isFinishing());
		assertEquals(MessageTTS.class.getName(), siguiente(pantalla));
	}

	private static String texto(Activity actividad, int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}
}
