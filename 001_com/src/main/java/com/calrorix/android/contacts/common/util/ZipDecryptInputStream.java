package com.calrorix.android.contacts.common.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the SDK's password-protected zip reader. The zips it opens are the SDK's own hidden
 * (encrypted) assets, and the project writes no decoder for them: every read refuses with an
 * IOException, so AssetsHelper.unzip reports false and leaves nothing unpacked.
 */
public class ZipDecryptInputStream extends InputStream {

	private final InputStream in;

	public ZipDecryptInputStream(InputStream in, String password) {
		this.in = in;
	}

	@Override
	public int read() throws IOException {
		throw new IOException("encrypted assets are not decoded");
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		throw new IOException("encrypted assets are not decoded");
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
