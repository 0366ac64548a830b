/*
 * Reads an input stream to its end in 1024-byte chunks and returns every byte, closing the stream
 * in the finally block even when a read fails; it also prints the content, decoded with the
 * platform charset, to standard output.
 */
package com.garralin.landteam.landcloud.service.util.code;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	
	
	//输入流转为 byte
	public static byte[] fileConvertToByteArray(InputStream inputStream) throws IOException {		
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			byte[] data = out.toByteArray();
			System.out.println("读取数据: " + new String(data));
			return data;
		} finally {
			inputStream.close();
		}
	}

}
