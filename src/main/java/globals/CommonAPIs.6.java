package globals;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import msgManager.EPrintManager;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Block;
import prism.Models.jUserModel._AST.Compstmt;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._AST.Statement;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._AST.While;
import prism.NElib.NamedEntity;
import prism.globals.AliasAndCopyInfoManager;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.DArray;
import prism.tcsjlib.Tuple;
import prism.util.constVal;

public class CommonAPIs {
	

	/**
	 * Removes all parentheses from the entity name
	 * @param entity
	 * @return
	 */
	public static String removeParenthesisFromEntityName(String entity) {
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
		try
		{
			//Handle -for loop
			if((Object)_stmt instanceof For)
			{
				long loopCount = calculateLoopCount_For(_stmt);
				return loopCount;
			}
			
			//Handle - while and do - while loops
			if(!((Object)_stmt instanceof While))
				return -1;
			
			long loopCount = calculateLoopCount_While(_stmt);
			
			
			While whileStmt = (While)(Object)_stmt;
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

		For forStmt = (For)(Object)_stmt;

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

		long lc = Math.abs(_lcVal - _initVal) + ((_lessThanOrGreaterThanEqualTo==true)?1:0);
		
		//a partial last step is still one iteration
		long rem = lc % _icrVal;
		lc = lc/_icrVal;
		if(rem != 0)
			lc++;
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


		While whileStmt = (While)(Object)_stmt;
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

			int l1 = rhsUpdateInBody.size();
			int l2 = lhsUpdateInBody.size();
			if( l1==1 && l2==0)
			{
				icrExpr = (Expr)rhsUpdateInBody.get(0);
				lcExpr = CondExprLhs;
				itrExpr = CondExprRhs;
				isItrLeft = false;
			}
			else if(l1==0 && l2==1)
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

		DArray initValArr = getDArrayFromJavaSet((java.util.Set)loopInfo.AtIndex(0));
		DArray lcValArr = getDArrayFromJavaSet((java.util.Set)loopInfo.AtIndex(2));
		
		if(initValArr.size()!=1 || lcValArr.size()!=1)
			return null;
		
		if(!(initValArr.get(0) instanceof NamedEntity))
			return null;	 /**this condition does not hold when initVal is an expression*/
		
		if(!((NamedEntity)initValArr.get(0)).isConstant())
			return null;

		long initVal = getLongValueFromConstNE((NamedEntity)initValArr.get(0));
		if(initVal==Integer.MAX_VALUE)
			return null;

		long loopCountValue = getLongValueFromConstVal((constVal)lcValArr.get(0));

		Tuple loopMemAndAttrib = new Tuple(7);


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

		Tuple loopInfo = new Tuple(4);

		//Take the source value from initialization expression for example: i = 0
		long initVal = getOneValueFromAllPaths(_expr1.rhs());

		//Initial value of iterator variable is not NE, or wildcard NE
		if(initVal==-1)
			return null;

		Binary b_exp2 = (Binary)_forstmt.GetFor_expr2Expr();	//i<len or len>i etc
		Expr b_exp3 = _forstmt.GetFor_expr3Expr();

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

		AliasAndCopyInfoManager acim = null;
		
		NamedEntity exp_ne = _exp.NE();
		prism.tcsjlib.Set result = new prism.tcsjlib.HashSet();
		
		if((Object)_body instanceof Block)
		{
			Block b = (Block)(Object)_body;
			Statement bStmt = b.GetHas_stmtStatement();
			if((Object)bStmt instanceof Compstmt){
				Compstmt c_stmt = (Compstmt)(Object)bStmt;
				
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
	
	
	
	
}
