/*
 * Checks path strings: whether they parse as a path, and whether they name an existing file, an
 * existing directory, or a file whose parent directory exists.
 */
package globals;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

public class FilePathCheckUtil {
	/**
	 * Only parses the string and does not touch the disk; a null or unparseable path gives false.
	 */
	public static boolean isValidPath(String path) {
		try {
			Paths.get(path);
		} catch (InvalidPathException | NullPointerException ex) {
			return false;
		}
		return true;
	}
	public static boolean isValidFile(String fName){
		if(isValidPath(fName)){
			File f=new File(fName);
			if(f.exists() && f.isFile()){
				return true;
			}
		}
			
		return false;
	}
	public static boolean isValidDirectory(String dName){
		if(isValidPath(dName)){
			File f=new File(dName);
			if(f.exists() && f.isDirectory()){
				return true;
			}
		}
			
		return false;
	}
	/**
	 * A bare name with no parent component gives false.
	 */
	public static boolean isValidDirOfFile(String fName){
		boolean flag=false;
		if(isValidPath(fName)){
			File f=new File(fName);
			String dName=f.getParent();
			if(dName!=null){ 
				flag= isValidDirectory(dName);
			}
		}
			
		return flag;
	}
	
}
