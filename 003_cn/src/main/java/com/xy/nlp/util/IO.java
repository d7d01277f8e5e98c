package com.xy.nlp.util;

import java.io.Closeable;
import java.io.IOException;

public class IO {

	/**
	 * Closes each non-null stream, ignoring failures, so one bad stream does not keep the others
	 * open.
	 */
	public static void close(Closeable... closeables) {
		if (closeables == null) {
			return;
		}
		for (Closeable c : closeables) {
			if (c == null) {
				continue;
			}
			try {
				c.close();
			} catch (IOException e) {
				// already closed or broken: nothing left to release
			} catch (RuntimeException e) {
				// kryo's Input wraps I/O failures in KryoException
			}
		}
	}
}
