package com.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;

public class AppUtil {
	/** The text of an asset, or "" when it can't be read. */
	public static String getData(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			// The \A delimiter makes the whole stream one token. An empty asset has no token and
			// gives "".
			Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
			return s.hasNext() ? s.next() : "";
		} catch (Exception e) {
			return "";
		}
	}

	/** Copies a picture into the album under fileName; false when it can't. */
	public static boolean moveFileToAlbum(Context context, String oldFilePath, String fileName) {
		try {
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			// The result is ignored. A folder that can't be made surfaces as the copy's exception,
			// and so as false.
			dir.mkdirs();
			File file = new File(dir, fileName);
			Files.copy(new File(oldFilePath).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			// Lets the gallery index the file. The scan runs asynchronously, so true doesn't mean
			// it is indexed yet.
			MediaScannerConnection.scanFile(context, new String[] { file.getPath() }, null, null);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
