/*
 * Splash screen that makes sure the book database sits on external storage before the main page
 * opens. DataHelper's constructor creates the target folder, and its databaseFileExists check
 * picks the path. When the file is already there, a plain thread waits about 2.5 seconds and then
 * starts the main page. Otherwise UnzipFileAsync unpacks the zipped raw resource into the file
 * behind a spinner. The unpack ends either in onPostExecute, which opens the main page, or in
 * onCancelled, which shows an error toast; both paths close the splash.
 */
package com.gardedex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Acilis extends Activity {
	private DataHelper myDbHelper = null;
	/**
	 * Must match the name and folder DataHelper uses, because the startup check reads the file
	 * this screen writes.
	 */
	private String DB_NAME = "marifetnamedb.dat";
	private String DB_PATH = Environment.getExternalStorageDirectory()
	+ "/Android/data/com.gardedex/files/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acilis);

		myDbHelper = new DataHelper(this);

		// The check also needs more than 500000 bytes, so a short leftover file is unpacked again.
		if (myDbHelper.databaseFileExists()){
			Thread acilisekrani = new Thread(){
				public void run(){			
					try {
						sleep(2550);					
						startActivity(new Intent("com.gardedex.ANASAYFA"));
					}
					catch(InterruptedException e){
						e.printStackTrace();
					}finally{
						// Runs even when the sleep is interrupted, so the splash never stays open;
						// in that case the main page is not started.
						finish();
					}
				}
			};acilisekrani.start();
		}
		else{
			new UnzipFileAsync()
			.execute();	
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	class UnzipFileAsync extends AsyncTask<String, String, String> {
		ProgressDialog mProgressDialog = new ProgressDialog(Acilis.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			mProgressDialog.setMessage("Veritabanı Taşınıyor..");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... aurl) {
			// The output file is opened before the mkdirs below runs, so it relies on the folder
			// the DataHelper constructor already made. The trailing slash plus File.separator
			// gives a doubled separator, which File collapses to one.
			try (InputStream is = getResources().openRawResource(R.raw.marifetnamedb);
					ZipInputStream zis = new ZipInputStream( new BufferedInputStream(is) );
					FileOutputStream fout = new FileOutputStream(	DB_PATH+File.separator+DB_NAME)) {
				byte[] buffer = new byte[4096];    
				ZipEntry ze;

				File MYDB_PATH = new File(DB_PATH);
				MYDB_PATH.mkdirs();

				while ((ze = zis.getNextEntry()) != null) { 
					BufferedOutputStream br = new BufferedOutputStream(fout);
					int count; 
					// read returns up to 4096 bytes of the current entry, and -1 at its end.
					while ((count = zis.read(buffer)) != -1) 
					{ 
						br.write(buffer, 0, count); 
						Log.i("kopyalama", Integer.toString(count));
					}  
					br.flush();
					// Closing the buffered stream flushes it and also closes fout.
					br.close();
					fout.close();        
					zis.closeEntry();
					}  
				zis.close(); 
				Log.d("", "unzip bitti");
			} catch (Exception e) {
				// A failed unpack leaves no partial file, and onCancelled closes the splash instead
				// of opening the main page.
				Log.d("unziphata", e.getMessage());
				new File(DB_PATH, DB_NAME).delete();
				cancel(false);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
		}

		@Override
		protected void onCancelled() {
			mProgressDialog.dismiss();
			Toast.makeText(Acilis.this, "Veritabanı taşınamadı!", Toast.LENGTH_LONG).show();
			finish();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String unused) {
			mProgressDialog.dismiss(); 
			// Reached only when doInBackground did not call cancel.
			startActivity(new Intent("com.gardedex.ANASAYFA"));
			finish();
		}
	}

	/**
	 * Writes each zip entry to its own file under DB_PATH, named after the entry, and passes any
	 * IOException to the caller.
	 */
	private void copyFromZipFile() throws IOException {
		InputStream is = getResources().openRawResource(R.raw.marifetnamedb);   
		ZipInputStream zis = new ZipInputStream( new BufferedInputStream(is) );    
		ZipEntry ze;
		byte[] buffer = new byte[1024]; 

		while( (ze = zis.getNextEntry()) != null ) { 
			String filename = ze.getName();
			FileOutputStream fout = new FileOutputStream(DB_PATH+File.separator+filename);

			while ( true ) { 
				int count = zis.read(buffer);
				if (count == -1) {
					break;
				}
				fout.write(buffer, 0, count);
			}             
			fout.close();               
			zis.closeEntry();
		}
		zis.close();
		Log.d("", "unzip bitti");
	}
}
