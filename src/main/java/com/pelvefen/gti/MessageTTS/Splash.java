package com.pelvefen.gti.MessageTTS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class Splash extends Activity {
	
	ImageView logoAccegal;
	DisplayMetrics displayMetrics;
	Locale locale;
	Handler repetir;
	
	@SuppressLint("NewApi") @Override
	public void onCreate(Bundle savedInstanceState){  
		super.onCreate(savedInstanceState);  
		//No permite que se apague la pantalla
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//Permite usar los botones físicos de subir o bajar volumen sea cual sea el tipo de secuencia de sonido que se esté reproduciendo
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// The no-title feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.splash);
		
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		logoAccegal = (ImageView)findViewById(R.id.logoAccegal);
		logoAccegal.setImageBitmap(decodeAccegalImage());
		
		esperaSplashYCambioActividad();
		
	}
	
	@Override
    public void onDestroy(){
    	super.onDestroy();
    	// Leaving the splash early (Back) cancels the pending switch to MessageTTS.
    	repetir.removeCallbacksAndMessages(null);
    	
    	locale = null;
		displayMetrics = null;
		logoAccegal = null;
    }
	
	private Bitmap decodeAccegalImage(){
		// The logo is decoded to fit the current screen width in pixels.
		final int REQUIRED_SIZE = displayMetrics.widthPixels;
		
		//Decode image size
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the image size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.splashaccegal, options);
		
		//Find the correct scale value. It should be the power of 2.
		int scaleIma = 1;
		// The scale doubles while the image, divided once more, would still be at least as wide as
		// the screen. For example, 2000 px and 480 px give scale 4 and a 500 px wide image. An
		// image narrower than the screen keeps scale 1.
		while(true){
			if((options.outWidth/scaleIma/2 >= REQUIRED_SIZE))
				scaleIma *= 2;
			else
				break;
		}
		
		//Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scaleIma;
		return BitmapFactory.decodeResource(getResources(), R.drawable.splashaccegal, o2);
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		displayMetrics = new DisplayMetrics();
	    // Metrics are re-read so a rotated screen gets a logo decoded for its new width.
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    logoAccegal.setImageBitmap(decodeAccegalImage());
	}
	
	public void esperaSplashYCambioActividad(){
		repetir = new Handler();
		// After 2000 ms the splash closes and opens MessageTTS.
		repetir.postDelayed(new Runnable(){
			public void run(){
				finish();
				Intent i = new Intent(Splash.this, MessageTTS.class);
				startActivity(i);
			}
		}, 2000);	
	}
	
}
