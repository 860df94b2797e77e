package globals;

import darpan.intervalLibrary.RangeValues;
import darpan.solverlib.Analysis;
import darpan.solverlib.RangeAnalysis;

import java.util.Enumeration;
import java.util.Hashtable;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Atomic;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Collexpr;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.Models.jUserModel._AST.Ternary;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._AST.Xctl;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ICFG.CondEdge;
import prism.Models.jUserModel._ST.AUtype;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Entry_ST;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Functype;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.Models.jUserModel._ST.Modtype;
import prism.Models.jUserModel._ST.Primtype;
import prism.Models.jUserModel._ST.PtrTo;
import prism.Models.jUserModel._ST.RefOf;
import prism.Models.jUserModel._ST.Structtype;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.Models.jUserModel._ST.Uniontype;
import prism.Models.jUserModel._ST.Variable;
import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.DArray;
import prism.tcsjlib.HashSet;
import prism.tcsjlib.Set;
import prism.tcsjlib.Tuple;
import prism.util.ModelUtil;
import prism.util.constVal;

public class IdpAPIs {
	
	private static int indexPos ;
	static final int THRESHOLDVALUEFORMEET = 4;
	private static boolean isAdressOfOprUsed = false;
	public static boolean VERIFUZZEnable=false;

		
	/**
	 * This is a common method to evaluate pointer expression which can be different category
	 * @param ptrExpr
	 * @return
	 */
	public static Tuple EvaluatePointerExpr(Expr ptrExpr, Set lattice){
		Set ptrExprInfo = new HashSet();
		Expr baseExpr = processArrayExp(ptrExpr, ptrExprInfo, lattice);
		Tuple tup = new Tuple(2);
		tup.SetAt(baseExpr, 0);
		tup.SetAt(ptrExprInfo, 1);
		return tup;
	}
	
	/**
	 * This is used to check whether the RHSExpr must be the index of the lattice tuple or not
	 * @param rhsExpr 
	 * @param lattice 
	 * @return Tuple
	 */
	public static Tuple processRHSExpForNonNull(Expr rhsExpr, Set lattice ){
		isAdressOfOprUsed = false;			//for each input edge this value will be reinitialized
		Set ptrExprInfo = new HashSet();
		Expr baseExpr = processArrayExp(rhsExpr,ptrExprInfo, lattice);
		Tuple tup = new Tuple(2);
		tup.SetAt(getCorrnesForPointerExp(baseExpr, lattice), 0);
		tup.SetAt(isAdressOfOprUsed,1);
		isAdressOfOprUsed = false;
		return tup;
	}

	/**
	 * This method is to process the array expression information.
	 * 
	 * @param inputExpr
	 * @param ptrExprSet
	 * @return expr after processing
	 */
	
	public static  Expr processArrayExp(Expr inputExpr, Set ptrExprSet,Set lattice){
		Expr baseExpr = inputExpr;
	if(inputExpr instanceof Array){
		Array temp_array = (Array) inputExpr;
		Expr temp_arrayexp = temp_array.arrayExp();
		baseExpr= processArrayExp(temp_arrayexp,ptrExprSet,lattice);	
		indexPos++;
		CollWithPos all_index = temp_array.indices();
		int size = all_index.nElems();
		Expr index = (Expr) all_index.getAt(size-1);	//only the last index calculation required
		ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getValueSetFromMeval(index, lattice),getSize(temp_arrayexp),'+')));
	}else if((((inputExpr.type()).ultimateActualType()) instanceof Arraytype ||((inputExpr.type()).ultimateActualType()) instanceof PtrTo )&& inputExpr instanceof Ident_AST){	
		 indexPos = -1;
	}else if(inputExpr instanceof Unary){
		Unary uexp = (Unary) inputExpr;
		char unaryOperator = uexp.operator();
		Expr unaryOperand = uexp.operand();
		
	if(unaryOperator == 'A'){
		isAdressOfOprUsed = true;
		return processArrayExp(unaryOperand,ptrExprSet,lattice);
	}
	else if(unaryOperator=='D' && !(unaryOperand instanceof Binary)){ // except binary, all other will go to this if
		return handleUnaryWithNoOprBinary(uexp,ptrExprSet,lattice);
	}else if(unaryOperand instanceof Binary && unaryOperator=='D'){ //only here binary will be in picture
		return handleUnaryWithOprBinary(uexp,ptrExprSet,lattice);
	}else if(unaryOperator == 'P'){
		ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getTsetOfOneConstvalElement(1),getSize(unaryOperand),'-'))); 
		return processArrayExp(unaryOperand,ptrExprSet,lattice);
	}else if(unaryOperator == 'M'){
		ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getTsetOfOneConstvalElement(1),getSize(unaryOperand),'+'))); 
		return processArrayExp(unaryOperand,ptrExprSet,lattice);
	}else if(unaryOperator == 'p' || unaryOperator == 'm'){
		ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getTsetOfOneConstvalElement(0),getSize(unaryOperand),'+'))); 
		return processArrayExp(unaryOperand,ptrExprSet,lattice);
	}
	}else if(inputExpr instanceof Binary){
		return handleBinaryPtrExpr(inputExpr,ptrExprSet,lattice);		
	}else if (inputExpr instanceof Atomic){
		return baseExpr;
	}else if(inputExpr instanceof Cast){
		Cast castExpr = (Cast) inputExpr;
	return processArrayExp(castExpr.GetCast_exprExpr(), ptrExprSet, lattice);
	}
	return baseExpr;
	}

	
		public static Set formLatticeForConstlit(NamedEntity ptrNE, Expr exp) {
			Constlit constLit = (Constlit) exp;
			Set lattice = new HashSet();
			constVal cVal = constLit.value();
			if (getIntValueFromConstVal(cVal) == 0) {
				lattice.insert(formTupleOfFourElem(ptrNE, NEManager.createNullNE(), getErrorValue(), exp));
	
			} else {
				lattice.insert(formTupleOfFourElem(ptrNE, constLit.INE(), 0, exp));
			}
			return lattice;
		}
	
	/**
	 * This method is used to handle Unary Expression with no operator Binary and when there is array type after filtering check the last index
	 * with error value which will come in case of pointer types
	 * otherwise return the base expression for array type.
	 * @param uexp
	 * @param ptrExprSet
	 * @param lattice
	 * @return Expr
	 */
	public static Expr handleUnaryWithNoOprBinary(Unary uexp, Set ptrExprSet, Set lattice){
		
		Expr baseExpr = uexp;
		Expr oprandExp = uexp.operand();
		
		if(oprandExp instanceof Atomic){
			Datatype dt =	oprandExp.type().getActualType();	

			if(dt instanceof PtrTo){
				if(VERIFUZZEnable)
					return processArrayExp(oprandExp,ptrExprSet,lattice);
				
				Datatype dtBase =  ((PtrTo)dt).baseType();
				if(dtBase instanceof PtrTo)
					indexPos = -1;
				else
					return processArrayExp(oprandExp,ptrExprSet,lattice);
			}else{
				baseExpr = processArrayExp(oprandExp,ptrExprSet,lattice);
				indexPos++;
				ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getTsetOfOneConstvalElement(0),0,'+')));
				return baseExpr;
			}
		}
		else if(oprandExp instanceof Unary && VERIFUZZEnable){
			Unary unOpr=(Unary)oprandExp;
			if(!isDoublePointer(unOpr.operand().type().getActualType()))
				return processArrayExp(oprandExp,ptrExprSet,lattice);
			baseExpr=unOpr;
			indexPos=-1;
		}else{
			return processArrayExp(oprandExp,ptrExprSet,lattice);
		}
		
		return baseExpr;
	}
		
		public static Expr handleUnaryWithOprBinary(Unary uexp, Set ptrExprSet, Set lattice){
			Expr baseExpr = uexp;
			Binary bin = (Binary)uexp.operand();
			char binOpr = bin.operator();
			
			if(binOpr == '+' || binOpr == '-' || binOpr == '0' || binOpr == '1'){
				Expr binLhs = bin.lhs();
				Expr binRhs = bin.rhs();
				Datatype dt_binLhs = binLhs.type().ultimateActualType();
				Datatype dt_binRhs = binRhs.type().ultimateActualType();
		
				if(!(uexp.type().getActualType() instanceof PtrTo)) {
					if(dt_binLhs instanceof PtrTo || dt_binLhs instanceof Arraytype){
						baseExpr = processArrayExp(binLhs,ptrExprSet,lattice);
						indexPos++;
						ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getValueSetFromMeval(binRhs, lattice),getSize(binLhs),binOpr))); //parent of binary
						return baseExpr;
					}
					else if(dt_binRhs instanceof PtrTo || dt_binRhs instanceof Arraytype){
						baseExpr = processArrayExp(binRhs,ptrExprSet,lattice);
						indexPos++;
						ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getValueSetFromMeval(binLhs, lattice),getSize(binRhs),binOpr))); //parent of binary
						return baseExpr;
					}
				}
				else
					indexPos = -1;
			}else if(binOpr == '.' || binOpr == 'w'){
				Datatype dt =	bin.type().getActualType();	
				 
				if(dt instanceof PtrTo){
			
				Datatype dtBase =  ((PtrTo)dt).baseType();
					if(dtBase instanceof PtrTo)
						indexPos = -1;
					else
						return processArrayExp(bin,ptrExprSet,lattice);
				}else{
					baseExpr = processArrayExp(bin,ptrExprSet,lattice);
					indexPos++;
					ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getTsetOfOneConstvalElement(0),0,'+')));
					return baseExpr;
				}
			}
			return baseExpr;
		}
		
		
		public static Expr handleBinaryPtrExpr(Expr ptrExpr, Set ptrExprSet,Set lattice){
			Expr baseExpr = ptrExpr;
			Binary bexp = (Binary) ptrExpr;
			char bexpOpr = bexp.operator(); 	// . => Dot Operator , w => Union Arrow Operator
			
			if((bexpOpr == '.' || bexpOpr == 'w') && 
					((bexp.type().ultimateActualType()) instanceof Arraytype ||(bexp.type().ultimateActualType()) instanceof PtrTo)){
				indexPos = -1;
			}else if(bexpOpr == '+' || bexpOpr == '-' || bexpOpr == '0' || bexpOpr == '1'){
				Expr binLhs = bexp.lhs();
				Expr binRhs = bexp.rhs();
				Datatype dt_binLhs = binLhs.type().ultimateActualType();
				Datatype dt_binRhs = binRhs.type().ultimateActualType();
		
				if((dt_binLhs instanceof PtrTo || dt_binLhs instanceof Arraytype) && !(dt_binRhs instanceof PtrTo)){
					baseExpr = processArrayExp(binLhs,ptrExprSet,lattice);
					indexPos++;
					ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getValueSetFromMeval(binRhs, lattice),getSize(binLhs),bexpOpr))); //parent of binary
					return baseExpr;
				}
				else if(!(dt_binLhs instanceof PtrTo) && (dt_binRhs instanceof PtrTo || dt_binRhs instanceof Arraytype)){
					baseExpr = processArrayExp(binRhs,ptrExprSet,lattice);
					indexPos++;
					ptrExprSet.insert(returnTuple(indexPos,getCalculatedValueSet(getValueSetFromMeval(binLhs, lattice),getSize(binRhs),bexpOpr))); //parent of binary
					return baseExpr;
				}
			}
			return baseExpr;
		}
		
		public static Set getValueSetFromMeval(Expr exp,Set lattice){
			Set valueSet = computeValueSetFromMeval(exp,lattice);
			if(valueSet == null)
				return  getTsetOfOneConstvalElement(getErrorValue());
			return valueSet;
		}
		
		public static Set getIntValueSetFromMeval(Expr exp,Set lattice){
			Set valSet = getValueSetFromMeval(exp, lattice);
			Set resultSet = new HashSet();
			if(valSet==null)
				return resultSet;
			Enumeration<?> itr = valSet.Enumerate();
			while(itr.hasMoreElements()){
				constVal cVal = (constVal) itr.nextElement();
				int val = getIntValueFromConstVal(cVal);
				resultSet.insert(val);
			}
			return resultSet;
		}
	
	/**
	 * This method is used to return corresponding named entity for a particular
	 * pointer expression
	 * 
	 * @param inputExpr
	 * @param lattice
	 * @return Set
	 */
	public static Set getCorrnesForPointerExp(Expr inputExpr,Set lattice){
		Set corrNESet = new HashSet();
		// for p=f().Here if f is returning the null value
		if(inputExpr instanceof Constlit){
			Constlit constLit = (Constlit)inputExpr;
			constVal constValue = constLit.value();
			if(getIntValueFromConstVal(constValue)==0){
				corrNESet.insert(NEManager.createNullNE());
				return corrNESet;
			}
		}
		if(isDoublePointer(inputExpr) && inputExpr instanceof Unary && !VERIFUZZEnable){
		Set corrNESet1 = inputExpr.getICorrNE(new HashSet(),new HashSet());
		Enumeration<?> en = corrNESet1.Enumerate();
		while(en.hasMoreElements()){
			NamedEntity inNE = (NamedEntity)en.nextElement();
			if(inNE.derefed())
				corrNESet.insert(NEManager.createIndirectNE(inNE));
			else
				corrNESet.insert(inNE);
		}
		return corrNESet;
		}else if(inputExpr instanceof Call){
			Call callExpr = (Call) inputExpr;
			Expr exp = callExpr.callExp();
			String callStr = AnalysisAPI.getStringOfExpr(exp);
			if(callStr.equalsIgnoreCase("calloc") || callStr.equalsIgnoreCase("malloc")){
				corrNESet = inputExpr.IpointsTo(lattice,new HashSet());
			}else
				corrNESet = inputExpr.getICorrNE(lattice,new HashSet());
		}else{
			corrNESet = inputExpr.getICorrNE(lattice,new HashSet());
		}
		if(corrNESet.IsEmpty())
			corrNESet.insert(AnalysisAPI.getUndefinedNE());
		return corrNESet;
	}
		
	public static Tuple processPtrExp(Expr inputExpr,Set lattice){
		
		Expr baseExpr = null;
		Tuple t = null;
		Tuple ptrExprInfoTup = EvaluatePointerExpr(inputExpr,lattice);
		if(VERIFUZZEnable)
			baseExpr=checkExpWith2DerefExp(inputExpr);
		if(baseExpr==null)
			baseExpr=(Expr)ptrExprInfoTup.AtIndex(0); // to handle pointer deref pointer cases
		Set ptrExprInfo = (Set)ptrExprInfoTup.AtIndex(1);
		if(ptrExprInfo.IsEmpty()){ // for array decl [3][2]; int a[m][n]; a[i] 
			t = formTupleForZeroSizeSet(baseExpr,lattice,isAdressOfOprUsed);
		}else{
			Datatype actual_dt = baseExpr.type().getActualType().ultimateActualType();
			
			if(actual_dt instanceof Arraytype && baseExpr instanceof Ident_AST){
				Arraytype arrType = (Arraytype) actual_dt;
				t = formTuple(getCorrnesForPointerExp(baseExpr,lattice),getSetOfValuesForArray(ptrExprInfo, arrType.dimensions()),isAdressOfOprUsed);
			}else if(actual_dt instanceof PtrTo && baseExpr instanceof Ident_AST){
				t = formTuple(getCorrnesForPointerExp(baseExpr,lattice),getSetOfValuesFOrPtrToMultiDimArray(baseExpr,(PtrTo)actual_dt, ptrExprInfo),isAdressOfOprUsed);
			}else if(baseExpr instanceof Binary){
				Binary bin_base_expr = (Binary) baseExpr;
				if(bin_base_expr.operator() == '.' || bin_base_expr.operator() == 'w'){
					Expr binBaseExprRhs = bin_base_expr.rhs();
					Datatype binBaseExprRhsType = binBaseExprRhs.type().getActualType();
					if(binBaseExprRhsType instanceof Arraytype && binBaseExprRhs instanceof Ident_AST){
						Arraytype arrType = (Arraytype) binBaseExprRhsType;
						t = formTuple(getCorrnesForPointerExp(baseExpr,lattice),getSetOfValuesForArray(ptrExprInfo, arrType.dimensions()),isAdressOfOprUsed);
					}else if(binBaseExprRhsType instanceof PtrTo && binBaseExprRhs instanceof Ident_AST){
						t = formTuple(getCorrnesForPointerExp(baseExpr,lattice),getSetOfValuesFOrPtrToMultiDimArray(baseExpr,(PtrTo)binBaseExprRhsType, ptrExprInfo),isAdressOfOprUsed);
					}else if(actual_dt instanceof Primtype){
						DArray darr = CommonAPIs.getDArrayFromPrismSet(ptrExprInfo);
						Tuple primTup = (Tuple)darr.getAt(0);
						t = formTuple(getCorrnesForPointerExp(baseExpr,lattice),(Set)primTup.AtIndex(1),isAdressOfOprUsed);
					}
				}
			}else if(actual_dt instanceof PtrTo && baseExpr instanceof Unary){
				t = formTuple(getCorrnesForPointerExp(baseExpr,lattice),getSetOfValuesFOrPtrToMultiDimArray(baseExpr,(PtrTo)actual_dt, ptrExprInfo),isAdressOfOprUsed);
			}else if(actual_dt instanceof Primtype){
				DArray darr = CommonAPIs.getDArrayFromPrismSet(ptrExprInfo);
				Tuple primTup = (Tuple)darr.getAt(0);
				t = formTuple(getCorrnesForPointerExp(baseExpr,lattice),(Set)primTup.AtIndex(1),isAdressOfOprUsed);
			}else if(baseExpr instanceof Constlit){
				DArray darr = CommonAPIs.getDArrayFromPrismSet(ptrExprInfo);
				Tuple constTup = (Tuple)darr.getAt(0);
				t = formTuple(getCorrnesForPointerExp(baseExpr,lattice),(Set)constTup.AtIndex(1),isAdressOfOprUsed);
			}
		}
		if(t==null)
			t = formTuple(getCorrnesForPointerExp(baseExpr,lattice),getTSetOfOneIntElement(getErrorValue()),isAdressOfOprUsed); // for indirect lvalue
		
		isAdressOfOprUsed = false;
		return t;
	}
	
	
	private static Expr checkExpWith2DerefExp(Expr inputExpr){
		int countForDeref=0;
		Expr returnExp=null;
		CollWithPos unaryList=inputExpr.entities(78);
		for(int i=0;i<unaryList.nElems();i++){
			Unary un=(Unary)unaryList.getAt(i);
			if(un.operator()=='D'){
				countForDeref++;
				if(isDoublePointer(un))
					returnExp=un;// Assumption: 2nd deref operator always be child to 1st deref
			}
		}
		if(countForDeref>=2)
			return returnExp;
	
		return null;	
	}
	
	private static Set getSetOfValuesFOrSimplePtr(Expr baseExpr,Set ptrExprInfo){
			Enumeration<?> ptrInfoEn = ptrExprInfo.Enumerate();
			Set indexSet = new HashSet();
			while(ptrInfoEn.hasMoreElements()){
				Tuple ptrInfoTup = (Tuple) ptrInfoEn.nextElement();
				Set indexSetInTup =  (Set) ptrInfoTup.AtIndex(1);
				indexSet =addToResultSet(indexSet,indexSetInTup);
			}
			return indexSet;
	}

	public static Tuple formTupleForZeroSizeSet(Expr baseExpr, Set lattice,boolean isAdressOfOprUsed){
		return formTuple(getCorrnesForPointerExp(baseExpr,lattice),new HashSet(),isAdressOfOprUsed);
	}
	
	public static Set getSetOfValuesFOrPtrToMultiDimArray(Expr baseExpr, PtrTo dt,Set ptrExprInfo){

		Datatype baseType = dt.baseType();
		if(baseType instanceof Arraytype){
			ASTnode astNode = baseExpr.parent();
			Arraytype arrType = (Arraytype) baseType;
			int[] dim = arrType.dimensions();
			if(astNode instanceof Unary && ((Unary)astNode).operator() == 'D'){
				return getSetOfValuesForArray(ptrExprInfo,dim);
			}else{
				return getSetOfValuesForPtrToArray(ptrExprInfo, dim);
			}
		}else if(ptrExprInfo.nElems() == 1){
			DArray darr = CommonAPIs.getDArrayFromPrismSet(ptrExprInfo);
			Tuple tup1 = (Tuple) darr.getAt(0);
			return (Set)tup1.AtIndex(1); 
		}
		else
			return getSetOfValuesFOrSimplePtr(baseExpr,ptrExprInfo);
	}
	

	public static int getSize(Expr baseExpr){
		
		Datatype dt = baseExpr.type();
		if(dt==null)
			return 4;
		dt =	dt.getActualType();	
		if(dt instanceof Arraytype && isArrayOfPointers(dt))
		{
			return 0;
		}
		if(isDoublePointer(dt))
			return 4;
		
		return dt.ultimateElemType().size();
	}
	
	public static Set getSetOfValuesForPtrToArray(Set usedIndices, int[] indicesAtDecl){
		int sizeOfUsedIndices = usedIndices.nElems();
		int sizeOfIndicesAtDecl = indicesAtDecl.length;
		Set tempSet = new HashSet();
		Set resultSet = new HashSet();
		Tuple tup = null;
		for(int i=0; i<sizeOfUsedIndices; i++){
			Enumeration<?> en1 = usedIndices.Enumerate();
			
			while(en1.hasMoreElements()){
				tup = (Tuple) en1.nextElement();
				if((((Integer)tup.AtIndex(0)).intValue()) == i){
					tempSet = (Set) tup.AtIndex(1);
					break;
				}
			}
			if(tempSet.nElems() == 0) // no value has to insert as this is the case where the index is value unknown
				return getTSetOfOneIntElement(getErrorValue()); // check this condition as it can also be null instead of phi
			
			int sum = 1;
			for(int j=i; j<sizeOfIndicesAtDecl; j++){
				sum*= indicesAtDecl[j];
			}
			tempSet = performCombination(tempSet,sum);
			resultSet = addToResultSet(resultSet,tempSet);
		}
		return resultSet;
	}
	
	public static Set getTSetOfOneIntElement(int value){
		Set intSet = new HashSet();
		intSet.insert(value);
		return intSet;
	}
	
	public static Set getTsetOfOneConstvalElement(int value){
		Set jSet = new HashSet();
		constVal cval = new constVal(value);
		jSet.insert(cval);
		return jSet;
	}

	/**
	 * This function will return indexValueSet ...
	 * 
	 * @param usedIndices
	 * @param indicesAtDecl
	 * 
	 * @return Set of index values
	 */
	
	public static Set getSetOfValuesForArray(Set usedIndices, int[] indicesAtDecl){
		int sizeOfUsedIndices = usedIndices.nElems();
		int sizeOfIndicesAtDecl = indicesAtDecl.length;
		int i = 0;
		Set tempSet = new HashSet();
		Set resultSet = new HashSet();
		Tuple tup = null;
		
		while(i<sizeOfUsedIndices){
			Enumeration<?> en1 = usedIndices.Enumerate();
			
			while(en1.hasMoreElements()){
				tup = (Tuple) en1.nextElement();
				if((((Integer)tup.AtIndex(0)).intValue()) == i){ 
					tempSet = (Set) tup.AtIndex(1);
					break;
				}
			}
			if(tempSet.nElems() == 0){ // no value has to insert as this is the case where the index is value unknown
				return getTSetOfOneIntElement(getErrorValue()); // check this condition as it can also be null instead of phi
			}
			if(i == sizeOfIndicesAtDecl-1){ // for last index value just union the value
				resultSet = addLastIndexToResultSet(resultSet,tempSet);
				i++;
				continue;
			}
			int sum = 1;
			for(int j=i+1; j<sizeOfIndicesAtDecl; j++){
				sum*= indicesAtDecl[j];
			}

			tempSet = performCombination(tempSet,sum);
			resultSet = addToResultSet(resultSet,tempSet);
			i++;
		}
		return resultSet;
	}
	public static Set addLastIndexToResultSet(Set resultSet,Set tempSet){
		int rSetSize = resultSet.nElems();
		Set result = new HashSet();
		
		if(rSetSize==0){
			Enumeration<?> en1 = tempSet.Enumerate();
			while(en1.hasMoreElements())
				result.insert((Integer)en1.nextElement());
			return result;
		}
		
		Enumeration<?> en1 = tempSet.Enumerate();
		while(en1.hasMoreElements()){
			Enumeration<?> en2 = resultSet.Enumerate();
			Integer oldVal = (Integer) en1.nextElement();
			while(en2.hasMoreElements()){
				Integer newVal = (Integer) en2.nextElement();
				if(newVal.intValue() == getErrorValue() || oldVal.intValue() == getErrorValue()) // if any one is undefined index then it is undefined index
					result.insert(getErrorValue());
				else
					result.insert(oldVal.intValue()+newVal.intValue()); // only add instead of multiplying in case of result set creation
			}
		}//end of main for
		return result;
	}
	
	
	public static Set addToResultSet(Set resultSet,Set tempSet){
		int rSetSize = resultSet.nElems();
		Set result = new HashSet();
		if(rSetSize==0)
			return tempSet;
		
		Enumeration<?> en1 = tempSet.Enumerate();
		while(en1.hasMoreElements()){
			Enumeration<?> en2 = resultSet.Enumerate();
			Integer oldVal = (Integer) en1.nextElement();
			while(en2.hasMoreElements()){
				Integer newVal = (Integer) en2.nextElement();
				if(newVal.intValue() == getErrorValue() ||oldVal.intValue() == getErrorValue() ) // if any one is undefined index then it is undefined index
					result.insert(getErrorValue());
				else
				result.insert(oldVal.intValue()+newVal.intValue());
			}
		}//end of main for	
		tempSet = null;
		resultSet = null;
		return result;
	}

	
	/**
	 * This method will return the updated index as per combination
	 * @param tempSet
	 * @param mFactor
	 * @return
	 */
	public static Set performCombination(Set tempSet, int mFactor){
		Set resultSet = new HashSet();
		int resultVal = 0;

		Enumeration<?> en1 = tempSet.Enumerate();
		while(en1.hasMoreElements()){
			Integer  indexVal = (Integer) en1.nextElement();
			if(indexVal.intValue() == getErrorValue()) 
				resultVal = getErrorValue();
			else
				resultVal = mFactor*indexVal.intValue();
			resultSet.insert(resultVal);
		}
		return resultSet;
	}
	
	
	public static Set getCalculatedValueSet(Set valueSet, int size, char opr){
		   
		    int value;
			Set UpdatedValues = new HashSet();
			if(valueSet == null)
				return new HashSet();
			
			Enumeration<?> itr = valueSet.Enumerate();
			while(itr.hasMoreElements()){
				constVal obj = (constVal) itr.nextElement();
				value = getIntValueFromConstVal(obj);
				if(value == getErrorValue())
					UpdatedValues.insert(value);
				else{
					value *= size;
					if(opr == '-' || opr == '1')
						value *= -1;
					UpdatedValues.insert(value);
				}
			}//end of while
			 return UpdatedValues;
		}
	
	/**
	 * This will return result tuple for the indexValue.
	 * @param indexPos
	 * @param indexValue
	 * @return result tuple for indexValue
	 */
	
	public static Tuple returnTuple(int indexPos,Set indexValue){
		Tuple tup = new Tuple(2);
		if(indexPos == -1)
			indexPos = 0;
		tup.SetAt(indexPos,0);
		tup.SetAt(indexValue,1);
		return tup;
	}
	
	/**
	 * This method will return the tuple from the values passed in input
	 * @param corrSet
	 * @param value
	 * @param flg
	 * @return
	 */
	public static Tuple formTuple(Set corrSet, Set value, boolean flg){
		Tuple tup = new Tuple(3);
		tup.SetAt(corrSet,0);
		tup.SetAt(value,1);
		tup.SetAt(flg, 2);
		return tup;
	}
	
	public static int getIntValueFromConstVal(constVal cVal){
		if(cVal == null)
			return getErrorValue();
		if(cVal.getType() == 'F')
			return (int) cVal.getFloat();
		else if(cVal.getType() == 'D'){
			return (int)cVal.getDouble();
		}else if(cVal.getType() == 'L'){
			return (int)cVal.getLong();
		}else if(cVal.getType() == 'M'){
			return (int)cVal.getLong();
		}else if(cVal.getType() == 'E'){
			return (int)cVal.getLong();
		} else if(cVal.getType() == 'S'){
			return getErrorValue();
		} else if(cVal.getType() == 'C'){
			return getErrorValue();
		}
		else return cVal.getInt();
	}
	
	/**
	 * This method computes the value set of the expression from its range values
	 * @param expr
	 * @return
	 */
	public static Set computeValueSetFromMeval(Expr expr,Set lattice){
		Set valSet = new HashSet();
		RangeValues rangevalue = RangeAnalysis.getRangeValues(expr, ModelUtil.getEnclFunc(expr), true);
		if(rangevalue!=null && !rangevalue.isEmpty()){
			if((expr instanceof Constlit || !rangevalue.isMinMax(expr.type())) && !rangevalue.isOverFlow() && !rangevalue.isUnderFlow()){
				long minVal =  rangevalue.longLowest();
				long maxVal = rangevalue.longhighest();
				
				valSet.insert(new constVal(minVal));
				if(minVal!=maxVal)
					valSet.insert(new constVal(maxVal));
				
			}else{
				valSet.insert(new constVal(getErrorValue()));
			}
		}
		else{
			valSet.insert(new constVal(getErrorValue()));
		}
		return valSet;
	}

	/**
	 * This method is used to validate the array size only at declaration .
	 * @param expr
	 * @param symSt
	 * @return boolean value if it is true then size is right otherwise false
	 */
	public static boolean validateArrSizeAtDefinition(Expr expr,Symbol_ST symSt){
		if(expr instanceof Collexpr){
			
			Arraytype arrType = (Arraytype)(((Variable)symSt).getType().getActualType());
			int[] dim = arrType.dimensions();
			int size =1;
			for(int i=0;i<dim.length;i++)
				size *= dim[i];
			
			int sizeOfArr = getSizeOfByINITExpr(0,(Collexpr)expr);
			return size==sizeOfArr;
			
		}
		return false;
	}
	
	/**
	 * This method will return the size of array. Method Used in validateArrSizeAtDefinition method
	 * @param sizeOfArr
	 * @param expr
	 * @return
	 */
	public static int getSizeOfByINITExpr(Integer sizeOfArr, Collexpr expr) {
		
		CollWithPos allInitExpr = expr.LiExprs();
		int numOfInitExp = allInitExpr.nElems();
		for(int i=0;i<numOfInitExp;i++){
			Expr eachInit = (Expr)allInitExpr.getAt(i);
			if(eachInit instanceof Collexpr){
				sizeOfArr = getSizeOfByINITExpr(sizeOfArr,(Collexpr)eachInit);
			}else{
				sizeOfArr = sizeOfArr+1;
			}
		}// for all init exp
		return sizeOfArr;
	}
	
	

	/**
	 * This method test this lattice for points to those aliases which paased through heap.
	 * We don't know where these aliases point to, making them points undefined in this method.
	 * @param lattice
	 * @return new lattice
	 */
	public static Set makeLatticePointsToUndef(Set lattice) {
		Set resultSet = new HashSet();
		Enumeration<?> en = lattice.Enumerate();
		while (en.hasMoreElements()) {
			Tuple tup = (Tuple) en.nextElement();
			NamedEntity ptrNE = (NamedEntity)tup.AtIndex(0);
			NamedEntity ptrptrNE = ptrNE.getPtrNE();
			if(ptrptrNE != null && (ptrptrNE.isHeap() || ptrptrNE.hasHeapAncestor()))
				resultSet.insert(formTupleOfFourElem(ptrNE, NEManager.createUndefinedNE(),getErrorValue(),(ASTnode)tup.AtIndex(3)));
			else
				resultSet.insert(tup);
		}
		return resultSet;
	}
	
	
	public static Set processGenForExpr(NamedEntity ptrNe, Expr e ,Set lattice){
		if(e==null){
			Set s = new HashSet();
			s.insert(formTupleOfFourElem(ptrNe, NEManager.createIllegalNE(), getErrorValue(),e));
			return s;
		}
		if(e instanceof Ternary){
			Ternary t=(Ternary)e;
			Expr thenExpr=t.GetT_thenExpr();
			Expr elsExpr=t.GetT_elseExpr();
			return getCalculatedInfo(ptrNe, thenExpr,lattice).Union(getCalculatedInfo(ptrNe, elsExpr,lattice));
		}
		return getCalculatedInfo(ptrNe, e,lattice);
	}
	
	
	public static Set getCalculatedInfo(NamedEntity ptrNe, Expr e, Set lattice){
/************************************************Main Method Starts************************************************************************/
		
		Set genSet = new HashSet();
		isAdressOfOprUsed = false;
		Tuple outputTup = processPtrExp(e,lattice);
		if(outputTup ==null){
			return new HashSet();
		}
		Set indexSet =(Set)outputTup.AtIndex(1);
		Set pointerNESet =(Set)outputTup.AtIndex(0);
		Enumeration<?> pointerEnum = pointerNESet.Enumerate();
		while(pointerEnum.hasMoreElements()){
			NamedEntity refVarNe = (NamedEntity)pointerEnum.nextElement();
			
		if(refVarNe.isUndefinedNE()){
			genSet.insert(formTupleOfFourElem(ptrNe, AnalysisAPI.getUndefinedNE(), getErrorValue(),e));
		continue;
		}else if(refVarNe.isNullNE()){
			genSet.insert(formTupleOfFourElem(ptrNe, NEManager.createNullNE(), getErrorValue(), e));
		continue;
		}else if(refVarNe.isAddress()){
			genSet.insert(formTupleOfFourElem(ptrNe, refVarNe.getPtrNE(), 0, e));
		continue;
		}else if(refVarNe.isHeap()){
			Datatype dt = ptrNe.getDataType();
			if(dt==null){
				genSet.insert(formTupleOfFourElem(ptrNe, refVarNe.getPtrNE(), 0, e));
				continue;
			}
			dt = dt.ultimateActualType();
			dt = ((Modtype)dt).baseType().ultimateActualType(); 
			NamedEntity temp = NEManager.createTypecastNE(refVarNe, dt);
			if(temp!=null)
				genSet.insert(formTupleOfFourElem(ptrNe, temp, 0, e));
			else
				genSet.insert(formTupleOfFourElem(ptrNe, refVarNe.getPtrNE(), 0, e));
			genSet.insert(formTupleOfFourElem(ptrNe, NEManager.createNullNE(), getErrorValue(), e));
		continue;
		}else if(refVarNe.isConstant()){ ////////////////////////////////////////////////////////Handling Constant Cases/////////////// 
			genSet.insert(formTupleOfFourElem(ptrNe, refVarNe, 0, e));
		continue;
		}
			Datatype dt = refVarNe.getUltimateType();
			if(dt!=null)
				dt = dt.getActualType();
		
		
		if((Boolean)outputTup.AtIndex(2)){//////////////////////////Handling Adress Operator Case/////////////
			if(indexSet.IsEmpty()){// for int *p ; q= &p[0]
				genSet.insert(formTupleOfFourElem(ptrNe, refVarNe, 0, e));
			}
			else{
				Enumeration<?> indexEnum = indexSet.Enumerate();
				while(indexEnum.hasMoreElements()){
					Integer index = (Integer) indexEnum.nextElement();
					genSet.insert(formTupleOfFourElem(ptrNe, refVarNe, index, e));
				} 
			}
		continue;
		} /////////////////////////////////////////end of adress operator ////////////////////
		if(dt instanceof Arraytype){/////////////////////////////Arraytype handling////////////////////
			if(isArrayOfPointers(dt)){
				genSet.selfUnion(calGenSetUsingLattice(ptrNe, lattice, refVarNe,indexSet,e));
			continue;
			}
			 if(indexSet.IsEmpty()){ // only checking for the case where the RHS expression is indexed like s1.dt2 = dt4[2];
				genSet.insert(formTupleOfFourElem(ptrNe, refVarNe, 0,e));
			 }else if(!indexSet.IsEmpty() && indexSet.nElems() == 1){ /// for handling p= &a[2][3] cases
				 Enumeration<?> indEnum = indexSet.Enumerate();
				 while(indEnum.hasMoreElements()){
					 Integer  val = (Integer) indEnum.nextElement();
					 genSet.insert(formTupleOfFourElem(ptrNe, refVarNe, val.intValue(),e));
				 }
			 }else{			
				genSet.insert(formTupleOfFourElem(ptrNe, AnalysisAPI.getUndefinedNE(), getErrorValue(),e)); // indirect lvalue
			}
		continue;
		} //*******************************************End of Arraytype Handling*********************************************************************************
		if(refVarNe.derefed()){ //////////////////////////////////////// for * or structure dereference ////////////////////////
			genSet.insert(formTupleOfFourElem(ptrNe,refVarNe, 0,e));
		continue;
		}//*******************************************************End of derefed Case*********************************************
			if(dt.isPointer() ){
				genSet.selfUnion(calGenSetUsingLattice(ptrNe, lattice,refVarNe,indexSet,e));
			continue;
		}else{
			genSet.insert(formTupleOfFourElem(ptrNe, AnalysisAPI.getUndefinedNE(), getErrorValue(),e)); // indirect lvalue
		continue;
	}
	} /////////Main Ne Enumeration////////////////////
	return genSet;
/************************************************Main Methods ENDS******************************************************************************************/
	
	}

	public static Set calGenSetUsingLattice(NamedEntity ptrNe,
			Set aliasSet, NamedEntity neToSearch,Set indexSet,ASTnode expr) {
		
		Set genSet = new HashSet();
		
		if(indexSet.IsEmpty()){
			indexSet = getTSetOfOneIntElement(0);
		}
		
		Enumeration<?> aliasEnum = aliasSet.Enumerate();
		boolean isPresentInLattice = false;

		while(aliasEnum.hasMoreElements()){
		Tuple tupInLattice = (Tuple) aliasEnum.nextElement();
		NamedEntity ptrNeInLattice = (NamedEntity)tupInLattice.AtIndex(0);
		if(ptrNeInLattice.overlapsWith(neToSearch)){
			Datatype neToSearchDt = neToSearch.getUltimateType();
			if(neToSearchDt!=null)
				neToSearchDt = neToSearchDt.ultimateActualType();
			/*********************************** Condition for Array of Pointer******************************************/
			
			if(neToSearchDt instanceof Arraytype && isArrayOfPointers(neToSearchDt)){
				Enumeration<?> indexEnum = indexSet.Enumerate();
				while(indexEnum.hasMoreElements()){
					Integer eachIndex = (Integer) indexEnum.nextElement();
					Integer index;
					index = (Integer) tupInLattice.AtIndex(2);
					if(index.intValue() == getErrorValue() || eachIndex.intValue() == getErrorValue()){
					 	genSet.insert(formTupleOfFourElem(ptrNe, tupInLattice.AtIndex(1), getErrorValue(),(ASTnode)tupInLattice.AtIndex(3)));
					}else{
					 index = index.intValue() + eachIndex.intValue();
					}
				 	genSet.insert(formTupleOfFourElem(ptrNe, tupInLattice.AtIndex(1), index,(ASTnode)tupInLattice.AtIndex(3)));
				 }
					isPresentInLattice = true;
			}//*******************************Condition for Arraytypes End Here**************************************************
			else if(ptrNeInLattice == neToSearch){
				 Enumeration<?> indexEnum = indexSet.Enumerate();
				 while(indexEnum.hasMoreElements()){
					 	Integer eachIndex = (Integer) indexEnum.nextElement();
					 	Integer index;
					 	index = (Integer) tupInLattice.AtIndex(2);
						if(index.intValue() == getErrorValue() || eachIndex.intValue() == getErrorValue()){
						 	genSet.insert(formTupleOfFourElem(ptrNe, tupInLattice.AtIndex(1), getErrorValue(),(ASTnode)tupInLattice.AtIndex(3)));
						}else{ 
						 index = index.intValue() + eachIndex.intValue();
						}
					 	genSet.insert(formTupleOfFourElem(ptrNe, tupInLattice.AtIndex(1), index, (ASTnode)tupInLattice.AtIndex(3)));	
				 }
					isPresentInLattice = true;
			} // end of equality condition

		}	
		}
		if((!isPresentInLattice && (neToSearch.isGlobal() || neToSearch.isStatic() || neToSearch.isFormal())) ){// for global pointer and dereference kill only
			Enumeration<?> indexEnum = indexSet.Enumerate();
			 while(indexEnum.hasMoreElements()){
				 	Integer eachIndex = (Integer) indexEnum.nextElement();
				 	NamedEntity inNE = NEManager.createIndirectNE(neToSearch);
				 	if(inNE == null) // only for handling ultimateElemNE NULL 
				 		continue;
				 	genSet.insert(formTupleOfFourElem(ptrNe, inNE, eachIndex, putNull())); // very imp step as after that whenever it is used in lattice it will be undefined
			 }
		}
		aliasSet = null;
		genSet = processGenSetToRemoveMaxTuple(genSet);
		return genSet;
	}
	
	
	private static Set processGenSetToRemoveMaxTuple(Set genSet) {
		Set maxSet = findSetOfTupleForMAXIndex(genSet);
		
		if(maxSet.IsEmpty())
			return genSet;
		
		Set tempSet = new HashSet();
		Enumeration<?> en = genSet.Enumerate();
		while(en.hasMoreElements()){
			Tuple tupleFromGenSet = (Tuple)en.nextElement();
			Tuple temp = formTupleOfTwoElem(tupleFromGenSet);
			if(maxSet.belongs(temp)){
				tempSet.insert(formTupleOfFourElem(tupleFromGenSet.AtIndex(0), tupleFromGenSet.AtIndex(1),getErrorValue(),(ASTnode)tupleFromGenSet.AtIndex(3)));
			}else{
			tempSet.insert(tupleFromGenSet);
			}
		}
		return tempSet;
	}

	public static int getErrorValue(){
		return Integer.MAX_VALUE;
	}
	
	public static Set getGenSetWithMAX(NamedEntity ptrNe, NamedEntity refVarNE){
		Set genSet = new HashSet();
		genSet.insert(formTupleOfFourElem(ptrNe, refVarNE, getErrorValue(),putNull())); // very imp step as after that whenever it is used in lattice it will be undefined
		return genSet;
	}
	
	public static int getIndexSize(char opr,int index,NamedEntity ptrNE){ 
		
		if(opr == 'p' || opr == 'P' || opr == '0'){ // bcz we require only the offset not the absolute value
		return index*getPtrNESize(ptrNE);
		}
		else if( opr == 'm' || opr == 'M' || opr == '1')
		return index*getPtrNESize(ptrNE)*-1;
		return getErrorValue();
	}
	
	public static int getPtrNESize(NamedEntity ptrNE){
		Datatype dt = ptrNE.getUltimateType();
		if(dt==null)
			return 4;
		dt =	dt.ultimateActualType();
		int size = 0;
		boolean isPtrToArray = false;
		if(isDoublePointer(dt))
			return 4; //4 byte is added for double or above pointer
		while(dt instanceof PtrTo){
			dt = ((PtrTo)dt).baseType().ultimateActualType();
			if(dt instanceof Arraytype){
				size = dt.size();
				dt = ((Arraytype)dt).baseType().ultimateActualType();
				isPtrToArray = true;
			}
		}
		if(isPtrToArray)
			return size;
		size = dt.ultimateElemType().size();
		return size; 
	}
	
	public static int checkAndUpdateSize(int index_old,char opr, int index,NamedEntity ptrNE){
		int value ;
		if(index_old!= getErrorValue() && index != getErrorValue()){
			int indexVal = getIndexSize(opr,index,ptrNE);
			if(indexVal==getErrorValue())
				value = getErrorValue();
			else
				value = index_old + getIndexSize(opr,index,ptrNE);
		}
		else{
			value = getErrorValue();
		}
		return value;
	}
	
	/**
	 * This method is used to calculate kill set information for edges.
	 * @param expr
	 * @param killSet1
	 * @param indexSet
	 * @param ptrNESet
	 * @param opr
	 * @return
	 */
	public static Set processGenInfoForUnary(Expr expr, Set killSet1, Set indexSet, Set ptrNESet, char opr){
		Set maxSet = findSetOfTupleForMAXIndex(killSet1);
		Set unarySet = new HashSet();

		Enumeration<?> en1 = ptrNESet.Enumerate();
		while(en1.hasMoreElements()){
		NamedEntity ptrNE = (NamedEntity)en1.nextElement();
		if(ptrNE.isUndefinedNE() || ptrNE.isNullNE()) // For tuple where information is undefined or null
			continue;

		boolean isPresentInKillSet = false;
		Enumeration<?> en = killSet1.Enumerate();
		while(en.hasMoreElements()){
			Tuple killTup = (Tuple)en.nextElement();
			NamedEntity ptrNEinKSet = (NamedEntity)killTup.AtIndex(0);
			NamedEntity refVarNE = (NamedEntity)killTup.AtIndex(1);
			if(ptrNEinKSet.equalNE(ptrNE)){
				if(!maxSet.IsEmpty()){
					Enumeration<?> en2 = maxSet.Enumerate();
					boolean isInMaxSet = false;
					while(en2.hasMoreElements() && !isInMaxSet){
						Tuple maxTup = (Tuple) en2.nextElement();
						NamedEntity ptrNEinMAX = (NamedEntity)maxTup.AtIndex(0);
						NamedEntity refVarNeInMAX = (NamedEntity)maxTup.AtIndex(1); 
						if(ptrNEinMAX.equalNE(ptrNEinKSet) && refVarNeInMAX.equalNE(refVarNE)){
							unarySet.insert(formTupleOfFourElem(ptrNEinKSet, refVarNE, getErrorValue(),(ASTnode)killTup.AtIndex(3)));
							isInMaxSet = true;
						}
					} 
					if(!isInMaxSet)
						processIndexSet(expr, unarySet, indexSet,ptrNEinKSet, refVarNE, (Integer)killTup.AtIndex(2),opr,(ASTnode)killTup.AtIndex(3));
				}else{
					processIndexSet(expr, unarySet, indexSet, ptrNEinKSet, refVarNE, (Integer)killTup.AtIndex(2),opr,(ASTnode)killTup.AtIndex(3));
				}
				isPresentInKillSet = true;
			}
		}// end of killset information itr
		
		if(!isPresentInKillSet && (ptrNE.isGlobal()|| ptrNE.isFormal()) ){// for global pointer and dereference kill only
				Enumeration<?> indexEnum = indexSet.Enumerate();
				while(indexEnum.hasMoreElements()){
					Integer eachIndex = (Integer) indexEnum.nextElement();
				 	unarySet.insert(formTupleOfFourElem(ptrNE, NEManager.createIndirectNE(ptrNE), checkAndUpdateSize(0,opr,eachIndex,ptrNE), putNull())); // very imp step as after that whenever it is used in lattice it will be undefined
				}
		}
		}// end of all Ne to be affected for unary operator
		return unarySet;
	}

	/**
	 * @param expr
	 * @param unarySet
	 * @param indexSet
	 * @param ptrNEinKSet
	 * @param refVarNE
	 * @param oldINT
	 * @param opr
	 * @param baseRefVarLoc
	 */
	public static void processIndexSet(Expr expr, Set unarySet,Set indexSet, NamedEntity ptrNEinKSet,
			NamedEntity refVarNE,Integer oldINT, char opr,ASTnode baseRefVarLoc) {
		if(!indexSet.IsEmpty()){
			Enumeration<?> en3 = indexSet.Enumerate();
			while(en3.hasMoreElements()){
				Integer newINT = (Integer) en3.nextElement();
				int newIndex = newINT.intValue();
				int oldIndex = oldINT.intValue();
				if(oldIndex != getErrorValue() && newIndex != getErrorValue())
					newIndex = oldIndex+getIndexSize(opr,newIndex,ptrNEinKSet);
				else
					newIndex = getErrorValue();
				unarySet.insert(formTupleOfFourElem(ptrNEinKSet, refVarNE, newIndex,baseRefVarLoc));
			}
		}else{
			unarySet.insert(formTupleOfFourElem(ptrNEinKSet, refVarNE, getErrorValue(),baseRefVarLoc));
		}
	}

	 public static Tuple formTupleOfFourElem(Object ptrNE, Object refVarNE, int index,ASTnode refVarLoc){
		 Tuple t = new Tuple(4);
		 t.SetAt(ptrNE, 0);
		 t.SetAt(refVarNE, 1);
		 t.SetAt(index, 2);
		 t.SetAt(refVarLoc, 3); //for assignments this is Ast where ref var is points from NULL to something so it will be used while checking for null deref error
		 return t;
	 }
	 
	private static Set findSetOfTupleForMAXIndex(Set killSet1){
		Set maxSet = new HashSet();
		Enumeration<?> en = killSet1.Enumerate();
		while(en.hasMoreElements()){
			Tuple tup = (Tuple)en.nextElement();
			NamedEntity baseRefVar = (NamedEntity)tup.AtIndex(1);
			if(((Integer)tup.AtIndex(2)).intValue()== getErrorValue() || baseRefVar.isNullNE() || baseRefVar.isUndefinedNE()){ // handling for p++ where p can point to a[0] or a[1]
				Tuple resTup = new Tuple(2);
				resTup.SetAt(tup.AtIndex(0), 0);
				resTup.SetAt(tup.AtIndex(1), 1);
				maxSet.insert(resTup);
			}
		}
		return maxSet;
	}
	
	
	/**
	 * ********************************************************************************************************* 
	 * ************************************POINTERS AND AGGREGATION*********************************************
	 * *********************************************************************************************************
	 */
	
	public static Set getPointsToFromAggrAssign(Expr expr, IRObject fst, Datatype ltyp, Set lnes,  Datatype rtyp, Set rnes,Set alSet, Set refset) {
		/*
		 * Result is a set of all points-to tuples started from lhs names,
		 * where the right hand side is an assignment expression.
		 */
		Set res = new HashSet();
		
		Enumeration<?> en = lnes.Enumerate();
		while(en.hasMoreElements()){
			NamedEntity lne = (NamedEntity)en.nextElement();
			
			 if(lne.isUndefinedNE() || lne.isNullNE()) // For tuple where information is undefined or null
				 continue;
			
			Enumeration<?> en1 = rnes.Enumerate();
			while(en1.hasMoreElements()){
				NamedEntity rne = (NamedEntity) en1.nextElement();

				ptstoFromAggrAssign(expr, fst, ltyp, lne, rtyp, rne, alSet, refset, res);	
			} // end of all rne iterations
		}  // end of all lne iterations
		return res;
	}
	
	private static void ptstoFromAggrAssign(Expr expr, IRObject fst, Datatype ltyp, NamedEntity lne, Datatype rtyp, NamedEntity rne, Set alSet, Set refset, Set res) {

		Set ptrnes = descendentPtrNEs(lne,ltyp,new HashSet());
		NamedEntity une = NEManager.createUndefinedNE();
			
		Enumeration<?> en = ptrnes.Enumerate();
		while(en.hasMoreElements()) {   // for every ptr-type NE 'p_lne' in 'ptrnes'
			NamedEntity p_lne = (NamedEntity)en.nextElement();
			NamedEntity p_rne = p_lne.getCorrDerivedNE(lne,rne);
			if(p_rne == null)			// undefined
				res.insert(formTupleOfFourElem(p_lne, une,getErrorValue(),expr));
			else {									// safe alias
				res.selfUnion(calGenSetUsingLattice(p_lne, alSet, p_rne,new HashSet(),expr));
			} 
		} // end of calculated local names from lhs iterations
	
	}
	
	public static Set descendentPtrNEs(NamedEntity ne, Datatype dt, Set res)
	{
		if(dt == null || ne == null) return res;
		dt = dt.ultimateActualType();
		if(dt instanceof Functype) {
			dt = ((Functype)dt).returnType();
			dt = dt.ultimateActualType();
		}
		
		while(dt instanceof Arraytype) {
			ne = ne.getNextLevelNE();
			if(ne == null) break;
			dt = ((Arraytype)dt).baseType();
			dt = dt.ultimateActualType();
		}
		if(ne == null) return res;
		
		if(dt.isPointer()) {
			if (ne != null)
				res.insert(ne);
			return res;
		}
		if(dt instanceof AUtype == false) return res;
		
		CollWithPos children = ((AUtype)dt).members();
		int childele = children.nElems();
		Datatype stype = ne.getDataType();
		for(int i=0; i<childele; i++) {
			Object o = children.getAt(i);
			if(o instanceof Ident_ST){
				Ident_ST sid = (Ident_ST) o;
				//to support recursive structure = List{int, List*} without alloc
				sid = sid.resolvedMemberDefinition();
				NamedEntity mne = ne.getMemberNE(sid); 
				descendentPtrNEs(mne,sid.getType().getActualType(), res);
			}
		}
		return res;
	}
	
	public static void putSetOfAliasPairsInTable(Set alias_pairs, Hashtable<NamedEntity,Set> tab) {
		Enumeration<?> pairs = alias_pairs.Enumerate();
		while(pairs.hasMoreElements()) {
			Tuple pair = (Tuple)pairs.nextElement();
			NamedEntity ne = (NamedEntity)pair.AtIndex(0);
			NamedEntity dne = (NamedEntity)pair.AtIndex(1);
			NamedEntity pne = ne;
			if(pne == null) continue;
			Set dnes = tab.get(pne);
			if(dnes == null) {
				dnes = new HashSet();
				tab.put(pne,dnes);
			}
			dnes.insert(dne);
			if (ne.getCurIdst() != null) { // instantiation of curInst member
				Set vnes = tab.get(ne);
				if(vnes == null) {
					vnes = new HashSet();
					tab.put(ne,vnes);
				}
				vnes.insert(dne);
			}
		}		
	}

	
	/************************************************$$$$$$$$$$$$$$$****************************************************************************/
	/** This method return Gen Set for pointer type.
	 * @param gcn
	 * @param e2
	 * @param S
	 */

	public static Set getGenSetForPointerType(Set gcn, Expr e2, Set S) {
		Set genSet = new HashSet();
		Enumeration<?> en = gcn.Enumerate();
		while(en.hasMoreElements()){
			NamedEntity ptrNE =  (NamedEntity) en.nextElement();
			if(ptrNE.isNullNE() || ptrNE.isUndefinedNE()){
				continue;
			}	
			genSet.selfUnion(processGenForExpr(ptrNE, e2, S));
		}
		return genSet;
		
	}
	
	/***********************************************************&&&&&&&&&&&&&&&&&&&************************************************************/
	/*******************************************************From PtsTo_Utils ************************************************************/
	
	public static Set Cbind(ASTnode ast, IRObject fn_st, Set aliasSet, Set refAliases, boolean summary) {
		Set ret = new HashSet();
		if (fn_st==null) return ret;
		int tupsize=3;  // *** important, this thing is made 3 right now
		
		CollWithPos forms; CollWithPos acts=null;
		Hashtable<NamedEntity,Set> aliasTab = new Hashtable<NamedEntity,Set>();
		if(aliasSet.nElems() != 0)
		{
			putSetOfAliasPairsInTable(aliasSet,aliasTab);
		}
		
		if(ast instanceof Call) 
			acts = ((Call)ast).params();
		else if(ast instanceof Xctl) 
			acts = ((Xctl)ast).params();
		else return ret;
		
		if(fn_st instanceof Entry_ST) 
			forms = ((Entry_ST) fn_st).formals();
		else 
			forms = ((Function_ST)fn_st).formals();
		
		Expr c = null;
		int nActs = acts.nElems();
		int nFors = forms.nElems();
		
		if(nActs == 0 || nFors == 0) return ret;
		
		int i;
		for(i = 0; i<nActs && i<nFors; i++) { // we can also do a traversal from the end.. but when we put return type these value should not be as initial value
			c = (Expr)acts.getAt(i);
			Ident_ST d = (Ident_ST)forms.getAt(i);
			ret.selfUnion(CbindFormalsToActuals(ret,c,d,aliasTab,aliasSet,refAliases,tupsize,summary));
		}
		if (i < nFors) 
		{		
			for(; i<nFors; i++) 
			{
				Ident_ST d = (Ident_ST)forms.getAt(i);
				ret.selfUnion(CbindFormalsToActuals(ret,c,d,aliasTab,aliasSet,refAliases,tupsize,summary));
			}	
		}
		return ret;
 	}
		
		
		private static Set CbindFormalsToActuals(Set ret, Expr c, Ident_ST d, Hashtable<NamedEntity, Set> aliasTab, Set aliasSet, Set refAliases, int tupsize, boolean summary) {
			NamedEntity ne =d.NE();
			Datatype formaldt = getActualDataType(d.getType());
			if ((formaldt.isPointer() || formaldt instanceof RefOf) && Analysis.isNullExpr(c)) {
				ret.insert(formTupleOfFourElem(ne,Analysis.getNullNE(), getErrorValue(),c));
				return ret;
			}
			Datatype dt = c.type(); 
			dt = getActualDataType(dt);
			NamedEntity cne = c.NE();
			if(!((formaldt.isPointer() || formaldt instanceof RefOf) && (dt.isPointer() || 
					dt instanceof Arraytype ||dt instanceof RefOf || (dt instanceof Primtype && (((Primtype)dt).actType()== 'l'|| ((Primtype)dt).actType()== 'e' || ((Primtype)dt).actType()== 'S'))))){
				if(dt instanceof AUtype || dt instanceof Arraytype)
				{
					Set gcn=new HashSet();
					if(cne==null){

						if(summary)
						gcn=c.getICorrNE(aliasSet, refAliases);
						else
							gcn=c.getCorrNE(aliasTab, refAliases);
				
					}
					else
						gcn.insert(cne);
					IRObject node_enclfn =  ModelUtil.getEnclFunc(c);
					Set lneSet=new HashSet();
					lneSet.insert(ne);
					Enumeration<?> gcn_en=gcn.Enumerate();
					while(gcn_en.hasMoreElements())
					{
						NamedEntity gne=(NamedEntity) gcn_en.nextElement();
						Set ptrset=descendentPtrNEs(gne, dt,new HashSet());
						if(ptrset.nElems()!=0 )
						{
							ret= getPointsToFromAggrAssign(c, node_enclfn, formaldt, lneSet, dt, gcn, aliasSet, refAliases);
							break;
						}
					}
					return ret;

				}

				return ret;
			}			
			return processGenForExpr(ne, c, aliasSet);
		}
	
		
	
	public static Datatype getActualDataType(Datatype dt) {
		dt = dt.ultimateActualType();
		return dt;
	}

	

	/***********************************************************&&&&&&&&&&&&&&&&&&&************************************************************/
	/******************************************************** From PtsTo_Initialize**********************************************************/
		
	public static Set getGenForInitExpr(Expr e,Datatype dt,Set aliasSet, NamedEntity ne)
	{
		HashSet hs=new HashSet();
		if(ne==null)    ///ne will be null if it is enum type  ,  [ int emp = endEmpName]
			return hs; 
		
		Datatype odt= ne.getDataType(); 
		dt=dt.ultimateActualType();
		
		if(dt instanceof AUtype||dt instanceof Arraytype)
		{
			if(dt instanceof Structtype)
			{
				if(e instanceof Collexpr)
				{
					return InitPts_AggrToColl(e,dt,odt,aliasSet,ne);
				}
				else
				{
					if(e == null)
					{
						return InitPts_AggrToColl(e,dt,odt,aliasSet,ne);
					}
					else
					{
						Datatype edt=e.type().ultimateActualType();
						if(edt instanceof AUtype || edt instanceof Arraytype)
						{
							if(edt instanceof AUtype)
							{
								return InitPts_AggrToAggr(e,dt,aliasSet, ne);
							}
						}
						else 
						{
							return hs;
						}
					}
				}
			}
				
			if(dt instanceof Arraytype)
			{
				
				ne=ne.getNextLevelNE();
				if(ne==null)
					return hs;
				
				Datatype dt1=((Arraytype)dt).baseType().ultimateActualType();
				if(e instanceof Collexpr)
				{
				
					return InitPts_ElemToColl(e,dt1,aliasSet, ne);
				}
				else
				{  			
					if(e!=null)
					{
						Datatype edt=e.type().ultimateActualType();
						if(edt instanceof Arraytype)
							return InitPts_AggrToAggr(e,dt,aliasSet, ne);					
					}
					return getGenForInitExpr(e,dt1,aliasSet,ne); 
				
				}
			}
			if(dt instanceof Uniontype)
			{
				if(e instanceof Collexpr)
				{
					Expr exp=(Expr) ((Collexpr)e).LiExprs().getAt(0);
					Ident_ST idst= (Ident_ST) ((Uniontype)dt).members().getAt(0);
					idst=idst.resolvedMemberDefinition();
					Datatype dt1=idst.getType().ultimateActualType();
					ne=ne.getMemberNE(idst);	
					return getGenForInitExpr(exp,dt1,aliasSet, ne);	
				}
				else
				{
					if(e!=null)
					{
						Datatype edt=e.type().ultimateActualType();
						
						if(!(edt instanceof AUtype||edt instanceof Arraytype))
							return hs;
					}
					
					if(dt instanceof AUtype)
						return InitPts_AggrToAggr(e,dt,aliasSet,ne);
				}		
			}
			return hs;
		}
		if(e instanceof Collexpr)
		{
			return InitPts_ElemToColl(e,dt,aliasSet,ne);
		}
		return InitPts_ElemToElem(e,dt,aliasSet, ne);
	}
	
	
	public static Set InitPts_AggrToAggr(Expr e, Datatype dt,Set aliasSet,NamedEntity ne) 
	{
		HashSet hs =new HashSet();	
		if(e==null)
		{
			Set s=new HashSet();   // for illegal NE left side will be alloted to null only coz it is not going to be used
			s.insert(formTupleOfFourElem(ne, NEManager.createIllegalNE(), getErrorValue(), e));
			return s;
		}
		
		Set nes=e.getCorrNE(aliasSet); 
		Enumeration<?> enum1=nes.Enumerate();
		while(enum1.hasMoreElements())
		{
			NamedEntity ne1= (NamedEntity)enum1.nextElement();

			hs.selfUnion(Analysis.memPointsTo(ne, ne1, aliasSet));
		}
		return hs;
	}
	public static Set InitPts_ElemToColl(Expr e, Datatype dt,Set aliasSet, NamedEntity ne) 
	{
		HashSet hs=new HashSet();
		if(dt instanceof Primtype && !dt.IsAliasType())
			return hs;
		Enumeration<?> enum1=((Collexpr)e).LiExprs().Enumerate();
		while(enum1.hasMoreElements())
		{
			Expr exp= (Expr) enum1.nextElement();
			hs.selfUnion(getGenForInitExpr(exp,dt,aliasSet, ne));
		}
		return hs;
		
	}
	public static Set InitPts_ElemToElem(Expr e, Datatype dt,Set aliasSet, NamedEntity ne) 
	{

		HashSet hs=new HashSet();
		
		if(!dt.IsAliasType())
			return hs;

		return processGenForExpr(ne, e, aliasSet);
		
	}
	public static Set InitPts_AggrToColl(Expr e, Datatype dt,Datatype odt,Set aliasSet,NamedEntity ne) 
	{
		HashSet hs=new HashSet();
		Structtype au=(Structtype)dt;
		Enumeration<?> enum1= au.members().Enumerate();
		
		if(e == null)
		{
			while(enum1.hasMoreElements())
			{
				Ident_ST idst= (Ident_ST) enum1.nextElement();
				idst=idst.resolvedMemberDefinition();
				Datatype dt1=idst.getType().ultimateActualType();
				hs.selfUnion(getGenForInitExpr(null, dt1,aliasSet, ne.getMemberNE(idst)));
			}
		}
		if(e != null)
		{
			Enumeration<?> enum2= ((Collexpr)e).LiExprs().Enumerate();
			while(enum1.hasMoreElements()&&enum2.hasMoreElements())
			{
				Ident_ST idst= (Ident_ST) enum1.nextElement();
				Expr exp= (Expr) enum2.nextElement();
				idst=idst.resolvedMemberDefinition();
				Datatype dt1=idst.getType().ultimateActualType();
				hs.selfUnion(getGenForInitExpr(exp, dt1,aliasSet, ne.getMemberNE(idst)));
			}
		}		
		return hs;
	}
	
	public static Set CidpMeet(Set s1,Set s2, IRObject  irObj, boolean globalMeet){
		
		Set resultSet = new HashSet();
		Set primeNESet = new HashSet();
		resultSet = (s1).Union(s2);
	
		Set neSet1 = getNESetFromLattice(s1);
		
		Set neSet2 = getNESetFromLattice(s2);
		
		Set resNESet1 = neSet1.SetDifference(neSet2);
		Set resNESet2 = neSet2.SetDifference(neSet1);
		
		primeNESet = resNESet1.Union(resNESet2);
		
		updateLatticeForPrimeSet(primeNESet,globalMeet,irObj,resultSet);
		
		Set thresholdValidatedlattice = CheckingResultSetForThreshold(resultSet);
		
		return thresholdValidatedlattice;
	}
	
	
	
	private static Set getNESetFromLattice(Set s) {
		Set neSet = new HashSet();
		Enumeration<?> es1 = s.Enumerate();
		while(es1.hasMoreElements()){
			Tuple tup1 = (Tuple)es1.nextElement();
			NamedEntity ne = (NamedEntity)tup1.AtIndex(0);
			neSet.insert(ne);
		}
		return neSet;
	}

	
	private static void updateLatticeForPrimeSet(Set primeNESet, boolean globalMeet,IRObject irObj, Set resultSet) {
		Enumeration<?> ene = primeNESet.Enumerate();
		while(ene.hasMoreElements()){
			NamedEntity ne = (NamedEntity)ene.nextElement();
			if(ne.isNullNE() || ne.isUndefinedNE()) continue;
			if(globalMeet){
				resultSet.insert(formTupleOfFourElem(ne, NEManager.createUndefinedNE(), getErrorValue(), putNull()));
			}else{
				NamedEntity currNe = null;
				if(ne.isFormal() || !ne.isLocal()){
				currNe = NEManager.createIndirectNE(ne);
				if(currNe==null) continue;
				resultSet.insert(formTupleOfFourElem(ne, currNe, 0, putNull()));
				}
				else continue;
			}
		}
	}

	private static Set CheckingResultSetForThreshold(Set resultSet) {
		Hashtable<Tuple,Set> resultTable = new Hashtable<Tuple,Set>();
		Enumeration<?> en1 = resultSet.Enumerate();
		Tuple keyTup=null;
		Set valueSet=null;
		Set tempSet=null;
		Set maxSet = findSetOfTupleForMAXIndex(resultSet);
		while(en1.hasMoreElements()){
			Tuple currTup = (Tuple)en1.nextElement();
			keyTup = formTupleOfTwoElem(currTup);
			valueSet = resultTable.get(keyTup);
			if(valueSet==null){
				valueSet = new HashSet();
				resultTable.put(keyTup, valueSet);
			}
			valueSet.insert(currTup);
		}
		resultSet = new HashSet();
		Enumeration<Tuple> keySet = resultTable.keys();
		while(keySet.hasMoreElements()){
			Tuple tup = keySet.nextElement();
			tempSet = resultTable.get(tup);
			if(tempSet.nElems() <= THRESHOLDVALUEFORMEET && !maxSet.belongs(tup)){
				resultSet.selfUnion(tempSet);
			}
			else{
				resultSet.insert(formTupleOfFourElem(tup.AtIndex(0), tup.AtIndex(1), getErrorValue(), getASTNodeForPointerNRefVar(tempSet,(NamedEntity)tup.AtIndex(0),(NamedEntity)tup.AtIndex(1))));
			}
		}
		return resultSet;
	}
	
	private static ASTnode getASTNodeForPointerNRefVar(Set s, NamedEntity ptr, NamedEntity refVar){
		Enumeration<?> e = s.Enumerate();
		while(e.hasMoreElements()){
			Tuple currTup = (Tuple)e.nextElement();
			NamedEntity ne1 = (NamedEntity)currTup.AtIndex(0);
			NamedEntity ne2 = (NamedEntity)currTup.AtIndex(1);
			if(ne1.equals(ptr) && ne2.equals(refVar)){
				ASTnode ast = (ASTnode)currTup.AtIndex(3);
				if(ast!=null)
					return ast;
			}
		}
	return null;
	}
	
	private static Tuple formTupleOfTwoElem(Tuple oldTup){
		Tuple newTup = new Tuple(2);
		newTup.SetAt((NamedEntity)oldTup.AtIndex(0), 0);
		newTup.SetAt((NamedEntity)oldTup.AtIndex(1), 1);
		return newTup;
	}
	
	
	
	
	/*****************************Recursive Methods****************************************************************/
	public static Set recursiveFilteredAliasSet(Set aliasSet, Set formalAlias, ASTnode annot) {
		Set ret = new HashSet();
		Function_AST fast = (Function_AST)annot;
		Enumeration<?> en = formalAlias.Enumerate();
		while(en.hasMoreElements()){
			Tuple t = (Tuple)en.nextElement();
			NamedEntity ptr = (NamedEntity)t.AtIndex(0);
			if(ptr.derefed()){
				continue;
			}
			NamedEntity ptd = (NamedEntity)t.AtIndex(1);
			if(ptd.isGlobal() && !ptd.derefed()){

			}else{
				ASTnode loc = (ASTnode)t.AtIndex(3);
				ptd = NEManager.createUndefinedNE();
				t = new Tuple(4);
				t.SetAt(ptr,0);
				t.SetAt(ptd,1);
				t.SetAt(getErrorValue(), 2);
				t.SetAt(loc, 3);
			}
			ret.insert(t);
		}  // derived aliases of the formals, filtered as mentioned above
		
		Enumeration<?> alenum = aliasSet.Enumerate();
		while(alenum.hasMoreElements()){
			Tuple tup = (Tuple)alenum.nextElement();
			tup = getAliasForRecursion(tup,fast);
			if(tup != null) ret.insert(tup);
		}
		return ret;
	}
	/////////////////////////////////aliases for globals no need to pass for formals//////////////////////////////////////////////
	private static Tuple getAliasForRecursion(Tuple tup, Function_AST fast) {
		
		NamedEntity ptr = (NamedEntity)tup.AtIndex(0);
		if (ptr.isGlobal() && !ptr.derefed()) {
			return formTupleOfFourElem(ptr, NEManager.createUndefinedNE(),getErrorValue(),(ASTnode)tup.AtIndex(3));
		}
		return null;
	}

	/*******************************Cidp get Expr Type*************************************************************************************/
	
	public static Tuple getExprType(ASTnode condNode, Set pointsToInfo) {
		Set corrNESet = new HashSet();
		if(condNode instanceof Binary){
			Binary bn = (Binary)condNode;
			char opr = bn.operator();
			if(opr == 'E'){
				if(checkBinaryExpr(bn,corrNESet, pointsToInfo))
					return formTupleOfTwoElem1Int2set(0,corrNESet);
				else
					return formTupleOfTwoElem1Int2set(2,corrNESet);
			}
			if(opr == 'e'){
				if(checkBinaryExpr(bn,corrNESet, pointsToInfo))
					return formTupleOfTwoElem1Int2set(1,corrNESet);
				else
					return formTupleOfTwoElem1Int2set(2,corrNESet);
			}
			return formTupleOfTwoElem1Int2set(2,corrNESet);
		}else if(condNode instanceof Unary){
			Unary un = (Unary)condNode;
			char opr = un.operator();
			if(opr == '!'){
				if(checkUnaryExpr(un,corrNESet, pointsToInfo)){
					return formTupleOfTwoElem1Int2set(0,corrNESet);
				}else{
					return formTupleOfTwoElem1Int2set(2,corrNESet);
				}
			}
			return formTupleOfTwoElem1Int2set(2,corrNESet);
		}else if(condNode instanceof Atomic){
			Datatype dt = ((Atomic)condNode).type().getActualType();
			if (dt.IsAliasType()){
					return formTupleOfTwoElem1Int2set(1, getCorrnesForPointerExp((Atomic)condNode,pointsToInfo));
		}
			else return formTupleOfTwoElem1Int2set(2,corrNESet);
		}else return formTupleOfTwoElem1Int2set(2,corrNESet);
		
	
	}
	
	private static boolean checkUnaryExpr(Unary un, Set corrNESet, Set pointsToInfo) {
		Expr uExp = un.operand();
		Datatype uType = uExp.type().getActualType();
		if(uType.IsAliasType()){
			corrNESet.selfUnion(getCorrnesForPointerExp(uExp,pointsToInfo));
			return true;
		}
		return false;
	}
	
	private static Tuple formTupleOfTwoElem1Int2set(int expType, Set corrNESet) {
		Tuple resultTup = new Tuple(2);
		resultTup.SetAt(expType, 0);
		resultTup.SetAt(corrNESet, 1);
		return resultTup;
	}
	
	/**
	 * @param expType
	 * @param edgeLabel
	 * @return boolean
	 */
	public static boolean performXOROpr(Boolean expType, Boolean edgeLabel) {
		return expType^edgeLabel;

	}
	public static boolean getEdgeLabel(CondEdge e) {
		constVal v = e.edgeLabel();
		return v.getBool();

	}
	/****************************cidp getExprType***********************************/
	private static boolean checkBinaryExpr(Binary bExpr, Set corrNESet,Set pointsToInfo) {
		Expr lhsExpr = bExpr.lhs();
		Expr rhsExpr = bExpr.rhs();
		Datatype dtLhsExpr = lhsExpr.type().getActualType().ultimateActualType();
		Datatype dtRhsExpr = rhsExpr.type().getActualType().ultimateActualType();
		
		if(dtLhsExpr.isPointer() && isPointerExpression(lhsExpr)){
			if(isExprValueIsZero(rhsExpr)){
				corrNESet.selfUnion(getCorrnesForPointerExp(lhsExpr,pointsToInfo));
				return true;
			}
			return false;
		}
		
		if(dtRhsExpr.isPointer() && isPointerExpression(rhsExpr)){
			if(isExprValueIsZero(lhsExpr)){
				corrNESet.selfUnion(getCorrnesForPointerExp(rhsExpr,pointsToInfo));
				return true;
			}
			return false;
			}
		return false;
	}
	
	private static boolean isPointerExpression(Expr exp) {
		
		if(exp instanceof Constlit) return false;
		if(exp instanceof Cast) {
			Cast castExpr = (Cast)exp;
			Expr castedExpr = castExpr.GetCast_exprExpr();
			return isPointerExpression(castedExpr);
		}
		if(exp instanceof Atomic){
			return exp.type().getActualType().ultimateActualType().isPointer();
		}
		if(exp instanceof Binary){
			Binary binExpr = (Binary)exp;
			char binExprOpr = binExpr.operator();
			if(binExprOpr == '.' || binExprOpr == 'w' ){
				return exp.type().getActualType().ultimateActualType().isPointer();
			}else return false;
		}
		return false;
	}

	public static boolean isExprValueIsZero(Expr exp) {
		
		if(exp instanceof Cast) {
			Cast castExpr = (Cast)exp;
			return isExprValueIsZero(castExpr.GetCast_exprExpr());
		}
		if(exp instanceof Constlit){
			Constlit constLit = (Constlit)exp;
			if(getIntValueFromConstVal(constLit.value()) == 0)
				return true;
			return false;
		}else  
			return false;
	}

	public static Set updateLatticeGenLattice(Set corrNESet, boolean removeNULL,Set lattice) {
		if(removeNULL){
			return removeNullTuplesFromLattice(corrNESet,lattice);
		}
		return lattice;
	}
	
	public static Tuple addNotNullPtrsInLattice(Set corrNESet, boolean needToRemoveNULL,Tuple  lattice) {
		if(needToRemoveNULL){
			Set ptrNotNullSet = ((Set)lattice.AtIndex(1)).Union(corrNESet);
			Tuple updatedLattice = new Tuple(2);
			updatedLattice.SetAt(lattice.AtIndex(0), 0);//pointsTo info
			updatedLattice.SetAt(ptrNotNullSet, 1);
			return updatedLattice;
		}
		return lattice;
	}
	
	private static Set removeOtherThanNull(Set corrNESet, Set lattice) {
		Set resultSet = new HashSet();
		Enumeration<?> en1 = corrNESet.Enumerate();
		while(en1.hasMoreElements()){
			NamedEntity usedPtrNE = (NamedEntity) en1.nextElement() ;
			Enumeration<?> en2 = lattice.Enumerate();
			while(en2.hasMoreElements()){
				Tuple tup = (Tuple) en2.nextElement();
				NamedEntity ptrNE = (NamedEntity)tup.AtIndex(0);
				NamedEntity refVarNE = (NamedEntity)tup.AtIndex(1);
				if(usedPtrNE.equalNE(ptrNE) && !refVarNE.isNullNE()){
					resultSet.insert(tup);
				}
			}
		}
		return lattice.SetDifference(resultSet);
	}
	
	private static Set removeNullTuplesFromLattice(Set corrNESet, Set lattice) {
		Set resultSet = new HashSet();
		Enumeration<?> en1 = corrNESet.Enumerate();
		while(en1.hasMoreElements()){
			NamedEntity usedPtrNE = (NamedEntity) en1.nextElement() ;
			Enumeration<?> en2 = lattice.Enumerate();
			while(en2.hasMoreElements()){
				Tuple tup = (Tuple) en2.nextElement();
				NamedEntity ptrNE = (NamedEntity)tup.AtIndex(0);
				NamedEntity refVarNE = (NamedEntity)tup.AtIndex(1);
				if(usedPtrNE.equalNE(ptrNE) && refVarNE.isNullNE()){
					resultSet.insert(tup);
				}
			}
		}
		return lattice.SetDifference(resultSet);
	}
	
	/**
	 * This method is to check whether the Pointer Is Double Pointer or many level of dereference of form **** and -----
	 * @param dt 
	 * @return true or false
	 */
	//covarient Type is a case for DoublePointer(Eg. Structures)
	public static boolean isDoublePointer(Datatype dt){
		if(dt instanceof PtrTo){
			Datatype dtBase =  ((PtrTo)dt).baseType().ultimateActualType();
			if(dtBase instanceof PtrTo)
				return true;
		}
		return false;
	}
	
	
	public static boolean isDoublePointer(Expr ptrExpr){
		Datatype dt = ptrExpr.type().getActualType();
		if(dt instanceof PtrTo){// for e1->e || f()->s
			Datatype dtBase =  ((PtrTo)dt).baseType().ultimateActualType();
			if(dtBase instanceof PtrTo)
				return true;
			else if(ptrExpr instanceof Unary){
				Unary un = (Unary)ptrExpr;
				if(un.operator() == 'D')
					return isDoublePointer(un.operand());
			}
		}
		return false;
	}
	
	/**
	 * This method returns whether the data type is array of pointers(respetive of dimension) or not
	 * Eg int  *a[2][3][5];  => returns true
	 *    int a[10][20]; => returns false
	 * @param dt 
	 * @return
	 */
	public static boolean isArrayOfPointers(Datatype dt) {
		
		while(dt instanceof Modtype){
			dt = ((Modtype)dt).baseType().getActualType();
			if(dt instanceof PtrTo) return true;
		}
		return false;
	}
	
	public static boolean isGlobalNE(NamedEntity ne){
		if(ne == null) return false;
		Ident_ST st = ne.getRoot_ST();
		if(st==null) return false;
		if(ne.isGlobal())
		return true;
		else
		return false;
	}
		
	/**
	 * @param ptrDNE
	 * @param idpLattice
	 * @return
	 */
	public static java.util.Set<Tuple> getSetOfTuplesCorrespondToPtr(NamedEntity ptrDNE, Set idpLattice){
		java.util.Set<Tuple> refTupSetForSubExp=new java.util.HashSet<Tuple>();
		Enumeration<?> queryRes_en = idpLattice.Enumerate();
		while(queryRes_en.hasMoreElements()){
			Tuple tup = (Tuple) queryRes_en.nextElement();
			NamedEntity queryResPtr = (NamedEntity) tup.AtIndex(0);
			if(ptrDNE.isArrayName()){ // for this condition if p=&a[2] is not there, then this will preserve the information as it is if there is array name in the query
				if(queryResPtr.coveredBy(ptrDNE))
					refTupSetForSubExp.add(tup);
			}
			if(ptrDNE.equalNE(queryResPtr)){
				refTupSetForSubExp.add(tup);
		   }
		}
		return refTupSetForSubExp;
	}
	
	
	 public static Integer getRefVarNESize(NamedEntity baseRefVar){
		 if(baseRefVar.isConstant()){
			 IRObject irObj = baseRefVar.getIRObj();
			 if(irObj == null){
				 return 4; // default value
			 }
			 if(irObj instanceof Constlit){
				 Constlit clit = (Constlit)irObj;
				 constVal cval = clit.value();
				 if(cval.getType() == 'S'){
					 String str = cval.getString();
					 String quoteRemovedStr = removeQuotes(str);
					 char[] arr = toCharArray(quoteRemovedStr); // to calculate the length of the char array with '\' consideration
					 return (arr.length)+1; // for null 
				 }else{
					 return 4; //default size
				 }
			 }
		 }
		 Datatype dt = baseRefVar.getUltimateType().ultimateActualType();
		 return dt.size();
		 
	 }

	public static Set computeSizeOfHeapNE(NamedEntity hNE, Set queryResult) {
		IRObject irObj = hNE.getIRObj();
		if(irObj instanceof Call){
			Call call = (Call)irObj;
			String callName = AnalysisAPI.getStringOfExpr(call.callExp());
			if(callName.equals("malloc")){
				//case: p = (int *)malloc(12)
				CollWithPos paraColl = call.GetLI_param();
				Expr sizeExpr = (Expr)paraColl.getAt(0);
				Set resultSet = getIntValueSetFromMeval(sizeExpr,queryResult); // now these can also be more than one values
				if(resultSet.nElems() == 0)
					return getTSetOfOneIntElement(IdpAPIs.getErrorValue());
				else
					return resultSet;
				
			}else if(callName.equals("calloc")){
				//case: p = (int *)calloc(3,4)
				CollWithPos paraColl = call.GetLI_param();
				Expr numExpr = (Expr)paraColl.getAt(0);
				Expr sizeExpr = (Expr)paraColl.getAt(1);
				return performCombination(getIntValueSetFromMeval(numExpr, queryResult),getIntValueSetFromMeval(sizeExpr, queryResult));
			}else if(callName.equals("realloc")){
				//case: p = (int *)realloc(a,5)
				CollWithPos paraColl = call.GetLI_param();
				Expr sizeExpr = (Expr)paraColl.getAt(1);
				Set resultSet = getIntValueSetFromMeval(sizeExpr,queryResult);
				if(resultSet.nElems() == 0)
					return getTSetOfOneIntElement(IdpAPIs.getErrorValue());
				else
					return resultSet;
			}
		}
		return getTSetOfOneIntElement(IdpAPIs.getErrorValue());
	}
	
	private static Set performCombination(Set intValSet1, Set intValSet2) {
		if(intValSet1.nElems() == 0 || intValSet2.nElems() == 0){
			return getTSetOfOneIntElement(IdpAPIs.getErrorValue());
		}
		Set resultSet = new HashSet();
		Enumeration<?> en1 = intValSet1.Enumerate();
		while(en1.hasMoreElements()){
			Integer val1 = (Integer)en1.nextElement();
			Enumeration<?> en2 = intValSet2.Enumerate();
			while(en2.hasMoreElements()){
				Integer val2 = (Integer)en2.nextElement();
				resultSet.insert(val1.intValue()*val2.intValue());
			}
		}
		return resultSet;
	}
	
	
	/*************************************Methods to handle Special Type of Escape Character Inside String Literal***************************/
	/**
	 * This converts to a character array and take care by converting the escape
	 * sequences to single character.
	 * 
	 * @param string
	 *            input string to convert to character array
	 * @return character array(c-style string)
	 */
	public static char[] toCharArray(String string) {
		// if the string is null; return null
		if (string == null)
			return null;

		// return the size zero string char array
		if (string.length() == 0)
			return string.toCharArray();

		// to check for escape sequence
		char[] tempArray = string.toCharArray();
		int tempArrayIndex = 0; // this variable will help traverse the temp
								// array
		int retArrayIndex = 0; // this variable will help in calculation of the
								// ret array size
		int tempArrayLength = tempArray.length; // this is used in while
												// condition
		char origChar = tempArray[tempArrayIndex]; // this variable holds after
													// the orginal char (for
													// escape sequence as one
													// single character of \ and
													// t will be converted to
													// tab \t ) initialise with
													// the first value

		// identify the extra '\\' in the array and neglect
		while (tempArrayIndex != tempArrayLength) {
			// if two \\ is used to escape then skip next char
			if (tempArrayIndex != tempArrayLength - 1) // check that
														// tempArrayIndex should
														// not be the last index
														// and when we try to
														// access [i+1]
			{
				if (tempArray[tempArrayIndex] == '\\')// go inside only if we
														// encounter the escape
														// sequence
				{
					origChar = tempArray[tempArrayIndex + 1];
					// identify the escape sequence
					switch (origChar) {
					case 'b':
					case 'f':
					case 'n':  // '\n'
					case 'r':  // '\r'
					case 't':  // '\t'
					case '\\':
					case '\'':
					case '"':
					case '0':  // null character
					case '1':
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
						tempArrayIndex++; // inceremeting increases two steps
											// at a time
						break;
					default:
						break;
					}
				}
			}

			// increment the temp loop counter
			tempArrayIndex++;
			// increment the ret array size counter
			retArrayIndex++;
		}

		char[] charArray = new char[retArrayIndex];
		charArray = retCharArray(tempArray,charArray);
		return charArray;
	}

	private static char[] retCharArray(char[] tempArray, char[] charArray) {
		int retArrayIndex = 0;
		int tempArrayLength = tempArray.length;
		int tempArrayIndex = 0;
		char repChar = '\n';
		
		while (tempArrayIndex != tempArrayLength) 
		{			
			charArray[retArrayIndex] = tempArray[tempArrayIndex];		
			
			//identify the extra '\' in the array and neglect
			repChar = tempArray[tempArrayIndex];
			if (tempArrayIndex != tempArrayLength - 1) 
			{
				if(tempArray[tempArrayIndex] == '\\')
				{					
					char origChar = tempArray[tempArrayIndex + 1];
					//identify the escape sequence
					repChar = toSingleChar(origChar);					
					charArray[retArrayIndex] = repChar;
					tempArrayIndex++;
				}
			}
			retArrayIndex++;
			tempArrayIndex++;
		}
		
		return charArray;
	}
	
	private static char toSingleChar(char orignalChar) {
		switch (orignalChar) {
		case 'b':
			return '\u0008';
		case 'f':
			return '\u000C';
		case 'n':
			return '\n';
		case 'r':
			return '\r';
		case 't':
			return '\u0009';
		case '\\':
			return '\\';
		case '\'':
			return '\'';
		case '"':
			return '"';
		case '0':
			return '\0';
		case '1':
			return '\u0001';
		case '2':
			return '\u0002';
		case '3':
			return '\u0003';
		case '4':
			return '\u0004';
		case '5':
			return '\u0005';
		case '6':
			return '\u0006';
		case '7':
			return '\u0007';
		default:
			return orignalChar;
		}

	}

	
	
	/**
	 * It will remove the quote from the string if the string is string literal
	 * @param valueStr
	 * @return
	 */
	private static String removeQuotes(String valueStr) {
		if(valueStr == null)
		{
			return null;
		}
		if(valueStr.startsWith("\\\"") && valueStr.endsWith("\\\""))//will remove \" from the orginal source code
		{
			  String withoutQuotes = valueStr.substring(2, valueStr.length()-2);
			  valueStr = withoutQuotes;
		}
		return valueStr;
	}

	
	/****************************************To handle undefine when values is passing to a function by reference********************************/
	
	public static Set makeUndefineParamsPassAsRef(Call call,Set idpLattice){
		CollWithPos callParametersList = call.GetLI_param();
		if(callParametersList == null || callParametersList.nElems()==0) 
			return idpLattice;

		int noOfParams = callParametersList.nElems();
		Set passByRefParams = new HashSet();
		for(int i=0;i<noOfParams;i++){
			Expr currParam = (Expr)callParametersList.getAt(i);
			if(currParam instanceof Cast){
				currParam = ((Cast)currParam).GetCast_exprExpr();
			}
			
			if(currParam instanceof Unary){
				Unary unaryExpr = (Unary)currParam;
				if(unaryExpr.GetOperator() == 'A'){
					if(unaryExpr.type().getActualType().IsAliasType()){
						passByRefParams.selfUnion(getCorrnesForPointerExp(unaryExpr.operand(),idpLattice));
					}
				}
			}
		} // all the params have been processed
		Enumeration<?> latticeEnum = idpLattice.Enumerate();
		Set updatedLattice = new HashSet();
		while(latticeEnum.hasMoreElements()){
			Tuple currTuple = (Tuple)latticeEnum.nextElement();
			if(((NamedEntity)currTuple.AtIndex(1)).isNullNE() && passByRefParams.belongs((NamedEntity)currTuple.AtIndex(0))){
				updatedLattice.insert(formTupleOfFourElem(currTuple.AtIndex(0), AnalysisAPI.getUndefinedNE(), getErrorValue(),(ASTnode)currTuple.AtIndex(3)));
			}else{
				updatedLattice.insert(currTuple);
			}
		}
		return updatedLattice;
	}


	public static boolean checkForAddressOperAtRHSExpr(Expr rhsExp) {
		if((rhsExp instanceof Unary)){
			if(((Unary)rhsExp).GetOperator() == 'A')
				return true;
		}
		return false;
	}

	/*****************************************************************
	 * @param ptrNE
	 * @param refVarNE
	 * @return
	 */
	public static boolean isPtrNEIs2DPointerAndRefVarIsPtr(NamedEntity ptrNE,NamedEntity refVarNE) {
		Datatype ptrNEDt = ptrNE.getUltimateType();
		if(ptrNEDt == null) return true;
		ptrNEDt = ptrNEDt.getActualType();
		Datatype refVarNEDt = refVarNE.getUltimateType();
		if(refVarNEDt == null) return true;
		refVarNEDt = refVarNEDt.getActualType();
		
		if(refVarNEDt instanceof PtrTo){
			if(ptrNEDt instanceof Arraytype && isArrayOfPointers(ptrNEDt))
				return true;
			else if(isDoublePointer(ptrNEDt)){
				return true;
			}
			else 
				return false;
		}
		return true;
	}
	
	public static ASTnode putNull(){
		return null;
	}

	public static Set insertNULLNEForUnInitializedLocalPtr(Function_AST fAst,Set lattice) {
		CollWithPos symAstList = fAst.entities(945);
		for(int i=0;i<symAstList.nElems();i++){
			Symbol_AST sym_Ast = (Symbol_AST)symAstList.getAt(i);
			Symbol_ST symSt = sym_Ast.correspST();
			NamedEntity ne = sym_Ast.NE();
			
			if(!ne.isFormal()){
				Datatype dt = ((Variable)symSt).getType().getActualType();
				Expr initExpr = sym_Ast.initExpr();
				if(dt.IsAliasType()){
					if(initExpr == null)
						lattice.insert(formTupleOfFourElem(sym_Ast.NE(), NEManager.createIllegalNE(), getErrorValue(), sym_Ast));
				}else if(dt instanceof Arraytype || dt instanceof AUtype){
					if(initExpr == null){
						Set temp = getGenForInitExpr(null, dt, lattice, sym_Ast.NE());
						Enumeration<?> e = temp.Enumerate();
						while(e.hasMoreElements()){
							Tuple currTup = (Tuple)e.nextElement();
							currTup.SetAt(sym_Ast, 3);
						}
						lattice.selfUnion(temp);
					}
				}
			}
		}
		return lattice;
	}

}
