/*
 * Static helpers that move images between file paths and the device media store: one registers a
 * file as a new image entry, and another resolves a media content URI back to a file path.
 */
package com.games.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

public class MyUtil {
	public static String saveBitmapToMedia(Activity act, String pathBmp) {
		String newImg = "";
		File fileImage = new File(pathBmp);
		try {
			// The file name serves as both title and description; the returned string is the new
			// entry's URI, and it stays empty if the file cannot be found.
			newImg = MediaStore.Images.Media.insertImage(act.getContentResolver(), 
	        fileImage.getAbsolutePath(),
			fileImage.getName(), fileImage.getName());

		} catch (FileNotFoundException e) {
			Log.e("CreateImge", "CreateImag");
		}
		return newImg;
	}
	public static String coppyImgToPublic(Activity act, String pathBmp){
		String pathSaved="";
		String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		return pathSaved;
	} 
	public static String getPathFromMediaUri(Activity activity,Uri uri)
	{
		String result=null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		// Returns null when the DATA column is absent or the query yields no rows, and only the
		// first row is read.
		if(column_index>=0 && cursor.moveToFirst()) result=cursor.getString(column_index); 
		cursor.close();
		return result;
	}
}
