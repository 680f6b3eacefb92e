package com.lordero.xuanke.utils;

import android.os.Environment;

public class FileUtils {
	// 应用在外部存储上的根目录，以 "/" 结尾
	public static String PATH = Environment.getExternalStorageDirectory() + "/xuanke/";
}
