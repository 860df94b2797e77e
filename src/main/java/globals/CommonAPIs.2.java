package globals;

import darpan.klgLib.FLACalias;
import darpan.klgLib.FLACpartcopyconst;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import msgManager.EscatException;
import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Enumlit_AST;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Statement;
import prism.Models.jUserModel._AST.Ternary;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Formalparam;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.PtrTo;
import prism.NElib.NamedEntity;
import prism.globals.AliasAndCopyInfoManager;
import prism.globals.Globals;
import prism.sigfactory.SignatureFactory;
import prism.signature.FLCalias;
import prism.signature.FLCpartcopyconst;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.Tuple;
import prism.util.ModelUtil;
import prism.util.constVal;

public class CommonAPIs {

	private static void processExprToCollectVar(Expr currExpr, Set<NamedEntity> variablesInExpr) {

		Hashtable temp1 = new Hashtable();
		Hashtable temp2 = new Hashtable();
		if (currExpr != null) {
			if (currExpr instanceof Ident_AST || currExpr instanceof Constlit || currExpr instanceof Enumlit_AST
					|| isSizeOf(currExpr) || currExpr instanceof Array || currExpr instanceof Call) {
				NamedEntity varNE = getNEwithIndex(currExpr, temp1, temp2);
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
				if (oper == '.' || oper == 'w') // it represents likes of a- >b or a.b
				{
					NamedEntity varNE = getNEwithIndex(currExpr, temp1, temp2);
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
	
	
	public static Statement getStmt(Expr expr)
	{
		ASTnode node= expr;
		while(! (node instanceof Statement) )
			node= node.parent();
		return (Statement) node;
	}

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

	public static Set rvalNEs(Expr exp) {
		AliasAndCopyInfoManager acim = generateLocalACIM(exp);
		prism.tcsjlib.Set rvals = exp.RvalNE(true, acim);
		Set rvalNEs = removeConstNEs(rvals);

		return rvalNEs;

	}

	public static prism.tcsjlib.Set rvalNEWithConstNE(Expr exp) {
		AliasAndCopyInfoManager acim = generateLocalACIM(exp);
		prism.tcsjlib.Set rvals = exp.RvalNE(true, acim);
		return rvals;

	}
	
	public static prism.tcsjlib.Set rvalNEWithConstNEWithGlobalAcim(Expr exp) {
		AliasAndCopyInfoManager acim = generateGlobalACIM(exp);
		prism.tcsjlib.Set rvals = exp.RvalNE(true, acim);
		return rvals;

	}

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

		if (isCallPresent) {
			tempPccSetBot = (prism.tcsjlib.Set) partcopy.getRawInfo(ModelUtil.getEnclFunc(e), e, false);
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
		partcopyset.selfUnion(recomputed_values);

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

		Tuple aliastup = (Tuple) alias.getRawInfo(ModelUtil.getEnclFunc(e), e, true);
		prism.tcsjlib.Set aliasSet = (prism.tcsjlib.Set) aliastup.AtIndex(1);

		flalias.putSetOfAliasPairsInTable(aliasSet, caliasht);
		flapartcopy.putPartCopySetInTable(partcopyset, partcpyht);
		Tuple tup = new Tuple(3);
		tup.SetAt(partcpyht, 0);
		tup.SetAt(caliasht, 1);
		tup.SetAt(hasUndefinedNEinPccset, 2);
		return tup;

	}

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

	public static int hasUndefinedNEOrArrayElemOrNeitherInCorrNE(Set corrNEs)

	// returns 1 if undefinedNE present , returns2 for array element
	{
		int value = 0;
		Object[] all_NE = (Object[]) corrNEs.toArray();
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
	
	public static Set getCorrNEsForExpr(Expr exp,boolean isGlobal) 
	{
		AliasAndCopyInfoManager acim = generateLocalACIM(exp,true);
		prism.tcsjlib.Set tSet= (prism.tcsjlib.Set) exp.getCorrNE(acim);
		
		Set corrNESet = removeConstNEs(tSet);
		return corrNESet;
	}
	

	
}
