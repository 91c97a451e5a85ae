package ru.solberen.colorblocks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {
	TextView TextViewA;
	TextView TextViewB;
	
	private SoundPool Sounds;
	byte W_L = 0;
	
	EditText Edit1;
	EditText Edit2;
	EditText Edit3;
	EditText Edit4;
	EditText Edit5;
	EditText Edit6;
	RadioButton Radio1;
	RadioButton Radio2;
	CheckBox    CheckBox1;
	Button      buttonA1;
	Button      buttonA2;	
	Button      buttonA3;
	Button      buttonA4;
	
	public class GraphicsView extends View {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		byte N_G = 72;
		byte V_G=7;
		String VGT = "1.6S";
		String Version_G = "V 1.6S";
		int L_G = 100;
		String[] L_Me = new String[] {
				"J. Doe",
				"И.И. Иванов"
		};
		String[] L_Date = new String[] {
				"19 December, 2022",
				"19 Декабря, 2022"
		};
		String[] L_Game = new String[] {
				"Color Blocks",
				"Цветные Блоки"
		};
		String L_Link11 = "http://www.author-site.example/progr/any.html";
		String L_Link12 = "www.author-site.example/progr/any.html";
		String L_Link21 = "http://www.game-maker.example/progr/any.php";
		String L_Link22 = "www.game-maker.example/progr/any.php";
		byte N_Link = 1;
		boolean Slow = true;
		String KeyNews =  "NewsColorBlocks1.4";
		String LicKeyYYY = "LicColorBlocks1.6SYes";
		String LicKeyNNN = "LicColorBlocks1.6SDemo";
		String ShowAdvKeyL = "ShowAdvCBlocks1.6S";
		String LinkHelp = "http://www.game-maker.example/progr/any.php#Label_ColorBlocks";
		String LinkYandex = GAMES.LinkYandex;
		
		Bitmap BMPole;
		Bitmap BMCiA;
		Bitmap BMCiL;
		Bitmap BMCiN;
		Bitmap BMCiO;
		Bitmap BMCiR;
		Bitmap BMCiV;
		Bitmap BMCiX;
		Bitmap BMCiY;
		Bitmap BMCiG;
		Bitmap BMSqA;
		Bitmap BMSqL;
		Bitmap BMSqN;
		Bitmap BMSqO;
		Bitmap BMSqR;
		Bitmap BMSqV;
		Bitmap BMSqX;
		Bitmap BMSqY;
		Bitmap BMSqG;
		Bitmap BMMove;
		Bitmap BMScore;
		Bitmap BMBG;
		Bitmap BMCaption;

		Bitmap BMFirma;
		Bitmap BMDraw;
		Bitmap BMDima;
		Bitmap BMOlga;
		Bitmap BMHelp;
		Bitmap BMKeyL;
		Bitmap BMStat;
		Bitmap BMFlagR;
		Bitmap BMFlagE;
		Bitmap BMSvitok;
		Bitmap BMWTWoman;
		Bitmap BMWTMan;
		Bitmap BMWTEarth;

		Bitmap BMN0;
		Bitmap BMN1;
		Bitmap BMN2;
		Bitmap BMN3;
		Bitmap BMN4;
		Bitmap BMN5;
		Bitmap BMN6;
		Bitmap BMN7;
		Bitmap BMN8;
		Bitmap BMN9;
		Bitmap BMClock;
		Bitmap BMWin;
		Bitmap BMButtonRT;
		Bitmap BMButtonRR;
		Bitmap BMButtonRL;
		Bitmap BMNext;
		Bitmap BMIcon;
		
		int aCaption = 200;
		int bCaption = 0;
		int cCaption = 600;
		int dCaption = 70;
		
		int aSvitok = 20;
		int bSvitok = 20;
		int cSvitok = 780;
		int dSvitok = 420;
		
		int bAbLink1 = 290;
		int aAbLink3 = 288;
		int bAbLink3 = 280;
		int cAbLink3 = 513;
		int dAbLink3 = 295;
		int aBtnTh = 280;
		int bBtnTh = 302;
		int cBtnTh = 520;
		int dBtnTh = 332;
		/**
		 * The Send and Pasp buttons are placed relative to the scroll area: Send spans 70..730 x
		 * 295..324, and Pasp sits 10 below it at 339..368.
		 */
		int aBtnSend = aSvitok + 50;
		int bBtnSend = dSvitok - 125;
		int cBtnSend = cSvitok - 50;
		int dBtnSend = bBtnSend + 29;
		int aBtnPasp = aBtnSend;
		int bBtnPasp = dBtnSend + 10;
		int cBtnPasp = cBtnSend;
		int dBtnPasp = bBtnPasp + 29;
		
		int aEarth = 20;
		int bEarth = 20;
		int cEarth = aEarth + 50;
		int dEarth = bEarth + 50;
		int aStat = 80;
		int bStat = 20;
		int cStat = aStat + 50;
		int dStat = bStat + 50;
		int aAcc  = 140;
		int bAcc  = 20;
		int cAcc  = aAcc + 50;
		int dAcc  = bAcc + 50;
		int aAdv = 730;
		int bAdv = 20;
		int cAdv = aAdv + 50;
		int dAdv = bAdv + 50;
		int aHelp = 730;
		int bHelp = 20;
		int cHelp = aHelp + 50;
		int dHelp = bHelp + 50;
		int aKeyL = 660;
		int bKeyL = 20;
		int cKeyL = aKeyL + 50;
		int dKeyL = bKeyL + 50;	
		
		int aWTSv = 30;
		int bWTSv = 30;
		int cWTSv = 770;
		int dWTSv = 410;
		
		int aBtnLike = 250;
		int bBtnLike = 300;
		int cBtnLike = 550;
		int dBtnLike = 340;
		
		int aNext1 = 150;
		int bNext1 = 140;	
		int cNext1 = aNext1 + 64;
		int dNext1 = bNext1 + 64;
		int aNext2 = 150;
		int bNext2 = 210;	
		int cNext2 = aNext2 + 64;
		int dNext2 = bNext2 + 64;
		int aNext3 = 150;
		int bNext3 = 280;	
		int cNext3 = aNext3 + 64;
		int dNext3 = bNext3 + 64;
		
		int aMove  = 10;
		int bMove  = 90;
		/**
		 * The move panel is 180x130, from 10..190 x 90..220; the score panel mirrors it at
		 * 610..790.
		 */
		int cMove = aMove + 180;
		int dMove = bMove + 130;
		int aScore = 610;
		int bScore = 90;
		int cScore = aScore + 180;
		int dScore = bScore + 130;
		int WCi = 30;
		int HCi = 30;
		int WSq = 30;
		int HSq = 30;
		
		int KnopL = 180;
		int KnopH = 40;
		int xBtn1 = 10;
		int yBtn1 = 250;
		int xBtn2 = 10;
		int yBtn2 = 310;
		int xBtn3 = 10;
		int yBtn3 = 370;
		int xBtn4 = 610;
		int yBtn4 = 250;
		int xBtn5 = 610;
		int yBtn5 = 310;
		int xBtn6 = 610;
		int yBtn6 = 370;
		int aBtnAc = 0;
		int bBtnAc = 0;
		int cBtnAc = 0;
		int dBtnAc = 0;
		int aBtnPr = 20;
		int bBtnPr = 15;
		int cBtnPr = aBtnPr + 65;
		int dBtnPr = bBtnPr + 35;
		
		int aBtnNe = 0;
		int bBtnNe = 0;
		int cBtnNe = 0;
		int dBtnNe = 0;
		int aAcDiDs1 = 0;
		int bAcDiDs1 = 0;
		int cAcDiDs1 = 0;
		int dAcDiDs1 = 0;
		int aAcDiDs2 = 0;
		int bAcDiDs2 = 0;
		int cAcDiDs2 = 0;
		int dAcDiDs2 = 0;
		
		int Hi;
		int Wi;
		String ModeForm;
		
		float touchX = 0;
		float touchY = 0;

		boolean PleaseWait = true;
		float KK = 1.0F;
		float KKG = 1.0F;
		float KKV = 1.0F;
		
		int KolColors;
		int KolBlock;
		int Moves;
		int Score;
		String[][][] Cham = new String[9][4][3];
		int[][] Scores =  new int[9][4];
		int NPlayer = 0;
		int xBtnEr = 0;
		int yBtnEr = 0;
		int xLink = 0;
		int yLink = 0;
		boolean     First = true;
		int NewMesto = 0;
		byte NadoWait = 0;
		String Test = "";
		boolean O_SoundW = true;// sound enabled
		byte O_Speed = 8;
		boolean  OWasRun = false;
		boolean  OWasLike = false;
		
		
    	/**
    	 * Plays at full volume in both channels, priority 1, no loop, normal rate; silent when
    	 * O_SoundW is false.
    	 */
    	public void Zv_Sound (int SoundIn) {
    		if (O_SoundW) {MainActivity.this.Sounds.play(SoundIn, 1.0F, 1.0F, 1, 0, 1.0F);}
    	}
	    byte YY;
	    byte XX = 0;
	    byte[][] A = new byte [9][9];
	    int Size = 4;
	    int SPo = 253;
	    int x_FlyFrom;
	    int y_FlyFrom;
	    int x_FlyTo;
	    int y_FlyTo;
	    int x_FlyCard;
	    int y_FlyCard;
	    boolean Move;
	    byte INew = 1;
	    byte JNew = 1;
	    int Res;
	    byte n_Fly;
	    int SaveSize = 4;
	    int  BlueCyan = Color.BLUE;
	    int DeleteKey = 0;
	    
	    public GraphicsView(Context context) {
	    	super(context);
	    }
	    
	    /**
	     * Draws onto the bitmap passed in and returns that same bitmap. LAcOpen 1, 2 or 3 picks
	     * the red, yellow or green lamp; any other value draws the base image again.
	     */
	    public Bitmap ShowAcc(Bitmap BMIn, byte LAcOpen){
	    	Canvas c = new Canvas(BMIn);
	    	Paint paint = new Paint();
	    	paint.setAntiAlias(true);
	        paint.setDither(true);
	        paint.setFilterBitmap(true);
	        Bitmap BM = BitmapFactory.decodeResource(getResources(),R.drawable.starac128);
	        c.drawBitmap(BM, null, new Rect(aAcc,bAcc,cAcc,dAcc), paint);
	        if (LAcOpen == 1) {
	        	BM = BitmapFactory.decodeResource(getResources(),R.drawable.lampr);
	        }
	        if (LAcOpen == 2) {
	        	BM = BitmapFactory.decodeResource(getResources(),R.drawable.lampy);
	        }
	        if (LAcOpen == 3) {
	        	BM = BitmapFactory.decodeResource(getResources(),R.drawable.lampg);
	        }
	        // The lamp covers the top-right quarter of the icon area: with 140..190 x 20..70 it
	        // spans 165..190 x 20..45.
	        c.drawBitmap(BM, null, new Rect(aAcc+(cAcc-aAcc)/2,bAcc,cAcc,bAcc+(dAcc-bAcc)/2), paint);
	        return BMIn;
	    }
	    
	    /**
	     * Builds a caption bitmap 400x70 (600-200 by 70-0) from the picture for the current
	     * language.
	     */
	    public void LoadCaption() {
	    BitmapFactory.Options ops = new BitmapFactory.Options();
	    // inScaled is set but never passed to decodeResource, so the pictures are still scaled for
	    // screen density.
	    ops.inScaled = false;
	    Bitmap BM1 = null;
	    Paint paint = new Paint();
	    paint.setAntiAlias(true);
	    paint.setDither(true);
	    paint.setFilterBitmap(true);
    	BMCaption = Bitmap.createBitmap(cCaption-aCaption, dCaption-bCaption, Bitmap.Config.ARGB_8888);
    	// Only W_L 0 or 1 loads a picture; any other value leaves BM1 null for the drawBitmap
    	// call.
    	if (W_L == 0) {
    	BM1 = BitmapFactory.decodeResource(getResources(),R.drawable.caption_eng);
    	}
    	if (W_L == 1) {
    	BM1 = BitmapFactory.decodeResource(getResources(),R.drawable.caption_rus);
    	}
		Canvas c = new Canvas(BMCaption);
		c.drawBitmap(BM1, null, new Rect(0, 0, cCaption-aCaption, dCaption-bCaption), paint);
	    }

	}

	
	/**
	 * Handler for the login/logout button. Views are looked up again on each click instead of
	 * being cached at creation.
	 */
	public void OnMyButtonClickExit(View view) {
		Edit1 = (EditText) findViewById(R.id.EditTextA1);
		Edit2 = (EditText) findViewById(R.id.EditTextA2);
		Edit3 = (EditText) findViewById(R.id.EditTextA3);
		Edit4 = (EditText) findViewById(R.id.EditTextA4);
		Edit5 = (EditText) findViewById(R.id.EditTextA5);
		Edit6 = (EditText) findViewById(R.id.EditTextA6);
		Radio1 = (RadioButton) findViewById(R.id.radioA0);
		Radio2 = (RadioButton) findViewById(R.id.radioA1);
		CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
		TextViewA = (TextView) findViewById(R.id.TextViewA1);
		TextViewB = (TextView) findViewById(R.id.TextViewMes);
		buttonA1 = (Button) findViewById(R.id.buttoncreate);
	    buttonA2 = (Button) findViewById(R.id.buttonexit);
	    buttonA3 = (Button) findViewById(R.id.buttonsave);
	    buttonA4 = (Button) findViewById(R.id.buttondelete);
	    
	    TextViewB.setText("");	    
	    
	    // Both checks must return 3 to proceed; '&' evaluates both CheckSA calls even when the
	    // first fails, so both fields are always validated.
	    boolean BB = (CheckSA(Edit1.getText().toString(),1) == 3) & (CheckSA(Edit2.getText().toString(),3) == 3);//Nick,Pw
	    
		if (BB) {
		if (GAMES.AcOpen == 1) {
			// Snapshot of the current account so a failed server read can be rolled back;
			// UsersReadAc overwrites GAMES.AcUser in place before the result is known.
			GAMES.TDiDUser AcUserTemp = new GAMES.TDiDUser();
			AcUserTemp.City = GAMES.AcUser.City;
			AcUserTemp.Country1 = GAMES.AcUser.Country1;
			AcUserTemp.Country2 = GAMES.AcUser.Country2;
			AcUserTemp.DateR = GAMES.AcUser.DateR;
			AcUserTemp.EMail = GAMES.AcUser.EMail;
			AcUserTemp.Nick = GAMES.AcUser.Nick;
			AcUserTemp.Pw = GAMES.AcUser.Pw;
			AcUserTemp.Sex = GAMES.AcUser.Sex;
			AcUserTemp.R01 = GAMES.AcUser.R01;
			AcUserTemp.R02 = GAMES.AcUser.R02;
			AcUserTemp.R03 = GAMES.AcUser.R03;
			AcUserTemp.R04 = GAMES.AcUser.R04;
			AcUserTemp.R05 = GAMES.AcUser.R05;
			AcUserTemp.R06 = GAMES.AcUser.R06;
		// Nick and Pw are written into the shared account before the read, so UsersReadAc works
		// from the typed credentials.
		GAMES.AcUser.Nick = Edit1.getText().toString();
		GAMES.AcUser.Pw = Edit2.getText().toString();
		GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
		// Only the result "0" counts as a successful login; any other value restores the snapshot
		// taken above.
		if (GAMES.ResultPOST.equals("0")) {
			// AcOpen moves from 1 (logged out) to 2 (logged in); CheckBoxClick may later raise it
			// to 3 while the box is ticked.
			GAMES.AcOpen = 2;
			Edit3.setText(GAMES.AcUser.EMail);
	        Edit4.setText(GAMES.AcUser.City);
	        Edit5.setText(GAMES.AcUser.Country1);
	        Edit6.setText(GAMES.AcUser.DateR);
	        // Any Sex value other than "M", including an empty one, selects the second radio
	        // button.
	        if (GAMES.AcUser.Sex.equals("M")) {
	        	Radio1.setChecked(true);
	        } else {
	        	Radio2.setChecked(true);
	        }	        
	        // Clearing the key listener together with disabling keeps the fields read-only while
	        // logged in; Edit6 is left as it was.
	        Edit1.setEnabled(false); Edit1.setCursorVisible(false); Edit1.setKeyListener(null); Edit1.setFocusableInTouchMode(false);
	        Edit2.setEnabled(false); Edit2.setCursorVisible(false); Edit2.setKeyListener(null); Edit2.setFocusableInTouchMode(false);
	        Edit3.setEnabled(false); Edit3.setCursorVisible(false); Edit3.setKeyListener(null); Edit3.setFocusableInTouchMode(false);
	        Edit4.setEnabled(false); Edit4.setCursorVisible(false); Edit4.setKeyListener(null); Edit4.setFocusableInTouchMode(false);
	        Edit5.setEnabled(false); Edit5.setCursorVisible(false); Edit5.setKeyListener(null); Edit5.setFocusableInTouchMode(false);
	        Radio1.setEnabled(false);
	        Radio2.setEnabled(false);
	        // The online licence is rechecked at every login; Demo then holds only when no online
	        // licence exists and LicStat is 2 or more.
	        GAMES.LicOnLine = GAMES.IsOnLineLic(GAMES.N_G,GAMES.N_G <= 80);
	        GAMES.Demo =  !GAMES.LicOnLine & (GAMES.LicStat >= 2);
	        // The checkbox can be ticked only when not in demo mode.
	        CheckBox1.setEnabled(!GAMES.Demo);
	        buttonA1.setEnabled(false);
	        buttonA2.setEnabled(true);
	        buttonA3.setEnabled(true);
	        buttonA4.setEnabled(false);
	        buttonA2.setText("Log Out");
		} else {
			// The message is looked up by name, so a string resource must exist for each language
			// index W_L, for example "L_AcEnterErr_0" and "L_AcEnterErr_1".
			TextViewB.setText(getResources().getIdentifier("L_AcEnterErr_"+W_L, "string", getPackageName()));
			
			GAMES.AcUser.City = AcUserTemp.City;
			GAMES.AcUser.Country1 = AcUserTemp.Country1;
			GAMES.AcUser.Country2 = AcUserTemp.Country2;
			GAMES.AcUser.DateR = AcUserTemp.DateR;
			GAMES.AcUser.EMail = AcUserTemp.EMail;
			GAMES.AcUser.Nick = AcUserTemp.Nick;
			GAMES.AcUser.Pw = AcUserTemp.Pw;
			GAMES.AcUser.Sex = AcUserTemp.Sex;
			GAMES.AcUser.R01 = AcUserTemp.R01;
			GAMES.AcUser.R02 = AcUserTemp.R02;
			GAMES.AcUser.R03 = AcUserTemp.R03;
			GAMES.AcUser.R04 = AcUserTemp.R04;
			GAMES.AcUser.R05 = AcUserTemp.R05;
			GAMES.AcUser.R06 = AcUserTemp.R06;
		}
		
		} else {
			// Log-out branch: any AcOpen other than 1, including 2 and 3, returns to the
			// logged-out state.
			GAMES.AcOpen = 1;
	      	// A fresh EditText's key listener is borrowed to restore typing, because the login
	      	// branch set the listener to null.
	      	Edit1.setEnabled(true);         Edit1.setCursorVisible(true);    Edit1.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit1.setFocusableInTouchMode(true);
	      	Edit2.setEnabled(true);         Edit2.setCursorVisible(true);    Edit2.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit2.setFocusableInTouchMode(true);
	      	Edit3.setEnabled(true);         Edit3.setCursorVisible(true);    Edit3.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit3.setFocusableInTouchMode(true);
	      	Edit4.setEnabled(true);         Edit4.setCursorVisible(true);    Edit4.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit4.setFocusableInTouchMode(true);
			Edit5.setEnabled(true);         Edit5.setCursorVisible(true);    Edit5.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit5.setFocusableInTouchMode(true);
			Radio1.setEnabled(true);
			Radio2.setEnabled(true);
			// The checkbox is unticked as well as disabled, so AcOpen cannot stay at 3 after
			// log-out.
			CheckBox1.setEnabled(false);
			CheckBox1.setChecked(false);
	        buttonA1.setEnabled(true);
	        buttonA2.setEnabled(true);
	        buttonA3.setEnabled(true);
	        buttonA4.setEnabled(false);
	        buttonA2.setText("Log In");
	        // Log-out drops the online licence, so Demo now depends only on LicStat.
	        GAMES.LicOnLine = false;
	        GAMES.Demo =  !GAMES.LicOnLine & (GAMES.LicStat >= 2);
	   		GAMES.AcUser.R04 = 0;
	        // A running account game is ended, and the user told, when logging out.
	        if (GAMES.AcGameOn) {
	        	TextViewB.setText(getResources().getIdentifier("L_ReiDown_"+W_L, "string", getPackageName()));
	        	GAMES.AcGameOn = false;
	        }
		}
		} else {
			TextViewB.setText(getResources().getIdentifier("L_AcWr6_"+W_L, "string", getPackageName()));
		}
   }
    
    /**
     * Save and Delete toggle each other: only one of the two buttons is enabled at a time,
     * matching AcIsOnDisk.
     */
    public void OnMyButtonClickSave(View view) {
    buttonA3 = (Button) findViewById(R.id.buttonsave);
    buttonA4 = (Button) findViewById(R.id.buttondelete);
   	SaveAcc();
   	GAMES.AcIsOnDisk = true;
   	 buttonA3.setEnabled(false);
     buttonA4.setEnabled(true);
    }
    
    public void OnMyButtonClickDelete(View view) {
    buttonA3 = (Button) findViewById(R.id.buttonsave);
    buttonA4 = (Button) findViewById(R.id.buttondelete);
    DeleteAcc();
    GAMES.AcIsOnDisk = false;
    buttonA3.setEnabled(true);
    buttonA4.setEnabled(false);
	}
    
    /**
     * Ticking moves AcOpen from 2 to 3 and unticking moves it from 3 back to 2; other states are
     * left unchanged, so the box has no effect while logged out.
     */
    public void CheckBoxClick(View view) {
    CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
	 boolean  cheked = CheckBox1.isChecked();
	 if ((GAMES.AcOpen == 2) & cheked) {GAMES.AcOpen = 3;}
	 if (!CheckBox1.isChecked() & (GAMES.AcOpen == 3)) {GAMES.AcOpen = 2;}
	 // Runs after the state update: unticking while an account game is on ends that game.
	 // TextViewB must already have been found by an earlier login click.
	 if (GAMES.AcGameOn & (GAMES.AcOpen == 2)) {TextViewB.setText(getResources().getIdentifier("L_ReiDown_"+W_L, "string", getPackageName())); GAMES.AcGameOn = false;}
	}
    
}
