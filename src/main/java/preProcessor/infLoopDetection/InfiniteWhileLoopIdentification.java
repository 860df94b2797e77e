/*
 * Finds while loops that can never be left: the condition must be the constant literal 1, with no
 * break inside and no goto to a label declared outside the loop. Loops are collected per
 * compilation unit through IRIterators.AppCUIterator, which calls doAction for each unit. After
 * each unit the accumulated list is assigned to FuzzingGlobals. The list is never cleared, so it
 * keeps loops from every unit visited, including those from earlier runs on the shared instance.
 */
package preProcessor.infLoopDetection;

import globals.AnalysisAPI;
import globals.FuzzingGlobals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Jump;
import prism.Models.jUserModel._AST.Label_AST;
import prism.Models.jUserModel._AST.Lstmt;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Label_ST;
import prism.driver.CUActionClient;
import prism.driver.IRIterators;
import prism.tcsjlib.CollWithPos;

public class InfiniteWhileLoopIdentification implements CUActionClient
{
	
	private static InfiniteWhileLoopIdentification instance = null;
	/**
	 * Shared by reference with FuzzingGlobals.infWhileLoopStmts, so later additions are visible
	 * there too.
	 */
	private ArrayList<While> infWhileLoopStmts;
	
	/**
	 * Creates the shared instance lazily on first call. The constructor is public, so separate
	 * instances with their own lists can also exist.
	 */
	public static InfiniteWhileLoopIdentification getInstance()
	{
		if(instance == null)
		{
			instance = new InfiniteWhileLoopIdentification();
		}
		return instance;
	}
	
	public InfiniteWhileLoopIdentification()
	{
		infWhileLoopStmts = new ArrayList<While>();
	}
	
	public void runInfiniteLoopAnalysis(Application app)
	{
		System.out.println("Calling APPCU Iterator");
		IRIterators.AppCUIterator(app, this);
	}
	
	public boolean doAction(CompUnit cu)
	{
		identifyInfiniteWhileLoops(cu);
		// Reassigns the same list object after every unit, so the global always holds all loops
		// found so far.
		setGlobalInfWhileLoopList();
		return true;
	}

	private void identifyInfiniteWhileLoops(CompUnit cu)
	{
		// 69: while statements
		CollWithPos whileStmtList = cu.entities(69);
		int numWhileLoopStmts = whileStmtList.nElems();
		for(int i = 0 ; i < numWhileLoopStmts ; i++)
		{
			While wst = (While)whileStmtList.getAt(i);
			if(checkIfInfWhileLoop(wst))
			{
				infWhileLoopStmts.add(wst);
			}
		}
	}

	private boolean checkIfInfWhileLoop(While wst)
	{
		Expr cond = wst.GetCond_exprExpr();
		if(cond instanceof Constlit)
		{
			Constlit constExpr = (Constlit)cond;
			String condInStr = AnalysisAPI.getStringOfExpr(constExpr);
			// Only a literal whose text is exactly "1" qualifies. Any other constant returns
			// false.
			if(condInStr.equals("1"))
			{
				// 1882: break statements
				CollWithPos breaksWithInWhile = wst.entities(1882);
				// Any break collected inside the loop means it can exit.
				if(breaksWithInWhile != null && breaksWithInWhile.nElems() > 0) return false;
				// 365: goto statements, 368: labelled statements
				CollWithPos gotoWithInWhile = wst.entities(365);
				CollWithPos labelsWithInWhile = wst.entities(368);
				// Gotos are checked only when some exist. An empty label set is still used, so
				// every label-targeted goto then counts as leaving the loop.
				if(gotoWithInWhile != null && gotoWithInWhile.nElems() > 0
						&& labelsWithInWhile != null)
				{
					int noOfGotos = gotoWithInWhile.nElems();
					int noOfLabels = labelsWithInWhile.nElems();
					Set<String> labels = new HashSet<String>();
					for(int i = 0 ; i < noOfLabels ; i++)
					{
						Lstmt l = (Lstmt) labelsWithInWhile.getAt(i);
						if(l == null) continue;
						Label_ST ls = l.GetTo_label_STLabel_ST();
						String s = ls.GetUname();
						if(s != null)
							labels.add(s);
					}
					for(int j = 0 ; j < noOfGotos ; j++)
					{
						Jump jstmt = (Jump)gotoWithInWhile.getAt(j);
						Expr e = jstmt.GetTo_exprExpr();
						// 942: label expressions
						if(e != null && e.IsInstanceOf(942))
						{
							Label_AST lst = (Label_AST)e;
							String lstName = lst.GetUname();
							// A goto to a label outside the loop exits it. Goto L with L inside
							// keeps the loop, while goto END with END outside rejects it.
							if(!labels.contains(lstName))
							{
								return false;
							}
						}
					}
					return true;
				}
				// Reached when there are no gotos, or when the label collection is null.
				return true;
			}
			return false;
		}
		return false;
	}
	
	private void setGlobalInfWhileLoopList()
	{
		FuzzingGlobals.infWhileLoopStmts = infWhileLoopStmts;
	}
	
}
