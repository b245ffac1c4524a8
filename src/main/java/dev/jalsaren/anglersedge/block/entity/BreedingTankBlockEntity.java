/*
 * Runs a server-side breeding cycle for a block that holds two parent fish and six offspring
 * slots. Each tick checks water, the parent pair and free output space in that order. It records
 * the result as a status code and advances a progress counter only when all three checks pass.
 * When progress reaches the configured breed time, one offspring of the parents' item, with a
 * weight applied by FishWeight, goes into the output slots while the parents stay in place.
 * Progress, breed time and status are exposed through a ContainerData handed to the menu, and
 * items plus progress are saved in the block's tag.
 */
package dev.jalsaren.anglersedge.block.entity;

import dev.jalsaren.anglersedge.block.ModBlockEntities;
import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.inventory.BreedingTankMenu;
import dev.jalsaren.anglersedge.util.FishCatalog;
import dev.jalsaren.anglersedge.util.FishWeight;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

/**
 * Breeding tank: two parent slots, six offspring slots (2 input + 6 output).
 *
 * Status constants are mirrored into ContainerData for the screen.
 */
public class BreedingTankBlockEntity extends BlockEntity implements Container, Clearable, MenuProvider {

    /**
     * Delegates to the shared fish catalog.
     */
    public static boolean isBreedable(Item item) {
        return FishCatalog.isBreedable(item);
    }

    /**
     * Status codes are written by tick and read by the screen as plain integers, so these values
     * must stay in step with the screen's switch over 0 to 4.
     */
    public static final int STATUS_NO_WATER = 0;
    public static final int STATUS_NEED_PAIR = 1;
    public static final int STATUS_MISMATCH = 2;
    public static final int STATUS_BREEDING = 3;
    public static final int STATUS_FULL = 4;

    public static final int PARENT_A = 0;
    public static final int PARENT_B = 1;
    /**
     * Output loops run from OUTPUT_START up to SLOTS, so resizing the output area only needs
     * OUTPUT_SLOTS changed.
     */
    private static final int OUTPUT_START = 2;
    private static final int OUTPUT_SLOTS = 6;
    public static final int SLOTS = OUTPUT_START + OUTPUT_SLOTS;

    private NonNullList<ItemStack> items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
    private int progress;
    /**
     * Status is not saved, so after loading it reads STATUS_NEED_PAIR until the first server tick
     * recomputes it.
     */
    private int status = STATUS_NEED_PAIR;

    /**
     * Index 0 is progress, 1 the breed time read from config on every call, and 2 the status; any
     * other index yields 0. The screen divides index 0 by index 1 to size its bars.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int i) {
            return switch (i) {
                case 0 -> progress;
                case 1 -> AnglersConfig.BREED_TIME.get();
                case 2 -> status;
                default -> 0;
            };
        }

        @Override
        public void set(int i, int value) {
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    public BreedingTankBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BREEDING_TANK.get(), pos, state);
    }

    public ContainerData data() {
        return data;
    }

    public int progress() {
        return progress;
    }

    /**
     * Called every tick; returns at once on the client so only the server instance changes
     * progress and status.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, BreedingTankBlockEntity be) {
        if (!(level instanceof ServerLevel sl)) {
            return;
        }

        // Water is required by the tank itself. The fish definitions decide
        // whether this particular pair is eligible for the shared breeding path.
        if (!be.hasAdjacentWater(level, pos)) {
            // Losing water, a parent or a matching pair resets progress to 0, so a cycle must run
            // without interruption from the start.
            be.progress = 0;
            be.status = STATUS_NO_WATER;
            return;
        }

        ItemStack a = be.items.get(PARENT_A);
        ItemStack b = be.items.get(PARENT_B);
        if (a.isEmpty() || b.isEmpty()) {
            be.progress = 0;
            be.status = STATUS_NEED_PAIR;
            return;
        }
        // isSameItem compares only the item type, so two parents of the same fish with different
        // weights still pair; breedability is checked on a alone because b is then the same item.
        if (!ItemStack.isSameItem(a, b) || !isBreedable(a.getItem())) {
            be.progress = 0;
            be.status = STATUS_MISMATCH;
            return;
        }
        // Only a completely empty output slot counts as space; a partly filled stack that could
        // still merge does not.
        if (!be.hasOutputSpace()) {
            be.status = STATUS_FULL;
            return; // hold the timer until the player empties the output slots
        }

        // Example with BREED_TIME 100: progress climbs from 1 to 100, and on the tick it reaches
        // 100 it resets to 0 and one offspring is made, so one fish every 100 ticks.
        be.status = STATUS_BREEDING;
        be.progress++;
        int breedTime = AnglersConfig.BREED_TIME.get();
        // Marking dirty once every 20 ticks still gets progress saved without flagging the block
        // on every tick.
        if (be.progress % 20 == 0) {
            be.setChanged();
        }
        // Using >= means that lowering BREED_TIME below the current progress completes the cycle
        // on the next tick.
        if (be.progress >= breedTime) {
            be.progress = 0;
            // The offspring copies only parent A's item, not its components, and FishWeight then
            // gives it its own weight from the level's random source; the parents are never
            // shrunk.
            ItemStack offspring = new ItemStack(a.getItem(), 1);
            FishWeight.apply(offspring, sl.getRandom());
            be.insertOutput(offspring);
            sl.playSound(null, pos, SoundEvents.FISHING_BOBBER_SPLASH, SoundSource.BLOCKS, 0.4F, 1.15F);
        }
    }

    /**
     * True as soon as any output slot is empty.
     */
    private boolean hasOutputSpace() {
        for (int i = OUTPUT_START; i < SLOTS; i++) {
            if (items.get(i).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks all six neighbours, including above and below, for a water fluid state.
     */
    private boolean hasAdjacentWater(Level level, BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (level.getFluidState(pos.relative(direction)).is(Fluids.WATER)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Places the stack into the first output slot that is empty or holds the same item with the
     * same components, topping up matches to their max stack size. tick calls this only after
     * hasOutputSpace found an empty slot, so a one-item offspring always finds a place.
     */
    private void insertOutput(ItemStack offspring) {
        for (int i = OUTPUT_START; i < SLOTS && !offspring.isEmpty(); i++) {
            ItemStack slot = items.get(i);
            if (slot.isEmpty()) {
                items.set(i, offspring);
                offspring = ItemStack.EMPTY;
            } else if (ItemStack.isSameItemSameComponents(slot, offspring)) {
                int space = slot.getMaxStackSize() - slot.getCount();
                int move = Math.min(space, offspring.getCount());
                slot.grow(move);
                offspring.shrink(move);
            }
        }
        setChanged();
    }

    // --- Container ---
    @Override
    public int getContainerSize() {
        return SLOTS;
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // setChanged runs only when something was actually removed.
        ItemStack stack = ContainerHelper.removeItem(items, slot, amount);
        if (!stack.isEmpty()) {
            setChanged();
        }
        return stack;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Takes the whole stack without calling setChanged.
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // Empties all eight slots in place; progress is left untouched.
        items.clear();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.anglersedge.breeding_tank");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        // The menu gets this container and this same data instance, so its synced values track the
        // fields above.
        return new BreedingTankMenu(id, inv, this, ContainerLevelAccess.create(level, worldPosition), data);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A fresh list is built first so slots absent from the tag load as empty instead of
        // keeping earlier contents.
        items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
        progress = tag.getInt("Progress");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("Progress", progress);
    }
}
