package ru.solberen.colorblocks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {
String NOCONNECT0 = "No Connect";
byte W_L = 0;

    public class GraphicsView extends View {

        boolean Slow=true;

        Bitmap BMBG;
        Bitmap BMSvitok;
        Bitmap BMWTWoman;
        Bitmap BMWTMan;
        Bitmap BMWTEarth;
        int aWTSv=30;
        int bWTSv=30;
        int cWTSv=770;
        int aBtnLike=250;
        int bBtnLike=300;
        int cBtnLike=550;
        int dBtnLike=340;
        Bitmap BMStat;
        Bitmap BMClock;

        boolean OWasLike;
        int xBtnEr;
        int yBtnEr;

        int SPo;
        int Size;
        int Wi;
        int Hi;
        byte[][] A;

        int KolColors;
        int KolBlock;
        int BlueCyan;

        Bitmap BMPole;
        Bitmap BMCiA;
        Bitmap BMCiN;
        Bitmap BMCiY;
        Bitmap BMCiV;
        Bitmap BMCiO;
        Bitmap BMCiL;
        Bitmap BMCiX;
        Bitmap BMCiR;
        Bitmap BMCiG;

        Bitmap BMSqA;
        Bitmap BMSqN;
        Bitmap BMSqY;
        Bitmap BMSqV;
        Bitmap BMSqO;
        Bitmap BMSqL;
        Bitmap BMSqX;
        Bitmap BMSqR;
        Bitmap BMSqG;

        /**
         * S must be "M" or "W". Any other value leaves the bitmap unchanged.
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
         * State 1 draws the waiting screen with the clock. State 2 reads from the server, so this
         * call blocks until GAMES returns. GAMES.MyWrite returns the bitmap to keep drawing on, so
         * every result is assigned back to BMIn.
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
                // GAMES.X_G is set again before each server read, so both requests carry it.
                GAMES.X_G=SetNG();
                String K=GAMES.ServerReadKols(2);
                // The string resource is looked up by name, so every W_L value needs a matching
                // L_WTAll_ entry.
                if(GAMES.WTGood==true)BMIn=GAMES.MyWrite(BMIn,getString(getResources().getIdentifier("L_WTAll_"+W_L, "string", getPackageName()))+" "+K,P(20),BlueCyan,0,Wi,PV(335),(byte)1);
                if(GAMES.WTGood==false)BMIn=GAMES.MyWrite(BMIn,NOCONNECT0,P(20),BlueCyan,0,Wi,PV(335),(byte)1);
                c.drawBitmap(BMWTEarth, null, new Rect(aWTSv+P(100), bWTSv+P(50),aWTSv+P(100)+P(45), bWTSv+P(50)+P(45)), paint);
                BMIn= GAMES.MyWrite3D(BMIn, "WORLD TOP TEN", P(30), Color.YELLOW, 0, Wi, PV(110), (byte)4);
                int i;
                GAMES.X_G=SetNG();
                GAMES.ServerReadTop10(2);
                if(GAMES.WTGood==true){
                    // Entries are read from index 1 to 10. Rows step 21 units down, from PV(141)
                    // for place 1 to PV(330) for place 10. The marker image sits 14 units above
                    // the text baseline.
                    for(i=1;i<=10;i++){
                        // A nick of "#" marks an empty slot, and that row is skipped.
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
         * State 1 shows only the clock. State 2 reads the statistics and draws labels aligned left
         * and values aligned right against cWTSv - P(115).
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
                    // The Like button is passed !OWasLike, so its state changes once the player
                    // has liked.
                    BMIn=DrawButton(BMIn,aBtnLike,bBtnLike,cBtnLike,dBtnLike,GetStr("L_Like_",W_L),"","","red",0,!OWasLike);}
                else BMIn= GAMES.MyWrite(BMIn, NOCONNECT0, P(20), Color.RED, 0, Wi, bWTSv + P(170), (byte) 1);}
            return BMIn;
        }

        /**
         * Counts cells marked 11 or more (completed blocks) and returns how many whole colours are
         * done. For example, 12 such cells with KolBlock 4 gives 3. KolBlock must be nonzero, or
         * the integer division throws.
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
            byte[][] A2=new byte[9][9];
            byte i,j,k;
            byte[][] B1=new byte[9][9];
            for(i=1;i<=8;i++){for(j=1;j<=8;j++) A2[i][j]=A1[i][j];}
            for(k=1;k<=KolColors;k++){
                // B1 is rebuilt from A2 for every colour, so colours marked in earlier passes (11
                // and up) are never 1 in the mask.
                for(i=1;i<=8;i++){for(j=1;j<=8;j++) B1[i][j]=A2[i][j];}
                for(i=1;i<=Size;i++){
                    for(j=1;j<=Size;j++){if(B1[i][j]==k) B1[i][j]=1;else B1[i][j]=0;}
                }
                boolean Br=false;
                for(i=1;i<=Size;i++){
                    // Br lets the fill start from a single cell. The inner break alone would only
                    // leave the column loop.
                    for(j=1;j<=Size;j++){if(B1[i][j]==1){B1[i][j]=2;B1=SubBlock(B1,i,j);Br=true;break;}}
                    if(Br)break;
                }
                // A byte is enough here, since at most 8x8 = 64 cells can be counted.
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






        public Bitmap DrawPole(Bitmap BMIn){
            Canvas c = new Canvas(BMIn);
            int i,j;
            // Centres the board. For example, Wi 800 and SPo 480 put its left edge at x = 160.
            c.drawBitmap(BMPole, (Wi - SPo) / 2, (Hi - SPo) / 2, null);
            for (i = 1; i <= Size; i++) {
                for (j = 1; j <= Size; j++) {
                    BMIn=DrawFigure(BMIn,i,j,A[i][j]);}
            }
            return BMIn;
        }

        /**
         * Values 1..9 draw a circle inset by P(3). Values 11..19 draw a square at the cell corner.
         * Any other value, including 0, draws nothing. A value n and n+10 use the same letter, so
         * colour numbering must match the order in both lists.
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
            // Squares are drawn without the P(3) inset, so undo it before drawing them.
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
         * Uses raw pixel values rather than P(), so the layout is not scaled. The 190-wide button
         * is centred horizontally. xBtnEr and yBtnEr are stored so touches can be matched against
         * the button.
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







    }   //endcGraphicsView
}
