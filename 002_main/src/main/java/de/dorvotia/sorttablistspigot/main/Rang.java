/*
 * Gives each joining player a rank in the tab list and chat display name, chosen from their
 * permissions. onEnable builds one shared scoreboard with a team per rank, gives every team a
 * coloured prefix, and only then registers this class as its own listener. Each join runs
 * setPrefix, which puts the player on one team, prefixes their display name, and gives that same
 * scoreboard to every online player.
 */
package de.dorvotia.sorttablistspigot.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Rang extends JavaPlugin implements Listener {
	
	/**
	 * The one scoreboard all players share. It is filled in onEnable, and setPrefix reads it on
	 * every join.
	 */
	Scoreboard sb;

	@Override
	public void onEnable() {
		System.out.println("                                         ");
		System.out.println("###############################################");
		System.out.println("# Tablist Plugin wurde erfolgreich aktiviert! #");
		System.out.println("# Plugin by Kamelot                           #");
		System.out.println("###############################################");
		System.out.println("                                         ");
		
		// A fresh scoreboard is used, so team names cannot clash with teams on the server's main
		// scoreboard.
		sb = Bukkit.getScoreboardManager().getNewScoreboard();
		
		//Gruppen Erstellen
		sb.registerNewTeam("0001Owner");
		// The zero-padded numbers make the team names sort in rank order. "0001Inhaber" and
		// "0001Owner" share a number, so the next letter decides: "I" comes before "O", so Inhaber
		// sorts first.
		sb.registerNewTeam("0001Inhaber");
		sb.registerNewTeam("0002SrAdmin");
		sb.registerNewTeam("0003Admin");
		sb.registerNewTeam("0004Dev");
		sb.registerNewTeam("0005Content");
		sb.registerNewTeam("0006SrMod");
		sb.registerNewTeam("0007Mod");
		sb.registerNewTeam("0008Sup");
		sb.registerNewTeam("0009Builder");
		sb.registerNewTeam("0010Design");
		sb.registerNewTeam("0011YouTuber");
		sb.registerNewTeam("0012Legende");
		sb.registerNewTeam("0013Ultra");
		sb.registerNewTeam("0014Redstone");
		sb.registerNewTeam("0015Lapis");
		sb.registerNewTeam("0016Kohle");
		sb.registerNewTeam("0017Emerald");
		sb.registerNewTeam("0018Dia");
		sb.registerNewTeam("0019Iron");
		sb.registerNewTeam("0020Gold");
		sb.registerNewTeam("0021Premium");
		sb.registerNewTeam("0022Spieler");
		
		//Prefixe hinzufügen
		sb.getTeam("0001Owner").setPrefix("§4Owner §7| §4");
		sb.getTeam("0001Inhaber").setPrefix("§4Inhaber §7| §4");
		sb.getTeam("0002SrAdmin").setPrefix("§4SrAdmin §7| §4");
		sb.getTeam("0003Admin").setPrefix("§4Admin §7| §4");
		sb.getTeam("0004Dev").setPrefix("§bDev §7| §b");
		sb.getTeam("0005Content").setPrefix("§bContent §7| §b");
		sb.getTeam("0006SrMod").setPrefix("§cSrMod §7| §c");
		sb.getTeam("0007Mod").setPrefix("§cMod §7| §c");
		sb.getTeam("0008Sup").setPrefix("§9Sup §7| §9");
		sb.getTeam("0009Builder").setPrefix("§eBuilder §7| §e");
		sb.getTeam("0010Design").setPrefix("§8Design §7| §8");
		sb.getTeam("0011YouTuber").setPrefix("§5YT §7| §5");
		sb.getTeam("0012Legende").setPrefix("§dLegende §7| §d");
		sb.getTeam("0013Ultra").setPrefix("§3ULTRA §7| §3");
		sb.getTeam("0014Redstone").setPrefix("§dRedstone §7| §d");
		sb.getTeam("0015Lapis").setPrefix("§9Lapis §7| §1");
		sb.getTeam("0016Kohle").setPrefix("§1Kohle §7| §1");
		sb.getTeam("0017Emerald").setPrefix("§aEmerald §7| §a");
		sb.getTeam("0018Dia").setPrefix("§3Diamond §7| §3");
		sb.getTeam("0019Iron").setPrefix("§8Iron §7| §8");
		sb.getTeam("0020Gold").setPrefix("§6Gold §7| §6");
		// These two lowest ranks get only a colour code and no rank label, so their names show
		// with no "Rank |" text in front.
		sb.getTeam("0021Premium").setPrefix("§6");
		sb.getTeam("0022Spieler").setPrefix("§7");
		
		
		
		
		// Listeners
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	/**
	 * Fires for every joining player. The listener is registered only after all teams exist, so
	 * the team lookups in setPrefix find their teams.
	 */
	@EventHandler
	public void onJoin(final PlayerJoinEvent e) {
		
		this.setPrefix(e.getPlayer());
			
	}
	
	@SuppressWarnings("deprecation")
	private void setPrefix(final Player p) {
		// Every branch below sets this, so it is never left empty when the team is looked up.
		String team = "";
		
		// The checks go from highest to lowest rank and the first match wins. A player holding
		// both system.rang.admin and system.rang.mod goes to 0003Admin.
		if (p.hasPermission("system.rang.owner")) {
			team = "0001Owner";
		} else if (p.hasPermission("system.rang.inhaber")) {
			team = "0001Inhaber";
		} else if (p.hasPermission("system.rang.sradmin")){
			team = "0002SrAdmin";
		} else if (p.hasPermission("system.rang.admin")) {
        team = "0003Admin";
		} else if (p.hasPermission("system.rang.dev")) {
		team = "0004Dev";
		} else if (p.hasPermission("system.rang.content")) {
		team = "0005Content";
		} else if (p.hasPermission("system.rang.srmod")) {
		team = "0006SrMod";
		} else if (p.hasPermission("system.rang.mod")) {
		team = "0007Mod";
		} else if (p.hasPermission("system.rang.sup")) {
		team = "0008Sup";
		} else if (p.hasPermission("system.rang.builder")) {
		team = "0009Builder";
		} else if (p.hasPermission("system.rang.designer")) {
		team = "0010Design";
		} else if (p.hasPermission("system.rang.youtuber")) {
		team = "0011YouTuber";
		} else if (p.hasPermission("system.rang.legende")) {
		team = "0012Legende";
		} else if (p.hasPermission("system.rang.ultra")) {
		team = "0013Ultra";	
		} else if (p.hasPermission("system.rang.redstone")) {
		team = "0014Redstone";
		} else if (p.hasPermission("system.rang.lapis")) {
		team = "0015Lapis";	
		} else if (p.hasPermission("system.rang.kohle")) {
		team = "0016Kohle";	
		} else if (p.hasPermission("system.rang.emerald")) {
		team = "0017Emerald";	
		} else if (p.hasPermission("system.rang.dia")) {
		team = "0018Dia";	
		} else if (p.hasPermission("system.rang.iron")) {
		team = "0019Iron";	
		} else if (p.hasPermission("system.rang.gold")) {
		team = "0020Gold";	
		} else if (p.hasPermission("system.rang.premium")) {
		team = "0021Premium";		
		} else {
		// With none of the listed permissions, the player falls back to the default team.
		team = "0022Spieler";
		}
		// The Player overload of addPlayer is deprecated, which is why the method suppresses
		// deprecation warnings.
		sb.getTeam(team).addPlayer(p);
		// The display name is the team prefix, then the name, then §f. The §f resets the colour,
		// so text after the name is not tinted by the rank colour.
		p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName() + "§f");
		
		// Every online player gets the shared board again on each join, so players who joined
		// earlier, and the new player, see the updated team list.
		for(Player all : Bukkit.getOnlinePlayers())
            all.setScoreboard(sb);
	}

}
