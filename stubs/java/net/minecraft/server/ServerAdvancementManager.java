/* Stand-in for Minecraft's ServerAdvancementManager: the advancements read from data/<namespace>/advancement/. */
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.StandInResources;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, JsonObject> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager(List<String> namespaces) {
        for (String namespace : namespaces) {
            String folder = "data/" + namespace + "/advancement/";
            for (String file : StandInResources.list(folder)) {
                if (file.endsWith(".json")) {
                    // Only the namespaces passed in are read, unlike Minecraft, which loads
                    // advancements from every data pack namespace.
                    advancements.put(ResourceLocation.fromNamespaceAndPath(namespace, file.substring(0, file.length() - 5)),
                            StandInResources.json(folder + file));
                }
            }
        }
    }

    /** Each advancement's id with its JSON. */
    public Map<ResourceLocation, JsonObject> getAllAdvancements() {
        return advancements;
    }
}
