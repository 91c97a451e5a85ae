package ru.solberen.colorblocks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import ru.solberen.units.GAMES;

/**
 * Activity holding the player's profile fields and the GraphicsView that draws the game; both read
 * and write the same shared state.
 */
public class MainActivity extends Activity{
	
	// Переменные меню и графического интерфейса
    SharedPreferences sPref; 
    
	/**
	 * Set to 0 by LoadBitmaps when the view is narrower than 800 or shorter than 440 pixels; it is
	 * never set back to 1 there.
	 */
	int Mode=1;        // Состояние приложения; 0 - экран меньше 800x440
	// Данные игрока
	String NewName="", NewCity="", NewCountry="", NewSex="M";
	/**
	 * Fallback profile values that LoadChampions puts in when the stored WTName, WTCountry or
	 * WTCity is empty.
	 */
	String NAME0="Newbie", COUNTRY0="Russia", CITY0="Moscow";
	/**
	 * Language index: 0 picks the resources ending in "e", 1 those ending in "r". LoadChampions
	 * sets it from the "Lan" preference.
	 */
	byte W_L=0;
	
	
/**
 * View that keeps every pre-scaled bitmap plus the field size and the champion tables.
 */
public class GraphicsView extends View{
	
	// Битмапы
	    Bitmap BMDraw, BMBG, BMPole, BMScore, BMMove, 
		BMCiA, BMCiG, BMCiL, BMCiN, BMCiO, BMCiR, BMCiV, BMCiX, BMCiY,
		BMSqA, BMSqG, BMSqL, BMSqN, BMSqO, BMSqR, BMSqV, BMSqX, BMSqY,
		BMN1, BMN2, BMN3, BMN4, BMN5, BMN6, BMN7, BMN8, BMN9, BMN0,
		BMIcon, BMFirma, BMNext, BMSvitok, BMHelp, BMWin, BMStat,
		BMButtonRL, BMButtonRR, BMButtonRT, BMClock, BMKeyL,
		BMDima, BMOlga,
		BMWTMan, BMWTWoman, BMWTEarth, BMFlagE, BMFlagR;
	
	// Параметры графики
	int Wi, Hi;

    // Упрощённая графика и звук
    boolean Slow=true, O_SoundW;
     
    // Переменные трансформации окна
    float KK=(float)1, KKG=(float)1, KKV=(float)1;
    
    // Размеры фигур, запуск и чемпионы
    int WCi=30, HCi=30, WSq=30, HSq=30;
	/**
	 * Read from "1"/"0" strings in preferences. A missing key gives false.
	 */
	boolean OWasRun, OWasLike;
	/**
	 * Indexed as [field size 4..8][place 1..3][1 = name, 2 = score]. It must be allocated to at
	 * least [9][4][3] before LoadChampions runs.
	 */
	String[][][] Cham;
	/**
	 * Integer copy of the Cham scores, indexed [field size 4..8][place 1..3], so it needs at least
	 * [9][4].
	 */
	int[][] Scores;
	

	//  Загрузка графики размера и топологии поля
	int Size, SPo; 
	
	/**
	 * Builds the "score" and "moves" captions in the current language. Each target bitmap is
	 * P(150) x P(45), but the image fills only the top-left P(120) x P(36); the rest stays
	 * transparent.
	 */
	public void LoadScoreMove() {	
		Bitmap BM1 = null; 
		BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inScaled = false;

        
        Paint paint = new Paint();                
        paint.setAntiAlias(true);              
        paint.setDither(true);               
        paint.setFilterBitmap(true);
	       
		BMScore = Bitmap.createBitmap(P(150), P(45), Bitmap.Config.ARGB_8888);
		// Only W_L values 0 and 1 choose an image, so W_L must be set before this runs.
		if (W_L==0) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.scoree);
		if (W_L==1) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.scorer);
		Canvas c = new Canvas(BMScore);
		c.drawBitmap(BM1, null, new Rect(0,0,P(120),P(36)), paint);	
		
		BMMove = Bitmap.createBitmap(P(150), P(45), Bitmap.Config.ARGB_8888);
		if (W_L==0) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.movese);
		if (W_L==1) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.movesr);
		Canvas c1 = new Canvas(BMMove);
		c1.drawBitmap(BM1, null, new Rect(0,0,P(120),P(36)), paint);
		}
	
	
	/**
	 * Builds the board image for the current Size. SPo grows by about 37-38 units per extra cell
	 * row, from P(253) at size 4 up to P(403) at size 8.
	 */
	public void LoadPole(){	
	Bitmap BM1=null; 
	BitmapFactory.Options ops = new BitmapFactory.Options();
    ops.inScaled = false;
	        
    Paint paint = new Paint();                
    paint.setAntiAlias(true);              
    paint.setDither(true);               
    paint.setFilterBitmap(true);	       	
	// Size must already be 4..8, because only those values create BMPole and choose an image.
	if ((Size==4) ) {SPo=P(253);
	                 BMPole = Bitmap.createBitmap(SPo, SPo, Bitmap.Config.ARGB_8888);
	                 BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.pole4);}
	if (Size==5) {SPo=P(290); 
	              BMPole = Bitmap.createBitmap(SPo, SPo, Bitmap.Config.ARGB_8888);
	              BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.pole5);}
	if (Size==6) {SPo=P(328); 
	              BMPole = Bitmap.createBitmap(SPo, SPo, Bitmap.Config.ARGB_8888);
	              BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.pole6);}
	if (Size==7) {SPo=P(365); 
	              BMPole = Bitmap.createBitmap(SPo, SPo, Bitmap.Config.ARGB_8888);
	              BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.pole7);}
	if (Size==8) {SPo=P(403); 
	              BMPole = Bitmap.createBitmap(SPo, SPo, Bitmap.Config.ARGB_8888);
	              BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.pole8);}
	Canvas c = new Canvas(BMPole);
	c.drawBitmap(BM1, null, new Rect(0,0,SPo,SPo), paint);
	}
	
    
	/**
	 * Stretches the background to the whole view. Wi and Hi must be set first, so this runs only
	 * after LoadBitmaps has measured the view.
	 */
	public void LoadBG(){
		
	Bitmap BM;
	BitmapFactory.Options ops = new BitmapFactory.Options();
	ops.inScaled = false;
	
	BM = BitmapFactory.decodeResource(getResources(), R.drawable.bg);   
	
	BMBG = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
	Canvas c = new Canvas(BMBG);
				
	Paint paint = new Paint();                
	paint.setAntiAlias(true);              
	paint.setDither(true);               
	paint.setFilterBitmap(true);               

	c.drawBitmap(BM, null, new Rect(0,0,Wi,Hi), paint);	
	}
	
	
	/**
	 * Decodes the nine circle and nine square pieces and stretches each into a WCi x HCi or WSq x
	 * HSq bitmap, so later draws need no scaling.
	 */
	public void LoadFigures(){
	Bitmap BM;
	BitmapFactory.Options ops = new BitmapFactory.Options();
	ops.inScaled = false;
	        
	Paint paint = new Paint();                
	paint.setAntiAlias(true);              
	paint.setDither(true);               
	paint.setFilterBitmap(true);	       
	
	        // Круги
		BMCiA = Bitmap.createBitmap(WCi, HCi, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.cia);           
		Canvas c=new Canvas(BMCiA); 
		c.drawBitmap(BM, null, new Rect(0,0,WCi,HCi), paint);	
		
		BMCiG = Bitmap.createBitmap(WCi, HCi, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.cig);          
		Canvas c1=new Canvas(BMCiG); 
		c1.drawBitmap(BM, null, new Rect(0,0,WCi,HCi), paint);	
		
		BMCiL = Bitmap.createBitmap(WCi, HCi, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.cil);
		Canvas c2=new Canvas(BMCiL); 
		c2.drawBitmap(BM, null, new Rect(0,0,WCi,HCi), paint);	
		
		BMCiN = Bitmap.createBitmap(WCi, HCi, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.cin);           
		Canvas c3=new Canvas(BMCiN); 
		c3.drawBitmap(BM, null, new Rect(0,0,WCi,HCi), paint);	
		
		BMCiO = Bitmap.createBitmap(WCi, HCi, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.cio);           
		Canvas c4=new Canvas(BMCiO); 
		c4.drawBitmap(BM, null, new Rect(0,0,WCi,HCi), paint);	

		BMCiR = Bitmap.createBitmap(WCi, HCi, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.cir);           
		Canvas c5=new Canvas(BMCiR); 
		c5.drawBitmap(BM, null, new Rect(0,0,WCi,HCi), paint);	

		BMCiV = Bitmap.createBitmap(WCi, HCi, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.civ);           
		Canvas c6=new Canvas(BMCiV); 
		c6.drawBitmap(BM, null, new Rect(0,0,WCi,HCi), paint);	

		BMCiX = Bitmap.createBitmap(WCi, HCi, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.cix);           
		Canvas c7=new Canvas(BMCiX); 
		c7.drawBitmap(BM, null, new Rect(0,0,WCi,HCi), paint);	

		BMCiY = Bitmap.createBitmap(WCi, HCi, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.ciy);           
		Canvas c8=new Canvas(BMCiY); 
		c8.drawBitmap(BM, null, new Rect(0,0,WCi,HCi), paint);	

		// Квадраты
		BMSqA = Bitmap.createBitmap(WSq, HSq, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.sqa);           
		Canvas c9=new Canvas(BMSqA); 
		c9.drawBitmap(BM, null, new Rect(0,0,WSq,HSq), paint);	
		
		BMSqG = Bitmap.createBitmap(WSq, HSq, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.sqg);           
		Canvas c10=new Canvas(BMSqG); 
		c10.drawBitmap(BM, null, new Rect(0,0,WSq,HSq), paint);	
		
		BMSqL = Bitmap.createBitmap(WSq, HSq, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.sql);           
		Canvas c11=new Canvas(BMSqL); 
		c11.drawBitmap(BM, null, new Rect(0,0,WSq,HSq), paint);	
		
		BMSqN = Bitmap.createBitmap(WSq, HSq, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.sqn);           
		Canvas c12=new Canvas(BMSqN); 
		c12.drawBitmap(BM, null, new Rect(0,0,WSq,HSq), paint);	
		
		BMSqO = Bitmap.createBitmap(WSq, HSq, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.sqo);           
		Canvas c13=new Canvas(BMSqO); 
		c13.drawBitmap(BM, null, new Rect(0,0,WSq,HSq), paint);	

		BMSqR = Bitmap.createBitmap(WSq, HSq, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.sqr);           
		Canvas c14=new Canvas(BMSqR); 
		c14.drawBitmap(BM, null, new Rect(0,0,WSq,HSq), paint);	
		
		BMSqV = Bitmap.createBitmap(WSq, HSq, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.sqv);           
		Canvas c15=new Canvas(BMSqV); 
		c15.drawBitmap(BM, null, new Rect(0,0,WSq,HSq), paint);	

		BMSqX = Bitmap.createBitmap(WSq, HSq, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.sqx);           
		Canvas c16=new Canvas(BMSqX); 
		c16.drawBitmap(BM, null, new Rect(0,0,WSq,HSq), paint);	
		
		BMSqY = Bitmap.createBitmap(WSq, HSq, Bitmap.Config.ARGB_8888);
		BM=BitmapFactory.decodeResource(getResources(),R.drawable.sqy);           
		Canvas c17=new Canvas(BMSqY); 
		c17.drawBitmap(BM, null, new Rect(0,0,WSq,HSq), paint);	

		}
	
	
	/**
	 * Must run after the view has been measured. With a zero width or height, Bitmap.createBitmap
	 * throws.
	 */
	public void LoadBitmaps(){
	
	Wi=getMeasuredWidth();
	Hi=getMeasuredHeight();
	BMDraw = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
	
	// Scale factors against the 800x440 layout. KK takes the smaller one so the layout fits both
	// ways. For example, 1600x1080 gives KKG=2 and KKV≈2.45, so KK=2.
	KKG=(float) Wi/(float)800; 
	KKV=(float) Hi/(float)440; 
	
	if (KKG>KKV)  KK=KKV; else KK=KKG;
    // Recount positions only after KK is known, since they depend on it.
    RecountXY();
	
	BitmapFactory.Options ops = new BitmapFactory.Options();
	ops.inScaled = false;
	
	// Order matters: LoadBG needs Wi/Hi, LoadPole needs Size, and LoadScoreMove needs W_L; all are
	// set before this point.
	LoadCaption();
	LoadBG(); LoadFigures(); LoadPole();
	LoadScoreMove();
	
	BMFirma= BitmapFactory.decodeResource(getResources(), R.drawable.ic_firma); 
	BMIcon= BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon); 	
	// Decoded only in full graphics mode. With Slow true, BMSvitok stays null, so drawing code has
	// to check Slow before using it.
	if (Slow==false) BMSvitok = BitmapFactory.decodeResource(getResources(), R.drawable.svitok); 
	BMClock= BitmapFactory.decodeResource(getResources(), R.drawable.clock); 
	
	BMButtonRL= BitmapFactory.decodeResource(getResources(), R.drawable.button_rl); 
	BMButtonRR= BitmapFactory.decodeResource(getResources(), R.drawable.button_rr); 
	BMButtonRT= BitmapFactory.decodeResource(getResources(), R.drawable.button_rt); 
	BMNext= BitmapFactory.decodeResource(getResources(), R.drawable.next); 
	BMWin= BitmapFactory.decodeResource(getResources(), R.drawable.win); 
	BMHelp= BitmapFactory.decodeResource(getResources(), R.drawable.help); 
	BMStat= BitmapFactory.decodeResource(getResources(), R.drawable.stats);
	BMKeyL= BitmapFactory.decodeResource(getResources(), R.drawable.keylic);
 
	BMN0= BitmapFactory.decodeResource(getResources(), R.drawable.n0); 
	BMN1= BitmapFactory.decodeResource(getResources(), R.drawable.n1); 
	BMN2= BitmapFactory.decodeResource(getResources(), R.drawable.n2); 
	BMN3= BitmapFactory.decodeResource(getResources(), R.drawable.n3); 
	BMN4= BitmapFactory.decodeResource(getResources(), R.drawable.n4); 
	BMN5= BitmapFactory.decodeResource(getResources(), R.drawable.n5); 
	BMN6= BitmapFactory.decodeResource(getResources(), R.drawable.n6); 
	BMN7= BitmapFactory.decodeResource(getResources(), R.drawable.n7); 
	BMN8= BitmapFactory.decodeResource(getResources(), R.drawable.n8); 
	BMN9= BitmapFactory.decodeResource(getResources(), R.drawable.n9); 
	
	// Flags and photos also stay null when Slow is true.
	if (Slow==false) { 
		BMFlagE= BitmapFactory.decodeResource(getResources(), R.drawable.flage); 
		BMFlagR= BitmapFactory.decodeResource(getResources(), R.drawable.flagr); 
		BMDima= BitmapFactory.decodeResource(getResources(), R.drawable.dima); 
		BMOlga= BitmapFactory.decodeResource(getResources(), R.drawable.olga); 
		}
	BMWTMan= BitmapFactory.decodeResource(getResources(), R.drawable.faceman48); 
	BMWTWoman= BitmapFactory.decodeResource(getResources(), R.drawable.facewoman48); 
	BMWTEarth= BitmapFactory.decodeResource(getResources(), R.drawable.earth128); 
	
	// A bitwise | on booleans evaluates both sides; the result is the same as ||.
	if  ((Wi<800)|(Hi<440)) Mode=0;

	} // end LoadBitmaps
	
	
	/**
	 * Loads the top three records for each field size and the saved options from the "Champions"
	 * preferences file.
	 */
	void LoadChampions() {
		
		int i;
		
		sPref = getSharedPreferences("Champions",MODE_PRIVATE);
		
		// Keys combine place and size, e.g. "Cham02_Score6" is the second place on a 6x6 field.
		for(i=4;i<=8;i++) { Cham[i][1][1]=sPref.getString("Cham01_Name"+i,"");
			                Cham[i][1][2]=sPref.getString("Cham01_Score"+i,"");
						
			                Cham[i][2][1]=sPref.getString("Cham02_Name"+i,"");
		                    Cham[i][2][2]=sPref.getString("Cham02_Score"+i,"");
					
		                    Cham[i][3][1]=sPref.getString("Cham03_Name"+i,"");
						    Cham[i][3][2]=sPref.getString("Cham03_Score"+i,"");
							}
		
		String Opti;
		
		// An empty stored path keeps the GAMES.PHPPath value already in place.
		Opti=sPref.getString("PHPPath",""); if (!Opti.equals("")) GAMES.PHPPath=Opti;
		// Values other than the listed strings leave W_L, O_SoundW and Size unchanged, so the
		// field defaults act as fallbacks.
		Opti=sPref.getString("Lan",""); if (Opti.equals("1")) {W_L=1;} if (Opti.equals("0")) {W_L=0;} 
		Opti=sPref.getString("Sound",""); if (Opti.equals("1")) {O_SoundW=true;} if (Opti.equals("0")) {O_SoundW=false;} 
		Opti=sPref.getString("Size",""); if (Opti.equals("4")) {Size=4;} if (Opti.equals("5")) {Size=5;} if (Opti.equals("6")) {Size=6;}
		                                 if (Opti.equals("7")) {Size=7;} if (Opti.equals("8")) Size=8;
		Opti=sPref.getString("OWasRun",""); if (Opti.equals("1")) {OWasRun=true;} if (Opti.equals("0")) {OWasRun=false;} if (Opti.equals("")) {OWasRun=false;}
		Opti=sPref.getString("OWasLike",""); if (Opti.equals("1")) {OWasLike=true;} if (Opti.equals("0")) {OWasLike=false;} if (Opti.equals("")) {OWasLike=false;}
		
		// The stored key is copied as-is; it may be empty.
		GAMES.DiDKey=sPref.getString("DiDKey","");
		NewName=sPref.getString("WTName","");
		NewCountry=sPref.getString("WTCountry","");
		NewCity=sPref.getString("WTCity","");
		NewSex=sPref.getString("WTSex","");
		
		// Unset records become "Unknown" with score "0", so the parse below always gets a number
		// for them.
		for (i=4;i<=8;i++) {if (Cham[i][1][1]=="") {Cham[i][1][1]="Unknown"; Cham[i][1][2]="0";}
						    if (Cham[i][2][1]=="") {Cham[i][2][1]="Unknown"; Cham[i][2][2]="0";}
						    if (Cham[i][3][1]=="") {Cham[i][3][1]="Unknown"; Cham[i][3][2]="0";}
							}
		
		if (NewName.equals("")) NewName=NAME0;
		if (NewCountry.equals("")) NewCountry=COUNTRY0;
		if (NewCity.equals("")) NewCity=CITY0;
		if (NewSex.equals("")) NewSex="M";
		// Only "M" and "W" are accepted; anything else falls back to "M".
		if (  (!NewSex.equals("M")) & (!NewSex.equals("W")) ) NewSex="M";
		
		// Integer.parseInt throws NumberFormatException if a stored score string is not a valid
		// integer.
		for (i=4; i<=8;i++) { Scores[i][1]=Integer.parseInt(Cham[i][1][2]); Scores[i][2]=Integer.parseInt(Cham[i][2][2]); Scores[i][3]=Integer.parseInt(Cham[i][3][2]); }
		
	} // Считывание чемпионов

} // end GraphicsView 
	
} // end MainActivity
