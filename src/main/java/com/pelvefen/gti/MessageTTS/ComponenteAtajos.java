package com.pelvefen.gti.MessageTTS;

/**
 * Holds a text shortcut and its meaning; there are no setters, so both values stay as constructed.
 */
public class ComponenteAtajos{

	private String atajo, significadoAtajo;

	public ComponenteAtajos(String ataj, String significadoAtaj){
		
		atajo = ataj;
		significadoAtajo = significadoAtaj;
	}
	
	//Devuelve el atajo.
	public String getAtajo(){
		
		return atajo;
	}
	
	//Devuelve el significado del atajo.
	public String getSignificadoAtajo(){
		
		return significadoAtajo;
	}
}
