package ru.solberen.colorblocks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.CB0;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity {


    int Mode = 1;  //0-Error,1-Run

    byte ModeAcc = 21; //Возврат
    String NewName = "";
    byte MyStop = 0;
    byte Ok12 = 1;
    String NAME0 = "Newbie";
    byte W_L = 0; //Язык
    //************************************************************
    private int S_Click; //Кнопки
    private int S_Block;
    private int S_DemoLi; //Ошибка лицензии
    private int S_Move; //Ход
    //************************************************************
// Это графика
    public class GraphicsView extends View {
        byte N_G=72; // Номер игры
        byte XX; //0-Старт,1-Игра,4-Настройки,5-Ссылки
    //************************************************************************************
    String L_Link11="http://www.site-one.example/progr/any.html"; //English
    String L_Link21="http://www.site-two.example/progr/any.php"; //Russian
    byte N_Link=1; // Номер ссылки
    boolean Slow=true;
    String LinkHelp="http://www.site-two.example/progr/any.php#Label_ColorBlocks";
    String LinkYandex=GAMES.LinkYandex;

        //Координаты и Размеры
        //************************************************
        //************************************************
        //Это заголовок
        int aCaption = 200,bCaption=0,cCaption=600,dCaption=70;
        //***************************************************************************
        //Ссылка на рекламу
        int aAbLink3=288,bAbLink3=280,cAbLink3=513,dAbLink3=295;
        //***************************************************************************
        //Мой баннер дизайн
        int aBtnTh=280,bBtnTh=302,cBtnTh=520,dBtnTh=332;
        //************************************************
        //Это кнопка Earth
        int aEarth=20,bEarth=20,cEarth=aEarth+50,dEarth=bEarth+50;
        //Это статистика
        int aStat=80,bStat=20,cStat=aStat+50,dStat=bStat+50;
        //Это Аккаунт
        int aAcc=140,bAcc=20,cAcc=aAcc+50,dAcc=bAcc+50;
        //Это Help
        int aHelp=730,bHelp=20,cHelp=aHelp+50,dHelp=bHelp+50;
        //Это кнопка Key
        int aKeyL=660,bKeyL=20,cKeyL=aKeyL+50,dKeyL=bKeyL+50;

            int aBtnLike=250,bBtnLike=300,cBtnLike=550,dBtnLike=340;
        //Кнопка NextSize, Next Language и Sound
        int aNext1=150,bNext1=140,cNext1=aNext1+64,dNext1=bNext1+64;
        int aNext2=150,bNext2=210,cNext2=aNext2+64,dNext2=bNext2+64;
        int aNext3=150,bNext3=280,cNext3=aNext3+64,dNext3=bNext3+64;
        //******************************************************************
        //Кнопки
        int KnopL=180,KnopH=40, //Размер кнопок
            xBtn1=10,yBtn1=250,
            xBtn2=10,yBtn2=310,
            xBtn3=10,yBtn3=370,
            //Right
            xBtn4=610,yBtn4=250,
            xBtn5=610,yBtn5=310,
            xBtn6=610,yBtn6=370; //Выход
        //Выход
        int xBtnEr,yBtnEr;
        //****************************************************************
        //Кнопка "Закрыть"
        int aBtnAc=0,bBtnAc=0,cBtnAc=0,dBtnAc=0;
        //Кнопка "Назад"
        int aBtnPr=20,bBtnPr=15,cBtnPr=aBtnPr+65,dBtnPr=bBtnPr+35;
        //Кнопка "Далее"
        int aBtnNe=0,bBtnNe=0,cBtnNe=0,dBtnNe=0;
        //************************************************************************************
        //DiDs - Начисления -Это просто
        int aAcDiDs1=0,bAcDiDs1=0,cAcDiDs1=0,dAcDiDs1=0;
        //DiDs - Покупки -Демо или лицензия
        int aAcDiDs2=0,bAcDiDs2=0,cAcDiDs2=0,dAcDiDs2=0;
        //************************************************************************************
        boolean Move,O_SoundW,OWasLike;
        int Res,Moves,Size,SaveSize,BlueCyan;

        //************************************************************************************
        int x_FlyFrom,x_FlyTo,y_FlyFrom,y_FlyTo,x_FlyCard,y_FlyCard;
        byte n_Fly,INew,JNew;
        //Счетчик нажатий на заголовок
        int DeleteKey;

        //************************************************************************************
        String Test;
        float touchX = 0,touchY = 0;
        byte[][] A;
        //*********************************************************

        public GraphicsView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();
                touchY = event.getY();
                boolean DoIt=true;
                MyStop=0;
                int W = getMeasuredWidth();
                int H = getMeasuredHeight();
                //*******************
                boolean DoPusk;
                //Выбор скорости
                DoPusk= DoIt & Mode==-1 & touchX> W/4 & touchX<W*3/4 & touchY>H*1/5;
                if (touchY< H*2/5 & DoPusk){ DoIt=false;Slow=false;Zv_Sound(S_Click);Mode=1;BlueCyan=Color.BLUE; }
                DoPusk= DoIt & Mode==-1 & touchX> W/4 & touchX<W*3/4 & touchY>H*3/5;
                if (touchY< H*4/5 & DoPusk){ DoIt=false;Slow=true;Zv_Sound(S_Click);Mode=1;BlueCyan=Color.CYAN; }
                DoPusk= DoIt & Mode==-1 & touchX> 10 & touchX<W-10 & touchY>H*1/20 & touchY<H*3/20
                        & GAMES.LicStat >= 2;
                if(GAMES.LicOnLine==false & DoPusk )  {DoIt=false;Zv_Sound(S_Click);
                    String url = GAMES.LinkPay;
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse(url));
                    startActivity(i1);

                }

                //
                //Аккаунт
                DoPusk= DoIt & Mode==1 & touchX> aAcc & touchX<cAcc & touchY>bAcc;
                if (touchY< dAcc & DoPusk){  DoIt=false;Zv_Sound(S_Click);
                    Mode=ModeAcc; if (Mode==21){Ok12=1;setContentView(R.layout.macc);}
                }
                //***************************************************************************
                DoPusk= DoIt & Mode==1 & touchX>aBtnTh & touchX<cBtnTh & touchY>bBtnTh & touchY<dBtnTh
                        & XX==5;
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
                if ( XX==1 & DoPusk   )
                {
                    byte X=(byte)IKv((int) touchX);
                    byte Y=(byte)JKv((int) touchY);
                    Test=Test+" "+X+" "+Y;

                    byte PN=A[X][Y];
                    byte AL = 10, AR = 10, AU = 10, AD = 10;boolean Bo=false;
                    if (PN<=9)
                    {

                        if (X >= 2) AL=A[X - 1][Y];
                        if (X <= Size - 1) {AR=A[X + 1][Y]; }
                        if (Y >=2) AU = A[X][Y - 1];
                        if (Y <= Size-1) {AD=A[X][Y + 1]; }

                        if (AL==0) {A[X][Y]=0; Moves=Moves+1;Zv_Sound(S_Move);INew=(byte)(X-1);JNew=Y;Bo=true; }
                        if (AR==0) {A[X][Y]=0; Moves=Moves+1;Zv_Sound(S_Move);INew=(byte)(X+1);JNew=Y;Bo=true; }
                        if (AU==0) {A[X][Y]=0; Moves=Moves+1;Zv_Sound(S_Move);INew=X;JNew=(byte)(Y-1);Bo=true; }
                        if (AD==0) {A[X][Y]=0; Moves=Moves+1;Zv_Sound(S_Move);INew=X;JNew=(byte)(Y+1);Bo=true; }
                        //
                        if (Bo==true)
                        {
                            A= Blocks(A); DoIt=false;
                            //
                            Move=true;x_FlyFrom=XKv(X)+P(3); y_FlyFrom=YKv(Y)+P(3);
                            x_FlyCard=x_FlyFrom;y_FlyCard=y_FlyFrom;x_FlyTo=XKv(INew)+P(3);
                            y_FlyTo=YKv(JNew)+P(3);n_Fly=PN;
                        }

                    }

                }
                //
                DoPusk= DoIt & Mode==1 & touchX>xBtn1 & touchX<xBtn1+KnopL & touchY>yBtn1 &
                        touchY<yBtn1+KnopH & XX==1;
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
                if (Move==false & DoPusk)   {DoIt=false;Zv_Sound(S_Click);XX=2; }
                //
                DoPusk= DoIt & Mode==1 & touchX>xBtn3 & touchX<xBtn3+KnopL & touchY>yBtn3 &
                        touchY<yBtn3+KnopH & XX==1;
                if (Move==false & DoPusk)   {DoIt=false;Zv_Sound(S_Click);XX=12;  }
                //** Настройки
                DoPusk= DoIt & Mode==1 & touchX>xBtn4 & touchX<xBtn4+KnopL & touchY>yBtn4 &
                        touchY<yBtn4+KnopH & XX==1;
                if (Move==false & DoPusk)   {DoIt=false;Zv_Sound(S_Click);XX=4;
                    SaveSize=Size;}
                //Ссылки
                DoPusk= DoIt & Mode==1 & touchX>xBtn5 & touchX<xBtn5+KnopL & touchY>yBtn5 &
                        touchY<yBtn5+KnopH & XX==1;
                if (Move==false & DoPusk)
                {DoIt=false;Zv_Sound(S_Click);XX=5;N_Link=(byte)(Math.random()*2+1); }
                //ВЫХОД
                DoPusk= DoIt & Mode==1 & touchX>xBtn6 & touchX<xBtn6+KnopL & touchY>yBtn6 &
                        touchY<yBtn6+KnopH ;
                if (XX==1 & DoPusk ) {DoIt = false;
                    System.exit(Res);
                }
                //Это Help
                DoPusk= DoIt & Mode==1 & touchX>aHelp & touchX<cHelp & touchY>bHelp & touchY<dHelp
                        & XX==1;
                if (Move==false & DoPusk){  DoIt=false;Zv_Sound(S_Click);
                    String url = LinkHelp;
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse(url));
                    startActivity(i1);
                }
                //************************************************
                //Это кнопка Earth
                DoPusk= DoIt & Mode==1 & touchX>aEarth & touchX<cEarth & touchY>bEarth & touchY<dEarth ;
                if (Move==false & XX==1 & DoPusk)   {DoIt=false;Zv_Sound(S_Click);Mode=7;GAMES.WTState=1; };
                //Это статистика
                DoPusk= DoIt & Mode==1 & touchX>aStat & touchX<cStat & touchY>bStat & touchY<dStat  ;
                if (Move==false & XX==1 & DoPusk)
                    {DoIt = false;Mode = 9;GAMES.WTState=1;Zv_Sound(S_Click);
                    }
                //Это статистика - LIKE
                DoPusk= DoIt & Mode==9 & touchX>aBtnLike & touchX<cBtnLike & touchY>bBtnLike &
                        touchY<dBtnLike  ;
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
                    if (B1){ NewName=NAME0; }
                    //
                    GAMES.ServerWriteStat2(1,NewName);
                    if (GAMES.WTGood) {OWasLike=true;SaveChampions();Zv_Sound(S_Block);invalidate();}
                    else {Zv_Sound(S_Move);}

                }

                //Это кнопка Key
                DoPusk= DoIt & Mode==1 & touchX>aKeyL & touchX<cKeyL & touchY>bKeyL & touchY<dKeyL
                         & XX==1;
                if (Move==false & DoPusk)
                {DoIt =false; Mode=10;Ok12=1; setContentView(R.layout.mkey);Mode = 10; Zv_Sound(S_Click); }

                //***************************
                //***************************
                //***************************
                //Демо ВЕРСИЯ
                DoPusk= DoIt & Mode==1 & touchX>aCaption & touchX<cCaption & touchY>bCaption
                        & touchY<dCaption & XX==1  & Move==false  ;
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
                if (!(Moves==0 & DoPush2) & DoPusk) DeleteKey=0;
                //***************************
                //***************************
                //***************************
                //
                //Это кнопка Size
                DoPusk= DoIt & Mode==1 & touchX>aNext1 & touchX<cNext1 & touchY>bNext1 & touchY<dNext1
                        & XX==4;
                if (Move==false & DoPusk)   {
                    DoIt=false;Zv_Sound(S_Click);Size+=1;if (Size>=8){   Size=4;}
                    SaveChampions();
                }

                //
                //Это кнопка Language
                DoPusk= DoIt & Mode==1 & touchX>aNext2 & touchX<cNext2 & touchY>bNext2 & touchY<dNext2
                        & XX==4;
                if (Move==false & DoPusk)   {DoIt=false;Zv_Sound(S_Click);
                    W_L=(byte)(W_L+1);if(W_L>=2){W_L=0;}
                    LoadCaption();LoadScoreMove();
                    SaveChampions();
                }
                //
                //Это кнопка Music ON/OFF
                DoPusk= DoIt & Mode==1 & touchX>aNext3 & touchX<cNext3 & touchY>bNext3 & touchY<dNext3
                        & XX==4;
                if (Move==false & DoPusk)
                {DoIt=false;O_SoundW=!O_SoundW;Zv_Sound(S_Click);
                    SaveChampions();
                }

                //
                //Закрыть
                DoPusk= DoIt & Mode==1 & (XX==12 | XX>=2 & XX<=5) | DoIt & Mode==7 | DoIt & Mode==9 ;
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
                if ( DoPusk & touchY<dAcDiDs2 )
                {                    Boolean Bo11= !GAMES.LicOnLine;
                    boolean Bo12=GAMES.AcUser.R04>=GAMES.Price & GAMES.Price!=0;
                    Bo12&=GAMES.AcOpen>=2;Bo11&=Bo12;
                    if (Bo11)
                    {DoIt=false;Zv_Sound(S_Click);
                        //02 Чтение
                        GAMES.UsersReadDiDs();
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
                            boolean Saved1= GAMES.WTGood;
                            //03 Запись
                            if (N_G==1){KeyU="Y"+ KeyU.substring(1,KeyU.length());}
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

                        if (!Bo11 | !R01Bo){
                            Toast.makeText(getApplicationContext(),
                                    "No Connect!", Toast.LENGTH_LONG).show();}

                        if(GAMES.LicOnLine){GAMES.Demo =false;}
                    }
                }
                //********************************************************
                //Закрыть
                DoPusk= DoIt & Mode>=22 & Mode<=24 & touchX>aBtnAc & touchX<cBtnAc & touchY>bBtnAc ;
                if (touchY<dBtnAc & DoPusk){  DoIt=false;Mode=1;Zv_Sound(S_Click);}
                //*********************************
                //Выключалка
                DoPusk=DoIt & Mode==0 & touchX>xBtnEr & touchX<xBtnEr+190  & touchY>yBtnEr ;
                if (touchY<yBtnEr+29 & DoPusk){  DoIt=false;  System.exit(Res);}
                if (DoIt==false)invalidate();
            }
            return true;
        }
    }
    //************************************************

    /** Нужно для Unity */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {   }

        @Override
        public void onUnityAdsStart(String zoneId) {          }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {      }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {        }
    }
}
