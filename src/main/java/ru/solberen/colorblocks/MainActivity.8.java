package ru.solberen.colorblocks;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import ru.solberen.units.CB0;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

	int Mode=1;  
	private int S_Begins;
	private int S_Block;
	private int S_Win;
	
	String   NewName="";
	String   NewCity="";
    String   NewCountry="";
    String   NewSex="M";
    
	String   NOCONNECT0="No Connect";
    byte     W_L=0;
    
    
 public class GraphicsView extends View {
    
  Bitmap BMIcon,BMBG,BMCaption,BMNext,BMStat;
  Bitmap BMWTEarth,BMHelp,BMKeyL,BMFirma;
  Bitmap BMSvitok,BMWin,BMFlagR,BMFlagE,BMWTMan,BMWTWoman; 
  Bitmap BMClock,BMDraw,BMDima,BMOlga;
  
  int KolColors;
  int KolBlock;
  int Score;
  int Moves;
  int Size;
  int Res;
  String[][][] Cham;
  boolean Slow=true;
  
  String Version_G="V 1.6S";
  String[] L_Me={"A. Author","\u0410. \u0410\u0432\u0442\u043e\u0440"};
  String[] L_Date={"19 December, 2022","19 \u0414\u0435\u043a\u0430\u0431\u0440\u044f, 2022"};
  String L_Link12="www.colorblocks.example/progr/any.html";
  String L_Link22="www.games-studio.example/progr/any.php";
  byte N_Link=1;
  
  byte XX,YY;
  boolean Move;
  
  int  WCi=30,HCi=30;//Block size
  int  WSq=30,HSq=30;//Cell size
  byte A[][];        //Playing field
  int  Wi,Hi;        //Drawing width and height
  byte INew,JNew;    //Cell where the flying block lands
  
  byte n_Fly;//Colour of the flying block
  int  x_FlyCard,y_FlyCard;
  int  x_FlyFrom,y_FlyFrom,x_FlyTo,y_FlyTo;
  
  byte NadoWait;
  
  int  NewMesto;
  float KK = 1.0f;
  int BlueCyan;
   
  int aCaption=200,bCaption=00,cCaption=600,dCaption=70;
  int aSvitok=20,bSvitok=20,cSvitok=780,dSvitok=420;
  
  //AboutA
  int  bAbLink1=290;
 
  //Thank
  int aBtnTh=280,bBtnTh=302,cBtnTh=520,dBtnTh=332;
   
  //Earth
  int aEarth=20,bEarth=20,cEarth=aEarth+50,dEarth=bEarth+50;
  int aStat=80,bStat=20,cStat=aStat+50,dStat=bStat+50;  
  int aHelp=730,bHelp=20,cHelp=aHelp+50,dHelp=bHelp+50;
  int aKeyL=660,bKeyL=20,cKeyL=aKeyL+50,dKeyL=bKeyL+50;
  
  //WT
  int aWTSv=30,bWTSv=30;
  int aNext1=150,bNext1=140,cNext1=aNext1+64,dNext1=bNext1+64;
  int aNext2=150,bNext2=210,cNext2=aNext2+64,dNext2=bNext2+64;
  int aNext3=150,bNext3=280,cNext3=aNext3+64,dNext3=bNext3+64;
   
  int KnopL=180,KnopH=40;
  int xBtn1=10,yBtn1=250; 
  int xBtn2=10,yBtn2=310; 
  int xBtn3=10,yBtn3=370;
  int xBtn4=610,yBtn4=250; 
  int xBtn5=610,yBtn5=310;
  int xBtn6=610,yBtn6=370;
  
  
  byte O_Speed;
  boolean O_SoundW;
          
    
    public Bitmap DrawGame(Bitmap BMIn) {
      String SSNewGame,SSChamp,SSWT10,SSOptions,SSAbout,SSExit;

      Canvas c = new Canvas(BMIn);  
      Paint paint =  new Paint();
      paint.setAntiAlias(true);
  	  paint.setDither(true); 
  	  paint.setFilterBitmap(true); 
      
      c.drawBitmap(BMBG,0,0,null);
      
      SSNewGame=getString(getResources().getIdentifier("L_NewGame_"+W_L,"string",getPackageName()));
	  SSChamp=getString(getResources().getIdentifier("L_Champ_"+W_L,"string",getPackageName()));
      SSWT10=getString(getResources().getIdentifier("L_Rules_"+W_L,"string",getPackageName()));
      SSOptions=getString(getResources().getIdentifier("L_Options_"+W_L,"string",getPackageName()));
	  SSAbout=getString(getResources().getIdentifier("L_About_"+W_L,"string",getPackageName()));
      SSExit=getString(getResources().getIdentifier("L_Exit_"+W_L,"string",getPackageName()));
          	  
      // NadoWait holds a pending pause in front of the next frame: 1 waits 1000 ms, 2 waits 300
      // ms, 3 waits 2000 ms. It is cleared after use, so each pause happens only once. The sleep
      // blocks the thread that draws.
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
      
      // Runs once per new game: XX is 0 and no block is moving. It sets XX to 1, so later frames
      // take the Before Move or Move branch instead.
      if (XX==0&&(Move==false)) { //Init beg    	
    	XX=1;YY=1;Move=false;
    	// Cell size comes from the spacing between two neighbouring cells, and the block is three
    	// scaled units smaller on each side so a gap shows around it.
    	WSq=XKv((byte)2)-XKv((byte)1);HSq=WSq;
    	WCi=WSq-P(3)-P(3);HCi=WCi;
    	LoadFigures();
    	
    	Moves=0;Score=0;
    	KolBlock=Size-1;KolColors=Size+1;
    	boolean BBB=false;
    	// Counters indexed by colour value; index 0 is unused and the size 11 covers values up to
    	// 10, so KolColors+1 must stay at most 10, which holds for Size up to 8.
    	byte[] KK = new byte[10+1]; 
    	// Fill the field at random until it starts without ready blocks
    	while (BBB==false) {
    	  // Counters are reset on every retry of the whole field, otherwise a rejected draw would
    	  // leave its counts behind and the next draw could never complete.
    	  for (byte i=1;i<=10;i++) KK[i]=0;
    	  for (byte i=1;i<=Size;i++) {
    		for (byte j=1;j<=Size;j++) {
    		  boolean B1=false; 
    		  while (B1==false) {
    		    // The value is 1..KolColors+1; KolColors+1 is a placeholder value, allowed at most
    		    // once, later turned into the empty cell 0, so exactly one hole exists when the
    		    // draw succeeds.
    		    A[i][j]=(byte)(Math.random()*(KolColors+1)+1);  
    		    // Each real colour may appear at most KolBlock times, which is Size-1; with Size
    		    // colours times Size-1 cells plus one hole the field of Size*Size cells is filled
    		    // exactly, e.g. Size 4: 5 colours times 3 plus 1 = 16.
    		    if ((KK[A[i][j]]<KolBlock)) B1=true; else B1=false; 
    		    if (A[i][j] == KolColors+1) {
       		      if ((KK[A[i][j]]<1)) B1=true; else B1=false; 
    		    }
     		  }
    		  KK[A[i][j]]++;
    		}
    	  }
    	  for (byte i=1;i<=Size;i++) {
            for (byte j=1;j<=Size;j++) { 
              if (A[i][j]==KolColors+1) A[i][j]=0;
            }
          }      	 
    	  A=Blocks(A);
    	  // A field that already contains finished blocks after Blocks is thrown away and drawn
    	  // again, so a game never starts with points given for free.
    	  if (KolBlocks() == 0) BBB=true; else BBB=false;
    	}
    	Zv_Sound(S_Begins);
    	if (GAMES.AcOpen==3&&GAMES.AcGameOn==false) Toast.makeText(getApplicationContext(),GetStr("L_AcMes5_",W_L),Toast.LENGTH_LONG).show();
		// The statistics call is skipped for this one name, so games played under it are not
		// counted.
		if (NewName.equals("Sample-Dev")==false)   {
   		  GAMES.NullStat();
   		  GAMES.Stat[1]=1;
   		  GAMES.ServerWriteStat3(GAMES.Stat);
		}
    	if (Size<=6) c.drawBitmap(BMCaption,null,new Rect(aCaption,bCaption,cCaption,dCaption),paint);
    	c.drawBitmap(BMWTEarth,null,new Rect(aEarth,bEarth,cEarth,dEarth),paint);
    	c.drawBitmap(BMStat,null,new Rect(aStat,bStat,cStat,dStat),paint);
   	    c.drawBitmap(BMHelp,null,new Rect(aHelp,bHelp,cHelp,dHelp),paint);
   	    c.drawBitmap(BMKeyL,null,new Rect(aKeyL,bKeyL,cKeyL,dKeyL),paint);
   	     	    	 
   	    // The result of ShowAcc replaces BMIn, so everything drawn on the canvas above is kept
   	    // only if ShowAcc returns the same bitmap that c draws on.
   	    BMIn = ShowAcc(BMDraw,GAMES.AcOpen);
    	
   	    BMIn=DrawMoves(BMIn);
      	BMIn=DrawScore(BMIn);
      
        BMIn=DrawButton(BMIn,xBtn1,yBtn1,xBtn1+KnopL,yBtn1+KnopH,SSNewGame,"","","red",0,true);
        BMIn=DrawButton(BMIn,xBtn2,yBtn2,xBtn2+KnopL,yBtn2+KnopH,SSChamp,"","","red",0,true);
        BMIn=DrawButton(BMIn,xBtn3,yBtn3,xBtn3+KnopL,yBtn3+KnopH,SSWT10,"","","red",0,true);        
        BMIn=DrawButton(BMIn,xBtn4,yBtn4,xBtn4+KnopL,yBtn4+KnopH,SSOptions,"","","red",0,true);
        BMIn=DrawButton(BMIn,xBtn5,yBtn5,xBtn5+KnopL,yBtn5+KnopH,SSAbout,"","","red",0,true);
        BMIn=DrawButton(BMIn,xBtn6,yBtn6,xBtn6+KnopL,yBtn6+KnopH,SSExit,"","","red",0,true);
   
        BMIn=DrawPole(BMIn);
      
        return BMIn; 
       } //Init end    
      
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
       BMIn=DrawButton(BMIn,xBtn3,yBtn3,xBtn3+KnopL,yBtn3+KnopH,SSWT10,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn4,yBtn4,xBtn4+KnopL,yBtn4+KnopH,SSOptions,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn5,yBtn5,xBtn5+KnopL,yBtn5+KnopH,SSAbout,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn6,yBtn6,xBtn6+KnopL,yBtn6+KnopH,SSExit,"","","red",0,true);      
           
       BMIn=DrawPole(BMIn);
       
       return BMIn;
      }//Before Move
      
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
       BMIn=DrawButton(BMIn,xBtn3,yBtn3,xBtn3+KnopL,yBtn3+KnopH,SSWT10,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn4,yBtn4,xBtn4+KnopL,yBtn4+KnopH,SSOptions,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn5,yBtn5,xBtn5+KnopL,yBtn5+KnopH,SSAbout,"","","red",0,true);
       BMIn=DrawButton(BMIn,xBtn6,yBtn6,xBtn6+KnopL,yBtn6+KnopH,SSExit,"","","red",0,true);
      
       BMIn=DrawPole(BMIn); 
               
       BMIn=DrawFigure(BMIn,x_FlyCard,y_FlyCard,n_Fly);
   
       // Step the flying block along the longer axis, the other coordinate follows the line
       for (byte i=1;i<=(O_Speed-1)*10+1;i++) {
    	 // The coordinate on the longer axis moves one pixel at a time and the other one is worked
    	 // out from the straight line between start and target. Because the longer axis is used,
    	 // the divisor is never zero unless start and target are the same point.
    	 if (Math.abs(x_FlyTo-x_FlyFrom)>=Math.abs(y_FlyTo-y_FlyFrom)&&(x_FlyTo>=x_FlyFrom)) {
           x_FlyCard++;
           // Integer division rounds towards zero, e.g. from (0,0) to (100,30) at x 10 this gives
           // y 3.
           y_FlyCard=(int)(y_FlyFrom+(y_FlyTo-y_FlyFrom)*(x_FlyCard-x_FlyFrom)/(x_FlyTo-x_FlyFrom));          
    	 }
      
    	 if (Math.abs(x_FlyTo-x_FlyFrom)>=Math.abs(y_FlyTo-y_FlyFrom)&&(x_FlyTo<x_FlyFrom)) {
           x_FlyCard--;
           y_FlyCard=(int)(y_FlyFrom+(y_FlyTo-y_FlyFrom)*(x_FlyCard-x_FlyFrom)/(x_FlyTo-x_FlyFrom));          
    	 } 
     
         if ((Math.abs(x_FlyTo-x_FlyFrom)<Math.abs(y_FlyTo-y_FlyFrom))&&(y_FlyTo>=y_FlyFrom)) {
           y_FlyCard++;
           x_FlyCard=(int)(x_FlyFrom+(x_FlyTo-x_FlyFrom)*(y_FlyCard-y_FlyFrom)/(y_FlyTo-y_FlyFrom));          
  		 }
     
         if (Math.abs(x_FlyTo-x_FlyFrom)<Math.abs(y_FlyTo-y_FlyFrom)&&(y_FlyTo<y_FlyFrom)) {
           y_FlyCard--;
           x_FlyCard=(int)(x_FlyFrom+(x_FlyTo-x_FlyFrom)*(y_FlyCard-y_FlyFrom)/(y_FlyTo-y_FlyFrom));          
     	 }
     
         if (x_FlyCard==x_FlyTo&&y_FlyCard==y_FlyTo) break;
     
       }
     
       // The target is not reached yet: after a short pause the view asks for another frame and
       // returns, so the flight is animated over several onDraw calls.
       if (!(x_FlyCard==x_FlyTo&&y_FlyCard==y_FlyTo)) {
         try {
          Thread.sleep(3);
         } catch (InterruptedException e) { }
         invalidate();
         return BMIn;
       }
      
       if (x_FlyCard==x_FlyTo&&y_FlyCard==y_FlyTo) {
         Move=false;
         if (XX==1) {
          // The count is taken before the block lands, so the block sound plays only when the
          // landing really completed a new block.
          int  WasBlocks=KolBlocks();
          A[INew][JNew]=n_Fly;
          A=Blocks(A);
          BMIn=DrawPole(BMIn);
          // The game is won when the number of finished blocks equals the number of colours, i.e.
          // every colour has been gathered into a block.
          if (KolBlocks()==KolColors) Zv_Sound(S_Win);
          if (KolBlocks()!=KolColors&&KolBlocks()>WasBlocks) Zv_Sound(S_Block);
          Score=MakeScore(Size,Moves,KolBlocks());
          Res=Score;
          if (Slow==false) {
            BMIn=DrawMoves(BMIn);
            BMIn=DrawScore(BMIn);
          }
         
          if (KolBlocks()==KolColors) {
        	 GAMES.WTAccount=false;
        	 if (GAMES.AcGameOn==true) {
        		int RES=Score;
         	    GAMES.WTAccount=true;
  			    CB0.UsersReadGameCB(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);		       
				Boolean InfoGGood1 = CB0.WTGood;
				boolean Bo=false;
				if (InfoGGood1==true)     {
  			      // The old best for the current field size is kept so it can be restored if
  			      // saving to the server fails; Size 8 has no field of its own and falls back to
  			      // Best.
  			      int SaveB=CB0.AcGame.Best;
  			      if (Size==4) SaveB=CB0.AcGame.Best;
   				  if (Size==5) SaveB=CB0.AcGame.Best5;
   				  if (Size==6) SaveB=CB0.AcGame.Best6;
   				  if (Size==7) SaveB=CB0.AcGame.Best7;
  			 	 
  			      double SaveR=CB0.AcGame.Rating;
  			      CB0.AcGame.Rating=GAMES.AcRatingUp(CB0.AcGame.Rating,CB0.AcGame.Kon,RES,0,1.0);

  			      // RES always updates Best whatever the size, in addition to the size specific
  			      // best written below.
  			      if (RES>CB0.AcGame.Best) CB0.AcGame.Best=RES;
  			      if (Size==4&&Score>CB0.AcGame.Best) CB0.AcGame.Best=Score;
  			      if (Size==5&&Score>CB0.AcGame.Best5) CB0.AcGame.Best5=Score;
  			      if (Size==6&&Score>CB0.AcGame.Best6) CB0.AcGame.Best6=Score;
  			      if (Size==7&&Score>CB0.AcGame.Best7) CB0.AcGame.Best7=Score;
			      
  			      CB0.UsersSaveGameCB(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID,CB0.AcGame);
				  Bo=CB0.WTGood; 
				 
				  // Saving failed: restore the previous best and rating
				  if (Bo==false) {
				    if (Size==4) CB0.AcGame.Best=SaveB;
				    if (Size==5) CB0.AcGame.Best5=SaveB;
				    if (Size==6) CB0.AcGame.Best6=SaveB;
				    if (Size==7) CB0.AcGame.Best7=SaveB;
			 	    CB0.AcGame.Rating=SaveR;
			      }
				}
				// Bo also stays false when the account could not be read, so in that case the
				// message is shown and AcOpen is set to 1 as well.
				if (Bo==false) {
				  Toast.makeText(getApplicationContext(),GetStr("L_AcMes1_",W_L),Toast.LENGTH_LONG).show();
				  GAMES.AcOpen=1;
				}
				// The account game ends after one finished game, whether the save worked or not.
				GAMES.AcGameOn=false;
        	 }
		   }			  
         
          if (KolBlocks()==KolColors) {
            // Winning switches to the main layout and Mode 4; otherwise, in Slow mode, a new frame
            // is requested.
            setContentView(R.layout.main); Mode=4;
          } else {
        	if (Slow==true) invalidate(); 
          }
          return BMIn;
         }
       }
      }// Move end
            
     if (XX==2) {//Champ
       if (Slow==false) {
    	 c.drawBitmap(BMSvitok,null,new Rect(P(20),P(10),Wi-P(20),Hi-P(10)),paint);
       }
    	 
       // Side margin is 15 percent of the inner width of the scroll, used to line up places, names
       // and scores.
       int LL=(int)(P(20)+0.15*(Wi-P(40)));
    	
	   BMIn = GAMES.MyWrite3D(BMIn,SSChamp,P(50),Color.YELLOW,0,Wi,PV(120),(byte)4);

       BMIn = GAMES.MyWrite3D(BMIn,"1.",P(40),Color.RED,LL+P(20),Wi-LL-P(20),PV(190),(byte)5);
       // Cham is indexed by field size, then place 1..3, then 1 for the name and 2 for the score.
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][1][1],P(40),Color.RED,LL+P(60),Wi-LL-P(20),PV(190),(byte)5);         
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][1][2],P(40),Color.RED,0,Wi-LL-P(20),PV(190),(byte)6);         
       BMIn = GAMES.MyWrite3D(BMIn,"2.",P(40),Color.RED,LL+P(20),Wi-LL-P(20),PV(270),(byte)5);
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][2][1],P(40),Color.RED,LL+P(60),Wi-LL-P(20),PV(270),(byte)5);         
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][2][2],P(40),Color.RED,0,Wi-LL-P(20),PV(270),(byte)6);         
       BMIn = GAMES.MyWrite3D(BMIn,"3.",P(40),Color.RED,LL+P(20),Wi-LL-P(20),PV(350),(byte)5);
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][3][1],P(40),Color.RED,LL+P(60),Wi-LL-P(20),PV(350),(byte)5);         
       BMIn = GAMES.MyWrite3D(BMIn,Cham[Size][3][2],P(40),Color.RED,0,Wi-LL-P(20),PV(350),(byte)6);         

     }//Champ end
     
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
      
      ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
      int memoryClass = manager.getMemoryClass();
      BMIn = GAMES.MyWrite(BMIn,memoryClass+" Mb",P(12),Color.RED,0,Wi,PV(350),(byte)4);
     
     }//About end
     
     if (XX==12) {//Help beg
        byte HS=16,HT=16;
        // Russian text of the second help line is drawn two points smaller.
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
      
       // The server post happens on the frame after the clock is drawn: state 1 draws the clock
       // and moves to 2, and state 2 sends the result and sets the state to 0. This way the clock
       // is shown before the blocking call.
       if (GAMES.WTState==2) {//WR input res2      		   
  	    GAMES.X_G=SetNG();
  	    GAMES.WTPlaceX = GAMES.ServerWriteRes(NewName,NewCountry,NewCity,NewSex,Res,"#","#");
  		// When there is no connection the place holds a text, not a number; WTGood is false then,
  		// so parseInt below is not used on it.
  		if (GAMES.WTGood == false) GAMES.WTPlaceX = NOCONNECT0;
  		GAMES.WTState = 0;
  	   }// WR input res2
       
       if (GAMES.WTState==1) {//Posting
         c.drawBitmap(BMClock,null,new Rect(Wi/2-P(15),bSvitok+PV(290),Wi/2+P(15),bSvitok+PV(290)+P(30)),paint);
    	 GAMES.WTState=2;
       } 
       
       // "-1" means no place is known yet; the place is shown only once posting is finished.
       if (GAMES.WTPlaceX.equals("-1")==false&&GAMES.WTState!=2) {//WR read Place
         String SS=getString(getResources().getIdentifier("L_Place_"+W_L,"string",getPackageName()));
	     BMIn = GAMES.MyWrite(BMIn,SS,P(30),Color.RED,aSvitok,cSvitok,bSvitok+PV(285),(byte)4);
       	 BMIn = GAMES.MyWrite(BMIn,GAMES.WTPlaceX+"",P(30),BlueCyan,aSvitok,cSvitok,bSvitok+PV(320),(byte)4);
       	 int Place=0;  
      	 // Place stays 0 unless the server answered, and 0 is outside 1..10, so no bonus is paid.
      	 if (GAMES.WTGood == true) Place=Integer.parseInt(GAMES.WTPlaceX);     	 
      	 boolean z=!GAMES.Demo;
      	 // Places 1..10 earn a bonus for an account game
      	 if (Place<=10&GAMES.WTAccount&z&Place>=1) {
      	   int GameOverDiDs= 0; 
      	   if (Place==1) GameOverDiDs=CB0.Bonus1;
      	   if (Place<=10&Place>=2) GameOverDiDs=CB0.Bonus2;

      	   GAMES.UsersSaveDiDs(GameOverDiDs);
      	   boolean Good=GAMES.WTGood;
      	   Toast toast = Toast.makeText(getApplicationContext(),GetStr("L_AcDiDsWin_",W_L)+" "+GameOverDiDs+" DiDs!!!",Toast.LENGTH_LONG);
      	   if (Good) {
        	 toast.show();
        	 GAMES.UsersReadDiDs();
        	 // The refreshed balance is stored only if reading it back worked; ResultPOST has to
        	 // be a plain integer at this point.
        	 if (GAMES.WTGood) GAMES.AcUser.R04=Integer.parseInt(GAMES.ResultPOST);
      	   }
      	     
      	   if (Place<=10&Place>=1) Zv_Sound(S_Win); 
      	 }
      	 // WTGood is cleared so the bonus for this place is not paid again on the next frame of
      	 // the ranking screen.
      	 GAMES.WTGood = false;
       } //WR read Place

      // While a post is still pending, another frame is requested so the server call in state 2
      // runs.
      if (GAMES.WTState==2) invalidate(); 
     } //Ranking end
     
     return BMIn; 
    } //DrawGame
   
}// GraphicsView end

}//MainActivity End
