/*
 * Locates the book's SQLite file on external storage and hands out a handle to it. Though it
 * extends Activity, callers create it with new and a Context. The constructor refuses to work
 * without mounted storage and creates the folder. getReadableDatabase opens the file lazily
 * through getDatabase and open, reusing the handle held in the database field until close clears
 * it; when the file is missing it returns null. The remaining methods test the file by its size or
 * by opening it, or copy it from assets.
 */
package com.gardedex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("Instantiatable")
public class DataHelper extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private String DB_NAME = "marifetnamedb.dat";
	private String DB_PATH = Environment.getExternalStorageDirectory() + "/Android/data/com.gardedex/files/";

	private SQLiteDatabase database;
	private SQLiteDatabase.CursorFactory factory;
	private File dbFile;
	private final Context myContext;

	public boolean databaseFileExists() {
		// A 400000-byte file counts as missing; one of 500001 bytes passes.
		return dbFile.exists()&&dbFile.length()>500000;
	}

	public void dbSil() {
		if (dbFile.exists())
			dbFile.delete();
	}

	public DataHelper(Context context) {
		this.myContext = context;
		dbFile = new File(DB_PATH, DB_NAME);
		String state = Environment.getExternalStorageState();
		// MEDIA_MOUNTED means readable and writable, so read-only storage also throws this
		// unchecked exception.
		if (!Environment.MEDIA_MOUNTED.equals(state))
			throw new AndroidRuntimeException("SD Card takılı değil");
		
		File appDbDir = new File(DB_PATH);
		if (!appDbDir.exists())
			appDbDir.mkdirs();		
	}

	public boolean OpenAble() {
		boolean state = false;
		if (dbFile.exists()) {			
			try {
				// With no open-mode flag this opens read-write; NO_LOCALIZED_COLLATORS skips
				// setting up the locale collator.
				this.database=SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), 
						factory, SQLiteDatabase.NO_LOCALIZED_COLLATORS);			
			} catch (SQLiteException e) {
				Log.e("SqlHelper", "database not found");
			}
			if (database != null) {
				database.close();
			}
			state = (database == null ? false : true);			
		}
		return state;
	}

	public void open() {
		if (dbFile.exists()) {
			this.database = SQLiteDatabase.openDatabase(dbFile
					.getAbsolutePath(), factory,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		}
	}

	public void close() {
		if (database != null) {
			database.close();
			// Cleared so the next getDatabase call opens the file again.
			database = null;
		}
	}

	public SQLiteDatabase getReadableDatabase() {
		return this.getDatabase();
	}

	private SQLiteDatabase getDatabase() {
		if (this.database == null)
			this.open();
		return this.database;
	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) // db var
			checkDB.close();
		return checkDB == null ? false : true;
	}

	public void createDataBase() throws IOException {
		File MYDB_PATH = new File(DB_PATH);
		MYDB_PATH.mkdirs();
		File database = new File(MYDB_PATH, DB_NAME);
	}

	public void copyDBFromResource() {		
		String dbFilePath = DB_PATH + DB_NAME;

		// Reads the asset that has the same name as the target file.
		try (InputStream inputStream = myContext.getAssets().open(DB_NAME);
				OutputStream outStream = new FileOutputStream(dbFilePath)) {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer)) > 0) {
				outStream.write(buffer, 0, length);
			}
			outStream.flush();
			outStream.close();
			inputStream.close();
		}

		catch (IOException e) {
			// Error is not an Exception, so a catch (Exception) in a caller does not stop it.
			throw new Error("Veri Tabanını Kopyalarken Hata oluştu.");
		}
	}
}
