/*
 * Lists books from the kitaplar table and opens a tapped one in KitapIcerik. The intent extras
 * choose the mode in onCreate: a search phrase (ID_ARAMA) lists books whose page text contains it;
 * otherwise the books of one section (ID_BOLUM) are listed. A resume flag (ID_SONYER) swaps that
 * section for the section of the most recently read book and then opens KitapIcerik straight away.
 * A tap stores the reading time in sonokuma, which the resume query sorts by. The options menu
 * handles resuming, email, rating, about, other apps and sharing.
 */
package com.gardedex;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class KitapListesi extends ListActivity {

	// DEGISKENLER
	public final static String ID_KITAP = null;
	public final static String ID_KITAPADI = null;

	/**
	 * Static mode fields, rewritten from the extras on every onCreate: a non-null SONYER_ID means
	 * resume, a non-null ARAMA_ID means search, and BOLUM_ID holds the section to list.
	 */
	public static String SONYER_ID = null;
	public static String ARAMA_ID = null;
	public static String SAYFA_ID = null;
	public static Integer BOLUM_ID = null;
	private AdView adView;

	// OBJELER
	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;
	SimpleCursorAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.kitaplist);

		Bundle extras = getIntent().getExtras();
		myDbHelper = new DataHelper(this);

		// Bundle.getInt returns 0 when ID_BOLUM is absent, as it is when the resume menu item
		// starts this activity; the resume branch below then replaces it.
		BOLUM_ID = extras.getInt("ID_BOLUM");
		SONYER_ID = extras.getString("ID_SONYER");
		ARAMA_ID = extras.getString("ID_ARAMA");

		Log.d("", "ESKİ BOLUM_ID : " + BOLUM_ID);
		Log.d("", "SON YER : " + SONYER_ID);
		// Resume mode takes the section of the kitapicerik row with the latest sonokuma. DATETIME
		// writes 'YYYY-MM-DD HH:MM:SS' text, so DESC text order is newest first, and LIMIT 1 keeps
		// that single row.
		if (SONYER_ID != null) {

			Log.d("", "BOLUM_ID : BOŞ");

			Cursor c = myDbHelper
					.getReadableDatabase()
					.rawQuery(
							"SELECT kitaplar.bolum as bolum FROM kitapicerik JOIN kitaplar ON (kitapicerik.kitapno = kitaplar._id) ORDER BY  sonokuma DESC LIMIT 1",
							null);
			startManagingCursor(c);
			// moveToFirst()'ü sadece Cursor kullandigimizda yapiyoruz.
			c.moveToFirst();
			// en son okunan kitabin bolumunu BOLUM_ID degiskenine atiyoruz.
			BOLUM_ID = c.getInt(c.getColumnIndex("bolum"));

			Log.d("", "SONYER BOLUM_ID : " + BOLUM_ID);
		}
		Log.d("", "bolum ıd : " + BOLUM_ID);
		SQLiteDatabase db = myDbHelper.getReadableDatabase();
		// Search takes priority over section listing. The phrase is bound through ? and wrapped in
		// % so it matches anywhere in the page text. GROUP BY kitap folds all matching pages into
		// one row per book, so a phrase found on three pages of one book gives one row.
		if (ARAMA_ID != null) {

			Log.d("", "ARAMA_ID : DOLU");
			ourCursor = db.rawQuery("SELECT kitaplar._id as _id" + ", "
					+ "kitaplar.kitap as kitap "
					+ "FROM kitaplar JOIN kitapicerik " + "ON ("
					+ "kitapicerik.kitapno = kitaplar._id) "
					+ " WHERE kitapicerik.kitapsayfaIcerik like ? "
					+ "GROUP BY kitaplar.kitap",
					new String[] { "%" + ARAMA_ID + "%" });

		} else {
			Log.d("", "ARAMA_ID : BOŞ");
			ourCursor = db.rawQuery("SELECT _id, kitap FROM kitaplar"
					+ " WHERE bolum = " + BOLUM_ID, null);
		}

		// The activity manages this cursor, so its lifecycle follows the activity.
		startManagingCursor(ourCursor);
		// GOOGLE REKLAM KODLARI
		// Create the adView

		adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		 

		RelativeLayout layout = findViewById(R.id.reklam);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		layout.addView(adView, params);

		AdRequest request = new AdRequest();
		request.setTesting(true);
		adView.loadAd(request);

		// The list is shown only when the query returned at least one row; otherwise a toast asks
		// the user to choose again and the activity finishes.
		if (ourCursor != null && ourCursor.getCount() > 0) {

			// SQLITE SORGU SONUNDAN GELEN KAYIT VAR ISE
			Log.d("", "KAYIT SAYISI : " + String.valueOf(ourCursor.getCount()));
			ourCursor.moveToFirst();
			// The cursor has to carry _id for the cursor adapter; the kitap column is shown in the
			// R.id.adi view of each row.
			String[] from = new String[] { "_id",
					"kitap" };

			int[] to = new int[] { 1, R.id.adi };

			adapter = new SimpleCursorAdapter(this, R.layout.layout_kitaplistesi,
					ourCursor, from, to);

			setListAdapter(adapter);

		} else {
			// KAYIT YOK İSE
			Toast.makeText(
					this,
					"Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ",
					Toast.LENGTH_SHORT).show();
			finish();
		}

		Log.d("", "SON YER : " + SONYER_ID);
		// In resume mode KitapIcerik opens on top of the list, with ID_SONYER set to "EVET" in
		// place of a book id.
		if (SONYER_ID != null) {
			Intent i = new Intent(KitapListesi.this, KitapIcerik.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID_SONYER", "EVET");
			i.putExtras(bundle);
			startActivity(i);
		}

	}

	@Override
	protected void onListItemClick(ListView list, View view, int position,
			long id) {

		super.onListItemClick(list, view, position, id);
		// The adapter's cursor, moved to the tapped position, supplies the book id and title
		// passed on below.
		Cursor cursor = adapter.getCursor();
		cursor.moveToPosition(position);
		String selection = cursor.getString(cursor
				.getColumnIndex("_id"));
		String kitapadi = cursor.getString(cursor
				.getColumnIndex("kitap"));

		SQLiteDatabase db2 = myDbHelper.getReadableDatabase();
		SQLiteStatement stmt2;
		// Stamps the current local time into sonokuma for the kitapicerik row whose _id equals the
		// tapped book's id; the resume query orders by this value.
		stmt2 = db2
				.compileStatement("UPDATE kitapicerik SET sonokuma =  (DATETIME('now', 'localtime')) WHERE _id = "
						+ selection);
		stmt2.execute();
		stmt2.close();

		Intent i = new Intent(this, KitapIcerik.class);

		Bundle bundle = new Bundle();
		bundle.putString("ID_KITAP", selection);
		bundle.putString("ID_KITAPADI", kitapadi);
		i.putExtras(bundle);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent viewIntent;
		// Handle item selection
		switch (item.getItemId()) {

		// Restarts this activity with only the resume flag, so onCreate follows its resume branch
		// and then opens KitapIcerik.
		case R.id.sonyer:
			Intent i = new Intent(KitapListesi.this, KitapListesi.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID_SONYER", "EVET");
			i.putExtras(bundle);
			startActivity(i);
			return true;
		case R.id.email:

			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "iletisim@yazilim.example" });
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Marifetnâme Programı Hakkında");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(intent, ""));

			// This item and those after it return false after handling the action, while the
			// resume item returns true.
			return false;
		case R.id.yorum:
			viewIntent = new Intent(Intent.ACTION_VIEW);

			viewIntent
					.setData(Uri
							.parse("https://play.google.com/store/apps/details?id=com.gardedex"));
			startActivity(viewIntent);
			return false;
		case R.id.hakkinda:
			AlertDialog.Builder hakkinda;

			hakkinda = new AlertDialog.Builder(this);
			hakkinda.setTitle("Marifetnâme");
			hakkinda.setMessage(" Program içerisinde Erzurumlu İbrahim Hakkı Hazretlerinin (ks) GALMETIX isimli meşhur kitabı bulunmaktadır . Programı açtığınızda içerisinde çıkan reklamlardan ilginizi çekenlere tıklayarak  bize destek olabilirsiniz. Hayır dualarınızı esirgemeyin...");

			// The close button's listener does nothing, so pressing it only dismisses the dialog.
			hakkinda.setNegativeButton("KAPAT",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});
			hakkinda.show();

			return false;

		case R.id.uygulamalar:
			viewIntent = new Intent(Intent.ACTION_VIEW);

			viewIntent.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id=ORNEKGELISTIRICI"));
			startActivity(viewIntent);
			return false;
		case R.id.arkadas:

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Marifetnâme Kitabı");
			sharingIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"https://play.google.com/store/apps/details?id=com.gardedex");
			startActivity(Intent.createChooser(sharingIntent, "Programı Öner"));
			return false;
		

		default:
			return false;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Closes the database helper opened in onCreate.
		myDbHelper.close();
	}

}
