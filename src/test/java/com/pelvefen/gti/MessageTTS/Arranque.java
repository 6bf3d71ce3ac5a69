/*
 * main runs this class's one test through JUnitCore, prints each failure's trace to standard error
 * and exits with 0 on success or 1 otherwise. The test keeps the order the app needs: the splash
 * must be idled past its delay before its started Intent exists, and the speech check must be
 * answered before the engine instance is read. After that, every input line goes through the same
 * type, Enter and print cycle against one running MessageTTS.
 */
package com.pelvefen.gti.MessageTTS;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The app's start on its host here: Robolectric stands for the device and ShadowTextToSpeech for
 * the speech engine. It launches Splash as the launcher does, follows it into MessageTTS, answers
 * the speech check as an installed engine would, then types each line of standard input into the
 * text box followed by Enter, and prints what was spoken, the clipboard and the history.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	public static void main(String[] args) {
		Result resultado = JUnitCore.runClasses(Arranque.class);
		resultado.getFailures().forEach(fallo -> System.err.println(fallo.getTrace()));
		// Robolectric's looper threads never end by themselves.
		System.exit(resultado.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void arrancar() throws Exception {
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class, lanzador).setup();
		// Two seconds of looper time lets Splash's delayed start run; before that,
		// getNextStartedActivity would have nothing to return.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent siguiente = shadowOf(splash.get()).getNextStartedActivity();
		// Reusing the Intent that Splash started makes MessageTTS start as it would from the
		// splash. contestar answers the engine check with a pass and dismisses the first-start
		// dialog.
		MessageTTS app = Ayudas.contestar(Robolectric.buildActivity(MessageTTS.class, siguiente).setup(),
				TextToSpeech.Engine.CHECK_VOICE_DATA_PASS).get();
		// Read only after contestar, because the tests expect no TextToSpeech instance until the
		// check has been answered with a pass.
		ShadowTextToSpeech motor = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		ListView historial = app.findViewById(R.id.listaHistorialMensajes);
		ClipboardManager portapapeles = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Input is decoded as UTF-8 so accented text reaches the text box intact. readLine returns
		// null at end of input, which ends the loop.
		BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String linea;
		while ((linea = entrada.readLine()) != null) {
			// Cleared for each line so that a line which speaks nothing prints null instead of the
			// previous line's text.
			motor.clearLastSpokenText();
			Ayudas.escribir(app, linea);
			System.out.println("spoken: " + motor.getLastSpokenText());
			System.out.println("clipboard: " + portapapeles.getText());
			// The history adapter's items in order; with no adapter this prints [].
			System.out.println("history: " + Ayudas.elementos(historial));
		}
	}
}
