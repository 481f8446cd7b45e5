// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * addNewPlayer only appends to the list m_6907_ returns, with no entity added.
 */
public class ServerLevel extends Level {
    public ServerLevel(int minBuildHeight) { super(false, minBuildHeight); }

    public List<Player> m_6907_() { return players; }

    public void addNewPlayer(Player player) { players.add(player); }
}
