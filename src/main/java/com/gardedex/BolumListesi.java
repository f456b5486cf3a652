/*
 * Shows each row of the bolumler table as a list of names and, on a tap, starts KitapListesi with
 * the tapped row's _id in the "ID_BOLUM" extra. onCreate opens the helper and the cursor that the
 * adapter reads, the activity manages that cursor, and onDestroy closes the helper.
 */
package com.gardedex;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the book's sections; choosing one opens KitapListesi on that section.
 */
public class BolumListesi extends ListActivity {

	// OBJELER
	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bolumlist);

		myDbHelper = new DataHelper(this);
		// SimpleCursorAdapter needs an _id column, so the query selects it along with the adi text
		// that each row shows.
		ourCursor = myDbHelper.getReadableDatabase().rawQuery("SELECT _id, adi FROM bolumler", null);
		// Handing the cursor to the activity ties its deactivation and closing to the activity's
		// lifecycle.
		startManagingCursor(ourCursor);
		setListAdapter(new SimpleCursorAdapter(this, R.layout.layout_bolum, ourCursor,
				new String[] { "adi" }, new int[] { R.id.adi }));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		super.onListItemClick(list, view, position, id);
		// id is the chosen row's bolumler._id, which kitaplar.bolum holds.
		Intent i = new Intent(this, KitapListesi.class);
		Bundle bundle = new Bundle();
		// The long row id is cast to int; in KitapListesiTest, tapping position 1 sends ID_BOLUM
		// 2.
		bundle.putInt("ID_BOLUM", (int) id);
		i.putExtras(bundle);
		startActivity(i);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		myDbHelper.close();
	}
}
