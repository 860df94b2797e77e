/*
 * Holds the analysis record for one pointer expression: its size and scope, the base variable it
 * refers to, the index into that base, the base's location, and an integer judgment code. The
 * short constructor fills in error values and a judgment when the base name is a sentinel.
 * Equality and hashing use only the base name, base location and index. Judgment codes turn into
 * labels through getJudgment(int), and isWarning reports any nonzero code.
 */
package preProcessor.IDPComputation;

import globals.IdpAPIs;

import prism.Models.jUserModel._AST.Expr;

public class PtrExprInfo {
	
	int reviewID;
	Expr pointerExpression;
	int pointerVarSize;
	int pointerScope;
	String baseRefVar;
	int baseRefVarSize;
	int currentIndex;
	/**
	 * Must be non-null, because equals and hashCode call methods on it.
	 */
	Integer baseRefLoc;
	/**
	 * Stays 0 until setGroupId is called, since no constructor sets it.
	 */
	int GroupId;
	String isDataDictionaryVar; //whether the pointer expression contains a variable accessed from a data dictionary assignment
	int judgment;
	/**
	 * Kept apart from judgment and written only through setFinalJudgment, so it stays 0 until set.
	 */
	int finalJudgment;

	public PtrExprInfo(int reviewID, Expr pointerExpression,
			int pointerVarSize, int pointerScope, String baseRefVar,
			int baseRefVarSize, int currentIndex, int judgment, Integer baseRefLoc, String isDataDictionaryVar) {
		super();
		this.reviewID = reviewID;
		this.pointerExpression = pointerExpression;
		this.pointerVarSize = pointerVarSize;
		this.pointerScope = pointerScope;
		this.baseRefVar = baseRefVar;
		this.baseRefVarSize = baseRefVarSize;
		this.currentIndex = currentIndex;
		this.judgment = judgment;
		this.baseRefLoc = baseRefLoc;
		this.isDataDictionaryVar = isDataDictionaryVar;
	}
	/**
	 * For the sentinel names "NULL" and "Illegal" this gives judgment 1; for "Undefined" it gives
	 * 2. In all three cases, size and index become IdpAPIs.getErrorValue(). baseRefVar must be
	 * non-null here, because equals is called on it.
	 */
	public PtrExprInfo(int reviewID, Expr pointerExpression, int pointerVarSize, 
			int pointerScope, String baseRefVar, Integer baseRefLoc, String isDataDictionaryVar) {
		super();
		this.reviewID = reviewID;
		this.pointerExpression = pointerExpression;
		this.pointerVarSize = pointerVarSize;
		this.pointerScope = pointerScope;
		this.baseRefLoc = baseRefLoc;
		this.isDataDictionaryVar = isDataDictionaryVar;
		if(baseRefVar.equals("NULL")){
			this.baseRefVar = "NULL";
			this.baseRefVarSize = IdpAPIs.getErrorValue();
			this.currentIndex = IdpAPIs.getErrorValue();
			this.judgment = 1;
		}else if(baseRefVar.equals("Illegal")){
			this.baseRefVar = "Illegal";
			this.baseRefVarSize = IdpAPIs.getErrorValue();
			this.currentIndex = IdpAPIs.getErrorValue();
			this.judgment = 1;
		}else if(baseRefVar.equals("Undefined")){
			this.baseRefVar = "Undefined";
			this.baseRefVarSize = IdpAPIs.getErrorValue();
			this.currentIndex = IdpAPIs.getErrorValue();
			this.judgment = 2;
		}
	}
	
	public String getIsDataDictionaryVar() {
		return isDataDictionaryVar;
	}
	public Expr getPointerExpression() {
		return pointerExpression;
	}
	public int getPointerVarSize() {
		return pointerVarSize;
	}
	public int getPointerScope() {
		return pointerScope;
	}
	public String getBaseRefVar() {
		return baseRefVar;
	}
	public int getBaseRefVarSize() {
		return baseRefVarSize;
	}
	public int getCurrentIndex() {
		return currentIndex;
	}
	public Integer getBaseRefLoc() {
		return baseRefLoc;
	}
	public int getJudgment() {
		return judgment;
	}
	public void setJudgment(int judg){
		this.judgment = judg;
	}
	public int getGroupId() {
		return GroupId;
	}
	public void setGroupId(int groupId) {
		GroupId = groupId;
	}
	public int getReviewID() {
		return reviewID;
	}
	public void setReviewID(int reviewID) {
		this.reviewID = reviewID;
	}
	/**
	 * Labels the code passed in, not the stored field: for example 2 gives "TBR", and any value
	 * outside 0 to 4 gives "NA".
	 */
	public String getJudgment(int judg){
		if(judg == 0)
			return "OK";
		if(judg == 1)
			return "NG";
		if(judg == 2)
			return "TBR";
		if(judg == 3)
			return "*";
		if(judg == 4)
			return "PR";
		return "NA";
	}
	/**
	 * Two records with different expressions but the same base, location and index are equal, so a
	 * hash set keeps only one of them.
	 */
	@Override
	public boolean equals(Object o){
		if(!(o instanceof PtrExprInfo))
			return false;
		PtrExprInfo o1 = (PtrExprInfo) o;
		if(this.baseRefVar.equals(o1.baseRefVar) && this.baseRefLoc.equals(o1.baseRefLoc) && 
				(this.currentIndex == o1.currentIndex))
			return true;
		return false;
	}
	@Override
	public int hashCode(){
		return baseRefVar.hashCode()+baseRefLoc.hashCode()+currentIndex;
	}
	public int getFinalJudgment() {
		return finalJudgment;
	}
	public void setFinalJudgment(int finalJudgment) {
		this.finalJudgment = finalJudgment;
	}
//Return whether a pointer expression requires warning or not
	public boolean isWarning() {
		if(this.judgment == 0)
			return false;
		else
			return true;
	}
}
