// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * getInt reads only ints here, so a stored boolean gives 0, not Minecraft's 1.
 */
public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public int m_128451_(String key) { return tags.get(key) instanceof Integer value ? value : 0; }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public UUID m_128342_(String key) { return (UUID) tags.get(key); }

    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean value && value; }

    public void m_128405_(String key, int value) { tags.put(key, value); }

    public void m_128362_(String key, UUID value) { tags.put(key, value); }

    public void m_128379_(String key, boolean value) { tags.put(key, value); }
}
