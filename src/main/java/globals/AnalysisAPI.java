/*
 * Helpers for analysis over the parsed program model, mostly rendering AST expressions back into
 * C-like source text. getStringOfExpr(Expr, boolean) picks an overload by the node's concrete
 * type, and each overload recurses into its sub-expressions with the same flag. When the flag is
 * set, variables with storage spec 'S' are prefixed with their compilation unit name and "::". The
 * other methods compare values with null checks, read an int from a constant or enum literal, and
 * test or read a constant variable's initializer.
 */
package globals;

import java.util.Enumeration;

import prism.Models.jUserModel.JavaModel.CdifParser.AppStruct;
import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Enumlit_AST;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Ternary;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._Application.IRObject;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Enumlit_ST;
import prism.Models.jUserModel._ST.Ident_ST;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.Models.jUserModel._ST.TypeMod;
import prism.Models.jUserModel._ST.Variable;
import prism.NElib.NEManager;
import prism.NElib.NamedEntity;
import prism.tcsjlib.CollWithPos;
import prism.tcsjlib.Set;
import prism.util.constVal;

// helper functions for analysis purposes

public class AnalysisAPI {

	/**
	 * Returns the callee's name, or an empty string when the call is null or the callee has no
	 * name.
	 */
	public static String getCallName(Call call){
		
		String retStr = "";
		if(call != null){
			if(call.callExp().GetUname() != null){
				retStr = call.callExp().GetUname();
			}
		}
		return retStr;
	}
	
	public static String getStringOfExpr(Expr e){
		return getStringOfExpr(e, true);
	}
	
	/**
	 * Node types not listed here render as an empty string. Example: x + 1 gives "(x+1)" from the
	 * Binary overload, the wrapping here makes it "((x+1))", and the strip below leaves "(x+1)".
	 */
	public static String getStringOfExpr(Expr e, boolean WithStaticFileName){

		String s = "";
		
		if(e instanceof Unary){
			s = "(";
			s += getStringOfExpr((Unary) e, WithStaticFileName);
			s += ")";
		} else if(e instanceof Binary){
			s = "(";
			s += getStringOfExpr((Binary) e, WithStaticFileName);
			s += ")";
		} else if(e instanceof Constlit){
			s = getStringOfExpr((Constlit) e, WithStaticFileName);
		} else if(e instanceof Ident_AST){
			s = getStringOfExpr((Ident_AST) e, WithStaticFileName);
		} else if(e instanceof Call){
			s = getStringOfExpr((Call) e, WithStaticFileName);
		} else if(e instanceof Array){
			s = getStringOfExpr((Array) e, WithStaticFileName);
		} else if(e instanceof Cast){
			s = "(";
			s += getStringOfExpr((Cast) e, WithStaticFileName);
			s += ")";
		} else if(e instanceof Ternary){
			s = "(";
			s += getStringOfExpr((Ternary) e, WithStaticFileName);
			s += ")";
		} else if(e instanceof Enumlit_AST){
			s = getStringOfExpr((Enumlit_AST) e, WithStaticFileName);
		}
		
		// Removes exactly one outer pair of parentheses, undoing the wrap added above, so each
		// compound node keeps a single pair and a call such as "(f(a))" becomes "f(a)".
		if(s.endsWith(")") && s.startsWith("(")){
			s = s.substring(1, s.length()-1);
		}

		return s;
		
	}
	
	
	public static String getStringOfExpr(Cast e, boolean WithStaticFileName){
		
		String s = "";
		
		Cast cast = e;
		
		Expr inner = cast.castExpr();
		s += "(";
		// name of the ultimate actual type of the cast
		s += cast.GetOf_type_STDatatype().ultimateActualType().GetUname();
		s += ")";
		s += getStringOfExpr(inner, WithStaticFileName);
		return "("+s+")";
	}
	
	public static String getStringOfExpr(Ternary e, boolean WithStaticFileName){
		
		String s = "";
		
		Ternary tern = e;
		
		Expr eCond = tern.GetT_condExpr();
		s += getStringOfExpr(eCond, WithStaticFileName);
		s += "?";
		
		Expr expr1 = tern.GetT_thenExpr();
		s += getStringOfExpr(expr1, WithStaticFileName);
		s += " : ";
		
		Expr expr2 = tern.GetT_elseExpr();
		s += getStringOfExpr(expr2, WithStaticFileName);
		
		return "("+s+")";
	}
	
	public static String getStringOfExpr(Unary e, boolean WithStaticFileName){
		
		String s = "";
		
		Unary unary = e;
		
		Expr eUnary = unary.operand();
		
		// Lower-case 'm' and 'p' are prefix decrement and increment, upper-case 'M' and 'P' are
		// postfix, 'D' dereferences, 'A' takes an address and 'F' is sizeof; any other code is
		// printed as its own character before the operand.
		switch(unary.operator()){
		case 'D':
			s += "*";
			s += getStringOfExpr(eUnary, WithStaticFileName);
			break;
		case 'A':
			s += "&";
			s += getStringOfExpr(eUnary, WithStaticFileName);
			break;
		case 'm':
			s += "--";
			s += getStringOfExpr(eUnary, WithStaticFileName);
			break;
		case 'p':
			s += "++";
			s += getStringOfExpr(eUnary, WithStaticFileName);
			break;
		case 'M':
			s += getStringOfExpr(eUnary, WithStaticFileName);
			s += "--";
			break;
		case 'P':
			s += getStringOfExpr(eUnary, WithStaticFileName);
			s += "++";
			break;
		case 'F':
			s += "sizeof";
			s += "(";
			s += getStringOfExpr(eUnary, WithStaticFileName);
			s += ")";
			break;
		default:
			s += unary.operator();
			s += getStringOfExpr(eUnary, WithStaticFileName);
		}

		return "("+s+")";

	}

	
	
	public static String getStringOfExpr(Binary e, boolean WithStaticFileName){
		
		String s = "";
		
		Binary binary = e;
		
		Expr eLhsBin = binary.lhs();
		
		Expr eRhsBin = binary.rhs();
		
		s += getStringOfExpr(eLhsBin, WithStaticFileName);

		// Maps operator codes to C tokens; some tokens have two codes ('&' and 'a', '|' and 'o',
		// '^' and 'x'), and unmapped codes are printed raw. Only '<' and '>' get surrounding
		// spaces.
		switch(binary.operator()){
			case '-':
				s += "-";
				break;
			case '+':
				s += "+";
				break;		
			case '*':
				s += "*";
				break;		
			case '/':
				s += "/";
				break;		
			case '%':
				s += "%";
				break;
				
			case 's':
				s += "<<";
				break;
			case 'S':
				s += ">>";
				break;
			case '&':
			case 'a':
				s += "&";
				break;
			case '|':
			case 'o':
				s += "|";
				break;
			case '^':
			case 'x':
				s += "^";
				break;
				
			case 'A':
				s += "&&";
				break;
			case 'O':
				s += "||";
				break;
			case '!':
				s += "!";
				break;
			case '~':
				s += "~";
				break;
				
			case 'e':
				s += "!=";
				break;
			case 'E':
				s += "==";
				break;
			case '<':
				s += " < ";
				break;
			case '>':
				s += " > ";
				break;
			case 'L':
				s += "<=";
				break;
			case 'G':
				s += ">=";
				break;
			case 'l':
				s += "!<";
				break;
			case 'g':
				s += "!>";
				break;
			case 'w':
				s += "->";
				break;
			case '=':
				s += "=";
				break;
			case '0':
				s += "+=";
				break;
			case '1':
				s += "-=";
				break;
			case '2':
				s += "*=";
				break;
			case '3':
				s += "/=";
				break;
			case '4':
				s += "%=";

				break;
			case '5':
				s += "&=";
				break;
			case '6':
				s += "|=";
				break;
			case 'y':
				s += "<<=";
				break;
			case 'z':
				s += ">>=";
				break;
			case '7':
				s += "^=";
				break;
			case '8':
				s += "~=";
				break;
			default:
				s += binary.operator();
		}
		
		s += getStringOfExpr(eRhsBin, WithStaticFileName);
			
		return "("+s+")";
	}
	
	
	public static String getStringOfExpr(Constlit e, boolean WithStaticFileName){
		
		String s = "";
		
		Constlit constlit = e;
		
		s = constlit.GetUvalue();

		return s;
	}
	
	
	public static String getStringOfExpr(Enumlit_AST e, boolean WithStaticFileName){
		
		String s = "";
		
		Enumlit_AST enumlit = e;
		
		s = enumlit.GetUname();

		return s;
	}
	
	public static String getStringOfExpr(Array e, boolean WithStaticFileName){
		
		String s = "";
		
		Array array = e;
				
		// The static prefix is taken from the array's named entity, which may be absent; then no
		// prefix is added.
		NamedEntity n = array.NE();
		
		if(n != null){
			
			IRObject irobj = n.getIRObj();
		
			if((irobj instanceof Variable) && WithStaticFileName){
				
				Variable v = (Variable) irobj;
				
				// static variables are prefixed with their compilation unit name
				if(v.StorageSpec() == 'S'){
					s += AppStruct.getCUForRefno(v.GetREFNO()).GetUname()+"::";
				}
				
			}
		
		}
				
		CollWithPos cwp = array.indices();
		
		Expr arrexp = array.arrayExp();
		
		// The flag is passed on only when no prefix was added here, so the base identifier does
		// not get the unit prefix a second time.
		s += getStringOfExpr(arrexp, WithStaticFileName && s.isEmpty());
		
		// Each index is rendered with the full flag and appended in order as "[index]".
		for(int j=0;j<cwp.nElems();j++){
		
			Expr earrinx = (Expr) cwp.getAt(j);
			
			String arrayInx = getStringOfExpr(earrinx, WithStaticFileName);
					
			s += "[";
			s += arrayInx;
			s += "]";
		}
				
		return s;
	}
			
	public static String getStringOfExpr(Ident_AST e, boolean WithStaticFileName){
		
		String s = "";
				
		Ident_ST st = e.defn();
		
		// An identifier with no symbol-table definition renders as an empty string.
		if(st == null){
			return s;
		}
		
		Symbol_ST rdef = st.resolvedDefinition();
		
		// Non-variable symbols, and every symbol when the flag is off, render as the plain
		// resolved name.
		if(rdef instanceof Variable && WithStaticFileName){
			
			Variable v =(Variable) rdef;
			
			// static variables are prefixed with their compilation unit name
			if(v.StorageSpec() == 'S'){
				s += AppStruct.getCUForRefno(v.GetREFNO()).GetUname()+"::";
				s += rdef.GetUname();
			} else{
				s = rdef.GetUname();
			}
			
		} else {
			s = rdef.GetUname();
		}

	
		return s;
		
	}
	
	/**
	 * Renders the callee, then the arguments separated by commas with no spaces, and wraps the
	 * result in one more pair that the dispatcher strips.
	 */
	public static String getStringOfExpr(Call e, boolean WithStaticFileName){
		
		String s = "";
		
		Call call = e;
		
		s += getStringOfExpr(call.callExp(), WithStaticFileName);
		
		s += "(";
		
		CollWithPos cwp = call.params();
		
		for(int i=0;i<cwp.nElems();i++){
			
			Expr eParam = (Expr) cwp.getAt(i);
			
			if(i != 0){
				s += ",";
			}
			
			s += getStringOfExpr(eParam, WithStaticFileName);
			
		}
		
		s += ")";
		
		return "("+s+")";
	}
	

/**
 * Calls selfUnion on s2 with s1 and returns that same s2 object, so no new set is created here.
 */
public static Set getCloneSet(Set s1, Set s2){
		
		s2.selfUnion(s1);
		return s2;
		
	}
	
	
	/**
	 * Returns false if either string is null, so two nulls are not considered equal.
	 */
	public static boolean isEqual(String str1, String str2){
		if((str1 != null) && (str2 != null)){
			return str1.equals(str2);
		} else{
			return false;
		}
	}
	
	/**
	 * Same null rule as isEqual: any null argument gives false.
	 */
	public static boolean equalNE(NamedEntity ne1, NamedEntity ne2) {
		if(ne1 != null && ne2 != null){
			if(ne1.equals(ne2)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only the first element the enumeration yields is converted; an empty set or a first element
	 * that is not a NamedEntity gives a single space.
	 */
	public static String convertToString(Set nes){
		Enumeration<?> enumNEs = nes.Enumerate();
		Object obj = enumNEs.hasMoreElements() ? enumNEs.nextElement() : null;
		if(obj instanceof NamedEntity){
			NamedEntity ne = (NamedEntity)obj;
			if(ne != null){
				return ne.toString();
			}
			else return " ";
		}
		else return " ";
	} 
	
	/**
	 * A null expression counts as not dereferencing.
	 */
	public static boolean isDerefExpr(Expr e){
		if(e != null){
			if(e.doesDerefs()){
				return true;
			}
		}
		return false;
	}
	
	//takes a NE representing an int or enum const and returns its equivalent int value 
	public static int getConstValue(NamedEntity valne) {
		
		// -1 is returned for a null entity and for entity kinds not handled below.
		if(valne == null){
			return -1;
		}
		IRObject irob = valne.getIRObj();
		
		if(irob instanceof Constlit){
			// A constant literal's value is cast to int by the line below.
			constVal constValue = ((Constlit) irob).value();
			
			return (int) constValue.getValue();
		}
		
		// Enum literals, in either their AST or symbol-table form, give their ordinal.
		if(irob instanceof Enumlit_AST){
			Enumlit_AST en = (Enumlit_AST) irob;
			return en.ordinal();
		}
		if(irob instanceof Enumlit_ST){
			Enumlit_ST en = (Enumlit_ST) irob;
			return en.ordinal();
		}
		return -1;
	}
	
	public static boolean isConstVar(NamedEntity ne) {
		// ne must be non-null because it is dereferenced here. The result is true only for a
		// Variable whose type is a TypeMod named "Constant".
		Ident_ST id = ne.getCurIdst();
		if(id == null){
			return false;
		}
		if(!(id instanceof Variable)){
			return false;
		}
		Datatype dt = id.getType();
		
		if(dt instanceof TypeMod){
			TypeMod mod = (TypeMod) dt;
			if(mod.GetUname().equals("Constant")){
				return true;
			}
		}
		
		return false;
	}
	
	public static NamedEntity getConstVarInitExpNE(NamedEntity ne) {
		
		Ident_ST id = ne.getCurIdst();
		
		// Returns the initializer's named entity only when the initializer is a constant literal;
		// otherwise null.
		if(id instanceof Variable){
			Variable v = (Variable) id;
			
			Expr initExpr = v.GetHas_init_expr_ASTExpr();
			if(initExpr instanceof Constlit){
				return initExpr.NE();
			}
			
		}
		
		return null;
	}
	
	/**
	 * Delegates to NEManager to create the entity.
	 */
	public static NamedEntity getUndefinedNE(){
		return NEManager.createUndefinedNE();
	}
	
	
}
