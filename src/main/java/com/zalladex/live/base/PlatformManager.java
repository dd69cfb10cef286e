/*
 * Reads a whole asset into memory for the framework. FileManager opens the stream, the bytes are
 * copied in 4 KB chunks, and the stream is closed in finally even when a read throws.
 */
package com.zalladex.live.base;

import com.zalladex.framework.IPlatformManager;
import com.zalladex.live.utils.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the framework's files from the app's assets.
 */
public class PlatformManager implements IPlatformManager {

	@Override
	public byte[] loadBytes(String path) throws IOException {
		InputStream in = FileManager.open(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
