/*
 * Shows one page of a book from the database as text. onCreate reads the saved font size and the
 * book id from the intent; with no id, it takes the page row with the greatest sonokuma value. It
 * then queries that book's page rows, and KayitGoster decodes the page's BLOB as UTF-8 into
 * txtIcerik and into textshare, whose text the copy and share menu items use. The size menu items
 * change sayi in steps of 3 and save it under the same preference key that onCreate reads.
 * onDestroy closes the helper's database.
 */
package com.gardedex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

import java.io.UnsupportedEncodingException;

public class KitapIcerik extends Activity {
	private TextView txtIcerik = null;
	String kitapsno;
	private TextView baslik,kitapbasligi,textshare;

	String kitapbaslik;
	String KITAP_ID, KITAPADI_ID, SONYER_ID;
	TextView kitapadi;
	SharedPreferences ayarlar;
	/**
	 * Current text size in sp, kept as a string in preferences under tefsiryaziboyut.
	 */
	Float sayi;
	String yaziBoyut;
	private AdView adView;
	private Integer pos;

	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;
	Integer kitapsayfa = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Stored as text with a default of "21"; a saved "24.0" parses back through Float.valueOf.
		yaziBoyut = getSharedPreferences("ayar", MODE_PRIVATE).getString("tefsiryaziboyut", "21");
		sayi = Float.valueOf(yaziBoyut);
		setContentView(R.layout.kitapicerik);

		// getExtras is used without a null check, so every caller must attach a Bundle even when
		// ID_KITAP is left out.
		Bundle extras = getIntent().getExtras();
		myDbHelper = new DataHelper(this);

		KITAP_ID = extras.getString("ID_KITAP");
		KITAPADI_ID = extras.getString("ID_KITAPADI");
		SONYER_ID = extras.getString("ID_SONYER");
		Log.d("", "KITAP_ID : " + KITAP_ID);
		Log.d("", "KITAPADI_ID : " + KITAPADI_ID);
		Log.d("", "SONYER_ID : BOŞ" + SONYER_ID);

		txtIcerik = findViewById(R.id.txtIcerik);
		txtIcerik.setTextSize(Float.valueOf(yaziBoyut));

		// no book given: continue from the most recently read page
		if (KITAP_ID == null) {
			Log.d("", "KITAP_ID : BOŞ");
			// ORDER BY sonokuma DESC LIMIT 1 keeps only the row with the largest sonokuma.
			Cursor c = myDbHelper .getReadableDatabase() .rawQuery ("SELECT kitapicerik._id as kitapid, kitapicerik.kitapsayfa as kitapsayfa , kitaplar.kitap as kitapadi FROM kitapicerik JOIN kitaplar ON (kitapicerik.kitapno = kitaplar._id) ORDER BY  sonokuma DESC LIMIT 1", null);
			// The activity closes this cursor as it finishes.
			startManagingCursor(c);
			c.moveToFirst();
			KITAP_ID = String.valueOf(c.getInt(c.getColumnIndex("kitapid")));
			KITAPADI_ID = c.getString(c.getColumnIndex("kitapadi"));
			kitapsayfa = c.getInt(c.getColumnIndex("kitapsayfa"));

			Log.d("", "SONYER KITAP_ID : " + KITAP_ID);
		}

		myDbHelper = new DataHelper(this);
		if (myDbHelper.databaseFileExists()) {
			SQLiteDatabase db = myDbHelper.getReadableDatabase();
			// The id is bound as text; CAST turns "12" into 12 before comparing it with kitapno.
			ourCursor = db.rawQuery("SELECT _id,kitapno,kitapsayfa,kitapsayfaicerik FROM kitapicerik WHERE kitapno == CAST(? AS INTEGER)", new String[] { KITAP_ID });
			startManagingCursor(ourCursor);
			if (ourCursor != null && ourCursor.getCount() > 0) {
				if (KITAP_ID == null)
					ourCursor.moveToPosition(kitapsayfa);
				else
					ourCursor.moveToFirst();
				KayitGoster(ourCursor);
			} else
				finish();
		} else {
			Toast.makeText(this, "Veritabanına ulaşılamdı!", Toast.LENGTH_LONG).show();
			finish();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		new MenuInflater(getApplicationContext()).inflate(R.menu.activity_icerik, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		SharedPreferences ayarlar = getSharedPreferences("ayar", MODE_PRIVATE);

		switch (item.getItemId()) {

		case R.id.yazi_buyult:
			// The size changes by 3 only when the limit check lets it apply.
			if (sayi < 46) {
				// From the default 21 the steps run 24, 27 and so on up to 45, then 48; at 48 the
				// check fails and growth stops.
				sayi = sayi + 3;
				txtIcerik.setTextSize(sayi);
				// commit writes at once, so the next onCreate reads the new size.
				ayarlar.edit().putString("tefsiryaziboyut", String.valueOf(sayi)).commit();
			}
			break;

		case R.id.yazi_kucult:
			// Shrinking runs 21, 18, 15, 12 and stops at 12, the first value not above 14.
			if (sayi > 14) {
				sayi = sayi - 3;
				txtIcerik.setTextSize(sayi);
				ayarlar.edit().putString("tefsiryaziboyut", String.valueOf(sayi)).commit();
			}
			break;

		case R.id.copy:
				// textshare holds the text of the page last shown by KayitGoster.
				String al = (String) textshare.getText();
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
	            }
				((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(al);
				Toast.makeText(KitapIcerik.this, " Metin kopyalandı", Toast.LENGTH_LONG).show();
				break;	
			
		case R.id.share:
			String al2 = (String) textshare.getText();
			// Two spaces go before the shared text.
			al2="  "+al2;
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hayâtu's Sahâbe");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, al2);
			startActivity(Intent.createChooser(sharingIntent, "Paylaş"));
			break;
		}
			return super.onOptionsItemSelected(item);
	}

	private void KayitGoster(Cursor cursor) {
		try {
			// The query selects kitapsayfaicerik, but SQLite names the column as the table declares
			// it, kitapsayfaIcerik; any failure here is swallowed and leaves the page blank.
			byte[] SayfaIcerik = cursor.getBlob(cursor.getColumnIndex("kitapsayfaIcerik"));
			String syf = null;
			try {
				// UTF-8 is a charset every Java platform must support, so this catch is not
				// reached in practice.
				syf = new String(SayfaIcerik, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			txtIcerik = findViewById(R.id.txtIcerik);
			txtIcerik.setText(syf);
			
			textshare = findViewById(R.id.share);
			textshare.setText(syf);
			
			// Keeps the shown row's page number as a string.
			kitapsno = cursor.getString(cursor.getColumnIndex("kitapsayfa"));
		} catch (Exception e) {}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the handle opened through getReadableDatabase and clears it.
		myDbHelper.close();
	}


}
