/*
 * Provides static helpers for analyses over a program model of functions, calls, expressions,
 * structs, unions, pointers and arrays. The helpers cover function and call naming, conversion
 * between prism sets, DArrays and Java sets, reading of configuration text files, and building
 * alias/copy info managers. They also evaluate expressions through part-copy-constant and alias
 * results, check array-index and value ranges, derive loop bounds, and write logs and reports.
 * Most analysis helpers build a fresh signature instance from SignatureFactory for the Globals
 * application and query its info at an expression, so that model and its analyses must already
 * exist. The loop helpers fill a shared Tuple step by step: slot 0 initial values, 1 condition
 * operator, 2 final values, 3 update operator.
 */
package globals;
import darpan.solverlib.FLAAnalysis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import msgManager.EscatException;

import org.apache.log4j.Level;
import prism.Models.jUserModel.JavaModel.CdifParser.AppStruct;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Function_ST;
import prism.NElib.NamedEntity;
import prism.globals.AliasAndCopyInfoManager;
import prism.signature.FL_Callgraph_Constructor;
import prism.tcsjlib.DArray;
import prism.tcsjlib.Tuple;
import darpan.klgLib.FLACalias;
import darpan.klgLib.FLACpartcopyconst;
import java.util.Hashtable;
import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Enumlit_AST;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Statement;
import prism.Models.jUserModel._AST.Ternary;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Formalparam;
import prism.Models.jUserModel._ST.PtrTo;
import prism.globals.Globals;
import prism.sigfactory.SignatureFactory;
import prism.signature.FLCalias;
import prism.signature.FLCpartcopyconst;
import prism.tcsjlib.CollWithPos;
import prism.util.ModelUtil;
import prism.util.constVal;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.globals.GlobalAliasCopyInfo;
import prism.globals.LocalAliasCopyInfo;
import prism.signature.FLCreaches;
import msgManager.EPrintManager;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._ICFG.ICFGEdge;
import prism.Models.jUserModel._ICFG.ICFGNode;
import prism.Models.jUserModel._ST.Enumlit_ST;
import prism.Models.jUserModel._ST.Label_ST;
import darpan.klgLib.FLACreaches;
import java.util.regex.Pattern;
import prism.Models.jUserModel._ICFG.FirstLasts;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.Models.jUserModel._AST.Block;
import prism.Models.jUserModel._AST.Compstmt;
import prism.Environment.Environment;
import prism.Models.jUserModel._AST.Case;
import prism.Models.jUserModel._AST.Casedefault;
import prism.Models.jUserModel._AST.Default;
import prism.Models.jUserModel._AST.Mswitch;
import prism.Models.jUserModel._ST.AUtype;
import prism.Models.jUserModel._ST.Functype;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.Models.jUserModel._ST.Primtype;
import prism.Models.jUserModel._ST.Structtype;
import prism.Models.jUserModel._ST.Uniontype;
import prism.Models.jUserModel._ST.Variable;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import prism.MsgManager.PrismException;

/**
 * Holds only static members; the one piece of mutable state is the ISR/root-function pair set,
 * which a read method fills and a lookup method searches.
 */
public class CommonAPIs 
{
  private static final int ITRLHS_PLUSEQUALTO_NOT_HANDLED = 0;
  private static final int ITRLHS_PLUSEQUALTO_HANDLED = 1;
  private static final int ITRRHS_PLUSEQUALTO_HANDLED = 2;
  /**
   * Equals Integer.MAX_VALUE, the same number getLongValueFromConstNE returns when an entity has
   * no integral value.
   */
  public static final int LONG_ERROR_VALUE = 2147483647;

  /**
   * Null yields an empty string; otherwise the unique name of the compilation unit that AppStruct
   * maps the object's reference number to.
   */
  public static String getCUName(IRObject irObj) 
  {
    String cuName = "";
    if(irObj == null)
      return cuName;
    cuName = AppStruct.getCUForRefno(irObj.GetREFNO()).GetUname();
    return cuName;
  }
  
  /**
   * A null call or a callee expression without a unique name both give an empty buffer, so callers
   * can append without a null check.
   */
  public static StringBuffer getCallName(Call c) 
  {
    if(c == null || c.callExp().GetUname() == null)
      return new StringBuffer("");
    return new StringBuffer(c.callExp().GetUname());
  }
  
  /**
   * The alias/copy manager is built from flow-sensitive alias info at the top of exp, so the lval
   * entities reflect the points-to pairs valid just before exp.
   */
  public static prism.tcsjlib.Set lvalNEs(Expr exp) 
  {
    AliasAndCopyInfoManager acim = CommonAPIs.generateLocalACIM(exp);
    prism.tcsjlib.Set lvals = exp.LvalNE (false,acim);
    // lvals set contains NE objects for lval entities
    return lvals; 
  }

  /**
   * Resolves the function AST the call is bound to and reuses the static-qualified naming; a null
   * call gives an empty string.
   */
  public static String getWrapCallName(Call call) 
  {
    String wrapper_call_name = "";
    if(call == null)
      return wrapper_call_name;
    
    Function_AST funcAST = (Function_AST) call.corresFnAST();
    wrapper_call_name = getStaticWrapFunctionName(funcAST);
    
    return wrapper_call_name;
  }
  
  /**
   * A storage spec of 'S' makes the name unit-qualified, e.g. function f in unit U gives "U::f",
   * which keeps equally named functions of different units apart; any other spec gives the bare
   * name.
   */
  public static String getStaticWrapFunctionName(Function_AST fnAST) 
  {
    String wrap_name = "";
    if(fnAST == null)
      return wrap_name;
    Function_ST funcST = fnAST.fn_ST();
    
    char spec = funcST.GetStorage_spec();
    if(spec == 'S')
      wrap_name = AppStruct.getCUForRefno(fnAST.GetREFNO()).GetUname() + "::" + fnAST.GetUname();
    else
      wrap_name = fnAST.GetUname();
    
    return wrap_name;
  }
  
  /**
   * Prefers the symbol-table entry reached through the function AST and falls back to the call's
   * own entry; with neither, the raw callee name is returned unqualified. Here the unit is looked
   * up from the symbol entry's reference number.
   */
  public static String getCallNameWithStaticCheck(Call _call) 
  {
    String callNameStr = "";
    if(_call == null)
      return callNameStr;
    Function_AST fnAST = (Function_AST) _call.corresFnAST();
    
    Function_ST funcST = null;
    if(fnAST == null)
      funcST = _call.corresFnST();
    else
      funcST = fnAST.fn_ST();
    
    if(funcST == null)
      return _call.callExp().GetUname();
    
    char spec = funcST.GetStorage_spec();
    if(spec == 'S')
      callNameStr = AppStruct.getCUForRefno(funcST.GetREFNO()).GetUname() + "::" + funcST.GetUname();
    else
      callNameStr = funcST.GetUname();
    
    return callNameStr;
  }
  
  /**
   * The loop assumes the chain of parents ends at a node that is neither an expression nor a
   * dummy; dummy parents are climbed through as if they were expressions.
   */
  public static Expr getTopLevelExpr(Expr exp) 
  {
    // climb while the parent is an expression or a dummy entry
    while ((exp.parent() instanceof Expr) || exp.parent().isDummy()) 
    {
      exp = (Expr) exp.parent();
    }
    return exp;
  }
  
  /**
   * Null input gives null rather than an empty set; otherwise the entities of every leaf operand
   * found by the recursive walk.
   */
  public static Set<NamedEntity> getNEForAllOperandsInExp(Expr currExpr) 
  {
    if (currExpr == null)
      return null;

    Set<NamedEntity> variablesInExpr = new HashSet<NamedEntity>();
    processExprToCollectVar(currExpr, variablesInExpr);

    return variablesInExpr;
  }
  
  /**
   * A slot counts as empty when it holds null or an empty prism set; any other object, even an
   * empty Java collection, counts as filled. A width-0 tuple is empty. Example: [null, {}, {x}]
   * gives false.
   */
  static boolean isClockedsemaTupleEmpty(Tuple tup)
  {
     int tupSize = tup.width();
     int tupEmptyCount = 0;
     for(int i = 0; i<tupSize;i++)
     {
        if(tup.AtIndex(i) == null)
        {
           tupEmptyCount++;
        }
        else if ((tup.AtIndex(i) instanceof prism.tcsjlib.Set) &&  (((prism.tcsjlib.Set)tup.AtIndex(i)).IsEmpty()))
        {
           tupEmptyCount++;
        }
     }///end-loop-i.
    
     if(tupEmptyCount == tupSize)
     {
        return true;
     }
     
     return false;
  }
  
  /**
   * Which element comes back depends only on the set's enumeration order; null or an empty set
   * yields null.
   */
  public static Object getAnyElement (prism.tcsjlib.Set s) 
  {
    if (s ==null || s.nElems() == 0) {return null;}
    Enumeration sEnum = s.Enumerate ();
    return sEnum.nextElement();
  }
  
  /**
   * Null in gives null out; elements keep the set's enumeration order.
   */
  public static DArray convertSetToDarray(prism.tcsjlib.Set s) 
  {
    if(s == null) {return null;}
    
    DArray darray = new DArray ();
    Enumeration sEnum = s.Enumerate ();
    Object obj;
    while(sEnum.hasMoreElements())
    {
      obj = sEnum.nextElement();
      darray.add (obj);
    }
    
    return darray; 
  }
  
  /**
   * Null in gives null out; duplicates in the DArray collapse into one set element.
   */
  public static prism.tcsjlib.Set convertDarrayToSet (DArray d)
  {
    if (d == null) { return null; }

    prism.tcsjlib.Set set = new prism.tcsjlib.HashSet ();

    Enumeration dEnum = d.Enumerate ();
    Object obj;

    while(dEnum.hasMoreElements())
    {
      obj = dEnum.nextElement ();
      set.insert (obj);
    }

    return set;
  }
  
  /**
   *It reads the Function Names (Strings) from the file: EscatGlobals.getSysErrFuncFilePath()<br>
   *and stores them in an java Hash set.<br>
   */
  public static Set getErrorFunctionSetToBeIgnored () 
  {
    // Each data line is trimmed before it is stored, but the header and blank checks run on the
    // raw line, so a line of only spaces becomes an empty-string entry.
    String infile = EscatGlobals.getSysErrFuncFilePath();
    Set sysErrFuncSet = new HashSet();
    
    try 
    {
      String sysErrFuncName = "";
      BufferedReader bufferedReader = new BufferedReader (new FileReader (infile));
      String line = bufferedReader.readLine();

      while(line != null) 
      {
        // skip the header line and empty lines
        if(line.startsWith ("Function Name") || line.equals ("")) 
        {
          line = bufferedReader.readLine ();
          continue;
        }
        sysErrFuncName = line.trim();
        sysErrFuncSet.add (sysErrFuncName);
        line = bufferedReader.readLine();
      }
      
      // close the file
      bufferedReader.close ();
    }
    catch(IOException e) 
    {
      Log4j2.logDetails("Error: " + infile + " file does not exists.",e,Level.ERROR);
    }
    // return the set
    return sysErrFuncSet;
  }
  
  

  /**
   * Holds "isrName:rootFuncName" strings, both parts trimmed; filled by
   * readISRNames_RootFuncNamesTextFile and scanned by getISRNameForRootFuncName. Nothing in this
   * class clears it, so repeated reads add to it.
   */
  private static Set isrNames_RootFuncNamesSet = new HashSet();
  
  /**
   * When the file is absent two errors are logged and the set stays as it was; read failures after
   * opening become an EscatException. Line numbers in messages count from 1, header and blank
   * lines included.
   */
  public static void readISRNames_RootFuncNamesTextFile() 
  {
    String isr_RootFuncNamesTextFilePath = EscatGlobals.getISR_RootFuncNamesTextFilePath();
    
    File f = new File(isr_RootFuncNamesTextFilePath);
    boolean isExistingFile = f.exists();
    
    if(!isExistingFile) 
    {
      Log4j2.logDetails("The ISR_RootFuncNames.txt file is not present.",Level.ERROR);
      Log4j2.logDetails("ESCAT would not display the ISR Names in the ISR weapon's reports.",Level.ERROR);
      return;
    }
    try (BufferedReader isr_RootFuncNamesTextFileBR = new BufferedReader(new FileReader(isr_RootFuncNamesTextFilePath)))
    {
      String eachISR_RootFuncNamePairString = isr_RootFuncNamesTextFileBR.readLine();  
      int lineCount = 1;
      
      while(eachISR_RootFuncNamePairString != null) 
      {
        // neglect the header line of the input text file and empty lines.
        if(eachISR_RootFuncNamePairString.startsWith ("ISRName:RootFuncName") || eachISR_RootFuncNamePairString.equals (""))
        {
          eachISR_RootFuncNamePairString = isr_RootFuncNamesTextFileBR.readLine();
          lineCount++;
          continue;
        }
        // StringTokenizer drops empty tokens, so "A::B" still counts two tokens and passes here;
        // the split in formatMappingStringAndStore then sees an empty middle part and rejects it.
        StringTokenizer colonTokenStr = new StringTokenizer(eachISR_RootFuncNamePairString, ":");
        int tokenCount = colonTokenStr.countTokens ();
        if(tokenCount != 2) 
        {
          Log4j2.logDetails("Invalid String: " + eachISR_RootFuncNamePairString + " in the input text file: " + "ISR_RootFuncNames.txt at line no. " + lineCount,Level.ERROR);  
          // read the next line
          eachISR_RootFuncNamePairString = isr_RootFuncNamesTextFileBR.readLine();
          lineCount++;
          continue;
        }
        // Format the string (ISR Name:Root Func Name) and store in set.
        formatMappingStringAndStore(eachISR_RootFuncNamePairString,lineCount);
        // read the next line
        eachISR_RootFuncNamePairString = isr_RootFuncNamesTextFileBR.readLine();
        lineCount++;
      }
    }
    catch(IOException ex) 
    {
      throw new EscatException("Error: reading from " + isr_RootFuncNamesTextFilePath + " file.");
    }
  }

  /**
   * String.split drops trailing empty parts, so "A:B:" is stored as "A:B", while "A : " trims to
   * an empty root name and is logged as invalid. Example: " ISR1 : main " is stored as
   * "ISR1:main".
   */
  private static void formatMappingStringAndStore(String eachISR_RootFuncNamePairString, int lineCount) 
  {
    String[] splitStringArray = eachISR_RootFuncNamePairString.split(":");
    String isrNameTrimmedString = splitStringArray[0].trim();
    String rootFuncNameTrimmedString = splitStringArray[1].trim();
    
    if(isrNameTrimmedString.equals("") || rootFuncNameTrimmedString.equals("")) 
    {
      Log4j2.logDetails("Invalid String: " + eachISR_RootFuncNamePairString + " in the input text file: " + "ISR_RootFuncNames.txt at line no. " + lineCount,Level.ERROR);
      return;
    }
    String trimmedString = isrNameTrimmedString + ":" + rootFuncNameTrimmedString;
    isrNames_RootFuncNamesSet.add(trimmedString);
  }
  
  /**
   * Scans every stored pair and returns the ISR part of the first whose root part equals
   * rootFuncName exactly. With no match, or nothing loaded, a single space is returned. If two
   * ISRs name the same root, the one returned depends on HashSet iteration order.
   */
  public static String getISRNameForRootFuncName(String rootFuncName) 
  {
    String defaultReturnString = " ";
    
    int isrNames_RootFuncNamesSetSize = isrNames_RootFuncNamesSet.size();
    
    if(isrNames_RootFuncNamesSetSize == 0)
      return defaultReturnString;
        
    Iterator isrNames_RootFuncNamesSetIter = isrNames_RootFuncNamesSet.iterator();
    String eachISRName_RootFuncNamePairString;
    // Counting the remaining size down keeps next() from being called past the last element.
    while(isrNames_RootFuncNamesSetSize > 0) 
    {
      eachISRName_RootFuncNamePairString = (String)isrNames_RootFuncNamesSetIter.next();
      StringTokenizer colonTokenStr = new StringTokenizer(eachISRName_RootFuncNamePairString,":");
      String tokenizedISRName = colonTokenStr.nextToken();
      String tokenizedRootFuncName = colonTokenStr.nextToken();
      
      if(tokenizedRootFuncName.equals(rootFuncName)) 
      {
        return tokenizedISRName;
      }
      isrNames_RootFuncNamesSetSize--;
    }
    return defaultReturnString;
  }

  
  
  /**
   * Replaces literal, non-overlapping occurrences from left to right with no regular-expression
   * meaning. Example: replaceString("aaa", "aa", "b") gives "ba", because the scan resumes after
   * each match.
   */
  public static String replaceString(String str, String pattern, String replace) 
  {
	
    int s = 0;  
    int e = 0;  
    StringBuffer result = new StringBuffer(); 
	  
    while ((e = str.indexOf(pattern, s)) >= 0) 
    {   
      result.append(str.substring(s, e));   
	   
      result.append(replace);   
      s = e+pattern.length();  
    }  
    result.append(str.substring(s));  
    return result.toString();  
  }
  
  /**
   * Only a file whose first readLine returns null counts as empty; a file holding just a line
   * break yields "" and counts as non-empty. A missing or unreadable file is logged and reported
   * as non-empty.
   */
  public static boolean isFileEmpty (String file) 
  {
       
    try (BufferedReader brFile = new BufferedReader( new FileReader (file))) {
      String strLine;   
       
      if( (strLine = brFile.readLine()) == null)  
        return true;  
       
    } 
    catch (FileNotFoundException e) 
    {   
      printExceptionLog (e, "Error: File " + file + " is not found.");
    } 
    catch (IOException e) 
    {   
      printExceptionLog (e, "Error: Error reading in file:" + file);
    }  
    return false;
  }
  
  /**
   * Example: " hdr.h, " trims to "hdr.h,", split drops the trailing empty part so one path
   * remains, the trailing comma is stripped, and an existing non-empty file gives " -B hdr.h ".
   * "a.h,b.h" has two parts and gives "".
   */
  public static String getCFECommandForPrefixHeader(String prefixHeader) 
  {
    String optionForPrefixHeader = "";
    
    String prefixHeaderFile = prefixHeader.trim();
    if(prefixHeaderFile.equals("")) 
    {
      return optionForPrefixHeader;
    }
    
    String[] fileParts = prefixHeaderFile.split(",");
    if(fileParts.length > 1) 
    {
      Log4j2.logDetails("Warning: More than one path is given for prefix header file.",Level.ERROR);
      return optionForPrefixHeader;
    }
    
    prefixHeaderFile = ignoreCommaSemiColonExclamanation(prefixHeaderFile);
    if(!isFileExist(prefixHeaderFile)) 
    {
      Log4j2.logDetails("Warning: File for prefix header: " + prefixHeaderFile + " is not found.",Level.ERROR);
      return optionForPrefixHeader;
    }
    if (isFileEmpty(prefixHeaderFile)) 
    {
      Log4j2.logDetails("File: " + prefixHeaderFile + " is empty.",Level.ERROR);
      return optionForPrefixHeader;
    }
    
    optionForPrefixHeader = " -B " + prefixHeaderFile + " ";
    
    return optionForPrefixHeader;
  }
  
  /**
   * After trimming, at most one trailing ',', '!', '.' or ';' is removed. Example: "x.h;" becomes
   * "x.h" and "x.h;;" becomes "x.h;". An empty string matches none of the endings, so the
   * substring is never taken.
   */
  public static String ignoreCommaSemiColonExclamanation (String file) {
    
    String filePath = file.trim();
    int fileLength = filePath.length()-1;
    if ( (filePath.endsWith(",") || filePath.endsWith("!") || filePath.endsWith(".") || filePath.endsWith(";"))) {
      filePath = filePath.substring(0,fileLength);
    }
    
    return filePath;
  }

  /**
   * File.isFile is true only for existing regular files, so a directory path gives false.
   */
  public static boolean isFileExist (String filePath) 
  {
    boolean isFileExist = false;
    File pathFile = new File (filePath);
    isFileExist = pathFile.isFile ();
    return isFileExist;
  }
  
  /**
   * A function counts as reached from its own task at once. Otherwise a call site qualifies only
   * if its enclosing function is in _allFuncts or is the task itself, and FLAAnalysis marks the
   * call reachable. No call sites gives false.
   */
  public static boolean isAnyCallToFuncInTaskReachable (Function_ST _taskST, Function_ST _func, ArrayList _allFuncts, FL_Callgraph_Constructor _cgcons) 
  {
    if (_taskST == _func) return true;
    
    DArray callsToFunc = _cgcons.getCallsToFunction (_func);
    boolean callToFuncIsReaching = false;
    Call c;
    Function_AST fn_ast;
    Function_ST funcST;
    for (int k =0; k < callsToFunc.size(); k++) {
      c = (Call)callsToFunc.getAt(k);
      fn_ast = c.inFunction ();
      funcST = fn_ast.fn_ST ();
      
      if ((_allFuncts.contains (funcST) || funcST == _taskST) && FLAAnalysis.IsReachable (c)) {
        callToFuncIsReaching = true;
        break;
      }
    }
    return callToFuncIsReaching;
  }

  /**
   * Calls come from the call-graph implementation, limited to those from the caller's entry point
   * to the callee; call sites whose enclosing function has no symbol entry are skipped, and the
   * first reachable one decides.
   */
  public static boolean isCallToFuncReachable (Function_ST _taskST, Function_ST _calleeFST, Function_ST _callerFST, ArrayList _callerFstClosureList, FL_Callgraph_Constructor _cgcons) 
  {  
    DArray callsToFunc = _cgcons.getImplementationInstance ().getCallsToFunctionFromEntryPoint (_calleeFST,_callerFST);
    boolean isCallReachable = false;
    Call c; 
    Function_AST fn_ast ;
    Function_ST funcST;

    _callerFST.GetUname ();
    
    for ( int k =0; k < callsToFunc.size ();k++) {
      c = (Call)callsToFunc.getAt (k);
      fn_ast = c.inFunction ();
      funcST = fn_ast.fn_ST ();
      if (funcST == null) 
      {
        continue;
      } 
      
      funcST.GetUname (); 
      if (FLAAnalysis.IsReachable (c)) 
      {
        isCallReachable = true;
        break;
      }
    }
    return isCallReachable;
  }
  
  public static String getCFECommandForUnicode(String unicode) 
  {
    String optionForUnicode = "";
    
    String unicodeFile = unicode.trim();
    if(unicodeFile.equals("")) 
    {
      return optionForUnicode;
    }
    
    String[] fileParts = unicodeFile.split(",");
    if(fileParts.length > 1) 
    {
      Log4j2.logDetails("Warning: More than one path is given for unicode file.",Level.WARN);
      return optionForUnicode;
    }
    
    unicodeFile = ignoreCommaSemiColonExclamanation(unicodeFile);
    if(!isFileExist(unicodeFile)) 
    {
      Log4j2.logDetails("Warning: File for unicode: " + unicodeFile + " is not found.",Level.WARN);
      return optionForUnicode;
    }
    if (isFileEmpty(unicodeFile)) 
    {
      Log4j2.logDetails("File: " + unicodeFile + " is empty.",Level.ERROR);
      return optionForUnicode;
    }
    
    optionForUnicode = " -K " + unicodeFile + " ";
    
    return optionForUnicode;
  }
  
  // this method takes a string and returns true if it matches the static function signature.
  public static boolean isStrMatchesStaticFunctionName(String inputStr) 
  {
    // True only when "::" occurs after the first character. Example: "a.c::f" gives true, "::f"
    // gives false, because the position must be greater than 0.
    boolean flag = false;
    
    if(inputStr == null || inputStr == "")
      return flag;
    
    if(inputStr.indexOf("::") > 0)
      flag = true;
    
    return flag;
  }
  
  // convert a prism set to Java set
  public static HashSet getJavaSet(prism.tcsjlib.Set prismSet) 
  {
    // The prism set must be non-null; its elements are added as they are, without copying.
    HashSet javaSet = new HashSet();
    
    Enumeration enumSet = prismSet.Enumerate ();
    while(enumSet.hasMoreElements()) 
    {
      Object obj = enumSet.nextElement ();
      javaSet.add (obj);
    }
    return javaSet;
  }
  
  public static DArray getDArrayFromPrismSet(prism.tcsjlib.Set prismSet) 
  {
    DArray darray = new DArray();
    
    Enumeration enumSet = prismSet.Enumerate ();
    while(enumSet.hasMoreElements()) 
    {
      Object obj = enumSet.nextElement ();
      darray.add (obj);
    }
    return darray;
  }

  /**
   * Unlike the CFE variant, the path is glued to each option with no space. Example: "h.h" gives "
   * -cfe-Bh.h -gcc-includeh.h -cil-includeh.h ".
   */
  public static String getWCCCommandForPrefixHeader(String prefixHeader) 
  {
    String optionForPrefixHeader = "";

    String prefixHeaderFile = prefixHeader.trim();
    if(prefixHeaderFile.equals("")) 
    {
      return optionForPrefixHeader;
    }
    
    String[] fileParts = prefixHeaderFile.split(",");
    if(fileParts.length > 1) 
    {
      Log4j2.logDetails("Warning: More than one path is given for prefix header file.",Level.ERROR);
      return optionForPrefixHeader;
    }
    
    prefixHeaderFile = ignoreCommaSemiColonExclamanation(prefixHeaderFile);
    if(!isFileExist(prefixHeaderFile)) 
    {
      Log4j2.logDetails("Warning: File for prefix header: " + prefixHeaderFile + " is not found.",Level.ERROR);
      return optionForPrefixHeader;
    }
    if (isFileEmpty(prefixHeaderFile)) 
    {
      Log4j2.logDetails("File: " + prefixHeaderFile + " is empty.",Level.ERROR);
      return optionForPrefixHeader;
    }
    
    optionForPrefixHeader = " -cfe-B" + prefixHeaderFile + " " + "-gcc-include" + prefixHeaderFile + " " + "-cil-include" + prefixHeaderFile + " ";
    
    return optionForPrefixHeader;
  }

  public static String getWCCCFECommandForUnicode(String unicode) 
  {
    String optionForUnicode = "";

    String unicodeFile = unicode.trim();
    if(unicodeFile.equals("")) 
    {
      return optionForUnicode;
    }
    
    String[] fileParts = unicodeFile.split(",");
    if(fileParts.length > 1) 
    {
      Log4j2.logDetails("Warning: More than one path is given for unicode file.",Level.WARN);
      return optionForUnicode;
    }
    
    unicodeFile = ignoreCommaSemiColonExclamanation(unicodeFile);
    if(!isFileExist(unicodeFile)) 
    {
      Log4j2.logDetails("Warning: File for unicode: " + unicodeFile + " is not found.",Level.ERROR);
      return optionForUnicode;
    }
    if (isFileEmpty(unicodeFile)) 
    {
      Log4j2.logDetails("File: " + unicodeFile + " is empty.",Level.ERROR);
      return optionForUnicode;
    }
    
    optionForUnicode = " -cfe-K" + unicodeFile + " ";
    
    return optionForUnicode;
  }
  
  public static String charToStr(char ch) 
  {
    return new Character(ch).toString();
  }


	/**
	 * Leaves are turned into entities by getNEwithIndex with empty copy-constant and alias tables,
	 * so an array index resolves only if constVal.eval needs neither. A sizeof-style unary counts
	 * as a leaf because the leaf test runs before the Unary branch. Any other expression kind adds
	 * nothing.
	 */
	private static void processExprToCollectVar(Expr currExpr, Set<NamedEntity> variablesInExpr) {

		Hashtable copyConstTable = new Hashtable();
		Hashtable caliasTable = new Hashtable();
		if (currExpr != null) {
			if (currExpr instanceof Ident_AST || currExpr instanceof Constlit || currExpr instanceof Enumlit_AST
					|| isSizeOf(currExpr) || currExpr instanceof Array || currExpr instanceof Call) {
				NamedEntity varNE = getNEwithIndex(currExpr, copyConstTable, caliasTable);
				if (varNE != null) 
					variablesInExpr.add(varNE);
				
			}

			else if (currExpr instanceof Unary) {
				Unary unaryExpr = (Unary) currExpr;
				Expr unExp = unaryExpr.GetU_exprExpr();
				processExprToCollectVar(unExp, variablesInExpr);
			} else if (currExpr instanceof Binary) {
				Binary binExpr = (Binary) currExpr;
				char oper = binExpr.operator();
				// getNEwithIndex resolves members itself only for '.', so a 'w' access takes the
				// expression's own entity.
				if (oper == '.' || oper == 'w') // it represents likes of a- >b or a.b
				{
					NamedEntity varNE = getNEwithIndex(currExpr, copyConstTable, caliasTable);
					if (varNE != null) {
						variablesInExpr.add(varNE);
					}
				} else {
					Expr lhsExp = binExpr.lhs();
					Expr rhsExp = binExpr.rhs();
					processExprToCollectVar(lhsExp, variablesInExpr);
					processExprToCollectVar(rhsExp, variablesInExpr);
				}
			}

			else if (currExpr instanceof Ternary) {
				Ternary terExpr = (Ternary) currExpr;
				Expr firstExp = terExpr.GetT_condExpr();
				Expr secondExp = terExpr.GetT_thenExpr();
				Expr thirdExp = terExpr.GetT_elseExpr();
				processExprToCollectVar(firstExp, variablesInExpr);
				processExprToCollectVar(secondExp, variablesInExpr);
				processExprToCollectVar(thirdExp, variablesInExpr);
			} else if (currExpr instanceof Cast) {
				Cast castExpr = (Cast) currExpr;
				Expr castexp = castExpr.castExpr();
				processExprToCollectVar(castexp, variablesInExpr);
			}
		}
	}

	/**
	 * Null input gives null; otherwise the operator chars reached by the walk, where a unary node
	 * adds its own operator but nothing below it.
	 */
	public static Set<Character> getAllActiveOperatorsInExp(Expr currExpr) {
		if (currExpr == null)
			return null;
		Set<Character> operatorsInExpr = new HashSet<Character>();
		processExprToCollectOper(currExpr, operatorsInExpr);
		return operatorsInExpr;
	}

	private static void processExprToCollectOper(Expr currExpr, Set<Character> operatorsInExpr) {
		if (currExpr != null) {
			if (currExpr instanceof Unary) {
				Unary unaryExpr = (Unary) currExpr;
				Character unExpOpr = unaryExpr.operator();
				if (unExpOpr != null)
					operatorsInExpr.add(unExpOpr);

			} else if (currExpr instanceof Binary) {
				Binary binExpr = (Binary) currExpr;
				Character binOpr = binExpr.operator();
				// Member accesses add no operator and are not descended into, so "s.f + 1" yields
				// only the '+' operator.
				if (binOpr == '.'  || binOpr =='w')
					;

				else {
					Expr lhsExp = binExpr.lhs();
					Expr rhsExp = binExpr.rhs();
					if (binOpr != null)
						operatorsInExpr.add(binOpr);
					processExprToCollectOper(lhsExp, operatorsInExpr);
					processExprToCollectOper(rhsExp, operatorsInExpr);
				}
			}

			else if (currExpr instanceof Ternary) {
				Ternary terExpr = (Ternary) currExpr;
				Expr firstExp = terExpr.GetT_condExpr();
				Expr secondExp = terExpr.GetT_thenExpr();
				Expr thirdExp = terExpr.GetT_elseExpr();
				processExprToCollectOper(firstExp, operatorsInExpr);
				processExprToCollectOper(secondExp, operatorsInExpr);
				processExprToCollectOper(thirdExp, operatorsInExpr);
			}

			else if (currExpr instanceof Cast) {
				Cast castExpr = (Cast) currExpr;
				Expr castexp = castExpr.castExpr();
				processExprToCollectOper(castexp, operatorsInExpr);
			}
		}
	}
	
	
	/**
	 * Precondition: the expression must lie under some Statement; otherwise the walk runs past the
	 * root.
	 */
	public static Statement getStmt(Expr expr)
	{
		ASTnode node= expr;
		while(! (node instanceof Statement) )
			node= node.parent();
		return (Statement) node;
	}

	/**
	 * Finds the position of the formal whose entity equals baseNE and takes the actual argument at
	 * the same position. When no formal matches, an EscatException carries the expression and
	 * function name.
	 */
	public static Expr getCorresActualExpr(NamedEntity baseNE, Call cexp, Function_ST called_fn)

	{
		CollWithPos formalParams = called_fn.formals();
		int size = formalParams.nElems();
		for (int i = 0; i < size; i++) {
			Formalparam fp = (Formalparam) formalParams.getAt(i);
			NamedEntity fpNE = fp.NE();
			if (fpNE.equalNE(baseNE)) {
				Expr retExp = getParamFromCallAt(cexp, i);
				return retExp;
			}
		}
		throw new EscatException("No corresponding actual expr found with base ne(to be mapped to formal) :" + baseNE
				+ " Expression : " + AnalysisAPI.getStringOfExpr(cexp) + " and called Fn :" + called_fn.GetUname());
	}

	/**
	 * A position past the last actual returns the last actual. Example: formals (a, b, c) with
	 * call f(x, y), where c maps to position 2, yield y. A call with no actuals yields null.
	 */
	private static Expr getParamFromCallAt(Call cexp, int pos) {
		Expr retExpr;
		CollWithPos paramList = cexp.params();
		int size = paramList.nElems();
		if (pos >= size) {
			if (size != 0) {
				retExpr = (Expr) paramList.getAt(size - 1);
				return retExpr;
			} else
				return null;
		}
		retExpr = (Expr) paramList.getAt(pos);
		return retExpr;
	}

	/**
	 * Alias info comes from the flow-sensitive points-to set at the top of exp; constant entities
	 * are removed from the result.
	 */
	public static Set rvalNEs(Expr exp) {
		AliasAndCopyInfoManager acim = generateLocalACIM(exp);
		prism.tcsjlib.Set rvals = exp.RvalNE(true, acim);
		Set rvalNEs = removeConstNEs(rvals);

		return rvalNEs;

	}

	/**
	 * Same local alias view as rvalNEs, but constants stay in the set.
	 */
	public static prism.tcsjlib.Set rvalNEWithConstNE(Expr exp) {
		AliasAndCopyInfoManager acim = generateLocalACIM(exp);
		prism.tcsjlib.Set rvals = exp.RvalNE(true, acim);
		return rvals;

	}
	
	/**
	 * Uses the alias info that getInfo returns for exp instead of the raw per-function info, and
	 * ignores its invalidation flag.
	 */
	public static prism.tcsjlib.Set rvalNEWithConstNEWithGlobalAcim(Expr exp) {
		AliasAndCopyInfoManager acim = generateGlobalACIM(exp);
		prism.tcsjlib.Set rvals = exp.RvalNE(true, acim);
		return rvals;

	}

	/**
	 * Builds the tables that constVal evaluation consumes. Each part-copy-constant tuple holds an
	 * entity in slot 0 and its value in slot 1. The result tuple holds the copy-constant table,
	 * the alias table, and whether pairs were dropped for having an undefined value.
	 */
	private static Tuple computeValuesGetTable(Expr e, prism.tcsjlib.Set recomputed_values, Set usedVarInIndex) {

		boolean isCallPresent = false;
		Tuple tuple = new Tuple(2);
		prism.tcsjlib.Set tempPccSetTop = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set tempPccSetBot = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set temp_partcopyset = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set tempFuncSet = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set tempSetTop = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set tempSetToDelete = new prism.tcsjlib.HashSet();
		Set allFuncNes = new HashSet();
		boolean hasUndefinedNEinPccset = false;

		Application app = Globals.getApplication();

		Hashtable partcpyht = new Hashtable();

		Hashtable caliasht = new Hashtable();

		prism.tcsjlib.Set partcopyset = new prism.tcsjlib.HashSet();

		FLCpartcopyconst partcopy = (FLCpartcopyconst) SignatureFactory.getInstance()
				.createInstance("FLCpartcopyconst", app);

		// Pairs valid at the top of e form the base; when e contains a call, its return-value
		// entities only get values after e, so those come from the bottom.
		tempPccSetTop = (prism.tcsjlib.Set) partcopy.getRawInfo(ModelUtil.getEnclFunc(e), e, true);

		tempSetTop.selfUnion(tempPccSetTop);

		Set nes = CommonAPIs.rvalNEs(e);
		Object[] all_nes = nes.toArray();
		for (int i = 0; i < all_nes.length; i++) {
			NamedEntity ne = (NamedEntity) all_nes[i];
			if (ne.isReturnValue()) {
				isCallPresent = true;
				break;
			}
		}

		// A return-value entity among the rvals is taken as the sign that e contains a call.
		if (isCallPresent) {
			tempPccSetBot = (prism.tcsjlib.Set) partcopy.getRawInfo(ModelUtil.getEnclFunc(e), e, false);
		}

		// From the bottom set only return-value pairs are kept; every other entity keeps its
		// top-of-expression value.
		Enumeration en = tempPccSetBot.Enumerate();

		while (en.hasMoreElements()) {
			Tuple t_temp = (Tuple) en.nextElement();
			NamedEntity ne = (NamedEntity) t_temp.AtIndex(1);
			NamedEntity ec = (NamedEntity) t_temp.AtIndex(0);
			if (ec.isReturnValue()) {
				allFuncNes.add(ec);
				tempFuncSet.insert(t_temp);
			}
		}

		// Top pairs for the same return-value entities are removed so that each such entity
		// carries only its bottom value.
		Enumeration temp_en = tempSetTop.Enumerate();

		while (temp_en.hasMoreElements()) {
			Tuple t_temp = (Tuple) temp_en.nextElement();
			NamedEntity ne = (NamedEntity) t_temp.AtIndex(1);
			NamedEntity ec = (NamedEntity) t_temp.AtIndex(0);
			if (allFuncNes.contains(ec)) {
				tempSetToDelete.insert(t_temp);
			}
		}
		tempSetTop.selfDifference(tempSetToDelete);
		partcopyset.selfUnion(tempSetTop);
		partcopyset.selfUnion(tempFuncSet);
		// Caller-supplied pairs, such as formal-to-actual values from doformalMapping, join here
		// and can add extra values for the same entities.
		partcopyset.selfUnion(recomputed_values);

		Enumeration _en = partcopyset.Enumerate();
		while (_en.hasMoreElements()) {
			Tuple t_temp = (Tuple) _en.nextElement();
			NamedEntity ne = (NamedEntity) t_temp.AtIndex(1);
			NamedEntity ec = (NamedEntity) t_temp.AtIndex(0);

			// Pairs are dropped when their value is undefined, their entity overlaps one of
			// usedVarInIndex and that entity is not a pointer. With an empty usedVarInIndex
			// compareNES is false, so nothing is dropped.
			if (ec == null || ec.isUndefinedNE() || ec.isNullNE())
				continue;

			Datatype dt = ec.getUltimateType();
			if (dt != null && ne != null) {
				if (ne.isUndefinedNE() && compareNES(usedVarInIndex, ec)) {
						if (!(dt.ultimateActualType() instanceof PtrTo)) {
							hasUndefinedNEinPccset = true;
							temp_partcopyset.insert(t_temp);
						}
				}
			}
		}

		partcopyset.selfDifference(temp_partcopyset);

		FLACpartcopyconst flapartcopy = (FLACpartcopyconst) partcopy.getImplementationInstance();

		FLCalias alias = (FLCalias) SignatureFactory.getInstance().createInstance("FLCalias", app);
		FLACalias flalias = (FLACalias) alias.getImplementationInstance();

		// Alias pairs come from the flow-sensitive raw info at the top of e, slot 1 of the
		// returned tuple.
		Tuple aliastup = (Tuple) alias.getRawInfo(ModelUtil.getEnclFunc(e), e, true);
		prism.tcsjlib.Set aliasSet = (prism.tcsjlib.Set) aliastup.AtIndex(1);

		flalias.putSetOfAliasPairsInTable(aliasSet, caliasht);
		flapartcopy.putPartCopySetInTable(partcopyset, partcpyht);
		// Slot 2 is a boxed Boolean that computeValues unboxes.
		Tuple tup = new Tuple(3);
		tup.SetAt(partcpyht, 0);
		tup.SetAt(caliasht, 1);
		tup.SetAt(hasUndefinedNEinPccset, 2);
		return tup;

	}

	/**
	 * Same filtering as computeValuesGetTable, but values come from getInfoNE instead of the
	 * per-function raw info. No extra pairs are merged in and the undefined-value flag is not
	 * reported, so the result has only the two tables.
	 */
	public static Tuple computeValuesToGetGlobalInfo(Expr e, Set usedVarInIndex) {
		boolean isCallPresent = false;
		prism.tcsjlib.Set tempPccSetTop = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set tempPccSetBot = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set temp_partcopyset = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set tempFuncSet = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set tempSetTop = new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set tempSetToDelete = new prism.tcsjlib.HashSet();
		Set allFuncNes = new HashSet();
		   
		   //to get global info from outside of function or boby
		Application app = Globals.getApplication();

		Hashtable partcpyht = new Hashtable();

		Hashtable caliasht = new Hashtable();

		prism.tcsjlib.Set partcopyset = new prism.tcsjlib.HashSet();

		FLCpartcopyconst partcopy = (FLCpartcopyconst) SignatureFactory.getInstance()
				.createInstance("FLCpartcopyconst", app);
		FLACpartcopyconst flapartcopy = (FLACpartcopyconst) partcopy.getImplementationInstance();

		tempPccSetTop = (prism.tcsjlib.Set) flapartcopy.getInfoNE(e,true);
		tempSetTop.selfUnion(tempPccSetTop);

		// To check which contains function call
		Set nes = rvalNEs(e); 
		Object[] all_nes = nes.toArray();
		for (int i = 0; i < all_nes.length; i++) {
			NamedEntity ne = (NamedEntity) all_nes[i];
			if (ne.isReturnValue()) {
				isCallPresent = true;
				break;
			}
		}

		if (isCallPresent) {
			tempPccSetBot = (prism.tcsjlib.Set) flapartcopy.getInfoNE(e,false);
		}

		Enumeration en = tempPccSetBot.Enumerate();

		while (en.hasMoreElements()) {
			Tuple t_temp = (Tuple) en.nextElement();
			NamedEntity ne = (NamedEntity) t_temp.AtIndex(1);
			NamedEntity ec = (NamedEntity) t_temp.AtIndex(0);
			if (ec.isReturnValue()) {
				allFuncNes.add(ec);
				tempFuncSet.insert(t_temp);
			}
		}

		Enumeration temp_en = tempSetTop.Enumerate();

		while (temp_en.hasMoreElements()) {
			Tuple t_temp = (Tuple) temp_en.nextElement();
			NamedEntity ne = (NamedEntity) t_temp.AtIndex(1);
			NamedEntity ec = (NamedEntity) t_temp.AtIndex(0);
			if (allFuncNes.contains(ec)) {
				tempSetToDelete.insert(t_temp);
			}
		}
		tempSetTop.selfDifference(tempSetToDelete);
		partcopyset.selfUnion(tempSetTop);
		partcopyset.selfUnion(tempFuncSet);

		Enumeration _en = partcopyset.Enumerate();
		while (_en.hasMoreElements()) {
			Tuple t_temp = (Tuple) _en.nextElement();
			NamedEntity ne = (NamedEntity) t_temp.AtIndex(1);
			NamedEntity ec = (NamedEntity) t_temp.AtIndex(0);

			if (ec == null || ec.isUndefinedNE() || ec.isNullNE())
				continue;

			Datatype dt = ec.getUltimateType();
			if (dt != null && ne != null) {
				if (ne.isUndefinedNE() && compareNES(usedVarInIndex, ec)) {
						if (!(dt.ultimateActualType() instanceof PtrTo)) {
							temp_partcopyset.insert(t_temp);
						}
				}
			}
		}

		 partcopyset.selfDifference(temp_partcopyset);

		FLCalias alias = (FLCalias) SignatureFactory.getInstance().createInstance("FLCalias", app);
		FLACalias flalias = (FLACalias) alias.getImplementationInstance();

		prism.tcsjlib.Set aliasSet;
		// Alias pairs are fetched only when e dereferences; otherwise the alias table stays empty.
		if (e.doesDerefs()) {
			Tuple aliastup = (Tuple) alias.getInfo(e,true);
			 aliasSet = (prism.tcsjlib.Set) aliastup.AtIndex(1);
		}
		else 
			aliasSet = new prism.tcsjlib.HashSet();

		flalias.putSetOfAliasPairsInTable(aliasSet, caliasht);
		flapartcopy.putPartCopySetInTable(partcopyset, partcpyht);
		Tuple tup = new Tuple(2);
		tup.SetAt(partcpyht, 0);
		tup.SetAt(caliasht, 1);
		return tup;

	}

	/**
	 * Result slot 0 is a Java set of constVal values, or null when constVal.meval cannot evaluate
	 * e; slot 1 is the undefined-value flag; slot 2 is never set.
	 */
	public static Tuple computeValues(Expr e, prism.tcsjlib.Set recomputed_values, Set usedVarInIndex, Expr unusedExpr) {

		Tuple t = new Tuple(3);
		Tuple tup = computeValuesGetTable(e, recomputed_values, usedVarInIndex);
		Hashtable partcpyht = (Hashtable) tup.AtIndex(0);
		Hashtable caliasht = (Hashtable) tup.AtIndex(1);
		boolean hasUndefinedNEinPccset = (Boolean) tup.AtIndex(2);
		
		prism.tcsjlib.Set valSet = constVal.meval(e, partcpyht, caliasht, false);
		if(valSet==null) {
			t.SetAt(null, 0);
			t.SetAt(hasUndefinedNEinPccset, 1);
			
			return t;
		}
		
		Set values = getJSetFromTSet(valSet);
		
		t.SetAt(values, 0);
		t.SetAt(hasUndefinedNEinPccset, 1);
		return t;
	}

	/**
	 * True as soon as any entity of the set overlaps ec; an empty set gives false.
	 */
	static boolean compareNES(Set usedVarInIndex, NamedEntity ec) {
		boolean isPresent = false;
		Object[] all_nes = usedVarInIndex.toArray();
		for (int i = 0; i < all_nes.length; i++) {
			NamedEntity ne = (NamedEntity) all_nes[i];
			if (ne.overlapsWith(ec)) 
				return true;
			
		}
		return false;
	}
	private static boolean belongsToForWhile(Expr expr) {
		// 70 and 69 are the AST node kinds of for and while statements
		CollWithPos cwp_for = expr.ancestors(70);
		CollWithPos cwp_while = expr.ancestors(69);
		if (cwp_for.nElems() > 0 || cwp_while.nElems() > 0)
			return true;

		return false;
	}

	/**
	 * Returns at the first undefined entity (1) or the first entity without a type (0); otherwise
	 * 2 if any entity is array-typed or part of an array, else 0. The result can depend on toArray
	 * order, since a typeless entity met first hides a later undefined one.
	 */
	public static int hasUndefinedNEOrArrayElemOrNeitherInCorrNE(Set corrNEs)

	// returns 1 if undefinedNE present , returns2 for array element
	{
		int value = 0;
		Object[] all_NE = corrNEs.toArray();
		for (int j = 0; j < all_NE.length; j++) {
			NamedEntity ne = (NamedEntity) all_NE[j];
			Datatype dt = ne.getUltimateType();
			if (ne.isUndefinedNE())
				return 1;
			else if (dt == null)
				return 0;

			else if (dt.ultimateActualType() instanceof Arraytype || ne.isPartOfArray())
				value = 2;

		}
		return value;
	}
	
	/**
	 * With isGlobal the alias view comes from getInfo, otherwise from the raw info at the top of
	 * exp; constants are then removed from the corresponding entities.
	 */
	public static Set getCorrNEsForExpr(Expr exp,boolean isGlobal) 
	{
		AliasAndCopyInfoManager acim = generateLocalACIM(exp,isGlobal);
		prism.tcsjlib.Set tSet= (prism.tcsjlib.Set) exp.getCorrNE(acim);
		
		Set corrNESet = removeConstNEs(tSet);
		return corrNESet;
	}
	

	



	/**
	 * Slot 1 of the alias tuple is the points-to set and slot 2 its invalidation status; both
	 * views yield a LocalAliasCopyInfo whose copy and other sets are empty.
	 */
	private static AliasAndCopyInfoManager generateLocalACIM(Expr exp, boolean isGlobal)
	{
		IRObject enclFn = ModelUtil.getEnclFunc(exp);
		FLCalias fsaliasInfo= (FLCalias)SignatureFactory.getInstance().createInstance("FLCalias", Globals.getApplication());
		Tuple aliasInfo=null;
		if(isGlobal)
		{
			aliasInfo = (Tuple)fsaliasInfo.getInfo(exp, true);
		}
		else
		{
			aliasInfo = (Tuple )fsaliasInfo.getRawInfo(enclFn, exp, true);
		}
		prism.tcsjlib.Set ptsSet = (prism.tcsjlib.Set)aliasInfo.AtIndex(1);
		prism.tcsjlib.Set emptySet = new prism.tcsjlib.HashSet();
		Boolean invalidation_status= (Boolean) aliasInfo.AtIndex(2);
		AliasAndCopyInfoManager localacim = new LocalAliasCopyInfo(enclFn,ptsSet,  emptySet, emptySet,emptySet,invalidation_status);
		return localacim;
	}


	/**
	 * Always the raw, flow-sensitive alias info at the top of exp within its enclosing function.
	 */
	private static AliasAndCopyInfoManager generateLocalACIM(Expr exp)
	{
		IRObject enclFn = ModelUtil.getEnclFunc(exp);


			FLCalias fsaliasInfo = (FLCalias)SignatureFactory.getInstance().createInstance("FLCalias", Globals.getApplication());
		Tuple aliasInfo = (Tuple )fsaliasInfo.getRawInfo(enclFn, exp, true);
		prism.tcsjlib.Set ptsSet = (prism.tcsjlib.Set)aliasInfo.AtIndex(1);
		prism.tcsjlib.Set emptySet = new prism.tcsjlib.HashSet();
		Boolean invalidation_status= (Boolean) aliasInfo.AtIndex(2);
		AliasAndCopyInfoManager localacim = new LocalAliasCopyInfo(enclFn, ptsSet, emptySet,emptySet,emptySet,invalidation_status);
		return localacim;
	}


	/**
	 * A global manager takes no enclosing function and no invalidation status, unlike the local
	 * ones.
	 */
	private static AliasAndCopyInfoManager generateGlobalACIM(Expr exp)
	{

			FLCalias fsaliasInfo = (FLCalias)SignatureFactory.getInstance().createInstance("FLCalias", Globals.getApplication());
		Tuple aliasInfo = (Tuple)fsaliasInfo.getInfo(exp, true);
		prism.tcsjlib.Set ptsSet = (prism.tcsjlib.Set)aliasInfo.AtIndex(1);
		prism.tcsjlib.Set emptySet = new prism.tcsjlib.HashSet();

		AliasAndCopyInfoManager globalacim = new GlobalAliasCopyInfo(ptsSet, emptySet,emptySet,emptySet);
		return globalacim;
	}
	/**
	 * Points-to targets under the local alias view, returned as a Java set without dropping
	 * constants.
	 */
	public static Set getPointsToForExpr(Expr exp) {
		AliasAndCopyInfoManager acim = generateLocalACIM(exp);
		prism.tcsjlib.Set tSet = exp.pointsTo(acim);
		Set ptsToSet = getJSetFromTSet(tSet);
		return ptsToSet;
	}

	/**
	 * Corresponding entities under the local raw alias view, with constants removed.
	 */
	public static Set getCorrNEsForExpr(Expr exp) {
		AliasAndCopyInfoManager acim = generateLocalACIM(exp);
		prism.tcsjlib.Set tSet = exp.getCorrNE(acim);
		Set corrNESet = removeConstNEs(tSet);
		return corrNESet;
	}


	/**
	 * Elements are added as they are; the prism set must be non-null.
	 */
	public static Set getJSetFromTSet(prism.tcsjlib.Set tSet) {

		Set jSet = new HashSet();

		Enumeration en = tSet.Enumerate();

		while (en.hasMoreElements()) {
			Object obj = en.nextElement();

			jSet.add(obj);
		}
		return jSet;
	}

	/**
	 * Duplicates are already gone in a Java set, so sizes match.
	 */
	public static prism.tcsjlib.Set convertJSetToPSet(Set jSet) {
		prism.tcsjlib.Set pSet = new prism.tcsjlib.HashSet();
		Object[] jSetArr = jSet.toArray();
		for (int i = 0; i < jSetArr.length; i++) {
			Object obj = jSetArr[i];

			pSet.insert(obj);
		}

		return pSet;
	}
	/**
	 * Every element must be a NamedEntity; only non-constant ones are kept.
	 */
	static  Set removeConstNEs(prism.tcsjlib.Set rvalnes) {
		Set result = new HashSet();

		Enumeration en = rvalnes.Enumerate();

		while (en.hasMoreElements()) {

			NamedEntity ne = (NamedEntity) en.nextElement();

			if (!ne.isConstant())
				result.add(ne);

		}
		return result;
	}

	/**
	 * Only global or static entities pass, turned into their toString form; locals are dropped.
	 */
	public static Set convertSetNEsToStrings(Set modNEs) {

		Set result = new HashSet();
		Object[] modNEsArr = modNEs.toArray();
		for (int i = 0; i < modNEsArr.length; i++) {

			NamedEntity ne = (NamedEntity) modNEsArr[i];
			if (ne.isGlobal() || ne.isStatic()) {

				result.add(ne.toString());
			}
		}

		return result;
	}
	/**
	 * Maps formal parameters used in index to constant values flowing in from reachable call
	 * sites. Null means the mapping failed outright. Otherwise the tuple holds "OK" or "TBR" in
	 * slot 0 and the formal/value tuples in slot 1.
	 */
	private static Tuple doformalMapping(Set usedNEs, Function_ST fn, Expr index, Expr array)  {
		Set Exprinfos= new HashSet();
		String _judgement = "OK";
		prism.tcsjlib.Set valForNE= new prism.tcsjlib.HashSet();
		prism.tcsjlib.Set values= new prism.tcsjlib.HashSet();

		Set formals= new HashSet();
		Application app = Globals.getApplication();
		FL_Callgraph_Constructor cg = (FL_Callgraph_Constructor) SignatureFactory.getInstance().createInstance( "FL_Callgraph_Constructor", app);
		Object[] Nes = usedNEs.toArray();
		for(int i=0;i<Nes.length;i++)
		{
			NamedEntity ne = (NamedEntity)Nes[i];

			// Only formal parameters are mapped; other used entities are left to later evaluation.
			if(ne.isFormal())
			{
				formals.add(ne);
			}
		}
		Object[] formalNes = formals.toArray();
		Object[] all_nes;
		for(int i= 0; i < formalNes.length; i++)
		{
			NamedEntity formal_ne = (NamedEntity)formalNes[i];

			// Each definition of the formal reaching index must come from a Symbol_AST node, which
			// keeps the mapping to the value passed at the call.
			if(!hasOnlySymbolASTAsRDef(formal_ne,index))
			{

				return null;//Failre is returned and we do backward reasoning

			}

			// Unreachable call sites are skipped, so only calls FLAAnalysis considers live
			// contribute actual values.
			DArray  Calls = cg.getCallsToFunction(fn);
			if(Calls == null)
				return null;
			Object[] allCalls = Calls.toArray();

			for(int j=0;j<allCalls.length;j++)
			{
				if(allCalls[j] instanceof Call)
				{
					Call cexp = (Call)allCalls[j];
					if(FLAAnalysis.IsReachable(cexp) == false)
						continue;

					NamedEntity baseNE = formal_ne.getUltimateBaseNE();
					// The mapping goes through the formal's ultimate base entity, so a derived
					// formal such as a member of a parameter maps to the whole actual argument.
					Expr actualExp = CommonAPIs.getCorresActualExpr(baseNE,cexp,fn);
					if(actualExp == null)
						return null;// Failure is returend and we do backward reasoning
					Tuple t = new Tuple(3);
					Set corrnes = new HashSet();
					t.SetAt(formal_ne, 0);
					t.SetAt(actualExp, 1);
					// An actual with its own entity, constant or not, is used directly; otherwise
					// its corresponding entities are used, and none at all aborts with null.
					NamedEntity actual_ne = actualExp.NE();
					if(actual_ne != null) {
						if(actual_ne.isConstant()){
							corrnes.add(actual_ne);
						}else{
						corrnes.add(actual_ne);
						}
					}else{
						Set tempNEs = getCorrNEsForExpr(actualExp);
						if(tempNEs.isEmpty()) {
							return null;
						}
						corrnes.addAll(tempNEs);
					}
					// For derived, variable-based formals the actual entities are narrowed to the
					// parts that match the formal.
					if(formal_ne.isDerived() && formal_ne.isVariableBased())
					{
						prism.tcsjlib.Set temp_set = new prism.tcsjlib.HashSet();
						corrnes = Utilities.getCorresActualNEs(corrnes,formal_ne,temp_set);
					}
					t.SetAt(corrnes,2);
					Exprinfos.add(t);
				}

			}

		}

		// With no reachable calls or no formals there is nothing to map, and the judgement is
		// "TBR".
		if(!Exprinfos.isEmpty())
		{
			Object[] all_exps = Exprinfos.toArray();
			for(int infoIdx=0;infoIdx<all_exps.length;infoIdx++)
			{

				Tuple t = (Tuple)all_exps[infoIdx];
				NamedEntity temp_ne = (NamedEntity)t.AtIndex(0);
				Expr actualExpr= (Expr) t.AtIndex(1);
				Set actual_corrnes =  (Set)t.AtIndex(2);
				// A literal actual supplies its constant entity directly as the formal's value.
				if(actualExpr instanceof Constlit){
					Tuple temp_t = new Tuple(3);
					temp_t.SetAt(temp_ne,0);
					NamedEntity constne = actualExpr.NE();
					temp_t.SetAt(constne, 1);
					temp_t.SetAt(new prism.tcsjlib.HashSet(),2);
					values.insert(temp_t);
				}else{
					if(!actual_corrnes.isEmpty()){
						all_nes=actual_corrnes.toArray();
						for(int k=0;k<all_nes.length;k++)
						{
							NamedEntity _ne = (NamedEntity)all_nes[k];
							// Every corresponding entity must have constant copy values at the
							// actual; one without them makes the judgement "TBR", which is never
							// reset to "OK".
							valForNE = hasPartcopyconstResult(_ne, actualExpr, temp_ne);
							if(valForNE.IsEmpty()){
								_judgement = "TBR";
								break;
							}else{
								values.selfUnion(valForNE);
							}
						}

				}else{
					_judgement = "TBR";
					break;
				}

			}
			}
		}
		else {
			_judgement = "TBR";
		}

		// Slot 0 holds the judgement string and slot 1 the prism set of (formal, value, empty set)
		// tuples.
		Tuple forMap = new Tuple(2);
		forMap.SetAt(_judgement,0);
		forMap.SetAt(values,1);
		return forMap;
	}

	/**
	 * Only an "OK" mapping is evaluated, with the formal values merged into the index's tables;
	 * null covers a failed mapping, a "TBR" judgement and an index that cannot be evaluated.
	 */
	public static Tuple formal_mapping(Set usedNEs, Function_ST fn, Expr index, Expr array) {

		Tuple formalTuple = CommonAPIs.doformalMapping(usedNEs,fn,index,array);
		if(formalTuple == null)
			return null;
		String _judgement = (String)formalTuple.AtIndex(0);
		prism.tcsjlib.Set values = (prism.tcsjlib.Set)formalTuple.AtIndex(1);

		if (_judgement.equalsIgnoreCase("OK"))
		{
				//When judgement is "OK", values will contain formal NE and their values.
				Tuple t_temp = computeValues(index,values,new HashSet(),array);
				Set values_of_Formals = (Set) t_temp.AtIndex(0);
				if (values_of_Formals==null)//we do backward reasoning
					return null;
				else
					return t_temp;
		}else
			return null;//Do backward reasoning

	}

	/**
	 * The reaching-definition tuples hold the defining node in slot 0 and the entity in slot 1. A
	 * formal with no reaching definition passes, since only non-Symbol_AST definitions cause
	 * false.
	 */
	private static boolean hasOnlySymbolASTAsRDef(NamedEntity tempNe, Expr index)
	{
		Application app = Globals.getApplication();
		prism.tcsjlib.Set reachRes = new prism.tcsjlib.HashSet();
		FLCreaches flcr = (FLCreaches)SignatureFactory.getInstance().createInstance("FLCreaches", app);
		Log4j2.logDetails("Collecting Raw info for index", Level.DEBUG);
		reachRes = (prism.tcsjlib.Set) flcr.getRawInfo(ModelUtil.getEnclFunc(index),index,true);
		Log4j2.logDetails("Collected Raw info for index", Level.DEBUG);
		Tuple t;
		NamedEntity ne;
		Enumeration en = reachRes.Enumerate();
		while(en.hasMoreElements())
		{

			t = (Tuple)en.nextElement();
			ne = (NamedEntity)t.AtIndex(1);
			if(ne.equalNE(tempNe))
			{

				if(!(t.AtIndex(0) instanceof Symbol_AST))
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * All or nothing: one non-constant value for _ne empties the result. Constant values become
	 * (formal, value, empty set) tuples, the shape doformalMapping builds for literal actuals. A
	 * null result from the analysis also yields an empty set.
	 */
	private static prism.tcsjlib.Set hasPartcopyconstResult(NamedEntity _ne, Expr actualExp, NamedEntity formalNE) {
		boolean canDetermineValue = true;
		Application app = Globals.getApplication();
		prism.tcsjlib.Set result = new prism.tcsjlib.HashSet();
		FLCpartcopyconst partcopy = (FLCpartcopyconst)SignatureFactory.getInstance().createInstance("FLCpartcopyconst", app);
		prism.tcsjlib.Set pccResult = (prism.tcsjlib.Set) partcopy.getRawInfo(ModelUtil.getEnclFunc(actualExp), actualExp, true);
		if (pccResult==null)
			return result;
		Enumeration en = pccResult.Enumerate();
		while(en.hasMoreElements()) {
			Tuple t = (Tuple)en.nextElement();
			NamedEntity ne = (NamedEntity) t.AtIndex(0);
			if(ne.equalNE(_ne)) {
				NamedEntity value_ne = (NamedEntity) t.AtIndex(1);

				if (!value_ne.isConstant()) {
					canDetermineValue = false;
					break;
					//else we can not do anything further.
				//Result will be Empty in this case
				}else{
					Tuple tempPcc = new Tuple(3);
					tempPcc.SetAt(formalNE,0);
					tempPcc.SetAt(value_ne,1);
					tempPcc.SetAt(new prism.tcsjlib.HashSet(),2);
					result.insert(tempPcc);

				}
			}
		}// end of enumeration of pccResult
		if(!canDetermineValue){
			result = new prism.tcsjlib.HashSet();
		}
		return result;
	}

	/**
	 * Valid indices are 0 to arraySize-1. Example with arraySize 4: {0, 3} gives true and {4}
	 * gives false. An empty set gives true, and every element must be a constVal.
	 */
	public static boolean areAllValuesWithinRange(Set index_values, int arraySize) {
		int size = index_values.size();
		Object[] values = index_values.toArray();

		for(int i=0;i<size;i++)
		{
			constVal c = (constVal)values[i];

			long value = c.getValue();


			if(value > arraySize-1 || value < 0)
				return false;
		}
		return true;

	}

	/**
	 * Returns (status, type): type true marks a value above upperLim, and status false with type
	 * false marks a value below the allowed range. Values exactly equal to the two constants
	 * tested first always pass.
	 */
	public static Tuple areAllValuesWithinRange(Set valuesSet, float lowerLim, float upperLim) {
		double value = 0.0;
		boolean status = true;
		String jd = "OK";
		boolean type = false;

        int size = valuesSet.size();
        Object[] values = valuesSet.toArray();
		Tuple jdmt = new Tuple(2);
		for(int i=0; i < size; i++)
		{
			constVal c = (constVal)values[i];
			// A constVal that is not floating throws an Error from getFloat; the nested fallbacks
			// try getDouble and then the integral value.
			try{
				value = c.getFloat();
			}catch(Error e){
				try{
					value =c.getDouble();
				}catch (Error ee){
					value = (float)c.getValue();
				}
			}

			// The lower limit applies to positive values only, and negative values are checked
			// against -upperLim. Example with limits 1e-3 and 100: 5e-4 fails low, 0 passes, -50
			// passes and -200 fails.
			if (value == 1.4e-45 || value == 3.4028235E38){
				status = true;
				type = false;
			}
			else if (value > upperLim )   //upperLim included in range.
			{

				status = false;
				type = true;
                jdmt.SetAt(status, 0);
				jdmt.SetAt(type,1);
                return jdmt;

			}
		    else if ( (value < lowerLim) && (value > 0))
			{

				status = false;
                type = false;
                jdmt.SetAt(status, 0);
				jdmt.SetAt(type,1);
				return jdmt;

			}
			else if (value < - upperLim)
			{
				status = false;
				type = false;
				jdmt.SetAt(status, 0);
				jdmt.SetAt(type, 1);
				return jdmt;
			}


		}
        status = true;
        type = false;
        jdmt.SetAt(status, 0);
        jdmt.SetAt(type,1);
        return jdmt;
	}

	/**
	 * Same rules as the float overload, without the exemption for the two special constants; an
	 * empty set gives (true, false).
	 */
	public static Tuple areAllValuesWithinRange(Set valuesSet, double lowerLim, double upperLim) {
		double value = 0.0;
		boolean status = true;
		String jd = "OK";
		boolean type = false;

		int size = valuesSet.size();
		Object[] values = valuesSet.toArray();
		Tuple jdmt = new Tuple(2);
		for (int i = 0; i < size; i++) {
			constVal c = (constVal) values[i];
			try {
				value = c.getFloat();
			} catch (Error e) {
				try {
					value = c.getDouble();
				} catch (Error ee) {
					value = (double) c.getValue();
				}
			}

			if (value > upperLim) {
				status = false;
				type = true;
				jdmt.SetAt(status, 0);
				jdmt.SetAt(type, 1);
				return jdmt;

			} else if ((value < lowerLim) && (value > 0)) {

				status = false;
				type = false;
				jdmt.SetAt(status, 0);
				jdmt.SetAt(type, 1);
				return jdmt;

			} else if (value < -upperLim) {
				status = false;
				type = false;
				jdmt.SetAt(status, 0);
				jdmt.SetAt(type, 1);
				return jdmt;
			}


		}
		status = true;
		type = false;
		jdmt.SetAt(status, 0);
		jdmt.SetAt(type, 1);
		return jdmt;
	}

	/**
	 * Returns "OK" when all values lie in [lowerLim, upperLim], "NG" when all lie outside, and
	 * "TBR" as soon as both kinds have been seen. Example with [0, 9]: {3, 12} gives "TBR". An
	 * empty set gives "OK".
	 */
	public static String judmtforAllValuesofArr(Set valuesSet, int lowerLim, int upperLim) {
         Set<String> judgementSet = new HashSet<>();
		boolean status = true;
		int size = valuesSet.size();
		Object[] values = valuesSet.toArray();

		for(int i = 0; i < size; i++){
			constVal c = (constVal)values[i];
			long value = c.getValue();
			if (value > upperLim || value < lowerLim){
				judgementSet.add("NG");
			}else{
				judgementSet.add("OK");
			}
			if (judgementSet.contains("NG") && judgementSet.contains("OK")) {
				return "TBR";
			}
		}
        if(!judgementSet.contains("NG"))
			return "OK";
		else
			return "NG";
	}

    /**
     * Identical to the int overload except that the upper limit is a long.
     */
    public static String judmtforAllValuesofArr(Set valuesSet, int lowerLim, long upperLim) {
        Set<String> judgementSet = new HashSet<>();
        boolean status = true;
        int size = valuesSet.size();
        Object[] values = valuesSet.toArray();

        for(int i = 0; i < size; i++){
            constVal c = (constVal)values[i];
            long value = c.getValue();
            if (value > upperLim || value < lowerLim){
                judgementSet.add("NG");
            }else{
                judgementSet.add("OK");
            }
            if (judgementSet.contains("NG") && judgementSet.contains("OK")) {
                return "TBR";
            }
        }
        if(!judgementSet.contains("NG"))
            return "OK";
        else
            return "NG";
    }

	/**
	 * Uses the floating range rule: above upperLim, strictly between 0 and lowerLim, or below
	 * -upperLim counts as "NG". The two special constants count as "OK".
	 */
	public static String judmtforAllValuesofArr(Set valuesSet, float lowerLim, float upperLim) {
		Set<String> judgementSet = new HashSet<>();
		double value = 0.0;
		boolean status = true;

		int size = valuesSet.size();
		Object[] values = valuesSet.toArray();

		for(int i = 0; i < size; i++){
			constVal c = (constVal)values[i];
            try {
   				value = c.getFloat();
   			} catch (Error e) {
   				try {
   					value = c.getDouble();
   				} catch (Error ee) {
   					value = (float) c.getValue();
   				}
   			}

			if (value == 1.4e-45 || value == 3.4028235E38) {
				judgementSet.add("OK");
			}else {
   			    if (value > upperLim || (value < lowerLim && value > 0) || value < -upperLim) {
   				    judgementSet.add("NG");
   			    }else {
   				    judgementSet.add("OK");
   			    }
            }
			if (judgementSet.contains("NG") && judgementSet.contains("OK")) {
				return "TBR";
			}
		}
		if(!judgementSet.contains("NG"))
			return "OK";
		else
			return "NG";
	}


	/**
	 * Same judgement as the float overload, without the special-constant exemption.
	 */
	public static String judmtforAllValuesofArr(Set valuesSet, double lowerLim, double upperLim) {
		Set<String> judgementSet = new HashSet<>();
		double value = 0.0;
		boolean status = true;

		int size = valuesSet.size();
		Object[] values = valuesSet.toArray();

		for(int i = 0; i < size; i++){
			constVal c = (constVal)values[i];
			try {
				value = c.getFloat();
			} catch (Error e) {
				try {
					value = c.getDouble();
				} catch (Error ee) {
					value = (double) c.getValue();
				}
			}
			if (value > upperLim || (value < lowerLim && value > 0) || value < -upperLim) {
                       judgementSet.add("NG");
			}else{
				judgementSet.add("OK");
			}
			if (judgementSet.contains("NG") && judgementSet.contains("OK")) {
				return "TBR";
			}
		}
		if(!judgementSet.contains("NG"))
			return "OK";
		else
			return "NG";
	}

	/**
	 * Floating values are truncated to long before comparing. Example with upperLim 9: 9.7 becomes
	 * 9 and passes. type is true only when a value exceeds upperLim.
	 */
	public static Tuple areAllValuesWithinRange(Set valuesSet, long lowerLim, long upperLim) {
		boolean status = true;
		String jd = "OK";
		boolean type = false;
		long value;

		int size = valuesSet.size();
		Object[] values = valuesSet.toArray();
		Tuple jdmt = new Tuple(2);
		for(int i=0;i<size;i++)
		{
			constVal c = (constVal)values[i];
            char ch = c.getType();
            if (ch == 'F'){
                value = (long)c.getFloat();
            }else if (ch == 'D')
            {

               value = (long)c.getDouble();
            }else {
            	value =c.getValue();
			}

			if(value > upperLim )
			{
				status = false;
				type = true;
				jdmt.SetAt(status, 0);
				jdmt.SetAt(type, 1);
				return jdmt;

			}
			else    if (value < lowerLim)
			{
				status = false;
				type = false;
				jdmt.SetAt(status, 0);
				jdmt.SetAt(type, 1);
				return jdmt;

			}
		}
		status = true;
		type = false;
		jdmt.SetAt(status, 0);
		jdmt.SetAt(type, 1);
		return jdmt;

	}





	/**
	 * For '<' a final value equal to arraySize is accepted, because a strict bound never lets the
	 * index reach it; for the other operator -1 is accepted for the same reason. Any decrement
	 * under '<', or increment otherwise, fails. Example size 10: {10} passes, {11} fails.
	 */
	public static boolean areAllValuesWithinRangeLtGt(Set index_values,
			int arraySize, char cond_operator, char incr_operator) {
		int size = index_values.size();
		Object all_values[] = index_values.toArray();
		if (cond_operator == '<' ){
			for (int i = 0;i < size ; i++ ){
				constVal c = (constVal) all_values[i];
				long value = c.getValue();
				if (value > arraySize || value < -1
					|| (incr_operator == 'm' || incr_operator == 'M')) 
				{
					return false;
				}
			}
			return true;
		}
		else {
			for (int i = 0;i < size ; i++ ){
				constVal c = (constVal) all_values[i];
				long value = c.getValue();
				if (value > arraySize || value < -1
						|| (incr_operator == 'P' || incr_operator == 'p')) 
				{
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Only '>' and '<' take the strict check; any other operator is treated as an inclusive
	 * comparison.
	 */
	public static boolean areAllValuesWithinRangeForLoops(Set final_values, int arraySize, Character cond_operator, Character incr_operator) {
		if (cond_operator == '>' || cond_operator == '<' ) {
			return areAllValuesWithinRangeLtGt(final_values,arraySize,cond_operator,incr_operator);
		} 
		else {
			return areAllValuesWithinRangeForLeGe(final_values,arraySize,cond_operator,incr_operator);
		}
	}
	
	/**
	 * Returns 0 when a value falls outside [0, arraySize-1], 2 when a literal cannot be read as a
	 * number, else 1. A constant entity backed by a Label_ST returns 1 at once without checking
	 * the remaining values, and non-constant entities are ignored.
	 */
	public static int areAllValuesWithinRangeFor(Set final_values,
			int arraySize) {
		long value = 0;
		Enumlit_ST enumlitObt = null;
		Constlit constlitObt = null;
		int size = final_values.size();
		Object all_values[] = final_values.toArray();
		for (int i = 0; i < size; i++) {
			if (all_values[i] instanceof constVal) {
				constVal c = (constVal) all_values[i];
				value = c.getValue();
				if (value >= arraySize || value < 0) {
					return 0;
				}
			} else if (all_values[i] instanceof NamedEntity) {
				NamedEntity consne = (NamedEntity) all_values[i];
				if (consne.isConstant()) {
					IRObject irObj = consne.getIRObj();
					if (irObj instanceof Label_ST) {
						return 1;
					} else if (irObj == null){
						Long l = consne.getIntegralValue();
						value = l.intValue();
					}else{
						// Probably a basic data type
						constlitObt = (Constlit) irObj;
						String str = null;
						constVal v = constlitObt.value();

						// Without an evaluated value the literal's name is parsed, with every
						// lowercase 'u' and 'l' removed. Example: "0x1Fu" becomes "0x1F" and
						// parses as hex 31.
						if (v != null)
							str = v.toString();
						else
							str = processString(constlitObt.GetUname());
						if (str.contains("0x")) {
							String temp = str.replaceFirst("0x", "");
							value = Long.parseLong(temp, 16);
						} else {
							try {
								value = Long.parseLong(str);
							} catch (NumberFormatException e) {
								// A single character falls back to Character.getNumericValue,
								// which gives -1 for characters without a numeric value, so such a
								// literal then fails the range check with 0.
								if (str.length() != 1) {
									EPrintManager.logEscatMessage("String for which numeric value not found : "
											+ str);
									return 2;
								} else
									try {
										value = Character.getNumericValue(str.charAt(0));
									} catch (NumberFormatException e2) {
										return 2;
									}
							}
						}
					}
					if (value >= arraySize || value < 0) {
						return 0;
					}
				}
			}
		}
		return 1;// all_values[] contained correct values
	}

	/**
	 * Removes every lowercase 'u' and 'l' wherever it occurs. Example: "100ul" becomes "100".
	 */
	private static String processString(String value_str) {
		String new_str = "";
		for (int i = 0; i < value_str.length(); i++) {
			char c = value_str.charAt(i);
			if (c != 'u' && c != 'l')
				new_str+=c;
		}
		return new_str;
	}

	/**
	 * With an inclusive bound the final value is itself used as an index, so it must lie in [0,
	 * arraySize-1]. Example size 10: i<=9 with {9} passes and {10} fails. A decrement under 'L',
	 * or an increment otherwise, fails.
	 */
	public static boolean areAllValuesWithinRangeForLeGe(Set final_values,
			int arraySize, char cond_operator, char incr_operator) {
		Constlit constlitObt = null;
		int size = final_values.size();
		Object all_values[] = final_values.toArray();
		if (cond_operator == 'L') {
			for (int i = 0; i < size; i++) {
				constVal c = (constVal) all_values[i];
				long value = c.getValue();
				if (value >= arraySize || value < 0								 // Finite Size
					|| (incr_operator == 'm' || incr_operator == 'M'))
				{
						return false;
				}
			}
			return true;
		} else {
			for (int i = 0; i < size; i++) {
				constVal c = (constVal) all_values[i];
				long value = c.getValue();
				if (value >= arraySize || value < 0                             // Finite Size
						|| (incr_operator == 'P' || incr_operator == 'p'))
				{
						return false;
				}
			}
			return true;
		}
	}

	// Returns false as soon as any index value lies inside [0, arraySize-1]
	public static boolean areAllValuesOutOfRange(Set index_values, int arraySize) {
		// An empty set gives true. Example with arraySize 4: {-1, 4} gives true, {-1, 2} gives
		// false.
		int count = 0;
		boolean status = true;
		int size = index_values.size();
		Object all_values[] = index_values.toArray();
		for (int i = 0; i < size; i++) {
			constVal c = (constVal) all_values[i];
			long value = c.getValue();
			if ((value <= arraySize-1) && (value >=0))
				return false;
		}
		return status;
	}
	
	/**
	 * The argument must be an Array. On success the result is a one-element set holding the 4-slot
	 * loop tuple (initial values, condition operator, final values, update operator); otherwise
	 * null.
	 */
	public static Set processLoops(Expr array) {
		Tuple t = new Tuple(4);
		Set initial_values = new HashSet();
		Set final_values = new HashSet();
		Set arrayInForInfo = new HashSet();
		Array arr = (Array)array;
		arr.ancestors(70);
		arr.ancestors(69);
		boolean canBeDetermined = isArrayPartOfClassicLoopThatCanBeDetermined(arr,t,final_values,initial_values);
		if (canBeDetermined) {
			arrayInForInfo.add(t);
			return arrayInForInfo;
		} else {
			return null;
		} 
	}

	/**
	 * The last index must have a variable-based, non-array entity, and the access must have at
	 * least one ancestor of the three kinds queried. The result is the left operand of the first
	 * enclosing condition whose left side has that entity, returned as an ASTnode.
	 */
	public static ASTnode getLoopforArrayUpadtedInside(Array arr) {
		CollWithPos indices = arr.indices();
		int noofindices = indices.nElems();
		Expr index = (Expr) (indices.getAt(noofindices-1));
		NamedEntity ne = index.NE();
		if(ne == null) return null;
		// Applicable on array whose last index is an integer and it's value is computed utilizing other integer variables
		if (!ne.isVariableBased()) return null; 
		if (ne.isPartOfArray()) return null;
		CollWithPos fors = arr.ancestors(70);
		CollWithPos whiles = arr.ancestors(69);
		CollWithPos ifThens = arr.ancestors(68);
		if (whiles.nElems() == 0 && fors.nElems() == 0 && ifThens.nElems() == 0) return null;
		ASTnode loop = getConditionThathasConditionWithNEOnLhs(arr,ne);
		return loop;
	}

	/**
	 * The first enclosing for with a condition decides the result, even when its left side does
	 * not match, so outer loops are not examined past it. A matching do-while gives null. For an
	 * if, each sub-expression from entities(79) is cast to Binary and tried in turn.
	 */
	private static ASTnode getConditionThathasConditionWithNEOnLhs(Array arr,
			NamedEntity ne) {
		ASTnode ancestor = arr;
		while (ancestor != null && !(ancestor instanceof Function_AST)) {
			Expr cond;
			ancestor = ancestor.parent();
			if (ancestor instanceof For) {
				For tempFor = (For) ancestor;
				cond = tempFor.iterExpr(); // Get condition
				if (cond != null) {
					return processConditionForLHS(cond,ne);
				}
			} else if (ancestor instanceof While) {
				While tempWhile = (While) ancestor;
				cond = tempWhile.iterExpr(); // Get condition
				Expr lhsExpr = null;
				if (cond != null) {
					lhsExpr = processConditionForLHS(cond,ne);
					if (lhsExpr != null) {
						if (!tempWhile.isDoWhile()) 
							return lhsExpr;
						else
							return null;
					}
				}
			} else if (ancestor instanceof Ifthen) {
				Ifthen tempIf = (Ifthen) ancestor;
				cond = tempIf.GetCond_exprExpr(); // Get condition
				if (cond != null) 
				{
					Expr binExp;
					CollWithPos binaryList = cond.entities(79);
					for (int j = 0; j < binaryList.nElems(); j++) 
					{
						Binary bin = (Binary)binaryList.getAt(j);
						binExp = processConditionForLHS(bin,ne);
						if (binExp != null)
							return binExp;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Entities are compared by identity, not equalNE, so an equal but distinct entity object does
	 * not match.
	 */
	private static Expr processConditionForLHS(Expr cond, NamedEntity ne) {
		Expr lhsExpr;
		if (cond instanceof Binary) {
			Binary condition = (Binary) cond;
			lhsExpr = condition.lhs();
			if (lhsExpr != null) {
				NamedEntity lhsNE = lhsExpr.NE();
				if (lhsNE == ne) return lhsExpr;
			}
		}
		return null;
	}

	/**
	 * Requires the last index to have a variable-based, non-array entity, and a for or while
	 * ancestor whose condition has that entity on the left. Flag 0 is passed, so only unary
	 * increments or decrements are accepted later.
	 */
	private static boolean isArrayPartOfClassicLoopThatCanBeDetermined(Array arr, Tuple t, Set final_values, Set initial_values) {
		CollWithPos indices = arr.indices();
		int noofindices = indices.nElems();
		Expr index = (Expr) (indices.getAt(noofindices-1));
		NamedEntity ne = index.NE();
		if(ne == null) return false;
		
		// Applicable on array whose last index is an integer and it's value is computed utilizing other integer variables
		if (!ne.isVariableBased()) return false; 
		if (ne.isPartOfArray()) return false;
		CollWithPos fors = arr.ancestors(70);
		CollWithPos whiles = arr.ancestors(69);
		if (whiles.nElems() == 0 && fors.nElems() == 0) return false;
		ASTnode loop = getLoopThathasConditionWithNEOnLhs(arr,ne);
		if (loop == null) return false;
		
		if (loop instanceof For) {
			For f = (For) loop;
			Binary condition = (Binary) f.iterExpr();
			boolean isClassicLoop = processForLoopConditionAndArray(f,condition,arr,ne,t,final_values,initial_values,0);
			return isClassicLoop;
		}
		else {
			While w = (While) loop;
			Binary condition = (Binary) w.iterExpr();
			boolean isClassicLoop = processWhileLoopConditionAndArray(w,condition,arr,ne,t,final_values,initial_values,0);
			return isClassicLoop;
		}
	}

	/**
	 * Flag 0 or 1 means the iterator is on the left and the bound comes from the condition's right
	 * side; flag 2 takes it from the left side. The final_values reassignment is local, so results
	 * reach the caller only through t. The later checks run in order: reaching definitions,
	 * initial values, then a single update.
	 */
	private static boolean processWhileLoopConditionAndArray(While w,
			Binary condition, Expr arr, NamedEntity ne, Tuple t,
			Set final_values, Set initial_values,int flag) {
		Tuple t_temp;
		char op = condition.operator();
		if (op != '<' && op != 'G' && op != 'L' && op != '>') return false;
		t.SetAt(op, 1);
		Expr rhs = null;
		if (flag == 1 || flag == 0) 
			rhs = condition.rhs();
		if (flag == 2)
			rhs = condition.lhs();
		t_temp = CommonAPIs.computeValues(rhs, new prism.tcsjlib.HashSet(), new HashSet(), arr);
		final_values = (Set) t_temp.AtIndex(0);
		if (final_values == null) return false;
		t.SetAt(final_values, 2);
		boolean isClassicLoopRDef = isTopOfCondMinusTopOfArrEmpty(condition ,arr,ne,t);
		if (isClassicLoopRDef == false) return false;
		boolean canDetermineInit = hasOnlyConstantsAndOneUndefinedNEForIndex(w,condition,ne,t,initial_values);
		if (canDetermineInit == false) return false;
		boolean rdefOfIndexOfTypeIncrDecr = isRDefOfTypeIncrDecr(w,arr,ne,t,flag);
		return rdefOfIndexOfTypeIncrDecr;
	}

	/**
	 * Same steps as the while variant, except that initial values come from the for's init
	 * expression when it has one.
	 */
	private static boolean processForLoopConditionAndArray(For f,
			Binary condition, Expr arr, NamedEntity ne, 
			Tuple t, Set final_values, Set initial_values,int flag) {
		Tuple t_temp;
		char op = condition.operator();
		if (op != '<' && op != 'G' && op != 'L' && op != '>') return false;
		t.SetAt(op, 1);
		Expr rhs = null;
		if (flag == 1 || flag == 0) 
			rhs = condition.rhs();
		if (flag == 2)
			rhs = condition.lhs();
		t_temp = CommonAPIs.computeValues(rhs, new prism.tcsjlib.HashSet(), new HashSet(), arr);
		final_values = (Set) t_temp.AtIndex(0);
		if (final_values == null) return false;
		t.SetAt(final_values, 2);
		boolean isClassicLoopRDef = isTopOfCondMinusTopOfArrEmpty(condition ,arr,ne,t);
		if (isClassicLoopRDef == false) return false;
		boolean canDetermineInit = canInitValueOfIndexBeDeterminedThroughPCC(f,condition,ne,t,initial_values);
		if (canDetermineInit == false) return false;
		boolean rdefOfIndexOfTypeIncrDecr = isRDefOfTypeIncrDecr(f,arr,ne,t,flag);
		return rdefOfIndexOfTypeIncrDecr;
	}

	/**
	 * With an init expression the index value at its end must be constant; without one the values
	 * are gathered from the condition's predecessors.
	 */
	private static boolean canInitValueOfIndexBeDeterminedThroughPCC(For f, Binary condition, NamedEntity ne, Tuple t, Set initial_values) {
		Expr init = f.initExpr();
		if (init != null) 
		{
			return hasUndefNEAtBottomOfInit(init,ne,t,initial_values);
		}
		return hasOnlyConstantsAndOneUndefinedNEForIndex(f,condition,ne,t,initial_values);
	}

	/**
	 * Starts from the condition's ICFG node and walks back while there is exactly one in-edge.
	 * Each remaining predecessor outside the loop must carry a copy value for ne. If the walk
	 * reaches a node with no in-edges, nothing is checked and true is returned with slot 0 unset.
	 */
	private static boolean hasOnlyConstantsAndOneUndefinedNEForIndex(
			ASTnode loop, Binary condition, NamedEntity ne, Tuple t,
			Set initial_values) {
		Application app = Globals.getApplication();
		FLCpartcopyconst pcc = (FLCpartcopyconst) (SignatureFactory
				.getInstance().createInstance("FLCpartcopyconst", app));
		FLACpartcopyconst ipcc = (FLACpartcopyconst) pcc.getImplementationInstance();
		Set pccRes = new HashSet();

		ICFGNode in = condition.getIcfgNode(ModelUtil.getEnclFunc(condition));
		ASTnode an1 = (ASTnode) in.getASTnode();
		CollWithPos inedges = in.GetInEdges();
		int noOfEdges = inedges.nElems();
		ICFGEdge inedge;
		ASTnode an = null;

		// Walk back through single-predecessor nodes
		while(noOfEdges == 1)
		{
			inedge = (ICFGEdge) inedges.getAt(0);
			in = inedge.GetSourceICFGNode();
			an = (ASTnode) in.getASTnode();
			inedges = in.GetInEdges();
			noOfEdges = inedges.nElems();
		}
		boolean tempHasUndefNE;
		ICFGNode inNode;
		for (int i = 0; i < noOfEdges; i++) 
		{
			ICFGEdge ie = (ICFGEdge) inedges.getAt(i);
			inNode = ie.GetSourceICFGNode();
			ASTnode an2 = (ASTnode) inNode.getASTnode();
			// Predecessors inside the loop are back edges from the body; only entry paths decide
			// the initial value.
			if (loop.isAncestorOf(an2)) continue;
			pccRes = getJSetFromTSet((prism.tcsjlib.Set)ipcc.getRawInfo(ModelUtil.getEnclFunc(condition), inNode,false));
			tempHasUndefNE = hasUndefNE(pccRes,ne);
			if(tempHasUndefNE) return false;
			if(!allValuesConstantOrNoValuePresent(pccRes,ne,t,initial_values)) return false;
		}
		return true;
	}

	/**
	 * Matching uses entity identity. Values are collected as they are; only undefined ones are
	 * left out. initial_values is shared across predecessors, so slot 0 ends up with the union
	 * over all entry paths.
	 */
	private static boolean allValuesConstantOrNoValuePresent(Set pccRes, NamedEntity ne, Tuple t, Set initial_values) {
		boolean hasResForNE = false;
		Object all_pccres[] = pccRes.toArray();
		Tuple t_temp;
		
		for (int i = 0;i < all_pccres.length ; i++) {
			t_temp = (Tuple) all_pccres[i];
			NamedEntity ev = (NamedEntity) t_temp.AtIndex(0);
			NamedEntity ec = (NamedEntity) t_temp.AtIndex(1);
			if (ev == ne) {
				hasResForNE = true;
				if (!ec.isUndefinedNE())
					initial_values.add(ec);
			}
		}
		if (!hasResForNE) return false;
		
		t.SetAt(initial_values, 0);
		return true;
	}

	// Only walks the results; always reports no undefined entity
	private static boolean hasUndefNE(Set pccRes, NamedEntity ne) {
		Tuple t;
		Object all_pccres[] = pccRes.toArray();
		for (int i = 0;i < all_pccres.length ; i++) 
		{
			t = (Tuple) all_pccres[i];
			NamedEntity ev = (NamedEntity) t.AtIndex(0);
			NamedEntity ec = (NamedEntity) t.AtIndex(1);
		}
		
		return false;
	}
	
	/**
	 * Every value of ne at the end of the init must be constant. Example: for(i = 0; ...) yields
	 * the pair (i, 0) and initial values {0}. No pair for ne gives false.
	 */
	private static boolean hasUndefNEAtBottomOfInit(Expr init, NamedEntity ne, Tuple t, Set initial_values) {
		Application app = Globals.getApplication();
		FLCpartcopyconst pcc = (FLCpartcopyconst) (SignatureFactory
				.getInstance().createInstance("FLCpartcopyconst", app));
		Tuple t_temp;
		boolean hasPccForNE = false;
		Set botOfInit = getJSetFromTSet((prism.tcsjlib.Set)pcc.getRawInfo(ModelUtil.getEnclFunc(init), init,false));
		int size = botOfInit.size();
		Object all_valuesOfBot[] = botOfInit.toArray();
		for (int i = 0; i < size; i++) 
		{
			t_temp = (Tuple) all_valuesOfBot[i];
			NamedEntity ev = (NamedEntity) t_temp.AtIndex(0);
			NamedEntity ec = (NamedEntity) t_temp.AtIndex(1);
			// Works only for constants at bottom of Init
			if (ev == ne) 
			{
				hasPccForNE = true; 
				if (!ec.isConstant()) return false;
				if (!ec.isUndefinedNE())
					initial_values.add(ec);
			}
		}
		if (hasPccForNE) 
		{
			t.SetAt(initial_values, 0);
			return true;
		}
		return false;
	}

	/**
	 * The index must have exactly one reaching definition inside the loop. A unary parent with
	 * 'p', 'P', 'm' or 'M' succeeds for any flag; a binary parent with '0' or '1' succeeds only
	 * for flag 1 or 2, so the array and overflow paths (flag 0) accept only unary updates.
	 */
	private static boolean isRDefOfTypeIncrDecr(ASTnode forOrWhile, Expr arr,NamedEntity ne, Tuple t, int flag) {
		Set rdefs = getRDefsInsideLoop(forOrWhile,arr,ne);
		if (rdefs.size() != 1) return false;
		Tuple t_temp;
		int size = rdefs.size();
		Object all_reachDefs[] = rdefs.toArray();
		for (int i = 0; i < size; i++) {
			t_temp = (Tuple) all_reachDefs[i];
			ASTnode an = (ASTnode) t_temp.AtIndex(0);
			ASTnode par = an.parent();
			if (par instanceof Unary) {
				Unary un = (Unary) par;
				char op = un.operator();
				// Increment or decrement of the index
				if (op == 'p' || op == 'P' || op == 'm' || op == 'M') {
					t.SetAt(op, 3);
					return true; // SUCCESS : the only reaching definition is an increment/decrement
				}
			}
			if ((flag == 1 || flag == 2) && par instanceof Binary) {
				Binary bin = (Binary) par;
				char op = bin.operator();
				if (op == '0' || op == '1') {
					t.SetAt(op, 3);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reaching definitions at the top of arr are filtered to the index entity (by identity) and to
	 * nodes inside the loop; the left side of a for's init is skipped, so the initialisation does
	 * not count as an update.
	 */
	private static Set getRDefsInsideLoop(ASTnode forOrWhile, Expr arr, NamedEntity index) {
		Application app = Globals.getApplication();
		FLCreaches flcr = ((FLCreaches) (SignatureFactory.getInstance()
				.createInstance("FLCreaches", app)));
		Expr lhsInit = null;
		if (forOrWhile instanceof For) {
			For f = (For)forOrWhile;
			Expr init = f.initExpr();
			if (init != null &&	init instanceof Binary) {
				Binary b = (Binary)init;
				lhsInit = b.lhs();
			}
		}
		Set rdefs = new HashSet();
		Tuple t_temp;
		Log4j2.logDetails("Get raw info to get top of array.", Level.DEBUG);
		prism.tcsjlib.Set topOfArr = (prism.tcsjlib.Set) flcr.getRawInfo(ModelUtil.getEnclFunc(arr), arr, true);
		Log4j2.logDetails("Collected raw info to get top of array.", Level.DEBUG);
		ASTnode an;
		NamedEntity ne;
		Enumeration en = topOfArr.Enumerate();
		while (en.hasMoreElements())
		{
			t_temp = (Tuple) en.nextElement();
			an = (ASTnode) t_temp.AtIndex(0);
			if (an == lhsInit) continue;		
			ne = (NamedEntity) t_temp.AtIndex(1);
			if (ne != index) continue;
			// Find only Reaching definitions inside the for loop
			if ((forOrWhile.isAncestorOf(an))) 
				rdefs.add(t_temp);
		}
		return rdefs;
	}



  /**
   * Collects definitions reaching the condition, minus those also reaching arr; true when none of
   * the rest defines ne, meaning every definition of the index at the condition also reaches the
   * access. When the single-edge walk moved, the bottom of the reached node is used instead of the
   * top of the condition.
   */
  private static boolean isTopOfCondMinusTopOfArrEmpty(Binary condition,
      Expr arr, NamedEntity ne, Tuple t) {

    ICFGNode in = condition.getIcfgNode(ModelUtil.getEnclFunc(condition));
    CollWithPos inedges = in.GetInEdges();
    int noOfEdges = inedges.nElems();
    boolean atBot = false;
    while (noOfEdges == 1) {
      ICFGEdge inedge = (ICFGEdge) inedges.getAt(0);
      in = inedge.GetSourceICFGNode();
      inedges = in.GetInEdges();
      noOfEdges = inedges.nElems();
      atBot = true;
    }
    Application app = Globals.getApplication();
    FLCreaches flcr =
      (FLCreaches) SignatureFactory.getInstance().createInstance("FLCreaches",
          app);
    FLACreaches impflcr =
      (FLACreaches) flcr.getImplementationInstance();
    Log4j2.logDetails(("Collecting Raw info for condition."),
        Level.DEBUG);

    prism.tcsjlib.Set topOfCond;
    if (!atBot) {
      topOfCond =
        (prism.tcsjlib.Set) flcr.getRawInfo(ModelUtil.getEnclFunc(
              condition),
            condition, true);
    } else {
      topOfCond =
        (prism.tcsjlib.Set) impflcr.getRawInfo(ModelUtil.getEnclFunc(arr),
            in, false);
    }

    Log4j2.logDetails(("Collecting Raw info for array."),
        Level.DEBUG);
        prism.tcsjlib.Set topOfArr =
      (prism.tcsjlib.Set) flcr.getRawInfo(ModelUtil.getEnclFunc(
            arr), arr,
          true);

    prism.tcsjlib.Set minus = topOfCond.SetDifference(topOfArr);
    return isRDefOfNEAbsentInSet(minus, ne);
  }

  /**
   * Matching is by entity identity against slot 1 of each reaching-definition tuple.
   */
  private static boolean isRDefOfNEAbsentInSet(prism.tcsjlib.Set minus,
      NamedEntity index) {

    Enumeration en = minus.Enumerate();
    while (en.hasMoreElements()) {
      Tuple t_temp = (Tuple) en.nextElement();
      NamedEntity ne = (NamedEntity) t_temp.AtIndex(1);
      if (ne == index) {
        return false;
      }
    }
    return true;

  }

  /**
   * Unlike the variant used for if conditions, a for whose condition does not match is passed over
   * and the search continues outward; only a matching do-while stops it with null.
   */
  private static ASTnode getLoopThathasConditionWithNEOnLhs(Array arr,
      NamedEntity ne) {

    ASTnode ancestor = arr;
    while (ancestor != null && !(ancestor instanceof Function_AST)) {
      ancestor = ancestor.parent();
      if (ancestor instanceof For) {
        For tempFor = (For) ancestor;
        Expr cond = tempFor.iterExpr();
        if (cond != null) {
          boolean isRequiredLoop = processCondition(cond, ne);
          if (isRequiredLoop) {
            return tempFor;
          }
        }
      } else if (ancestor instanceof While) {
        While tempWhile = (While) ancestor;
        Expr cond = tempWhile.iterExpr();
        if (cond != null) {
          boolean isRequiredLoop = processCondition(cond, ne);
          if (isRequiredLoop) {
            if (!tempWhile.isDoWhile()) {
              return tempWhile;
            } else {
              return null;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * True only for a Binary whose left operand's entity is identical to ne.
   */
  private static boolean processCondition(Expr cond, NamedEntity ne) {

    if (cond instanceof Binary) {
      Binary condition = (Binary) cond;
      Expr lhs = condition.lhs();
      if (lhs != null) {
        NamedEntity lhsNE = lhs.NE();
        if (lhsNE == ne) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Unlike computeValues, the values returned are named entities, not constVal objects, and the
   * result is never null. Undefined and null-entity values are dropped, while a null value is
   * kept.
   */
  public static Set getValsComparingNeAndPcc(Expr lhs) {

    Set valueSet = new HashSet();
    Application app = Globals.getApplication();
    FLCpartcopyconst partcopy =
      (FLCpartcopyconst) SignatureFactory.getInstance().createInstance
      ("FLCpartcopyconst",
       app);
    FLACpartcopyconst implpcc = (FLACpartcopyconst)
      partcopy.getImplementationInstance();
    ICFGNode node = lhs.getIcfgNode(ModelUtil.getEnclFunc(lhs));
    // 83: call nodes inside the expression
    CollWithPos calls = lhs.entities(83);
    prism.tcsjlib.Set tempPccSet = new prism.tcsjlib.HashSet();
    // When lhs contains calls and has its own ICFG node, values after the node are used so that
    // returned values are included; otherwise values before lhs.
    if (calls.nElems() > 0 && node != null) {
      tempPccSet =
        (prism.tcsjlib.Set) implpcc.getRawInfo(ModelUtil.getEnclFunc(lhs),
            node, false);
    } else {
      tempPccSet =
        (prism.tcsjlib.Set) partcopy.getRawInfo(ModelUtil.getEnclFunc(
              lhs),
            lhs, true);
    }

    Set pccSet = getJSetFromTSet(tempPccSet);


    Set allCorrNe = getCorrNEsForExpr(lhs);
    Object[] allCorrNeObj = allCorrNe.toArray();

    for (int j = 0; j < allCorrNeObj.length; j++) {
      NamedEntity ne  = (NamedEntity) allCorrNeObj[j];
      Object[] tempPccSetObj = pccSet.toArray();

      for (int z = 0; z < tempPccSetObj.length; z++) {
        Tuple tup = (Tuple) tempPccSetObj[z];
        NamedEntity tupNe = (NamedEntity) tup.AtIndex(0);
        if (tupNe == ne) {
          valueSet.add(tup.AtIndex(1));
        }
      }
    }

    Set newValSet = new HashSet();

    Object[] objs = valueSet.toArray();
    for (int i = 0; i < objs.length; i++) {
      NamedEntity ne = (NamedEntity) objs[i];
      if (ne == null
          || (!ne.isUndefinedNE() && !ne.isNullNE())) {
        newValSet.add(ne);
      }
    }
    return newValSet;
  }

  /**
   * Returns null without a for or while ancestor, or without an enclosing loop whose condition has
   * ne on the left; otherwise a one-element set with the 4-slot tuple.
   */
  public static Set processLoopsForOvflUndfl(Expr expr, NamedEntity ne) {

    // 70: for loops, 69: while loops
    CollWithPos fors = expr.ancestors(70);
    CollWithPos whiles = expr.ancestors(69);
    if (whiles.nElems() == 0 && fors.nElems() == 0) {
      return null;
    }

    Tuple t = new Tuple(4);
    Set initial_values = new HashSet();
    Set final_values = new HashSet();
    Set arrayInForInfo = new HashSet();

    ASTnode loop = getLoopThathasConditionWithNEOnLhs(expr, ne);
    if (loop == null) {
      return null;
    }

    boolean canBeDetermined = false;

    boolean isClassicLoop = false;
    if (loop instanceof For) {
      For f = (For) loop;
      Binary condition = (Binary) f.iterExpr();
      isClassicLoop = processForLoopConditionOvflUndfl(f, condition, expr,
          ne, t, final_values, initial_values);
    } else {
      While w = (While) loop;
      Binary condition = (Binary) w.iterExpr();
      isClassicLoop = processWhileLoopConditionOvflUndfl(w, condition,
          expr, ne, t, final_values, initial_values);
    }

    if (isClassicLoop) {
      arrayInForInfo.add(t);
      return arrayInForInfo;
    }
    return null;
  }

  /**
   * Final values are named entities from getValsComparingNeAndPcc on the right side, and flag 0
   * admits only unary updates.
   */
  private static boolean processWhileLoopConditionOvflUndfl(While w,
      Binary condition, Expr arr, NamedEntity ne, Tuple t, Set final_values,
      Set initial_values) {

    char op = condition.operator();
    if (op != '<' && op != 'L' && op != '>' && op != 'G') {
      return false;
    }
    t.SetAt(op, 1);
    Expr rhs = condition.rhs();

    final_values = getValsComparingNeAndPcc(rhs);
    if (final_values == null) {
      return false;
    }
    t.SetAt(final_values, 2);

    boolean isClassicLoopRDef =
      isTopOfCondMinusTopOfArrEmpty(condition, arr, ne, t);
    if (!isClassicLoopRDef) {
      return false;
    }

    boolean canDetermineInit =
      hasOnlyConstantsAndOneUndefinedNEForIndex(w, condition, ne, t,
          initial_values);
    if (!canDetermineInit) {
      return false;
    }

    boolean rdefOfIndexOfTypeIncrDecr = isRDefOfTypeIncrDecr(w, arr, ne, t, 0);
    return rdefOfIndexOfTypeIncrDecr;

  }

  /**
   * Same checks as the while variant, with initial values taken through the for's init expression
   * when present.
   */
  private static boolean processForLoopConditionOvflUndfl(For f,
      Binary condition, Expr expr, NamedEntity ne, Tuple t, Set final_values,
      Set initial_values) {

    char op = condition.operator();
    if (op != '<' && op != 'L' && op != '>' && op != 'G') {
      return false;
    }

    t.SetAt(op, 1);

    Expr rhs = condition.rhs();
    final_values = getValsComparingNeAndPcc(rhs);
    t.SetAt(final_values, 2);
		boolean isClassicLoopRDef =
      isTopOfCondMinusTopOfArrEmpty(condition, expr, ne, t);
    if (!isClassicLoopRDef) {
      return false;
    }

    boolean canDetermineInit =
      canInitValueOfIndexBeDeterminedThroughPCC(f, condition, ne, t,
          initial_values);
    if (!canDetermineInit) {
      return false;
    }

    boolean rdefOfIndexOfTypeIncrDecr = isRDefOfTypeIncrDecr(f, expr, ne, t, 0);
    return rdefOfIndexOfTypeIncrDecr;

  }

  /**
   * Same search as the Array overload, for any expression.
   */
  private static ASTnode getLoopThathasConditionWithNEOnLhs(Expr expr,
      NamedEntity ne) {

    ASTnode ancestor = expr;
    while (ancestor != null && !(ancestor instanceof Function_AST)) {
      ancestor = ancestor.parent();
      if (ancestor instanceof For) {
        For tempFor = (For) ancestor;
        Expr cond = tempFor.iterExpr();
        if (cond != null) {
          boolean isRequiredLoop = processCondition(cond, ne);
          if (isRequiredLoop) {
            return tempFor;
          }
        }
      } else if (ancestor instanceof While) {
        While tempWhile = (While) ancestor;
        Expr cond = tempWhile.iterExpr();
        if (cond != null) {
          boolean isRequiredLoop = processCondition(cond, ne);
          if (isRequiredLoop) {
            if (!tempWhile.isDoWhile()) {
              return tempWhile;
            } else {
              return null;
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Same steps as processForLoopConditionOvflUndfl: final values are named entities from
   * getValsComparingNeAndPcc, and only a unary update is accepted.
   */
  private static boolean processForLoopConditionAndArray(For f,
      Binary condition, Expr expr, NamedEntity ne, Tuple t, Set final_values,
      Set initial_values) {

    char op = condition.operator();
    if (op != '<' && op != 'L' && op != '>' && op != 'G') {
      return false;
    }
    t.SetAt(op, 1);
    Expr rhs = condition.rhs();
    final_values = getValsComparingNeAndPcc(rhs);

    t.SetAt(final_values, 2);
    boolean isClassicLoopRDef =
      isTopOfCondMinusTopOfArrEmpty(condition, expr, ne, t);
    if (!isClassicLoopRDef) {
      return false;
    }
    boolean canDetermineInit =
      canInitValueOfIndexBeDeterminedThroughPCC(f, condition, ne, t,
          initial_values);
    if (!canDetermineInit) {
      return false;
    }

    boolean rdefOfIndexOfTypeIncrDecr = isRDefOfTypeIncrDecr(f, expr, ne, t, 0);
    return rdefOfIndexOfTypeIncrDecr;
  }

  /**
   * Same mapping as formal_mapping, but the index is evaluated with the overflow/underflow
   * evaluator.
   */
  public static Tuple formal_mappingforArithmetic(Set usedNEs, Function_ST fn,
      Expr index, Expr array) {
    Tuple formalTuple = doformalMapping(usedNEs, fn, index, array);
    if (null == formalTuple) {
      return null;
    }
    String _judgement = (String) formalTuple.AtIndex(0);
    prism.tcsjlib.Set values = (prism.tcsjlib.Set) formalTuple.AtIndex(1);
    if (_judgement.equalsIgnoreCase("OK")) {
      Tuple t_temp =
        computeValuesForArith(index, values, new HashSet(), array);
      Set values_of_Formals = (Set) t_temp.AtIndex(0);
      if (null == values_of_Formals) {
        return null;
      }
      return t_temp;
    }
    return null;
  }

  /**
   * Same table building as computeValues; only the evaluator differs, constVal.mevalForOvflUnfl.
   */
  public static Tuple computeValuesForArith(Expr e,
      prism.tcsjlib.Set recomputed_values, Set usedVarInIndex, Expr array) {

    Tuple t = new Tuple(3);

    Tuple tup =
      computeValuesGetTable(e, recomputed_values, usedVarInIndex);
    Hashtable partcpyht = (Hashtable) (tup.AtIndex(0));
    Hashtable caliasht = (Hashtable) (tup.AtIndex(1));
    boolean hasUndefinedNEinPccset = (Boolean) (tup.AtIndex(2));

    prism.tcsjlib.Set valSet =
      constVal.mevalForOvflUnfl(e, partcpyht, caliasht, false);
    if (valSet == null) {
      t.SetAt(null, 0);
      t.SetAt(hasUndefinedNEinPccset, 1);
      return t;
    }

    Set values = getJSetFromTSet(valSet);
    t.SetAt(values, 0);
    t.SetAt(hasUndefinedNEinPccset, 1);
    return t;
  }

  /**
   * The manager has an empty points-to set, so rvals are computed without alias information;
   * constants are kept.
   */
  public static Set rvalNEsWOAlias(Expr exp) {
    AliasAndCopyInfoManager acim = generateLocalACIMWOAlias(exp);
    prism.tcsjlib.Set rvals = exp.RvalNE(true, acim);
    Set rvalNEs = getJSetFromTSet(rvals);
    return rvalNEs;
  }

  /**
   * The manager is built with empty sets and an invalidation status of true.
   */
  private static AliasAndCopyInfoManager generateLocalACIMWOAlias(
      Expr exp) {

    IRObject enclFn = ModelUtil.getEnclFunc(exp);
    FLCalias fsaliasInfo = (FLCalias) SignatureFactory.getInstance().
      createInstance("FLCalias",
          Globals.getApplication());
    Tuple aliasInfo = (Tuple) fsaliasInfo.getRawInfo(enclFn, exp, true);
    prism.tcsjlib.Set emptySet = new prism.tcsjlib.HashSet();
    AliasAndCopyInfoManager localacim = new LocalAliasCopyInfo(enclFn,
        emptySet, emptySet, emptySet, emptySet, true);
    return localacim;
  }

  /**
   * Alias pairs are fetched only when the expression dereferences; otherwise an empty alias set is
   * passed.
   */
  public static Set getRvalTup(Expr topExp, FLCalias calias) {

    prism.tcsjlib.Set set = new prism.tcsjlib.HashSet();
    if (topExp.doesDerefs()) {
      Tuple caliasTup = (Tuple) calias.getInfo(topExp, true);
      prism.tcsjlib.Set caliasSet = (prism.tcsjlib.Set) caliasTup.AtIndex(1);
      set = (topExp.RvalTup(true, caliasSet, new prism.tcsjlib.HashSet()));
    } else {
      prism.tcsjlib.Set caliasSet = new prism.tcsjlib.HashSet();
      set = (topExp.RvalTup(true, caliasSet, new prism.tcsjlib.HashSet()));
    }
    return getJavaSet(set);
  }

  /**
   * Each line is inserted verbatim, so empty lines and surrounding spaces are kept; read errors
   * are logged and the set read so far is returned.
   */
  public static prism.tcsjlib.Set getWeaponsInEnabledWeaponTextFile() {

    prism.tcsjlib.Set allEnabledWeaponSet = new prism.tcsjlib.HashSet();
    try {

      BufferedReader brEWF =
        new BufferedReader(new FileReader(EscatGlobals.
            getEnabledWepTextFilePath()));

      String weapon = brEWF.readLine();

      while (weapon != null) {
        allEnabledWeaponSet.insert(weapon);
        weapon = brEWF.readLine();
      }

      brEWF.close();
    } catch (IOException e) {
      printExceptionLog(e, "Cannot read from text file "
          + EscatGlobals.getEnabledWepTextFilePath()
          + "Enabled weapon set is not generated");
    }

    return allEnabledWeaponSet;
  }

  /**
   * Collects absolute File objects of regular files whose names end with extn, depth first: a
   * directory's own files come before those of its subdirectories. Every entry is recursed into,
   * and files return at once because they are not directories.
   */
  public static ArrayList visitAllDirs(File srcdir, String extn,
      ArrayList ccLogFileList) {

    if (srcdir.isDirectory()) {
      String[] tempDirList = srcdir.list();
      File[] tempFileList = srcdir.listFiles();
      for (int r = 0; r < tempFileList.length; r++) {
        if (tempFileList[r].isFile()
            && tempFileList[r].getName().endsWith(extn)) {
          ccLogFileList.add(tempFileList[r].getAbsoluteFile());
        }
      }

      for (int i = 0; i < tempDirList.length; i++) {
        visitAllDirs(new File(srcdir, tempDirList[i]), extn, ccLogFileList);
      }
      return ccLogFileList;
    }
    else {
      return ccLogFileList;
    }
  }

  /**
   * Tries the enclosing ICFG node first, then the first node of the AST node's first/last nodes;
   * null when neither exists.
   */
  public static ICFGNode getICFGNode(ASTnode astn) {

    IRObject fn = ModelUtil.getEnclFunc(astn);
    ICFGNode inode = astn.getEnclICFGNode(fn);

    if (inode == null) {
      FirstLasts fl = astn.getFirstLasts(fn);
      if (fl == null) {
        return null;
      } else {
        if (fl.First() == null) {
					return null;
				}
        else {
          return fl.First();
        }
      }
    }
    else {
      return inode;
    }
  }

  /**
   * Null when the call has no symbol entry or its resolved definition is not a Function_ST.
   */
  public static Function_ST getSTOfCall(Call _callObj) {
    Function_ST funcST = null;

    Function_ST call_FnST = _callObj.corresFnST();
    if (call_FnST == null) {
			return null;
		}
    Symbol_ST symST = call_FnST.resolvedDefinition();
    if (symST instanceof Function_ST) {
      funcST = (Function_ST) symST;
    }
    return funcST;
  }

  /**
   * Array and identifier callees are resolved through points-to, unary callees through
   * corresponding entities; any other callee shape gives an empty set. Only return-value entities
   * contribute their root symbol.
   */
  public static prism.tcsjlib.Set getSTsOfCallWithPointerResolution(
      Call _callObj) {

    prism.tcsjlib.Set finalSet = new prism.tcsjlib.HashSet();
    Set tempSet = new HashSet();
    Expr callExp = _callObj.callExp();

    if ((callExp instanceof Array) || (callExp instanceof Ident_AST)) {
      tempSet = getPointsToForExpr(callExp);
    } else if (callExp instanceof Unary) {
      tempSet = getCorrNEsForExpr(callExp);
    } else {
      return finalSet;
    }

    Object[] temp = tempSet.toArray();
    for (int i = 0; i < temp.length; i++) {
      NamedEntity ne = (NamedEntity) temp[i];
      if (ne.isReturnValue()) {
        finalSet.insert(ne.getRoot_ST());
      }
    }
    return finalSet;
  }

  /**
   * Same resolution as the previous method, but keeps the roots of function-name entities.
   */
  public static prism.tcsjlib.Set getFuncSTsOfCall(Call _callObj) {
    prism.tcsjlib.Set finalSet = new prism.tcsjlib.HashSet();
    Set tempSet = new HashSet();
    Expr callExp = _callObj.callExp();

    if ((callExp instanceof Array) || (callExp instanceof Ident_AST)) {
      tempSet = getPointsToForExpr(callExp);
    } else if (callExp instanceof Unary) {
      tempSet = getCorrNEsForExpr(callExp);
    } else {
      return finalSet;
    }

    Object[] temp = tempSet.toArray();
    for (int i = 0; i < temp.length; i++) {
      NamedEntity ne = (NamedEntity) temp[i];
      if (ne.isFunctionName()) {
        finalSet.insert(ne.getRoot_ST());
      }
    }
    return finalSet;
  }

  /**
   * Strips the prefix ending at the first "::", starting after the nearest '[' before it. Example:
   * "a[b.c::v]" becomes "a[v]" and "f.c::g" becomes "g". Every occurrence of that prefix is
   * removed, and "::" at the very start leaves the name unchanged.
   */
  public static String removeLocationFromEntityName(String entity) {

    String entityName = entity;

    if (!entity.contains("::")) {
			return entity;
		}

    int endIndex = entityName.indexOf("::");
    int sIndex = entityName.lastIndexOf("[", endIndex);

    int startIndex = (sIndex == -1) ? 0 : sIndex + 1;
    String fileLocation = entityName.substring(startIndex, endIndex + 2);
    fileLocation = Pattern.quote(fileLocation);

    fileLocation = removeParenthesisFromEntityName(fileLocation);
    if (startIndex < endIndex) {
			entityName = entityName.replaceAll(fileLocation, "");
		}

    return entityName;

  }


	

	/**
	 * Removes all parentheses from the entity name
	 * @param entity
	 * @return
	 */
	public static String removeParenthesisFromEntityName(String entity) {
		// Example: "f(x)" becomes "fx".
		if(!entity.contains("(") && !entity.contains(")"))
			return entity;
		
		String entityName = entity.replaceAll("\\(", "");
		entityName = entityName.replaceAll("\\)", "");
		
		return entityName;
	}
	
	
	
	///////////////////////////////////////////////////////////
	//Loop Bound analysis
	
	/**
	 * Return the actual loop count of any for or while loop from source code
	 * @param Statement
	 * @return long
	 */
	public static long getActulaLoopCount(Statement _stmt )
	{
		// Returns -1 for statements other than for or while, for loops whose count cannot be
		// derived, and on any exception, which is logged with the statement's location.
		try
		{
			//Handle -for loop
			if(_stmt instanceof For)
			{
				long loopCount = calculateLoopCount_For(_stmt);
				return loopCount;
			}
			
			//Handle - while and do - while loops
			if(!(_stmt instanceof While))
				return -1;
			
			long loopCount = calculateLoopCount_While(_stmt);
			
			
			// A do-while body runs once even when the derived count is 0.
			While whileStmt = (While)_stmt;
			if(whileStmt.isDoWhile() && loopCount==0)
				return 1; //in DoWhile loop min loop count should be 1
			
			return loopCount;
			
		}
		catch(Exception e)
		{
			EPrintManager.logEscatMessage("Error while handling loop at location "+ _stmt.fileName()+"::"+_stmt.lineNum());
		}
		
		return -1;
	}

	/**
	 * This method calculates the loop count for for loop
	 * @param _stmt
	 * @return long
	 */
	private static long calculateLoopCount_For(Statement _stmt) {

		// Example: for(i = 0; i < 10; i += 3), whose update operator the code groups with
		// increments, gives limit 10, start 0 and step 3. The count is ceil(10 / 3) = 4, for i =
		// 0, 3, 6, 9.
		For forStmt = (For)_stmt;

		Expr forExpr1 = forStmt.GetFor_expr1Expr();
		Expr forExpr2 = forStmt.GetFor_expr2Expr();
		Expr forExpr3 = forStmt.GetFor_expr3Expr();

		Long initValue = null;
		Long lcValue = null;

		//1.Validate the expressions inside the loop header
		if(!validateExpression_For(forExpr1, forExpr2, forExpr3))
			return -1;

		//2. Find Iterator Variable value, Loop Count, Increment Operation
		Tuple loopMemAndAttrib = getLoopMembersOfForLoop(forStmt);

		if(loopMemAndAttrib==null)
			return -1;

		lcValue = (Long)loopMemAndAttrib.AtIndex(1);
		initValue = (Long)loopMemAndAttrib.AtIndex(2);
		Character condOp = (Character)loopMemAndAttrib.AtIndex(3);
		Character incrOpr = (Character)loopMemAndAttrib.AtIndex(4);
		Expr icrValExpr = (Expr)loopMemAndAttrib.AtIndex(5);
		Boolean isItrLHSToCond = 
			(Boolean)loopMemAndAttrib.AtIndex(6);

		// Unary updates step by 1; a literal step is read directly, and a named step needs a
		// single constant copy value.
		long incrValue = 0;
		//It is not i++ or i--
		if(!(incrOpr=='p' || incrOpr=='P' || incrOpr=='M' || incrOpr=='m'))
		{
			//incr by constant value
			if(icrValExpr instanceof Constlit)
				incrValue = getLongValueFromConstlit(icrValExpr);
			else
			{
				//incr expr is a constant NE like N.It is marked as copy constant
				//Ex:for(i=0;i<max;i+=incrementedBy)
				incrValue = getValueFromPartCopyConst(icrValExpr);

				//If incr expr does not provide any value
				if(incrValue==-1)
					return -1;
			}
		}
		else
			incrValue=1; //Icrement value is +1


		// Which side of the comparison holds the iterator decides how the operator is read; "i <
		// n" and "n > i" give the same count.
		if(isItrLHSToCond)
		{
			return getLoopCountWhenItrIsLHS(condOp,
					incrOpr,
					initValue,
					lcValue,
					incrValue);
		}

		return getLoopCountWhenItrIsRHS(condOp,
				incrOpr,
				initValue,
				lcValue,
				incrValue);		
	}

	
/**
 * The expression must be a Constlit; floating values are truncated toward zero.
 */
public static long getLongValueFromConstlit(Expr _expr){
		
		Constlit c = (Constlit)_expr;
		constVal cVal = c.value(); 
		return getLongValueFromConstVal(cVal);
		 
		}
	
	
	
	/**
	 * Returns the loop count if the iterator variable is in lhs in relation operator
	 * @param char
	 * @param char 
	 * @param long
	 * @param long
	 * @param long
	 * @return long
	 */
	private static long getLoopCountWhenItrIsLHS(
			char _condOpr, 
			char _icrOpr,
			long _initVal, 
			long _lcVal, 
			long _icrVal) {
		// '<' and inclusive 'L' pair with increments ('p', 'P', '0'); '>' and inclusive 'G' pair
		// with decrements ('m', 'M', '1'). A start that already fails the condition gives 0, a
		// zero step gives 0, and any other combination gives -1. Example: i = 10; i > 0; i-- gives
		// 10.
		long lc = 0;

		if(_icrVal==0)
			return 0;

		if(_condOpr=='<'){
			if(_icrOpr=='p' || _icrOpr =='P'||_icrOpr=='0'){
				if(_initVal<_lcVal)
					return calculateLoopCount(_initVal, _lcVal, _icrVal, false);
				return 0;
			}
		}
		else
			if(_condOpr=='>'){
				if(_icrOpr=='m' || _icrOpr =='M'||_icrOpr=='1'){
					if(_initVal>_lcVal)
						return calculateLoopCount(_initVal, _lcVal, _icrVal, false);
					return 0;
				}
			}
			else
				if(_condOpr=='L'){
					if(_icrOpr=='p' || _icrOpr =='P'||_icrOpr=='0'){
						if(_initVal<=_lcVal)
							return calculateLoopCount(_initVal, _lcVal, _icrVal, true);
						return 0;
					}
				}
				else
					if(_condOpr=='G'){
						if(_icrOpr=='m' || _icrOpr =='M'||_icrOpr=='1'){
							if(_initVal>=_lcVal)
								return calculateLoopCount(_initVal, _lcVal, _icrVal, true);
							return 0;
						}
					}

		return -1;
	}


	
	/**
	 * Return the loop count
	 * @param long
	 * @param long
	 * @param long
	 * @param boolean
	 * @return long
	 */
	private static long calculateLoopCount(long _initVal, 
			long _lcVal, 
			long _icrVal, 
			boolean _lessThanOrGreaterThanEqualTo) {

		// Span is |limit - start|, plus 1 for inclusive comparisons, divided by the step and
		// rounded up. Example: start 0, limit 9, inclusive, step 2 gives 10 / 2 = 5.
		long lc = Math.abs(_lcVal - _initVal) + ((_lessThanOrGreaterThanEqualTo==true)?1:0);
		
		//a partial last step is still one iteration
		long rem = lc % _icrVal;
		lc = lc/_icrVal;
		if(rem != 0)
			lc++;
		// A zero span still counts as one iteration.
		if(lc==0)
			return 1;
		return lc;
	}


	/**
	 * Returns the loop count if the iterator variable is in rhs in relation operator
	 **/
	private static long getLoopCountWhenItrIsRHS(char _condOpr, 
			char _icrOpr,
			long _initVal, 
			long _lcVal, 
			long _icrVal) {

		// Mirror of the left-side table: "n > i" increments, "n < i" decrements, and 'G' and 'L'
		// are the inclusive forms. Example: for(i = 0; 10 > i; i++) gives 10.
		long lc = 0 ;
		
	
		if(_icrVal==0)
			return 0;

		//1.
		if(_condOpr=='>'){
			if(_icrOpr=='p' || _icrOpr =='P'||_icrOpr=='0'){
				if(_initVal<_lcVal)
					return calculateLoopCount(_initVal, _lcVal, _icrVal, false);
				return 0;
			}
		}

		else{
			//2
			if(_condOpr=='<'){
				if(_icrOpr=='m' || _icrOpr =='M'||_icrOpr=='1'){
					
					if(_initVal>_lcVal)  
						return calculateLoopCount(_initVal, _lcVal, _icrVal, false);
					return 0;
				}
			}

			else{
				//3
				if(_condOpr=='G'){
					if(_icrOpr=='p' || _icrOpr =='P'||_icrOpr=='0'){
						
						if(_initVal<=_lcVal)  
							return calculateLoopCount(_initVal, _lcVal, _icrVal, true); 
						return 0;
					}
				}

				else
					//4
					if(_condOpr=='L')
					{
						if(_icrOpr=='m' || _icrOpr =='M'||_icrOpr=='1'){

							if(_initVal>=_lcVal)  
								return calculateLoopCount(_initVal, _lcVal, _icrVal, true);
							return 0;
						}

					}
			}
		}

		return -1;
	}



	/**
	 * Calculates loop count for while and do-while loop
	 * @param Statement
	 * @return long
	 */
	private static long calculateLoopCount_While(Statement _stmt) {


		// Like the for case, but the update is the single assignment of the iterator found in the
		// loop body, and the start value comes from the definitions reaching the condition.
		While whileStmt = (While)_stmt;
		Expr condExpr = whileStmt.GetCond_exprExpr();

		long icrValue;
		Long lcValue = null; 
		Long initVal = null; 
		Character condOpr = null;
		Character icrOp =null;
		Boolean isItrLHSToCond = null;
		Expr icrValExpr = null; 
		
		/**First validate the condition expression*/
		if(!validateConditionalExprOfLoop(condExpr))
			return -1;
		
		Binary b_condExpr = (Binary)condExpr;
		
		/**Secondly find the three elements of a while loop, Initial value of an iterator variable
		 * loop count of an iterator variable and increement or decrement factor of an iterator variable*/
		Tuple loopMemAndAttrib = getLoopMembersOfWhileLoop(condExpr, whileStmt);
		
		if(loopMemAndAttrib==null) return -1;
		
		lcValue = (Long)loopMemAndAttrib.AtIndex(1);
		initVal = (Long)loopMemAndAttrib.AtIndex(2);
		 condOpr = (Character)loopMemAndAttrib.AtIndex(3);
		icrOp = (Character)loopMemAndAttrib.AtIndex(4);
		icrValExpr = (Expr)loopMemAndAttrib.AtIndex(5);
		isItrLHSToCond = 
			(Boolean)loopMemAndAttrib.AtIndex(6);
		
	
		//It is i++ or i--
		if(icrOp=='p' || icrOp =='P'||icrOp=='M' || icrOp=='m' )
		{
			//incr value is i+1 or i-1
			icrValue=1;
		}
		else
		{
			//incr by constant value
			if(icrValExpr instanceof Constlit)
			{
				icrValue = getLongValueFromConstlit(icrValExpr);
			}
			else
			{
				//incr expr is a constant NE like N.It is marked as copy constant
				icrValue = getValueFromPartCopyConst(icrValExpr);
				
				//If incr expr does not provide any value
				if(icrValue==-1)
					return -1;
			}
		}	

		if(isItrLHSToCond)
		{
			return getLoopCountWhenItrIsLHS(condOpr,
											 icrOp,
											 initVal,
											 lcValue,
											 icrValue);
		}
		
		return getLoopCountWhenItrIsRHS(condOpr,
										icrOp,
										 initVal,
										 lcValue,
										 icrValue);
		
	}



	/**
	 * Returns the while loop initial value and loop count value of its iterator variable
	 * @param Expr
	 * @param While
	 * @return Tuple
	 */
	private static Tuple getLoopMembersOfWhileLoop(Expr _condExpr,
			While _whileStmt ) {

		// The side opposite a literal is the iterator; when neither side is a literal, the one
		// assigned exactly once in the body is the iterator and the other the limit. Example: "n <
		// i" with i updated once and n never gives the iterator on the right. Both or neither
		// updated gives null.
		Expr itrExpr = null;
		Expr lcExpr = null;
		Expr icrExpr = null;

		Statement whileBody = _whileStmt.body();
		//Condition Expression is: x < n
		
		Binary condExpr = (Binary)_condExpr;
		Expr CondExprRhs = condExpr.rhs();
		Expr CondExprLhs = condExpr.lhs();
		boolean isItrLeft;
		
		/////////////////////////////////////////////
		//Find Iterator and loop count Expr
		////////////////////////////////////////////
		//i<8 
		if(CondExprRhs instanceof Constlit 
				&& !(CondExprLhs instanceof Constlit)
				)
		{
			// The iterator must be assigned by exactly one top-level expression of the body; that
			// expression is the update.
			itrExpr = CondExprLhs;
			lcExpr = CondExprRhs;
			
			//check itrExpr is updated in body or not
			DArray arr = getDArrayFromPrismSet(doesUpdatedInBody(CondExprLhs, whileBody));
			
			//itr must be updated exactly once in body
			if(arr.size()!=1)
				return null;

			isItrLeft = true;
			icrExpr = (Expr)arr.get(0);
		}
		//10>=j or 8<=j
		else if(CondExprLhs instanceof Constlit 
				&& !(CondExprRhs instanceof Constlit)
				)
		{
			itrExpr = CondExprRhs;
			lcExpr = CondExprLhs;

			//check itrExpr is updated in body or not
			DArray arr = getDArrayFromPrismSet(doesUpdatedInBody(CondExprRhs, whileBody));
			//itr must be updated exactly once in body
			if(arr.size()!=1)
				return null;

			icrExpr = (Expr)arr.get(0);
			isItrLeft = false;
		}
		//for n< i or i >n both side NE
		else
		{
			DArray lhsUpdateInBody = getDArrayFromPrismSet(doesUpdatedInBody(CondExprLhs, whileBody));
			DArray rhsUpdateInBody = getDArrayFromPrismSet(doesUpdatedInBody(CondExprRhs, whileBody));

			int rhsUpdateCount = rhsUpdateInBody.size();
			int lhsUpdateCount = lhsUpdateInBody.size();
			if( rhsUpdateCount==1 && lhsUpdateCount==0)
			{
				icrExpr = (Expr)rhsUpdateInBody.get(0);
				lcExpr = CondExprLhs;
				itrExpr = CondExprRhs;
				isItrLeft = false;
			}
			else if(rhsUpdateCount==0 && lhsUpdateCount==1)
			{
				icrExpr = (Expr)lhsUpdateInBody.get(0);
				lcExpr = CondExprRhs;
				itrExpr = CondExprLhs;
				isItrLeft = true;
			}
			else return null;
		}

		//increment expression must be of a supported form
		if(!validateIncrementExprOfLoop(icrExpr))
			return null;

		//handles only for i++, i+=3
		if(icrExpr instanceof Unary){
			// For a unary update the operand is passed as the step expression; callers then use a
			// step of 1 because of the operator.
			Unary u = (Unary)icrExpr;
			NamedEntity ne = u.operand().NE();
			return getLoopMembersOfWhileLoop(_whileStmt, isItrLeft, itrExpr, icrExpr, ne , u.operator(), u.operand());
		}
		else if(icrExpr instanceof Binary){
			Binary b = (Binary)icrExpr;
			NamedEntity ne = b.lhs().NE();
			return getLoopMembersOfWhileLoop(_whileStmt, isItrLeft, itrExpr, icrExpr, ne , b.operator(), b.rhs());
		}

		return null;
	}



	/**
	 * Subfunction to complete the process of getLoopMembersOfWhileLoop()
	 * @param While - While stmt
	 * @param Boolean	- isItrLeft
	 * @param Expr	- itrExpr
	 * @param Expr	- icrExpr
	 * @param NamedEntity	- _itrNE
	 * @param char		- _incOpr
	 * @param Expr		- _incrementedBy
	 * @return Tuple
	 */
	private static Tuple getLoopMembersOfWhileLoop(
			While _whileStmt,
			Boolean _isItrLeft, 
			Expr _itrExpr, 
			Expr _icrExpr, 
			NamedEntity _itrNE, 
			char _incOpr, 
			Expr _incrementedBy) {


		// The update expression is passed where the array access goes, so reaching-definition
		// checks are made at the update. Flag 1 or 2 tells the condition analysis which side holds
		// the iterator and lets binary updates pass.
		Tuple loopInfo = new Tuple(4);
		
		Binary condExpr = (Binary)_whileStmt.GetCond_exprExpr();
	
		boolean isClassicLoop = false;
		if(_isItrLeft)
		{
			isClassicLoop = processWhileLoopConditionAndArray(_whileStmt,
											condExpr,
											_icrExpr,
											_itrNE,
											loopInfo,
											new HashSet(),
											new HashSet(), 1);
		}
		else
		{
			isClassicLoop = processWhileLoopConditionAndArray(_whileStmt,
					condExpr,
					_icrExpr,
					_itrNE,
					loopInfo,
					new HashSet(),
					new HashSet(),	
					2);
		}
		if(!isClassicLoop)
			return null; 

		// Exactly one initial and one final value are required, and the initial value must be a
		// constant entity with an integral value.
		DArray initValArr = getDArrayFromJavaSet((java.util.Set)loopInfo.AtIndex(0));
		DArray lcValArr = getDArrayFromJavaSet((java.util.Set)loopInfo.AtIndex(2));
		
		if(initValArr.size()!=1 || lcValArr.size()!=1)
			return null;
		
		if(!(initValArr.get(0) instanceof NamedEntity))
			return null;	 /**this condition does not hold when initVal is an expression*/
		
		if(!((NamedEntity)initValArr.get(0)).isConstant())
			return null;

		long initVal = getLongValueFromConstNE((NamedEntity)initValArr.get(0));
		// Integer.MAX_VALUE is the marker for a missing integral value, so a real constant of that
		// size is rejected too.
		if(initVal==Integer.MAX_VALUE)
			return null;

		// The final value is a constVal here, truncated to long if floating.
		long loopCountValue = getLongValueFromConstVal((constVal)lcValArr.get(0));

		Tuple loopMemAndAttrib = new Tuple(7);


		// Slots: 0 iterator expression, 1 limit, 2 start, 3 condition operator, 4 update operator,
		// 5 step expression, 6 iterator-on-left flag.
		loopMemAndAttrib.SetAt(_itrExpr,0);
		loopMemAndAttrib.SetAt(loopCountValue,1);
		loopMemAndAttrib.SetAt(initVal,2);
		loopMemAndAttrib.SetAt(condExpr.operator(),3);
		loopMemAndAttrib.SetAt(_incOpr,4);
		loopMemAndAttrib.SetAt(_incrementedBy,5);
		loopMemAndAttrib.SetAt(_isItrLeft,6);

		return loopMemAndAttrib;

	}



	/**
	 * Validate whether the expression is valid within for loop header or not
	 * @param Expr - expression - 1
	 * @param Expr - expression - 2
	 * @param Expr - expression - 3
	 * @return boolean
	 */
	public static boolean validateExpression_For(Expr _expr1, Expr _expr2, Expr _expr3) {

		// Any missing header part fails its instanceof test, so for(;;) and loops without an init
		// are rejected.
		if(validateInitializationExprOfLoop(_expr1)
				&& validateConditionalExprOfLoop(_expr2)
				&& validateIncrementExprOfLoop(_expr3))
			return true;
		return false;
	}

	
	
	/**
	 * Validate initialization expression of loop i = 0
	 * @param Expr
	 * @return boolean
	 */
	public static boolean validateInitializationExprOfLoop(Expr _expr) {

		// Only a plain '=' assignment counts as an initialisation.
		if(_expr instanceof Binary){
			Binary b_expr = (Binary)_expr;
			if(b_expr.operator()=='=')
				return true;
		}
		return false;
	}


	/**
	 * Validate the conditional expression of loop i<len etc
	 * @param Expr
	 * @return boolean
	 */
	public static boolean validateConditionalExprOfLoop(Expr _expr) {
	
		// Only the four operators that the loop-count tables understand are accepted.
		if(_expr instanceof Binary){
			Binary b_expr = (Binary)_expr;
			char opr = b_expr.operator();
			if(opr=='>' || opr=='G' || opr=='<' || opr=='L')
				return true;
		}
		return false;
	}


	/**
	 * 
	 * Validate increment expression of loop i++, i+=2, i= i+2
	 * @param Expr
	 * @return boolean
	 */
	public static boolean validateIncrementExprOfLoop(Expr _expr) {

		//precheck for increment loop
		if(_expr instanceof Unary){
			// Any other update shape, such as a function call, makes the count undeterminable.
			Unary u_expr = (Unary)_expr;
			char opr = u_expr.operator();
			//handles only for i++, i--
			if(opr=='p' || opr=='P'||opr=='M' || opr=='m' )
				return true;
		}

		else if(_expr instanceof Binary){
			Binary b_expr = (Binary)_expr;
			char opr = b_expr.operator();
			//i+=2 (or i -=2) or i = i + 2 (or i -2)
			if(opr == '0' || opr=='1'){
				return true;
			}
		}
		return false;
	}

	


	/**
	 * Return the intial value and loop count value of the iterator variable
	 * @param _forstmt
	 * @return Tuple 
	 */
	private static Tuple getLoopMembersOfForLoop(For _forstmt) {
	
		// The iterator is the left side of the init. It must match one side of the condition
		// textually, the left side first, and the body must never assign it. The update must name
		// the iterator as its operand or left side.
		Binary b_exp1 = (Binary)_forstmt.GetFor_expr1Expr();	//i = 0
		Binary b_exp2 = (Binary)_forstmt.GetFor_expr2Expr();	//i<len or len>i etc
		Expr b_exp3 = _forstmt.GetFor_expr3Expr();			//i++ or i+=5

		boolean isItrLeft = true;

		//From first expr. Always get the iterator variable
		Expr itr_expr = b_exp1.lhs();
		String itrStr = AnalysisAPI.getStringOfExpr(itr_expr);
		
		if(itrStr.equals(AnalysisAPI.getStringOfExpr(b_exp2.lhs())))
			isItrLeft = true;
		else
			if(itrStr.equals(AnalysisAPI.getStringOfExpr(b_exp2.rhs())))
				isItrLeft = false;
			else 
				return null;
		
		//If first expression is updated in the loop body also return
		DArray arr = getDArrayFromPrismSet(doesUpdatedInBody(itr_expr, _forstmt.body()));
		// Any assignment of the iterator in the body makes the count unpredictable, so the loop is
		// rejected.
		if(arr.size()>0)
			return null;
		
		

		//set - lhs is iterator variable
		if(b_exp3 instanceof Unary){

			Unary u_expr3 = (Unary)b_exp3;

			//i++ : operand must be the iterator
			if(!itrStr.equals(AnalysisAPI.getStringOfExpr(u_expr3.operand())))
				return null;

			NamedEntity ne = u_expr3.operand().NE();
			return getLoopMembersOfForLoop(_forstmt, b_exp1, isItrLeft, itr_expr, ne , u_expr3.operator(), u_expr3.operand());
		}
		else if(b_exp3 instanceof Binary){

			Binary b_expr3 = (Binary)b_exp3;

			//i = i + 5 : lhs must be the iterator
			if(!itrStr.equals(AnalysisAPI.getStringOfExpr(b_expr3.lhs())))
				return null;
			
			NamedEntity ne = b_expr3.lhs().NE();
			return getLoopMembersOfForLoop(_forstmt, b_exp1, isItrLeft, itr_expr, ne , b_expr3.operator(), b_expr3.rhs());
		}

		return null;
	}



	/**Subfunction for processing and set the constant value in Tuple incase for loops
	 * @param For - forstmt
	 * @param Binary - i = 0
	 * @param Boolean - isItrLeft
	 * @param Expr
	 * @param NamedEntity
	 * @param char
	 * @param Expr
	 * @return Tuple 
	 */
	private static Tuple getLoopMembersOfForLoop(
			For _forstmt, 
			Binary _expr1, 
			Boolean _isItrLeft, 
			Expr _itrExpr, 
			NamedEntity _itrNE, 
			char _incOpr, 
			Expr _incrementedBy
			) {

		// The start must be a single value on all paths; getOneValueFromAllPaths returns -1
		// otherwise, so a genuine start of -1 is rejected as well.
		Tuple loopInfo = new Tuple(4);

		//Take the source value from initialization expression for example: i = 0
		long initVal = getOneValueFromAllPaths(_expr1.rhs());

		//Initial value of iterator variable is not NE, or wildcard NE
		if(initVal==-1)
			return null;

		Binary b_exp2 = (Binary)_forstmt.GetFor_expr2Expr();	//i<len or len>i etc
		Expr b_exp3 = _forstmt.GetFor_expr3Expr();

		// The boolean result is not consulted here; what is read afterwards is slot 2, which
		// processForLoopConditionAndArray fills before its later checks.
		if(_isItrLeft)
		{
			processForLoopConditionAndArray(_forstmt,
					b_exp2,
					b_exp3,
					_itrNE,
					loopInfo,
					new HashSet(),
					new HashSet(), 1);
		}
		else
		{
			processForLoopConditionAndArray(_forstmt,
					b_exp2,
					b_exp3,
					_itrNE,
					loopInfo,
					new HashSet(),
					new HashSet(),	
					2);
		}

		//Consider it a normal for loop
		DArray lcValArr = getDArrayFromJavaSet((java.util.Set)loopInfo.AtIndex(2));
		// Exactly one final value is required; several possible bounds leave the count
		// undetermined.
		if(lcValArr.size()!=1) return null;

		long loopCountValue = getLongValueFromConstVal((constVal)lcValArr.get(0));

		Tuple loopMemAndAttrib = new Tuple(7);


		loopMemAndAttrib.SetAt(_itrExpr,0);
		loopMemAndAttrib.SetAt(loopCountValue,1);
		loopMemAndAttrib.SetAt(initVal,2);
		loopMemAndAttrib.SetAt(b_exp2.operator(),3);
		loopMemAndAttrib.SetAt(_incOpr,4);
		loopMemAndAttrib.SetAt(_incrementedBy,5);
		loopMemAndAttrib.SetAt(_isItrLeft,6);

		return loopMemAndAttrib;

	}
	
	
	///////////////////////////////////////////////
	
	

	/**
	 * Returns the single value the expression has over all paths, or -1
	 * @param Expr
	 * @return long
	 */
	public static long getOneValueFromAllPaths(Expr _exp) {

		// Evaluates the expression with no extra values and no filtering. Example: x assigned 5 on
		// every path gives 5, while {3, 5} gives -1. A single value of -1 cannot be told apart
		// from failure.
		Tuple t_temp = computeValues(_exp, new prism.tcsjlib.HashSet(), new HashSet<NamedEntity>(), null);
		java.util.Set jSet = (java.util.Set)t_temp.AtIndex(0);

		if(jSet == null) return -1;
		DArray arr = getDArrayFromJavaSet(jSet);
		
		if(arr.size()==1)
			return getLongValueFromConstVal((constVal)arr.get(0));
		else
			return -1;
			
	}
	

	//////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Collects the top level expressions of the loop body that update the given expression
	 * @param expression value
	 * @return Set
	 */
	public static prism.tcsjlib.Set doesUpdatedInBody(Expr _exp, Statement _body) {

		// Only a body that is a Block wrapping a compound statement is searched; other bodies give
		// an empty set. Each top-level expression whose lval entities equal _exp's entity is
		// collected once. Example: { i++; x = i; } gives {i++}.
		AliasAndCopyInfoManager acim = null;
		
		NamedEntity exp_ne = _exp.NE();
		prism.tcsjlib.Set result = new prism.tcsjlib.HashSet();
		
		if(_body instanceof Block)
		{
			Block b = (Block)_body;
			Statement bStmt = b.GetHas_stmtStatement();
			if(bStmt instanceof Compstmt){
				Compstmt c_stmt = (Compstmt)bStmt;
				
				CollWithPos childrenColl = c_stmt.allStmts();
				for(int i =0; i< childrenColl.nElems(); i++)
				{
					Statement stmt = (Statement)childrenColl.getAt(i);
					
					Set topLevelExpr_set = Utilities.getAllTopLevelExprForStmt(stmt);
					Iterator exprs = topLevelExpr_set.iterator();
					while(exprs.hasNext()){
						Expr ex = (Expr)exprs.next();
						
						acim = generateLocalACIM(ex);
						prism.tcsjlib.Set lval_set = ex.LvalNE(false, acim);
						
						Enumeration en = lval_set.Enumerate();
						while(en.hasMoreElements())
						{
							NamedEntity ne = (NamedEntity)en.nextElement();
							if(ne.equalNE(exp_ne))
								result.insert(ex);
						}
					}
				}
				return result;
			}
		}
		return result;
		
	}
	
	
	
	

	/**
	 * Looks at the values after _expr. A second pair for the entity returns -1 because the value
	 * is ambiguous; a single constant integral value is returned cut to int. Example: a step N
	 * with the pair (N, 4) gives 4.
	 */
	public static long getValueFromPartCopyConst(Expr _expr)
	{
		int count = 0;
		long val = -1;
		NamedEntity ne = _expr.NE();
		Application app = Globals.getApplication();
		FLCpartcopyconst partcopy = (FLCpartcopyconst)SignatureFactory.getInstance().createInstance("FLCpartcopyconst", app);
		prism.tcsjlib.Set val_set = (prism.tcsjlib.Set)partcopy.getRawInfo(ModelUtil.getEnclFunc(_expr), _expr, false);
		Enumeration en = val_set.Enumerate();
		while(en.hasMoreElements())
		{
			Tuple tup = (Tuple)en.nextElement();
			if(tup.AtIndex(0).equals(ne))
			{						
				count++;
				//if we can't find the value for sure
				if(count == 2) return -1;
				if(tup.AtIndex(1) instanceof NamedEntity)
				{
					NamedEntity tNE =  (NamedEntity)tup.AtIndex(1);
					if(tNE.isConstant())
					{
						Long longVal = tNE.getIntegralValue();
						if(longVal!=null)
						{
							val = longVal.intValue();
						}
					}
				}				
			} 
		}		
		return val;
	}
	
	/**
	 * Integer.MAX_VALUE, not an exception, marks an entity without an integral value.
	 */
	public static long getLongValueFromConstNE(NamedEntity _ne)
	{
		Long lVal = _ne.getIntegralValue();
		if(lVal==null)
		{
			return Integer.MAX_VALUE;
		}	
		return lVal.longValue();
	}
	

	/**
	 * Renders the header of a control statement, e.g. "for( <init> ; <cond> ; <update> )" or "case
	 * <expr>"; null input and other statement kinds give null.
	 */
	public static String getStringOfControlStmt(Statement _stmt)
	{
		if(_stmt==null)
		{
			return null;
		}
		//Ifthen
		if(_stmt instanceof Ifthen)
		{
			Ifthen ifthenStmt = (Ifthen)_stmt;
			return "if( "+AnalysisAPI.getStringOfExpr(ifthenStmt.GetCond_exprExpr(),false) +" )";
		}
		//For
		else if(_stmt instanceof For)
		{
			For forStmt = (For)_stmt;
			return "for( "+AnalysisAPI.getStringOfExpr(forStmt.GetFor_expr1Expr(),false) +" ; "+
			AnalysisAPI.getStringOfExpr(forStmt.GetFor_expr2Expr(), false)+" ; "+
			AnalysisAPI.getStringOfExpr(forStmt.GetFor_expr3Expr(), false)+" )";
		}
		//While
		else if(_stmt instanceof While)
		{
			While whileStmt = (While)_stmt;
			if(whileStmt.isDoWhile())
			{
				return ("do-while( ")+AnalysisAPI.getStringOfExpr(whileStmt.GetCond_exprExpr(),false) +" )";
			}
			else
			{
				return ("while( ")+AnalysisAPI.getStringOfExpr(whileStmt.GetCond_exprExpr(),false) +" )";
			}
		}
		//Mswitch
		else if(_stmt instanceof Mswitch)
		{
			Mswitch switchStmt = (Mswitch)_stmt;
			return "switch( "+AnalysisAPI.getStringOfExpr(switchStmt.switchExpr(), false)+" )";
		}
		//Casedefault
		else if(_stmt instanceof Casedefault)
		{
			Casedefault caseDefaultStmt = (Casedefault)_stmt;
			if(caseDefaultStmt instanceof Default)
			{
				return "default";
			}
			else if(caseDefaultStmt instanceof Case)
			{
				Case caseStmt = (Case)caseDefaultStmt;
				return "case "+AnalysisAPI.getStringOfExpr(caseStmt.caseExpr(), false);
			}
			
		}
		return null;
	}
	
	/**
	 * Null gives an empty DArray, so callers can test size alone.
	 */
	public static DArray getDArrayFromJavaSet(Set _Set)
	{
		DArray darray = new DArray();
		if(_Set!=null)
		{
			Iterator iter = _Set.iterator();
			while(iter.hasNext())
			{
				Object item= iter.next();
				darray.add(item);
			}	
			return darray;
		}			
		return darray;
	}
	
	/**
	 * The cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
	 */
	public static long getLongValueFromConstVal(constVal cVal)
	{
		if((cVal.getType())=='F')
		{
			return (long)cVal.getFloat();
		}
		if((cVal.getType())=='D')
		{
			return (long)cVal.getDouble();
		}
		return cVal.getValue();
	}
	
	/**
	 * Follows parentNE to the outermost entity; null stays null.
	 */
	public static NamedEntity getTopNE(NamedEntity ne)
	{
		NamedEntity topne = ne;
		if(ne!=null)
		{
			while(topne.parentNE()!=null)
			{
				topne=topne.parentNE();
			}
			return topne;
		}
		else
		{
			return topne;
		}
		
	}
	
	/**
	 * For each identifier, climbs through parent expressions and stops at a boundary: a call whose
	 * name expression is that identifier, a ternary, or a binary with one of the four listed
	 * operators. The node just below the boundary is recorded, and with no boundary the topmost
	 * expression reached is recorded.
	 */
	public static prism.tcsjlib.Set getExpressionsFromTopExpr(Expr topExp) //return expressions
	{
		prism.tcsjlib.Set exprs = new prism.tcsjlib.HashSet();
		boolean isInserted = false;
		// 86 selects the identifier nodes of the expression
		CollWithPos identAST = topExp.entities(86);
		for(int i=0;i<identAST.nElems();i++)
		{
			Ident_AST currIdentAST = (Ident_AST)identAST.getAt(i);
			Object obj = currIdentAST;
			isInserted=false;
			Expr currentExpr;
			while(((Expr)obj).GetParent() instanceof Expr)
			{
				currentExpr = (Expr)((Expr)obj).GetParent();
				if(currentExpr instanceof Call)
				{
					Call callExpr = (Call)currentExpr;
					Expr tExpr = callExpr.GetLI_nameExpr();
					if(tExpr.equals(currIdentAST))
					{
						exprs.insert(obj);
						isInserted=true;						
						break;
					}
				}
				else if(currentExpr instanceof Ternary)
				{
					exprs.insert(obj);
					isInserted=true;
					break;
				}
				else if(currentExpr instanceof Binary)
				{
					Binary binExpr = (Binary)currentExpr;
					char bExprOperator = binExpr.operator();
					if(bExprOperator =='A' || bExprOperator =='O' || bExprOperator =='!' || bExprOperator =='x')
					{
						exprs.insert(obj);
						isInserted=true;
						break;
					}
				}
				obj=currentExpr;
			}
			if(!isInserted)//Identifier
				exprs.insert(obj);
		}
		return exprs;
	}
	//add shared variable from shared resource info file
	public static prism.tcsjlib.Set readSharedResInfo()
	{
		// The first line is skipped as a header. A line with exactly one "::" contributes the part
		// after it, and lines with more than one "::" are skipped. Example: "file.c::gVar" gives
		// "gVar". A missing file is logged, and the failed open then becomes an EscatException.
		String line = null;
		String path = EscatGlobals.getSharedResourceInfoFilePath();
		prism.tcsjlib.Set sharedVarSet = new prism.tcsjlib.HashSet();
		File resourceInfoTextFile = new File(path);
		if(!resourceInfoTextFile.exists())
		{
			Log4j2.logDetails(" "+path,Level.ERROR);
		}
		try 
		{
			BufferedReader br= new BufferedReader(new FileReader(path));
			// skip the first line
			br.readLine();
			while((line=br.readLine())!=null)
			{
				if(line.contains("::"))
				{
					// The -1 limit keeps trailing empty parts, so "a::" counts as two parts and
					// inserts an empty name.
					String[] parts = line.split("::", -1);
					if(parts.length != 2)
					{
						continue;
					}					
					sharedVarSet.insert(parts[1]);
					continue;
				}
				sharedVarSet.insert(line);
			}
			br.close();
			return sharedVarSet;
		} catch (IOException e) {
			throw new EscatException(" "+path);
			
		}		
	}
	
	/**
	 * Only a Unary whose operator char is 'F' counts.
	 */
	public static boolean isSizeOf(Expr exp)
	{
		if(exp instanceof Unary)
		{
			Unary un = (Unary)exp;
			if(un.operator() == 'F')
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True for entities that are dereferenced but not marked indirect.
	 */
	public static boolean isPIndirectNE(NamedEntity ne)
	{
		if(ne.derefed() && !ne.isIndirectNE())
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Delegates to the entity's own inference with the given alias pairs and invalidation status.
	 */
	public static prism.tcsjlib.Set inferNEForActualInfo(NamedEntity ne,prism.tcsjlib.Set aliasSet,boolean invalidation_status)
	{
		return ne.inferredIndirectNEs(aliasSet, invalidation_status);
	}
	
	/**
	 * Only entities whose inference yields exactly one indirect entity contribute; ambiguous ones
	 * are dropped.
	 */
	public static prism.tcsjlib.Set inferredCaliasKillActualInfo(prism.tcsjlib.Set neSet, prism.tcsjlib.Set aliasSet,boolean invalidation_status)
	{
		prism.tcsjlib.Set finalSet = new prism.tcsjlib.HashSet();
		Enumeration en = neSet.Enumerate();
		while(en.hasMoreElements())
		{
			NamedEntity ne = (NamedEntity)en.nextElement();
			prism.tcsjlib.Set inferNESet = ne.inferredIndirectNEs(aliasSet,invalidation_status);
			if(inferNESet.nElems()==1)
			{
				finalSet.selfUnion(inferNESet);
			}
		}
		return finalSet;
	}
	
	/**
	 * Array accesses map to the base entity's element at the evaluated index, and '.' accesses map
	 * to the member entity of the left side. Everything else uses the expression's own entity. A
	 * null base entity propagates as null.
	 */
	public static NamedEntity getNEwithIndex(Expr exp,Hashtable copyConstTable,Hashtable caliasTable)
	{
		// if it is array type
		if(exp instanceof Array)
		{
			Array arr = (Array)exp;
			Expr baseExpr = arr.arrayExp();
			NamedEntity ne = null;
			int indxVal = getIndexValue(arr,copyConstTable,caliasTable);
			ne = getNEwithIndex(baseExpr,copyConstTable,caliasTable);
			if(ne==null) return null;
			NamedEntity nextLevelNE = ne.getNextLevelNE(indxVal);
			return nextLevelNE;
			
		}
		//if it is structure type
		if(exp instanceof Binary)
		{
			Binary bin = (Binary)exp;
			NamedEntity ne = null;
			Ident_ST mem_id = null;
			
			Expr lhsExpr = bin.lhs();
			//check the operator
			if(bin.operator() == '.')
			{
				NamedEntity lhsne = getNEwithIndex(lhsExpr,copyConstTable,caliasTable);
				if(lhsne == null) return null;
				mem_id = ((Ident_AST)bin.rhs()).defn();
				Datatype dt = lhsExpr.type();
				dt = (Datatype)dt.resolvedDefinition();
				mem_id = mem_id.resolvedMemberDefinition();
				ne = lhsne.getMemberNE(mem_id);
				return ne;
			}			
		}
		return exp.NE();
	}
	
	/**
	 * Only the first index is evaluated. Example: a[3] gives 3, while a[-2] or an index that
	 * cannot be evaluated gives -1. The long value is cut to int.
	 */
	private static int getIndexValue(Array expr,Hashtable ccTab,Hashtable alTab)
	{
		CollWithPos eachIndexColl = expr.indices();
		int eachIndexCollSize = eachIndexColl.nElems();
		Expr exp = null;
		if(eachIndexCollSize > 0)
		{
			exp = (Expr)eachIndexColl.getAt(0);
		}
		constVal cons = constVal.eval(exp,ccTab,alTab);
		int indxVal = -1;
		if(cons!=null)
		{
			long longVar = cons.getValue();
			indxVal = (int)longVar;
		}

		if(indxVal < 0)
		{
			indxVal = -1;
		}
		return indxVal;
	}
	
	//method to check whether the given NamedEntity, without type casts and array indices,
	//is part of the shared variable set.
	public static boolean containsInShvSet(NamedEntity ne,Set<String> shv)
	{
		// Example: an entity printing as "g[2]" is reduced to its unindexed form before the
		// lookup, so a shared-variable entry for the whole array matches element accesses.
		ne = getNEwithoutTypeCast(ne);
		if(ne != null && ne.isPartOfArray())
		{
			ne = getNeWithOutIndex(ne);
		}
		if(ne == null)
		{
			return false;
		}
		if(shv.contains(ne.toString()))
		{
			return true;
		}
		return false;
	}
	
	//method used to remove the type cast attribute from the given NamedEntity
	public static NamedEntity getNEwithoutTypeCast(NamedEntity ne)
	{
		// Returns the first ancestor that is not a type cast, or null when the chain ends first.
		if(ne == null)
		{
			return ne;
		}
		while(ne.isTypecast())
		{
			ne = ne.parentNE();
			if(ne == null)
			{
				break;
			}
		}
		return ne;
	}
	/**
	 * Rereads the shared-resource file on every call. Global rvals found in it are joined with
	 * commas in set iteration order; null when none is used.
	 */
	public static String getSharedVarsFromExpr(Expr inputExpr)
	{
		Set usedVars = rvalNEs(inputExpr);
		String sharedVarsUsed = null;
		Set<String> sharedVar = getJSetFromTSet(readSharedResInfo());
		NamedEntity ne;
		Iterator<NamedEntity> itr = usedVars.iterator();
		while(itr.hasNext())
		{
			ne = itr.next();
			if(ne.isGlobal())
			{
				if(CommonAPIs.containsInShvSet(ne, sharedVar))
				{
					if(sharedVarsUsed==null)
					{
						sharedVarsUsed = ne.toString();
					}
					else
					{
						sharedVarsUsed = sharedVarsUsed+","+ne;
					}
				}
			}						
		}
		return sharedVarsUsed;
	}
	/**
	 * Strips every array level, so a[i][j] yields a.
	 */
	public static Expr getArrayBaseExpr(Array arr){
		Expr array = arr;
		while(array instanceof Array){
			array = ((Array) array).arrayExp();
		}
		return array;
	}

	/**
	 * For an array access the type of the outermost base is returned, not the element type.
	 */
	public static Datatype typeOfExpForArray(Expr arrayExpr){
		if(arrayExpr instanceof Array){
			Array arr = (Array) arrayExpr;
			Expr baseExpr = getArrayBaseExpr(arr);
			Datatype d_type = baseExpr.type().ultimateActualType();
			return d_type;
		}
		return arrayExpr.type().ultimateActualType();
	}
	
	/**
	 * Rebuilds the entity from its root down, replacing each array level with the element entity
	 * that has no particular index and each member level with the member of the rebuilt parent. A
	 * missing type on the way gives null.
	 */
	public static NamedEntity getNeWithOutIndex(NamedEntity ne)
	{
		if(ne == null)
		{
			return null;
		}
		NamedEntity neWoIndex = ne;
		NamedEntity parentNe = ne.parentNE();
		if(parentNe!=null)
		{
			neWoIndex = getNeWithOutIndex(parentNe);
			if(neWoIndex==null || ne==null)
			{
				return null;
			}
			Datatype dt = neWoIndex.getUltimateType();
			if(dt == null)
			{
				return null;
			}
			if(dt instanceof Arraytype)
			{
				neWoIndex =neWoIndex.getNextLevelNE();
			}
			else if(dt instanceof AUtype)
			{
				neWoIndex = neWoIndex.getMemberNE(ne.getCurIdst());
			}
			return neWoIndex;
		}
		return neWoIndex;				
	}
	
	/**
	 * Example: "src/mod/x.c" has parent "src/mod", which loses its first segment to become "mod",
	 * giving <IRREPOSDIR>/mod/macroInfo/x.txt. A parent without a separator is kept whole.
	 */
	public static String getMacroInfoFilePath(String cuPath)
	{
		if(cuPath==null) return null;
		String macroFilePath = null;
		String filename = getFileNameFromPath(cuPath);
		File cuFile = new File(cuPath);
		String parent = cuFile.getParent();
		int index = parent.indexOf(File.separatorChar);
		parent = parent.substring(index+1,parent.length());
		macroFilePath = Environment.getProperty("__IRREPOSDIR_")+File.separator
		+parent+File.separator+"macroInfo"+File.separator
		+filename+".txt";
		return macroFilePath;
	}
	
	/**
	 * Example: "/a/b/x.c" gives "x".
	 */
	private static String getFileNameFromPath(String filePath){
		int begIndex = filePath.lastIndexOf(File.separator);
		int endIndex = filePath.lastIndexOf('.');
		return filePath.substring(begIndex + 1, endIndex);
	}
	
	/**
	 * Null, illegal and heap entities get fixed tags. Otherwise the type string is built and a
	 * parent marker is appended for each level up to the root. Example: element a[3] of int a[10]
	 * gives "int[10]", and int member f of a struct gives "int<s>".
	 */
	public static String getExpectedDataTypeForNe(NamedEntity ne) {
		
		if(ne == null || ne.isNullNE())
		{
			return "NULLNE";
		}
		else if(ne.isIllegalNE())
		{
			return "ILLEGALNE";
		}
		else if(ne.isHeap()||ne.hasHeapAncestor())
		{
			return "HEAP";
		}
		else
		{
			Datatype dt = ne.getUltimateType();
			String dataTypeStr = getStringOfDatatype(dt);
			// Bit fields get their minimum size appended, e.g. "int:3"; the pointer branch below
			// rebuilds the string and so replaces this suffix.
			if(ne.isBitField())
			{
				Variable v = (Variable)ne.getCurIdst();
				int min = v.GetMinsize();
				dataTypeStr = dataTypeStr+":"+min;  
			}
			// Pointers are described by their base type plus '*', with "<fp>" added when the base
			// is a function type.
			if(dt instanceof PtrTo)
			{
				PtrTo ptrToType = (PtrTo)dt;
				Datatype d = ptrToType.baseType();
				dataTypeStr = getStringOfDatatype(d)+"*";
				if(d instanceof Functype)
				{
					dataTypeStr=dataTypeStr+"<fp>";
				}
			}
				// Array elements step to their array base rather than their direct parent, so each
				// array level adds its dimensions once.
				while((ne.parentNE()!=null))
				{
					dataTypeStr=dataTypeStr+appendParentDatatype(ne);
					if(ne.isArrayElem())
					{
						ne = ne.getArrayBaseNE();
					}
					else
					{
						ne=ne.parentNE();
					}
					
				}
				return dataTypeStr;						
		}
	}

	/**
	 * Adds "<b>" for bit fields, then "<u>" or "<s>" for union or struct parents; an array parent
	 * replaces the string with its dimensions.
	 */
	private static String appendParentDatatype(NamedEntity ne) 
	{
		String parentTypeStr = "";
		if(ne==null)
		{
			return parentTypeStr;
		}
			
		NamedEntity parentNe = ne.parentNE();
		if(ne.isArrayElem())
		{
			parentNe = ne.getArrayBaseNE();
		}
		if(parentNe== null)
		{
			return parentTypeStr;
		}
		
			if(ne.isBitField())
			{
				parentTypeStr="<b>";
			}
			
			Datatype parentDataType = parentNe.getUltimateType();
			if(parentDataType instanceof Uniontype)
			{
				 parentTypeStr = parentTypeStr+"<u>";
			}
			else if(parentDataType instanceof Structtype)
			{
				 parentTypeStr = parentTypeStr+"<s>";
			}
			else if(parentDataType instanceof Arraytype)
			{
				 parentTypeStr = appendArrayDim(ne);
				
			}
		return parentTypeStr;
	}

	/**
	 * Structs and unions get "<S>" or "<U>" after their name. Primitive codes 'I', 'C', 's' and
	 * 'L' map to int, char, short and "Long"; other codes keep the type name. Arrays give the
	 * element type name plus every dimension, e.g. "int[2][3]".
	 */
	private static String getStringOfDatatype(Datatype dt)
	{	
		if(dt == null) return "";
		String stringForDatatype=dt.GetUname();
		if(dt instanceof Structtype)
		{
			stringForDatatype = stringForDatatype+"<S>";
		}
		else if(dt instanceof Uniontype)
		{
			stringForDatatype = stringForDatatype+"<U>";
		}
		else if(dt instanceof Primtype)
		{
			Primtype prim = (Primtype)dt;
			char pType = prim.GetPtype();
			if(pType =='I')
			{
				stringForDatatype="int";
			}
			else if(pType =='C')
			{
				stringForDatatype="char";
			}
			else if(pType =='s')
			{
				stringForDatatype="short";
			}
			else if(pType =='L')
			{
				stringForDatatype="Long";
			}
		}
		else if(dt instanceof Arraytype)
		{
			Datatype ultiElementType = dt.ultimateElemType();
			if(ultiElementType==null)
				return stringForDatatype;
			stringForDatatype = ultiElementType.GetUname();
			stringForDatatype = stringForDatatype+appendArrayDimForDt(dt);
		}
		return stringForDatatype;
	}

	
	/**
	 * The array base entity's ultimate type must be an Arraytype; every dimension is listed, e.g.
	 * "[2][3]".
	 */
	private static String appendArrayDim(NamedEntity ne) 
	{
		String arrayDimStr = "";
		NamedEntity arrayBaseNe = ne.getArrayBaseNE();
		if(arrayBaseNe == null)
		{
			return arrayDimStr;
		}
		Arraytype parentArraytype = (Arraytype)arrayBaseNe.getUltimateType();
		if(parentArraytype==null)
		{
			return arrayDimStr;
		}
		int[] dim = parentArraytype.dimensions();
		for(int i=0;i<dim.length;i++)
		{
			int size = dim[i];
			arrayDimStr=arrayDimStr+"["+size+"]";
		}	
		return arrayDimStr;
	}
	/**
	 * The type must be an Arraytype.
	 */
	private static String appendArrayDimForDt(Datatype dt) 
	{
		String arrayString = "";
		Arraytype arrType = (Arraytype)dt;
		int[] dim = arrType.dimensions();
		for(int i=0;i<dim.length;i++)
		{
			int size = dim[i];
			arrayString=arrayString+"["+size+"]";
		}	
		return arrayString;
	}


	/**
	 * This method is used for fetching of task name and its priority from
	 * the TasksPriority file.
	 */
	public static Hashtable<String, Integer> getTaskPriorityTable(){
		
		// Each line must read "taskName,priority", e.g. "task1,5". Null is returned only when the
		// file does not exist; a malformed line stops reading, is logged, and the entries read so
		// far are returned.
		Hashtable<String, Integer> taskVsPriority = new Hashtable<>();
		String comma = ",";		
		File taskPriority = null;
		BufferedReader fileReader;
		
		try{
			taskPriority = new File(EscatGlobals.getTaskPriorityFile());
			if(!taskPriority.exists()){
				return null;
			}
			fileReader = new BufferedReader(new FileReader(EscatGlobals.getTaskPriorityFile()));
			String readLine;
			while((readLine = fileReader.readLine()) != null){
				String[] split = readLine.split(comma);
				String taskName = split[0];
				int priority = Integer.parseInt(split[1]);
				taskVsPriority.put(taskName, priority);
			}
			fileReader.close();
		}catch (IOException e) {
			printExceptionLog(e, null);
		}catch (Exception e) {
			printExceptionLog(e, null);
		}
		return taskVsPriority;
	}
	
	/**
	 * Appends the current phase, task, optional message and stack trace to the exception log. If
	 * the log cannot be opened the process ends with EXIT_ERROR. Java picks the most specific of
	 * the three overloads by argument type.
	 */
	public static void printExceptionLog(Exception e, String message) {
		String exceptionLogFilePath = "";
		File exceptionLogFile = new File(exceptionLogFilePath);
		PrintWriter exceptionLogWriter;
		try {
			exceptionLogWriter = new PrintWriter(new FileWriter(exceptionLogFile, true));
			String curTask = EscatGlobals.getCurrEscatTask();
			String curPhase = EscatGlobals.getCurrPhase();
			if (curPhase != null)
				exceptionLogWriter.write("Phase Name : " + curPhase + "\n");
			if (curTask != null)
				exceptionLogWriter.write("Task Name : " + curTask + "\n");

			if(message != null)
				exceptionLogWriter.write(message +"\n");
			
			e.printStackTrace(exceptionLogWriter);
			exceptionLogWriter.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			System.exit(EscatGlobals.EXIT_ERROR);
		}
		
		
	}
	
	/**
	 * Same record as the Exception overload, with the task labelled "TaskName".
	 */
	public static void printExceptionLog(Throwable e, String message) {
		String exceptionLogFilePath = "";
		File exceptionLogFile = new File(exceptionLogFilePath);
		PrintWriter exceptionLogWriter;
		try {
			exceptionLogWriter = new PrintWriter(new FileWriter(exceptionLogFile, true));
			String curTask = EscatGlobals.getCurrEscatTask();
			String curPhase = EscatGlobals.getCurrPhase();
			if (curPhase != null)
				exceptionLogWriter.write("Phase Name : " + curPhase + "\n");
			if (curTask != null)
				exceptionLogWriter.write("TaskName : " + curTask + "\n");

			if(message != null)
				exceptionLogWriter.write(message +"\n");
			
    		e.printStackTrace(exceptionLogWriter);
			exceptionLogWriter.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			System.exit(EscatGlobals.EXIT_ERROR);
		}
		
		
	}
	
	/**
	 * Same record as the Throwable overload, chosen for OutOfMemoryError arguments.
	 */
	public static void printExceptionLog(OutOfMemoryError e, String message) {
		String exceptionLogFilePath = "";
		File exceptionLogFile = new File(exceptionLogFilePath);
		PrintWriter exceptionLogWriter;
		try {
			exceptionLogWriter = new PrintWriter(new FileWriter(exceptionLogFile, true));
			String curTask = EscatGlobals.getCurrEscatTask();
			String curPhase = EscatGlobals.getCurrPhase();
			if (curPhase != null)
				exceptionLogWriter.write("Phase Name : " + curPhase + "\n");
			if (curTask != null)
				exceptionLogWriter.write("TaskName : " + curTask + "\n");

			if(message != null)
				exceptionLogWriter.write(message +"\n");
			
			e.printStackTrace(exceptionLogWriter);
			exceptionLogWriter.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			System.exit(EscatGlobals.EXIT_ERROR);
		}
		
		
	}
	
	/**
	 * This method prints severe warning messages in log file
	 */
	public static void printNonCriticalException(Throwable e, String message) {
		// Logs at ERROR, with the stack trace only when a throwable is given.
		if(e !=null)
			Log4j2.logDetails(message, e, Level.ERROR);
		else
			Log4j2.logDetails(message, Level.ERROR);
	}
	/**
	 * This method sets error stream for the current analysis run to the debug info file.
	 */
	public static void setErrorStream(){
		// The original System.err is saved in EscatGlobals.console before redirecting, so
		// resetErrorStream can restore it; the debug file is opened in append mode.
		EscatGlobals.console = System.err;
		String debugInfoFilePath = "";
		try {
			FileOutputStream fos = new FileOutputStream(debugInfoFilePath, true);
			PrintStream ps = new PrintStream(fos);
			System.setErr(ps);
		} catch (FileNotFoundException e1) {
			throw new EscatException("Unable to set error stream to TECADebugInfo.txt");
		}
	}
	
	/**
	 * This method resets error stream to previous one.
	 */
	public static void resetErrorStream(){
		// Does nothing if setErrorStream never saved a stream.
		if(EscatGlobals.console != null){
			System.setErr(EscatGlobals.console);
		}
	}
	
	/**
	 * This method resets the error stream, logs the exception unless it is
	 * an EscatException, and exits.
	 * @param t
	 */
	public static void checkAndExit(Throwable t){
		
		// The error stream is restored first so that the fatal message is not lost in the debug
		// file. An EscatException exits without logging; everything else is logged at FATAL with
		// the current phase. Every path exits with status 0.
		resetErrorStream();
		if(t instanceof EscatException){
			System.exit(0);			
		}
		Log4j2.logDetails("FATAL EXCEPTION in " + EscatGlobals.getCurrPhase() + " : Exiting session.", t, Level.FATAL);
		if(t instanceof PrismException){
			System.exit(0);			
		}
		if(t instanceof OutOfMemoryError){
			System.exit(0);			
		}
		if(t instanceof NullPointerException){
			System.exit(0);			
		}
		if(t instanceof InvocationTargetException){
			System.exit(0);			
		}
		if(t instanceof RuntimeException){
			System.exit(0);			
		}
		if(t instanceof Error){
			System.exit(0);			
		}
		if(t instanceof Exception){
			System.exit(0);			
		}
		System.exit(0);
	}
	
	/**
	 * This method exits with the given status.
	 * @param exitStatus
	 */
	public static void checkAndExit(Integer exitStatus){		
		// The Integer is unboxed, so the value passed becomes the process exit status.
		System.exit(exitStatus);
	}
	
	/**
	 * This method checks and prints warning message details
	 * to escat user in CSV file.
	 *返回值：是否写成功 true 成功，flase，失败
	 * @param featureName
	 * @param taskName
	 * @param isTask
	 */
	public static boolean printWarningMessagesToUser(String featureName, String taskName, boolean isTask){
		// Passes an empty message; returns true, or ends the process if the write fails.
		boolean isWritten = printWarningMessagesToUser( featureName, taskName, "", isTask);	
		return isWritten;
	}
	
	/**
	 * This method checks and prints warning message details
	 * to escat user in CSV file.
	 * 返回值：是否写成功 true 成功，flase，失败
	 * @param featureName
	 * @param taskName
	 * @param msg 消息字符串，多条消息以#分割
	 * @param isTask
	 */
	public static boolean printWarningMessagesToUser(String featureName, String taskName, String msg, boolean isTask){
		// Appends "feature,task,Task" or "feature,task,App" followed by msg, with no line break,
		// so any separator has to come from msg. On failure the process exits with EXIT_ERROR;
		// otherwise true is returned.
		String warningFilePath = "";
		File warningFile = new File(warningFilePath);
		boolean isWritten = false;
		PrintWriter  bw = null;
		try{
			bw = new PrintWriter(new FileWriter(warningFilePath, true));
			if(isTask){
				bw.write(featureName+"," + taskName + "," + "Task" + msg);
			}else{
				bw.write(featureName+"," + taskName + "," + "App" + msg);
			}
			
			isWritten = true;
		}catch(IOException e){
			e.printStackTrace();
		}
		finally{
			if (bw != null) {
				bw.flush();
				bw.close();
			}
			if(!isWritten){
				System.exit(EscatGlobals.EXIT_ERROR);
			}
		}	
		return true;
	}

	/**
	 * @param inputExpr
	 * @return 判断该表达式是不是castExpr，如果是的话，则取该castExpr里面的expr。
	 */
	public static Expr removeAllLevelsOfCasting(Expr inputExpr){
		// Nested casts are all removed: (int)(char)x yields x.
		if (inputExpr instanceof Cast){
			return removeAllLevelsOfCasting(((Cast) inputExpr).castExpr());
		} 
		return inputExpr;
	}

	/**
	 * Desc: Getting ultimateActualType for the passed expression and returning its type
	 */
	public static Datatype getDataType(Expr exp) {
		// A null type is passed through; otherwise typedefs and similar are resolved to the actual
		// type.
		Datatype dt = exp.type();
		if (dt != null) {
			dt = dt.ultimateActualType();
		}
		
		return dt;
		
	}
	
	
	/**
	 * Cuts a range value after its first '>' when a later '<' follows,
	 * closing it with "]}".
	 */
	public static  String  getTruncateValue(String rangeValue){
		// Example: "{[0<a>,<b>]}" contains '[' and a '<' after the first '>', so it is cut to
		// "{[0<a>" and closed to give "{[0<a>]}".
		if(rangeValue == null || rangeValue.length() == 0){
			return rangeValue;
		}
		if (rangeValue.contains("[") && rangeValue.contains("<")) {
			int lastIndexOfOpenBracket = rangeValue.lastIndexOf("<");
			int firstIndexOfCloseBracket = rangeValue.indexOf(">");
			if (lastIndexOfOpenBracket > firstIndexOfCloseBracket) {
				rangeValue = rangeValue.substring(0, firstIndexOfCloseBracket + 1);
				rangeValue += "]}";
			} 
		} 
		return rangeValue;
	}
	
	/**
	 * This method calculates recursion info of all the function w.r.t. a
	 * task and prints it in Recursion_Info file for the same task.
	 */
	public static void computeRecursiveInfo(Application app, FL_Callgraph_Constructor cgcons,Function_ST taskFst) {
		// Writes one line per recursive chain, with names joined by '#' and CRLF line ends.
		// Functions are visited in call order, and every function already written as part of a
		// chain is remembered, so a chain is not repeated when one of its other members comes up.
		Log4j2.logDetails("computeRecursiveInfo starts the execution.",Level.INFO);
		HashSet recursiveElement = new HashSet();// To avoid repetition of
													// recursive chains in
													// Recursion_Info.txt file.
		DArray orderedFunctionArray = cgcons.getCUOrderedFuncCallArray();
		Enumeration enumerateOrderedFunction = orderedFunctionArray.Enumerate();
		BufferedWriter bout = null;
		try {
			String finalPath = EscatGlobals.getTaskWiseCGraphDir() + File.separator + taskFst.GetUname();
			File fPath = new File(finalPath);
			if (!fPath.exists()) {
				fPath.mkdir();
			}
			File finalLocation = new File(fPath + File.separator + "Recursion_Info.txt");
			try {
				bout = new BufferedWriter(new FileWriter(finalLocation));
			} catch (IOException i) {
				Log4j2.logDetails("Error while creating writer for Recursion_Info file.", Level.ERROR);
				i.printStackTrace();
			}

			while (enumerateOrderedFunction.hasMoreElements()) {
				Function_ST orderedFunction; // in sequence of their
				// calls.
				Set finalRecursiveElementSet;// stores recursive chains
												// as set of
												// function_ST objects
				IRObject objectfinalRecursiveElement;
				Iterator iteratefinalRecursiveElementSet;
				IRObject objectOrderedFunction = (IRObject) (enumerateOrderedFunction.nextElement());
				if (objectOrderedFunction instanceof Function_ST) {
					orderedFunction = (Function_ST) objectOrderedFunction;
					if (cgcons.isRecursiveFunction(orderedFunction)) {
						if (!recursiveElement.contains(objectOrderedFunction)) {
							finalRecursiveElementSet = cgcons.getRecursiveChain(orderedFunction);
							iteratefinalRecursiveElementSet = finalRecursiveElementSet.iterator();
							int flag2 = 1;
							while (iteratefinalRecursiveElementSet.hasNext()) {
								// The counter places '#' between names but not before the first.
								if (flag2 > 1) {
									bout.write("#");
								}
								objectfinalRecursiveElement = (IRObject) iteratefinalRecursiveElementSet.next();
								recursiveElement.add(objectfinalRecursiveElement);
								bout.write(objectfinalRecursiveElement.GetUname());
								flag2++;
							}
							bout.write("\r\n");
						}
					}
				}
			}//end of while recursive information loop
		} catch (IOException i) {
			Log4j2.logDetails("IO Exception while writing Recursion_Info file.", Level.ERROR);
			i.printStackTrace();
		} catch (Exception e) {
			Log4j2.logDetails("Error while writing Recursion_Info file.", Level.ERROR);
			e.printStackTrace();
		} finally {
			try {
				if (bout != null) {
					bout.flush();
					bout.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Log4j2.logDetails("Error while closing writer for Recursion_Info file.", Level.WARN);
			}

		}
	}

	/**
	 * This method calculates call info of all the function w.r.t. a task and
	 * prints it in CallInfo file for the same task.
	 */
	public static void computeCallInfo(Application app, FL_Callgraph_Constructor cGraph, Function_ST taskFst) {
		// The first line is "task=#" followed by the task's direct callees as
		// name:fileWithoutExtension, comma separated. Each function in the task's call closure
		// then gets "name=callers#callees" in the same name:file form, with CRLF line ends.
		Log4j2.logDetails("computeCallInfo starts the execution.", Level.INFO);

		BufferedWriter bout = null;
		try {
			String finalPath = EscatGlobals.getTaskWiseCGraphDir() + File.separator + taskFst.GetUname();
			File fPath = new File(finalPath);
			if (!fPath.exists()) {
				fPath.mkdir();
			}
			File finalLocation = new File(fPath + File.separator + "CallInfo.txt");
			try {
				bout = new BufferedWriter(new FileWriter(finalLocation));
			} catch (IOException i) {
				Log4j2.logDetails("Error while creating CallInfo.txt", Level.ERROR);
				i.printStackTrace();
			}

			bout.write(taskFst.GetUname() + "=#");
			IRObject objectFunctionCalledFromEP;
			IRObject objectCalledFunctionFromEP;
			Set functionCalledFromEPSet = cGraph.getCalledFunctions(taskFst);
			Iterator iteratefunctionCalledFromEP = functionCalledFromEPSet.iterator();
			int flag = 1;
			while (iteratefunctionCalledFromEP.hasNext()) {
				if (flag > 1) {
					bout.write(",");
				}
				objectFunctionCalledFromEP = (IRObject) iteratefunctionCalledFromEP.next();
				// The file part is the relative file name up to its last '.'.
				bout.write(objectFunctionCalledFromEP.GetUname() + ":" + 
				objectFunctionCalledFromEP.relFileName().substring(0,objectFunctionCalledFromEP.relFileName().lastIndexOf('.')));
				flag++;
			}
			bout.write("\r\n");
			IRObject objectCallerFunction;
			// gives set of all the functions called by taskFst directly or indirectly
			Set calledFunctionFromEPSet = cGraph.getCalledFunctionsClosure(taskFst);
			Iterator iteratecalledFunctionFromEPSet= calledFunctionFromEPSet.iterator();
			while (iteratecalledFunctionFromEPSet.hasNext()){
				objectCalledFunctionFromEP = (IRObject) iteratecalledFunctionFromEPSet.next();
				if (objectCalledFunctionFromEP instanceof Function_ST) {
					Function_ST calledFunctionFromEP = (Function_ST) objectCalledFunctionFromEP;
					bout.write(objectCalledFunctionFromEP.GetUname() + "=");
					Set callerFunctionSet = cGraph.getFuncCallers(calledFunctionFromEP);// gives
																						// caller
																						// functions
																						// of
																						// calledFunc.
					Iterator iterateCallerFunctionSet = callerFunctionSet.iterator();
			
					int flag2 = 1;
					while (iterateCallerFunctionSet.hasNext()) {// callers
						if (flag2 > 1) {
							bout.write(",");
						}
						objectCallerFunction = (IRObject) iterateCallerFunctionSet.next();
						// Application objects among the callers are not written.
						if (objectCallerFunction instanceof Application) {
							continue;
						}
						bout.write(objectCallerFunction.GetUname() + ":" +
						objectCallerFunction.relFileName().substring(0,objectCallerFunction.relFileName().lastIndexOf('.')));
						flag2++;
					}
					bout.write("#");

					Set calledFunctionSet = cGraph.getCalledFunctions(calledFunctionFromEP);// called
																							// functions
																							// of
																							// calledFunc.
					Iterator iterateCalledFunctionSet = calledFunctionSet.iterator();
					IRObject objectCalledFunction;
					int flag1 = 1;
					while (iterateCalledFunctionSet.hasNext()) {// called
																// functions
						if (flag1 > 1) {
							bout.write(",");
						}
						objectCalledFunction = (IRObject) iterateCalledFunctionSet.next();
						bout.write(objectCalledFunction.GetUname() + ":" +
									objectCalledFunction.relFileName().substring(0,objectCalledFunction.relFileName().lastIndexOf('.')));
						flag1++;
					}
					bout.write("\r\n");
				}
			}
		} catch (IOException i) {
			Log4j2.logDetails("IO Exception while writing CallInfo file.", Level.ERROR);
			i.printStackTrace();
		} catch (Exception e) {
			Log4j2.logDetails("Error while writing CallInfo file.", Level.ERROR);
			e.printStackTrace();
		} finally {
			try {
				if (bout != null) {
					bout.flush();
					bout.close();
				}
			} catch (IOException e) {
				Log4j2.logDetails("Error while closing writer for CallInfo file.", Level.WARN);
				e.printStackTrace();
			}
			
		}
	}

}
