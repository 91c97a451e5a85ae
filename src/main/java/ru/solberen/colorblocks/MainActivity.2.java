package ru.solberen.colorblocks;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

  // Внутренняя переменная, определяющая режим работы игры
  int Mode = 1;

  // Для Activiti регистрации классы 
  //  - Button, EditText, TextView и другие
  //  должны быть объявлены здесь:
  EditText Edit1, Edit2, Edit3, Edit4, Edit5, Edit6;
  Button button2, buttonA1, buttonA2, buttonA3, buttonA4;
  TextView TextView1, TextView2, TextView3, TextView4,
          TextView5, TextView6, TextViewA, TextViewB;
  RadioGroup Radio;
  RadioButton Radio1,Radio2;
  CheckBox CheckBox1;

  // Игровое поле
  GraphicsView myview2;

  // Переменные для Activiti регистрации
  byte ModeAcc = 21;
  byte Ok12 = 1;

  // Номер языка для строк ресурсов
  byte W_L = 0;

  // =========   Обработчики событий регистрации  =========

  // Показать или скрыть экран регистрации
  public void OnMyButtonClickA1(View v) {
    byte B1;
   
    // Надо отвлечься от текущего дела:  регистрация 
    Edit1  = (EditText)findViewById(R.id.EditTextA1); 
    Edit2  = (EditText)findViewById(R.id.EditTextA2);
	Edit3  = (EditText)findViewById(R.id.EditTextA3);
	Edit4  = (EditText)findViewById(R.id.EditTextA4);
	Edit5  = (EditText)findViewById(R.id.EditTextA5);
	Edit6  = (EditText)findViewById(R.id.EditTextA6);
	button2 = (Button)findViewById(R.id.buttonA2); 
    buttonA1 = (Button)findViewById(R.id.buttoncreate); 
    buttonA2 = (Button)findViewById(R.id.buttonexit); 
    buttonA3 = (Button)findViewById(R.id.buttonsave); 
    buttonA4 = (Button)findViewById(R.id.buttondelete); 
    TextView1 = (TextView)findViewById(R.id.TextViewA01); 
    TextView2 = (TextView)findViewById(R.id.TextViewA02); 
    TextView3 = (TextView)findViewById(R.id.TextViewA03); 
    TextView4 = (TextView)findViewById(R.id.TextViewA04); 
    TextView5 = (TextView)findViewById(R.id.TextViewA05); 
    TextView6 = (TextView)findViewById(R.id.TextViewA06); 
    TextViewA = (TextView)findViewById(R.id.TextViewA1);    
    TextViewB = (TextView)findViewById(R.id.TextViewMes);
    Radio = (RadioGroup)findViewById(R.id.radioGroupA1);
    Radio1 = (RadioButton)findViewById(R.id.radioA0);
    Radio2 = (RadioButton)findViewById(R.id.radioA1);
    CheckBox1   = (CheckBox)findViewById(R.id.checkBox1);
   
    // All registration widgets are looked up again on every click, because the content view may
    // have been switched to the game field since the last call.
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

	  // B1 is a small score. It gets 1 when the account is open (AcOpen >= 2) and 2 when the
	  // licence is online or LicStat is at most 1. The checkbox is enabled only when both hold,
	  // for example 1 + 2 = 3.
	  B1 = 0;
      if (GAMES.AcOpen >= 2) B1 = 1;
      if ((GAMES.LicOnLine) || (GAMES.LicStat <= 1)) 
      B1 = (byte)(B1 + 2);
      if (B1>=3) CheckBox1.setEnabled(true); else CheckBox1.setEnabled(false);
	  // AcOpen 3 is the state set when the account was created with the checkbox ticked, so the
	  // checkbox mirrors it.
	  if (GAMES.AcOpen == 3) 
        CheckBox1.setChecked(true); 
      else
        CheckBox1.setChecked(false); 

// Сколько пользователей
	  String Est1 = GAMES.UsersReadKolAc();
      // When WTGood is false, the member count read is not trusted for display and is shown as
      // "?".
      if (GAMES.WTGood == false) Est1 = "?";
      Est1 = "Members: "+Est1;
 	  TextViewA.setText(Est1);

      // Определить активную кнопку
      if (GAMES.AcOpen == 1) buttonA1.setEnabled(true); else buttonA1.setEnabled(false);
      buttonA2.setEnabled(true);
      // Save is offered only for an open account that is not yet on disk. Delete is offered only
      // when one is on disk.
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
	  // The date field is locked in every state, because DateR is only set by the code on creation
	  // or reset.
	  Edit6.setEnabled(false);
      Edit6.setCursorVisible(false); 
	  Edit6.setKeyListener(null); 	  
	  Edit6.setFocusableInTouchMode(false);
    }
    
    // The keyboard is hidden before the fields vanish, so it does not stay over the game view.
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
      TextViewA.setVisibility(View.INVISIBLE);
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

    // Ok12 is a two-state toggle: 1 means the next click shows the registration screen, 2 means it
    // hides it. The flip happens after both branches, so only one of the show or hide blocks runs
    // per click.
    if (Ok12 == 1) Ok12 = 2; else Ok12 = 1;

    // After hiding, control returns to the game field, with Mode reset to 1 so the game resumes in
    // its normal mode.
    if (Ok12 == 1) {
         Mode = 1;
         setContentView(myview2);
    }
  }

  // Закрыть экран регистрации и продолжить игру
  public void OnMyButtonClickA2(View v) {
    // Надо отвлечься от текущего дела:  регистрация 
    Edit1  = (EditText)findViewById(R.id.EditTextA1); 
    Edit2  = (EditText)findViewById(R.id.EditTextA2);
	Edit3  = (EditText)findViewById(R.id.EditTextA3);
	Edit4  = (EditText)findViewById(R.id.EditTextA4);
	Edit5  = (EditText)findViewById(R.id.EditTextA5);
	Edit6  = (EditText)findViewById(R.id.EditTextA6);
	button2 = (Button)findViewById(R.id.buttonA2); 
    buttonA1 = (Button)findViewById(R.id.buttoncreate); 
    buttonA2 = (Button)findViewById(R.id.buttonexit); 
    buttonA3 = (Button)findViewById(R.id.buttonsave); 
    buttonA4 = (Button)findViewById(R.id.buttondelete); 
    TextView1 = (TextView)findViewById(R.id.TextViewA01); 
    TextView2 = (TextView)findViewById(R.id.TextViewA02); 
    TextView3 = (TextView)findViewById(R.id.TextViewA03); 
    TextView4 = (TextView)findViewById(R.id.TextViewA04); 
    TextView5 = (TextView)findViewById(R.id.TextViewA05); 
    TextView6 = (TextView)findViewById(R.id.TextViewA06); 
    TextViewA = (TextView)findViewById(R.id.TextViewA1);    
    TextViewB = (TextView)findViewById(R.id.TextViewMes);
    Radio = (RadioGroup)findViewById(R.id.radioGroupA1);
    Radio1 = (RadioButton)findViewById(R.id.radioA0);
    Radio2 = (RadioButton)findViewById(R.id.radioA1);
    CheckBox1   = (CheckBox)findViewById(R.id.checkBox1);

	// Спрятать КЛААВУ:
	InputMethodManager imm = (InputMethodManager)this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
    // The keyboard is hidden first, because the game view replaces the layout right after this.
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
    setContentView(myview2);
   }

  // Создание пользователя
  public void OnMyButtonClickCreate(View v) {
    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
    String Date1;
    boolean Bo;
    String Est1;
    byte B1, B2, B3, B4, B5;
   
    // Надо отвлечься от текущего дела:  регистрация 
    Edit1  = (EditText)findViewById(R.id.EditTextA1); 
    Edit2  = (EditText)findViewById(R.id.EditTextA2);
	Edit3  = (EditText)findViewById(R.id.EditTextA3);
	Edit4  = (EditText)findViewById(R.id.EditTextA4);
    Radio1 = (RadioButton)findViewById(R.id.radioA0);
    Radio2 = (RadioButton)findViewById(R.id.radioA1);
    CheckBox1   = (CheckBox)findViewById(R.id.checkBox1);
    TextViewA = (TextView)findViewById(R.id.TextViewA1);    
	buttonA1  = (Button)findViewById(R.id.buttoncreate); 
    buttonA2  = (Button)findViewById(R.id.buttonexit); 
    buttonA3  = (Button)findViewById(R.id.buttonsave); 
    buttonA4  = (Button)findViewById(R.id.buttondelete); 
	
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


    // Each CheckSA result is a level. Nick, password and e-mail must reach 3, while city and
    // country are accepted at 2 or above. Non-short-circuit & is used, so every check has already
    // run.
    Bo = (B1==3) & (B2>=2) & (B3==3) & (B4==3) & (B5>=2);
 
    // Надо все это записать в AcUser
    // и создать пользователя

    TextViewB.setText("");  

    if (Bo) {
	  // The registration date is stamped in dd.MM.yyyy format, matching the "00.00.0000"
	  // placeholder used when no account exists.
	  Date1 = sdf.format(new Date());
      GAMES.AcUser.DateR = Date1; 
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
      // Country2 is derived from the typed country name, so it must be set after Country1.
      GAMES.AcUser.Country2 = GAMES.CountryToN(GAMES.AcUser.Country1);
	  GAMES.AcUser.Sex = "M";
	  // The first radio button means "M". Any other choice is stored as "W".
	  if (Radio1.isChecked()) GAMES.AcUser.Sex = "M"; else GAMES.AcUser.Sex = "W";  
      // ResultPOST holds the reply to the create request. "0" is success, "1" shows the
      // nickname-taken message, and "2" shows the creation-failed message. Every later branch keys
      // on this value.
      GAMES.UsersCreateAc(GAMES.AcUser);
      // Message strings are looked up by name with the language number W_L as a suffix, for
      // example "L_AcCreateY_0" for language 0.
      if (GAMES.ResultPOST.equals("0")) TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateY_"+W_L, "string", getPackageName())));

      if (GAMES.ResultPOST.equals("1")) TextViewB.setText(getString(getResources().getIdentifier("L_AcEstNick_"+W_L, "string", getPackageName())));
      if (GAMES.ResultPOST.equals("2")) TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateN_"+W_L, "string", getPackageName())));
      // On success, the checkbox decides between AcOpen 3 and 2. On failure, the state returns to
      // 1 and the date goes back to the placeholder.
      if (GAMES.ResultPOST.equals("0") & CheckBox1.isChecked()) GAMES.AcOpen = 3;
      if (GAMES.ResultPOST.equals("0") & !CheckBox1.isChecked()) GAMES.AcOpen = 2;
      if (GAMES.ResultPOST.equals("1") | GAMES.ResultPOST.equals("2")) GAMES.AcOpen = 1;
			   
      if (GAMES.ResultPOST.equals("1") | GAMES.ResultPOST.equals("2")) GAMES.AcUser.DateR = "00.00.0000";
	  if (GAMES.ResultPOST.equals("0")) buttonA2.setText("Log Out");

      // After a successful create, the profile is locked like an open account. Only logout and
      // save stay available, and the checkbox is locked in demo mode.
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
		if (GAMES.Demo) CheckBox1.setEnabled(false); else CheckBox1.setEnabled(true); 
        buttonA1.setEnabled(false); 
        buttonA2.setEnabled(true); 
        buttonA3.setEnabled(true); 
        buttonA4.setEnabled(false); 
      }
      
	  // The member count is reread only after success, since a failed create does not change it.
	  if (GAMES.ResultPOST.equals("0")) {
 	    Est1 = GAMES.UsersReadKolAc();
        if (GAMES.WTGood == false) Est1 = "?";
        Est1 = "Members: "+Est1;
 	    TextViewA.setText(Est1);
      }
    }
    // The messages are written in sequence, each overwriting the previous one. The last failing
    // check wins, so the nickname error has top priority, then password, e-mail, city and country.
    if (Bo == false) {
      if (B5==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr1_"+W_L, "string", getPackageName())));
      if (B2==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr2_"+W_L, "string", getPackageName())));
      if (B4<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr3_"+W_L, "string", getPackageName())));
      if (B3<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr4_"+W_L, "string", getPackageName())));
      if (B1<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr5_"+W_L, "string", getPackageName())));
    }
  }

}
