/*
 * Holds the mod's four deferred registers and the RegistryObjects added to them. Static fields
 * initialize in textual order, so each register must be declared before the helper calls that use
 * it. The creative tab and block entity type suppliers call get() on earlier RegistryObjects.
 * Because they are suppliers, those calls wait until the suppliers run rather than happening at
 * class load.
 */
package com.telnovel.worldfill;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Register {
    public static final DeferredRegister<Block> blocks = DeferredRegister.create(ForgeRegistries.BLOCKS, "worldfill");
    public static final DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, "worldfill");
    public static final DeferredRegister<CreativeModeTab> worldFillTabs = DeferredRegister.create(Registries.f_279569_, "worldfill");
    public static final DeferredRegister<BlockEntityType<?>> blockEntityTypes = DeferredRegister.create(Registries.f_256922_, "worldfill");

    public static final RegistryObject<Block> worldFillBlock = ChunkFillBlock.registry("world_fill_block", false);
    /**
     * Both registrations go through the same helper and differ here only by the boolean argument.
     */
    public static final RegistryObject<Block> worldFillBlockForced = ChunkFillBlock.registry("world_fill_block_forced", true);
    public static final RegistryObject<Block> drainageBlock = DrainageBlock.registry("drainage_block");

    public static final RegistryObject<Item> farmlandRevertShovel = FarmlandRevertShovel.registry("farmland_revert_shovel");

    /**
     * The tab icon comes from the item form of worldFillBlock, and the contents are the four
     * entries added below, in that order.
     */
    public static final RegistryObject<CreativeModeTab> worldFillTab = worldFillTabs.register("world_fill_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> worldFillBlock.get().m_5456_().m_7968_())
                    .m_257941_(Component.m_237115_("itemGroup.world_fill_tab"))
                    .m_257501_((parameters, output) -> {
                        // Each get() sits inside the display lambda, so it resolves only when the
                        // tab's contents are generated.
                        output.m_246326_(worldFillBlock.get());
                        output.m_246326_(worldFillBlockForced.get());
                        output.m_246326_(drainageBlock.get());
                        output.m_246326_(farmlandRevertShovel.get());
                    })
                    .m_257652_()
    );

    /**
     * Both world fill types use the same ChunkFillBlockEntity constructor, but each is bound to
     * one block, so the normal and forced blocks get separate types.
     */
    public static final RegistryObject<BlockEntityType<?>> worldFillBlockEntityType = blockEntityTypes.register("world_fill_block_entity",
            () -> BlockEntityType.Builder.m_155273_(ChunkFillBlock.ChunkFillBlockEntity::new, worldFillBlock.get()).m_58966_(null)
    );
    public static final RegistryObject<BlockEntityType<?>> worldFillBlockEntityForcedType = blockEntityTypes.register("world_fill_block_forced_entity",
            () -> BlockEntityType.Builder.m_155273_(ChunkFillBlock.ChunkFillBlockEntity::new, worldFillBlockForced.get()).m_58966_(null)
    );
    /**
     * Pairs DrainageBlockEntity with drainageBlock, and the supplier delays drainageBlock.get()
     * until it runs.
     */
    public static final RegistryObject<BlockEntityType<?>> drainageBlockEntityType = blockEntityTypes.register("drainage_block_entity",
            () -> BlockEntityType.Builder.m_155273_(DrainageBlock.DrainageBlockEntity::new, drainageBlock.get()).m_58966_(null)
    );
}
