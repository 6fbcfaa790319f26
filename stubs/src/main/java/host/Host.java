// Part of the stand-in host: boots the vanilla registries, loads the mods, and starts a server with one
// operator player and the client that plays as that player. Data packs (recipes and powers) load from the
// classpath and from a folder; a file that fails to parse is logged and skipped.
package host;

import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import org.slf4j.Logger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.resources.ResourceLocationException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.threetag.palladium.power.PowerManager;

public class Host {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static ModLoader loader;

    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft client;
    /** JEI as the client sees it, started once the client has its level and the recipes. */
    public JeiRuntime jei;

    private Host(MinecraftServer server, ServerPlayer player, Minecraft client) {
        this.server = server;
        this.player = player;
        this.client = client;
    }

    /**
     * Loads the vanilla content and the mods once per process: construction, registration, client setup. The
     * mods' mixins are attached first, so they apply to the game classes as those load.
     */
    public static synchronized ModLoader load() {
        if (loader != null) return loader;
        host.mixin.MixinLaunch.attach(Host.class.getClassLoader());
        for (String vanilla : List.of("net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.material.Fluids",
                "net.minecraft.world.effect.MobEffects", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.entity.EntityType", "net.minecraft.core.particles.ParticleTypes")) {
            try {
                Class.forName(vanilla);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        MinecraftServer.LIVING_TICK_HANDLERS.add(PowerManager::tick);
        ModLoader mods = new ModLoader();
        mods.scan(Host.class.getClassLoader());
        mods.construct(Dist.CLIENT);
        mods.fireRegistration();
        mods.clientSetup();
        net.threetag.palladium.event.PalladiumClientEvents.collectAnimations();
        host.mixin.MixinLaunch.check();
        loader = mods;
        return mods;
    }

    /**
     * A new server (which builds its commands, so mods add theirs) with one player of the given
     * permission level, and a client joined as that player. Data packs on the classpath are loaded,
     * then the folder's, if one is given.
     */
    public static Host start(String playerName, int permissionLevel, Path dataPack) {
        load();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.addPlayer(playerName, permissionLevel);
        Minecraft client = new Minecraft();
        ClientLevel clientLevel = new ClientLevel(server.getContents());
        LocalPlayer local = new LocalPlayer(clientLevel, playerName);
        local.setUUID(player.m_20148_());
        client.join(clientLevel, local, player);
        server.getContents().recipes.sendTo(clientLevel.m_7465_());
        Host host = new Host(server, player, client);
        host.loadClasspathData();
        if (dataPack != null) host.loadDataPack(dataPack);
        host.jei = JeiRuntime.start(load().getJeiPlugins());
        return host;
    }

    private void loadClasspathData() {
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources("data"))) {
                if (url.getProtocol().equals("file")) loadDataPack(Path.of(url.toURI()).getParent());
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads data/<namespace>/recipes/*.json and data/<namespace>/palladium/powers/*.json under the folder; the client
     * gets the recipes again and JEI reloads.
     */
    public void loadDataPack(Path folder) {
        Path data = folder.resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path ns : namespaces.toList()) {
                String namespace = ns.getFileName().toString();
                forEachJson(ns.resolve("palladium/powers"), (id, json) -> PowerManager.loadPower(new ResourceLocation(namespace, id), json));
                forEachJson(ns.resolve("recipes"), (id, json) -> server.getContents().recipes.load(new ResourceLocation(namespace, id), json));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read data pack " + folder, e);
        }
        server.getContents().recipes.sendTo(client.f_91073_.m_7465_());
        if (jei != null) jei = JeiRuntime.start(load().getJeiPlugins());
    }

    private static void forEachJson(Path dir, java.util.function.BiConsumer<String, JsonObject> action) throws IOException {
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                String rel = dir.relativize(file).toString().replace('\\', '/');
                try (Reader reader = Files.newBufferedReader(file)) {
                    action.accept(rel.substring(0, rel.length() - 5), JsonParser.parseReader(reader).getAsJsonObject());
                } catch (JsonParseException | IllegalStateException | ResourceLocationException e) {
                    LOGGER.error("Skipping data file {}: {}", file, e.toString());
                }
            }
        }
    }

    /** Runs the game for a number of ticks: the server tick, then the client tick. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
    }
}
