/*
 * A tooltip for catalog species items that shows the species' rarity tag and a translated habitat
 * line. Both are looked up through FishCatalog by this item.
 */
package dev.jalsaren.anglersedge.item;

import dev.jalsaren.anglersedge.util.FishCatalog;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * An Angler's Edge species drop. Unless the stack carries lore, its tooltip
 * shows the species' rarity and habitat.
 */
public class CatalogFishItem extends Item {

    public CatalogFishItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // A stack with any lore component gets neither added line, so custom lore fully replaces
        // the catalog details.
        if (stack.get(DataComponents.LORE) != null) {
            return;
        }
        FishCatalog.Species species = FishCatalog.byItem(this);
        // An item that is missing from the catalog adds no lines rather than failing.
        if (species == null) {
            return;
        }
        tooltip.add(species.rarity().tag());
        tooltip.add(Component.translatable("tooltip.anglersedge.habitat." + species.habitat().id())
                .withStyle(ChatFormatting.GRAY));
    }
}
