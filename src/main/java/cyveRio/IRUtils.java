/*
 * Static helpers over the type model. One group derives a name for an anonymous datatype from the
 * file name, line and column where it is declared. Another group tests or peels a datatype's chain
 * of pointer, array, modifier, function and typedef layers. A last helper replaces substrings.
 */
package cyveRio;

import java.io.File;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Random;

import prism.Models.jUserModel._ST.AUtype;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Enumtype;
import prism.Models.jUserModel._ST.Functype;
import prism.Models.jUserModel._ST.Primtype;
import prism.Models.jUserModel._ST.PtrTo;
import prism.Models.jUserModel._ST.TypeMod;
import prism.Models.jUserModel._ST.Typedef;
import prism.Models.jUserModel._ST.Variable;
import prism.util.ICFGASTFn;

public class IRUtils
{
	static Hashtable<Datatype,String> anonymsTypeNames = new Hashtable<Datatype,String>();
	static Random random = new Random(260490);
	
	/**
	 * Returns the part after the last separator and before the last dot: "/a/b/12foo.c" gives
	 * "12foo". With no separator, start is -1, so the name is kept from index 0. A null input
	 * gives "".
	 */
	public static String stripPathNExtnFromFile(String filenameWithPathNExtn) {
		if (filenameWithPathNExtn == null)
			return "";
		int start = filenameWithPathNExtn.lastIndexOf(File.separator);
		int end = filenameWithPathNExtn.lastIndexOf(".");
		// no extension after the last separator: keep the name up to the end
		if (end <= start)
			end = filenameWithPathNExtn.length();
		return new String(filenameWithPathNExtn.substring(start + 1, end));
	}

	private IRUtils() {
	}

	public static String getAnonymousName(Datatype datatype){
		String filename = stripPathNExtnFromFile(ICFGASTFn.getCU(datatype).GetUname());
		
		filename = stripPathNExtnFromFile(datatype.fileName());
		
		if(filename.contains("."))
		{
                  filename = stripPathNExtnFromFile(filename);
		}
		
		int startIndexToTrim = indexAfterLeadingDigits(filename);
		if(startIndexToTrim != -1)
		{
			filename = filename.substring(startIndexToTrim, filename.length());
		}
		
		String newName = filename + "_"+  Integer.toString(datatype.GetSLine())
		+ "_" + Integer.toString(datatype.GetSPos());
		
		// Hyphens from the file name are turned into underscores to keep the result usable as an
		// identifier.
		return newName.replaceAll("\\-","_");
	}
	
	/**
	 * Returns the index of the first non-digit character, the string length if every character is
	 * a digit, and -1 for an empty string.
	 */
	private static int indexAfterLeadingDigits(String fileName)
	{
		int startIndex=0;
		if(fileName.isEmpty())
		{
			return -1;
		}
		char startingChar = fileName.charAt(startIndex);
		if(!Character.isDigit(startingChar))
		{
			return startIndex;
		}
		startIndex++;
		for(int i=1;i<fileName.length();i++)
		{
			startingChar = fileName.charAt(i);
			if(!Character.isDigit(startingChar))
			{
				return startIndex;
			}
			startIndex++;
		}
		return startIndex;
	}
	
	/**
	 * Looks at a single pointer level only. Typedefs and modifiers in between are not looked
	 * through, so they make the result false.
	 */
	public static boolean isPointerToFunction(Datatype d)
	{
		if (d instanceof PtrTo) {
			PtrTo p = (PtrTo) d;			
			if (p.GetBase_typeDatatype() instanceof Functype) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Follows a chain of pointers and returns true as soon as one points at an array. Any other
	 * base, such as a modifier, ends the loop with false.
	 */
	public static boolean referencesArray(Datatype d)
	{
		if (d instanceof Arraytype) {
			return true;
		}
		else while(d instanceof PtrTo)
		{
			PtrTo p = (PtrTo) d;
			if(p.GetBase_typeDatatype() instanceof Arraytype)
			{
				return true;	
			}
			if(p instanceof PtrTo)
			{
				d = p.GetBase_typeDatatype();
			}
		}
		return false;
	}
	
	public static boolean referencesFunctype(Datatype d)
	{
		if (d instanceof Functype) {
			return true;
		}
		else while(d instanceof PtrTo)
		{
			PtrTo p = (PtrTo) d;
			if(p.GetBase_typeDatatype() instanceof Functype)
			{
				return true;	
			}
			if(p instanceof PtrTo)
			{
				d = p.GetBase_typeDatatype();
			}
		}
		return false;
	}

	/**
	 * Peels array, modifier and pointer layers until the type is some other kind. Function types
	 * and typedefs stop it.
	 */
	private static Datatype stripPtrArrMod(Datatype d)
	{
		while(true)
		{
			if (d instanceof Arraytype)
			{
				d = ((Arraytype) d).GetBase_typeDatatype();
			}
			else if (d instanceof TypeMod)
			{
				d = ((TypeMod) d).GetBase_typeDatatype();
			}
			else if(d instanceof PtrTo)
			{
				d = ((PtrTo) d).GetBase_typeDatatype();
			}
			else
			{
				return d;
			}
		}
	}

	/**
	 * Like getBaseType, but typedefs are replaced by their actual type. A pointer to typedef T,
	 * where T is int*, resolves through PtrTo, Typedef and PtrTo to int. A function type is first
	 * replaced by its base type, and the array, modifier and pointer checks then apply to that
	 * result in the same pass.
	 */
	public static Datatype getBaseTypeDefRemoved(Datatype d)
	{
		while(true)
		{
			if(d instanceof Functype)
			{
				d = ((Functype) d).GetBase_typeDatatype();
			}
			if (d instanceof Arraytype)
			{
				d = ((Arraytype) d).GetBase_typeDatatype();
			}
			else if (d instanceof TypeMod)
			{
				d = ((TypeMod) d).GetBase_typeDatatype();
			}
			else if(d instanceof PtrTo)
			{
				d = ((PtrTo) d).GetBase_typeDatatype();
			}
			else if(d instanceof Typedef)
			{
				d=((Typedef) d).actualType();
			}
			else
			{
				return d;
			}
		}
	}
	
	/**
	 * Peels function, array, modifier and pointer layers but stops at a typedef and returns it
	 * unresolved.
	 */
	public static Datatype getBaseType(Datatype d)
	{
		while(true)
		{
			if(d instanceof Functype)
			{
				d = ((Functype) d).GetBase_typeDatatype();
			}
			if (d instanceof Arraytype)
			{
				d = ((Arraytype) d).GetBase_typeDatatype();
			}
			else if (d instanceof TypeMod)
			{
				d = ((TypeMod) d).GetBase_typeDatatype();
			}
			else if(d instanceof PtrTo)
			{
				d = ((PtrTo) d).GetBase_typeDatatype();
			}
			else
			{
				return d;
			}
		}
	}
	
	/**
	 * True if a pointer appears after looking through modifiers, array element types and typedefs.
	 * So an array of pointers counts, but a function type or plain struct does not.
	 */
	public static boolean isPointerToDatatype(Datatype dt)
	{
		if(dt instanceof PtrTo) return true;
		else if(dt instanceof Primtype || dt instanceof AUtype|| dt instanceof Enumtype ||
				dt instanceof Functype)
		{
			return false;
		}
		else if(dt instanceof TypeMod)
		{
			return isPointerToDatatype(((TypeMod) dt).baseType());
		}
		else if(dt instanceof Arraytype)
		{
			return isPointerToDatatype(((Arraytype) dt).baseType());
		}
		else if(dt instanceof Typedef)
		{
			return isPointerToDatatype(((Typedef) dt).getActualType());
		}
		else return false;
	}

	//TYPEDEF, STRUCT, STRUCT WITHIN STRUCT, UNION, UNION WITHIN UNION
	public static boolean isAUVar(Variable variable) {
		Datatype d = variable.GetHas_typeDatatype();
		d=d.ultimateActualType();
		if(d instanceof AUtype){
			return true;
		}
		else return false;
		
	}

	/**
	 * Replaces from the last match backwards. Edits at higher offsets therefore never shift the
	 * lower indices still to be used, which are found in the unchanged source. For example,
	 * "aXbXc" with "X" replaced by "YY" first becomes "aXbYYc", then "aYYbYYc".
	 */
	public static String replaceStr(String source, String toReplace,
			String replacement) {
		int idx = source.lastIndexOf(toReplace);
		if (idx != -1) {
			StringBuffer ret = new StringBuffer(source);
			ret.replace(idx, idx + toReplace.length(), replacement);
			while ((idx = source.lastIndexOf(toReplace, idx - 1)) != -1) {
				ret.replace(idx, idx + toReplace.length(), replacement);
			}
			source = ret.toString();
		}
		return source;
	}
	
	@SuppressWarnings("unused")
	public static LinkedList<Datatype> getShallowFuncTypes(Datatype d)
	{
		// Collects the function types met while following return types, outermost first. A pointer
		// to a function returning a pointer to a function returning int yields two entries. A
		// typedef or any other kind of type ends the walk.
		LinkedList<Datatype> l = new LinkedList<Datatype>();
		
		while(d instanceof PtrTo || d instanceof Functype || d instanceof Arraytype || d instanceof TypeMod)
		{
			d = stripPtrArrMod(d);
			
			if(d instanceof Functype)
			{
				l.add(d);
				d = ((Functype) d).returnType();
			}
		}
		
		return l;
	}
}
