// Stand-in for the Bukkit API: an online player of the stand-in server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {

    private final String name;
    private final PrintStream out;
    private Scoreboard scoreboard = new Scoreboard();

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    // The one permission in plugin.yml defaults to op.
    public boolean hasPermission(String permission) {
        // The permission named is ignored: ops pass every check, while Bukkit also honours
        // permissions granted outright.
        return Bukkit.getServer().isOp(name);
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
