package com.pelvefen.gti.MessageTTS;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Screen that lists the user's text shortcuts (atajo plus significado) stored in atajos.db.
 * Tapping a row opens the dialog in edit mode and a long press deletes it. A list position maps to
 * a table rowid as position + 1, which holds only after ordenarBaseDatosAtajosDeTexto has
 * renumbered the rows.
 */
public class Atajos extends Activity {
	
	TextView textoAnhadirAtajo, textoListaAtajo, textoListaSignificado, textoNoHayAtajos;
	LinearLayout crearAtajo;
	
	ListView listaDeAtajosDeTexto;
	Dialog dialogAtajos;
	ComponenteAtajos[] datosAtajos;
	
	EditText customDialog_Atajo, customDialog_Significado;
	Button customDialog_Aceptar, customDialog_Cancelar;
	TextView customDialog_textoAtajo, customDialog_textoSignificado;
	LinearLayout dialogoAtajos;
	
	String anhadirAtajo, modificarAtajo, atajosAtajo, atajosSignificado;
	String atajosDialogAceptar, atajosDialogCancelar, avisoCamposDialog;
	String avisoAtajoBorrado, avisoNoHayAtajos, avisoAtajoYaExiste;
	
	SharedPreferences configuracionIdioma, configuracion;
	
	/**
	 * True only while the dialog is open for editing. It decides the dialog title, the prefilled
	 * fields and which branch the Accept button takes.
	 */
	boolean modificarAtajoActivo = false;
	int posicionAtajoAModificar = 0;
	String textoAtajoAModificar = null, significadoAtajoAModificar = null;
	
    static final int CUSTOM_DIALOG_ID = 0;
     
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        setContentView(R.layout.atajos);
        
		configuracionIdioma = getSharedPreferences("configuracionIdioma",Context.MODE_PRIVATE);
		configuracion = getSharedPreferences("configuracion",Context.MODE_PRIVATE);
        
        anhadirAtajo=configuracionIdioma.getString("anhadirAtajo", "anhadirAtajo");
        modificarAtajo=configuracionIdioma.getString("modificarAtajo", "modificarAtajo");
        atajosAtajo=configuracionIdioma.getString("atajosAtajo", "Atajo de texto");
        atajosSignificado=configuracionIdioma.getString("atajosSignificado", "Significado");
        atajosDialogAceptar=configuracionIdioma.getString("atajosDialogAceptar", "Aceptar");
        atajosDialogCancelar=configuracionIdioma.getString("atajosDialogCancelar", "Cancelar");
        avisoAtajoBorrado=configuracionIdioma.getString("avisoAtajoBorrado", "Atajo de texto borrado");
        avisoNoHayAtajos=configuracionIdioma.getString("avisoNoHayAtajos", "No existen atajos de texto");
        avisoCamposDialog=configuracionIdioma.getString("avisoCamposDialog", "Complete los campos");
        avisoAtajoYaExiste=configuracionIdioma.getString("avisoAtajoYaExiste", "El atajo de texto ya existe");
        
        // Restores an edit that onDestroy saved while the edit dialog was open. The keys are
        // removed at once so that a later fresh start does not open in edit mode again.
        if(configuracion.contains("posicionAtajoAModificar") == true){
        	modificarAtajoActivo = true;
        	posicionAtajoAModificar = configuracion.getInt("posicionAtajoAModificar", 0);
        	textoAtajoAModificar = configuracion.getString("textoAtajoAModificar", null);
        	significadoAtajoAModificar = configuracion.getString("significadoAtajoAModificar", null);
        	
        	SharedPreferences.Editor editor = configuracion.edit();
            editor.remove("posicionAtajoAModificar");
            editor.remove("textoAtajoAModificar");
            editor.remove("significadoAtajoAModificar");
            editor.commit();
        }
        
        textoAnhadirAtajo = (TextView)findViewById(R.id.textoAnhadirAtajo);
        textoAnhadirAtajo.setText(anhadirAtajo);
        
        textoListaAtajo = (TextView) findViewById(R.id.textoListaAtajo);
        textoListaAtajo.setText(atajosAtajo.toUpperCase());
        
        textoListaSignificado = (TextView) findViewById(R.id.textoListaSignificado);
        textoListaSignificado.setText(atajosSignificado.toUpperCase());
        
        textoNoHayAtajos = (TextView) findViewById(R.id.textoNoHayAtajos);
        
        // This must run before the list listeners are set below, because it is what assigns
        // listaDeAtajosDeTexto.
        cargarListaAtajosDeTexto();
        
        
        crearAtajo = (LinearLayout)findViewById(R.id.crearAtajo);
        crearAtajo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// customDialog_Atajo is assigned inside onCreateDialog, which showDialog triggers,
				// so the field is not null by the next line.
				showDialog(CUSTOM_DIALOG_ID);
				customDialog_Atajo.requestFocus();
			}
		});
        
        //Si se pulsa sobre un atajo se mostrara el dialogo para modificar el significado del atajo correspondiente
        listaDeAtajosDeTexto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        		
        		modificarAtajoActivo = true;
        		// List positions start at 0 and rowids at 1, so position 0 is rowid 1 and position
        		// 2 is rowid 3.
        		posicionAtajoAModificar = position + 1;
        		
        		// Renumbering first makes rowids run 1..n in list order, so position + 1 points at
        		// the row that was tapped.
        		ordenarBaseDatosAtajosDeTexto();
        		obtenerAtajo(position + 1);
        		showDialog(CUSTOM_DIALOG_ID);
        		customDialog_Atajo.requestFocus();
        	}
        });
        
        //Al mantener pulsado sobre un atajo se borrara de la lista de atajos
        listaDeAtajosDeTexto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> a, View v, int position, long id) {
							
				// Renumbering first makes position + 1 the rowid of the pressed row. The delete
				// then leaves a gap in the rowids until the next renumbering, which runs before
				// the next tap or long press.
				ordenarBaseDatosAtajosDeTexto();
				borrarAtajoDeTexto(position + 1);
				
				crearAviso(avisoAtajoBorrado);

				cargarListaAtajosDeTexto();
				
				return true;
			}
		});
    }
    
    public void onDestroy(){
    	super.onDestroy();
    	
    	// The flag is still set only when the activity is destroyed with the edit dialog open,
    	// because onDismiss clears it. onCreate reads these three keys back.
    	if(modificarAtajoActivo == true){
    		SharedPreferences.Editor editor = configuracion.edit();
            editor.putInt("posicionAtajoAModificar", posicionAtajoAModificar);
            editor.putString("textoAtajoAModificar", textoAtajoAModificar);
            editor.putString("significadoAtajoAModificar", significadoAtajoAModificar);
            editor.commit();
    	}
    }
	
   	//El objetivo en este metodo es mostrar los atajos de texto contenidos en la base de datos
   	//Para ello se realiza una query a la base de datos y se cargan los datos
   	//resultantes en un array donde luego se recorrera para mostrarlo correctamente
    private void cargarListaAtajosDeTexto(){
    	
        BaseDatosAtajos baseDatosAtajos = new BaseDatosAtajos(Atajos.this);
        SQLiteDatabase bdAtajos = baseDatosAtajos.getWritableDatabase();
        
        int numeroAtajos = baseDatosAtajos.comprobarNumeroAtajos(bdAtajos);
        
        // The array is sized by a separate count query on the same open database, so it holds
        // exactly as many slots as the query below returns rows.
        datosAtajos = new ComponenteAtajos[numeroAtajos];
        
        String[] columnas = {BaseDatosAtajos.ATAJO, BaseDatosAtajos.SIGNIFICADO_ATAJO};
        Cursor c = bdAtajos.query("atajos", columnas, null, null, null, null,null, null);
        
        int columnaAtajoIndice, columnaSignificadoAtajoIndice;
        int cuenta = 0;
        
        if(c.moveToNext()){
        	
        	columnaAtajoIndice = c.getColumnIndexOrThrow(BaseDatosAtajos.ATAJO);
        	columnaSignificadoAtajoIndice = c.getColumnIndexOrThrow(BaseDatosAtajos.SIGNIFICADO_ATAJO);
        	datosAtajos[cuenta] = new ComponenteAtajos(c.getString(columnaAtajoIndice), c.getString(columnaSignificadoAtajoIndice));
        	cuenta++;
        	
        	while(c.moveToNext()){
            	
        		columnaAtajoIndice = c.getColumnIndexOrThrow(BaseDatosAtajos.ATAJO);
            	columnaSignificadoAtajoIndice = c.getColumnIndexOrThrow(BaseDatosAtajos.SIGNIFICADO_ATAJO);
            	datosAtajos[cuenta] = new ComponenteAtajos(c.getString(columnaAtajoIndice), c.getString(columnaSignificadoAtajoIndice));
            	cuenta++;
            }
        }
        
    	listaDeAtajosDeTexto = (ListView)findViewById(R.id.listaDeAtajos);
        
        // An empty table shows the notice in place of the list.
        if(cuenta == 0){
        	textoNoHayAtajos.setVisibility(View.VISIBLE);
        	textoNoHayAtajos.setText(avisoNoHayAtajos);
        	listaDeAtajosDeTexto.setVisibility(View.GONE);
        }
        else {
        	textoNoHayAtajos.setVisibility(View.GONE);
        	listaDeAtajosDeTexto.setVisibility(View.VISIBLE);
        }
        
        c.close();
        bdAtajos.close();
        
        // The adapter reads the datosAtajos field, so it is created only after the array has been
        // filled.
        AdaptadorAtajos adaptador = new AdaptadorAtajos(this);
        
        listaDeAtajosDeTexto.setAdapter(adaptador);
    }
    
    
    //Si se ha borrado o modificado atajos de la base de datos hay que realizar este metodo
    //para mantener el orden de los atajos contenidos en la base de datos y que no exista
    //ningun RowID vacio. Para ello se borra toda la base de datos y se introducen otra vez
    //los atajos restantes por orden de numero de RowID, es decir, por el orden en que se 
    //obtuvieron
    private void ordenarBaseDatosAtajosDeTexto(){
    	
        BaseDatosAtajos baseDatosAtajos = new BaseDatosAtajos(Atajos.this);
        SQLiteDatabase bdAtajos = baseDatosAtajos.getWritableDatabase();
        ContentValues contenidoBaseDatosAtajos = new ContentValues();
        
        String[] columnas = {BaseDatosAtajos.ATAJO, BaseDatosAtajos.SIGNIFICADO_ATAJO};
        Cursor c = bdAtajos.query("atajos", columnas, null, null, null, null,null, null);
        
        int columnaAtajoIndice, columnaSignificadoAtajoIndice;
        
        // An empty table is left untouched. Otherwise every row is deleted and reinserted in
        // cursor order. With the table empty, SQLite gives the new rows rowids 1..n, so rows with
        // rowids 1, 3 and 4 become 1, 2 and 3.
        if(c.moveToNext()){
        	
        	bdAtajos.delete("atajos", null, null);
        	
        	columnaAtajoIndice = c.getColumnIndexOrThrow(BaseDatosAtajos.ATAJO);
        	columnaSignificadoAtajoIndice = c.getColumnIndexOrThrow(BaseDatosAtajos.SIGNIFICADO_ATAJO);
        	
        	contenidoBaseDatosAtajos.put("atajo", c.getString(columnaAtajoIndice));
        	contenidoBaseDatosAtajos.put("significado_atajo", c.getString(columnaSignificadoAtajoIndice));
            bdAtajos.insert("atajos", BaseDatosAtajos.ATAJO, contenidoBaseDatosAtajos);
         
            while(c.moveToNext()){
                                    	
            	// The same ContentValues is reused, and both keys are overwritten on every pass.
            	contenidoBaseDatosAtajos.put("atajo", c.getString(columnaAtajoIndice));
            	contenidoBaseDatosAtajos.put("significado_atajo", c.getString(columnaSignificadoAtajoIndice));
                bdAtajos.insert("atajos", BaseDatosAtajos.ATAJO, contenidoBaseDatosAtajos);
            }
        }
        
        c.close();
        bdAtajos.close();
    }
    
    //Este metodo se utiliza antes de guardar un nuevo atajo para comprobar que el atajo
    //que se quiere guardar no exista ya previamente. De esta manera se evitan errores
    //que pueden provocar confusion a la hora de utilizar los atajos
    private boolean comprobarSiYaExisteAtajo(String atajo){
    	
        BaseDatosAtajos baseDatosAtajos = new BaseDatosAtajos(this);
        SQLiteDatabase bdAtajos = baseDatosAtajos.getWritableDatabase();
    	
    	boolean yaExisteAtajo = false;
    	
    	String[] columnas = {BaseDatosAtajos.ATAJO};
        Cursor c = bdAtajos.query("atajos", columnas, null, null, null, null, null, null);
        
        int columnaAtajoIndice = c.getColumnIndexOrThrow(BaseDatosAtajos.ATAJO);
        
    	// The match is exact and case sensitive. An empty table returns false.
    	while(c.moveToNext()){
    		
    		if(c.getString(columnaAtajoIndice).equals(atajo)){
    			
    			yaExisteAtajo = true;
    			// Jumping to the last row ends the loop after the first match.
    			c.moveToLast();
        	}
        }
    	
    	c.close();
    	bdAtajos.close();
    	
    	return yaExisteAtajo;
    }
    
    //Con este metodo guardamos el nuevo atajo junto con su significado en la base de datos
    private void guardarAtajoDeTexto(){
    	
        BaseDatosAtajos baseDatosAtajos = new BaseDatosAtajos(Atajos.this);
        SQLiteDatabase bdAtajos = baseDatosAtajos.getWritableDatabase();
        ContentValues contenidoBaseDatosAtajos = new ContentValues();
        
        contenidoBaseDatosAtajos.put("atajo", customDialog_Atajo.getText().toString());
    	contenidoBaseDatosAtajos.put("significado_atajo", customDialog_Significado.getText().toString());
        
        // Passing ATAJO as the null-column hack lets SQLite insert even if the values were empty.
        // The Accept handler rejects empty fields before this is reached.
        bdAtajos.insert("atajos", BaseDatosAtajos.ATAJO, contenidoBaseDatosAtajos);
        
        bdAtajos.close();
    }
    
    // Este metodo obtiene los datos atajo y significado correspondientes a la fila donde se encuentran
 	// y los guarda como el atajo y el significado a modificar
     private void obtenerAtajo(int posicionAtajo){
     	
     	BaseDatosAtajos baseDatosAtajos = new BaseDatosAtajos(this);
     	SQLiteDatabase bdAtajos = baseDatosAtajos.getReadableDatabase();
     	
     	String[] columnas = {"rowid", BaseDatosAtajos.ATAJO, BaseDatosAtajos.SIGNIFICADO_ATAJO};
        // posicionAtajo must be an existing rowid. The cursor is read without checking that it
        // found a row.
        Cursor c = bdAtajos.query("atajos", columnas, "rowid=?", new String[] { String.valueOf(posicionAtajo) }, null, null,
    		null, null);
        
        int columnaAtajoIndice = c.getColumnIndexOrThrow(BaseDatosAtajos.ATAJO);
        int columnaSignificadoIndice = c.getColumnIndexOrThrow(BaseDatosAtajos.SIGNIFICADO_ATAJO);
        
        c.moveToNext();
        	
        textoAtajoAModificar = c.getString(columnaAtajoIndice);
        significadoAtajoAModificar = c.getString(columnaSignificadoIndice);
            
        c.moveToLast();
        
        c.close();
        bdAtajos.close();
     }
     
     // Este metodo se utiliza para modificar el significado del atajo al que pertenece la posicion
     // recibida. Esto se hace simplemente actualizando la base de datos con los nuevos datos
     private void modificarAtajoDeTexto(int posicionAtajo){
     	
        BaseDatosAtajos baseDatosAtajos = new BaseDatosAtajos(Atajos.this);
        SQLiteDatabase bdAtajos = baseDatosAtajos.getWritableDatabase();
        ContentValues contenidoBaseDatosAtajos = new ContentValues();
        
        contenidoBaseDatosAtajos.put("atajo", customDialog_Atajo.getText().toString());
    	contenidoBaseDatosAtajos.put("significado_atajo", customDialog_Significado.getText().toString());
        
    	// The row is chosen by the posicionAtajoAModificar field, and both columns are
    	// overwritten, so the atajo text itself can change as well as its meaning.
    	bdAtajos.update("atajos", contenidoBaseDatosAtajos, "rowid=?", new String[] { String.valueOf(posicionAtajoAModificar) });

        bdAtajos.close();
     }
    
   // Este metodo sirve para borrar un atajo de texto de la base de datos
    private void borrarAtajoDeTexto(int posicionAtajo){
    	
    	BaseDatosAtajos baseDatosAtajos = new BaseDatosAtajos(this);
    	SQLiteDatabase bdAtajos = baseDatosAtajos.getReadableDatabase();
    	
    	// This leaves a gap in the rowids, and callers renumber before they next map a position to
    	// a rowid.
    	bdAtajos.delete("atajos", "rowid=" + posicionAtajo, null);
    	
    	bdAtajos.close();	
    }
   
   //Toast personalizado para diferentes avisos de informacion
   private void crearAviso(String textoAviso){
    	
    	TextView textoToast =new TextView(Atajos.this);
       	
       	textoToast.setBackgroundResource(R.drawable.marco);
       	textoToast.setTextColor(Color.WHITE);
       	textoToast.setTextSize(15);
       	textoToast.setGravity(Gravity.CENTER);
       	textoToast.setPadding(10, 10, 10, 10);
       	
       	textoToast.setText(textoAviso);
    	
       	Toast aviso = new Toast(Atajos.this);
       	
       	aviso.setView(textoToast);
       	aviso.setDuration(Toast.LENGTH_LONG);
       	aviso.setGravity(Gravity.CENTER, 0, 0);
       	aviso.show();
    }
    
	//Cuando pulsamos el boton back del dispositivo nos lleva a la pantalla principal
    public boolean onKeyDown(int keyCode, KeyEvent evento) {
         
    	// Back is consumed here so the default handling does not also run after finishing and
    	// returning to MessageTTS.
    	boolean pasarAPantallaPrincipal=false;
    	
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		
    		pasarAPantallaPrincipal=true;
        	finish();
        	
        	startActivity(new Intent(this,MessageTTS.class));
		}
         
    	if(pasarAPantallaPrincipal==true)
    		return true;
    	else	
    		return super.onKeyDown(keyCode, evento);
     }
    
    //Dialogo para la fijacion de un nuevo atajo
    @Override
    protected Dialog onCreateDialog(int id) {
    // The title and prefilled fields are set only when the dialog is built. That is why every
    // close path calls removeDialog, forcing a rebuild that matches the current mode.
    switch(id) {
    case CUSTOM_DIALOG_ID:
    	dialogAtajos = new Dialog(Atajos.this);
    	dialogAtajos.setContentView(R.layout.dialogoatajos);
    	
    	if(modificarAtajoActivo == true)
    		dialogAtajos.setTitle(modificarAtajo);
    	else
    		dialogAtajos.setTitle(anhadirAtajo);
     
    	customDialog_textoAtajo = (TextView)dialogAtajos.findViewById(R.id.dialogoAtajo);
    	customDialog_textoAtajo.setText(atajosAtajo);
    	
    	customDialog_textoSignificado = (TextView)dialogAtajos.findViewById(R.id.dialogoSignificado);
    	customDialog_textoSignificado.setText(atajosSignificado);
         
    	customDialog_Atajo = (EditText) dialogAtajos.findViewById(R.id.dialogoEscribirAtajo);
    	customDialog_Significado = (EditText) dialogAtajos.findViewById(R.id.dialogoEscribirSignificado);
         
    	customDialog_Aceptar = (Button) dialogAtajos.findViewById(R.id.dialogoAceptar);
    	customDialog_Aceptar.setText(atajosDialogAceptar);
    	customDialog_Cancelar = (Button) dialogAtajos.findViewById(R.id.dialogoCancelar);
    	customDialog_Cancelar.setText(atajosDialogCancelar);
         
    	customDialog_Aceptar.setOnClickListener(customDialog_Acept);
    	customDialog_Cancelar.setOnClickListener(customDialog_Cancel);
        	
    	if(modificarAtajoActivo == true){
    		customDialog_Atajo.setText(textoAtajoAModificar);
    		customDialog_Significado.setText(significadoAtajoAModificar);
    	}
         
    	dialogAtajos.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
			@Override
			public void onDismiss(DialogInterface dialog) {
				
				// removeDialog also dismisses a dialog that is showing, so this runs after Accept
				// and Cancel as well. It clears the edit state so that the next dialog opens in
				// add mode.
				if(modificarAtajoActivo == true){
					modificarAtajoActivo = false;
					posicionAtajoAModificar = 0;
					significadoAtajoAModificar = null;
					textoAtajoAModificar = null;
				}
				
				customDialog_Atajo.setText("");
				customDialog_Significado.setText("");
				
				removeDialog(CUSTOM_DIALOG_ID);
			}
		});
    	
    	customDialog_Atajo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus == true){
					// Keeps the soft keyboard shown while the atajo field has focus.
					dialogAtajos.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
    	
    	customDialog_Atajo.requestFocus();
    	
    break;
    }
    	
    	return dialogAtajos;
   }
   
   //Metodo llamado cuando se realiza la pulsacion sobre el boton aceptar del dialogo abierto para la
   //fijacion de un atajo de texto. En este caso si el atajo no existe antes se guardara en la base de datos
   //si no el atajo se ignorara y se avisara al usuario de este suceso
   private Button.OnClickListener customDialog_Acept = new Button.OnClickListener() {
		// Empty fields are rejected in both modes. When editing, the atajo may keep its own
		// original text, but it may not take the text of another existing atajo.
		@Override
		public void onClick(View v) {
			
			if(modificarAtajoActivo == true){
				
				if(customDialog_Atajo.getText().toString().equals("") || customDialog_Significado.getText().toString().equals("")){
					crearAviso(avisoCamposDialog);
				}
				else if(comprobarSiYaExisteAtajo(customDialog_Atajo.getText().toString()) && !customDialog_Atajo.getText().toString().equals(textoAtajoAModificar)){
					
					crearAviso(avisoAtajoYaExiste);
				}
				else{
					
					modificarAtajoDeTexto(posicionAtajoAModificar);
					
					removeDialog(CUSTOM_DIALOG_ID);
		        	
		        	cargarListaAtajosDeTexto();
				}
			}
			else{
				
				if(customDialog_Atajo.getText().toString().equals("") || customDialog_Significado.getText().toString().equals("")){
					crearAviso(avisoCamposDialog);
				}
				else{
					
					if(comprobarSiYaExisteAtajo(customDialog_Atajo.getText().toString()) == false){
						
						guardarAtajoDeTexto();
						
						removeDialog(CUSTOM_DIALOG_ID);
			        	
			        	cargarListaAtajosDeTexto();
					}
					else{
						crearAviso(avisoAtajoYaExiste);
					}
				}
			}
		}
	};
         
	//Metodo llamado al pulsar sobre el boton cancelar del dialogo abierto para la fijacion de un atajo de
   //texto
   private Button.OnClickListener customDialog_Cancel = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			removeDialog(CUSTOM_DIALOG_ID);
		}
	};
   
   // El adaptador para poder mostrar por pantalla los datos obtenidos de la base de datos correctamente
   class AdaptadorAtajos extends ArrayAdapter {
	 
	   /**
	    * getView inflates a new row on every call and reads the outer datosAtajos field. After a
	    * reload the list gets a new adapter rather than updating this one.
	    */
	   Activity contexto;
		 
	   AdaptadorAtajos(Activity context) {
		   super(context, R.layout.itemslistaatajos, datosAtajos);
		   this.contexto = context;
	   }
	 
	   public View getView(int position, View convertView, ViewGroup parent) {
		   
		   LayoutInflater inflater = contexto.getLayoutInflater();
		   View item = inflater.inflate(R.layout.itemslistaatajos, null);
		
		   TextView atajo = (TextView)item.findViewById(R.id.atajo);
		   atajo.setText(datosAtajos[position].getAtajo());
		   
		   TextView significadoAtajo = (TextView)item.findViewById(R.id.significadoAtajo);
		   significadoAtajo.setText(datosAtajos[position].getSignificadoAtajo());
		   
		   return(item);
	   }
	}
}
