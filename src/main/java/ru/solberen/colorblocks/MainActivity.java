/*
 * Runs a sliding colour-block puzzle in one landscape Activity. Its inner view, GraphicsView,
 * paints each screen into an off-screen bitmap and turns taps into actions. The int Mode, shared
 * by the activity and the view, decides what onDraw paints, and the byte XX picks the sub-screen
 * inside the game. The button handlers swap in XML layouts for the name, key and account forms,
 * and each is clicked twice (toggled by Ok12): once to show and fill the widgets, once to read and
 * hide them. Scores and options live in SharedPreferences, while licensing, statistics and the
 * online account go through GAMES and CB0, whose calls report success in their WTGood flags.
 */
package ru.solberen.colorblocks;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import java.text.SimpleDateFormat;
import java.util.Date;
import ru.solberen.units.CB0;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity {


	/**
	 * Every callback is empty. The instance is only passed to UnityAds.initialize in onCreate. The
	 * touch handler decides by itself when to show an ad, by polling UnityAds.isReady.
	 */
	private class UnityAdsListener implements IUnityAdsListener {
	    @Override
	    public void onUnityAdsReady(String zoneId) {}

	    @Override
	    public void onUnityAdsStart(String zoneId) {}

	    @Override
	    public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {}

	    @Override
	    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}
	}

	/**
	 * Each form handler reassigns these widget fields with findViewById, because the same field
	 * points at a different view in the name form, the key form and the account form.
	 */
	CheckBox CheckBox1;
	EditText Edit;
	EditText Edit1;
	EditText Edit2;
	EditText Edit3;
	EditText Edit4;
	EditText Edit5;
	EditText Edit6;
	ImageView ImageView1;
	RadioGroup Radio;
	RadioButton Radio1;
	RadioButton Radio2;
	/**
	 * Sound IDs returned by SoundPool.load in onCreate. Zv_Sound plays them only while sound is
	 * switched on.
	 */
	private int S_Begins;
	private int S_Block;
	private int S_Click;
	private int S_DemoLi;
	private int S_Move;
	private int S_Win;
	private SoundPool Sounds;
	TextView TextView1;
	TextView TextView2;
	TextView TextView3;
	TextView TextView4;
	TextView TextView5;
	TextView TextView6;
	TextView TextViewA;
	TextView TextViewB;
	Button button1;
	Button button2;
	Button buttonA1;
	Button buttonA2;
	Button buttonA3;
	Button buttonA4;
	GraphicsView myview;
	SharedPreferences sPref;
	/**
	 * Screen selector read by GraphicsView.onDraw and onTouchEvent. Values: -1 start menu, 0 view
	 * too small, 1 game, 5 name form just closed, 7 world top ten, 9 statistics, 10 key form, 11
	 * key form just closed, 21 account form, 22 to 24 account pages. After a win it is set to 4,
	 * which has no branch in onDraw.
	 */
	int Mode = 1;
	/**
	 * Account screen that the account icon reopens. 21 means the XML form; 22 to 24 are the drawn
	 * pages. OnMyButtonClickA2 and the page arrows keep it in step with Mode.
	 */
	byte ModeAcc = 21;
	/**
	 * Player profile for the world table. LoadChampions fills it, the name form edits it and
	 * SaveChampions writes it back; LoadChampions keeps NewSex to "M" or "W".
	 */
	String NewName = "";
	String NewCity = "";
	String NewCountry = "";
	String NewSex = "M";
	/**
	 * Pause marker. onPause sets 1, and onResume sets 2 while the game is shown. onDraw uses any
	 * nonzero value to restart a piece flight that was in progress. Taps and closing a form reset
	 * it to 0.
	 */
	byte MyStop = 0;
	/**
	 * Two-step toggle for the form handlers: 1 means the next click shows the form, 2 means it
	 * reads and hides it. Opening a form from the game sets it back to 1 first.
	 */
	byte Ok12 = 1;
	// allowed characters: Latin, Cyrillic, digits and punctuation
	String WTSymbols1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	String WTSymbols2 = "\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f";
	String WTSymbols3 = "0123456789_-().,?!@";
	/**
	 * Fallbacks used when a profile field is empty or one character long, and the text shown in
	 * place of data when a server call fails.
	 */
	String NAME0 = "Newbie";
	String COUNTRY0 = "Russia";
	String CITY0 = "Moscow";
	String NOCONNECT0 = "No Connect";
	/**
	 * Language index, 0 or 1. It is appended to resource names such as "L_NewGame_" to pick the
	 * localised string, and it indexes L_Game and L_Date.
	 */
	byte W_L = 0;
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
	public void onCreate(Bundle savedInstanceState) {
    	
		// Sounds and ads are set up before the view exists. The view loads nothing here: its
		// bitmaps need the measured size and are built on a later onDraw.
		super.onCreate(savedInstanceState);
		
		// Up to 10 sounds can play at once, on the music stream.
		Sounds = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
	
	    S_Begins = Sounds.load(this, R.raw.begins, 1);
	    S_Block = Sounds.load(this, R.raw.block, 1);
	    S_Click = Sounds.load(this, R.raw.click, 1);
	    S_Move = Sounds.load(this, R.raw.move, 1);
	    S_Win = Sounds.load(this, R.raw.win, 1);
	    S_DemoLi = Sounds.load(this, R.raw.demoli, 1);
	    
	    UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);
	    
		// The layout is designed as an 800x440 landscape area and scaled to the view, so
		// orientation is fixed.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);      
        
        // The game view is kept in myview so the button handlers can put it back with
        // setContentView after showing their forms.
        myview = new GraphicsView(this);
        setContentView(myview);
 
        // находим кнопки
        button1 = findViewById(R.id.button1);  	        
        button2 = findViewById(R.id.button2); // загрузка кнопки для K2	       
       
        // находим поля Name, Country, City, M/W       
        Edit1 = findViewById(R.id.EditText01);        
        Edit2 = findViewById(R.id.EditText02);
        Edit3 = findViewById(R.id.EditText03);
        
        Radio = findViewById(R.id.radioGroup1);       
        Radio1 = findViewById(R.id.radio0);
        Radio2 = findViewById(R.id.radio1);
        
        ImageView1 = findViewById(R.id.imageView1);        
                
        // находим подписи к полям Name, Country, City, M/W        
        TextView1 = findViewById(R.id.TextView01);
        TextView2 = findViewById(R.id.TextView02);
        TextView3 = findViewById(R.id.TextView03);
        TextView4 = findViewById(R.id.TextView04);      
        
	}

	@Override
    public void onStart() {
    	super.onStart();            	
    }
	
	@Override
	public void onStop() {
		super.onStop();            	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The SoundPool is released here, so Zv_Sound must not run after the activity is
		// destroyed.
		Sounds.release();
	}

	@Override
	public void onResume() {
	  super.onResume();    
	  // Only the game screen marks a resume. The next onDraw redraws the saved frame and restarts
	  // an interrupted flight.
	  if (Mode==1) MyStop = 2;
    }
	
	@Override
	public void onPause() {
	  super.onPause();
	  // Set whatever the mode, so a flight in progress is detected on the next game frame.
	  MyStop = 1;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back is consumed on every screen. The app is left through the Exit button or the Ok
		// button on the error screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)  return true;
		
		return super.onKeyDown(keyCode, event);
	
	}
	
	/**
	 * Returns true when S is exactly one character from one of the three allowed sets. An empty or
	 * longer S equals none of the one-character substrings, so it returns false. Every set is
	 * scanned in full, even after a hit.
	 */
	public boolean GoodSymbol(String S) { 		
		boolean B=false;		
		for (int j = 1; j <= WTSymbols1.length(); j++) if	(S.equals(WTSymbols1.substring(j-1, j))) B=true;		
		for (int j = 1; j <= WTSymbols2.length(); j++) if	(S.equals(WTSymbols2.substring(j-1, j))) B=true; 		
		for (int j = 1; j <= WTSymbols3.length(); j++) if	(S.equals(WTSymbols3.substring(j-1, j))) B=true; 

		return B;}
	// 1 eng
	// 2 rus
	// 3 dig
 
	public byte GoodSymbol2(String S) { 	
		// Classifies one character: 1 Latin, 2 Cyrillic, 3 digit or listed symbol, 0 anything
		// else. The sets do not overlap, so at most one loop assigns. CheckSA and the Like handler
		// use the 2 to refuse Cyrillic where only Latin is allowed.
		byte B=0;		
		for (int j = 1; j <= WTSymbols1.length(); j++) if	(S.equals(WTSymbols1.substring(j-1, j))) B=1;		
		for (int j = 1; j <= WTSymbols2.length(); j++) if	(S.equals(WTSymbols2.substring(j-1, j))) B=2; 		
		for (int j = 1; j <= WTSymbols3.length(); j++) if	(S.equals(WTSymbols3.substring(j-1, j))) B=3;
		return B;
	}
		
	
	/**
	 * Name form: player name, country, city and sex for the world table. The first click shows the
	 * widgets, filled from NewName and the other fields. The second click reads them back, hides
	 * the keyboard and the widgets, and cleans each text. It then sets Mode 5 and returns to the
	 * game view, where onDraw ranks the last score locally.
	 */
	public void OnMyButtonClick(View V) {	
		
		Edit1 = findViewById(R.id.EditText01);        
        Edit2 = findViewById(R.id.EditText02);   
        Edit3 = findViewById(R.id.EditText03); 
        
		Radio = findViewById(R.id.radioGroup1);
        Radio1 = findViewById(R.id.radio0);
        Radio2 = findViewById(R.id.radio1);

        
		TextView1 = findViewById(R.id.TextView01);
        TextView2 = findViewById(R.id.TextView02);
        TextView3 = findViewById(R.id.TextView03);
        TextView4 = findViewById(R.id.TextView04);
        
       
		if (Ok12 == 1) {
			
			TextView1.setVisibility(Button.VISIBLE);
			TextView2.setVisibility(Button.VISIBLE);
			TextView3.setVisibility(Button.VISIBLE);
			TextView4.setVisibility(Button.VISIBLE);
			
			Edit1.setVisibility(EditText.VISIBLE);
			Edit2.setVisibility(EditText.VISIBLE);
			Edit3.setVisibility(EditText.VISIBLE);
			Radio.setVisibility(LinearLayout.VISIBLE);
			
			Edit1.setText(NewName);
			Edit2.setText(NewCountry);
			Edit3.setText(NewCity);
			if (NewSex.equals("M")) Radio1.setChecked(true);
			    else Radio2.setChecked(true);  
		
		}
		
		if (Ok12 == 2) {
			
			NewName = Edit1.getText().toString();
			Edit1.setInputType(InputType.TYPE_CLASS_TEXT);
			NewCountry = Edit2.getText().toString();
			NewCity = Edit3.getText().toString();
			if (Radio1.isChecked()==true) NewSex="M"; else NewSex="W";  			
		    
			InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(Edit1.getWindowToken(),0);
    		
    		TextView1.setVisibility(Button.INVISIBLE);
			TextView2.setVisibility(Button.INVISIBLE);
			TextView3.setVisibility(Button.INVISIBLE);
			TextView4.setVisibility(Button.INVISIBLE);
			
			Edit1.setVisibility(EditText.INVISIBLE);
			Edit2.setVisibility(EditText.INVISIBLE);
			Edit3.setVisibility(EditText.INVISIBLE);
			Radio.setVisibility(LinearLayout.INVISIBLE);
				
			// disallowed characters are replaced with '_'
			String T1 = "";		  
			// T1 is a run of spaces as long as the name. The StringBuffer made from it receives,
			// at each position, either the original character or '_'. Example: "Ann#" becomes
			// "Ann_". A name of 0 or 1 characters is replaced by NAME0 instead, and the buffer is
			// not used.
			for (int i = 1; i <= NewName.length(); i++)    T1 = T1 + " ";
			        
			StringBuffer S1 = new StringBuffer(T1);
			
			if (NewName.length()<=1) NewName=NAME0;
			else
			{
				for (int i = 1; i <= NewName.length(); i++) {
					if (! GoodSymbol(NewName.substring(i-1,i) )) S1.setCharAt(i-1, '_');
					else S1.setCharAt(i-1, NewName.charAt(i-1));
				}
				NewName=S1.substring(0,S1.length());
			}
			
	//	*********************************** 	
			
			String T2 = "";
			// Same cleaning for the country, with COUNTRY0 as the fallback.
			for (int i = 1; i <= NewCountry.length(); i++)    T2 = T2+ " ";
			
			StringBuffer S2 = new StringBuffer(T2);
			
			if (NewCountry.length()<=1) NewCountry=COUNTRY0;
			else
			{
				for (int i = 1; i <= NewCountry.length(); i++) {
					if (!GoodSymbol(NewCountry.substring(i-1,i))) S2.setCharAt(i-1, '_');
					else S2.setCharAt(i-1, NewCountry.charAt(i-1));
				}
				NewCountry=S2.substring(0,S2.length());
			}
			
	//	************************************	
			
			String T3 = "";
			// Same cleaning for the city, with CITY0 as the fallback.
			for (int i = 1; i <= NewCity.length(); i++)    T3 = T3+ " ";			
			StringBuffer S3 = new StringBuffer(T3);
			
			if (NewCity.length()<=1) NewCity=CITY0;
			else
			{
				for (int i = 1; i <= NewCity.length(); i++) {
					if (!GoodSymbol(NewCity.substring(i-1,i))) S3.setCharAt(i-1, '_');
					else S3.setCharAt(i-1, NewCity.charAt(i-1));
				}
				NewCity=S3.substring(0,S3.length());
			}
			
	//	***********************************		
			
		}
		
		// The toggle flips after the branch has run. A show-click therefore leaves Ok12 at 2 and a
		// read-click leaves it at 1, and only the read-click goes back to the game view.
		if (Ok12==1) Ok12 = 2; else Ok12 = 1;
		
		if (Ok12==1) {
			 // Mode 5 makes the next onDraw place Score in the local champion table for the
			 // current size and switch the game to the result screen, XX 13.
			 Mode = 5;
			 setContentView(myview);
		}
			
			// Clears the pause marker so that onDraw does not treat the next game frame as a
			// resume.
			MyStop = 0;
    }
	
	/**
	 * Key form. The first click shows the device code (read-only) and the stored key, and locks
	 * the key field when that key already matches the code. It hides the copy button for a keyed
	 * licence and prints the licence state. The second click stores the typed key in GAMES.DiDKey
	 * and returns with Mode 11, where onDraw checks the key.
	 */
	public void OnMyButtonClickK1(View V) {	
		
		Edit1 = findViewById(R.id.EditText01);        
        Edit2 = findViewById(R.id.EditText02);   
        
        button2 = findViewById(R.id.button2); // загрузка кнопки для K2	
        
		TextView1 = findViewById(R.id.TextView01);
        TextView2 = findViewById(R.id.TextView02);
        TextView3 = findViewById(R.id.TextView03);
		
     	if (Ok12 == 1) {
     		
			TextView1.setVisibility(Button.VISIBLE);
			TextView2.setVisibility(Button.VISIBLE);
			TextView3.setVisibility(Button.VISIBLE);
			button2.setVisibility(Button.VISIBLE);
			
			Edit1.setVisibility(EditText.VISIBLE);
			Edit2.setVisibility(EditText.VISIBLE);
			
			Edit1.setText(GAMES.IMEIToCode1(GAMES.imei));		
			Edit2.setText(GAMES.DiDKey);
			
			Edit1.setEnabled(false);
		    Edit1.setCursorVisible(false);
		    Edit1.setKeyListener(null);
		    Edit1.setFocusableInTouchMode(false);
		    
		    
		    // A key is valid when GAMES.Cod1ToCode2 maps the device code onto it. A valid key
		    // cannot be edited any more.
		    if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey))
		    {
		    	Edit2.setEnabled(false);
		    	 Edit2.setCursorVisible(false);
		    	 Edit2.setKeyListener(null);
		    	 Edit2.setFocusableInTouchMode(false);
		    }
		   
		    // LicStat 0 is the keyed licence, so there is no code left to copy.
		    if (GAMES.LicStat==0) 
		    {
		    	button2.setVisibility(Button.INVISIBLE);
		    }
		    
		    // The six tests cover LicStat 0, 1, and 2 or more, each with and without an online
		    // licence, so exactly one text is chosen. On booleans, & evaluates both sides but
		    // gives the same result as &&.
		    if (GAMES.LicStat==0&(GAMES.LicOnLine==true))    TextView3.setText("License: Online+Full");
		    if (GAMES.LicStat==1&(GAMES.LicOnLine==true))    TextView3.setText("License: Online+FreeWare");
		    if ((GAMES.LicStat>=2)&(GAMES.LicOnLine==true))  TextView3.setText("License: Online");
		    if ((GAMES.LicStat==0)&((GAMES.LicOnLine==false)))    TextView3.setText("License: Full");
		    if ((GAMES.LicStat==1)&((GAMES.LicOnLine==false)))    TextView3.setText("License: FreeWare");
		    if ((GAMES.LicStat>=2)&((GAMES.LicOnLine==false))) TextView3.setText("Demo-version");
					
		}
		
		if (Ok12 == 2) {
			
			// The key is stored without a check. Mode 11 in onDraw compares it with the device
			// code, keeps it if valid and clears it otherwise.
			GAMES.DiDKey = Edit2.getText().toString();			
			
			InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(Edit1.getWindowToken(),0);
    		
    		TextView1.setVisibility(Button.INVISIBLE);
			TextView2.setVisibility(Button.INVISIBLE);
			TextView3.setVisibility(Button.INVISIBLE);
			button2.setVisibility(Button.INVISIBLE);
			
			
			Edit1.setVisibility(EditText.INVISIBLE);
			Edit2.setVisibility(EditText.INVISIBLE);
			
		}
		
		if (Ok12==1) Ok12 = 2; else Ok12 = 1;
		
		if (Ok12==1) {
			 // Mode 11 is set only on the read click, together with the return to the game view.
			 Mode = 11;
			 setContentView(myview);
		}
			
			MyStop = 0;
    }
	
    
	// copies the device code to the clipboard
	
	public void OnMyButtonClickK2(View V) {
		
		ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));
	
	}
	
	
	/**
	 * Tests run in order. Empty text, the per-kind maximum length (and the password minimum) and a
	 * length of 1 all return 1. Then come the character loops: a Cyrillic character gives 2, and
	 * any character outside all sets gives 1, because that loop runs second. Nick, password and
	 * mail then turn 2 into 1, so only city (2) and country (5) can return 2. Example: nick "Ivan"
	 * gives 3, and nick "Iv n" gives 1 because of the space.
	 */
	public byte CheckSA(String S, int Kak) { // Kak: 1 nick, 2 city, 3 password, 4 mail, 5 country
		    // 1 empty, wrong length or wrong symbols
			// 2 contains Cyrillic letters
			// 3 Latin letters, digits and allowed symbols only
		   byte Result = 1;
		        
		   if (S.equals("")) return Result;		   
		   
		   if ((Kak==1) & (S.length()>GAMES.MaxNick)) return Result;
		   if ((Kak==2) & (S.length()>GAMES.MaxCity)) return Result;
		   if ((Kak==3) & (S.length()>GAMES.MaxPw))   return Result;
		   if ((Kak==3) & (S.length()<GAMES.MinPw))   return Result;
		   if ((Kak==4) & (S.length()>GAMES.MaxMail)) return Result;
		   if ((Kak==5) & (S.length()>GAMES.MaxCountry)) return Result; 
		   
		   // Every caller passes Kak from 1 to 5, so a single character is always refused.
		   if ((Kak>=1) & (S.length()==1)) return Result;
		   
		   Result = 3;
		   
		   for (int i = 1; i <= S.length(); i++) if (GoodSymbol2(S.substring(i-1,i))==2) Result = 2;
		   // This loop runs after the Cyrillic one, so its 1 overrides a 2.
		   for (int i = 1; i <= S.length(); i++) if (GoodSymbol2(S.substring(i-1,i))==0) Result = 1; 
		   
		   // Kinds 1, 3 and 4 accept only 3. The second test is "Kak is 3 or 4", written as a
		   // range.
		   if ((Kak==1)&(Result == 2)) Result = 1;
		   if ((Kak<=4)&(Result == 2)&(Kak>=3)) Result = 1;
		   
		   // Result 3 here means only Latin, digits and the listed symbols. An address passes only
		   // if '@' has at least one character before it and at least one after it. For example,
		   // "a@b" passes (index 1, length 3, 1 <= 1), but "ab@" fails (2 > 1). Only the first
		   // '@' is checked.
		   if ((Kak==4) & (Result==3)) {   // проверка почты на собачку
			   int i = S.indexOf("@");
			   if (!((i >= 1) & (i <= (S.length() - 2)))) Result=1;
		   }
		   
		   return Result;
	}
	
	/**
	 * Stores the nick and password under "Account". LoadAcc reads them back at start-up and
	 * DeleteAcc blanks them. commit() writes synchronously.
	 */
	void SaveAcc() 	{				
		sPref = getSharedPreferences("Account", MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString("Nick", GAMES.AcUser.Nick);
		ed.putString("Pw", GAMES.AcUser.Pw);
		ed.commit();	
	}
	
	/**
	 * Writes empty strings instead of removing the keys. LoadAcc treats an empty nick as no stored
	 * account.
	 */
	void DeleteAcc() 	{				
		sPref = getSharedPreferences("Account", MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString("Nick", "");
		ed.putString("Pw", "");	
		ed.commit();	
	}

  // =========   Обработчики событий регистрации  =========

  // Показать или скрыть экран регистрации
  public void OnMyButtonClickA1(View v) {
    // Account form. The first click shows every widget, fills it from GAMES.AcUser and enables
    // only the actions that fit GAMES.AcOpen. AcOpen is 1 after Log Out, 2 after Log In, and 3
    // when the checkbox is also ticked. The second click hides the widgets and returns to the game
    // with Mode 1. The create, log in/out, save, delete and checkbox handlers act on this form
    // while it is open.
    byte B1;
   
    // Надо отвлечься от текущего дела:  регистрация 
    Edit1  = findViewById(R.id.EditTextA1); 
    Edit2  = findViewById(R.id.EditTextA2);
	Edit3  = findViewById(R.id.EditTextA3);
	Edit4  = findViewById(R.id.EditTextA4);
	Edit5  = findViewById(R.id.EditTextA5);
	Edit6  = findViewById(R.id.EditTextA6);
	button2 = findViewById(R.id.buttonA2); 
    buttonA1 = findViewById(R.id.buttoncreate); 
    buttonA2 = findViewById(R.id.buttonexit); 
    buttonA3 = findViewById(R.id.buttonsave); 
    buttonA4 = findViewById(R.id.buttondelete); 
    TextView1 = findViewById(R.id.TextViewA01); 
    TextView2 = findViewById(R.id.TextViewA02); 
    TextView3 = findViewById(R.id.TextViewA03); 
    TextView4 = findViewById(R.id.TextViewA04); 
    TextView5 = findViewById(R.id.TextViewA05); 
    TextView6 = findViewById(R.id.TextViewA06); 
    TextViewA = findViewById(R.id.TextViewA1);    
    TextViewB = findViewById(R.id.TextViewMes);
    Radio = findViewById(R.id.radioGroupA1);
    Radio1 = findViewById(R.id.radioA0);
    Radio2 = findViewById(R.id.radioA1);
    CheckBox1   = findViewById(R.id.checkBox1);
   
    if (Ok12 == 1) {
      TextView1.setVisibility(View.VISIBLE);
      TextView2.setVisibility(View.VISIBLE);
      TextView3.setVisibility(View.VISIBLE);
      TextView4.setVisibility(View.VISIBLE);
      TextView5.setVisibility(View.VISIBLE);
      TextView6.setVisibility(View.VISIBLE);
      TextViewA.setVisibility(View.VISIBLE);    
      TextViewB.setVisibility(View.VISIBLE);
	  button2.setVisibility(View.VISIBLE);
      buttonA1.setVisibility(View.VISIBLE);
      buttonA2.setVisibility(View.VISIBLE);
      buttonA3.setVisibility(View.VISIBLE);
      buttonA4.setVisibility(View.VISIBLE);
	  Edit1.setVisibility(View.VISIBLE);
      Edit2.setVisibility(View.VISIBLE);
	  Edit3.setVisibility(View.VISIBLE);
	  Edit4.setVisibility(View.VISIBLE);
	  Edit5.setVisibility(View.VISIBLE);
	  Edit6.setVisibility(View.VISIBLE);
	  CheckBox1.setVisibility(View.VISIBLE);
	  Radio.setVisibility(View.VISIBLE);

      // Нет входа - ставим умолчальные значения
      if (GAMES.AcOpen == 1) {
        // With no open account the profile fields are reset, so the form shows blank entries. The
        // date "00.00.0000" is the same reset value that a failed creation writes.
        GAMES.AcUser.City     = "";
        GAMES.AcUser.Country2 = "1-000";
        GAMES.AcUser.Country1 = "";
        GAMES.AcUser.Sex      = "M";
        GAMES.AcUser.EMail    = "";
		GAMES.AcUser.DateR    = "00.00.0000";
      }

      // Вывод данных пользователя
      Edit1.setText(GAMES.AcUser.Nick); 
	  Edit2.setText(GAMES.AcUser.Pw);
	  Edit3.setText(GAMES.AcUser.EMail);
	  Edit4.setText(GAMES.AcUser.City);
      Edit5.setText(GAMES.AcUser.Country1);
      Edit6.setText(GAMES.AcUser.DateR);
	  
	  if (GAMES.AcUser.Sex.equals("M")) Radio1.setChecked(true); else Radio2.setChecked(true);

	  // B1 adds 1 for an open account and 2 for a licence (online, or LicStat 0 or 1). Only the
	  // sum 3, both together, enables the checkbox. Example: logged in without a licence gives 1,
	  // so the checkbox stays disabled.
	  B1 = 0;
      if (GAMES.AcOpen >= 2) B1 = 1;
      if ((GAMES.LicOnLine) || (GAMES.LicStat <= 1)) 
      B1 = (byte)(B1 + 2);
      if (B1>=3) CheckBox1.setEnabled(true); else CheckBox1.setEnabled(false);
	  // The tick mirrors AcOpen 3.
	  if (GAMES.AcOpen == 3) 
        CheckBox1.setChecked(true); 
      else
        CheckBox1.setChecked(false); 

// Сколько пользователей
	  String Est1 = GAMES.UsersReadKolAc();
      if (GAMES.WTGood == false) Est1 = "?";
      Est1 = "Members: "+Est1;
 	  TextViewA.setText(Est1);

      // Определить активную кнопку
      if (GAMES.AcOpen == 1) buttonA1.setEnabled(true); else buttonA1.setEnabled(false);
      // Log In/Log Out is always available. Create, set just above, is enabled only while logged
      // out. Save is enabled only for an open account not yet stored on the device, and Delete
      // only when one is stored.
      buttonA2.setEnabled(true);
      if (GAMES.AcOpen >= 2) {if (GAMES.AcIsOnDisk) buttonA3.setEnabled(false); else buttonA3.setEnabled(true); }
      else buttonA3.setEnabled(false);

	  if (GAMES.AcIsOnDisk) buttonA4.setEnabled(true); else buttonA4.setEnabled(false);

      // Текст кнопки входа/выхода
      if (GAMES.AcOpen == 1) {
	    buttonA2.setText("Log In");
	  }
	  else {
	    buttonA2.setText("Log Out");
      }

      // Определить состояние EditText
      if (GAMES.AcOpen >= 2) {
        // An open account's fields are read-only. Disabling, hiding the cursor, dropping the key
        // listener and removing touch focus together stop any typing.
        Edit1.setEnabled(false);
        Edit1.setCursorVisible(false); 
        Edit1.setKeyListener(null); 
		Edit1.setFocusableInTouchMode(false);
        Edit2.setEnabled(false);
        Edit2.setCursorVisible(false); 
        Edit2.setKeyListener(null); 
		Edit2.setFocusableInTouchMode(false);
        Edit3.setEnabled(false);
        Edit3.setCursorVisible(false); 
        Edit3.setKeyListener(null); 
		Edit3.setFocusableInTouchMode(false);
        Edit4.setEnabled(false);
        Edit4.setCursorVisible(false); 
        Edit4.setKeyListener(null); 
		Edit4.setFocusableInTouchMode(false);
        Edit5.setEnabled(false);
        Edit5.setCursorVisible(false); 
        Edit5.setKeyListener(null); 
		Edit5.setFocusableInTouchMode(false);
        Edit6.setEnabled(false);
        Edit6.setCursorVisible(false); 
        Edit6.setKeyListener(null); 		
		Edit6.setFocusableInTouchMode(false);
		Radio1.setEnabled(false);
		Radio2.setEnabled(false);
      }
	  // The registration date in Edit6 is always read-only, in every state.
	  Edit6.setEnabled(false);
      Edit6.setCursorVisible(false); 
	  Edit6.setKeyListener(null); 	  
	  Edit6.setFocusableInTouchMode(false);
    }
    
    if (Ok12 == 2) {
	  // Спрятать КЛААВУ:
	  InputMethodManager imm = (InputMethodManager)this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
	  
      TextView1.setVisibility(View.INVISIBLE);
      TextView2.setVisibility(View.INVISIBLE);
      TextView3.setVisibility(View.INVISIBLE);
      TextView4.setVisibility(View.INVISIBLE);
      TextView5.setVisibility(View.INVISIBLE);
      TextView6.setVisibility(View.INVISIBLE);
      TextViewA.setVisibility(View.INVISIBLE);    
      TextViewB.setVisibility(View.INVISIBLE);
      button2.setVisibility(View.INVISIBLE);
      buttonA1.setVisibility(View.INVISIBLE);
      buttonA2.setVisibility(View.INVISIBLE);
      buttonA3.setVisibility(View.INVISIBLE);
      buttonA4.setVisibility(View.INVISIBLE);
	  Edit1.setVisibility(View.INVISIBLE);
      Edit2.setVisibility(View.INVISIBLE);
	  Edit3.setVisibility(View.INVISIBLE);
	  Edit4.setVisibility(View.INVISIBLE);
	  Edit5.setVisibility(View.INVISIBLE);
	  Edit6.setVisibility(View.INVISIBLE);
	  CheckBox1.setVisibility(View.INVISIBLE);
	  Radio.setVisibility(View.INVISIBLE);
	  
    }

    // Mode 1 and the game view come back only after the read-and-hide click.
    if (Ok12 == 1) Ok12 = 2; else Ok12 = 1;

    if (Ok12 == 1) {
         Mode = 1;
         setContentView(myview);
    }
  }

  // Закрыть экран регистрации и продолжить игру
  public void OnMyButtonClickA2(View v) {
    // Надо отвлечься от текущего дела:  регистрация 
    Edit1  = findViewById(R.id.EditTextA1); 
    // Leaves the form for the drawn account pages. It hides every widget and resets Ok12, so the
    // form opens fresh the next time. It sets both Mode and ModeAcc to 22, so the account icon in
    // the game reopens the pages, not the form.
    Edit2  = findViewById(R.id.EditTextA2);
	Edit3  = findViewById(R.id.EditTextA3);
	Edit4  = findViewById(R.id.EditTextA4);
	Edit5  = findViewById(R.id.EditTextA5);
	Edit6  = findViewById(R.id.EditTextA6);
	button2 = findViewById(R.id.buttonA2); 
    buttonA1 = findViewById(R.id.buttoncreate); 
    buttonA2 = findViewById(R.id.buttonexit); 
    buttonA3 = findViewById(R.id.buttonsave); 
    buttonA4 = findViewById(R.id.buttondelete); 
    TextView1 = findViewById(R.id.TextViewA01); 
    TextView2 = findViewById(R.id.TextViewA02); 
    TextView3 = findViewById(R.id.TextViewA03); 
    TextView4 = findViewById(R.id.TextViewA04); 
    TextView5 = findViewById(R.id.TextViewA05); 
    TextView6 = findViewById(R.id.TextViewA06); 
    TextViewA = findViewById(R.id.TextViewA1);    
    TextViewB = findViewById(R.id.TextViewMes);
    Radio = findViewById(R.id.radioGroupA1);
    Radio1 = findViewById(R.id.radioA0);
    Radio2 = findViewById(R.id.radioA1);
    CheckBox1   = findViewById(R.id.checkBox1);

	// Спрятать КЛААВУ:
	InputMethodManager imm = (InputMethodManager)this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
	  
    TextView1.setVisibility(View.INVISIBLE);
    TextView2.setVisibility(View.INVISIBLE);
    TextView3.setVisibility(View.INVISIBLE);
    TextView4.setVisibility(View.INVISIBLE);
    TextView5.setVisibility(View.INVISIBLE);
    TextView6.setVisibility(View.INVISIBLE);
    TextViewA.setVisibility(View.INVISIBLE);    
    TextViewB.setVisibility(View.INVISIBLE);
    button2.setVisibility(View.INVISIBLE);
    buttonA1.setVisibility(View.INVISIBLE);
    buttonA2.setVisibility(View.INVISIBLE);
    buttonA3.setVisibility(View.INVISIBLE);
    buttonA4.setVisibility(View.INVISIBLE);
	Edit1.setVisibility(View.INVISIBLE);
    Edit2.setVisibility(View.INVISIBLE);
	Edit3.setVisibility(View.INVISIBLE);
	Edit4.setVisibility(View.INVISIBLE);
	Edit5.setVisibility(View.INVISIBLE);
	Edit6.setVisibility(View.INVISIBLE);
	CheckBox1.setVisibility(View.INVISIBLE);
	Radio.setVisibility(View.INVISIBLE);

    // Продолжить игру......
    Ok12 = 1;
    Mode = 22;
    ModeAcc = 22;
    setContentView(myview);
   }

  // Создание пользователя
  public void OnMyButtonClickCreate(View v) {
    // Creates an account. The five fields are checked with CheckSA. On success GAMES.AcUser is
    // filled, the server is asked to create the account, and the reply in GAMES.ResultPOST is
    // applied. "0" means created: the fields are locked and AcOpen becomes 2 or 3 according to the
    // checkbox. "1" or "2" means refused: AcOpen goes to 1 and the date is reset. If the check
    // fails, one message is shown. The date format dd.MM.yyyy matches the reset value
    // "00.00.0000".
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
    boolean Bo;
    String Est1;
    byte B1, B2, B3, B4, B5;
   
    // Надо отвлечься от текущего дела:  регистрация 
    Edit1  = findViewById(R.id.EditTextA1); 
    Edit2  = findViewById(R.id.EditTextA2);
	Edit3  = findViewById(R.id.EditTextA3);
	Edit4  = findViewById(R.id.EditTextA4);
	Edit5  = findViewById(R.id.EditTextA5);
    Radio1 = findViewById(R.id.radioA0);
    Radio2 = findViewById(R.id.radioA1);
    CheckBox1   = findViewById(R.id.checkBox1);
    TextViewA = findViewById(R.id.TextViewA1);    
    TextViewB = findViewById(R.id.TextViewMes);
	buttonA1  = findViewById(R.id.buttoncreate); 
    buttonA2  = findViewById(R.id.buttonexit); 
    buttonA3  = findViewById(R.id.buttonsave); 
    buttonA4  = findViewById(R.id.buttondelete); 
	
    // Проверить NickName
    B1 = CheckSA(Edit1.getText().toString(),1);
    // Проверить City
    B2 = CheckSA(Edit4.getText().toString(),2);
    // Проверить Pw
    B3 = CheckSA(Edit2.getText().toString(),3);
    // Проверить EMail
    B4 = CheckSA(Edit3.getText().toString(),4);
    // Проверить Country1
    B5 = CheckSA(Edit5.getText().toString(),5);


    // City and country may contain Cyrillic (result 2 or 3). Nick, password and mail must be 3.
    Bo = (B1==3) & (B2>=2) & (B3==3) & (B4==3) & (B5>=2);
 
    // Надо все это записать в AcUser
    // и создать пользователя

    TextViewB.setText("");  

    if (Bo) {
      GAMES.AcUser.DateR = sdf.format(new Date()); 
      GAMES.AcUser.R01 = "xxx";
      GAMES.AcUser.R02 = "xxx";
      GAMES.AcUser.R03 = "xxx";
      GAMES.AcUser.R04 = 0;
      GAMES.AcUser.R05 = 0;
      GAMES.AcUser.R06 = 0;
	  GAMES.AcUser.Nick     = Edit1.getText().toString(); 
	  GAMES.AcUser.Pw       = Edit2.getText().toString();
	  GAMES.AcUser.EMail    = Edit3.getText().toString();
	  GAMES.AcUser.City     = Edit4.getText().toString();
      GAMES.AcUser.Country1 = Edit5.getText().toString();
      // Country2 is derived from the typed country by GAMES.CountryToN.
      GAMES.AcUser.Country2 = GAMES.CountryToN(GAMES.AcUser.Country1);
	  GAMES.AcUser.Sex = "M";
	  if (Radio1.isChecked()) GAMES.AcUser.Sex = "M"; else GAMES.AcUser.Sex = "W";  
      GAMES.UsersCreateAc(GAMES.AcUser);
      // Messages come from string resources named by a prefix plus W_L, for example
      // "L_AcCreateY_0" in the first language.
      if (GAMES.ResultPOST.equals("0")) TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateY_"+W_L, "string", getPackageName())));

      if (GAMES.ResultPOST.equals("1")) TextViewB.setText(getString(getResources().getIdentifier("L_AcEstNick_"+W_L, "string", getPackageName())));
      if (GAMES.ResultPOST.equals("2")) TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateN_"+W_L, "string", getPackageName())));
      // AcOpen becomes 3 only if the checkbox is ticked when the account is created.
      if (GAMES.ResultPOST.equals("0") & CheckBox1.isChecked()) GAMES.AcOpen = 3;
      if (GAMES.ResultPOST.equals("0") & !CheckBox1.isChecked()) GAMES.AcOpen = 2;
      if (GAMES.ResultPOST.equals("1") | GAMES.ResultPOST.equals("2")) GAMES.AcOpen = 1;
			   
      if (GAMES.ResultPOST.equals("1") | GAMES.ResultPOST.equals("2")) GAMES.AcUser.DateR = "00.00.0000";
	  if (GAMES.ResultPOST.equals("0")) buttonA2.setText("Log Out");

      if (GAMES.ResultPOST.equals("0")) {
        Edit1.setEnabled(false);
        Edit1.setCursorVisible(false); 
        Edit1.setKeyListener(null); 
		Edit1.setFocusableInTouchMode(false);
        Edit2.setEnabled(false);
        Edit2.setCursorVisible(false); 
        Edit2.setKeyListener(null); 
		Edit2.setFocusableInTouchMode(false);
        Edit3.setEnabled(false);
        Edit3.setCursorVisible(false); 
        Edit3.setKeyListener(null); 
		Edit3.setFocusableInTouchMode(false);
        Edit4.setEnabled(false);
        Edit4.setCursorVisible(false); 
        Edit4.setKeyListener(null); 
		Edit4.setFocusableInTouchMode(false);
        Edit5.setEnabled(false);
        Edit5.setCursorVisible(false); 
        Edit5.setKeyListener(null); 
		Edit5.setFocusableInTouchMode(false);
	    Radio1.setEnabled(false);
        Radio2.setEnabled(false);
		// The checkbox stays disabled in demo mode.
		if (GAMES.Demo) CheckBox1.setEnabled(false); else CheckBox1.setEnabled(true); 
        buttonA1.setEnabled(false); 
        buttonA2.setEnabled(true); 
        buttonA3.setEnabled(true); 
        buttonA4.setEnabled(false); 
      }
      
	  // The member count is refreshed after a successful creation.
	  if (GAMES.ResultPOST.equals("0")) {
 	    Est1 = GAMES.UsersReadKolAc();
        if (GAMES.WTGood == false) Est1 = "?";
        Est1 = "Members: "+Est1;
 	    TextViewA.setText(Est1);
      }
    }
    if (Bo == false) {
      // Each failing field overwrites the message, so the last test wins: a bad nick is reported
      // ahead of password, mail, city and country. B3 and B4 are never 2, because CheckSA turns
      // Cyrillic into 1 for those kinds, so <=2 here means "not 3".
      if (B5==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr1_"+W_L, "string", getPackageName())));
      if (B2==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr2_"+W_L, "string", getPackageName())));
      if (B4<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr3_"+W_L, "string", getPackageName())));
      if (B3<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr4_"+W_L, "string", getPackageName())));
      if (B1<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr5_"+W_L, "string", getPackageName())));
    }
  }

	/**
	 * Log In / Log Out button. Both directions first require a valid nick and password (CheckSA
	 * 3); otherwise only a message is shown. When logged out, it tries the server login, then
	 * either locks the form or restores the previous profile. When logged in, it unlocks the form,
	 * drops the online licence and recomputes demo mode.
	 */
	public void OnMyButtonClickExit(View view) {
		Edit1 = findViewById(R.id.EditTextA1);
		Edit2 = findViewById(R.id.EditTextA2);
		Edit3 = findViewById(R.id.EditTextA3);
		Edit4 = findViewById(R.id.EditTextA4);
		Edit5 = findViewById(R.id.EditTextA5);
		Edit6 = findViewById(R.id.EditTextA6);
		Radio1 = findViewById(R.id.radioA0);
		Radio2 = findViewById(R.id.radioA1);
		CheckBox1 = findViewById(R.id.checkBox1);
		TextViewA = findViewById(R.id.TextViewA1);
		TextViewB = findViewById(R.id.TextViewMes);
		buttonA1 = findViewById(R.id.buttoncreate);
	    buttonA2 = findViewById(R.id.buttonexit);
	    buttonA3 = findViewById(R.id.buttonsave);
	    buttonA4 = findViewById(R.id.buttondelete);
	    
	    TextViewB.setText("");	    
	    
	    // The nick is checked as kind 1 and the password as kind 3, so Cyrillic or a short
	    // password blocks even logging out.
	    boolean BB = (CheckSA(Edit1.getText().toString(),1) == 3) & (CheckSA(Edit2.getText().toString(),3) == 3);//Nick,Pw
	    
		if (BB) {
		if (GAMES.AcOpen == 1) {
			// The whole profile is copied into a separate object before Nick and Pw are
			// overwritten, so a failed login can put every field back.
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
		GAMES.AcUser.Nick = Edit1.getText().toString();
		GAMES.AcUser.Pw = Edit2.getText().toString();
		// GAMES.ResultPOST "0" means the read succeeded. The server values then fill the rest of
		// the form.
		GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
		if (GAMES.ResultPOST.equals("0")) {
			GAMES.AcOpen = 2;
			Edit3.setText(GAMES.AcUser.EMail);
	        Edit4.setText(GAMES.AcUser.City);
	        Edit5.setText(GAMES.AcUser.Country1);
	        Edit6.setText(GAMES.AcUser.DateR);
	        if (GAMES.AcUser.Sex.equals("M")) {
	        	Radio1.setChecked(true);
	        } else {
	        	Radio2.setChecked(true);
	        }	        
	        Edit1.setEnabled(false); Edit1.setCursorVisible(false); Edit1.setKeyListener(null); Edit1.setFocusableInTouchMode(false);
	        Edit2.setEnabled(false); Edit2.setCursorVisible(false); Edit2.setKeyListener(null); Edit2.setFocusableInTouchMode(false);
	        Edit3.setEnabled(false); Edit3.setCursorVisible(false); Edit3.setKeyListener(null); Edit3.setFocusableInTouchMode(false);
	        Edit4.setEnabled(false); Edit4.setCursorVisible(false); Edit4.setKeyListener(null); Edit4.setFocusableInTouchMode(false);
	        Edit5.setEnabled(false); Edit5.setCursorVisible(false); Edit5.setKeyListener(null); Edit5.setFocusableInTouchMode(false);
	        Radio1.setEnabled(false);
	        Radio2.setEnabled(false);
	        // The online licence is read again for this account, passing N_G <= 80 as the second
	        // argument. Demo mode holds only without an online licence and with LicStat 2 or more.
	        GAMES.LicOnLine = GAMES.IsOnLineLic(GAMES.N_G,GAMES.N_G <= 80);
	        GAMES.Demo =  !GAMES.LicOnLine & (GAMES.LicStat >= 2);
	        CheckBox1.setEnabled(!GAMES.Demo);
	        buttonA1.setEnabled(false);
	        buttonA2.setEnabled(true);
	        buttonA3.setEnabled(true);
	        buttonA4.setEnabled(false);
	        buttonA2.setText("Log Out");
		} else {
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
			// Logging out makes the form editable again. Each field gets a key listener taken from
			// a fresh EditText, because locking set the original listener to null.
			GAMES.AcOpen = 1;
	      	Edit1.setEnabled(true);         Edit1.setCursorVisible(true);    Edit1.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit1.setFocusableInTouchMode(true);
	      	Edit2.setEnabled(true);         Edit2.setCursorVisible(true);    Edit2.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit2.setFocusableInTouchMode(true);
	      	Edit3.setEnabled(true);         Edit3.setCursorVisible(true);    Edit3.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit3.setFocusableInTouchMode(true);
	      	Edit4.setEnabled(true);         Edit4.setCursorVisible(true);    Edit4.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit4.setFocusableInTouchMode(true);
			Edit5.setEnabled(true);         Edit5.setCursorVisible(true);    Edit5.setKeyListener(new EditText(getApplicationContext()).getKeyListener());    Edit5.setFocusableInTouchMode(true);
			Radio1.setEnabled(true);
			Radio2.setEnabled(true);
			CheckBox1.setEnabled(false);
			CheckBox1.setChecked(false);
	        buttonA1.setEnabled(true);
	        buttonA2.setEnabled(true);
	        buttonA3.setEnabled(true);
	        buttonA4.setEnabled(false);
	        buttonA2.setText("Log In");
	        // Without an account there is no online licence, and the DiDs balance shown on page 24
	        // is set to 0.
	        GAMES.LicOnLine = false;
	        GAMES.Demo =  !GAMES.LicOnLine & (GAMES.LicStat >= 2);
	   		GAMES.AcUser.R04 = 0;
	        // A running account game ends here, with the L_ReiDown_ message.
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
     * Stores the credentials on the device so the next start logs in by itself, then swaps which
     * of Save and Delete is enabled.
     */
    public void OnMyButtonClickSave(View view) {
    buttonA3 = findViewById(R.id.buttonsave);
    buttonA4 = findViewById(R.id.buttondelete);
   	SaveAcc();
   	GAMES.AcIsOnDisk = true;
   	 buttonA3.setEnabled(false);
     buttonA4.setEnabled(true);
    }
    
    /**
     * Blanks the stored credentials and swaps the two buttons back, so the account can be saved
     * again.
     */
    public void OnMyButtonClickDelete(View view) {
    buttonA3 = findViewById(R.id.buttonsave);
    buttonA4 = findViewById(R.id.buttondelete);
    DeleteAcc();
    GAMES.AcIsOnDisk = false;
    buttonA3.setEnabled(true);
    buttonA4.setEnabled(false);
	}
    
    public void CheckBoxClick(View view) {
    CheckBox1 = findViewById(R.id.checkBox1);
    TextViewB = findViewById(R.id.TextViewMes);
	 // Ticking moves AcOpen from 2 to 3, and unticking moves it from 3 to 2; AcOpen 1 is not
	 // touched. With AcOpen 3 the New Game button starts an account game.
	 if ((GAMES.AcOpen == 2) & CheckBox1.isChecked()) {GAMES.AcOpen = 3;}
	 if (!CheckBox1.isChecked() & (GAMES.AcOpen == 3)) {GAMES.AcOpen = 2;}
	 // Runs after the state update: unticking while an account game is on ends that game.
	 if (GAMES.AcGameOn & (GAMES.AcOpen == 2)) {TextViewB.setText(getResources().getIdentifier("L_ReiDown_"+W_L, "string", getPackageName())); GAMES.AcGameOn = false;}
	}
    
	/**
	 * Full-screen view that draws every screen into BMDraw and copies it to the canvas. As an
	 * inner class it shares Mode, MyStop, Ok12, W_L and the profile fields with the activity. The
	 * layout fields below name rectangles as a/b/c/d = left/top/right/bottom in an 800x440 design
	 * space. RecountXY converts them to pixels once, after the view has been measured.
	 */
	public class GraphicsView extends View {

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		/**
		 * Game identity passed to GAMES on the start screen. N_G is also the 1-based position of
		 * this game's character in the online licence string.
		 */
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
		/**
		 * Chooses which of the two about links is shown and opened. The About button sets it to 1
		 * or 2 at random.
		 */
		byte N_Link = 1;
		/**
		 * Set on the start menu. In slow mode the scroll backdrop, flags and photos are skipped,
		 * and their bitmaps are never decoded. It also decides whether a plain move asks for one
		 * more frame.
		 */
		boolean Slow = true;
		/**
		 * Preference keys handed to GAMES for news, licences and ad settings.
		 */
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
		
		/**
		 * Caption rectangle, 400 x 70 design units, from x 200 at the top edge.
		 */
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
		 * The two buttons are placed relative to the scroll. With the defaults the first runs from
		 * (70, 295) to (730, 324). The second starts 10 units lower and spans 334 to 363.
		 */
		int aBtnSend = aSvitok + 50;
		int bBtnSend = dSvitok - 125;
		int cBtnSend = cSvitok - 50;
		int dBtnSend = bBtnSend + 29;
		int aBtnPasp = aBtnSend;
		int bBtnPasp = dBtnSend + 10;
		int cBtnPasp = cBtnSend;
		int dBtnPasp = bBtnPasp + 29;
		
		/**
		 * Square 50 x 50 icons along the top edge. Ad and Help share one position.
		 */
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
		
		/**
		 * The three 64-unit arrow buttons of the options screen, stacked 70 units apart at 140,
		 * 210 and 280.
		 */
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
		
		/**
		 * Moves and score panels, 180 x 130 each, to the left and right of the board.
		 */
		int aMove  = 10;
		int bMove  = 90;
		int cMove = aMove + 180;
		int dMove = bMove + 130;
		int aScore = 610;
		int bScore = 90;
		int cScore = aScore + 180;
		int dScore = bScore + 130;
		/**
		 * Circle and square sizes. DrawGame replaces them with the real cell size when it deals a
		 * board, and LoadFigures then rebuilds the bitmaps to match.
		 */
		int WCi = 30;
		int HCi = 30;
		int WSq = 30;
		int HSq = 30;
		
		/**
		 * Size and corners of the six menu buttons, three on each side. RecountXY moves each
		 * corner and rescales KnopL and KnopH once.
		 */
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
		/**
		 * The account Ok bar and the DiDs buttons are computed from the view size in RecountXY, so
		 * they start at 0.
		 */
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
		
		/**
		 * Measured view size in pixels, set in LoadBitmaps.
		 */
		int Hi;
		int Wi;
		String ModeForm;
		
		float touchX = 0;
		float touchY = 0;

		/**
		 * True only for the very first onDraw, which paints the wait screen.
		 */
		boolean PleaseWait = true;
		/**
		 * Scale factors. KKG is horizontal (Wi/800), KKV is vertical (Hi/440), and KK is the
		 * smaller of the two, used for sizes so that shapes keep their proportions.
		 */
		float KK = 1.0F;
		float KKG = 1.0F;
		float KKV = 1.0F;
		
		/**
		 * Set when a board is dealt: KolColors = Size+1 colours and KolBlock = Size-1 cells per
		 * colour.
		 */
		int KolColors;
		int KolBlock;
		int Moves;
		int Score;
		/**
		 * Local champions, indexed [size 4..8][place 1..3][1 name, 2 score as text]. Scores holds
		 * the same scores as ints for comparison. Index 0 is not used.
		 */
		String[][][] Cham = new String[9][4][3];
		int[][] Scores =  new int[9][4];
		int NPlayer = 0;
		int xBtnEr = 0;
		int yBtnEr = 0;
		int xLink = 0;
		int yLink = 0;
		/**
		 * Stays true until the game first loads its bitmaps. The start-up work on the menu screen
		 * depends on it.
		 */
		boolean     First = true;
		/**
		 * Place just taken in the local table: 1 to 3, or 0 when the score did not qualify.
		 */
		int NewMesto = 0;
		/**
		 * A value of 1, 2 or 3 makes the next DrawGame sleep 1000, 300 or 2000 ms, once.
		 */
		byte NadoWait = 0;
		String Test = "";
		boolean O_SoundW = true;// sound enabled
		/**
		 * Animation speed. Each frame moves the flying piece (O_Speed-1)*10+1 pixels, which is 71
		 * at the default 8.
		 */
		byte O_Speed = 8;
		boolean  OWasRun = false;
		boolean  OWasLike = false;
		
		
    	/**
    	 * Plays at full volume on both channels, priority 1, no loop, normal rate.
    	 */
    	public void Zv_Sound (int SoundIn) {
    		if (O_SoundW) {MainActivity.this.Sounds.play(SoundIn, 1.0F, 1.0F, 1, 0, 1.0F);}
    	}
	    /**
	     * XX selects the game sub-screen: 0 deal a new board, 1 play, 2 champions, 4 options, 5
	     * about, 12 help, 13 local result, 14 world ranking.
	     */
	    byte YY;
	    byte XX = 0;
	    /**
	     * Board cells, 1-based up to Size. 0 is the empty cell, 1..9 a loose piece of that colour,
	     * and 11..19 a piece locked in a finished block of colour value-10.
	     */
	    byte[][] A = new byte [9][9];
	    int Size = 4;
	    /**
	     * Side of the board bitmap in pixels, set per size by LoadPole.
	     */
	    int SPo = 253;
	    /**
	     * Flight of a moved piece in pixels: start, target and current position. n_Fly is its
	     * colour, and INew/JNew is the target cell.
	     */
	    int x_FlyFrom;
	    int y_FlyFrom;
	    int x_FlyTo;
	    int y_FlyTo;
	    int x_FlyCard;
	    int y_FlyCard;
	    /**
	     * True while a piece is flying. DrawGame clears it when the piece lands.
	     */
	    boolean Move;
	    byte INew = 1;
	    byte JNew = 1;
	    /**
	     * Last score. It is shown on the result screens, sent to the server and used as the exit
	     * status.
	     */
	    int Res;
	    byte n_Fly;
	    /**
	     * Size when the options screen opened. A different size on close forces a new board.
	     */
	    int SaveSize = 4;
	    /**
	     * Highlight colour: blue for the full version, cyan for the slow one.
	     */
	    int  BlueCyan = Color.BLUE;
        //Счетчик нажатий на заголовок
	    int DeleteKey = 0;
	    
	    public GraphicsView(Context context) {
	    	super(context);
	    }
	    
	    /**
	     * Draws the account icon, then a lamp over its top-right quarter, picked by LAcOpen 1, 2
	     * or 3. For any other value the icon bitmap itself is drawn again into that quarter. Draws
	     * into BMIn and returns it.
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
	        // The quarter spans the right half horizontally and the top half vertically, from
	        // aAcc+(cAcc-aAcc)/2 to cAcc.
	        c.drawBitmap(BM, null, new Rect(aAcc+(cAcc-aAcc)/2,bAcc,cAcc,bAcc+(dAcc-bAcc)/2), paint);
	        return BMIn;
	    }
	    
	    /**
	     * Builds BMCaption at the scaled caption size from the caption image of the current
	     * language. It is called again when the language changes. It needs RecountXY to have run,
	     * since it uses the scaled corners.
	     */
	    public void LoadCaption() {
	    Bitmap BM1 = null;
	    Paint paint = new Paint();
	    paint.setAntiAlias(true);
	    paint.setDither(true);
	    paint.setFilterBitmap(true);
    	BMCaption = Bitmap.createBitmap(cCaption-aCaption, dCaption-bCaption, Bitmap.Config.ARGB_8888);
    	if (W_L == 0) {
    	BM1 = BitmapFactory.decodeResource(getResources(),R.drawable.caption_eng);
    	}
    	if (W_L == 1) {
    	BM1 = BitmapFactory.decodeResource(getResources(),R.drawable.caption_rus);
    	}
		Canvas c = new Canvas(BMCaption);
		c.drawBitmap(BM1, null, new Rect(0, 0, cCaption-aCaption, dCaption-bCaption), paint);
	    }

	

	
	/**
	 * Builds the score and moves labels for the current language. Each is a P(150) x P(45) bitmap
	 * with the image drawn into its top-left P(120) x P(36) area.
	 */
	public void LoadScoreMove() {	
		Bitmap BM1 = null; 

        
        Paint paint = new Paint();                
        paint.setAntiAlias(true);              
        paint.setDither(true);               
        paint.setFilterBitmap(true);
	       
		BMScore = Bitmap.createBitmap(P(150), P(45), Bitmap.Config.ARGB_8888);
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
	 * Picks the board image and its side for Size: 253, 290, 328, 365 or 403 design units, scaled
	 * by P. XKv and YKv read SPo, so this must run before them. It is called at load time and
	 * whenever Size changes.
	 */
	public void LoadPole(){	
	Bitmap BM1=null; 
	        
    Paint paint = new Paint();                
    paint.setAntiAlias(true);              
    paint.setDither(true);               
    paint.setFilterBitmap(true);	       	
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
	 * Stretches the background image to the whole Wi x Hi view, so it needs the size measured in
	 * LoadBitmaps.
	 */
	public void LoadBG(){
		
	Bitmap BM;
	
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
	 * Renders each circle at WCi x HCi and each square at WSq x HSq, so the bitmaps match the
	 * current cell size. DrawGame calls it again after setting those sizes from the board
	 * geometry.
	 */
	public void LoadFigures(){
	Bitmap BM;
	        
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
	 * One-time set-up once the view has a size: measured size, off-screen bitmap, scale factors,
	 * layout conversion and all bitmaps. RecountXY overwrites the layout fields in place, so this
	 * must run only once; onDraw guards it with First. Example: a 1600 x 440 view gives KKG 2, KKV
	 * 1 and KK 1.
	 */
	public void LoadBitmaps(){
	
	Wi=getMeasuredWidth();
	Hi=getMeasuredHeight();
	BMDraw = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
	
	KKG=(float) Wi/800; 
	KKV=(float) Hi/440; 
	
	// KK is the smaller factor, so sizes fit in both directions.
	if (KKG>KKV)  KK=KKV; else KK=KKG;
    RecountXY();
	
	LoadCaption();
	LoadBG(); LoadFigures(); LoadPole();
	LoadScoreMove();
	
	BMFirma= BitmapFactory.decodeResource(getResources(), R.drawable.ic_firma); 
	BMIcon= BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon); 	
	// Slow mode never decodes the scroll bitmap, and every draw of BMSvitok checks the same flag.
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
	
	if (Slow==false) { 
		BMFlagE= BitmapFactory.decodeResource(getResources(), R.drawable.flage); 
		BMFlagR= BitmapFactory.decodeResource(getResources(), R.drawable.flagr); 
		BMDima= BitmapFactory.decodeResource(getResources(), R.drawable.dima); 
		BMOlga= BitmapFactory.decodeResource(getResources(), R.drawable.olga); 
		}
	BMWTMan= BitmapFactory.decodeResource(getResources(), R.drawable.faceman48); 
	BMWTWoman= BitmapFactory.decodeResource(getResources(), R.drawable.facewoman48); 
	BMWTEarth= BitmapFactory.decodeResource(getResources(), R.drawable.earth128); 
	
	// A view smaller than the 800x440 design size gets the error screen, Mode 0.
	if  ((Wi<800)|(Hi<440)) Mode=0;

	} // end LoadBitmaps
	
	
	/**
	 * Reads the champion table for sizes 4 to 8, then the options and profile, from the
	 * "Champions" preferences. Each option changes its field only for a recognised value, so a
	 * missing key keeps the default. Scores are finally converted with Integer.parseInt, which
	 * throws on any text that is not a number.
	 */
	void LoadChampions() {
		
		int i;
		
		sPref = getSharedPreferences("Champions",MODE_PRIVATE);
		
		for(i=4;i<=8;i++) { Cham[i][1][1]=sPref.getString("Cham01_Name"+i,"");
			                Cham[i][1][2]=sPref.getString("Cham01_Score"+i,"");
						
			                Cham[i][2][1]=sPref.getString("Cham02_Name"+i,"");
		                    Cham[i][2][2]=sPref.getString("Cham02_Score"+i,"");
					
		                    Cham[i][3][1]=sPref.getString("Cham03_Name"+i,"");
						    Cham[i][3][2]=sPref.getString("Cham03_Score"+i,"");
							}
		
		String Opti;
		
		// PHPPath replaces the server path in GAMES only when one is stored.
		Opti=sPref.getString("PHPPath",""); if (!Opti.equals("")) GAMES.PHPPath=Opti;
		Opti=sPref.getString("Lan",""); if (Opti.equals("1")) {W_L=1;} if (Opti.equals("0")) {W_L=0;} 
		Opti=sPref.getString("Sound",""); if (Opti.equals("1")) {O_SoundW=true;} if (Opti.equals("0")) {O_SoundW=false;} 
		Opti=sPref.getString("Size",""); if (Opti.equals("4")) {Size=4;} if (Opti.equals("5")) {Size=5;} if (Opti.equals("6")) {Size=6;}
		                                 if (Opti.equals("7")) {Size=7;} if (Opti.equals("8")) Size=8;
		// OWasRun tells the start-up statistics whether the game has run before. OWasLike tells
		// whether the Like has already been sent.
		Opti=sPref.getString("OWasRun",""); if (Opti.equals("1")) {OWasRun=true;} if (Opti.equals("0")) {OWasRun=false;} if (Opti.equals("")) {OWasRun=false;}
		Opti=sPref.getString("OWasLike",""); if (Opti.equals("1")) {OWasLike=true;} if (Opti.equals("0")) {OWasLike=false;} if (Opti.equals("")) {OWasLike=false;}
		
		GAMES.DiDKey=sPref.getString("DiDKey","");
		NewName=sPref.getString("WTName","");
		NewCountry=sPref.getString("WTCountry","");
		NewCity=sPref.getString("WTCity","");
		NewSex=sPref.getString("WTSex","");
		
		for (i=4;i<=8;i++) {if (Cham[i][1][1]=="") {Cham[i][1][1]="Unknown"; Cham[i][1][2]="0";}
						    if (Cham[i][2][1]=="") {Cham[i][2][1]="Unknown"; Cham[i][2][2]="0";}
						    if (Cham[i][3][1]=="") {Cham[i][3][1]="Unknown"; Cham[i][3][2]="0";}
							}
		
		if (NewName.equals("")) NewName=NAME0;
		if (NewCountry.equals("")) NewCountry=COUNTRY0;
		if (NewCity.equals("")) NewCity=CITY0;
		if (NewSex.equals("")) NewSex="M";
		// Any sex value other than "M" or "W" becomes "M".
		if (  (!NewSex.equals("M")) & (!NewSex.equals("W")) ) NewSex="M";
		
		// Scores mirrors the text scores as ints, for the place comparisons in onDraw.
		for (i=4; i<=8;i++) { Scores[i][1]=Integer.parseInt(Cham[i][1][2]); Scores[i][2]=Integer.parseInt(Cham[i][2][2]); Scores[i][3]=Integer.parseInt(Cham[i][3][2]); }
		
	} // Считывание чемпионов
		

		/**
		 * Writes the whole table, the profile, server path, language, size, sound, run and like
		 * flags, and the licence key, in one commit. Every option change and every new champion
		 * calls it, so everything is rewritten each time.
		 */
		void SaveChampions(){
			String Opti = "";
			sPref = getSharedPreferences("Champions", MODE_PRIVATE);
			SharedPreferences.Editor ed = sPref.edit();
			for (int i = 4; i <= 8; i++ ){
				ed.putString("Cham01_Name" + i, Cham[i][1][1]);
				ed.putString("Cham01_Score" + i, Cham[i][1][2]);
				ed.putString("Cham02_Name" + i, Cham[i][2][1]);
				ed.putString("Cham02_Score" + i, Cham[i][2][2]);
				ed.putString("Cham03_Name" + i, Cham[i][3][1]);
				ed.putString("Cham03_Score" + i, Cham[i][3][2]);
			}			
			ed.putString("WTName",   NewName);
			ed.putString("WTCity",NewCity);
			ed.putString("WTCountry",NewCountry);
			ed.putString("WTSex", 	NewSex);
			ed.putString("PHPPath",   GAMES.PHPPath);
			if (W_L == 0) {Opti = "0";}
			if (W_L == 1) {Opti = "1";}
			ed.putString("Lan",  	Opti );
			Opti = String.valueOf(Size);
			ed.putString("Size", Opti);
			if (O_SoundW) { Opti = "1"; } else { Opti = "0"; };
			ed.putString("Sound", Opti);
			if (OWasRun) { Opti = "1"; } else { Opti = "0"; };
			ed.putString("OWasRun", Opti);
			if (OWasLike) { Opti = "1"; } else { Opti = "0"; };
			ed.putString("OWasLike", Opti);			
			Opti = GAMES.DiDKey;
			ed.putString("DiDKey", Opti);
			ed.commit();
		};


		/**
		 * Loads the saved credentials into GAMES.AcUser and reports whether a nick was stored. The
		 * password is taken as stored, even when empty.
		 */
		public boolean LoadAcc() {
			sPref = getSharedPreferences("Account", MODE_PRIVATE);
			String LNick = sPref.getString("Nick", "");
			String LPw   = sPref.getString("Pw", "");
			boolean aRes = false;
			if (!LNick.equals("")) {
			 GAMES.AcUser.Nick = LNick;
			 GAMES.AcUser.Pw   = LPw;
			 aRes = true;
			};
			return aRes;
		};

		
	// scaled left edge, shifted so that the element keeps its relative position
	public int KKLeft(int LLeft, int LWidth) {
 	 // Example with Wi 1600 and Hi 440 (KKG 2, KK 1): left 140 and width 50 give 280 + 25 = 305.
 	 // The element is then drawn 50 wide, so its centre at 330 matches the centre of the fully
 	 // stretched range 280..380.
 	 return (int)(LLeft * KKG + LWidth * (KKG - KK) / 2 );	
	};

	// scaled top edge, shifted so that the element keeps its relative position
	public int KKTops(int LTop, int LHeight) {
			// When KKV equals KK, as on wide screens, the shift is zero and the top is simply LTop
			// * KKV.
			return (int) (LTop * KKV + LHeight * (KKV - KK) / 2);	
	};

	/**
	 * Sizes use KK, the smaller scale, rounded to the nearest pixel.
	 */
	public int P(int x) {
	 return Math.round(x * KK);
	};

	/**
	 * Text rows use KKV, so they spread over the full height even when KK is smaller.
	 */
	public int PV(int y) {
	 return Math.round(y * KKV);	
	};
	
	
	/**
	 * Converts every design rectangle to pixels in place. The left and top go through KKLeft and
	 * KKTops; the right and bottom become the left/top plus the design size times KK. Running it
	 * twice would scale twice. The account Ok bar, the next arrow and the DiDs buttons are built
	 * from Wi, Hi and P instead.
	 */
	void RecountXY() {
		int x1,y1,x2,y2;		
		 x1 = aCaption; y1 = bCaption; x2 = cCaption; y2 = dCaption;
		 aCaption = KKLeft (aCaption, x2 - x1);
		 bCaption = KKTops (bCaption, y2 - y1);
		 cCaption = (int) (aCaption + (x2 - x1) * KK);
		 dCaption = (int) (bCaption + (y2 - y1) * KK);		
		 x1 = aSvitok; y1 = bSvitok; x2 = cSvitok; y2 = dSvitok;
		 aSvitok = KKLeft (aSvitok, x2 - x1);
		 bSvitok = KKTops (bSvitok, y2 - y1);
		 cSvitok = (int) (aSvitok + (x2 - x1) * KK);
		 dSvitok = (int) (bSvitok + (y2 - y1) * KK);		
		 // Only the top of the about link is converted. It is a text baseline and has no
		 // rectangle.
		 bAbLink1 = KKTops (bAbLink1, 18);
		 x1 = aAbLink3; y1 = bAbLink3; x2 = cAbLink3; y2 = dAbLink3;
		 aAbLink3 = KKLeft (aAbLink3, x2 - x1);
		 bAbLink3 = KKTops (bAbLink3, y2 - y1);
		 cAbLink3 = (int) (aAbLink3 + (x2 - x1) * KK);
		 dAbLink3 = (int) (bAbLink3 + (y2 - y1) * KK);		
		 x1 = aBtnTh; y1 = bBtnTh; x2 = cBtnTh; y2 = dBtnTh;
		 aBtnTh = KKLeft (aBtnTh, x2 - x1);
		 bBtnTh = KKTops (bBtnTh, y2 - y1);
		 cBtnTh = (int) (aBtnTh + (x2 - x1) * KK);
		 dBtnTh = (int) (bBtnTh + (y2 - y1) * KK);		
		 x1 = aStat; y1 = bStat; x2 = cStat; y2 = dStat;
		 aStat = KKLeft (aStat, x2 - x1);
		 bStat = KKTops (bStat, y2 - y1);
		 cStat = (int) (aStat + (x2 - x1) * KK);
		 dStat = (int) (bStat + (y2 - y1) * KK);		
		 x1 = aBtnLike; y1 = bBtnLike; x2 = cBtnLike; y2 = dBtnLike;
		 aBtnLike = KKLeft (aBtnLike, x2 - x1);
		 bBtnLike = KKTops (bBtnLike, y2 - y1);
		 cBtnLike = (int) (aBtnLike + (x2 - x1) * KK);
		 dBtnLike = (int) (bBtnLike + (y2 - y1) * KK);		
		 x1 = aKeyL; y1 = bKeyL; x2 = cKeyL; y2 = dKeyL;
		 aKeyL = KKLeft (aKeyL, x2 - x1);
		 bKeyL = KKTops (bKeyL, y2 - y1);
		 cKeyL = (int) (aKeyL + (x2 - x1) * KK);
		 dKeyL = (int) (bKeyL + (y2 - y1) * KK);		
		 x1 = aAcc; y1 = bAcc; x2 = cAcc; y2 = dAcc;
		 aAcc = KKLeft (aAcc, x2 - x1);
		 bAcc = KKTops (bAcc, y2 - y1);
		 cAcc = (int) (aAcc + (x2 - x1) * KK);
		 dAcc = (int) (bAcc + (y2 - y1) * KK);	
	//  блок Account
		 aBtnAc = P(10);
		 // The Ok bar runs across the bottom: 10 units in from each side, 40 units high, 10 units
		 // above the bottom edge.
		 bBtnAc = Hi - P(10) - P(40);
		 cBtnAc = Wi - P(10);
		 dBtnAc = bBtnAc + P(40);
		 x1 = aBtnPr; y1 = bBtnPr; x2 = cBtnPr; y2 = dBtnPr;
		 aBtnPr = KKLeft (aBtnPr, x2 - x1);
		 bBtnPr = KKTops (bBtnPr, y2 - y1);
		 cBtnPr = (int) (aBtnPr + (x2 - x1) * KK);
		 dBtnPr = (int) (bBtnPr + (y2 - y1) * KK);		
		 // The next arrow mirrors the back arrow across the vertical centre: its left is Wi -
		 // cBtnPr and its right is Wi - aBtnPr.
		 aBtnNe = Wi - cBtnPr; bBtnNe = bBtnPr;
		 cBtnNe = Wi - aBtnPr; dBtnNe = dBtnPr;		
		 // The two DiDs buttons are 300 units wide and centred horizontally, at 250..290 and
		 // 300..340 units down.
		 aAcDiDs1 = Wi / 2 - P(150);
		 bAcDiDs1 = P(250);
		 cAcDiDs1 = Wi / 2 + P(150);
		 dAcDiDs1 = P(290);
		 aAcDiDs2 = Wi / 2 - P(150); 
		 bAcDiDs2 = P(300);
		 cAcDiDs2 = Wi / 2 + P(150);
		 dAcDiDs2 = P(340);
		 x1 = aEarth; y1 = bEarth; x2 = cEarth; y2 = dEarth;
		 aEarth = KKLeft (aEarth, x2 - x1);
		 bEarth = KKTops (bEarth, y2 - y1);
		 cEarth = (int) (aEarth + (x2 - x1) * KK);
		 dEarth = (int) (bEarth + (y2 - y1) * KK);		
		 x1 = aWTSv; y1 = bWTSv; x2 = cWTSv; y2 = dWTSv;
		 aWTSv = KKLeft (aWTSv, x2 - x1);
		 bWTSv = KKTops (bWTSv, y2 - y1);
		 cWTSv = (int) (aWTSv + (x2 - x1) * KK);
		 dWTSv = (int) (bWTSv + (y2 - y1) * KK);		
		 x1 = aBtnSend; y1 = bBtnSend; x2 = cBtnSend; y2 = dBtnSend;
		 aBtnSend = KKLeft (aBtnSend, x2 - x1);
		 bBtnSend = KKTops (bBtnSend, y2 - y1);
		 cBtnSend = (int) (aBtnSend + (x2 - x1) * KK);
		 dBtnSend = (int) (bBtnSend + (y2 - y1) * KK);		
		 x1 = aBtnPasp; y1 = bBtnPasp; x2 = cBtnPasp; y2 = dBtnPasp;
		 aBtnPasp = KKLeft (aBtnPasp, x2 - x1);
		 bBtnPasp = KKTops (bBtnPasp, y2 - y1);
		 cBtnPasp = (int) (aBtnPasp + (x2 - x1) * KK);
		 dBtnPasp = (int) (bBtnPasp + (y2 - y1) * KK);	
		 // For the menu buttons only the corner moves. Width and height come from KnopL and KnopH,
		 // which still hold design units at this point.
		 x1 = xBtn1; y1 = yBtn1; x2 = xBtn1 + KnopL; y2 = yBtn1 + KnopH; 
		 xBtn1 = KKLeft (xBtn1, x2 - x1 );
		 yBtn1 = KKTops (yBtn1, y2 - y1);
		 x1 = xBtn2; y1 = yBtn2; x2 = xBtn2 + KnopL; y2 = yBtn2 + KnopH;
		 xBtn2 = KKLeft (xBtn2, x2 - x1);
		 yBtn2 = KKTops (yBtn2, y2 - y1);
		 x1 = xBtn3; y1 = yBtn3; x2 = xBtn3 + KnopL; y2 = yBtn3 + KnopH;
		 xBtn3 = KKLeft (xBtn3, x2 - x1);
		 yBtn3 = KKTops (yBtn3, y2 - y1);
		 x1 = xBtn4; y1 = yBtn4; x2 = xBtn4 + KnopL; y2 = yBtn4 + KnopH;
		 xBtn4 = KKLeft (xBtn4, x2 - x1);
		 yBtn4 = KKTops (yBtn4, y2 - y1);
		 x1 = xBtn5; y1 = yBtn5; x2 = xBtn5 + KnopL; y2 = yBtn5 + KnopH;
		 xBtn5 = KKLeft (xBtn5, x2 - x1);
		 yBtn5 = KKTops (yBtn5, y2 - y1);
		 x1 = xBtn6; y1 = yBtn6; x2 = xBtn6 + KnopL; y2 = yBtn6 + KnopH;
		 xBtn6 = KKLeft (xBtn6, x2 - x1);
		 yBtn6 = KKTops (yBtn6, y2 - y1);
		 // common button size, scaled once after the last button
		 KnopL = (int) (xBtn6 + (x2 - x1) * KK) - xBtn6;
		 KnopH = (int) (yBtn6 + (y2 - y1) * KK) - yBtn6;		
		 x1 = aMove; y1 = bMove; x2 = cMove; y2 = dMove;
		 aMove = KKLeft (aMove, x2 - x1);
		 bMove = KKTops (bMove, y2 - y1);
		 cMove = (int) (aMove + (x2 - x1) * KK);
		 dMove = (int) (bMove + (y2 - y1) * KK);
		 x1 = aScore; y1 = bScore; x2 = cScore; y2 = dScore;
		 aScore = KKLeft (aScore, x2 - x1);
		 bScore = KKTops (bScore, y2 - y1);
		 cScore = (int) (aScore + (x2 - x1) * KK);
		 dScore = (int) (bScore + (y2 - y1) * KK);		
		 x1 = aAdv; y1 = bAdv; x2 = cAdv; y2 = dAdv;
		 aAdv = KKLeft (aAdv, x2 - x1);
		 bAdv = KKTops (bAdv, y2 - y1);
		 cAdv = (int) (aAdv + (x2 - x1) * KK);
		 dAdv = (int) (bAdv + (y2 - y1) * KK);		
		 x1 = aHelp; y1 = bHelp; x2 = cHelp; y2 = dHelp;
		 aHelp = KKLeft (aHelp, x2 - x1);
		 bHelp = KKTops (bHelp, y2 - y1);
		 cHelp = (int) (aHelp + (x2 - x1) * KK);
		 dHelp = (int) (bHelp + (y2 - y1) * KK);
		 x1 = aNext1; y1 = bNext1; x2 = cNext1; y2 = dNext1;
		 aNext1 = KKLeft (aNext1, x2 - x1);
		 bNext1 = KKTops (bNext1, y2 - y1);
		 cNext1 = (int) (aNext1 + (x2 - x1) * KK);
		 dNext1 = (int) (bNext1 + (y2 - y1) * KK);		
		 x1 = aNext2;
		 y1 = bNext2;
		 x2 = cNext2;
		 y2 = dNext2;
		 aNext2 = KKLeft (aNext2, x2 - x1);
		 bNext2 = KKTops (bNext2, y2 - y1);
		 cNext2 = (int) (aNext2 + (x2 - x1) * KK);
		 dNext2 = (int) (bNext2 + (y2 - y1) * KK);		
		 x1 = aNext3;
		 y1 = bNext3;
		 x2 = cNext3;
		 y2 = dNext3;
		 aNext3 = KKLeft (aNext3, x2 - x1);
		 bNext3 = KKTops (bNext3, y2 - y1);
		 cNext3 = (int) (aNext3 + (x2 - x1) * KK);
		 dNext3 = (int) (bNext3 + (y2 - y1) * KK);
	 };


	/**
	 * Resolves a string resource named by a prefix plus the language digit; for example
	 * GetStr("L_Like_", 0) reads L_Like_0. getIdentifier returns 0 for an unknown name, and
	 * getString then throws.
	 */
	public String GetStr(String SRes, byte WL) {
		return MainActivity.this.getString(this.getResources().getIdentifier(SRes + WL, 
	    		"string", MainActivity.this.getPackageName()));
	};
	
	
	/**
	 * Draws a three-part button from (x, y) to (W1, H1): left cap, right cap and a stretched
	 * middle, then the text. Flag 0 centres S1. Flag 1 puts S1 on the left and S2 on the right, in
	 * white. Flag 2 writes S1 left, S2 before S3, and S3 at the right edge, with white text for
	 * "aqua" and cyan for "navy". A disabled button gets light grey text.
	 */
	public Bitmap DrawButton(Bitmap BMIn, int x, int y, int W1, int H1, String S1, String S2, String S3, 
							 String Col, int Flag, boolean Enabled) {		
			
		int W = W1 - x, H = H1 - y;
		Canvas c = new Canvas(BMIn);

		Bitmap BMLL = BMButtonRL;
		Bitmap BMRR = BMButtonRR;
		Bitmap BMTT = BMButtonRT;
		// The "red" case assigns the defaults again, so every Col draws the same bitmaps.
		if (Col.equals("red"))  { BMLL = BMButtonRL; BMRR = BMButtonRR; BMTT = BMButtonRT; };
		
		Paint paint = new Paint();// текст

		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		// The cap width is two thirds of the height, made even: H 40 gives 26; H 29 gives 19,
		// rounded up to 20.
		int j = (int)(H / 1.5); if (j % 2 == 1 ) {j++;};
		c.drawBitmap(BMLL, null, new Rect(x, y, x + j, y + H), paint);
		c.drawBitmap(BMRR, null, new Rect(x + W - j * 1, y, x + W, y + H), paint);
		c.drawBitmap(BMTT, null, new Rect(x + j, y, x + W - j, y + H), paint);

		paint.setAntiAlias(true); // включаем сглаживание
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// The font is 20 design units. F, 60 percent of it, stands for the text height, so the
		// baseline y + (H - F)/2 + F centres the text vertically.
		float F = 20 * KK;
		paint.setTextSize(F);
		F = 6 * F / 10;

		if (Enabled) { paint.setColor(Color.YELLOW); } else {paint.setColor(Color.LTGRAY); }
		Rect bounds = new Rect(0,0,0,0);
		
		if (Flag == 0) { 
			//текст кнопки центрован			
			paint.getTextBounds(S1, 0, S1.length(), bounds);			
			c.drawText(S1, (W - bounds.width()) / 2 + x, y + (H - F) / 2 + F, paint);
		}
		if (Flag == 1) { paint.setColor(Color.WHITE);
			 paint.getTextBounds(S2, 0, S2.length(), bounds);
			 c.drawText(S1, x + 40 * KK, y + (H - F) / 2 + F, paint);
			 c.drawText(S2, x + W - 40 * KK - bounds.width(), y + (H - F) / 2 + F, paint);			
		};
		if (Flag == 2) { 
		 if (Col.equals("aqua")) 
		 { paint.setColor(Color.WHITE); };
		 if (Col.equals("navy")) 
		 { paint.setColor(Color.CYAN); };
		 
		 paint.getTextBounds(S2, 0, S2.length(), bounds);
		 c.drawText(S1, x + 30 * KK, y + (H - F) / 2 + F, paint);
		 c.drawText(S2, x + W - 90 * KK - bounds.width(), y + (H - F) / 2 + F, paint);	
		 paint.getTextBounds(S3, 0, S3.length(), bounds);
		 c.drawText(S3, x + W - 30 * KK - bounds.width(), y + (H - F) / 2 + F, paint);
		};		
		return BMIn;
	}

	
	/**
	 * Server table number for the current size: N_G for 4x4, and 89 to 92 for 5x5 to 8x8.
	 * DrawReadWT and the ranking post store it in GAMES.X_G before each server call.
	 */
	public int SetNG() {
	  int Result = N_G;
	  if (Size == 4 ) {Result = N_G;};
	  if (Size == 5 ) {Result = 89;};
	  if (Size == 6 ) {Result = 90;};
	  if (Size == 7 ) {Result = 91;};
	  if (Size == 8 ) {Result = 92;};
	  return Result;
	}

	


        /**
         * Draws the man icon for "M" or the woman icon for "W" into the rectangle; any other value
         * draws nothing.
         */
        public Bitmap DrawMW(Bitmap BMIn,String S,int x1,int y1,int x2,int y2){
            Canvas c = new Canvas(BMIn);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            if(S.equals("M"))c.drawBitmap(BMWTMan, null, new Rect(x1, y1, x2, y2), paint);
            if(S.equals("W"))c.drawBitmap(BMWTWoman, null, new Rect(x1, y1, x2, y2), paint);
            return BMIn;}


        /**
         * World top ten, drawn in two passes. With State 1 it only draws a clock; onDraw then sets
         * GAMES.WTState to 2 and redraws, so the blocking server reads of State 2 run after the
         * clock is on screen. Rows whose nick is "#" are skipped. On failure the no-connection
         * text appears instead.
         */
        public Bitmap DrawReadWT(Bitmap BMIn,byte State){
            Canvas c = new Canvas(BMIn);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            c.drawBitmap(BMBG, null, new Rect(0, 0, Wi, Hi), paint);
            if(Slow==false)c.drawBitmap(BMSvitok, null, new Rect(P(20), P(20),Wi-P(20), Hi-P(20)), paint);
            if(State==1){
                c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15), P(200),Wi/2+P(15), P(200)+P(30)), paint);
                c.drawBitmap(BMWTEarth, null, new Rect(aWTSv+P(100), bWTSv+P(50),aWTSv+P(100)+P(45), bWTSv+P(50)+P(45)), paint);
                BMIn = GAMES.MyWrite3D(BMIn, "WORLD TOP TEN", P(30), Color.YELLOW, 0, Wi, P(110),(byte)4);
            }
            if(State==2){
                // The size's table number is set before each of the two reads.
                GAMES.X_G=SetNG();
                String K=GAMES.ServerReadKols(2);
                if(GAMES.WTGood==true)BMIn=GAMES.MyWrite(BMIn,getString(getResources().getIdentifier("L_WTAll_"+W_L, "string", getPackageName()))+" "+K,P(20),BlueCyan,0,Wi,PV(335),(byte)1);
                if(GAMES.WTGood==false)BMIn=GAMES.MyWrite(BMIn,NOCONNECT0,P(20),BlueCyan,0,Wi,PV(335),(byte)1);
                c.drawBitmap(BMWTEarth, null, new Rect(aWTSv+P(100), bWTSv+P(50),aWTSv+P(100)+P(45), bWTSv+P(50)+P(45)), paint);
                BMIn= GAMES.MyWrite3D(BMIn, "WORLD TOP TEN", P(30), Color.YELLOW, 0, Wi, PV(110), (byte)4);
                int i;
                GAMES.X_G=SetNG();
                GAMES.ServerReadTop10(2);
                if(GAMES.WTGood==true){
                    // Row i is drawn at PV(120 + 21*i): place, sex icon, nick, country and city
                    // from the left, and the score right-aligned.
                    for(i=1;i<=10;i++){
                        if(GAMES.WTNick[i].equals("#")==false) {
                            BMIn=GAMES.MyWrite(BMIn,GAMES.WTPlace[i]+".",P(16),Color.RED, P(150),Wi,  PV(120+i*21),(byte)5);
                            BMIn=DrawMW(BMIn,GAMES.WTR07[i],P(180),PV(120+i*21-14),P(196),PV(120+i*21-14+16));
                            BMIn= GAMES.MyWrite(BMIn,GAMES.WTNick[i]+" ",P(16),Color.RED, P(205),Wi, PV(120+i*21),(byte)5);
                            BMIn= GAMES.MyWrite(BMIn,GAMES.WTCountry[i]+" ",P(16),Color.RED, P(340),Wi, PV(120+i*21),(byte)5);
                            BMIn= GAMES.MyWrite(BMIn,GAMES.WTCity[i]+" ",P(16),Color.RED, P(490),Wi, PV(120+i*21),(byte)5);
                            BMIn= GAMES.MyWrite(BMIn,GAMES.WTScore[i]+" ",P(16),Color.RED,P(0),Wi-P(155),PV(120+i*21),(byte)6);
                        }
                    }
                } else {BMIn= GAMES.MyWrite(BMIn, NOCONNECT0, P(20), Color.RED, 0, Wi, PV(200), (byte) 1);}

            }
            return BMIn;}


        /**
         * Statistics screen, using the same two-pass clock scheme as DrawReadWT. After a
         * successful read it writes five labels with their values and a Like button, enabled until
         * OWasLike is set. The touch handler tests the same aBtnLike..dBtnLike rectangle.
         */
        public Bitmap DrawStat(Bitmap BMIn,byte State){
            Canvas c = new Canvas(BMIn);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            c.drawBitmap(BMBG, null, new Rect(0, 0, Wi, Hi), paint);
            if(Slow==false)c.drawBitmap(BMSvitok, null, new Rect(P(20), P(20),Wi-P(20), Hi-P(20)), paint);
            c.drawBitmap(BMStat, null, new Rect(aWTSv+P(110), bWTSv+P(60),aWTSv+P(110)+P(40), bWTSv+P(60)+P(40)), paint);
            BMIn= GAMES.MyWrite3D(BMIn, "WORLD STATS", P(30), Color.RED, 0, Wi, P(110), (byte)4);
            if(State==1)c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15), P(200),Wi/2+P(15), P(200)+P(30)), paint);
            if(State==2) {
                GAMES.ServerReadStat();
                if(GAMES.WTGood==true) {
                    BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat1_", W_L), P(20), Color.RED, aWTSv + P(100), Wi, bWTSv + P(127), (byte) 5);
                    BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat2_", W_L), P(20), Color.RED, aWTSv + P(100), Wi, bWTSv + P(154), (byte) 5);
                    BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat3_", W_L), P(20), Color.argb(255,0,128,0), aWTSv + P(100), Wi, bWTSv + P(181), (byte) 5);
                    BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat4_", W_L), P(20), Color.argb(255,0,128,0), aWTSv + P(100), Wi, bWTSv + P(208), (byte) 5);
                    BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat5_", W_L), P(20), BlueCyan, aWTSv + P(100), Wi, bWTSv + P(235), (byte) 5);
                    BMIn = GAMES.MyWrite(BMIn,GAMES.Stat1 + "", P(20), Color.RED, 0, cWTSv - P(115), bWTSv + P(127), (byte) 6);
                    BMIn = GAMES.MyWrite(BMIn,GAMES.Stat2 + "", P(20), Color.RED, 0, cWTSv - P(115), bWTSv + P(154), (byte) 6);
                    BMIn = GAMES.MyWrite(BMIn,GAMES.Stat3 + "", P(20), Color.argb(255,0,128,0), 0, cWTSv - P(115), bWTSv + P(181), (byte) 6);
                    BMIn = GAMES.MyWrite(BMIn,GAMES.Stat4, P(20), Color.argb(255,0,128,0), 0, cWTSv - P(115), bWTSv + P(208), (byte) 6);
                    BMIn = GAMES.MyWrite(BMIn,GAMES.Stat[1] + "", P(20), BlueCyan, 0, cWTSv - P(115), bWTSv + P(235), (byte) 6);
                    BMIn=DrawButton(BMIn,aBtnLike,bBtnLike,cBtnLike,dBtnLike,GetStr("L_Like_",W_L),"","","red",0,!OWasLike);}
                else BMIn= GAMES.MyWrite(BMIn, NOCONNECT0, P(20), Color.RED, 0, Wi, bWTSv + P(170), (byte) 1);}
            return BMIn;
        }

        /**
         * Number of finished blocks: the cells of 11 or more, divided by the cells per block.
         * Example on 4x4 (KolBlock 3): six locked cells mean 2 blocks. The game is won when this
         * equals KolColors.
         */
        public int KolBlocks(){
            int Result=0;
            byte i,j;
            for(i=1;i<=Size;i++){
                for(j=1;j<=Size;j++){
                    if(A[i][j]>=11)Result++;
                }
            }
            return Result/KolBlock;
        }

        // Flood-fills the cells marked 1 that touch (x, y), marking them 2
        public byte[][] SubBlock(byte[][] A1,byte x,byte y){
            // Works on a copy and returns it. Each cell is marked before the recursion enters it,
            // so no cell is entered twice, and the depth is at most the number of marked cells.
            // Neighbours are limited to 1..Size.
            byte[][] A2=new byte[9][9];
            byte i,j;
            for(i=1;i<=8;i++){for(j=1;j<=8;j++)A2[i][j]=A1[i][j];}
            if((x>1)&&(A2[x-1][y]==1)){A2[x-1][y]=2;A2=SubBlock(A2,(byte)(x-1),y);}
            if((x<Size)&&(A2[x+1][y]==1)){A2[x+1][y]=2;A2=SubBlock(A2,(byte)(x+1),y);}
            if((y>1)&&(A2[x][y-1]==1)){A2[x][y-1]=2;A2=SubBlock(A2,x,(byte)(y-1));}
            if((y<Size)&&(A2[x][y+1]==1)){A2[x][y+1]=2;A2=SubBlock(A2,x,(byte)(y+1));}
            return A2;
        }


        // Marks each colour whose cells form one connected block of KolBlock cells with colour+10
        public byte[][] Blocks(byte[][] A1){
            // Colours already locked (k+10) never equal k, so they become 0 in the mask and stay
            // locked in the copy. Only the first cell found seeds the fill, so a colour counts
            // only if that one connected part holds KolBlock cells. A colour split into two parts
            // never counts.
            byte[][] A2=new byte[9][9];
            byte i,j,k;
            byte[][] B1=new byte[9][9];
            for(i=1;i<=8;i++){for(j=1;j<=8;j++) A2[i][j]=A1[i][j];}
            for(k=1;k<=KolColors;k++){
                for(i=1;i<=8;i++){for(j=1;j<=8;j++) B1[i][j]=A2[i][j];}
                for(i=1;i<=Size;i++){
                    // The mask holds 1 for colour k and 0 for everything else on the board.
                    for(j=1;j<=Size;j++){if(B1[i][j]==k) B1[i][j]=1;else B1[i][j]=0;}
                }
                boolean Br=false;
                for(i=1;i<=Size;i++){
                    // Breaks out of both loops after the first seed.
                    for(j=1;j<=Size;j++){if(B1[i][j]==1){B1[i][j]=2;B1=SubBlock(B1,i,j);Br=true;break;}}
                    if(Br)break;
                }
                // s counts the filled cells. A byte is enough, since a board has at most 64 cells.
                byte s=0;
                for(i=1;i<=Size;i++){
                    for(j=1;j<=Size;j++){if(B1[i][j]==2){s++;}}
                }
                if(s==KolBlock){
                    for(i=1;i<=Size;i++){
                        for(j=1;j<=Size;j++){if(B1[i][j]==2){A2[i][j]=(byte)(k+10);}}
                    }
                }
            }
            return A2;
        }


        /**
         * Centres the board bitmap in the view and draws the figure of every cell; empty cells (0)
         * draw nothing.
         */
        public Bitmap DrawPole(Bitmap BMIn){
            Canvas c = new Canvas(BMIn);
            int i,j;
            c.drawBitmap(BMPole, (Wi - SPo) / 2, (Hi - SPo) / 2, null);
            for (i = 1; i <= Size; i++) {
                for (j = 1; j <= Size; j++) {
                    BMIn=DrawFigure(BMIn,i,j,A[i][j]);}
            }
            return BMIn;
        }

        /**
         * Loose pieces (1..9) are circles inset by P(3) from the cell corner. Locked pieces
         * (11..19) are squares drawn at the corner itself; square k+10 matches circle k.
         */
        public Bitmap DrawFigure(Bitmap BMIn,int x,int y,byte NCi){
            Canvas c = new Canvas(BMIn);
            int as=XKv((byte)x)+P(3);
            int bs=YKv((byte)y)+P(3);
            if(NCi==1)c.drawBitmap(BMCiA, as, bs, null);
            if(NCi==2)c.drawBitmap(BMCiG, as, bs, null);
            if(NCi==3)c.drawBitmap(BMCiR, as, bs, null);
            if(NCi==4)c.drawBitmap(BMCiN, as, bs, null);
            if(NCi==5)c.drawBitmap(BMCiY, as, bs, null);
            if(NCi==6)c.drawBitmap(BMCiV, as, bs, null);
            if(NCi==7)c.drawBitmap(BMCiO, as, bs, null);
            if(NCi==8)c.drawBitmap(BMCiL, as, bs, null);
            if(NCi==9)c.drawBitmap(BMCiX, as, bs, null);
            as=as-P(3);
            bs=bs-P(3);
            if(NCi==11)c.drawBitmap(BMSqA, as, bs, null);
            if(NCi==12)c.drawBitmap(BMSqG, as, bs, null);
            if(NCi==13)c.drawBitmap(BMSqR, as, bs, null);
            if(NCi==14)c.drawBitmap(BMSqN, as, bs, null);
            if(NCi==15)c.drawBitmap(BMSqY, as, bs, null);
            if(NCi==16)c.drawBitmap(BMSqV, as, bs, null);
            if(NCi==17)c.drawBitmap(BMSqO, as, bs, null);
            if(NCi==18)c.drawBitmap(BMSqL, as, bs, null);
            if(NCi==19)c.drawBitmap(BMSqX, as, bs, null);
            return BMIn;}


        /**
         * Error screen for a view smaller than 800x440, drawn in raw pixels without scaling. The
         * Ok button is 190 x 29 at ((Wi-190)/2, 120), and the touch handler tests the same
         * rectangle through xBtnEr and yBtnEr.
         */
        public Bitmap DrawError(Bitmap BMIn){
            xBtnEr=(Wi-190)/2;
            yBtnEr=120;
            Canvas c = new Canvas(BMIn);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            c.drawBitmap(BMBG, null, new Rect(0, 0, Wi, Hi), paint);
            BMIn = GAMES.MyWrite(BMIn,getString(getResources().getIdentifier("error1", "string", getPackageName())),14,Color.YELLOW,0,Wi,30,(byte)1);
            BMIn = GAMES.MyWrite(BMIn,getString(getResources().getIdentifier("error2", "string", getPackageName())),14,Color.YELLOW,0,Wi,55,(byte)1);
            BMIn = GAMES.MyWrite(BMIn,getString(getResources().getIdentifier("error3", "string", getPackageName())),14,Color.YELLOW,0,Wi,80,(byte)1);
            BMIn=DrawButton(BMIn,xBtnEr,yBtnEr,xBtnEr+190,yBtnEr+29,"Ok","","","red",0,true);
            return BMIn;
        }



		
		/**
		 * Draws the score label, then the score as digit bitmaps 30 units wide, centred on 90 in
		 * the 180-unit panel: x = 90 - 15*len + 30*(i-1). Example for 1880: x is 30, 60, 90 and
		 * 120, spanning 30 to 150.
		 */
		public Bitmap DrawScore(Bitmap BMIn){
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
	        paint.setAntiAlias(true);
	        paint.setDither(true);
	        paint.setFilterBitmap(true);

	        if(Slow==false){
	        	c.drawBitmap(BMSvitok, null, new Rect(aScore, bScore, cScore, dScore), paint);		      	
	        }

        	// Both language cases draw BMScore. Its content was chosen per language in
        	// LoadScoreMove.
        	if (W_L==0) c.drawBitmap(BMScore,aScore+(cScore-aScore)/2-P(60),bScore+P(20),null);
        	if (W_L==1) c.drawBitmap(BMScore,aScore+(cScore-aScore)/2-P(60),bScore+P(20),null);

        	
        	String S = ""+Score;
        	int x;
        	for (int i=1;i<=S.length();i++){
        		x = 90-15*S.length()+(i-1)*30;
        		if (S.substring(i-1,i).equals("0")) c.drawBitmap(BMN0, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("1")) c.drawBitmap(BMN1, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("2")) c.drawBitmap(BMN2, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("3")) c.drawBitmap(BMN3, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("4")) c.drawBitmap(BMN4, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("5")) c.drawBitmap(BMN5, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("6")) c.drawBitmap(BMN6, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("7")) c.drawBitmap(BMN7, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("8")) c.drawBitmap(BMN8, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("9")) c.drawBitmap(BMN9, null, new Rect(aScore+P(x),bScore+P(65),aScore+P(x)+P(30),bScore+P(65)+P(37)), paint);      		
        	}
	        
			return BMIn;
		}  

		/**
		 * Same layout as DrawScore, for the move counter in its own panel.
		 */
		public Bitmap DrawMoves(Bitmap BMIn){
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
	        paint.setAntiAlias(true);
	        paint.setDither(true);
	        paint.setFilterBitmap(true);

	        if(Slow==false){
	        	c.drawBitmap(BMSvitok, null, new Rect(aMove, bMove, cMove, dMove), paint);		      	
	        }

        	if (W_L==0) c.drawBitmap(BMMove,aMove+(cMove-aMove)/2-P(60),bMove+P(20),null);
        	if (W_L==1) c.drawBitmap(BMMove,aMove+(cMove-aMove)/2-P(60),bMove+P(20),null);

        	
        	String S = ""+Moves;
        	int x;
        	for (int i=1;i<=S.length();i++){
        		x = 90-15*S.length()+(i-1)*30;
        		if (S.substring(i-1,i).equals("0")) c.drawBitmap(BMN0, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("1")) c.drawBitmap(BMN1, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("2")) c.drawBitmap(BMN2, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("3")) c.drawBitmap(BMN3, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("4")) c.drawBitmap(BMN4, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("5")) c.drawBitmap(BMN5, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("6")) c.drawBitmap(BMN6, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("7")) c.drawBitmap(BMN7, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("8")) c.drawBitmap(BMN8, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);
        		if (S.substring(i-1,i).equals("9")) c.drawBitmap(BMN9, null, new Rect(aMove+P(x),bMove+P(65),aMove+P(x)+P(30),bMove+P(65)+P(37)), paint);      		
        	}
	        
			return BMIn;
		}
		    
		// Screen x of the left edge of board column x (1-based)
		public int XKv(byte x){
			// Left edge of the board plus a margin and a per-column step, both fixed fractions of
			// SPo for each size, plus 1 pixel. The step is truncated to whole pixels before it is
			// multiplied. DrawGame takes the cell width as XKv(2) - XKv(1).
			int Result=0;
			if (Size==4) Result=(Wi-SPo)/2+(int)(0.191699604743083*SPo)+(x-1)*(int)(0.1482213438735178*SPo)+1;
			if (Size==5) Result=(Wi-SPo)/2+(int)(0.16695352839931152*SPo)+(x-1)*(int)(0.12908777969018934*SPo)+1;
			if (Size==6) Result=(Wi-SPo)/2+(int)(0.14786585365853658*SPo)+(x-1)*(int)(0.11432926829268293*SPo)+1;
			if (Size==7) Result=(Wi-SPo)/2+(int)(0.1326949384404925*SPo)+(x-1)*(int)(0.10259917920656635*SPo)+1;
			if (Size==8) Result=(Wi-SPo)/2+(int)(0.12034739454094293*SPo)+(x-1)*(int)(0.09305210918114144*SPo)+1;
			return Result;
		}

		// Screen y of the top edge of board row y (1-based)
		public int YKv(byte y){
			// Same scheme as XKv, measured from the top of the board, with 2 pixels added instead
			// of 1.
			int Result=0;
			if (Size==4) Result=(Hi-SPo)/2+(int)(0.191699604743083*SPo)+(y-1)*(int)(0.1482213438735178*SPo)+2;
			if (Size==5) Result=(Hi-SPo)/2+(int)(0.16695352839931152*SPo)+(y-1)*(int)(0.12908777969018934*SPo)+2;
			if (Size==6) Result=(Hi-SPo)/2+(int)(0.14786585365853658*SPo)+(y-1)*(int)(0.11432926829268293*SPo)+2;
			if (Size==7) Result=(Hi-SPo)/2+(int)(0.1326949384404925*SPo)+(y-1)*(int)(0.10259917920656635*SPo)+2;
			if (Size==8) Result=(Hi-SPo)/2+(int)(0.12034739454094293*SPo)+(y-1)*(int)(0.09305210918114144*SPo)+2;
			return Result;
		}
	    
		// Board column (1-based) under screen x
		public int IKv(int x){
			// Inverse of XKv. The offset into the board is divided by the untruncated step,
			// truncated, and 1 is added. A result below 1 or above Size lies outside the board,
			// and the touch handler checks both bounds.
			int Result=0;
			if (Size==4) Result=(int)((x-(Wi-SPo)/2-(int)(0.191699604743083*SPo))/(0.1482213438735178*SPo))+1;
			if (Size==5) Result=(int)((x-(Wi-SPo)/2-(int)(0.16695352839931152*SPo))/(0.12908777969018934*SPo))+1;
			if (Size==6) Result=(int)((x-(Wi-SPo)/2-(int)(0.14786585365853658*SPo))/(0.11432926829268293*SPo))+1;
			if (Size==7) Result=(int)((x-(Wi-SPo)/2-(int)(0.1326949384404925*SPo))/(0.10259917920656635*SPo))+1;
			if (Size==8) Result=(int)((x-(Wi-SPo)/2-(int)(0.12034739454094293*SPo))/(0.09305210918114144*SPo))+1;
			return Result;
		}

		// Board row (1-based) under screen y
		public int JKv(int y){
			// Inverse of YKv, in the same way as IKv.
			int Result=0;
			if (Size==4) Result=(int)((y-(Hi-SPo)/2-(int)(0.191699604743083*SPo))/(0.1482213438735178*SPo))+1;
			if (Size==5) Result=(int)((y-(Hi-SPo)/2-(int)(0.16695352839931152*SPo))/(0.12908777969018934*SPo))+1;
			if (Size==6) Result=(int)((y-(Hi-SPo)/2-(int)(0.14786585365853658*SPo))/(0.11432926829268293*SPo))+1;
			if (Size==7) Result=(int)((y-(Hi-SPo)/2-(int)(0.1326949384404925*SPo))/(0.10259917920656635*SPo))+1;
			if (Size==8) Result=(int)((y-(Hi-SPo)/2-(int)(0.12034739454094293*SPo))/(0.09305210918114144*SPo))+1;
			return Result;
		}	    
		
		/**
		 * 1000 minus the moves plus 200 per finished block, never below 0. Example: 120 moves and
		 * 5 blocks give 1000 - 120 + 1000 = 1880.
		 */
		public int MakeScore(int LSize, int LMoves, int LBlocks){
			int Result = 1000-LMoves+LBlocks*200;
			if (Result<0) Result=0;
			return Result;
		}
		
	

    
  //WT
   
  
    public Bitmap DrawGame(Bitmap BMIn) {
      // Paints the game sub-screen chosen by XX into BMIn, which is BMDraw when onDraw calls it.
      // It also runs the game logic tied to drawing: dealing a board at XX 0, moving a flying
      // piece one step per frame and settling it, and posting a world result at XX 14. While Move
      // is true it returns after each step and calls invalidate, so onDraw keeps calling it until
      // the piece lands.
      String SSNewGame,SSChamp,SSRules,SSOptions,SSAbout,SSExit;

      Canvas c = new Canvas(BMIn);  
      Paint paint =  new Paint();
      paint.setAntiAlias(true);
  	  paint.setDither(true); 
  	  paint.setFilterBitmap(true); 
      
      c.drawBitmap(BMBG,0,0,null);
      
      // Menu labels are looked up on every frame, so a language change shows at once.
      SSNewGame=getString(getResources().getIdentifier("L_NewGame_"+W_L,"string",getPackageName()));
	  SSChamp=getString(getResources().getIdentifier("L_Champ_"+W_L,"string",getPackageName()));
      SSRules=getString(getResources().getIdentifier("L_Rules_"+W_L,"string",getPackageName()));
      SSOptions=getString(getResources().getIdentifier("L_Options_"+W_L,"string",getPackageName()));
	  SSAbout=getString(getResources().getIdentifier("L_About_"+W_L,"string",getPackageName()));
      SSExit=getString(getResources().getIdentifier("L_Exit_"+W_L,"string",getPackageName()));
          	  
      // Each wait is used once and then cleared.
      if (NadoWait==1) {
        try {
           Thread.sleep(1000);
        } catch (InterruptedException e) { }
        NadoWait=0;
      }
      
      if (NadoWait==2) {
        try {
          Thread.sleep(300);
        } catch (InterruptedException e) { }
        NadoWait=0;
      }
      
      if (NadoWait==3) {
        try {
          Thread.sleep(2000);
        } catch (InterruptedException e) { }
        NadoWait=0;
      }
      
      // Deal: XX 0 with no flight in progress.
      if (XX==0&&(Move==false)) { //Init beg    	
    	XX=1;YY=1;Move=false;
    	// The cell width is the distance between the first two columns. Circles are P(3) smaller
    	// on each side, and the figure bitmaps are rebuilt at this size.
    	WSq=XKv((byte)2)-XKv((byte)1);HSq=WSq;
    	WCi=WSq-P(3)-P(3);HCi=WCi;
    	LoadFigures();
    	
    	Moves=0;Score=0;
    	// Size 4 gives 5 colours of 3 cells each: 15 pieces and one empty cell fill the 16 cells.
    	// In general (Size+1)(Size-1)+1 = Size², so every colour gets exactly KolBlock pieces and
    	// exactly one cell stays empty.
    	KolBlock=Size-1;KolColors=Size+1;
    	boolean BBB=false;
    	byte[] KolByColor = new byte[10+1]; 
    	// Fill the field at random until it starts without ready blocks
    	while (BBB==false) {
    	  // Counts per value 1..KolColors+1. The array has room up to index 10, which is
    	  // KolColors+1 for 8x8.
    	  for (byte i=1;i<=10;i++) KolByColor[i]=0;
    	  for (byte i=1;i<=Size;i++) {
    		for (byte j=1;j<=Size;j++) {
    		  boolean B1=false; 
    		  while (B1==false) {
    		    // A random value from 1 to KolColors+1 is drawn again until its count has room:
    		    // KolBlock for a colour, 1 for the extra value. The capacities add up to exactly
    		    // Size² cells, so some value always has room and the loop ends.
    		    A[i][j]=(byte)(Math.random()*(KolColors+1)+1);  
    		    if ((KolByColor[A[i][j]]<KolBlock)) B1=true; else B1=false; 
    		    if (A[i][j] == KolColors+1) {
       		      if ((KolByColor[A[i][j]]<1)) B1=true; else B1=false; 
    		    }
     		  }
    		  KolByColor[A[i][j]]++;
    		}
    	  }
    	  for (byte i=1;i<=Size;i++) {
            for (byte j=1;j<=Size;j++) { 
              // The extra value becomes the single empty cell, 0.
              if (A[i][j]==KolColors+1) A[i][j]=0;
            }
          }      	 
    	  // A deal that already contains a finished block is thrown away and dealt again.
    	  A=Blocks(A);
    	  if (KolBlocks() == 0) BBB=true; else BBB=false;
    	}
    	Zv_Sound(S_Begins);
    	// With AcOpen 3 but no account game running, the L_AcMes5_ message is shown. Account games
    	// start in the New Game handler.
    	if (GAMES.AcOpen==3&&GAMES.AcGameOn==false) Toast.makeText(getApplicationContext(),GetStr("L_AcMes5_",W_L),Toast.LENGTH_LONG).show();
		// The "Admin-Dev" name sends no statistics. For other names the counters are cleared, slot
		// 1 is set and the counters are written to the server.
		if (NewName.equals("Admin-Dev")==false)   {
   		  GAMES.NullStat();
   		  GAMES.Stat[1]=1;
   		  GAMES.ServerWriteStat3(GAMES.Stat);
		}
    	if (Size<=6) c.drawBitmap(BMCaption,null,new Rect(aCaption,bCaption,cCaption,dCaption),paint);
    	c.drawBitmap(BMWTEarth,null,new Rect(aEarth,bEarth,cEarth,dEarth),paint);
    	c.drawBitmap(BMStat,null,new Rect(aStat,bStat,cStat,dStat),paint);
   	    c.drawBitmap(BMHelp,null,new Rect(aHelp,bHelp,cHelp,dHelp),paint);
   	    c.drawBitmap(BMKeyL,null,new Rect(aKeyL,bKeyL,cKeyL,dKeyL),paint);
   	     	    	 
   	    // ShowAcc draws on BMDraw, the same bitmap BMIn refers to when onDraw is the caller.
   	    BMIn = ShowAcc(BMDraw,GAMES.AcOpen);
    	
   	    BMIn=DrawMoves(BMIn);
      	BMIn=DrawScore(BMIn);
      
        BMIn=DrawButton(BMIn,xBtn1,yBtn1,xBtn1+KnopL,yBtn1+KnopH,SSNewGame,"","","red",0,true);
        BMIn=DrawButton(BMIn,xBtn2,yBtn2,xBtn2+KnopL,yBtn2+KnopH,SSChamp,"","","red",0,true);
        BMIn=DrawButton(BMIn,xBtn3,yBtn3,xBtn3+KnopL,yBtn3+KnopH,SSRules,"","","red",0,true);        
        BMIn=DrawButton(BMIn,xBtn4,yBtn4,xBtn4+KnopL,yBtn4+KnopH,SSOptions,"","","red",0,true);
        BMIn=DrawButton(BMIn,xBtn5,yBtn5,xBtn5+KnopL,yBtn5+KnopH,SSAbout,"","","red",0,true);
        BMIn=DrawButton(BMIn,xBtn6,yBtn6,xBtn6+KnopL,yBtn6+KnopH,SSExit,"","","red",0,true);
   
        BMIn=DrawPole(BMIn);
      
        return BMIn; 
       } //Init end    
      
      // Play frame with no flight: the same drawing as the deal frame, without dealing. The cell
      // sizes are set again.
      if (XX==1&&Move==false) { //Before Move
       WSq=XKv((byte)2)-XKv((byte)1);HSq=WSq;
       WCi=WSq-P(3)-P(3);HCi=WCi;
       
       if (Size<=6) c.drawBitmap(BMCaption,null,new Rect(aCaption,bCaption,cCaption,dCaption),paint);
       c.drawBitmap(BMWTEarth,null,new Rect(aEarth,bEarth,cEarth,dEarth),paint);
       c.drawBitmap(BMStat,null,new Rect(aStat,bStat,cStat,dStat),paint);
       c.drawBitmap(BMHelp,null,new Rect(aHelp,bHelp,cHelp,dHelp),paint);
   	   c.drawBitmap(BMKeyL,null,new Rect(aKeyL,bKeyL,cKeyL,dKeyL),paint);
   	     	    	 
   	   BMIn = ShowAcc(BMDraw,GAMES.AcOpen);
       
   	   BMIn=DrawMoves(BMIn);
      	 
       BMIn=DrawScore(BMIn);
      
       BMIn=DrawButton(BMIn,xBtn1,yBtn1,xBtn1+KnopL,yBtn1+KnopH,SSNewGame,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn2,yBtn2,xBtn2+KnopL,yBtn2+KnopH,SSChamp,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn3,yBtn3,xBtn3+KnopL,yBtn3+KnopH,SSRules,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn4,yBtn4,xBtn4+KnopL,yBtn4+KnopH,SSOptions,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn5,yBtn5,xBtn5+KnopL,yBtn5+KnopH,SSAbout,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn6,yBtn6,xBtn6+KnopL,yBtn6+KnopH,SSExit,"","","red",0,true);      
           
       BMIn=DrawPole(BMIn);
       
       return BMIn;
      }//Before Move
      
      // Flight frame. The board is drawn with both the source and the target cell empty: the
      // source was cleared on the tap, and the target is filled only when the piece lands.
      if (XX==1&&Move==true) { //Move
       if (Size<=6) c.drawBitmap(BMCaption,null,new Rect(aCaption,bCaption,cCaption,dCaption),paint);
       c.drawBitmap(BMWTEarth,null,new Rect(aEarth,bEarth,cEarth,dEarth),paint);
       c.drawBitmap(BMStat,null,new Rect(aStat,bStat,cStat,dStat),paint);
       c.drawBitmap(BMHelp,null,new Rect(aHelp,bHelp,cHelp,dHelp),paint);
   	   c.drawBitmap(BMKeyL,null,new Rect(aKeyL,bKeyL,cKeyL,dKeyL),paint);
   	     	    	 
   	   BMIn = ShowAcc(BMDraw,GAMES.AcOpen);
       
   	   BMIn=DrawMoves(BMIn);
      	 
       BMIn=DrawScore(BMIn);
       
       BMIn=DrawButton(BMIn,xBtn1,yBtn1,xBtn1+KnopL,yBtn1+KnopH,SSNewGame,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn2,yBtn2,xBtn2+KnopL,yBtn2+KnopH,SSChamp,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn3,yBtn3,xBtn3+KnopL,yBtn3+KnopH,SSRules,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn4,yBtn4,xBtn4+KnopL,yBtn4+KnopH,SSOptions,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn5,yBtn5,xBtn5+KnopL,yBtn5+KnopH,SSAbout,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn6,yBtn6,xBtn6+KnopL,yBtn6+KnopH,SSExit,"","","red",0,true);
      
       BMIn=DrawPole(BMIn); 
               
       BMIn=DrawFigure(BMIn,x_FlyCard,y_FlyCard,n_Fly);
   
       // Step the flying block along the longer axis, the other coordinate follows the line
       for (byte i=1;i<=(O_Speed-1)*10+1;i++) {
    	 // A move goes to a neighbouring cell, so exactly one of the two distances is nonzero, and
    	 // the branch taken divides by that one. The four conditions never hold together. The
    	 // break stops on the exact target, and at speed 8 the 71 steps fit the byte counter.
    	 if (Math.abs(x_FlyTo-x_FlyFrom)>=Math.abs(y_FlyTo-y_FlyFrom)&&(x_FlyTo>=x_FlyFrom)) {
           x_FlyCard++;
           y_FlyCard=y_FlyFrom+(y_FlyTo-y_FlyFrom)*(x_FlyCard-x_FlyFrom)/(x_FlyTo-x_FlyFrom);          
    	 }
      
    	 if (Math.abs(x_FlyTo-x_FlyFrom)>=Math.abs(y_FlyTo-y_FlyFrom)&&(x_FlyTo<x_FlyFrom)) {
           x_FlyCard--;
           y_FlyCard=y_FlyFrom+(y_FlyTo-y_FlyFrom)*(x_FlyCard-x_FlyFrom)/(x_FlyTo-x_FlyFrom);          
    	 } 
     
         if ((Math.abs(x_FlyTo-x_FlyFrom)<Math.abs(y_FlyTo-y_FlyFrom))&&(y_FlyTo>=y_FlyFrom)) {
           y_FlyCard++;
           x_FlyCard=x_FlyFrom+(x_FlyTo-x_FlyFrom)*(y_FlyCard-y_FlyFrom)/(y_FlyTo-y_FlyFrom);          
  		 }
     
         if (Math.abs(x_FlyTo-x_FlyFrom)<Math.abs(y_FlyTo-y_FlyFrom)&&(y_FlyTo<y_FlyFrom)) {
           y_FlyCard--;
           x_FlyCard=x_FlyFrom+(x_FlyTo-x_FlyFrom)*(y_FlyCard-y_FlyFrom)/(y_FlyTo-y_FlyFrom);          
     	 }
     
         if (x_FlyCard==x_FlyTo&&y_FlyCard==y_FlyTo) break;
     
       }
     
       // Not there yet: sleep 3 ms and request another frame. The frame returned shows the piece
       // at its current position.
       if (!(x_FlyCard==x_FlyTo&&y_FlyCard==y_FlyTo)) {
         try {
          Thread.sleep(3);
         } catch (InterruptedException e) { }
         invalidate();
         return BMIn;
       }
      
       // Landing: the piece is placed, blocks are recomputed, the win or block sound plays and the
       // score is updated. WasBlocks, counted before placing, shows whether this move finished a
       // new block.
       if (x_FlyCard==x_FlyTo&&y_FlyCard==y_FlyTo) {
         Move=false;
         if (XX==1) {
          int  WasBlocks=KolBlocks();
          A[INew][JNew]=n_Fly;
          A=Blocks(A);
          BMIn=DrawPole(BMIn);
          if (KolBlocks()==KolColors) Zv_Sound(S_Win);
          if (KolBlocks()!=KolColors&&KolBlocks()>WasBlocks) Zv_Sound(S_Block);
          // Score is recomputed after every move, so it drops by one per move and rises by 200 per
          // block.
          Score=MakeScore(Size,Moves,KolBlocks());
          Res=Score;
          if (Slow==false) {
            BMIn=DrawMoves(BMIn);
            BMIn=DrawScore(BMIn);
          }
         
          // Win. WTAccount records whether the result came from an account game; the ranking post
          // at XX 14 uses it for the bonus.
          if (KolBlocks()==KolColors) {
        	 GAMES.WTAccount=false;
        	 if (GAMES.AcGameOn==true) {
        		int RES=Score;
         	    GAMES.WTAccount=true;
  			    CB0.UsersReadGameCB(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);		       
				boolean Bo=false;
				if (CB0.WTGood==true)     {
  			      // The old best for the current field size, and the old Best that RES raises for
  			      // every size, are kept so they can be restored if saving to the server fails;
  			      // Size 8 has no field of its own and falls back to Best.
  			      int SaveB=CB0.AcGame.Best;
  			      int SaveBest=CB0.AcGame.Best;
  			      if (Size==4) SaveB=CB0.AcGame.Best;
   				  if (Size==5) SaveB=CB0.AcGame.Best5;
   				  if (Size==6) SaveB=CB0.AcGame.Best6;
   				  if (Size==7) SaveB=CB0.AcGame.Best7;
  			 	 
  			      // The rating goes through GAMES.AcRatingUp with the result. Its old value is
  			      // kept in SaveR for the rollback.
  			      double SaveR=CB0.AcGame.Rating;
  			      CB0.AcGame.Rating=GAMES.AcRatingUp(CB0.AcGame.Rating,CB0.AcGame.Kon,RES,0,1.0);

  			      // Best is raised by RES for every size, and also by Score on 4x4. Best5 to Best7
  			      // only change for their own size.
  			      if (RES>CB0.AcGame.Best) CB0.AcGame.Best=RES;
  			      if (Size==4&&Score>CB0.AcGame.Best) CB0.AcGame.Best=Score;
  			      if (Size==5&&Score>CB0.AcGame.Best5) CB0.AcGame.Best5=Score;
  			      if (Size==6&&Score>CB0.AcGame.Best6) CB0.AcGame.Best6=Score;
  			      if (Size==7&&Score>CB0.AcGame.Best7) CB0.AcGame.Best7=Score;
			      
  			      // Bo takes the save result. A failed read leaves it false as well.
  			      CB0.UsersSaveGameCB(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID,CB0.AcGame);
				  Bo=CB0.WTGood; 
				 
				  // Saving failed: restore the previous best and rating
				  if (Bo==false) {
				    CB0.AcGame.Best=SaveBest;
				    if (Size==4) CB0.AcGame.Best=SaveB;
				    if (Size==5) CB0.AcGame.Best5=SaveB;
				    if (Size==6) CB0.AcGame.Best6=SaveB;
				    if (Size==7) CB0.AcGame.Best7=SaveB;
			 	    CB0.AcGame.Rating=SaveR;
			      }
				}
				// Any failure, in the read or in the save, ends the account session: a message is
				// shown and AcOpen falls back to 1.
				if (Bo==false) {
				  Toast.makeText(getApplicationContext(),GetStr("L_AcMes1_",W_L),Toast.LENGTH_LONG).show();
				  GAMES.AcOpen=1;
				}
				// The account game ends with the win either way.
				GAMES.AcGameOn=false;
        	 }
		   }			  
         
          // After a win the content switches to the main layout with Mode 4, and the game view is
          // left. In the slow version a move that does not win asks for one more frame.
          if (KolBlocks()==KolColors) {
            setContentView(R.layout.main); Mode=4;
          } else {
        	if (Slow==true) invalidate(); 
          }
          return BMIn;
         }
       }
      }// Move end
            
     // Local top three for the current size: place, name and score on three rows, with the name
     // column 40 units right of the place.
     if (XX==2) {//Champ
       if (Slow==false) {
    	 c.drawBitmap(BMSvitok,null,new Rect(P(20),P(10),Wi-P(20),Hi-P(10)),paint);
       }
    	 
       // The table is indented by 15 percent of the width inside the 20-unit margins.
       int LL=(int)(P(20)+0.15*(Wi-P(40)));
    	
	   BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(50),Color.YELLOW,0,Wi,PV(120),(byte)4);

       BMIn = GAMES.MyWrite3D(BMIn,"1.",P(40),Color.RED,LL+P(20),Wi-LL-P(20),PV(190),(byte)5);
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][1][1],P(40),Color.RED,LL+P(60),Wi-LL-P(20),PV(190),(byte)5);         
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][1][2],P(40),Color.RED,0,Wi-LL-P(20),PV(190),(byte)6);         
       BMIn = GAMES.MyWrite3D(BMIn,"2.",P(40),Color.RED,LL+P(20),Wi-LL-P(20),PV(270),(byte)5);
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][2][1],P(40),Color.RED,LL+P(60),Wi-LL-P(20),PV(270),(byte)5);         
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][2][2],P(40),Color.RED,0,Wi-LL-P(20),PV(270),(byte)6);         
       BMIn = GAMES.MyWrite3D(BMIn,"3.",P(40),Color.RED,LL+P(20),Wi-LL-P(20),PV(350),(byte)5);
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][3][1],P(40),Color.RED,LL+P(60),Wi-LL-P(20),PV(350),(byte)5);         
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][3][2],P(40),Color.RED,0,Wi-LL-P(20),PV(350),(byte)6);         

     }//Champ end
     
     // Options screen: three arrows (size, language, sound) with their current values. The touch
     // handler changes the values; this branch only shows them.
     if (XX==4) {//Options
       if (Slow==false) {
    	 c.drawBitmap(BMSvitok,null,new Rect(P(20),P(10),Wi-P(20),Hi-P(10)),paint);
       }
    	
	     BMIn = GAMES.MyWrite3D(BMIn,SSOptions,P(50),Color.YELLOW,0,Wi,PV(120),(byte)4);
	     
         c.drawBitmap(BMNext,null,new Rect(aNext1,bNext1,cNext1,dNext1),paint);
         c.drawBitmap(BMNext,null,new Rect(aNext2,bNext2,cNext2,dNext2),paint);
         c.drawBitmap(BMNext,null,new Rect(aNext3,bNext3,cNext3,dNext3),paint);
         
         String SS=getString(getResources().getIdentifier("L_Pole_"+W_L,"string",getPackageName()))+":";
         BMIn = GAMES.MyWrite3D(BMIn,SS,P(30),Color.RED,P(250),0,bNext1+P(22),(byte)5);
    
         if (Size==4) BMIn = GAMES.MyWrite3D(BMIn,"4x4",P(30),BlueCyan,P(250),0,bNext1+P(48),(byte)5);
         if (Size==5) BMIn = GAMES.MyWrite3D(BMIn,"5x5",P(30),BlueCyan,P(250),0,bNext1+P(48),(byte)5);
         if (Size==6) BMIn = GAMES.MyWrite3D(BMIn,"6x6",P(30),BlueCyan,P(250),0,bNext1+P(48),(byte)5);
         if (Size==7) BMIn = GAMES.MyWrite3D(BMIn,"7x7",P(30),BlueCyan,P(250),0,bNext1+P(48),(byte)5);
         if (Size==8) BMIn = GAMES.MyWrite3D(BMIn,"8x8",P(30),BlueCyan,P(250),0,bNext1+P(48),(byte)5);
           
         SS=getString(getResources().getIdentifier("L_Lang_"+W_L,"string",getPackageName()))+":";
         BMIn = GAMES.MyWrite3D(BMIn,SS,P(30),Color.RED,P(250),0,bNext2+P(22),(byte)5);
    
         if (W_L==0) SS=getString(getResources().getIdentifier("L_Eng_"+W_L,"string",getPackageName()));
         if (W_L==1) SS=getString(getResources().getIdentifier("L_Rus_"+W_L,"string",getPackageName()));
         BMIn = GAMES.MyWrite3D(BMIn,SS,P(30),BlueCyan,P(250),0,bNext2+P(48),(byte)5);
         
         if (Slow==false&&W_L==0) {
           c.drawBitmap(BMFlagE,null,new Rect(P(440),PV(150),P(440)+P(210),PV(150)+P(160)),paint);
         }

         if (Slow==false&&W_L==1) {
           c.drawBitmap(BMFlagR,null,new Rect(P(440),PV(150),P(440)+P(210),PV(150)+P(160)),paint);
         }
         
         SS=getString(getResources().getIdentifier("L_Sound_"+W_L,"string",getPackageName()))+":";
         BMIn = GAMES.MyWrite3D(BMIn,SS,P(30),Color.RED,P(250),0,bNext3+P(22),(byte)5);
    
         if (O_SoundW==true) SS=getString(getResources().getIdentifier("L_Yes_"+W_L,"string",getPackageName()));
         if (O_SoundW==false) SS=getString(getResources().getIdentifier("L_No_"+W_L,"string",getPackageName()));
                
         BMIn = GAMES.MyWrite3D(BMIn,SS,P(30),BlueCyan,P(250),0,bNext3+P(48),(byte)5);
       
     }//Options end
     
     // About screen: version (marked Demo in demo mode), date, credit line, one of two links
     // chosen by N_Link, icons, the Thanks button, and the app's memory class.
     if (XX==5) {//About beg
          	 
      String LinkA=L_Link12;
      if (N_Link==2) LinkA=L_Link22;
      
      String VG=Version_G;
      if (GAMES.Demo==true) VG=Version_G+" Demo";

      if (Slow==false) {
    	c.drawBitmap(BMSvitok,null,new Rect(P(20),P(10),Wi-P(20),Hi-P(10)),paint);
      }
         	 
      c.drawBitmap(BMCaption,null,new Rect(P(200),PV(80),Wi-P(200),PV(80)+P(60)),paint);
         	 
      BMIn = GAMES.MyWrite3D(BMIn,VG,P(30),Color.RED,0,Wi,PV(180),(byte)4);
         	 
      BMIn = GAMES.MyWrite3D(BMIn,L_Date[W_L],P(30),BlueCyan,0,Wi,PV(220),(byte)4);
         	 
      BMIn = GAMES.MyWrite3D(BMIn,L_Me[W_L],P(30),Color.RED,0,Wi,PV(260),(byte)4);
         	 
      BMIn = GAMES.MyWriteUL(BMIn,LinkA,P(12),BlueCyan,0,Wi,bAbLink1,(byte)4);
         	 
      c.drawBitmap(BMFirma,null,new Rect(P(180),PV(290),P(180)+P(64),PV(290)+P(64)),paint);
         	 
      c.drawBitmap(BMIcon,null,new Rect(Wi-P(180)-P(64),PV(290),Wi-P(180),PV(290)+P(64)),paint);

      if (Slow==false)  c.drawBitmap(BMDima,null,new Rect(P(170),PV(160),P(170)+P(85),PV(160)+P(105)),paint);
      
      if (Slow==false) c.drawBitmap(BMOlga,null,new Rect(Wi-P(170)-P(85),PV(160),Wi-P(170),PV(160)+P(105)),paint);
   
      BMIn = DrawButton(BMIn,aBtnTh,bBtnTh,cBtnTh,dBtnTh,GetStr("L_Thank_",W_L),"","","red",0,true);
      
      // getMemoryClass gives the per-app heap limit in megabytes.
      ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
      int memoryClass = manager.getMemoryClass();
      BMIn = GAMES.MyWrite(BMIn,memoryClass+" Mb",P(12),Color.RED,0,Wi,PV(350),(byte)4);
     
     }//About end
     
     // Help text: a title and fourteen lines, L_Help01_ to L_Help14_, 25 units apart. In the
     // second language the second line uses a font 2 units smaller.
     if (XX==12) {//Help beg
        byte HS=16,HT=16;
        if (W_L==1) HS-=2; 
        int aH=80;
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help00_",W_L),P(28),Color.RED,0,Wi,PV(40),(byte)4);     
        
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help01_",W_L),P(HT),Color.YELLOW,0,Wi,PV(aH),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help02_",W_L),P(HS),Color.YELLOW,0,Wi,PV(105),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help03_",W_L),P(HT),Color.YELLOW,0,Wi,PV(130),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help04_",W_L),P(HT),Color.YELLOW,0,Wi,PV(155),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help05_",W_L),P(HT),Color.YELLOW,0,Wi,PV(180),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help06_",W_L),P(HT),Color.YELLOW,0,Wi,PV(205),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help07_",W_L),P(HT),Color.YELLOW,0,Wi,PV(230),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help08_",W_L),P(HT),Color.YELLOW,0,Wi,PV(255),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help09_",W_L),P(HT),Color.YELLOW,0,Wi,PV(280),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help10_",W_L),P(HT),Color.YELLOW,0,Wi,PV(305),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help11_",W_L),P(HT),Color.YELLOW,0,Wi,PV(330),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help12_",W_L),P(HT),Color.YELLOW,0,Wi,PV(355),(byte)4);
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help13_",W_L),P(HT),Color.YELLOW,0,Wi,PV(380),(byte)4);        
        BMIn = GAMES.MyWrite3D(BMIn,GetStr("L_Help14_",W_L),P(HT),Color.YELLOW,0,Wi,PV(405),(byte)4);        
    	
     }//Help end
    
     // Local result after a win. Place 1 shows trophies and the "best" text, places 2 and 3 the
     // "good" text, and no place the "sorry" text; each shows the score Res, and the place when
     // there is one.
     if (XX==13 ) { //ResultP
        
       if (Slow==false) {
         c.drawBitmap(BMSvitok,null,new Rect(aSvitok,bSvitok,cSvitok,dSvitok),paint);
       }
       
       if (NewMesto!=0) {
         int LL=(int)(aSvitok+0.15*(cSvitok-aSvitok));
    	 c.drawBitmap(BMWin,null,new Rect(P(20)+LL,P(200),P(20)+LL+P(150),P(200)+P(150)),paint);
    	 c.drawBitmap(BMWin,null,new Rect(Wi-LL-P(20)-P(150),P(200),Wi-LL-P(20),P(200)+P(150)),paint);       
       }
       
       if (NewMesto==1) {//New Result Best
         SSChamp=getString(getResources().getIdentifier("L_Congr_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(100),(byte)4);
         SSChamp=getString(getResources().getIdentifier("L_YouBest_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(24),BlueCyan,aSvitok,cSvitok,bSvitok+PV(140),(byte)4);
         SSChamp=getString(getResources().getIdentifier("L_Resul_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(190),(byte)4);
         BMIn = GAMES.MyWrite3D(BMIn,Res+"",P(24),BlueCyan,aSvitok,cSvitok,bSvitok+PV(230),(byte)4);
         SSChamp=getString(getResources().getIdentifier("L_Mesto_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(280),(byte)4);
         BMIn = GAMES.MyWrite3D(BMIn,NewMesto+"",P(24),BlueCyan,aSvitok,cSvitok,bSvitok+PV(320),(byte)4);    
       }//New Result end Best
       
       if (NewMesto>=2) {
         SSChamp=getString(getResources().getIdentifier("L_Congr_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(100),(byte)4);
         SSChamp=getString(getResources().getIdentifier("L_YouGood_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(24),BlueCyan,aSvitok,cSvitok,bSvitok+PV(140),(byte)4);
         SSChamp=getString(getResources().getIdentifier("L_Resul_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(190),(byte)4);
         BMIn = GAMES.MyWrite3D(BMIn,Res+"",P(24),BlueCyan,aSvitok,cSvitok,bSvitok+PV(230),(byte)4);
         SSChamp=getString(getResources().getIdentifier("L_Mesto_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(280),(byte)4);
         BMIn = GAMES.MyWrite3D(BMIn,NewMesto+"",P(24),BlueCyan,aSvitok,cSvitok,bSvitok+PV(320),(byte)4);    

       }//New Result end
       
       if (NewMesto==0) {
       
       SSChamp=getString(getResources().getIdentifier("L_Sorry_"+W_L,"string",getPackageName()));
	   BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(130),(byte)1);
       SSChamp=getString(getResources().getIdentifier("L_YouBad_"+W_L,"string",getPackageName()));
	   BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(24),BlueCyan,aSvitok,cSvitok,bSvitok+PV(170),(byte)1);
       SSChamp=getString(getResources().getIdentifier("L_Resul_"+W_L,"string",getPackageName()));
	   BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(220),(byte)1);         
       BMIn = GAMES.MyWrite3D(BMIn,Res+"",P(24),BlueCyan,aSvitok,cSvitok,bSvitok+PV(260),(byte)1);         
      
       }//New Result end
       
     } //ResultP end
     
     // World ranking post over three frames. With WTState 1 the frame draws a clock and moves to
     // 2. The next frame posts the result and sets 0, because the WTState 2 test comes first in
     // the code. From then on the place is shown, so the post always happens on the frame after
     // the clock.
     if (XX==14) {//WT Ranking beg
       
       if (Slow==false) {
  	   c.drawBitmap(BMSvitok,null,new Rect(aSvitok,bSvitok,cSvitok,dSvitok),paint);
       }
 
       c.drawBitmap(BMWin,null,new Rect(P(150),P(200),P(150)+P(150),P(200)+P(150)),paint);
       c.drawBitmap(BMWin,null,new Rect(Wi-P(150)-P(150),P(200),Wi-P(150),P(200)+P(150)),paint);

       c.drawBitmap(BMWTEarth,null,new Rect(aWTSv+P(100),bWTSv+P(50),aWTSv+P(100)+P(45),bWTSv+P(50)+P(45)),paint);
        
       BMIn = GAMES.MyWrite(BMIn,NewName   ,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(100),(byte)4);
       BMIn = GAMES.MyWrite(BMIn,NewCountry,P(30),BlueCyan,aSvitok,cSvitok,bSvitok+PV(135),(byte)4);
       BMIn = GAMES.MyWrite(BMIn,NewCity   ,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(170),(byte)4);
       if (NewSex.equals("M")==true) {
         c.drawBitmap(BMWTMan,null,new Rect(Wi/2-P(15),bSvitok+PV(187),Wi/2+P(15),bSvitok+PV(187)+P(30)),paint);
       }
       if (NewSex.equals("W")==true) {
         c.drawBitmap(BMWTWoman,null,new Rect(Wi/2-P(15),bSvitok+PV(187),Wi/2+P(15),bSvitok+PV(187)+P(30)),paint);
       }
       BMIn = GAMES.MyWrite(BMIn,"$: "+Res  ,P(30),BlueCyan,aSvitok,cSvitok,bSvitok+PV(250),(byte)4);
      
       if (GAMES.WTState==2) {//WR input res2      		   
  	    // GAMES.X_G selects the size's table before the post. NOCONNECT0 takes the place of the
  	    // answer when the post fails.
  	    GAMES.X_G=SetNG();
  	    GAMES.WTPlaceX = GAMES.ServerWriteRes(NewName,NewCountry,NewCity,NewSex,Res,"#","#");
  		if (GAMES.WTGood == false) GAMES.WTPlaceX = NOCONNECT0;
  		GAMES.WTState = 0;
  	   }// WR input res2
       
       if (GAMES.WTState==1) {//Posting
         c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),bSvitok+PV(290),Wi/2+P(15),bSvitok+PV(290)+P(30)),paint);
    	 GAMES.WTState=2;
       } 
       
       if (GAMES.WTPlaceX.equals("-1")==false&&GAMES.WTState!=2) {//WR read Place
         String SS=getString(getResources().getIdentifier("L_Place_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite(BMIn,SS,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(285),(byte)4);
       	 BMIn = GAMES.MyWrite(BMIn,GAMES.WTPlaceX+"",P(30),BlueCyan,aSvitok,cSvitok,bSvitok+PV(320),(byte)4);
       	 // Place stays 0 unless the post succeeded, since only then is WTPlaceX converted to a
       	 // number.
       	 int Place=0;  
      	 if (GAMES.WTGood == true) Place=Integer.parseInt(GAMES.WTPlaceX);     	 
      	 boolean z=!GAMES.Demo;
      	 // Places 1..10 earn a bonus for an account game
      	 if (Place<=10&GAMES.WTAccount&z&Place>=1) {
      	   // Bonus1 for first place and Bonus2 for places 2 to 10 are added to the account's DiDs.
      	   // When the save succeeds the balance R04 is read again from GAMES.ResultPOST.
      	   int GameOverDiDs= 0; 
      	   if (Place==1) GameOverDiDs=CB0.Bonus1;
      	   if (Place<=10&Place>=2) GameOverDiDs=CB0.Bonus2;

      	   GAMES.UsersSaveDiDs(GameOverDiDs);
      	   Toast toast = Toast.makeText(getApplicationContext(),GetStr("L_AcDiDsWin_",W_L)+" "+GameOverDiDs+" DiDs!!!",Toast.LENGTH_LONG);
      	   if (GAMES.WTGood) {
        	 toast.show();
        	 GAMES.UsersReadDiDs();
        	 if (GAMES.WTGood) GAMES.AcUser.R04=Integer.parseInt(GAMES.ResultPOST);
      	   }
      	     
      	   if (Place<=10&Place>=1) Zv_Sound(S_Win); 
      	 }
      	 // Clearing WTGood leaves Place at 0 on every later redraw of this screen, so the bonus
      	 // and the sound come only once per post.
      	 GAMES.WTGood = false;
       } //WR read Place

      // Second frame: requests the frame that performs the post.
      if (GAMES.WTState==2) invalidate(); 
     } //Ranking end
     
     return BMIn; 
    } //DrawGame
   


		// Draws the account screen: N == 22 game info, N == 23 top 10, N == 24 DiDs.
		public Bitmap DrawAccount(Bitmap BMIn, int N) {
			// Draws the background, title, arrows and Ok bar shared by every page, then the page
			// body. Pages 22 and 23 read from the server on every draw.
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);

			int[] W = new int[10];

			Bitmap BG0 = BitmapFactory.decodeResource(getResources(),
					R.drawable.bga);
			c.drawBitmap(BG0, null, new Rect(0, 0, Wi, Hi), paint);
			BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcClub1_", W_L),
					P(30), Color.YELLOW, 0, Wi, P(30), (byte) 4);
			if (N >= 22) {
				Bitmap ArL = BitmapFactory.decodeResource(getResources(),
						R.drawable.accl);
				c.drawBitmap(ArL, null, new Rect(aBtnPr, bBtnPr, cBtnPr,
						dBtnPr), paint);

			}

			if (N <= 23) {
				Bitmap ArL = BitmapFactory.decodeResource(getResources(),
						R.drawable.accr);
				c.drawBitmap(ArL, null, new Rect(aBtnNe, bBtnNe, cBtnNe,
						dBtnNe), paint);

			}

			// The arrows decide paging: every page gets the left arrow (on page 22 it leads back to
			// the account form) and pages 22 and 23 the right one, so the pages run 22 to 24.
			if (N == 22) {
				// Page 22 is a two-column table of nine rows, H high, starting at T. Labels sit in
				// the left column and values, right-aligned, in the right one; rows are shaded
				// with alternating gradients.
				W[0] = P(10);
				W[1] = Wi / 2;
				W[2] = Wi - P(10);
				int T = P(70);
				int H = P(33);
				int F = P(22);
				int O = P(20);
				Boolean Good1 = false;
				Boolean InfoGGood1 = false;
				Boolean InfoGGood2 = false;
				String Place = "-";
				// Two reads: the account game, then the place for its rating. InfoGGood2 is true
				// only when both succeed.
				CB0.UsersReadGameCB(GAMES.AcUser.Nick, GAMES.AcUser.Pw,
						GAMES.AcGameID);

				if (CB0.WTGood == true)
					InfoGGood1 = true;

				if (InfoGGood1 == true) {
					Place = GAMES.UsersReadPlace(CB0.AcGame.Rating, GAMES.AcGameID);
					if (GAMES.WTGood == true) {
						CB0.AcGame.Place = Integer.parseInt(Place);
						InfoGGood2 = true;

					}

				}

				BMIn = GAMES.MyWrite3D(BMIn,
						GetStr("L_AcInfoG_", W_L), P(24), Color.YELLOW,
						0, Wi, P(55), (byte) 4);

				for (int i = 0; i <= 8; i++) {
					if (i % 2 == 1)
						GAMES.Gradient(BMIn, 255, 100, 100, 255, 255, 255,
								W[0], T + i * H, W[2], T + (i + 1) * H);
					if (i % 2 == 0)
						GAMES.Gradient(BMIn, 255, 255, 100, 255, 255, 255,
								W[0], T + i * H, W[2], T + (i + 1) * H);
					paint.setColor(Color.argb(255, 128, 0, 0));
					paint.setStyle(Paint.Style.STROKE);
					for (int j = 0; j <= 1; j++)
						c.drawRect(W[j], i * H + T, W[j + 1] + 1, (i + 1) * H
								+ T + 1, paint);

					
					paint.setStyle(Paint.Style.FILL);
					if (i == 0)
						BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcGame_", W_L)
								+ ":", P(22), Color.RED, W[0] + O, W[1], i
								* H + T + F, (byte) 5);
					if (i == 0)
						BMIn = GAMES.MyWrite3D(BMIn, L_Game[W_L], P(22),
								Color.RED, W[1], W[2] - O, i * H + T + F,
								(byte) 6);

					if (i == 1)
						BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcPlayer_", W_L)
								+ ":", P(22), Color.RED, W[0] + O, W[1], i
								* H + T + F, (byte) 5);

					if (i == 2)
						BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcRating_", W_L)
								+ ":", P(22), Color.RED, W[0] + O, W[1], i
								* H + T + F, (byte) 5);

					if (i == 3)
						BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcPlace_", W_L)
								+ ":", P(22), Color.RED, W[0] + O, W[1], i
								* H + T + F, (byte) 5);

					if (i == 4)
						BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcKons_", W_L)
								+ ":", P(22), Color.RED, W[0] + O, W[1], i
								* H + T + F, (byte) 5);

					if (i == 5)
						BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcBest_", W_L)
								+ " (4x4):", P(22), Color.RED, W[0] + O,
								W[1], i * H + T + F, (byte) 5);
					if (i == 6)
						BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcBest_", W_L)
								+ " (5x5):", P(22), Color.RED, W[0] + O,
								W[1], i * H + T + F, (byte) 5);
					if (i == 7)
						BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcBest_", W_L)
								+ " (6x6):", P(22), Color.RED, W[0] + O,
								W[1], i * H + T + F, (byte) 5);
					if (i == 8)
						BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcBest_", W_L)
								+ " (7x7):", P(22), Color.RED, W[0] + O,
								W[1], i * H + T + F, (byte) 5);

					// Values appear only for an open account with a non-empty nick and a
					// successful game read.
					Good1 = !GAMES.AcUser.Nick.equals("");
					Good1 = InfoGGood1 & Good1;
					if ((GAMES.AcOpen >= 2) & Good1) {
						if (i == 1)
							BMIn = GAMES.MyWrite3D(BMIn, GAMES.AcUser.Nick, P(22),
									Color.RED, W[1], W[2] - O, i * H + T + F,
									(byte) 6);
						if (i == 2)
							BMIn = GAMES.MyWrite3D(BMIn,
									GAMES.PlusZero2(CB0.AcGame.Rating), P(22),
									Color.RED, W[1], W[2] - O, i * H + T + F,
									(byte) 6);

						if (i == 3)
							BMIn = GAMES.MyWrite3D(
									BMIn,
									Place,
									P(22), Color.RED, W[1], W[2] - O, i * H
											+ T + +F, (byte) 6);
						if (i == 4)
							BMIn = GAMES.MyWrite3D(BMIn, CB0.AcGame.Kon + "",
									P(22), Color.RED, W[1], W[2] - O, i * H
											+ T + F, (byte) 6);
						if (i == 5)
							BMIn = GAMES.MyWrite3D(BMIn, CB0.AcGame.Best + "",
									P(22), Color.RED, W[1], W[2] - O, i * H
											+ T + F, (byte) 6);
						if (i == 6)
							BMIn = GAMES.MyWrite3D(BMIn, CB0.AcGame.Best5 + "",
									P(22), Color.RED, W[1], W[2] - O, i * H
											+ T + F, (byte) 6);
						if (i == 7)
							BMIn = GAMES.MyWrite3D(BMIn, CB0.AcGame.Best6 + "",
									P(22), Color.RED, W[1], W[2] - O, i * H
											+ T + F, (byte) 6);
						if (i == 8)
							BMIn = GAMES.MyWrite3D(BMIn, CB0.AcGame.Best7 + "",
									P(22), Color.RED, W[1], W[2] - O, i * H
											+ T + F, (byte) 6);
					}
					// When the place read failed, every value row also gets the no-connection
					// text.
					if (((i > 0) & (InfoGGood2 == false)))
						BMIn = GAMES.MyWrite3D(BMIn, NOCONNECT0, P(22),
								Color.RED, W[1], W[2] - O, i * H + T + F,
								(byte) 6);

				}

			}

			// Page 23: six columns (number, nick, country, sex, city, rating) with their borders
			// in W, a header row, and ten rows from GAMES.AcTop10. Entries with an empty nick are
			// skipped.
			if (N == 23) {
				W[0] = P(10);
				W[1] = P(50);
				W[2] = P(220);
				W[3] = P(400);
				W[4] = P(440);
				W[5] = P(620);
				W[6] = Wi - P(10);
				int T = P(70);
				int H = P(28);
				int F = P(20);
				int O = P(8);
				GAMES.UsersReadTop10(GAMES.AcGameID);
				Boolean InfoGGood1 = false;
				if (GAMES.WTGood == true)
					InfoGGood1 = true;
				BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcTop10R_", W_L),
						P(24), Color.YELLOW, 0, Wi, P(55), (byte) 4);

				for (int i = 0; i <= 10; i++) {
					if (i == 0)
						GAMES.Gradient(BMIn, 255, 100, 100, 255, 255, 255,
								W[0], T + i * H, W[6], T + (i + 1) * H);
					if ((i > 0) & (i % 2 == 1))
						GAMES.Gradient(BMIn, 100, 255, 100, 255, 255, 255,
								W[0], T + i * H, W[6], T + (i + 1) * H);
					if ((i > 0) & (i % 2 == 0))
						GAMES.Gradient(BMIn, 255, 255, 100, 255, 255, 255,
								W[0], T + i * H, W[6], T + (i + 1) * H);

					paint.setColor(Color.argb(255, 128, 0, 0));
					paint.setStyle(Paint.Style.STROKE);

					for (int j = 0; j <= 5; j++)
						c.drawRect(W[j], i * H + T, W[j + 1] + 1, (i + 1) * H
								+ T + 1, paint);

					paint.setStyle(Paint.Style.FILL);
					if (i == 0) {
						BMIn = GAMES.MyWrite(BMIn, "№", P(20),
								Color.argb(255, 128, 0, 0), W[0], W[1], i * H
										+ T + F, (byte) 4);
						BMIn = GAMES.MyWrite(BMIn, GetStr("L_Ac1Nick_", W_L),
								P(20), Color.argb(255, 128, 0, 0), W[1],
								W[2], i * H + T + F, (byte) 4);
						BMIn = GAMES.MyWrite(BMIn, "C", P(20),
								Color.argb(255, 128, 0, 0), W[2], W[3], i * H
										+ T + F, (byte) 4);
						BMIn = GAMES.MyWrite(BMIn, GetStr("L_Ac1Sex_", W_L),
								P(20), Color.argb(255, 128, 0, 0), W[3],
								W[4], i * H + T + F, (byte) 4);
						BMIn = GAMES.MyWrite(BMIn,
								GetStr("L_Ac1City_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[4], W[5], i * H
										+ T + F, (byte) 4);
						BMIn = GAMES.MyWrite(BMIn,
								GetStr("L_AcRating_", W_L), P(20),
								Color.argb(255, 128, 0, 0), W[5], W[6], i * H
										+ T + F, (byte) 4);

					}

					if ((i >= 1) && !GAMES.AcTop10[i].Nick.equals("") & InfoGGood1) {
						BMIn = GAMES.MyWrite(BMIn, i + ".", P(20),
								Color.RED, W[0], W[1], i * H + T + F, (byte) 4);
						BMIn = GAMES.MyWrite(BMIn, GAMES.AcTop10[i].Nick,
								P(20), Color.RED, W[1] + O, W[2], i * H + T
										+ F, (byte) 5);
						BMIn = GAMES.MyWrite(BMIn, GAMES.AcTop10[i].Country,
								P(20), Color.RED, W[2] + O, W[3], i * H + T
										+ F, (byte) 5);
						BMIn = GAMES.MyWrite(BMIn, GAMES.AcTop10[i].Sex,
								P(20), Color.RED, W[3], W[4], i * H + T
										+ F, (byte) 4);
						BMIn = GAMES.MyWrite(BMIn, GAMES.AcTop10[i].City,
								P(20), Color.RED, W[4] + O, W[5], i * H + T
										+ F, (byte) 5);
						BMIn = GAMES.MyWrite(BMIn,
								GAMES.PlusZero2(GAMES.AcTop10[i].Rating), P(20),
								Color.RED, W[5], W[6] - P(10), i * H + T
										+ F, (byte) 6);

					}
					if (((i >= 1) & (InfoGGood1 == false)))
						BMIn = GAMES.MyWrite(BMIn, NOCONNECT0, P(20),
								Color.RED, W[1], W[2], i * H + T + F, (byte) 6);

				}
			}

			// Page 24: the DiDs balance R04 and two buttons. Top-up is enabled for an open
			// account. Buying the licence needs an open account, no online licence, a nonzero
			// Price and a balance of at least Price; the touch handler repeats the same test
			// before buying.
			if (N == 24) {
				BMIn = GAMES.MyWrite3D(BMIn, "DiDs", P(24), Color.YELLOW,
						0, Wi, P(55), (byte) 4);

				Bitmap DiDs1 = BitmapFactory.decodeResource(getResources(),
						R.drawable.dids1);
				c.drawBitmap(DiDs1, null, new Rect(P(30), P(85), P(30) + P(64),
						P(85) + P(64)), paint);

				Bitmap DiDs2 = BitmapFactory.decodeResource(getResources(),
						R.drawable.dids2);
				c.drawBitmap(DiDs2, null, new Rect(Wi / 2 - P(80), P(85),
						Wi / 2 + P(80), P(85) + P(160)), paint);
				BMIn = GAMES.MyWrite3D(BMIn, GAMES.AcUser.R04 + "", P(44),
						Color.YELLOW, 0, Wi, P(170), (byte) 4);
				Boolean Good2 = GAMES.AcUser.R04 >= GAMES.Price;
				Good2 = Good2 & (GAMES.Price != 0) & (GAMES.AcOpen >= 2);
				Boolean Good1 = !GAMES.LicOnLine & Good2;
				Good2 = GAMES.AcOpen >= 2;
				BMIn = DrawButton(BMIn, aAcDiDs1, bAcDiDs1, cAcDiDs1, dAcDiDs1,
						GetStr("L_AcPopol_", W_L), "", "", "red", 0,
						Good2);
				BMIn = DrawButton(BMIn, aAcDiDs2, bAcDiDs2, cAcDiDs2, dAcDiDs2,
						GetStr("L_AcBuyLic_", W_L), "", "", "red", 0,
						Good1);
				// Status line under the buttons: licence already owned, the price, or the
				// L_AcDiDsLicRd_ text when the price is 0.
				if (GAMES.LicOnLine == true) {
					BMIn = GAMES.MyWrite(BMIn,
							GetStr("L_AcDiDsBuyLic2_", W_L), P(24),
							Color.YELLOW, 0, Wi, P(370), (byte) 4);

				}

				if ((!GAMES.LicOnLine) & (GAMES.Price > 0)) {
					BMIn = GAMES.MyWrite(BMIn, GetStr("L_AcDiDsLicSt_", W_L)
							+ " " + GAMES.Price + " DiDs", P(24), Color.YELLOW,
							0, Wi, P(370), (byte) 4);

				}
				if ((!GAMES.LicOnLine) & (GAMES.Price == 0)) {
					BMIn = GAMES.MyWrite(BMIn, GetStr("L_AcDiDsLicRd_", W_L),
							P(24), Color.YELLOW, 0, Wi, P(370),
							(byte) 4);

				}

			}
			// The Ok bar on every page returns to the game through the touch handler.
			BMIn = DrawButton(BMIn, aBtnAc, bBtnAc, cBtnAc, dBtnAc,
					"Ok", "", "", "red", 0, true);
			return BMIn;

		}
	
 
		
//------------------------------
		@Override
		protected void onDraw(Canvas canvas) { 
	        // Three phases. The first call paints a wait screen, sets Mode -1 and asks for another
	        // frame. While Mode is -1 the start menu (Full or Slow) is painted and the start-up
	        // work runs: GAMES globals, preferences, statistics, account login and licensing.
	        // After the player chooses, the bitmaps load once, and then the branch for Mode paints
	        // BMDraw and copies it to the screen.
	        if( PleaseWait) { //----------------------------------------------------------
	        	
	        	// Mode -1 is also what onTouchEvent checks before reacting to the version boxes.
	        	Mode = -1;
	        	
	            int W = getMeasuredWidth(); 
	            int H = getMeasuredHeight(); 
	            
	            //Write Please Wait
	            String S = "Please Wait...";
	             
	    		Paint paint = new Paint();
	    		
	    	    paint.setAntiAlias(true); 
	    	    paint.setDither(true); 
	    	    paint.setFilterBitmap(true); 
	    	    
	    		paint.setColor(Color.argb(255,200,255,200));
	    		canvas.drawRect(0, 0, W, H, paint);
	    		
	            paint.setColor(Color.RED);
	    		paint.setTextSize(30);

	    		Rect bounds = new Rect(0,0,0,0); 
	    		paint.getTextBounds(S, 0, S.length(), bounds); 

	    		// The clock is decoded here because LoadBitmaps has not run yet.
	    		BMClock = BitmapFactory.decodeResource(getResources(), R.drawable.clock); 
	            canvas.drawBitmap(BMClock, (W / 2) - 24, (H / 2) - 50, null);
	    		canvas.drawText(S, W / 2 - bounds.width() / 2, (H / 2) - bounds.height() / 2 + 50, paint);
	    		
	    		// Cleared before invalidate, so the next frame takes the Mode -1 branch.
	    		PleaseWait = false;
	        	invalidate();
	    	}//--------------------------
		    else if ( Mode == -1) {
			int W = getMeasuredWidth(); 
	        int H = getMeasuredHeight(); 
// Rectangle-----------------------------------------------
    		Paint paint = new Paint();
    		
    	    paint.setAntiAlias(true); 
    	    paint.setDither(true); 
    	    paint.setFilterBitmap(true); 
    	    
    		paint.setColor(Color.argb(255,200,255,200));
    		canvas.drawRect(0, 0, W, H, paint);
    		paint.setColor(Color.argb(255, 255, 100, 100));
    		canvas.drawRect(   W/4, H*1/5, W*3/4, H*2/5, paint); 
    		canvas.drawRect(   W/4, H*3/5, W*3/4, H*4/5, paint);

    		String S1 = "Full Version";
		    String S2 = "Slow Version";

		    paint.setColor(Color.WHITE);
    		// Text size scales with the width: 30 at 900 pixels.
    		paint.setTextSize( 30 * W /900);
    		
    		Rect bounds = new Rect(0,0,0,0); 
    		paint.getTextBounds(S1, 0, S1.length(), bounds); 
            canvas.drawText(S1, W / 2 - bounds.width() / 2, (H*3/10) +bounds.height()/2, paint);
            canvas.drawText(S2, W / 2 - bounds.width() / 2, (H*7/10) +bounds.height()/2, paint);
            
//--------------------------------------------------------
        	GAMES.imei  = GAMES.getDeviceName();
        	GAMES.LicKeyY = LicKeyYYY;
        	GAMES.LicKeyN = LicKeyNNN;
        	if(First) {
        		GAMES.N_G = N_G;
        		GAMES.V_G = V_G;
        		GAMES.L_G = L_G;
        		GAMES.VGT = VGT;
        		GAMES.X_G = N_G;
        	}
        	if(First) {
        		LoadChampions();
 	        	GAMES.ReadLinkWT();
 	        	GAMES.ReadLinkStat();
        	}
        	
        	if(First) 
        		if(NewName.equals("Admin-Dev") == false) {
        			// The second argument is 0 once OWasRun has been set, and 1 the first time
        			// through. The "Admin-Dev" name skips the call entirely.
        			if( OWasRun == true) GAMES.ServerWriteStat1(1,0);
        			else GAMES.ServerWriteStat1(1,1);
        		}
        	// Set and saved right after the report, so later starts report as repeat runs.
        	OWasRun = true;
        	
        	SaveChampions();
        	//----------
        	if(First) {
	        	// Account start state: logged out, nothing on disk, no account game. The game ID
	        	// and index name the account game for the server calls.
	        	GAMES.AcOpen = 1;
	        	GAMES.AcIsOnDisk = false;
	        	GAMES.AcGameID = "anycb";
	        	GAMES.Index = CB0.Index;
	        	GAMES.AcGameOn = false;
	        	GAMES.ShowAdvKey = ShowAdvKeyL;
	        	GAMES.ReadShowAdv();
	            //-----------Ac
	        	if(LoadAcc()) {
	        		// A stored nick logs in without the form; ResultPOST "0" opens the account
	        		// with AcOpen 2.
	        		GAMES.AcIsOnDisk = true;
	        		GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
	        		if(GAMES.ResultPOST.equals("0")) GAMES.AcOpen = 2;
	        		
	        		boolean Demo;
	        		// Demo here only means N_G <= 80, the flag passed to UsersReadLics. The answer
	        		// is used only if it has 80 or more characters and the read succeeded. The
	        		// character at N_G (index N_G - 1, which is 71 for N_G 72) must then be "Y".
	        		if(N_G > 80) Demo = false; else Demo = true;
	        		if(GAMES.ResultPOST.equals("0")) {
	        			String LicsOnLine = GAMES.UsersReadLics(Demo);
	                		if((LicsOnLine.length() >= 80) && GAMES.WTGood) GAMES.LicOnLine = LicsOnLine.substring(N_G - 1, N_G).equals("Y");
	        		}
	        	}
		          	  
	        	// The ten top-ten entries must exist before page 23 of DrawAccount reads their
	        	// Nick fields.
	        	for(int q = 1; q<=10;q++) {
	        		GAMES.AcTop10[q] = new GAMES.TDiDTop10();
	        	} 
	        	GAMES.KeyNews = KeyNews;
	        	GAMES.ReadPay();
        	}
        	//-----Licensing
        	GAMES.Demo = true;
        		// Licensing starts in demo mode. A key matching the device code gives LicStat 0;
        		// otherwise GAMES.ReadDemo decides. LicStat 0 or 1, or an online licence, turns
        		// demo mode off.
        		if(GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) GAMES.LicStat = 0;
            if(GAMES.LicStat != 0) GAMES.ReadDemo();
            if(GAMES.LicStat == 0) GAMES.Demo = false;
            if(GAMES.LicStat == 1) GAMES.Demo = false;
            if(GAMES.LicOnLine) GAMES.Demo = false;
            
            // With any licence an open account is promoted to AcOpen 3, so account games are on,
            // and its game record is read. The kind of licence is printed at the top.
            if((GAMES.LicStat <= 1) | GAMES.LicOnLine) {
	            String S3 = "";
	           
	            if(GAMES.AcOpen == 2) {
	            	GAMES.AcOpen = 3;
	            	CB0.UsersReadGameCB(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
	            }
	            	if((GAMES.LicStat == 0)&GAMES.LicOnLine) { S3 = "License: Online+Full"; }
	            	if((GAMES.LicStat == 1)&GAMES.LicOnLine) { S3 = "License: Online+FreeWare"; }
	            	if(GAMES.LicStat >= 2 &GAMES.LicOnLine) { S3 = "License: Online"; }
	            	if((GAMES.LicStat == 0)&(GAMES.LicOnLine == false)) { S3 = "License: Full"; }
	            	if((GAMES.LicStat == 1)&(GAMES.LicOnLine == false)) { S3 = "License: FreeWare"; }
	        	paint.setColor(Color.RED);
	        	paint.setTextSize( 25 * W /900);
	        		
	    		paint.getTextBounds(S3, 0, S3.length(), bounds);
				canvas.drawText(S3, ( W / 2 - bounds.width() / 2), (H * 9/100) + (bounds.height()/2), paint);
            }
			
        		// Without a licence the demo sound plays and a red bar states the reason for
        		// LicStat 2 or 3. The touch handler opens the payment link when the bar is tapped.
        		if((GAMES.LicStat >= 2) & (GAMES.LicOnLine == false)) { 
        			Zv_Sound(S_DemoLi);
        			String S3 = "";
        			if(GAMES.LicStat == 2) S3 = "I can not license the game! No Internet? Click me!";
        			if(GAMES.LicStat == 3) S3 = "The game is no longer freeware! Click me!";
        			paint.setColor(Color.argb(255, 255, 100, 100));
        			canvas.drawRect(  10, H*1/20, W - 10, H*3/20, paint);
        			
        			paint.setColor(Color.WHITE);
        	        paint.setTextSize( 25 * W /900);
        	    		
        	    		paint.getTextBounds(S3, 0, S3.length(), bounds);
        			
        			canvas.drawText(S3, ( W / 2 - bounds.width() / 2), (H * 9/100) + (bounds.height()/2), paint);
        		} 
            	
        } else {
	// Loading
	        		if(First) {
	        			// LoadBitmaps runs on the first frame after the choice. Mode 0, from a
	        			// view that is too small, is kept; any other mode becomes the game.
	        			LoadBitmaps();
	        			First = false;
	        			if(Mode != 0) Mode = 1;
	        		}
	//---------------DrawReadWT
					if(Mode == 7) {
						// World top ten. The State 1 frame moves to State 2 and redraws, so the
						// server read follows the clock.
						BMDraw = DrawReadWT(BMDraw, GAMES.WTState);
						canvas.drawBitmap(BMDraw, 0 , 0, null);
						if(GAMES.WTState == 1) {
							GAMES.WTState = 2;
							invalidate();
						}
					}
	//---------------DrawStat
					if(Mode == 9) {
						// Statistics, with the same two frames as the top ten.
						BMDraw = DrawStat(BMDraw, GAMES.WTState);
						canvas.drawBitmap(BMDraw, 0 , 0, null);
						if(GAMES.WTState == 1) {
							GAMES.WTState = 2;
							invalidate();
						}
					}
	//---------------DrawAccount
					if((Mode>=22)&(Mode<=26)) {
						// Account pages 22 to 24. DrawAccount draws a body only for those three.
						BMDraw = DrawAccount(BMDraw, Mode);
						canvas.drawBitmap(BMDraw, 0 , 0, null);
					}
	//---------------High scores
					if(Mode ==5) {
						// Mode 5 comes from the name form. Mode is set back to 1 first, so the
						// Mode 1 branch below draws the result screen (XX 13) in the same frame.
						Mode = 1;
						if(NewName.equals("")) NewName = getString(getResources().getIdentifier("novichok",
								"string", getPackageName()));
						NewMesto = 0;
						// A score equal to a place's score takes that place. Example with 1500,
						// 1200 and 900: a score of 1300 gives place 2, the old 1200 moves to third
						// and 900 drops out.
						if((Score >= Scores[Size][1]) & (NewMesto == 0)) NewMesto = 1;
						if((Score < Scores[Size][1]) & (Score >= Scores[Size][2]) & (NewMesto == 0))  NewMesto = 2;
	          			if((Score < Scores[Size][2]) & (Score >= Scores[Size][3]) & (NewMesto == 0))  NewMesto = 3;
	          			// Demo mode shows the result but never writes the table.
	          			if(GAMES.Demo == false) {
	          			if(NewMesto == 1) {
	          				Cham[Size][3][1] = Cham[Size][2][1];
	          				Cham[Size][3][2] = Cham[Size][2][2];
	          				Scores[Size][3] = Scores[Size][2];
	          				Cham[Size][2][1] = Cham[Size][1][1];
	          				Cham[Size][2][2] = Cham[Size][1][2];
	          				Scores[Size][2] = Scores[Size][1];
	          				Cham[Size][1][1] = NewName;
	          				Cham[Size][1][2] = ""+Score;
	          				Scores[Size][1] = Score;
	          			}
	          			if(NewMesto == 2) {
	          				Cham[Size][3][1] = Cham[Size][2][1];
	          				Cham[Size][3][2] = Cham[Size][2][2];
	          				Scores[Size][3] = Scores[Size][2];
	          				Cham[Size][2][1] = NewName;
	          				Cham[Size][2][2] = ""+Score;
	          				Scores[Size][2] = Score;
	          			}
	          			if(NewMesto == 3) {
	          				Cham[Size][3][1] = NewName;
	          				Cham[Size][3][2] = ""+Score;
	          				Scores[Size][3] = Score;
	          			}
	          			/// Save
	          			SaveChampions();
	          								
	          }
					XX = 13;
					}

					if(Mode == 11) {
						// Mode 11 comes from the key form. A matching key sets LicStat 0, with the
						// win sound if it was not already 0. A wrong key is erased, with the demo
						// sound when LicStat is 2 or more. Either way the key state is saved.
						if(GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
							if(GAMES.LicStat != 0) Zv_Sound(S_Win);
							GAMES.LicStat = 0;
					    	GAMES.Demo = false;
						} else {
							GAMES.DiDKey = "";
							if(GAMES.LicStat >= 2)  Zv_Sound(S_DemoLi);
						}
						SaveChampions();
						Mode = 1;
					}
					
			        // Game screen. DrawGame itself requests further frames while a piece flies.
			        if(Mode == 1) {
			        	BMDraw = DrawGame(BMDraw);
			        	
			        	canvas.drawBitmap(BMDraw, 0 , 0, null);
			        	}
			        if((Mode==1) & (MyStop == 1)) {
			        		canvas.drawBitmap(BMDraw, 0 , 0, null);
			        		}
			        if((Mode==1) & (MyStop == 2)) {
		        		canvas.drawBitmap(BMDraw, 0 , 0, null);
		        		}
			        // A nonzero MyStop during a flight clears the marker and requests the next
			        // frame, so the flight goes on.
			        if ((Mode ==1) & (MyStop >= 1) & (Move ==true)){
			        	MyStop = 0;
			        	invalidate();
			        }
			        if(Mode == 0) {
						BMDraw = DrawError(BMDraw);
						canvas.drawBitmap(BMDraw, 0 , 0, null);
					}
					}
	    	
	    }


        //************************************************************************************
        //*********************************************************


        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only finger-down is handled. Each area test is ANDed with DoIt, and the first match
            // clears it, so one touch triggers at most one action and earlier tests take
            // precedence. The tests use the non-short-circuit &, so every operand is evaluated. A
            // handled touch ends with invalidate; every event is reported as consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
                boolean DoIt=true;
                // Any touch clears the pause marker.
                MyStop=0;
                int W = getMeasuredWidth();
                int H = getMeasuredHeight();
                //*******************
                boolean DoPusk;
                //Выбор скорости
                DoPusk= DoIt & Mode==-1 & touchX> W/4 & touchX<W*3/4 & touchY>H*1/5;
                // Start menu: the top box chooses the full version and the bottom box the slow
                // one. Both go to the game, whose next frame loads the bitmaps.
                if (touchY< H*2/5 & DoPusk){ DoIt=false;Slow=false;Zv_Sound(S_Click);Mode=1;BlueCyan=Color.BLUE; }
                DoPusk= DoIt & Mode==-1 & touchX> W/4 & touchX<W*3/4 & touchY>H*3/5;
                if (touchY< H*4/5 & DoPusk){ DoIt=false;Slow=true;Zv_Sound(S_Click);Mode=1;BlueCyan=Color.CYAN; }
                DoPusk= DoIt & Mode==-1 & touchX> 10 & touchX<W-10 & touchY>H*1/20 & touchY<H*3/20
                        & GAMES.LicStat >= 2;
                // The demo bar (LicStat 2 or more, no online licence) opens GAMES.LinkPay in the
                // browser.
                if(GAMES.LicOnLine==false & DoPusk )  {DoIt=false;Zv_Sound(S_Click);
                    String url = GAMES.LinkPay;
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse(url));
                    startActivity(i1);

                }

                //
                //Аккаунт
                DoPusk= DoIt & Mode==1 & touchX> aAcc & touchX<cAcc & touchY>bAcc;
                // Account icon: reopens the last account screen. ModeAcc 21 means the XML form,
                // which starts again with Ok12 at 1.
                if (touchY< dAcc & DoPusk){  DoIt=false;Zv_Sound(S_Click);
                    Mode=ModeAcc; if (Mode==21){Ok12=1;setContentView(R.layout.macc);}
                }
                //***************************************************************************
                DoPusk= DoIt & Mode==1 & touchX>aBtnTh & touchX<cBtnTh & touchY>bBtnTh & touchY<dBtnTh
                        & XX==5;
                // Thanks button on the about screen, ignored during a flight. It opens the thanks
                // link in the browser.
                if (Move==false & DoPusk){  DoIt=false;Zv_Sound(S_Click);
                    String url = LinkYandex;
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse(url));
                    startActivity(i1);
                }
                //************************************************
                //Ссылка на рекламу
                DoPusk= DoIt & Mode==1 & touchX>aAbLink3 & touchX<cAbLink3 & touchY>bAbLink3 & touchY<dAbLink3
                            & XX==5;
                // About link. The address opened matches the one shown, both chosen by N_Link.
                if (Move==false & DoPusk){  DoIt=false;
                    String url =L_Link11;if(N_Link==2){url =L_Link21;};
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse(url));
                    startActivity(i1);
                }
                //***************************************************************************
                //Это Поле ИГРЫ
                DoPusk= DoIt & Mode==1 & IKv((int) touchX)>=1 & IKv((int) touchX)<=Size &
                        JKv((int) touchY)>=1 &JKv((int) touchY)<=Size;
                // Board tap. The column and the row under the finger must both lie within 1..Size,
                // and only the play screen, XX 1, reacts.
                if ( XX==1 & DoPusk   )
                {
                    byte X=(byte)IKv((int) touchX);
                    byte Y=(byte)JKv((int) touchY);
                    Test=Test+" "+X+" "+Y;

                    byte PN=A[X][Y];
                    // Neighbours outside the board read as 10, which is never empty.
                    byte AL = 10, AR = 10, AU = 10, AD = 10;boolean Bo=false;
                    // Only loose pieces (1..9) move; locked squares are 11 and up. Tapping the
                    // empty cell finds no empty neighbour, so nothing happens.
                    if (PN<=9)
                    {

                        if (X >= 2) AL=A[X - 1][Y];
                        if (X <= Size - 1) {AR=A[X + 1][Y]; }
                        if (Y >=2) AU = A[X][Y - 1];
                        if (Y <= Size-1) {AD=A[X][Y + 1]; }

                        // There is exactly one empty cell, so at most one of these four tests
                        // fires. The tapped cell empties, the move is counted and the target cell
                        // is recorded.
                        if (AL==0) {A[X][Y]=0; Moves=Moves+1;Zv_Sound(S_Move);INew=(byte)(X-1);JNew=Y;Bo=true; }
                        if (AR==0) {A[X][Y]=0; Moves=Moves+1;Zv_Sound(S_Move);INew=(byte)(X+1);JNew=Y;Bo=true; }
                        if (AU==0) {A[X][Y]=0; Moves=Moves+1;Zv_Sound(S_Move);INew=X;JNew=(byte)(Y-1);Bo=true; }
                        if (AD==0) {A[X][Y]=0; Moves=Moves+1;Zv_Sound(S_Move);INew=X;JNew=(byte)(Y+1);Bo=true; }
                        //
                        if (Bo==true)
                        {
                            // Blocks is recomputed now, with the piece in flight, and again when
                            // it lands.
                            A= Blocks(A); DoIt=false;
                            //
                            Move=true;x_FlyFrom=XKv(X)+P(3); y_FlyFrom=YKv(Y)+P(3);
                            // The flight runs between the circle corners (cell corner plus P(3))
                            // of the source and the target cell.
                            x_FlyCard=x_FlyFrom;y_FlyCard=y_FlyFrom;x_FlyTo=XKv(INew)+P(3);
                            y_FlyTo=YKv(JNew)+P(3);n_Fly=PN;
                        }

                    }

                }
                //
                DoPusk= DoIt & Mode==1 & touchX>xBtn1 & touchX<xBtn1+KnopL & touchY>yBtn1 &
                        touchY<yBtn1+KnopH & XX==1;
                // New Game: XX 0 makes the next frame deal. With AcOpen 3 the account game is
                // charged in advance: Kon goes up by one and the rating passes through
                // AcRatingDown, both rolled back if the save fails. AcGameOn records whether the
                // account game is running.
                if (Move==false & DoPusk)   {DoIt=false;
                    //Перезагрузка
                    XX=0;

                    //была   лицензия и интернет
                    if(GAMES.AcOpen==3) {
                        //01-Чтение
                        CB0.UsersReadGameCB(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);
                        //
                        Boolean InfoGGood1=false;if (CB0.WTGood){InfoGGood1=true;}
                        //02-Модификация+Запись
                        boolean Bo=false;
                        if (InfoGGood1)
                        {
                            // SaveK and SaveR hold the values for the rollback.
                            int SaveK= CB0.AcGame.Kon; double SaveR= CB0.AcGame.Rating;
                            CB0.AcGame.Kon=CB0.AcGame.Kon+1;
                            CB0.AcGame.Rating=GAMES.AcRatingDown(CB0.AcGame.Rating,
                                    CB0.AcGame.Kon,1,0,1);
                            //Запись
                            CB0.UsersSaveGameCB(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID,
                                    CB0.AcGame);
                            Bo=CB0.WTGood;
                            //Откат при ошибке
                            if (!Bo){ CB0.AcGame.Kon=SaveK;
                                CB0.AcGame.Rating=SaveR;}
                        }
                        //03-Информация
                        GAMES.AcGameOn=Bo;
                        if (Bo)
                        {
                            Toast.makeText(getApplicationContext(),
                                    GetStr("L_AcMes3_",W_L), Toast.LENGTH_LONG).show();
                        }
                        if (Bo==false)
                        {
                            Toast.makeText(getApplicationContext(),
                                    "No Connect!", Toast.LENGTH_LONG).show();
                        }
                    }
                    //
                }

                //
                DoPusk= DoIt & Mode==1 & touchX>xBtn2 & touchX<xBtn2+KnopL & touchY>yBtn2 &
                        touchY<yBtn2+KnopH & XX==1;
                // Champions, help and options open their sub-screens.
                if (Move==false & DoPusk)   {DoIt=false;Zv_Sound(S_Click);XX=2; }
                //
                DoPusk= DoIt & Mode==1 & touchX>xBtn3 & touchX<xBtn3+KnopL & touchY>yBtn3 &
                        touchY<yBtn3+KnopH & XX==1;
                if (Move==false & DoPusk)   {DoIt=false;Zv_Sound(S_Click);XX=12;  }
                //** Настройки
                DoPusk= DoIt & Mode==1 & touchX>xBtn4 & touchX<xBtn4+KnopL & touchY>yBtn4 &
                        touchY<yBtn4+KnopH & XX==1;
                // Options remembers Size, so a change can be detected on close.
                if (Move==false & DoPusk)   {DoIt=false;Zv_Sound(S_Click);XX=4;
                    SaveSize=Size;}
                //Ссылки
                DoPusk= DoIt & Mode==1 & touchX>xBtn5 & touchX<xBtn5+KnopL & touchY>yBtn5 &
                        touchY<yBtn5+KnopH & XX==1;
                // N_Link is 1 or 2 at random, since Math.random()*2+1 lies in [1, 3).
                if (Move==false & DoPusk)
                {DoIt=false;Zv_Sound(S_Click);XX=5;N_Link=(byte)(Math.random()*2+1); }
                //ВЫХОД
                DoPusk= DoIt & Mode==1 & touchX>xBtn6 & touchX<xBtn6+KnopL & touchY>yBtn6 &
                        touchY<yBtn6+KnopH ;
                // Exit ends the process with the last score as its status. It does not check for a
                // flight.
                if (XX==1 & DoPusk ) {DoIt = false;
                    System.exit(Res);
                }
                //Это Help
                DoPusk= DoIt & Mode==1 & touchX>aHelp & touchX<cHelp & touchY>bHelp & touchY<dHelp
                        & XX==1;
                // Help icon: opens the help link in the browser.
                if (Move==false & DoPusk){  DoIt=false;Zv_Sound(S_Click);
                    String url = LinkHelp;
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse(url));
                    startActivity(i1);
                }
                //************************************************
                //Это кнопка Earth
                DoPusk= DoIt & Mode==1 & touchX>aEarth & touchX<cEarth & touchY>bEarth & touchY<dEarth ;
                // The world top ten and the statistics both start at WTState 1, so their first
                // frame only shows the clock.
                if (Move==false & XX==1 & DoPusk)   {DoIt=false;Zv_Sound(S_Click);Mode=7;GAMES.WTState=1; };
                //Это статистика
                DoPusk= DoIt & Mode==1 & touchX>aStat & touchX<cStat & touchY>bStat & touchY<dStat  ;
                if (Move==false & XX==1 & DoPusk)
                    {DoIt = false;Mode = 9;GAMES.WTState=1;Zv_Sound(S_Click);
                    }
                //Это статистика - LIKE
                DoPusk= DoIt & Mode==9 & touchX>aBtnLike & touchX<cBtnLike & touchY>bBtnLike &
                        touchY<dBtnLike  ;
                // Like on the statistics screen, sent only once. The name is reduced to Latin
                // letters, digits and the listed symbols; unlike the name form, Cyrillic becomes
                // '_' too. B1 stays true when no character was kept, and the name becomes NAME0.
                if (OWasLike==false& DoPusk )
                {DoIt = false;String T1="";
                    boolean B1=true;
                    for (int i = 1; i <= NewName.length();i+=1)
                    {
                        T1=T1+" ";
                    }
                    StringBuffer S1 = new StringBuffer(T1);
                    //Недопустимые символы заменяются на '_'
                    if (NewName.length()<= 1)
                    {
                        NewName=NAME0;
                    }
                    else
                    {
                        for (int i = 1; i <= NewName.length();i+=1)
                        {
                            boolean B2=GoodSymbol2(NewName.substring(i - 1, i)) == 0;
                            B2|=GoodSymbol2(NewName.substring(i - 1, i)) == 2;
                            if (B2)S1.setCharAt(i-1, '_');
                            else {S1.setCharAt(i-1, NewName.charAt(i-1));B1=false;}
                        }
                    }

                    NewName=S1.substring(0,S1.length());
                    // A name of length 0 or 1 also ends as NAME0 here, because the loop was
                    // skipped and B1 stayed true.
                    if (B1){ NewName=NAME0; }
                    //
                    GAMES.ServerWriteStat2(1,NewName);
                    // Success sets OWasLike and saves it; the block sound confirms it. A failure
                    // plays only the move sound.
                    if (GAMES.WTGood) {OWasLike=true;SaveChampions();Zv_Sound(S_Block);invalidate();}
                    else {Zv_Sound(S_Move);}

                }

                //Это кнопка Key
                DoPusk= DoIt & Mode==1 & touchX>aKeyL & touchX<cKeyL & touchY>bKeyL & touchY<dKeyL
                         & XX==1;
                // Key icon: shows the key form layout with Mode 10. The form's handler returns
                // with Mode 11.
                if (Move==false & DoPusk)
                {DoIt =false; Mode=10;Ok12=1; setContentView(R.layout.mkey);Mode = 10; Zv_Sound(S_Click); }

                //***************************
                //***************************
                //***************************
                //Демо ВЕРСИЯ
                DoPusk= DoIt & Mode==1 & touchX>aCaption & touchX<cCaption & touchY>bCaption
                        & touchY<dCaption & XX==1  & Move==false  ;
                // Twenty taps on the caption before the first move switch to demo mode. LicStat
                // becomes 3, the key is erased, and the name becomes "Admin-Dev", which also stops
                // statistics and ads.
                if (Moves==0 & DoPusk)
                {  DoIt = false;
                    DeleteKey=DeleteKey+1;
                    // после 20 нажатий - демо режим
                    if(DeleteKey==20)
                    {GAMES.LicStat=3;GAMES.Demo=true;DeleteKey=0;Zv_Sound(S_DemoLi);GAMES.DiDKey="";
                        NewName="Admin-Dev";SaveChampions();
                    }
                }
                DoPusk= DoIt & Mode==1 ;
                boolean DoPush2;
                DoPush2=touchX>aCaption & touchX<cCaption & touchY>bCaption
                        & touchY<dCaption & XX==1 & Move==false ;
                // Any other game-screen tap resets the counter, so the twenty taps must come one
                // after another.
                if (!(Moves==0 & DoPush2) & DoPusk) DeleteKey=0;
                //***************************
                //***************************
                //***************************
                //
                //Это кнопка Size
                DoPusk= DoIt & Mode==1 & touchX>aNext1 & touchX<cNext1 & touchY>bNext1 & touchY<dNext1
                        & XX==4;
                // Size goes up by one and wraps to 4 once it reaches 8, so the button cycles
                // through 4x4 to 7x7. The new board is dealt when the options close.
                if (Move==false & DoPusk)   {
                    DoIt=false;Zv_Sound(S_Click);Size+=1;if (Size>=8){   Size=4;}
                    SaveChampions();
                }

                //
                //Это кнопка Language
                DoPusk= DoIt & Mode==1 & touchX>aNext2 & touchX<cNext2 & touchY>bNext2 & touchY<dNext2
                        & XX==4;
                // The language alternates between 0 and 1. The caption and labels are rebuilt,
                // since their bitmaps contain the text.
                if (Move==false & DoPusk)   {DoIt=false;Zv_Sound(S_Click);
                    W_L=(byte)(W_L+1);if(W_L>=2){W_L=0;}
                    LoadCaption();LoadScoreMove();
                    SaveChampions();
                }
                //
                //Это кнопка Music ON/OFF
                DoPusk= DoIt & Mode==1 & touchX>aNext3 & touchX<cNext3 & touchY>bNext3 & touchY<dNext3
                        & XX==4;
                // The click sound plays after the toggle, so it is heard only when sound is
                // switched on.
                if (Move==false & DoPusk)
                {DoIt=false;O_SoundW=!O_SoundW;Zv_Sound(S_Click);
                    SaveChampions();
                }

                //
                //Закрыть
                DoPusk= DoIt & Mode==1 & (XX==12 | XX>=2 & XX<=5) | DoIt & Mode==7 | DoIt & Mode==9 ;
                // Close: any other tap on champions, help, options or about (XX 12 or 2..5), or on
                // Mode 7 or 9. Since & binds tighter than |, each term is tested on its own. A
                // changed size deals a new board, reloads the board bitmap and ends an account
                // game; otherwise play resumes.
                if (DoPusk){ DoIt=false;Zv_Sound(S_Click); if (XX==4 & SaveSize!=Size) {XX=0;LoadPole();

                    if(GAMES.AcOpen==3 & GAMES.AcGameOn )
                    {
                        Toast.makeText(getApplicationContext(),
                                GetStr("L_ReiDown_",W_L), Toast.LENGTH_LONG).show();
                    }
                    GAMES.AcGameOn=false;
                } else {XX=1;}
                    if (Mode==7)
                    {
                        // Leaving the top ten shows an ad with a one-in-four chance, since
                        // (int)(random*4) is 0..3. It also needs an ad ready, a name other than
                        // "Admin-Dev", GAMES.ShowAdv on, LicStat 1 or more, and no online licence.
                        int Ste1 = (int) (0 + Math.random() * 4);
                        boolean Bo1=Ste1==0;
                        Bo1&=(UnityAds.isReady());
                        Bo1&=(NewName.equals("Admin-Dev")==false);
                        Bo1&=GAMES.ShowAdv & GAMES.LicStat >= 1;
                        if(GAMES.LicOnLine==false && Bo1){ UnityAds.show(MainActivity.this);}

                    }
                    Mode=1;
                }
                //
                //Reset - Доиграл до конца
                DoPusk= DoIt & Mode==1 & XX==13 ;
                // Tap on the result screen. Outside demo mode it goes to the world ranking post
                // (XX 14, WTState 1); in demo mode it returns to play.
                if (DoPusk){ DoIt=false;
                    if (GAMES.Demo==false)
                    {Zv_Sound(S_Click);XX=14;Mode=1;GAMES.WTState=1; }
                    else
                    {Zv_Sound(S_DemoLi);XX=1;Mode=1; }
                }

                //
                //Возврат в игру - показ рекламы
                DoPusk= DoIt & Mode==1 & XX==14 ;
                if (DoPusk){  DoIt=false; Zv_Sound(S_Click);
                    XX=1; Mode=1;

                     // Leaving the ranking shows an ad under the same conditions as above, without
                     // the one-in-four draw.
                     boolean Bo1=UnityAds.isReady();
                    Bo1&=(NewName.equals("Admin-Dev")==false);
                    Bo1&=GAMES.ShowAdv & GAMES.LicStat >= 1;
                    if(GAMES.LicOnLine==false && Bo1){ UnityAds.show(MainActivity.this);}

                }

                //********************************************************
                //*****Страница покупки *****
                //********************************************************
                //Начисления -- Назад
                DoPusk= DoIt & Mode==22 & touchX>aBtnPr & touchX<cBtnPr & touchY>bBtnPr ;
                // Back arrows: page 22 goes to the XML form (Mode 21), 23 to 22, and 24 to 23.
                // ModeAcc follows, so the account icon reopens the same page.
                if (touchY<dBtnPr & DoPusk)
                {  DoIt=false;Mode=21;ModeAcc=21;Ok12=1;Zv_Sound(S_Click);setContentView(R.layout.macc);}
                //Покупки -- Назад
                DoPusk= DoIt & Mode==23 & touchX>aBtnPr & touchX<cBtnPr & touchY>bBtnPr ;
                if (touchY<dBtnPr & DoPusk)
                { DoIt=false;Mode=22;ModeAcc=22;Zv_Sound(S_Click);}
                //Поля -- Назад
                DoPusk= DoIt & Mode==24 & touchX>aBtnPr & touchX<cBtnPr & touchY>bBtnPr ;
                if (touchY<dBtnPr & DoPusk)
                { DoIt=false;Mode=23;ModeAcc=23;Zv_Sound(S_Click); };
                //********************************************************
                //Начисления -- Далее
                DoPusk= DoIt & Mode==22 & touchX>aBtnNe & touchX<cBtnNe & touchY>bBtnNe ;
                // Next arrows: 22 to 23 and 23 to 24. Page 24 has no next arrow.
                if (touchY<dBtnNe & DoPusk)
                {  DoIt=false;Mode=23;ModeAcc=23;Zv_Sound(S_Click); };
                //Покупки -- Далее
                DoPusk= DoIt & Mode==23 & touchX>aBtnNe & touchX<cBtnNe & touchY>bBtnNe ;
                if (touchY<dBtnNe & DoPusk)
                {  DoIt=false;Mode=24;ModeAcc=24;Zv_Sound(S_Click); };

                //Начисления DiDs
                DoPusk= DoIt & Mode==24 & touchX>aAcDiDs1 & touchX<cAcDiDs1 & touchY>bAcDiDs1 &
                        touchY<dAcDiDs1 ;
                //Только когда открыт аккаунт
                DoPusk=(GAMES.AcOpen>=2) & DoPusk;
                // Top-up, only for an open account: copies the nick, "#" and the L_AcDiDsAdd_ text
                // to the clipboard, then opens the browser.
                if (DoPusk)
                {  DoIt=false;Zv_Sound(S_Click);
                    Toast.makeText(getApplicationContext(),
                            GetStr("L_AcClip_",W_L), Toast.LENGTH_LONG).show();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText(GAMES.AcUser.Nick+"#"+GetStr("L_AcDiDsAdd_",W_L));
                    String url = GAMES.LinkYandex;
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse(url));
                    startActivity(i1);
                };
                //Покупка лицензии за DiDs
                DoPusk= DoIt & Mode==24 & touchX>aAcDiDs2 & touchX<cAcDiDs2 & touchY>bAcDiDs2  ;
                // Buying the licence. The balance and the licence string are read again first. The
                // purchase goes ahead only if both reads worked, the string has no "Y" at N_G yet,
                // and the fresh balance covers Price.
                if ( DoPusk & touchY<dAcDiDs2 )
                {                    Boolean Bo11= !GAMES.LicOnLine;
                    boolean Bo12=GAMES.AcUser.R04>=GAMES.Price & GAMES.Price!=0;
                    Bo12&=GAMES.AcOpen>=2;Bo11&=Bo12;
                    if (Bo11)
                    {DoIt=false;Zv_Sound(S_Click);
                        //02 Чтение
                        GAMES.UsersReadDiDs();
                        // R01Bo records whether the balance read worked; R04 is replaced only in
                        // that case.
                        int R01=0;
                        Bo11= GAMES.WTGood;
                        if (Bo11) R01=Integer.parseInt(GAMES.ResultPOST);Boolean R01Bo=Bo11;
                        //03 Чтение
                        String KeyU =  GAMES.UsersReadLics(N_G<=80);
                        //80 максимум
                        Bo11= GAMES.WTGood;Boolean B1=false;
                        if (KeyU.length()>=80 & Bo11){B1= KeyU.substring(N_G-1,N_G).equals("Y") ;}
                        if (R01Bo){GAMES.AcUser.R04=R01; }
                        boolean BuyOk=R01Bo & Bo11 & !B1;

                        if (GAMES.AcUser.R04>=GAMES.Price & BuyOk)
                        {
                            //02 Запись
                            GAMES.UsersSaveDiDs(-GAMES.Price);
                            // Saved1 records whether the price was deducted.
                            boolean Saved1= GAMES.WTGood;
                            //03 Запись
                            if (N_G==1){KeyU="Y"+ KeyU.substring(1,KeyU.length());}
                            // The character at N_G becomes "Y". For N_G 72 the middle case
                            // applies: KeyU.substring(0, 71) + "Y" + KeyU.substring(72).
                            if (N_G==80 & KeyU.length()==80){KeyU=KeyU.substring(0,79)+"Y";}
                            if (N_G==80 & KeyU.length()>80){KeyU=KeyU.substring(0,79)+ "Y"+ KeyU.substring(80,KeyU.length());}
                            if (N_G>1 & N_G<80 ){KeyU=KeyU.substring(0,N_G-1)+ "Y"+ KeyU.substring(N_G,KeyU.length());}
                            GAMES.UsersSaveLics(KeyU,N_G<=80);
                            boolean Saved2= GAMES.WTGood;
                            if ( Saved1 & Saved2){GAMES.LicOnLine=true;}
                            //02 Заново
                            boolean ReRead=false;
                            if (Saved1){   GAMES.UsersReadDiDs();
                                if (GAMES.WTGood){ R01=Integer.parseInt(GAMES.ResultPOST);
                                    ReRead= GAMES.WTGood; } }
                            if (ReRead){GAMES.AcUser.R04=R01;}
                        }

                        // A failed read of either value reports no connection. LicOnLine was set
                        // above only when both writes succeeded, and the balance was read again
                        // after a successful deduction.
                        if (!Bo11 | !R01Bo){
                            Toast.makeText(getApplicationContext(),
                                    "No Connect!", Toast.LENGTH_LONG).show();}

                        if(GAMES.LicOnLine){GAMES.Demo =false;}
                    }
                }
                //********************************************************
                //Закрыть
                DoPusk= DoIt & Mode>=22 & Mode<=24 & touchX>aBtnAc & touchX<cBtnAc & touchY>bBtnAc ;
                // The Ok bar on the account pages returns to the game.
                if (touchY<dBtnAc & DoPusk){  DoIt=false;Mode=1;Zv_Sound(S_Click);}
                //*********************************
                //Выключалка
                DoPusk=DoIt & Mode==0 & touchX>xBtnEr & touchX<xBtnEr+190  & touchY>yBtnEr ;
                // Ok on the too-small error screen quits.
                if (touchY<yBtnEr+29 & DoPusk){  DoIt=false;  System.exit(Res);}
                // Only a handled touch redraws.
                if (DoIt==false)invalidate();
            }
            return true;
        }
    
	} // end GraphicsView
}
