// Stand-in host: loads the mod as Forge does, then uses each of its blocks and the shovel once.
package example;

import com.telnovel.worldfill.Register;
import com.telnovel.worldfill.WorldFill;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemStackHandler;

public class Example {
    static ServerLevel level = new ServerLevel(-2);
    static Player player = new Player();

    public static void main(String[] args) throws ReflectiveOperationException {
        ModLoader.load(WorldFill.class);
        level.addNewPlayer(player);
        // From y-2 to y0: water in chunks [0, 0] and [1, 0], farmland in chunk [2, 0].
        for (int i = 0; i < 3 * 768; i++) {
            level.m_46597_(new BlockPos(i % 48, i / 768 - 2, i / 48 % 16), (i % 48 < 32 ? Blocks.WATER : Blocks.f_50093_).m_49966_());
        }
        // At y1, a World Fill Block under a chest of stone in chunk [0, 0], and a Drainage Block in chunk [1, 0].
        level.m_46597_(new BlockPos(0, 1, 0), Register.worldFillBlock.get().m_49966_());
        level.m_46597_(new BlockPos(0, 2, 0), Blocks.CHEST.m_49966_());
        level.m_46597_(new BlockPos(16, 1, 0), Register.drainageBlock.get().m_49966_());
        ItemStackHandler chest = (ItemStackHandler) level.m_7702_(new BlockPos(0, 2, 0)).getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
        chest.setStackInSlot(0, new ItemStack(Items.STONE, 1000));
        use("World Fill Block", new BlockPos(0, 1, 0));
        use("Drainage Block", new BlockPos(16, 1, 0));
        System.out.println("Farmland Revert Shovel: " + Register.farmlandRevertShovel.get().m_6225_(new UseOnContext(level, player, new BlockPos(40, 0, 8))));
        int dirt = 0;
        for (int i = 0; i < 256; i++) {
            dirt += level.m_8055_(new BlockPos(32 + i % 16, 0, i / 16)).m_60734_() == Blocks.f_50493_ ? 1 : 0;
        }
        System.out.println("  " + dirt + " farmland turned into dirt");
    }

    // Right-clicks the block with an empty hand, ticks until it turns itself off and prints what the player was told.
    static void use(String name, BlockPos pos) {
        System.out.println(name + ": " + level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, null));
        while (level.m_8055_(pos).m_61143_(RedstoneTorchBlock.f_55674_)) {
            level.tickBlockEntities();
        }
        player.actionBar.forEach(message -> System.out.println("  [action bar] " + message.getString()));
        player.chat.forEach(message -> System.out.println("  [chat] " + message.getString()));
        player.actionBar.clear();
        player.chat.clear();
    }
}
