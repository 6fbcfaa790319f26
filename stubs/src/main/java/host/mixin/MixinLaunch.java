// Part of the stand-in host: applies the mods' mixin configs with the Mixin library as classes load, through a
// class file transformer attached to this JVM when the host starts.
package host.mixin;

import java.io.IOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinLaunch implements ClassFileTransformer {
    private static MixinLaunch attached;

    private final ClassLoader loader;
    private final IMixinTransformer transformer;
    private final List<Config> configs;
    private final Set<String> loadedBefore;
    private Throwable failure;

    private MixinLaunch(ClassLoader loader, IMixinTransformer transformer, List<Config> configs, Set<String> loadedBefore) {
        this.loader = loader;
        this.transformer = transformer;
        this.configs = configs;
        this.loadedBefore = loadedBefore;
    }

    /**
     * Once per JVM, before any class a mixin targets loads: attaches an agent to this JVM, boots the Mixin
     * library, adds the mixin configs (*.mixins.json) at the root of each mod (a classpath root with a
     * META-INF/mods.toml), then hands every class the loader defines from here on to the Mixin transformer.
     */
    public static synchronized void attach(ClassLoader loader) {
        if (attached != null) return;
        Instrumentation instrumentation = ByteBuddyAgent.install();
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT); // the host runs a client
        for (String config : configs(loader)) Mixins.addConfiguration(config);
        IMixinTransformer transformer = ((HostMixinService) MixinService.getService()).startTransformer();
        attached = new MixinLaunch(loader, transformer, List.copyOf(Mixins.getConfigs()), Arrays.stream(instrumentation.getAllLoadedClasses())
                .filter(c -> c.getClassLoader() == loader).map(Class::getName).collect(Collectors.toSet()));
        instrumentation.addTransformer(attached);
    }

    /** Fails when a class failed its mixins, or a mixin's target had loaded before the transformer was attached. */
    public static synchronized void check() {
        if (attached.failure != null) throw new IllegalStateException("Mixin transformation failed", attached.failure);
        for (Config config : attached.configs) {
            for (String target : config.getConfig().getTargets()) {
                if (attached.loadedBefore.contains(target.replace('/', '.'))) {
                    throw new IllegalStateException(target + " loaded before the mixin transformer was attached;"
                            + " start the host before any class that names it loads");
                }
            }
        }
    }

    private static List<String> configs(ClassLoader loader) {
        List<String> configs = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                if (url.getProtocol().equals("jar")) {
                    String jar = url.toString().substring("jar:".length(), url.toString().indexOf("!/"));
                    try (FileSystem fs = FileSystems.newFileSystem(Path.of(new URI(jar)))) {
                        configs.addAll(rootConfigs(fs.getPath("/")));
                    }
                } else {
                    configs.addAll(rootConfigs(Path.of(url.toURI()).getParent().getParent()));
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot find the mods' mixin configs", e);
        }
        return configs;
    }

    private static List<String> rootConfigs(Path root) throws IOException {
        try (Stream<Path> files = Files.list(root)) {
            return files.map(f -> f.getFileName().toString()).filter(n -> n.endsWith(".mixins.json")).sorted().toList();
        }
    }

    @Override
    public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        // The Mixin library, ASM and Guava load through the same loader while transforming; they are never targets.
        if (classLoader != loader || redefined != null || name == null || name.startsWith("org/spongepowered/")
                || name.startsWith("org/objectweb/") || name.startsWith("com/google/")) return null;
        String className = name.replace('/', '.');
        try {
            byte[] out = transformer.transformClassBytes(className, className, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            // The JVM ignores what a transformer throws; keep it for check() and say so at once.
            synchronized (MixinLaunch.class) {
                if (failure == null) failure = t;
            }
            System.err.println("Mixin transformation of " + className + " failed: " + t);
            t.printStackTrace();
            return null;
        }
    }
}
