/* Stand-in for Minecraft's CreativeModeTab: a titled tab whose items the loader fills through the contents event. */
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Component displayName) {
        this.displayName = displayName;
    }

    public static Builder builder(Row row, int column) {
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    public List<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public void setDisplayItems(List<ItemStack> items) {
        displayItems = List.copyOf(items);
    }

    public enum Row {
        TOP, BOTTOM
    }

    public static class Builder {
        private Component displayName = Component.empty();

        public Builder title(Component title) {
            displayName = title;
            return this;
        }

        /** The stand-in draws no tab, so the icon is taken and not kept. */
        public Builder icon(Supplier<ItemStack> icon) {
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(displayName);
        }
    }
}
