/*
 * Unparses the IR into C source that the CBMC model checker can verify. Ahead of the unit's own
 * code it emits an errorCheck function, which calls __CPROVER_assert on a fixed conjunction of its
 * int parameters and labels the check with a condition number. Each if-then is rewritten so that
 * its then-branch runs the original statement, calls errorCheck with the next number from a
 * per-instance counter, and then returns 0. A return nested inside an if-then is replaced by an
 * empty statement.
 */
package cyveRio.ECAUnparser;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.Returnstmt;
import prism.Models.jUserModel._AST.Statement;
import prism.Models.jUserModel._Application.CompUnit;

import cyveRio.IRunparserWithExternFuncInfo;

public class IRUnparserAbstractionFoECA extends IRunparserWithExternFuncInfo
{
	/**
	 * Numbers are handed out in traversal order, and an if takes its number before its then-branch
	 * is unparsed. So an outer if gets 1 and an if nested in its then-branch gets 2.
	 */
	Integer condNum = 1 ;
    static final String cbmcAssertString = "__CPROVER_assert" ;
    
	
	@Override
	public StringBuffer processIRObject(Ifthen ifthen)
	{
		StringBuffer sbuff = new StringBuffer() ;
		StringBuffer cond = processTopLevelExpression(ifthen.GetCond_exprExpr()) ;
		String assertString = new StringBuilder()
				                               .append("errorCheck(a14,a0,a11,a28,a20,a7,a22,a24,a25,a29,a19,")
				                               .append(condNum.toString())
				                               .append(") ;")
				                               .toString() ; 
		    condNum += 1 ;
			
			
			sbuff.append(new StringBuilder()
											.append(newtab())
											.append("if(")
											.append(cond)
											.append(")")
											.append(newline())
											.toString()) ;
			
			StringBuffer thenStmt = (StringBuffer)ifthen.GetThen_stmtStatement().processIRObject(this) ;
			sbuff.append("{"+newline()) ;
			sbuff.append(thenStmt) ;
			// The check and the return 0 come after the then-branch body, so the assertion is
			// reached only when that branch is taken. The else branch gets no check.
			sbuff.append(newline()+assertString) ;
			sbuff.append(newline()+"return 0 ;") ;
			sbuff.append(newline()+"}") ;
			if(ifthen.GetElse_stmtStatement() != null)
			{
				sbuff.append(newline()+newtab()+"else"+newline()) ; 
				sbuff.append((StringBuffer)ifthen.GetElse_stmtStatement().processIRObject(this)) ;
			}
		
		return sbuff ;
	}
	
	
	
	public StringBuffer errorCheckFunc()
	{
		StringBuffer sBuff = new StringBuffer() ;
		sBuff.append("void errorCheck(int a14,int a0,int a11,int a28,int a20,int a7, int a22, int a24, int a25,int a29,int a19,int condNumber)") ;
		sBuff.append(newline()+"{"+newline()) ;
		sBuff.append("char message[100] ;"+newline()) ;
		// The formatted condition number becomes the assertion's description, so a failed check
		// shows which if reached it.
		sBuff.append("sprintf(message, \" Condnumber %d passed \", condNumber);"+newline()) ;
		String cond = "((((((((((((a14==8)&&(a0==1))&&(a11==1))&&(a28==1))&&(a20==1))&&(a7==1))&&(a22==1))&&(a24==1))&&(a25==1))&&(a29==9))&&(a19==1)))" ; 
		sBuff.append(new StringBuilder()
										.append("__CPROVER_assert(")
										.append(cond)
										.append(",message) ;")
										.append(newline())
										.toString()) ;
		sBuff.append(newline()+"}"+newline()) ;
		return sBuff ;
	}
	
	
	
	
	@Override
	public StringBuffer processIRObject(CompUnit cu) 
	{
		StringBuffer sBuff = new StringBuffer() ;
		// errorCheck is emitted before the unit so that its definition comes before every call
		// generated inside the unit.
		sBuff.append(errorCheckFunc()) ;
		sBuff.append(super.processIRObject(cu)) ;
		return sBuff ;
		
	}
	
	@Override
	public StringBuffer processIRObject(Returnstmt ret)
	{
		ASTnode parent = ret;
		// climb through enclosing statements; a return nested in an if-then is dropped
		do
		{
			// The climb stops at the first ancestor that is not a Statement, so a return outside
			// any if-then is unparsed unchanged.
			if(!(parent.parent() instanceof Statement))
			{
				return super.processIRObject(ret);
			}
			parent = parent.parent() ;
		}
		while(!(parent instanceof Ifthen)) ;
		// This is reached when the climb finds an Ifthen, for example a return placed directly in
		// a then-branch. The ';' keeps the statement slot filled.
		return new StringBuffer(";") ;
	}
}
