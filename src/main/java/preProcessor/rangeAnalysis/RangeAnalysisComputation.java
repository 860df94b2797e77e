package preProcessor.rangeAnalysis;

import darpan.intervalLibrary.RangeValues;
import darpan.solverlib.RangeAnalysis;

import globals.AnalysisAPI;
import globals.FilePathCheckUtil;
import globals.FuzzingGlobals;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

import prism.Models.jUserModel._AST.ASTnode;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Statement;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.Models.jUserModel._Application.Application;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.Models.jUserModel._ST.Variable;
import prism.NElib.NamedEntity;
import prism.driver.CUActionClient;
import prism.driver.IRIterators;
import prism.globals.Globals;
import prism.sigfactory.SignatureFactory;
import prism.signature.FLCalias;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.Set;
import prism.tcsjlib.Tuple;
import prism.util.ModelUtil;

import cyveRio.overflowUnparser.AnnotationProcessManager;

/**
 *  Identifies the nondeterministic inputs of the program under test and dumps
 *  their range values, computed by the range analysis library at the
 *  __VERIFIER_error call, into rangeAnalysisInfo.txt in the output directory.
 */
public class RangeAnalysisComputation implements CUActionClient
{
	private static RangeAnalysisComputation raC = null;
	/**
	 * Null when the path check fails. In that case no file is written and the fuzzing globals are
	 * never set, since only the dump sets them.
	 */
	static File dumpFilePath;
	Hashtable<NamedEntity,String> programNondetInputs;
	/**
	 * Keyed by call reference number. The value is null when the call's result is not stored
	 * straight into a variable, and such calls get an empty row.
	 */
	HashMap<Long,NamedEntity> verifierNonDetValCalls;
	
	public static RangeAnalysisComputation getInstance()
	{
		if(raC == null)
		{
			raC = new RangeAnalysisComputation();
		}
		return raC;
	}
	
	private RangeAnalysisComputation()
	{
		String dFilePath = FuzzingGlobals.outputDir.getAbsolutePath() + File.separator
		+ "rangeAnalysisInfo.txt";
		if(FilePathCheckUtil.isValidPath(dFilePath))
		{
			dumpFilePath = new File(dFilePath);
		}
		
		programNondetInputs = new Hashtable<NamedEntity,String>();
		
		verifierNonDetValCalls = new HashMap<Long,NamedEntity>();
		
	}
	
	public void performRangeAnalysis(Application app)
	{
		
		System.out.println("Calling AppCUIterator");
		IRIterators.AppCUIterator(app, this);
		System.out.println("Calling AppCUIterator over");
		
	}
	

	@Override
	public boolean doAction(CompUnit cu)
	{
		
		//in each Compunit,identify the inputs of test program, i.e. calls of functions whose name contains __VERIFIER_nondet
		identifyInputsOfProgram(cu);
		//in each CompUnit, identify the calls of __VERIFIER_error and get the range values of the inputs identified.
		solveRangeAnalysis(cu);
		return true;
	}

	/**
	 * Identify calls of the form
	 * a = __VERIFIER_nondet_***
	 * on the LHS, variable "a" is assigned the return value of function "__VERIFIER_nondet_***"
	 * literal string "a" also holds the name of variable "a".
	 * Declarations initialised with such a call are recognised as well.
	 */
	
	public void identifyInputsOfProgram(CompUnit cu)
	{
		
		// 83: call expressions
		CollWithPos callExprs = cu.entities(83);
		
		for(int i=0;i<callExprs.nElems();i++)
		{
			Call callexpr = (Call) callExprs.getAt(i);
			String callExprName = AnalysisAPI.getCallName(callexpr);
			// Substring match, so every __VERIFIER_nondet_ variant counts.
			if(callExprName.contains("__VERIFIER_nondet"))
			{		
				ASTnode parent = callexpr.parent();
				//test if the call expr of interest has form:a= callf(*)
				if(parent instanceof Binary)
				{
					Binary binParent = (Binary)callexpr.parent();
					// Only a plain "=" into a bare identifier counts. Anything else falls through
					// to the null entry below.
					if(binParent.operator() == '=' && binParent.lhs() instanceof Ident_AST)
					{
						Ident_AST exprOfInterest = (Ident_AST) binParent.lhs();
						programNondetInputs.put(exprOfInterest.NE(), exprOfInterest.GetUname());
						verifierNonDetValCalls.put(callexpr.GetREFNO(),exprOfInterest.NE());
						// Skips the null entry added for unmatched calls.
						continue;
					}
				}
				
				else if(parent instanceof Statement)
				{
					// Matches a declaration initialised by the call.
					if(parent instanceof Symbol_AST)
					{
						Symbol_AST symast = (Symbol_AST)parent;
						Symbol_ST varst = symast.GetTo_symbol_STSymbol_ST();
						
						if(varst instanceof Variable)
						{
							Variable var = (Variable) varst;
						
							programNondetInputs.put(var.NE(),var.GetUname());
							verifierNonDetValCalls.put(callexpr.GetREFNO(),var.NE());
							continue;
						}
					}
				}
				//if everything fail from the above dont get the value with callExpr
				verifierNonDetValCalls.put(callexpr.GetREFNO(), null);
					 
				 
			}
			
		}
		
	}
	
	/*------------------------------------------
	 *  Solving and obtaining range values
	 -----------------------------------------*/
	public void solveRangeAnalysis(CompUnit cu)
	{

		// 83: call expressions
		CollWithPos callExprs = cu.entities(83);
		Call verifierErrorCall = null;
		// Only the last error call found in the unit is kept, and all ranges are queried at that
		// call.
		for(int i=0;i<callExprs.nElems();i++)
		{
			Call callexpr = (Call) callExprs.getAt(i);
			String callExprName = AnalysisAPI.getCallName(callexpr);
			if(callExprName.equals("__VERIFIER_error"))
			{
				verifierErrorCall = callexpr;
			}
			
		}
		// Units without an error call write nothing. Each unit that has one rewrites the file from
		// scratch, but the maps accumulate across units, so the file lists inputs from every unit
		// processed so far.
		if(verifierErrorCall != null && dumpFilePath != null)
		{
			try {
				dumpProgramInfoInFile(verifierErrorCall);
				
				
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	private static Set getAliasSet(Expr E) 
	{
		FLCalias flCalias =(FLCalias)SignatureFactory.getInstance().createInstance("FLCalias",Globals.getApplication());
		Tuple t=(Tuple)flCalias.getInfo(E,true);
		Set thisAliasSet=(Set) t.AtIndex(0);
		Set otherAliasSet=(Set) t.AtIndex(1);
		return thisAliasSet.Union(otherAliasSet);
		
	}
	
	

	
	private void dumpProgramInfoInFile(Call verifierErrorCall) throws IOException
	{
		RangeAnalysis.solveRangeAnalysisQuery();
		 BufferedWriter rangeAnalysisFileDump = new BufferedWriter(new FileWriter(dumpFilePath));
		 String headerFeature = "referenceNum,inputName,rangeValues";
		 rangeAnalysisFileDump.write(headerFeature+"\n");
		 // Rows follow HashMap order, not reference-number order.
		 for(Long refNo:verifierNonDetValCalls.keySet())
		 {
			 NamedEntity ne = verifierNonDetValCalls.get(refNo);
			 if(ne!=null)
			 {
				 RangeValues range = RangeAnalysis.getRangeValues(ne, ModelUtil.getEnclFunc(verifierErrorCall), verifierErrorCall, true, false);
				 AnnotationProcessManager.dataTypesInUse tempDtMapping=AnnotationProcessManager.getTempDtMapping(ne.getDataType());
				 // Row fields are separated by ';': reference number, input name, ordinal of the
				 // data-type mapping, and range text.
				 rangeAnalysisFileDump.write(refNo.intValue()+";"+programNondetInputs.get(ne)+";"+tempDtMapping.ordinal()+";"+range.toString()+"\n");
			 }
			 else
			 {
			 rangeAnalysisFileDump.write(refNo.intValue()+"; ;"+"\n");
			 }
		 }
		
		 rangeAnalysisFileDump.close();
		 // Reached only when every write succeeded; an IOException leaves the globals unset.
		 setFuzzingGlobals();
	}
	
	/*
	 * Publishes the program inputs identified here to the fuzzing globals
	 */
	private void setFuzzingGlobals()
	{
		FuzzingGlobals.programNondetInputs = this.programNondetInputs;
		FuzzingGlobals.verifierNonDetValCalls = this.verifierNonDetValCalls;
	}
	
}
