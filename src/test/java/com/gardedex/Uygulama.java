package com.gardedex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts screens as the app does: each intent resolved through the manifest. */
class Uygulama {
	/** Resolves the intent through the manifest and starts the activity that it names. */
	static Activity ac(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		assertNotNull("no activity for " + intent, info);
		Class<? extends Activity> sinif = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(sinif, intent).setup().get();
	}

	/** Waits for the next activity that the app starts, running the main looper meanwhile. */
	static Intent sonraki(long milisaniye) throws InterruptedException {
		for (long bitis = System.currentTimeMillis() + milisaniye; System.currentTimeMillis() < bitis; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null)
				return intent;
		}
		return null;
	}

	/** Picks an item of the activity's options menu, as a tap on it does. */
	static boolean secim(Activity activity, int id) {
		return activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(id));
	}

	/** The texts that a list's rows show in their TextView adi. */
	static List<String> satirlar(ListActivity liste) {
		List<String> satirlar = new ArrayList<>();
		for (int i = 0; i < liste.getListAdapter().getCount(); i++)
			satirlar.add(((TextView) liste.getListAdapter().getView(i, null, liste.getListView())
					.findViewById(R.id.adi)).getText().toString());
		return satirlar;
	}

	/** The intent that the section list sends for a section. */
	static Intent bolum(int bolum) {
		return new Intent(RuntimeEnvironment.getApplication(), KitapListesi.class).putExtra("ID_BOLUM", bolum);
	}

	/** The launcher's intent, as the manifest's MAIN/LAUNCHER entry gives it. */
	static Intent baslat() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** First launch with storage mounted: the splash unpacks the database and opens the main page. */
	static Activity ilkAcilis() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ac(baslat());
		return ac(sonraki(10000));
	}
}
