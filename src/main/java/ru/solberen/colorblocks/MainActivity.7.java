package ru.solberen.colorblocks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class MainActivity extends Activity {
	byte W_L;
	
	public class GraphicsView extends View {
		int Wi,Hi;
		int SPo;
		int Score;
		int Moves;
		
		int aMove = 10;
		int bMove = 90;
		int cMove = aMove+180;
		int dMove = bMove+130;

		int aScore = 610;
		int bScore = 90;
		int cScore = aScore+180;
		int dScore = bScore+130;
		
		Bitmap BMSvitok;
		Bitmap BMMove;
		Bitmap BMScore;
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
		
		int Size;
		
		boolean Slow = true;

		
		/**
		 * Draws the score panel into BMIn itself and returns that same bitmap, so callers get no
		 * copy.
		 */
		public Bitmap DrawScore(Bitmap BMIn){
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
	        paint.setAntiAlias(true);
	        paint.setDither(true);
	        paint.setFilterBitmap(true);

	        // The background image is drawn only when Slow is false; otherwise the label and
	        // digits go straight onto whatever BMIn already holds.
	        if(Slow==false){
	        	c.drawBitmap(BMSvitok, null, new Rect(aScore, bScore, cScore, dScore), paint);		      	
	        }

        	// The label is drawn only when W_L is 0 or 1; any other value leaves the panel without
        	// it.
        	if (W_L==0) c.drawBitmap(BMScore,aScore+(cScore-aScore)/2-P(60),bScore+P(20),null);
        	if (W_L==1) c.drawBitmap(BMScore,aScore+(cScore-aScore)/2-P(60),bScore+P(20),null);

        	
        	String S = ""+Score;
        	int x;
        	for (int i=1;i<=S.length();i++){
        		// Digits are 30 wide and centred on 90 within the 180-wide panel. For example,
        		// Score 42 has length 2, so x is 60 and then 90, covering 60 to 120.
        		x = 90-15*S.length()+(i-1)*30;
        		// Only the characters 0 to 9 have bitmaps. A minus sign from a negative Score is
        		// skipped, but it still takes a slot and shifts the other digits.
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
		 * Same layout as DrawScore, but in the Moves panel, whose left edge is at aMove instead of
		 * aScore.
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
			int Result=0;
			// Only Size 4 to 8 are handled; any other Size returns 0. The step is truncated to int
			// before multiplying, so columns are an equal whole number of pixels apart.
			if (Size==4) Result=(Wi-SPo)/2+(int)(0.191699604743083*SPo)+(x-1)*(int)(0.1482213438735178*SPo)+1;
			if (Size==5) Result=(Wi-SPo)/2+(int)(0.16695352839931152*SPo)+(x-1)*(int)(0.12908777969018934*SPo)+1;
			if (Size==6) Result=(Wi-SPo)/2+(int)(0.14786585365853658*SPo)+(x-1)*(int)(0.11432926829268293*SPo)+1;
			if (Size==7) Result=(Wi-SPo)/2+(int)(0.1326949384404925*SPo)+(x-1)*(int)(0.10259917920656635*SPo)+1;
			if (Size==8) Result=(Wi-SPo)/2+(int)(0.12034739454094293*SPo)+(x-1)*(int)(0.09305210918114144*SPo)+1;
			return Result;
		}

		// Screen y of the top edge of board row y (1-based)
		public int YKv(byte y){
			// Mirrors XKv on the vertical axis, using Hi and an offset of +2 instead of +1.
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
			int Result=0;
			// This divides by the untruncated step, while XKv uses the truncated one, so on large
			// boards the far columns can map back slightly off. The (int) cast truncates toward
			// zero, so a touch up to one cell left of the board still gives 1 instead of 0. A
			// touch further right than the last column gives a value above Size, and callers must
			// range-check it.
			if (Size==4) Result=(int)((x-(Wi-SPo)/2-(int)(0.191699604743083*SPo))/(0.1482213438735178*SPo))+1;
			if (Size==5) Result=(int)((x-(Wi-SPo)/2-(int)(0.16695352839931152*SPo))/(0.12908777969018934*SPo))+1;
			if (Size==6) Result=(int)((x-(Wi-SPo)/2-(int)(0.14786585365853658*SPo))/(0.11432926829268293*SPo))+1;
			if (Size==7) Result=(int)((x-(Wi-SPo)/2-(int)(0.1326949384404925*SPo))/(0.10259917920656635*SPo))+1;
			if (Size==8) Result=(int)((x-(Wi-SPo)/2-(int)(0.12034739454094293*SPo))/(0.09305210918114144*SPo))+1;
			return Result;
		}

		// Board row (1-based) under screen y
		public int JKv(int y){
			int Result=0;
			// Same rounding and range rules as IKv, on the vertical axis.
			if (Size==4) Result=(int)((y-(Hi-SPo)/2-(int)(0.191699604743083*SPo))/(0.1482213438735178*SPo))+1;
			if (Size==5) Result=(int)((y-(Hi-SPo)/2-(int)(0.16695352839931152*SPo))/(0.12908777969018934*SPo))+1;
			if (Size==6) Result=(int)((y-(Hi-SPo)/2-(int)(0.14786585365853658*SPo))/(0.11432926829268293*SPo))+1;
			if (Size==7) Result=(int)((y-(Hi-SPo)/2-(int)(0.1326949384404925*SPo))/(0.10259917920656635*SPo))+1;
			if (Size==8) Result=(int)((y-(Hi-SPo)/2-(int)(0.12034739454094293*SPo))/(0.09305210918114144*SPo))+1;
			return Result;
		}	    
		
		public int MakeScore(int LSize, int LMoves, int LBlocks){
			// For example, 30 moves and 2 blocks give 1000 - 30 + 400 = 1370. Each move costs 1
			// point and each block is worth 200.
			int Result = 1000-LMoves+LBlocks*200;
			// The result is clamped so a long game scores 0, never a negative value.
			if (Result<0) Result=0;
			return Result;
		}
		
	}
}
