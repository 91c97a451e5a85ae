package ru.solberen.colorblocks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.KeyEvent;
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

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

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
	GraphicsView myview2;
	SharedPreferences sPref;
	int Mode = 1;
	byte ModeAcc = 21;
	String NewName = "";
	String NewCity = "";
	String NewCountry = "";
	String NewSex = "M";
	byte MyStop = 0;
	byte Ok12 = 1;
	// allowed characters: Latin, Cyrillic, digits and punctuation
	String WTSymbols1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	String WTSymbols2 = "\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f";
	String WTSymbols3 = "0123456789_-().,?!@";
	String NAME0 = "Newbie";
	String COUNTRY0 = "Russia";
	String CITY0 = "Moscow";
	String NOCONNECT0 = "No Connect";
	byte W_L = 0;
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();

    @Override
	public void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);
		
		Sounds = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
	
	    S_Begins = Sounds.load(this, R.raw.begins, 1);
	    S_Block = Sounds.load(this, R.raw.block, 1);
	    S_Click = Sounds.load(this, R.raw.click, 1);
	    S_Move = Sounds.load(this, R.raw.move, 1);
	    S_Win = Sounds.load(this, R.raw.win, 1);
	    S_DemoLi = Sounds.load(this, R.raw.demoli, 1);
	    
	    UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);
	    
		setRequestedOrientation(0);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);      
        
        // The game view is kept in myview2 so the button handlers can put it back with
        // setContentView after showing their forms.
        GraphicsView myview = new GraphicsView(this);
        setContentView(myview);
        
        myview2 = myview;
 
        // находим кнопки
        button1 = (Button) findViewById(R.id.button1);  	        
        button2 = (Button) findViewById(R.id.button2); // загрузка кнопки для K2	       
       
        // находим поля Name, Country, City, M/W       
        Edit1 = (EditText) findViewById(R.id.EditText01);        
        Edit2 = (EditText) findViewById(R.id.EditText02);
        Edit3 = (EditText) findViewById(R.id.EditText03);
        
        Radio = (RadioGroup)findViewById(R.id.radioGroup1);       
        Radio1 = (RadioButton) findViewById(R.id.radio0);
        Radio2 = (RadioButton) findViewById(R.id.radio1);
        
        ImageView1 = (ImageView) findViewById(R.id.imageView1);        
                
        // находим подписи к полям Name, Country, City, M/W        
        TextView1 = (TextView) findViewById(R.id.TextView01);
        TextView2 = (TextView) findViewById(R.id.TextView02);
        TextView3 = (TextView) findViewById(R.id.TextView03);
        TextView4 = (TextView) findViewById(R.id.TextView04);      
        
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
	}

	@Override
	public void onResume() {
	  super.onResume();    
	  // MyStop 2 is set on resume only while Mode is 1. In any other mode the value 1 left by
	  // onPause stays until a button click resets it to 0.
	  if (Mode==1) MyStop = 2;
    }
	
	@Override
	public void onPause() {
	  super.onPause();
	  // Set on every pause, so code that checks MyStop sees the activity as stopped.
	  MyStop = 1;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back is consumed and does nothing, so it never finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK)  return true;
		
		return super.onKeyDown(keyCode, event);
	
	}
	
	/**
	 * True when the one-character string S is in any of the three allowed sets. S must be a single
	 * character; longer strings never match.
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
		byte B=0;		
		// Later sets overwrite earlier ones. This only matters if a character sat in two sets,
		// which the shown strings never do, so each character maps to exactly one code, or 0 when
		// it is in no set.
		for (int j = 1; j <= WTSymbols1.length(); j++) if	(S.equals(WTSymbols1.substring(j-1, j))) B=1;		
		for (int j = 1; j <= WTSymbols2.length(); j++) if	(S.equals(WTSymbols2.substring(j-1, j))) B=2; 		
		for (int j = 1; j <= WTSymbols3.length(); j++) if	(S.equals(WTSymbols3.substring(j-1, j))) B=3;
		return B;
	}
		
	
	
	public void OnMyButtonClick(View V) {	
		
		Edit1 = (EditText) findViewById(R.id.EditText01);        
        Edit2 = (EditText) findViewById(R.id.EditText02);   
        Edit3 = (EditText) findViewById(R.id.EditText03); 
        
		Radio = (RadioGroup)findViewById(R.id.radioGroup1);
        Radio1 = (RadioButton) findViewById(R.id.radio0);
        Radio2 = (RadioButton) findViewById(R.id.radio1);

        
		TextView1 = (TextView) findViewById(R.id.TextView01);
        TextView2 = (TextView) findViewById(R.id.TextView02);
        TextView3 = (TextView) findViewById(R.id.TextView03);
        TextView4 = (TextView) findViewById(R.id.TextView04);
        
       
		// Ok12 toggles between 1 (the first click shows the form) and 2 (the second click reads,
		// cleans and hides it). Both branches below are tested before the flip, so exactly one
		// runs per click.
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
			// The buffer is pre-filled with one space per character so that setCharAt can write at
			// every index. Each index is then overwritten, so no space survives.
			for (int i = 1; i <= NewName.length(); i++)    T1 = T1 + " ";
			        
			StringBuffer S1 = new StringBuffer(T1);
			
			// Names of zero or one character fall back to the default. Longer names keep their
			// length, and each disallowed character becomes '_'. For example, "Ivan#1" becomes
			// "Ivan_1".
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
			for (int i = 1; i <= NewCountry.length(); i++)    T2 = T2+ " ";
			
			StringBuffer S2 = new StringBuffer(T2);
			
			// Same rule as the name: up to one character falls back to COUNTRY0, otherwise
			// disallowed characters become '_'.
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
			for (int i = 1; i <= NewCity.length(); i++)    T3 = T3+ " ";			
			StringBuffer S3 = new StringBuffer(T3);
			
			// Same rule as the name: up to one character falls back to CITY0, otherwise disallowed
			// characters become '_'.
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
		
		if (Ok12==1) Ok12 = 2; else Ok12 = 1;
		
		// Only after the closing click does the game view come back, with Mode 5. The opening
		// click leaves the current view in place.
		if (Ok12==1) {
			 Mode = 5;
			 setContentView(myview2);
		}
			
			// Runs on every click, opening or closing, and clears the pause flag that onPause sets
			// to 1.
			MyStop = 0;
    }
	
	public void OnMyButtonClickK1(View V) {	
		
		Edit1 = (EditText) findViewById(R.id.EditText01);        
        Edit2 = (EditText) findViewById(R.id.EditText02);   
        
        button2 = (Button) findViewById(R.id.button2); // загрузка кнопки для K2	
        
		TextView1 = (TextView) findViewById(R.id.TextView01);
        TextView2 = (TextView) findViewById(R.id.TextView02);
        TextView3 = (TextView) findViewById(R.id.TextView03);
		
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
		    
		    
		    // The key field is locked only when the stored key matches the code derived from the
		    // device. A key that does not match can still be edited.
		    if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey))
		    {
		    	Edit2.setEnabled(false);
		    	 Edit2.setCursorVisible(false);
		    	 Edit2.setKeyListener(null);
		    	 Edit2.setFocusableInTouchMode(false);
		    }
		   
		    // With LicStat 0 the copy button is hidden.
		    if (GAMES.LicStat==0) 
		    {
		    	button2.setVisibility(Button.INVISIBLE);
		    }
		    
		    // Exactly one label applies for any LicStat of 0 or above, combined with the online
		    // flag. Negative LicStat leaves the text unchanged.
		    if (GAMES.LicStat==0&(GAMES.LicOnLine==true))    TextView3.setText("License: Online+Full");
		    if (GAMES.LicStat==1&(GAMES.LicOnLine==true))    TextView3.setText("License: Online+FreeWare");
		    if ((GAMES.LicStat>=2)&(GAMES.LicOnLine==true))  TextView3.setText("License: Online");
		    if ((GAMES.LicStat==0)&((GAMES.LicOnLine==false)))    TextView3.setText("License: Full");
		    if ((GAMES.LicStat==1)&((GAMES.LicOnLine==false)))    TextView3.setText("License: FreeWare");
		    if ((GAMES.LicStat>=2)&((GAMES.LicOnLine==false))) TextView3.setText("Demo-version");
					
		}
		
		if (Ok12 == 2) {
			
			// Only the key field is read back. Edit1 was made read-only above and is not saved.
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
			 // The closing click returns to the game view with Mode 11.
			 Mode = 11;
			 setContentView(myview2);
		}
			
			MyStop = 0;
    }
	
    
	// copies the device code to the clipboard
	
	public void OnMyButtonClickK2(View V) {
		
		ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));
	
	}
	
	
	
	/**
	 * Returns 1, 2 or 3 as listed. Empty input and limits from GAMES are checked before any
	 * character is looked at.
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
		   
		   // Every kind rejects a one-character string, even if its length limit would allow it.
		   if ((Kak>=1) & (S.length()==1)) return Result;
		   
		   Result = 3;
		   
		   // The loops run in this order, so any character outside all three sets gives 1 even
		   // when Cyrillic is present. Cyrillic alone gives 2. Otherwise the result stays 3.
		   for (int i = 1; i <= S.length(); i++) if (GoodSymbol2(S.substring(i-1,i))==2) Result = 2;
		   for (int i = 1; i <= S.length(); i++) if (GoodSymbol2(S.substring(i-1,i))==0) Result = 1; 
		   
		   // Nick (1), password (3) and mail (4) accept no Cyrillic. A 2 there is turned into 1,
		   // so for these kinds only 1 or 3 can come back. City and country may return 2.
		   if ((Kak==1)&(Result == 2)) Result = 1;
		   if ((Kak<=4)&(Result == 2)&(Kak>=3)) Result = 1;
		   
		   // Result 3 here means only Latin, digits and the listed symbols. An address passes only
		   // if '@' has at least one character before it and at least two after it. For example,
		   // "a@bc" passes (index 1, length 4, 1 <= 2), but "a@b" fails (1 > 1). Only the first
		   // '@' is checked.
		   if ((Kak==4) & (Result==3)) {   // проверка почты на собачку
			   int i = S.indexOf("@");
			   if (!((i >= 1) & (i <= (S.length() - 2)))) Result=1;
		   }
		   
		   return Result;
	}
	
	void SaveAcc() 	{				
		sPref = getSharedPreferences("Account", MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString("Nick", GAMES.AcUser.Nick);
		ed.putString("Pw", GAMES.AcUser.Pw);
		// commit writes synchronously on the calling thread.
		ed.commit();	
	}
	
	void DeleteAcc() 	{				
		sPref = getSharedPreferences("Account", MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();
		// Clears the account by writing empty strings, not by removing the keys. Readers then see
		// "" rather than a missing value.
		ed.putString("Nick", "");
		ed.putString("Pw", "");	
		ed.commit();	
	}

}
