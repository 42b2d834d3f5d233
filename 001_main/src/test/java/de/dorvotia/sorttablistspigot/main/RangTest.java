package de.dorvotia.sorttablistspigot.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class RangTest {
    @TempDir
    File folder;

    private StandInServer start() throws Exception {
        StandInServer server = new StandInServer(folder);
        server.load(getClass().getClassLoader());
        return server;
    }

    @Test
    void enableKeepsChangedConfigValueAndFillsDefaults() throws Exception {
        Path config = folder.toPath().resolve("plugins/SortTablist/config.yml");
        Files.createDirectories(config.getParent());
        // Written before start, so the plug-in's first config load finds a changed rank 2, which
        // must survive the defaults being added and saved.
        Files.write(config, Arrays.asList("rang.2: '&aVIP &7| &a'"));

        StandInServer server = start();

        String saved = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        assertTrue(saved.contains("rang.2: '&aVIP &7| &a'"));
        for (String key : new String[] {"message.join", "message.leave", "rang.1", "rang.19", "rang.20"}) {
            assertTrue(saved.contains(key + ": "), key);
        }
        Player player = server.join("Alice", "system.rang.2").getPlayer();
        // The &-codes become § codes, and the name plus §f follow the prefix, so '&aVIP &7| &a'
        // gives §aVIP §7| §aAlice§f.
        assertEquals("§aVIP §7| §aAlice§f", player.getDisplayName());
    }

    @Test
    void joinPicksFirstRankAndSharesBoard() throws Exception {
        StandInServer server = start();

        Player bob = server.join("Bob").getPlayer();
        Player alice = server.join("Alice", "system.rang.7", "system.rang.3").getPlayer();

        // Alice holds ranks 7 and 3 and lands in team 0003, so the lower number wins, and the team
        // name is the rank padded to four digits.
        assertEquals("0003", alice.getScoreboard().getEntryTeam("Alice").getName());
        assertEquals("§4Rang3 §7| §4Alice§f", alice.getDisplayName());
        // Bob has no rank permission and falls back to rank 20.
        assertEquals("0020", alice.getScoreboard().getEntryTeam("Bob").getName());
        for (Player player : Bukkit.getOnlinePlayers()) {
            assertSame(alice.getScoreboard(), player.getScoreboard());
        }
        // Seen by Bob, rows sort by team name, so 0003 comes before 0020, and each row shows
        // prefix and name without the trailing §f.
        assertEquals(Arrays.asList("§4Rang3 §7| §4Alice", "§4Rang20 §7| §4Bob"), server.tab("Bob"));
        assertEquals("§eCarl hat das Spiel betreten.", server.join("Carl").getJoinMessage());
    }

    @Test
    void quitShowsLeaveMessage() throws Exception {
        StandInServer server = start();
        server.join("Alice");

        assertEquals("§eAlice hat das Spiel verlassen.", server.quit("Alice").getQuitMessage());
    }
}
