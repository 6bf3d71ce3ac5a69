/*
 * Gives the tests one set of steps for starting MessageTTS, typing, seeding the shortcut store and
 * reading what the app spoke, showed or started. Starting follows a fixed order: build the
 * activity, pause it, deliver the speech-check result, resume it, dismiss the first-start dialog,
 * then report the engine's init as successful. The readers rely on Robolectric's shadows holding
 * the latest toast, dialog, TextToSpeech instance and started intent, so each returns whatever
 * came last in the running test.
 */
package com.pelvefen.gti.MessageTTS;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Drives the app in tests as the host and the user would. */
final class Ayudas {

	private Ayudas() {
	}

	/** Starts MessageTTS, answers its speech check with the given result and closes the first-start dialog. */
	static ActivityController<MessageTTS> abrir(int resultado) {
		return contestar(Robolectric.buildActivity(MessageTTS.class).setup(), resultado);
	}

	/** Answers a started MessageTTS's speech check as an engine would, pausing it meanwhile, and closes the first-start dialog. */
	static ActivityController<MessageTTS> contestar(ActivityController<MessageTTS> controlador, int resultado) {
		ShadowActivity sombra = shadowOf(controlador.get());
		// The check is the activity MessageTTS started for a result; its Intent is needed to route
		// the answer back to it.
		Intent comprobacion = sombra.getNextStartedActivityForResult().intent;
		// Pausing before and resuming after the result mirrors the lifecycle Android runs when a
		// started activity returns.
		controlador.pause();
		sombra.receiveResult(comprobacion, resultado, new Intent());
		controlador.resume();
		// The dialog is dismissed only if it is still showing, so starts that show no dialog pass
		// straight through.
		Dialog dialogo = ShadowDialog.getLatestDialog();
		if (dialogo != null && dialogo.isShowing()) {
			dialogo.onBackPressed();
			esperar();
		}
		TextToSpeech motor = ShadowTextToSpeech.getLastTextToSpeechInstance();
		if (motor != null) {
			// The app's registered init listener is told SUCCESS. When the check failed no
			// instance exists, and this step is skipped.
			shadowOf(motor).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		}
		return controlador;
	}

	static MessageTTS abrir() {
		return abrir(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS).get();
	}

	static void esperar() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void escribir(Activity app, String texto) {
		EditText cuadro = app.findViewById(R.id.cuadroDeTexto);
		// append rather than setText, so earlier lines stay in the box and Enter acts on the last
		// one; after "Hola tb q" the box holds "Hola tb q\n".
		cuadro.append(texto);
		// Both the down and the up event are sent, as a real key press delivers them, and the
		// looper is then idled so that posted work finishes.
		cuadro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		cuadro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		esperar();
	}

	static String dicho() {
		// Returns null when nothing has been spoken since the engine was created or cleared, which
		// the muted-voice test relies on.
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	/** The text of the last notice; the app's notices are toasts with their own TextView. */
	static String aviso() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	static List<String> elementos(ListView lista) {
		List<String> textos = new ArrayList<>();
		// A null adapter, as before any history exists, yields an empty list.
		for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
			textos.add(String.valueOf(lista.getAdapter().getItem(i)));
		}
		return textos;
	}

	/** Stores shortcut and meaning pairs in atajos.db. */
	static void atajos(String... pares) {
		SQLiteDatabase bd = new BaseDatosAtajos(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (int i = 0; i < pares.length; i += 2) {
			ContentValues fila = new ContentValues();
			fila.put(BaseDatosAtajos.ATAJO, pares[i]);
			fila.put(BaseDatosAtajos.SIGNIFICADO_ATAJO, pares[i + 1]);
			// Pairs alternate shortcut then meaning; atajos("tb", "también", "q", "que") stores
			// two rows.
			bd.insert("atajos", null, fila);
		}
		bd.close();
	}

	/** The screen that the activity opened last. */
	static String siguiente(Activity actividad) {
		// Each call consumes the next intent from the shadow's queue, so callers use it only after
		// an action that started a screen.
		return shadowOf(actividad).getNextStartedActivity().getComponent().getClassName();
	}
}
