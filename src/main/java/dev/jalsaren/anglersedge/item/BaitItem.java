/*
 * An item that holds one BaitEffect and shows a tooltip for it. The tooltip is the effect's
 * translated description plus a shared hint line.
 */
package dev.jalsaren.anglersedge.item;

import dev.jalsaren.anglersedge.config.AnglersConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Bait item carrying a {@link BaitEffect}; its tooltip describes that effect.
 */
public class BaitItem extends Item {

    /**
     * This field decides which drop rewrite the caster applies. It is fixed at construction and
     * exposed through effect().
     */
    private final BaitEffect effect;

    public BaitItem(BaitEffect effect, Properties properties) {
        super(properties);
        this.effect = effect;
    }

    public BaitEffect effect() {
        return effect;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // Only the bonus-treasure bait passes a format argument. Its text embeds the live config
        // chance, so a config change shows on the next tooltip render.
        if (effect == BaitEffect.BONUS_TREASURE_CHANCE) {
            // The chance is converted to a whole percent: 0.15 gives 15, and 0.125 gives 12.5,
            // which Math.round turns into 13.
            int percent = Math.round(AnglersConfig.SHINY_LURE_CHANCE.get().floatValue() * 100f);
            tooltip.add(Component.translatable(effect.descriptionKey(), percent)
                    .withStyle(ChatFormatting.GRAY));
        } else {
            tooltip.add(Component.translatable(effect.descriptionKey())
                    .withStyle(ChatFormatting.GRAY));
        }
        tooltip.add(Component.translatable("tooltip.anglersedge.bait_hint")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
