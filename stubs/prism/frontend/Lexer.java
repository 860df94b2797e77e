/* Stand-in for the unavailable PRISM framework (prism.*): C front end (lexer). */
package prism.frontend;

import java.util.ArrayList;
import java.util.List;

/* tokens of preprocessed C: lines starting with # and comments are skipped */
final class Lexer {
	enum K { ID, NUM, CHR, STR, PUNCT, EOF }

	static final class Tok {
		final K k;
		final String s;
		final int line, col;
		Tok(K k, String s, int line, int col) { this.k = k; this.s = s; this.line = line; this.col = col; }
	}

	private static final String[] PUNCTS = { "...", "<<=", ">>=", "->", "++", "--", "<<", ">>", "<=", ">=", "==", "!=", "&&", "||",
		"+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "##" };

	static List<Tok> lex(String src, String file) {
		List<Tok> out = new ArrayList<Tok>();
		int i = 0, n = src.length(), line = 1, lineStart = 0;
		boolean atLineStart = true;
		while (i < n) {
			char c = src.charAt(i);
			if (c == '\n') { i++; line++; lineStart = i; atLineStart = true; continue; }
			if (c == ' ' || c == '\t' || c == '\r' || c == '\f' || c == 0x0b) { i++; continue; }
			if (c == '#' && atLineStart) {
				while (i < n && src.charAt(i) != '\n') { if (src.charAt(i) == '\\' && i + 1 < n && src.charAt(i + 1) == '\n') { i++; line++; } i++; }
				continue;
			}
			if (c == '\\' && i + 1 < n && src.charAt(i + 1) == '\n') { i += 2; line++; lineStart = i; continue; }
			atLineStart = false;
			if (c == '/' && i + 1 < n && src.charAt(i + 1) == '/') { while (i < n && src.charAt(i) != '\n') i++; continue; }
			if (c == '/' && i + 1 < n && src.charAt(i + 1) == '*') {
				int e = src.indexOf("*/", i + 2);
				if (e < 0) throw new RuntimeException(file + ":" + line + ": unterminated comment");
				for (int j = i; j < e; j++) if (src.charAt(j) == '\n') { line++; lineStart = j + 1; }
				i = e + 2;
				continue;
			}
			int col = i - lineStart + 1, st = i;
			if (Character.isLetter(c) || c == '_' || c == '$') {
				if ((c == 'L' || c == 'u' || c == 'U') && i + 1 < n && (src.charAt(i + 1) == '"' || src.charAt(i + 1) == '\'')) { i++; c = src.charAt(i); }
				else {
					while (i < n && (Character.isLetterOrDigit(src.charAt(i)) || src.charAt(i) == '_' || src.charAt(i) == '$')) i++;
					out.add(new Tok(K.ID, src.substring(st, i), line, col));
					continue;
				}
			}
			if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(src.charAt(i + 1)))) {
				while (i < n) {
					char d = src.charAt(i);
					if (Character.isLetterOrDigit(d) || d == '.' || d == '_') i++;
					else if ((d == '+' || d == '-') && "eEpP".indexOf(src.charAt(i - 1)) >= 0 && !src.substring(st, i).matches("0[xX][0-9a-fA-F]*[eE]")) i++;
					else break;
				}
				out.add(new Tok(K.NUM, src.substring(st, i), line, col));
				continue;
			}
			if (c == '"' || c == '\'') {
				int j = i + 1;
				while (j < n && src.charAt(j) != c) { if (src.charAt(j) == '\\') j++; if (j < n && src.charAt(j) == '\n') throw new RuntimeException(file + ":" + line + ": unterminated literal"); j++; }
				if (j >= n) throw new RuntimeException(file + ":" + line + ": unterminated literal");
				out.add(new Tok(c == '"' ? K.STR : K.CHR, src.substring(i + 1, j), line, col));
				i = j + 1;
				continue;
			}
			String p = null;
			for (String q : PUNCTS) if (src.startsWith(q, i)) { p = q; break; }
			if (p == null) {
				if ("{}[]();,:?.+-*/%<>=!~&|^".indexOf(c) < 0) throw new RuntimeException(file + ":" + line + ": unexpected character '" + c + "'");
				p = String.valueOf(c);
			}
			i += p.length();
			out.add(new Tok(K.PUNCT, p, line, col));
		}
		out.add(new Tok(K.EOF, "<end of file>", line, 1));
		return out;
	}
}
