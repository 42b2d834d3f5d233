/*
 * Groups online players into ranked scoreboard teams so that each player's name carries a colored
 * rank prefix, and replaces the join and quit broadcasts with configurable texts. When the plugin
 * is enabled, it fills the config with defaults for two messages and twenty rank prefixes, then
 * builds one shared scoreboard with twenty teams whose prefixes come from that config. Each join
 * runs the rank lookup, which picks a team from the player's permissions, prefixes the display
 * name and hands the shared scoreboard to every online player. Quit only rewrites the leave
 * message.
 */
package de.dorvotia.sorttablistspigot.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Serves as both the plugin entry point and its own event listener, so the handlers below can read
 * the config and the shared scoreboard directly.
 */
public class Rang extends JavaPlugin implements Listener {
    /**
     * One scoreboard shared by all players, created in onEnable and read by setPrefix; it is null
     * until onEnable has run.
     */
    Scoreboard sb;

    /**
     * Order matters here: config defaults are written and reloaded before prefixes are read from
     * them, and teams exist before any join event can reach setPrefix.
     */
    @Override
    public void onEnable() {
        System.out.println("                                               ");
        System.out.println("###############################################");
        System.out.println("# Tablist Plugin wurde erfolgreich aktiviert! #");
        System.out.println("# Plugin by Nordwin                           #");
        System.out.println("# Webseite: nordwin.example                   #");
        System.out.println("###############################################");
        System.out.println("                                               ");

        // The %player% placeholder is replaced with the player's name at join or quit time, and
        // '&' codes are turned into color codes.
        getConfig().addDefault("message.join", "&e%player% hat das Spiel betreten.");
        getConfig().addDefault("message.leave", "&e%player% hat das Spiel verlassen.");

        // Key rang.N supplies the prefix for team "000N" or "00NN", for N from 1 to 20; these
        // defaults are only added where the file lacks the key.
        getConfig().addDefault("rang.1", "&4Rang1 &7| &4");
        getConfig().addDefault("rang.2", "&4Rang2 &7| &4");
        getConfig().addDefault("rang.3", "&4Rang3 &7| &4");
        getConfig().addDefault("rang.4", "&4Rang4 &7| &4");
        getConfig().addDefault("rang.5", "&4Rang5 &7| &4");
        getConfig().addDefault("rang.6", "&4Rang6 &7| &4");
        getConfig().addDefault("rang.7", "&4Rang7 &7| &4");
        getConfig().addDefault("rang.8", "&4Rang8 &7| &4");
        getConfig().addDefault("rang.9", "&4Rang9 &7| &4");
        getConfig().addDefault("rang.10", "&4Rang10 &7| &4");
        getConfig().addDefault("rang.11", "&4Rang11 &7| &4");
        getConfig().addDefault("rang.12", "&4Rang12 &7| &4");
        getConfig().addDefault("rang.13", "&4Rang13 &7| &4");
        getConfig().addDefault("rang.14", "&4Rang14 &7| &4");
        getConfig().addDefault("rang.15", "&4Rang15 &7| &4");
        getConfig().addDefault("rang.16", "&4Rang16 &7| &4");
        getConfig().addDefault("rang.17", "&4Rang17 &7| &4");
        getConfig().addDefault("rang.18", "&4Rang18 &7| &4");
        getConfig().addDefault("rang.19", "&4Rang19 &7| &4");
        getConfig().addDefault("rang.20", "&4Rang20 &7| &4");

        // copyDefaults plus saveConfig writes any missing default keys into the config file, so
        // admins get a complete file to edit.
        getConfig().options().copyDefaults(true);
        saveConfig();
        reloadConfig();


        // A fresh scoreboard rather than the server's main one, so these teams affect only players
        // later given this board.
        sb = Bukkit.getScoreboardManager().getNewScoreboard();
        // Names are zero-padded to four digits because the tab list orders entries by team name as
        // strings: "0002" sorts before "0010", whereas "2" would sort after "10".
        sb.registerNewTeam("0001");
        sb.registerNewTeam("0002");
        sb.registerNewTeam("0003");
        sb.registerNewTeam("0004");
        sb.registerNewTeam("0005");
        sb.registerNewTeam("0006");
        sb.registerNewTeam("0007");
        sb.registerNewTeam("0008");
        sb.registerNewTeam("0009");
        sb.registerNewTeam("0010");
        sb.registerNewTeam("0011");
        sb.registerNewTeam("0012");
        sb.registerNewTeam("0013");
        sb.registerNewTeam("0014");
        sb.registerNewTeam("0015");
        sb.registerNewTeam("0016");
        sb.registerNewTeam("0017");
        sb.registerNewTeam("0018");
        sb.registerNewTeam("0019");
        sb.registerNewTeam("0020");

        // Prefixes are read once here, so changes to rang.N in the file only show up after the
        // plugin is enabled again. Example: "&4Rang1 &7| &4" becomes "§4Rang1 §7| §4", and the
        // trailing code colors the name that follows.
        String msg1 = getConfig().getString("rang.1");
        sb.getTeam("0001").setPrefix(ChatColor.translateAlternateColorCodes('&', msg1));

        String msg2 = getConfig().getString("rang.2");
        sb.getTeam("0002").setPrefix(ChatColor.translateAlternateColorCodes('&', msg2));

        String msg3 = getConfig().getString("rang.3");
        sb.getTeam("0003").setPrefix(ChatColor.translateAlternateColorCodes('&', msg3));

        String msg4 = getConfig().getString("rang.4");
        sb.getTeam("0004").setPrefix(ChatColor.translateAlternateColorCodes('&', msg4));

        String msg5 = getConfig().getString("rang.5");
        sb.getTeam("0005").setPrefix(ChatColor.translateAlternateColorCodes('&', msg5));

        String msg6 = getConfig().getString("rang.6");
        sb.getTeam("0006").setPrefix(ChatColor.translateAlternateColorCodes('&', msg6));

        String msg7 = getConfig().getString("rang.7");
        sb.getTeam("0007").setPrefix(ChatColor.translateAlternateColorCodes('&', msg7));

        String msg8 = getConfig().getString("rang.8");
        sb.getTeam("0008").setPrefix(ChatColor.translateAlternateColorCodes('&', msg8));

        String msg9 = getConfig().getString("rang.9");
        sb.getTeam("0009").setPrefix(ChatColor.translateAlternateColorCodes('&', msg9));

        String msg10 = getConfig().getString("rang.10");
        sb.getTeam("0010").setPrefix(ChatColor.translateAlternateColorCodes('&', msg10));

        String msg11 = getConfig().getString("rang.11");
        sb.getTeam("0011").setPrefix(ChatColor.translateAlternateColorCodes('&', msg11));

        String msg12 = getConfig().getString("rang.12");
        sb.getTeam("0012").setPrefix(ChatColor.translateAlternateColorCodes('&', msg12));

        String msg13 = getConfig().getString("rang.13");
        sb.getTeam("0013").setPrefix(ChatColor.translateAlternateColorCodes('&', msg13));

        String msg14 = getConfig().getString("rang.14");
        sb.getTeam("0014").setPrefix(ChatColor.translateAlternateColorCodes('&', msg14));

        String msg15 = getConfig().getString("rang.15");
        sb.getTeam("0015").setPrefix(ChatColor.translateAlternateColorCodes('&', msg15));

        String msg16 = getConfig().getString("rang.16");
        sb.getTeam("0016").setPrefix(ChatColor.translateAlternateColorCodes('&', msg16));

        String msg17 = getConfig().getString("rang.17");
        sb.getTeam("0017").setPrefix(ChatColor.translateAlternateColorCodes('&', msg17));

        String msg18 = getConfig().getString("rang.18");
        sb.getTeam("0018").setPrefix(ChatColor.translateAlternateColorCodes('&', msg18));

        String msg19 = getConfig().getString("rang.19");
        sb.getTeam("0019").setPrefix(ChatColor.translateAlternateColorCodes('&', msg19));

        String msg20 = getConfig().getString("rang.20");
        sb.getTeam("0020").setPrefix(ChatColor.translateAlternateColorCodes('&', msg20));

        // Registered last, so no join handler can run against a scoreboard whose teams are not yet
        // set up.
        Bukkit.getPluginManager().registerEvents(this, this);
    }


    /**
     * Only prints a banner; teams and the scoreboard are not torn down here.
     */
    @Override
    public void onDisable(){
        System.out.println("                                                 ");
        System.out.println("#################################################");
        System.out.println("# Tablist Plugin wurde erfolgreich deaktiviert! #");
        System.out.println("# Plugin by Nordwin                             #");
        System.out.println("# Webseite: nordwin.example                   #");
        System.out.println("#################################################");
        System.out.println("                                                 ");
    }


    /**
     * Runs setPrefix before building the message, so the joining player is already on a team when
     * the broadcast goes out.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        setPrefix(e.getPlayer());
        Player p = e.getPlayer();
        // Skips the override when the key is absent, leaving the server's default join message in
        // place.
        if(getConfig().contains("message.join")) {
            String msg = getConfig().getString("message.join");
            // Example: "&e%player% hat das Spiel betreten." for a player named Alex becomes
            // "§eAlex hat das Spiel betreten."
            msg = msg.replace("%player%", p.getName());
            e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', msg));
        }
    }


    /**
     * Mirrors onJoin with the message.leave key; the player's team membership is left unchanged.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player p = e.getPlayer();
        if(getConfig().contains("message.leave")) {
            String msg = getConfig().getString("message.leave");
            msg = msg.replace("%player%", p.getName());
            e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', msg));
        }
    }


    /**
     * Picks the lowest-numbered rank whose permission system.rang.N the player holds, joins that
     * team, sets the display name, and then gives the shared scoreboard to everyone online.
     */
    private void setPrefix(Player p) {
        String team = "";
        // The checks run from 1 upward and stop at the first match, so a player holding both
        // system.rang.3 and system.rang.7 lands in team "0003".
        if (p.hasPermission("system.rang.1")) {
            team = "0001";
        } else if (p.hasPermission("system.rang.2")) {
            team = "0002";
        } else if (p.hasPermission("system.rang.3")) {
            team = "0003";
        } else if (p.hasPermission("system.rang.4")) {
            team = "0004";
        } else if (p.hasPermission("system.rang.5")) {
            team = "0005";
        } else if (p.hasPermission("system.rang.6")) {
            team = "0006";
        } else if (p.hasPermission("system.rang.7")) {
            team = "0007";
        } else if (p.hasPermission("system.rang.8")) {
            team = "0008";
        } else if (p.hasPermission("system.rang.9")) {
            team = "0009";
        } else if (p.hasPermission("system.rang.10")) {
            team = "0010";
        } else if (p.hasPermission("system.rang.11")) {
            team = "0011";
        } else if (p.hasPermission("system.rang.12")) {
            team = "0012";
        } else if (p.hasPermission("system.rang.13")) {
            team = "0013";
        } else if (p.hasPermission("system.rang.14")) {
            team = "0014";
        } else if (p.hasPermission("system.rang.15")) {
            team = "0015";
        } else if (p.hasPermission("system.rang.16")) {
            team = "0016";
        } else if (p.hasPermission("system.rang.17")) {
            team = "0017";
        } else if (p.hasPermission("system.rang.18")) {
            team = "0018";
        } else if (p.hasPermission("system.rang.19")) {
            team = "0019";
        } else if (p.hasPermission("system.rang.20")) {
            team = "0020";
        } else {
            team = "0020";
        }

        // Adding a player to a team on the same scoreboard moves them out of any team they were
        // on, so a player's rank is re-evaluated on each join.
        sb.getTeam(team).addPlayer(p);
        // The display name is built from the team's color-translated prefix, followed by the name
        // and then "§f", which switches the color back to white for whatever text follows the
        // name.
        p.setDisplayName(sb.getTeam(team).getPrefix() + p.getName() + "§f");

        // Re-applies the board to every online player, including the one who just joined, so each
        // client shows the same teams and sorting.
        for(Player all : Bukkit.getOnlinePlayers()){
            all.setScoreboard(sb);
        }
    }
}
