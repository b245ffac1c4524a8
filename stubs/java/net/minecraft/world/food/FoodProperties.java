/* Stand-in for Minecraft's FoodProperties: what eating an item gives. */
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturationModifier) {

    public static class Builder {
        private int nutrition;
        private float saturationModifier;

        public Builder nutrition(int value) {
            nutrition = value;
            return this;
        }

        public Builder saturationModifier(float value) {
            saturationModifier = value;
            return this;
        }

        /**
         * Keeps the raw modifier, where Minecraft stores 2 × nutrition × modifier.
         */
        public FoodProperties build() {
            return new FoodProperties(nutrition, saturationModifier);
        }
    }
}
