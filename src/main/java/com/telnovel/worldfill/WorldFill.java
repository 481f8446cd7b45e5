package com.telnovel.worldfill;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start. Forge constructs it, and the four deferred registers of Register are handed the
 * mod event bus, on which their entries are added when registration fires.
 */
@Mod("worldfill")
public class WorldFill {
    public WorldFill() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        Register.blocks.register(modEventBus);
        Register.items.register(modEventBus);
        Register.worldFillTabs.register(modEventBus);
        Register.blockEntityTypes.register(modEventBus);
    }
}
