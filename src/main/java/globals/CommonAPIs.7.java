package globals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import msgManager.EscatException;

import org.apache.log4j.Level;

import prism.Environment.Environment;
import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Case;
import prism.Models.jUserModel._AST.Casedefault;
import prism.Models.jUserModel._AST.Default;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.Mswitch;
import prism.Models.jUserModel._AST.Statement;
import prism.Models.jUserModel._AST.Ternary;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._ST.AUtype;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Functype;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.Models.jUserModel._ST.Primtype;
import prism.Models.jUserModel._ST.PtrTo;
import prism.Models.jUserModel._ST.Structtype;
import prism.Models.jUserModel._ST.Uniontype;
import prism.Models.jUserModel._ST.Variable;
import prism.NElib.NamedEntity;
import prism.globals.Globals;
import prism.sigfactory.SignatureFactory;
import prism.signature.FLCpartcopyconst;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.DArray;
import prism.tcsjlib.Tuple;
import prism.util.ModelUtil;
import prism.util.constVal;

public class CommonAPIs {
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
	
	public static long getLongValueFromConstNE(NamedEntity _ne)
	{
		Long lVal = _ne.getIntegralValue();
		if(lVal==null)
		{
			return Integer.MAX_VALUE;
		}	
		return lVal.longValue();
	}
	

	public static String getStringOfControlStmt(Statement _stmt)
	{
		if(_stmt==null)
		{
			return null;
		}
		//Ifthen
		if((Object)_stmt instanceof Ifthen)
		{
			Ifthen ifthenStmt = (Ifthen)(Object)_stmt;
			return "if( "+AnalysisAPI.getStringOfExpr((Expr)ifthenStmt.GetCond_exprExpr(),false) +" )";
		}
		//For
		else if((Object)_stmt instanceof For)
		{
			For forStmt = (For)(Object)_stmt;
			return "for( "+AnalysisAPI.getStringOfExpr((Expr)forStmt.GetFor_expr1Expr(),false) +" ; "+
			AnalysisAPI.getStringOfExpr((Expr)forStmt.GetFor_expr2Expr(), false)+" ; "+
			AnalysisAPI.getStringOfExpr((Expr)forStmt.GetFor_expr3Expr(), false)+" )";
		}
		//While
		else if((Object)_stmt instanceof While)
		{
			While whileStmt = (While)(Object)_stmt;
			if(whileStmt.isDoWhile())
			{
				return ("do-while( ")+AnalysisAPI.getStringOfExpr((Expr)whileStmt.GetCond_exprExpr(),false) +" )";
			}
			else
			{
				return ("while( ")+AnalysisAPI.getStringOfExpr((Expr)whileStmt.GetCond_exprExpr(),false) +" )";
			}
		}
		//Mswitch
		else if((Object)_stmt instanceof Mswitch)
		{
			Mswitch switchStmt = (Mswitch)(Object)_stmt;
			return "switch( "+AnalysisAPI.getStringOfExpr((Expr)switchStmt.switchExpr(), false)+" )";
		}
		//Casedefault
		else if((Object)_stmt instanceof Casedefault)
		{
			Casedefault caseDefaultStmt = (Casedefault)(Object)_stmt;
			if((Object)caseDefaultStmt instanceof Default)
			{
				return "default";
			}
			else if((Object)caseDefaultStmt instanceof Case)
			{
				Case caseStmt = (Case)(Object) caseDefaultStmt;
				return "case "+AnalysisAPI.getStringOfExpr((Expr)caseStmt.caseExpr(), false);
			}
			
		}
		return null;
	}
	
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
				else if((Object)currentExpr instanceof Ternary)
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
	
	public static boolean isPIndirectNE(NamedEntity ne)
	{
		if(ne.derefed() && !ne.isIndirectNE())
		{
			return true;
		}
		return false;
	}
	
	public static prism.tcsjlib.Set inferNEForActualInfo(NamedEntity ne,prism.tcsjlib.Set aliasSet,boolean invalidation_status)
	{
		return ne.inferredIndirectNEs(aliasSet, invalidation_status);
	}
	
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
				mem_id = ((Ident_AST)(Object)bin.rhs()).defn();
				Datatype dt = lhsExpr.type();
				dt = (Datatype)(Object) dt.resolvedDefinition();
				mem_id = mem_id.resolvedMemberDefinition();
				ne = lhsne.getMemberNE(mem_id);
				return ne;
			}			
		}
		return exp.NE();
	}
	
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
			indxVal = (int)(long)longVar;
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
	public static String getSharedVarsFromExpr(Expr inputExpr)
	{
		Set usedVars = rvalNEs(inputExpr);
		String sharedVarsUsed = null;
		Set<String> sharedVar = new HashSet<String>();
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
	public static Expr getArrayType(Array arr){
		Expr array = arr;
		while(array instanceof Array){
			array = (Expr) ((Array) array).arrayExp();
		}
		return array;
	}

	public static Datatype typeOfExpForArray(Expr arrayExpr){
		if(arrayExpr instanceof Array){
			Array arr = (Array) arrayExpr;
			Expr temp_arr = getArrayType(arr);
			Datatype d_type = (Datatype)temp_arr.type().ultimateActualType();
			return d_type;
		}
		return arrayExpr.type().ultimateActualType();
	}
	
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
			if((Object)dt instanceof Arraytype)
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
	
	private static String getFileNameFromPath(String filePath){
		int begIndex = filePath.lastIndexOf(File.separator);
		int endIndex = filePath.lastIndexOf('.');
		String temp = filePath.substring(begIndex + 1, endIndex);
		return temp;
	}
	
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
			if(ne.isBitField())
			{
				Variable v = (Variable)(Object) ne.getCurIdst();
				int min = v.GetMinsize();
				dataTypeStr = dataTypeStr+":"+min;  
			}
			if((Object)dt instanceof PtrTo)
			{
				PtrTo ptrToType = (PtrTo)(Object) dt;
				Datatype d = ptrToType.baseType();
				dataTypeStr = getStringOfDatatype(d)+"*";
				if((Object)d instanceof Functype)
				{
					dataTypeStr=dataTypeStr+"<fp>";
				}
			}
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
			else if((Object)parentDataType instanceof Arraytype)
			{
				 parentTypeStr = appendArrayDim(ne);
				
			}
		return parentTypeStr;
	}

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
		else if((Object)dt instanceof Primtype)
		{
			Primtype prim = (Primtype)(Object)dt;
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
		else if((Object)dt instanceof Arraytype)
		{
			Datatype ultiElementType = dt.ultimateElemType();
			if(ultiElementType==null)
				return stringForDatatype;
			stringForDatatype = ultiElementType.GetUname();
			stringForDatatype = stringForDatatype+appendArrayDimForDt(dt);
		}
		return stringForDatatype;
	}

	
	private static String appendArrayDim(NamedEntity ne) 
	{
		String arrayDimStr = "";
		NamedEntity arrayBaseNe = ne.getArrayBaseNE();
		if(arrayBaseNe == null)
		{
			return arrayDimStr;
		}
		Arraytype parentArraytype = (Arraytype)(Object)arrayBaseNe.getUltimateType();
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
	private static String appendArrayDimForDt(Datatype dt) 
	{
		String arrayString = "";
		Arraytype arrType = (Arraytype)(Object)dt;
		int[] dim = arrType.dimensions();
		for(int i=0;i<dim.length;i++)
		{
			int size = dim[i];
			arrayString=arrayString+"["+size+"]";
		}	
		return arrayString;
	}
}
