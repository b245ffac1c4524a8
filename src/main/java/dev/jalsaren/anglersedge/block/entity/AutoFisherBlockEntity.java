/*
 * Runs a machine that repeatedly rolls fishing loot while it touches water, storing the catch in
 * nine output slots. Each server tick, tick refreshes the water and power status and counts down
 * the cooldown. When the cooldown runs out, it picks a config interval, rolls the biome's loot
 * table once or twice, filters the drops, applies the bait effect and fish weights, inserts the
 * catch, and uses one bait only if something was stored. A separate three-slot upgrades container
 * holds the filter (slot 0), reel (1) and bait (2). Status reaches an open menu through
 * ContainerData as cooldown, interval and flag bits.
 */
package dev.jalsaren.anglersedge.block.entity;

import dev.jalsaren.anglersedge.AnglersEdge;
import dev.jalsaren.anglersedge.block.ModBlockEntities;
import dev.jalsaren.anglersedge.config.AnglersConfig;
import dev.jalsaren.anglersedge.inventory.AutoFisherMenu;
import dev.jalsaren.anglersedge.item.BaitItem;
import dev.jalsaren.anglersedge.item.ModItems;
import dev.jalsaren.anglersedge.util.BiomeCategory;
import dev.jalsaren.anglersedge.util.FishWeight;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * 9 output slots, optional filter, reel upgrade and a bait slot read from the upgrade
 * container. Loot comes from the {@code anglersedge:fishing/<biome>} category tables, or the
 * vanilla fishing table for generic biomes, with the bait's effect applied. Bait is consumed
 * one per successful cycle. Generates only while a water block touches it.
 */
public class AutoFisherBlockEntity extends BlockEntity implements Container, Clearable, MenuProvider {

    // Client-synced status bits (via ContainerData)
    public static final int FLAG_WATER = 1;
    /**
     * Each flag is a separate bit that statusFlags ORs together. For example, water, power and
     * bait give 1 | 2 | 32 = 35.
     */
    public static final int FLAG_POWERED = 1 << 1;
    public static final int FLAG_STALLED = 1 << 2;
    public static final int FLAG_FILTER = 1 << 3;
    public static final int FLAG_REEL = 1 << 4;
    public static final int FLAG_BAIT = 1 << 5;

    private static final int SLOTS = 9;

    private NonNullList<ItemStack> items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
    /**
     * Saved and loaded, so a cycle in progress survives a reload. It counts down only while water
     * is adjacent and the output has room.
     */
    private int cooldown = 200;

    // Synced status (computed server-side in tick)
    private int interval = 200;
    /**
     * These fields are not saved. tick recomputes them.
     */
    private boolean hasWater;
    private boolean powered;
    private boolean stalled;

    private final SimpleContainer upgrades = new SimpleContainer(3);
    /**
     * Index 0 is cooldown, 1 is interval, 2 is the status flags. set ignores writes, so these
     * values only flow from the server to the menu.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> cooldown;
                case 1 -> interval;
                case 2 -> statusFlags();
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {}

        @Override
        public int getCount() {
            return 3;
        }
    };

    public ContainerData data() {
        return data;
    }

    public AutoFisherBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.AUTO_FISHER.get(), pos, state);
        // Any change to the upgrade slots marks this entity dirty, so upgrades are saved with it.
        upgrades.addListener(container -> setChanged());
    }
    public Container upgrades() { return upgrades; }

    public static void tick(Level level, BlockPos pos, BlockState state, AutoFisherBlockEntity be) {
        // All logic runs on the server. Clients only see the synced ContainerData.
        if (!(level instanceof ServerLevel serverLevel)) return;

        be.hasWater = be.hasAdjacentWater(level, pos);
        be.powered = level.hasNeighborSignal(pos);
        // Without water the cooldown is frozen, not reset, and the displayed interval falls back
        // to the passive value.
        if (!be.hasWater) {
            be.stalled = false;
            be.interval = AnglersConfig.PASSIVE_INTERVAL.get();
            return;
        }
        // Checked before the countdown, so the cooldown also pauses while the output is full.
        if (be.outputFull()) {
            be.stalled = true;
            return;
        }

        be.cooldown--;
        // A cooldown of 1 becomes 0 here and fires this tick. A loaded cooldown of 0 becomes -1
        // and also fires.
        if (be.cooldown > 0) return;

        // Power is sampled at the moment a cycle fires, so a signal takes effect from the next
        // interval onward.
        int next = be.powered
                ? AnglersConfig.POWERED_INTERVAL.get()
                : AnglersConfig.PASSIVE_INTERVAL.get();

        // Rain or night scales the interval by the configured percent, never below 20 ticks
        if (AnglersConfig.WEATHER_BONUSES.get() && (level.isRaining() || level.isNight())) {
            // Multiplying before dividing keeps integer precision. For example, 200 at 50 percent
            // gives 100, while 200 at 5 percent gives 10, which is raised to 20.
            next = Math.max(20, next * AnglersConfig.WEATHER_INTERVAL_PERCENT.get() / 100);
        }
        be.interval = next;
        // The cooldown is reset before rolling, so an empty roll still waits the full interval.
        be.cooldown = next;

        ResourceKey<LootTable> table = lootTableFor(level, pos);
        LootTable lootTable = serverLevel.getServer().reloadableRegistries().getLootTable(table);
        // Rolled as fishing loot at the block centre with a new, unenchanted fishing rod as the
        // tool.
        LootParams params = new LootParams.Builder(serverLevel)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .withParameter(LootContextParams.TOOL, new ItemStack(Items.FISHING_ROD))
                .create(LootContextParamSets.FISHING);

        ItemStack filter = be.upgrades.getItem(0);
        boolean hasReel = be.upgrades.getItem(1).is(ModItems.REEL_UPGRADE.get());
        int casts = hasReel ? 2 : 1;

        NonNullList<ItemStack> caught = NonNullList.create();
        for (int i = 0; i < casts; i++) {
            for (ItemStack drop : lootTable.getRandomItems(params, serverLevel.getRandom())) {
                // The filter compares item type only, not components. Rejected drops are
                // discarded, not stored.
                if (!filter.isEmpty() && !drop.is(filter.getItem())) continue;
                caught.add(drop);
            }
        }
        // Nothing passed the filter or the table gave nothing. The machine is not stalled, the
        // bait is kept and the full interval applies.
        if (caught.isEmpty()) {
            be.stalled = false;
            return;
        }

        // Bait effect applies to the catch (consumed only on a successful cycle)
        ItemStack bait = be.upgrades.getItem(2);
        if (bait.getItem() instanceof BaitItem baitItem) {
            // The effect receives the whole catch list before weighing. Empty stacks in the list
            // are skipped below.
            baitItem.effect().apply(caught, serverLevel.getRandom(), serverLevel.registryAccess());
        }

        boolean moved = false;
        for (ItemStack drop : caught) {
            if (drop.isEmpty()) continue;
            FishWeight.apply(drop, serverLevel.getRandom());
            int before = drop.getCount();
            // insert shrinks drop by what it stored, so a change in count means at least part was
            // stored. Any remainder is not kept.
            be.insert(drop);
            if (drop.getCount() != before) moved = true;
        }
        // This happens when slots have room only for other items, because outputFull treats any
        // non-full slot as space. The machine retries after 20 ticks instead of a full interval,
        // and the bait is kept.
        if (!moved) {
            be.stalled = true;
            be.cooldown = 20;
            return;
        }

        be.stalled = false;
        if (bait.getItem() instanceof BaitItem) {
            // Shrinking the stack in place bypasses the upgrades listener. The setChanged inside
            // insert above is what marks the entity for saving.
            bait.shrink(1);
        }
        // A null player sends the sound to every nearby player.
        serverLevel.playSound(null, pos, SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.BLOCKS, 0.35F, 1.0F);
    }

    private int statusFlags() {
        int flags = 0;
        if (hasWater) flags |= FLAG_WATER;
        if (powered) flags |= FLAG_POWERED;
        if (stalled) flags |= FLAG_STALLED;
        if (!upgrades.getItem(0).isEmpty()) flags |= FLAG_FILTER;
        if (upgrades.getItem(1).is(ModItems.REEL_UPGRADE.get())) flags |= FLAG_REEL;
        if (upgrades.getItem(2).getItem() instanceof BaitItem) flags |= FLAG_BAIT;
        return flags;
    }

    /**
     * Reports full only when all nine slots hold max-size stacks. One empty or partial slot counts
     * as room, even if the catch could not merge into it.
     */
    private boolean outputFull() {
        for (ItemStack stack : items) {
            if (stack.isEmpty() || stack.getCount() < stack.getMaxStackSize()) return false;
        }
        return true;
    }

    /**
     * The "generic" category uses the vanilla fishing table. Any other category name is appended
     * to "fishing/" under the mod namespace.
     */
    private static ResourceKey<LootTable> lootTableFor(Level level, BlockPos pos) {
        String category = BiomeCategory.at(level, pos);
        if (category.equals("generic")) {
            return BuiltInLootTables.FISHING;
        }
        return ResourceKey.create(Registries.LOOT_TABLE,
                ResourceLocation.fromNamespaceAndPath(AnglersEdge.MOD_ID, "fishing/" + category));
    }

    /**
     * Checks all six neighbours, including above and below. Flowing water is a separate Fluid, so
     * only source water, including waterlogged neighbours, counts.
     */
    private boolean hasAdjacentWater(Level level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            if (level.getFluidState(pos.relative(dir)).is(Fluids.WATER)) return true;
        }
        return false;
    }

    // Moves as much of the stack as fits into the output slots; the given stack shrinks by what was moved
    private void insert(ItemStack stack) {
        // Slots are scanned in order and the loop stops once the stack is empty. An empty slot
        // takes the whole remainder through copyAndClear, which empties the source stack.
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack existing = items.get(i);
            if (existing.isEmpty()) {
                items.set(i, stack.copyAndClear());
            } else if (ItemStack.isSameItemSameComponents(existing, stack)) {
                // For example, 60 of 64 existing plus 10 incoming moves 4, and the other 6 go on
                // to later slots.
                int move = Math.min(existing.getMaxStackSize() - existing.getCount(), stack.getCount());
                existing.grow(move);
                stack.shrink(move);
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
        // setChanged is called only when something was actually taken.
        ItemStack result = ContainerHelper.removeItem(items, slot, amount);
        if (!result.isEmpty()) setChanged();
        return result;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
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
        // Clears only the nine output slots. The upgrades container is left as it is.
        items.clear();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.anglersedge.auto_fisher");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory playerInventory, Player player) {
        // The menu gets the output container, the upgrades, a level access used for validity
        // checks, and the synced data.
        return new AutoFisherMenu(id, playerInventory, this, upgrades,
                ContainerLevelAccess.create(level, worldPosition), data);
    }

    // --- Persistence ---

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A fresh list ensures that slots missing from the tag load as empty instead of keeping
        // old contents.
        this.items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
        // A missing key reads as 0, so such a machine fires on its next eligible tick.
        this.cooldown = tag.getInt("Cooldown");
        // Each upgrade is read back into the slot it was saved from, so bait never lands in the
        // filter slot.
        if (tag.contains("Upgrades", Tag.TAG_COMPOUND)) {
            upgrades.clearContent();
            ContainerHelper.loadAllItems(tag.getCompound("Upgrades"), upgrades.getItems(), registries);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("Cooldown", cooldown);
        tag.put("Upgrades", ContainerHelper.saveAllItems(new CompoundTag(), upgrades.getItems(), registries));
    }
}
