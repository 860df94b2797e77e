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

public class CommonAPIs 
{
  private static final int ITRLHS_PLUSEQUALTO_NOT_HANDLED = 0;
  private static final int ITRLHS_PLUSEQUALTO_HANDLED = 1;
  private static final int ITRRHS_PLUSEQUALTO_HANDLED = 2;
  public static final int LONG_ERROR_VALUE = 2147483647;

  public static String getCUName(IRObject irObj) 
  {
    String cuName = "";
    if(irObj == null)
      return cuName;
    cuName = AppStruct.getCUForRefno(irObj.GetREFNO()).GetUname();
    return cuName;
  }
  
  public static StringBuffer getCallName(Call c) 
  {
    if(c == null || c.callExp().GetUname() == null)
      return new StringBuffer("");
    return new StringBuffer(c.callExp().GetUname());
  }
  
  public static prism.tcsjlib.Set lvalNEs(Expr exp) 
  {
    AliasAndCopyInfoManager acim = CommonAPIs.generateLocalACIM(exp);
    prism.tcsjlib.Set lvals = exp.LvalNE (false,acim);
    // lvals set contains NE objects for lval entities
    return lvals; 
  }

  public static String getWrapCallName(Call call) 
  {
    String wrapper_call_name = "";
    if(call == null)
      return wrapper_call_name;
    
    Function_AST funcAST = (Function_AST) call.corresFnAST();
    wrapper_call_name = getStaticWrapFunctionName(funcAST);
    
    return wrapper_call_name;
  }
  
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
  
  public static Expr getTopLevelExpr(Expr exp) 
  {
    // climb while the parent is an expression or a dummy entry
    while ((exp.parent() instanceof Expr) || exp.parent().isDummy()) 
    {
      exp = (Expr) exp.parent();
    }
    return exp;
  }
  
  public static Set<NamedEntity> getNEForAllOperandsInExp(Expr currExpr) 
  {
    if (currExpr == null)
      return null;

    Set<NamedEntity> variablesInExpr = new HashSet<NamedEntity>();
    processExprToCollectVar(currExpr, variablesInExpr);

    return variablesInExpr;
  }
  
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
  
  public static Object getAnyElement (prism.tcsjlib.Set s) 
  {
    if (s ==null || s.nElems() == 0) {return null;}
    Enumeration _s_ = s.Enumerate ();
    Object _o_ = null;
    _o_ = _s_.nextElement();
    return _o_;
  }
  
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
  
  

  private static Set isrNames_RootFuncNamesSet = new HashSet();
  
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
    try 
    {
      BufferedReader isr_RootFuncNamesTextFileBR = new BufferedReader(new FileReader(isr_RootFuncNamesTextFilePath));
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
  
  public static String getISRNameForRootFuncName(String rootFuncName) 
  {
    String defaultReturnString = " ";
    
    int isrNames_RootFuncNamesSetSize = isrNames_RootFuncNamesSet.size();
    
    if(isrNames_RootFuncNamesSetSize == 0)
      return defaultReturnString;
        
    Iterator isrNames_RootFuncNamesSetIter = isrNames_RootFuncNamesSet.iterator();
    String eachISRName_RootFuncNamePairString;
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
  
  public static boolean isFileEmpty (String file) 
  {
       
    try {   
      BufferedReader brFile = new BufferedReader( new FileReader (file));  
      String strLine;   
       
      if( (strLine = brFile.readLine()) == null)  
        return true;  
      brFile.close( );  
       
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
  
  public static String ignoreCommaSemiColonExclamanation (String file) {
    
    String filePath = file.trim();
    int fileLength = filePath.length()-1;
    if ( (filePath.endsWith(",") || filePath.endsWith("!") || filePath.endsWith(".") || filePath.endsWith(";"))) {
      filePath = filePath.substring(0,fileLength);
    }
    
    return filePath;
  }

  public static boolean isFileExist (String filePath) 
  {
    boolean isFileExist = false;
    File pathFile = new File (filePath);
    isFileExist = pathFile.isFile ();
    return isFileExist;
  }
  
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
    HashSet javaSet = new HashSet();
    
    Enumeration enumSet = prismSet.Enumerate ();
    while(enumSet.hasMoreElements()) 
    {
      Object obj = (Object)enumSet.nextElement ();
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
      Object obj = (Object)enumSet.nextElement ();
      darray.add (obj);
    }
    return darray;
  }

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
}
