/*
 * Tests the path from the main page to a section's book list and the list itself. Before each
 * test, a first launch runs. The tests check the section names, the ID_BOLUM that a tap sends, the
 * books and banner of a section, the warning for a section with no books, and how the main page's
 * sonyer menu item reopens the last book.
 */
package com.gardedex;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KitapListesiTest {
	private Activity anaSayfa;

	@Before
	public void ilkAcilis() throws Exception {
		anaSayfa = Uygulama.ilkAcilis();
	}

	@Test
	public void bolumSecilinceKitapListesiAcilir() throws Exception {
		anaSayfa.findViewById(R.id.button2).performClick();
		ListActivity bolumler = (ListActivity) Uygulama.ac(Uygulama.sonraki(1000));
		// The three section names, in table order.
		assertEquals(asList("Gökler ve Yer", "İnsan", "Güzel Ahlâk"), Uygulama.satirlar(bolumler));

		shadowOf(bolumler.getListView()).performItemClick(1);
		Intent kitaplar = Uygulama.sonraki(1000);

		// Row position 1 is the second section, whose _id is 2.
		assertEquals(2, kitaplar.getExtras().getInt("ID_BOLUM"));
		assertTrue(Uygulama.ac(kitaplar) instanceof KitapListesi);
	}

	@Test
	public void bolumunKitaplariVeReklamGosterilir() throws Exception {
		ListActivity liste = (ListActivity) Uygulama.ac(Uygulama.bolum(2));

		assertEquals(asList("Bedenin Yapısı", "Sağlığı Korumak"), Uygulama.satirlar(liste));
		// The list puts an AdView into the reklam layout as its first child.
		assertTrue(((RelativeLayout) liste.findViewById(R.id.reklam)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void kitabiOlmayanBolumUyarirVeKapanir() throws Exception {
		// Section 99 has no books, so the list shows the toast and finishes.
		Activity liste = Uygulama.ac(Uygulama.bolum(99));

		assertEquals("Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", ShadowToast.getTextOfLatestToast());
		assertTrue(liste.isFinishing());
	}

	@Test
	public void sonYerSonOkunanKitabiAcar() throws Exception {
		ListActivity liste = (ListActivity) Uygulama.ac(Uygulama.bolum(2));
		// The tap on the second book, Sağlığı Korumak, is enough for sonyer below: its intent is
		// drained, but its activity is never built.
		shadowOf(liste.getListView()).performItemClick(1);
		Uygulama.sonraki(1000);

		Uygulama.secim(anaSayfa, R.id.sonyer);
		// sonyer opens the last book's section list, which in turn starts the book itself.
		ListActivity sonBolum = (ListActivity) Uygulama.ac(Uygulama.sonraki(1000));
		assertEquals(asList("Bedenin Yapısı", "Sağlığı Korumak"), Uygulama.satirlar(sonBolum));
		Activity kitap = Uygulama.ac(Uygulama.sonraki(1000));

		assertTrue(((TextView) kitap.findViewById(R.id.txtIcerik)).getText().toString().startsWith("Sağlığı Korumak"));
	}
}
