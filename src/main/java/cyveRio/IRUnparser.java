/*
 * Turns a program's intermediate representation back into C-like source text, one visitor overload
 * per IR node kind, each returning a StringBuffer. Declarations are built in two shared buffers,
 * leftStr and rightStr. Type overloads append the part of a declarator that goes before the name
 * to leftStr, and the array or parameter suffixes that go after it to rightStr. The variable,
 * parameter, function and typedef handlers then join left + name + right. Output order comes from
 * CompUnit: global scope declarations first, then declaration directives, then function bodies. A
 * flag set for a function named reach_error changes how the next compound statement is printed.
 */
package cyveRio;

import java.util.Enumeration;
import java.util.HashSet;

import prism.Models.jUserModel._AST.Array;
import prism.Models.jUserModel._AST.Assignstmt;
import prism.Models.jUserModel._AST.Binary;
import prism.Models.jUserModel._AST.Block;
import prism.Models.jUserModel._AST.Break;
import prism.Models.jUserModel._AST.Call;
import prism.Models.jUserModel._AST.Case;
import prism.Models.jUserModel._AST.Cast;
import prism.Models.jUserModel._AST.Collexpr;
import prism.Models.jUserModel._AST.Compstmt;
import prism.Models.jUserModel._AST.Constlit;
import prism.Models.jUserModel._AST.Continue;
import prism.Models.jUserModel._AST.Default;
import prism.Models.jUserModel._AST.Directive;
import prism.Models.jUserModel._AST.Enumlit_AST;
import prism.Models.jUserModel._AST.Expr;
import prism.Models.jUserModel._AST.Exprstmt;
import prism.Models.jUserModel._AST.For;
import prism.Models.jUserModel._AST.Function_AST;
import prism.Models.jUserModel._AST.Ident_AST;
import prism.Models.jUserModel._AST.Ifthen;
import prism.Models.jUserModel._AST.Jump;
import prism.Models.jUserModel._AST.Label_AST;
import prism.Models.jUserModel._AST.Lstmt;
import prism.Models.jUserModel._AST.Mswitch;
import prism.Models.jUserModel._AST.Nullstmt;
import prism.Models.jUserModel._AST.Returnstmt;
import prism.Models.jUserModel._AST.Statement;
import prism.Models.jUserModel._AST.Symbol_AST;
import prism.Models.jUserModel._AST.Ternary;
import prism.Models.jUserModel._AST.Unary;
import prism.Models.jUserModel._AST.While;
import prism.Models.jUserModel._Application.CompUnit;
import prism.Models.jUserModel._ST.AUtype;
import prism.Models.jUserModel._ST.Arraytype;
import prism.Models.jUserModel._ST.Datatype;
import prism.Models.jUserModel._ST.Enumlit_ST;
import prism.Models.jUserModel._ST.Enumtype;
import prism.Models.jUserModel._ST.Formalparam;
import prism.Models.jUserModel._ST.Function_ST;
import prism.Models.jUserModel._ST.Functype;
import prism.Models.jUserModel._ST.Label_ST;
import prism.Models.jUserModel._ST.Primtype;
import prism.Models.jUserModel._ST.PtrTo;
import prism.Models.jUserModel._ST.Scope;
import prism.Models.jUserModel._ST.Structtype;
import prism.Models.jUserModel._ST.Symbol_ST;
import prism.Models.jUserModel._ST.TypeMod;
import prism.Models.jUserModel._ST.Typedef;
import prism.Models.jUserModel._ST.Uniontype;
import prism.Models.jUserModel._ST.Variable;
import prism.NElib.NamedEntity;
import prism.driver.IRObjectProcessorWrapper;
import prism.tcsjlib.CollWithPos;

import unparser.DependenceList;

/**
 * Unparses the IR back into C-like source text.
 */
public class IRUnparser extends IRObjectProcessorWrapper
{

		/**
		 * Reports how many newline() calls have been made since construction or since the last
		 * setLineNo.
		 */
		public int getLineNo()
		{
			return lineNo;
		}

		public void setLineNo(int lineNo)
		{
			this.lineNo = lineNo;
		}
	/**
	 * Line counter; only newline() advances it, so text built with a literal "\n" is not counted.
	 */
	int lineNo;
	/**
	 * Holds the declarator text that goes before the name, such as "static int (*". Type overloads
	 * append to it, and declaration handlers replace it or save and restore it around nested
	 * declarators.
	 */
	protected StringBuffer leftStr;
	/**
	 * Holds the declarator text that goes after the name, such as " [10]" or a parameter list
	 * "(int  a)".
	 */
	protected StringBuffer rightStr;		
	private HashSet<String> auAlreadyOut;
	private boolean checkReachError = false; // set while unparsing reach_error so that __assert_fail is emitted in its body
	public static final String TCSECATempVar = "VERIFUZZ_CA_";
	public static final String starthexadecimalStr="0x";
	public static final char hexadecimalChar = 'x';
	
		public IRUnparser() 
		{
			super();
			lineNo = 0;
			this.auAlreadyOut = new HashSet<String>();		
		}		

		/**
		 * Every line break in generated text should go through here so that lineNo matches the
		 * output.
		 */
		public String newline()
		{
			lineNo++;
			return "\n";
		}

		public void createNewLeftStr()
		{
			leftStr = new StringBuffer();
		}		

		public void createNewRightStr()
		{
			rightStr = new StringBuffer();
		}


	public StringBuffer getLeftStr()
	{
		return leftStr;
	}

	public StringBuffer getRightStr()
	{
		return rightStr;
	}

		public String newtab()
		{
			return "\t";
		}

	// ------------------------------------------------
	// ---------------------- Data Types --------------
	// ------------------------------------------------
	@Override
		public StringBuffer processIRObject(Primtype ptype)
		{
			// The trailing space keeps the base type apart from a following "*" or name, so an int
			// variable x becomes "int  x" once the declaration adds its own space.
			leftStr.append(ptype.GetUname()+" ");
			return leftStr;
		}
	
	@Override
		public StringBuffer processIRObject(Typedef typedef)
		{
			leftStr.append(typedef.GetUname());
			return leftStr;
		}
	
	@Override
		public StringBuffer processIRObject(Enumtype enumtype)
		{
			String name=null;
			// A 'D' enum is printed by its anonymous typedef name with no "enum" keyword. Any
			// other enum is printed as "enum" followed by its name.
			if (enumtype.GetAltered() == 'D')
				//	typedef enum {...} name;
				name = IRUtils.getAnonymousName(enumtype);
			else
			{
				name = "enum "+enumtype.GetUname();
			}
			leftStr.append(name);
			return leftStr;
		}

	
	@Override
		public StringBuffer processIRObject(Uniontype utype)
		{
			String name=null;
			// There are three cases: a 'D' union uses the bare typedef name, an unnamed 'N' union
			// uses "union" plus the generated anonymous name, and every other union uses "union"
			// plus its own name.
			if (utype.GetAltered() == 'D')
				//a) typedef union {...} name;
				//b) typedef union <name> {...} ...;
				name = IRUtils.getAnonymousName(utype);
			else if(isAnnonymousStructOrUnion(utype))
				name = "union "+IRUtils.getAnonymousName(utype);
			else
				name = "union "+utype.GetUname();

			leftStr.append(name);
			return leftStr;
		}
	
	/**
	 * Counts a struct or union as anonymous only when its altered flag is 'N' and its name starts
	 * with "@". A 'D' type with an "@" name returns false here.
	 */
	protected boolean isAnnonymousStructOrUnion(AUtype utype){
		// an unnamed struct or union gets a name starting with "@"
		if(utype.GetAltered() == 'N'){
			if(utype.GetUname().startsWith("@")){
				return true;			
			}
		}
		return false;
	}
	
	@Override
		public StringBuffer processIRObject(Structtype structtype)
		{
			String name=null;
			if (structtype.GetAltered() == 'D')
				//a) typedef struct {...} name;
				//b) typedef struct <name> {...} ...;
				name = IRUtils.getAnonymousName(structtype);
			else if(isAnnonymousStructOrUnion(structtype))
			{   
				name = "struct "+ IRUtils.getAnonymousName(structtype); 
			}
			else
				name = "struct "+structtype.GetUname();
			leftStr.append(name);
			return leftStr;
		}

	
	@Override
		public StringBuffer processIRObject(Arraytype arraytype)
		{
			Datatype base = arraytype.GetBase_typeDatatype(); // actual element
			String dimStr = null;
			 // A dimension of -1 means there is no fixed size, so the upper-bound expression is
			 // rendered inside the brackets. If that is null too, the result is an empty "[]".
			 if (arraytype.GetDim_size() != -1) {
	            dimStr = " [" + arraytype.GetDim_size() + "]";
	        }
			else 
			{
				Expr indexExp = arraytype.GetUbound_ASTExpr();
				dimStr = " [";
				if (indexExp != null)
				{
					dimStr += indexExp.processIRObject(this).toString();
				}
				dimStr += "]";
			}
			
			// The suffix is appended before the element type is visited, so an outer dimension
			// precedes the inner ones. An array of 2 arrays of 3 ints named a gives "int  a [2]
			// [3]".
			rightStr.append(dimStr);
			base.processIRObject(this);
			return rightStr;
		}
	
	@Override
		public StringBuffer processIRObject(PtrTo ptrtype)
		{
			Datatype baseType = ptrtype.GetBase_typeDatatype();
			// For a pointer to an array or function, ")" goes to rightStr first and "(" to leftStr
			// after the base. For a pointer p to an array of 10 ints: rightStr becomes ")" and
			// then ") [10]", leftStr becomes "int " and then "int (*". Declared, that reads "int
			// (* p) [10]".
			if((baseType instanceof Functype) || (baseType instanceof Arraytype))
			{    
				rightStr.append(")");
			}

			baseType.processIRObject(this);

			if((baseType instanceof Functype) || (baseType instanceof Arraytype))
			{   
				leftStr.append("(");
			}
			leftStr.append("*");

			return leftStr;
		}

	@Override
		public StringBuffer processIRObject(TypeMod typemod)
		{
			Datatype d = typemod.GetBase_typeDatatype();
			d.processIRObject(this);
			// The qualifier is written after the base type's text, so a const int gives "int
			// const".
			if (typemod.GetType_mod() == 'c')
				leftStr.append(" const");
			else if (typemod.GetType_mod() == 'v')
				leftStr.append(" volatile");
			else if (typemod.GetType_mod() == 'r')
				leftStr.append(" __restrict");
			else
				System.out.println(typemod.GetType_mod() + "TypeMod Not supported ");

			return leftStr;
		}

	@Override
		public StringBuffer processIRObject(Functype fType)
		{
			// Each parameter type is rendered into fresh buffers, its left and right parts are
			// joined, and the result is appended to the outer rightStr, which keeps the outer
			// leftStr untouched. A pointer fp to a function taking char and returning int ends as
			// leftStr "int (*" and rightStr ")(char )".
			rightStr.append("(");
			Datatype d;


			Enumeration<?> paramTypes = fType.GetFormal_par_type().Enumerate();
			while (paramTypes.hasMoreElements())
			{
				StringBuffer pleftStr = leftStr ;
				StringBuffer prightStr = rightStr;
				leftStr = new StringBuffer();
				rightStr = new StringBuffer();

				d = ((Datatype)paramTypes.nextElement());
				d.processIRObject(this);

				leftStr.append(rightStr);
				rightStr = prightStr.append(leftStr);
				leftStr = pleftStr;

				if (paramTypes.hasMoreElements())
					rightStr.append(", ");

			}


			rightStr.append(")");

			// The return type is visited last, so its text lands in leftStr and, for returned
			// pointers to arrays or functions, wraps the already written parameter list.
			fType.baseType().processIRObject(this);

			return rightStr;
		} // functype

	@Override
		public StringBuffer processIRObject(Function_ST fst)
		{
			// Starts new declarator buffers instead of saving the old ones, so this must not be
			// reached while another declarator is still being built.
			leftStr = new StringBuffer();
			rightStr = new StringBuffer();

			// Storage class 'E' gives "extern"; 'S' and 's' give "static"; any other value adds
			// nothing.
			switch(fst.GetStorage_spec())
			{
			case 'E':
				leftStr.append("extern ");
				break;
			case 'S':
				leftStr.append("static ");
				break;
			case 's': // FIXME
				leftStr.append("static ");
				break;
			}

			rightStr.append("(");
			Enumeration<?> params =  fst.formals().Enumerate();
			while(params.hasMoreElements())
			{
				Formalparam d;
				d = (Formalparam)params.nextElement();
				// Each Formalparam appends its own declaration to rightStr, so the list builds up
				// after the "(" written above. The return value is not used here.
				d.processIRObject(this);

				if(params.hasMoreElements())	    
					rightStr.append(", ");
			}

			if(fst.isEllipsis())
				rightStr.append(", ...");

			rightStr.append(")");

			// Example: a static function f returning int with parameters int a and char *b gives
			// "static int  f(int  a, char * b)". The caller adds the semicolon.
			fst.returnType().processIRObject(this);
			//semicolon will be added by whoever called
			return new StringBuffer(leftStr+" "+fst.GetUname()+rightStr);
		}
	
	@Override
		public StringBuffer processIRObject(Variable var)
		{
			StringBuffer decl = null;
			Datatype dt = var.GetHas_typeDatatype();
		
			// Like Function_ST, this overwrites both shared buffers, so the caller's declarator
			// state is lost.
			leftStr = new StringBuffer();
			rightStr = new StringBuffer();
			
			
			switch(var.GetStorage_spec())
			{
			case 'E':
				leftStr.append("extern ");
				break;
			case 'S':
				leftStr.append("static ");
				break;
			case 's': // FIXME
				leftStr.append("static ");
				break;
			}
			dt.processIRObject(this);
			String name="";
			/* need to distinguish between 
			 * a) typedef struct { ... } aaa; OR
			 * b) typedef struct bbb { ... } aaa; 
			 * both are printed as a)
			 */
			if(var.GetAltered() != 'D')
			{
				name = var.GetUname();
			}
			// temporaries created for constants are not declared
			if(isTCSECATempForConstAdd(var))
			{
				return new StringBuffer();
			}
			decl = new StringBuffer(leftStr+" "+name+rightStr);
	
			// constant initialisers of arrays and struct/union variables are not printed
			if (var.initExpr() != null && !(((dt instanceof Arraytype || (IRUtils.isAUVar(var))) &&
						(var.initExpr() instanceof Constlit))))
			{
				StringBuffer initStr = (StringBuffer)var.initExpr().processIRObject(this);
				decl.append("="+initStr);
			}

			// A bit-field prints its minimum size after a colon, for example "int  flags:3".
			if(var.IsBitField())
				decl.append(":"+var.GetMinsize());
			
			return decl;
		}

	@Override
		public StringBuffer processIRObject(Formalparam formalParam)
		{
			StringBuffer decl = null;
			Datatype dt = formalParam.GetHas_typeDatatype();
			// Unlike Variable, this saves the caller's buffers, because it runs in the middle of
			// Function_ST's parameter loop. On return it appends the whole parameter declaration
			// to that saved rightStr.
			StringBuffer pleftStr = leftStr ;
			StringBuffer prightStr = rightStr;

			leftStr = new StringBuffer();
			rightStr = new StringBuffer();

			dt.processIRObject(this);
			String name="";
			if(formalParam.GetAltered() != 'D')
				name = formalParam.GetUname();

			decl = new StringBuffer(leftStr+" "+name+rightStr);

			leftStr = pleftStr;
			rightStr = prightStr.append(decl);

			return decl;
		}

	// forward declarations of structs and unions, then type definitions
	// in dependence order, then function prototypes
	@Override
		public StringBuffer processIRObject(Scope sc)
		{
			StringBuffer sbuff = new StringBuffer();
			// Entity collections are fetched by numeric kind codes from the scope.
			CollWithPos datatypes = sc.entities(7);
			if(sc == null) return sbuff;

			CollWithPos autypes = sc.entities(215);
			Enumeration<AUtype> autypesItr = autypes.Enumerate();
			while (autypesItr.hasMoreElements())
			{
				AUtype autype = autypesItr.nextElement();
				// Every struct and union that is not 'D' gets a forward declaration such as
				// "struct node;", so later definitions and prototypes can refer to each other by
				// pointer.
				if(autype.GetAltered() != 'D')
				{
					if(autype instanceof Structtype)
						sbuff.append("struct ");
					else if(autype instanceof Uniontype)
						sbuff.append("union ");
					String name = autype.GetUname();
					if(isAnnonymousStructOrUnion(autype))
						name = IRUtils.getAnonymousName(autype);
					sbuff.append(name+";"+newline());
				}
			}

			DependenceList list = new DependenceList();
			list.addAll(datatypes);
			// Typedefs, enums and structs/unions are written in the order DependenceList gives.
			// Other datatype kinds produce an empty definition, and the length check below skips
			// them.
			for (Datatype dt : list)
			{
				StringBuffer def = new StringBuffer();
				if(dt instanceof Typedef)
					def = getDefinitionTypedef((Typedef)dt);
				else if(dt instanceof Enumtype)
					def = getDefinitionEnumType((Enumtype)dt);
				else if(dt instanceof AUtype)
					def = getDefinitionAUType((AUtype)dt);
				if(def.length() != 0)
					sbuff.append(def+";"+newline());
			}

			CollWithPos functDecl = sc.entities(20);
			Enumeration<?> functDeclItr = functDecl.Enumerate();
			while (functDeclItr.hasMoreElements())
			{
				Function_ST func = (Function_ST) functDeclItr.nextElement();
				// Only functions not marked 'D' get a prototype. Function_ST supplies the text and
				// this loop adds the semicolon.
				if(func.GetAltered() != 'D')
				{
					sbuff.append((StringBuffer)func.processIRObject(this));
					sbuff.append(";"+newline());
				}
			}
			return sbuff;
		}

	protected StringBuffer getDefinitionAUType(AUtype au)
	{
		StringBuffer sbuff = new StringBuffer();
		String name = null;
		name = au.GetUname();


		// Returns an empty buffer when the type has no scope or no members, so the caller prints
		// neither a definition nor a semicolon for it.
		Scope sc = au.GetOpens_scopeScope();
		if(sc == null) return sbuff;
		CollWithPos vars = sc.entities(13);
		if(vars.nElems() == 0) return sbuff;

		String type = null;

		if(au instanceof Uniontype)
			type = "union";
		else //replace with check for structtype
			type = "struct";

		// A 'D' type opens as "typedef struct " with no tag and puts the anonymous name after the
		// closing brace. Other types open as "struct tag" and end with "} ", which leaves the
		// caller to add ";".
		if(	au.GetAltered() == 'D')
		{
			name = IRUtils.getAnonymousName(au);
			sbuff.append("typedef "+type+" "+ "");
		}
		else if( isAnnonymousStructOrUnion(au))//Anonymous Struct Union
		{
			name = IRUtils.getAnonymousName(au); 	
			sbuff.append(type+" "+name);
		
		}
			
		else
		{
			sbuff.append(type+" "+name);
		}
		sbuff.append("{"+newline());
		// Types nested in the member scope are declared inside the braces before the members,
		// through a recursive Scope visit.
		sbuff.append((StringBuffer)sc.processIRObject(this));

		Enumeration<?> varsItr = vars.Enumerate();
		while (varsItr.hasMoreElements())
		{
			Variable var = (Variable) varsItr.nextElement();
			// Each member goes through the Variable handler, so qualifiers, storage class and
			// bit-field widths are printed too.
			sbuff.append((StringBuffer)var.processIRObject(this));
			sbuff.append(";"+newline());
		}
		sbuff.append("} ");
		if( au.GetAltered() == 'D')
		{

			sbuff.append(name);
		}
		return sbuff;

	} // getDefinition


	protected StringBuffer getDefinitionEnumType(Enumtype en)
	{
		StringBuffer sbuff = new StringBuffer();

		String name = null;
		// A named enum prints as "enum name{A, B= 3}". A 'D' enum prints as "typedef enum {A,
		// B}alias". With no literals, the braces are left out.
		if( en.GetAltered() != 'D')
		{	
			name = en.GetUname();	                	
			sbuff.append("enum "+name);
		}
		else
		{
			name = IRUtils.getAnonymousName(en);
			sbuff.append("typedef enum ");
		}
		CollWithPos literals = en.GetHas_enum_lit();
		
		if (literals.nElems() > 0)
		{	
			sbuff.append("{");
		}
		Enumeration<?> litItr = literals.Enumerate();
		while (litItr.hasMoreElements())
		{
			Enumlit_ST lit = (Enumlit_ST) litItr.nextElement();
			sbuff.append(lit.GetUname());
			// Only literals with an explicit initializer print "= value", using the stored
			// ordinal.
			if(lit.IsEnumlitInit())
			{
				sbuff.append("= "+lit.GetOrdinal_value());
			}
			if (litItr.hasMoreElements())
				sbuff.append(", ");
		}
		if (literals.nElems() > 0)
		{	
			sbuff.append("}");
		}
		if(en.GetAltered() == 'D' )
		{
			sbuff.append(name);
		}

		return sbuff;
	}
	
	protected StringBuffer getDefinitionTypedef(Typedef td)
	{
		StringBuffer decl = null;
		Datatype dt = td.actualType();
		
		// The buffer is seeded with "typedef ", so the type's text follows it. A typedef T of an
		// array of 4 ints gives "typedef int  T [4]".
		leftStr = new StringBuffer("typedef ");
		rightStr = new StringBuffer();
		dt.processIRObject(this);
		String name = td.GetUname();
		
		decl = new StringBuffer(leftStr+" "+name+rightStr);
		
		return decl;
	}


	/****************************************************************************************
	 * Expressions  
	 ****************************************************************************************/

	@Override
		public StringBuffer processIRObject(Label_ST labelST)
		{
			return new StringBuffer(labelST.GetUname());
		}
	
	@Override
		public StringBuffer processIRObject(Enumlit_ST enumST)
		{
			return new StringBuffer(enumST.GetUname());
		}


	// Can be overridden
	protected StringBuffer processUnaryOperand(Unary unary, StringBuffer s1)
	{
		// Default hook: renders the operand into s1 and returns null. An override that returns
		// non-empty text replaces the whole unary rendering, including parentheses.
		s1.append((StringBuffer)unary.GetU_exprExpr().processIRObject(this));
		return null;
	}
	
	@Override
		public StringBuffer processIRObject(Unary unary)
		{
			StringBuffer sbuff = new StringBuffer();
			StringBuffer s1 = new StringBuffer();
			StringBuffer retStr;
			retStr = processUnaryOperand(unary, s1);
			if (retStr != null && retStr.length() != 0)
				return retStr; 
			
			if(unary.isParenth())
				sbuff.append("(");
			// Operator codes: 'F' is sizeof, 'A' is address-of, 'D' is dereference, 'P'/'M' are
			// postfix ++/--, 'p'/'m' are prefix ++/--. An unlisted code is printed as its own
			// character before the operand.
			switch(unary.GetOperator())
			{
			case 'F' :
				sbuff.append(" sizeof " + s1); 
				break;
			case 'A' :
				sbuff.append(" & "+s1);
				break;
			case 'D' :
				sbuff.append(" * "+s1); 
				break;
			case 'M' :
				sbuff.append(s1 + "-- ");
				break;
			case 'P' :
				sbuff.append(s1 + "++ ");
				break;
			case 'p' :
				sbuff.append(" ++"+s1);
				break;
			case 'm' :
				sbuff.append(" --"+s1);
				break;
			case '!' :
				sbuff.append(" ! "+s1);
				break;
			case '~' :
				sbuff.append(" ~ "+s1);
				break;
			default :
				sbuff.append(unary.GetOperator()+" "+s1);
				break;
			}

			if(unary.isParenth())
				sbuff.append(")");

			return sbuff;
		} // unary

	// Can be overridden
	protected StringBuffer processBinLHSRHS(Binary binary, StringBuffer s1, StringBuffer s2)
	{
		s1.append((StringBuffer)binary.GetB_expr1Expr().processIRObject(this));
		s2.append((StringBuffer)binary.GetB_expr2Expr().processIRObject(this));
		return null;
	}

	@Override
		public StringBuffer processIRObject(Binary binary)
		{
			StringBuffer sbuff = new StringBuffer();
			StringBuffer s1 = new StringBuffer();
			StringBuffer s2 = new StringBuffer();
			// The default hook renders both operands before the operator is looked up. A non-empty
			// result from an overriding hook is returned as it is.
			StringBuffer retStr = processBinLHSRHS(binary, s1, s2);
			if (retStr != null && retStr.length() != 0 )
				return retStr;
				
			if(binary.isParenth())
				sbuff.append("(");
			int oper = binary.GetOperator();

			// Compound assignments use the digit codes '0' to '7' plus 'y'/'z' for shifts. 's' and
			// 'S' are plain << and >>, 'E' and 'e' are == and !=, 'L' and 'G' are <= and >=.
			switch(oper)
			{
			case '=' : 
				sbuff.append(s1+" = "+s2); 
				break;
			case '0' :
				sbuff.append(s1 + " += " + s2); 
				break;
			case '1' :
				sbuff.append(s1 + " -= " + s2);
				break;
			case '2' : 
				sbuff.append(s1 + " *= " + s2); 
				break;
			case '3' :
				sbuff.append(s1 + " /= " + s2); 
				break;
			case '4' :
				sbuff.append(s1 + " %= " + s2); 
				break;
			case '5' :
				sbuff.append(s1 + " &= " + s2);
				break;
			case '6' :
				sbuff.append(s1 + " |= " + s2);
				break;
			case '7' :
				sbuff.append(s1 + " ^= " + s2); 
				break;
			case 'y' :
				sbuff.append(s1 + " <<= " + s2); 
				break;
			case 'z' :
				sbuff.append(s1 + " >>= " + s2); 
				break;
			case 'o' : // or
				sbuff.append(s1 + " | " + s2);
				break;
			case 'O' : // oror
				sbuff.append(s1 + " || " + s2);
				break;
			case 'A' : // andand
				sbuff.append(s1 + " && " + s2); 
				break;
			case 'a' : // and
				sbuff.append(s1 + " & " + s2); 
				break;
			case 'x' : // xor
				sbuff.append(s1 + " ^ " + s2); 
				break;
			case 'e' : // ne
				sbuff.append(s1 + " != " + s2); 
				break;
			case '+' :
				sbuff.append(s1 + " + " + s2);
				break;
			case '-' :
				sbuff.append(s1 + " - " + s2);
				break;
			case '*' :
				sbuff.append(s1 + " * " + s2);
				break;
			case '/' :
				sbuff.append(s1 + " / " + s2);
				break;
			case '%' :
				sbuff.append(s1 + " % " + s2);
				break;
			case 's' :
				sbuff.append(s1 + " << " + s2);
				break;
			case 'E' :
				sbuff.append(s1 + " == " + s2);
				break;
			case '<' :
				sbuff.append(s1 + " < " + s2);
				break;
			case '>' :
				sbuff.append(s1 + " > " + s2);
				break;
			case 'L' :
				sbuff.append(s1 + " <= " + s2);
				break;
			case 'S' :
				sbuff.append(s1 + " >> " + s2);
				break;
			case 'G' :
				sbuff.append(s1 + " >= " + s2);
				break;
			case ',' :
				sbuff.append(s1 + " , " + s2);
				break;


				//struct based ops:
			case '.' :
				sbuff.append(s1 + "." + s2);
				break;
			case 'w' :
				sbuff.append(s1 + "->" + s2);
				break;
			default : 
				// An unmapped operator code is cast to a char and printed between the operands,
				// with a space only on its right.
				sbuff.append(s1.toString()+binary.GetOperator()+" "+s2);
				break;	
			}


			if(binary.isParenth())
				sbuff.append(")");

			return sbuff;
		}// binary
	
	@Override

		public StringBuffer processIRObject(Ternary ternary)
		{
			StringBuffer sbuff = new StringBuffer();
			StringBuffer s1,s2,s3;
			// All three operands are rendered before the optional parentheses are opened, so the
			// order of the visits matches the text.
			s1 = (StringBuffer)ternary.GetT_condExpr().processIRObject(this);
			s2 = (StringBuffer)ternary.GetT_thenExpr().processIRObject(this);
			s3 = (StringBuffer)ternary.GetT_elseExpr().processIRObject(this);
			if(ternary.isParenth())
				sbuff.append("(");
			sbuff.append(s1 + " ? " + s2 + " : " + s3);
			if(ternary.isParenth())
				sbuff.append(")");
			return sbuff;
		}


	
	// Can be overridden
	protected StringBuffer processIdent(Ident_AST identAST, StringBuffer sid)
	{
		String name = identAST.GetUname();
		// Names that begin with the constant-temporary prefix are replaced by their hexadecimal
		// value before printing.
		name = this.checkAndReplaceTCSECATemp(name);
	
		if (identAST.isParenth())
			sid.append("("+name+")");
		else
			sid.append(name);
		return null;
	}

	@Override

		public StringBuffer processIRObject(Ident_AST identAST)
		{
			StringBuffer sid = new StringBuffer();
			StringBuffer retStr;
			// Same hook pattern as unary and binary: a non-empty override wins, otherwise the name
			// written into sid is used.
			retStr = processIdent(identAST, sid);
			if (retStr != null && retStr.length() != 0)
				return retStr;
			return sid;
		}

	@Override
		public StringBuffer processIRObject(Label_AST labelast)
		{
			//TODO unsure of this step. labels cannot be expressions.
			//However, inconsistency will only cause failure.

			if(labelast.isParenth())
				return new StringBuffer("("+labelast.GetUname()+")");
			else
				return new StringBuffer(labelast.GetUname());
		}
	
	@Override
		public StringBuffer processIRObject(Enumlit_AST enumast)
		{
			if(enumast.isParenth())
				return new StringBuffer("("+enumast.GetUname()+")");
			else
				return new StringBuffer(enumast.GetUname());
		}

	@Override
	public StringBuffer processIRObject(Constlit cl)
	{
		StringBuffer sbuff = new StringBuffer();

		Datatype clType = cl.GetOf_type_STDatatype(); 
		Datatype d;

		// One level of qualifier is stripped, so a const-qualified pointer or array constant is
		// still printed as a string literal.
		if( clType instanceof TypeMod)
			d = ((TypeMod )clType).GetBase_typeDatatype();
		else
			d = clType;
		if(cl.isParenth())
			sbuff.append("(");
		String val = cl.GetUvalue();

		// escape newlines in the literal text
		val=val.replaceAll("\\n", "\\\\n");
		// For pointer and array constants, the stored text is expected to carry two wrapper
		// characters at each end. Those are removed and the rest goes inside double quotes, so a
		// 7-character value keeps its middle 3 characters.
		if(d instanceof PtrTo || (d instanceof Arraytype))
		{
			sbuff.append("\""+val.substring(2,val.length()-2)+"\"");
			if(cl.isParenth())
				sbuff.append(")");
			return sbuff;
		}
		// A value starting with a backslash followed by a double or single quote loses two
		// characters at each end and is put in single quotes. A bare value whose type is named
		// char is put in single quotes as it is.
		if(val.length() > 1 && (val.substring(0,2).equals("\\\"")))
			sbuff.append("'"+val.substring(2,val.length()-2)+"'");
		else if(val.length() > 1 && (val.substring(0,2).equals("\\'")))
			sbuff.append("'"+val.substring(2,val.length()-2)+"'");
		else if(d.GetUname().equals("char"))
			sbuff.append("'"+val+"'");
		else	
			sbuff.append(val);
		if(cl.isParenth())
			sbuff.append(")");
		return sbuff;
	}
	


	/**
	 * Brace-enclosed initializer list.
	 */
	@Override
		public StringBuffer processIRObject(Collexpr collEx)
		{
			StringBuffer sbuff = new StringBuffer();
			CollWithPos colls = collEx.GetLI_expr();

			Enumeration<?> collsItr = colls.Enumerate();
			
			Expr e;
			StringBuffer param = null;
			// Elements are rendered in collection order and joined with ", ". An empty list gives
			// "{}".
			sbuff.append("{");
			while (collsItr.hasMoreElements())
			{
				e = (Expr) collsItr.nextElement();
				param =  (StringBuffer) e.processIRObject(this);
				sbuff.append(param);
				if (collsItr.hasMoreElements())
					sbuff.append(", ");
			}
			sbuff.append("}");
			return sbuff;
		}

	@Override
		public StringBuffer processIRObject(Cast castEx)
		{
			StringBuffer sbuff = new StringBuffer();
			StringBuffer pleftStr = leftStr, prightStr = rightStr; // a cast may be inside a declarator (array size)
			leftStr = new StringBuffer();
			rightStr = new StringBuffer();
			castEx.GetOf_type_STDatatype().processIRObject(this); //recursive case of cast
			// The cast type is joined as left + right with no name in between, so a cast to int*
			// prints as "( int * ) x".
			StringBuffer type = leftStr.append(rightStr);
			leftStr = pleftStr; rightStr = prightStr;
			StringBuffer exp = (StringBuffer)castEx.GetCast_exprExpr().processIRObject(this);

			if(castEx.isParenth())
				sbuff.append("(");
			sbuff.append("( "+type+" ) "+exp);
			if(castEx.isParenth())
				sbuff.append(")");
			return sbuff;
		}

	@Override
		public StringBuffer processIRObject(Array arrEx)
		{
			StringBuffer sbuff = new StringBuffer();
			StringBuffer param = new StringBuffer();
			CollWithPos params;
			// Array(base;ind1;ind2;..) is printed as base[ind1][ind2]..

			params = arrEx.GetLI_param();
			Enumeration<?> paramItr = params.Enumerate();

			if(arrEx.isParenth())
				sbuff.append("(");
			// The base expression is printed first, then one bracketed index per parameter in
			// collection order.
			sbuff.append((StringBuffer)arrEx.GetLI_nameExpr().processIRObject(this));
			while (paramItr.hasMoreElements())
			{
				param =  (StringBuffer) ((Expr)paramItr.nextElement()).processIRObject(this);
				sbuff.append("["+ param +"]");
			}

			if(arrEx.isParenth())
				sbuff.append(")");
			return sbuff;
		}

	// Can be overridden
	protected StringBuffer processCallName(Call callEx, StringBuffer sbuff )
	{
		boolean isParenth = callEx.isParenth();

		if(isParenth)
			sbuff.append("(");
		// Opens the outer parenthesis when the call is parenthesised. The caller closes it after
		// the argument list, so an override that returns non-empty text must supply the whole
		// call.
		sbuff.append((StringBuffer)callEx.GetLI_nameExpr().processIRObject(this));
		return null;
	}
	
	@Override
		public StringBuffer processIRObject(Call callEx)
		{
			StringBuffer sbuff = new StringBuffer();
			StringBuffer fparam = new StringBuffer();
			CollWithPos fparams;

			fparams = callEx.GetLI_param();
			StringBuffer retStr;
			retStr = processCallName(callEx, sbuff);
			if (retStr != null && retStr.length() != 0)
				return retStr;

			// Arguments are joined with ", ". With none, the result is "f()".
			sbuff.append("(");
			Enumeration<?> fparamItr = fparams.Enumerate();
			while (fparamItr.hasMoreElements())
			{
				fparam =  (StringBuffer)((Expr)fparamItr.nextElement()).processIRObject(this);
				sbuff.append(fparam);

				if (fparamItr.hasMoreElements())
					sbuff.append(", ");
			}
			sbuff.append(")");
			if(callEx.isParenth())
				sbuff.append(")");

			return sbuff;
		}


	/**
	 * 
	 * Statements
	 * 
	 */ 
	
	@Override
		public StringBuffer processIRObject(Compstmt   compst)
		{
			StringBuffer sbuff = new StringBuffer();
			CollWithPos stmts = compst.allStmts();
			// Works only while the reach_error flag is set and the body holds exactly one
			// statement of type 352. The __assert_fail call is then printed before that statement.
			if(stmts.nElems() == 1 && checkReachError){
				Statement nStmt = (Statement)stmts.getAt(0);
				if(nStmt.getTypeNo() == 352) //Return ST Statement
				{
					sbuff.append("/* __assert_fail function is added */"+newline());
					sbuff.append("__assert_fail(\"\",\"\",0,\"\");");
				}
			}
			// The flag is cleared on every compound statement, so only the first one visited after
			// the flag is set can get the inserted call.
			checkReachError = false;
			StringBuffer stmt;
			Enumeration<?> stmtEnum;
			stmtEnum = stmts.Enumerate();
			while (stmtEnum.hasMoreElements())
			{
				stmt = (StringBuffer) ((Statement) stmtEnum
						.nextElement())
					.processIRObject(this);
				// Each statement gets a leading tab. A line break is added only after a non-empty
				// statement that is not the last, so empty declarations do not leave blank lines.
				sbuff.append(newtab() + stmt);
				if (stmtEnum.hasMoreElements() && stmt.length() > 0) {
					sbuff.append(newline());
				}
			}
			return sbuff;
		}

	@Override
		public StringBuffer processIRObject(Block   blk)
		{
			StringBuffer sbuff = new StringBuffer();
			sbuff.append(newtab()+"{"+newline());
			// entities declared in the block live in the block scope
			Scope sc = blk.GetOpens_scope_STScope();
			// Declarations from the block scope are printed before the block's statement, as C
			// requires inside braces.
			sbuff.append((StringBuffer)sc.processIRObject(this));
			sbuff.append((StringBuffer)blk.GetHas_stmtStatement().processIRObject(this));
			sbuff.append(newline()+newtab()+"}");
			return sbuff;
		}

	@Override
		public StringBuffer processIRObject(Assignstmt asSt)
		{

			StringBuffer sbuff = new StringBuffer();
			StringBuffer s1,s2;
			Expr lEx = asSt.GetLhs_exprExpr();
			Expr rEx = asSt.GetRhs_exprExpr();

			s1 = (StringBuffer) lEx.processIRObject(this);
			s2 = (StringBuffer) rEx.processIRObject(this);
			// No semicolon is added here, so the text reads as an expression.
			sbuff.append(s1+" = " + s2);
			return sbuff;	
		}

	@Override
		public StringBuffer processIRObject(Ifthen ifthen)
		{
			StringBuffer sbuff = new StringBuffer();
			StringBuffer cond;
			StringBuffer thenStmt;
			cond = (StringBuffer) ifthen.GetCond_exprExpr().processIRObject(this);
			// The branch statements are printed on their own lines and keep whatever braces their
			// own handlers produce.
			sbuff.append(newtab() + "if("+cond+")"+newline());
			thenStmt = (StringBuffer) ifthen.GetThen_stmtStatement().processIRObject(this);
			sbuff.append(thenStmt);
			if (ifthen.GetElse_stmtStatement() != null){
				sbuff.append(newline()+newtab() + "else"+newline());
				sbuff.append((StringBuffer) ifthen.GetElse_stmtStatement().processIRObject(this)); 
			}
			return sbuff;
		}

	
	@Override
		public StringBuffer processIRObject(Exprstmt exprstmt)
		{
			// An expression statement gets a semicolon. Binary assignments are printed through
			// this path.
			return new StringBuffer((StringBuffer)exprstmt.expr().processIRObject(this)+";");
		}


	@Override
		public StringBuffer processIRObject(Lstmt lstmt)
		{
			Label_ST labelSt = lstmt.GetTo_label_STLabel_ST();
			// A labelled statement prints as "label : statement", on one line.
			return new StringBuffer((StringBuffer)labelSt.processIRObject(this) +" : "+
					(StringBuffer)lstmt.GetHas_stmtStatement().processIRObject(this));
		}

	@Override
		public StringBuffer processIRObject(Continue   continueSt)
		{
			return new StringBuffer("continue;");
		}

	
	@Override
		public StringBuffer processIRObject(Jump jump)
		{
			return new StringBuffer("goto "+ (StringBuffer)jump.GetTo_exprExpr().processIRObject(this)+";");
		}

	
	
	@Override
		public StringBuffer processIRObject(Returnstmt ret)
		{
			StringBuffer expr = new StringBuffer();
			if(ret.GetReturn_exprExpr() != null)
			{
				expr = (StringBuffer)ret.GetReturn_exprExpr().processIRObject(this);
			}
			// With no return expression, the result is "return ;".
			return new StringBuffer("return "+expr+";");
		}

	@Override
		public StringBuffer processIRObject(Nullstmt   nullstmt)
		{
			return new StringBuffer(";");
		}

	@Override
		public StringBuffer processIRObject(Break   breakSt)
		{

			return new StringBuffer("break;");
		}

	@Override
		public StringBuffer processIRObject(For   forst)
		{
			StringBuffer init,cond,inc;
			StringBuffer sbuff=null;
			init = new StringBuffer();
			cond = new StringBuffer();
			inc  = new StringBuffer();
			// Missing header parts stay empty, so a loop with no header prints "for( ;  ; )".
			if(forst.GetFor_expr1Expr() != null)
			{
				init = (StringBuffer)forst.GetFor_expr1Expr().processIRObject(this);
			}
			if(forst.GetFor_expr2Expr() != null)
			{
				cond = (StringBuffer)forst.GetFor_expr2Expr().processIRObject(this);
			}
			if(forst.GetFor_expr3Expr() != null)
			{
				inc = (StringBuffer)forst.GetFor_expr3Expr().processIRObject(this);
			}
			sbuff = new StringBuffer("for("+init+" ; "+cond+" ; "+inc+")"+newline());
			sbuff.append((StringBuffer)forst.GetHas_stmtStatement().processIRObject(this));

			return sbuff;
		}

	@Override
		public StringBuffer processIRObject(While  wst)
		{
			StringBuffer cond;
			StringBuffer sbuff=null;
			cond = (StringBuffer) wst.GetCond_exprExpr().processIRObject(this);
			
			// A do-while prints the body first and the condition after it. The condition is
			// rendered before either form is chosen.
			if(wst.isDoWhile()){
				sbuff = new StringBuffer("do"+newline());
				sbuff.append((StringBuffer)wst.GetHas_stmtStatement().processIRObject(this)+newline()+
						"while("+cond+");"); 
			}
			else{
				sbuff = new StringBuffer("while("+cond+")"+newline());
				sbuff.append((StringBuffer)wst.GetHas_stmtStatement().processIRObject(this));
			}
			return sbuff;
		}

	@Override
		public StringBuffer processIRObject(Mswitch switchSt)
		{

			// Only the first switch expression in the collection is printed.
			Expr exp = (Expr) switchSt.GetSwitch_expr().getAt(0);
			StringBuffer expStr = (StringBuffer)exp.processIRObject(this);
			StringBuffer stmt;
			StringBuffer sbuff = new StringBuffer("switch("+expStr+")"+newline());
			stmt = (StringBuffer)switchSt.GetHas_stmtStatement().processIRObject(this);
			sbuff.append(stmt);
			return sbuff;
		}

	@Override
		public StringBuffer processIRObject(Case caseSt)
		{
			// The case value and its statement share one line, as "case 1: stmt".
			StringBuffer expr = (StringBuffer)caseSt.caseExpr().processIRObject(this);
			StringBuffer stmt = (StringBuffer)caseSt.GetHas_stmtStatement().processIRObject(this);
			return new StringBuffer("case "+ expr +": " + stmt);
		}

	@Override
		public StringBuffer processIRObject(Default defaultSt)
		{
			Statement stmt = defaultSt.GetHas_stmtStatement();
			StringBuffer sBuff = (StringBuffer)stmt.processIRObject(this);
			return new StringBuffer("default: "+sBuff);
		}


	/****************************************************************************************
	 * 
	 * <td>Symbol_AST</td> 
	 * <td>CompUnit</td>     
	 * <td>Function_AST</td> 
	 * 
	 */

	@Override
		public StringBuffer processIRObject(Symbol_AST sast)
		{
			StringBuffer str = null;
			// The symbol's declaration text gets a semicolon only when it is non-empty, so skipped
			// temporaries produce nothing at all.
			str = (StringBuffer)sast.GetTo_symbol_STSymbol_ST().processIRObject(this);
			if(str.length() > 0)
				str.append(";");
			return str;
		}

	@Override
		public StringBuffer processIRObject(Function_AST fast)
		{
			StringBuffer sbuff=null;
			
			// a body of reach_error that only returns gets an __assert_fail call
			Function_ST fst = fast.GetOf_function_STFunction_ST();
			// The match ignores case. The flag changes how the first compound statement visited
			// next is printed, and that is normally this function's body.
			if (fst.GetUname().equalsIgnoreCase("reach_error"))
			{
				fast.GetHas_stmtStatement();
				checkReachError = true;
			}
			// The Function_ST handler prints the header line the same way it prints a prototype.
			// The body follows after a counted newline.
			sbuff = (StringBuffer) fst.processIRObject(this);//we do it as if it is a decl

			sbuff.append(newline()+(StringBuffer)fast.GetHas_stmtStatement().processIRObject(this));

			return sbuff;
		}

	/****************************************************************************************
	 *
	 * <td>Directive</td>
	 * <td>ASTTree</td>
	 * <td>CompUnit</td>
	 *
	 */ 
	private static boolean func_ast_printed = false;
	@Override
		public StringBuffer processIRObject(CompUnit cu)
		{
			StringBuffer sbuff = null;
			StringBuffer str = null;
			func_ast_printed = false;
			
			// The first entry of the symbol table is used as the global scope, and its types and
			// prototypes are printed before any directive.
			Scope globalScope = (Scope) cu.GetHas_STSymTable().GetHas_ST_entry().getAt(0);
			sbuff = (StringBuffer) globalScope.processIRObject(this);
			
			CollWithPos directives = cu.GetHas_ASTASTree().GetHas_directive();
			Enumeration<?> directivesItr = directives.Enumerate();
			Directive dir;
			while (directivesItr.hasMoreElements())
			{
				dir = (Directive) directivesItr.nextElement();
				// First pass: only declaration directives are printed, each ended with a semicolon
				// and newline, unless empty.
				if( dir instanceof Symbol_AST)	
				{
					Symbol_ST sst  = (( Symbol_AST)dir).GetTo_symbol_STSymbol_ST();
					StringBuffer str1 = (StringBuffer) sst.processIRObject(this);
					if(str1.length() > 0)
						sbuff.append(str1+";"+newline());
				}


				if (directivesItr.hasMoreElements() && str != null && str.length() > 0)
				{
					sbuff.append(newline());
				}
			}
			sbuff.append(newline());
			directivesItr = directives.Enumerate();
			while (directivesItr.hasMoreElements())
			{
				// Second pass: function definitions in directive order. Declarations are skipped
				// because the first pass handled them.
				dir = (Directive) directivesItr.nextElement();
				if( dir instanceof Symbol_AST)
				{
					// already printed in the first pass
					continue;
				}
				else if(dir instanceof Function_AST)
				{
					str = (StringBuffer) ((Function_AST) dir).processIRObject(this);
					sbuff.append(str);
					func_ast_printed = true;
				}
				else
				{
					// Any other directive kind is reported on standard error and produces no
					// output.
					System.err.println("Not handling Entry_AST");
				}
				if (directivesItr.hasMoreElements()  && str != null && str.length() > 0)
					sbuff.append(newline());

			}

			return sbuff;
		}


	// temporaries named VERIFUZZ_CA_<number> are printed as the constant itself
	public String checkAndReplaceTCSECATemp(String varNameStr){
		// Returns other names unchanged. For a prefixed name, the suffix after the prefix is the
		// constant.
		String name = varNameStr;
		if(name.startsWith(TCSECATempVar)){
			// VERIFUZZ_CA_240 is printed as 0xf0
			String no = name.substring(TCSECATempVar.length());
			// check if the number starts with 0x
			if(no.indexOf(hexadecimalChar) == 1){
				name = no;
			}else{//If is in decimal, then convert to hexadecimal
				// A decimal suffix is parsed as a long and rewritten in hex, so a suffix of 16
				// becomes "0x10". A suffix that is not a number makes Long.parseLong throw
				// NumberFormatException.
				long decno = Long.parseLong(no);
				name = starthexadecimalStr+Long.toHexString(decno);
			}
		}
		return name;
	}
	
	public boolean isTCSECATempForConstAdd(Variable var){
		// array declarations of constant temporaries are not printed
		NamedEntity varNe = var.NE();
		// Both conditions must hold: the named entity is an array name and its text starts with
		// the temporary prefix.
		if(varNe.isArrayName() && varNe.nameString().startsWith(TCSECATempVar)){
			return true;
		}
		return false;
	}

}
