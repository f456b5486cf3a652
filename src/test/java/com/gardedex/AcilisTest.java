/*
 * Robolectric tests for the launch screen and the storage check. Each test first sets the shadow
 * external storage state, then starts the launcher intent through Uygulama and watches which
 * activity, if any, the app starts next. The tests share one database path on external storage: a
 * length above 500000 bytes shows that a first launch unpacked it, and a folder in its place makes
 * the unpack fail.
 */
package com.gardedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.util.AndroidRuntimeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class AcilisTest {
	/**
	 * The file that the splash writes the database to, under the app's folder on external storage.
	 */
	private final File veritabani = new File(Environment.getExternalStorageDirectory(),
			"Android/data/com.gardedex/files/marifetnamedb.dat");

	@Test
	public void ilkAcilisVeritabaniniAcipAnaSayfayiAcar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With no file present, the splash shows a spinner with the moving message while it
		// unpacks.
		Uygulama.ac(Uygulama.baslat());
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Veritabanı Taşınıyor..", shadowOf(spinner).getMessage());

		// The unpack may take long, so up to 10000 ms are allowed for the main page's intent.
		Activity anaSayfa = Uygulama.ac(Uygulama.sonraki(10000));

		assertTrue(anaSayfa instanceof AnaSayfa);
		assertTrue(veritabani.length() > 500000);
		assertFalse(spinner.isShowing());
	}

	@Test
	public void veritabaniAcilamazsaAnaSayfaAcilmaz() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A folder in the file's place makes the unpack's write fail.
		veritabani.mkdirs();
		Activity acilis = Uygulama.ac(Uygulama.baslat());

		// Null means that no activity was started within 2000 ms.
		assertNull(Uygulama.sonraki(2000));
		assertEquals("Veritabanı taşınamadı!", ShadowToast.getTextOfLatestToast());
		assertTrue(acilis.isFinishing());
	}

	@Test
	public void sonrakiAcilisBekleyipAnaSayfayiAcar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A file that is already in place, longer than the size the first test asserts, so this
		// launch goes to the main page without unpacking.
		veritabani.getParentFile().mkdirs();
		try (RandomAccessFile dosya = new RandomAccessFile(veritabani, "rw")) {
			dosya.setLength(500001);
		}
		// A first screen warms Robolectric up, so that the time below is the splash's own.
		Uygulama.ac(new Intent(RuntimeEnvironment.getApplication(), Arama.class));
		long baslangic = System.nanoTime();
		Activity acilis = Uygulama.ac(Uygulama.baslat());
		Intent anaSayfa = Uygulama.sonraki(5000);

		// 2550_000_000 ns is 2.55 s, counted from just before the splash starts, so the splash
		// must wait at least that long.
		assertTrue(System.nanoTime() - baslangic >= 2550_000_000L);
		assertTrue(Uygulama.ac(anaSayfa) instanceof AnaSayfa);
		assertTrue(acilis.isFinishing());
	}

	@Test
	public void takiliOlmayanKartHataVerir() {
		// When storage is not mounted, the DataHelper constructor throws with this message instead
		// of opening a database.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		try {
			new DataHelper(RuntimeEnvironment.getApplication());
			fail();
		} catch (AndroidRuntimeException e) {
			assertEquals("SD Card takılı değil", e.getMessage());
		}
	}
}
