/*
 * Answers a set of chat commands with text taken from the plugin's configuration file. On enable
 * it merges default values into the config and writes it back to disk. One onCommand handler first
 * deals with /serverinfo: it shows a help page or a usage line, or it reloads the config. Unless
 * that branch has already returned, the handler then reads fifteen config strings, converts their
 * &-color codes and sends the one whose key matches the command name. A value of none hides a
 * command behind an unknown-command reply, and every other reply needs operator status, the
 * per-command permission or serverinfo.*.
 */
package me.GardaRex.ServerInfo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {

	@Override
	public void onEnable() {
		// With defaults copied, keys present in the bundled defaults but absent from the file
		// appear in the live config, and saveConfig then writes that merged view to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	/**
	 * Returns true on every path, so Bukkit never prints the command's usage text from the plugin
	 * description; each branch tells the sender its own outcome instead.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Branches on argument count. Exactly one argument equal to reload, in any case, either
		// reloads or refuses. Any other single argument, or more than one argument, prints usage.
		// No arguments shows help.
		if (cmd.getName().equalsIgnoreCase("serverinfo")) {
			// Because | binds tighter than &&, the permission test reads as (hasPermission | isOp)
			// and applies only once the argument is reload. The | also evaluates both checks
			// without short-circuiting, so an operator lacking serverinfo.reload still passes.
			if (args.length == 1 && args[0].equalsIgnoreCase("reload")
					&& sender.hasPermission("serverinfo.reload") | sender.isOp()) {
				// The confirmation is sent before reloadConfig re-reads the file. Later commands
				// see the new values because every call in onCommand asks getConfig afresh.
				sender.sendMessage(ChatColor.AQUA
						+ "The configuration file has been successfully reloaded.");
				reloadConfig();
				return true;
			} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")
					&& !(sender.hasPermission("serverinfo.reload") | sender.isOp())) {
				// Reached only for the reload argument when the sender has neither the permission
				// nor operator status.
				sender.sendMessage(ChatColor.DARK_RED
						+ "You do not have access to this command!");
				return true;
			} else if (args.length == 1 && !args[0].equalsIgnoreCase("reload")
					|| args.length > 1) {
			 // For example, /serverinfo foo lands here, and so does /serverinfo reload now,
			 // because args.length is 2.
			 sender.sendMessage(ChatColor.RED + "Usage: /serverinfo [reload]");
			 return true;
			} else {
		
			// Reached only with zero arguments. translateAlternateColorCodes, unlike the regex
			// used below, also accepts uppercase and formatting codes. This branch does not
			// return, so execution runs on into the config reads and reaches the final return
			// true.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"\n \n &f----------&e[ &aHELP &e]&f---------- \n"
					+ "&aServerInfo &ev1.2.0 by DevOne & DevTwo\n&bFor commands and permissions help go to &3help.example/serverinfo \n&cCommands:\n"
					+ "&e/serverinfo &f- Display plugin help \n"
					+ "&e/serverinfo reload &f- Reload the plugin config \n"
					+ "&e/forums &f- Visit server's forums! \n"
					+ "&e/website &f- Visit server's website! \n"
					+ "&e/apply &f- Apply for a staff position! \n"
					+ "&e/report &f- Report a player! \n" 
					+ "&e/staff &f- Look at the server's staff list! \n"
					+ "&e/info &f- General information URL! \n"
					+ "&e/teamspeak &f- The server's ts3 server! \n"
					+ "&e/discord &f- The server's discord voice server! \n"
					+ "&e/shop &f- The server's donation web store! \n"
					+ "&e/ip &f- The server's IP! \n"
					+ "&e/facebook &f- The server's facebook page! \n"
					+ "&e/twitter &f- The server's twitter page! \n"
					+ "&e/youtube &f- The server's official youtube channel! \n"
					+ "&e/contact &f- The server's contact form URL! \n"
					+ "&e/email &f- The server's support email address! \n "));
			}
		}
		// turn &-color codes from the config into section-sign color codes
		String forums = getConfig().getString("forums").replaceAll("(&([a-f0-9]))","\u00A7$2");
		// Group 2 captures only the code character after &, and $2 puts it back behind the section
		// sign, so &aVisit becomes §aVisit. Uppercase letters and codes such as &l fall outside
		// [a-f0-9] and stay literal.
		String website = getConfig().getString("website").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String apply = getConfig().getString("apply").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String report = getConfig().getString("report").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String staff = getConfig().getString("staff").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String info = getConfig().getString("info").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String teamspeak = getConfig().getString("teamspeak").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String discord = getConfig().getString("discord").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String shop = getConfig().getString("shop").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String ip = getConfig().getString("ip").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String facebook = getConfig().getString("facebook").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String twitter = getConfig().getString("twitter").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String youtube = getConfig().getString("youtube").replaceAll("(&([a-f0-9]))","\u00A7$2");
		String contact = getConfig().getString("contact").replaceAll("(&([a-f0-9]))","\u00A7$2");
		// All fifteen values are read and converted on every call that gets this far, whichever
		// command was issued. Each key must therefore resolve to a string for any of these
		// commands to be answered.
		String email = getConfig().getString("email").replaceAll("(&([a-f0-9]))","\u00A7$2");
		// Every block below follows one pattern. Only the block whose name matches cmd runs, since
		// the names are distinct.
		if (cmd.getName().equalsIgnoreCase("forums")) {
			// The test uses the raw config value, before color conversion, and ignores case, so
			// none, NONE and None all disable the command.
			if (getConfig().getString("forums").equalsIgnoreCase("none")) {
				// A disabled command gets unknown-command text rather than a permission error, so
				// it looks unregistered to the sender.
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.forums") | sender.hasPermission("serverinfo.*")) {
				// The converted string is sent as it is, with no prefix; it goes to operators and
				// to holders of serverinfo.forums or the wildcard serverinfo.*.
				sender.sendMessage(forums);
			} else {
				// Neither this path nor the allowed one returns here. Both fall through the
				// remaining name checks, which all fail, to the closing return true.
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("website")) {
			if (getConfig().getString("website").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.website") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(website);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("apply")) {
			if (getConfig().getString("apply").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.apply") | sender.hasPermission("serverinfo.*"))	{
				sender.sendMessage(apply);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("report")) {
			if (getConfig().getString("report").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.report") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(report);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("staff")) {
			if (getConfig().getString("staff").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.staff") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(staff);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("info")) {
			if (getConfig().getString("info").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.info") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(info);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("teamspeak")) {
			if (getConfig().getString("teamspeak").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.teamspeak") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(teamspeak);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		// Same pattern as the blocks above, keyed on discord for the value, the command name and
		// the permission node.
		if (cmd.getName().equalsIgnoreCase("discord")) {
			if (getConfig().getString("discord").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			}else if (sender.isOp() | sender.hasPermission("serverinfo.discord") | sender.hasPermission("serverinfo.*")) {
					sender.sendMessage(discord);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("shop")) {
			if (getConfig().getString("shop").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.shop") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(shop);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		// The ip value is sent exactly as configured after color conversion; nothing in this block
		// validates it as an address.
		if (cmd.getName().equalsIgnoreCase("ip")) {
			if (getConfig().getString("ip").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.ip") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(ip);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("facebook")) {
			if (getConfig().getString("facebook").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.facebook") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(facebook);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("twitter")) {
			if (getConfig().getString("twitter").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.twitter") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(twitter);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("youtube")) {
			if (getConfig().getString("youtube").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.youtube") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(youtube);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		if (cmd.getName().equalsIgnoreCase("contact")) {
			if (getConfig().getString("contact").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.contact") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(contact);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		// This is the last block; like the others, it sends the converted value to allowed senders
		// and then falls through.
		if (cmd.getName().equalsIgnoreCase("email")) {
			if (getConfig().getString("email").equalsIgnoreCase("none")) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return true;
			} else if (sender.isOp() | sender.hasPermission("serverinfo.email") | sender.hasPermission("serverinfo.*")) {
				sender.sendMessage(email);
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command!");
			}
			}
		// Reached after every allowed or denied reply and after the help page. A command name
		// matching none of the checks also ends here, with nothing sent.
		return true;
		}
}
