/*
 * Checks the frequent-actions screen against its SQLite store. Helpers write rows straight into
 * acciones_frecuentes with an orden column, read them back sorted by orden, and read the texts the
 * ListView shows after Robolectric builds its rows. Most tests first open and finish MessageTTS
 * through Ayudas.abrir, which leaves a TextToSpeech instance for dicho to read. Each test then
 * seeds the store, builds AccionesFrecuentes, acts on rows and compares both the stored orden
 * values and the shown list. The tests cover speaking a row, moving rows, deleting down to an
 * empty store, the back key and a store written at schema version one.
 */
package com.pelvefen.gti.MessageTTS;

import static com.pelvefen.gti.MessageTTS.Ayudas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccionesFrecuentesTest {

	/** Stores frequent actions with the given orden values, as MessageTTS's long press does. */
	private static void guardar(Object... accionYOrden) {
		// Goes through the app's BaseDatosAccFrec so the rows land in the same database the screen
		// reads.
		SQLiteDatabase bd = new BaseDatosAccFrec(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (int i = 0; i < accionYOrden.length; i += 2) {
			ContentValues fila = new ContentValues();
			fila.put("accionfrecuente", (String) accionYOrden[i]);
			fila.put("orden", (Integer) accionYOrden[i + 1]);
			bd.insert("acciones_frecuentes", null, fila);
		}
		bd.close();
	}

	/** The stored actions with their orden, in orden. */
	private static List<String> guardadas() {
		SQLiteDatabase bd = new BaseDatosAccFrec(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// Sorted by the orden column rather than by insertion, so the asserted order is the one
		// the screen keeps.
		Cursor c = bd.query("acciones_frecuentes", null, null, null, null, null, "orden");
		List<String> filas = new ArrayList<>();
		while (c.moveToNext()) {
			// Each entry is the action with its orden appended, so a single string checks both
			// values; action b at orden 1 gives "b1".
			filas.add(c.getString(c.getColumnIndex("accionfrecuente")) + c.getInt(c.getColumnIndex("orden")));
		}
		c.close();
		bd.close();
		return filas;
	}

	private static ListView lista(AccionesFrecuentes pantalla) {
		ListView lista = pantalla.findViewById(R.id.listaAccionesFrecuentes);
		// Robolectric does not lay out list rows by itself; populateItems builds the child views
		// that getChildAt and performItemClick use.
		shadowOf(lista).populateItems();
		return lista;
	}

	private static List<String> mostradas(AccionesFrecuentes pantalla) {
		List<String> textos = new ArrayList<>();
		ListView lista = lista(pantalla);
		for (int i = 0; i < lista.getChildCount(); i++) {
			textos.add(((TextView) lista.getChildAt(i).findViewById(R.id.mensaje)).getText().toString());
		}
		return textos;
	}

	@Test
	public void listaDiceYOrdenaLasAccionesFrecuentes() {
		abrir().finish();
		// Rows are inserted as c, a, b with orden 3, 1, 2, so the expected a, b, c shows that the
		// screen sorts by orden and not by row order.
		guardar("c", 3, "a", 1, "b", 2);
		// The shortcut b for bien lets the click on row 1, action b, check that the spoken text
		// has its shortcut expanded.
		atajos("b", "bien", "bi", "x", "a", "al");
		AccionesFrecuentes pantalla = Robolectric.buildActivity(AccionesFrecuentes.class).setup().get();
		assertEquals("COMMON ACTIONS", ((TextView) pantalla.findViewById(R.id.tituloAccionesFrecuentes)).getText().toString());
		assertEquals(Arrays.asList("a", "b", "c"), mostradas(pantalla));

		ListView lista = lista(pantalla);
		// The first row has no up button and the last row has no down button; both stay INVISIBLE
		// rather than GONE.
		assertEquals(View.INVISIBLE, lista.getChildAt(0).findViewById(R.id.botonSubir).getVisibility());
		assertEquals(View.VISIBLE, lista.getChildAt(0).findViewById(R.id.botonBajar).getVisibility());
		assertEquals(View.INVISIBLE, lista.getChildAt(2).findViewById(R.id.botonBajar).getVisibility());
		shadowOf(lista).performItemClick(1);
		assertEquals("bien", dicho());

		// Moving a (orden 1) down swaps its orden with b: b becomes 1, a becomes 2, and c stays 3.
		lista.getChildAt(0).findViewById(R.id.botonBajar).performClick();
		assertEquals(Arrays.asList("b1", "a2", "c3"), guardadas());
		// lista is called again so the children match the reordered adapter. Row 2 is now c, and
		// its up button swaps it with a, giving c2 and a3.
		lista(pantalla).getChildAt(2).findViewById(R.id.botonSubir).performClick();
		assertEquals(Arrays.asList("b1", "c2", "a3"), guardadas());
		assertEquals(Arrays.asList("b", "c", "a"), mostradas(pantalla));
	}

	@Test
	public void borrarLaUltimaQuitaElAlmacenYVuelveALaApp() {
		abrir().finish();
		guardar("a", 1, "b", 2, "c", 3);
		AccionesFrecuentes pantalla = Robolectric.buildActivity(AccionesFrecuentes.class).setup().get();
		ListView lista = lista(pantalla);
		// The long-press listener is called directly with position 0. Deleting a renumbers the
		// remaining rows from 1, so b and c become b1 and c2.
		lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, 0);
		assertEquals("Action frequently deleted", aviso());
		assertEquals(Arrays.asList("b1", "c2"), guardadas());
		assertEquals(Arrays.asList("b", "c"), mostradas(pantalla));
		// Two more deletions empty the store. The test then expects the database file removed and
		// the screen to finish and start MessageTTS.
		for (int i = 0; i < 2; i++) {
			lista = lista(pantalla);
			lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, 0);
		}
		assertFalse(pantalla.getDatabasePath("accionesfrecuentes.db").exists());
		assertTrue(pantalla.isFinishing());
		assertEquals(MessageTTS.class.getName(), siguiente(pantalla));
	}

	@Test
	public void atrasVuelveALaApp() {
		guardar("a", 1);
		AccionesFrecuentes pantalla = Robolectric.buildActivity(AccionesFrecuentes.class).setup().get();
		pantalla.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(pantalla.isFinishing());
		assertEquals(MessageTTS.class.getName(), siguiente(pantalla));
	}

	@Test
	public void unAlmacenDeLaVersionUnoSeNumeraEnElOrdenDeSusFilas() {
		File archivo = RuntimeEnvironment.getApplication().getDatabasePath("accionesfrecuentes.db");
		archivo.getParentFile().mkdirs();
		SQLiteDatabase bd = SQLiteDatabase.openOrCreateDatabase(archivo, null);
		// Builds a version-one table that has only the action column and no orden, filled in the
		// order z, x, y.
		bd.execSQL("CREATE TABLE acciones_frecuentes (accionfrecuente TEXT)");
		for (String accion : new String[] {"z", "x", "y"}) {
			bd.execSQL("INSERT INTO acciones_frecuentes VALUES (?)", new Object[] {accion});
		}
		bd.setVersion(1);
		bd.close();
		// Opening the screen is expected to add orden numbered from the existing row order, giving
		// z1, x2, y3 rather than an alphabetical order.
		AccionesFrecuentes pantalla = Robolectric.buildActivity(AccionesFrecuentes.class).setup().get();
		assertEquals(Arrays.asList("z1", "x2", "y3"), guardadas());
		assertEquals(Arrays.asList("z", "x", "y"), mostradas(pantalla));
	}
}
