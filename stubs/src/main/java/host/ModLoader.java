// Part of the stand-in host: finds mods the way Forge does (a META-INF/mods.toml at the root of their
// resources, @Mod classes and @Mod.EventBusSubscriber classes inside), constructs them with their mod event
// bus, registers their subscribers, fires RegisterEvent for each registry in the game's order, and runs
// client setup.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** What the scan found in one mod's classes. */
    public static final class ScannedMod {
        public final Path root;
        public String modId;
        public String modClass;
        public final List<Subscriber> subscribers = new ArrayList<>();
        public final List<String> jeiPlugins = new ArrayList<>();
        public IEventBus bus;
        public Object instance;

        ScannedMod(Path root) {
            this.root = root;
        }
    }

    public record Subscriber(String className, String modId, boolean modBus, List<Dist> sides) {
    }

    private final Map<String, ScannedMod> mods = new LinkedHashMap<>();

    public Map<String, ScannedMod> getMods() {
        return Collections.unmodifiableMap(mods);
    }

    public List<String> getJeiPlugins() {
        return mods.values().stream().flatMap(m -> m.jeiPlugins.stream()).toList();
    }

    /** Scans every classpath root that carries a META-INF/mods.toml. */
    public void scan(ClassLoader loader) {
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                scanRoot(rootOf(url));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan for mods", e);
        }
    }

    private static Path rootOf(URL modsToml) throws URISyntaxException, IOException {
        if (modsToml.getProtocol().equals("jar")) {
            String jar = modsToml.toString().substring("jar:".length(), modsToml.toString().indexOf("!/"));
            FileSystem fs = FileSystems.newFileSystem(Path.of(new java.net.URI(jar)));
            return fs.getPath("/");
        }
        return Path.of(modsToml.toURI()).getParent().getParent();
    }

    private void scanRoot(Path root) throws IOException {
        ScannedMod mod = new ScannedMod(root);
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                try (InputStream in = Files.newInputStream(file)) {
                    new ClassReader(in).accept(new Scanner(mod), ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                }
            }
        }
        // Each classpath root yields exactly one mod, and a later @Mod class found under the same
        // root replaces an earlier one, whereas Forge can list several mods in one mods.toml.
        if (mod.modId == null) throw new IllegalStateException("No @Mod class under " + root);
        mods.put(mod.modId, mod);
    }

    /** Constructs each mod with its own mod event bus in place, then registers its event subscribers. */
    public void construct(Dist dist) {
        // Mods are constructed one after another in scan order on the calling thread, whereas
        // Forge constructs mods in parallel.
        for (ScannedMod mod : mods.values()) {
            mod.bus = new EventBus();
            FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(mod.bus));
            try {
                mod.instance = Class.forName(mod.modClass).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + mod.modId, e);
            } finally {
                FMLJavaModLoadingContext.setCurrent(null);
            }
            for (Subscriber sub : mod.subscribers) {
                if (!sub.sides().contains(dist)) continue;
                try {
                    Class<?> clazz = Class.forName(sub.className());
                    (sub.modBus() ? mod.bus : MinecraftForge.EVENT_BUS).register(clazz);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** RegisterEvent for each registry in the game's order, on every mod bus. */
    public void fireRegistration() {
        for (Registry<?> registry : BuiltInRegistries.ORDER) {
            for (ScannedMod mod : mods.values()) mod.bus.post(new RegisterEvent(registry));
        }
    }

    public void clientSetup() {
        for (ScannedMod mod : mods.values()) {
            // Each mod's queued work runs right after that mod's own event and before the next mod
            // sees its event, whereas Forge runs work queued during a lifecycle event only after
            // every mod has handled that event.
            FMLClientSetupEvent event = new FMLClientSetupEvent();
            mod.bus.post(event);
            event.runQueuedWork();
        }
    }

    public void postToModBuses(net.minecraftforge.eventbus.api.Event event) {
        for (ScannedMod mod : mods.values()) mod.bus.post(event);
    }

    private static final class Scanner extends ClassVisitor {
        private final ScannedMod mod;
        private String className;

        Scanner(ScannedMod mod) {
            super(Opcodes.ASM9);
            this.mod = mod;
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            this.className = name.replace('/', '.');
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            switch (descriptor) {
                case "Lnet/minecraftforge/fml/common/Mod;" -> {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            // The mod id comes from the @Mod value alone and mods.toml is only
                            // used to find the root, whereas Forge reads the mod list from
                            // mods.toml and matches each @Mod class against it.
                            if (name.equals("value")) {
                                mod.modId = (String) value;
                                mod.modClass = className;
                            }
                        }
                    };
                }
                case "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;" -> {
                    String[] modId = {""};
                    boolean[] modBus = {false};
                    List<Dist> sides = new ArrayList<>();
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if (name.equals("modid")) modId[0] = (String) value;
                        }

                        @Override
                        public void visitEnum(String name, String desc, String value) {
                            if (name.equals("bus")) modBus[0] = value.equals("MOD");
                        }

                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visitEnum(String n, String desc, String value) {
                                    sides.add(Dist.valueOf(value));
                                }
                            };
                        }

                        @Override
                        public void visitEnd() {
                            mod.subscribers.add(new Subscriber(className, modId[0], modBus[0],
                                    sides.isEmpty() ? List.of(Dist.CLIENT, Dist.DEDICATED_SERVER) : List.copyOf(sides)));
                        }
                    };
                }
                case "Lmezz/jei/api/JeiPlugin;" -> mod.jeiPlugins.add(className);
                default -> {
                }
            }
            return null;
        }
    }

    static void rethrow(IOException e) {
        throw new UncheckedIOException(e);
    }
}
