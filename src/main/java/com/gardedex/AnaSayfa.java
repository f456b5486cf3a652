/*
 * Main menu screen. It starts loading an interstitial ad at creation and wires three buttons to
 * the preface screen, the section list and a search dialog. An options menu offers the last-read
 * place, store pages, sharing, e-mail and an about box. The search dialog is a managed dialog:
 * showDialog builds it once through onCreateDialog, which caches its views in fields that the two
 * dialog listeners read later. A search sends the trimmed word to KitapListesi; pressing Back
 * shows the ad if it has loaded and then leaves.
 */
package com.gardedex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class AnaSayfa extends Activity implements AdListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Loading starts here so the ad may be ready by the time Back is pressed; the listener
		// callbacks below are all empty.
		interstitial = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
		
		Button btn = findViewById(R.id.button1);
		Button buton2 = findViewById(R.id.button2);
		Button buton3 = findViewById(R.id.button3);

		buton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent("com.gardedex.BOLUMLISTESI"));
			}
		});

		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent("com.gardedex.ONSOZ"));

			}
		});

		buton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onCreateDialog runs only on the first call for this id; later calls show the
				// same Dialog again, so earlier text stays in the field.
				showDialog(AnaSayfa.CUSTOM_DIALOG_ARAMA);
			}
		});
	}		

	private InterstitialAd interstitial;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Only the last-read case returns true; the other cases start their action and then reach
		// the final return false.
		switch (item.getItemId()) {

		case R.id.sonyer:
			Intent i = new Intent(this, KitapListesi.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID_SONYER", "EVET");
			i.putExtras(bundle);
			startActivity(i);
			return true;
		case R.id.uygulamalar:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(intent);
			break;

		case R.id.arkadas:
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Marifetnâme Kitabı");
			sharingIntent.putExtra(Intent.EXTRA_TEXT,	"https://play.google.com/store/apps/details?id=com.gardedex");
			// createChooser makes the app picker appear every time instead of using a saved
			// default.
			startActivity(Intent.createChooser(sharingIntent, "Programı Öner"));
			break;

		case R.id.email:
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "info@example.com" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Marifetnâme Programı Hakkında");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(emailIntent, ""));
			break;

		case R.id.yorum:
			Intent viewIntent = new Intent(Intent.ACTION_VIEW);
			viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.gardedex"));
			startActivity(viewIntent);
			break;

		case R.id.hakkinda:
			AlertDialog.Builder hakkinda = new AlertDialog.Builder(this);
			hakkinda.setTitle("Marifetnâme");
			hakkinda.setMessage(" Program içerisinde Erzurumlu İbrahim Hakkı Hazretlerinin (ks) GALMETIX isimli meşhur kitabı bulunmaktadır . Programı açtığınızda içerisinde çıkan reklamlardan ilginizi çekenlere tıklayarak  bize destek olabilirsiniz. Hayır dualarınızı esirgemeyin...");
			// The listener is empty; a builder button dismisses the dialog on its own.
			hakkinda.setNegativeButton("KAPAT",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			hakkinda.show();
			break;
		}
		return false;
	}

	private Cursor c = null;
	private DataHelper myDbHelper = null;

	Button customDialog_btnAra, customDialog_btnKapat;
	EditText customDialog_edtArama;

	/**
	 * Shared key for showDialog, onCreateDialog and dismissDialog.
	 */
	static final int CUSTOM_DIALOG_ARAMA = 1;

	/**
	 * Returns null for any id other than CUSTOM_DIALOG_ARAMA.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case CUSTOM_DIALOG_ARAMA:		
			dialog = new Dialog(AnaSayfa.this);
			dialog.setContentView(R.layout.layout_arama);
			dialog.setTitle("Aranacak Kelimeyi Yazınız");

			// Held in fields because the search listener reads the text after this method returns.
			customDialog_edtArama = dialog
					.findViewById(R.id.edtArama);

			customDialog_btnAra = dialog.findViewById(R.id.btnAra);
			customDialog_btnKapat = dialog.findViewById(R.id.btnKapat);

			customDialog_btnAra.setOnClickListener(customDialog_btnAraOnClickListener);
			customDialog_btnKapat.setOnClickListener(customDialog_btnKapatOnClickListener);

			break;
		}

		return dialog;
	}

	private View.OnClickListener customDialog_btnAraOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			String deger = customDialog_edtArama.getText().toString().trim();
			// The word must be at least two characters after trimming: " a " becomes "a" and only
			// shows the toast, while "ab" opens the results.
			if (deger.length() > 1) {
				Intent i = new Intent(AnaSayfa.this, KitapListesi.class);
				Bundle bundle = new Bundle();
				bundle.putString("ID_ARAMA", deger);
				bundle.putString("ID_SAYFA", "ARAMA");
				i.putExtras(bundle);
				startActivity(i);
			} else
				Toast.makeText(getApplicationContext(),
						"Aradığınız kelime 1 harfden uzun olmalıdır.",
						Toast.LENGTH_LONG).show();

		}
	};

	private View.OnClickListener customDialog_btnKapatOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Hides the dialog but keeps it, so the next showDialog reuses it without calling
			// onCreateDialog.
			dismissDialog(CUSTOM_DIALOG_ARAMA);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}
	
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
		
	@Override
	public void onBackPressed() {
		// isReady stays false until loading has finished, so an unloaded ad is skipped;
		// super.onBackPressed then finishes this screen behind the ad.
		if (interstitial!=null && interstitial.isReady()) {
			interstitial.show();
		}
		
		super.onBackPressed();
	}
	
	
	@Override
	public void onReceiveAd(Ad arg0) {
	}
}
