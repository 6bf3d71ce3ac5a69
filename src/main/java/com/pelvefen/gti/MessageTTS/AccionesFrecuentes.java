/*
 * Shows the saved frequent phrases as a list: tapping a row speaks its phrase, a long press
 * deletes it, and per-row arrow buttons move it up or down. The phrases live in the
 * acciones_frecuentes table, where the orden column holds display order. Every edit either changes
 * orden or deletes a row. After each edit, refrescarBaseDatosAccFrec rewrites the table in orden
 * order and cargarBaseDatosAccFrec rebuilds the adapter from it. Before speaking, any shortcut
 * found in the atajos table is expanded into its meaning.
 */
package com.pelvefen.gti.MessageTTS;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

public class AccionesFrecuentes extends Activity implements TextToSpeech.OnInitListener {

	/**
	 * Created in onCreate, given rate and language in onInit once the engine reports success, and
	 * stopped and shut down in onDestroy.
	 */
	private TextToSpeech sintetizadorVoz = null;
	ListView listaAccionesFrecuentes = null;

	SharedPreferences configuracionIdioma = null;
	SharedPreferences configuracion = null;

	/**
	 * Language and country codes combined into the Locale handed to the speech engine in onInit.
	 */
	String idiomaTTS = null;
	String ciudadIdiomaTTS = null;
	String botonYTituloAccFrec = null;
	String avisoAccFrecBorrada = null;

	TextView tituloAccionesFrecuentes = null;

	/**
	 * Read from the "estadoTTS" preference; when false, tapping a row does nothing audible.
	 */
	boolean ttsHabilitado = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display awake while this list is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Los botones de volumen+ y volumen- controlan el volumen del flujo
		// de audio que usa el sintetizador de voz
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setContentView(R.layout.accionesfrecuentes);

		configuracionIdioma = getSharedPreferences("configuracionIdioma", Context.MODE_PRIVATE);
		configuracion = getSharedPreferences("configuracion", Context.MODE_PRIVATE);

		ttsHabilitado = configuracion.getBoolean("estadoTTS", true);

		idiomaTTS = configuracionIdioma.getString("idiomaTTS", "spa");

		ciudadIdiomaTTS = configuracionIdioma.getString("ciudadIdiomaTTS",
				"ESP");

		botonYTituloAccFrec = configuracionIdioma.getString(
				"botonYTituloAccFrec", "Acciones frecuentes");

		avisoAccFrecBorrada = configuracionIdioma.getString(
				"avisoAccFrecBorrada", "Acci\u00f3n frecuente borrada");

		sintetizadorVoz = new TextToSpeech(this, this);

		tituloAccionesFrecuentes = (TextView) findViewById(R.id.tituloAccionesFrecuentes);
		tituloAccionesFrecuentes.setText(botonYTituloAccFrec.toUpperCase());

		listaAccionesFrecuentes = (ListView) findViewById(R.id.listaAccionesFrecuentes);

		Cursor registros;

		// The "ordenActualizado" flag records that the orden column has already been filled, so
		// once it is set only the rewrite is needed.
		if (configuracion.contains("ordenActualizado")) {

			refrescarBaseDatosAccFrec();

		} else {

			BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(this);

			SQLiteDatabase bdAccFrec = baseDatosAccFrec.getReadableDatabase();

			// The limit "1" fetches a single row, which is enough to test whether the orden column
			// exists and holds a value.
			registros = bdAccFrec.query("acciones_frecuentes", null, null,
					null, null, null, null, "1");

			// If the table is empty or has no orden column, the flag stays unset, so this check
			// runs again on the next start.
			if (registros != null && registros.getCount() == 1
					&& registros.getColumnIndex("orden") != -1) {

				registros.moveToNext();

				// A null orden in the first row is taken to mean the column was never filled, so
				// every row is numbered.
				if (registros.isNull(registros.getColumnIndex("orden"))) {

					actualizarColumnaOrden();

				} else {

					SharedPreferences.Editor editor = configuracion.edit();

					editor.putBoolean("ordenActualizado", true);

					editor.commit();
				}

				// Rewriting after the check makes rowid order follow orden before the list is read
				// below.
				refrescarBaseDatosAccFrec();
			}

			registros.close();

			bdAccFrec.close();
		}

		BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(this);

		SQLiteDatabase bdAccFrec = baseDatosAccFrec.getReadableDatabase();

		// No ORDER BY is given, so rows come back in rowid order, which the rewrite above aligned
		// with orden.
		registros = bdAccFrec.query("acciones_frecuentes", null, null, null,
				null, null, null);

		String[] accionesFrecuentes = new String[registros.getCount()];

		int contador = 0;

		while (registros.moveToNext()) {

			accionesFrecuentes[contador] = registros.getString(registros
					.getColumnIndex("accionfrecuente"));
			contador++;
		}

		AdaptadorAccFrec adaptadorAccFrec = new AdaptadorAccFrec(this,
				R.layout.itemslistaaccfrec, accionesFrecuentes);

		listaAccionesFrecuentes.setAdapter(adaptadorAccFrec);

		listaAccionesFrecuentes
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Walks down the row layout (row, first child, its second child, its first
						// child) to reach the phrase TextView, so this depends on the nesting in
						// itemslistaaccfrec.
						LinearLayout linearLayoutFila = (LinearLayout) view;

						LinearLayout linearLayoutContador = (LinearLayout) linearLayoutFila
								.getChildAt(0);

						LinearLayout linearLayoutMensaje = (LinearLayout) linearLayoutContador
								.getChildAt(1);

						TextView mensaje = (TextView) linearLayoutMensaje
								.getChildAt(0);

						String seleccionadoEscuchar = mensaje.getText()
								.toString();

						seleccionadoEscuchar = comprobarSiExisteAtajo(seleccionadoEscuchar);

						if (ttsHabilitado) {

							// QUEUE_FLUSH drops anything still being spoken, so a new tap
							// interrupts the previous phrase.
							sintetizadorVoz.speak(
									seleccionadoEscuchar.toLowerCase(),
									TextToSpeech.QUEUE_FLUSH, null);
						}

					}

				});

		listaAccionesFrecuentes
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {

						// Los rowid empiezan en 1
						borrarAccionFrecuente(position + 1);

						crearAviso();

						// The rewrite must run before the reload so that rowids again match list
						// positions for the next long press.
						refrescarBaseDatosAccFrec();

						cargarBaseDatosAccFrec();

						return true;
					}

				});

		registros.close();

		bdAccFrec.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stopping and shutting down releases the speech engine bound in onCreate.
		if (sintetizadorVoz != null) {
			sintetizadorVoz.stop();
			sintetizadorVoz.shutdown();
			sintetizadorVoz = null;
		}

		listaAccionesFrecuentes = null;
		configuracion = null;
		configuracionIdioma = null;
		avisoAccFrecBorrada = null;
		botonYTituloAccFrec = null;
		ciudadIdiomaTTS = null;
		idiomaTTS = null;
		tituloAccionesFrecuentes = null;
	}

	/**
	 * Numbers orden 1, 2, 3… in the order the rowid query returns rows, for example rowids 1, 2, 3
	 * get orden 1, 2, 3. It then sets "ordenActualizado" so onCreate does not repeat the
	 * numbering.
	 */
	private void actualizarColumnaOrden() {

		BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(this);

		SQLiteDatabase bdAccFrec = baseDatosAccFrec.getWritableDatabase();

		ContentValues contenidoBaseDatosAccFrec = new ContentValues();

		Cursor registros = bdAccFrec.query("acciones_frecuentes",
				new String[] { "rowid" }, null, null, null, null, null);

		if (registros != null && registros.moveToFirst()) {

			int filaBD = 0;

			do {

				filaBD++;

				// The same ContentValues is reused, and put replaces the previous "orden" value on
				// each pass.
				contenidoBaseDatosAccFrec.put("orden", filaBD);

				bdAccFrec.update(
						"acciones_frecuentes",
						contenidoBaseDatosAccFrec,
						"rowid=?",
						new String[] { String.valueOf(registros
								.getInt(registros.getColumnIndex("rowid"))) });

			} while (registros.moveToNext());
		}

		SharedPreferences.Editor editor = configuracion.edit();

		editor.putBoolean("ordenActualizado", true);

		editor.commit();

		registros.close();

		bdAccFrec.close();
	}

	/**
	 * Rebuilds the adapter from the table in rowid order. When the table has become empty, it
	 * instead deletes the database file, closes this screen and opens MessageTTS.
	 */
	private void cargarBaseDatosAccFrec() {

		BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(this);

		SQLiteDatabase bdAccFrec = baseDatosAccFrec.getReadableDatabase();

		Cursor registros = bdAccFrec.query("acciones_frecuentes", null, null,
				null, null, null, null);

		// Reaching the else branch means at least one row exists, so moveToFirst succeeds and the
		// array below is filled.
		if (registros != null && registros.getCount() == 0) {

			File archivoBdAccFrec = getDatabasePath("accionesfrecuentes.db");

			if (archivoBdAccFrec.exists()) {

				archivoBdAccFrec.delete();
			}

			finish();

			Intent intent = new Intent(this, MessageTTS.class);
			startActivity(intent);

		} else {

			String[] accionesFrecuentes = null;

			if (registros != null && registros.moveToFirst()) {

				accionesFrecuentes = new String[registros.getCount()];

				int contador = 0;

				do {

					accionesFrecuentes[contador] = registros.getString(registros
							.getColumnIndex("accionfrecuente"));

					contador++;

				} while (registros.moveToNext());
			}

			AdaptadorAccFrec adaptadorAccFrec = new AdaptadorAccFrec(this,
					R.layout.itemslistaaccfrec, accionesFrecuentes);

			listaAccionesFrecuentes.setAdapter(adaptadorAccFrec);

		}

		registros.close();

		bdAccFrec.close();
	}

	/**
	 * Deletes the row whose rowid equals the argument and lowers orden by one for every later row.
	 * For example, with rowids and orden 1 to 4 and an argument of 2, row 2 is removed and rows 3
	 * and 4 get orden 2 and 3.
	 */
	private void borrarAccionFrecuente(int posicionAccFrec) {

		BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(this);

		SQLiteDatabase bdAccFrec = baseDatosAccFrec.getWritableDatabase();

		Cursor registros = bdAccFrec.query("acciones_frecuentes", new String[] {
				"rowid", "orden" }, "rowid>=?",
				new String[] { String.valueOf(posicionAccFrec) }, null, null,
				null);

		if (registros != null && registros.moveToFirst()) {

			boolean primerElemento = true;

			do {

				// The query has no ORDER BY, so which row comes first depends on the order SQLite
				// returns rows in.
				if (primerElemento) {

					primerElemento = false;

					// The delete matches the argument, not the rowid of the current cursor row.
					bdAccFrec.delete("acciones_frecuentes", "rowid=?",
							new String[] { String.valueOf(posicionAccFrec) });

				} else {

					ContentValues contenidoBaseDatosAccFrec = new ContentValues();

					contenidoBaseDatosAccFrec
							.put("orden",
									registros.getInt(registros
											.getColumnIndex("orden")) - 1);

					bdAccFrec.update("acciones_frecuentes",
							contenidoBaseDatosAccFrec, "rowid=?", new String[] {
									String.valueOf(registros.getInt(registros
											.getColumnIndex("rowid"))),

							});
				}

			} while (registros.moveToNext());
		}

		registros.close();

		bdAccFrec.close();
	}

	/**
	 * Reads every row sorted by orden, empties the table, then inserts the rows back in that
	 * order. As a result rowid order follows display order, which the long-click handler and
	 * cargarBaseDatosAccFrec depend on.
	 */
	private void refrescarBaseDatosAccFrec() {

		BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(this);

		SQLiteDatabase bdAccFrec = baseDatosAccFrec.getWritableDatabase();

		ContentValues contenidoBaseDatosAccFrec = new ContentValues();

		Cursor registros = bdAccFrec.query("acciones_frecuentes", null, null,
				null, null, null, "orden ASC");

		if (registros != null && registros.moveToFirst()) {

			bdAccFrec.delete("acciones_frecuentes", null, null);

			do {

				contenidoBaseDatosAccFrec.put("accionfrecuente", registros
						.getString(registros.getColumnIndex("accionfrecuente")));

				contenidoBaseDatosAccFrec.put("orden", registros.getInt(registros
						.getColumnIndex("orden")));

				// "accionfrecuente" is passed as the null-column hack argument to insert.
				bdAccFrec.insert("acciones_frecuentes", "accionfrecuente",
						contenidoBaseDatosAccFrec);

			} while (registros.moveToNext());
		}

		registros.close();

		bdAccFrec.close();
	}

	/**
	 * Scans the atajos table and, for the first shortcut whose text appears in the phrase,
	 * replaces every occurrence of it with its meaning. For example, with shortcut "ab" meaning
	 * "cd", the phrase "ab ab" becomes "cd cd".
	 */
	private String comprobarSiExisteAtajo(String seleccionadoEscuchar) {

		BaseDatosAtajos baseDatosAtajos = new BaseDatosAtajos(this);

		SQLiteDatabase bdAtajos = baseDatosAtajos.getWritableDatabase();

		Cursor registros = bdAtajos.query("atajos", null, null, null, null,
				null, null, null);

		while (registros.moveToNext()) {

			if (seleccionadoEscuchar.contains(registros.getString(registros
					.getColumnIndex("atajo")))) {

				seleccionadoEscuchar = seleccionadoEscuchar.replace(registros.getString(
						registros.getColumnIndex("atajo")), registros.getString(
						registros.getColumnIndex("significado_atajo")));

				// Stopping here means at most one shortcut is expanded per phrase, even if others
				// also appear in it.
				break;
			}
		}

		registros.close();

		bdAtajos.close();

		return seleccionadoEscuchar;
	}

	/**
	 * Shows the deletion notice as a long, centred Toast that uses a custom framed TextView
	 * instead of the default Toast look.
	 */
	private void crearAviso() {

		TextView text = new TextView(this);
		text.setBackgroundResource(R.drawable.marco);
		text.setTextColor(Color.WHITE);
		text.setTextSize(15);
		text.setGravity(Gravity.CENTER);
		text.setPadding(10, 10, 10, 10);
		text.setText(avisoAccFrecBorrada);

		Toast advertencia = new Toast(this);
		advertencia.setView(text);
		advertencia.setDuration(Toast.LENGTH_LONG);
		advertencia.setGravity(Gravity.CENTER, 0, 0);
		advertencia.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evento) {

		// Back finishes this screen and opens MessageTTS explicitly, instead of relying on the
		// back stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();

			Intent intent = new Intent(this, MessageTTS.class);
			startActivity(intent);

			return true;

		} else {

			return super.onKeyDown(keyCode, evento);
		}
	}

	@Override
	public void onInit(int status) {

		// If initialisation fails, no rate or language is set and later speak calls go to the
		// engine as it is.
		if (status == TextToSpeech.SUCCESS) {

			sintetizadorVoz.setSpeechRate(1.0f);
			// With the default preferences this builds Locale("spa", "ESP").
			sintetizadorVoz.setLanguage(new Locale(idiomaTTS, ciudadIdiomaTTS));
		}
	}

	/**
	 * Caches the three views of a row so that a recycled row skips findViewById.
	 */
	static class AccFrecHolder {

		ImageView botonBajar;
		TextView mensaje;
		ImageView botonSubir;
	}

	/**
	 * Passes no item list to the superclass; getCount is overridden, so the row count and every
	 * row text come from the array given to the constructor.
	 */
	public class AdaptadorAccFrec extends ArrayAdapter<String> {

		Context contexto;
		int layoutItemAccFrec;
		String[] accionesFrecuentes = null;

		public AdaptadorAccFrec(Context context, int layoutResourceId,
				String[] accionesFrecuentes) {

			super(context, layoutResourceId);

			layoutItemAccFrec = layoutResourceId;
			contexto = context;
			this.accionesFrecuentes = accionesFrecuentes;
		}

		@Override
		public int getCount() {

			return accionesFrecuentes.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;

			AccFrecHolder holder;

			if (view == null) {

				LayoutInflater inflater = ((Activity) contexto)
						.getLayoutInflater();

				view = inflater.inflate(layoutItemAccFrec, parent, false);

				holder = new AccFrecHolder();

				holder.botonBajar = (ImageView) view
						.findViewById(R.id.botonBajar);

				holder.mensaje = (TextView) view.findViewById(R.id.mensaje);

				holder.botonSubir = (ImageView) view
						.findViewById(R.id.botonSubir);

				view.setTag(holder);

			} else {

				holder = (AccFrecHolder) view.getTag();
			}

			// The position is stored on the button and read back in the click handler, so a
			// recycled row acts on the row it now shows.
			holder.botonBajar.setTag(position);

			// The last row has no row below it, so its down arrow is hidden and disabled.
			if (position == accionesFrecuentes.length - 1) {

				holder.botonBajar.setVisibility(View.INVISIBLE);

				holder.botonBajar.setEnabled(false);

			} else {

				holder.botonBajar.setVisibility(View.VISIBLE);

				holder.botonBajar.setEnabled(true);
			}

			holder.botonBajar.setImageResource(R.drawable.bajaraccfrec);

			// Swaps the orden values of this row and the next one. For example, "A" with orden 2
			// and "B" with orden 3 become 3 and 2. The rewrite and reload then show B above A.
			holder.botonBajar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(
							AccionesFrecuentes.this);

					SQLiteDatabase bdAccFrec = baseDatosAccFrec
							.getWritableDatabase();

					// Rows are found by their text, so each update below changes every row holding
					// that text.
					Cursor registros = bdAccFrec.query(
							"acciones_frecuentes",
							null,
							"accionfrecuente=? OR accionfrecuente=?",
							new String[] {
									accionesFrecuentes[(Integer) v.getTag()],
									accionesFrecuentes[(Integer) v.getTag() + 1], }, null, null,
							null);

					ContentValues contenidoBaseDatosAccFrec = new ContentValues();

					if (registros != null && registros.moveToFirst()) {

						do {

							if (registros.getString(
									registros.getColumnIndex("accionfrecuente"))
									.equals(accionesFrecuentes[(Integer) v.getTag()])) {

								contenidoBaseDatosAccFrec
										.put("orden",
												registros
														.getInt(registros
																.getColumnIndex("orden")) + 1);

								bdAccFrec.update(
										"acciones_frecuentes",
										contenidoBaseDatosAccFrec,
										"accionfrecuente=?",
										new String[] { accionesFrecuentes[(Integer) v.getTag()] });

							} else {

								contenidoBaseDatosAccFrec
										.put("orden",
												registros
														.getInt(registros
																.getColumnIndex("orden")) - 1);

								bdAccFrec.update(
										"acciones_frecuentes",
										contenidoBaseDatosAccFrec,
										"accionfrecuente=?",
										new String[] { accionesFrecuentes[(Integer) v.getTag() + 1] });
							}

						} while (registros.moveToNext());
					}

					registros.close();

					bdAccFrec.close();

					// The rewrite runs before the reload so the list and the rowids follow the new
					// orden values.
					refrescarBaseDatosAccFrec();

					cargarBaseDatosAccFrec();
				}
			});

			holder.mensaje.setText(accionesFrecuentes[position]);

			holder.botonSubir.setTag(position);

			// The first row has no row above it, so its up arrow is hidden and disabled.
			if (position == 0) {

				holder.botonSubir.setVisibility(View.INVISIBLE);

				holder.botonSubir.setEnabled(false);

			} else {

				holder.botonSubir.setVisibility(View.VISIBLE);

				holder.botonSubir.setEnabled(true);
			}

			holder.botonSubir.setImageResource(R.drawable.subiraccfrec);

			// Mirror of the down arrow: this row's orden drops by one and the row above gains one.
			// For example, orden 3 and 2 become 2 and 3.
			holder.botonSubir.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					BaseDatosAccFrec baseDatosAccFrec = new BaseDatosAccFrec(
							AccionesFrecuentes.this);

					SQLiteDatabase bdAccFrec = baseDatosAccFrec
							.getWritableDatabase();

					Cursor registros = bdAccFrec.query(
							"acciones_frecuentes",
							null,
							"accionfrecuente=? OR accionfrecuente=?",
							new String[] {
									accionesFrecuentes[(Integer) v.getTag()],
									accionesFrecuentes[(Integer) v.getTag() - 1], }, null, null,
							null);

					ContentValues contenidoBaseDatosAccFrec = new ContentValues();

					if (registros != null && registros.moveToFirst()) {

						do {

							if (registros.getString(
									registros.getColumnIndex("accionfrecuente"))
									.equals(accionesFrecuentes[(Integer) v.getTag()])) {

								contenidoBaseDatosAccFrec.put("orden", registros
										.getInt(registros.getColumnIndex("orden"))
										- 1);

								bdAccFrec.update(
										"acciones_frecuentes",
										contenidoBaseDatosAccFrec,
										"accionfrecuente=?",
										new String[] { accionesFrecuentes[(Integer) v.getTag()] });

							} else {

								contenidoBaseDatosAccFrec.put("orden", registros
										.getInt(registros.getColumnIndex("orden"))
										+ 1);

								bdAccFrec.update(
										"acciones_frecuentes",
										contenidoBaseDatosAccFrec,
										"accionfrecuente=?",
										new String[] { accionesFrecuentes[(Integer) v.getTag() - 1] });
							}

						} while (registros.moveToNext());
					}

					registros.close();

					bdAccFrec.close();

					refrescarBaseDatosAccFrec();

					cargarBaseDatosAccFrec();
				}

			});

			return view;
		}
	}
}
