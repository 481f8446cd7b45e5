/*
 * Runs the mod on the stub world. The static block loads WorldFill through ModLoader, which fills
 * the shared registers once for every test. Each test then builds its own ServerLevel or
 * client-side Level with the helpers below, places blocks and chests, right-clicks blocks or uses
 * the shovel, and advances block entities with tick. Results are read back from block states,
 * saved tags and the lists each Player records. Expected texts go through text(), so they follow
 * the loaded language file rather than literals.
 */
package com.telnovel.worldfill;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** Each job of the mod, run from its start as Forge loads it, with this class as the host. */
class WorldFillTest {
    static {
        // Loading happens once, when the class initialises. A reflective failure becomes
        // ExceptionInInitializerError, so no test in the class runs.
        try {
            ModLoader.load(WorldFill.class);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Builds a server-side level whose lowest build height is 0. Players added here are the ones
     * that lines sent to everyone can reach, as the checks on other show.
     */
    private static ServerLevel level(Player... players) {
        ServerLevel level = new ServerLevel(0);
        List.of(players).forEach(level::addNewPlayer);
        return level;
    }

    private static BlockPos pos(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }

    /**
     * Puts each block's default state at each position; tests that need another state call
     * m_46597_ themselves.
     */
    private static void set(Level level, Block block, BlockPos... positions) {
        List.of(positions).forEach(pos -> level.m_46597_(pos, block.m_49966_()));
    }

    private static Block block(Level level, int x, int y, int z) {
        return level.m_8055_(pos(x, y, z)).m_60734_();
    }

    /**
     * Places block at pos with a chest directly above it, the spot every filler test uses for its
     * container. It then fills the chest's slots from 0 in argument order.
     */
    private static ItemStackHandler withChest(Level level, Block block, BlockPos pos, ItemStack... stacks) {
        set(level, block, pos);
        set(level, Blocks.CHEST, pos.m_7494_());
        // The cast assumes the chest's handler is an ItemStackHandler. Without a handler, orElse
        // gives null, and any stack passed then fails in the loop.
        ItemStackHandler chest = (ItemStackHandler) level.m_7702_(pos.m_7494_()).getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
        for (int slot = 0; slot < stacks.length; slot++) {
            chest.setStackInSlot(slot, stacks[slot]);
        }
        return chest;
    }

    /**
     * Calls m_6227_ on the state now at pos, with the main hand and no hit result. It returns the
     * InteractionResult so tests can tell SUCCESS from PASS.
     */
    private static InteractionResult click(Level level, BlockPos pos, Player player) {
        return level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    /**
     * Each call ticks every block entity once, and tests count time in these calls.
     */
    private static void tick(Level level, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            level.tickBlockEntities();
        }
    }

    /**
     * Reads ChunkFillBlock.LIT, which each registered block carries, to tell a running block from
     * a stopped one.
     */
    private static boolean lit(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_61143_(ChunkFillBlock.LIT);
    }

    /**
     * A key with a dot is used whole; a bare name gets the info.worldfill. prefix, so
     * text("start_fill") reads info.worldfill.start_fill. A key the language lacks comes back
     * unchanged.
     */
    private static String text(String key) {
        return Language.getInstance().getOrDefault(key.contains(".") ? key : "info.worldfill." + key);
    }

    private static List<String> strings(List<Component> messages) {
        return messages.stream().map(Component::getString).toList();
    }

    /**
     * Lists each entry's id as namespace:path in registration order. On the way, it asserts that
     * every entry resolves to an object.
     */
    private static List<String> ids(DeferredRegister<?> register) {
        return register.getEntries().stream().peek(entry -> assertNotNull(entry.get())).map(entry -> entry.getId().toString()).toList();
    }

    /**
     * A missing resource makes getResourceAsStream return null and readAllBytes throw, so a bare
     * call works as a check that the file exists.
     */
    private static String resource(String path) throws IOException {
        return new String(WorldFillTest.class.getResourceAsStream("/" + path).readAllBytes());
    }

    @Test
    void loadRegistersEveryEntryUnderWorldfill() {
        // The lists are compared in order, so these checks also fix the order in which Register
        // adds its entries.
        assertEquals(List.of("worldfill:world_fill_block", "worldfill:world_fill_block_forced", "worldfill:drainage_block"), ids(Register.blocks));
        assertEquals(List.of("worldfill:world_fill_block", "worldfill:world_fill_block_forced", "worldfill:drainage_block", "worldfill:farmland_revert_shovel"), ids(Register.items));
        assertEquals(List.of("worldfill:world_fill_block_entity", "worldfill:world_fill_block_forced_entity", "worldfill:drainage_block_entity"), ids(Register.blockEntityTypes));
        assertEquals(List.of("worldfill:world_fill_tab"), ids(Register.worldFillTabs));
    }

    @Test
    void creativeTabListsTheItemsUnderItsIcon() {
        CreativeModeTab tab = Register.worldFillTab.get();
        // The tab's item list must equal every item entry, in registration order, and its icon
        // must be the plain filler's item.
        assertEquals(text("itemGroup.world_fill_tab"), tab.getDisplayName().getString());
        assertSame(Register.worldFillBlock.get().m_5456_(), tab.getIconItem().m_41720_());
        assertEquals(Register.items.getEntries().stream().map(RegistryObject::get).toList(), tab.getDisplayItems());
    }

    @Test
    void eachItemPutsItsOwnTooltipLine() {
        List<Component> lines = new ArrayList<>();
        for (RegistryObject<Item> item : Register.items.getEntries()) {
            // Every item appends to one shared list, with an empty stack and a null level and
            // flag. The expected list therefore fixes both one line per item and registration
            // order.
            item.get().m_7373_(ItemStack.EMPTY, null, lines, null);
        }
        assertEquals(List.of(text("block.worldfill.world_fill_block.tooltip"), text("block.worldfill.world_fill_block_forced.tooltip"),
                text("block.worldfill.drainage_block.tooltip"), text("item.world_fill.farmland_revert_shovel.tooltip")), strings(lines));
    }

    @Test
    void blocksGlowWhileLitAndNeitherMoveNorLetMobsSpawn() {
        for (RegistryObject<Block> block : Register.blocks.getEntries()) {
            BlockState off = block.get().m_49966_();
            // For each registered block, the unlit state emits light 0 and the lit one 14.
            assertEquals(List.of(0, 14), List.of(off.getLightEmission(), off.m_61124_(ChunkFillBlock.LIT, true).getLightEmission()));
            assertEquals(PushReaction.BLOCK, block.get().getPistonPushReaction(off));
            assertFalse(off.isValidSpawn(level(), pos(0, 0, 0), null));
            assertEquals(RenderShape.MODEL, block.get().m_7514_(off));
        }
    }

    @Test
    void resourcesHoldEveryKeyModelTextureAndDrop() throws IOException {
        // The shovel's name key is added by hand, and the three block name keys are added in the
        // loop below.
        List<String> keys = new ArrayList<>(List.of("item.worldfill.farmland_revert_shovel"));
        // Path.of is relative to the working directory, so the test must run from the project
        // root; Files.list does not descend into subfolders.
        for (Path source : Files.list(Path.of("src/main/java/com/telnovel/worldfill")).toList()) {
            // Only literal keys passed straight to m_237115_ are found; a key built at run time
            // escapes this check.
            Matcher key = Pattern.compile("m_237115_\\(\"([^\"]+)\"\\)").matcher(Files.readString(source));
            while (key.find()) {
                keys.add(key.group(1));
            }
        }
        assertTrue(resource("assets/worldfill/models/item/farmland_revert_shovel.json").contains("\"worldfill:item/farmland_revert_shovel\""));
        resource("assets/worldfill/textures/item/farmland_revert_shovel.png");
        for (String block : List.of("world_fill_block", "world_fill_block_forced", "drainage_block")) {
            keys.add("block.worldfill." + block);
            String model = "\"worldfill:block/" + block + "\"";
            // (?s) lets . cross line breaks. The pattern needs lit=false before lit=true, with the
            // block's model after each.
            assertTrue(resource("assets/worldfill/blockstates/" + block + ".json").matches("(?s).*lit=false.*" + model + ".*lit=true.*" + model + ".*"));
            assertTrue(resource("assets/worldfill/models/block/" + block + ".json").contains(model));
            assertTrue(resource("assets/worldfill/models/item/" + block + ".json").contains(model));
            resource("assets/worldfill/textures/block/" + block + ".png");
            assertTrue(resource("data/worldfill/loot_tables/blocks/" + block + ".json").contains("\"worldfill:" + block + "\""));
            assertTrue(resource("data/minecraft/tags/blocks/mineable/pickaxe.json").contains("\"worldfill:" + block + "\""));
        }
        // 17 is 1 hand-added key, 3 block names and 13 keys found in the sources; a key written
        // twice counts twice.
        assertEquals(17, keys.size());
        // getOrDefault gives the key back when no text exists, so inequality shows the language
        // file defines it. The key also serves as the failure message.
        keys.forEach(key -> assertNotEquals(key, text(key), key));
    }

    /**
     * x and z of -20 lie in chunk [-2, -2], since -20 / 16 floors to -2, and that chunk spans -32
     * to -17 on both axes. y 2 sits above the two layers that get filled.
     */
    private static final BlockPos FILLER = pos(-20, 2, -20);

    /** Runs a filler at FILLER, in chunk [-2, -2], through a pause to its end, and gives what is left where these stood from x-31. */
    private static List<Block> fillOver(Block filler, Player player, Player other, Block... inTheWay) {
        Level level = level(player, other);
        // 512 of Items.DIRT match the 2 × 256 cells of layers y0 and y1, so the stack is enough
        // for every cell.
        withChest(level, filler, FILLER, new ItemStack(Items.DIRT, 512));
        // Obstacles start at x -31 on row z -32, which leaves x -32 for the first placement.
        for (int x = 0; x < inTheWay.length; x++) {
            set(level, inTheWay[x], pos(x - 31, 0, -32));
        }
        assertEquals(InteractionResult.SUCCESS, click(level, FILLER, player));
        // After 16 ticks, row z -32 is done through x -17 and row z -31 has not begun, so the fill
        // runs along x before z.
        tick(level, 16);
        assertEquals(List.of(Blocks.f_50493_, Blocks.f_50016_), List.of(block(level, -17, 0, -32), block(level, -32, 0, -31)));
        // A second click pauses the fill: five ticks later, the next cell is still f_50016_.
        click(level, FILLER, player);
        tick(level, 5);
        assertSame(Blocks.f_50016_, block(level, -32, 0, -31));
        // A third click resumes the fill, and a single tick places that cell.
        click(level, FILLER, player);
        tick(level, 1);
        assertSame(Blocks.f_50493_, block(level, -32, 0, -31));
        // 496 more ticks bring the running total to 16 + 1 + 496 = 513, after which the filler is
        // unlit.
        tick(level, 496);
        assertFalse(lit(level, FILLER));
        // The far corner of y1 is filled. Cells just outside the chunk at x -33 and x -16, and the
        // filler's own layer y2, stay f_50016_.
        assertEquals(List.of(Blocks.f_50493_, Blocks.f_50016_, Blocks.f_50016_, Blocks.f_50016_), List.of(block(level, -17, 1, -17),
                block(level, -33, 0, -32), block(level, -16, 1, -17), block(level, -32, 2, -32)));
        return IntStream.range(-31, -25).mapToObj(x -> block(level, x, 0, -32)).toList();
    }

    @Test
    void fillsItsColumnXThenZThenYAndTellsEveryone() {
        Player player = new Player(), other = new Player();
        // The plain filler covers Blocks.WATER and Blocks.GRASS but keeps the torch, slab, glass
        // and f_50069_. With 4 cells kept, 512 - 4 = 508 are filled, the count the chat line
        // reports.
        assertEquals(List.of(Blocks.f_50493_, Blocks.f_50493_, Blocks.TORCH, Blocks.STONE_SLAB, Blocks.GLASS, Blocks.f_50069_),
                fillOver(Register.worldFillBlock.get(), player, other, Blocks.WATER, Blocks.GRASS, Blocks.TORCH, Blocks.STONE_SLAB, Blocks.GLASS, Blocks.f_50069_));
        assertEquals(List.of(text("start_fill"), text("pause_fill"), text("start_fill")), strings(player.actionBar));
        for (Player each : List.of(player, other)) {
            // Both players get the finish line, not only the one who clicked. The pattern accepts
            // any bracketed hh:mm:ss prefix and matches the fill_finished text literally.
            assertTrue(each.chat.get(0).getString().matches("\\[\\d\\d:\\d\\d:\\d\\d] Chunk\\[-2, -2] filled from y0 to y2, fill 508 blocks\\Q" + text("fill_finished") + "\\E"));
        }
    }

    @Test
    void forcedFillerAlsoFillsOverWhatIsNotAFullCube() {
        // The forced filler covers the first four obstacles, the chest among them, and keeps
        // f_50069_. subList drops the sixth cell, which lies past the obstacles.
        assertEquals(List.of(Blocks.f_50493_, Blocks.f_50493_, Blocks.f_50493_, Blocks.f_50493_, Blocks.f_50069_),
                fillOver(Register.worldFillBlockForced.get(), new Player(), new Player(), Blocks.TORCH, Blocks.STONE_SLAB, Blocks.CHEST, Blocks.GLASS, Blocks.f_50069_).subList(0, 5));
        // m_5812_ on an empty stack is true for the forced filler's item and false for the plain
        // one's.
        assertTrue(Register.worldFillBlockForced.get().m_5456_().m_5812_(ItemStack.EMPTY));
        assertFalse(Register.worldFillBlock.get().m_5456_().m_5812_(ItemStack.EMPTY));
    }

    @Test
    void refusesAndStopsWithoutAnEmptyHandOrABlockItemInAContainer() {
        Player player = new Player(), other = new Player();
        // client is a Level made with true, where ServerLevel passes false, and it gets a filler
        // and an empty chest of its own.
        Level level = level(player, other), client = new Level(true, 0);
        // Slot 0 is empty, slot 1 holds sticks, which are no BlockItem, and slot 2 holds one
        // Items.DIRT. So slot 2 is what getContainerBlockItemSlot returns.
        ItemStackHandler chest = withChest(level, Register.worldFillBlock.get(), FILLER, ItemStack.EMPTY, new ItemStack(Items.STICK, 5), new ItemStack(Items.DIRT, 1));
        withChest(client, Register.worldFillBlock.get(), FILLER);
        player.setShiftKeyDown(true);
        // Sneaking gives PASS.
        assertEquals(InteractionResult.PASS, click(level, FILLER, player));
        player.setShiftKeyDown(false);
        player.setItemInHand(InteractionHand.MAIN_HAND, chest.getStackInSlot(1));
        // Holding an item also gives PASS; here the stick stack from slot 1 is in the main hand.
        assertEquals(InteractionResult.PASS, click(level, FILLER, player));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // On the client, an empty-handed click gives SUCCESS yet writes nothing to the action bar.
        assertEquals(InteractionResult.SUCCESS, click(client, FILLER, player));
        assertEquals(List.of(), player.actionBar);

        click(level, FILLER, player);
        tick(level, 2);
        // After two ticks, the single Items.DIRT has filled the first cell and the next stays
        // f_50016_. The filler then stops, and the five sticks are never used.
        assertEquals(List.of(Blocks.f_50493_, Blocks.f_50016_, 5), List.of(block(level, -32, 0, -32), block(level, -31, 0, -32), chest.getStackInSlot(1).getCount()));
        assertFalse(lit(level, FILLER));
        // Only the clicking player gets the container_empty line, unlike the finish line, which
        // goes to every player.
        assertEquals(List.of("Chunk[-2, -2]" + text("container_empty")), strings(player.chat));
        assertEquals(List.of(), other.chat);
        // With a drainage block or f_50016_ above, a filler set lit directly through LIT goes out
        // after one tick.
        for (Block above : List.of(Register.drainageBlock.get(), Blocks.f_50016_)) {
            set(level, above, FILLER.m_7494_());
            level.m_46597_(FILLER, level.m_8055_(FILLER).m_61124_(ChunkFillBlock.LIT, true));
            tick(level, 1);
            assertFalse(lit(level, FILLER));
        }
        set(client, Register.drainageBlock.get(), FILLER.m_7494_());
        // With a drainage block above, a click still returns SUCCESS in both levels but leaves the
        // filler unlit.
        for (Level each : List.of(level, client)) {
            assertEquals(InteractionResult.SUCCESS, click(each, FILLER, player));
            assertFalse(lit(each, FILLER));
        }
        // Index 0 holds the message from the earlier click; indexes 1 and 2 come from the server
        // and client clicks in the loop.
        assertEquals(List.of(text("no_container"), text("no_container")), strings(player.actionBar.subList(1, 3)));
    }

    @Test
    void savedFillerGoesOnFromWhereItWas() {
        Player player = new Player();
        Level level = level();
        // 64 of Items.DIRT and 21 ticks make 16 cells for the first row and 5 into the second, so
        // the next cell is x 5, z 1 within the chunk.
        withChest(level, Register.worldFillBlockForced.get(), FILLER, new ItemStack(Items.DIRT, 64));
        click(level, FILLER, player);
        tick(level, 21);
        // bare holds only a position, the same x 5, z 1 offset, and no other key.
        CompoundTag bare = new CompoundTag();
        bare.m_128405_("currentX", 5);
        bare.m_128405_("currentZ", 1);
        for (CompoundTag tag : List.of(level.m_7702_(FILLER).saveWithoutMetadata(), bare)) {
            // The saved tag goes into a plain filler and bare into a forced one. Each runs in a
            // fresh level with one Items.DIRT and a torch at x -32 + 5 = -27, z -32 + 1 = -31, the
            // cell both tags point to.
            Block block = tag == bare ? Register.worldFillBlockForced.get() : Register.worldFillBlock.get();
            Level loaded = level(player);
            withChest(loaded, block, FILLER, new ItemStack(Items.DIRT, 1));
            loaded.m_46597_(FILLER, block.m_49966_().m_61124_(ChunkFillBlock.LIT, true));
            set(loaded, Blocks.TORCH, pos(-27, 0, -31));
            // The tag is loaded into a filler that is already lit, so the fill goes on without a
            // click.
            loaded.m_7702_(FILLER).m_142466_(tag);
            tick(loaded, 2);
            // Both runs leave (-28, 0, -31), before the saved position, as f_50016_ and place
            // f_50493_ over the torch at (-27, 0, -31).
            assertEquals(List.of(Blocks.f_50016_, Blocks.f_50493_), List.of(block(loaded, -28, 0, -31), block(loaded, -27, 0, -31)));
            // fillBlocks counts on from the tag: 21 + 1 = 22 for the saved tag, and 0 + 1 for
            // bare, whose missing key reads as 0.
            assertEquals(tag == bare ? 1 : 22, loaded.m_7702_(FILLER).saveWithoutMetadata().m_128451_("fillBlocks"));
        }
        assertEquals(List.of("Chunk[-2, -2]" + text("container_empty")), strings(player.chat));
    }

    private static final BlockPos DRAINAGE = pos(0, 3, 0);

    /** How many of the blocks on layer y of chunk [0, 0] are of that kind. */
    private static int count(Level level, int y, Block block) {
        int count = 0;
        for (int i = 0; i < 256; i++) {
            // x = i % 16 and z = i / 16, so i = 17 is (1, y, 1).
            count += block(level, i % 16, y, i / 16) == block ? 1 : 0;
        }
        return count;
    }

    @Test
    void drainsOneLayerEvery21TicksDownToTheBottom() {
        Player player = new Player(), other = new Player();
        Level level = level(player, other);
        set(level, Register.drainageBlock.get(), DRAINAGE);
        // 3 × 272 cells, with 272 = 17 × 16, cover x 0 to 16 and z 0 to 15 on y0 to y2, one column
        // past the chunk edge at x 16. For example, i = 290 gives (1, 1, 1).
        for (int i = 0; i < 3 * 272; i++) {
            set(level, Blocks.WATER, pos(i % 17, i / 272, i / 17 % 16));
        }
        set(level, Blocks.f_50493_, pos(15, 2, 15));
        // This slab has BlockStateProperties.f_61362_ true. Like (15, 2, 15), it is a y2 cell
        // holding no Blocks.WATER.
        level.m_46597_(pos(5, 2, 5), Blocks.STONE_SLAB.m_49966_().m_61124_(BlockStateProperties.f_61362_, true));

        click(level, DRAINAGE, player);
        tick(level, 20);
        // After 20 ticks, y2 still holds 254 Blocks.WATER: its 256 cells less the two cells
        // without water.
        assertEquals(254, count(level, 2, Blocks.WATER));
        tick(level, 1);
        // saved is taken right after the first layer, so it can be loaded again at the end.
        CompoundTag saved = level.m_7702_(DRAINAGE).saveWithoutMetadata();
        // At tick 21 the whole layer goes at once. No water is left, 3 f_50069_ and the one
        // f_50493_ remain, and the slab's f_61362_ is cleared, while the water at x 16, outside
        // the chunk, stays.
        assertEquals(List.of(0, 3, 1), List.of(count(level, 2, Blocks.WATER), count(level, 2, Blocks.f_50069_), count(level, 2, Blocks.f_50493_)));
        assertFalse(level.m_8055_(pos(5, 2, 5)).m_61143_(BlockStateProperties.f_61362_));
        assertSame(Blocks.WATER, block(level, 16, 2, 0));
        // While paused for 42 ticks, y1 keeps all 256 water cells.
        click(level, DRAINAGE, player);
        tick(level, 42);
        assertEquals(256, count(level, 1, Blocks.WATER));
        click(level, DRAINAGE, player);
        assertEquals(List.of(text("start_fill"), text("pause_fill"), text("start_fill")), strings(player.actionBar));
        // 42 ticks after resuming, the block is still lit, with 4 f_50069_ and 252 f_50016_ on y0;
        // 21 more ticks turn it off.
        tick(level, 42);
        assertEquals(List.of(true, 4, 252), List.of(lit(level, DRAINAGE), count(level, 0, Blocks.f_50069_), count(level, 0, Blocks.f_50016_)));
        tick(level, 21);
        assertFalse(lit(level, DRAINAGE));
        for (Player each : List.of(player, other)) {
            // The finish line, which names y0 to y3 and ends with the drainage_finished text,
            // reaches both players.
            assertTrue(each.chat.get(0).getString().matches("\\[\\d\\d:\\d\\d:\\d\\d] Chunk\\[0, 0] filled from y0 to y3\\Q" + text("drainage_finished") + "\\E"));
        }

        // After the tag saved at the first layer is loaded into the finished block and the block
        // is clicked, the water put back at (1, 1, 1) is gone within 21 ticks.
        level.m_7702_(DRAINAGE).m_142466_(saved);
        set(level, Blocks.WATER, pos(1, 1, 1));
        click(level, DRAINAGE, player);
        tick(level, 21);
        assertSame(Blocks.f_50016_, block(level, 1, 1, 1));
    }

    private static InteractionResult use(Level level, Player player, int y) {
        return Register.farmlandRevertShovel.get().m_6225_(new UseOnContext(level, player, pos(0, y, 0)));
    }

    @Test
    void shovelTurnsTheSquareAroundTheClickedBlockOnItsLayerIntoDirt() {
        Level level = level(), client = new Level(true, 0);
        Player player = new Player();
        // Lays a 13 × 13 square of f_50093_ on y0 with x and z from -6 to 6. Three other blocks
        // are then set over it, and f_50093_ is placed one layer above and one below.
        for (int i = 0; i < 169; i++) {
            set(level, Blocks.f_50093_, pos(i % 13 - 6, 0, i / 13 - 6));
        }
        set(level, Blocks.f_50599_, pos(0, 0, 0));
        set(level, Blocks.f_50195_, pos(2, 0, 2));
        set(level, Blocks.f_152481_, pos(3, 0, 3));
        set(level, Blocks.f_50093_, pos(0, 1, 1), pos(0, -1, 1));
        set(client, Blocks.f_50093_, pos(0, 0, 0), pos(1, 0, 0));
        set(client, Blocks.f_50069_, pos(0, 1, 0));

        assertEquals(InteractionResult.SUCCESS, use(level, player, 0));
        // Cells with |x| < 6 and |z| < 6, an 11 × 11 square, become f_50493_ whatever they held,
        // while the ring at distance 6 keeps f_50093_. For example, (5, 0, -5) changes and (6, 0,
        // 0) does not.
        for (int i = 0; i < 169; i++) {
            int x = i % 13 - 6, z = i / 13 - 6;
            assertSame(Math.abs(x) < 6 && Math.abs(z) < 6 ? Blocks.f_50493_ : Blocks.f_50093_, block(level, x, 0, z));
        }
        // Only the clicked layer changes.
        assertEquals(List.of(Blocks.f_50093_, Blocks.f_50093_), List.of(block(level, 0, 1, 1), block(level, 0, -1, 1)));
        // On the client, using the shovel on the f_50069_ at y1 gives PASS and no sound. Using it
        // at y0 gives SUCCESS and one f_12406_, yet no block changes there.
        assertEquals(InteractionResult.PASS, use(client, player, 1));
        assertEquals(List.of(), player.heard);
        assertEquals(InteractionResult.SUCCESS, use(client, player, 0));
        assertEquals(List.of(Blocks.f_50093_, Blocks.f_50093_), List.of(block(client, 0, 0, 0), block(client, 1, 0, 0)));
        assertEquals(List.of(SoundEvents.f_12406_), player.heard);
    }
}
