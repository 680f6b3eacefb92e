/*
 * Unpacks zip archives held in memory: a ZipLoader wraps a resettable stream of archive bytes, and
 * each read of an entry copies its content into the shared filedata buffer. Callers set filestream
 * first, then either call ready() and step through entries with getNextEntry(), or look one entry
 * up with getByName(). unzipPackage drives that loop to write every entry that stays inside a
 * target directory, creating folders as entry paths change, and clean() drops the buffers
 * afterwards.
 */
package com.baidu.input.pub;

import com.baidu.util.SysIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipLoader {
	/**
	 * Holds the content of the entry read last; replaced on each successful read and set to null
	 * when reading fails or the entries run out.
	 */
	public byte[] filedata;								//已读到内存的文件信息
	/**
	 * Must support reset(), since each new pass over the archive restarts it from its mark.
	 */
	public InputStream filestream;
	private ZipInputStream zis;
	
	/**
	 * Rewinds filestream and opens a fresh zip reader over it; returns false if there is no stream
	 * or the reset fails, and must succeed before any getNextEntry call.
	 */
	public final boolean ready() {
		boolean b = false;
		try {
			if(filestream != null) {
				filestream.reset();
					zis = new ZipInputStream(filestream);
					b = true;
			}
		} catch (Exception e) {
			b = false;
		}
		return b;
	}
	
	public final void clean() {
		zis = null;
		filedata = null;
	}
	
	public final String getNextEntryName() throws IOException {//读下一项的名称
		ZipEntry ze = zis.getNextEntry();//尝试读取下一项文件
        return ze != null ? ze.getName() : null;
    }
	
	/**
	 * Returns the next entry's name after loading its content into filedata, or null once no
	 * entries remain.
	 */
	public final String getNextEntry() throws IOException { //读下一项
		ZipEntry ze = zis.getNextEntry();//尝试读取下一项文件
		String str = null;
		if(ze == null)//失败,退出
			filedata = null;
		else {
			loadFile();
			zis.closeEntry();
			str = ze.getName();
		}
        return str;
    }
	
	/**
	 * Rescans from the start and loads the first entry whose lowercased name equals fileName, so
	 * fileName should be given in lower case; if nothing matches, filedata is left as it was.
	 */
	public final void getByName(String fileName) {				//根据文件名读文件内容
		if(filestream == null) filedata = null;
		else
		try {
			boolean matched = false;
			filestream.reset();	//必须回到文件头部
			zis = new ZipInputStream(filestream);
			ZipEntry ze = null;
			for(; (ze = zis.getNextEntry()) != null;) {
				String str = ze.getName();
				if(str.toLowerCase().equals(fileName)) {
					matched = true;
					break;
				}
			}
			if(matched) {
				loadFile();
				zis.closeEntry();
			}
		} catch (Exception e) {
		}

	}
	
	/**
	 * Copies the current entry into filedata in 4096-byte chunks until the zip reader reports its
	 * end.
	 */
	private final void loadFile() {
		byte m[] = new byte[4096];
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {       
			while(true) {
				int len = zis.read(m);
				if(len == -1) {
					filedata = buf.toByteArray();
					buf.close();
					break;
				}  
				buf.write(m, 0, len);       
			}       
		} catch(Exception e) {
			filedata = null;
		}
		
	}
	
	/**
	 * Extracts the archive file filename into filepath and returns true only if every extracted
	 * file was saved.
	 */
	public static final boolean unzipPackage(String filename, String filepath){
		boolean succ = false;
		do{
			if(filename != null){
				byte[] dat = SysIO.open(filename, false);
				if(dat != null){
					if (!filepath.endsWith("/")){
						filepath += "/";			//末尾添加结束符
					}
					File f = new File(filepath);
					if(!f.exists()){					//保证要解压到的目录已被建立
						f.mkdirs();
					}
					
					ZipLoader z = new ZipLoader();
					try{
						z.filestream = new ByteArrayInputStream(dat);
						if(z.ready()){
							succ = true;
								String path = null;
								String lastDir = filepath;
								while(true){
									path = z.getNextEntry();
									if(path == null){
										succ = true;
										break;
									}
									// Entries whose canonical path falls outside the target
									// directory are skipped without being written.
									String entryPath = filepath+path;
									if(!isWithin(new File(filepath), new File(entryPath))){
										continue;
									}
									// Takes the entry's folder up to its last slash, e.g.
									// "x/a/b.txt" gives "x/a/", and creates it only when it
									// differs from the previous entry's folder.
									path = entryPath.substring(0, entryPath.lastIndexOf("/")+1);
									if(!lastDir.equals(path)){
										lastDir = path;
										f = new File(lastDir);
										if(!f.exists()){
											f.mkdir();
										}
									}
									f = new File(entryPath);
									// A directory entry such as "x/a/" has just been created
									// above, so only file entries are saved.
									if(!f.isDirectory()){
										if(!SysIO.save(entryPath, z.filedata)){
											succ = false;
											break;
										}
									}
								}
						}
					}catch(Exception e){
						succ = false;
					}
					z.clean();
				}
			}
		}while(false);
		return succ;
	}
	
	/**
	 * Compares canonical paths with a trailing separator on the base, so a sibling like
	 * "/data/outX" does not count as inside "/data/out".
	 */
	private static boolean isWithin(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}
}
