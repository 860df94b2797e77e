package globals;
import darpan.klgLib.FLACpartcopyconst;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import msgManager.EPrintManager;

import org.apache.log4j.Level;
import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ICFG.ICFGEdge;
import prism.Models.jUserModel._ICFG.ICFGNode;
import prism.Models.jUserModel._ST.Enumlit_ST;
import prism.Models.jUserModel._ST.Label_ST;
import prism.NElib.NamedEntity;
import prism.globals.Globals;
import prism.sigfactory.SignatureFactory;
import prism.signature.FLCpartcopyconst;
import prism.signature.FLCreaches;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.Tuple;
import prism.util.ModelUtil;
import prism.util.constVal;

public class CommonAPIs {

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

	public static boolean areAllValuesWithinRangeForLoops(Set final_values, int arraySize, Character cond_operator, Character incr_operator) {
		if (cond_operator == '>' || cond_operator == '<' ) {
			return areAllValuesWithinRangeLtGt(final_values,arraySize,cond_operator,incr_operator);
		} 
		else {
			return areAllValuesWithinRangeForLeGe(final_values,arraySize,cond_operator,incr_operator);
		}
	}
	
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
					if ((Object) irObj instanceof Label_ST) {
						return 1;
					} else if (irObj == null){
						Long l = consne.getIntegralValue();
						value = l.intValue();
					}else{
						// Probably a basic data type
						constlitObt = (Constlit) irObj;
						String str = null;
						constVal v = constlitObt.value();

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

	private static String processString(String value_str) {
		String new_str = "";
		for (int i = 0; i < value_str.length(); i++) {
			char c = value_str.charAt(i);
			if (c != 'u' && c != 'l')
				new_str+=c;
		}
		return new_str;
	}

	public static boolean areAllValuesWithinRangeForLeGe(Set final_values,
			int arraySize, char cond_operator, char incr_operator) {
		Constlit constlitObt = null;
		int size = final_values.size();
		Object all_values[] = final_values.toArray();
		if (cond_operator == 'L') {
			for (int i = 0; i < size; i++) {
				constVal c = (constVal) all_values[i];
				long value2 = c.getValue();
				if (value2 >= arraySize || value2 < 0								 // Finite Size
					|| (incr_operator == 'm' || incr_operator == 'M'))
				{
						return false;
				}
			}
			return true;
		} else {
			for (int i = 0; i < size; i++) {
				constVal c = (constVal) all_values[i];
				long value2 = c.getValue();
				if (value2 >= arraySize || value2 < 0                             // Finite Size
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

	private static ASTnode getConditionThathasConditionWithNEOnLhs(Array arr,
			NamedEntity ne) {
		ASTnode ancestor = arr;
		while (ancestor != null && !((Object) ancestor instanceof Function_AST)) {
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
			} else if ((Object) ancestor instanceof Ifthen) {
				Ifthen tempIf = (Ifthen) (Object) ancestor;
				cond = tempIf.GetCond_exprExpr(); // Get condition
				if (cond != null) 
				{
					Expr binExp;
					CollWithPos binaryList = cond.entities(79);
					for (int j = 0; j < binaryList.nElems(); j++) 
					{
						Binary bin = (Binary)binaryList.getAt(j);
						binExp = processConditionForLHS(cond,ne);
						if (binExp != null)
							return binExp;
					}
				}
			}
		}
		return null;
	}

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

	private static boolean canInitValueOfIndexBeDeterminedThroughPCC(For f, Binary condition, NamedEntity ne, Tuple t, Set initial_values) {
		Expr init = f.initExpr();
		if (init != null) 
		{
			return hasUndefNEAtBottomOfInit(init,ne,t,initial_values);
		}
		return hasOnlyConstantsAndOneUndefinedNEForIndex(f,condition,ne,t,initial_values);
	}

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
			if (loop.isAncestorOf(an2)) continue;
			pccRes = getJSetFromTSet((prism.tcsjlib.Set)ipcc.getRawInfo(ModelUtil.getEnclFunc(condition), inNode,false));
			tempHasUndefNE = hasUndefNE(pccRes,ne);
			if(tempHasUndefNE) return false;
			if(!allValuesConstantOrNoValuePresent(pccRes,ne,t,initial_values)) return false;
		}
		return true;
	}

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

}
