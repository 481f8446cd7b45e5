// Stand-in for Minecraft 1.20.1.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * Builds registry keys from a bare path under minecraft; Minecraft's version takes a
 * ResourceLocation.
 */
public class ResourceKey<T> {
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) { this.location = location; }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(String path) { return new ResourceKey<>(new ResourceLocation("minecraft", path)); }
}
