package globals;
import darpan.klgLib.FLACpartcopyconst;
import darpan.klgLib.FLACreaches;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.log4j.Level;
import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ICFG.FirstLasts;
import prism.Models.jUserModel._ICFG.ICFGEdge;
import prism.Models.jUserModel._ICFG.ICFGNode;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.NElib.NamedEntity;
import prism.globals.AliasAndCopyInfoManager;
import prism.globals.Globals;
import prism.globals.LocalAliasCopyInfo;
import prism.sigfactory.SignatureFactory;
import prism.signature.FLCalias;
import prism.signature.FLCpartcopyconst;
import prism.signature.FLCreaches;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.Tuple;
import prism.util.ModelUtil;
import prism.util.constVal;

public class CommonAPIs {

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

  private static ASTnode getLoopThathasConditionWithNEOnLhs(Array arr,
      NamedEntity ne) {

    ASTnode ancestor = arr;
    while (ancestor != null && !((Object) ancestor instanceof Function_AST)) {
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

  private static ASTnode getLoopThathasConditionWithNEOnLhs(Expr expr,
      NamedEntity ne) {

    ASTnode ancestor = expr;
    while (ancestor != null && !((Object) ancestor instanceof Function_AST)) {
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

  public static Set rvalNEsWOAlias(Expr exp) {
    AliasAndCopyInfoManager acim = generateLocalACIMWOAlias(exp);
    prism.tcsjlib.Set rvals = exp.RvalNE(true, acim);
    Set rvalNEs = getJSetFromTSet(rvals);
    return rvalNEs;
  }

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

  public static Function_ST getSTOfCall(Call _callObj) {
    Function_ST funcST = null;

    Function_ST call_FnST = _callObj.corresFnST();
    if (call_FnST == null) {
			return null;
		}
    Symbol_ST symST = call_FnST.resolvedDefinition();
    if ((Object) symST instanceof Function_ST) {
      funcST = (Function_ST) (Object) symST;
    }
    return funcST;
  }

  public static prism.tcsjlib.Set getSTsOfCallWithPointerResolution(
      Call _callObj) {

    prism.tcsjlib.Set finalSet = new prism.tcsjlib.HashSet();
    Set tempSet = new HashSet();
    Expr callExp = _callObj.callExp();

    if ((callExp instanceof Array) || ((Object) callExp instanceof Ident_AST)) {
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

  public static prism.tcsjlib.Set getFuncSTsOfCall(Call _callObj) {
    prism.tcsjlib.Set finalSet = new prism.tcsjlib.HashSet();
    Set tempSet = new HashSet();
    Expr callExp = _callObj.callExp();

    if ((callExp instanceof Array) || ((Object) callExp instanceof Ident_AST)) {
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

  public static String removeLocationFromEntityName(String entity) {

    String entityName = entity;

    if (!entity.contains("::")) {
			return entity;
		}

    int endIndex = entityName.indexOf("::");
    int sIndex = entityName.lastIndexOf("[", endIndex);

    int startIndex = (sIndex == -1) ? 0 : sIndex + 1;
    String fileLocation = entityName.substring(startIndex, endIndex + 2);
    fileLocation = Matcher.quoteReplacement(fileLocation);

    fileLocation = removeParenthesisFromEntityName(fileLocation);
    if (startIndex < endIndex) {
			entityName = entityName.replaceAll(fileLocation, "");
		}

    return entityName;

  }

}
