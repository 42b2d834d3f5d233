// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.entity.Player;

public class Team {
    private final Scoreboard board;
    private final String name;
    private String prefix = "";
    final Set<String> entries = new HashSet<>();

    Team(Scoreboard board, String name) {
        this.board = board;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Unlike Bukkit, which rejects null and unregistered teams, this stub stores anything.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Deprecated
    public void addPlayer(Player player) {
        for (Team team : board.teams.values()) {
            team.entries.remove(player.getName());
        }
        entries.add(player.getName());
    }
}
