package ru.solberen.colorblocks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

	SharedPreferences sPref;

	String NewName = "",NewCity = "",NewCountry = "",NewSex = "M";
	
	// language of graphics, saved as "Lan"
	byte W_L = 0;

	public class GraphicsView extends View {		

		// button parts: left end, right end, middle
		Bitmap BMButtonRL, BMButtonRR, BMButtonRT;

		int Hi, Wi;

		byte N_G = 72;

		int aEarth = 20, bEarth = 20, cEarth = aEarth + 50, dEarth = bEarth + 50;
		int aStat = 80, bStat = 20, cStat = aStat + 50, dStat = bStat + 50;
		int aAcc = 140, bAcc = 20, cAcc = aAcc + 50, dAcc = bAcc + 50;
		int aAdv = 730, bAdv = 20, cAdv = aAdv + 50, dAdv = bAdv + 50;
		int aHelp = 730, bHelp = 20, cHelp = aHelp + 50, dHelp = bHelp + 50;
		int aKeyL = 660, bKeyL = 20, cKeyL = aKeyL + 50, dKeyL = bKeyL + 50;
		int aWTSv = 30, bWTSv = 30, cWTSv = 770, dWTSv = 410;
		int aBtnLike = 250, bBtnLike = 300, cBtnLike = 550, dBtnLike = 340;
		int aNext1 = 150, bNext1 = 140, cNext1 = aNext1 + 64, dNext1 = bNext1 + 64;
		int aNext2 = 150, bNext2 = 210, cNext2 = aNext2 + 64, dNext2 = bNext2 + 64;
		int aNext3 = 150, bNext3 = 280, cNext3 = aNext3 + 64, dNext3 = bNext3 + 64;

// рабочая область из настроек _запоминается
		int Size;
        boolean O_SoundW, OWasRun, OWasLike;

// результаты
		
		String[][][] Cham;

		/**
		 * Writes the top three entries for sizes 4 to 8. Cham is indexed as [size][place][field],
		 * where field 1 is the name and field 2 the score, so Cham needs to reach at least index
		 * [8][3][2]. Flags are stored as the strings "1" and "0". commit writes synchronously
		 * before returning.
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
		 * Returns true only when a non-empty nick is stored. Otherwise GAMES.AcUser is left
		 * unchanged.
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

	// начальные для пересчёта координат кнопок меню
		int aCaption = 200, bCaption = 0, cCaption = 600, dCaption = 70;
		int aSvitok = 20, bSvitok = 20, cSvitok = 780, dSvitok = 420;
		int bAbLink1 = 290, aAbLink3 = 288,bAbLink3 = 280, cAbLink3 = 513, dAbLink3 = 295;
		int aBtnTh = 280, bBtnTh = 302, cBtnTh = 520, dBtnTh = 332;
		int aBtnSend = aSvitok + 50, bBtnSend = dSvitok - 125, cBtnSend = cSvitok - 50, dBtnSend = bBtnSend + 29;
		int aBtnPasp = aBtnSend, bBtnPasp  = dBtnSend + 10, cBtnPasp = cBtnSend, dBtnPasp = bBtnPasp + 29;
		
	// scaled left edge, shifted so that the element keeps its relative position
	public int KKLeft(int LLeft, int LWidth) {
 	 return (int)(LLeft * KKG + LWidth * (KKG - KK) / 2 );	
	};

	// scaled top edge, shifted so that the element keeps its relative position
	public int KKTops(int LTop, int LHeight) {
			return (int) (LTop * KKV + LHeight * (KKV - KK) / 2);	
	};

	public int P(int x) {
	 return Math.round(x * KK);
	};

	public int PV(int y) {
	 return Math.round(y * KKV);	
	};
	float KK = 1;
	float KKG = 1;
	float KKV = 1;
	
	
	/**
	 * Converts every layout rectangle from design units to screen pixels, overwriting the design
	 * values in place, so it must run exactly once; a second call would scale already scaled
	 * values again. KK, KKG, KKV, Hi and Wi must be set first. For each rectangle the old corners
	 * are copied into x1..y2 before the left and top are overwritten, because the new right and
	 * bottom are built from the new left plus the old width times KK.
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
		 bBtnAc = Hi - P(10) - P(40);
		 cBtnAc = Wi - P(10);
		 dBtnAc = bBtnAc + P(40);
		 x1 = aBtnPr; y1 = bBtnPr; x2 = cBtnPr; y2 = dBtnPr;
		 aBtnPr = KKLeft (aBtnPr, x2 - x1);
		 bBtnPr = KKTops (bBtnPr, y2 - y1);
		 cBtnPr = (int) (aBtnPr + (x2 - x1) * KK);
		 dBtnPr = (int) (bBtnPr + (y2 - y1) * KK);		
		 // Mirrors the scaled BtnPr rectangle across the view width, so it must come after BtnPr
		 // has been recounted.
		 aBtnNe = Wi - cBtnPr; bBtnNe = bBtnPr;
		 cBtnNe = Wi - aBtnPr; dBtnNe = dBtnPr;		
		 // Both lines are centred on the view and P(300) wide, with their heights taken from KK
		 // only.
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
		 // Buttons 1 to 6 store only their left and top; their size comes from the shared KnopL
		 // and KnopH, which are still unscaled at this point.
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
		  * These are design units, as are the other rectangle fields, until RecountXY rescales
		  * them.
		  */
		 int KnopL = 180, KnopH = 40;
		 int xBtn1 = 10, yBtn1 = 250, xBtn2 = 10, yBtn2 = yBtn1 + 60, xBtn3 = 10, yBtn3 = yBtn2 + 60;
		 int xBtn4 = 610, yBtn4 = 250, xBtn5 = 610, yBtn5 = 310, xBtn6 = 610, yBtn6 = 370;



	/**
	 * Looks up the string resource named SRes followed by the language digit, for example "Title"
	 * and 1 give "Title1". If no such resource exists, the lookup returns 0 and getString throws
	 * Resources.NotFoundException.
	 */
	public String GetStr(String SRes, byte WL) {
		return MainActivity.this.getString(this.getResources().getIdentifier(SRes + WL, 
	    		"string", MainActivity.this.getPackageName()));
	};
	
	//информация об текущей игре
	int aMove = 10, bMove = 90, cMove = aMove + 180, dMove = bMove + 130;
	int aScore = 610, bScore = 90, cScore = aScore + 180, dScore = bScore + 130;
	//информация об игре/аккаунте	
	int aBtnAc = 0, bBtnAc = 0, cBtnAc = 0, dBtnAc = 0;		
	int aBtnPr = 20, bBtnPr = 15, cBtnPr = aBtnPr + 65, dBtnPr = bBtnPr + 35;
	int aBtnNe  = 0, bBtnNe = 0, cBtnNe = 0, dBtnNe = 0;
	int aAcDiDs1  = 0, bAcDiDs1 = 0, cAcDiDs1 = 0, dAcDiDs1 = 0, aAcDiDs2 = 0, bAcDiDs2 = 0, cAcDiDs2 = 0, dAcDiDs2 = 0;
	
	/**
	 * Draws the button onto BMIn and returns that same bitmap. x, y, W1 and H1 are the left, top,
	 * right and bottom edges.
	 */
	public Bitmap DrawButton(Bitmap BMIn, int x, int y, int W1, int H1, String S1, String S2, String S3, 
							 String Col, int Flag, boolean Enabled) {		
			
		int W = W1 - x, H = H1 - y;
		Canvas c = new Canvas(BMIn);

		Bitmap BMLL = BMButtonRL;
		Bitmap BMRR = BMButtonRR;
		Bitmap BMTT = BMButtonRT;
		// "red" selects the same images as the default, so any colour draws the red button art.
		if (Col.equals("red"))  { BMLL = BMButtonRL; BMRR = BMButtonRR; BMTT = BMButtonRT; };
		
		Paint paint = new Paint();// текст

		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		// End caps are about two thirds of the height, rounded up to an even width. For H = 40, j
		// is 26. The middle strip fills the space between the two caps.
		int j = (int)(H / 1.5); if (j % 2 == 1 ) {j++;};
		c.drawBitmap(BMLL, null, new Rect(x, y, x + j, y + H), paint);
		c.drawBitmap(BMRR, null, new Rect(x + W - j * 1, y, x + W, y + H), paint);
		c.drawBitmap(BMTT, null, new Rect(x + j, y, x + W - j, y + H), paint);

		paint.setAntiAlias(true); // включаем сглаживание
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		float F = 20 * KK;
		paint.setTextSize(F);
		// F is 0.6 of the text size and is used as the text height for vertical centring. With KK
		// = 1, the size is 20 and F is 12, so for H = 40 the baseline is y + 26.
		F = 6 * F / 10;

		if (Enabled) { paint.setColor(0xffffff00); } /*yellow*/ else {paint.setColor(0xffcccccc); } /*gray*/
		Rect bounds = new Rect(0,0,0,0);
		
		// Flag 0 centres S1. Flag 1 puts S1 on the left and S2 on the right. Flag 2 adds S3 at the
		// far right. Any other Flag draws only the background. S2 is measured for flags 1 and 2,
		// and S3 for flag 2, so those strings must not be null.
		if (Flag == 0) { 
			//текст кнопки центрован			
			paint.getTextBounds(S1, 0, S1.length(), bounds);			
			c.drawText(S1, (W - bounds.width()) / 2 + x, y + (H - F) / 2 + F, paint);
		}
		// Flag 1 text is always white, whatever Enabled is.
		if (Flag == 1) { paint.setColor(0xffffffff);
			 paint.getTextBounds(S2, 0, S2.length(), bounds);
			 c.drawText(S1, x + 40 * KK, y + (H - F) / 2 + F, paint);
			 c.drawText(S2, x + W - 40 * KK - bounds.width(), y + (H - F) / 2 + F, paint);			
		};
		if (Flag == 2) { 
		 // For any other colour, Flag 2 keeps the yellow or gray colour set by Enabled.
		 if (Col.equals("aqua")) 
		 { paint.setColor(0xffffffff); };
		 if (Col.equals("navy")) 
		 { paint.setColor(0xff00ffff); };
		 
		 paint.getTextBounds(S2, 0, S2.length(), bounds);
		 c.drawText(S1, x + 30 * KK, y + (H - F) / 2 + F, paint);
		 c.drawText(S2, x + W - 90 * KK - bounds.width(), y + (H - F) / 2 + F, paint);	
		 paint.getTextBounds(S3, 0, S3.length(), bounds);
		 c.drawText(S3, x + W - 30 * KK - bounds.width(), y + (H - F) / 2 + F, paint);
		};		
		return BMIn;
	}

	
	/**
	 * Size values 4 to 8 each select a fixed number. Any other Size falls back to N_G, and so does
	 * Size 4.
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

	
	
	} // end class GraphicsView
	
	
}
