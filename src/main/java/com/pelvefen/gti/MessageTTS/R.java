package com.pelvefen.gti.MessageTTS;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int grisinter=0x7f040000;
        public static final int grisoscuro=0x7f040001;
        public static final int negro=0x7f040002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int anhadir=0x7f020000;
        public static final int atajos=0x7f020001;
        public static final int bajaraccfrec=0x7f020002;
        public static final int copiar=0x7f020003;
        public static final int cursoractivar=0x7f020004;
        public static final int cursordesactivar=0x7f020005;
        public static final int idioma=0x7f020006;
        public static final int instrucciones=0x7f020007;
        public static final int logoaccegal=0x7f020008;
        public static final int marco=0x7f020009;
        public static final int messagetts=0x7f02000a;
        public static final int nocopiar=0x7f02000b;
        public static final int notts=0x7f02000c;
        public static final int salir=0x7f02000d;
        public static final int splashaccegal=0x7f02000e;
        public static final int subiraccfrec=0x7f02000f;
        public static final int tts=0x7f020010;
    }
    public static final class id {
        public static final int accionesFrecuentes=0x7f080000;
        public static final int atajo=0x7f080039;
        public static final int botonAccionesFrecuentes=0x7f080041;
        public static final int botonBajar=0x7f080031;
        public static final int botonBajarLayout=0x7f080030;
        public static final int botonSubir=0x7f080035;
        public static final int botonSubirLayout=0x7f080034;
        public static final int configuracionIdioma=0x7f08003d;
        public static final int contacto=0x7f08002c;
        public static final int crearAtajo=0x7f080004;
        public static final int cuadroDeTexto=0x7f080045;
        public static final int dialogoAceptar=0x7f080017;
        public static final int dialogoAtajo=0x7f080011;
        public static final int dialogoAtajos=0x7f08000f;
        public static final int dialogoCancelar=0x7f080018;
        public static final int dialogoEscribirAtajo=0x7f080012;
        public static final int dialogoEscribirSignificado=0x7f080015;
        public static final int dialogoInstrucciones=0x7f080019;
        public static final int dialogoSignificado=0x7f080014;
        public static final int division=0x7f08003a;
        public static final int emailAccegal=0x7f08002d;
        public static final int estadoCopiar=0x7f080040;
        public static final int filaAccionYTts=0x7f08003f;
        public static final int filaAtajo=0x7f080010;
        public static final int filaBotones=0x7f080016;
        public static final int filaConAtajo=0x7f080037;
        public static final int filaSignificado=0x7f080013;
        public static final int iconoAplicacion=0x7f08001a;
        public static final int iconoAplicacionMenuInstrucciones=0x7f080024;
        public static final int iconoYTextoInstrucciones=0x7f080023;
        public static final int imagenAnhadir=0x7f080006;
        public static final int instrucciones=0x7f08001d;
        public static final int instruccionesMenu=0x7f080026;
        public static final int itemAtajo=0x7f080038;
        public static final int itemListaAccFrec=0x7f08002f;
        public static final int itemListaAccFrecLayout=0x7f08002e;
        public static final int itemSignificadoAtajo=0x7f08003b;
        public static final int itemsListaAtajos=0x7f080036;
        public static final int layoutDatos=0x7f080029;
        public static final int linearLayoutContenido=0x7f080020;
        public static final int listaAccionesFrecuentes=0x7f080002;
        public static final int listaDeAtajos=0x7f08000b;
        public static final int listaHistorialMensajes=0x7f080044;
        public static final int listaIdiomas=0x7f08000e;
        public static final int logoAccegal=0x7f080021;
        public static final int mensaje=0x7f080033;
        public static final int mensajeLayout=0x7f080032;
        public static final int mensajeNoHistorial=0x7f080043;
        public static final int nombreAplicacion=0x7f08001b;
        public static final int nombreAplicacionMenuInstrucciones=0x7f080025;
        public static final int pantallaAtajos=0x7f080003;
        public static final int pantallaConfiguracionIdioma=0x7f08000c;
        public static final int pantallaInstrucciones=0x7f08001e;
        public static final int pantallamessagetts=0x7f08003e;
        public static final int salir=0x7f080042;
        public static final int scrollInstrucciones=0x7f08001f;
        public static final int scrollInstruccionesIniciales=0x7f08001c;
        public static final int significadoAtajo=0x7f08003c;
        public static final int splash=0x7f080046;
        public static final int textoAnhadirAtajo=0x7f080005;
        public static final int textoListaAtajo=0x7f080008;
        public static final int textoListaSignificado=0x7f080009;
        public static final int textoNoHayAtajos=0x7f08000a;
        public static final int tituloAccionesFrecuentes=0x7f080001;
        public static final int tituloConfiguracionIdioma=0x7f08000d;
        public static final int tituloMasInfo=0x7f080028;
        public static final int tituloMenuInstrucciones=0x7f080022;
        public static final int titulosLista=0x7f080007;
        public static final int web=0x7f08002a;
        public static final int webAccegal=0x7f08002b;
        public static final int zonaMasInfo=0x7f080027;
    }
    public static final class layout {
        public static final int accionesfrecuentes=0x7f030000;
        public static final int atajos=0x7f030001;
        public static final int configuracionidioma=0x7f030002;
        public static final int dialogoatajos=0x7f030003;
        public static final int dialogoinstrucciones=0x7f030004;
        public static final int instrucciones=0x7f030005;
        public static final int itemslistaaccfrec=0x7f030006;
        public static final int itemslistaatajos=0x7f030007;
        public static final int itemslistaconfiguracionidioma=0x7f030008;
        public static final int itemslistamensajes=0x7f030009;
        public static final int messagetts=0x7f03000a;
        public static final int splash=0x7f03000b;
    }
    public static final class string {
        public static final int contactoale=0x7f060010;
        public static final int contactoesp=0x7f060012;
        public static final int contactofra=0x7f060013;
        public static final int contactoing=0x7f060011;
        public static final int contactoita=0x7f060014;
        public static final int emailAccegal=0x7f060017;
        public static final int instruccionesale=0x7f060006;
        public static final int instruccionesesp=0x7f060008;
        public static final int instruccionesfra=0x7f060009;
        public static final int instruccionesing=0x7f060007;
        public static final int instruccionesita=0x7f06000a;
        public static final int nombreAplicacion=0x7f060000;
        public static final int tituloInstruccionesale=0x7f060001;
        public static final int tituloInstruccionesesp=0x7f060003;
        public static final int tituloInstruccionesfra=0x7f060004;
        public static final int tituloInstruccionesing=0x7f060002;
        public static final int tituloInstruccionesita=0x7f060005;
        public static final int tituloMasInfoale=0x7f06000b;
        public static final int tituloMasInfoesp=0x7f06000d;
        public static final int tituloMasInfofra=0x7f06000e;
        public static final int tituloMasInfoing=0x7f06000c;
        public static final int tituloMasInfoita=0x7f06000f;
        public static final int web=0x7f060015;
        public static final int webAccegal=0x7f060016;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
