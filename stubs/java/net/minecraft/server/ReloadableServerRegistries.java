/*
 * Stand-in for Minecraft's ReloadableServerRegistries: loot tables read on first use from
 * data/<namespace>/loot_table/<path>.json on the classpath; a missing file gives the empty table.
 */
package net.minecraft.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.fml.loading.StandInResources;

public final class ReloadableServerRegistries {
    private ReloadableServerRegistries() {
    }

    public static final class Holder {
        private final Map<ResourceKey<LootTable>, LootTable> lootTables = new ConcurrentHashMap<>();

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return lootTables.computeIfAbsent(key, k -> {
                ResourceLocation id = k.location();
                JsonObject json = StandInResources.json("data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json");
                return json == null ? LootTable.EMPTY : LootTable.fromJson(json);
            });
        }
    }
}
