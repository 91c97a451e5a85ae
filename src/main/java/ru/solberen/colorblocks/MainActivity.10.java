package ru.solberen.colorblocks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import ru.solberen.units.CB0;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity {
	private int S_DemoLi;
	private int S_Win;
	int Mode = 1;
	String NewName = "";
	byte MyStop = 0;

	public class GraphicsView extends View { 
		byte N_G = 72;
		byte V_G = 7;
		String VGT = "1.6S";
		int L_G = 100;
		String KeyNews = "NewsColorBlocks1.4";
		String LicKeyYYY = "LicColorBlocks1.6SYes";
		String LicKeyNNN = "LicColorBlocks1.6SDemo";
		String ShowAdvKeyL = "ShowAdvCBlocks1.6S";
		
		boolean PleaseWait = true;
		
		Bitmap BMClock;
		Bitmap BMDraw;
		
		String[][][] Cham;
		int[][] Scores;		
		
		int NewMesto;
		int Score;
		
		boolean Move;
		boolean OWasRun;
		
		byte XX;
		
		int Size;
		
//------------------------------
		boolean First;
		@Override
		protected void onDraw(Canvas canvas) { 
	        if( PleaseWait) { //----------------------------------------------------------
	        	
	        	// Mode -1 routes the next onDraw into the setup and licence branch rather than the
	        	// game loop.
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

	    		BMClock = BitmapFactory.decodeResource(getResources(), R.drawable.clock); 
	            canvas.drawBitmap(BMClock, (W / 2) - 24, (H / 2) - 50, null);
	    		canvas.drawText(S, W / 2 - bounds.width() / 2, (H / 2) - bounds.height() / 2 + 50, paint);
	    		
	    		// Clearing the flag before invalidate() makes the next pass take the Mode == -1
	    		// branch, because Mode was set to -1 above. This way the wait screen is shown for
	    		// exactly one frame before the slower setup work runs.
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
    		// Text size scales with width relative to 900 px. At W=1800 it is 60, and at W=450 it
    		// is 15.
    		paint.setTextSize( 30 * W /900);
    		
    		Rect bounds = new Rect(0,0,0,0); 
    		paint.getTextBounds(S1, 0, S1.length(), bounds); 
            canvas.drawText(S1, W / 2 - bounds.width() / 2, (H*3/10) +bounds.height()/2, paint);
            // S2 is centred using the width measured for S1, so it is only roughly centred.
            canvas.drawText(S2, W / 2 - bounds.width() / 2, (H*7/10) +bounds.height()/2, paint);
            
//--------------------------------------------------------
        	GAMES.imei  = GAMES.getDeviceName();
        	GAMES.LicKeyY = LicKeyYYY;
        	GAMES.LicKeyN = LicKeyNNN;
        	// These assignments run only while First is true. First is cleared in the loading
        	// branch once Mode leaves -1, so on a repeated -1 pass only the licence checks run
        	// again.
        	if(First) {
        		GAMES.N_G = N_G;
        		GAMES.V_G = V_G;
        		GAMES.L_G = L_G;
        		GAMES.VGT = VGT;
        		GAMES.X_G = 72;
        	}
        	if(First) {
        		LoadChampions();
 	        	GAMES.ReadLinkWT();
 	        	GAMES.ReadLinkStat();
        	}
        	
        	if(First) 
        		if(NewName.equals("Dev-Tester") == false) {
        			// The second argument is 0 once OWasRun has been set, and 1 the first time
        			// through. The "Dev-Tester" name skips the call entirely.
        			if( OWasRun == true) GAMES.ServerWriteStat1(1,0);
        			else GAMES.ServerWriteStat1(1,1);
        		}
        	// Set after the call so that only the first pass reports 1.
        	OWasRun = true;
        	
        	SaveChampions();
        	//----------
        	if(First) {
	        	GAMES.AcOpen = 1;
	        	GAMES.AcIsOnDisk = false;
	        	GAMES.AcGameID = "anycb";
	        	GAMES.Index = CB0.Index;
	        	GAMES.AcGameOn = false;
	        	GAMES.ShowAdvKey = ShowAdvKeyL;
	        	GAMES.ReadShowAdv();
	            //-----------Ac
	        	if(LoadAcc()) {
	        		GAMES.AcIsOnDisk = true;
	        		GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
	        		if(GAMES.ResultPOST.equals("0")) GAMES.AcOpen = 2;
	        		
	        		boolean Demo;
	        		// Demo here depends only on N_G. N_G is 72, so Demo is true.
	        		if(N_G > 80) Demo = false; else Demo = true;
	        		if(GAMES.ResultPOST.equals("0")) {
	        			String LicsOnLine = GAMES.UsersReadLics(Demo);
	                		// The reply must be at least 80 characters long. The character at
	                		// position N_G-1 (index 71 for N_G=72) decides LicOnLine, and it is
	                		// used only when WTGood is set.
	                		if((LicsOnLine.length() >= 80) && GAMES.WTGood) GAMES.LicOnLine = LicsOnLine.substring(N_G - 1, N_G).equals("Y");
	        		}
	        	}
		          	  
	        	// Slots 1..10 are filled and index 0 is left untouched, matching the 1-based
	        	// indexing used for Cham and Scores.
	        	for(int q = 1; q<=10;q++) {
	        		GAMES.AcTop10[q] = new GAMES.TDiDTop10();
	        	} 
	        	GAMES.KeyNews = KeyNews;
	        	GAMES.ReadPay();
        	}
        	//-----Licensing
        	GAMES.Demo = true;
        		// A stored key that matches the value derived from the device name forces LicStat
        		// 0. ReadDemo is consulted only when that match fails.
        		if(GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) GAMES.LicStat = 0;
            if(GAMES.LicStat != 0) GAMES.ReadDemo();
            if(GAMES.LicStat == 0) GAMES.Demo = false;
            if(GAMES.LicStat == 1) GAMES.Demo = false;
            if(GAMES.LicOnLine) GAMES.Demo = false;
            
            // Non-bitwise | and & are used throughout; both sides are always evaluated, which is
            // harmless here since they are plain field reads.
            if((GAMES.LicStat <= 1) | GAMES.LicOnLine) {
	            String S3 = "";
	           
	            // AcOpen moves from 2 to 3 so the per-game account read happens once, even though
	            // this branch can repeat.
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
			
        		// This banner is drawn at the same vertical spot as the licence line above. The
        		// two branches are mutually exclusive because one needs LicStat<=1 or LicOnLine
        		// and the other needs LicStat>=2 without LicOnLine.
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
	        			LoadBitmaps();
	        			First = false;
	        			// Mode 0 is kept so that a load error (drawn by DrawError) is not
	        			// overwritten by the game screen.
	        			if(Mode != 0) Mode = 1;
	        		}
	//---------------DrawReadWT
					if(Mode == 7) {
						BMDraw = DrawReadWT(BMDraw, GAMES.WTState);
						canvas.drawBitmap(BMDraw, 0 , 0, null);
						// WTState 1 becomes 2 and the view redraws once more, so the draw routine
						// sees the new state on the next frame.
						if(GAMES.WTState == 1) {
							GAMES.WTState = 2;
							invalidate();
						}
					}
	//---------------DrawStat
					if(Mode == 9) {
						BMDraw = DrawStat(BMDraw, GAMES.WTState);
						canvas.drawBitmap(BMDraw, 0 , 0, null);
						if(GAMES.WTState == 1) {
							GAMES.WTState = 2;
							invalidate();
						}
					}
	//---------------DrawAccount
					if((Mode>=22)&(Mode<=26)) {
						BMDraw = DrawAccount(BMDraw, Mode);
						canvas.drawBitmap(BMDraw, 0 , 0, null);
					}
	//---------------High scores
					if(Mode ==5) {
						Mode = 1;
						if(NewName.equals("")) NewName = getString(getResources().getIdentifier("novichok",
								"string", getPackageName()));
						NewMesto = 0;
						// The checks are exclusive, and NewMesto stays 0 when the score is below
						// third place. Ties go to the higher place: Score equal to Scores[Size][1]
						// takes first.
						if((Score >= Scores[Size][1]) & (NewMesto == 0)) NewMesto = 1;
						if((Score < Scores[Size][1]) & (Score >= Scores[Size][2]) & (NewMesto == 0))  NewMesto = 2;
	          			if((Score < Scores[Size][2]) & (Score >= Scores[Size][3]) & (NewMesto == 0))  NewMesto = 3;
	          			// In demo mode the place is still computed, but the table is neither
	          			// shifted nor saved.
	          			if(GAMES.Demo == false) {
	          			if(NewMesto == 1) {
	          				// The shift runs from the bottom up (3←2, then 2←1) so that no entry
	          				// is overwritten before it is copied.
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
						if(GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
							if(GAMES.LicStat != 0) Zv_Sound(S_Win);
							GAMES.LicStat = 0;
					    	GAMES.Demo = false;
						} else {
							// A key that does not match is cleared before SaveChampions, so a bad
							// key is not kept.
							GAMES.DiDKey = "";
							if(GAMES.LicStat >= 2)  Zv_Sound(S_DemoLi);
						}
						SaveChampions();
						Mode = 1;
					}
					
			        if(Mode == 1) {
			        	BMDraw = DrawGame(BMDraw);
			        	
			        	canvas.drawBitmap(BMDraw, 0 , 0, null);
			        	}
			        // MyStop 1 and 2 only redraw the last frame. The bitmap was already drawn
			        // above in Mode 1, so this repeats the same image.
			        if((Mode==1) & (MyStop == 1)) {
			        		canvas.drawBitmap(BMDraw, 0 , 0, null);
			        		}
			        if((Mode==1) & (MyStop == 2)) {
		        		canvas.drawBitmap(BMDraw, 0 , 0, null);
		        		}
			        // A pending stop is cleared and a redraw is queued only while Move is true.
			        // Otherwise MyStop stays set.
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
}//OnDraw

		} 
