/*
 * Tests the main page's buttons, its search dialog, the options menu and the back key. Each test
 * starts from a fresh first launch. Intents that the app starts are caught with Uygulama.sonraki
 * and opened with Uygulama.ac, so the manifest resolves them as it would on a device. The helper
 * ara fills in and submits the search dialog, and icindeki unwraps a chooser intent.
 */
package com.gardedex;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnaSayfaTest {
	private Activity anaSayfa;

	@Before
	public void ilkAcilis() throws Exception {
		// Runs before each test, so each test gets a freshly unpacked database and a new AnaSayfa.
		anaSayfa = Uygulama.ilkAcilis();
	}

	@Test
	public void onsozSayfasiAcilir() throws Exception {
		anaSayfa.findViewById(R.id.button1).performClick();
		Activity onsoz = Uygulama.ac(Uygulama.sonraki(1000));

		WebView sayfa = onsoz.findViewById(R.id.webview1);
		// The preface loads from the assets folder, and the asset must also exist in the build.
		assertEquals("file:///android_asset/onsoz.html", shadowOf(sayfa).getLastLoadedUrl());
		assertNotNull(onsoz.getAssets().open("onsoz.html"));
	}

	/**
	 * Types the word, taps search and returns the intent that follows within 200 ms, or null when
	 * none is started.
	 */
	private Intent ara(Dialog dialog, String kelime) throws Exception {
		((EditText) dialog.findViewById(R.id.edtArama)).setText(kelime);
		dialog.findViewById(R.id.btnAra).performClick();
		return Uygulama.sonraki(200);
	}

	@Test
	public void aramaMetniGecenKitaplariListeler() throws Exception {
		anaSayfa.findViewById(R.id.button3).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// "beden" matches two books, listed in this order.
		ListActivity bulunan = (ListActivity) Uygulama.ac(ara(dialog, "beden"));
		assertEquals(asList("Bedenin Yapısı", "Sağlığı Korumak"), Uygulama.satirlar(bulunan));

		// With no match, the result screen still opens, shows the toast and finishes itself.
		Activity bulunmayan = Uygulama.ac(ara(dialog, "bilgisayar"));
		assertEquals("Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", ShadowToast.getTextOfLatestToast());
		assertTrue(bulunmayan.isFinishing());

		// The test expects spaces not to count: " b " is refused as one letter long, and no screen
		// starts.
		assertNull(ara(dialog, " b "));
		assertEquals("Aradığınız kelime 1 harfden uzun olmalıdır.", ShadowToast.getTextOfLatestToast());

		dialog.findViewById(R.id.btnKapat).performClick();
		assertFalse(dialog.isShowing());
		anaSayfa.findViewById(R.id.button3).performClick();
		// Closing only hides the dialog: tapping search again shows the same dialog with its text
		// kept.
		assertEquals(" b ", ((EditText) dialog.findViewById(R.id.edtArama)).getText().toString());
	}

	/**
	 * Checks that the app wrapped a SEND intent in a chooser and returns the inner SEND intent.
	 */
	private Intent icindeki(Intent secici) {
		assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
		Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, gonder.getAction());
		return gonder;
	}

	@Test
	public void menulerAnaSayfaVeKitapListesindeCalisir() throws Exception {
		// The same menu checks run on the main page and on the book list of section 1, since both
		// screens offer these items.
		for (Activity ekran : asList(anaSayfa, Uygulama.ac(Uygulama.bolum(1)))) {
			Uygulama.secim(ekran, R.id.uygulamalar);
			Intent magaza = Uygulama.sonraki(1000);
			assertEquals(Intent.ACTION_VIEW, magaza.getAction());
			assertTrue(magaza.getData().toString().startsWith("https://play.google.com/store/apps/developer?id="));

			Uygulama.secim(ekran, R.id.arkadas);
			Intent oneri = icindeki(Uygulama.sonraki(1000));
			assertEquals("text/plain", oneri.getType());
			assertEquals("https://play.google.com/store/apps/details?id=com.gardedex", oneri.getStringExtra(Intent.EXTRA_TEXT));

			Uygulama.secim(ekran, R.id.email);
			// The mail intent carries exactly one recipient address.
			assertEquals(1, icindeki(Uygulama.sonraki(1000)).getStringArrayExtra(Intent.EXTRA_EMAIL).length);

			Uygulama.secim(ekran, R.id.yorum);
			Intent yorum = Uygulama.sonraki(1000);
			assertEquals(Intent.ACTION_VIEW, yorum.getAction());
			assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.gardedex"), yorum.getData());

			Uygulama.secim(ekran, R.id.hakkinda);
			AlertDialog hakkinda = (AlertDialog) ShadowDialog.getLatestDialog();
			Button kapat = hakkinda.getButton(DialogInterface.BUTTON_NEGATIVE);
			assertEquals("KAPAT", kapat.getText().toString());
			kapat.performClick();
			// Idling the main looper lets the dismissal run before isShowing is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(hakkinda.isShowing());
		}
	}

	@Test
	public void reklamHazirDegilkenGeriSayfayiKapatir() {
		// InterstitialAd.isReady always returns false here, so back finishes the page without
		// showing an ad.
		anaSayfa.onBackPressed();

		assertTrue(anaSayfa.isFinishing());
	}

	@Test
	public void aramaEkraniAramaDuzeniniGosterir() throws Exception {
		// Arama is started directly, without the main page, to check that its layout holds the
		// search views.
		Activity arama = Uygulama.ac(new Intent(RuntimeEnvironment.getApplication(), Arama.class));

		assertNotNull(arama.findViewById(R.id.edtArama));
		assertNotNull(arama.findViewById(R.id.btnAra));
		assertNotNull(arama.findViewById(R.id.btnKapat));
	}
}
