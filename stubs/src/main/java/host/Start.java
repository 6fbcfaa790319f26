// The stand-in host's start: loads the mod, starts a server with its client and one operator player, loads
// the data pack folder given as the argument (if any), prints what the mod registered, then runs each line of
// standard input as that player's command, printing the result and the player's blazepack data.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Collection;
import java.util.TreeSet;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.event.PalladiumClientEvents;
import net.threetag.palladium.power.ability.Ability;

public class Start {
    public static void main(String[] args) throws Exception {
        Host host = Host.start("Dev", 4, args.length > 0 ? Path.of(args[0]) : null);
        Collection<String> modIds = Host.load().getMods().keySet();
        System.out.println("Loaded mods: " + modIds);
        print("blocks", BuiltInRegistries.f_256975_.keySet(), modIds);
        print("items", BuiltInRegistries.f_257033_.keySet(), modIds);
        print("block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet(), modIds);
        print("menu types", BuiltInRegistries.MENU.keySet(), modIds);
        print("recipe serializers", BuiltInRegistries.RECIPE_SERIALIZER.keySet(), modIds);
        print("sound events", BuiltInRegistries.f_256894_.keySet(), modIds);
        print("ability types", Ability.REGISTRY.getIds(), modIds);
        print("condition types", ConditionSerializer.REGISTRY.getIds(), modIds);
        print("animations", PalladiumClientEvents.getAnimations().keySet(), modIds);
        System.out.println("commands: " + new TreeSet<>(host.server.getCommands().getDispatcher().getRoot().getChildren().stream().map(n -> n.getName()).toList()));
        System.out.println("Type commands for " + host.player.getName() + " (permission level 4), one per line.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                int result = host.server.getCommands().performPrefixedCommand(host.player.createCommandSourceStack(), line.trim());
                System.out.println("result: " + result);
            } catch (CommandSyntaxException e) {
                System.out.println("error: " + e.getMessage());
            }
            CompoundTag data = new CompoundTag();
            CompoundTag all = host.player.getPersistentData();
            for (String key : new TreeSet<>(all.getAllKeys())) {
                if (key.startsWith("blazepack")) data.m_128365_(key, all.m_128423_(key));
            }
            System.out.println("blazepack data: " + data);
        }
    }

    private static void print(String what, Collection<ResourceLocation> ids, Collection<String> modIds) {
        TreeSet<String> own = new TreeSet<>();
        for (ResourceLocation id : ids) {
            if (modIds.contains(id.m_135827_())) own.add(id.toString());
        }
        System.out.println(what + " (" + own.size() + "): " + own);
    }
}
