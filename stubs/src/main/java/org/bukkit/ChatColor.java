// Stand-in for the Bukkit API, which is not served here: only what the plugin calls.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_RED('4'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	// The given char before a valid code letter, in either case, becomes the section sign.
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar))
				+ "(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}
}
