package com.garralin.landteam.landcloud.service.util.code;

import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	
	
	//输入流转为 byte
	public static byte[] fileConvertToByteArray(InputStream inputStream) throws IOException {		
		byte[] data = new byte[1024];
		inputStream.read(data);
		System.out.println("读取数据: " + new String(data));
		inputStream.close();	
		return data;
	}

}
