/*
 * Tests the book text screen. Before each test, a first launch runs, section 1's list opens and
 * oku taps its first row. The tests cover the extras and text of that screen, the stored last-read
 * mark, text-size steps and their limits, copying and sharing. oku also reopens a later row, so
 * the tests can check what carries over from one book to the next.
 */
package com.gardedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KitapIcerikTest {
	private ListActivity liste;
	private Activity kitap;
	private TextView icerik;

	@Before
	public void ilkKitabiAc() throws Exception {
		Uygulama.ilkAcilis();
		liste = (ListActivity) Uygulama.ac(Uygulama.bolum(1));
		kitap = oku(0);
		icerik = kitap.findViewById(R.id.txtIcerik);
	}

	/**
	 * Taps the list row and opens whatever activity the tap starts within 1000 ms.
	 */
	private Activity oku(int satir) throws Exception {
		shadowOf(liste.getListView()).performItemClick(satir);
		return Uygulama.ac(Uygulama.sonraki(1000));
	}

	@Test
	public void satirKitabiAcarVeSonOkumayiIsaretler() {
		// The book id travels as a String extra, not an int.
		assertEquals("1", kitap.getIntent().getStringExtra("ID_KITAP"));
		assertTrue(icerik.getText().toString().startsWith("Göklerin Düzeni\n\nGece gökyüzüne bakan"));
		// 21 is the starting text size.
		assertEquals(21f, icerik.getTextSize(), 0);
		// Opening the book must leave a sonokuma value in its kitapicerik row.
		try (Cursor c = new DataHelper(kitap).getReadableDatabase()
				.rawQuery("SELECT sonokuma FROM kitapicerik WHERE _id = ?", new String[] { "1" })) {
			c.moveToFirst();
			assertNotNull(c.getString(0));
		}
	}

	@Test
	public void yaziBoyutuSinirlarIcindeDegisirVeSaklanir() throws Exception {
		// Sizes move in steps of 3, as 48 to 45 shows. From 21, nine taps reach the 48 cap, so
		// twelve taps also test that the size stops there; going down, 45 minus 3 times 11 reaches
		// the 12 floor.
		for (int i = 0; i < 12; i++)
			Uygulama.secim(kitap, R.id.yazi_buyult);
		assertEquals(48f, icerik.getTextSize(), 0);
		Uygulama.secim(kitap, R.id.yazi_kucult);
		assertEquals(45f, icerik.getTextSize(), 0);
		for (int i = 0; i < 12; i++)
			Uygulama.secim(kitap, R.id.yazi_kucult);
		assertEquals(12f, icerik.getTextSize(), 0);

		// A different book opens at 12, so the chosen size is saved rather than kept per screen.
		assertEquals(12f, ((TextView) oku(1).findViewById(R.id.txtIcerik)).getTextSize(), 0);
	}

	@Test
	public void metinKopyalanir() {
		Uygulama.secim(kitap, R.id.copy);

		ClipboardManager pano = (ClipboardManager) kitap.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(icerik.getText().toString(), pano.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(" Metin kopyalandı", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void metinPaylasilir() throws Exception {
		Uygulama.secim(kitap, R.id.share);
		Intent secici = Uygulama.sonraki(1000);
		Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);

		assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
		assertEquals(Intent.ACTION_SEND, gonder.getAction());
		assertEquals("text/plain", gonder.getType());
		// The shared text is the content with two spaces before it.
		assertEquals("  " + icerik.getText(), gonder.getStringExtra(Intent.EXTRA_TEXT));
	}
}
