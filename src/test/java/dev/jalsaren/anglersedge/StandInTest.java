/*
 * Gives each mod test the same setup. Before each test, a new ServerLevel and ServerPlayer come
 * from the shared StandInLoader, and four AnglersConfig chances are set to zero. After each test,
 * every public static ConfigValue on AnglersConfig goes back to its default, so a value one test
 * sets never reaches the next. The helpers act on that level and player: building, holding and
 * placing things, using a block's top face, ticking, casting, posting catches and reading
 * advancements in the mod's namespace.
 */
package dev.jalsaren.anglersedge;

import dev.jalsaren.anglersedge.config.AnglersConfig;

import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

/** A fresh world from the stand-in loader for each test, with encounters and biome swaps off until a test turns them on. */
public abstract class StandInTest {
    /**
     * One loader is shared by all tests; only the level and player are made anew for each test.
     */
    protected static final StandInLoader LOADER = StandInLoader.get();
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void newWorld() {
        level = LOADER.newLevel();
        player = LOADER.newPlayer(level);
        AnglersConfig.LEVIATHAN_CHANCE.set(0.0);
        AnglersConfig.SHARK_CHANCE.set(0.0);
        AnglersConfig.WHALE_CHANCE.set(0.0);
        AnglersConfig.BIOME_FLAVOR_CHANCE.set(0.0);
    }

    @AfterEach
    void restoreConfig() throws IllegalAccessException {
        // getFields lists only public fields, and get(null) reads static ones, so each public
        // static ConfigValue is reset, including the four chances zeroed above.
        for (Field field : AnglersConfig.class.getFields()) {
            if (field.get(null) instanceof ModConfigSpec.ConfigValue<?> value) reset(value);
        }
    }

    /**
     * The type parameter ties getDefault to set; with only ConfigValue<?> the default could not be
     * passed back in.
     */
    private static <T> void reset(ModConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    protected static ItemStack stack(Object item, int count) {
        // The item may be an ItemLike or a Supplier of one, such as ModItems.REEF_CRAB; anything
        // else throws ClassCastException.
        return new ItemStack(item instanceof java.util.function.Supplier<?> holder ? (ItemLike) holder.get() : (ItemLike) item, count);
    }

    protected void hold(InteractionHand hand, ItemStack stack) {
        player.setItemInHand(hand, stack);
    }

    protected void place(BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_CLIENTS);
    }

    /** A block with source water beside it. */
    protected void placeByWater(BlockPos pos, Block block) {
        place(pos, block);
        // The water goes one block east, at x + 1.
        place(pos.relative(Direction.EAST), Blocks.WATER);
    }

    /** The player uses the block with the main-hand item, as the game does on a right click. */
    protected InteractionResult use(BlockPos pos) {
        return player.gameMode.useItemOn(player, level, player.getItemInHand(InteractionHand.MAIN_HAND),
                InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** Casts and reels in the main-hand rod. */
    protected void castAndReel() {
        ItemStack rod = player.getItemInHand(InteractionHand.MAIN_HAND);
        rod.use(level, player, InteractionHand.MAIN_HAND);
        // The first use casts a hook and the second reels that hook in, so the same rod must stay
        // in the main hand between them.
        rod.use(level, player, InteractionHand.MAIN_HAND);
    }

    /** A catch of these drops, posted on the game bus as a reeled-in hook posts it. */
    protected ItemFishedEvent fished(ItemStack... drops) {
        // The returned event is the one the listeners saw, so a test can read what they changed;
        // the hook is built with luck and lure speed 0.
        return NeoForge.EVENT_BUS.post(new ItemFishedEvent(java.util.List.of(drops), 1, new FishingHook(player, level, 0, 0)));
    }

    protected boolean done(String milestone) {
        return player.getAdvancements().isDone(ResourceLocation.fromNamespaceAndPath(AnglersEdge.MOD_ID, milestone));
    }
}
