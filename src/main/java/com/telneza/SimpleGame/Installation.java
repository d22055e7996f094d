package com.telneza.SimpleGame;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * The ID of this installation: a random UUID made on first use and kept in the app's private
 * files folder, so it lasts until the app is uninstalled.
 */
public class Installation {
	static final String FILE_NAME = "INSTALLATION";

	public synchronized static byte[] id(Context context){
		File installation = new File(context.getFilesDir(), FILE_NAME);
		try {
			if( !installation.exists() ){
				FileOutputStream out = new FileOutputStream(installation);
				out.write(UUID.randomUUID().toString().getBytes());
				out.close();
			}
			RandomAccessFile in = new RandomAccessFile(installation, "r");
			byte[] bytes = new byte[(int) in.length()];
			in.readFully(bytes);
			in.close();
			return bytes;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
