/*
 * Checks the text-shortcut screen: adding, editing and deleting shortcut and meaning pairs through
 * its dialog and list. Helpers fill the latest dialog's two fields and press Accept, close the
 * dialog with the back key, and read each list row as shortcut=meaning after building the rows.
 * Each test opens and finishes MessageTTS first, may seed atajos.db through Ayudas.atajos, builds
 * Atajos, and compares the rows after each dialog. The last test recreates the activity while an
 * edit is open and expects modificarAtajoActivo and posicionAtajoAModificar to carry the edit
 * across.
 */
package com.pelvefen.gti.MessageTTS;

import static com.pelvefen.gti.MessageTTS.Ayudas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AtajosTest {

	private static String texto(View vista, int id) {
		return ((TextView) vista.findViewById(id)).getText().toString();
	}

	/** Fills the open dialog and presses Accept. */
	private static Dialog aceptar(String atajo, String significado) {
		// Acts on the most recent dialog Robolectric recorded, so it must follow the click that
		// opened one or reuse a dialog that is still open.
		Dialog dialogo = ShadowDialog.getLatestDialog();
		((EditText) dialogo.findViewById(R.id.dialogoEscribirAtajo)).setText(atajo);
		((EditText) dialogo.findViewById(R.id.dialogoEscribirSignificado)).setText(significado);
		// The dialog is returned even when Accept was refused, so the caller can check the notice
		// and then close it.
		dialogo.findViewById(R.id.dialogoAceptar).performClick();
		return dialogo;
	}

	/** Robolectric's removeDialog leaves the dialog showing: the user's back key closes it. */
	private static void cerrar(Dialog dialogo) {
		dialogo.onBackPressed();
		// Idling the main looper lets the dismissal and any list refresh run before the next
		// assertion.
		esperar();
	}

	private static List<String> filas(Atajos pantalla) {
		ListView lista = pantalla.findViewById(R.id.listaDeAtajos);
		shadowOf(lista).populateItems();
		List<String> filas = new ArrayList<>();
		for (int i = 0; i < lista.getChildCount(); i++) {
			// Each row reads like q=que.
			filas.add(texto(lista.getChildAt(i), R.id.atajo) + "=" + texto(lista.getChildAt(i), R.id.significadoAtajo));
		}
		return filas;
	}

	@Test
	public void anhadirRechazaCamposVaciosYAtajosRepetidos() {
		abrir().finish();
		Atajos pantalla = Robolectric.buildActivity(Atajos.class).setup().get();
		// On an empty store the screen shows the header labels and the no-shortcuts text, and the
		// list is GONE.
		assertEquals("TEXT SHORTCUT", texto(pantalla.getWindow().getDecorView(), R.id.textoListaAtajo));
		assertEquals("MEANING", texto(pantalla.getWindow().getDecorView(), R.id.textoListaSignificado));
		assertEquals("Text shortcuts do not exist", texto(pantalla.getWindow().getDecorView(), R.id.textoNoHayAtajos));
		assertEquals(View.GONE, pantalla.findViewById(R.id.listaDeAtajos).getVisibility());

		pantalla.findViewById(R.id.crearAtajo).performClick();
		assertEquals("Add text shortcut", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
		// An empty shortcut is refused with a notice and the dialog stays open, so the next
		// aceptar fills the same dialog again.
		aceptar("", "vacío");
		assertEquals("Fill in the fields", aviso());
		cerrar(aceptar("q", "que"));
		assertEquals(Arrays.asList("q=que"), filas(pantalla));
		assertEquals(View.GONE, pantalla.findViewById(R.id.textoNoHayAtajos).getVisibility());

		pantalla.findViewById(R.id.crearAtajo).performClick();
		// A shortcut that already exists is refused, and the list still holds only the first
		// meaning.
		Dialog dialogo = aceptar("q", "quien");
		assertEquals("The text shortcut already exists", aviso());
		cerrar(dialogo);
		assertEquals(Arrays.asList("q=que"), filas(pantalla));
	}

	@Test
	public void tocarEditaLaFilaYPulsarLargoLaBorra() {
		abrir().finish();
		atajos("q", "que", "tb", "también", "xq", "porque");
		Atajos pantalla = Robolectric.buildActivity(Atajos.class).setup().get();
		ListView lista = pantalla.findViewById(R.id.listaDeAtajos);
		shadowOf(lista).populateItems();
		// Clicking row 1 opens the modify dialog prefilled with that row, tb and también.
		shadowOf(lista).performItemClick(1);
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertEquals("Modify text shortcut", shadowOf(dialogo).getTitle().toString());
		assertEquals("tb", texto(dialogo.getWindow().getDecorView(), R.id.dialogoEscribirAtajo));
		assertEquals("también", texto(dialogo.getWindow().getDecorView(), R.id.dialogoEscribirSignificado));
		// Renaming tb to q, which already exists, is refused in the same way as an add.
		aceptar("q", "otro");
		assertEquals("The text shortcut already exists", aviso());
		// Keeping the same shortcut while changing its meaning is accepted, so the duplicate check
		// does not count the row being edited.
		cerrar(aceptar("tb", "tampoco"));
		assertEquals(Arrays.asList("q=que", "tb=tampoco", "xq=porque"), filas(pantalla));

		// A long press on row 0 deletes q without opening a dialog.
		lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, 0);
		assertEquals("Deleted text shortcut", aviso());
		assertEquals(Arrays.asList("tb=tampoco", "xq=porque"), filas(pantalla));
		// The list is looked up and rebuilt again before the next click, so that row 1 refers to
		// xq in the shortened list.
		lista = pantalla.findViewById(R.id.listaDeAtajos);
		shadowOf(lista).populateItems();
		shadowOf(lista).performItemClick(1);
		cerrar(aceptar("xq", "por qué"));
		assertEquals(Arrays.asList("tb=tampoco", "xq=por qué"), filas(pantalla));
	}

	@Test
	public void unaEdicionAbiertaSobreviveAlGirarLaPantalla() {
		abrir().finish();
		atajos("q", "que");
		ActivityController<Atajos> controlador = Robolectric.buildActivity(Atajos.class).setup();
		ListView lista = controlador.get().findViewById(R.id.listaDeAtajos);
		shadowOf(lista).populateItems();
		shadowOf(lista).performItemClick(0);
		// recreate destroys and rebuilds the activity as a rotation would, and the new instance
		// must still know that an edit is open.
		controlador.recreate();
		Atajos girada = controlador.get();
		assertTrue(girada.modificarAtajoActivo);
		// posicionAtajoAModificar is 1 although the clicked row was 0, so the field holds the row
		// position plus one.
		assertEquals(1, girada.posicionAtajoAModificar);
		// Android rebuilds the managed dialog through onCreateDialog; Robolectric leaves that to the caller.
		girada.showDialog(Atajos.CUSTOM_DIALOG_ID);
		Dialog dialogo = ShadowDialog.getLatestDialog();
		assertEquals("Modify text shortcut", shadowOf(dialogo).getTitle().toString());
		assertEquals("que", texto(dialogo.getWindow().getDecorView(), R.id.dialogoEscribirSignificado));
		cerrar(aceptar("q", "quizás"));
		assertEquals(Arrays.asList("q=quizás"), filas(girada));

		// The back key finishes the screen and starts MessageTTS.
		girada.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(girada.isFinishing());
		assertEquals(MessageTTS.class.getName(), siguiente(girada));
	}
}
