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

	byte W_L = 0;

	public class GraphicsView extends View {
		int Hi;
		int Wi;
		String[] L_Game = { "Color Blocks", "Цветные Блоки" };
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

		// Draws the account screen: N == 22 game info, N == 23 top 10, N == 24 DiDs.
		public Bitmap DrawAccount(Bitmap BMIn, int N) {
			// The canvas stays bound to the bitmap passed in. The GAMES helpers below return a
			// bitmap that is stored back in BMIn, and canvas drawing shows up in the result only
			// if that is the same object.
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);

			int[] W = new int[10];

			int BW = P(90);
			int BH = P(55);
			int BWN = P(38);
			int BHN = P(55);

			Bitmap ButtonR = Bitmap.createBitmap(Wi, Hi,
					Bitmap.Config.ARGB_8888);

			Bitmap BG0 = BitmapFactory.decodeResource(getResources(),
					R.drawable.bga);
			// The background is drawn first and covers the whole Wi by Hi area, so nothing left
			// from earlier frames shows through.
			c.drawBitmap(BG0, null, new Rect(0, 0, Wi, Hi), paint);
			BMIn = GAMES.MyWrite3D(BMIn, GetStr("L_AcClub1_", W_L),
					P(30), Color.YELLOW, 0, Wi, P(30), (byte) 4);
			if (N >= 22) {
				ButtonR = Bitmap.createBitmap(cBtnPr - aBtnPr, dBtnPr - bBtnPr,
						Bitmap.Config.ARGB_8888);
				Bitmap ArL = BitmapFactory.decodeResource(getResources(),
						R.drawable.accl);
				c.drawBitmap(ArL, null, new Rect(aBtnPr, bBtnPr, cBtnPr,
						dBtnPr), paint);

			}

			if (N <= 23) {
				ButtonR = Bitmap.createBitmap(cBtnNe - aBtnNe, dBtnNe - bBtnNe,
						Bitmap.Config.ARGB_8888);
				Bitmap ArL = BitmapFactory.decodeResource(getResources(),
						R.drawable.accr);
				c.drawBitmap(ArL, null, new Rect(aBtnNe, bBtnNe, cBtnNe,
						dBtnNe), paint);

			}

			// The arrows decide paging: page 22 gets only the right arrow, page 24 only the left,
			// and page 23 both, so the pages run 22 to 24.
			if (N == 22) {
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
				CB0.UsersReadGameCB(GAMES.AcUser.Nick, GAMES.AcUser.Pw,
						GAMES.AcGameID);

				if (CB0.WTGood == true)
					InfoGGood1 = true;

				// The place is read only after the game read succeeds, because it depends on the
				// rating from that read.
				if (InfoGGood1 == true) {
					Place = GAMES.UsersReadPlace(CB0.AcGame.Rating, GAMES.AcGameID);
					if (GAMES.WTGood == true) {
						// This runs only when the place read reports success. A non-numeric Place
						// would still throw NumberFormatException here.
						CB0.AcGame.Place = Integer.parseInt(Place);
						InfoGGood2 = true;

					}

				}

				BMIn = GAMES.MyWrite3D(BMIn,
						GetStr("L_AcInfoG_", W_L), P(24), Color.YELLOW,
						0, Wi, P(55), (byte) 4);

				// Row i spans T + i*H to T + (i+1)*H and its text sits F below the row top. With
				// P(x) equal to x, row 3 spans 169 to 202 and its text is at 191.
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
					// W_L also indexes L_Game, which has two entries, so it must be 0 or 1.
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

					// Values appear only for a non-empty nick, a successful game read and AcOpen
					// of at least 2. Otherwise the value column stays blank.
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
					// "No Connect" depends on both reads succeeding, so a failed place read marks
					// every data row even when the game values were drawn.
					if (((i > 0) & (InfoGGood2 == false)))
						BMIn = GAMES.MyWrite3D(BMIn, "No Connect", P(22),
								Color.RED, W[1], W[2] - O, i * H + T + F,
								(byte) 6);

				}

			}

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

				// Row 0 is the header, and rows 1 to 10 read AcTop10[1] to AcTop10[10], so that
				// array needs at least 11 entries.
				for (int i = 0; i <= 10; i++) {
					if (i == 0)
						GAMES.Gradient(BMIn, 255, 100, 100, 255, 255, 255,
								W[0], T + i * H, W[6], T + (i + 1) * H);
					// Data rows alternate two stripe colours by parity, and the header row has its
					// own colour.
					if ((i > 0) & (i % 2 == 1))
						GAMES.Gradient(BMIn, 100, 255, 100, 255, 255, 255,
								W[0], T + i * H, W[6], T + (i + 1) * H);
					if ((i > 0) & (i % 2 == 0))
						GAMES.Gradient(BMIn, 255, 255, 100, 255, 255, 255,
								W[0], T + i * H, W[6], T + (i + 1) * H);

					paint.setColor(Color.argb(255, 128, 0, 0));
					paint.setStyle(Paint.Style.STROKE);

					// The seven bounds W[0] to W[6] make six columns, and cell j spans W[j] to
					// W[j+1].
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

					// Entries with an empty nick are skipped, so a short list leaves trailing rows
					// empty.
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
						BMIn = GAMES.MyWrite(BMIn, "No Connect", P(20),
								Color.RED, W[1], W[2], i * H + T + F, (byte) 6);

				}
			}

			if (N == 24) {
				BMIn = GAMES.MyWrite3D(BMIn, "DiDs", P(24), Color.YELLOW,
						0, Wi, P(55), (byte) 4);

				ButtonR = Bitmap.createBitmap(P(64), P(64),
						Bitmap.Config.ARGB_8888);
				Bitmap DiDs1 = BitmapFactory.decodeResource(getResources(),
						R.drawable.dids1);
				c.drawBitmap(DiDs1, null, new Rect(P(30), P(85), P(30) + P(64),
						P(85) + P(64)), paint);

				ButtonR = Bitmap.createBitmap(P(160), P(160),
						Bitmap.Config.ARGB_8888);
				Bitmap DiDs2 = BitmapFactory.decodeResource(getResources(),
						R.drawable.dids2);
				c.drawBitmap(DiDs2, null, new Rect(Wi / 2 - P(80), P(85),
						Wi / 2 + P(80), P(85) + P(160)), paint);
				BMIn = GAMES.MyWrite3D(BMIn, GAMES.AcUser.R04 + "", P(44),
						Color.YELLOW, 0, Wi, P(170), (byte) 4);
				// Buying a licence needs enough DiDs, a non-zero price, AcOpen of at least 2 and
				// no licence already online.
				Boolean Good2 = GAMES.AcUser.R04 >= GAMES.Price;
				Good2 = Good2 & (GAMES.Price != 0) & (GAMES.AcOpen >= 2);
				Boolean Good1 = !GAMES.LicOnLine & Good2;
				// Good2 is reused here for the top-up button, so it must be reassigned only after
				// Good1 has taken the purchase condition.
				Good2 = GAMES.AcOpen >= 2;
				BMIn = DrawButton(BMIn, aAcDiDs1, bAcDiDs1, cAcDiDs1, dAcDiDs1,
						GetStr("L_AcPopol_", W_L), "", "", "red", 0,
						Good2);
				BMIn = DrawButton(BMIn, aAcDiDs2, bAcDiDs2, cAcDiDs2, dAcDiDs2,
						GetStr("L_AcBuyLic_", W_L), "", "", "red", 0,
						Good1);
				if (GAMES.LicOnLine == true) {
					BMIn = GAMES.MyWrite(BMIn,
							GetStr("L_AcDiDsBuyLic2_", W_L), P(24),
							Color.YELLOW, 0, Wi, P(370), (byte) 4);

				}

				// The three messages at P(370) are exclusive. With no licence online, a negative
				// price shows none of them.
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
			// The Ok button is drawn last so it sits on top of every page.
			BMIn = DrawButton(BMIn, aBtnAc, bBtnAc, cBtnAc, dBtnAc,
					"Ok", "", "", "red", 0, true);
			return BMIn;

		}
	}

}
