package globals;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Lstmt;
import prism.Models.jUserModel._AST.Statement;
import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.tcsjlib.CollWithPos;

public class Utilities {

	/**
	 * Keeps only expressions whose direct parent is the statement, so nested subexpressions are
	 * left out. A labelled statement is unwrapped first so the parent check compares against the
	 * inner statement.
	 */
	public static Set<Expr> getAllTopLevelExprForStmt(Statement ustmt) {
		Set<Expr> topLevelExpr = new HashSet<Expr>();
		if(ustmt instanceof Lstmt)
			ustmt = ((Lstmt)ustmt).GetHas_stmtStatement();
		
		// collect the expression entities of the statement
		CollWithPos cwp_exp = ustmt.entities(77);
	    int size = cwp_exp.nElems();
	    for (int i=0;i<size;i++){
	    	Expr exp = (Expr)cwp_exp.getAt(i);
	    	ASTnode parent = exp.parent();
	    	// Identity comparison: the expression must hang directly off this statement node.
	    	if(parent == ustmt){
	    		topLevelExpr.add(exp);
	    	}
	    }
	    return topLevelExpr;
	}

	/**Gives Set of Actual NEs corresponding to formal NEs at call site P
     * There may be more than 1 NE corresponding to a formal
     * because of indirect dereferences (*pew, etc.)
     */
    public static Set<NamedEntity> getCorresActualNEs(
    		Set actualNEs, NamedEntity formalNE,prism.tcsjlib.Set pointsToSet){
    	
        //If NE is derived from a dereferenced NE (*p2, *p2.f, etc.)or
    	//is a variable dependent NE , then call this function recursively..
    	Set<NamedEntity> corresNEs = null;
    	Set<NamedEntity> result = new HashSet<NamedEntity>();
    	// Recurses up the parentNE chain until it reaches an NE that is neither a non-indirect
    	// dereference nor a variable-based derived NE.
    	if((formalNE.derefed() && !formalNE.isIndirectNE()) //derefed but not indirect NE
        		|| (formalNE.isDerived() && formalNE.isVariableBased()) //or variable based derived NE (array etc)
        ){
    		
    		corresNEs = getCorresActualNEs(actualNEs, formalNE.parentNE(),pointsToSet);
    		Object[] corrNEArr = corresNEs.toArray();
           
        	for(int i=0;i<corrNEArr.length;i++){
        		NamedEntity ne = (NamedEntity) corrNEArr[i];
        		NamedEntity uniqueNE = getUniqueNE(formalNE,ne);// Don't think we need an uniqueNE in case of dereferenced/Variable based derived NEs
                //Unique NE to distinguish different indirect NEs has to be created..
                //**NEs corresponding to different formal NEs should be different
                // Ex:  *p1.char{p1} and *p2.char{p2} should be different though the
                // parent NE value is the same
                //Ex2: a[i] should be different from a[j]
                if(uniqueNE != null){
                	result.add(uniqueNE);
                }
        	}
        	return result;
        }//If it is a indirect NE or dereferenced NE go towards finding its coresponding NE
        else if(formalNE.derefed()){
        	NamedEntity ptrNE = formalNE.getPtrNE();
        	// For multilevel pointers the corresponding NEs of the pointer are found first, then
        	// their points-to targets are taken.
        	if( ptrNE != null && ptrNE.derefed() ){
        		//In case of multilevel indirection,(** pointer types)
        		//we cannot use points-to relation to compute the corresponding NEs
        		//and hence make recursive calls
       
        		corresNEs = getCorresActualNEs(actualNEs,formalNE.getPtrNE(),pointsToSet);
        		
        		Object[] corrNEArray = corresNEs.toArray();
        		
        		for(int i=0;i<corrNEArray.length;i++){
        			NamedEntity ne = (NamedEntity) corrNEArray[i];
        			prism.tcsjlib.Set prismPtsToSet = ne.pointsTo(pointsToSet);
        			// An empty points-to set gets an indirect NE of ne, so every corresponding NE
        			// adds at least one target.
        			if(prismPtsToSet.IsEmpty()){
        				prismPtsToSet.insert(NEManager.createIndirectNE(ne));
        			}
        			addPtsToSetToResult(result, prismPtsToSet);
        		}
        	}
        	else{
        		//If the pointer variable is modeled as dummy variable..
        		Object actualNEArr[] = actualNEs.toArray();
        		for(int i=0;i<actualNEArr.length;i++){
        			NamedEntity actualNE = (NamedEntity)actualNEArr[i];
        			prism.tcsjlib.Set ptsToNEs = actualNE.pointsTo(pointsToSet);
        			// Same fallback as above, applied to the actual NEs directly.
        			if(ptsToNEs.IsEmpty()){
        				ptsToNEs.insert(NEManager.createIndirectNE(actualNE));
        			}
        			
        			addPtsToSetToResult(result, ptsToNEs);
        		}
        	}
        	return result;
        }
        //If the formal NE is a variable, the corresponding NEs will
        //be same as the actual NEs
        //**Ensure that the scoping is taken care before calling this function
        else if(formalNE.isVariableBased()){
        	// Returns the caller's actualNEs set itself, so later changes to the result also
        	// change actualNEs.
        	return actualNEs;
        }
        else{
        	// Any other kind of formal NE yields an empty set.
        	return result;
        }
    }
    
    
    /** To generate unique NE for a formalNE.. This function may be redundant
     * as the corresNEs may become the unique names below.. */
    private static NamedEntity getUniqueNE(NamedEntity formalNE, NamedEntity ne) {
		// Built from ne and the formal's current idst; the caller skips a null result.
		return NEManager.createMemberNE(ne, formalNE.getCurIdst());
	}

    /**
     * Copies every element of the prism set into the Java set without a type check.
     */
    private static void addPtsToSetToResult(Set result, prism.tcsjlib.Set prismPtsToSet) {
    	Enumeration<Object> en = prismPtsToSet.Enumerate();
    	while (en.hasMoreElements()) {
			Object o = en.nextElement();
			result.add(o);
		}
		
	}

	
	
}
