/* Stand-in for the unavailable PRISM framework (prism.*): C front end (parser and model builder). */
package prism.frontend;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import prism.Models.jUserModel._AST.*;
import prism.Models.jUserModel._Application.*;
import prism.Models.jUserModel._ST.*;
import prism.frontend.Lexer.K;
import prism.frontend.Lexer.Tok;
import prism.tcsjlib.CollWithPos;
import prism.util.constVal;

/* recursive-descent parser of preprocessed C that builds one CompUnit */
public final class CParser {
	private static final Primtype INT = Primtype.get("int"), UINT = Primtype.get("unsigned int"), CHAR = Primtype.get("char");
	private static final java.util.Set<String> PRIMS = new HashSet<String>(Arrays.asList("void", "char", "short", "int", "long", "signed",
		"__signed__", "unsigned", "float", "double", "_Bool"));
	private static final java.util.Set<String> QUALS = new HashSet<String>(Arrays.asList("const", "__const", "__const__", "volatile",
		"__volatile", "__volatile__", "restrict", "__restrict", "__restrict__"));
	private static final java.util.Set<String> STORAGE = new HashSet<String>(Arrays.asList("typedef", "extern", "static", "auto", "register",
		"inline", "__inline", "__inline__", "_Noreturn", "__extension__"));

	private final String file;
	private final List<Tok> toks;
	private int p;
	private final CompUnit cu;
	private final SymTable st = new SymTable();
	private final ASTree tree = new ASTree();
	private final Scope global;
	private final Deque<Map<String, Object>> names = new ArrayDeque<Map<String, Object>>();
	private final Map<String, Datatype> tags = new HashMap<String, Datatype>();
	private Scope curScope;
	private Map<String, Label_ST> labels;
	private int anon;

	private CParser(String file, String src) {
		this.file = file;
		cu = new CompUnit(file);
		IRObject.building = cu;
		toks = Lexer.lex(src, file);
		global = reg(new Scope(Scope.GLOBAL), null);
		curScope = global;
		names.push(new HashMap<String, Object>());
		cu.set(st, tree, new Filedef(file));
	}

	/* parses one C file into a CompUnit; a syntax error throws an exception naming file and line */
	public static CompUnit parseFile(String path, boolean quiet) throws IOException {
		String src = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.ISO_8859_1);
		try {
			CParser ps = new CParser(path, src);
			ps.translationUnit();
			return ps.cu;
		} finally {
			IRObject.building = null;
		}
	}

	// ---------------------------------------------------------------- tokens

	private Tok peek() { return toks.get(p); }
	private Tok peek(int k) { return toks.get(Math.min(p + k, toks.size() - 1)); }
	private boolean is(String s) { Tok t = peek(); return t.k != K.STR && t.k != K.CHR && t.s.equals(s); }
	private boolean isAt(int k, String s) { Tok t = peek(k); return t.k != K.STR && t.k != K.CHR && t.s.equals(s); }
	private Tok next() { return toks.get(p++); }
	private boolean accept(String s) { if (is(s)) { p++; return true; } return false; }
	private Tok expect(String s) { if (!is(s)) throw error("expected '" + s + "' but found '" + peek().s + "'"); return next(); }
	private String ident() { if (peek().k != K.ID) throw error("expected an identifier but found '" + peek().s + "'"); return next().s; }
	private RuntimeException error(String msg) { return new RuntimeException(file + ":" + peek().line + ": parse error: " + msg); }

	private <T extends IRObject> T at(T o, Tok t) { o.setPos(file, t.line, t.col); return o; }
	private <T extends STentry> T reg(T e, Tok t) { if (t != null) at(e, t); st.addEntry(e); return e; }

	private void skipAttributes() {
		while (true) {
			if (is("__attribute__") || is("__attribute") || is("__asm__") || is("__asm") || is("asm") || is("__declspec")) { next(); skipParens(); }
			else if (is("__extension__")) next();
			else return;
		}
	}
	private void skipParens() {
		expect("(");
		for (int depth = 1; depth > 0; ) {
			Tok t = next();
			if (t.k == K.EOF) throw error("unbalanced parentheses");
			if (t.k == K.PUNCT && t.s.equals("(")) depth++;
			else if (t.k == K.PUNCT && t.s.equals(")")) depth--;
		}
	}

	// ---------------------------------------------------------------- names

	private Object lookup(String n) {
		for (Map<String, Object> m : names) if (m.containsKey(n)) return m.get(n);
		return null;
	}
	private void declare(String n, Object o) { names.peek().put(n, o); }
	private boolean isTypedefName(Tok t) { return t.k == K.ID && lookup(t.s) instanceof Typedef; }
	private boolean isTypeStart(Tok t) {
		if (t.k != K.ID) return false;
		return PRIMS.contains(t.s) || QUALS.contains(t.s) || t.s.equals("struct") || t.s.equals("union") || t.s.equals("enum")
			|| t.s.equals("__builtin_va_list") || isTypedefName(t);
	}
	private boolean isDeclStart(Tok t) {
		return isTypeStart(t) || (t.k == K.ID && (STORAGE.contains(t.s) && !(t.s.equals("__extension__") && !isTypeStart(peek(1)) && !STORAGE.contains(peek(1).s))
			|| t.s.equals("__attribute__")));
	}

	// ---------------------------------------------------------------- declarations

	private static final class Spec {
		Datatype type;
		char storage = ' ';
		boolean typedef;
		AUtype anonAU;
	}

	private Spec specifiers() {
		Spec s = new Spec();
		List<String> prims = new ArrayList<String>();
		boolean isConst = false, isVolatile = false, any = false;
		while (true) {
			Tok t = peek();
			if (t.k != K.ID) break;
			String w = t.s;
			if (w.equals("typedef")) s.typedef = true;
			else if (w.equals("extern")) s.storage = 'E';
			else if (w.equals("static")) s.storage = 'S';
			else if (STORAGE.contains(w)) { /* auto, register, inline, _Noreturn, __extension__ */ }
			else if (w.startsWith("__attribute") || w.equals("__declspec")) { next(); skipParens(); continue; }
			else if (w.equals("const") || w.equals("__const") || w.equals("__const__")) isConst = true;
			else if (w.equals("volatile") || w.equals("__volatile") || w.equals("__volatile__")) isVolatile = true;
			else if (QUALS.contains(w)) { /* restrict on a non-pointer */ }
			else if (PRIMS.contains(w) && s.type == null) prims.add(w);
			else if ((w.equals("struct") || w.equals("union")) && s.type == null && prims.isEmpty()) { s.type = aggregate(s); any = true; continue; }
			else if (w.equals("enum") && s.type == null && prims.isEmpty()) { s.type = enumSpec(); any = true; continue; }
			else if (w.equals("__builtin_va_list") && s.type == null && prims.isEmpty()) s.type = vaList();
			else if (s.type == null && prims.isEmpty() && isTypedefName(t)) s.type = (Typedef) lookup(w);
			else break;
			any = true;
			next();
		}
		if (!any) throw error("expected a declaration but found '" + peek().s + "'");
		if (s.type == null) s.type = prims.isEmpty() ? INT : prim(prims);
		if (isVolatile) s.type = new TypeMod(s.type, 'v');
		if (isConst) s.type = new TypeMod(s.type, 'c');
		return s;
	}

	private Datatype vaList() {
		Object o = lookup("__builtin_va_list");
		if (o instanceof Typedef) return (Typedef) o;
		Typedef td = reg(new Typedef("__builtin_va_list", new PtrTo(Primtype.get("void"))), peek());
		td.setAltered('D');
		names.getLast().put("__builtin_va_list", td);
		return td;
	}

	private Datatype prim(List<String> ws) {
		int longs = 0;
		boolean uns = ws.contains("unsigned"), sig = ws.contains("signed") || ws.contains("__signed__");
		for (String w : ws) if (w.equals("long")) longs++;
		if (ws.contains("void")) return Primtype.get("void");
		if (ws.contains("_Bool")) return Primtype.get("_Bool");
		if (ws.contains("float")) return Primtype.get("float");
		if (ws.contains("double")) return Primtype.get(longs > 0 ? "long double" : "double");
		if (ws.contains("char")) return Primtype.get(uns ? "unsigned char" : sig ? "signed char" : "char");
		String b = ws.contains("short") ? "short" : longs == 1 ? "long" : longs >= 2 ? "long long" : "int";
		return Primtype.get(uns ? "unsigned " + b : b);
	}

	private AUtype aggregate(Spec s) {
		Tok kw = next();
		boolean union = kw.s.equals("union");
		skipAttributes();
		String name = peek().k == K.ID ? next().s : null;
		skipAttributes();
		String key = (union ? "union " : "struct ") + name;
		AUtype t = name == null ? null : (AUtype) tags.get(key);
		if (!is("{")) {
			if (name == null) throw error("struct or union without name or members");
			if (t == null) { t = newAU(union, name, kw); global.addEntry(t); }
			return t;
		}
		if (t == null || t.isComplete()) t = newAU(union, name, kw);
		if (name == null) s.anonAU = t;
		next();
		Scope members = reg(new Scope(Scope.MEMBER), kw);
		while (!accept("}")) {
			if (accept(";")) continue;
			Spec ms = specifiers();
			if (is(";")) { next(); continue; }
			do {
				Decl d = is(":") ? new Decl() : declarator(true);
				Datatype mt = d.apply(ms.type);
				Variable v = reg(new Variable(d.name == null ? "" : d.name, mt, ' ', members), d.tok == null ? peek() : d.tok);
				if (d.name == null) v.setAltered('D');
				if (accept(":")) v.setBitField((int) constInt(conditional()));
				skipAttributes();
				members.addEntry(v);
			} while (accept(","));
			expect(";");
		}
		skipAttributes();
		t.setMembers(members);
		global.addEntry(t);
		return t;
	}

	private AUtype newAU(boolean union, String name, Tok kw) {
		String n = name != null ? name : "@anon" + (++anon);
		AUtype t = reg(union ? new Uniontype(n) : new Structtype(n), kw);
		if (name == null) t.setAltered('N');
		else tags.put((union ? "union " : "struct ") + name, t);
		return t;
	}

	private Enumtype enumSpec() {
		Tok kw = next();
		skipAttributes();
		String name = peek().k == K.ID ? next().s : null;
		skipAttributes();
		Enumtype t = name == null ? null : (Enumtype) tags.get("enum " + name);
		if (!is("{")) {
			if (name == null) throw error("enum without name or values");
			if (t == null) { t = reg(new Enumtype(name), kw); tags.put("enum " + name, t); global.addEntry(t); }
			return t;
		}
		next();
		t = reg(new Enumtype(name != null ? name : "@anonenum" + (++anon)), kw);
		if (name == null) t.setAltered('D');
		else tags.put("enum " + name, t);
		long val = 0;
		while (!accept("}")) {
			Tok nt = peek();
			String ln = ident();
			skipAttributes();
			boolean init = accept("=");
			if (init) val = constInt(conditional());
			Enumlit_ST l = reg(new Enumlit_ST(ln, (int) val, init), nt);
			t.addLit(l);
			global.addEntry(l);
			declare(ln, l);
			val++;
			if (!accept(",")) { expect("}"); break; }
		}
		skipAttributes();
		global.addEntry(t);
		return t;
	}

	/* a declarator: its name and how it derives the declared type from the specifiers' type */
	private static final class Decl {
		String name;
		Tok tok;
		UnaryOperator<Datatype> wrap = x -> x;
		List<Formalparam> params;
		Datatype apply(Datatype base) { return wrap.apply(base); }
	}

	private Decl declarator(boolean abstractOk) {
		Decl d = new Decl();
		skipAttributes();
		List<UnaryOperator<Datatype>> ptrs = new ArrayList<UnaryOperator<Datatype>>();
		while (accept("*")) {
			ptrs.add(x -> new PtrTo(x));
			while (peek().k == K.ID && (QUALS.contains(peek().s) || peek().s.startsWith("__attribute"))) {
				String q = peek().s;
				if (q.startsWith("__attribute")) { next(); skipParens(); continue; }
				next();
				char c = q.contains("const") ? 'c' : q.contains("volatile") ? 'v' : 'r';
				ptrs.add(x -> new TypeMod(x, c));
			}
		}
		Decl inner = null;
		if (is("(") && nestedDeclaratorFollows()) { next(); inner = declarator(abstractOk); expect(")"); }
		else if (peek().k == K.ID && !isTypeStart(peek())) { d.tok = peek(); d.name = next().s; }
		else if (!abstractOk) throw error("expected a declarator but found '" + peek().s + "'");
		List<UnaryOperator<Datatype>> suffixes = new ArrayList<UnaryOperator<Datatype>>();
		while (true) {
			if (accept("[")) {
				while (peek().k == K.ID && (QUALS.contains(peek().s) || peek().s.equals("static"))) next();
				Expr dim = is("]") ? null : assignment();
				expect("]");
				suffixes.add(x -> new Arraytype(x, -1, dim));
			} else if (is("(")) {
				List<Formalparam> ps = new ArrayList<Formalparam>();
				boolean[] ell = new boolean[1];
				parameters(ps, ell);
				if (inner == null && d.params == null && suffixes.isEmpty()) d.params = ps;
				CollWithPos types = new CollWithPos();
				for (Formalparam f : ps) types.add(f.GetHas_typeDatatype());
				suffixes.add(x -> new Functype(x, types, ell[0]));
			} else break;
		}
		skipAttributes();
		d.wrap = x -> {
			for (UnaryOperator<Datatype> f : ptrs) x = f.apply(x);
			for (int i = suffixes.size() - 1; i >= 0; i--) x = suffixes.get(i).apply(x);
			return x;
		};
		if (inner != null) {
			UnaryOperator<Datatype> own = d.wrap;
			UnaryOperator<Datatype> in = inner.wrap;
			d.wrap = x -> in.apply(own.apply(x));
			d.name = inner.name;
			d.tok = inner.tok;
			d.params = inner.params;
		}
		return d;
	}

	private boolean nestedDeclaratorFollows() {
		Tok t = peek(1);
		if (t.k == K.PUNCT) return t.s.equals("*") || t.s.equals("(") || t.s.equals("[");
		return t.k == K.ID && (t.s.startsWith("__attribute") || !isTypeStart(t) && !STORAGE.contains(t.s));
	}

	private void parameters(List<Formalparam> ps, boolean[] ellipsis) {
		expect("(");
		if (accept(")")) return;
		if (is("void") && isAt(1, ")")) { next(); next(); return; }
		names.push(new HashMap<String, Object>());
		try {
			do {
				if (accept("...")) { ellipsis[0] = true; break; }
				Spec s = specifiers();
				Decl d = declarator(true);
				Formalparam f = reg(new Formalparam(d.name, d.apply(s.type)), d.tok != null ? d.tok : peek());
				if (d.name != null) declare(d.name, f);
				ps.add(f);
			} while (accept(","));
			expect(")");
		} finally {
			names.pop();
		}
	}

	private Datatype typeName() {
		Spec s = specifiers();
		return declarator(true).apply(s.type);
	}

	/* a declaration (or a function definition at file scope); local declarations are added to block */
	private void declaration(Compstmt block) {
		Tok first = peek();
		Spec s = specifiers();
		if (accept(";")) return;
		boolean firstDecl = true;
		do {
			Decl d = declarator(false);
			Datatype t = d.apply(s.type);
			if (s.typedef) {
				if (s.anonAU != null && s.anonAU.GetAltered() == 'N' && t == s.anonAU) s.anonAU.setAltered('D');
				Typedef td = reg(new Typedef(d.name, t), d.tok);
				declare(d.name, td);
				global.addEntry(td);
			} else if (t instanceof Functype) {
				Function_ST f = function(d, (Functype) t, s.storage);
				if (firstDecl && is("{") && block == null) { functionDefinition(f, d); return; }
			} else {
				variable(d, t, s.storage, block);
			}
			firstDecl = false;
		} while (accept(","));
		if (!accept(";")) throw error("expected ';' after the declaration starting at line " + first.line + " but found '" + peek().s + "'");
	}

	private Function_ST function(Decl d, Functype t, char storage) {
		Object o = names.getLast().get(d.name);
		Function_ST f = o instanceof Function_ST ? (Function_ST) o : null;
		if (f == null) {
			f = reg(new Function_ST(d.name), d.tok);
			names.getLast().put(d.name, f);
			global.addEntry(f);
		}
		if (f.getDef() == null) {
			CollWithPos formals = new CollWithPos();
			if (d.params != null) for (Formalparam fp : d.params) formals.add(fp);
			f.setSignature(t, formals);
			if (f.GetStorage_spec() != 'S') f.setStorage(storage);
			at(f, d.tok);
		}
		return f;
	}

	private void functionDefinition(Function_ST f, Decl d) {
		CollWithPos formals = new CollWithPos();
		if (d.params != null) for (Formalparam fp : d.params) formals.add(fp);
		f.setSignature((Functype) f.GetHas_typeDatatype(), formals);
		Function_AST fa = at(new Function_AST(f), d.tok);
		f.setDef(fa);
		tree.addDirective(fa);
		names.push(new HashMap<String, Object>());
		for (Object o : formals) declare(((Formalparam) o).GetUname(), o);
		labels = new HashMap<String, Label_ST>();
		fa.setBody(block());
		for (Label_ST l : labels.values()) if (l.GetSLine() == 0) throw new RuntimeException(file + ": goto to undefined label " + l.GetUname());
		labels = null;
		names.pop();
	}

	private void variable(Decl d, Datatype t, char storage, Compstmt block) {
		boolean local = block != null;
		char sc = local && storage == 'S' ? 's' : storage;
		Variable v = reg(new Variable(d.name, t, sc, curScope), d.tok);
		skipAttributes();
		if (accept("=")) {
			Expr init = initializer(t);
			v.setInit(init);
			Datatype u = t.ultimateActualType();
			if (u instanceof Arraytype && ((Arraytype) u).GetDim_size() == -1 && ((Arraytype) u).GetUbound_ASTExpr() == null && u == t) {
				if (init instanceof Collexpr) ((Arraytype) u).setDim(((Collexpr) init).LiExprs().nElems());
				else if (init instanceof Constlit && init.type() instanceof Arraytype) ((Arraytype) u).setDim(((Arraytype) init.type()).GetDim_size());
			}
		}
		Object prev = names.peek().get(d.name);
		if (prev instanceof Variable && !local) {
			Variable pv = (Variable) prev;
			if (sc == 'E') v.setDefinition(pv.resolvedDefinition());
			else pv.setDefinition(v);
		}
		declare(d.name, v);
		curScope.addEntry(v);
		Symbol_AST sa = at(new Symbol_AST(v), d.tok);
		if (local) block.addStmt(sa);
		else tree.addDirective(sa);
	}

	private Expr initializer(Datatype t) {
		if (!is("{")) return assignment();
		Tok b = next();
		CollWithPos elems = new CollWithPos();
		Datatype u = t == null ? null : t.ultimateActualType();
		List<?> members = u instanceof AUtype ? java.util.Collections.list(((AUtype) u).members().Enumerate()) : null;
		while (!accept("}")) {
			if (is(".") || is("[")) throw error("designated initialisers are not supported");
			Datatype et = u instanceof Arraytype ? ((Arraytype) u).baseType()
				: members != null && elems.nElems() < members.size() ? ((Variable) members.get(elems.nElems())).GetHas_typeDatatype() : null;
			elems.add(initializer(et));
			if (!accept(",")) { expect("}"); break; }
		}
		Collexpr c = at(new Collexpr(elems), b);
		c.setType(t);
		return c;
	}

	private void translationUnit() {
		while (peek().k != K.EOF) {
			if (accept(";")) continue;
			skipAttributes();
			if (peek().k == K.EOF) break;
			declaration(null);
		}
	}

	// ---------------------------------------------------------------- statements

	private Block block() {
		Tok b = expect("{");
		Scope sc = reg(new Scope(Scope.BLOCK), b);
		Scope outer = curScope;
		curScope = sc;
		names.push(new HashMap<String, Object>());
		Compstmt cs = at(new Compstmt(), b);
		while (!accept("}")) {
			if (peek().k == K.EOF) throw error("missing '}'");
			if (isDeclStart(peek()) && !isAt(1, ":")) declaration(cs);
			else cs.addStmt(statement());
		}
		names.pop();
		curScope = outer;
		return at(new Block(sc, cs), b);
	}

	private Statement statement() {
		Tok t = peek();
		if (t.k == K.PUNCT) {
			if (t.s.equals("{")) return block();
			if (t.s.equals(";")) { next(); return at(new Nullstmt(), t); }
		}
		if (t.k == K.ID) {
			switch (t.s) {
			case "if": {
				next(); expect("(");
				Expr c = expression(); expect(")");
				Statement th = statement();
				Statement el = accept("else") ? statement() : null;
				return at(new Ifthen(c, th, el), t);
			}
			case "while": {
				next(); expect("(");
				Expr c = expression(); expect(")");
				return at(new While(c, statement(), false), t);
			}
			case "do": {
				next();
				Statement body = statement();
				expect("while"); expect("(");
				Expr c = expression(); expect(")"); expect(";");
				return at(new While(c, body, true), t);
			}
			case "for": return forStatement();
			case "switch": {
				next(); expect("(");
				Expr c = expression(); expect(")");
				return at(new Mswitch(c, statement()), t);
			}
			case "case": {
				next();
				Expr c = conditional();
				if (accept("...")) throw error("case ranges are not supported");
				expect(":");
				return at(new Case(c, statement()), t);
			}
			case "default": next(); expect(":"); return at(new Default(statement()), t);
			case "break": next(); expect(";"); return at(new Break(), t);
			case "continue": next(); expect(";"); return at(new Continue(), t);
			case "return": {
				next();
				Expr e = is(";") ? null : expression();
				expect(";");
				return at(new Returnstmt(e), t);
			}
			case "goto": {
				next();
				Tok lt = peek();
				Label_AST l = at(new Label_AST(label(ident())), lt);
				l.setType(Primtype.get("void"));
				expect(";");
				return at(new Jump(l), t);
			}
			default:
				if (isAt(1, ":") && !isTypedefName(t)) {
					next(); next();
					Label_ST l = label(t.s);
					if (l.GetSLine() != 0) throw error("label " + t.s + " defined twice");
					at(l, t);
					Statement s = is("}") ? at(new Nullstmt(), peek()) : statement();
					return at(new Lstmt(l, s), t);
				}
			}
		}
		Expr e = expression();
		expect(";");
		return at(new Exprstmt(e), t);
	}

	private Label_ST label(String name) {
		Label_ST l = labels.get(name);
		if (l == null) { l = new Label_ST(name); st.addEntry(l); labels.put(name, l); }
		return l;
	}

	/* for(T v = e; c; i) s is built as { T v; for(v = e; c; i) s } */
	private Statement forStatement() {
		Tok t = next();
		expect("(");
		Expr init = null;
		Compstmt wrap = null;
		Scope sc = null, outer = curScope;
		if (isDeclStart(peek())) {
			sc = reg(new Scope(Scope.BLOCK), t);
			curScope = sc;
			names.push(new HashMap<String, Object>());
			wrap = at(new Compstmt(), t);
			declaration(wrap);
			for (Object o : wrap.allStmts()) {
				Variable v = (Variable) ((Symbol_AST) o).GetTo_symbol_STSymbol_ST();
				Expr e = v.initExpr();
				if (e == null) continue;
				v.setInit(null);
				Ident_AST id = at(new Ident_AST(v.GetUname(), v), t);
				id.setType(v.GetHas_typeDatatype());
				Expr a = binary('=', id, e, t);
				init = init == null ? a : binary(',', init, a, t);
			}
		} else {
			if (!is(";")) init = expression();
			expect(";");
		}
		Expr cond = is(";") ? null : expression();
		expect(";");
		Expr inc = is(")") ? null : expression();
		expect(")");
		Statement body = statement();
		For f = at(new For(init, cond, inc, body), t);
		if (wrap == null) return f;
		wrap.addStmt(f);
		names.pop();
		curScope = outer;
		return at(new Block(sc, wrap), t);
	}

	// ---------------------------------------------------------------- expressions

	private Expr expression() {
		Tok t = peek();
		Expr e = assignment();
		while (accept(",")) e = binary(',', e, assignment(), t);
		return e;
	}

	private static final String[] ASSIGN_OPS = { "=", "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "<<=", ">>=" };
	private static final String ASSIGN_CODES = "=01234567yz";

	private Expr assignment() {
		Tok t = peek();
		Expr l = conditional();
		if (peek().k == K.PUNCT) {
			int i = Arrays.asList(ASSIGN_OPS).indexOf(peek().s);
			if (i >= 0) { next(); return binary(ASSIGN_CODES.charAt(i), l, assignment(), t); }
		}
		return l;
	}

	private Expr conditional() {
		Tok t = peek();
		Expr c = binaryLevel(0);
		if (!accept("?")) return c;
		if (is(":")) throw error("'?:' without a middle operand is not supported");
		Expr a = expression();
		expect(":");
		Expr b = conditional();
		Ternary e = at(new Ternary(c, a, b), t);
		Datatype ta = a.type(), tb = b.type();
		e.setType(arith(ta) && arith(tb) ? uac(ta, tb) : isNullConst(a) ? tb : ta);
		return e;
	}

	private static final String[][] LEVELS = { { "||" }, { "&&" }, { "|" }, { "^" }, { "&" }, { "==", "!=" }, { "<", ">", "<=", ">=" },
		{ "<<", ">>" }, { "+", "-" }, { "*", "/", "%" } };
	private static final Map<String, Character> CODES = new HashMap<String, Character>();
	static {
		String[] ops = { "||", "&&", "|", "^", "&", "==", "!=", "<", ">", "<=", ">=", "<<", ">>", "+", "-", "*", "/", "%" };
		String codes = "OAoxaEe<>LGsS+-*/%";
		for (int i = 0; i < ops.length; i++) CODES.put(ops[i], codes.charAt(i));
	}

	private Expr binaryLevel(int level) {
		if (level == LEVELS.length) return castExpr();
		Tok t = peek();
		Expr e = binaryLevel(level + 1);
		while (peek().k == K.PUNCT && Arrays.asList(LEVELS[level]).contains(peek().s)) {
			char code = CODES.get(next().s);
			e = binary(code, e, binaryLevel(level + 1), t);
		}
		return e;
	}

	private Expr castExpr() {
		if (is("(") && isTypeStart(peek(1))) {
			Tok t = next();
			Datatype ty = typeName();
			expect(")");
			if (is("{")) throw error("compound literals are not supported");
			return at(new Cast(ty, castExpr()), t);
		}
		return unary();
	}

	private Expr unary() {
		Tok t = peek();
		if (t.k == K.ID && t.s.equals("__extension__")) { next(); return castExpr(); }
		if (t.k == K.ID && (t.s.equals("sizeof") || t.s.equals("__alignof__") || t.s.equals("_Alignof"))) {
			next();
			int start = p;
			Expr operand;
			Datatype ty;
			if (is("(") && isTypeStart(peek(1))) {
				Tok lp = next();
				int from = p;
				ty = typeName();
				StringBuilder text = new StringBuilder("(");
				for (int i = from; i < p; i++) text.append(i > from ? " " : "").append(toks.get(i).s);
				expect(")");
				int size = t.s.equals("sizeof") ? ty.size() : ty.align();
				operand = at(new Constlit(text.append(")").toString(), new constVal('I', (long) size)), lp);
				operand.setType(UINT);
			} else ty = (operand = unary()).type();
			if (!t.s.equals("sizeof")) {
				StringBuilder text = new StringBuilder(t.s); // printed as written: gcc computes the target's alignment
				for (int i = start; i < p; i++) text.append(" ").append(toks.get(i).s);
				Constlit c = at(new Constlit(text.toString(), new constVal('I', (long) ty.align())), t);
				c.setType(UINT);
				return c;
			}
			return unaryNode('F', operand, t);
		}
		if (t.k == K.PUNCT) {
			switch (t.s) {
			case "++": next(); return unaryNode('p', unary(), t);
			case "--": next(); return unaryNode('m', unary(), t);
			case "&": next(); return unaryNode('A', castExpr(), t);
			case "*": next(); return unaryNode('D', castExpr(), t);
			case "+": case "-": case "~": case "!": next(); return unaryNode(t.s.charAt(0), castExpr(), t);
			default:
			}
		}
		return postfix(primary());
	}

	private Expr postfix(Expr e) {
		while (true) {
			Tok t = peek();
			if (accept("[")) {
				Expr idx = expression();
				expect("]");
				if (e instanceof Array && !e.isParenth()) ((Array) e).addIndex(idx);
				else { CollWithPos ix = new CollWithPos(); ix.add(idx); e = at(new Array(e, ix), t); }
				Datatype bt = e.type() == null ? ((Array) e).arrayExp().type() : e.type();
				Datatype et = pointee(bt);
				if (et == null) et = pointee(idx.type());
				if (et == null) throw error("subscript of a non-array");
				e.setType(et);
			} else if (is("(")) {
				next();
				CollWithPos args = new CollWithPos();
				if (!is(")")) do args.add(assignment()); while (accept(","));
				expect(")");
				Function_ST f = e instanceof Ident_AST && ((Ident_AST) e).symbol() instanceof Function_ST ? (Function_ST) ((Ident_AST) e).symbol() : null;
				Call c = new Call(e, args, f);
				c.setPos(file, e.GetSLine(), e.GetSPos());
				Datatype ft = e.type() == null ? null : e.type().ultimateActualType();
				if (ft instanceof PtrTo) ft = ((PtrTo) ft).baseType().ultimateActualType();
				c.setType(ft instanceof Functype ? ((Functype) ft).returnType() : INT);
				e = c;
			} else if (is(".") || is("->")) {
				boolean arrow = next().s.equals("->");
				Tok mt = peek();
				String mn = ident();
				Datatype bt = arrow ? pointee(e.type()) : e.type();
				Datatype u = bt == null ? null : bt.ultimateActualType();
				Variable m = u instanceof AUtype ? ((AUtype) u).member(mn) : null;
				if (m == null) throw error("no member '" + mn + "'");
				Ident_AST id = at(new Ident_AST(mn, m), mt);
				id.setType(m.GetHas_typeDatatype());
				e = binary(arrow ? 'w' : '.', e, id, t);
			} else if (is("++")) { next(); e = unaryNode('P', e, t); }
			else if (is("--")) { next(); e = unaryNode('M', e, t); }
			else return e;
		}
	}

	private Expr primary() {
		Tok t = next();
		switch (t.k) {
		case ID: {
			Object o = lookup(t.s);
			if (o == null && is("(")) o = implicitFunction(t);
			if (o instanceof Enumlit_ST) { Enumlit_AST e = at(new Enumlit_AST((Enumlit_ST) o), t); e.setType(INT); return e; }
			if (o instanceof Ident_ST || o instanceof Function_ST) {
				Ident_AST id = at(new Ident_AST(t.s, (Symbol_ST) o), t);
				id.setType(o instanceof Ident_ST ? ((Ident_ST) o).GetHas_typeDatatype() : ((Function_ST) o).GetHas_typeDatatype());
				return id;
			}
			if (t.s.equals("__func__") || t.s.equals("__FUNCTION__") || t.s.equals("__PRETTY_FUNCTION__")) throw error(t.s + " is not supported");
			p--;
			throw error(o == null ? "undeclared identifier '" + t.s + "'" : "unexpected '" + t.s + "'");
		}
		case NUM: return number(t);
		case CHR: {
			Constlit c = at(new Constlit("\\'" + t.s + "\\'", new constVal('C', (long) decode(t.s).get(0))), t);
			c.setType(INT);
			return c;
		}
		case STR: {
			StringBuilder s = new StringBuilder(t.s);
			while (peek().k == K.STR) s.append(next().s);
			String text = s.toString();
			Constlit c = at(new Constlit("\\\"" + text + "\\\"", new constVal("\"" + text + "\"")), t);
			c.setType(new Arraytype(CHAR, decode(text).size() + 1, null));
			return c;
		}
		case PUNCT:
			if (t.s.equals("(")) {
				if (is("{")) throw error("statement expressions are not supported");
				Expr e = expression();
				expect(")");
				e.setParenth(true);
				return e;
			}
		default:
			p--;
			throw error("unexpected '" + t.s + "'");
		}
	}

	/* a call of an undeclared function declares it as int f() */
	private Function_ST implicitFunction(Tok t) {
		Function_ST f = reg(new Function_ST(t.s), t);
		f.setSignature(new Functype(INT, new CollWithPos(), false), new CollWithPos());
		if (t.s.startsWith("__builtin_")) f.setAltered('D'); // gcc's own: no prototype, no body
		names.getLast().put(t.s, f);
		global.addEntry(f);
		return f;
	}

	private Expr number(Tok t) {
		String s = t.s.toLowerCase();
		boolean hex = s.startsWith("0x");
		if (!hex && (s.contains(".") || s.contains("e")) || hex && (s.contains(".") || s.contains("p"))) {
			char k = s.endsWith("f") ? 'F' : s.endsWith("l") ? 'E' : 'D';
			String num = k == 'D' ? s : s.substring(0, s.length() - 1);
			double v = hex ? Double.parseDouble(num.endsWith("p") ? num + "0" : num) : Double.parseDouble(num);
			Constlit c = at(new Constlit(t.s, new constVal(k, v)), t);
			c.setType(Primtype.get(k == 'F' ? "float" : k == 'E' ? "long double" : "double"));
			return c;
		}
		int e = s.length();
		while (e > 0 && "ul".indexOf(s.charAt(e - 1)) >= 0) e--;
		String suf = s.substring(e), digits = s.substring(0, e);
		BigInteger v;
		try {
			v = hex ? new BigInteger(digits.substring(2), 16) : digits.length() > 1 && digits.startsWith("0") ? new BigInteger(digits.substring(1), 8)
				: digits.startsWith("0b") ? new BigInteger(digits.substring(2), 2) : new BigInteger(digits);
		} catch (NumberFormatException x) {
			throw error("bad number '" + t.s + "'");
		}
		boolean u = suf.contains("u");
		int longs = suf.length() - (u ? 1 : 0);
		String[] cands = u ? new String[] { "unsigned int", "unsigned long", "unsigned long long" }
			: hex || digits.startsWith("0") ? new String[] { "int", "unsigned int", "long", "unsigned long", "long long", "unsigned long long" }
			: new String[] { "int", "long", "long long" };
		Primtype ty = null;
		for (String c : cands) {
			Primtype pt = Primtype.get(c);
			int rank = pt.actType() == 'M' ? 2 : pt.actType() == 'L' ? 1 : 0;
			int bits = pt.size() * 8 - (pt.isSigned() ? 1 : 0);
			if (rank >= Math.min(longs, 2) && v.bitLength() <= bits) { ty = pt; break; }
		}
		if (ty == null) ty = Primtype.get("unsigned long long");
		char k = ty.actType() == 'M' ? 'M' : ty.actType() == 'L' ? 'L' : 'I';
		Constlit c = at(new Constlit(t.s, new constVal(k, v.longValue())), t);
		c.setType(ty);
		return c;
	}

	/* character codes of the text between quotes of a char or string literal */
	private List<Integer> decode(String s) {
		List<Integer> r = new ArrayList<Integer>();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c != '\\' || i + 1 >= s.length()) { r.add((int) c); continue; }
			char d = s.charAt(++i);
			int j = "ntrabfv0e\\'\"?".indexOf(d);
			if (d == 'x') {
				int v = 0;
				while (i + 1 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0) v = v * 16 + Character.digit(s.charAt(++i), 16);
				r.add(v & 0xff);
			} else if (d >= '0' && d <= '7') {
				int v = d - '0';
				for (int k = 0; k < 2 && i + 1 < s.length() && s.charAt(i + 1) >= '0' && s.charAt(i + 1) <= '7'; k++) v = v * 8 + s.charAt(++i) - '0';
				r.add(v & 0xff);
			} else r.add(j >= 0 ? (int) "\n\t\r\007\b\f\013\0\033\\'\"?".charAt(j) : (int) d);
		}
		if (r.isEmpty()) r.add(0);
		return r;
	}

	// ---------------------------------------------------------------- expression nodes and their types

	private Expr unaryNode(char op, Expr e, Tok t) {
		Unary u = at(new Unary(op, e), t);
		Datatype et = e.type();
		switch (op) {
		case 'F': u.setType(UINT); break;
		case 'A': u.setType(new PtrTo(et)); break;
		case 'D': { Datatype d = pointee(et); if (d == null) throw error("dereference of a non-pointer"); u.setType(d); break; }
		case '!': u.setType(INT); break;
		case '-': case '+': case '~': u.setType(promote(et)); break;
		default: u.setType(et);
		}
		return u;
	}

	private Expr binary(char op, Expr l, Expr r, Tok t) {
		Binary b = at(new Binary(op, l, r), t);
		Datatype lt = l.type(), rt = r.type();
		Datatype ty;
		if (op == '=' || ASSIGN_CODES.indexOf(op) >= 0) ty = lt;
		else if (op == '.' || op == 'w') ty = rt;
		else if (op == ',') ty = rt;
		else if ("EeLG<>AO".indexOf(op) >= 0) ty = INT;
		else if (op == 's' || op == 'S') ty = promote(lt);
		else if (op == '+' && (ptrLike(lt) || ptrLike(rt))) ty = decay(ptrLike(lt) ? lt : rt);
		else if (op == '-' && ptrLike(lt)) ty = ptrLike(rt) ? INT : decay(lt);
		else ty = uac(lt, rt);
		b.setType(ty);
		return b;
	}

	private static Datatype ua(Datatype t) { return t == null ? null : t.ultimateActualType(); }
	private static boolean arith(Datatype t) { Datatype u = ua(t); return u instanceof Primtype && ((Primtype) u).actType() != 'V' || u instanceof Enumtype; }
	private static boolean ptrLike(Datatype t) { Datatype u = ua(t); return u instanceof PtrTo || u instanceof Arraytype || u instanceof Functype; }
	private static Datatype decay(Datatype t) {
		Datatype u = ua(t);
		if (u instanceof Arraytype) return new PtrTo(((Arraytype) u).baseType());
		if (u instanceof Functype) return new PtrTo(u);
		return t;
	}
	private static Datatype pointee(Datatype t) {
		Datatype u = ua(t);
		if (u instanceof PtrTo || u instanceof Arraytype) return ((Modtype) u).baseType();
		if (u instanceof Functype) return u;
		return null;
	}
	private static boolean isNullConst(Expr e) {
		while (e instanceof Cast) e = ((Cast) e).castExpr();
		return e instanceof Constlit && ((Constlit) e).value() != null && ((Constlit) e).value().getType() != 'S' && ((Constlit) e).value().getValue() == 0;
	}
	/* integer promotion */
	private static Datatype promote(Datatype t) {
		Datatype u = ua(t);
		if (u instanceof Enumtype) return INT;
		if (u instanceof Primtype && "Csb".indexOf(((Primtype) u).actType()) >= 0) return INT;
		return u == null ? INT : u;
	}
	/* usual arithmetic conversions (32-bit model) */
	private static Datatype uac(Datatype a, Datatype b) {
		Datatype x = promote(a), y = promote(b);
		if (!(x instanceof Primtype) || !(y instanceof Primtype)) return x instanceof Primtype ? y : x;
		Primtype px = (Primtype) x, py = (Primtype) y;
		for (char f : new char[] { 'E', 'D', 'F' }) if (px.actType() == f) return px; else if (py.actType() == f) return py;
		if (px == py) return px;
		int rx = "ILM".indexOf(px.actType()), ry = "ILM".indexOf(py.actType());
		if (px.isSigned() == py.isSigned()) return rx >= ry ? px : py;
		Primtype s = px.isSigned() ? px : py, us = px.isSigned() ? py : px;
		int rs = s == px ? rx : ry, ru = s == px ? ry : rx;
		if (ru >= rs) return us;
		if (s.size() > us.size()) return s;
		return Primtype.get("unsigned " + s.GetUname());
	}

	private long constInt(Expr e) {
		constVal v = constVal.eval(e, null, null);
		if (v == null) throw error("constant expression expected");
		return v.getValue();
	}
}
