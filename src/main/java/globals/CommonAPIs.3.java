package globals;
import darpan.solverlib.FLAAnalysis;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Level;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Function_ST;
import prism.NElib.NamedEntity;
import prism.globals.AliasAndCopyInfoManager;
import prism.globals.GlobalAliasCopyInfo;
import prism.globals.Globals;
import prism.globals.LocalAliasCopyInfo;
import prism.sigfactory.SignatureFactory;
import prism.signature.FLCalias;
import prism.signature.FLCpartcopyconst;
import prism.signature.FLCreaches;
import prism.signature.FL_Callgraph_Constructor;
import prism.tcsjlib.DArray;
import prism.tcsjlib.Tuple;
import prism.util.ModelUtil;
import prism.util.constVal;

public class CommonAPIs {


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


	private static AliasAndCopyInfoManager generateGlobalACIM(Expr exp)
	{

			FLCalias fsaliasInfo = (FLCalias)SignatureFactory.getInstance().createInstance("FLCalias", Globals.getApplication());
		Tuple aliasInfo = (Tuple)fsaliasInfo.getInfo(exp, true);
		prism.tcsjlib.Set ptsSet = (prism.tcsjlib.Set)aliasInfo.AtIndex(1);
		prism.tcsjlib.Set emptySet = new prism.tcsjlib.HashSet();

		AliasAndCopyInfoManager globalacim = new GlobalAliasCopyInfo(ptsSet, emptySet,emptySet,emptySet);
		return globalacim;
	}
	public static Set getPointsToForExpr(Expr exp) {
		AliasAndCopyInfoManager acim = generateLocalACIM(exp);
		prism.tcsjlib.Set tSet = exp.pointsTo(acim);
		Set ptsToSet = getJSetFromTSet(tSet);
		return ptsToSet;
	}

	public static Set getCorrNEsForExpr(Expr exp) {
		AliasAndCopyInfoManager acim = generateLocalACIM(exp);
		prism.tcsjlib.Set tSet = exp.getCorrNE(acim);
		Set corrNESet = removeConstNEs(tSet);
		return corrNESet;
	}


	public static Set getJSetFromTSet(prism.tcsjlib.Set tSet) {

		Set jSet = new HashSet();

		Enumeration en = tSet.Enumerate();

		while (en.hasMoreElements()) {
			Object obj = en.nextElement();

			jSet.add(obj);
		}
		return jSet;
	}

	public static prism.tcsjlib.Set convertJSetToPSet(Set jSet) {
		prism.tcsjlib.Set pSet = new prism.tcsjlib.HashSet();
		Object[] jSetArr = jSet.toArray();
		for (int i = 0; i < jSetArr.length; i++) {
			Object obj = jSetArr[i];

			pSet.insert(obj);
		}

		return pSet;
	}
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

			if(!hasOnlySymbolASTAsRDef(formal_ne,index))
			{

				return null;//Failre is returned and we do backward reasoning

			}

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
					Expr actualExp = CommonAPIs.getCorresActualExpr(baseNE,cexp,fn);
					if(actualExp == null)
						return null;// Failure is returend and we do backward reasoning
					Tuple t = new Tuple(3);
					Set corrnes = new HashSet();
					t.SetAt(formal_ne, 0);
					t.SetAt(actualExp, 1);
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

		if(!Exprinfos.isEmpty())
		{
			Object[] all_exps = Exprinfos.toArray();
			for(int infoIdx=0;infoIdx<all_exps.length;infoIdx++)
			{

				Tuple t = (Tuple)all_exps[infoIdx];
				NamedEntity temp_ne = (NamedEntity)t.AtIndex(0);
				Expr actualExpr= (Expr) t.AtIndex(1);
				Set actual_corrnes =  (Set)t.AtIndex(2);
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

		Tuple forMap = new Tuple(2);
		forMap.SetAt(_judgement,0);
		forMap.SetAt(values,1);
		return forMap;
	}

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
			try{
				value = c.getFloat();
			}catch(Error e){
				try{
					value =c.getDouble();
				}catch (Error ee){
					value = (float)c.getValue();
				}
			}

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



}
