/*
 * The stand-in for the NeoForge loader, which cannot run here. It does the host's part and no more:
 * reads the mod id from META-INF/neoforge.mods.toml, finds the @Mod class beside it and constructs
 * it with a mod bus and a ModContainer, posts the registry events in the game's order (blocks
 * before items), then the capability, creative tab, menu screen and renderer events, and reads the
 * languages and advancements. It loads once per JVM; tests take the mod, a ServerLevel and a
 * ServerPlayer from it. main() is the start command: it loads the mod and prints what it registered.
 */
package net.neoforged.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final byte[] MOD_ANNOTATION = "Lnet/neoforged/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static StandInLoader loaded;

    public final String modId;
    public final Object mod;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container;
    public final MinecraftServer server;

    private StandInLoader() throws ReflectiveOperationException {
        bootstrapVanilla();
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(StandInResources.text(MODS_TOML));
        if (!id.find()) throw new IllegalStateException(MODS_TOML + " names no modId");
        modId = id.group(1);
        StandInResources.list("assets").forEach(Language::load);

        container = new ModContainer(modId);
        mod = findModClass().getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Registry<?> registry : BuiltInRegistries.registries()) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterCapabilitiesEvent());
        for (ResourceLocation tabId : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            BuildCreativeModeTabContentsEvent event = modBus.post(new BuildCreativeModeTabContentsEvent(
                    ResourceKey.create(Registries.CREATIVE_MODE_TAB, tabId)));
            BuiltInRegistries.CREATIVE_MODE_TAB.get(tabId).setDisplayItems(event.getEntries());
        }
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        server = new MinecraftServer(new ServerAdvancementManager(List.of("minecraft", modId)));
    }

    /** The game's own items, blocks and a vanilla creative tab exist before any mod loads. */
    private static void bootstrapVanilla() {
        if (Items.AIR == null || Blocks.AIR == null) throw new IllegalStateException("Vanilla registries did not load");
        BuiltInRegistries.CREATIVE_MODE_TAB.register(ResourceLocation.withDefaultNamespace("food_and_drinks"),
                CreativeModeTab.builder(CreativeModeTab.Row.TOP, 5).title(Component.translatable("itemGroup.foodAndDrink"))
                        .icon(() -> new ItemStack(Items.COD)).build());
    }

    public static synchronized StandInLoader get() {
        if (loaded == null) {
            try {
                loaded = new StandInLoader();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The mod could not be constructed", e);
            }
        }
        return loaded;
    }

    /** The class annotated @Mod with this mod's id, among the classes in the folder that holds the mods.toml. */
    private Class<?> findModClass() throws ClassNotFoundException {
        Path root;
        try {
            root = Path.of(StandInResources.class.getClassLoader().getResource(MODS_TOML).toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                if (!contains(Files.readAllBytes(file), MOD_ANNOTATION)) continue;
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name);
                Mod annotation = type.getAnnotation(Mod.class);
                if (annotation != null && annotation.value().equals(modId)) return type;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class found under " + root);
    }

    private static boolean contains(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return true;
        }
        return false;
    }

    /** A new world: a server level mirrored to a new client level, with a client player in it. */
    public ServerLevel newLevel() {
        Level clientLevel = new Level(true);
        Minecraft client = Minecraft.getInstance();
        client.level = clientLevel;
        client.player = new Player(clientLevel);
        client.setScreen(null);
        return new ServerLevel(server, clientLevel);
    }

    public ServerPlayer newPlayer(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        return player;
    }

    public static void main(String[] args) {
        StandInLoader loader = get();
        System.out.println("Loaded mod " + loader.modId + " (" + loader.mod.getClass().getName() + ")");
        for (Registry<?> registry : BuiltInRegistries.registries()) {
            List<String> ids = registry.keySet().stream().filter(key -> key.getNamespace().equals(loader.modId))
                    .map(ResourceLocation::toString).toList();
            System.out.println(registry.key().location() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        for (ResourceLocation tabId : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            if (!tabId.getNamespace().equals(loader.modId)) continue;
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(tabId);
            System.out.println("Tab " + tab.getDisplayName().getString() + ": " + String.join(", ",
                    tab.getDisplayItems().stream().map(stack -> stack.getHoverName().getString()).toList()));
        }
    }
}
