/*
 * Checks named ranks: a player holding several rank permissions gets the highest one, and a player
 * without any rank permission gets the Spieler team.
 */
package de.dorvotia.sorttablistspigot.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class RangTest {
	@TempDir
	File folder;

	@Test
	void joinPicksHighestRank() throws Exception {
		StandInServer server = new StandInServer(folder);
		server.load(getClass().getClassLoader());

		Player owner = server.join("Olga", "system.rang.mod", "system.rang.owner").getPlayer();
		Player admin = server.join("Anna", "system.rang.admin").getPlayer();
		Player player = server.join("Paul").getPlayer();

		// Olga holds mod and owner and lands in 0001Owner, so owner wins, and team names are a
		// four-digit order followed by the rank name.
		assertEquals("0001Owner", owner.getScoreboard().getEntryTeam("Olga").getName());
		assertEquals("§4Admin §7| §4Anna§f", admin.getDisplayName());
		assertEquals("0022Spieler", player.getScoreboard().getEntryTeam("Paul").getName());
	}
}
