/* Stand-in for Minecraft's DataComponents: the item components the mod reads and writes. */
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Only five components exist here, kept in a name map, while the game registers many more in a
 * registry and encodes them with codecs.
 */
public final class DataComponents {
    private static final Map<String, DataComponentType<?>> BY_NAME = new LinkedHashMap<>();

    public static final DataComponentType<Component> CUSTOM_NAME = register("minecraft:custom_name",
            name -> name.copy().save(), tag -> MutableComponent.load((CompoundTag) tag));
    public static final DataComponentType<ItemLore> LORE = register("minecraft:lore", lore -> {
        ListTag lines = new ListTag();
        lore.lines().forEach(line -> lines.add(line.copy().save()));
        return lines;
    }, tag -> new ItemLore(((ListTag) tag).stream().map(line -> (Component) MutableComponent.load((CompoundTag) line)).toList()));
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("minecraft:custom_data",
            CustomData::copyTag, tag -> CustomData.of((CompoundTag) tag));
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("minecraft:enchantments",
            ItemEnchantments::save, tag -> ItemEnchantments.load((CompoundTag) tag));
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = register("minecraft:stored_enchantments",
            ItemEnchantments::save, tag -> ItemEnchantments.load((CompoundTag) tag));

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name, Function<T, Tag> encoder, Function<Tag, T> decoder) {
        DataComponentType<T> type = new DataComponentType<>(name, encoder, decoder);
        BY_NAME.put(name, type);
        return type;
    }

    public static DataComponentType<?> byName(String name) {
        return BY_NAME.get(name);
    }
}
