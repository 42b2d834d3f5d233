// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import org.bukkit.scoreboard.Scoreboard;

public class Player {
    private final String name;
    private final Set<String> permissions;
    private String displayName;
    /**
     * Every player starts on a board of their own here; in Bukkit a new player starts on the
     * server's shared main scoreboard.
     */
    private Scoreboard scoreboard = new Scoreboard();

    public Player(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = new HashSet<>(permissions);
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
