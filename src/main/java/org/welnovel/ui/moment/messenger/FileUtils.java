/*
 * Static file helpers. saveBytes and readBytes move a whole byte array to or from a path,
 * copyFileChannel and copyFile duplicate a file, and getApkFile and clearApkDir manage an "apk"
 * folder under the external cache directory. saveBytes, readBytes and copyFileChannel print
 * failures and return null or simply return, while copyFile and writeStream pass IOException to
 * the caller.
 */
package org.welnovel.ui.moment.messenger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import android.annotation.SuppressLint;

import org.welnovel.messenger.ApplicationLoader;

public class FileUtils
{
	/**
	 * Resolved once when the class loads, under the external cache directory, so
	 * ApplicationLoader.applicationContext must be set before first use.
	 */
	private static String apkDir = ApplicationLoader.applicationContext.getExternalCacheDir().getAbsolutePath()+ File.separator + "apk";
	/**
	 * 保存Byte数组到文件
	 */
	public static File saveBytes(byte[] buff, String filePath)
	{
		File file = new File(filePath);
		OutputStream output = null;
		BufferedOutputStream bufferedOutput = null;
		try
		{
			output = new FileOutputStream(file);
			bufferedOutput = new BufferedOutputStream(output);
			bufferedOutput.write(buff);
			bufferedOutput.close();
			output.close();
			return file;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (bufferedOutput != null)
			{
				try
				{
					bufferedOutput.close();
				}
				catch (Exception ex)
				{
					e.printStackTrace();
				}
			}
			if (output != null)
			{
				try
				{
					output.close();
				}
				catch (Exception ex)
				{
					e.printStackTrace();
				}
			}
			return null;
		}
	}

	public static void clearApkDir(){
		File dir = new File(apkDir);
		if(dir.exists()) {
			// Only entries directly inside the folder get delete called on them; the folder itself
			// stays.
			File[] f = dir.listFiles();
			for (int i = 0; i < f.length; i++) {
				f[i].delete();
			}
		}
	}

	/**
	 * 使用文件通道的方式复制文件
	 * 
	 * @param s
	 *            源文件
	 * @param t
	 *            复制到的新文件
	 */
	public static void copyFileChannel(File s, File t)
	{
		FileInputStream fi = null;
		FileOutputStream fo = null;
		FileChannel in = null;
		FileChannel out = null;
		try
		{
			fi = new FileInputStream(s);
			in = fi.getChannel();// 得到对应的文件通道
			fo = new FileOutputStream(t);
			out = fo.getChannel();// 得到对应的文件通道
			// Copies in.size() bytes from the source into the target starting at position 0;
			// opening FileOutputStream(t) has already truncated any old target content.
			out.transferFrom(in, 0, in.size());// 连接两个通道，并且从in通道读取，然后写入out通道
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@SuppressLint("NewApi")
	public static void copyFile(File from, File target) throws IOException {
		// try-with-resources closes the input stream even if writeStream throws; writeStream
		// closes the output side itself.
		try (InputStream in = new FileInputStream(from)) {
			writeStream(in, target);
		}
	}

	/**
	 *  从inputStream中读取数据，写入目标文件
	 */
	public static void writeStream(InputStream inputStream, File targetFile) throws IOException {
		// An existing target is deleted first, so the copy starts from an empty file.
		if (targetFile.exists()) {
			targetFile.delete();
		}
		FileOutputStream out = new FileOutputStream(targetFile);
		try {
			byte[] buffer = new byte[4096];
			int bytesRead;
			// Reads up to 4096 bytes per pass until read returns -1; a 10000-byte stream is
			// written as 4096, 4096 and 1808 bytes.
			while ((bytesRead = inputStream.read(buffer)) >= 0) {
				out.write(buffer, 0, bytesRead);
			}
		} finally {
			out.flush();
			try {
				// Forces the written bytes to the storage device before closing; a failed sync is
				// ignored so close still runs.
				out.getFD().sync();
			} catch (IOException e) {
			}
			out.close();
		}
	}

	/**
	 * 从文件中读取Byte数组
	 */
	public static byte[] readBytes(String filePath)
	{
		File file = new File(filePath);
		InputStream input = null;
		ByteArrayOutputStream output = null;
		try
		{
			input = new FileInputStream(file);
			int bufferLen = 0;
			byte[] buffer = new byte[1024];
			output = new ByteArrayOutputStream();
			// The whole file is gathered in memory in chunks of up to 1024 bytes, e.g. 2500 bytes
			// arrive as 1024, 1024 and 452.
			while ((bufferLen = input.read(buffer)) != -1)
			{
				output.write(buffer, 0, bufferLen);
			}
			byte[] data = output.toByteArray();
			try
			{
				input.close();
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
			return data;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			try
			{
				if (output != null)
				{
					output.close();
				}
				if (input != null)
				{
					input.close();
				}
			}
			catch (IOException ex)
			{
				e.printStackTrace();
				return null;
			}
		}
		// Any read failure ends in a null result, whether or not closing the streams succeeded.
		return null;
	}

	public static File getApkFile(String fileName){
		File dir = new File(apkDir);
		if (!dir.exists()) {
			// mkdirs also creates missing parent folders; the returned File is only a path, and
			// nothing is created for fileName itself.
			dir.mkdirs();
		}
		return new File(dir,fileName);
	}

}
