/*
 * Reads a whole file into a byte array and writes a byte array over a file, swallowing every
 * exception and printing its trace only when UpdateConfig.DEBUG is true.
 */
package com.calrorix.android.common.update.util;

import com.calrorix.android.common.update.config.UpdateConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileByteUtil {
	private static final String TAG = "FileByteUtil";
	
	public static byte[] readBytes(File file){
		byte[]  bytes = null;
		FileChannel channel = null;
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(file);
			channel = fs.getChannel();
			// The buffer is sized from the channel size and its backing array is returned; bytes
			// is set before the read, so a read that throws still returns that array, while a file
			// that cannot be opened yields null.
			ByteBuffer byteBuffer = ByteBuffer.allocate((int) channel.size());
			bytes = byteBuffer.array();
			channel.read(byteBuffer);
		} catch (Exception e) {
			if(UpdateConfig.DEBUG){
				e.printStackTrace();
			}
		} finally{
			if(channel != null){
				try {
					channel.close();
				} catch (IOException e) {
				}
			}
			if(fs != null){
				try {
					fs.close();
				} catch (IOException e) {
				}
			}
		}
		return bytes;
	}

	public static boolean writeBytes(byte[] bytes,File file){
		FileOutputStream fos = null;
		boolean flag = false;
		try {
			// Null bytes return false without creating or truncating the file.
			if(bytes != null){
				fos = new FileOutputStream(file);
				fos.write(bytes);
				// flag is set right after the write, so swallowed flush or close errors do not
				// change the result.
				flag = true;
			}
		} catch (Exception e) {
			if(UpdateConfig.DEBUG){
				e.printStackTrace();	
			}
		} finally{
			if(fos != null){
				try {
					fos.flush();
				} catch (Exception e) {
					
				}
				try {
					fos.close();
				} catch (IOException e) {
					
				}
			}
		}
		return flag;
	}
}
